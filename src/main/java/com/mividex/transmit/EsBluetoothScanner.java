/*
 * Runs classic Bluetooth device discovery on top of the scanner base class, which supplies
 * mContext and mBluetoothAdapter. Construction builds a BluetoothScanReceiver and registers it for
 * found, started and finished discovery broadcasts, so results flow to that receiver. startScan
 * and stopScan let the base class run its own start and stop logic first, then only start or
 * cancel the adapter's discovery. The registration lasts until the object is finalized.
 */
package com.mividex.transmit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.mividex.transmit.util.LogUtil;

class EsBluetoothScanner extends EsDeviceScanner {

    static final String TAG = EsBluetoothScanner.class.getSimpleName();

    private BroadcastReceiver mReceiver;

    public EsBluetoothScanner(Context context) {
        super(context);

        // The receiver must exist before registerReceiver runs, because that method passes
        // mReceiver to the context.
        ready();

        registerReceiver();
    }

    private void ready() {
        mReceiver = new BluetoothScanReceiver(this);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        mContext.registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is caught and logged so finalization still reaches super.finalize.
                mContext.unregisterReceiver(mReceiver);
            } catch (Exception e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        unregisterReceiver();

        super.finalize();
    }

    @Override
    public void startScan(int second) {
        if (mBluetoothAdapter.isDiscovering()) {
            LogUtil.d(TAG, "discovering \uff0ccan't start again");
        }

        // The base class runs even when the adapter already reports discovering; startDiscovery
        // then decides, and its boolean result is only logged.
        super.startScan(second);

        try {
            boolean success = mBluetoothAdapter.startDiscovery();

            LogUtil.d(TAG, "startScan: " + success);
        } catch (Exception e) {
            LogUtil.w(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void stopScan() {
        super.stopScan();

        // cancelDiscovery only while Bluetooth is on and discovering
        if (mBluetoothAdapter == null) {
            LogUtil.e(TAG, "bluetooth adapter null, system not support bluetooth");
            return;
        }

        if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            LogUtil.e(TAG, "bluetooth turn off, can't cancelDiscovery");
            return;
        }

        if (!mBluetoothAdapter.isDiscovering()) {
            LogUtil.w(TAG, "bluetooth not discovering, can't cancelDiscovery");
            return;
        }

        try {
            boolean success = mBluetoothAdapter.cancelDiscovery();

            LogUtil.d(TAG, "stopScan: " + success);
        } catch (Exception e) {
            LogUtil.w(TAG, e.getLocalizedMessage());
        }
    }

}
