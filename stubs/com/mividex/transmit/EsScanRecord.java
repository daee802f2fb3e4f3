// Stand-in for the key-device SDK's advertisement parser: the local name and the key's manufacturer data.
package com.mividex.transmit;

import java.util.Arrays;

/**
 * A key advertises manufacturer data (AD type 0xFF) starting with "ES", then a flag byte (bit 0 double
 * mode, bit 1 prefers classic, bit 2 SPP key, bit 3 can auto connect) and two bytes of auth hash.
 */
class EsScanRecord {
    enum KeyType {Justwork, SPP}

    enum PreferConnectionMode {Ble, Classic}

    private String name;
    private byte[] keyData;

    EsScanRecord(byte[] record) {
        int i = 0;
        while (record != null && i + 1 < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + 1 + len > record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            byte[] value = Arrays.copyOfRange(record, i + 2, i + 1 + len);
            if (type == 0x08 || type == 0x09) {
                name = new String(value);
            } else if (type == 0xFF && value.length >= 3 && value[0] == 'E' && value[1] == 'S') {
                keyData = value;
            }
            i += 1 + len;
        }
    }

    String getAdvertisementName() {
        return name;
    }

    boolean isESKey() {
        return keyData != null;
    }

    private boolean flag(int bit) {
        return keyData != null && (keyData[2] & bit) != 0;
    }

    boolean isDoubleMode() {
        return flag(1);
    }

    PreferConnectionMode getPreferConnectionMode() {
        return flag(2) ? PreferConnectionMode.Classic : PreferConnectionMode.Ble;
    }

    KeyType geKeyType() {
        return flag(4) ? KeyType.SPP : KeyType.Justwork;
    }

    boolean canAutoConnect() {
        return flag(8);
    }

    byte[] getAutoConnectAuthData() {
        return keyData != null && keyData.length >= 5 ? Arrays.copyOfRange(keyData, 3, 5) : null;
    }

    /** A double-mode key answers classic links at the address it advertises on. */
    String convertAddress(String address) {
        return address;
    }
}
