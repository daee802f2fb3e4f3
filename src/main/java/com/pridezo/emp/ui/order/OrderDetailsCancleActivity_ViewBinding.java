/*
 * Connects an order-details activity to the widgets in its inflated layout, and later disconnects
 * them. The constructor looks up each widget by its resource id in a source view, checks its type,
 * and stores it in a field of the target activity. unbind() reverses this by setting every one of
 * those fields to null and dropping the stored activity reference. The same ids and fields appear
 * in both places, so a widget added to one list must also be added to the other. unbind() is meant
 * to be called once, after the constructor has finished.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.widgets.assembly.LabelView3;

/**
 * Implements the ButterKnife Unbinder contract, so whoever created this binding can release the
 * views through the Unbinder interface without knowing the activity type.
 */
public class OrderDetailsCancleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It stays non-null from construction until
   * unbind(), and unbind() uses that null state to reject a second call.
   */
  private OrderDetailsCancleActivity target;

  /**
   * Convenience entry for an activity whose content view is already set. It searches the whole
   * window, so it must run after setContentView, or the lookups below will fail.
   */
  public OrderDetailsCancleActivity_ViewBinding(OrderDetailsCancleActivity target) {
    // The decor view is the root of the window's view tree. Any id placed there by the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual work. source can be any view that contains the layout, so the same binding
   * also works against a view other than the window root.
   */
  public OrderDetailsCancleActivity_ViewBinding(OrderDetailsCancleActivity target, View source) {
    // Stored before any lookup, so the reference is in place even though the lookups that follow
    // may throw partway through.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error. Lookups run top to bottom, so a failure
    // at one line leaves every earlier field already assigned and every later one still unset.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.imgUrge = Utils.findRequiredViewAsType(source, R.id.imgUrge, "field 'imgUrge'", ImageView.class);
    target.imgChange = Utils.findRequiredViewAsType(source, R.id.imgChange, "field 'imgChange'", ImageView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.tvExpectServiceTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tvExpectServiceTimeConsuming, "field 'tvExpectServiceTimeConsuming'", TextView.class);
    // Several RelativeLayout and LinearLayout fields are container rows, bound separately from the
    // TextViews inside them so the activity can handle a whole row apart from its text.
    target.rlExtensionChannel = Utils.findRequiredViewAsType(source, R.id.rlExtensionChannel, "field 'rlExtensionChannel'", RelativeLayout.class);
    target.tvExtensionChannel = Utils.findRequiredViewAsType(source, R.id.tvExtensionChannel, "field 'tvExtensionChannel'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.rlayout_time = Utils.findRequiredViewAsType(source, R.id.rlayout_time, "field 'rlayout_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rlayout_time_long = Utils.findRequiredViewAsType(source, R.id.rlayout_time_long, "field 'rlayout_time_long'", RelativeLayout.class);
    target.tv_time_long = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'tv_time_long'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_registerMobile = Utils.findRequiredViewAsType(source, R.id.tv_registerMobile, "field 'tv_registerMobile'", TextView.class);
    target.iv_registerMobile = Utils.findRequiredViewAsType(source, R.id.iv_registerMobile, "field 'iv_registerMobile'", ImageView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.rll_reason = Utils.findRequiredViewAsType(source, R.id.rll_reason, "field 'rll_reason'", RelativeLayout.class);
    target.tv_cancle_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancle_reason, "field 'tv_cancle_reason'", TextView.class);
    target.tv_cancle_time = Utils.findRequiredViewAsType(source, R.id.tv_cancle_time, "field 'tv_cancle_time'", TextView.class);
    // IncrementLayout is a project-specific view class. The type check accepts the view only if
    // the inflated instance is an IncrementLayout or a subclass of it.
    target.il_cur = Utils.findRequiredViewAsType(source, R.id.il_cur, "field 'il_cur'", IncrementLayout.class);
    target.lly_user_image = Utils.findRequiredViewAsType(source, R.id.lly_user_image, "field 'lly_user_image'", LinearLayout.class);
    target.rll_store = Utils.findRequiredViewAsType(source, R.id.rll_store, "field 'rll_store'", RelativeLayout.class);
    target.tv_store_order = Utils.findRequiredViewAsType(source, R.id.tv_store_order, "field 'tv_store_order'", TextView.class);
    target.img_shopIcon = Utils.findRequiredViewAsType(source, R.id.img_shopIcon, "field 'img_shopIcon'", ImageView.class);
    target.rll_business = Utils.findRequiredViewAsType(source, R.id.rll_business, "field 'rll_business'", RelativeLayout.class);
    target.tv_business_order = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tv_business_order'", TextView.class);
    target.lly_businessmen = Utils.findRequiredViewAsType(source, R.id.lly_businessmen, "field 'lly_businessmen'", LinearLayout.class);
    target.tv_businessmen_information = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_information, "field 'tv_businessmen_information'", TextView.class);
    target.tv_businessmen_person = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_person, "field 'tv_businessmen_person'", TextView.class);
    target.tv_businessmen_phone = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_phone, "field 'tv_businessmen_phone'", TextView.class);
    target.businessmen_imgPhone = Utils.findRequiredViewAsType(source, R.id.businessmen_imgPhone, "field 'businessmen_imgPhone'", ImageView.class);
    target.tv_businessmen_adress = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_adress, "field 'tv_businessmen_adress'", TextView.class);
    target.relat_order_no = Utils.findRequiredViewAsType(source, R.id.relat_order_no, "field 'relat_order_no'", RelativeLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
    target.imgWarrantyCard = Utils.findRequiredViewAsType(source, R.id.imgWarrantyCard, "field 'imgWarrantyCard'", ImageView.class);
    target.tv_order_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_lable, "field 'tv_order_lable'", TextView.class);
    target.include_sale_order_llayout = Utils.findRequiredViewAsType(source, R.id.include_sale_order_llayout, "field 'include_sale_order_llayout'", LinearLayout.class);
    // The only lookup here without a class argument. It returns a plain View, so the field it
    // fills must be declared as View or a supertype of it, and no cast check is made.
    target.include_sale_order_llayout_line = Utils.findRequiredView(source, R.id.include_sale_order_llayout_line, "field 'include_sale_order_llayout_line'");
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.include_sale_order_status = Utils.findRequiredViewAsType(source, R.id.include_sale_order_status, "field 'include_sale_order_status'", TextView.class);
    target.tv_sale_order_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_title, "field 'tv_sale_order_title'", TextView.class);
    target.llStowedPart = Utils.findRequiredViewAsType(source, R.id.llStowedPart, "field 'llStowedPart'", LinearLayout.class);
    target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
    target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
    target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
    // Another IncrementLayout, bound the same way as il_cur. Its id must also exist in the layout,
    // or construction stops at this line.
    target.ilayout_no_install_device_img = Utils.findRequiredViewAsType(source, R.id.ilayout_no_install_device_img, "field 'ilayout_no_install_device_img'", IncrementLayout.class);
    target.rly_cancle_image = Utils.findRequiredViewAsType(source, R.id.rly_cancle_image, "field 'rly_cancle_image'", RelativeLayout.class);
    // LabelView3 comes from the project's widgets package and is type-checked like the platform
    // widgets.
    target.survey_name = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'survey_name'", LabelView3.class);
    target.rl_add_survey_item_1 = Utils.findRequiredViewAsType(source, R.id.rl_add_survey_item_1, "field 'rl_add_survey_item_1'", RelativeLayout.class);
    target.rl_spare_phone = Utils.findRequiredViewAsType(source, R.id.rl_spare_phone, "field 'rl_spare_phone'", RelativeLayout.class);
    target.tv_contact_spare = Utils.findRequiredViewAsType(source, R.id.tv_contact_spare, "field 'tv_contact_spare'", TextView.class);
    target.iv_spare_phone = Utils.findRequiredViewAsType(source, R.id.iv_spare_phone, "field 'iv_spare_phone'", ImageView.class);
    target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
    // Last required lookup. If R.id.tv_pay_status were missing from the layout, the error would
    // name "field 'tv_pay_status'", and all sixty-odd fields above it would already hold views.
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
  }

  /**
   * Normally called when the activity's views are being torn down. After this call the activity
   * must not touch any of these fields, because each one reads null.
   */
  @Override
  public void unbind() {
    // Copied into a local first so the instance field can be cleared right away, while the fields
    // are still reached through the local.
    OrderDetailsCancleActivity target = this.target;
    // Guards against a second unbind(), or one made on a binding already cleared, by throwing
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity once
    // the method returns.
    this.target = null;

    // Nulling the fields in the same order as they were bound makes it easy to check the two lists
    // against each other. Each field bound above needs a matching line here, or that view stays
    // referenced from the activity.
    target.scrollView = null;
    target.imgPhone = null;
    target.tv_state = null;
    target.imgUrge = null;
    target.imgChange = null;
    target.order_number = null;
    target.tvChannelName = null;
    target.tvExpectServiceTimeConsuming = null;
    target.rlExtensionChannel = null;
    target.tvExtensionChannel = null;
    target.tv_category = null;
    target.rlayout_time = null;
    target.tv_time = null;
    target.rlayout_time_long = null;
    target.tv_time_long = null;
    target.tv_person = null;
    target.tv_phone = null;
    target.tv_registerMobile = null;
    target.iv_registerMobile = null;
    target.tv_adress = null;
    target.tv_history = null;
    target.tv_need = null;
    target.tv_reason = null;
    target.rll_reason = null;
    target.tv_cancle_reason = null;
    target.tv_cancle_time = null;
    target.il_cur = null;
    target.lly_user_image = null;
    target.rll_store = null;
    target.tv_store_order = null;
    target.img_shopIcon = null;
    target.rll_business = null;
    target.tv_business_order = null;
    target.lly_businessmen = null;
    target.tv_businessmen_information = null;
    target.tv_businessmen_person = null;
    target.tv_businessmen_phone = null;
    target.businessmen_imgPhone = null;
    target.tv_businessmen_adress = null;
    target.relat_order_no = null;
    target.tvCopy = null;
    target.imgbtnRight = null;
    target.imgWarrantyCard = null;
    target.tv_order_lable = null;
    target.include_sale_order_llayout = null;
    target.include_sale_order_llayout_line = null;
    target.ll_cancel = null;
    target.include_sale_order_status = null;
    target.tv_sale_order_title = null;
    target.llStowedPart = null;
    target.llStowAndUnfold = null;
    target.imgStowAndUnfold = null;
    target.tvStowAndUnfold = null;
    target.ilayout_no_install_device_img = null;
    target.rly_cancle_image = null;
    target.survey_name = null;
    target.rl_add_survey_item_1 = null;
    target.rl_spare_phone = null;
    target.tv_contact_spare = null;
    target.iv_spare_phone = null;
    target.rl_pay_status = null;
    // Final clear. After this line neither the binding nor the activity's bound fields refer to
    // any view found by the constructor.
    target.tv_pay_status = null;
  }
}
