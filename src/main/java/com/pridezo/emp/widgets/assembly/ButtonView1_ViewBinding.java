/*
 * Looks up the tv_button child of a ButtonView1 in a source view and stores it in that field.
 * unbind clears it and throws IllegalStateException if called a second time.
 */
package com.pridezo.emp.widgets.assembly;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ButtonView1_ViewBinding implements Unbinder {
  private ButtonView1 target;

  public ButtonView1_ViewBinding(ButtonView1 target) {
    // The view itself serves as the lookup source.
    this(target, target);
  }

  public ButtonView1_ViewBinding(ButtonView1 target, View source) {
    this.target = target;

    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
  }

  @Override
  public void unbind() {
    ButtonView1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_button = null;
  }
}
