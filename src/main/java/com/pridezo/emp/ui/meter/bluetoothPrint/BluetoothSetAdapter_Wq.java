/*
 * List adapter over a caller-held list of WDBluetoothDevice wrappers, showing each device's name
 * and address through BluetoothSetAdapter.twoLineRow. addDevice merges a new batch in by Bluetooth
 * address.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreno.pos.sdk.blereader.WDBluetoothDevice;

import java.util.List;

/**
 * 搜到的蓝牙卡（BLE 读卡器）列表：每行是设备名和地址；addDevice 只加还没有的地址
 */
public class BluetoothSetAdapter_Wq extends BaseAdapter {

    private Context mContext;
    private List<WDBluetoothDevice> mDevices;

    public BluetoothSetAdapter_Wq(Context context, List<WDBluetoothDevice> devices) {
        mContext = context;
        mDevices = devices;
    }

    /**
     * Each batch device is compared with every listed device by address and added only if none
     * matches; for a list [A] and batch [A, B, B], only one B is added, because an added device
     * joins mDevices before the next check. Nothing here notifies the list view, so the caller
     * must.
     */
    public void addDevice(List<WDBluetoothDevice> devices) {
        for (WDBluetoothDevice device : devices) {
            boolean known = false;
            for (WDBluetoothDevice item : mDevices) {
                // The |= keeps scanning after a match; the result is the same as stopping early.
                known |= item.device.getAddress().equals(device.device.getAddress());
            }
            if (!known) {
                mDevices.add(device);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return mDevices == null ? 0 : mDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WDBluetoothDevice device = mDevices.get(position);
        return BluetoothSetAdapter.twoLineRow(mContext, convertView, parent, device.device.getName(), device.device.getAddress());
    }
}
