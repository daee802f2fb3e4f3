/*
 * Binds and releases the nine view fields of OrderIndoorInfoView.ViewHolder. The constructor finds
 * each view by id in the inflated layout and casts it into its field. unbind clears every field
 * and drops the target, so a second unbind call fails.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class OrderIndoorInfoView$ViewHolder_ViewBinding implements Unbinder {
  private OrderIndoorInfoView.ViewHolder target;

  /**
   * Each lookup throws, with the quoted field name in its message, if the id is missing from the
   * source view or the view has another class. The layout therefore has to contain all nine ids
   * with matching widget types.
   */
  public OrderIndoorInfoView$ViewHolder_ViewBinding(OrderIndoorInfoView.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGasMeterMust = Utils.findRequiredViewAsType(source, R.id.tvGasMeterMust, "field 'tvGasMeterMust'", TextView.class);
    target.gvGasMeter = Utils.findRequiredViewAsType(source, R.id.gvGasMeter, "field 'gvGasMeter'", MGridView.class);
    target.llGasMeter = Utils.findRequiredViewAsType(source, R.id.llGasMeter, "field 'llGasMeter'", LinearLayout.class);
    target.tvSitePhotosMust = Utils.findRequiredViewAsType(source, R.id.tvSitePhotosMust, "field 'tvSitePhotosMust'", TextView.class);
    target.gvSitePhotos = Utils.findRequiredViewAsType(source, R.id.gvSitePhotos, "field 'gvSitePhotos'", MGridView.class);
    target.llSitePhotos = Utils.findRequiredViewAsType(source, R.id.llSitePhotos, "field 'llSitePhotos'", LinearLayout.class);
    target.llSituationPhotos = Utils.findRequiredViewAsType(source, R.id.llSituationPhotos, "field 'llSituationPhotos'", LinearLayout.class);
    target.tvSituationPhotosMust = Utils.findRequiredViewAsType(source, R.id.tvSituationPhotosMust, "field 'tvSituationPhotosMust'", TextView.class);
    target.gvSituationPhotos = Utils.findRequiredViewAsType(source, R.id.gvSituationPhotos, "field 'gvSituationPhotos'", MGridView.class);
  }

  @Override
  public void unbind() {
    OrderIndoorInfoView.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call sees null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGasMeterMust = null;
    target.gvGasMeter = null;
    target.llGasMeter = null;
    target.tvSitePhotosMust = null;
    target.gvSitePhotos = null;
    target.llSitePhotos = null;
    target.llSituationPhotos = null;
    target.tvSituationPhotosMust = null;
    target.gvSituationPhotos = null;
  }
}
