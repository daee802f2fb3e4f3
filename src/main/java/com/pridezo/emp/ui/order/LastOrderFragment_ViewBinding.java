/*
 * Connects LastOrderFragment to the views of its inflated layout, and later disconnects it. The
 * constructor takes the fragment and the root view, looks up each view by resource id with Butter
 * Knife's Utils helpers, and stores the result in the fragment's matching field. Every lookup is
 * required, so a missing id or a view of the wrong class stops binding with an
 * IllegalStateException. unbind reverses the constructor: it clears the fragment reference held
 * here and sets every bound field back to null. It must follow a successful construction and may
 * run only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.customer.safe.HiddenTroubleCustomerView;
import com.pridezo.emp.ui.order.historyorder.widgets.OutsideEnvironmentHistoryView;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.emp.widgets.assembly.LabelView3;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Implements Butter Knife's Unbinder so that whoever creates the binding can hand it back later
 * and have the fragment's view fields released. Its only state is the fragment reference. The
 * constructor fills that reference and unbind empties it, so each instance binds one fragment to
 * one view tree once.
 */
public class LastOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and cleared by unbind. It is non-null between those two calls.
   * Null afterwards marks the binding as already released, which is how unbind detects a repeated
   * call.
   */
  private LastOrderFragment target;

  /**
   * Both arguments are used as given. source must be the root of the tree that contains every id
   * listed below, because each lookup searches only under it. Lookups run top to bottom. If one
   * fails, the exception leaves the constructor, but the fields already assigned above the failing
   * line stay set on the fragment.
   */
  public LastOrderFragment_ViewBinding(LastOrderFragment target, View source) {
    // Stored before any lookup. If a lookup throws, no binder object is ever returned, so nothing
    // can call unbind for this half-finished binding.
    this.target = target;

    // Each call fetches the view by id and checks it against the given class. The quoted
    // description names the fragment field, and Butter Knife puts it into the exception message
    // when the id is absent or the view has another type. When adding a binding, the id, the
    // description, the class and the field's declared type must all agree.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.llOrderQuickModule = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModule, "field 'llOrderQuickModule'", LinearLayout.class);
    // The class token is from the pull-to-refresh library imported above. The layout must declare
    // a view of that class, or a subclass of it, for the type check to pass.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // The resource id lv_relevance_device differs from the field name expandableListView. Renaming
    // either side means editing this line, because the pairing exists only here.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_relevance_device, "field 'expandableListView'", ExpandableListViewForScrollView.class);
    target.lv_normal = Utils.findRequiredViewAsType(source, R.id.lv_normal, "field 'lv_normal'", ListViewForScrollView.class);
    target.lv_old = Utils.findRequiredViewAsType(source, R.id.lv_old, "field 'lv_old'", ListViewForScrollView.class);
    target.lv_new = Utils.findRequiredViewAsType(source, R.id.lv_new, "field 'lv_new'", ListViewForScrollView.class);
    // findRequiredView performs no type check and returns a plain View. The field therefore
    // receives whatever widget carries this id, and only its absence causes a failure.
    target.view_table = Utils.findRequiredView(source, R.id.view_table, "field 'view_table'");
    target.lly_server_category = Utils.findRequiredViewAsType(source, R.id.lly_server_category, "field 'lly_server_category'", LinearLayout.class);
    target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
    target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
    target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.imgUrge = Utils.findRequiredViewAsType(source, R.id.imgUrge, "field 'imgUrge'", ImageView.class);
    target.imgChange = Utils.findRequiredViewAsType(source, R.id.imgChange, "field 'imgChange'", ImageView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.rlayout_time = Utils.findRequiredViewAsType(source, R.id.rlayout_time, "field 'rlayout_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rlayout_long_period_time = Utils.findRequiredViewAsType(source, R.id.rlayout_long_period_time, "field 'rlayout_long_period_time'", RelativeLayout.class);
    target.tv_long_period_time = Utils.findRequiredViewAsType(source, R.id.tv_long_period_time, "field 'tv_long_period_time'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.need_imgPhone = Utils.findRequiredViewAsType(source, R.id.need_imgPhone, "field 'need_imgPhone'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.rll_reason = Utils.findRequiredViewAsType(source, R.id.rll_reason, "field 'rll_reason'", RelativeLayout.class);
    target.tv_channelName = Utils.findRequiredViewAsType(source, R.id.tv_channelName, "field 'tv_channelName'", TextView.class);
    target.tv_registerMobile = Utils.findRequiredViewAsType(source, R.id.tv_registerMobile, "field 'tv_registerMobile'", TextView.class);
    target.registerMobile = Utils.findRequiredViewAsType(source, R.id.registerMobile, "field 'registerMobile'", ImageView.class);
    // RoundImageView is a project widget, so the view declared in the layout under imgHead has to
    // be that class or a subclass of it. A plain ImageView here would fail the type check.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ic_phone = Utils.findRequiredViewAsType(source, R.id.ic_phone, "field 'ic_phone'", ImageView.class);
    target.tv_money_yang = Utils.findRequiredViewAsType(source, R.id.tv_money_yang, "field 'tv_money_yang'", TextView.class);
    target.tv_money_yang_true = Utils.findRequiredViewAsType(source, R.id.tv_money_yang_true, "field 'tv_money_yang_true'", TextView.class);
    target.tv_tiaojiayuanyin = Utils.findRequiredViewAsType(source, R.id.tv_tiaojiayuanyin, "field 'tv_tiaojiayuanyin'", TextView.class);
    target.tv_anquanjiancha = Utils.findRequiredViewAsType(source, R.id.tv_anquanjiancha, "field 'tv_anquanjiancha'", TextView.class);
    target.tv_receivableOriginalTotal = Utils.findRequiredViewAsType(source, R.id.tv_receivableOriginalTotal, "field 'tv_receivableOriginalTotal'", TextView.class);
    // This is also an untyped lookup. vTiaojiayuanyinBottom receives the raw View, whatever its
    // class.
    target.vTiaojiayuanyinBottom = Utils.findRequiredView(source, R.id.vTiaojiayuanyinBottom, "field 'vTiaojiayuanyinBottom'");
    target.tv_right_scenecondition = Utils.findRequiredViewAsType(source, R.id.tv_right_scenecondition, "field 'tv_right_scenecondition'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.rlSignature = Utils.findRequiredViewAsType(source, R.id.rlSignature, "field 'rlSignature'", RelativeLayout.class);
    // Here too the id and the field differ: lv_pay fills the field pay. The type check requires a
    // ListViewForScrollView, the same project list class used for lv_normal, lv_old and lv_new.
    target.pay = Utils.findRequiredViewAsType(source, R.id.lv_pay, "field 'pay'", ListViewForScrollView.class);
    target.tv_shifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tv_shifukuan'", TextView.class);
    target.zhifufangshi = Utils.findRequiredViewAsType(source, R.id.zhifufangshi, "field 'zhifufangshi'", TextView.class);
    target.view_pay = Utils.findRequiredView(source, R.id.view_pay, "field 'view_pay'");
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.btn_update_pay = Utils.findRequiredViewAsType(source, R.id.btn_update_pay, "field 'btn_update_pay'", Button.class);
    target.lly_shifu = Utils.findRequiredViewAsType(source, R.id.lly_shifu, "field 'lly_shifu'", LinearLayout.class);
    target.lly_money = Utils.findRequiredViewAsType(source, R.id.lly_money, "field 'lly_money'", LinearLayout.class);
    target.rly_tiaojiayuanyin = Utils.findRequiredViewAsType(source, R.id.rly_tiaojiayuanyin, "field 'rly_tiaojiayuanyin'", RelativeLayout.class);
    target.lly_pay = Utils.findRequiredViewAsType(source, R.id.lly_pay, "field 'lly_pay'", LinearLayout.class);
    target.lly_pay_three = Utils.findRequiredViewAsType(source, R.id.lly_pay_three, "field 'lly_pay_three'", LinearLayout.class);
    // Both rly_button and rly_update are fetched untyped, as plain Views. Their fields accept any
    // widget class the layout uses for those ids.
    target.rly_button = Utils.findRequiredView(source, R.id.rly_button, "field 'rly_button'");
    target.rly_update = Utils.findRequiredView(source, R.id.rly_update, "field 'rly_update'");
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tvQrCode, "field 'tvQrCode'", TextView.class);
    // IncrementLayout comes from the project's common layout package. The layout's il_cur entry
    // has to inflate to that class for the cast to succeed.
    target.il_cur = Utils.findRequiredViewAsType(source, R.id.il_cur, "field 'il_cur'", IncrementLayout.class);
    target.lly_user_image = Utils.findRequiredViewAsType(source, R.id.lly_user_image, "field 'lly_user_image'", LinearLayout.class);
    target.lly_security_check = Utils.findRequiredViewAsType(source, R.id.lly_security_check, "field 'lly_security_check'", LinearLayout.class);
    target.lly_meter = Utils.findRequiredViewAsType(source, R.id.lly_meter, "field 'lly_meter'", LinearLayout.class);
    target.lly_all = Utils.findRequiredViewAsType(source, R.id.lly_all, "field 'lly_all'", LinearLayout.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", TextView.class);
    target.rll_store = Utils.findRequiredViewAsType(source, R.id.rll_store, "field 'rll_store'", RelativeLayout.class);
    target.tv_store_order = Utils.findRequiredViewAsType(source, R.id.tv_store_order, "field 'tv_store_order'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_gathering = Utils.findRequiredViewAsType(source, R.id.tv_gathering, "field 'tv_gathering'", TextView.class);
    target.rll_business = Utils.findRequiredViewAsType(source, R.id.rll_business, "field 'rll_business'", RelativeLayout.class);
    target.tv_gathering_business = Utils.findRequiredViewAsType(source, R.id.tv_gathering_business, "field 'tv_gathering_business'", TextView.class);
    target.tv_business_order = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tv_business_order'", TextView.class);
    target.lly_businessmen = Utils.findRequiredViewAsType(source, R.id.lly_businessmen, "field 'lly_businessmen'", LinearLayout.class);
    target.tv_businessmen_information = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_information, "field 'tv_businessmen_information'", TextView.class);
    target.tv_businessmen_person = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_person, "field 'tv_businessmen_person'", TextView.class);
    target.tv_businessmen_phone = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_phone, "field 'tv_businessmen_phone'", TextView.class);
    target.businessmen_imgPhone = Utils.findRequiredViewAsType(source, R.id.businessmen_imgPhone, "field 'businessmen_imgPhone'", ImageView.class);
    target.tv_businessmen_adress = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_adress, "field 'tv_businessmen_adress'", TextView.class);
    target.rl_club_crad = Utils.findRequiredViewAsType(source, R.id.rl_club_crad, "field 'rl_club_crad'", RelativeLayout.class);
    target.tv_club_crad_money = Utils.findRequiredViewAsType(source, R.id.tv_club_crad_money, "field 'tv_club_crad_money'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.llRescueOrderInfo = Utils.findRequiredViewAsType(source, R.id.llRescueOrderInfo, "field 'llRescueOrderInfo'", LinearLayout.class);
    target.relat_rectify_status = Utils.findRequiredViewAsType(source, R.id.relat_rectify_status, "field 'relat_rectify_status'", RelativeLayout.class);
    target.tv_rectify_status = Utils.findRequiredViewAsType(source, R.id.tv_rectify_status, "field 'tv_rectify_status'", TextView.class);
    target.relat_danger_grade = Utils.findRequiredViewAsType(source, R.id.relat_danger_grade, "field 'relat_danger_grade'", RelativeLayout.class);
    target.tv_danger_grade = Utils.findRequiredViewAsType(source, R.id.tv_danger_grade, "field 'tv_danger_grade'", TextView.class);
    target.relat_danger_class = Utils.findRequiredViewAsType(source, R.id.relat_danger_class, "field 'relat_danger_class'", RelativeLayout.class);
    target.tv_danger_class = Utils.findRequiredViewAsType(source, R.id.tv_danger_class, "field 'tv_danger_class'", TextView.class);
    // OutsideEnvironmentHistoryView is a project view. Its own construction happens during layout
    // inflation, before this lookup runs, so this line only locates it and checks its type.
    target.view_outside_environment_history = Utils.findRequiredViewAsType(source, R.id.view_outside_environment_history, "field 'view_outside_environment_history'", OutsideEnvironmentHistoryView.class);
    target.include_sale_order_llayout = Utils.findRequiredView(source, R.id.include_sale_order_llayout, "field 'include_sale_order_llayout'");
    target.tv_sale_order_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_title, "field 'tv_sale_order_title'", TextView.class);
    target.include_sale_order_status = Utils.findRequiredViewAsType(source, R.id.include_sale_order_status, "field 'include_sale_order_status'", TextView.class);
    target.tv_order_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_lable, "field 'tv_order_lable'", TextView.class);
    // The id survey_name must refer to a LabelView3 in the layout, even though the name reads like
    // a text field.
    target.survey_name = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'survey_name'", LabelView3.class);
    target.rl_spare_phone = Utils.findRequiredViewAsType(source, R.id.rl_spare_phone, "field 'rl_spare_phone'", RelativeLayout.class);
    target.tv_contact_spare = Utils.findRequiredViewAsType(source, R.id.tv_contact_spare, "field 'tv_contact_spare'", TextView.class);
    target.iv_spare_phone = Utils.findRequiredViewAsType(source, R.id.iv_spare_phone, "field 'iv_spare_phone'", ImageView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.include_layout_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.include_layout_order_merchant_status, "field 'include_layout_order_merchant_status'", LinearLayout.class);
    target.tv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.tv_include_order_merchant_status, "field 'tv_include_order_merchant_status'", TextView.class);
    target.iv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.iv_include_order_merchant_status, "field 'iv_include_order_merchant_status'", ImageView.class);
    target.rlExtensionChannel = Utils.findRequiredView(source, R.id.rlExtensionChannel, "field 'rlExtensionChannel'");
    target.tvExtensionChannel = Utils.findRequiredViewAsType(source, R.id.tvExtensionChannel, "field 'tvExtensionChannel'", TextView.class);
    target.imgWarrantyCard = Utils.findRequiredViewAsType(source, R.id.imgWarrantyCard, "field 'imgWarrantyCard'", ImageView.class);
    target.rl_add_survey_item_1 = Utils.findRequiredViewAsType(source, R.id.rl_add_survey_item_1, "field 'rl_add_survey_item_1'", RelativeLayout.class);
    target.tv_add_survey_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_add_survey_item_1, "field 'tv_add_survey_item_1'", TextView.class);
    // HiddenTroubleCustomerView is checked by class exactly like the framework widgets. Changing
    // the tag in the layout without changing this class token makes binding fail.
    target.hidden_trouble_customer_view = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_customer_view, "field 'hidden_trouble_customer_view'", HiddenTroubleCustomerView.class);
    target.llHidden = Utils.findRequiredViewAsType(source, R.id.llHidden, "field 'llHidden'", LinearLayout.class);
    target.tvTotalPriceDes = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceDes, "field 'tvTotalPriceDes'", TextView.class);
    target.llBasicIndoorInfo = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfo, "field 'llBasicIndoorInfo'", LinearLayout.class);
    target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
    // This is the last required lookup. Once the constructor reaches the end, every field listed
    // above is non-null, because findRequiredView and findRequiredViewAsType never return null.
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
  }

  /**
   * Releases the bindings so that the fragment's fields no longer point into the view tree. It is
   * callable once per binder. A second call throws instead of repeating the work silently.
   */
  @Override
  public void unbind() {
    // Copied into a local so that the instance field can be cleared at once while the field resets
    // below still have a fragment to write to.
    LastOrderFragment target = this.target;
    // The reference is null only after an earlier unbind, because the constructor always sets it.
    // Reaching this line twice therefore means a repeated release, which is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets. Any later call then sees null and throws, and this binder
    // stops holding the fragment.
    this.target = null;

    // The resets cover the same fields as the constructor's assignments, one for one and in the
    // same order. Any binding added to or removed from the constructor needs the matching change
    // here, or a field keeps pointing at the old view after release.
    target.sv = null;
    target.llOrderQuickModule = null;
    target.ptrClassicFrameLayout = null;
    target.expandableListView = null;
    target.lv_normal = null;
    target.lv_old = null;
    target.lv_new = null;
    target.view_table = null;
    target.lly_server_category = null;
    target.llStowAndUnfold = null;
    target.imgStowAndUnfold = null;
    target.tvStowAndUnfold = null;
    target.tv_state = null;
    target.imgUrge = null;
    target.imgChange = null;
    target.order_number = null;
    target.tv_category = null;
    target.rlayout_time = null;
    target.tv_time = null;
    target.rlayout_long_period_time = null;
    target.tv_long_period_time = null;
    target.tv_person = null;
    target.tv_phone = null;
    target.imgPhone = null;
    target.tv_adress = null;
    target.tv_history = null;
    target.tv_need = null;
    target.need_imgPhone = null;
    target.tv_reason = null;
    target.rll_reason = null;
    target.tv_channelName = null;
    target.tv_registerMobile = null;
    target.registerMobile = null;
    target.imgHead = null;
    target.tv_name = null;
    target.ic_phone = null;
    target.tv_money_yang = null;
    target.tv_money_yang_true = null;
    target.tv_tiaojiayuanyin = null;
    target.tv_anquanjiancha = null;
    target.tv_receivableOriginalTotal = null;
    target.vTiaojiayuanyinBottom = null;
    target.tv_right_scenecondition = null;
    target.tv_signature = null;
    target.rlSignature = null;
    target.pay = null;
    target.tv_shifukuan = null;
    target.zhifufangshi = null;
    target.view_pay = null;
    target.btn_right = null;
    target.btn_update_pay = null;
    target.lly_shifu = null;
    target.lly_money = null;
    target.rly_tiaojiayuanyin = null;
    target.lly_pay = null;
    target.lly_pay_three = null;
    target.rly_button = null;
    target.rly_update = null;
    target.tvQrCode = null;
    target.il_cur = null;
    target.lly_user_image = null;
    target.lly_security_check = null;
    target.lly_meter = null;
    target.lly_all = null;
    target.tvInstall = null;
    target.rll_store = null;
    target.tv_store_order = null;
    target.tv_money = null;
    target.tv_gathering = null;
    target.rll_business = null;
    target.tv_gathering_business = null;
    target.tv_business_order = null;
    target.lly_businessmen = null;
    target.tv_businessmen_information = null;
    target.tv_businessmen_person = null;
    target.tv_businessmen_phone = null;
    target.businessmen_imgPhone = null;
    target.tv_businessmen_adress = null;
    target.rl_club_crad = null;
    target.tv_club_crad_money = null;
    target.tvCopy = null;
    target.llRescueOrderInfo = null;
    target.relat_rectify_status = null;
    target.tv_rectify_status = null;
    target.relat_danger_grade = null;
    target.tv_danger_grade = null;
    target.relat_danger_class = null;
    target.tv_danger_class = null;
    target.view_outside_environment_history = null;
    target.include_sale_order_llayout = null;
    target.tv_sale_order_title = null;
    target.include_sale_order_status = null;
    target.tv_order_lable = null;
    target.survey_name = null;
    target.rl_spare_phone = null;
    target.tv_contact_spare = null;
    target.iv_spare_phone = null;
    target.btn_pay = null;
    target.include_layout_order_merchant_status = null;
    target.tv_include_order_merchant_status = null;
    target.iv_include_order_merchant_status = null;
    target.rlExtensionChannel = null;
    target.tvExtensionChannel = null;
    target.imgWarrantyCard = null;
    target.rl_add_survey_item_1 = null;
    target.tv_add_survey_item_1 = null;
    target.hidden_trouble_customer_view = null;
    target.llHidden = null;
    target.tvTotalPriceDes = null;
    target.llBasicIndoorInfo = null;
    target.rl_pay_status = null;
    // Once this last reset runs, every bound field on the fragment reads null. The fragment can
    // only use its views again after a new binder is constructed over a fresh view tree.
    target.tv_pay_status = null;
  }
}
