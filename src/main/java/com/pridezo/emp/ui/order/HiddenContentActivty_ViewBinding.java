/*
 * Looks up the activity's right-hand text view, number list and cancel button by id under a root
 * view (by default the window's decor view), and nulls them again in `unbind`, which throws if
 * called a second time.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenContentActivty_ViewBinding implements Unbinder {
    private HiddenContentActivty target;

    public HiddenContentActivty_ViewBinding(HiddenContentActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    public HiddenContentActivty_ViewBinding(HiddenContentActivty target, View source) {
        this.target = target;

        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
        // A missing id or a view that is not a `Button` makes this typed lookup throw during
        // construction.
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    }

    @Override
    public void unbind() {
        HiddenContentActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes a repeat `unbind` fail at the guard
        // above.
        this.target = null;

        target.tvRight = null;
        target.lv_num = null;
        target.btnCancleOrder = null;
    }
}
