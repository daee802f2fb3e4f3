/*
 * Connects an OrderDetailsInServiceCompleteMaintainFragment to its inflated layout. The
 * constructor finds each required view under the given root by resource ID, casts it to the type
 * of the matching fragment field and stores it there. For clickable views it also installs a
 * debouncing listener that forwards the click to the fragment's onOperate, onClick or onSubmit
 * method. It keeps those views in this object's own fields so that unbind can later detach exactly
 * those listeners. The expected order is to construct once against a view tree and call unbind
 * once when those views go away; a missing or mistyped view makes construction throw.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.StrongLinearLayout;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderLinkageBoxView;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.widgets.ListViewForScrollView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release every
 * binding through its single unbind method. Apart from that method, the constructor is the only
 * public member.
 */
public class OrderDetailsInServiceCompleteMaintainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills. It is non-null from construction until unbind,
   * which sets it to null so that a second unbind call is detected and rejected instead of
   * clearing the fields twice.
   */
  private OrderDetailsInServiceCompleteMaintainFragment target;

  /**
   * Each field from here down holds one view that got a click listener in the constructor, whether
   * or not the fragment also keeps that view in a field of its own. unbind uses these fields to
   * call setOnClickListener(null) on exactly these views. For the seven views bound only for
   * clicks, such as tv_reading_table, this is the only reference left to detach them from.
   */
  private View tvAddServiceItem1View;
  private View llBeforeSceneServiceView;
  private View llSceneServiceView;
  private View tvSelectPayTypeView;
  private View includeOrderReductionView;
  private View btnCommitOrderView;
  private View rlTableInfoView;
  private View rllStoreView;
  private View rlRegistrationTelephoneView;
  private View tvAddRegistrationTelephoneView;
  private View rllBusinessView;
  private View ivBusinessView;
  private View tvUseView;
  private View llyClubCradView;
  private View tvGotoBuyView;
  private View rlInsureView;
  private View rlConnectionView;
  private View rlAddSurveyItem1View;
  private View tvSecurityCheckNewView;
  private View tvSecurityCheckNewFinishView;
  private View tvReplaccementStateView;
  private View tvReplaccementSelecteView;
  private View tvInstallMeterStateView;
  private View tvInstallMeterSelecteView;
  private View layoutMainRiserView;
  private View rlSubstitutionCheckView;
  private View rlSalvageDangerView;
  private View rlDangerLevelView;
  private View rlDangerSortView;
  private View rlAudioView;
  private View includeSaleOrderLlayoutView;
  private View clayoutOrderPessurizeDetectionView;
  private View clayoutOrderMainPipeView;
  private View tvIncludeOrderMerchantStatusView;
  private View clayoutOrderSafeValveView;
  private View rlAlertReasonView;
  private View clayoutOrderSporadicBusinessView;
  private View clayoutOrderSporadicBusinessCompleteStateView;
  private View rlRiserReasonView;
  private View clayoutOrderAiRiserValveView;
  private View includeOrderAfterSaleServiceView;
  private View rlCustomerSignView;
  private View tvReadingTableView;
  private View tvSceneConditionCheckView;
  private View tvSecurityCheckView;
  private View tvSceneConditionView;
  private View rlMaintainCustomerInfoView;
  private View rlChannelView;
  private View includeOrderReductionHelpIvView;

  /**
   * target is declared final, which lets the anonymous listeners below capture it; source is the
   * root of the fragment's layout, and every lookup searches under it. Lookups run in the order
   * written, and any one of them can throw IllegalStateException. If one throws, the constructor
   * never returns and no binder exists to unbind. The fields and listeners set up before the
   * failure stay on the fragment and its views.
   */
  public OrderDetailsInServiceCompleteMaintainFragment_ViewBinding(final OrderDetailsInServiceCompleteMaintainFragment target, View source) {
    this.target = target;

    // A scratch reference reused for each view that needs several steps. The same object is cast
    // for the fragment field, stored in a holder field for unbind and given its listener.
    View view;
    // findRequiredViewAsType is a lookup followed by a cast. It fails with IllegalStateException
    // when the ID is absent under source, or when the view found is not of the requested class.
    // The quoted description becomes part of that exception message, which is how a failure names
    // the fragment field at fault.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.ll_service_item_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_service_item_wrapper, "field 'll_service_item_wrapper'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.ivServiceItemInfo = Utils.findRequiredViewAsType(source, R.id.ivServiceItemInfo, "field 'ivServiceItemInfo'", ImageView.class);
    // Clickable views are bound in two steps instead of one. The description given to
    // findRequiredView names both the field and the handler method, so a missing view reports
    // both. castView then names only the field if the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_add_service_item_1, "field 'tv_add_service_item_1' and method 'onOperate'");
    target.tv_add_service_item_1 = Utils.castView(view, R.id.tv_add_service_item_1, "field 'tv_add_service_item_1'", TextView.class);
    // Stored here instead of being read back from the fragment later, because unbind sets the
    // fragment's fields to null before it detaches the listeners.
    tvAddServiceItem1View = view;
    // DebouncingOnClickListener calls doClick only while a static enabled flag is set. A click
    // clears the flag and posts a task that sets it again on the main thread. The flag is shared
    // by every such listener in the process. So if tv_add_service_item_1 and btn_commit_order are
    // both tapped before that task runs, only the first tap reaches the fragment and the second is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view itself. onOperate serves many of the views below,
        // and this argument is the only data the call passes to tell those sources apart.
        target.onOperate(p0);
      }
    });
    // Plain lookups like this one attach no listener. The fragment gets the view, but clicks on it
    // are not routed through this binder.
    target.ll_pay_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_pay_wrapper, "field 'll_pay_wrapper'", LinearLayout.class);
    target.ll_add_table_info_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_add_table_info_wrapper, "field 'll_add_table_info_wrapper'", LinearLayout.class);
    // ll_table_wrapper, and ll_check_save further down, are requested as the app's
    // StrongLinearLayout. The layout must therefore place that class or a subclass at these IDs; a
    // plain LinearLayout there fails the cast and stops the binding.
    target.ll_table_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_table_wrapper, "field 'll_table_wrapper'", StrongLinearLayout.class);
    target.llKeyPosition = Utils.findRequiredViewAsType(source, R.id.llKeyPosition, "field 'llKeyPosition'", LinearLayout.class);
    target.ll_before_scene_condition_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_before_scene_condition_wrapper, "field 'll_before_scene_condition_wrapper'", LinearLayout.class);
    target.ll_scene_condition_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_scene_condition_wrapper, "field 'll_scene_condition_wrapper'", LinearLayout.class);
    // ll_before_scene_service and ll_scene_service are clickable as whole containers, and both
    // route to onOperate. The condition wrappers bound just above them get no listener.
    view = Utils.findRequiredView(source, R.id.ll_before_scene_service, "field 'll_before_scene_service' and method 'onOperate'");
    target.ll_before_scene_service = Utils.castView(view, R.id.ll_before_scene_service, "field 'll_before_scene_service'", LinearLayout.class);
    llBeforeSceneServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_service, "field 'll_scene_service' and method 'onOperate'");
    target.ll_scene_service = Utils.castView(view, R.id.ll_scene_service, "field 'll_scene_service'", LinearLayout.class);
    llSceneServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    // tv_select_pay_type is the first view routed to onClick instead of onOperate. The handler a
    // view uses is fixed here. Moving a view to the other handler means changing both the listener
    // body and the description string, so that error messages stay accurate.
    view = Utils.findRequiredView(source, R.id.tv_select_pay_type, "field 'tv_select_pay_type' and method 'onClick'");
    target.tv_select_pay_type = Utils.castView(view, R.id.tv_select_pay_type, "field 'tv_select_pay_type'", TextView.class);
    tvSelectPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStarSign = Utils.findRequiredViewAsType(source, R.id.tvStarSign, "field 'tvStarSign'", TextView.class);
    // view_customer_sign is fetched without a cast, which compiles only because the fragment field
    // is typed as View or a supertype of it. The same holds for v_store, v_business, v_club_crad,
    // order_detail_meter, v_install_meter_divider, v_main_riser and include_order_reduction.
    target.view_customer_sign = Utils.findRequiredView(source, R.id.view_customer_sign, "field 'view_customer_sign'");
    target.ll_check_save = Utils.findRequiredViewAsType(source, R.id.ll_check_save, "field 'll_check_save'", StrongLinearLayout.class);
    // include_order_reduction gets a listener but skips castView. Any view class at this ID is
    // accepted, and only its presence is checked.
    view = Utils.findRequiredView(source, R.id.include_order_reduction, "field 'include_order_reduction' and method 'onClick'");
    target.include_order_reduction = view;
    includeOrderReductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.include_order_reduction_content_tv = Utils.findRequiredViewAsType(source, R.id.include_order_reduction_content_tv, "field 'include_order_reduction_content_tv'", TextView.class);
    // btn_commit_order is the only view wired to onSubmit; every other listener goes to onOperate
    // or onClick. The shared debounce also covers this button. A double tap whose second touch
    // arrives before the re-enable task runs therefore produces one onSubmit call, not two.
    view = Utils.findRequiredView(source, R.id.btn_commit_order, "field 'btn_commit_order' and method 'onSubmit'");
    target.btn_commit_order = Utils.castView(view, R.id.btn_commit_order, "field 'btn_commit_order'", Button.class);
    btnCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // The price and settlement views that follow carry no listener from this binder. A missing ID
    // among them throws here, at bind time, rather than when the fragment first uses the field.
    target.rl_pay_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_pay_wrapper, "field 'rl_pay_wrapper'", RelativeLayout.class);
    target.ll_settle_account_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_settle_account_wrapper, "field 'll_settle_account_wrapper'", LinearLayout.class);
    target.tv_receivable_price = Utils.findRequiredViewAsType(source, R.id.tv_receivable_price, "field 'tv_receivable_price'", TextView.class);
    target.tv_real_receive_price = Utils.findRequiredViewAsType(source, R.id.tv_real_receive_price, "field 'tv_real_receive_price'", TextView.class);
    target.lly_home_fee = Utils.findRequiredViewAsType(source, R.id.lly_home_fee, "field 'lly_home_fee'", LinearLayout.class);
    target.tv_home_fee = Utils.findRequiredViewAsType(source, R.id.tv_home_fee, "field 'tv_home_fee'", TextView.class);
    target.llOrderQuickModuleInService = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModuleInService, "field 'llOrderQuickModuleInService'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // rl_table_info is clickable as a whole row and goes to onOperate, like the service containers
    // above.
    view = Utils.findRequiredView(source, R.id.rl_table_info, "field 'rl_table_info' and method 'onOperate'");
    target.rl_table_info = Utils.castView(view, R.id.rl_table_info, "field 'rl_table_info'", RelativeLayout.class);
    rlTableInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    // fl_details_container is requested only as ViewGroup, so any container class in the layout
    // passes the cast.
    target.fl_details_container = Utils.findRequiredViewAsType(source, R.id.fl_details_container, "field 'fl_details_container'", ViewGroup.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    target.v_store = Utils.findRequiredView(source, R.id.v_store, "field 'v_store'");
    // rll_store is the clickable row that follows the plain v_store view, and it goes to
    // onOperate. The store text fields bound after it get no listener.
    view = Utils.findRequiredView(source, R.id.rll_store, "field 'rll_store' and method 'onOperate'");
    target.rll_store = Utils.castView(view, R.id.rll_store, "field 'rll_store'", RelativeLayout.class);
    rllStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_store_order = Utils.findRequiredViewAsType(source, R.id.tv_store_order, "field 'tv_store_order'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_gathering = Utils.findRequiredViewAsType(source, R.id.tv_gathering, "field 'tv_gathering'", TextView.class);
    // The registration-telephone row and its add text both go to onClick. Taps on either one end
    // in the same handler and are told apart only by the view passed in. tv_telephone and the
    // arrow image bound after them are lookups only.
    view = Utils.findRequiredView(source, R.id.rl_registration_telephone, "field 'rl_registration_telephone' and method 'onClick'");
    target.rl_registration_telephone = Utils.castView(view, R.id.rl_registration_telephone, "field 'rl_registration_telephone'", RelativeLayout.class);
    rlRegistrationTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_registration_telephone, "field 'tv_add_registration_telephone' and method 'onClick'");
    target.tv_add_registration_telephone = Utils.castView(view, R.id.tv_add_registration_telephone, "field 'tv_add_registration_telephone'", TextView.class);
    tvAddRegistrationTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.iv_right_registration_telephone = Utils.findRequiredViewAsType(source, R.id.iv_right_registration_telephone, "field 'iv_right_registration_telephone'", ImageView.class);
    target.v_business = Utils.findRequiredView(source, R.id.v_business, "field 'v_business'");
    // rll_business and iv_business are bound next to each other but route to different handlers:
    // the row goes to onOperate and the image goes to onClick.
    view = Utils.findRequiredView(source, R.id.rll_business, "field 'rll_business' and method 'onOperate'");
    target.rll_business = Utils.castView(view, R.id.rll_business, "field 'rll_business'", RelativeLayout.class);
    rllBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business, "field 'iv_business' and method 'onClick'");
    target.iv_business = Utils.castView(view, R.id.iv_business, "field 'iv_business'", ImageView.class);
    ivBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gathering_business = Utils.findRequiredViewAsType(source, R.id.tv_gathering_business, "field 'tv_gathering_business'", TextView.class);
    target.tv_business_order = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tv_business_order'", TextView.class);
    target.iv_safe_warn_no = Utils.findRequiredViewAsType(source, R.id.iv_safe_warn_no, "field 'iv_safe_warn_no'", ImageView.class);
    // lv_mainLocation must be a ListViewForScrollView at this ID. The cast rejects any view that
    // is not an instance of that class.
    target.lv_mainLocation = Utils.findRequiredViewAsType(source, R.id.lv_mainLocation, "field 'lv_mainLocation'", ListViewForScrollView.class);
    target.v_club_crad = Utils.findRequiredView(source, R.id.v_club_crad, "field 'v_club_crad'");
    target.rl_club_crad = Utils.findRequiredViewAsType(source, R.id.rl_club_crad, "field 'rl_club_crad'", RelativeLayout.class);
    // tv_use and lly_club_crad both route to onOperate. rl_club_crad, looked up just before them,
    // has no listener of its own.
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tv_use' and method 'onOperate'");
    target.tv_use = Utils.castView(view, R.id.tv_use, "field 'tv_use'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_club_crad, "field 'lly_club_crad' and method 'onOperate'");
    target.lly_club_crad = Utils.castView(view, R.id.lly_club_crad, "field 'lly_club_crad'", LinearLayout.class);
    llyClubCradView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_club_crad_money = Utils.findRequiredViewAsType(source, R.id.tv_club_crad_money, "field 'tv_club_crad_money'", TextView.class);
    // tvGotoBuy and rl_insure both go to onClick. tv_arrears_icon between rl_insure and
    // rl_connection is a lookup only.
    view = Utils.findRequiredView(source, R.id.tvGotoBuy, "field 'tvGotoBuy' and method 'onClick'");
    target.tvGotoBuy = Utils.castView(view, R.id.tvGotoBuy, "field 'tvGotoBuy'", TextView.class);
    tvGotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_insure, "field 'rl_insure' and method 'onClick'");
    target.rl_insure = Utils.castView(view, R.id.rl_insure, "field 'rl_insure'", RelativeLayout.class);
    rlInsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_arrears_icon = Utils.findRequiredViewAsType(source, R.id.tv_arrears_icon, "field 'tv_arrears_icon'", TextView.class);
    // rl_connection and rl_add_survey_item_1 route to onOperate. tv_add_survey_item_1, which is
    // bound right after the survey row, gets no listener.
    view = Utils.findRequiredView(source, R.id.rl_connection, "field 'rl_connection' and method 'onOperate'");
    target.rl_connection = Utils.castView(view, R.id.rl_connection, "field 'rl_connection'", RelativeLayout.class);
    rlConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_survey_item_1, "field 'rl_add_survey_item_1' and method 'onOperate'");
    target.rl_add_survey_item_1 = Utils.castView(view, R.id.rl_add_survey_item_1, "field 'rl_add_survey_item_1'", RelativeLayout.class);
    rlAddSurveyItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_add_survey_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_add_survey_item_1, "field 'tv_add_survey_item_1'", TextView.class);
    target.ll_alarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'll_alarm'", LinearLayout.class);
    target.order_detail_meter = Utils.findRequiredView(source, R.id.order_detail_meter, "field 'order_detail_meter'");
    // tv_security_check_new and tv_security_check_new_finish both go to onOperate. The sign and
    // time text views bound between them are lookups only.
    view = Utils.findRequiredView(source, R.id.tv_security_check_new, "field 'tv_security_check_new' and method 'onOperate'");
    target.tv_security_check_new = Utils.castView(view, R.id.tv_security_check_new, "field 'tv_security_check_new'", TextView.class);
    tvSecurityCheckNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_security_check_new_sign = Utils.findRequiredViewAsType(source, R.id.tv_security_check_new_sign, "field 'tv_security_check_new_sign'", TextView.class);
    target.tv_safe_check_new_time = Utils.findRequiredViewAsType(source, R.id.tv_safe_check_new_time, "field 'tv_safe_check_new_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_security_check_new_finish, "field 'tv_security_check_new_finish' and method 'onOperate'");
    target.tv_security_check_new_finish = Utils.castView(view, R.id.tv_security_check_new_finish, "field 'tv_security_check_new_finish'", TextView.class);
    tvSecurityCheckNewFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    // The layout_replacement and layout_install_meter_date sections share one pattern: the
    // container is looked up without a listener, and its _state and _selecte views each route to
    // onClick. layout_main_riser reverses this. The container itself goes to onClick, while
    // tv_main_riser and tv_main_riser_selecte get no listener.
    target.layout_replacement = Utils.findRequiredViewAsType(source, R.id.layout_replacement, "field 'layout_replacement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_replaccement_state, "field 'tv_replaccement_state' and method 'onClick'");
    target.tv_replaccement_state = Utils.castView(view, R.id.tv_replaccement_state, "field 'tv_replaccement_state'", TextView.class);
    tvReplaccementStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replaccement_selecte, "field 'tv_replaccement_selecte' and method 'onClick'");
    target.tv_replaccement_selecte = Utils.castView(view, R.id.tv_replaccement_selecte, "field 'tv_replaccement_selecte'", TextView.class);
    tvReplaccementSelecteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_install_meter_date = Utils.findRequiredViewAsType(source, R.id.layout_install_meter_date, "field 'layout_install_meter_date'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_install_meter_state, "field 'tv_install_meter_state' and method 'onClick'");
    target.tv_install_meter_state = Utils.castView(view, R.id.tv_install_meter_state, "field 'tv_install_meter_state'", TextView.class);
    tvInstallMeterStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install_meter_selecte, "field 'tv_install_meter_selecte' and method 'onClick'");
    target.tv_install_meter_selecte = Utils.castView(view, R.id.tv_install_meter_selecte, "field 'tv_install_meter_selecte'", TextView.class);
    tvInstallMeterSelecteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_install_meter_divider = Utils.findRequiredView(source, R.id.v_install_meter_divider, "field 'v_install_meter_divider'");
    target.v_main_riser = Utils.findRequiredView(source, R.id.v_main_riser, "field 'v_main_riser'");
    view = Utils.findRequiredView(source, R.id.layout_main_riser, "field 'layout_main_riser' and method 'onClick'");
    target.layout_main_riser = Utils.castView(view, R.id.layout_main_riser, "field 'layout_main_riser'", LinearLayout.class);
    layoutMainRiserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_main_riser = Utils.findRequiredViewAsType(source, R.id.tv_main_riser, "field 'tv_main_riser'", TextView.class);
    target.tv_main_riser_selecte = Utils.findRequiredViewAsType(source, R.id.tv_main_riser_selecte, "field 'tv_main_riser_selecte'", TextView.class);
    // rl_substitution_check routes to onClick. It is the last clickable view before the
    // HiddenDangerNewView pair.
    view = Utils.findRequiredView(source, R.id.rl_substitution_check, "field 'rl_substitution_check' and method 'onClick'");
    target.rl_substitution_check = Utils.castView(view, R.id.rl_substitution_check, "field 'rl_substitution_check'", RelativeLayout.class);
    rlSubstitutionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two HiddenDangerNewView instances are bound from separate IDs. Both IDs must resolve to that
    // class, or binding fails at the second lookup even if the first succeeded.
    target.hidden_danger_new_view = Utils.findRequiredViewAsType(source, R.id.hidden_danger_new_view, "field 'hidden_danger_new_view'", HiddenDangerNewView.class);
    target.hidden_danger_new_view_default = Utils.findRequiredViewAsType(source, R.id.hidden_danger_new_view_default, "field 'hidden_danger_new_view_default'", HiddenDangerNewView.class);
    target.rl_maintain_customer_info_lable = Utils.findRequiredViewAsType(source, R.id.rl_maintain_customer_info_lable, "field 'rl_maintain_customer_info_lable'", ImageView.class);
    target.order_head_hint_view = Utils.findRequiredViewAsType(source, R.id.order_head_hint_view, "field 'order_head_hint_view'", OrderHeadHintView.class);
    target.llRescueOrderInfo = Utils.findRequiredViewAsType(source, R.id.llRescueOrderInfo, "field 'llRescueOrderInfo'", LinearLayout.class);
    // The rl_salvage_danger, rl_danger_level and rl_danger_sort rows share one shape. Each is a
    // clickable RelativeLayout routed to onOperate, followed by two text views, one ending in
    // _state and one in _selecte, which receive no listener.
    view = Utils.findRequiredView(source, R.id.rl_salvage_danger, "field 'rl_salvage_danger' and method 'onOperate'");
    target.rl_salvage_danger = Utils.castView(view, R.id.rl_salvage_danger, "field 'rl_salvage_danger'", RelativeLayout.class);
    rlSalvageDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_salvage_danger_state = Utils.findRequiredViewAsType(source, R.id.tv_salvage_danger_state, "field 'tv_salvage_danger_state'", TextView.class);
    target.tv_salvage_danger_selecte = Utils.findRequiredViewAsType(source, R.id.tv_salvage_danger_selecte, "field 'tv_salvage_danger_selecte'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danger_level, "field 'rl_danger_level' and method 'onOperate'");
    target.rl_danger_level = Utils.castView(view, R.id.rl_danger_level, "field 'rl_danger_level'", RelativeLayout.class);
    rlDangerLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_danger_level_state = Utils.findRequiredViewAsType(source, R.id.tv_danger_level_state, "field 'tv_danger_level_state'", TextView.class);
    target.tv_danger_level_selecte = Utils.findRequiredViewAsType(source, R.id.tv_danger_level_selecte, "field 'tv_danger_level_selecte'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danger_sort, "field 'rl_danger_sort' and method 'onOperate'");
    target.rl_danger_sort = Utils.castView(view, R.id.rl_danger_sort, "field 'rl_danger_sort'", RelativeLayout.class);
    rlDangerSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_danger_sort_state = Utils.findRequiredViewAsType(source, R.id.tv_danger_sort_state, "field 'tv_danger_sort_state'", TextView.class);
    target.tv_danger_sort_selecte = Utils.findRequiredViewAsType(source, R.id.tv_danger_sort_selecte, "field 'tv_danger_sort_selecte'", TextView.class);
    // rl_audio routes to onOperate. tv_audio_add, tv_audio_complete and iv_right_audio are plain
    // lookups.
    view = Utils.findRequiredView(source, R.id.rl_audio, "field 'rl_audio' and method 'onOperate'");
    target.rl_audio = Utils.castView(view, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
    rlAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_audio_add = Utils.findRequiredViewAsType(source, R.id.tv_audio_add, "field 'tv_audio_add'", TextView.class);
    target.tv_audio_complete = Utils.findRequiredViewAsType(source, R.id.tv_audio_complete, "field 'tv_audio_complete'", TextView.class);
    target.iv_right_audio = Utils.findRequiredViewAsType(source, R.id.iv_right_audio, "field 'iv_right_audio'", ImageView.class);
    // include_sale_order_llayout is clickable as a whole and goes to onOperate. Its title and hint
    // text views are lookups only.
    view = Utils.findRequiredView(source, R.id.include_sale_order_llayout, "field 'include_sale_order_llayout' and method 'onOperate'");
    target.include_sale_order_llayout = Utils.castView(view, R.id.include_sale_order_llayout, "field 'include_sale_order_llayout'", LinearLayout.class);
    includeSaleOrderLlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_sale_order_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_title, "field 'tv_sale_order_title'", TextView.class);
    target.include_sale_order_hint = Utils.findRequiredViewAsType(source, R.id.include_sale_order_hint, "field 'include_sale_order_hint'", TextView.class);
    // llayout_order_pressurize_detetion and clayout_order_pessurize_detection are different IDs
    // despite their similar names. Only the second one, a ConstraintLayout, is clickable.
    target.llayout_order_pressurize_detetion = Utils.findRequiredViewAsType(source, R.id.llayout_order_pressurize_detetion, "field 'llayout_order_pressurize_detetion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clayout_order_pessurize_detection, "field 'clayout_order_pessurize_detection' and method 'onOperate'");
    target.clayout_order_pessurize_detection = Utils.castView(view, R.id.clayout_order_pessurize_detection, "field 'clayout_order_pessurize_detection'", ConstraintLayout.class);
    clayoutOrderPessurizeDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_order_pressurize_detection_check = Utils.findRequiredViewAsType(source, R.id.tv_order_pressurize_detection_check, "field 'tv_order_pressurize_detection_check'", TextView.class);
    // The ConstraintLayout casts here and below require the androidx ConstraintLayout class at
    // these IDs. A view of another class at one of these IDs fails the cast.
    view = Utils.findRequiredView(source, R.id.clayout_order_main_pipe, "field 'clayout_order_main_pipe' and method 'onOperate'");
    target.clayout_order_main_pipe = Utils.castView(view, R.id.clayout_order_main_pipe, "field 'clayout_order_main_pipe'", ConstraintLayout.class);
    clayoutOrderMainPipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_order_main_pipe_valve_state = Utils.findRequiredViewAsType(source, R.id.tv_order_main_pipe_valve_state, "field 'tv_order_main_pipe_valve_state'", TextView.class);
    // order_linkage_box_view must be an OrderLinkageBoxView. In the merchant-status block, the
    // include_layout_order_merchant_status container gets no listener, while
    // tv_include_order_merchant_status inside that block goes to onOperate.
    target.order_linkage_box_view = Utils.findRequiredViewAsType(source, R.id.order_linkage_box_view, "field 'order_linkage_box_view'", OrderLinkageBoxView.class);
    target.include_layout_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.include_layout_order_merchant_status, "field 'include_layout_order_merchant_status'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_include_order_merchant_status, "field 'tv_include_order_merchant_status' and method 'onOperate'");
    target.tv_include_order_merchant_status = Utils.castView(view, R.id.tv_include_order_merchant_status, "field 'tv_include_order_merchant_status'", TextView.class);
    tvIncludeOrderMerchantStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    // clayout_order_safe_valve goes to onOperate. Its data text and right-arrow image are lookups
    // only.
    view = Utils.findRequiredView(source, R.id.clayout_order_safe_valve, "field 'clayout_order_safe_valve' and method 'onOperate'");
    target.clayout_order_safe_valve = Utils.castView(view, R.id.clayout_order_safe_valve, "field 'clayout_order_safe_valve'", ConstraintLayout.class);
    clayoutOrderSafeValveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_order_safe_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_order_safe_valve_data, "field 'tv_order_safe_valve_data'", TextView.class);
    target.iv_order_safe_valve_data_right = Utils.findRequiredViewAsType(source, R.id.iv_order_safe_valve_data_right, "field 'iv_order_safe_valve_data_right'", ImageView.class);
    // tv_problem, iv_problem and tv_problem_hint get no listener. rl_alert_reason, bound after
    // them, goes to onClick.
    target.tv_problem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tv_problem'", TextView.class);
    target.iv_problem = Utils.findRequiredViewAsType(source, R.id.iv_problem, "field 'iv_problem'", ImageView.class);
    target.tv_problem_hint = Utils.findRequiredViewAsType(source, R.id.tv_problem_hint, "field 'tv_problem_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alert_reason, "field 'rl_alert_reason' and method 'onClick'");
    target.rl_alert_reason = Utils.castView(view, R.id.rl_alert_reason, "field 'rl_alert_reason'", RelativeLayout.class);
    rlAlertReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clayout_order_sporadic_business and clayout_order_sporadic_business_complete_state are
    // separate clickable ConstraintLayouts, and each routes to onOperate. Each is paired with its
    // own data text view.
    view = Utils.findRequiredView(source, R.id.clayout_order_sporadic_business, "field 'clayout_order_sporadic_business' and method 'onOperate'");
    target.clayout_order_sporadic_business = Utils.castView(view, R.id.clayout_order_sporadic_business, "field 'clayout_order_sporadic_business'", ConstraintLayout.class);
    clayoutOrderSporadicBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_sporadic_business_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_valve_data, "field 'tv_sporadic_business_valve_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_order_sporadic_business_complete_state, "field 'clayout_order_sporadic_business_complete_state' and method 'onOperate'");
    target.clayout_order_sporadic_business_complete_state = Utils.castView(view, R.id.clayout_order_sporadic_business_complete_state, "field 'clayout_order_sporadic_business_complete_state'", ConstraintLayout.class);
    clayoutOrderSporadicBusinessCompleteStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_sporadic_business_complete_state_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_state_valve_data, "field 'tv_sporadic_business_complete_state_valve_data'", TextView.class);
    // rl_riser_reason goes to onClick, while clayout_order_ai_riser_valve right after it goes to
    // onOperate.
    view = Utils.findRequiredView(source, R.id.rl_riser_reason, "field 'rl_riser_reason' and method 'onClick'");
    target.rl_riser_reason = Utils.castView(view, R.id.rl_riser_reason, "field 'rl_riser_reason'", RelativeLayout.class);
    rlRiserReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clayout_order_ai_riser_valve, "field 'clayout_order_ai_riser_valve' and method 'onOperate'");
    target.clayout_order_ai_riser_valve = Utils.castView(view, R.id.clayout_order_ai_riser_valve, "field 'clayout_order_ai_riser_valve'", ConstraintLayout.class);
    clayoutOrderAiRiserValveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_order_ai_riser_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_order_ai_riser_valve_data, "field 'tv_order_ai_riser_valve_data'", TextView.class);
    target.iv_order_ai_riser_valve_data_right = Utils.findRequiredViewAsType(source, R.id.iv_order_ai_riser_valve_data_right, "field 'iv_order_ai_riser_valve_data_right'", ImageView.class);
    // include_order_after_sale_service routes to onOperate. The status text bound after it does
    // not.
    view = Utils.findRequiredView(source, R.id.include_order_after_sale_service, "field 'include_order_after_sale_service' and method 'onOperate'");
    target.include_order_after_sale_service = Utils.castView(view, R.id.include_order_after_sale_service, "field 'include_order_after_sale_service'", LinearLayout.class);
    includeOrderAfterSaleServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    target.tv_order_after_sale_service_status = Utils.findRequiredViewAsType(source, R.id.tv_order_after_sale_service_status, "field 'tv_order_after_sale_service_status'", TextView.class);
    // The businessmen block is bound with lookups only, businessmen_imgPhone included. None of its
    // taps are routed through this binder.
    target.lly_businessmen = Utils.findRequiredViewAsType(source, R.id.lly_businessmen, "field 'lly_businessmen'", LinearLayout.class);
    target.tv_businessmen_information = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_information, "field 'tv_businessmen_information'", TextView.class);
    target.tv_businessmen_person = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_person, "field 'tv_businessmen_person'", TextView.class);
    target.tv_businessmen_phone = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_phone, "field 'tv_businessmen_phone'", TextView.class);
    target.businessmen_imgPhone = Utils.findRequiredViewAsType(source, R.id.businessmen_imgPhone, "field 'businessmen_imgPhone'", ImageView.class);
    target.tv_businessmen_adress = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_adress, "field 'tv_businessmen_adress'", TextView.class);
    target.llBasicIndoorInfo = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfo, "field 'llBasicIndoorInfo'", LinearLayout.class);
    target.llBasicIndoorInfoSpecial = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfoSpecial, "field 'llBasicIndoorInfoSpecial'", LinearLayout.class);
    target.rlPressure = Utils.findRequiredViewAsType(source, R.id.rlPressure, "field 'rlPressure'", RelativeLayout.class);
    // view_order_sale_label must be an OrderSaleLabelView. rlayout_float, tv_sign_desc and
    // tv_des_real_receive_price after it are plain lookups.
    target.view_order_sale_label = Utils.findRequiredViewAsType(source, R.id.view_order_sale_label, "field 'view_order_sale_label'", OrderSaleLabelView.class);
    target.rlayout_float = Utils.findRequiredViewAsType(source, R.id.rlayout_float, "field 'rlayout_float'", RelativeLayout.class);
    target.tv_sign_desc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tv_sign_desc'", TextView.class);
    target.tv_des_real_receive_price = Utils.findRequiredViewAsType(source, R.id.tv_des_real_receive_price, "field 'tv_des_real_receive_price'", TextView.class);
    // rl_customer_sign, routed to onOperate, is the last view held both in a fragment field and in
    // a holder field.
    view = Utils.findRequiredView(source, R.id.rl_customer_sign, "field 'rl_customer_sign' and method 'onOperate'");
    target.rl_customer_sign = Utils.castView(view, R.id.rl_customer_sign, "field 'rl_customer_sign'", RelativeLayout.class);
    rlCustomerSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    // From here to the end of the constructor, views are looked up only to receive a listener. The
    // description names just the method, no fragment field is assigned, and the holder field is
    // the binder's only reference. The fragment cannot reach tv_reading_table or the six views
    // after it through this binder.
    view = Utils.findRequiredView(source, R.id.tv_reading_table, "method 'onOperate'");
    tvReadingTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_condition_check, "method 'onOperate'");
    tvSceneConditionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    // tv_security_check is a different ID from tv_security_check_new, bound earlier, although both
    // route to onOperate.
    view = Utils.findRequiredView(source, R.id.tv_security_check, "method 'onOperate'");
    tvSecurityCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_condition, "method 'onOperate'");
    tvSceneConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperate(p0);
      }
    });
    // rl_maintain_customer_info goes to onClick. The rl_maintain_customer_info_lable image bound
    // earlier is a separate ID with no listener.
    view = Utils.findRequiredView(source, R.id.rl_maintain_customer_info, "method 'onClick'");
    rlMaintainCustomerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel, "method 'onClick'");
    rlChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // include_order_reduction_help_iv and the include_order_reduction container both route to
    // onClick. The handler must use the view argument to tell the help icon from the container.
    view = Utils.findRequiredView(source, R.id.include_order_reduction_help_iv, "method 'onClick'");
    includeOrderReductionHelpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings in two passes: first it clears the fragment's fields, then it detaches
   * the listeners through the holder fields.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the field can be set to null right away, while the local still
    // reaches the fragment for the clearing below.
    OrderDetailsInServiceCompleteMaintainFragment target = this.target;
    // A second call fails fast with IllegalStateException. Callers must make sure unbind runs at
    // most once for each binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this to null before any clearing is what makes the check above trip on every later
    // call.
    this.target = null;

    // Each assignment drops the fragment's reference to a view. The views can then be collected
    // once nothing else holds them, even while the fragment object remains. A fragment that reads
    // one of these fields after unbind gets null.
    target.sv = null;
    target.ll_service_item_wrapper = null;
    target.tvStart = null;
    target.ivServiceItemInfo = null;
    target.tv_add_service_item_1 = null;
    target.ll_pay_wrapper = null;
    target.ll_add_table_info_wrapper = null;
    target.ll_table_wrapper = null;
    target.llKeyPosition = null;
    target.ll_before_scene_condition_wrapper = null;
    target.ll_scene_condition_wrapper = null;
    target.ll_before_scene_service = null;
    target.ll_scene_service = null;
    target.tv_select_pay_type = null;
    target.tvStarSign = null;
    target.view_customer_sign = null;
    target.ll_check_save = null;
    target.include_order_reduction = null;
    target.include_order_reduction_content_tv = null;
    target.btn_commit_order = null;
    target.rl_pay_wrapper = null;
    target.ll_settle_account_wrapper = null;
    target.tv_receivable_price = null;
    target.tv_real_receive_price = null;
    target.lly_home_fee = null;
    target.tv_home_fee = null;
    target.llOrderQuickModuleInService = null;
    target.tv_total_price = null;
    target.rl_table_info = null;
    target.tv_origin_price = null;
    target.fl_details_container = null;
    target.tv_channel = null;
    target.v_store = null;
    target.rll_store = null;
    target.tv_store_order = null;
    target.tv_money = null;
    target.tv_gathering = null;
    target.rl_registration_telephone = null;
    target.tv_add_registration_telephone = null;
    target.tv_telephone = null;
    target.iv_right_registration_telephone = null;
    target.v_business = null;
    target.rll_business = null;
    target.iv_business = null;
    target.tv_gathering_business = null;
    target.tv_business_order = null;
    target.iv_safe_warn_no = null;
    target.lv_mainLocation = null;
    target.v_club_crad = null;
    target.rl_club_crad = null;
    target.tv_use = null;
    target.lly_club_crad = null;
    target.tv_club_crad_money = null;
    target.tvGotoBuy = null;
    target.rl_insure = null;
    target.tv_arrears_icon = null;
    target.rl_connection = null;
    target.rl_add_survey_item_1 = null;
    target.tv_add_survey_item_1 = null;
    target.ll_alarm = null;
    target.order_detail_meter = null;
    target.tv_security_check_new = null;
    target.tv_security_check_new_sign = null;
    target.tv_safe_check_new_time = null;
    target.tv_security_check_new_finish = null;
    target.layout_replacement = null;
    target.tv_replaccement_state = null;
    target.tv_replaccement_selecte = null;
    target.layout_install_meter_date = null;
    target.tv_install_meter_state = null;
    target.tv_install_meter_selecte = null;
    target.v_install_meter_divider = null;
    target.v_main_riser = null;
    target.layout_main_riser = null;
    target.tv_main_riser = null;
    target.tv_main_riser_selecte = null;
    target.rl_substitution_check = null;
    target.hidden_danger_new_view = null;
    target.hidden_danger_new_view_default = null;
    target.rl_maintain_customer_info_lable = null;
    target.order_head_hint_view = null;
    target.llRescueOrderInfo = null;
    target.rl_salvage_danger = null;
    target.tv_salvage_danger_state = null;
    target.tv_salvage_danger_selecte = null;
    target.rl_danger_level = null;
    target.tv_danger_level_state = null;
    target.tv_danger_level_selecte = null;
    target.rl_danger_sort = null;
    target.tv_danger_sort_state = null;
    target.tv_danger_sort_selecte = null;
    target.rl_audio = null;
    target.tv_audio_add = null;
    target.tv_audio_complete = null;
    target.iv_right_audio = null;
    target.include_sale_order_llayout = null;
    target.tv_sale_order_title = null;
    target.include_sale_order_hint = null;
    target.llayout_order_pressurize_detetion = null;
    target.clayout_order_pessurize_detection = null;
    target.tv_order_pressurize_detection_check = null;
    target.clayout_order_main_pipe = null;
    target.tv_order_main_pipe_valve_state = null;
    target.order_linkage_box_view = null;
    target.include_layout_order_merchant_status = null;
    target.tv_include_order_merchant_status = null;
    target.clayout_order_safe_valve = null;
    target.tv_order_safe_valve_data = null;
    target.iv_order_safe_valve_data_right = null;
    target.tv_problem = null;
    target.iv_problem = null;
    target.tv_problem_hint = null;
    target.rl_alert_reason = null;
    target.clayout_order_sporadic_business = null;
    target.tv_sporadic_business_valve_data = null;
    target.clayout_order_sporadic_business_complete_state = null;
    target.tv_sporadic_business_complete_state_valve_data = null;
    target.rl_riser_reason = null;
    target.clayout_order_ai_riser_valve = null;
    target.tv_order_ai_riser_valve_data = null;
    target.iv_order_ai_riser_valve_data_right = null;
    target.include_order_after_sale_service = null;
    target.tv_order_after_sale_service_status = null;
    target.lly_businessmen = null;
    target.tv_businessmen_information = null;
    target.tv_businessmen_person = null;
    target.tv_businessmen_phone = null;
    target.businessmen_imgPhone = null;
    target.tv_businessmen_adress = null;
    target.llBasicIndoorInfo = null;
    target.llBasicIndoorInfoSpecial = null;
    target.rlPressure = null;
    target.view_order_sale_label = null;
    target.rlayout_float = null;
    target.tv_sign_desc = null;
    target.tv_des_real_receive_price = null;
    target.rl_customer_sign = null;

    // Each anonymous listener captures the fragment. Removing it cuts that view-to-fragment
    // reference and stops late clicks from reaching onOperate, onClick or onSubmit on a fragment
    // whose fields are already null. This pass must use the holder fields, because the fragment's
    // own references were cleared just above.
    tvAddServiceItem1View.setOnClickListener(null);
    tvAddServiceItem1View = null;
    llBeforeSceneServiceView.setOnClickListener(null);
    llBeforeSceneServiceView = null;
    llSceneServiceView.setOnClickListener(null);
    llSceneServiceView = null;
    tvSelectPayTypeView.setOnClickListener(null);
    tvSelectPayTypeView = null;
    includeOrderReductionView.setOnClickListener(null);
    includeOrderReductionView = null;
    // After this line a tap on the commit button no longer calls onSubmit, even if the button is
    // still on screen.
    btnCommitOrderView.setOnClickListener(null);
    btnCommitOrderView = null;
    rlTableInfoView.setOnClickListener(null);
    rlTableInfoView = null;
    rllStoreView.setOnClickListener(null);
    rllStoreView = null;
    rlRegistrationTelephoneView.setOnClickListener(null);
    rlRegistrationTelephoneView = null;
    tvAddRegistrationTelephoneView.setOnClickListener(null);
    tvAddRegistrationTelephoneView = null;
    rllBusinessView.setOnClickListener(null);
    rllBusinessView = null;
    ivBusinessView.setOnClickListener(null);
    ivBusinessView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    llyClubCradView.setOnClickListener(null);
    llyClubCradView = null;
    tvGotoBuyView.setOnClickListener(null);
    tvGotoBuyView = null;
    rlInsureView.setOnClickListener(null);
    rlInsureView = null;
    rlConnectionView.setOnClickListener(null);
    rlConnectionView = null;
    rlAddSurveyItem1View.setOnClickListener(null);
    rlAddSurveyItem1View = null;
    tvSecurityCheckNewView.setOnClickListener(null);
    tvSecurityCheckNewView = null;
    tvSecurityCheckNewFinishView.setOnClickListener(null);
    tvSecurityCheckNewFinishView = null;
    tvReplaccementStateView.setOnClickListener(null);
    tvReplaccementStateView = null;
    tvReplaccementSelecteView.setOnClickListener(null);
    tvReplaccementSelecteView = null;
    tvInstallMeterStateView.setOnClickListener(null);
    tvInstallMeterStateView = null;
    tvInstallMeterSelecteView.setOnClickListener(null);
    tvInstallMeterSelecteView = null;
    layoutMainRiserView.setOnClickListener(null);
    layoutMainRiserView = null;
    rlSubstitutionCheckView.setOnClickListener(null);
    rlSubstitutionCheckView = null;
    rlSalvageDangerView.setOnClickListener(null);
    rlSalvageDangerView = null;
    rlDangerLevelView.setOnClickListener(null);
    rlDangerLevelView = null;
    rlDangerSortView.setOnClickListener(null);
    rlDangerSortView = null;
    rlAudioView.setOnClickListener(null);
    rlAudioView = null;
    includeSaleOrderLlayoutView.setOnClickListener(null);
    includeSaleOrderLlayoutView = null;
    clayoutOrderPessurizeDetectionView.setOnClickListener(null);
    clayoutOrderPessurizeDetectionView = null;
    clayoutOrderMainPipeView.setOnClickListener(null);
    clayoutOrderMainPipeView = null;
    tvIncludeOrderMerchantStatusView.setOnClickListener(null);
    tvIncludeOrderMerchantStatusView = null;
    clayoutOrderSafeValveView.setOnClickListener(null);
    clayoutOrderSafeValveView = null;
    rlAlertReasonView.setOnClickListener(null);
    rlAlertReasonView = null;
    clayoutOrderSporadicBusinessView.setOnClickListener(null);
    clayoutOrderSporadicBusinessView = null;
    clayoutOrderSporadicBusinessCompleteStateView.setOnClickListener(null);
    clayoutOrderSporadicBusinessCompleteStateView = null;
    rlRiserReasonView.setOnClickListener(null);
    rlRiserReasonView = null;
    clayoutOrderAiRiserValveView.setOnClickListener(null);
    clayoutOrderAiRiserValveView = null;
    includeOrderAfterSaleServiceView.setOnClickListener(null);
    includeOrderAfterSaleServiceView = null;
    rlCustomerSignView.setOnClickListener(null);
    rlCustomerSignView = null;
    // The seven click-only views are detached here as well. Since the holder fields are their only
    // reference, this pass is the only place they are released.
    tvReadingTableView.setOnClickListener(null);
    tvReadingTableView = null;
    tvSceneConditionCheckView.setOnClickListener(null);
    tvSceneConditionCheckView = null;
    tvSecurityCheckView.setOnClickListener(null);
    tvSecurityCheckView = null;
    tvSceneConditionView.setOnClickListener(null);
    tvSceneConditionView = null;
    rlMaintainCustomerInfoView.setOnClickListener(null);
    rlMaintainCustomerInfoView = null;
    rlChannelView.setOnClickListener(null);
    rlChannelView = null;
    // Last pair: after it every holder field is null, and this binder keeps no reference to the
    // fragment or to any of its views.
    includeOrderReductionHelpIvView.setOnClickListener(null);
    includeOrderReductionHelpIvView = null;
  }
}
