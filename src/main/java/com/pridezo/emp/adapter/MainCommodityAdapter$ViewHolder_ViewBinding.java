/*
 * Binds the five views of one commodity row to the fields of MainCommodityAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id inside the row's root view. unbind
 * releases the holder and nulls the same fields, and each binding object can be unbound only once.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MainCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MainCommodityAdapter.ViewHolder target;

    /**
     * Each lookup throws an exception naming the field if source lacks the id or the view has
     * another class. The row layout must therefore contain all five ids with these widget types.
     */
    public MainCommodityAdapter$ViewHolder_ViewBinding(MainCommodityAdapter.ViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvGoodsInfoName = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfoName, "field 'tvGoodsInfoName'", TextView.class);
        target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
        target.rlToRecommend = Utils.findRequiredViewAsType(source, R.id.rlToRecommend, "field 'rlToRecommend'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainCommodityAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws. Callers must unbind each binding at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvGoodsInfoName = null;
        target.tvGoodsSpec = null;
        target.tvMarketPrice = null;
        target.rlToRecommend = null;
    }
}
