/*
 * Fills 50 view fields of MeterHistoyDetailActivity from layout ids when it is constructed, and
 * sets the same 50 fields back to null in unbind. Each lookup is required and typed, so the
 * activity's layout must contain every id with a view of the declared class. The activity may read
 * these fields only between construction and unbind.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.historyorder.widgets.HiddenTroubleHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HistoryNewCheckTitleView;
import com.pridezo.emp.widgets.MGridView;

public class MeterHistoyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MeterHistoyDetailActivity target;

  public MeterHistoyDetailActivity_ViewBinding(MeterHistoyDetailActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public MeterHistoyDetailActivity_ViewBinding(MeterHistoyDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the source view. That holds even for
    // views the activity later hides, so the layout must keep all 50 ids.
    target.tv_nmb_r = Utils.findRequiredViewAsType(source, R.id.tv_nmb_r, "field 'tv_nmb_r'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_meter_grade_no = Utils.findRequiredViewAsType(source, R.id.tv_meter_grade_no, "field 'tv_meter_grade_no'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_this_nub = Utils.findRequiredViewAsType(source, R.id.tv_this_nub, "field 'tv_this_nub'", TextView.class);
    target.tv_meter_type = Utils.findRequiredViewAsType(source, R.id.tv_meter_type, "field 'tv_meter_type'", TextView.class);
    target.tv_meter_annotation = Utils.findRequiredViewAsType(source, R.id.tv_meter_annotation, "field 'tv_meter_annotation'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_yingjiao = Utils.findRequiredViewAsType(source, R.id.tv_yingjiao, "field 'tv_yingjiao'", TextView.class);
    // Cast to the app's MGridView class, so the layout must declare this id with that class and
    // not a plain grid.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MGridView.class);
    target.rll_pay = Utils.findRequiredViewAsType(source, R.id.rll_pay, "field 'rll_pay'", RelativeLayout.class);
    // Buttons are only assigned here; no click listeners are set in this class, so any handlers
    // come from the activity.
    target.btnPrintOrder = Utils.findRequiredViewAsType(source, R.id.btnPrintOrder, "field 'btnPrintOrder'", Button.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btnMsg, "field 'btnMsg'", Button.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.tv_meter_zero_reason = Utils.findRequiredViewAsType(source, R.id.tv_meter_zero_reason, "field 'tv_meter_zero_reason'", TextView.class);
    // These and the following sealing fields are bound as TextView. Changing any of them in the
    // layout to a different view class makes construction fail.
    target.currentPressure = Utils.findRequiredViewAsType(source, R.id.currentPressure, "field 'currentPressure'", TextView.class);
    target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.currentTemperature, "field 'currentTemperature'", TextView.class);
    target.isPrivateConnection = Utils.findRequiredViewAsType(source, R.id.isPrivateConnection, "field 'isPrivateConnection'", TextView.class);
    target.tableLeadSealing = Utils.findRequiredViewAsType(source, R.id.tableLeadSealing, "field 'tableLeadSealing'", TextView.class);
    target.tableLeadSealingQhg = Utils.findRequiredViewAsType(source, R.id.tableLeadSealingQhg, "field 'tableLeadSealingQhg'", TextView.class);
    target.eleLeadSealing = Utils.findRequiredViewAsType(source, R.id.eleLeadSealing, "field 'eleLeadSealing'", TextView.class);
    target.pipLeadSealing = Utils.findRequiredViewAsType(source, R.id.pipLeadSealing, "field 'pipLeadSealing'", TextView.class);
    target.sensorLeadSealing = Utils.findRequiredViewAsType(source, R.id.sensorLeadSealing, "field 'sensorLeadSealing'", TextView.class);
    target.sensorLeadSealingWd = Utils.findRequiredViewAsType(source, R.id.sensorLeadSealingWd, "field 'sensorLeadSealingWd'", TextView.class);
    target.sensorLeadSealingYl = Utils.findRequiredViewAsType(source, R.id.sensorLeadSealingYl, "field 'sensorLeadSealingYl'", TextView.class);
    target.otherLeadSealing = Utils.findRequiredViewAsType(source, R.id.otherLeadSealing, "field 'otherLeadSealing'", TextView.class);
    target.otherLeadSealingYb = Utils.findRequiredViewAsType(source, R.id.otherLeadSealingYb, "field 'otherLeadSealingYb'", TextView.class);
    target.otherLeadSealingKzq = Utils.findRequiredViewAsType(source, R.id.otherLeadSealingKzq, "field 'otherLeadSealingKzq'", TextView.class);
    // Bound as a LinearLayout, unlike the RelativeLayout containers bound nearby.
    target.ll_table_qfh = Utils.findRequiredViewAsType(source, R.id.ll_table_qfh, "field 'll_table_qfh'", LinearLayout.class);
    target.tv_expand_all = Utils.findRequiredViewAsType(source, R.id.tv_expand_all, "field 'tv_expand_all'", TextView.class);
    // The only ImageView bound here.
    target.im_down = Utils.findRequiredViewAsType(source, R.id.im_down, "field 'im_down'", ImageView.class);
    target.rl_expand_all = Utils.findRequiredViewAsType(source, R.id.rl_expand_all, "field 'rl_expand_all'", RelativeLayout.class);
    // Containers bound as RelativeLayout fields, which the activity can show or hide as whole
    // groups.
    target.rll = Utils.findRequiredViewAsType(source, R.id.rll, "field 'rll'", RelativeLayout.class);
    target.rly_button = Utils.findRequiredViewAsType(source, R.id.rly_button, "field 'rly_button'", RelativeLayout.class);
    target.tv_pay_cost = Utils.findRequiredViewAsType(source, R.id.tv_pay_cost, "field 'tv_pay_cost'", TextView.class);
    target.tv_use_amount = Utils.findRequiredViewAsType(source, R.id.tv_use_amount, "field 'tv_use_amount'", TextView.class);
    target.tv_last_balance = Utils.findRequiredViewAsType(source, R.id.tv_last_balance, "field 'tv_last_balance'", TextView.class);
    target.tv_last_nub = Utils.findRequiredViewAsType(source, R.id.tv_last_nub, "field 'tv_last_nub'", TextView.class);
    target.tv_this_charge = Utils.findRequiredViewAsType(source, R.id.tv_this_charge, "field 'tv_this_charge'", TextView.class);
    target.relat_signture = Utils.findRequiredViewAsType(source, R.id.relat_signture, "field 'relat_signture'", RelativeLayout.class);
    target.rlv_garbage_fee = Utils.findRequiredViewAsType(source, R.id.rlv_garbage_fee, "field 'rlv_garbage_fee'", RelativeLayout.class);
    target.tv_garbage_fee = Utils.findRequiredViewAsType(source, R.id.tv_garbage_fee, "field 'tv_garbage_fee'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.btnSecurityPrint = Utils.findRequiredViewAsType(source, R.id.btnSecurityPrint, "field 'btnSecurityPrint'", Button.class);
    // Both of these are custom widget classes from the order-history widgets package and must
    // appear with those classes in the layout.
    target.view_hidden_trouble_new_default = Utils.findRequiredViewAsType(source, R.id.view_hidden_trouble_new_default, "field 'view_hidden_trouble_new_default'", HiddenTroubleHistoryView.class);
    target.view_new_check_title = Utils.findRequiredViewAsType(source, R.id.view_new_check_title, "field 'view_new_check_title'", HistoryNewCheckTitleView.class);
    target.tv_ele_num = Utils.findRequiredViewAsType(source, R.id.tv_ele_num, "field 'tv_ele_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps target usable for the field clearing below after this.target is set to
    // null.
    MeterHistoyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views, so any code that
    // runs after unbind sees null and must check before use.
    target.tv_nmb_r = null;
    target.tv_time = null;
    target.tv_adress = null;
    target.tv_person = null;
    target.tv_meter_grade_no = null;
    target.tv_phone = null;
    target.tv_this_nub = null;
    target.tv_meter_type = null;
    target.tv_meter_annotation = null;
    target.tv_money = null;
    target.tv_pay = null;
    target.tv_yingjiao = null;
    target.gv = null;
    target.rll_pay = null;
    target.btnPrintOrder = null;
    target.btnMsg = null;
    target.ll_company = null;
    target.tv_meter_zero_reason = null;
    target.currentPressure = null;
    target.currentTemperature = null;
    target.isPrivateConnection = null;
    target.tableLeadSealing = null;
    target.tableLeadSealingQhg = null;
    target.eleLeadSealing = null;
    target.pipLeadSealing = null;
    target.sensorLeadSealing = null;
    target.sensorLeadSealingWd = null;
    target.sensorLeadSealingYl = null;
    target.otherLeadSealing = null;
    target.otherLeadSealingYb = null;
    target.otherLeadSealingKzq = null;
    target.ll_table_qfh = null;
    target.tv_expand_all = null;
    target.im_down = null;
    target.rl_expand_all = null;
    target.rll = null;
    target.rly_button = null;
    target.tv_pay_cost = null;
    target.tv_use_amount = null;
    target.tv_last_balance = null;
    target.tv_last_nub = null;
    target.tv_this_charge = null;
    target.relat_signture = null;
    target.rlv_garbage_fee = null;
    target.tv_garbage_fee = null;
    target.tv_signature = null;
    target.btnSecurityPrint = null;
    target.view_hidden_trouble_new_default = null;
    target.view_new_check_title = null;
    target.tv_ele_num = null;
  }
}
