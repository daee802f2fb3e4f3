/*
 * Holds the Bluetooth key logic that the BLE and classic subclasses share: pairing, authentication
 * and stored auth data. connect posts an auto-bond attempt to the UI thread and marks SPP keys
 * with connectionType 3, leaving the actual link to subclasses. Once a link is up, subclasses call
 * doAuth. doAuth picks a connection mode, runs the native prepare and authenticate steps through
 * authenticate, and saves any new auth data to the device database. Certain native error codes
 * clear stored auth data or trigger a retry in mode 0. The paired-host methods query or delete
 * hosts through the native layer.
 */
package com.mividex.transmit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.mividex.transmit.config.EsTransmitterConfig;
import com.mividex.transmit.ext.DataWrapper;
import com.mividex.transmit.ext.DeviceInfoDBService;
import com.mividex.transmit.util.CommonUtil;
import com.mividex.transmit.util.LibUtil;
import com.mividex.transmit.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public abstract class EsBluetoothDevice extends EsDevice {
    static final String TAG = EsBluetoothDevice.class.getSimpleName();
    protected EsDeviceInfo mDeviceInfo = null;
    protected static final boolean BT_COS_COMPATIBILITY_V3V4 = false;
    private String pairNumber = "";
    /**
     * When false, doAuth reports success without any pairing or authentication.
     */
    private boolean mNeedAuth = true;

    protected EsBluetoothDevice(EsDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;

        // With pairing enabled, setup goes to the native layer here, and doAuth later only calls
        // doPairing.
        if (EsTransmitterConfig.enablePairing) {
            EsTransmitterJni.enablePairing(EsTransmitterConfig.pairingType,
                    mDeviceInfo.getName(),
                    CommonUtil.getHostName(),
                    CommonUtil.getCachePath(LibUtil.getApplicationContext(), mDeviceInfo.getName()));
        }
    }

    protected byte[] authenticate(int authType, String deviceName, byte[] bondData) throws EsException {
        byte[] authOutput = null;

        // A missing array, or an empty one for any mode but 0, falls back to mode 0 with a
        // 1024-byte buffer. For example, authType 1 with empty bondData runs as authType 0.
        if (null == bondData || (0 != authType && bondData.length == 0)) {
            bondData = new byte[1024];
            LogUtil.w(TAG, "no authData, try to work as scan mode");
            authType = 0;
        }

        // A one-element array lets the native call write back the output length; it starts at the
        // buffer size of 4096.
        final int[] authOutputLen = {4096};
        final byte[] authOutputBuf = new byte[authOutputLen[0]];
        byte[] myPairInfo;

        try {
            // The host adapter name serves as this side's pairing info, encoded as UTF-8, with the
            // platform default charset as a fallback.
            myPairInfo = BluetoothAdapter.getDefaultAdapter().getName().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.w(TAG, e.getLocalizedMessage());
            myPairInfo = BluetoothAdapter.getDefaultAdapter().getName().getBytes();
        }

        int result = EsTransmitterJni.prepareAuthenticate(authType, myPairInfo, myPairInfo.length, bondData, bondData.length, authOutputBuf, authOutputLen);
        if (result != 0) {
            LogUtil.d(TAG, String.format("prepareAuthenticate 0x%08x", result));
            throw new EsException(result);
        }

        // In mode 0 the first 20 bytes become the returned auth data, and the ASCII digits from
        // offset 20 become the pairing number. The loop reads offset 20, then 20 + i after each
        // increment, so i ends as the count of leading digits. For example, bytes
        // '1','2','3','4','5','6' followed by a non-digit give i = 6 and pairNumber "123456".
        if (authType == 0) {
            int i = 0;
            authOutput = new byte[authOutputLen[0] - 4];
            System.arraycopy(authOutputBuf, 0, authOutput, 0, 20);
            // the pairing number follows as ASCII digits from offset 20
            for (byte c = authOutputBuf[20]; (char) c > '/' && (char) c < ':'; c = authOutputBuf[20 + i]) {
                i++;
            }
            byte[] temp = new byte[i];
            System.arraycopy(authOutputBuf, 20, temp, 0, i);
            pairNumber = new String(temp);
        } else if (authType == 1) {

            authOutput = new byte[authOutputLen[0]];
            System.arraycopy(authOutputBuf, 0, authOutput, 0, 20);
        }

        LogUtil.i("***~~~ bluetooth auth start setState:4");
        // States 4 and 5 bracket the native authenticate call, so other threads can see that auth
        // is in progress.
        setState(4);

        // authOutputBuf still holds the prepare output and is passed in again, with its length
        // reset to the full 4096 bytes.
        authOutputLen[0] = authOutputBuf.length;
        result = EsTransmitterJni.authenticate(authOutputBuf, authOutputLen);

        LogUtil.i("***~~~ bluetooth auth finish setState:5");
        setState(5);

        if (result != 0) {
            // For these codes the stored auth data is deleted before the error is thrown. For SPP
            // keys the system bond is removed too.
            if (result == -530486653 || result == -530488384
                    || result == -530573565 || result == -530485255) {
                clearAuthData(deviceName);
            }
            throw new EsException(result);
        } else {
            return authOutput;
        }
    }

    protected boolean doAuth() {
        // The early checks run in this order: the no-auth flag, driver-only config, native
        // pairing, then connectionType -1.
        if (!mNeedAuth) {
            LogUtil.i(TAG, "do not need auth");
            return true;
        }

        if (EsTransmitterConfig.onlyDriverConnect) {
            return true;
        }
        // jni中实现配对
        if (EsTransmitterConfig.enablePairing) {
            int result = EsTransmitterJni.doPairing();
            if (result != 0) {
                LogUtil.e(TAG, String.format("pairing error:0x%08x", result));
                return false;
            }
            return true;
        }

        if (mDeviceInfo.connectionType == -1) {
            return true;
        }
        // A directly connectable non-SPP key adopts mode 2 and the auth data the scanner found for
        // the same address. Without a match, the mode and data stay as they were.
        if (mDeviceInfo.canConnectDirectly() && mDeviceInfo.connectionType != 3) {
            EsDeviceScanner deviceScanner = EsDeviceScanner.createScanner(LibUtil.getApplicationContext());
            List directlyConnectingDeviceInfo = deviceScanner.getDirectlyConnectingDeviceInfo();
            Iterator iterator = directlyConnectingDeviceInfo.iterator();
            while (iterator.hasNext()) {
                EsDeviceInfo info = (EsDeviceInfo) iterator.next();
                if (info.getAddress().equals(mDeviceInfo.getAddress())) {
                    mDeviceInfo.connectionType = 2;
                    mDeviceInfo.authData = info.authData;
                    break;
                }
            }

            LogUtil.i(TAG, "mDeviceInfo.canConnectDirectly()&& mDeviceInfo.connectionType != EsDeviceInfo.CONNECTION_TYPE_SPP");
        } else if (mDeviceInfo.connectionType == 2) {
            // Mode 2 without direct-connect support drops to mode 0.
            mDeviceInfo.connectionType = 0;
            LogUtil.i(TAG, "mDeviceInfo.connectionType == EsDeviceInfo.CONNECTION_TYPE_DIRECTLY");
        }

        // A BLE link reporting bond status 2 forces mode 0, overriding the steps above.
        if (this instanceof EsBleDevice && ((EsBleDevice) this).getBondStatus() == 2) {
            LogUtil.i(TAG, "ble bond record missing, need reconnecting as scan mode");
            mDeviceInfo.connectionType = 0;
        }

        try {
            byte[] newAuthData = authenticate(mDeviceInfo.connectionType, mDeviceInfo.name, mDeviceInfo.authData);
            // Only non-empty new auth data replaces the stored copy and is saved.
            if (null != newAuthData && newAuthData.length > 0) {
                mDeviceInfo.authData = newAuthData;
                saveAuthData();
            }
            return true;
        } catch (EsException e) {
            // This native code counts as success: the current auth data is saved and auth passes.
            boolean already_paired = e.getInnerErrorCode() == -530486656;
            if (already_paired) {
                saveAuthData();
                return true;
            }

            LogUtil.w(TAG, e.getLocalizedMessage());
            LogUtil.i(TAG, "doAuth 认证失败:" + e.getMessage());
            // For this code authenticate has already cleared the stored data, and the whole doAuth
            // runs again with connectionType 0.
            if (e.getInnerErrorCode() == -530486653) {
                mDeviceInfo.connectionType = 0;
                return doAuth();
            }
            return false;
        }
    }

    private void saveAuthData() {
        DataWrapper dataWrapper = mDeviceInfo.toDataWrapper();
        DeviceInfoDBService deviceInfoDBService = new DeviceInfoDBService(LibUtil.getApplicationContext());
        // The result is only logged; a failed save does not fail auth.
        boolean b = deviceInfoDBService.insertOrUpdateDeviceInfo(DeviceInfoDBService.copyFrom(dataWrapper));
        LogUtil.i(TAG, "saveAuthData succeed " + b);
    }

    private boolean clearAuthData(String deviceName) throws EsException {
        DeviceInfoDBService deviceInfoDBService = new DeviceInfoDBService(LibUtil.getApplicationContext());
        boolean result;
        boolean b = deviceInfoDBService.deleteDeviceInfo(DeviceInfoDBService.copyFrom(mDeviceInfo.toDataWrapper()));
        LogUtil.i("clearAuthData " + deviceName + (b ? " succeed" : " failed"));

        // For SPP keys the result is that of removing the system bond; otherwise it is the
        // database delete result.
        if (mDeviceInfo.connectionType == 3) {
            result = cancelBonded();
            String log = !result ? " failed" : " succeed";
            LogUtil.i("cancelBonded " + deviceName + log);
        } else {
            result = b;
        }
        return result;
    }

    private boolean cancelBonded() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mDeviceInfo.address);
        if (null == device) {
            return false;
        } else {
            try {
                // removeBond is called by reflection; any exception, or a null device, gives
                // false.
                Method m = BluetoothDevice.class.getMethod("removeBond");
                return (boolean) m.invoke(device);
            } catch (Exception e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
            }
            return false;
        }
    }

    public void clearAuthData() throws EsException {
        clearAuthData(getDeviceInfo().getName());
    }

    @Override
    public boolean connect() {
        // The bond attempt is posted to the UI thread and does not delay connect.
        UI_THREAD_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                tryAutoPair();
            }
        });

        boolean isSuccess = false;
        // connectionType -1 is left alone; otherwise an SPP-mode key is switched to 3. This method
        // always returns false, and both subclasses ignore that value.
        if (mDeviceInfo.connectionType != -1 && mDeviceInfo.isSppMode()) {
            LogUtil.i(TAG, "this key is a spp key");
            mDeviceInfo.connectionType = 3;
        } else {
            LogUtil.i(TAG, "this key is a just work key");
        }

        return isSuccess;
    }

    public void deleteAllPairedHost() throws EsException {
        // On native success the local auth data is cleared too; on failure it is kept and the
        // error is thrown.
        int result = EsTransmitterJni.DeleteAllPairedHost();
        if (result != 0) {
            throw new EsException(result);
        } else {
            clearAuthData();
        }
    }

    public void deletePairedHost(EsPairedHostInfo esPairedHostInfo) throws EsException {
        if (null == esPairedHostInfo) {
            throw new EsException(-530567164);
        }
        int result = EsTransmitterJni.DeletePairedHost(esPairedHostInfo.apduBytes, esPairedHostInfo.apduBytes.length);
        if (result != 0) {
            throw new EsException(result);
        } else if (esPairedHostInfo.isOwnHost()) {
            clearAuthData();
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getId() {
        return mDeviceInfo.hashCode();
    }

    public List getAllPairedHosts() throws EsException {
        final byte[] outData = new byte[1024];
        final int[] outSize = {outData.length};
        // outSize goes in as 1024 and comes back as the byte count the parser reads.
        int result = EsTransmitterJni.QueryPairInfo(outData, outSize);
        if (result != 0) {
            throw new EsException(result);
        }
        return EsPairedHostInfo.parseEsPairedHostInfo(outData, outSize[0]);
    }

    public int getConnectionType() {
        return mDeviceInfo.communicatorType;
    }

    public EsDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public String getPairingNumber() {
        return pairNumber;
    }

    protected boolean tryAutoPair() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery();
        if (!adapter.isEnabled()) {
            adapter.enable();
        }

        BluetoothDevice device = adapter.getRemoteDevice(mDeviceInfo.address);
        // Only an unbonded device gets a createBond call, and that path always returns false. A
        // device that is already bonded returns true.
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                LogUtil.d(TAG, "device not bonded yet");
                Method method = BluetoothDevice.class.getMethod("createBond");
                boolean invoke = (boolean) method.invoke(device);
                if (invoke) {
                    LogUtil.d(TAG, "auto bonded failed");
                }
                return false;
            } catch (Exception e) {
                LogUtil.d(TAG, "auto bonded failed");
                return false;
            }
        }
        return true;
    }

    public void setNeedAuth(boolean mNeedAuth) {
        this.mNeedAuth = mNeedAuth;
    }

    private static boolean isUseAuthV4(byte[] authData, int connType) {
        return authData != null && (connType == 22
                || connType == 16);
    }

}
