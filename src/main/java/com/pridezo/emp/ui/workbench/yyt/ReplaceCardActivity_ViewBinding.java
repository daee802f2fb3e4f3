/*
 * Binds the view fields of ReplaceCardActivity to its layout and clears them again, in the same
 * Butter Knife Unbinder pattern as ReplaceCardActivity_MH_ViewBinding. The constructor finds 25
 * views by resource id under a source view and assigns each one directly into a field of the
 * activity; unbind() nulls those same 25 fields, once. Compared with the _MH binding, it also
 * needs tv_name_cardID, tv_name_cardID_1, replace_card_new_money_layout and tv_infoTip. The layout
 * this activity shows must contain those ids too, or binding throws.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReplaceCardActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this instance filled. It is cleared in unbind(), and a null value
     * means the binding has already been released.
     */
    private ReplaceCardActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this constructor runs.
     */
    public ReplaceCardActivity_ViewBinding(ReplaceCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws if its id is absent under source or the view cannot
     * be used as the given class. A single missing or retyped view in the layout therefore stops
     * the whole binding, and the quoted description is used only to name the field in that error.
     */
    public ReplaceCardActivity_ViewBinding(ReplaceCardActivity target, View source) {
        this.target = target;

        // Both name-and-card TextViews are required here, so a layout without either id fails at
        // this point rather than later when the activity uses the field.
        target.tv_name_cardID = Utils.findRequiredViewAsType(source, R.id.tv_name_cardID, "field 'tv_name_cardID'", TextView.class);
        target.tv_name_cardID_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_cardID_1, "field 'tv_name_cardID_1'", TextView.class);
        target.replace_card_old_cardid = Utils.findRequiredViewAsType(source, R.id.replace_card_old_cardid, "field 'replace_card_old_cardid'", TextView.class);
        target.replace_card_old_count = Utils.findRequiredViewAsType(source, R.id.replace_card_old_count, "field 'replace_card_old_count'", TextView.class);
        target.replace_card_old_count_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_old_count_layout, "field 'replace_card_old_count_layout'", LinearLayout.class);
        target.replace_card_old_remark = Utils.findRequiredViewAsType(source, R.id.replace_card_old_remark, "field 'replace_card_old_remark'", TextView.class);
        target.replace_card_old_remark_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_old_remark_layout, "field 'replace_card_old_remark_layout'", LinearLayout.class);
        target.replace_card_old_area_code = Utils.findRequiredViewAsType(source, R.id.replace_card_old_area_code, "field 'replace_card_old_area_code'", TextView.class);
        target.replace_card_new_scan_iv = Utils.findRequiredViewAsType(source, R.id.replace_card_new_scan_iv, "field 'replace_card_new_scan_iv'", ImageView.class);
        target.replace_card_new_card_num = Utils.findRequiredViewAsType(source, R.id.replace_card_new_card_num, "field 'replace_card_new_card_num'", EditText.class);
        target.replace_card_new_card_num_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_card_num_layout, "field 'replace_card_new_card_num_layout'", LinearLayout.class);
        target.replace_card_new_reason_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_reason_layout, "field 'replace_card_new_reason_layout'", LinearLayout.class);
        target.replace_card_new_reason_tv = Utils.findRequiredViewAsType(source, R.id.replace_card_new_reason_tv, "field 'replace_card_new_reason_tv'", TextView.class);
        // Bound as a LinearLayout, separate from the replace_card_new_money TextView on the next
        // line; changing the view type in the layout means changing the class argument here too.
        target.replace_card_new_money_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_money_layout, "field 'replace_card_new_money_layout'", LinearLayout.class);
        target.replace_card_new_money = Utils.findRequiredViewAsType(source, R.id.replace_card_new_money, "field 'replace_card_new_money'", TextView.class);
        target.replace_card_new_pay_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_pay_layout, "field 'replace_card_new_pay_layout'", LinearLayout.class);
        target.replace_card_new_pay_wx = Utils.findRequiredViewAsType(source, R.id.replace_card_new_pay_wx, "field 'replace_card_new_pay_wx'", ImageView.class);
        target.replace_card_new_pay_zfb = Utils.findRequiredViewAsType(source, R.id.replace_card_new_pay_zfb, "field 'replace_card_new_pay_zfb'", ImageView.class);
        target.replace_card_new_area_code = Utils.findRequiredViewAsType(source, R.id.replace_card_new_area_code, "field 'replace_card_new_area_code'", TextView.class);
        target.replace_card_new_area_code_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_area_code_layout, "field 'replace_card_new_area_code_layout'", LinearLayout.class);
        target.replace_card_new_type_user = Utils.findRequiredViewAsType(source, R.id.replace_card_new_type_user, "field 'replace_card_new_type_user'", TextView.class);
        target.replace_card_new_type_user_change_cardid = Utils.findRequiredViewAsType(source, R.id.replace_card_new_type_user_change_cardid, "field 'replace_card_new_type_user_change_cardid'", TextView.class);
        target.replace_card_new_type_open = Utils.findRequiredViewAsType(source, R.id.replace_card_new_type_open, "field 'replace_card_new_type_open'", TextView.class);
        // tv_infoTip is required like every other field; there is no optional lookup in this
        // binding.
        target.tv_infoTip = Utils.findRequiredViewAsType(source, R.id.tv_infoTip, "field 'tv_infoTip'", TextView.class);
        target.replace_card_btn = Utils.findRequiredViewAsType(source, R.id.replace_card_btn, "field 'replace_card_btn'", Button.class);
    }

    /**
     * Releases every view reference stored in the constructor, so the activity's fields stop
     * holding views after this call.
     */
    @Override
    public void unbind() {
        ReplaceCardActivity target = this.target;
        // The local copy and the clearing of this.target make a second unbind() on the same
        // instance throw here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must null exactly the 25 fields assigned above; when a field is added to the
        // constructor, it needs a matching line here.
        target.tv_name_cardID = null;
        target.tv_name_cardID_1 = null;
        target.replace_card_old_cardid = null;
        target.replace_card_old_count = null;
        target.replace_card_old_count_layout = null;
        target.replace_card_old_remark = null;
        target.replace_card_old_remark_layout = null;
        target.replace_card_old_area_code = null;
        target.replace_card_new_scan_iv = null;
        target.replace_card_new_card_num = null;
        target.replace_card_new_card_num_layout = null;
        target.replace_card_new_reason_layout = null;
        target.replace_card_new_reason_tv = null;
        target.replace_card_new_money_layout = null;
        target.replace_card_new_money = null;
        target.replace_card_new_pay_layout = null;
        target.replace_card_new_pay_wx = null;
        target.replace_card_new_pay_zfb = null;
        target.replace_card_new_area_code = null;
        target.replace_card_new_area_code_layout = null;
        target.replace_card_new_type_user = null;
        target.replace_card_new_type_user_change_cardid = null;
        target.replace_card_new_type_open = null;
        target.tv_infoTip = null;
        target.replace_card_btn = null;
    }
}
