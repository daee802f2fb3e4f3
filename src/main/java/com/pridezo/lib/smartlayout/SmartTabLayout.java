/*
 * Horizontal bar of text tabs bound to a ViewPager. setViewPager moves the internal page listener
 * to the new pager and builds one TextView per page through populateTabStrip, and clicking a tab
 * calls setCurrentItem. While paging, InternalViewPagerListener passes position and offset to
 * TabStrip, which recolours the tabs and draws an underline moving between neighbouring tabs. It
 * also passes them to scrollToTab, which scrolls the active tab toward the centre, then forwards
 * each event to the optional external listener.
 */
package com.pridezo.lib.smartlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 上方的标签栏：每页一个标签（取 PagerAdapter 的页标题），点标签翻页，
 * 翻页时选中标签变色、下划线跟随并滚动到可见处
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** 标签栏横向滚动时回调 */
    public interface OnScrollChangeListener {
        /**
         * offset and oldOffset are the new and old horizontal scroll positions in pixels.
         */
        void onScrollChanged(int offset, int oldOffset);
    }

    private static final int SELECTED_COLOR = 0xFF00A0D2;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private InternalViewPagerListener internalPageListener;
    private OnScrollChangeListener onScrollChangeListener;
    /**
     * Read only while tabs are built, so a change takes effect at the next populateTabStrip call.
     */
    private boolean distributeEvenly;
    private boolean smoothScroll = true;
    private final int tabPadding;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport makes the strip at least as wide as this view, which lets weighted tabs
        // share the width when distributeEvenly is set.
        setFillViewport(true);
        tabPadding = dp(16);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private int dp(float value) {
        // Example: dp(16) at density 3 is 48 px; the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 标签平分宽度（不滚动）
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * 点标签翻页时是否带动画
     */
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // The tabs are cleared even when the new pager is null or has no adapter, which leaves the
        // bar empty.
        tabStrip.removeAllViews();
        if (this.viewPager != null && internalPageListener != null) {
            // Detaching the old listener stops a previously bound pager from moving this bar.
            this.viewPager.removeOnPageChangeListener(internalPageListener);
            internalPageListener = null;
        }
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            internalPageListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(internalPageListener);
            populateTabStrip();
        }
    }

    /**
     * 按 ViewPager 的 adapter 重建标签
     */
    public void populateTabStrip() {
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            LinearLayout.LayoutParams lp;
            if (distributeEvenly) {
                // Zero width with weight 1 splits the bar's width equally among all tabs.
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per tab, and smoothScroll is read at click time, so
                    // later setSmoothScroll calls affect existing tabs.
                    viewPager.setCurrentItem(position, smoothScroll);
                }
            });
            tabStrip.addView(tab, lp);
        }
        // Colours and underline start at the pager's current page with no offset.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, oldl);
        }
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        int tabCount = tabStrip.getChildCount();
        if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }
        View selectedTab = tabStrip.getChildAt(tabIndex);
        // Example: a tab with left 200 and width 100 at offset 0.5 gives x = 250; in a 400 px wide
        // bar the centring step below makes it 250 - 150 = 100.
        int x = selectedTab.getLeft() + (int) (positionOffset * selectedTab.getWidth());
        // 选中的标签放在中间
        x -= (getWidth() - selectedTab.getWidth()) / 2;
        // Negative targets, for tabs near the left end, are clamped to 0.
        scrollTo(Math.max(0, x), 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Lets onPageSelected tell whether a drag or settle is still moving the tabs.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already moves the tabs, so they are updated
            // here only when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * 标签容器，画选中标签下的下划线
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final Paint bottomPaint = new Paint();
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorPaint.setColor(SELECTED_COLOR);
            // Black at alpha 0x26 out of 0xFF, about 15% opacity, used for the baseline.
            bottomPaint.setColor(Color.argb(0x26, 0, 0, 0));
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
                }
                child.setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            // A half-dp baseline across the full width, drawn even when there are no tabs.
            canvas.drawRect(0, height - dp(1) / 2f, getWidth(), height, bottomPaint);
            // The selected position can fall past the end after the tabs are rebuilt with fewer
            // pages, so nothing more is drawn then.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Linear blend toward the next tab, e.g. offset 0.25 with current left 0 and next
                // left 120 gives left = 0.25 × 120 + 0.75 × 0 = 30.
                left = selectionOffset * next.getLeft() + (1.0f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1.0f - selectionOffset) * right;
            }
            // The underline is 2 dp tall and sits on the bottom edge under the blended tab span.
            canvas.drawRect(left, height - dp(2), right, height, indicatorPaint);
        }
    }
}
