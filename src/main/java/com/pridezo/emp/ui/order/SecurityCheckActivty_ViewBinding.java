/*
 * Binds SecurityCheckActivty's lv_num list and its cancel-order button to the views under a given
 * root, and sends button clicks to target.OnClick. unbind reverses both steps. The button view is
 * kept in a field because unbind has to remove its click listener.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SecurityCheckActivty_ViewBinding implements Unbinder {
    private SecurityCheckActivty target;

    private View viewBtnCancleOrder;

    public SecurityCheckActivty_ViewBinding(SecurityCheckActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityCheckActivty_ViewBinding(final SecurityCheckActivty target, View source) {
        this.target = target;

        View view;
        target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btnCancleOrder, "method 'OnClick'");
        viewBtnCancleOrder = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // finished being handled, so a quick double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityCheckActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_num = null;

        viewBtnCancleOrder.setOnClickListener(null);
        viewBtnCancleOrder = null;
    }
}
