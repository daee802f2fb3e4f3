/*
 * Links HomeTableView's single list field to the RecyclerView with the matching id under source,
 * and clears it on unbind. findRequiredViewAsType throws when the id is missing or the view has
 * another type.
 */
package com.pridezo.emp.widgets.table;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HomeTableView_ViewBinding implements Unbinder {
  private HomeTableView target;

  public HomeTableView_ViewBinding(HomeTableView target) {
    this(target, target);
  }

  public HomeTableView_ViewBinding(HomeTableView target, View source) {
    this.target = target;

    target.view_table_recyclerview = Utils.findRequiredViewAsType(source, R.id.view_table_recyclerview, "field 'view_table_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeTableView target = this.target;
    // Unbinding twice throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_table_recyclerview = null;
  }
}
