/*
 * Scroll listener that turns a PtrFrameLayout's pull-to-refresh on only while the list is at its
 * very top, so a pull mid-list scrolls instead of refreshing.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 列表滚动时只在第一行完全露出（滚到顶）时才允许下拉刷新
 */
public class PtrListViewOnScrollListener implements AbsListView.OnScrollListener {

    private final PtrFrameLayout mPtrFrameLayout;

    public PtrListViewOnScrollListener(PtrFrameLayout ptrFrameLayout) {
        mPtrFrameLayout = ptrFrameLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top means item 0 is first and the first child's top has not gone above the top
        // padding; an empty list also counts as at the top.
        boolean atTop = firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop());
        mPtrFrameLayout.setEnabled(atTop);
    }
}
