// Stand-in for the classic-Bluetooth driver's link listener.
package com.mividex.driver.classic.apdu;

public interface ApduListener {
    void OnConnected(String address);

    void OnConnectFailed(String address);

    void OnConnectLost(String address);
}
