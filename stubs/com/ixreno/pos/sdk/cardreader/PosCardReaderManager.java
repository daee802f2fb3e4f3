// Stand-in for the card-reader SDK's manager: hands out the BLE memory-card reader.
package com.ixreno.pos.sdk.cardreader;

import android.content.Context;
import android.os.Binder;

public class PosCardReaderManager {
    private static PosCardReaderManager sDefault;
    private PosMemoryCardReaderBLE memoryCardReader;

    public static synchronized PosCardReaderManager getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new PosCardReaderManager();
        }
        return sDefault;
    }

    public synchronized PosMemoryCardReaderBLE getMemoryCardReader() {
        if (memoryCardReader == null) {
            memoryCardReader = new PosMemoryCardReaderBLE(new Binder());
        }
        return memoryCardReader;
    }
}
