/*
 * Fills forty-five view fields of a ThisOrderFragment by looking each one up by id under a
 * caller-supplied root view, and nulls the same fields again on unbind. The constructor and unbind
 * mirror each other field for field, so adding or removing a bound view means editing both lists
 * together. A binding instance holds the fragment only between construction and its single unbind
 * call.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.widgets.OrderRemarkView;

public class ThisOrderFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment's fields; it becomes null after unbinding and stays
   * null.
   */
  private ThisOrderFragment target;

  /**
   * There is only this two-argument constructor, so the caller must pass a root view that contains
   * every id below. A missing id or a wrong type throws during construction, which leaves earlier
   * fields assigned and later ones unset.
   */
  public ThisOrderFragment_ViewBinding(ThisOrderFragment target, View source) {
    this.target = target;

    // The lookups run in declaration order, and the quoted text in each call is what appears in
    // the failure message when that lookup fails.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.imgUrge = Utils.findRequiredViewAsType(source, R.id.imgUrge, "field 'imgUrge'", ImageView.class);
    target.imgChange = Utils.findRequiredViewAsType(source, R.id.imgChange, "field 'imgChange'", ImageView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.tvExpectServiceTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tvExpectServiceTimeConsuming, "field 'tvExpectServiceTimeConsuming'", TextView.class);
    target.rlayout_time = Utils.findRequiredViewAsType(source, R.id.rlayout_time, "field 'rlayout_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rlayout_long_period_time = Utils.findRequiredViewAsType(source, R.id.rlayout_long_period_time, "field 'rlayout_long_period_time'", RelativeLayout.class);
    target.tv_long_period_time = Utils.findRequiredViewAsType(source, R.id.tv_long_period_time, "field 'tv_long_period_time'", TextView.class);
    // This field is bound to the view with id tv_category, not an id that matches its own name, so
    // renaming that layout id affects this field.
    target.tv_yuyuefuwu = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_yuyuefuwu'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.need_imgPhone = Utils.findRequiredViewAsType(source, R.id.need_imgPhone, "field 'need_imgPhone'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.rll_reason = Utils.findRequiredViewAsType(source, R.id.rll_reason, "field 'rll_reason'", RelativeLayout.class);
    target.rly_customer = Utils.findRequiredViewAsType(source, R.id.rly_customer, "field 'rly_customer'", RelativeLayout.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.tv_registerMobile = Utils.findRequiredViewAsType(source, R.id.tv_registerMobile, "field 'tv_registerMobile'", TextView.class);
    target.iv_registerMobile = Utils.findRequiredViewAsType(source, R.id.iv_registerMobile, "field 'iv_registerMobile'", ImageView.class);
    // il_cur is looked up as the app's own IncrementLayout type, and its cast is checked just like
    // the platform widget types.
    target.il_cur = Utils.findRequiredViewAsType(source, R.id.il_cur, "field 'il_cur'", IncrementLayout.class);
    target.lly_user_image = Utils.findRequiredViewAsType(source, R.id.lly_user_image, "field 'lly_user_image'", LinearLayout.class);
    target.iv_install = Utils.findRequiredViewAsType(source, R.id.iv_install, "field 'iv_install'", ImageView.class);
    target.rll_store = Utils.findRequiredViewAsType(source, R.id.rll_store, "field 'rll_store'", RelativeLayout.class);
    target.tv_store_order = Utils.findRequiredViewAsType(source, R.id.tv_store_order, "field 'tv_store_order'", TextView.class);
    target.rll_business = Utils.findRequiredViewAsType(source, R.id.rll_business, "field 'rll_business'", RelativeLayout.class);
    target.tv_business_order = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tv_business_order'", TextView.class);
    target.lly_businessmen = Utils.findRequiredViewAsType(source, R.id.lly_businessmen, "field 'lly_businessmen'", LinearLayout.class);
    target.tv_businessmen_information = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_information, "field 'tv_businessmen_information'", TextView.class);
    target.tv_businessmen_person = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_person, "field 'tv_businessmen_person'", TextView.class);
    target.tv_businessmen_phone = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_phone, "field 'tv_businessmen_phone'", TextView.class);
    target.businessmen_imgPhone = Utils.findRequiredViewAsType(source, R.id.businessmen_imgPhone, "field 'businessmen_imgPhone'", ImageView.class);
    target.tv_businessmen_adress = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_adress, "field 'tv_businessmen_adress'", TextView.class);
    target.relat_order_no = Utils.findRequiredViewAsType(source, R.id.relat_order_no, "field 'relat_order_no'", RelativeLayout.class);
    // Found with findRequiredView instead of the typed variant, so any view class is accepted
    // under this id and no cast is checked.
    target.rlExtensionChannel = Utils.findRequiredView(source, R.id.rlExtensionChannel, "field 'rlExtensionChannel'");
    target.tvExtensionChannel = Utils.findRequiredViewAsType(source, R.id.tvExtensionChannel, "field 'tvExtensionChannel'", TextView.class);
    target.imgWarrantyCard = Utils.findRequiredViewAsType(source, R.id.imgWarrantyCard, "field 'imgWarrantyCard'", ImageView.class);
    // The remark section must be an OrderRemarkView in the layout; any other view type under this
    // id makes the lookup throw.
    target.order_remark_view = Utils.findRequiredViewAsType(source, R.id.order_remark_view, "field 'order_remark_view'", OrderRemarkView.class);
    target.rll_lable = Utils.findRequiredViewAsType(source, R.id.rll_lable, "field 'rll_lable'", RelativeLayout.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    // Like the store, business and label entries above, this pairs a RelativeLayout with the
    // TextView inside its group, so both ids must be kept together in the layout.
    target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
  }

  @Override
  public void unbind() {
    ThisOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before touching the views makes any repeated unbind throw the
    // IllegalStateException above instead of silently succeeding.
    this.target = null;

    // Every field that the constructor set is nulled here in the same order, which drops the
    // fragment's references to the views. Any code that reads these fields after unbind sees null.
    target.tv_state = null;
    target.imgUrge = null;
    target.imgChange = null;
    target.order_number = null;
    target.tvExpectServiceTimeConsuming = null;
    target.rlayout_time = null;
    target.tv_time = null;
    target.rlayout_long_period_time = null;
    target.tv_long_period_time = null;
    target.tv_yuyuefuwu = null;
    target.tv_person = null;
    target.tv_phone = null;
    target.imgPhone = null;
    target.tv_adress = null;
    target.tv_history = null;
    target.tv_need = null;
    target.need_imgPhone = null;
    target.tv_reason = null;
    target.rll_reason = null;
    target.rly_customer = null;
    target.btnCancleOrder = null;
    target.tv_registerMobile = null;
    target.iv_registerMobile = null;
    target.il_cur = null;
    target.lly_user_image = null;
    target.iv_install = null;
    target.rll_store = null;
    target.tv_store_order = null;
    target.rll_business = null;
    target.tv_business_order = null;
    target.lly_businessmen = null;
    target.tv_businessmen_information = null;
    target.tv_businessmen_person = null;
    target.tv_businessmen_phone = null;
    target.businessmen_imgPhone = null;
    target.tv_businessmen_adress = null;
    target.relat_order_no = null;
    // Cleared like the typed fields, even though it was bound as a plain view.
    target.rlExtensionChannel = null;
    target.tvExtensionChannel = null;
    target.imgWarrantyCard = null;
    target.order_remark_view = null;
    target.rll_lable = null;
    target.tv_lable = null;
    target.rl_pay_status = null;
    target.tv_pay_status = null;
  }
}
