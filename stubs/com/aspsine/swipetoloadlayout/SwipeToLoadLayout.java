// Stand-in for the SwipeToLoadLayout library's layout: holds a refresh header, the scrolling target and a
// load-more footer; pulling the target down past the header's height refreshes, pulling it up past the
// footer's height loads more, and setRefreshing/setLoadingMore start or end either from code.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;
    private SwipeRefreshHeaderLayout header;
    private SwipeLoadMoreFooterLayout footer;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = IDLE;
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshHeaderLayout) header = (SwipeRefreshHeaderLayout) child;
            else if (child instanceof SwipeLoadMoreFooterLayout) footer = (SwipeLoadMoreFooterLayout) child;
            else if (target == null) target = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == LOADING_MORE;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || status != IDLE) return;
            if (header != null) {
                header.onPrepare();
                header.onMove(headerHeight(), false, true);
                header.onRelease();
            }
            startRefresh();
        } else if (status == REFRESHING) {
            // Ending a refresh resets the header and returns the offset to 0 at once, with no
            // pause between onComplete and the return, unlike the library, which waits a short
            // delay before scrolling back.
            if (header != null) {
                header.onComplete();
                header.onReset();
            }
            finish();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || status != IDLE) return;
            if (footer != null) {
                footer.onPrepare();
                footer.onMove(-footerHeight(), false, true);
                footer.onRelease();
            }
            startLoadMore();
        } else if (status == LOADING_MORE) {
            if (footer != null) {
                footer.onComplete();
                footer.onReset();
            }
            finish();
        }
    }

    private void startRefresh() {
        status = REFRESHING;
        move(headerHeight());
        if (header != null) header.onRefresh();
        if (refreshListener != null) refreshListener.onRefresh();
    }

    private void startLoadMore() {
        status = LOADING_MORE;
        move(-footerHeight());
        if (footer != null) footer.onLoadMore();
        if (loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    private void finish() {
        status = IDLE;
        move(0);
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getMeasuredHeight();
    }

    /**
     * The offset jumps straight to its new value and only a relayout follows, unlike the library,
     * which scrolls the views there with an animation, so starting or ending a refresh or
     * load-more shows no motion.
     */
    private void move(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) measureChild(header, widthMeasureSpec, wrap);
        if (footer != null) measureChild(footer, widthMeasureSpec, wrap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset;
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        if (header != null) header.layout(left, top - header.getMeasuredHeight(), left + width, top);
        if (target != null) target.layout(left, top, left + width, top + height);
        if (footer != null) footer.layout(left, top + height, left + width, top + height + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (status != IDLE || target == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && header != null && !target.canScrollVertically(-1)) {
                    dragging = true;
                    header.onPrepare();
                } else if (dy < -touchSlop && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
                    dragging = true;
                    footer.onPrepare();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        int dy = (int) ((ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && header != null) header.onMove(dy, false, false);
                if (dy < 0 && footer != null) footer.onMove(dy, false, false);
                move(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dy > 0 && header != null) {
                    header.onRelease();
                    if (up && dy >= headerHeight()) startRefresh();
                    else { header.onReset(); finish(); }
                } else if (dy < 0 && footer != null) {
                    footer.onRelease();
                    if (up && -dy >= footerHeight()) startLoadMore();
                    else { footer.onReset(); finish(); }
                } else {
                    finish();
                }
                return true;
        }
        return true;
    }
}
