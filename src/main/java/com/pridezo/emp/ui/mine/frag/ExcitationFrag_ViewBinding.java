/*
 * Connects the fragment's view fields to views found by ID in the inflated layout, and detaches
 * them again later. The constructor fills all nine fields at once, and unbind nulls the same nine
 * and drops the fragment reference. Because of that, each binding can be unbound only once.
 */
package com.pridezo.emp.ui.mine.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.mine.widgets.ExcitationDetailView;
import com.pridezo.emp.ui.mine.widgets.ExcitationOrderDetailView;
import com.pridezo.emp.ui.mine.widgets.ExcitationSummaryView;
import com.pridezo.emp.ui.mine.widgets.ExcitationTrendView;

public class ExcitationFrag_ViewBinding implements Unbinder {
  private ExcitationFrag target;

  /**
   * Each lookup throws an exception naming the field if the layout lacks the ID or the view has a
   * different class. The layout must therefore contain all nine IDs with matching view types.
   */
  public ExcitationFrag_ViewBinding(ExcitationFrag target, View source) {
    this.target = target;

    target.tv_excitation_money = Utils.findRequiredViewAsType(source, R.id.tv_excitation_money, "field 'tv_excitation_money'", TextView.class);
    target.tv_excitation_title = Utils.findRequiredViewAsType(source, R.id.tv_excitation_title, "field 'tv_excitation_title'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.excitation_layout = Utils.findRequiredViewAsType(source, R.id.excitation_layout, "field 'excitation_layout'", LinearLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.excitation_trend_view = Utils.findRequiredViewAsType(source, R.id.excitation_trend_view, "field 'excitation_trend_view'", ExcitationTrendView.class);
    target.excitation_summary_view = Utils.findRequiredViewAsType(source, R.id.excitation_summary_view, "field 'excitation_summary_view'", ExcitationSummaryView.class);
    target.excitation_detatil_view = Utils.findRequiredViewAsType(source, R.id.excitation_detatil_view, "field 'excitation_detatil_view'", ExcitationDetailView.class);
    target.excitation_order_detatil_view = Utils.findRequiredViewAsType(source, R.id.excitation_order_detatil_view, "field 'excitation_order_detatil_view'", ExcitationOrderDetailView.class);
  }

  @Override
  public void unbind() {
    ExcitationFrag target = this.target;
    // The reference is cleared before the fields, so a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old views after unbinding, and any
    // later access to them sees null.
    target.tv_excitation_money = null;
    target.tv_excitation_title = null;
    target.tv_rule = null;
    target.excitation_layout = null;
    target.layoutNoData = null;
    target.excitation_trend_view = null;
    target.excitation_summary_view = null;
    target.excitation_detatil_view = null;
    target.excitation_order_detatil_view = null;
  }
}
