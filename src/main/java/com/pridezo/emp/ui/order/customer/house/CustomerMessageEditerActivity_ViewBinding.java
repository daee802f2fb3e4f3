/*
 * Binds the views of a customer-details editing layout to fields of CustomerMessageEditerActivity,
 * and later clears those fields again. One constructor searches the activity's window decor view;
 * the other searches any root view it is given. Each field comes from ButterKnife's required-view
 * lookup, which throws if the id is not found under the root or the view is not of the requested
 * class. So the layout must contain every id listed here. unbind may run only once per binding,
 * and a second call throws.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ColorTextView;

public class CustomerMessageEditerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
     */
    private CustomerMessageEditerActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set. Otherwise
     * every required lookup fails.
     */
    public CustomerMessageEditerActivity_ViewBinding(CustomerMessageEditerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below is looked up under source. The quoted field text is used only in the
     * exception message when a lookup fails.
     */
    public CustomerMessageEditerActivity_ViewBinding(CustomerMessageEditerActivity target, View source) {
        this.target = target;

        // Lookups run one after another, so the first missing or mistyped view throws and stops
        // the constructor. The fields after it stay unassigned.
        target.rly_sex = Utils.findRequiredViewAsType(source, R.id.rly_sex, "field 'rly_sex'", RelativeLayout.class);
        target.tv_sex_yes = Utils.findRequiredViewAsType(source, R.id.tv_sex_yes, "field 'tv_sex_yes'", CheckBox.class);
        target.tv_sex_no = Utils.findRequiredViewAsType(source, R.id.tv_sex_no, "field 'tv_sex_no'", CheckBox.class);
        target.tv_sex_must = Utils.findRequiredViewAsType(source, R.id.tv_sex_must, "field 'tv_sex_must'", TextView.class);
        target.tv_sex_show = Utils.findRequiredViewAsType(source, R.id.tv_sex_show, "field 'tv_sex_show'", TextView.class);
        target.rly_identity = Utils.findRequiredViewAsType(source, R.id.rly_identity, "field 'rly_identity'", RelativeLayout.class);
        // This field is requested as the layout's own ColorTextView widget type. A plain TextView
        // with this id would fail the type check.
        target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", ColorTextView.class);
        target.tv_identity_must = Utils.findRequiredViewAsType(source, R.id.tv_identity_must, "field 'tv_identity_must'", TextView.class);
        target.iv_right6 = Utils.findRequiredViewAsType(source, R.id.iv_right6, "field 'iv_right6'", ImageView.class);
        target.tv_identity_show = Utils.findRequiredViewAsType(source, R.id.tv_identity_show, "field 'tv_identity_show'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_name_show = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tv_name_show'", TextView.class);
        target.tv_name_must = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tv_name_must'", TextView.class);
        target.et_tel1 = Utils.findRequiredViewAsType(source, R.id.et_tel1, "field 'et_tel1'", EditText.class);
        target.tv_tel1_must = Utils.findRequiredViewAsType(source, R.id.tv_tel1_must, "field 'tv_tel1_must'", TextView.class);
        target.tv_tell_show = Utils.findRequiredViewAsType(source, R.id.tv_tell_show, "field 'tv_tell_show'", TextView.class);
        // These four fields are requested only as TextView. An EditText under these ids still
        // passes, because EditText extends TextView.
        target.et_tel2 = Utils.findRequiredViewAsType(source, R.id.et_tel2, "field 'et_tel2'", TextView.class);
        target.et_tel3 = Utils.findRequiredViewAsType(source, R.id.et_tel3, "field 'et_tel3'", TextView.class);
        target.et_delete_tel2 = Utils.findRequiredViewAsType(source, R.id.et_delete_tel2, "field 'et_delete_tel2'", TextView.class);
        target.et_delete_tel3 = Utils.findRequiredViewAsType(source, R.id.et_delete_tel3, "field 'et_delete_tel3'", TextView.class);
        target.et_tel4 = Utils.findRequiredViewAsType(source, R.id.et_tel4, "field 'et_tel4'", EditText.class);
        target.et_zhengjianhaoma = Utils.findRequiredViewAsType(source, R.id.et_zhengjianhaoma, "field 'et_zhengjianhaoma'", EditText.class);
        target.tv_zhengjianhaoma_must = Utils.findRequiredViewAsType(source, R.id.tv_zhengjianhaoma_must, "field 'tv_zhengjianhaoma_must'", TextView.class);
        target.tv_zhengjianhaoma_show = Utils.findRequiredViewAsType(source, R.id.tv_zhengjianhaoma_show, "field 'tv_zhengjianhaoma_show'", TextView.class);
        target.rll_zhengjianhaoma = Utils.findRequiredViewAsType(source, R.id.rll_zhengjianhaoma, "field 'rll_zhengjianhaoma'", RelativeLayout.class);
        // Only the field is bound here. No click listener is attached, so any handling of this
        // button has to be set up by the activity itself.
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
        target.rly_customer_lable = Utils.findRequiredViewAsType(source, R.id.rly_customer_lable, "field 'rly_customer_lable'", RelativeLayout.class);
        target.tv_customer_lable = Utils.findRequiredViewAsType(source, R.id.tv_customer_lable, "field 'tv_customer_lable'", TextView.class);
        target.iv_right15 = Utils.findRequiredViewAsType(source, R.id.iv_right15, "field 'iv_right15'", ImageView.class);
        target.rlayout_tel2 = Utils.findRequiredViewAsType(source, R.id.rlayout_tel2, "field 'rlayout_tel2'", RelativeLayout.class);
        target.rlayout_tel3 = Utils.findRequiredViewAsType(source, R.id.rlayout_tel3, "field 'rlayout_tel3'", RelativeLayout.class);
        target.rlayout_name = Utils.findRequiredViewAsType(source, R.id.rlayout_name, "field 'rlayout_name'", RelativeLayout.class);
        target.rlayout_merchant_name = Utils.findRequiredViewAsType(source, R.id.rlayout_merchant_name, "field 'rlayout_merchant_name'", RelativeLayout.class);
        target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
        target.rlyaout_contacts_name = Utils.findRequiredViewAsType(source, R.id.rlyaout_contacts_name, "field 'rlyaout_contacts_name'", RelativeLayout.class);
        target.et_tv_contacts_name = Utils.findRequiredViewAsType(source, R.id.et_tv_contacts_name, "field 'et_tv_contacts_name'", EditText.class);
        target.tv_contacts_name_must = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name_must, "field 'tv_contacts_name_must'", TextView.class);
        target.tv_contacts_name_show = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name_show, "field 'tv_contacts_name_show'", TextView.class);
        target.rlyaout_contacts_phone = Utils.findRequiredViewAsType(source, R.id.rlyaout_contacts_phone, "field 'rlyaout_contacts_phone'", RelativeLayout.class);
        target.et_contacts_phone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'et_contacts_phone'", EditText.class);
        target.tv_contacts_phone_show = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone_show, "field 'tv_contacts_phone_show'", TextView.class);
        target.tv_contacts_phone_must = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone_must, "field 'tv_contacts_phone_must'", TextView.class);
        target.rlayout_user_alias_name = Utils.findRequiredViewAsType(source, R.id.rlayout_user_alias_name, "field 'rlayout_user_alias_name'", RelativeLayout.class);
        target.et_user_alias_name = Utils.findRequiredViewAsType(source, R.id.et_user_alias_name, "field 'et_user_alias_name'", EditText.class);
        target.tv_user_alias_name_show = Utils.findRequiredViewAsType(source, R.id.tv_user_alias_name_show, "field 'tv_user_alias_name_show'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the instance field can be cleared before the view fields are
        // nulled.
        CustomerMessageEditerActivity target = this.target;
        // A repeated unbind ends here with an exception, before it can touch the activity's
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind call hit the check above.
        this.target = null;

        // Each field assigned in the constructor is set back to null here, so the activity stops
        // holding its views after unbind. A field added to the constructor must also be added to
        // this list, or its view stays referenced.
        target.rly_sex = null;
        target.tv_sex_yes = null;
        target.tv_sex_no = null;
        target.tv_sex_must = null;
        target.tv_sex_show = null;
        target.rly_identity = null;
        target.tv_identity = null;
        target.tv_identity_must = null;
        target.iv_right6 = null;
        target.tv_identity_show = null;
        target.et_name = null;
        target.tv_name_show = null;
        target.tv_name_must = null;
        target.et_tel1 = null;
        target.tv_tel1_must = null;
        target.tv_tell_show = null;
        target.et_tel2 = null;
        target.et_tel3 = null;
        target.et_delete_tel2 = null;
        target.et_delete_tel3 = null;
        target.et_tel4 = null;
        target.et_zhengjianhaoma = null;
        target.tv_zhengjianhaoma_must = null;
        target.tv_zhengjianhaoma_show = null;
        target.rll_zhengjianhaoma = null;
        target.btnCancleOrder = null;
        target.rly_customer_lable = null;
        target.tv_customer_lable = null;
        target.iv_right15 = null;
        target.rlayout_tel2 = null;
        target.rlayout_tel3 = null;
        target.rlayout_name = null;
        target.rlayout_merchant_name = null;
        target.tv_merchant_name = null;
        target.rlyaout_contacts_name = null;
        target.et_tv_contacts_name = null;
        target.tv_contacts_name_must = null;
        target.tv_contacts_name_show = null;
        target.rlyaout_contacts_phone = null;
        target.et_contacts_phone = null;
        target.tv_contacts_phone_show = null;
        target.tv_contacts_phone_must = null;
        target.rlayout_user_alias_name = null;
        target.et_user_alias_name = null;
        target.tv_user_alias_name_show = null;
    }
}
