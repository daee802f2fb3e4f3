/*
 * Wires the success screen's five views into the activity's fields and clears them again, in the
 * ButterKnife style. Each lookup is required, so a missing id or a wrong view class makes the
 * constructor throw. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. unbind nulls the same five fields and throws if it is called twice.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class AfterSalesOrderSuccessActivity_ViewBinding implements Unbinder {
    private AfterSalesOrderSuccessActivity target;

    public AfterSalesOrderSuccessActivity_ViewBinding(AfterSalesOrderSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AfterSalesOrderSuccessActivity_ViewBinding(AfterSalesOrderSuccessActivity target, View source) {
        this.target = target;
        target.llayout_print = Utils.findRequiredViewAsType(source, R.id.llayout_print, "field 'llayout_print'",
                LinearLayout.class);
        target.llayout_image = Utils.findRequiredViewAsType(source, R.id.llayout_image, "field 'llayout_image'",
                LinearLayout.class);
        target.tv_image_msg = Utils.findRequiredViewAsType(source, R.id.tv_image_msg, "field 'tv_image_msg'",
                TextView.class);
        target.button_view1 = Utils.findRequiredViewAsType(source, R.id.button_view1, "field 'button_view1'",
                ButtonView1.class);
        // The print-area container whose visibility the activity toggles after the template
        // request.
        target.after_sales_order_success_llayout_print = Utils.findRequiredViewAsType(source,  R.id.after_sales_order_success_llayout_print, "field 'after_sales_order_success_llayout_print'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        AfterSalesOrderSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the fields is what makes a second unbind hit the check
        // above.
        this.target = null;

        target.llayout_print = null;
        target.llayout_image = null;
        target.tv_image_msg = null;
        target.button_view1 = null;
        target.after_sales_order_success_llayout_print = null;
    }
}
