/*
 * Fills AlarmInfoActivity's view fields by looking each view up by id in a root view, and sets
 * them back to null on unbind. Each lookup must find a view of the declared type.
 */
package com.pridezo.emp.ui.alarm;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class AlarmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, which also serves as the guard against
   * a second unbind.
   */
  private AlarmInfoActivity target;

  public AlarmInfoActivity_ViewBinding(AlarmInfoActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmInfoActivity_ViewBinding(AlarmInfoActivity target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup throws, and the quoted field
    // name ends up in the error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tvCellphone, "field 'tvCellphone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tvDeviceNo, "field 'tvDeviceNo'", TextView.class);
    target.tvRegistResult = Utils.findRequiredViewAsType(source, R.id.tvRegistResult, "field 'tvRegistResult'", TextView.class);
    target.tvRegistDate = Utils.findRequiredViewAsType(source, R.id.tvRegistDate, "field 'tvRegistDate'", TextView.class);
    target.tvSaleDate = Utils.findRequiredViewAsType(source, R.id.tvSaleDate, "field 'tvSaleDate'", TextView.class);
    target.tvWarrantyFlag = Utils.findRequiredViewAsType(source, R.id.tvWarrantyFlag, "field 'tvWarrantyFlag'", TextView.class);
    target.tvWarrantyEndDate = Utils.findRequiredViewAsType(source, R.id.tvWarrantyEndDate, "field 'tvWarrantyEndDate'", TextView.class);
    target.tvStopValve = Utils.findRequiredViewAsType(source, R.id.tvStopValve, "field 'tvStopValve'", TextView.class);
    target.tvStopValveInstallDate = Utils.findRequiredViewAsType(source, R.id.tvStopValveInstallDate, "field 'tvStopValveInstallDate'", TextView.class);
    target.tvTestStatus = Utils.findRequiredViewAsType(source, R.id.tvTestStatus, "field 'tvTestStatus'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tvTest, "field 'tvTest'", TextView.class);
    target.lvAlarmStatus = Utils.findRequiredViewAsType(source, R.id.lvAlarmStatus, "field 'lvAlarmStatus'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    AlarmInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references. Any code that uses them
    // afterwards would see null.
    target.scrollView = null;
    target.tvName = null;
    target.tvCellphone = null;
    target.tvAddress = null;
    target.tvDeviceNo = null;
    target.tvRegistResult = null;
    target.tvRegistDate = null;
    target.tvSaleDate = null;
    target.tvWarrantyFlag = null;
    target.tvWarrantyEndDate = null;
    target.tvStopValve = null;
    target.tvStopValveInstallDate = null;
    target.tvTestStatus = null;
    target.tvTest = null;
    target.lvAlarmStatus = null;
  }
}
