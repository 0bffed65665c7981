/*
 * Supplies AnimatorAdapter with two animators, one per axis, that scale each row about its pivot;
 * ViewAnimator plays them together.
 */
package com.draritro.marketinglibrary.Widgets.recycleranimator.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grows each row from half its size to full size.
 */
public class ScaleInAnimatorAdapter extends AnimatorAdapter {

    /**
     * Start size for both axes: 0.5 means the row first appears at half its width and height.
     */
    private static final float START_SCALE = 0.5f;

    public ScaleInAnimatorAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", START_SCALE, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", START_SCALE, 1f)
        };
    }
}
