/*
 * Fires a refresh when scrolling stops at the start and a load-more when it stops at the end. A
 * trigger sets isLoading, which blocks further triggers until the owner calls setLoading(false);
 * that call also reports onLoaded. Both features are off until they are turned on with their
 * setters.
 */
package com.pridezo.emp.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到头时刷新、滑到尾时加载更多的 RecyclerView。触发后处于加载中，直到 setLoading(false)。
 */
public class RefreshLoadMoreRecycleView extends RecyclerView {

    public interface IOnScrollListener {
        void onRefresh();

        void onLoadMore();

        void onLoaded();
    }

    private IOnScrollListener listener;
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    private boolean isLoading;

    public RefreshLoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(IOnScrollListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /**
     * onLoaded fires only when loading goes from true to false, so repeated false calls report
     * nothing.
     */
    public void setLoading(boolean loading) {
        boolean wasLoading = isLoading;
        isLoading = loading;
        if (wasLoading && !loading && listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks run only when scrolling has settled, so a fling is judged where it stops.
        if (state != SCROLL_STATE_IDLE || isLoading || listener == null) {
            return;
        }
        // Direction is read from any LinearLayoutManager, including grid managers that extend it.
        // Other managers count as vertical.
        boolean horizontal = getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).getOrientation() == HORIZONTAL;
        boolean atStart = horizontal ? !canScrollHorizontally(-1) : !canScrollVertically(-1);
        boolean atEnd = horizontal ? !canScrollHorizontally(1) : !canScrollVertically(1);
        // A list too short to scroll is at both ends, and refresh wins in that case.
        if (atStart && refreshEnable) {
            // The flag is set before the callback, so a callback that scrolls again does not
            // trigger twice.
            isLoading = true;
            listener.onRefresh();
        } else if (atEnd && loadMoreEnable) {
            isLoading = true;
            listener.onLoadMore();
        }
    }
}
