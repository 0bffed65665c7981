/*
 * Supplies AnimatorAdapter with one horizontal offset animator for each row.
 */
package com.draritro.marketinglibrary.Widgets.recycleranimator.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Slides each row in from the left edge of the list.
 */
public class SlideInLeftAnimatorAdapter extends AnimatorAdapter {

    public SlideInLeftAnimatorAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // The negated width starts the row a full list width to its left, e.g. -720 for a 720 px
        // list; before layout the width is 0, so nothing slides.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -getRecyclerView().getWidth(), 0f)};
    }
}
