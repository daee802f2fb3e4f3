/*
 * Binds the electronic invoice activity's view fields to views found by resource id under one root
 * view, and clears them again. The one-argument constructor takes the activity window's decor view
 * as the root and hands off to the two-argument constructor. That constructor keeps the activity
 * and fills each field through ButterKnife's `Utils`, which throws when a required id is missing
 * or holds a view of another type. `unbind` drops the activity reference and nulls every field. It
 * can run only once per binding object.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class ElectronInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until `unbind`. Null here means the bindings are already cleared,
     * and `unbind` uses that as its guard.
     */
    private ElectronInvoiceActivity target;

    public ElectronInvoiceActivity_ViewBinding(ElectronInvoiceActivity target) {
        // Searching from the decor view covers the whole window. The activity's layout must
        // therefore already be set, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public ElectronInvoiceActivity_ViewBinding(ElectronInvoiceActivity target, View source) {
        // Stored first so that `unbind` can later reach the same activity whose fields are
        // assigned below.
        this.target = target;

        // Each lookup passes a readable field description, which ButterKnife puts into the
        // exception message when the view is absent or of the wrong class.
        target.nest_scroll_view_invoice = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view_invoice, "field 'nest_scroll_view_invoice'", NestedScrollView.class);
        target.tv_data_error = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'tv_data_error'", TextView.class);
        target.tv_ele_invoice_type_special = Utils.findRequiredViewAsType(source, R.id.tv_ele_invoice_type_special, "field 'tv_ele_invoice_type_special'", TextView.class);
        // Each invoice option is bound as a text label plus its own `CheckBox`, for the special,
        // general, personal and unit choices.
        target.cb_ele_invoice_type_special = Utils.findRequiredViewAsType(source, R.id.cb_ele_invoice_type_special, "field 'cb_ele_invoice_type_special'", CheckBox.class);
        target.tv_ele_invoice_type_general = Utils.findRequiredViewAsType(source, R.id.tv_ele_invoice_type_general, "field 'tv_ele_invoice_type_general'", TextView.class);
        target.cb_ele_invoice_type_general = Utils.findRequiredViewAsType(source, R.id.cb_ele_invoice_type_general, "field 'cb_ele_invoice_type_general'", CheckBox.class);
        target.tv_ele_invoice_header_personal = Utils.findRequiredViewAsType(source, R.id.tv_ele_invoice_header_personal, "field 'tv_ele_invoice_header_personal'", TextView.class);
        target.cb_ele_invoice_header_personal = Utils.findRequiredViewAsType(source, R.id.cb_ele_invoice_header_personal, "field 'cb_ele_invoice_header_personal'", CheckBox.class);
        target.tv_ele_invoice_header_unit = Utils.findRequiredViewAsType(source, R.id.tv_ele_invoice_header_unit, "field 'tv_ele_invoice_header_unit'", TextView.class);
        target.cb_ele_invoice_header_unit = Utils.findRequiredViewAsType(source, R.id.cb_ele_invoice_header_unit, "field 'cb_ele_invoice_header_unit'", CheckBox.class);
        target.tv_ele_invoice_header_name = Utils.findRequiredViewAsType(source, R.id.tv_ele_invoice_header_name, "field 'tv_ele_invoice_header_name'", TextView.class);
        target.et_taxpayer_number = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_number, "field 'et_taxpayer_number'", EditText.class);
        // Bound with the untyped lookup, so no cast is done and the field holds a plain `View`.
        target.view_line_taxpayer_number = Utils.findRequiredView(source, R.id.view_line_taxpayer_number, "field 'view_line_taxpayer_number'");
        target.tv_taxpayer_number = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tv_taxpayer_number'", TextView.class);
        target.tv_taxpayer_number_must = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number_must, "field 'tv_taxpayer_number_must'", TextView.class);
        target.et_e_mail_number = Utils.findRequiredViewAsType(source, R.id.et_e_mail_number, "field 'et_e_mail_number'", EditText.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
        target.recyclerview_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_order, "field 'recyclerview_order'", RecyclerView.class);
        target.tv_bottom_hint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tv_bottom_hint'", TextView.class);
        // The custom `ButtonView1` type is checked by the same typed lookup, so the layout must
        // use that class under this id.
        target.button_view1 = Utils.findRequiredViewAsType(source, R.id.button_view1, "field 'button_view1'", ButtonView1.class);
        // The address section is bound as a `ConstraintLayout`, and its province title, province
        // and address text views follow.
        target.clayout_ele_invoice_address = Utils.findRequiredViewAsType(source, R.id.clayout_ele_invoice_address, "field 'clayout_ele_invoice_address'", ConstraintLayout.class);
        target.tv_e_province_title = Utils.findRequiredViewAsType(source, R.id.tv_e_province_title, "field 'tv_e_province_title'", TextView.class);
        target.tv_province_details = Utils.findRequiredViewAsType(source, R.id.tv_province_details, "field 'tv_province_details'", TextView.class);
        target.tv_address_details = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tv_address_details'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the reference to a local before clearing it, so a second call finds null and
        // throws instead of clearing twice.
        ElectronInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field keeps the activity from holding on to views after unbinding. Any
        // activity code that reads these fields afterwards sees null.
        target.nest_scroll_view_invoice = null;
        target.tv_data_error = null;
        target.tv_ele_invoice_type_special = null;
        target.cb_ele_invoice_type_special = null;
        target.tv_ele_invoice_type_general = null;
        target.cb_ele_invoice_type_general = null;
        target.tv_ele_invoice_header_personal = null;
        target.cb_ele_invoice_header_personal = null;
        target.tv_ele_invoice_header_unit = null;
        target.cb_ele_invoice_header_unit = null;
        target.tv_ele_invoice_header_name = null;
        target.et_taxpayer_number = null;
        target.view_line_taxpayer_number = null;
        target.tv_taxpayer_number = null;
        target.tv_taxpayer_number_must = null;
        target.et_e_mail_number = null;
        target.et_phone_number = null;
        target.tv_order_title = null;
        target.recyclerview_order = null;
        target.tv_bottom_hint = null;
        target.button_view1 = null;
        target.clayout_ele_invoice_address = null;
        target.tv_e_province_title = null;
        target.tv_province_details = null;
        target.tv_address_details = null;
    }
}
