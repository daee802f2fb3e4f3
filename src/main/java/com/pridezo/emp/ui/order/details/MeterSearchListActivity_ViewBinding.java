/*
 * Binds the seven views of the meter search screen to MeterSearchListActivity fields, failing if
 * any id is missing, and clears them again on unbind. No click listeners are attached here; the
 * activity registers its own in initViewsAndEvents.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class MeterSearchListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second call throws.
     */
    private MeterSearchListActivity target;

    public MeterSearchListActivity_ViewBinding(MeterSearchListActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public MeterSearchListActivity_ViewBinding(MeterSearchListActivity target, View source) {
        this.target = target;

        target.rv_meter_list = Utils.findRequiredViewAsType(source, R.id.rv_meter_list, "field 'rv_meter_list'", RecyclerView.class);
        target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", ButtonView1.class);
        target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
        target.ll_search=Utils.findRequiredViewAsType(source,R.id.ll_search,"field 'll_search'",RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MeterSearchListActivity target = this.target;
        // Throwing on a cleared target stops a repeated unbind. Unlike the maintenance binding,
        // there are no listeners to detach and no superclass to call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_meter_list = null;
        target.bt_search = null;
        target.tv_content = null;
        target.et_searchNameCode=null;
        target.btnConfirm=null;
        target.ll_scan=null;
        target.ll_search=null;

    }
}
