/*
 * Looks up each view that GasPurchaseFillingMeterActivity uses on its card-written / meter-filling
 * screen and stores it in that activity's fields. unbind later clears those fields again. The
 * two-argument constructor does every lookup against a given root view, and the one-argument form
 * uses the activity window's decor view as that root. Lookups go through
 * Utils.findRequiredViewAsType, so a missing id or a view of another class makes construction fail
 * instead of leaving a field null. Each binding can be unbound once: unbind drops its target
 * reference first and then nulls every field the constructor set.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * 燃气购卡-写卡成功添表
 *
 */
public class GasPurchaseFillingMeterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private GasPurchaseFillingMeterActivity target;

    /**
     * Binds against the whole window decor view, so the activity's content view must already be
     * set when this runs or the required lookups fail.
     */
    public GasPurchaseFillingMeterActivity_ViewBinding(GasPurchaseFillingMeterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every assignment below needs its id to exist under source and the found view to be of the
     * given class. The quoted string names the field in the error raised otherwise.
     */
    public GasPurchaseFillingMeterActivity_ViewBinding(GasPurchaseFillingMeterActivity target, View source) {
        this.target = target;

        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tvRight2, "field 'tvRight2'", TextView.class);
        target.writecard_success_bluetooth_addcard_no_addcard = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_no_addcard, "field 'writecard_success_bluetooth_addcard_no_addcard'", ScrollView.class);
        target.tv_gaspurchase_writecard_success_cardid = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_cardid, "field 'tv_gaspurchase_writecard_success_cardid'", TextView.class);
        target.tv_gaspurchase_writecard_success_recharge_times = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_recharge_times, "field 'tv_gaspurchase_writecard_success_recharge_times'", TextView.class);
        target.tv_gaspurchase_writecard_success_gas_total = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_gas_total, "field 'tv_gaspurchase_writecard_success_gas_total'", TextView.class);
        // Bound as a TextView, while the matching "img" field further down is an ImageView. The
        // class passed here must match the element in the layout or the lookup fails.
        target.iv_gaspurchase_wirtecard_success_mobile_tv = Utils.findRequiredViewAsType(source, R.id.iv_gaspurchase_wirtecard_success_mobile_tv, "field 'iv_gaspurchase_wirtecard_success_mobile_tv'", TextView.class);
        target.tv_gaspurchase_writecard_success_account_money = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_account_money, "field 'tv_gaspurchase_writecard_success_account_money'", TextView.class);
        target.tv_gaspurchase_writecard_success_recharge_gas = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_recharge_gas, "field 'tv_gaspurchase_writecard_success_recharge_gas'", TextView.class);
        target.tv_gaspurchase_writecard_success_recharge_money = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_recharge_money, "field 'tv_gaspurchase_writecard_success_recharge_money'", TextView.class);
        target.iv_gaspurchase_wirtecard_success_mobile_img = Utils.findRequiredViewAsType(source, R.id.iv_gaspurchase_wirtecard_success_mobile_img, "field 'iv_gaspurchase_wirtecard_success_mobile_img'", ImageView.class);

        // These bindings cover the bluetooth add-card section: one RelativeLayout, two separate
        // LinearLayout groups ("show" and "show_no") and three TextViews. Each class argument must
        // match its layout element.
        target.writecard_success_bluetooth_addcard_rlayout = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_rlayout, "field 'writecard_success_bluetooth_addcard_rlayout'", RelativeLayout.class);
        target.writecard_success_bluetooth_addcard_show_rlayout = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_show_rlayout, "field 'writecard_success_bluetooth_addcard_show_rlayout'", LinearLayout.class);
        target.writecard_success_bluetooth_addcard_show_meter_gas_tv = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_show_meter_gas_tv, "field 'writecard_success_bluetooth_addcard_show_meter_gas_tv'", TextView.class);
        target.writecard_success_bluetooth_addcard_show_all_gas_tv = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_show_all_gas_tv, "field 'writecard_success_bluetooth_addcard_show_all_gas_tv'", TextView.class);
        target.writecard_success_bluetooth_addcard_show_no_rlayout = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_show_no_rlayout, "field 'writecard_success_bluetooth_addcard_show_no_rlayout'", LinearLayout.class);
        target.writecard_success_bluetooth_addcard_order = Utils.findRequiredViewAsType(source, R.id.writecard_success_bluetooth_addcard_order, "field 'writecard_success_bluetooth_addcard_order'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before clearing fields makes a repeated call
        // throw IllegalStateException instead of silently clearing an already released activity.
        GasPurchaseFillingMeterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the activity keeps no view references
        // after unbinding. A field added to the constructor needs a matching line here.
        target.tvRight = null;
        target.tvRight2 = null;
        target.writecard_success_bluetooth_addcard_no_addcard = null;
        target.tv_gaspurchase_writecard_success_cardid = null;
        target.tv_gaspurchase_writecard_success_recharge_times = null;
        target.tv_gaspurchase_writecard_success_gas_total = null;
        target.iv_gaspurchase_wirtecard_success_mobile_tv = null;
        target.tv_gaspurchase_writecard_success_account_money = null;
        target.tv_gaspurchase_writecard_success_recharge_gas = null;
        target.tv_gaspurchase_writecard_success_recharge_money = null;
        target.iv_gaspurchase_wirtecard_success_mobile_img = null;
        target.writecard_success_bluetooth_addcard_rlayout = null;
        target.writecard_success_bluetooth_addcard_show_rlayout = null;
        target.writecard_success_bluetooth_addcard_show_meter_gas_tv = null;
        target.writecard_success_bluetooth_addcard_show_all_gas_tv = null;
        target.writecard_success_bluetooth_addcard_show_no_rlayout = null;
        target.writecard_success_bluetooth_addcard_order = null;
    }
}
