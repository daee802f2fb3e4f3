// Stand-in for the cube-sdk load-more list (not in the served ultra-ptr): a ListView that, while it has more to
// load, shows a "loading" footer (or, with no more, a "no more" one) and calls its listener once when scrolled to its last row, until
// onLoadMoreComplete.
package in.srain.cube.views.ptr.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener listener;
    private OnScrollListener userScrollListener;
    private TextView footer;
    private boolean hasLoadMore = true;
    private boolean loading;
    private boolean hideWhenNoMore;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("正在加载...");
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (hasLoadMore && getFooterViewsCount() == 0) addFooterView(footer, null, false);
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** With true, the footer goes when there is no more to load; with false it says so. */
    public void setNoLoadMoreHideView(boolean hide) {
        hideWhenNoMore = hide;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        footer.setText(hasLoadMore ? "正在加载..." : "没有更多了");
        boolean show = hasLoadMore || !hideWhenNoMore;
        if (show && getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        } else if (!show && getFooterViewsCount() > 0) {
            removeFooterView(footer);
        }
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
        // Only a list that holds rows and reaches its end asks for more.
        if (hasLoadMore && !loading && listener != null && total > getFooterViewsCount() + getHeaderViewsCount()
                && visible > 0 && first + visible >= total) {
            loading = true;
            listener.loadMore();
        }
    }
}
