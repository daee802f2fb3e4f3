/*
 * Describes a found or stored Bluetooth key: its address, name, alias, signal strength, stored
 * auth data and whether it is driven over classic Bluetooth or BLE. Instances come from a plain
 * BluetoothDevice, from a DataWrapper row, or from a scan result whose advertisement record can
 * rename the device, switch it to classic mode, rewrite its address and enable auto-connect.
 * toDataWrapper writes the same keys back. Equality and hashing rest on the address alone, and the
 * device info database is looked up by that address.
 */
package com.mividex.transmit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.mividex.driver.util.BytesUtil;
import com.mividex.transmit.ext.AuthDataUtil;
import com.mividex.transmit.ext.DataWrapper;
import com.mividex.transmit.ext.DeviceInfoDBService;
import com.mividex.transmit.util.AlgorithmUtils;
import com.mividex.transmit.util.LibUtil;
import com.mividex.transmit.util.LogUtil;

import java.util.Arrays;

@SuppressWarnings("unused")
public class EsDeviceInfo {

    protected static final int CONNECTION_TYPE_PLAIN = -1;
    protected static final int CONNECTION_TYPE_SCAN = 0;
    protected static final int CONNECTION_TYPE_QRCODE = 1;
    protected static final int CONNECTION_TYPE_DIRECTLY = 2;
    protected static final int CONNECTION_TYPE_SPP = 3;
    public static final int TYPE_BLUETOOTH_CLASSIC = 1 << 3;
    public static final int TYPE_BLE = 1 << 4;

    private final static String TAG = EsDeviceInfo.class.getSimpleName();

    private boolean canAutoConnect = false;
    protected int connectionType = CONNECTION_TYPE_SCAN;
    /**
     * Default for every factory; only the two BluetoothDevice factories change it.
     */
    protected int communicatorType = TYPE_BLUETOOTH_CLASSIC;
    private EsScanRecord record;

    protected byte[] authData;
    protected String address;
    protected String alias;
    protected String name;//设备名称
    protected int rssi;//信号强度

    public static EsDeviceInfo create(BluetoothDevice device) {
        EsDeviceInfo deviceInfo = new EsDeviceInfo();
        deviceInfo.address = device.getAddress();
        deviceInfo.name = device.getName();

        // Without an application context the type stays TYPE_BLUETOOTH_CLASSIC.
        if (LibUtil.getApplicationContext() == null) {
            LogUtil.e("application context not set, can not select ble");
        } else {
            boolean shouldUseBleMode = EsDeviceScanner.shouldUseBleMode(LibUtil
                    .getApplicationContext());

            if (shouldUseBleMode) {
                deviceInfo.communicatorType = TYPE_BLE;
            }
        }

        return deviceInfo;
    }

    static EsDeviceInfo create(DataWrapper wrapper) {
        EsDeviceInfo deviceInfo = new EsDeviceInfo();
        deviceInfo.authData = AuthDataUtil.dataByAuthString(wrapper.getString("auth_code"));
        // The keys "adress", "alias", "auth_code" and "media_id" match those written by
        // toDataWrapper; the name is read from "media_id".
        deviceInfo.address = wrapper.getString("adress");
        deviceInfo.alias = wrapper.getString("alias");
        deviceInfo.name = wrapper.getString("media_id");

        return deviceInfo;
    }

    public static EsDeviceInfo create(String name, String address, boolean isPlainText) {
        EsDeviceInfo bundle = new EsDeviceInfo();
        bundle.name = name;
        bundle.address = address;
        return bundle;
    }

    public boolean canAutoConnect() {
        return canAutoConnect;
    }

    public boolean canConnectDirectly() {
        DataWrapper dataWrapper = new DeviceInfoDBService(LibUtil.getApplicationContext())
                .getDeviceInfo(address);
        // True whenever the database holds any row for this address, whatever that row contains.
        return dataWrapper != null;
    }

