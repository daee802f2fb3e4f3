/*
 * Binds each view field of TaskDetailsCompleteActivity to its view in the layout, and later clears
 * those fields, following the butterknife library's Unbinder contract. A constructor looks up
 * every field by resource id under a root view. It checks that each view exists and has the
 * expected class, then assigns it straight into the activity's fields. unbind sets the same fields
 * back to null. Those activity fields are the shared state: they hold views only between
 * construction and unbind, and unbind may run just once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.historyorder.widgets.HiddenTroubleHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HistoryNewCheckTitleView;
import com.pridezo.emp.ui.order.historyorder.widgets.ImageListHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.VisitNoMeetHistoryView;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;

/**
 * Keeps hold of the activity it filled so that unbind can reach exactly the same fields; one
 * binding object serves one activity instance.
 */
public class TaskDetailsCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and relies on that to refuse a
   * second call.
   */
  private TaskDetailsCompleteActivity target;

  public TaskDetailsCompleteActivity_ViewBinding(TaskDetailsCompleteActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup eagerly in a fixed order. On the first missing or wrongly typed view, an
   * IllegalStateException stops construction, leaving earlier fields assigned and later ones
   * untouched.
   */
  public TaskDetailsCompleteActivity_ViewBinding(TaskDetailsCompleteActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view with the given id under source, throws if it
    // is absent, and casts it to the given class. The quoted field text is used only in the
    // exception message.
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
    // The field name and the resource id differ here, so search the layout for
    // lv_relevance_device, not for expandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id
            .lv_relevance_device,
        "field " +
            "'expandableListView'", ExpandableListViewForScrollView.class);
    target.lv_normal = Utils.findRequiredViewAsType(source, R.id.lv_normal, "field 'lv_normal'", ListViewForScrollView.class);
    target.lv_old = Utils.findRequiredViewAsType(source, R.id.lv_old, "field 'lv_old'", ListViewForScrollView.class);
    target.lv_new = Utils.findRequiredViewAsType(source, R.id.lv_new, "field 'lv_new'", ListViewForScrollView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
    // This field and the next bind ids whose names differ from the field names (tv_money_yang and
    // tv_money_yang_true); layout edits must keep those ids.
    target.tv_receivableMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_yang, "field 'tv_receivableMoneyTotal'", TextView.class);
    target.tv_paidMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_yang_true, "field 'tv_paidMoneyTotal'", TextView.class);
    target.tv_receivableOriginalTotal = Utils.findRequiredViewAsType(source, R.id
        .tv_receivableOriginalTotal, "field " +
        "'tv_receivableOriginalTotal'", TextView.class);
    // Bound to id tv_tiaojiayuanyin; the field name itself does not appear in the layout.
    target.tv_adjustPriceReason = Utils.findRequiredViewAsType(source, R.id.tv_tiaojiayuanyin, "field 'tv_adjustPriceReason'", TextView.class);
    // findRequiredView does no cast, so view_table may be any View subclass in the layout; the
    // same holds for vTiaojiayuanyinBottom and vCenterLine.
    target.view_table = Utils.findRequiredView(source, R.id.view_table, "field 'view_table'");
    target.tv_right_scenecondition = Utils.findRequiredViewAsType(source, R.id.tv_right_scenecondition, "field 'tv_right_scenecondition'", TextView.class);
    target.relat_signture = Utils.findRequiredViewAsType(source, R.id.relat_signture, "field 'relat_signture'", RelativeLayout.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    // payList comes from id lv_pay, not from an id named after the field.
    target.payList = Utils.findRequiredViewAsType(source, R.id.lv_pay, "field 'payList'", ListViewForScrollView.class);
    target.lly_pay = Utils.findRequiredViewAsType(source, R.id.lly_pay, "field 'lly_pay'", LinearLayout.class);
    target.lly_pay_three = Utils.findRequiredViewAsType(source, R.id.lly_pay_three, "field 'lly_pay_three'", LinearLayout.class);
    // tv_settleMoney and tv_settleType come from ids tv_shifukuan and zhifufangshi, so renaming
    // either id breaks this lookup.
    target.tv_settleMoney = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tv_settleMoney'", TextView.class);
    target.tv_settleType = Utils.findRequiredViewAsType(source, R.id.zhifufangshi, "field 'tv_settleType'", TextView.class);
    target.lly_task = Utils.findRequiredViewAsType(source, R.id.lly_task, "field 'lly_task'", LinearLayout.class);
    target.tv_plan_bumber = Utils.findRequiredViewAsType(source, R.id.tv_plan_bumber, "field 'tv_plan_bumber'", TextView.class);
    target.lly_put = Utils.findRequiredViewAsType(source, R.id.lly_put, "field 'lly_put'", LinearLayout.class);
    target.tv_up_to_time = Utils.findRequiredViewAsType(source, R.id.tv_up_to_time, "field 'tv_up_to_time'", TextView.class);
    target.tv_plan_check = Utils.findRequiredViewAsType(source, R.id.tv_plan_check, "field 'tv_plan_check'", TextView.class);
    target.tv_plan_person = Utils.findRequiredViewAsType(source, R.id.tv_plan_person, "field 'tv_plan_person'", TextView.class);
    target.tv_plan_phone = Utils.findRequiredViewAsType(source, R.id.tv_plan_phone, "field 'tv_plan_phone'", TextView.class);
    target.plan_imgPhone = Utils.findRequiredViewAsType(source, R.id.plan_imgPhone, "field 'plan_imgPhone'", ImageView.class);
    target.tv_plan_sign = Utils.findRequiredViewAsType(source, R.id.tv_plan_sign, "field 'tv_plan_sign'", TextView.class);
    target.tv_plan_adress = Utils.findRequiredViewAsType(source, R.id.tv_plan_adress, "field 'tv_plan_adress'", TextView.class);
    target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
    target.tv_plan_state = Utils.findRequiredViewAsType(source, R.id.tv_plan_state, "field 'tv_plan_state'", TextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.rl_registration_telephone = Utils.findRequiredViewAsType(source, R.id.rl_registration_telephone, "field 'rl_registration_telephone'", RelativeLayout.class);
    target.lly_meter = Utils.findRequiredViewAsType(source, R.id.lly_meter, "field 'lly_meter'", LinearLayout.class);
    target.notmetRecordNum = Utils.findRequiredViewAsType(source, R.id.notmetRecordNum, "field 'notmetRecordNum'", ImageView.class);
    target.relat_adjustPriceReason = Utils.findRequiredViewAsType(source, R.id.relat_adjustPriceReason, "field 'relat_adjustPriceReason'", RelativeLayout.class);
    // The cast check uses LinearLayout, so the element with id relat_totalCount must be a
    // LinearLayout or a subclass of it, or binding throws.
    target.relat_totalCount = Utils.findRequiredViewAsType(source, R.id.relat_totalCount, "field 'relat_totalCount'", LinearLayout.class);
    target.vTiaojiayuanyinBottom = Utils.findRequiredView(source, R.id.vTiaojiayuanyinBottom, "field 'vTiaojiayuanyinBottom'");
    target.tv_plan_need = Utils.findRequiredViewAsType(source, R.id.tv_plan_need, "field 'tv_plan_need'", TextView.class);
    target.rllSiteConditions = Utils.findRequiredViewAsType(source, R.id.rllSiteConditions, "field 'rllSiteConditions'", RelativeLayout.class);
    target.rllServiceScene = Utils.findRequiredViewAsType(source, R.id.rllServiceScene, "field 'rllServiceScene'", RelativeLayout.class);
    target.tv_Reject = Utils.findRequiredViewAsType(source, R.id.tv_Reject, "field 'tv_Reject'", TextView.class);
    // Custom widget classes are checked too: the layout must declare HiddenTroubleHistoryView, or
    // a subclass, under both hidden-trouble ids.
    target.view_hidden_trouble_new =
        Utils.findRequiredViewAsType(source, R.id.view_hidden_trouble_new, "field 'view_hidden_trouble_new'", HiddenTroubleHistoryView.class);
    target.view_hidden_trouble_new_default =
        Utils.findRequiredViewAsType(source, R.id.view_hidden_trouble_new_default, "field 'view_hidden_trouble_new_default'", HiddenTroubleHistoryView.class);
    target.view_image_new = Utils.findRequiredViewAsType(source, R.id.view_image_new, "field 'view_image_new'", ImageListHistoryView.class);
    target.llBasicIndoorInfo = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfo, "field 'llBasicIndoorInfo'", LinearLayout.class);
    target.view_visit_no_meet = Utils.findRequiredViewAsType(source, R.id.view_visit_no_meet, "field 'view_visit_no_meet'", VisitNoMeetHistoryView.class);
    target.view_security_new = Utils.findRequiredViewAsType(source, R.id.view_security_new, "field 'view_security_new'", HistoryNewCheckTitleView.class);
    target.view_security_new_default = Utils.findRequiredViewAsType(source, R.id.view_security_new_default, "field 'view_security_new_default'", HistoryNewCheckTitleView.class);
    target.tv_security_small_ticket = Utils.findRequiredViewAsType(source, R.id.tv_security_small_ticket, "field 'tv_security_small_ticket'", TextView.class);
    target.relat_audio = Utils.findRequiredViewAsType(source, R.id.relat_audio, "field 'relat_audio'", RelativeLayout.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.llOrderQuickModuleTask = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModuleTask, "field 'llOrderQuickModuleTask'", LinearLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
    target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
    target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.vCenterLine = Utils.findRequiredView(source, R.id.vCenterLine, "field 'vCenterLine'");
    // The lookup searches the whole subtree under source, so views inside nested or included
    // layouts resolve the same way as top-level ones, as long as their ids are unique.
    target.include_layout_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.include_layout_order_merchant_status, "field 'include_layout_order_merchant_status'", LinearLayout.class);
    target.tv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.tv_include_order_merchant_status, "field 'tv_include_order_merchant_status'", TextView.class);
    target.iv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.iv_include_order_merchant_status, "field 'iv_include_order_merchant_status'", ImageView.class);
    target.clayout_order_safe_valve = Utils.findRequiredViewAsType(source, R.id.clayout_order_safe_valve, "field 'clayout_order_safe_valve'", ConstraintLayout.class);
    target.tv_order_safe_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_order_safe_valve_data, "field 'tv_order_safe_valve_data'", TextView.class);
    target.iv_order_safe_valve_data_right = Utils.findRequiredViewAsType(source, R.id.iv_order_safe_valve_data_right, "field 'iv_order_safe_valve_data_right'", ImageView.class);
    target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    // Last binding. A field added to the activity needs a lookup here and a matching null
    // assignment in unbind.
    target.view_order_sale_label = Utils.findRequiredViewAsType(source, R.id.view_order_sale_label, "field 'view_order_sale_label'", OrderSaleLabelView.class);
  }

  /**
   * Releases the activity's references to its views, so the view tree is not kept alive through
   * these fields. After this call, any use of the fields in the activity finds null.
   */
  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    TaskDetailsCompleteActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields in the same order as the constructor assigns them; keep both lists in
    // step when adding or removing a binding.
    target.loadingTargetView = null;
    target.expandableListView = null;
    target.lv_normal = null;
    target.lv_old = null;
    target.lv_new = null;
    target.imgbtnRight = null;
    target.tv_receivableMoneyTotal = null;
    target.tv_paidMoneyTotal = null;
    target.tv_receivableOriginalTotal = null;
    target.tv_adjustPriceReason = null;
    target.view_table = null;
    target.tv_right_scenecondition = null;
    target.relat_signture = null;
    target.tv_signature = null;
    target.payList = null;
    target.lly_pay = null;
    target.lly_pay_three = null;
    target.tv_settleMoney = null;
    target.tv_settleType = null;
    target.lly_task = null;
    target.tv_plan_bumber = null;
    target.lly_put = null;
    target.tv_up_to_time = null;
    target.tv_plan_check = null;
    target.tv_plan_person = null;
    target.tv_plan_phone = null;
    target.plan_imgPhone = null;
    target.tv_plan_sign = null;
    target.tv_plan_adress = null;
    target.tv_navigation = null;
    target.tv_plan_state = null;
    target.tv_telephone = null;
    target.rl_registration_telephone = null;
    target.lly_meter = null;
    target.notmetRecordNum = null;
    target.relat_adjustPriceReason = null;
    target.relat_totalCount = null;
    target.vTiaojiayuanyinBottom = null;
    target.tv_plan_need = null;
    target.rllSiteConditions = null;
    target.rllServiceScene = null;
    target.tv_Reject = null;
    target.view_hidden_trouble_new = null;
    target.view_hidden_trouble_new_default = null;
    target.view_image_new = null;
    target.llBasicIndoorInfo = null;
    target.view_visit_no_meet = null;
    target.view_security_new = null;
    target.view_security_new_default = null;
    target.tv_security_small_ticket = null;
    target.relat_audio = null;
    target.tv_audio = null;
    target.llOrderQuickModuleTask = null;
    target.tvCopy = null;
    target.llStowAndUnfold = null;
    target.imgStowAndUnfold = null;
    target.tvStowAndUnfold = null;
    target.llBottom = null;
    target.vCenterLine = null;
    target.include_layout_order_merchant_status = null;
    target.tv_include_order_merchant_status = null;
    target.iv_include_order_merchant_status = null;
    target.clayout_order_safe_valve = null;
    target.tv_order_safe_valve_data = null;
    target.iv_order_safe_valve_data_right = null;
    target.rl_pay_status = null;
    target.tv_pay_status = null;
    target.view_order_sale_label = null;
  }
}
