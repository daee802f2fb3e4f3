/*
 * Binds each view field of SelectionAddressForRiserValveActivity to the layout view with the
 * matching resource id, and clears those fields on unbind. The one-argument constructor looks up
 * views under the activity's window decor view, and the two-argument one searches a caller-given
 * root. Every lookup goes through Utils.findRequiredViewAsType, so each id must exist in that root
 * with a view of the stated class or a subclass. The binding can be released only once.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SelectionAddressForRiserValveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, and that null marks the binding as
   * released.
   */
  private SelectionAddressForRiserValveActivity target;

  @UiThread
  public SelectionAddressForRiserValveActivity_ViewBinding(SelectionAddressForRiserValveActivity target) {
    // Delegates with the decor view so the search covers the whole window; setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionAddressForRiserValveActivity_ViewBinding(SelectionAddressForRiserValveActivity target,
      View source) {
    this.target = target;

    // btnSelectionAddress must be a Button, unlike the row containers, which are RelativeLayouts,
    // and the labels, which are TextViews.
    target.btnSelectionAddress = Utils.findRequiredViewAsType(source, R.id.btnSelectionAddress, "field 'btnSelectionAddress'", Button.class);
    target.rly_company = Utils.findRequiredViewAsType(source, R.id.rly_company, "field 'rly_company'", RelativeLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.rly_service_station = Utils.findRequiredViewAsType(source, R.id.rly_service_station, "field 'rly_service_station'", RelativeLayout.class);
    target.tv_service_station = Utils.findRequiredViewAsType(source, R.id.tv_service_station, "field 'tv_service_station'", TextView.class);
    target.rly_house = Utils.findRequiredViewAsType(source, R.id.rly_house, "field 'rly_house'", RelativeLayout.class);
    // tv_xiaoqu sits next to rly_house, so the layout must give that id a TextView.
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.rly_building = Utils.findRequiredViewAsType(source, R.id.rly_building, "field 'rly_building'", RelativeLayout.class);
    target.tv_building = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tv_building'", TextView.class);
    target.rly_unit = Utils.findRequiredViewAsType(source, R.id.rly_unit, "field 'rly_unit'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.rly_riser = Utils.findRequiredViewAsType(source, R.id.rly_riser, "field 'rly_riser'", RelativeLayout.class);
    target.tv_riser = Utils.findRequiredViewAsType(source, R.id.tv_riser, "field 'tv_riser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionAddressForRiserValveActivity target = this.target;
    // A second unbind is rejected here, before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a later unbind call fails on the check above.
    this.target = null;

    // Clears every field the constructor set, leaving the activity with no references to the
    // released views.
    target.btnSelectionAddress = null;
    target.rly_company = null;
    target.tv_company = null;
    target.rly_service_station = null;
    target.tv_service_station = null;
    target.rly_house = null;
    target.tv_xiaoqu = null;
    target.rly_building = null;
    target.tv_building = null;
    target.rly_unit = null;
    target.tv_unit = null;
    target.rly_riser = null;
    target.tv_riser = null;
  }
}
