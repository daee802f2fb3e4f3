/*
 * Attaches the four views of SpecialFilterActivity to its fields and releases them again. The
 * one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * absent or the view has another type. unbind nulls the fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SpecialFilterActivity_ViewBinding implements Unbinder {
  private SpecialFilterActivity target;

  public SpecialFilterActivity_ViewBinding(SpecialFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialFilterActivity_ViewBinding(SpecialFilterActivity target, View source) {
    this.target = target;

    target.lly_build = Utils.findRequiredViewAsType(source, R.id.lly_build, "field 'lly_build'", LinearLayout.class);
    target.lly_unit = Utils.findRequiredViewAsType(source, R.id.lly_unit, "field 'lly_unit'", LinearLayout.class);
    target.lly_number = Utils.findRequiredViewAsType(source, R.id.lly_number, "field 'lly_number'", LinearLayout.class);
    target.btn_all = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btn_all'", Button.class);
  }

  @Override
  public void unbind() {
    SpecialFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_build = null;
    target.lly_unit = null;
    target.lly_number = null;
    target.btn_all = null;
  }
}
