/*
 * Connects the order-details activity to the views in its layout and later releases them. The
 * constructor looks up each view id in the source view, checks its class and stores it in the
 * matching activity field. A missing id or a wrong class throws an IllegalStateException naming
 * the field. unbind reverses this by nulling the same fields and may run only once per binding.
 * The activity's layout must already be inflated when a binding is created, or every lookup fails.
 */
package com.pridezo.emp.ui.order;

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
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderRemarkView;
import com.pridezo.emp.widgets.assembly.LabelView3;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Implements Unbinder so callers can release all bindings through a single unbind call.
 */
public class OrderDetailsCallActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private OrderDetailsCallActivity target;

    /**
     * Searches the window's decor view, which holds the whole activity content, so it must run
     * after the content view is set.
     */
    public OrderDetailsCallActivity_ViewBinding(OrderDetailsCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order and stop at the first failure, so fields before a missing view stay
     * assigned while later ones stay null.
     */
    public OrderDetailsCallActivity_ViewBinding(OrderDetailsCallActivity target, View source) {
        this.target = target;

        // The quoted text in each call only feeds the exception message, so it should name the
        // field for the error to be readable.
        target.llOrderQuickModule = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModule, "field 'llOrderQuickModule'", LinearLayout.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
        target.rly_customer = Utils.findRequiredViewAsType(source, R.id.rly_customer, "field 'rly_customer'", RelativeLayout.class);
        target.rly_button = Utils.findRequiredViewAsType(source, R.id.rly_button, "field 'rly_button'", RelativeLayout.class);
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
        // Pull-to-refresh container; its type is checked as PtrClassicFrameLayout, so a plain
        // frame layout at this id would throw.
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
        // Primary and spare phone icons are bound separately; the spare row container is bound
        // further down as rl_phone_spare.
        target.imgPhoneSpare = Utils.findRequiredViewAsType(source, R.id.imgPhoneSpare, "field 'imgPhoneSpare'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.imgUrge = Utils.findRequiredViewAsType(source, R.id.imgUrge, "field 'imgUrge'", ImageView.class);
        target.imgChange = Utils.findRequiredViewAsType(source, R.id.imgChange, "field 'imgChange'", ImageView.class);
        // The order number row is bound together with its copy text and the number text itself.
        target.rel_order_no = Utils.findRequiredViewAsType(source, R.id.rel_order_no, "field 'rel_order_no'", RelativeLayout.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
        target.tvExpectServiceTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tvExpectServiceTimeConsuming, "field 'tvExpectServiceTimeConsuming'", TextView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        // Time rows are bound as both their RelativeLayout container and the TextView inside it,
        // giving separate handles for the row and its text.
        target.rlayout_time = Utils.findRequiredViewAsType(source, R.id.rlayout_time, "field 'rlayout_time'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rlayout_long_period_time = Utils.findRequiredViewAsType(source, R.id.rlayout_long_period_time, "field 'rlayout_long_period_time'", RelativeLayout.class);
        target.tv_long_period_time = Utils.findRequiredViewAsType(source, R.id.tv_long_period_time, "field 'tv_long_period_time'", TextView.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_phone_spare = Utils.findRequiredViewAsType(source, R.id.tv_phone_spare, "field 'tv_phone_spare'", TextView.class);
        target.rl_phone_spare = Utils.findRequiredViewAsType(source, R.id.rl_phone_spare, "field 'rl_phone_spare'", RelativeLayout.class);
        target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
        // History and navigation texts are plain TextViews bound in sequence after the address.
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
        target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
        target.need_imgPhone = Utils.findRequiredViewAsType(source, R.id.need_imgPhone, "field 'need_imgPhone'", ImageView.class);
        // The reason text and its row container rll_reason are bound as two separate fields.
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.rll_reason = Utils.findRequiredViewAsType(source, R.id.rll_reason, "field 'rll_reason'", RelativeLayout.class);
        target.tv_registerMobile = Utils.findRequiredViewAsType(source, R.id.tv_registerMobile, "field 'tv_registerMobile'", TextView.class);
        target.iv_registerMobile = Utils.findRequiredViewAsType(source, R.id.iv_registerMobile, "field 'iv_registerMobile'", ImageView.class);
        // Checked against the project's IncrementLayout class rather than a framework view.
        target.il_cur = Utils.findRequiredViewAsType(source, R.id.il_cur, "field 'il_cur'", IncrementLayout.class);
        target.lly_user_image = Utils.findRequiredViewAsType(source, R.id.lly_user_image, "field 'lly_user_image'", LinearLayout.class);
        target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", TextView.class);
        // Store and business order entries each bind a RelativeLayout row plus its TextView, in
        // the same pattern as the rows above.
        target.tv_order_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_lable, "field 'tv_order_lable'", TextView.class);
        target.rll_store = Utils.findRequiredViewAsType(source, R.id.rll_store, "field 'rll_store'", RelativeLayout.class);
        target.tv_store_order = Utils.findRequiredViewAsType(source, R.id.tv_store_order, "field 'tv_store_order'", TextView.class);
        target.rll_business = Utils.findRequiredViewAsType(source, R.id.rll_business, "field 'rll_business'", RelativeLayout.class);
        target.tv_business_order = Utils.findRequiredViewAsType(source, R.id.tv_business_order, "field 'tv_business_order'", TextView.class);
        // Merchant block: a LinearLayout container followed by its information, person, phone,
        // call icon and address views.
        target.lly_businessmen = Utils.findRequiredViewAsType(source, R.id.lly_businessmen, "field 'lly_businessmen'", LinearLayout.class);
        target.tv_businessmen_information = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_information, "field 'tv_businessmen_information'", TextView.class);
        target.tv_businessmen_person = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_person, "field 'tv_businessmen_person'", TextView.class);
        target.tv_businessmen_phone = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_phone, "field 'tv_businessmen_phone'", TextView.class);
        target.businessmen_imgPhone = Utils.findRequiredViewAsType(source, R.id.businessmen_imgPhone, "field 'businessmen_imgPhone'", ImageView.class);
        target.tv_businessmen_adress = Utils.findRequiredViewAsType(source, R.id.tv_businessmen_adress, "field 'tv_businessmen_adress'", TextView.class);
        target.imgWarrantyCard = Utils.findRequiredViewAsType(source, R.id.imgWarrantyCard, "field 'imgWarrantyCard'", ImageView.class);
        // Two custom widgets from the order package are bound by class here and at
        // order_head_hint_view; a layout that still uses a generic view at either id fails the
        // cast check.
        target.order_remark_view = Utils.findRequiredViewAsType(source, R.id.order_remark_view, "field 'order_remark_view'", OrderRemarkView.class);
        target.rll_lable = Utils.findRequiredViewAsType(source, R.id.rll_lable, "field 'rll_lable'", RelativeLayout.class);
        target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
        // The only lookup without a class check: any view type at this id is accepted and stored
        // as returned.
        target.rlExtensionChannel = Utils.findRequiredView(source, R.id.rlExtensionChannel, "field 'rlExtensionChannel'");
        target.tvExtensionChannel = Utils.findRequiredViewAsType(source, R.id.tvExtensionChannel, "field 'tvExtensionChannel'", TextView.class);
        target.order_head_hint_view = Utils.findRequiredViewAsType(source, R.id.order_head_hint_view, "field 'order_head_hint_view'", OrderHeadHintView.class);
        // Payment status row and its text, bound as container and TextView like the earlier rows.
        target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
        target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
        // Container and title of an included sale-order section; both ids must be reachable from
        // source, so the included layout has to be present.
        target.include_sale_order_llayout = Utils.findRequiredViewAsType(source, R.id.include_sale_order_llayout, "field 'include_sale_order_llayout'", LinearLayout.class);
        target.tv_sale_order_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_title, "field 'tv_sale_order_title'", TextView.class);
        // The stow-and-unfold group binds the stowed content, the toggle row, and the toggle's
        // icon and label as four separate fields.
        target.llStowedPart = Utils.findRequiredViewAsType(source, R.id.llStowedPart, "field 'llStowedPart'", LinearLayout.class);
        target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
        target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
        target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
        // Last lookup; uses the project's LabelView3 class, so the view at survey_name must be
        // that type.
        target.survey_name = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'survey_name'", LabelView3.class);
    }

    /**
     * Clears every field the constructor set, in the same order, so the activity no longer holds
     * the views after unbinding.
     */
    @Override
    public void unbind() {
        OrderDetailsCallActivity target = this.target;
        // A second call on the same binding finds target already null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer references the activity once the method returns.
        this.target = null;

        // Each line here must mirror one assignment in the constructor; a field added there but
        // not here stays referenced after unbind.
        target.llOrderQuickModule = null;
        target.imgbtnRight = null;
        target.imgbtnBack = null;
        target.rly_customer = null;
        target.rly_button = null;
        target.btnCancleOrder = null;
        target.ptrClassicFrameLayout = null;
        target.imgPhone = null;
        target.imgPhoneSpare = null;
        target.tv_state = null;
        target.imgUrge = null;
        target.imgChange = null;
        target.rel_order_no = null;
        target.tvCopy = null;
        target.order_number = null;
        target.tvExpectServiceTimeConsuming = null;
        target.tv_category = null;
        target.rlayout_time = null;
        target.tv_time = null;
        target.rlayout_long_period_time = null;
        target.tv_long_period_time = null;
        target.tv_person = null;
        target.tv_phone = null;
        target.tv_phone_spare = null;
        target.rl_phone_spare = null;
        target.tv_adress = null;
        target.tv_history = null;
        target.tv_navigation = null;
        target.tv_need = null;
        target.need_imgPhone = null;
        target.tv_reason = null;
        target.rll_reason = null;
        target.tv_registerMobile = null;
        target.iv_registerMobile = null;
        target.il_cur = null;
        target.lly_user_image = null;
        target.tvInstall = null;
        target.tv_order_lable = null;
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
        target.imgWarrantyCard = null;
        target.order_remark_view = null;
        target.rll_lable = null;
        target.tv_lable = null;
        // Nulled like the others even though it was bound without a class check.
        target.rlExtensionChannel = null;
        target.tvExtensionChannel = null;
        target.order_head_hint_view = null;
        target.rl_pay_status = null;
        target.tv_pay_status = null;
        target.include_sale_order_llayout = null;
        target.tv_sale_order_title = null;
        target.llStowedPart = null;
        target.llStowAndUnfold = null;
        target.imgStowAndUnfold = null;
        target.tvStowAndUnfold = null;
        // Matches the final lookup in the constructor, closing the one-to-one pairing of bind and
        // clear.
        target.survey_name = null;
    }
}
