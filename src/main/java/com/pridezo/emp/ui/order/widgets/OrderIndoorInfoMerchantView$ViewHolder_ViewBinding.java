/*
 * Binds the six views of OrderIndoorInfoMerchantView.ViewHolder from an inflated layout and clears
 * them again on unbind. The constructor fills every field before the holder is used, and unbind
 * may succeed only once per binding.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderIndoorInfoMerchantView$ViewHolder_ViewBinding implements Unbinder {
  private OrderIndoorInfoMerchantView.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or its view is not the named class, so the
   * layout must contain all six views.
   */
  public OrderIndoorInfoMerchantView$ViewHolder_ViewBinding(OrderIndoorInfoMerchantView.ViewHolder target,
      View source) {
    this.target = target;

    target.llayout_gas = Utils.findRequiredViewAsType(source, R.id.llayout_gas, "field 'llayout_gas'", LinearLayout.class);
    target.gvGasMeter = Utils.findRequiredViewAsType(source, R.id.gvGasMeter, "field 'gvGasMeter'", RecyclerView.class);
    target.llayout_site_photos = Utils.findRequiredViewAsType(source, R.id.llayout_site_photos, "field 'llayout_site_photos'", LinearLayout.class);
    target.gvSitePhotos = Utils.findRequiredViewAsType(source, R.id.gvSitePhotos, "field 'gvSitePhotos'", RecyclerView.class);
    target.llayout_situation_photos = Utils.findRequiredViewAsType(source, R.id.llayout_situation_photos, "field 'llayout_situation_photos'", LinearLayout.class);
    target.gvSituationPhotos = Utils.findRequiredViewAsType(source, R.id.gvSituationPhotos, "field 'gvSituationPhotos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderIndoorInfoMerchantView.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_gas = null;
    target.gvGasMeter = null;
    target.llayout_site_photos = null;
    target.gvSitePhotos = null;
    target.llayout_situation_photos = null;
    target.gvSituationPhotos = null;
  }
}
