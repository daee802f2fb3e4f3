/*
 * Wires the views of the replace-card result screen into fields of ReplaceCardResultActivity and
 * clears them again later. The one-argument constructor passes the window's decor view to the
 * two-argument one as the search root, and each lookup assigns a field directly on the activity.
 * unbind must follow a successful bind and can run only once, because it nulls the stored target
 * and throws on a second call.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReplaceCardResultActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null value is what marks the bindings as already
     * cleared.
     */
    private ReplaceCardResultActivity target;

    public ReplaceCardResultActivity_ViewBinding(ReplaceCardResultActivity target) {
        // The decor view makes the lookups search the whole window content, so the activity's
        // content view has to be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReplaceCardResultActivity_ViewBinding(ReplaceCardResultActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view is not of the requested class, so all sixteen views must exist in the layout.
        target.replace_card_result_state_iv = Utils.findRequiredViewAsType(source, R.id.replace_card_result_state_iv, "field 'replace_card_result_state_iv'", ImageView.class);
        target.replace_card_result_state_tv = Utils.findRequiredViewAsType(source, R.id.replace_card_result_state_tv, "field 'replace_card_result_state_tv'", TextView.class);
        target.tvBlueToothCode = Utils.findRequiredViewAsType(source, R.id.tvBlueToothCode, "field 'tvBlueToothCode'", TextView.class);
        target.tvIcCardId = Utils.findRequiredViewAsType(source, R.id.tvIcCardId, "field 'tvIcCardId'", TextView.class);
        target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
        target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
        target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
        target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
        target.tvReplaceCardReason = Utils.findRequiredViewAsType(source, R.id.tvReplaceCardReason, "field 'tvReplaceCardReason'", TextView.class);
        target.tvReplaceCardFee = Utils.findRequiredViewAsType(source, R.id.tvReplaceCardFee, "field 'tvReplaceCardFee'", TextView.class);
        target.tvModeOfPayment = Utils.findRequiredViewAsType(source, R.id.tvModeOfPayment, "field 'tvModeOfPayment'", TextView.class);
        target.tvUserCardType = Utils.findRequiredViewAsType(source, R.id.tvUserCardType, "field 'tvUserCardType'", TextView.class);
        // The failure section is the only LinearLayout bound here; apart from the state image,
        // every other field is a TextView.
        target.replace_card_fail_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_fail_layout, "field 'replace_card_fail_layout'", LinearLayout.class);
        target.replace_card_result_write = Utils.findRequiredViewAsType(source, R.id.replace_card_result_write, "field 'replace_card_result_write'", TextView.class);
        target.replace_card_result_read = Utils.findRequiredViewAsType(source, R.id.replace_card_result_read, "field 'replace_card_result_read'", TextView.class);
        target.replace_card_result_gaspurchase = Utils.findRequiredViewAsType(source, R.id.replace_card_result_gaspurchase, "field 'replace_card_result_gaspurchase'", TextView.class);
    }

    @Override
    public void unbind() {
        ReplaceCardResultActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field lets the views be released with the window, and later reads of these
        // fields on the activity see null.
        target.replace_card_result_state_iv = null;
        target.replace_card_result_state_tv = null;
        target.tvBlueToothCode = null;
        target.tvIcCardId = null;
        target.tvCardCount = null;
        target.tvCardRemark = null;
        target.tvGasCount = null;
        target.tvAreaCode = null;
        target.tvReplaceCardReason = null;
        target.tvReplaceCardFee = null;
        target.tvModeOfPayment = null;
        target.tvUserCardType = null;
        target.replace_card_fail_layout = null;
        target.replace_card_result_write = null;
        target.replace_card_result_read = null;
        target.replace_card_result_gaspurchase = null;
    }
}
