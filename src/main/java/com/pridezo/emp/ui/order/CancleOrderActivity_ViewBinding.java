/*
 * Fills CancleOrderActivity's five view fields by id from a root view and clears them again on
 * unbind.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  private CancleOrderActivity target;

  public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CancleOrderActivity_ViewBinding(CancleOrderActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws; the quoted field name only labels that
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_cancle_order, "field 'listView'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.tvCancleOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order_desc, "field 'tvCancleOrderDesc'", TextView.class);
    target.ilayout_no_install_device_img = Utils.findRequiredViewAsType(source, R.id.ilayout_no_install_device_img, "field 'ilayout_no_install_device_img'", IncrementLayout.class);
  }

  @Override
  public void unbind() {
    CancleOrderActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.restrictEditTextView = null;
    target.btnCancleOrder = null;
    target.tvCancleOrderDesc = null;
    target.ilayout_no_install_device_img = null;
  }
}
