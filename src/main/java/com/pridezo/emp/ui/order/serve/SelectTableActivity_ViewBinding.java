/*
 * Binds the list view of SelectTableActivity to R.id.lv and clears it on unbind; the one-argument
 * constructor looks the view up in the window's decor view.
 */
package com.pridezo.emp.ui.order.serve;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SelectTableActivity_ViewBinding implements Unbinder {
  private SelectTableActivity target;

  public SelectTableActivity_ViewBinding(SelectTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTableActivity_ViewBinding(SelectTableActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectTableActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
