// Stand-in for the frame transport's sink: sends one frame of bytes to the key.
package com.mividex.driver.apdu;

public interface ApduSender {
    boolean send(byte[] data, int len);
}
