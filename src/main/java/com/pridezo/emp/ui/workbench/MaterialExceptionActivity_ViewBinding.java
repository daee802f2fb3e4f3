/*
 * Assigns the activity's six view fields from views looked up by id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * The fields are written directly, so they must stay non-private in the activity.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.NoticeView;

public class MaterialExceptionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are active; unbind sets it to null.
     */
    private MaterialExceptionActivity target;

    public MaterialExceptionActivity_ViewBinding(MaterialExceptionActivity target) {
        // The decor view is the window's top-level view, so ids anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MaterialExceptionActivity_ViewBinding(MaterialExceptionActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type, and the quoted field name
        // goes into the error message.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
        target.btnvMaterialException = Utils.findRequiredViewAsType(source, R.id.btnvMaterialException, "field 'btnvMaterialException'", ButtonView1.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.nv_hint = Utils.findRequiredViewAsType(source, R.id.nv_hint, "field 'nv_hint'", NoticeView.class);
        target.recyclerview_material = Utils.findRequiredViewAsType(source, R.id.recyclerview_material, "field 'recyclerview_material'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MaterialExceptionActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.layoutTitle = null;
        target.ivTitle = null;
        target.btnvMaterialException = null;
        target.tv_no_data = null;
        target.nv_hint = null;
        target.recyclerview_material = null;
    }
}
