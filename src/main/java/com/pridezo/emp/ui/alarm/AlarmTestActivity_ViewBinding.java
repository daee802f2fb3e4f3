/*
 * Binds AlarmTestActivity's four view fields to views found by id and sets them back to null on
 * unbind.
 */
package com.pridezo.emp.ui.alarm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class AlarmTestActivity_ViewBinding implements Unbinder {
  private AlarmTestActivity target;

  /**
   * Looks the views up in the activity window's decor view.
   */
  public AlarmTestActivity_ViewBinding(AlarmTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmTestActivity_ViewBinding(AlarmTestActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here rather than at the
    // field's first use.
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tvQuery, "field 'tvQuery'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmTestActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnRight = null;
    target.etSearch = null;
    target.tvQuery = null;
    target.tvInfo = null;
  }
}
