/*
 * Finds and connects Bluetooth printers. searchDevices registers a receiver once, lists the bonded
 * devices and then starts discovery; each found device joins the list unless its address is
 * already there, and the end of discovery turns the search button back on. Tapping a row connects
 * on a worker thread through a new PrintDataService, and on success the address is saved in shared
 * preferences so the no-argument connect() can reconnect when Bluetooth is on. mDevices and the
 * list adapter grow together, so a row position indexes mDevices. unRegister removes the receiver
 * if it was registered.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机的搜索与连接：搜到的设备列在 ListView 里，点一台即连接（PrintDataService 的共享连接），
 * 连上的地址记下来，下次进入打印页时 connect() 直接连它
 */
public class BluetoothService {

    /**
     * Shared-preferences key holding the address of the last printer that connected.
     */
    private static final String KEY_PRINTER_ADDRESS = "bluetooth_printer_address";

    private final Activity mContext;
    private final Button mSearchButton;
    /**
     * getDefaultAdapter returns null on a device without Bluetooth; isOpen checks for that.
     */
    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private final ArrayAdapter<String> mListAdapter;
    /**
     * Tracks whether mReceiver is registered, so searchDevices registers it once and unRegister
     * removes it once.
     */
    private boolean isRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Discovery reports each device found in an ACTION_FOUND broadcast; addDevice drops
            // repeats.
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Discovery has ended, so the button is reset to let the user search again.
                mSearchButton.setEnabled(true);
                mSearchButton.setText("搜索设备");
            }
        }
    };

    public BluetoothService(Activity context, ListView deviceList, Button searchButton) {
        mContext = context;
        mSearchButton = searchButton;
        mListAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        deviceList.setAdapter(mListAdapter);
        // A row position indexes mDevices because addDevice appends to mDevices and the list
        // adapter in the same step.
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(mDevices.get(position).getAddress());
            }
        });
    }

    public boolean isOpen() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public void openBluetooth(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /** Lists the paired devices, then scans for others until discovery ends. */
    public void searchDevices() {
        // Registering once avoids a second registration of the same receiver when the user
        // searches again.
        if (!isRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            mContext.registerReceiver(mReceiver, filter);
            isRegistered = true;
        }
        // Both lists are cleared together so row positions and device indexes stay aligned.
        mDevices.clear();
        mListAdapter.clear();
        // Paired devices show first, before any scan result arrives.
        for (BluetoothDevice device : mAdapter.getBondedDevices()) {
            addDevice(device);
        }
        // The button stays disabled until ACTION_DISCOVERY_FINISHED arrives in mReceiver.
        mSearchButton.setEnabled(false);
        mSearchButton.setText("正在搜索...");
        mAdapter.startDiscovery();
    }

    private void addDevice(BluetoothDevice device) {
        // Matches by address, so a paired device that discovery also finds appears once.
        for (BluetoothDevice known : mDevices) {
            if (known.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        mDevices.add(device);
        // A device with no name shows an empty first line above its address.
        mListAdapter.add((device.getName() == null ? "" : device.getName()) + "\n" + device.getAddress());
    }

    /** Connects to the printer used last time, if there is one and Bluetooth is on. */
    public void connect() {
        // Nothing is done when no address was saved or Bluetooth is off.
        String address = SpUtil.getShareData(KEY_PRINTER_ADDRESS);
        if (isOpen() && !TextUtils.isEmpty(address)) {
            connect(address);
        }
    }

    private void connect(final String address) {
        // Discovery is stopped before connecting; Android's Bluetooth guidance is that an ongoing
        // discovery slows a connection.
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        // The connect attempt runs on a new thread and its result returns to the UI thread through
        // runOnUiThread for the toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintDataService printDataService = new PrintDataService(mContext);
                printDataService.initBluetoothDevice(address);
                final boolean connected = printDataService.connect();
                // The address is saved only after a successful connect, so a failed tap keeps the
                // earlier printer.
                if (connected) {
                    SpUtil.putShareData(KEY_PRINTER_ADDRESS, address);
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, connected ? "打印机已连接" : "连接打印机失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    public void unRegister() {
        if (isRegistered) {
            mContext.unregisterReceiver(mReceiver);
            isRegistered = false;
        }
    }
}
