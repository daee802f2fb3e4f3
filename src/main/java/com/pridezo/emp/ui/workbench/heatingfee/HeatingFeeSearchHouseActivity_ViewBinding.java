/*
 * Looks up the list, search button, clearable search box and content text of a
 * HeatingFeeSearchHouseActivity by resource id, stores them in its fields, and sets those fields
 * back to null on unbind.
 */
package com.pridezo.emp.ui.workbench.heatingfee;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class HeatingFeeSearchHouseActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private HeatingFeeSearchHouseActivity target;

    public HeatingFeeSearchHouseActivity_ViewBinding(HeatingFeeSearchHouseActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HeatingFeeSearchHouseActivity_ViewBinding(HeatingFeeSearchHouseActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception whose message names the field if the id is absent or
        // the view has another type, so all four views must exist in the layout.
        target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        HeatingFeeSearchHouseActivity target = this.target;
        // A second call to unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_num = null;
        target.tv_search = null;
        target.et_searchNameCode = null;
        target.tv_content = null;
    }
}
