/*
 * Links the material-row holder of CommodityOrderSubAdapter to its row layout: each line of the
 * constructor finds one view by id in the inflated row, checks its type and stores it in the
 * holder field named in the message string, which ButterKnife reports when a required view is
 * missing. unbind clears the same fields so the row's views are no longer held through the holder.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CommodityOrderSubAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared.
     */
    private CommodityOrderSubAdapter.ViewHolder target;

    public CommodityOrderSubAdapter$ViewHolder_ViewBinding(CommodityOrderSubAdapter.ViewHolder target, View source) {
        this.target = target;

        // llItem is the row container whose background and click handler CommodityOrderSubAdapter
        // changes for after-sales installation orders.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
        target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'tvMaterialName'", TextView.class);
        target.tvPecificationsName = Utils.findRequiredViewAsType(source, R.id.tvPecificationsName, "field 'tvPecificationsName'", TextView.class);
        target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tvActivityPrice, "field 'tvActivityPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.tvInstallActivityPrice = Utils.findRequiredViewAsType(source, R.id.tvInstallActivityPrice, "field 'tvInstallActivityPrice'", TextView.class);
        target.tvInstallOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvInstallOriginalPrice, "field 'tvInstallOriginalPrice'", TextView.class);
        target.tvInstalled = Utils.findRequiredViewAsType(source, R.id.tvInstalled, "field 'tvInstalled'", TextView.class);
        target.tvSwitchStores = Utils.findRequiredViewAsType(source, R.id.tvSwitchStores, "field 'tvSwitchStores'", TextView.class);
        // vLine is kept as a plain View, so it is found without a type check.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    public void unbind() {
        CommodityOrderSubAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItem = null;
        target.cbSelect = null;
        target.tvMaterialName = null;
        target.tvPecificationsName = null;
        target.tvActivityPrice = null;
        target.tvOriginalPrice = null;
        target.tvInstallActivityPrice = null;
        target.tvInstallOriginalPrice = null;
        target.tvInstalled = null;
        target.tvSwitchStores = null;
        target.vLine = null;
    }
}
