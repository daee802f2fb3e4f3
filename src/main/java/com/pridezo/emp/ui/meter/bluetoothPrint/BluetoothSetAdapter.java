/*
 * List adapter over a page-owned list of EsDeviceInfo, showing each device's name and address in
 * Android's two-line row. The static twoLineRow builds or reuses that row and is also used by
 * BluetoothSetAdapter_Wq.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mividex.transmit.EsDeviceInfo;

import java.util.List;

/**
 * 搜到的蓝牙读卡器列表：每行是设备名和地址；列表由页面持有，改动后 notifyDataSetChanged
 */
public class BluetoothSetAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The page's own list; changes to it show only after the page calls notifyDataSetChanged.
     */
    private List<EsDeviceInfo> mDevices;

    public BluetoothSetAdapter(Context context, List<EsDeviceInfo> devices) {
        mContext = context;
        mDevices = devices;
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EsDeviceInfo device = mDevices.get(position);
        return twoLineRow(mContext, convertView, parent, device.getName(), device.getAddress());
    }

    /** A row of android's two-line list item with the device's name and address. */
    static View twoLineRow(Context context, View convertView, ViewGroup parent, String name, String address) {
        // A recycled row is reused as is; only its two texts are reset below.
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // row twice.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(address);
        return convertView;
    }
}
