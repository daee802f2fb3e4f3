/*
 * Binds the editor activity's status row, number input, date row, cancel and scan controls and the
 * "last reading" rows with their input fields to fields of a ProtectionCardEditerActivity, then
 * clears them again on unbind. Each view is looked up by id under one root view and cast to the
 * declared widget type. The activity's fields stay valid from construction until unbind() is
 * called. unbind() may run only once per binding instance, because the stored target is what marks
 * the binding as live.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ProtectionCardEditerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared by unbind(), so null here means the
   * bindings are already released.
   */
  private ProtectionCardEditerActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  public ProtectionCardEditerActivity_ViewBinding(ProtectionCardEditerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butterknife throws if an id is absent from the layout under source
   * or the view is not of the given class, so the layout must contain all listed ids with matching
   * widget types.
   */
  public ProtectionCardEditerActivity_ViewBinding(ProtectionCardEditerActivity target, View source) {
    this.target = target;

    target.rly_zhuangtai = Utils.findRequiredViewAsType(source, R.id.rly_zhuangtai, "field 'rly_zhuangtai'", RelativeLayout.class);
    target.tv_zhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tv_zhuangtai'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.rly_date = Utils.findRequiredViewAsType(source, R.id.rly_date, "field 'rly_date'", RelativeLayout.class);
    target.ll_myh_layout = Utils.findRequiredViewAsType(source, R.id.ll_myh_layout, "field 'll_myh_layout'", LinearLayout.class);
    target.protection_um = Utils.findRequiredViewAsType(source, R.id.protection_um, "field 'protection_um'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", TextView.class);
    target.scan_iv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scan_iv'", ImageView.class);
    // The rl_last_* rows are RelativeLayout containers, while the et_last_* lines further down
    // bind the EditText inputs with the same suffixes; the two groups are set up and cleared as
    // matching sets.
    target.rl_last_base_table_r =Utils.findRequiredViewAsType(source, R.id.rl_last_base_table_r, "field 'rl_last_base_table_r'", RelativeLayout.class);
    target.rl_last_base_table_r_qhg =Utils.findRequiredViewAsType(source, R.id.rl_last_base_table_r_qhg, "field 'rl_last_base_table_r_qhg'", RelativeLayout.class);
    target.rl_last_electron_r =Utils.findRequiredViewAsType(source, R.id.rl_last_electron_r, "field 'rl_last_electron_r'", RelativeLayout.class);
    target.rl_last_way_r =Utils.findRequiredViewAsType(source, R.id.rl_last_way_r, "field 'rl_last_way_r'", RelativeLayout.class);
    target.rl_last_sensor_r =Utils.findRequiredViewAsType(source, R.id.rl_last_sensor_r, "field 'rl_last_sensor_r'", RelativeLayout.class);
    target.rl_last_sensor_r_wd =Utils.findRequiredViewAsType(source, R.id.rl_last_sensor_r_wd, "field 'rl_last_sensor_r_wd'", RelativeLayout.class);
    target.rl_last_sensor_r_yl =Utils.findRequiredViewAsType(source, R.id.rl_last_sensor_r_yl, "field 'rl_last_sensor_r_yl'", RelativeLayout.class);
    // The field erl_last_other_r is filled from the id rl_last_other_r, so the field name and the
    // layout id differ here; a rename of either must keep this pairing.
    target.erl_last_other_r =Utils.findRequiredViewAsType(source, R.id.rl_last_other_r, "field 'erl_last_other_r'", RelativeLayout.class);

    target.rl_last_other_r_yb =Utils.findRequiredViewAsType(source, R.id.rl_last_other_r_yb, "field 'rl_last_other_r_yb'", RelativeLayout.class);
    target.rl_last_other_r_kzq =Utils.findRequiredViewAsType(source, R.id.rl_last_other_r_kzq, "field 'rl_last_other_r_kzq'", RelativeLayout.class);

    // Each EditText here lines up with the RelativeLayout of the same suffix bound above, such as
    // et_last_sensor_r_wd with rl_last_sensor_r_wd.
    target.et_last_base_table_r =Utils.findRequiredViewAsType(source, R.id.et_last_base_table_r, "field 'et_last_base_table_r'", EditText.class);
    target.et_last_base_table_r_qhg =Utils.findRequiredViewAsType(source, R.id.et_last_base_table_r_qhg, "field 'et_last_base_table_r_qhg'", EditText.class);
    target.et_last_electron_r =Utils.findRequiredViewAsType(source, R.id.et_last_electron_r, "field 'et_last_electron_r'", EditText.class);
    target.et_last_way_r =Utils.findRequiredViewAsType(source, R.id.et_last_way_r, "field 'et_last_way_r'", EditText.class);
    target.et_last_sensor_r =Utils.findRequiredViewAsType(source, R.id.et_last_sensor_r, "field 'et_last_sensor_r'", EditText.class);
    target.et_last_sensor_r_wd =Utils.findRequiredViewAsType(source, R.id.et_last_sensor_r_wd, "field 'et_last_sensor_r_wd'", EditText.class);
    target.et_last_sensor_r_yl =Utils.findRequiredViewAsType(source, R.id.et_last_sensor_r_yl, "field 'et_last_sensor_r_yl'", EditText.class);
    target.et_last_other_r =Utils.findRequiredViewAsType(source, R.id.et_last_other_r, "field 'et_last_other_r'", EditText.class);

    target.et_last_other_r_yb =Utils.findRequiredViewAsType(source, R.id.et_last_other_r_yb, "field 'et_last_other_r_yb'", EditText.class);
    target.et_last_other_r_kzq =Utils.findRequiredViewAsType(source, R.id.et_last_other_r_kzq, "field 'et_last_other_r_kzq'", EditText.class);

    // Bound last; unbind() also clears it last.
    target.ll_meter_qf = Utils.findRequiredViewAsType(source, R.id.ll_meter_qf, "field 'll_meter_qf'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    ProtectionCardEditerActivity target = this.target;
    // Reading target into a local and clearing this.target before the field resets makes a second
    // unbind() fail with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here so the activity stops holding its
    // views; a field added to the constructor needs a matching line in this list.
    target.rly_zhuangtai = null;
    target.tv_zhuangtai = null;
    target.et_num = null;
    target.rly_date = null;
    target.ll_myh_layout = null;
    target.protection_um = null;
    target.tv_date = null;
    target.btnCancleOrder = null;
    target.scan_iv = null;

    target.rl_last_base_table_r = null;
    target.rl_last_base_table_r_qhg = null;
    target.rl_last_electron_r = null;
    target.rl_last_way_r = null;
    target.rl_last_sensor_r = null;
    target.rl_last_sensor_r_wd = null;
    target.rl_last_sensor_r_yl = null;
    target.erl_last_other_r = null;

    target.rl_last_other_r_yb = null;
    target.rl_last_other_r_kzq = null;


    target.et_last_base_table_r = null;
    target.et_last_base_table_r_qhg = null;
    target.et_last_electron_r = null;
    target.et_last_way_r = null;
    target.et_last_sensor_r = null;
    target.et_last_sensor_r_wd = null;
    target.et_last_sensor_r_yl = null;
    target.et_last_other_r = null;

    target.et_last_other_r_yb = null;
    target.et_last_other_r_kzq = null;
    target.ll_meter_qf = null;


  }
}
