/*
 * Butterknife binding that assigns the result list view to the activity field when constructed and
 * clears it in unbind; a second unbind throws because target has already been nulled.
 */
package com.pridezo.emp.ui.workbench.iotmeter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class IotMeterSearchResultActivity_ViewBinding implements Unbinder {
  private IotMeterSearchResultActivity target;

  public IotMeterSearchResultActivity_ViewBinding(IotMeterSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IotMeterSearchResultActivity_ViewBinding(IotMeterSearchResultActivity target,
      View source) {
    this.target = target;

    target.iot_meter_search_result_lv = Utils.findRequiredViewAsType(source, R.id.iot_meter_search_result_lv, "field 'iot_meter_search_result_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    IotMeterSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iot_meter_search_result_lv = null;
  }
}
