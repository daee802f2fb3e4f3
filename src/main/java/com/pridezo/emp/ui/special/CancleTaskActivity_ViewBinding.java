/*
 * Looks up the seven views of CancleTaskActivity by id under a root view, stores each in the
 * matching activity field, and clears the same fields on unbind.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class CancleTaskActivity_ViewBinding implements Unbinder {
  private CancleTaskActivity target;

  public CancleTaskActivity_ViewBinding(CancleTaskActivity target) {
    // For an activity the root is the window's decor view, which contains the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancleTaskActivity_ViewBinding(CancleTaskActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that findRequiredViewAsType raises when a view
    // is missing or of another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_cancle_order, "field 'listView'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.tvCancleOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order_desc, "field 'tvCancleOrderDesc'", TextView.class);
    target.tv_cancle_order_must = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order_must, "field 'tv_cancle_order_must'", TextView.class);
    target.ll_cancle_order_img_text = Utils.findRequiredViewAsType(source, R.id.ll_cancle_order_img_text, "field 'll_cancle_order_img_text'", LinearLayout.class);
    target.ll_cancle_order_img = Utils.findRequiredViewAsType(source, R.id.ll_cancle_order_img, "field 'll_cancle_order_img'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancleTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    this.target = null;

    // All seven fields set in the constructor are nulled here, so the activity's bound fields no
    // longer point at these views.
    target.listView = null;
    target.restrictEditTextView = null;
    target.btnCancleOrder = null;
    target.tvCancleOrderDesc = null;
    target.tv_cancle_order_must = null;
    target.ll_cancle_order_img_text = null;
    target.ll_cancle_order_img = null;
  }
}