    @Override
    public boolean equals(Object obj) {
        // An empty or null address makes the object unequal to everything, itself included;
        // hashCode falls back to identity in that case, so the two stay consistent.
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        if (obj instanceof EsDeviceInfo) {
            EsDeviceInfo otherBundle = (EsDeviceInfo) obj;
            if (!TextUtils.isEmpty(otherBundle.address)) {
                return address.equals(otherBundle.address);
            }
        }
        return false;
    }

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        if (this.alias != null) {
            return this.alias;
        }
        // Falls back to the name, which can itself be null.
        return getName();
    }

    public String getName() {
        return name;
    }

    EsScanRecord getRecord() {
        return record;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(address)) {
            return super.hashCode();
        }
        return address.hashCode();
    }

    public boolean isBonded() {
        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice
                (address);
        if (remoteDevice == null) {
            return false;
        }

        return remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    protected boolean isJustWorkMode() {
        if (record != null) {
            return record.geKeyType() == EsScanRecord.KeyType.Justwork;
        }

        // Indices 9 and 10 of a colon-separated address "AA:BB:CC:DD:EE:FF" hold the fourth octet;
        // for "00:11:22:9A:44:55" that is 0x9A, whose high bit is set, so this returns false and
        // isSppMode returns true.
        int bondType = Integer.parseInt(address.substring(9, 11), 16);
        //just work 时为0
        return (bondType & 0x80) == 0;
    }

    protected boolean isSppMode() {
        if (record != null) {
            return record.geKeyType() == EsScanRecord.KeyType.SPP;
        }

        // Reads the same octet as isJustWorkMode with the opposite test, so without a scan record
        // exactly one of the two is true.
        int bondType = Integer.parseInt(address.substring(9, 11), 16);

        return (bondType & 0x80) != 0;
    }

    protected DataWrapper toDataWrapper() {
        DataWrapper dataWrapper = new DataWrapper();
        dataWrapper.setObject("adress", address);
        dataWrapper.setObject("alias", getAlias());
        dataWrapper.setObject("auth_code", authData != null ? AuthDataUtil.stringByAuthData
                (authData) : "");
        dataWrapper.setObject("media_id", name);

        return dataWrapper;
    }

    @Override
    public String toString() {
        return getName();
    }

    public static EsDeviceInfo create(BluetoothDevice device, int rssi, byte[]
            scanRecord) {
        EsDeviceInfo deviceInfo = create(device);
        deviceInfo.rssi = rssi;
        // Built from the raw advertisement bytes; every later decision in this method reads this
        // record.
        deviceInfo.record = new EsScanRecord(scanRecord);

        String advName = deviceInfo.record.getAdvertisementName();
        if (!TextUtils.isEmpty(advName)) {
            deviceInfo.name = advName;
        }

        LogUtil.i(TAG, deviceInfo.address + " isDoubleMode: " + deviceInfo.record.isDoubleMode());

        // Example: an ES key in double mode with BLE connect enabled and a record that prefers
        // classic yields true; with BLE connect enabled and any other preference it yields false,
        // and the device uses BLE.
        boolean recommandUseBluetoothClassic = deviceInfo.record.isESKey()
                && deviceInfo.record.isDoubleMode()
                && (!EsBluetoothMode.isEnableBleConnect()
                    || deviceInfo.record.getPreferConnectionMode()
                       == EsScanRecord.PreferConnectionMode.Classic);

        LogUtil.i(TAG, deviceInfo.record.geKeyType() + " key recommandUseBluetoothClassic: " + recommandUseBluetoothClassic);

        if (deviceInfo.record.isESKey() && recommandUseBluetoothClassic) {//推荐使用经典蓝牙通信
            LogUtil.i(TAG, "device " + deviceInfo.name + "'s rssi of device recommand use " +
                    "bluetooth classic mode");

            deviceInfo.communicatorType = TYPE_BLUETOOTH_CLASSIC;

            //修改地址
            deviceInfo.address = deviceInfo.record.convertAddress(deviceInfo.address);

            LogUtil.i(TAG, "device " + deviceInfo.name + " after modify address: " + deviceInfo.address);
        } else {
            LogUtil.i(TAG, "device " + deviceInfo.name + " use BLE");
            deviceInfo.communicatorType = TYPE_BLE;
        }

        if (deviceInfo.record.canAutoConnect()) {
            LogUtil.i(TAG, "can auto connect");

            byte[] recordAuthData = deviceInfo.record.getAutoConnectAuthData();

            // The Arrays.equals check below matches only when the advertised value is exactly two
            // bytes long, so longer values never enable auto-connect.
            if (recordAuthData != null && recordAuthData.length >= 2) {
                DeviceInfoDBService dbService = new DeviceInfoDBService(LibUtil
                        .getApplicationContext());
                DataWrapper deviceData = dbService.getDeviceInfo(deviceInfo.address);

                if (deviceData != null) {
                    deviceInfo.authData = AuthDataUtil.dataByAuthString
                            (deviceData.getString("auth_code"));
                    // 与广播值比较时，只使用authData的前16个字节
                    byte[] hashAuthData = AlgorithmUtils.SHA1Hash(deviceInfo.authData, 0, 16);

                    if (hashAuthData != null && hashAuthData.length >= 2) {
                        byte[] two = new byte[2];
                        Arrays.fill(two, (byte) 0);

                        // Picks the first two-byte pair of the hash that is not 00 00; for a hash
                        // starting 00 00 3F 21 the pair is 3F 21, and an all-zero hash leaves 00
                        // 00.
                        for (int i = 0; i < hashAuthData.length; i += 2) {
                            if (hashAuthData[i] != 0 || hashAuthData[i + 1] != 0) {
                                two[0] = hashAuthData[i];
                                two[1] = hashAuthData[i + 1];
                                break;
                            }
                        }

                        LogUtil.i(TAG, "recordAuthData: "
                                + BytesUtil.bytesToHexString(recordAuthData) + ", authData: " +
                                BytesUtil.bytesToHexString(deviceInfo.authData) + ", hashAuthData: " +
                                BytesUtil.bytesToHexString(hashAuthData));

                        // canAutoConnect stays false when the record does not allow it, no row is
                        // stored for the address, or the hash is missing.
                        deviceInfo.canAutoConnect = Arrays.equals(two, recordAuthData);
                    }
                }
            }
        }

        return deviceInfo;
    }
}
