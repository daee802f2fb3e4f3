/*
 * Binds GoldCardDebugActivity's annotated view fields to views found by id, and clears them again
 * on unbind, as ButterKnife's Unbinder. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any root it is given.
 */
package com.pridezo.emp.ui.workbench.goldCard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GoldCardDebugActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private GoldCardDebugActivity target;

  public GoldCardDebugActivity_ViewBinding(GoldCardDebugActivity target) {
    // Uses the decor view as the search root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoldCardDebugActivity_ViewBinding(GoldCardDebugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    target.tv_lastReadingDate = Utils.findRequiredViewAsType(source, R.id.tv_lastReadingDate, "field 'tv_lastReadingDate'", TextView.class);
    target.tv_user_name_value = Utils.findRequiredViewAsType(source, R.id.tv_user_name_value, "field 'tv_user_name_value'", TextView.class);
    target.tv_call_value = Utils.findRequiredViewAsType(source, R.id.tv_call_value, "field 'tv_call_value'", TextView.class);
    target.tv_be_left = Utils.findRequiredViewAsType(source, R.id.tv_be_left, "field 'tv_be_left'", TextView.class);
    target.tv_cumulative_recharge_value = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_recharge_value, "field 'tv_cumulative_recharge_value'", TextView.class);
    target.tv_current_table_number_value = Utils.findRequiredViewAsType(source, R.id.tv_current_table_number_value, "field 'tv_current_table_number_value'", TextView.class);
    target.tv_status_value = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tv_status_value'", TextView.class);
    target.tv_type_value = Utils.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tv_type_value'", TextView.class);
    target.tv_company_value = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tv_company_value'", TextView.class);
    target.tv_rating_class_value = Utils.findRequiredViewAsType(source, R.id.tv_rating_class_value, "field 'tv_rating_class_value'", TextView.class);
    target.tv_meter_reading_unit_value = Utils.findRequiredViewAsType(source, R.id.tv_meter_reading_unit_value, "field 'tv_meter_reading_unit_value'", TextView.class);
    // ll_info is bound as a plain View, so only its presence is checked, not its type.
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
  }

  @Override
  public void unbind() {
    GoldCardDebugActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.edt_number = null;
    target.img_scan = null;
    target.btn_search = null;
    target.tv_empty_tip = null;
    target.tv_lastReadingDate = null;
    target.tv_user_name_value = null;
    target.tv_call_value = null;
    target.tv_be_left = null;
    target.tv_cumulative_recharge_value = null;
    target.tv_current_table_number_value = null;
    target.tv_status_value = null;
    target.tv_type_value = null;
    target.tv_company_value = null;
    target.tv_rating_class_value = null;
    target.tv_meter_reading_unit_value = null;
    target.ll_info = null;
  }
}
