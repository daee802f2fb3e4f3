/*
 * Connects the view fields of OrderDetailsCompleteActivity to the views of its inflated layout and
 * later detaches them, following the ButterKnife Unbinder contract. One constructor fills every
 * field from a root view by resource id in a single pass, checking that each view exists and has
 * the type the field expects. The other constructor supplies the window's decor view as that root.
 * The only state the binding holds is its reference to the activity in target. unbind clears that
 * reference and every field the constructor set. Construct the binding once the layout is in
 * place, and call unbind at most once after that.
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
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.historyorder.widgets.DailySmallTicketHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HiddenTroubleHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HistoryNewCheckTitleView;
import com.pridezo.emp.ui.order.historyorder.widgets.OutsideEnvironmentHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.PhoneSolveHistoryView;
import com.pridezo.emp.ui.order.widgets.OrderLinkageBoxView;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.assembly.LabelView3;

/**
 * Links one activity instance to its views. After unbind the object cannot be reused, because
 * target is gone and a second unbind throws.
 */
public class OrderDetailsCompleteActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is non-null from the end of construction until
     * unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private OrderDetailsCompleteActivity target;

    /**
     * Convenience constructor that binds against the whole window, so every lookup searches the
     * decor view's tree. The activity's content view must already be set. Otherwise the layout ids
     * are not in that tree and the first required lookup throws IllegalStateException.
     */
    public OrderDetailsCompleteActivity_ViewBinding(OrderDetailsCompleteActivity target) {
        // The decor view is the window's top-level view and contains the content layout, so ids
        // from the activity's layout can be reached from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor. source can be any view whose subtree holds all the ids below, such as a
     * decor view or an inflated root. Lookups run in sequence and stop at the first failure, so a
     * missing or wrongly typed view leaves the earlier fields assigned and no binding object
     * reaches the caller.
     */
    public OrderDetailsCompleteActivity_ViewBinding(OrderDetailsCompleteActivity target, View source) {
        // Stored before any lookup so the binding knows its activity. It must be non-null, because
        // the first field assignment below would throw on a null target.
        this.target = target;

        // Each findRequiredViewAsType call finds the view with the given id under source and
        // throws IllegalStateException if there is none. It then casts the view to the class
        // argument and throws IllegalStateException instead of ClassCastException if the view has
        // another type. The quoted string only names the field in those error messages, so keep it
        // in step with the field name when renaming.
        target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
        // The fields are written directly from this class, so in the activity they must not be
        // private. Placing this class in the activity's package lets it reach package-private
        // fields.
        target.llOrderQuickModule = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModule, "field 'llOrderQuickModule'", LinearLayout.class);
        // The layout id and the field name differ here. The layout must define
        // lv_relevance_device, and renaming only the field leaves this lookup unchanged.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_relevance_device, "field 'expandableListView'", ExpandableListViewForScrollView.class);
        // These four list fields use the ListViewForScrollView type, so each of their ids must
        // resolve to that class or a subclass of it. A plain ListView at any of these ids fails
        // the cast.
        target.lv_normal = Utils.findRequiredViewAsType(source, R.id.lv_normal, "field 'lv_normal'", ListViewForScrollView.class);
        target.lv_alarm_adapter = Utils.findRequiredViewAsType(source, R.id.lv_alarm_adapter, "field 'lv_alarm_adapter'", ListViewForScrollView.class);
        target.lv_old = Utils.findRequiredViewAsType(source, R.id.lv_old, "field 'lv_old'", ListViewForScrollView.class);
        target.lv_new = Utils.findRequiredViewAsType(source, R.id.lv_new, "field 'lv_new'", ListViewForScrollView.class);
        // The cast is to ImageButton, so a layout that puts a plain ImageView at this id fails
        // here even though ImageButton extends ImageView.
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
        target.lly_server_category = Utils.findRequiredViewAsType(source, R.id.lly_server_category, "field 'lly_server_category'", LinearLayout.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.imgUrge = Utils.findRequiredViewAsType(source, R.id.imgUrge, "field 'imgUrge'", ImageView.class);
        target.imgChange = Utils.findRequiredViewAsType(source, R.id.imgChange, "field 'imgChange'", ImageView.class);
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
        target.tvExpectServiceTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tvExpectServiceTimeConsuming, "field 'tvExpectServiceTimeConsuming'", TextView.class);
        // Containers and the text views near them are found by separate ids. The lookups do not
        // check which view contains which, so hiding a container and setting text are independent
        // of each other here.
        target.rlExtensionChannel = Utils.findRequiredViewAsType(source, R.id.rlExtensionChannel, "field 'rlExtensionChannel'", RelativeLayout.class);
        target.tvExtensionChannel = Utils.findRequiredViewAsType(source, R.id.tvExtensionChannel, "field 'tvExtensionChannel'", TextView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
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
        target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
        target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
        target.need_imgPhone = Utils.findRequiredViewAsType(source, R.id.need_imgPhone, "field 'need_imgPhone'", ImageView.class);
        target.rll_reason = Utils.findRequiredViewAsType(source, R.id.rll_reason, "field 'rll_reason'", RelativeLayout.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
        // These two fields are bound from ids with other names: tv_money_yang feeds
        // tv_receivableMoneyTotal, and tv_money_yang_true feeds tv_paidMoneyTotal. Searching the
        // layout by field name will not find these views.
        target.tv_receivableMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_yang, "field 'tv_receivableMoneyTotal'", TextView.class);
        target.tv_paidMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_yang_true, "field 'tv_paidMoneyTotal'", TextView.class);
        target.tv_receivableOriginalTotal = Utils.findRequiredViewAsType(source, R.id.tv_receivableOriginalTotal, "field 'tv_receivableOriginalTotal'", TextView.class);
        // Same kind of mismatch: the layout id is tv_tiaojiayuanyin, while the field is
        // tv_adjustPriceReason.
        target.tv_adjustPriceReason = Utils.findRequiredViewAsType(source, R.id.tv_tiaojiayuanyin, "field 'tv_adjustPriceReason'", TextView.class);
        // findRequiredView checks only that the view exists and returns it as a plain View without
        // a cast. The field's declared type therefore has to accept a View, and any view class at
        // this id, or at view_table on the next line, passes.
        target.vTiaojiayuanyinBottom = Utils.findRequiredView(source, R.id.vTiaojiayuanyinBottom, "field 'vTiaojiayuanyinBottom'");
        target.view_table = Utils.findRequiredView(source, R.id.view_table, "field 'view_table'");
        target.tv_right_scenecondition = Utils.findRequiredViewAsType(source, R.id.tv_right_scenecondition, "field 'tv_right_scenecondition'", TextView.class);
        target.relat_signture = Utils.findRequiredViewAsType(source, R.id.relat_signture, "field 'relat_signture'", RelativeLayout.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        // Field payList is bound from id lv_pay and is cast to ListViewForScrollView, like the
        // other list fields.
        target.payList = Utils.findRequiredViewAsType(source, R.id.lv_pay, "field 'payList'", ListViewForScrollView.class);
        target.lly_pay = Utils.findRequiredViewAsType(source, R.id.lly_pay, "field 'lly_pay'", LinearLayout.class);
        target.lly_pay_three = Utils.findRequiredViewAsType(source, R.id.lly_pay_three, "field 'lly_pay_three'", LinearLayout.class);
        // tv_settleMoney comes from id tv_shifukuan, and tv_settleType from id zhifufangshi. The
        // ids, not the field names, must exist in the layout.
        target.tv_settleMoney = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tv_settleMoney'", TextView.class);
        target.tv_settleType = Utils.findRequiredViewAsType(source, R.id.zhifufangshi, "field 'tv_settleType'", TextView.class);
        // IncrementLayout is a project class, and the cast accepts only it or a subclass. Changing
        // the layout tag at il_cur to another container breaks binding at this line.
        target.il_cur = Utils.findRequiredViewAsType(source, R.id.il_cur, "field 'il_cur'", IncrementLayout.class);
        target.lly_user_image = Utils.findRequiredViewAsType(source, R.id.lly_user_image, "field 'lly_user_image'", LinearLayout.class);
        target.lly_meter = Utils.findRequiredViewAsType(source, R.id.lly_meter, "field 'lly_meter'", LinearLayout.class);
        target.rllSiteConditions = Utils.findRequiredViewAsType(source, R.id.rllSiteConditions, "field 'rllSiteConditions'", RelativeLayout.class);
        target.rllServiceScene = Utils.findRequiredViewAsType(source, R.id.rllServiceScene, "field 'rllServiceScene'", RelativeLayout.class);
        target.rl_spare_phone = Utils.findRequiredViewAsType(source, R.id.rl_spare_phone, "field 'rl_spare_phone'", RelativeLayout.class);
        target.tv_contact_spare = Utils.findRequiredViewAsType(source, R.id.tv_contact_spare, "field 'tv_contact_spare'", TextView.class);
        target.iv_spare_phone = Utils.findRequiredViewAsType(source, R.id.iv_spare_phone, "field 'iv_spare_phone'", ImageView.class);
        target.relat_adjustPriceReason = Utils.findRequiredViewAsType(source, R.id.relat_adjustPriceReason, "field 'relat_adjustPriceReason'", RelativeLayout.class);
        target.lly_money = Utils.findRequiredViewAsType(source, R.id.lly_money, "field 'lly_money'", LinearLayout.class);
        target.relat_goods_order = Utils.findRequiredViewAsType(source, R.id.relat_goods_order, "field 'relat_goods_order'", RelativeLayout.class);
        target.tv_goods_order_state = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_state, "field 'tv_goods_order_state'", TextView.class);
        target.tvShopIcon = Utils.findRequiredViewAsType(source, R.id.tvShopIcon, "field 'tvShopIcon'", TextView.class);
        target.tv_order_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_lable, "field 'tv_order_lable'", TextView.class);
        target.rll_business = Utils.findRequiredViewAsType(source, R.id.rll_business, "field 'rll_business'", RelativeLayout.class);
        target.tv_gathering_business = Utils.findRequiredViewAsType(source, R.id.tv_gathering_business, "field 'tv_gathering_business'", TextView.class);
        target.tv_business_order = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tv_business_order'", TextView.class);
        target.lly_businessmen = Utils.findRequiredViewAsType(source, R.id.lly_businessmen, "field 'lly_businessmen'", LinearLayout.class);
        target.tv_businessmen_information = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_information, "field 'tv_businessmen_information'", TextView.class);
        target.tv_businessmen_person = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_person, "field 'tv_businessmen_person'", TextView.class);
        target.tv_businessmen_phone = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_phone, "field 'tv_businessmen_phone'", TextView.class);
        target.businessmen_imgPhone = Utils.findRequiredViewAsType(source, R.id.businessmen_imgPhone, "field 'businessmen_imgPhone'", ImageView.class);
        target.tv_businessmen_adress = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_adress, "field 'tv_businessmen_adress'", TextView.class);
        target.lly_alarm = Utils.findRequiredViewAsType(source, R.id.lly_alarm, "field 'lly_alarm'", LinearLayout.class);
        // The cast to ImageView also accepts subclasses such as ImageButton. That check is looser
        // than the one for imgbtnRight.
        target.imgWarrantyCard = Utils.findRequiredViewAsType(source, R.id.imgWarrantyCard, "field 'imgWarrantyCard'", ImageView.class);
        target.rl_club_crad = Utils.findRequiredViewAsType(source, R.id.rl_club_crad, "field 'rl_club_crad'", RelativeLayout.class);
        target.tv_club_crad_money = Utils.findRequiredViewAsType(source, R.id.tv_club_crad_money, "field 'tv_club_crad_money'", TextView.class);
        target.tv_daily_small_ticket = Utils.findRequiredViewAsType(source, R.id.tv_daily_small_ticket, "field 'tv_daily_small_ticket'", TextView.class);
        target.relat_order_no = Utils.findRequiredViewAsType(source, R.id.relat_order_no, "field 'relat_order_no'", RelativeLayout.class);
        // The history widgets below are cast to their own project classes. The layout must declare
        // those classes, or subclasses of them, at these ids, because a generic view with the same
        // id fails the type check.
        target.view_hidden_trouble_new_default = Utils.findRequiredViewAsType(source, R.id.view_hidden_trouble_new_default, "field 'view_hidden_trouble_new_default'", HiddenTroubleHistoryView.class);
        target.view_new_check_title = Utils.findRequiredViewAsType(source, R.id.view_new_check_title, "field 'view_new_check_title'", HistoryNewCheckTitleView.class);
        target.llBasicIndoorInfo = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfo, "field 'llBasicIndoorInfo'", LinearLayout.class);
        target.tv_security_small_ticket = Utils.findRequiredViewAsType(source, R.id.tv_security_small_ticket, "field 'tv_security_small_ticket'", TextView.class);
        target.llRescueOrderInfo = Utils.findRequiredViewAsType(source, R.id.llRescueOrderInfo, "field 'llRescueOrderInfo'", LinearLayout.class);
        target.relat_rectify_status = Utils.findRequiredViewAsType(source, R.id.relat_rectify_status, "field 'relat_rectify_status'", RelativeLayout.class);
        target.tv_rectify_status = Utils.findRequiredViewAsType(source, R.id.tv_rectify_status, "field 'tv_rectify_status'", TextView.class);
        target.relat_danger_grade = Utils.findRequiredViewAsType(source, R.id.relat_danger_grade, "field 'relat_danger_grade'", RelativeLayout.class);
        target.tv_danger_grade = Utils.findRequiredViewAsType(source, R.id.tv_danger_grade, "field 'tv_danger_grade'", TextView.class);
        target.relat_danger_class = Utils.findRequiredViewAsType(source, R.id.relat_danger_class, "field 'relat_danger_class'", RelativeLayout.class);
        target.tv_danger_class = Utils.findRequiredViewAsType(source, R.id.tv_danger_class, "field 'tv_danger_class'", TextView.class);
        target.view_outside_environment_history = Utils.findRequiredViewAsType(source, R.id.view_outside_environment_history, "field 'view_outside_environment_history'", OutsideEnvironmentHistoryView.class);
        target.view_phone_solve = Utils.findRequiredViewAsType(source, R.id.view_phone_solve, "field 'view_phone_solve'", PhoneSolveHistoryView.class);
        // Only the view that ends up carrying this id in the inflated tree is checked, and its
        // class must be LinearLayout or a subclass.
        target.include_sale_order_llayout = Utils.findRequiredViewAsType(source, R.id.include_sale_order_llayout, "field 'include_sale_order_llayout'", LinearLayout.class);
        target.tv_sale_order_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_title, "field 'tv_sale_order_title'", TextView.class);
        // This id is cast to TextView, so the view carrying include_sale_order_status must be a
        // TextView or a subclass of it.
        target.include_sale_order_status = Utils.findRequiredViewAsType(source, R.id.include_sale_order_status, "field 'include_sale_order_status'", TextView.class);
        target.view_daily_small_ticket = Utils.findRequiredViewAsType(source, R.id.view_daily_small_ticket, "field 'view_daily_small_ticket'", DailySmallTicketHistoryView.class);
        target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
        target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
        target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // vCenterLine, like vTiaojiayuanyinBottom and view_table earlier, is bound without a cast
        // and only needs to exist.
        target.vCenterLine = Utils.findRequiredView(source, R.id.vCenterLine, "field 'vCenterLine'");
        target.survey_name = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'survey_name'", LabelView3.class);
        target.rl_add_survey_item_1 = Utils.findRequiredViewAsType(source, R.id.rl_add_survey_item_1, "field 'rl_add_survey_item_1'", RelativeLayout.class);
        // OrderLinkageBoxView, and OrderSaleLabelView further down, are project widgets and follow
        // the same class-or-subclass rule.
        target.order_linkage_box_view = Utils.findRequiredViewAsType(source, R.id.order_linkage_box_view, "field 'order_linkage_box_view'", OrderLinkageBoxView.class);
        // Bound with findRequiredView, so this id only has to exist. The clayout_ lookups next to
        // it, by contrast, require a ConstraintLayout.
        target.llayout_order_pressurize_detetion = Utils.findRequiredView(source, R.id.llayout_order_pressurize_detetion, "field 'llayout_order_pressurize_detetion'");
        target.clayout_order_pessurize_detection = Utils.findRequiredViewAsType(source, R.id.clayout_order_pessurize_detection, "field 'clayout_order_pessurize_detection'", ConstraintLayout.class);
        target.tv_order_pressurize_detection_check = Utils.findRequiredViewAsType(source, R.id.tv_order_pressurize_detection_check, "field 'tv_order_pressurize_detection_check'", TextView.class);
        target.tv_order_main_pipe_valve_state = Utils.findRequiredViewAsType(source, R.id.tv_order_main_pipe_valve_state, "field 'tv_order_main_pipe_valve_state'", TextView.class);
        target.iv_order_main_pipe_valve_state = Utils.findRequiredViewAsType(source, R.id.iv_order_main_pipe_valve_state, "field 'iv_order_main_pipe_valve_state'", ImageView.class);
        target.include_layout_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.include_layout_order_merchant_status, "field 'include_layout_order_merchant_status'", LinearLayout.class);
        target.tv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.tv_include_order_merchant_status, "field 'tv_include_order_merchant_status'", TextView.class);
        target.iv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.iv_include_order_merchant_status, "field 'iv_include_order_merchant_status'", ImageView.class);
        // The following groups each bind a ConstraintLayout with its TextView and, for some, an
        // ImageView. None is looked up as optional, so a layout that leaves out any one of these
        // ids makes the constructor throw.
        target.clayout_order_safe_valve = Utils.findRequiredViewAsType(source, R.id.clayout_order_safe_valve, "field 'clayout_order_safe_valve'", ConstraintLayout.class);
        target.tv_order_safe_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_order_safe_valve_data, "field 'tv_order_safe_valve_data'", TextView.class);
        target.iv_order_safe_valve_data_right = Utils.findRequiredViewAsType(source, R.id.iv_order_safe_valve_data_right, "field 'iv_order_safe_valve_data_right'", ImageView.class);
        target.clayout_order_ai_riser_valve = Utils.findRequiredViewAsType(source, R.id.clayout_order_ai_riser_valve, "field 'clayout_order_ai_riser_valve'", ConstraintLayout.class);
        target.tv_order_ai_riser_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_order_ai_riser_valve_data, "field 'tv_order_ai_riser_valve_data'", TextView.class);
        target.iv_order_ai_riser_valve_data_right = Utils.findRequiredViewAsType(source, R.id.iv_order_ai_riser_valve_data_right, "field 'iv_order_ai_riser_valve_data_right'", ImageView.class);
        target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
        target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
        target.view_order_sale_label = Utils.findRequiredViewAsType(source, R.id.view_order_sale_label, "field 'view_order_sale_label'", OrderSaleLabelView.class);
        // The two sporadic-business ConstraintLayouts each have their own text view.
        // tv_order_sporadic_business_complete_state_must is a further required TextView, so the
        // layout cannot leave it out either.
        target.clayout_order_sporadic_business = Utils.findRequiredViewAsType(source, R.id.clayout_order_sporadic_business, "field 'clayout_order_sporadic_business'", ConstraintLayout.class);
        target.tv_sporadic_business_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_valve_data, "field 'tv_sporadic_business_valve_data'", TextView.class);
        target.clayout_order_sporadic_business_complete_state = Utils.findRequiredViewAsType(source, R.id.clayout_order_sporadic_business_complete_state, "field 'clayout_order_sporadic_business_complete_state'", ConstraintLayout.class);
        target.tv_sporadic_business_complete_state_valve_data = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_state_valve_data, "field 'tv_sporadic_business_complete_state_valve_data'", TextView.class);
        target.tv_order_sporadic_business_complete_state_must = Utils.findRequiredViewAsType(source, R.id.tv_order_sporadic_business_complete_state_must, "field 'tv_order_sporadic_business_complete_state_must'", TextView.class);
        target.include_order_after_sale_service = Utils.findRequiredViewAsType(source, R.id.include_order_after_sale_service, "field 'include_order_after_sale_service'", LinearLayout.class);
        // Last of the 126 lookups. Once it returns, every field that unbind clears has been set
        // and the constructor hands back a fully bound object.
        target.tv_order_after_sale_service_status = Utils.findRequiredViewAsType(source, R.id.tv_order_after_sale_service_status, "field 'tv_order_after_sale_service_status'", TextView.class);
    }

    /**
     * Detaches the binding. A second call throws IllegalStateException instead of doing nothing,
     * so callers must make sure it runs at most once.
     */
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after the target field
        // itself is set to null.
        OrderDetailsCompleteActivity target = this.target;
        // Because the constructor cannot finish with a null target, a null here means unbind has
        // already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops referencing the activity, and so any
        // later call fails the check above.
        this.target = null;

        // The fields are reset in the same order the constructor set them, 126 in all. A field
        // added to the constructor needs a matching null here, or the activity keeps that view
        // after unbind. Afterwards, activity code that touches these fields gets a
        // NullPointerException instead of reaching the old views.
        target.loadingTargetView = null;
        target.llOrderQuickModule = null;
        target.expandableListView = null;
        target.lv_normal = null;
        target.lv_alarm_adapter = null;
        target.lv_old = null;
        target.lv_new = null;
        target.imgbtnRight = null;
        target.lly_server_category = null;
        target.tv_state = null;
        target.imgUrge = null;
        target.imgChange = null;
        target.order_number = null;
        target.tvExpectServiceTimeConsuming = null;
        target.rlExtensionChannel = null;
        target.tvExtensionChannel = null;
        target.tvChannelName = null;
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
        target.tv_navigation = null;
        target.tv_need = null;
        target.need_imgPhone = null;
        target.rll_reason = null;
        target.tv_reason = null;
        target.imgPhone = null;
        // Fields are cleared by field name, so the id mismatches in the constructor, such as
        // tv_money_yang, play no part here.
        target.tv_receivableMoneyTotal = null;
        target.tv_paidMoneyTotal = null;
        target.tv_receivableOriginalTotal = null;
        target.tv_adjustPriceReason = null;
        // Fields bound without a cast are cleared the same way, because clearing does not depend
        // on the view's type.
        target.vTiaojiayuanyinBottom = null;
        target.view_table = null;
        target.tv_right_scenecondition = null;
        target.relat_signture = null;
        target.tv_signature = null;
        target.payList = null;
        target.lly_pay = null;
        target.lly_pay_three = null;
        target.tv_settleMoney = null;
        target.tv_settleType = null;
        target.il_cur = null;
        target.lly_user_image = null;
        target.lly_meter = null;
        target.rllSiteConditions = null;
        target.rllServiceScene = null;
        target.rl_spare_phone = null;
        target.tv_contact_spare = null;
        target.iv_spare_phone = null;
        target.relat_adjustPriceReason = null;
        target.lly_money = null;
        target.relat_goods_order = null;
        target.tv_goods_order_state = null;
        target.tvShopIcon = null;
        target.tv_order_lable = null;
        target.rll_business = null;
        target.tv_gathering_business = null;
        target.tv_business_order = null;
        target.lly_businessmen = null;
        target.tv_businessmen_information = null;
        target.tv_businessmen_person = null;
        target.tv_businessmen_phone = null;
        target.businessmen_imgPhone = null;
        target.tv_businessmen_adress = null;
        target.lly_alarm = null;
        target.imgWarrantyCard = null;
        target.rl_club_crad = null;
        target.tv_club_crad_money = null;
        target.tv_daily_small_ticket = null;
        target.relat_order_no = null;
        // Only the activity's reference is dropped. The custom history widgets themselves are not
        // called during unbind.
        target.view_hidden_trouble_new_default = null;
        target.view_new_check_title = null;
        target.llBasicIndoorInfo = null;
        target.tv_security_small_ticket = null;
        target.llRescueOrderInfo = null;
        target.relat_rectify_status = null;
        target.tv_rectify_status = null;
        target.relat_danger_grade = null;
        target.tv_danger_grade = null;
        target.relat_danger_class = null;
        target.tv_danger_class = null;
        target.view_outside_environment_history = null;
        target.view_phone_solve = null;
        target.include_sale_order_llayout = null;
        target.tv_sale_order_title = null;
        target.include_sale_order_status = null;
        target.view_daily_small_ticket = null;
        target.llStowAndUnfold = null;
        target.imgStowAndUnfold = null;
        target.tvStowAndUnfold = null;
        target.llBottom = null;
        target.vCenterLine = null;
        target.survey_name = null;
        target.rl_add_survey_item_1 = null;
        target.order_linkage_box_view = null;
        target.llayout_order_pressurize_detetion = null;
        target.clayout_order_pessurize_detection = null;
        target.tv_order_pressurize_detection_check = null;
        target.tv_order_main_pipe_valve_state = null;
        target.iv_order_main_pipe_valve_state = null;
        target.include_layout_order_merchant_status = null;
        target.tv_include_order_merchant_status = null;
        target.iv_include_order_merchant_status = null;
        target.clayout_order_safe_valve = null;
        target.tv_order_safe_valve_data = null;
        target.iv_order_safe_valve_data_right = null;
        target.clayout_order_ai_riser_valve = null;
        target.tv_order_ai_riser_valve_data = null;
        target.iv_order_ai_riser_valve_data_right = null;
        target.rl_pay_status = null;
        target.tv_pay_status = null;
        target.view_order_sale_label = null;
        target.clayout_order_sporadic_business = null;
        target.tv_sporadic_business_valve_data = null;
        target.clayout_order_sporadic_business_complete_state = null;
        target.tv_sporadic_business_complete_state_valve_data = null;
        target.tv_order_sporadic_business_complete_state_must = null;
        target.include_order_after_sale_service = null;
        // Last field. The binding now holds no reference to the activity or its views.
        target.tv_order_after_sale_service_status = null;
    }
}
