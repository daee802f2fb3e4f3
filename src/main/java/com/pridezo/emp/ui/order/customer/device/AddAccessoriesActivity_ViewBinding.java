/*
 * Binds the fields of AddAccessoriesActivity: each field is looked up by its view id under a root
 * view and assigned, then set back to null by unbind.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ColorTextView;

public class AddAccessoriesActivity_ViewBinding implements Unbinder {
  private AddAccessoriesActivity target;

  public AddAccessoriesActivity_ViewBinding(AddAccessoriesActivity target) {
    // With no root given, the window's decor view is used, so every id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAccessoriesActivity_ViewBinding(AddAccessoriesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or its view is not of the given class; the
    // field label goes into that error message.
    target.tv_xinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tv_xinghao'", EditText.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rly_xiaoshoushang = Utils.findRequiredViewAsType(source, R.id.rly_xiaoshoushang, "field 'rly_xiaoshoushang'", RelativeLayout.class);
    target.tv_xiaoshoushang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshoushang, "field 'tv_xiaoshoushang'", TextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.rly_install_date = Utils.findRequiredViewAsType(source, R.id.rly_install_date, "field 'rly_install_date'", RelativeLayout.class);
    target.tv_install_date = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tv_install_date'", ColorTextView.class);
  }

  @Override
  public void unbind() {
    AddAccessoriesActivity target = this.target;
    // Unbind may run only once; a second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding its layout after unbinding.
    target.tv_xinghao = null;
    target.tv_left = null;
    target.tv_right = null;
    target.rly_xiaoshoushang = null;
    target.tv_xiaoshoushang = null;
    target.btnCancleOrder = null;
    target.rly_install_date = null;
    target.tv_install_date = null;
  }
}
