/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. Each
 * lookup finds a view by id and casts it to the field's type, so the layout must contain every
 * listed id with a matching view type. unbind drops the target reference and nulls each field, and
 * may run only once.
 */
package com.pridezo.emp.ui.linkage_box;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class SelectBoxAdressActivity_ViewBinding implements Unbinder {
  private SelectBoxAdressActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search everything the activity has
   * placed in its window.
   */
  public SelectBoxAdressActivity_ViewBinding(SelectBoxAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from another view tree.
   */
  public SelectBoxAdressActivity_ViewBinding(SelectBoxAdressActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view has
    // another type.
    target.rly_company = Utils.findRequiredViewAsType(source, R.id.rly_company, "field 'rly_company'", RelativeLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_right_company = Utils.findRequiredViewAsType(source, R.id.iv_right_company, "field 'iv_right_company'", ImageView.class);
    target.rly_service_station = Utils.findRequiredViewAsType(source, R.id.rly_service_station, "field 'rly_service_station'", RelativeLayout.class);
    target.tv_service_station = Utils.findRequiredViewAsType(source, R.id.tv_service_station, "field 'tv_service_station'", TextView.class);
    target.iv_right_service_station = Utils.findRequiredViewAsType(source, R.id.iv_right_service_station, "field 'iv_right_service_station'", ImageView.class);
    target.rly_house = Utils.findRequiredViewAsType(source, R.id.rly_house, "field 'rly_house'", RelativeLayout.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.relat_buld = Utils.findRequiredViewAsType(source, R.id.relat_buld, "field 'relat_buld'", RelativeLayout.class);
    target.tv_bulding = Utils.findRequiredViewAsType(source, R.id.tv_bulding, "field 'tv_bulding'", TextView.class);
    target.et_details_address = Utils.findRequiredViewAsType(source, R.id.et_details_address, "field 'et_details_address'", EditText.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", ButtonView1.class);
  }

  @Override
  public void unbind() {
    SelectBoxAdressActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.rly_company = null;
    target.tv_company = null;
    target.iv_right_company = null;
    target.rly_service_station = null;
    target.tv_service_station = null;
    target.iv_right_service_station = null;
    target.rly_house = null;
    target.tv_xiaoqu = null;
    target.relat_buld = null;
    target.tv_bulding = null;
    target.et_details_address = null;
    target.btnCancleOrder = null;
  }
}
