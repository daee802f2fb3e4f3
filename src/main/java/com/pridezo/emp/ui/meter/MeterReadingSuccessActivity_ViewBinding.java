/*
 * Fills MeterReadingSuccessActivity's three view fields by id from a view tree and clears them on
 * unbind.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.widgets.PrintSmallTicketImageView;

public class MeterReadingSuccessActivity_ViewBinding implements Unbinder {
  private MeterReadingSuccessActivity target;

  public MeterReadingSuccessActivity_ViewBinding(MeterReadingSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so an absent id or a view of another type throws with the quoted
   * field name.
   */
  public MeterReadingSuccessActivity_ViewBinding(MeterReadingSuccessActivity target, View source) {
    this.target = target;

    target.btn_meter_reading_sucees_next = Utils.findRequiredViewAsType(source, R.id.btn_meter_reading_sucees_next, "field 'btn_meter_reading_sucees_next'", Button.class);
    target.llayout_success = Utils.findRequiredViewAsType(source, R.id.llayout_success, "field 'llayout_success'", LinearLayout.class);
    target.print_view = Utils.findRequiredViewAsType(source, R.id.print_view, "field 'print_view'", PrintSmallTicketImageView.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw. Nulling the fields drops the activity's
   * references to the views.
   */
  @Override
  public void unbind() {
    MeterReadingSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_meter_reading_sucees_next = null;
    target.llayout_success = null;
    target.print_view = null;
  }
}
