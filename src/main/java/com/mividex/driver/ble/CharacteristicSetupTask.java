/*
 * Locates the driver's service by serviceUuid and, within it, the characteristic matching
 * notifyUuidC, then passes that characteristic to the driver's setupCharacteristic. When
 * DeviceHelper reports the driver's address as ready, a ConnectWaitTask thread is first handed to
 * AsynchronousInstrumentation, so the wait for a connection runs beside the setup.
 */
package com.mividex.driver.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;

import java.util.List;

final class CharacteristicSetupTask implements Runnable {

    final BleDriver driver;

    CharacteristicSetupTask(BleDriver driver) {
        this.driver = driver;
    }

    @Override
    public final void run() {
        List<BluetoothGattService> services = this.driver.getServices();
        // With no service list yet there is nothing to set up, so the task ends without touching
        // the driver.
        if (services == null)
            return;
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(this.driver.serviceUuid))
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
                    if (characteristic.getUuid().equals(this.driver.notifyUuidC)) {
                        if ( DeviceHelper.getInstance(this.driver.context).isReady(this.driver.address)) {
                            Thread t = new Thread(new ConnectWaitTask(this.driver));
                            AsynchronousInstrumentation.threadStart(t);
                        }
                        this.driver.setupCharacteristic(characteristic);
                        // The break leaves only the characteristic loop; the outer loop still
                        // visits any further service carrying the same UUID.
                        break;
                    }
        }
    }
}
