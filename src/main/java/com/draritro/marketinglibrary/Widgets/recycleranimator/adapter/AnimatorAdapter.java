package com.draritro.marketinglibrary.Widgets.recycleranimator.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.draritro.marketinglibrary.Widgets.recycleranimator.ViewAnimator;

/**
 * Wraps another adapter, which still creates and binds every row, and animates each row once as
 * it first appears. Subclasses only describe the animation.
 */
public abstract class AnimatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private RecyclerView mRecyclerView;
    private ViewAnimator mViewAnimator;

    /**
     * The raw adapter is taken as a ViewHolder adapter without a check; the warning for that cast
     * is suppressed.
     */
    @SuppressWarnings("unchecked")
    public AnimatorAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        mViewAnimator = new ViewAnimator();
    }

    /**
     * Returns animators that take view from its hidden start state to its resting state; each
     * gives its start and end values explicitly.
     */
    protected abstract Animator[] getAnimators(View view);

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ViewAnimator getViewAnimator() {
        return mViewAnimator;
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Types pass through unchanged, so holders made by the wrapped adapter bind to the rows
        // they were made for.
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding comes first, so the animation starts from a view already holding this position's
        // content.
        mAdapter.onBindViewHolder(holder, position);
        // position is the adapter position, so header and footer rows of a wrapped HFRecyclerView
        // animate like the item rows.
        mViewAnimator.animateViewIfNecessary(position, holder.itemView, getAnimators(holder.itemView));
    }
}
