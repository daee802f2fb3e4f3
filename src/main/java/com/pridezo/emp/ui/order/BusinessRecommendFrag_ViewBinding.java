/*
 * Fills the fragment's five bound view fields by looking up each id in the given root view and
 * casting it to the field's type, and clears them again on unbind. A missing or mistyped view
 * makes the lookup fail during construction, so the fragment never holds a partly bound set. The
 * stored target is the only state and marks whether bindings are still live.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BusinessRecommendFrag_ViewBinding implements Unbinder {
  private BusinessRecommendFrag target;

  public BusinessRecommendFrag_ViewBinding(BusinessRecommendFrag target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tvInsuranceRecommend = Utils.findRequiredViewAsType(source, R.id.tvInsuranceRecommend, "field 'tvInsuranceRecommend'", TextView.class);
    target.lvInsuranceRecommend = Utils.findRequiredViewAsType(source, R.id.lvInsuranceRecommend, "field 'lvInsuranceRecommend'", ListViewForScrollView.class);
    target.tvCommodityRecommend = Utils.findRequiredViewAsType(source, R.id.tvCommodityRecommend, "field 'tvCommodityRecommend'", TextView.class);
    target.lvCommodityRecommend = Utils.findRequiredViewAsType(source, R.id.lvCommodityRecommend, "field 'lvCommodityRecommend'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    BusinessRecommendFrag target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.tvInsuranceRecommend = null;
    target.lvInsuranceRecommend = null;
    target.tvCommodityRecommend = null;
    target.lvCommodityRecommend = null;
  }
}
