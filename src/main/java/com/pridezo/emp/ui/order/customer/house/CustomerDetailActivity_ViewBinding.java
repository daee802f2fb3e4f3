/*
 * Connects CustomerDetailActivity's view fields to the views of its layout and later disconnects
 * them. The constructor looks up each view by id under a root view and stores it in the matching
 * field; unbind nulls those same fields and drops the activity reference. Construction must come
 * after the activity's content view is set, because the lookups search that view tree.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private CustomerDetailActivity target;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Uses the window's decor view as the search root, which contains the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the tree or the view is not of the
    // given class, and the quoted field name is used in that error message. The assignments are
    // independent of each other, so their order does not matter.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_tel1 = Utils.findRequiredViewAsType(source, R.id.tv_tel1, "field 'tv_tel1'", TextView.class);
    target.tv_tel2 = Utils.findRequiredViewAsType(source, R.id.tv_tel2, "field 'tv_tel2'", TextView.class);
    target.tv_tel4 = Utils.findRequiredViewAsType(source, R.id.tv_tel4, "field 'tv_tel4'", TextView.class);
    target.tv_tel3 = Utils.findRequiredViewAsType(source, R.id.tv_tel3, "field 'tv_tel3'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rl_customer_lable = Utils.findRequiredViewAsType(source, R.id.rl_customer_lable, "field 'rl_customer_lable'", RelativeLayout.class);
    target.tv_customer_lable = Utils.findRequiredViewAsType(source, R.id.tv_customer_lable, "field 'tv_customer_lable'", TextView.class);
    target.rlayout_type_number = Utils.findRequiredViewAsType(source, R.id.rlayout_type_number, "field 'rlayout_type_number'", RelativeLayout.class);
    target.iv_customer_lable = Utils.findRequiredViewAsType(source, R.id.iv_customer_lable, "field 'iv_customer_lable'", ImageView.class);
    target.rlayout_merchant_name = Utils.findRequiredViewAsType(source, R.id.rlayout_merchant_name, "field 'rlayout_merchant_name'", RelativeLayout.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.rlayout_user_alias_name = Utils.findRequiredViewAsType(source, R.id.rlayout_user_alias_name, "field 'rlayout_user_alias_name'", RelativeLayout.class);
    target.tv_merchant_alias_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_alias_name, "field 'tv_merchant_alias_name'", TextView.class);
    target.rlayout_contacts_name = Utils.findRequiredViewAsType(source, R.id.rlayout_contacts_name, "field 'rlayout_contacts_name'", RelativeLayout.class);
    target.tv_contacts_name = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tv_contacts_name'", TextView.class);
    target.rlayout_contacts_phone = Utils.findRequiredViewAsType(source, R.id.rlayout_contacts_phone, "field 'rlayout_contacts_phone'", RelativeLayout.class);
    target.tv_contacts_phone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'tv_contacts_phone'", TextView.class);
    target.rlayout_sex = Utils.findRequiredViewAsType(source, R.id.rlayout_sex, "field 'rlayout_sex'", RelativeLayout.class);
    target.rlayout_phone_number2 = Utils.findRequiredViewAsType(source, R.id.rlayout_phone_number2, "field 'rlayout_phone_number2'", RelativeLayout.class);
    target.rlayout_phone_number3 = Utils.findRequiredViewAsType(source, R.id.rlayout_phone_number3, "field 'rlayout_phone_number3'", RelativeLayout.class);
    // Only fields marked with @BindView are looked up; the record, family type and house code
    // fields are left alone.
    target.rlayout_name = Utils.findRequiredViewAsType(source, R.id.rlayout_name, "field 'rlayout_name'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second call, after the target has been cleared, fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this object keeps no link to the activity once unbind has
    // run.
    this.target = null;

    // Nulling the fields lets CustomerDetailActivity's label callback see that the views are gone,
    // since it checks tv_customer_lable for null before writing.
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_tel1 = null;
    target.tv_tel2 = null;
    target.tv_tel4 = null;
    target.tv_tel3 = null;
    target.tv_type = null;
    target.tv_num = null;
    target.rl_customer_lable = null;
    target.tv_customer_lable = null;
    target.rlayout_type_number = null;
    target.iv_customer_lable = null;
    target.rlayout_merchant_name = null;
    target.tv_merchant_name = null;
    target.rlayout_user_alias_name = null;
    target.tv_merchant_alias_name = null;
    target.rlayout_contacts_name = null;
    target.tv_contacts_name = null;
    target.rlayout_contacts_phone = null;
    target.tv_contacts_phone = null;
    target.rlayout_sex = null;
    target.rlayout_phone_number2 = null;
    target.rlayout_phone_number3 = null;
    target.rlayout_name = null;
  }
}
