// Stand-in for the cube-sdk load-more grid (not in the served ultra-ptr): a GridView that, while it has more to
// load, calls its listener once when scrolled to its last cell, until onLoadMoreComplete.
package in.srain.cube.views.ptr.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class LoadMoreGridView extends GridView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener listener;
    private OnScrollListener userScrollListener;
    private boolean hasLoadMore = true;
    private boolean loading;

    public LoadMoreGridView(Context context) {
        this(context, null);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** A grid has no footer to hide, so this changes nothing. */
    public void setNoLoadMoreHideView(boolean hide) {
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) userScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (userScrollListener != null) userScrollListener.onScroll(view, first, visible, total);
        if (hasLoadMore && !loading && listener != null && total > 0 && visible > 0 && first + visible >= total) {
            loading = true;
            listener.loadMore();
        }
    }
}
