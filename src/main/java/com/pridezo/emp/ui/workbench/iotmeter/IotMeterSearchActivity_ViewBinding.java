/*
 * Butterknife binding for the search activity. The constructor looks up each annotated view in the
 * source view and assigns it to the activity's field, and unbind clears those fields. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set. findRequiredViewAsType fails if an id is missing or has another type, and names
 * the field in its message.
 */
package com.pridezo.emp.ui.workbench.iotmeter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class IotMeterSearchActivity_ViewBinding implements Unbinder {
  private IotMeterSearchActivity target;

  public IotMeterSearchActivity_ViewBinding(IotMeterSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IotMeterSearchActivity_ViewBinding(IotMeterSearchActivity target, View source) {
    this.target = target;

    target.iot_meter_search_edt_number = Utils.findRequiredViewAsType(source, R.id.iot_meter_search_edt_number, "field 'iot_meter_search_edt_number'", EditText.class);
    target.iot_meter_search_img_scan = Utils.findRequiredViewAsType(source, R.id.iot_meter_search_img_scan, "field 'iot_meter_search_img_scan'", ImageView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", Button.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.no_data_message_info = Utils.findRequiredViewAsType(source, R.id.no_data_message_info, "field 'no_data_message_info'", TextView.class);
    target.no_data_message_info2 = Utils.findRequiredViewAsType(source, R.id.no_data_message_info2, "field 'no_data_message_info2'", TextView.class);
  }

  @Override
  public void unbind() {
    IotMeterSearchActivity target = this.target;
    // unbind works once: it nulls target, so a second call throws, and it drops the activity's
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iot_meter_search_edt_number = null;
    target.iot_meter_search_img_scan = null;
    target.btn_search = null;
    target.layoutError = null;
    target.btnReload = null;
    target.layoutNoData = null;
    target.no_data_message_info = null;
    target.no_data_message_info2 = null;
  }
}
