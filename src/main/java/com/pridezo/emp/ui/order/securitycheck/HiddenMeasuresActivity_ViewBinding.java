/*
 * Butter Knife binding for HiddenMeasuresActivity: the constructor looks up eight views by id
 * under a root view and stores each in a field of the activity, and unbind later nulls those same
 * fields so the activity stops holding the views. The binding keeps the activity in target between
 * the two steps, and unbind may run only once.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenMeasuresActivity_ViewBinding implements Unbinder {
  private HiddenMeasuresActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public HiddenMeasuresActivity_ViewBinding(HiddenMeasuresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenMeasuresActivity_ViewBinding(HiddenMeasuresActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view has another type, so a layout that drops one of these ids fails here
    // rather than later.
    target.rview_hidden_measures_img = Utils.findRequiredViewAsType(source, R.id.rview_hidden_measures_img, "field 'rview_hidden_measures_img'", RecyclerView.class);
    target.iv_hidden_measures_big = Utils.findRequiredViewAsType(source, R.id.iv_hidden_measures_big, "field 'iv_hidden_measures_big'", ImageView.class);
    target.tv_hidden_measures_delete = Utils.findRequiredViewAsType(source, R.id.tv_hidden_measures_delete, "field 'tv_hidden_measures_delete'", TextView.class);
    target.tv_hidden_measures_reset = Utils.findRequiredViewAsType(source, R.id.tv_hidden_measures_reset, "field 'tv_hidden_measures_reset'", TextView.class);
    target.hidden_measures_list_title = Utils.findRequiredViewAsType(source, R.id.hidden_measures_list_title, "field 'hidden_measures_list_title'", TextView.class);
    target.rview_hidden_measures_data = Utils.findRequiredViewAsType(source, R.id.rview_hidden_measures_data, "field 'rview_hidden_measures_data'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.btn_commit_order = Utils.findRequiredViewAsType(source, R.id.btn_commit_order, "field 'btn_commit_order'", Button.class);
  }

  @Override
  public void unbind() {
    HiddenMeasuresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind stops at the check above.
    this.target = null;

    target.rview_hidden_measures_img = null;
    target.iv_hidden_measures_big = null;
    target.tv_hidden_measures_delete = null;
    target.tv_hidden_measures_reset = null;
    target.hidden_measures_list_title = null;
    target.rview_hidden_measures_data = null;
    target.tvRight = null;
    target.btn_commit_order = null;
  }
}
