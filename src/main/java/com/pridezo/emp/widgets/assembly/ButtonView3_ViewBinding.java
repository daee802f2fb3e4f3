/*
 * Binds the label and icon children of a ButtonView3 into its fields from a source view, by id and
 * expected type. unbind nulls both fields and clears its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.pridezo.emp.widgets.assembly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ButtonView3_ViewBinding implements Unbinder {
  private ButtonView3 target;

  public ButtonView3_ViewBinding(ButtonView3 target) {
    // The view itself serves as the lookup source.
    this(target, target);
  }

  public ButtonView3_ViewBinding(ButtonView3 target, View source) {
    this.target = target;

    target.tv_button_3 = Utils.findRequiredViewAsType(source, R.id.tv_button_3, "field 'tv_button_3'", TextView.class);
    target.iv_button_3 = Utils.findRequiredViewAsType(source, R.id.iv_button_3, "field 'iv_button_3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ButtonView3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_button_3 = null;
    target.iv_button_3 = null;
  }
}
