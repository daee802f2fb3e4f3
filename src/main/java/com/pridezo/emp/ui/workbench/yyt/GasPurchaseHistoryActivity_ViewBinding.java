/*
 * Finds the history ListView and parent LinearLayout of GasPurchaseHistoryActivity under a root
 * view, assigns them to its fields and nulls both in unbind. A missing or wrongly typed view makes
 * construction throw. A second unbind throws IllegalStateException because the target reference is
 * cleared first.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * 燃气购卡:燃气购卡历史页面
 *
 */

public class GasPurchaseHistoryActivity_ViewBinding implements Unbinder {
    private GasPurchaseHistoryActivity target;

    public GasPurchaseHistoryActivity_ViewBinding(GasPurchaseHistoryActivity target) {
        // Uses the window decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GasPurchaseHistoryActivity_ViewBinding(GasPurchaseHistoryActivity target, View source) {
        this.target = target;

        target.gaspurchase_history_lv = Utils.findRequiredViewAsType(source, R.id.gaspurchase_history_lv, "field 'gaspurchase_history_lv'", ListView.class);
        target.llayoutParent = Utils.findRequiredViewAsType(source, R.id.llayoutParent, "field 'llayoutParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GasPurchaseHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gaspurchase_history_lv = null;
        target.llayoutParent = null;
    }
}
