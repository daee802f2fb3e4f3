/*
 * Arranges its children in rows that fill from the right edge toward the left, starting a new row
 * when the next child plus its margins would not fit. onMeasure measures every child and works out
 * the rows to report a wrap_content size. onLayout splits the rows again using the real width,
 * storing them in mAllChildViews and mLineHeight, and then places each row from the right. Both
 * this view's own layout params and its children's must be MarginLayoutParams.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流布局 标签靠右
 */
public class XCFlowRightLayout extends ViewGroup {
    /**
     * Both lists are cleared and rebuilt on each onLayout pass. Entry i of one list describes the
     * same row as entry i of the other.
     */
    private List<ArrayList<View>> mAllChildViews = new ArrayList<ArrayList<View>>();// 记录每一行的所有view
    private List<Integer> mLineHeight = new ArrayList<Integer>();// 记录每一行中最大高度的view

    public XCFlowRightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public XCFlowRightLayout(Context context) {
        this(context, null);
    }

    public XCFlowRightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 负责设置子控件的测量模式和大小，和自己的大小
     * <p>
     * 我们需要知道每一个子控件的大小和子控件的margin值
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父控件传进来的宽度和高度以及对应的测量模式
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 如果当前ViewGroup的宽高为wrap_content的情况
        int width = 0;// 所有行中的最大宽度
        int height = 0;// 已完成各行的总高度
        int lineWidth = 0;
        int lineHeight = 0;

        // GONE children are measured and counted too, so they take up row width here just like
        // visible ones.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();

            // 子视图测量后的宽高加上margin
            int cWidthWithMargin = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            int cHeightWithMargin = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;
            // 如果加入当前childView，超出最大宽度，则需要另起一行，
            if (lineWidth + cWidthWithMargin <= sizeWidth) {
                lineWidth += cWidthWithMargin;
                // 取最大高度
                lineHeight = Math.max(lineHeight, cHeightWithMargin);
            } else {
                // 当前需要另起一行了
                width = Math.max(width, lineWidth);

                // 叠加当前的高度
                height += lineHeight;

                // 开启新的一行，当前值重新从当前child开始算起
                lineWidth = cWidthWithMargin;
                lineHeight = cHeightWithMargin;
            }
        }

        // The loop never adds the last row, so it is added here. In non-exact mode 10 px are added
        // to the height. In the example above the width is max(240, 120) = 240.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : Math.max(width, lineWidth),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + lineHeight + 10);
    }

    /**
     * 负责设置子控件的布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 清除数据
        mAllChildViews.clear();
        mLineHeight.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        // 存储每一行所有的childView
        ArrayList<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 记录这一行所有的View以及最大高度
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViews);
                // 重置行的宽高
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置对行的存储
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        // 记录最后一行
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);
        // This cast requires the parent to give this view MarginLayoutParams, because its own
        // right margin sets the start edge.
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();

        int left = getWidth() - lp.rightMargin;// 从右侧开始向左排列
        int top = 0;// 初始的top一般为0

        // 至此所有View的信心已经保存到了mAllViews和mLineHeight中
        int lineNum = mAllChildViews.size();

        for (int i = 0; i < lineNum; i++) {
            // 当前行所有的View
            lineViews = mAllChildViews.get(i);
            // 当前行的最大高度
            lineHeight = mLineHeight.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // A GONE child is not placed, but it has already been counted in its row's width
                // and height above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp2 = (MarginLayoutParams) child.getLayoutParams();


                // 为子View进行布局
                int lc = left - lp2.rightMargin;
                int tc = top + lp2.topMargin;
                int rc = lc - child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(rc, tc, lc, bc);

                left -= child.getMeasuredWidth() + lp2.leftMargin + lp2.rightMargin;
            }

            // Each new row starts back at the right edge and moves down by the previous row's
            // tallest height.
            left = getWidth() - lp.rightMargin;
            top += lineHeight;
        }
    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params here, which the casts in onMeasure
        // and onLayout depend on.
        return new MarginLayoutParams(getContext(), attrs);
    }

}
