// Stand-in for the card-reader SDK's card information record.
package com.ixreno.pos.sdk.cardreader;

public class PosCardReaderInfo {
    public final int cardType;
    public final int slot;
    public final int voltage;
    public final byte[] serialNo;
    public final byte[] atr;

    public PosCardReaderInfo(int cardType, int slot, int voltage, byte[] serialNo, byte[] atr) {
        this.cardType = cardType;
        this.slot = slot;
        this.voltage = voltage;
        this.serialNo = serialNo;
        this.atr = atr;
    }
}
