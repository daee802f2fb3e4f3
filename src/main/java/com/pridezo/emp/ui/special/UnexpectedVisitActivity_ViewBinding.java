/*
 * Binds the views of UnexpectedVisitActivity's inflated layout to that activity's fields, using
 * Butterknife. The constructor looks each view up by id and checks its type, then assigns it into
 * the activity. unbind clears the target and every field once. A missing id or a view of the wrong
 * class makes the constructor throw an IllegalStateException that names the field.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.meter.meterutil.XGridView;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class UnexpectedVisitActivity_ViewBinding implements Unbinder {

    private UnexpectedVisitActivity target;
    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this is called.
     */
    public UnexpectedVisitActivity_ViewBinding( UnexpectedVisitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnexpectedVisitActivity_ViewBinding( UnexpectedVisitActivity target, View source) {
        this.target = target;
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // The field tvCheckType comes from the id check_type. Error messages name the field, not
        // the id.
        target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.check_type, "field 'tvCheckType'",
                TextView.class);
        // Each rl_img_0N container is an untyped lookup kept as a plain View, and each is paired
        // with the ImageView img_0N looked up right after it.
        target.rl_img_01 = Utils.findRequiredView(source, R.id.rl_img_01, "field 'rl_img_01'");
        target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", ImageView.class);
        target.rl_img_02 = Utils.findRequiredView(source, R.id.rl_img_02, "field 'rl_img_02'");
        target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", ImageView.class);
        target.rl_img_03 = Utils.findRequiredView(source, R.id.rl_img_03, "field 'rl_img_03'");
        target.img_03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", ImageView.class);
        target.rl_img_04 = Utils.findRequiredView(source, R.id.rl_img_04, "field 'rl_img_04'");
        target.img_04 = Utils.findRequiredViewAsType(source, R.id.img_04, "field 'img_04'", ImageView.class);
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
        target.gridview_status = Utils.findRequiredViewAsType(source, R.id.gridview_status,
                "field 'gridview_status'", XGridView.class);
        target.lv_change = Utils.findRequiredViewAsType(source, R.id.lv_change, "field 'lv_change'",
                ListViewForScrollView.class);
        target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView,
                "field 'restrictEditTextView'", RestrictEditTextView.class);

        // ll_refused_check is a plain View lookup with no class check.
        target.ll_refused_check = Utils.findRequiredView(source, R.id.ll_refused_check, "field 'll_refused_check'");
        target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView, "field 'scrollView'",
                ScrollView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the stored target be cleared first, so a second unbind throws at the
        // check below.
        UnexpectedVisitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The sixteen fields nulled here match the sixteen the constructor assigns, so a binding
        // added there needs a matching line here.
        target.tvRight = null;
        target.tvCheckType = null;
        target.rl_img_01 = null;
        target.img_01 = null;
        target.rl_img_02 = null;
        target.img_02 = null;
        target.rl_img_03 = null;
        target.img_03 = null;
        target.rl_img_04 = null;
        target.img_04 = null;
        target.btn_ok = null;
        target.gridview_status = null;
        target.lv_change = null;
        target.restrictEditTextView = null;

        target.ll_refused_check = null;
        target.scrollView = null;

    }
}
