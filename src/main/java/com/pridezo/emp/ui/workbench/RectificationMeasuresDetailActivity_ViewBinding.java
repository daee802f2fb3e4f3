/*
 * Assigns the detail activity's eleven view fields from a view tree and clears them again on
 * unbind. By default the tree is the window's decor view. Each lookup goes through ButterKnife's
 * Utils, which throws when an id is missing or the view has the wrong class. The stored target
 * marks whether the bindings are live, so unbind may run only once.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RectificationMeasuresDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first and uses that null to reject a repeat call.
   */
  private RectificationMeasuresDetailActivity target;

  public RectificationMeasuresDetailActivity_ViewBinding(
      RectificationMeasuresDetailActivity target) {
    // The content view must already be set on the activity, or the decor-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationMeasuresDetailActivity_ViewBinding(
      RectificationMeasuresDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's description so that a failed lookup can name the field it
    // could not fill.
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_affiliation = Utils.findRequiredViewAsType(source, R.id.tv_affiliation, "field 'tv_affiliation'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_suggest_measure = Utils.findRequiredViewAsType(source, R.id.tv_suggest_measure, "field 'tv_suggest_measure'", TextView.class);
    target.tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tv_method'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The row containers are bound separately from their text views, so the activity can hide a
    // whole row.
    target.rly_suggest_measure = Utils.findRequiredViewAsType(source, R.id.rly_suggest_measure, "field 'rly_suggest_measure'", LinearLayout.class);
    target.rly_method = Utils.findRequiredViewAsType(source, R.id.rly_method, "field 'rly_method'", LinearLayout.class);
    target.rly_remark = Utils.findRequiredViewAsType(source, R.id.rly_remark, "field 'rly_remark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RectificationMeasuresDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_project = null;
    target.tv_content = null;
    target.tv_grade = null;
    target.tv_affiliation = null;
    target.tv_date = null;
    target.tv_suggest_measure = null;
    target.tv_method = null;
    target.tv_remark = null;
    target.rly_suggest_measure = null;
    target.rly_method = null;
    target.rly_remark = null;
  }
}
