/*
 * Looks up each required view of the activity's layout by resource id and stores it in the
 * matching activity field, then sets those same fields back to null in unbind. The one-argument
 * constructor searches from the window's decor view, while the two-argument one searches from
 * whatever root view it is given. Binding has to run before the activity reads any of these
 * fields, and unbind can succeed only once per binding object.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.meter.meterutil.XGridView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

public class UnexpectedVisitNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks this binding as already cleared.
   */
  private UnexpectedVisitNewActivity target;

  public UnexpectedVisitNewActivity_ViewBinding(UnexpectedVisitNewActivity target) {
    // The decor view is the root of the whole window, so every id set by the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below searches only the given source tree, so every id must be in the layout
   * inflated under source.
   */
  public UnexpectedVisitNewActivity_ViewBinding(UnexpectedVisitNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.check_type, "field 'tvCheckType'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_camaer, "field 'gridView'", MGridView.class);
    target.gridCamaerTechnology = Utils.findRequiredViewAsType(source, R.id.grid_camaer_technology, "field 'gridCamaerTechnology'", MGridView.class);
    target.lin_refused_reson = Utils.findRequiredViewAsType(source, R.id.lin_refused_reson, "field 'lin_refused_reson'", LinearLayout.class);
    target.lin_camaer_technology = Utils.findRequiredViewAsType(source, R.id.lin_camaer_technology, "field 'lin_camaer_technology'", LinearLayout.class);
    target.gridview_status = Utils.findRequiredViewAsType(source, R.id.gridview_status, "field 'gridview_status'", XGridView.class);
    target.lv_change = Utils.findRequiredViewAsType(source, R.id.lv_change, "field 'lv_change'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    // No class is passed here, so ll_refused_check is stored as a plain View and is only checked
    // to exist.
    target.ll_refused_check = Utils.findRequiredView(source, R.id.ll_refused_check, "field 'll_refused_check'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.visit_credentials_llayout = Utils.findRequiredViewAsType(source, R.id.visit_credentials_llayout, "field 'visit_credentials_llayout'", LinearLayout.class);
    target.technology_means_image_rlayout = Utils.findRequiredViewAsType(source, R.id.technology_means_image_rlayout, "field 'technology_means_image_rlayout'", RelativeLayout.class);
    target.technology_means_img_ilayout = Utils.findRequiredViewAsType(source, R.id.technology_means_img_ilayout, "field 'technology_means_img_ilayout'", IncrementLayout.class);
  }

  @Override
  public void unbind() {
    UnexpectedVisitNewActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the guard above.
    this.target = null;

    // These fifteen assignments mirror the fifteen lookups in the constructor, so the activity no
    // longer holds any bound view after unbind.
    target.tvRight = null;
    target.tvCheckType = null;
    target.btn_ok = null;
    target.gridView = null;
    target.gridCamaerTechnology = null;
    target.lin_refused_reson = null;
    target.lin_camaer_technology = null;
    target.gridview_status = null;
    target.lv_change = null;
    target.restrictEditTextView = null;
    target.ll_refused_check = null;
    target.scrollView = null;
    target.visit_credentials_llayout = null;
    target.technology_means_image_rlayout = null;
    target.technology_means_img_ilayout = null;
  }
}
