// Stand-in for the key-device SDK's scanner base: reports the simulated readers found by discovery.
package com.mividex.transmit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mividex.transmit.ext.DataWrapper;
import com.mividex.transmit.ext.DeviceInfoDBService;
import com.mividex.transmit.util.LibUtil;

import java.util.ArrayList;
import java.util.List;

import cardsim.SimReader;

public abstract class EsDeviceScanner {

    public interface EsBluetoothScanListener {
        void onScanStart(EsDeviceScanner scanner);

        void onScanStop(EsDeviceScanner scanner);

        void onBluetoothStateChange(EsDeviceScanner scanner, int state);

        void onScanTimeout(EsDeviceScanner scanner);

        void onDeviceFound(EsDeviceScanner scanner, EsDeviceInfo deviceInfo);
    }

    protected final Context mContext;
    protected final BluetoothAdapter mBluetoothAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EsBluetoothScanListener listener;
    private boolean scanning;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            EsBluetoothScanListener l = listener;
            stopScan();
            if (l != null) {
                l.onScanTimeout(EsDeviceScanner.this);
            }
        }
    };

    protected EsDeviceScanner(Context context) {
        mContext = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        LibUtil.setApplicationContext(context);
    }

    public static EsDeviceScanner createScanner(Context context) {
        return new EsBluetoothScanner(context);
    }

    static boolean shouldUseBleMode(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void setScanListener(EsBluetoothScanListener l) {
        listener = l;
    }

    /** Turns Bluetooth on and reports it on. */
    public void enableBluetooth() {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        if (mBluetoothAdapter.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBluetoothStateChange(EsDeviceScanner.this, BluetoothAdapter.STATE_ON);
                    }
                }
            });
        }
    }

    /** Scans for at most millis; the readers in range answer once discovery runs. */
    public void startScan(int millis) {
        scanning = true;
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, millis);
        if (listener != null) {
            listener.onScanStart(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanning && mBluetoothAdapter.isDiscovering()) {
                    SimReader.announce(mContext);
                }
            }
        });
    }

    public void stopScan() {
        handler.removeCallbacks(timeout);
        if (scanning) {
            scanning = false;
            if (listener != null) {
                listener.onScanStop(this);
            }
        }
    }

    /** One found device: its name comes as the local-name field of an advertisement. */
    void onFound(BluetoothDevice device, int rssi, String name) {
        if (!scanning || listener == null) {
            return;
        }
        byte[] nameBytes = name == null ? new byte[0] : name.getBytes();
        byte[] record = new byte[nameBytes.length + 2];
        record[0] = (byte) (nameBytes.length + 1);
        record[1] = 0x09;
        System.arraycopy(nameBytes, 0, record, 2, nameBytes.length);
        listener.onDeviceFound(this, EsDeviceInfo.create(device, rssi, record));
    }

    void onDiscoveryFinished() {
        stopScan();
    }

    /** Keys whose auth data was saved on an earlier connect. */
    List getDirectlyConnectingDeviceInfo() {
        List infos = new ArrayList();
        for (Object w : new DeviceInfoDBService(mContext).listAll()) {
            infos.add(EsDeviceInfo.create((DataWrapper) w));
        }
        return infos;
    }
}
