/*
 * Binds the badge detail screen's views to the fields of a BadgeDetailActivity and releases them
 * again, using Butter Knife's Unbinder contract. The one-argument constructor uses the activity
 * window's decor view as the search root and passes it to the two-argument constructor. That
 * constructor looks up each view by resource id and assigns it to the matching activity field.
 * unbind clears the stored target and then sets every bound field to null, so the views can be
 * released once the screen is gone.
 */
package com.pridezo.emp.ui.workbench.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class BadgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private BadgeDetailActivity target;

  public BadgeDetailActivity_ViewBinding(BadgeDetailActivity target) {
    // Searching from the decor view covers the whole window, so the activity's layout must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BadgeDetailActivity_ViewBinding(BadgeDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source, and the typed form also
    // casts to the given class; the quoted field name is used only in that error message.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // viewLine is bound as a plain View, so no cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tv_badge_detail_id = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail_id, "field 'tv_badge_detail_id'", TextView.class);
    target.tv_badge_detail_total_disk_space = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail_total_disk_space, "field 'tv_badge_detail_total_disk_space'", TextView.class);
    target.tv_badge_detail_residue_disk_space = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail_residue_disk_space, "field 'tv_badge_detail_residue_disk_space'", TextView.class);
    target.tv_badge_detail_electricity_number = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail_electricity_number, "field 'tv_badge_detail_electricity_number'", TextView.class);
    target.iv_badge_detail_state = Utils.findRequiredViewAsType(source, R.id.iv_badge_detail_state, "field 'iv_badge_detail_state'", ImageView.class);
    target.tv_badge_detail_state = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail_state, "field 'tv_badge_detail_state'", TextView.class);
    target.labelview_badge_detail_connect = Utils.findRequiredViewAsType(source, R.id.labelview_badge_detail_connect, "field 'labelview_badge_detail_connect'", LabelView1.class);
    target.labelview_badge_detail_wifi = Utils.findRequiredViewAsType(source, R.id.labelview_badge_detail_wifi, "field 'labelview_badge_detail_wifi'", LabelView1.class);
    target.tv_badge_detail_audio_no_data = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail_audio_no_data, "field 'tv_badge_detail_audio_no_data'", TextView.class);
    target.rv_badge_detail_au = Utils.findRequiredViewAsType(source, R.id.rv_badge_detail_au, "field 'rv_badge_detail_au'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BadgeDetailActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind hits the check
    // above.
    this.target = null;

    target.tvRight = null;
    target.viewLine = null;
    target.tv_badge_detail_id = null;
    target.tv_badge_detail_total_disk_space = null;
    target.tv_badge_detail_residue_disk_space = null;
    target.tv_badge_detail_electricity_number = null;
    target.iv_badge_detail_state = null;
    target.tv_badge_detail_state = null;
    target.labelview_badge_detail_connect = null;
    target.labelview_badge_detail_wifi = null;
    target.tv_badge_detail_audio_no_data = null;
    target.rv_badge_detail_au = null;
  }
}
