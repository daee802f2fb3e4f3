// Stand-in for the key-device SDK's transmitter interface: what every EsDevice offers.
package com.mividex.transmit;

public interface IEsTransmitter {
    int getId();

    int getState();

    boolean isConnected();

    int getCommunicatorType();

    boolean connect();

    void disconnect();

    int sendApdu(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen);

    int sendEncApdu(byte[] data, int dataLength, byte[] response, int[] responseLength);

    void setApduSendMode(int apduSendMode);

    /** Device events go to the listeners set on the Bluetooth connector. */
    default void notifyListener(EsEvent event) {
        EsBluetoothPassiveConnector.dispatch(event);
    }
}
