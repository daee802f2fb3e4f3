/*
 * Binds seven views of a PayStatusDetailsActivity to its fields and clears them again. The
 * one-argument constructor searches under the window's decor view, and the two-argument one under
 * any root view. unbind releases the target and nulls each field.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.table.TableView;

public class PayStatusDetailsActivity_ViewBinding implements Unbinder {
    private PayStatusDetailsActivity target;

    public PayStatusDetailsActivity_ViewBinding(PayStatusDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayStatusDetailsActivity_ViewBinding(PayStatusDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so the layout
        // must hold all seven.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
        // vLineTitle is a plain View field, so no type check or cast is needed.
        target.vLineTitle = Utils.findRequiredView(source, R.id.vLineTitle, "field 'vLineTitle'");
        target.view_tableview = Utils.findRequiredViewAsType(source, R.id.view_tableview, "field 'view_tableview'", TableView.class);
        target.building_name = Utils.findRequiredViewAsType(source, R.id.building_name, "field 'building_name'", TextView.class);
        target.iv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
        target.ll_frg_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_frg_wrapper, "field 'll_frg_wrapper'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayStatusDetailsActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vp = null;
        target.imgbtnBack = null;
        target.vLineTitle = null;
        target.view_tableview = null;
        target.building_name = null;
        target.iv_hint = null;
        target.ll_frg_wrapper = null;
    }
}
