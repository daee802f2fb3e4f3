/*
 * Connects the list-row holder of CommodityOrderAdapter to its row layout: the constructor finds
 * each view by id in the inflated row and stores it in the matching holder field, and unbind drops
 * those references again. ButterKnife.bind in the holder's constructor reaches this class by its
 * name, so a new holder field needs a matching line here.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class CommodityOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommodityOrderAdapter.ViewHolder target;

    public CommodityOrderAdapter$ViewHolder_ViewBinding(CommodityOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlServiceStation = Utils.findRequiredViewAsType(source, R.id.rlServiceStation, "field 'rlServiceStation'", RelativeLayout.class);
        target.tvServiceStation = Utils.findRequiredViewAsType(source, R.id.tvServiceStation, "field 'tvServiceStation'", TextView.class);
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lvGoods, "field 'lvGoods'", ListViewForScrollView.class);
        target.rlPickUp = Utils.findRequiredViewAsType(source, R.id.rlPickUp, "field 'rlPickUp'", RelativeLayout.class);
        target.tvPickUp = Utils.findRequiredViewAsType(source, R.id.tvPickUp, "field 'tvPickUp'", TextView.class);
        target.vPadding = Utils.findRequiredView(source, R.id.vPadding, "field 'vPadding'");
    }

    @Override
    public void unbind() {
        CommodityOrderAdapter.ViewHolder target = this.target;
        // Taking a local copy and clearing target first makes a second unbind fail fast with
        // IllegalStateException instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlServiceStation = null;
        target.tvServiceStation = null;
        target.lvGoods = null;
        target.rlPickUp = null;
        target.tvPickUp = null;
        target.vPadding = null;
    }
}
