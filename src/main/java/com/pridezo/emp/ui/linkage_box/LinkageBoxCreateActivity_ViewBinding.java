/*
 * Connects LinkageBoxCreateActivity's view fields to the views of its layout and clears them
 * again. Construction looks up each id under the source view and assigns it, failing on the first
 * view that is missing or of the wrong type. unbind then nulls the same fields and may run only
 * once per binding.
 */
package com.pridezo.emp.ui.linkage_box;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class LinkageBoxCreateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null marks a binding that has already been
     * cleared.
     */
    private LinkageBoxCreateActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * window.
     */
    public LinkageBoxCreateActivity_ViewBinding(LinkageBoxCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LinkageBoxCreateActivity_ViewBinding(LinkageBoxCreateActivity target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the view is absent or is not of the
        // given class.
        target.cl_loop_address = Utils.findRequiredViewAsType(source, R.id.cl_loop_address, "field 'cl_loop_address'", ConstraintLayout.class);
        target.cl_add_loop_code = Utils.findRequiredViewAsType(source, R.id.cl_add_loop_code, "field 'cl_add_loop_code'", ConstraintLayout.class);
        target.rv_loop = Utils.findRequiredViewAsType(source, R.id.rv_loop, "field 'rv_loop'", RecyclerView.class);
        target.tv_add_loop_code = Utils.findRequiredViewAsType(source, R.id.tv_add_loop_code, "field 'tv_add_loop_code'", TextView.class);
        target.tv_loop_address = Utils.findRequiredViewAsType(source, R.id.tv_loop_address, "field 'tv_loop_address'", TextView.class);
        target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
        target.et_loop_code = Utils.findRequiredViewAsType(source, R.id.et_loop_code, "field 'et_loop_code'", EditText.class);
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", ButtonView1.class);
        target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
        target.tv_must1 = Utils.findRequiredViewAsType(source, R.id.tv_must1, "field 'tv_must1'", TextView.class);
        target.tv_must2 = Utils.findRequiredViewAsType(source, R.id.tv_must2, "field 'tv_must2'", TextView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and then clears the field, so a second unbind throws
        // instead of running again.
        LinkageBoxCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references keeps the activity from holding these views after unbinding.
        target.cl_loop_address = null;
        target.cl_add_loop_code = null;
        target.rv_loop = null;
        target.tv_add_loop_code = null;
        target.tv_loop_address = null;
        target.img_scan = null;
        target.et_loop_code = null;
        target.btnCancleOrder = null;
        target.llayout_content = null;
        target.tvRight = null;
        target.tv_must = null;
        target.tv_must1 = null;
        target.tv_must2 = null;
        target.tv_no_data = null;
        target.img_right = null;
    }
}
