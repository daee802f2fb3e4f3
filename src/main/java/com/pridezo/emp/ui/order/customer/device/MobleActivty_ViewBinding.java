package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

/**
 * Binds MobleActivty's ListView, search TextView and ClearEditText fields by id, and nulls them on
 * unbind. The target is kept only until unbind, and a second call throws IllegalStateException.
 */
public class MobleActivty_ViewBinding implements Unbinder {
    private MobleActivty target;

    public MobleActivty_ViewBinding(MobleActivty target) {
        // Searches the activity's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    public MobleActivty_ViewBinding(MobleActivty target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws, and this stops binding for the fields
        // that follow.
        target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        MobleActivty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a repeat unbind throw.
        this.target = null;

        target.lv_num = null;
        target.tv_search = null;
        target.et_searchNameCode = null;
    }
}
