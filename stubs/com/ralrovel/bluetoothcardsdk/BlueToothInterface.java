// Stand-in for the Bluetooth-card SDK's result callback.
package com.ralrovel.bluetoothcardsdk;

public interface BlueToothInterface {
    void onSuccess(int type, String msg);

    void onFail(int type, String msg);
}
