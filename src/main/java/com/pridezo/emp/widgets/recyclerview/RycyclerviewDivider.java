/*
 * Reserves space around list items in getItemOffsets and fills that same space with the divider
 * colour in onDraw, so the two methods must apply the same first and last rules. The constructor
 * accepts only LinearLayoutManager.HORIZONTAL or VERTICAL and throws for anything else.
 */
package com.pridezo.emp.widgets.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的分割线。orientation 是线的方向：HORIZONTAL 为横线，画在上下相邻的两行之间；
 * VERTICAL 为竖线，画在左右相邻的两列之间。线宽 dividerHeight（px），颜色 dividerColor。
 * showFirst 时第一项之前也画一条，showLast 时最后一项之后也画一条。
 */
public class RycyclerviewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mOrientation;
    private final int mDividerHeight;
    private final boolean showFirst;
    private final boolean showLast;

    public RycyclerviewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor, false, false);
    }

    public RycyclerviewDivider(Context context, int orientation, int dividerHeight, int dividerColor, boolean showFirst) {
        this(context, orientation, dividerHeight, dividerColor, showFirst, false);
    }

    public RycyclerviewDivider(Context context, int orientation, int dividerHeight, int dividerColor,
                               boolean showFirst, boolean showLast) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        this.showFirst = showFirst;
        this.showLast = showLast;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item count comes from the state, so "last" follows the adapter's current size.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        int before = first && showFirst ? mDividerHeight : 0;
        // Every item except the last gets trailing space, and the last gets it only with showLast.
        // For example, with 3 items, a height of 2 and both flags false, items 0 and 1 get 2 px
        // below and item 2 gets none.
        int after = !last || showLast ? mDividerHeight : 0;
        // HORIZONTAL lines sit above and below items, and VERTICAL lines sit to their left and
        // right.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = state.getItemCount();
        // Only attached children are drawn, and each line is placed from the child's edge plus its
        // margin.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Horizontal lines span the list's width inside its padding.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && showFirst) {
                    // The leading line ends at the first item's top margin edge, filling the space
                    // reserved above it.
                    int bottom = child.getTop() - params.topMargin;
                    c.drawRect(left, bottom - mDividerHeight, right, bottom, mPaint);
                }
                if (position != count - 1 || showLast) {
                    int top = child.getBottom() + params.bottomMargin;
                    c.drawRect(left, top, right, top + mDividerHeight, mPaint);
                }
            } else {
                // Vertical lines span the list's height inside its padding.
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && showFirst) {
                    int right = child.getLeft() - params.leftMargin;
                    c.drawRect(right - mDividerHeight, top, right, bottom, mPaint);
                }
                if (position != count - 1 || showLast) {
                    int left = child.getRight() + params.rightMargin;
                    c.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
                }
            }
        }
    }
}
