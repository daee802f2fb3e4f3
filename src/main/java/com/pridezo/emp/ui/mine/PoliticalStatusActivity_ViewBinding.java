/*
 * Finds the political status list by id under a root view and stores it in the activity's field,
 * then nulls it on unbind. A missing or wrongly typed view throws during construction, and a
 * repeated unbind throws too.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PoliticalStatusActivity_ViewBinding implements Unbinder {
  private PoliticalStatusActivity target;

  public PoliticalStatusActivity_ViewBinding(PoliticalStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoliticalStatusActivity_ViewBinding(PoliticalStatusActivity target, View source) {
    this.target = target;

    target.lvPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.lvPoliticalStatus, "field 'lvPoliticalStatus'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PoliticalStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPoliticalStatus = null;
  }
}
