/*
 * Binds the views of the exchange-table activity to its fields and clears them on unbind, using
 * the ButterKnife helper Utils for required lookups. The constructor assigns every field in one
 * pass and throws if an id is absent or the view has the wrong class; unbind nulls the same fields
 * and may run only once.
 */
package com.pridezo.emp.ui.order.details.operatable;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;

public class ExchangeTableActivity_ViewBinding implements Unbinder {
  private ExchangeTableActivity target;

  /**
   * Uses the window's decor view as search root, so the content layout must already be set when
   * this runs.
   */
  public ExchangeTableActivity_ViewBinding(ExchangeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the activity first, then assigns each field from the given root; an exception from any
   * lookup leaves earlier fields set.
   */
  public ExchangeTableActivity_ViewBinding(ExchangeTableActivity target, View source) {
    this.target = target;

    target.tv_lastRead = Utils.findRequiredViewAsType(source, R.id.tv_lastRead, "field 'tv_lastRead'", TextView.class);
    target.et_thisReading = Utils.findRequiredViewAsType(source, R.id.et_thisReading, "field 'et_thisReading'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_settledAmount = Utils.findRequiredViewAsType(source, R.id.et_settledAmount, "field 'et_settledAmount'", EditText.class);
    target.relat_elecMeterRemainVolume = Utils.findRequiredViewAsType(source, R.id.relat_elecMeterRemainVolume, "field 'relat_elecMeterRemainVolume'", RelativeLayout.class);
    target.et_elecMeterRemainVolume = Utils.findRequiredViewAsType(source, R.id.et_elecMeterRemainVolume, "field 'et_elecMeterRemainVolume'", EditText.class);
    target.relat_elecMeterBase = Utils.findRequiredViewAsType(source, R.id.relat_elecMeterBase, "field 'relat_elecMeterBase'", RelativeLayout.class);
    target.et_elecMeterBase = Utils.findRequiredViewAsType(source, R.id.et_elecMeterBase, "field 'et_elecMeterBase'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_meter_detail_camera = Utils.findRequiredViewAsType(source, R.id.iv_meter_detail_camera, "field 'iv_meter_detail_camera'", ImageView.class);
    target.rtv_remark = Utils.findRequiredViewAsType(source, R.id.rtv_remark, "field 'rtv_remark'", RestrictEditTextView.class);
    // The id is il_layout while the field is incrementLayout; the description string names the
    // field, so an error message points to the field, not to the id.
    target.incrementLayout = Utils.findRequiredViewAsType(source, R.id.il_layout, "field 'incrementLayout'", IncrementLayout.class);
    target.relat_exchangReason = Utils.findRequiredViewAsType(source, R.id.relat_exchangReason, "field 'relat_exchangReason'", RelativeLayout.class);
    target.tv_exchangReason = Utils.findRequiredViewAsType(source, R.id.tv_exchangReason, "field 'tv_exchangReason'", TextView.class);
  }

  /**
   * Clears all bindings made by the constructor; a second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    ExchangeTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected once the activity releases its view
    // tree.
    target.tv_lastRead = null;
    target.et_thisReading = null;
    target.tv_type = null;
    target.et_settledAmount = null;
    target.relat_elecMeterRemainVolume = null;
    target.et_elecMeterRemainVolume = null;
    target.relat_elecMeterBase = null;
    target.et_elecMeterBase = null;
    target.btnSure = null;
    target.tv_count = null;
    target.iv_meter_detail_camera = null;
    target.rtv_remark = null;
    target.incrementLayout = null;
    target.relat_exchangReason = null;
    target.tv_exchangReason = null;
  }
}
