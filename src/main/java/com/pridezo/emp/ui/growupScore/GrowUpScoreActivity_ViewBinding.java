/*
 * Connects each view field of GrowUpScoreActivity to the view with the matching id inside a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window
 * decor view as that root. unbind can succeed only once per binding object.
 */
package com.pridezo.emp.ui.growupScore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GrowUpScoreActivity_ViewBinding implements Unbinder {
  private GrowUpScoreActivity target;

  public GrowUpScoreActivity_ViewBinding(GrowUpScoreActivity target) {
    // The decor view holds the whole window content, so every id from the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public GrowUpScoreActivity_ViewBinding(GrowUpScoreActivity target, View source) {
    this.target = target;

    // Each lookup is required: the description string names the field in the error raised when the
    // id is missing from source or the view has the wrong type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.grow_up_score_number = Utils.findRequiredViewAsType(source, R.id.grow_up_score_number, "field 'grow_up_score_number'", TextView.class);
    target.grow_up_score_update_time = Utils.findRequiredViewAsType(source, R.id.grow_up_score_update_time, "field 'grow_up_score_update_time'", TextView.class);
    target.list_grow_up_score_tv_ratio = Utils.findRequiredViewAsType(source, R.id.list_grow_up_score_tv_ratio, "field 'list_grow_up_score_tv_ratio'", TextView.class);
    target.list_grow_up_score_tv_ratio_name = Utils.findRequiredViewAsType(source, R.id.list_grow_up_score_tv_ratio_name, "field 'list_grow_up_score_tv_ratio_name'", TextView.class);
    target.grow_up_score_update_equity = Utils.findRequiredViewAsType(source, R.id.grow_up_score_update_equity, "field 'grow_up_score_update_equity'", RecyclerView.class);
    target.grow_up_score_update_equity_flayout = Utils.findRequiredViewAsType(source, R.id.grow_up_score_update_equity_flayout, "field 'grow_up_score_update_equity_flayout'", LinearLayout.class);
    // The indicator field is typed as a plain View, so it is looked up without a type cast.
    target.grow_up_score_update_equity_line = Utils.findRequiredView(source, R.id.grow_up_score_update_equity_line, "field 'grow_up_score_update_equity_line'");
    target.grow_up_score_update_list = Utils.findRequiredViewAsType(source, R.id.grow_up_score_update_list, "field 'grow_up_score_update_list'", ListView.class);
  }

  @Override
  public void unbind() {
    GrowUpScoreActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later call hits the guard above.
    this.target = null;

    // After this the activity keeps no view references; the scroll listener and handlData would
    // see null if they ran later.
    target.tvRight = null;
    target.grow_up_score_number = null;
    target.grow_up_score_update_time = null;
    target.list_grow_up_score_tv_ratio = null;
    target.list_grow_up_score_tv_ratio_name = null;
    target.grow_up_score_update_equity = null;
    target.grow_up_score_update_equity_flayout = null;
    target.grow_up_score_update_equity_line = null;
    target.grow_up_score_update_list = null;
  }
}
