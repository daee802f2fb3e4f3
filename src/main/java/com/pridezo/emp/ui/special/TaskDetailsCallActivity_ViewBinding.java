/*
 * Connects a TaskDetailsCallActivity to the views in its layout. Construction looks up each view
 * by id and writes it into the activity's field of the same name. The fields must be at least
 * package-visible, because this class assigns them directly. unbind() later sets every one of
 * those fields to null and drops its own reference to the activity. That lets the activity's views
 * be released, and it also means no field should be used after unbind().
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.customer.safe.HiddenTroubleCustomerView;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderRemarkView;
import com.pridezo.emp.widgets.assembly.ButtonView1;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TaskDetailsCallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind(). Its null state marks the bindings as already cleared.
   */
  private TaskDetailsCallActivity target;

  public TaskDetailsCallActivity_ViewBinding(TaskDetailsCallActivity target) {
    // Uses the decor view as the search root, so this constructor works only once setContentView
    // has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailsCallActivity_ViewBinding(TaskDetailsCallActivity target, View source) {
    this.target = target;

    // Every lookup here is required. A layout that lacks any one of these ids, or holds a view of
    // another class, makes construction throw, and no later fields get bound.
    target.llOrderQuickModuleTask = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModuleTask, "field 'llOrderQuickModuleTask'", LinearLayout.class);
    target.rly_plan_number = Utils.findRequiredViewAsType(source, R.id.rly_plan_number, "field 'rly_plan_number'", RelativeLayout.class);
    target.tv_plan_bumber = Utils.findRequiredViewAsType(source, R.id.tv_plan_bumber, "field 'tv_plan_bumber'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.lly_put = Utils.findRequiredViewAsType(source, R.id.lly_put, "field 'lly_put'", LinearLayout.class);
    target.tv_up_to_time = Utils.findRequiredViewAsType(source, R.id.tv_up_to_time, "field 'tv_up_to_time'", TextView.class);
    target.tv_plan_check = Utils.findRequiredViewAsType(source, R.id.tv_plan_check, "field 'tv_plan_check'", TextView.class);
    target.tv_plan_person = Utils.findRequiredViewAsType(source, R.id.tv_plan_person, "field 'tv_plan_person'", TextView.class);
    target.tv_plan_phone = Utils.findRequiredViewAsType(source, R.id.tv_plan_phone, "field 'tv_plan_phone'", TextView.class);
    target.plan_imgPhone = Utils.findRequiredViewAsType(source, R.id.plan_imgPhone, "field 'plan_imgPhone'", ImageView.class);
    target.rl_plan_sign = Utils.findRequiredViewAsType(source, R.id.rl_plan_sign, "field 'rl_plan_sign'", RelativeLayout.class);
    target.tv_plan_sign = Utils.findRequiredViewAsType(source, R.id.tv_plan_sign, "field 'tv_plan_sign'", TextView.class);
    target.tv_plan_adress = Utils.findRequiredViewAsType(source, R.id.tv_plan_adress, "field 'tv_plan_adress'", TextView.class);
    target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
    target.tv_plan_need = Utils.findRequiredViewAsType(source, R.id.tv_plan_need, "field 'tv_plan_need'", TextView.class);
    target.tv_anquanjiancha = Utils.findRequiredViewAsType(source, R.id.tv_anquanjiancha, "field 'tv_anquanjiancha'", TextView.class);
    // The pull-to-refresh container comes from an outside library, so its id still has to be in
    // this layout for the binding to succeed.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // Uses the untyped lookup, so vCenterLine is bound as a plain View with no cast and can be any
    // view class in the layout.
    target.vCenterLine = Utils.findRequiredView(source, R.id.vCenterLine, "field 'vCenterLine'");
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
    target.notmetRecordNum = Utils.findRequiredViewAsType(source, R.id.notmetRecordNum, "field 'notmetRecordNum'", ImageView.class);
    target.iv_safe_warn = Utils.findRequiredViewAsType(source, R.id.iv_safe_warn, "field 'iv_safe_warn'", ImageView.class);
    target.btn_unexpected_visit = Utils.findRequiredViewAsType(source, R.id.btn_unexpected_visit, "field 'btn_unexpected_visit'", Button.class);
    target.task_details_call_security_check_rll = Utils.findRequiredViewAsType(source, R.id.task_details_call_security_check_rll, "field 'task_details_call_security_check_rll'", RelativeLayout.class);
    // Custom project views are checked against their exact classes. Swapping one for a different
    // view type in the layout breaks this cast at runtime.
    target.view_hidden_lv = Utils.findRequiredViewAsType(source, R.id.view_hidden_lv, "field 'view_hidden_lv'", HiddenTroubleCustomerView.class);
    target.order_remark_view = Utils.findRequiredViewAsType(source, R.id.order_remark_view, "field 'order_remark_view'", OrderRemarkView.class);
    target.order_head_hint_view = Utils.findRequiredViewAsType(source, R.id.order_head_hint_view, "field 'order_head_hint_view'", OrderHeadHintView.class);
    target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
    target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
    target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    // Also a project widget class. The view with this id in the layout must be a ButtonView1 or a
    // subclass of it.
    target.buttonview1_submit = Utils.findRequiredViewAsType(source, R.id.buttonview1_submit, "field 'buttonview1_submit'", ButtonView1.class);
    target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsCallActivity target = this.target;
    // Reads the field into a local first. This way the check and the clearing below both act on
    // the same object, even though the field itself is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored reference before touching the fields. After this point a repeat call fails
    // at the check above instead of nulling the fields a second time.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order. A field added to one
    // list must also be added to the other, or its view stays referenced after unbinding.
    target.llOrderQuickModuleTask = null;
    target.rly_plan_number = null;
    target.tv_plan_bumber = null;
    target.tvCopy = null;
    target.lly_put = null;
    target.tv_up_to_time = null;
    target.tv_plan_check = null;
    target.tv_plan_person = null;
    target.tv_plan_phone = null;
    target.plan_imgPhone = null;
    target.rl_plan_sign = null;
    target.tv_plan_sign = null;
    target.tv_plan_adress = null;
    target.tv_navigation = null;
    target.tv_plan_need = null;
    target.tv_anquanjiancha = null;
    target.ptrClassicFrameLayout = null;
    target.vCenterLine = null;
    target.btnCancleOrder = null;
    target.imgbtnRight = null;
    target.notmetRecordNum = null;
    target.iv_safe_warn = null;
    target.btn_unexpected_visit = null;
    target.task_details_call_security_check_rll = null;
    target.view_hidden_lv = null;
    target.order_remark_view = null;
    target.order_head_hint_view = null;
    target.llStowAndUnfold = null;
    target.imgStowAndUnfold = null;
    target.tvStowAndUnfold = null;
    target.layout_bottom = null;
    target.buttonview1_submit = null;
    target.rl_pay_status = null;
    target.tv_pay_status = null;
  }
}
