/*
 * Connects AfterSalesOrderCreateActivity to its layout. The constructor looks up five views by id
 * in the given root view and stores them in the activity's fields. unbind sets those fields back
 * to null and can run only once.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class AfterSalesOrderCreateActivity_ViewBinding implements Unbinder {
  private AfterSalesOrderCreateActivity target;

  public AfterSalesOrderCreateActivity_ViewBinding(AfterSalesOrderCreateActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSalesOrderCreateActivity_ViewBinding(AfterSalesOrderCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.recyclerview_data = Utils.findRequiredViewAsType(source, R.id.recyclerview_data, "field 'recyclerview_data'", RecyclerView.class);
    target.button_view1 = Utils.findRequiredViewAsType(source, R.id.button_view1, "field 'button_view1'", ButtonView1.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.tv_editer_length = Utils.findRequiredViewAsType(source, R.id.tv_editer_length, "field 'tv_editer_length'", TextView.class);
    target.tv_retrun_all_money = Utils.findRequiredViewAsType(source, R.id.tv_retrun_all_money, "field 'tv_retrun_all_money'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSalesOrderCreateActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.recyclerview_data = null;
    target.button_view1 = null;
    target.et_reason = null;
    target.tv_editer_length = null;
    target.tv_retrun_all_money = null;
  }
}
