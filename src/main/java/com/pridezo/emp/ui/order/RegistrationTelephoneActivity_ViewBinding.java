/*
 * Binds the five views of RegistrationTelephoneActivity by resource id and clears them on unbind.
 * The one-argument constructor uses the activity window's decor view as the root to search.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class RegistrationTelephoneActivity_ViewBinding implements Unbinder {
  private RegistrationTelephoneActivity target;

  public RegistrationTelephoneActivity_ViewBinding(RegistrationTelephoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. The description string names the field, so a missing or differently
   * typed view fails with a message that points at it.
   */
  public RegistrationTelephoneActivity_ViewBinding(RegistrationTelephoneActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_cancle_order, "field 'listView'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.tvCancleOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order_desc, "field 'tvCancleOrderDesc'", TextView.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    RegistrationTelephoneActivity target = this.target;
    // unbind works once: it drops target first, then nulls every bound field, so a second call
    // throws instead of touching the cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.restrictEditTextView = null;
    target.btnCancleOrder = null;
    target.tvCancleOrderDesc = null;
    target.edit_num = null;
  }
}
