/*
 * Arranges its visible children in a grid of equal cells, a set number per row, with insets and
 * gaps taken from an inner settings object. Cell width comes from the full screen width, not the
 * width the parent offers, minus the side insets, an extra side space and the gaps between
 * columns. Cell height is that width divided by the width-to-height ratio. onMeasure sizes each
 * visible child to one cell and sets its own height to fit every row. onLayout places the children
 * row by row, and both passes skip GONE children.
 */
package com.pridezo.emp.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoRatioLayout extends ViewGroup implements ViewContainer {

    /**
     * Created in the constructor, so it is non-null once construction finishes; defaults are in
     * AutoRatioLayoutInfo.
     */
    private AutoRatioLayoutInfo mInfo;

    private OnSelectedListener mOnSelectedListener;

    List<View> viewList = new ArrayList<>();

    public AutoRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initByAttributeSet(attrs);
    }

    public AutoRatioLayout(Context context) {
        this(context, null);
    }

    /**
     * 设置列数
     */
    public void setColumns(int columns) {
        // Must be positive, since both passes divide by the column count.
        checkInfo();
        mInfo.columns = columns;
    }

    /**
     * 比例，即宽度:高度
     */
    public void setRatio(int ratio) {
        checkInfo();
        mInfo.ratio = ratio;
    }

    /**
     * 设置内边距
     */
    @Override
    public void setPadding(int l, int t, int r, int b) {
        // Values are dp, converted inside AutoRatioLayoutInfo, and are kept only for the grid; the
        // view's own padding is left unchanged.
        checkInfo();
        mInfo.setPadding(l, t, r, b);
    }

    public void setPaddingLeft(float l) {
        mInfo.setPaddingLeft(dp2px(l));
    }

    public void setPaddingRight(float r) {
        mInfo.setPaddingRight(dp2px(r));
    }

    private void checkInfo() {
        if (mInfo == null) {
            mInfo = new AutoRatioLayoutInfo();
        }
    }

    /**
     * 设置水平间距
     */
    public void setHorizontalSpace(int horizontalSpace) {
        checkInfo();
        mInfo.horizontalSpace = dp2px(horizontalSpace);
    }

    /**
     * 设置垂直间距
     */
    public void setVerticalSpace(int verticalSpace) {
        checkInfo();
        mInfo.verticalSpace = dp2px(verticalSpace);
    }

    /**
     * 设置顶部间距
     */
    public void setMarginTop(int margin) {
        checkInfo();
        mInfo.t = dp2px(margin);
    }

    private void initByAttributeSet(AttributeSet attrs) {
        checkInfo();
    }

    public abstract class AbsAutoRatioAdapter {
        abstract void getCount();

        public void getItem(){}

        abstract void getView(ViewGroup ratioLayout, int position);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Visible and INVISIBLE children take cells; GONE ones are subtracted here.
        int count = getChildCount();
        int childCount = count;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() == View.GONE) {
                count--;
            }
        }
        // With 0 visible children and 4 columns this still gives 1 row, since (0 - 1) / 4
        // truncates to 0 in Java.
        int rows = (count - 1) / mInfo.columns + 1;//根据孩子个数，计算行数
        // Example at density 3 with default settings on a 1080 px screen: (1080 - 45 - 45 - 0 -
        // 3*30) / 4 = 225 by integer division, then /1 + 0.5 gives 225.5. Five visible children
        // make 2 rows, so the height is 2*225.5 + (30 + 30 + 30) + 0.5 = 541.5, taken as 541.
        float width = (getScreenWidth() - mInfo.l - mInfo.r - mInfo.otherSpace - (mInfo.columns - 1) * mInfo.horizontalSpace) //
                / mInfo.columns / mInfo.ratio + 0.5f;//四舍五入
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec((int) (rows * width +
                        (mInfo.t + mInfo.b + (rows - 1) * mInfo.verticalSpace) + 0.5f),
                        MeasureSpec.EXACTLY);
        int cellWidth = (getScreenWidth() - mInfo.l - mInfo.r - mInfo.otherSpace - (mInfo.columns - 1) * mInfo.horizontalSpace) / mInfo.columns;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() == View.GONE) {
                continue;
            }
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY));
        }

        // The parent's width spec passes through unchanged; only the height is forced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Visible cell n goes to column n % columns and row n / columns. With 4 columns, visible
        // child 5 lands in column 1 of row 1.
        int width = (getScreenWidth() - mInfo.l - mInfo.r - mInfo.otherSpace  - (mInfo.columns - 1) * mInfo.horizontalSpace) //
                / mInfo.columns;
        // Matches the rounded child height from onMeasure: a 225 px cell at ratio 2 gives
        // (int)(112.5 + 0.5) = 113.
        int height = (int) (width / mInfo.ratio + 0.5f);//宽高比
        int count = getChildCount();
        int left, top;
        int pos = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            left = mInfo.l + (pos % mInfo.columns) * (width + mInfo.horizontalSpace);
            top = mInfo.t + (pos / mInfo.columns) * (height + mInfo.verticalSpace);
            child.layout(left, top, left + width, top + height);
            pos++;
        }
    }

    @Override
    public void setSelectedView(View v) {
        // The index reported counts all children, GONE ones included.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == v) {
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(i);
                }

            }
        }
    }

    @Override
    public List<View> getViewChildrenList() {
        return viewList;
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener l) {
        this.mOnSelectedListener = l;
    }

    /**
     * 间距
     * @param space 间距
     */
    @Override
    public void setOtherMargin(int space){
        checkInfo();
        mInfo.otherSpace = dp2px(space);
    }

    /**
     * Pixel values converted from dp: 15 at the sides, 10 above, below and between cells; also 4
     * columns and a 1:1 ratio.
     */
    class AutoRatioLayoutInfo {
        private int l = dp2px(15);
        private int t = dp2px(10);
        private int r = dp2px(15);
        private int b = dp2px(10);
        private int otherSpace = 0;

        private int columns = 4;
        private int horizontalSpace = dp2px(10);
        private int verticalSpace = dp2px(10);
        private float ratio = 1f;

        void setPadding(int l, int t, int r, int b) {
            this.l = dp2px(l);
            this.t = dp2px(t);
            this.r = dp2px(r);
            this.b = dp2px(b);
        }

        void setPaddingLeft(int l) {
            this.l = l;
        }

        void setPaddingRight(int r) {
            this.r = r;
        }
    }


    int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
     */
    int dp2px(float dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

}
