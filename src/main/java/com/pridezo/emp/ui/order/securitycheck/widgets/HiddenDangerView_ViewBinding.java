/*
 * ButterKnife binding for HiddenDangerView. It fills the view's four LinearLayout fields from the
 * view tree and clears them on unbind. HiddenDangerView triggers it through ButterKnife.bind(this,
 * this) after inflating its layout.
 */
package com.pridezo.emp.ui.order.securitycheck.widgets;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenDangerView_ViewBinding implements Unbinder {
    private HiddenDangerView target;

    public HiddenDangerView_ViewBinding(HiddenDangerView target) {
        this(target, target);
    }

    public HiddenDangerView_ViewBinding(HiddenDangerView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not a LinearLayout, so
        // the inflated layout must contain all four ids.
        target.security_hiddendanger_last_trouble = Utils.findRequiredViewAsType(source, R.id.security_hiddendanger_last_trouble, "field 'security_hiddendanger_last_trouble'", LinearLayout.class);
        target.security_hiddendanger_ll_hidden_last_trouble_info_wrapper = Utils.findRequiredViewAsType(source, R.id.security_hiddendanger_ll_hidden_last_trouble_info_wrapper, "field 'security_hiddendanger_ll_hidden_last_trouble_info_wrapper'", LinearLayout.class);
        target.security_hiddendanger_ll_cur_trouble = Utils.findRequiredViewAsType(source, R.id.security_hiddendanger_ll_cur_trouble, "field 'security_hiddendanger_ll_cur_trouble'", LinearLayout.class);
        target.security_hiddendanger_ll_hidden_cur_trouble_info_wrapper = Utils.findRequiredViewAsType(source, R.id.security_hiddendanger_ll_hidden_cur_trouble_info_wrapper, "field 'security_hiddendanger_ll_hidden_cur_trouble_info_wrapper'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HiddenDangerView target = this.target;
        // A second unbind throws, because the first one nulled the target field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the section containers are null, so initHiddenTrouble would fail on an
        // unbound view.
        target.security_hiddendanger_last_trouble = null;
        target.security_hiddendanger_ll_hidden_last_trouble_info_wrapper = null;
        target.security_hiddendanger_ll_cur_trouble = null;
        target.security_hiddendanger_ll_hidden_cur_trouble_info_wrapper = null;
    }
}
