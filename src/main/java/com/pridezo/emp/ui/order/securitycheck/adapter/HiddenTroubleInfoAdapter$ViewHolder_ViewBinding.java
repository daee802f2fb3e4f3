/*
 * Wires the views of one hidden-trouble row holder to the row layout and releases them again. The
 * constructor looks up fifteen views by id in source and stores each one in the matching field of
 * target, so the adapter can then fill them; unbind nulls the same fields. Binding and unbinding
 * must pair one to one: unbind works once per binding and throws on a second call.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenTroubleInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; unbind sets it to null, which also marks the
   * bindings as already cleared.
   */
  private HiddenTroubleInfoAdapter.ViewHolder target;

  public HiddenTroubleInfoAdapter$ViewHolder_ViewBinding(HiddenTroubleInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks the id or
    // holds a view of another type, so the problem shows up when the row is inflated rather than
    // as a null later.
    target.tv_hidden_trouble_type = Utils.findRequiredViewAsType(source, R.id.tv_hidden_trouble_type, "field 'tv_hidden_trouble_type'", TextView.class);
    target.tv_hidden_trouble_content = Utils.findRequiredViewAsType(source, R.id.tv_hidden_trouble_content, "field 'tv_hidden_trouble_content'", TextView.class);
    target.tv_hidden_trouble_level = Utils.findRequiredViewAsType(source, R.id.tv_hidden_trouble_level, "field 'tv_hidden_trouble_level'", TextView.class);
    target.tv_rectify_state = Utils.findRequiredViewAsType(source, R.id.tv_rectify_state, "field 'tv_rectify_state'", TextView.class);
    target.tv_ascription = Utils.findRequiredViewAsType(source, R.id.tv_ascription, "field 'tv_ascription'", TextView.class);
    target.tv_rectify_date = Utils.findRequiredViewAsType(source, R.id.tv_rectify_date, "field 'tv_rectify_date'", TextView.class);
    target.tv_rectify = Utils.findRequiredViewAsType(source, R.id.tv_rectify, "field 'tv_rectify'", TextView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.tv_img_count = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tv_img_count'", TextView.class);
    target.rl_limit_change = Utils.findRequiredViewAsType(source, R.id.rl_limit_change, "field 'rl_limit_change'", RelativeLayout.class);
    target.tv_limit_change = Utils.findRequiredViewAsType(source, R.id.tv_limit_change, "field 'tv_limit_change'", TextView.class);
    target.rl_ascription = Utils.findRequiredViewAsType(source, R.id.rl_ascription, "field 'rl_ascription'", RelativeLayout.class);
    target.rl_ify_state = Utils.findRequiredViewAsType(source, R.id.rl_ify_state, "field 'rl_ify_state'", RelativeLayout.class);
    // The two dividers are plain View fields, so they need no type cast.
    target.view_rectify_divider = Utils.findRequiredView(source, R.id.view_rectify_divider, "field 'view_rectify_divider'");
    target.view_divider_limit_date = Utils.findRequiredView(source, R.id.view_divider_limit_date, "field 'view_divider_limit_date'");
  }

  @Override
  public void unbind() {
    HiddenTroubleInfoAdapter.ViewHolder target = this.target;
    // The field is read into a local and nulled before the holder is cleared, so any repeat call
    // sees null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hidden_trouble_type = null;
    target.tv_hidden_trouble_content = null;
    target.tv_hidden_trouble_level = null;
    target.tv_rectify_state = null;
    target.tv_ascription = null;
    target.tv_rectify_date = null;
    target.tv_rectify = null;
    target.rl_img = null;
    target.tv_img_count = null;
    target.rl_limit_change = null;
    target.tv_limit_change = null;
    target.rl_ascription = null;
    target.rl_ify_state = null;
    target.view_rectify_divider = null;
    target.view_divider_limit_date = null;
  }
}
