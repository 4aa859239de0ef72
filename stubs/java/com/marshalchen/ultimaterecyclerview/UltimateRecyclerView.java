// Stand-in for the UltimateRecyclerView library (its served AAR is built on the old support
// library, which can't link against androidx here): a RecyclerView that, while load-more is
// enabled, shows a "loading more" row and asks its OnLoadMoreListener for more items once the
// last row comes into view (once per item count).
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private int requestedAtCount = -1;

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        loadMoreEnabled = true;
        showLoadMoreRow();
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
        showLoadMoreRow();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        showLoadMoreRow();
    }

    /** In a grid the "loading more" row spans the whole width. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Adapter<?> adapter = getAdapter();
                    return adapter != null && adapter.getItemViewType(position)
                            == UltimateViewAdapter.VIEW_TYPE_LOAD_MORE ? grid.getSpanCount() : 1;
                }
            });
        }
        super.setLayoutManager(layout);
    }

    private void showLoadMoreRow() {
        if (getAdapter() instanceof UltimateViewAdapter) {
            ((UltimateViewAdapter<?>) getAdapter()).setShowLoadMore(loadMoreEnabled);
        }
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null
                || !(getLayoutManager() instanceof LinearLayoutManager)
                || !(getAdapter() instanceof UltimateViewAdapter)) {
            return;
        }
        int count = getAdapter().getItemCount();
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && lastVisible >= count - 1 && count != requestedAtCount) {
            requestedAtCount = count;
            onLoadMoreListener.loadMore(((UltimateViewAdapter<?>) getAdapter()).getAdapterItemCount(), lastVisible);
        }
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }
}
