/*
 * Supplies AnimatorAdapter with one vertical offset animator for each row.
 */
package com.draritro.marketinglibrary.Widgets.recycleranimator.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Slides each row up from the bottom edge of the list.
 */
public class SlideInBottomAnimatorAdapter extends AnimatorAdapter {

    public SlideInBottomAnimatorAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // The start offset is the list's current height, e.g. 1200 px below its place in a 1200 px
        // list; before the list's layout the height is 0, so nothing slides.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", getRecyclerView().getHeight(), 0f)};
    }
}
