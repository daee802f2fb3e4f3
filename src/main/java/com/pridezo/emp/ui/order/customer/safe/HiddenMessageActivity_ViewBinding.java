/*
 * Fills the activity's annotated view fields by resource id and clears them again on unbind. Each
 * lookup uses Butterknife's findRequiredViewAsType, which fails and names the quoted field when
 * the view is missing or has a different type.
 */
package com.pridezo.emp.ui.order.customer.safe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenMessageActivity_ViewBinding implements Unbinder {
  private HiddenMessageActivity target;

  public HiddenMessageActivity_ViewBinding(HiddenMessageActivity target) {
    // With only an activity, lookups search the window's decor view, so the layout must already be
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order does not matter, but every id here must exist in the searched view tree.
   */
  public HiddenMessageActivity_ViewBinding(HiddenMessageActivity target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    target.tv_affiliation = Utils.findRequiredViewAsType(source, R.id.tv_affiliation, "field 'tv_affiliation'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_faxian = Utils.findRequiredViewAsType(source, R.id.tv_faxian, "field 'tv_faxian'", TextView.class);
    target.tv_xiangai = Utils.findRequiredViewAsType(source, R.id.tv_xiangai, "field 'tv_xiangai'", TextView.class);
    target.tv_wancheng = Utils.findRequiredViewAsType(source, R.id.tv_wancheng, "field 'tv_wancheng'", TextView.class);
    target.rly_icon = Utils.findRequiredViewAsType(source, R.id.rly_icon, "field 'rly_icon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HiddenMessageActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so after unbind the activity holds
    // no views from this binding.
    target.tv_type = null;
    target.tv_content = null;
    target.tv_grade = null;
    target.tv_condition = null;
    target.tv_affiliation = null;
    target.tv_icon = null;
    target.tv_faxian = null;
    target.tv_xiangai = null;
    target.tv_wancheng = null;
    target.rly_icon = null;
  }
}
