/*
 * Supplies AnimatorAdapter with a single opacity animator for each row.
 */
package com.draritro.marketinglibrary.Widgets.recycleranimator.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fades each row in.
 */
public class AlphaAnimatorAdapter extends AnimatorAdapter {

    public AlphaAnimatorAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // The explicit start value of 0 keeps the row invisible while ViewAnimator's start delay
        // runs.
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
