// Stand-in for the UltimateRecyclerView library (its served AAR is built on the old support
// library, which can't link against androidx here): an adapter base that adds a "loading more"
// row after the subclass's items while its UltimateRecyclerView has load-more enabled. That row
// is bound through onBindViewHolder at position getAdapterItemCount().
package com.marshalchen.ultimaterecyclerview;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    static final int VIEW_TYPE_LOAD_MORE = Integer.MIN_VALUE;

    private boolean showLoadMore;

    /** Wraps the "loading more" row's view in the subclass's holder. */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** The number of the subclass's own items, without the "loading more" row. */
    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            ProgressBar progress = new ProgressBar(parent.getContext());
            progress.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(progress);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (showLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showLoadMore && position == getAdapterItemCount() ? VIEW_TYPE_LOAD_MORE : 0;
    }

    void setShowLoadMore(boolean show) {
        if (show != showLoadMore) {
            showLoadMore = show;
            notifyDataSetChanged();
        }
    }
}
