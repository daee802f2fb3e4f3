/*
 * Binds EditTextView's six annotated view fields to child views looked up by id in a source view,
 * and clears them again on unbind. findRequiredViewAsType throws with a message naming the field
 * if a view is missing or of the wrong type, so the layout must contain all six ids.
 */
package com.pridezo.emp.widgets.assembly;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * @Description: 编辑框组件
 */
public class EditTextView_ViewBinding implements Unbinder {
    private EditTextView target;

    public EditTextView_ViewBinding(EditTextView target) {
        // The view itself serves as the source, so its own children are searched.
        this(target, target);
    }

    public EditTextView_ViewBinding(EditTextView target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_15 = Utils.findRequiredViewAsType(source, R.id.tv_title_15, "field 'tv_title_15'", TextView.class);
        target.et_messge = Utils.findRequiredViewAsType(source, R.id.et_messge, "field 'et_messge'", EditText.class);
        target.tv_message_length = Utils.findRequiredViewAsType(source, R.id.tv_message_length, "field 'tv_message_length'", TextView.class);
        target.clayout_edit = Utils.findRequiredViewAsType(source, R.id.clayout_edit, "field 'clayout_edit'", ConstraintLayout.class);
        target.tv_messge = Utils.findRequiredViewAsType(source, R.id.tv_messge, "field 'tv_messge'", TextView.class);
    }

    @Override
    public void unbind() {
        EditTextView target = this.target;
        // unbind may run only once; a second call throws because target was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.tv_title_15 = null;
        target.et_messge = null;
        target.tv_message_length = null;
        target.clayout_edit = null;
        target.tv_messge = null;
    }
}
