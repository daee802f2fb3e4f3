/*
 * Sets and clears the single list view field of MeterReadingTypeActivty, found in the window's
 * decor view unless another source view is given. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterReadingTypeActivty_ViewBinding implements Unbinder {
  private MeterReadingTypeActivty target;

  public MeterReadingTypeActivty_ViewBinding(MeterReadingTypeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingTypeActivty_ViewBinding(MeterReadingTypeActivty target, View source) {
    this.target = target;

    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
  }

  @Override
  public void unbind() {
    MeterReadingTypeActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_num = null;
  }
}
