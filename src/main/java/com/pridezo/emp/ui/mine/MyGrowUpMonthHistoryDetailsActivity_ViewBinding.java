/*
 * Binds the detail activity's root, money label and list from its layout into its fields, and
 * clears them again on unbind.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MyGrowUpMonthHistoryDetailsActivity_ViewBinding implements Unbinder {
    private MyGrowUpMonthHistoryDetailsActivity target;

    public MyGrowUpMonthHistoryDetailsActivity_ViewBinding(MyGrowUpMonthHistoryDetailsActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyGrowUpMonthHistoryDetailsActivity_ViewBinding(MyGrowUpMonthHistoryDetailsActivity target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        MyGrowUpMonthHistoryDetailsActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.tvMoney = null;
        target.listView = null;
    }
}
