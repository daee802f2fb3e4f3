/*
 * Binds the single ListView field lv_num of SceneConditionExampleActivty when constructed and
 * nulls it on unbind. The lookup is required, so a layout without lv_num fails binding.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SceneConditionExampleActivty_ViewBinding implements Unbinder {
  private SceneConditionExampleActivty target;

  public SceneConditionExampleActivty_ViewBinding(SceneConditionExampleActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneConditionExampleActivty_ViewBinding(SceneConditionExampleActivty target,
      View source) {
    this.target = target;

    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
  }

  @Override
  public void unbind() {
    SceneConditionExampleActivty target = this.target;
    // Stops a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_num = null;
  }
}
