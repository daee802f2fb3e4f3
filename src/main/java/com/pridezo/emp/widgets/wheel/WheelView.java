/*
 * A vertical picker that inflates every adapter item into a private LinearLayout, which is never
 * attached to the window. This view measures and lays it out by hand and draws it shifted so that
 * the current item sits between two lines in the middle. Dragging changes scrollOffset, limited to
 * the first and last items. On release the offset is rounded to whole items, and setCurrentItem
 * moves to that item and tells the change listeners. Every item is assumed to be as tall as the
 * first one.
 */
package com.pridezo.emp.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pridezo.emp.widgets.wheel.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 竖向滚轮：显示 visibleItems 项，中间一项为当前项；上下拖动后停在最近的一项上。
 * 当前项改变时通知 OnWheelChangedListener，拖动开始和停下时通知 OnWheelScrollListener。
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;

    /** 项视图装在这里排版，画的时候整体平移 */
    private final LinearLayout itemsLayout;
    /**
     * Height of one row, taken from the first item in onMeasure, or 40 dp when there are no items.
     */
    private int itemHeight = 0;
    /** 拖动中的偏移，向上为正 */
    private float scrollOffset = 0;
    private float lastTouchY;
    private boolean isScrolling;

    /**
     * Paints the two one-dp lines that mark the current row.
     */
    private final Paint centerPaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        centerPaint.setColor(Color.LTGRAY);
        centerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A shrinking adapter moves currentItem to the new last item without notifying listeners.
        // An empty adapter leaves it at 0.
        scrollOffset = 0;
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        // All items are inflated again at once, so a long adapter builds every view.
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // Only the height changes, so a layout pass is enough.
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设当前项；超出范围的不理会。改变时通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // The same index is ignored, so listeners hear only about real changes.
        if (index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        scrollOffset = 0;
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void rebuildItems() {
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
            // No recycled view is passed in. A null item is skipped, which shifts the later items
            // up.
            View item = viewAdapter.getItem(i, null, itemsLayout);
            if (item != null) {
                itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The item layout gets the full width and unlimited height, so it is as tall as all items
        // together.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = 0;
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        if (itemHeight == 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        // For example, 5 visible items of 40 px plus 10 px of padding ask for 210 px, limited by
        // the height spec.
        int desired = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemHeight == 0) {
            return;
        }
        // Top edge of the middle row. For example, a 200 px view with 40 px rows gives 80.
        float centerTop = (getHeight() - itemHeight) / 2f;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Shifts the layout so the current item's top lands on centerTop. With item 2 and 40 px
        // rows, the shift is 80 - 80 - scrollOffset, and dragging up moves the content up.
        canvas.translate(0, centerTop - currentItem * itemHeight - scrollOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, centerPaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled or empty, so they never reach views underneath.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemHeight == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops scrolling parents from taking the drag after it starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling starts on the first move, so a tap without movement notifies no one
                // and changes nothing.
                if (!isScrolling) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Moving the finger up lowers y and raises the offset, so the wheel moves toward
                // later items.
                scrollOffset += lastTouchY - event.getY();
                lastTouchY = event.getY();
                // 不越过第一项和最后一项
                float min = -currentItem * itemHeight;
                float max = (viewAdapter.getItemsCount() - 1 - currentItem) * itemHeight;
                scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    // Rounds to the nearest whole item. For example, an offset of 50 with 40 px
                    // rows gives round(1.25) = 1, one item later.
                    int target = currentItem + Math.round(scrollOffset / itemHeight);
                    // The offset is cleared before setCurrentItem, so the view also settles when
                    // the target equals the current item and setCurrentItem returns early.
                    scrollOffset = 0;
                    isScrolling = false;
                    setCurrentItem(target);
                    invalidate();
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
