/*
 * Assigns the three views of the device-search layout to fields of SearchBlueCardActivity_MH and
 * nulls them on unbind. The one-argument constructor searches the activity's decor view. A second
 * unbind throws because the target reference is cleared first.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SearchBlueCardActivity_MH_ViewBinding implements Unbinder {
    private SearchBlueCardActivity_MH target;

    public SearchBlueCardActivity_MH_ViewBinding(SearchBlueCardActivity_MH target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchBlueCardActivity_MH_ViewBinding(SearchBlueCardActivity_MH target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // provide all three.
        target.blueCardList = Utils.findRequiredViewAsType(source, R.id.bluecard_list, "field 'blueCardList'", ListView.class);
        target.searchBlueTv = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'searchBlueTv'", TextView.class);
        target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchBlueCardActivity_MH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.blueCardList = null;
        target.searchBlueTv = null;
        target.tvNoDevice = null;
    }
}
