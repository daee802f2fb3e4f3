// Stand-in for the key-device SDK's discovery receiver: hands found devices to its scanner.
package com.mividex.transmit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothScanReceiver extends BroadcastReceiver {
    private final EsDeviceScanner scanner;

    BluetoothScanReceiver(EsDeviceScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                scanner.onFound(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0),
                        intent.getStringExtra(BluetoothDevice.EXTRA_NAME));
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
            scanner.onDiscoveryFinished();
        }
    }
}
