/*
 * Connects the relevance-data screen to its layout by looking up four views by id under a root and
 * storing them in the activity's fields; unbind clears them.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RelevanceDataActivity_ViewBinding implements Unbinder {
  private RelevanceDataActivity target;

  public RelevanceDataActivity_ViewBinding(RelevanceDataActivity target) {
    // With no root given, the lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RelevanceDataActivity_ViewBinding(RelevanceDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is of another type, so the layout must
    // keep these ids and types.
    target.relevance_rly = Utils.findRequiredViewAsType(source, R.id.relevance_rly, "field 'relevance_rly'", RecyclerView.class);
    target.bntOk = Utils.findRequiredViewAsType(source, R.id.bntOk, "field 'bntOk'", TextView.class);
    target.tv_zanwu = Utils.findRequiredViewAsType(source, R.id.tv_zanwu, "field 'tv_zanwu'", RelativeLayout.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelevanceDataActivity target = this.target;
    // A second unbind throws here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relevance_rly = null;
    target.bntOk = null;
    target.tv_zanwu = null;
    target.imgbtnBack = null;
  }
}
