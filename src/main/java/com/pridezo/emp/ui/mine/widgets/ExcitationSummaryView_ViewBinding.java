/*
 * Assigns ExcitationSummaryView's four annotated fields from a source view: the list, the
 * checkbox, the title text and the no-data text. It sets them back to null on unbind. The
 * one-argument constructor treats the target as its own source, matching ButterKnife.bind(this,
 * this) in the view.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ExcitationSummaryView_ViewBinding implements Unbinder {
  private ExcitationSummaryView target;

  public ExcitationSummaryView_ViewBinding(ExcitationSummaryView target) {
    this(target, target);
  }

  public ExcitationSummaryView_ViewBinding(ExcitationSummaryView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has the wrong type. A layout lacking any
    // of the four views therefore fails here, before init() uses them.
    target.rcview_excitation_summary = Utils.findRequiredViewAsType(source, R.id.rcview_excitation_summary, "field 'rcview_excitation_summary'", RecyclerView.class);
    target.cb_excitation_summary = Utils.findRequiredViewAsType(source, R.id.cb_excitation_summary, "field 'cb_excitation_summary'", CheckBox.class);
    target.tv_excitation_summary_ck_title = Utils.findRequiredViewAsType(source, R.id.tv_excitation_summary_ck_title, "field 'tv_excitation_summary_ck_title'", TextView.class);
    target.tv_excitation_summary_no_data = Utils.findRequiredViewAsType(source, R.id.tv_excitation_summary_no_data, "field 'tv_excitation_summary_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ExcitationSummaryView target = this.target;
    // The first unbind nulls target, so a repeated call throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcview_excitation_summary = null;
    target.cb_excitation_summary = null;
    target.tv_excitation_summary_ck_title = null;
    target.tv_excitation_summary_no_data = null;
  }
}
