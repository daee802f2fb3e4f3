/*
 * Receives the Android GATT callbacks for one BleDriver and turns them into updates of the
 * driver's shared fields and calls into its setup steps. Setup follows a chain: a connected state
 * calls afterConnected, a successful discovery picks ES setup over ISSC setup, a written notify
 * descriptor leads to a firmware read or ISSC setup, and that firmware read then starts ISSC setup
 * when both services exist. Incoming data goes to onData or into notifyBuffer, while reads of
 * reply characteristics fill replyBuffer and release the waiter through completeReply. The
 * callbacks share driver.lock, servicesLock and notifyBuffer's monitor with the driver's other
 * threads.
 */
package com.mividex.driver.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.mividex.driver.util.BytesUtil;
import com.mividex.driver.util.LogUtil;

final class GattCallback extends BluetoothGattCallback {

    final BleDriver driver;

    GattCallback(BleDriver driver) {
        this.driver = driver;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, this + " Notify, uuid " + characteristic.getUuid().toString());
        }
        // Notify characteristics carry the data stream and go whole to onData; the data
        // characteristics instead overwrite one shared buffer that keeps only the latest value.
        if (characteristic.getUuid().equals(this.driver.notifyUuidA) ||
                characteristic.getUuid().equals(this.driver.notifyUuidB) ||
                characteristic.getUuid().equals(this.driver.notifyUuidC) ||
                characteristic.getUuid().equals(this.driver.notifyUuidD)) {
            byte[] tmpArray = characteristic.getValue();

            if (LogUtil.LOGGABLE) {
                String strData = BytesUtil.bytesToHexString(tmpArray);
                String strTime = BleDriver.currentTime();
                LogUtil.i(BleDriver.TAG, this + " Notify " + strData + "@" + strTime);
            }
            this.driver.onData(tmpArray);
        } else if (characteristic.getUuid().equals(this.driver.dataUuidA) ||
                characteristic.getUuid().equals(this.driver.dataUuidB) ||
                characteristic.getUuid().equals(this.driver.dataUuidC)) {
            byte[] tmpArray = characteristic.getValue();
            // The copy and notifyLength change together under notifyBuffer's monitor, so a reader
            // holding the same monitor sees a length that matches the bytes. Longer values are
            // cut: with a 20-byte buffer, a 25-byte value sets notifyLength to 20 and drops the
            // last 5 bytes.
            synchronized (this.driver.notifyBuffer) {
                this.driver.notifyLength = tmpArray.length;
                if (this.driver.notifyLength > this.driver.notifyBuffer.length)
                    this.driver.notifyLength = this.driver.notifyBuffer.length;
                System.arraycopy(tmpArray, 0, this.driver.notifyBuffer, 0, this.driver.notifyLength);
            }
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The firmware read has completed, whatever its status, so ISSC setup may follow it.
        if (characteristic.getUuid().equals(this.driver.firmwareUuid) && this.driver.hasEsService() &&
                this.driver.hasIsscService()) {
            this.driver.startIsscSetup();
        }
        // A failed read of replyUuidA still releases the reply waiter, marked invalid, and a
        // failed rx read records the failure with its status; every failed read returns before any
        // value is used.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (characteristic.getUuid().equals(this.driver.replyUuidA)) {
                this.driver.replyValid = false;
                this.driver.completeReply();
            }

            if (characteristic.getUuid().equals(this.driver.rxReadUuidA) ||
                    characteristic.getUuid().equals(this.driver.rxReadUuidB) ||
                    characteristic.getUuid().equals(this.driver.rxReadUuidC)) {
                this.driver.rxReadFailed = true;
                this.driver.rxReadStatus = status;
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(BleDriver.TAG, "mbEsRxReadFailed : status" + status);
                }
            }
            return;
        }
        if (characteristic.getUuid().equals(this.driver.notifyUuidA) ||
                characteristic.getUuid().equals(this.driver.notifyUuidB) ||
                characteristic.getUuid().equals(this.driver.notifyUuidC) ||
                characteristic.getUuid().equals(this.driver.notifyUuidD)) {
            byte[] tmpArray = characteristic.getValue();

            // The hex dump is built only when logging is on, so the loop costs nothing otherwise.
            if (LogUtil.LOGGABLE) {
                String data = "";
                for (int i1 = 0; i1 < tmpArray.length; i1++) {
                    data += String.format("%02X", tmpArray[i1]);
                }
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(BleDriver.TAG, "OnRead " + data + "@" + BleDriver.currentTime());
                }
            }
            this.driver.onData(tmpArray);
        } else if (characteristic.getUuid().equals(this.driver.rxReadUuidA) ||
                characteristic.getUuid().equals(this.driver.rxReadUuidB) ||
                characteristic.getUuid().equals(this.driver.rxReadUuidC)) {
            // A successful rx read only sets this flag; the value read is not kept.
            this.driver.rxReadOk = true;
        } else if (characteristic.getUuid().equals(this.driver.firmwareUuid)) {
            // new String decodes the bytes with the platform default charset, and the same holds
            // for the software version below.
            this.driver.versionFlag();
            byte[] result = characteristic.getValue();
            this.driver.firmwareVersion = new String(result);
            if (LogUtil.LOGGABLE) {
                LogUtil.i(BleDriver.TAG, "get firmwareVersion: " + this.driver.firmwareVersion);
            }
        } else if (characteristic.getUuid().equals(this.driver.softwareUuid)) {
            this.driver.softwareVersionFlag();
            byte[] result = characteristic.getValue();
            this.driver.softwareVersion = new String(result);
            if (LogUtil.LOGGABLE) {
                LogUtil.i(BleDriver.TAG, "get softwareVersion: " + this.driver.softwareVersion);
            }
        } else if (characteristic.getUuid().equals(this.driver.replyUuidA) ||
                characteristic.getUuid().equals(this.driver.replyUuidB)) {
            byte[] tmpArray = characteristic.getValue();
            // A reply shorter than 3 bytes is invalid: a 2-byte value sets replyValid false and
            // copies nothing, while a value longer than replyBuffer is cut to the buffer's length.
            if (tmpArray.length >= 3) {
                int replyLength = Math.min(tmpArray.length, this.driver.replyBuffer.length);
                System.arraycopy(tmpArray, 0, this.driver.replyBuffer, 0, replyLength);
                this.driver.replyValid = true;
            } else {
                this.driver.replyValid = false;
            }
            // The waiter is released only once replyBuffer and replyValid hold this reply.
            this.driver.completeReply();
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, String.format("onCharacteristicWrite, status: 0x%x", status));
        }
        // Failed writes change no counter, so both counts reflect only acknowledged writes.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        if (characteristic.getUuid().equals(this.driver.rxReadUuidA) ||
                characteristic.getUuid().equals(this.driver.rxReadUuidB) ||
                characteristic.getUuid().equals(this.driver.rxWriteUuid) ||
                characteristic.getUuid().equals(this.driver.rxReadUuidC)) {
            // Successful writes to any rx characteristic, rxWriteUuid included, share one counter,
            // and the three reply characteristics share replyWriteCount.
            this.driver.rxWriteCount++;
        } else if (characteristic.getUuid().equals(this.driver.replyUuidA) ||
                characteristic.getUuid().equals(this.driver.replyUuidC) ||
                characteristic.getUuid().equals(this.driver.replyUuidB)) {
            this.driver.replyWriteCount++;
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Repeated reports of the same state are dropped before anything else runs, so the timer
        // is cancelled and markConnectCallback called once per real change.
        if (this.driver.connectionState == newState) {
            LogUtil.d(BleDriver.TAG, String.format("duplicate driver state:%d", newState));
            return;
        }

        // The state is recorded before the stopConnect check, so after a stopped connect a later
        // report of the same state is still dropped as a duplicate.
        this.driver.connectionState = newState;

        if (this.driver.timer != null) {
            this.driver.timer.cancel();
            this.driver.timer.purge();
            this.driver.releaseTimer();
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, "onConnectionStateChange, status: " + status);
        }

        synchronized (this.driver.lock) {
            // Marked under driver.lock, the monitor ConnectTimeoutTask also holds while it polls;
            // when stopConnect is set, the new state is recorded but no connect or disconnect
            // handling follows.
            this.driver.markConnectCallback();
            if (this.driver.stopConnect) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(BleDriver.TAG, "stop connect");
                }
                return;
            }
        }

        // A connected report while closed is set falls through to the last branch and is only
        // logged, so the gatt is stored only for an accepted connection.
        if (!GattCallback.this.driver.closed && newState == BluetoothProfile.STATE_CONNECTED) {
            LogUtil.i(BleDriver.TAG, "status change, newState: " + newState);
            this.driver.gatt = gatt;

            this.driver.connectSuccessCount++;
            LogUtil.e(BleDriver.TAG, "** BLE 驱动已连接上 mConnectSuccessCount:" + this.driver.connectSuccessCount);

            this.driver.afterConnected();
            if (LogUtil.LOGGABLE) {
                LogUtil.i(this.getClass().getSimpleName(), "** BLE 驱动已连接上");
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (LogUtil.LOGGABLE) {
                LogUtil.i(BleDriver.TAG, "status change, newState: " + newState);
            }
            // A disconnected report runs the driver's disconnect whether or not closed is set.
            this.driver.disconnect();
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.i(BleDriver.TAG, "status change, newState: " + newState);
            }
        }
    }

    /**
     * Descriptor reads need no handling and are ignored.
     */
    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, String.format("onDescriptorWrite, status: 0x%x", status));
        }
        // A successful CCCD write on a data characteristic moves on to enableReplyNotify; a failed
        // descriptor write starts neither step.
        if (status == BluetoothGatt.GATT_SUCCESS && descriptor.getUuid().equals(BleDriver.cccdUuid) &&
                (descriptor.getCharacteristic().getUuid().equals(this.driver.dataUuidA) ||
                        descriptor.getCharacteristic().getUuid().equals(this.driver.dataUuidB) ||
                        descriptor.getCharacteristic().getUuid().equals(this.driver.dataUuidC))) {
            this.driver.enableReplyNotify();
        }
        if (status == BluetoothGatt.GATT_SUCCESS && descriptor.getUuid().equals(BleDriver.cccdUuid) &&
                (descriptor.getCharacteristic().getUuid().equals(this.driver.notifyUuidA) ||
                        descriptor.getCharacteristic().getUuid().equals(this.driver.notifyUuidB) ||
                        descriptor.getCharacteristic().getUuid().equals(this.driver.notifyUuidC) ||
                        descriptor.getCharacteristic().getUuid().equals(this.driver.notifyUuidD))) {
            // Only one GATT operation may be pending: a device with both services reads the
            // firmware version first, and onCharacteristicRead then starts ISSC setup.
            if (this.driver.hasEsService()) {
                this.driver.readFirmwareVersion();
            } else if (this.driver.hasIsscService()) {
                this.driver.startIsscSetup();
            }
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, String.format("rssi=%d status=%d", rssi, status));
        }
        // keepLinkTask runs after every RSSI read, failed ones included, since status is only
        // logged.
        this.driver.keepLinkTask();
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // The flag is set under servicesLock before status is checked, so a failed discovery still
        // counts as finished.
        synchronized (this.driver.servicesLock) {
            this.driver.servicesDiscovered = true;
        }

        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.driver.prepareServices();
            this.driver.afterServicesFound();
            if (LogUtil.LOGGABLE) {
                LogUtil.i(this.getClass().getSimpleName(), "BLE 驱动发现服务成功");
            }

            // ES is checked first, so a device offering both services takes esSetup here and
            // reaches ISSC setup later through the descriptor-write and firmware-read callbacks.
            if (this.driver.hasEsService()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(this.getClass().getSimpleName(), "BLE 驱动 发现es服务");
                }
                this.driver.esSetup();
            } else if (this.driver.hasIsscService()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(this.getClass().getSimpleName(), "BLE 驱动 发现issc服务");
                }
                this.driver.isscSetup();
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(this.getClass().getSimpleName(), "BLE 驱动 错误的UUID：" + gatt.getServices());
                }

                // Logs every discovered service and characteristic to show what the device offered
                // instead.
                for (BluetoothGattService service : gatt.getServices()) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.w(" ** service", service.getUuid().toString());
                    }
                    for (BluetoothGattCharacteristic item : service.getCharacteristics()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.w("** character", item.getUuid().toString());
                        }
                    }
                }

                // Unknown services count as a failed discovery and start a new connect to the same
                // address before afterDiscover runs.
                this.driver.reconnectCount++;
                this.driver.discoverFailed = true;
                this.driver.connect(this.driver.address);
                this.driver.afterDiscover();
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.i(this.getClass().getSimpleName(), "BLE 驱动发现服务失败");
                LogUtil.i(BleDriver.TAG, "onServicesDiscovered received: " + status);
            }
            // A failed discovery is counted and reported through afterDiscover, but unlike the
            // unknown-service case no new connect starts here.
            this.driver.reconnectCount++;
            this.driver.discoverFailed = true;
            this.driver.afterDiscover();
        }
    }
}
