/*
 * Binds a BleListAdapter.ViewHolder's three TextViews by looking them up by id in the row view;
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears those
 * fields once, and a second call throws IllegalStateException because the target is already null.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BleListAdapter.ViewHolder target;

  public BleListAdapter$ViewHolder_ViewBinding(BleListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bluetoothName = Utils.findRequiredViewAsType(source, R.id.bluetooth_name, "field 'bluetoothName'", TextView.class);
    target.bluetoothAddress = Utils.findRequiredViewAsType(source, R.id.bluetooth_address, "field 'bluetoothAddress'", TextView.class);
    target.bluetoothPair = Utils.findRequiredViewAsType(source, R.id.bluetooth_pair, "field 'bluetoothPair'", TextView.class);
  }

  @Override
  public void unbind() {
    BleListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any later unbind call fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothName = null;
    target.bluetoothAddress = null;
    target.bluetoothPair = null;
  }
}
