/*
 * Binds ProtectionCardActivity's sixteen view fields to views found by id in its layout, and sets
 * them back to null in unbind.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ProtectionCardActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings were already cleared.
   */
  private ProtectionCardActivity target;

  public ProtectionCardActivity_ViewBinding(ProtectionCardActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ProtectionCardActivity_ViewBinding(ProtectionCardActivity target, View source) {
    this.target = target;

    // Each required lookup finds the view by id and casts it to the field's type; the quoted field
    // name is used in the error if the view is missing or of another type.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.protection_date = Utils.findRequiredViewAsType(source, R.id.protection_date, "field 'protection_date'", RelativeLayout.class);
    target.protection_um = Utils.findRequiredViewAsType(source, R.id.protection_um, "field 'protection_um'", RelativeLayout.class);
    target.ll_myh_layout = Utils.findRequiredViewAsType(source, R.id.ll_myh_layout, "field 'll_myh_layout'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_meter_qf = Utils.findRequiredViewAsType(source, R.id.ll_meter_qf, "field 'll_meter_qf'", LinearLayout.class);
    target.tv_last_base_table_r = Utils.findRequiredViewAsType(source, R.id.tv_last_base_table_r, "field 'tv_last_base_table_r'", TextView.class);
    target.tv_last_base_table_r_qhg = Utils.findRequiredViewAsType(source, R.id.tv_last_base_table_r_qhg, "field 'tv_last_base_table_r_qhg'", TextView.class);
    target.tv_last_electron_r = Utils.findRequiredViewAsType(source, R.id.tv_last_electron_r, "field 'tv_last_electron_r'", TextView.class);
    target.tv_last_way_r = Utils.findRequiredViewAsType(source, R.id.tv_last_way_r, "field 'tv_last_way_r'", TextView.class);
    target.tv_last_sensor_r = Utils.findRequiredViewAsType(source, R.id.tv_last_sensor_r, "field 'tv_last_sensor_r'", TextView.class);
    target.tv_last_sensor_r_wd = Utils.findRequiredViewAsType(source, R.id.tv_last_sensor_r_wd, "field 'tv_last_sensor_r_wd'", TextView.class);
    target.tv_last_sensor_r_yl = Utils.findRequiredViewAsType(source, R.id.tv_last_sensor_r_yl, "field 'tv_last_sensor_r_yl'", TextView.class);
    target.tv_last_other_r = Utils.findRequiredViewAsType(source, R.id.tv_last_other_r, "field 'tv_last_other_r'", TextView.class);
    target.tv_last_other_r_yb = Utils.findRequiredViewAsType(source, R.id.tv_last_other_r_yb, "field 'tv_last_other_r_yb'", TextView.class);
    target.tv_last_other_r_kzq = Utils.findRequiredViewAsType(source, R.id.tv_last_other_r_kzq, "field 'tv_last_other_r_kzq'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtectionCardActivity target = this.target;
    // Unbinding works only once: the target is dropped before the fields are cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding references to its views after
    // unbinding.
    target.tv_num = null;
    target.protection_date = null;
    target.protection_um = null;
    target.ll_myh_layout = null;
    target.tv_date = null;
    target.ll_meter_qf = null;
    target.tv_last_base_table_r = null;
    target.tv_last_base_table_r_qhg = null;
    target.tv_last_electron_r = null;
    target.tv_last_way_r = null;
    target.tv_last_sensor_r = null;
    target.tv_last_sensor_r_wd = null;
    target.tv_last_sensor_r_yl = null;
    target.tv_last_other_r = null;
    target.tv_last_other_r_yb = null;
    target.tv_last_other_r_kzq = null;
  }
}
