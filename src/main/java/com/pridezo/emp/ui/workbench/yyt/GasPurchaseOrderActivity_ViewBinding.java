/*
 * Finds the load-more order list and parent LinearLayout of GasPurchaseOrderActivity under a root
 * view, assigns them to its fields and clears both in unbind. Required lookups throw if an id is
 * missing or the view has another class. unbind throws IllegalStateException on a second call
 * because it clears the target first.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

/**
 * 燃气购卡:订单页面
 *
 */

public class GasPurchaseOrderActivity_ViewBinding implements Unbinder {
    private GasPurchaseOrderActivity target;

    public GasPurchaseOrderActivity_ViewBinding(GasPurchaseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GasPurchaseOrderActivity_ViewBinding(GasPurchaseOrderActivity target, View source) {
        this.target = target;

        // Bound as LoadMoreListView, so the layout element must be that class or a subclass.
        target.gaspurchase_order_lv = Utils.findRequiredViewAsType(source, R.id.gaspurchase_order_lv, "field 'gaspurchase_order_lv'", LoadMoreListView.class);
        target.llayoutParent = Utils.findRequiredViewAsType(source, R.id.llayoutParent, "field 'llayoutParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GasPurchaseOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gaspurchase_order_lv = null;
        target.llayoutParent = null;
    }
}
