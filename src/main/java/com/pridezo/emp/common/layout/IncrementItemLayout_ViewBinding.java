/*
 * Fills the cell's four image fields by id from the cell's own view tree and clears them on
 * unbind; ButterKnife.bind in the cell uses it.
 */
package com.pridezo.emp.common.layout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class IncrementItemLayout_ViewBinding implements Unbinder {
  private IncrementItemLayout target;

  public IncrementItemLayout_ViewBinding(IncrementItemLayout target) {
    this(target, target);
  }

  /**
   * Any missing id or non-ImageView view stops binding with an exception naming the field.
   */
  public IncrementItemLayout_ViewBinding(IncrementItemLayout target, View source) {
    this.target = target;

    target.increment_iv = Utils.findRequiredViewAsType(source, R.id.increment_iv, "field 'increment_iv'", ImageView.class);
    target.increment_delete = Utils.findRequiredViewAsType(source, R.id.increment_delete, "field 'increment_delete'", ImageView.class);
    target.iv_photo_must = Utils.findRequiredViewAsType(source, R.id.iv_photo_must, "field 'iv_photo_must'", ImageView.class);
    target.increment_add = Utils.findRequiredViewAsType(source, R.id.increment_add, "field 'increment_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind fail at the check.
    IncrementItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.increment_iv = null;
    target.increment_delete = null;
    target.iv_photo_must = null;
    target.increment_add = null;
  }
}
