package com.draritro.marketinglibrary.Widgets.recycleranimator.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Swings each row up from the bottom of the list: it rises while tilting forward into place.
 */
public class SwingBottomInAnimationAdapter extends AnimatorAdapter {

    /**
     * Degrees about the X axis; the row starts tilted by this much and ends flat.
     */
    private static final float START_ROTATION_X = 45f;

    public SwingBottomInAnimationAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // The row rises from half the list height, e.g. 600 px in a 1200 px tall list.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", getRecyclerView().getHeight() / 2f, 0f),
                ObjectAnimator.ofFloat(view, "rotationX", START_ROTATION_X, 0f)
        };
    }
}
