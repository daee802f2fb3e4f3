/*
 * Binds the hidden-keep activity's view fields by resource id under a root view and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root, so the
 * layout must be in place before binding. The two-argument constructor stores the activity and
 * assigns every field through ButterKnife's required lookups, which throw on a missing id or a
 * mismatched view class. `unbind` nulls the stored reference first, then every bound field, and a
 * second call throws.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.EditTextView;

public class HiddenKeepActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and `unbind`. The null state is what marks the binding as
     * used up.
     */
    private HiddenKeepActivity target;

    public HiddenKeepActivity_ViewBinding(HiddenKeepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HiddenKeepActivity_ViewBinding(HiddenKeepActivity target, View source) {
        // Kept so that `unbind` can reach and null the same fields assigned here.
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Bound as a `RelativeLayout`, so the layout element under this id must be that class or
        // the cast check throws.
        target.llLoadingTargetView = Utils.findRequiredViewAsType(source, R.id.llLoadingTargetView, "field 'llLoadingTargetView'", RelativeLayout.class);
        target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
        target.llAddressAll = Utils.findRequiredViewAsType(source, R.id.llAddressAll, "field 'llAddressAll'", LinearLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        target.tvNewModify = Utils.findRequiredViewAsType(source, R.id.tvNewModify, "field 'tvNewModify'", TextView.class);
        target.rlAddressDetails = Utils.findRequiredViewAsType(source, R.id.rlAddressDetails, "field 'rlAddressDetails'", RelativeLayout.class);
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tvNamePhone, "field 'tvNamePhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // Address rows are bound as nested layouts plus name/phone text, address text and a phone
        // image.
        target.imgAddressPhone = Utils.findRequiredViewAsType(source, R.id.imgAddressPhone, "field 'imgAddressPhone'", ImageView.class);
        target.rly_ai_safe_valve = Utils.findRequiredViewAsType(source, R.id.rly_ai_safe_valve, "field 'rly_ai_safe_valve'", RelativeLayout.class);
        target.tv_safe_valve = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve, "field 'tv_safe_valve'", TextView.class);
        // `EditTextView` is the app's own widget type, checked by the typed lookup like the
        // platform classes.
        target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", EditTextView.class);
        target.rlDoorTime = Utils.findRequiredViewAsType(source, R.id.rlDoorTime, "field 'rlDoorTime'", RelativeLayout.class);
        target.tvDoorTime = Utils.findRequiredViewAsType(source, R.id.tvDoorTime, "field 'tvDoorTime'", TextView.class);
        target.rly_category = Utils.findRequiredViewAsType(source, R.id.rly_category, "field 'rly_category'", RelativeLayout.class);
        target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tvServiceCategory, "field 'tvServiceCategory'", TextView.class);
        target.tv_hidden_keep_platform = Utils.findRequiredViewAsType(source, R.id.tv_hidden_keep_platform, "field 'tv_hidden_keep_platform'", TextView.class);
        // The platform and mobile-team options each pair a label with a `CheckBox`. The
        // mobile-team option also has a worker text and an image.
        target.cb_hidden_keep_platform = Utils.findRequiredViewAsType(source, R.id.cb_hidden_keep_platform, "field 'cb_hidden_keep_platform'", CheckBox.class);
        target.tv_hidden_keep_mobile_team = Utils.findRequiredViewAsType(source, R.id.tv_hidden_keep_mobile_team, "field 'tv_hidden_keep_mobile_team'", TextView.class);
        target.cb_hidden_keep_mobile_team = Utils.findRequiredViewAsType(source, R.id.cb_hidden_keep_mobile_team, "field 'cb_hidden_keep_mobile_team'", CheckBox.class);
        target.tv_hidden_keep_mobile_team_worker = Utils.findRequiredViewAsType(source, R.id.tv_hidden_keep_mobile_team_worker, "field 'tv_hidden_keep_mobile_team_worker'", TextView.class);
        target.iv_hidden_keep_mobile_team = Utils.findRequiredViewAsType(source, R.id.iv_hidden_keep_mobile_team, "field 'iv_hidden_keep_mobile_team'", ImageView.class);
        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
        // `btnOk` is declared as the custom `ButtonView1`, not a platform `Button`.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", ButtonView1.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared before the views are released, so a repeat call
        // hits the exception.
        HiddenKeepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field on the activity is null. Code that runs after
        // `unbind` must not touch them.
        target.scrollView = null;
        target.llLoadingTargetView = null;
        target.lv_num = null;
        target.llAddressAll = null;
        target.rlAddress = null;
        target.tvNewModify = null;
        target.rlAddressDetails = null;
        target.tvNamePhone = null;
        target.tvAddress = null;
        target.imgAddressPhone = null;
        target.rly_ai_safe_valve = null;
        target.tv_safe_valve = null;
        target.restrictEditTextView = null;
        target.rlDoorTime = null;
        target.tvDoorTime = null;
        target.rly_category = null;
        target.tvServiceCategory = null;
        target.tv_hidden_keep_platform = null;
        target.cb_hidden_keep_platform = null;
        target.tv_hidden_keep_mobile_team = null;
        target.cb_hidden_keep_mobile_team = null;
        target.tv_hidden_keep_mobile_team_worker = null;
        target.iv_hidden_keep_mobile_team = null;
        target.imgbtnBack = null;
        target.btnOk = null;
    }
}
