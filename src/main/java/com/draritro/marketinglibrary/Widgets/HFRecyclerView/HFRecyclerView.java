package com.draritro.marketinglibrary.Widgets.HFRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list of items with an optional header row before them and an optional footer row
 * after them. Subclasses supply the three kinds of holder and bind them in onBindViewHolder.
 */
public abstract class HFRecyclerView<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The list is held by reference, so changes to it show once the adapter is notified.
     */
    private List<T> mData;
    private boolean mWithHeader;
    private boolean mWithFooter;

    public HFRecyclerView(List<T> data, boolean withHeader, boolean withFooter) {
        mData = data;
        mWithHeader = withHeader;
        mWithFooter = withFooter;
    }

    protected abstract RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Returns the data item shown at an adapter position, which counts the header row if there is
     * one. Only valid for item rows.
     */
    public T getItem(int position) {
        // With a header, adapter position 1 is data index 0; e.g. a header and 3 items put item
        // index 2 at position 3.
        return mData.get(mWithHeader ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        // e.g. 3 items with a header and a footer give 5 rows: header at 0, items at 1 to 3,
        // footer at 4.
        int count = mData.size();
        if (mWithHeader) {
            count++;
        }
        if (mWithFooter) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so an empty list with both rows has the header at 0 and the
        // footer at 1.
        if (mWithHeader && position == 0) {
            return TYPE_HEADER;
        }
        // The footer is always the last row, whatever the size of the list.
        if (mWithFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The type numbers are private; subclasses only see which of the three factory methods is
        // called.
        if (viewType == TYPE_HEADER) {
            return getHeaderView(inflater, parent);
        } else if (viewType == TYPE_FOOTER) {
            return getFooterView(inflater, parent);
        }
        return getItemView(inflater, parent);
    }
}
