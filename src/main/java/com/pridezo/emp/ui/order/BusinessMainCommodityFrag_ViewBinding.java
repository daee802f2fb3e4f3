/*
 * Binds and clears the two list widgets of a BusinessMainCommodityFrag under a root view the
 * caller supplies.
 */
package com.pridezo.emp.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class BusinessMainCommodityFrag_ViewBinding implements Unbinder {

    private BusinessMainCommodityFrag target;

    /**
     * There is no decor-view overload here, so the caller must pass the fragment's inflated root;
     * both ids must exist under it or construction throws.
     */
    public BusinessMainCommodityFrag_ViewBinding(BusinessMainCommodityFrag target, View view) {
        this.target = target;

        // 加载更多List控件
        target.loadMoreList = Utils.findRequiredViewAsType(view, R.id.loadMoreList, "field 'loadMoreList'",
                LoadMoreListView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(view, R.id.ptrClassicFrameLayout,
                "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        BusinessMainCommodityFrag target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadMoreList = null;
        target.ptrClassicFrameLayout = null;
    }
}
