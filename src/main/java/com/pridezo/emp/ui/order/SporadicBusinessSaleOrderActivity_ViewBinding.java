/*
 * Connects the sale order form's views to fields of SporadicBusinessSaleOrderActivity and clears
 * them again. The constructor looks up each view under a source view by resource id, checks its
 * class and assigns it to the matching activity field. unbind later sets all of those fields to
 * null and forgets the activity. Binding must happen before unbinding, and unbinding only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.EditTextView;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Implements Unbinder, whose single unbind method undoes the assignments made by the two-argument
 * constructor.
 */
public class SporadicBusinessSaleOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; it is non-null from construction until unbind, after which
     * null means the bindings are gone.
     */
    private SporadicBusinessSaleOrderActivity target;

    public SporadicBusinessSaleOrderActivity_ViewBinding(SporadicBusinessSaleOrderActivity target) {
        // Uses the window's decor view as the search root, which works only after the activity's
        // content layout has been set; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SporadicBusinessSaleOrderActivity_ViewBinding(SporadicBusinessSaleOrderActivity target, View source) {
        this.target = target;

        // Every findRequiredViewAsType call throws IllegalStateException when source has no
        // descendant with the id or when the view is not an instance of the given class; the
        // quoted string is only used to name the field in that error. One missing id in the layout
        // therefore aborts the whole binding, leaving only the fields above the failure assigned.
        target.scrollview_parent = Utils.findRequiredViewAsType(source, R.id.scrollview_parent, "field 'scrollview_parent'", NestedScrollView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.no_data_message_info = Utils.findRequiredViewAsType(source, R.id.no_data_message_info, "field 'no_data_message_info'", TextView.class);
        // ConstraintLayout here and NestedScrollView above come from androidx, so the layout must
        // use those classes or their subclasses for the cast check to pass.
        target.clayout_sale_order_proerty_info = Utils.findRequiredViewAsType(source, R.id.clayout_sale_order_proerty_info, "field 'clayout_sale_order_proerty_info'", ConstraintLayout.class);
        target.et_sale_order_name = Utils.findRequiredViewAsType(source, R.id.et_sale_order_name, "field 'et_sale_order_name'", EditText.class);
        target.et_sale_order_phone = Utils.findRequiredViewAsType(source, R.id.et_sale_order_phone, "field 'et_sale_order_phone'", EditText.class);
        target.tv_sale_order_address = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_address, "field 'tv_sale_order_address'", TextView.class);
        target.tv_sale_order_number_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_number_title, "field 'tv_sale_order_number_title'", TextView.class);
        target.tv_sale_order_number = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_number, "field 'tv_sale_order_number'", TextView.class);
        // findRequiredView returns a plain View with no class check, so this field accepts any
        // view type placed under the id; the same holds for the other view_ fields below.
        target.view_sale_order_product_name_line = Utils.findRequiredView(source, R.id.view_sale_order_product_name_line, "field 'view_sale_order_product_name_line'");
        target.tv_sale_order_product_name_show = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_product_name_show, "field 'tv_sale_order_product_name_show'", TextView.class);
        // A plain ScrollView under this id fails the check, since ScrollView is not a
        // HorizontalScrollView.
        target.hsview_sale_order_product_name_show = Utils.findRequiredViewAsType(source, R.id.hsview_sale_order_product_name_show, "field 'hsview_sale_order_product_name_show'", HorizontalScrollView.class);
        target.tv_sale_order_product_name_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_product_name_must, "field 'tv_sale_order_product_name_must'", TextView.class);
        target.iv_sale_order_product_name = Utils.findRequiredViewAsType(source, R.id.iv_sale_order_product_name, "field 'iv_sale_order_product_name'", ImageView.class);
        // Lookups search the whole tree under source and return the first match, so if an id
        // appears twice in the layout, only the first view with it is bound.
        target.et_sale_order_product_name = Utils.findRequiredViewAsType(source, R.id.et_sale_order_product_name, "field 'et_sale_order_product_name'", EditText.class);
        target.iv_sale_order_this_paidmoney = Utils.findRequiredViewAsType(source, R.id.iv_sale_order_this_paidmoney, "field 'iv_sale_order_this_paidmoney'", ImageView.class);
        target.et_sale_order_this_paidmoney = Utils.findRequiredViewAsType(source, R.id.et_sale_order_this_paidmoney, "field 'et_sale_order_this_paidmoney'", EditText.class);
        target.tv_sale_order_this_paidmoney_show = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_this_paidmoney_show, "field 'tv_sale_order_this_paidmoney_show'", TextView.class);
        target.tv_sale_order_this_paidmoney_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_this_paidmoney_must, "field 'tv_sale_order_this_paidmoney_must'", TextView.class);
        target.view_sale_order_received_money = Utils.findRequiredView(source, R.id.view_sale_order_received_money, "field 'view_sale_order_received_money'");
        target.tv_sale_order_received_money_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_received_money_title, "field 'tv_sale_order_received_money_title'", TextView.class);
        target.tv_sale_order_received_money = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_received_money, "field 'tv_sale_order_received_money'", TextView.class);
        target.tv_sale_order_received_money_unit = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_received_money_unit, "field 'tv_sale_order_received_money_unit'", TextView.class);
        target.tv_sale_order_project_quotation_show = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_project_quotation_show, "field 'tv_sale_order_project_quotation_show'", TextView.class);
        target.et_sale_order_project_quotation = Utils.findRequiredViewAsType(source, R.id.et_sale_order_project_quotation, "field 'et_sale_order_project_quotation'", EditText.class);
        target.iv_sale_order_project_quotation = Utils.findRequiredViewAsType(source, R.id.iv_sale_order_project_quotation, "field 'iv_sale_order_project_quotation'", ImageView.class);
        target.tv_sale_order_project_quotation_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_project_quotation_must, "field 'tv_sale_order_project_quotation_must'", TextView.class);
        target.iv_sale_order_change_price_reason = Utils.findRequiredViewAsType(source, R.id.iv_sale_order_change_price_reason, "field 'iv_sale_order_change_price_reason'", ImageView.class);
        target.tv_sale_order_change_price_reason = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_change_price_reason, "field 'tv_sale_order_change_price_reason'", TextView.class);
        target.view_sale_order_change_price_reason_line = Utils.findRequiredView(source, R.id.view_sale_order_change_price_reason_line, "field 'view_sale_order_change_price_reason_line'");
        target.tv_sale_order_change_price_reason_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_change_price_reason_title, "field 'tv_sale_order_change_price_reason_title'", TextView.class);
        target.tv_sale_order_change_price_reason_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_change_price_reason_must, "field 'tv_sale_order_change_price_reason_must'", TextView.class);
        target.tv_sale_order_service_item = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_service_item, "field 'tv_sale_order_service_item'", TextView.class);
        target.tv_sale_order_recommend_people_show = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_recommend_people_show, "field 'tv_sale_order_recommend_people_show'", TextView.class);
        target.et_sale_order_recommend_people = Utils.findRequiredViewAsType(source, R.id.et_sale_order_recommend_people, "field 'et_sale_order_recommend_people'", EditText.class);
        // EditTextView and ImageListView are project widgets; the class check requires the layout
        // to declare exactly these types or subclasses of them.
        target.etv_sale_order_remark = Utils.findRequiredViewAsType(source, R.id.etv_sale_order_remark, "field 'etv_sale_order_remark'", EditTextView.class);
        target.image_sale_order_image = Utils.findRequiredViewAsType(source, R.id.image_sale_order_image, "field 'image_sale_order_image'", ImageListView.class);
        target.tv_sale_order_image_title_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_image_title_must, "field 'tv_sale_order_image_title_must'", TextView.class);
        // tv_sporadic_sale_order_other_order and its _right counterpart are both required lookups,
        // so the layout must contain both ids.
        target.tv_sporadic_sale_order_other_order = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_sale_order_other_order, "field 'tv_sporadic_sale_order_other_order'", TextView.class);
        target.tv_sporadic_sale_order_other_order_right = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_sale_order_other_order_right, "field 'tv_sporadic_sale_order_other_order_right'", TextView.class);
        target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        // ButtonView1 is the last lookup, so it is assigned only if every earlier view was found.
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", ButtonView1.class);
    }

    @Override
    public void unbind() {
        SporadicBusinessSaleOrderActivity target = this.target;
        // A second unbind finds the target already null and throws, so the same binding must not
        // be released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled; the local copy still reaches the activity for the
        // assignments below.
        this.target = null;

        // Each field bound in the constructor is set to null here, so this list must change
        // together with the lookups above when a view is added or removed; a field missed here
        // keeps its view reachable from the activity.
        target.scrollview_parent = null;
        target.layoutNoData = null;
        target.no_data_message_info = null;
        target.clayout_sale_order_proerty_info = null;
        target.et_sale_order_name = null;
        target.et_sale_order_phone = null;
        target.tv_sale_order_address = null;
        target.tv_sale_order_number_title = null;
        target.tv_sale_order_number = null;
        target.view_sale_order_product_name_line = null;
        target.tv_sale_order_product_name_show = null;
        target.hsview_sale_order_product_name_show = null;
        target.tv_sale_order_product_name_must = null;
        target.iv_sale_order_product_name = null;
        target.et_sale_order_product_name = null;
        target.iv_sale_order_this_paidmoney = null;
        target.et_sale_order_this_paidmoney = null;
        target.tv_sale_order_this_paidmoney_show = null;
        target.tv_sale_order_this_paidmoney_must = null;
        target.view_sale_order_received_money = null;
        target.tv_sale_order_received_money_title = null;
        target.tv_sale_order_received_money = null;
        target.tv_sale_order_received_money_unit = null;
        target.tv_sale_order_project_quotation_show = null;
        target.et_sale_order_project_quotation = null;
        target.iv_sale_order_project_quotation = null;
        target.tv_sale_order_project_quotation_must = null;
        target.iv_sale_order_change_price_reason = null;
        target.tv_sale_order_change_price_reason = null;
        target.view_sale_order_change_price_reason_line = null;
        target.tv_sale_order_change_price_reason_title = null;
        target.tv_sale_order_change_price_reason_must = null;
        target.tv_sale_order_service_item = null;
        target.tv_sale_order_recommend_people_show = null;
        target.et_sale_order_recommend_people = null;
        target.etv_sale_order_remark = null;
        target.image_sale_order_image = null;
        target.tv_sale_order_image_title_must = null;
        target.tv_sporadic_sale_order_other_order = null;
        target.tv_sporadic_sale_order_other_order_right = null;
        target.view_bottom = null;
        // After this last assignment the activity holds no view from this binding, and binding
        // again needs a new binding object.
        target.btn_submit = null;
    }
}
