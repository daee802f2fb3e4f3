/*
 * Singleton that reads and writes SLE4442-style ("4442") and AT88SC102 ("102") memory cards
 * through a Bluetooth LE reader. connectedReadCard opens the GATT link. readCard waits for the
 * service, takes the SDK's memory card reader, detects the card type and opens the card, then
 * returns the card contents as a hex string. readCard stores the reader in cardReader and the
 * detected type in CardType. verifyPwd, updatePwd, writeCard and getCardType depend on that stored
 * state, so readCard must run first. The 102 layout is one fixed sequence of eleven zones that
 * readCard102 and writeCard102 both follow, 178 bytes or 356 hex characters in all.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.cardreader.PosCardReaderManager;
import com.ixreno.pos.sdk.cardreader.PosMemoryCardReaderBLE;
import com.ixreno.pos.sdk.utils.ConvertHelper;
import com.ixreno.pos.sdk.utils.PosByteArray;
import com.ixreno.pos.sdk.utils.PosUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.utils.ToastAlone;

/**
 * @description: 蓝牙读卡器处理
 */
public class ICCardUtil_Wq {

    int blueToolId = 0;

    /**
     * Lazily created shared instance; getInstance sets it once and returns it on every later call.
     */
    private static ICCardUtil_Wq stance;
    /**
     * Set only by readCard. It stays null until readCard gets past the reader lookup, and the
     * password and write methods dereference it directly.
     */
    PosMemoryCardReaderBLE cardReader;

    // 单例，禁止外部实例化
    private ICCardUtil_Wq() {
    }

    public PosMemoryCardReaderBLE getCardReader() {
        return cardReader;
    }

    boolean is4442Card = true;  //是否是4442卡，否则为102卡
    /**
     * Written by readCard from the detected card type and mapped to a code by getCardType.
     */
    String CardType = "4442";

    /**
     * Reads the eleven AT88SC102 zones in order, passing zone indices 0 to 10, which match the
     * AT88SC102_* constants. It concatenates each zone's hex, so the result is
     * 2+8+2+2+8+64+6+64+4+16+2 = 178 bytes, or 356 hex characters. Any exception stops the loop
     * and returns what was gathered so far. readCard rejects any result whose length is not 356.
     */
    public String readCard102(PosMemoryCardReaderBLE reader) {
        StringBuffer strBuffer = new StringBuffer();
        try {

            byte[] FZ = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 0, 0, 2);
            strBuffer.append(PosUtils.bytesToHexString(FZ));
            byte[] IZ = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 1, 0, 8);
            strBuffer.append(PosUtils.bytesToHexString(IZ));
            byte[] SC = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 2, 0, 2);
            strBuffer.append(PosUtils.bytesToHexString(SC));
            byte[] SCAC = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 3, 0, 2);
            strBuffer.append(PosUtils.bytesToHexString(SCAC));
            byte[] CPZ = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 4, 0, 8);
            strBuffer.append(PosUtils.bytesToHexString(CPZ));
            byte[] AZ1 = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 5, 0, 64);
            strBuffer.append(PosUtils.bytesToHexString(AZ1));
            byte[] EZ1 = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 6, 0, 6);
            strBuffer.append(PosUtils.bytesToHexString(EZ1));
            byte[] AZ2 = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 7, 0, 64);
            strBuffer.append(PosUtils.bytesToHexString(AZ2));
            byte[] EZ2 = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 8, 0, 4);
            strBuffer.append(PosUtils.bytesToHexString(EZ2));
            byte[] EC2 = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 9, 0, 16);
            strBuffer.append(PosUtils.bytesToHexString(EC2));
            byte[] MTZ = ICCardUtil_Wq.getInstance().memory_read_msb(reader, 10, 0, 2);
            strBuffer.append(PosUtils.bytesToHexString(MTZ));

        }catch (Exception e){
        }

        return strBuffer.toString();
    }

    /**
     * Plain read of len bytes from startaddr with no zone and no bit-order conversion. Returns
     * null on any nonzero reader code. The tag argument is not used in the read.
     */
    public byte[] memory_read(PosMemoryCardReaderBLE reader, String tag, int startaddr, int len) {
        PosByteArray rdata = new PosByteArray();

        int rc;
        rc = reader.read(startaddr, len, rdata);
        if (rc != 0) {
            return null;
        }

        return rdata.buffer;
    }

    /**
     * Despite its name, cardtype is passed on as the zone index for the reader. The zonetype is
     * fixed at 2 and the result is always converted by lsbmsb.
     */
    public byte[] memory_read_msb(PosMemoryCardReaderBLE reader, int cardtype, int startaddr, int len) throws Exception {
        return memory_readEx(reader, 2, cardtype, startaddr, len, true);
    }

    /**
     * Returns null when the reader reports a nonzero code, so callers must handle null rather than
     * a short array.
     */
    private byte[] memory_readEx(PosMemoryCardReaderBLE reader, int zonetype, int cardType, int startaddr, int len, boolean bConvertToMSB) throws Exception {
        PosByteArray rdata = new PosByteArray();

        int rc;
        rc = reader.read(cardType, startaddr, len, rdata);
        if (rc != 0) {
            return null;
        }
        // The conversion is applied to rdata.buffer itself, and that same buffer is returned.
        if (bConvertToMSB) {
            ConvertHelper.lsbmsb(rdata.buffer);
        }

        return rdata.buffer;
    }

    /**
     * 单例实例
     *
     * @return ICCardUtil_Wq实例
     */
    public static ICCardUtil_Wq getInstance() {
        // Double-checked creation. The lock is taken only while the instance is still null.
        if (stance == null) {
            synchronized (ICCardUtil_Wq.class) {
                if (stance == null) {
                    stance = new ICCardUtil_Wq();
                }
            }
        }
        return stance;
    }

    /**
     * 判断是否连接上读卡器
     */
    public boolean isServiceConnected() {
        // Both conditions must hold: the BLE service is connected and the card-type query does not
        // return -101.
        Boolean isIServiceConn = BLEReader.getInstance().isServiceConnected();
        boolean isICCardType = BLEReader.getInstance().ICC_GetCardType() != -101;
        if (isIServiceConn && isICCardType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 连接蓝牙
     */
    public int connectedReadCard(String deviceAddress) {
        // Drops any existing GATT link before setting device model 3 and connecting. The
        // connectGatt code is returned unchanged to the caller.
        BLEReader.getInstance().disconnectGatt();
        BLEReader.getInstance().setDeviceModel(3);
        return BLEReader.getInstance().connectGatt(deviceAddress);
    }

    /**
     * 读卡
     */
    public String readCard(Context mContext, String sInitPwd) {
        // Stays empty on every failure path, so "" signals that no data was read.
        String sClicfg = "";
        Boolean connectionState = BLEReader.getInstance().isServiceConnected();
        // Polls once per second, up to five times, so the call can block the calling thread for
        // about five seconds before giving up.
        for (int i = 0; i < 5 && !connectionState; i++) {
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {
            }
            connectionState = BLEReader.getInstance().isServiceConnected();
        }
        // 判断是否连接蓝牙
        if (!connectionState) {
            // mContext must be an Activity for this cast. The stored card MAC address is cleared
            // so the next attempt does not reuse it.
            ToastAlone.showBigToast((Activity) mContext, "蓝牙连接失败请重试");
            BaseApplication.getInstance().setMacAddressForCard("");
            return "";
        }

        //获取memoryCardReader的实例
        cardReader = PosCardReaderManager.getDefault(mContext).getMemoryCardReader();
        if (cardReader == null) {
            ToastAlone.showBigToast((Activity) mContext, "读卡器不支持");
            return "";
        }

        // Any nonzero status means the card is not ready; the code is shown in the toast and
        // nothing is read.
        int iResult = cardReader.status();
        if (iResult != 0) {
            ToastAlone.showBigToast((Activity) mContext, "请检查卡片=" + iResult);
            return "";
        }

        PosByteArray ppsr = new PosByteArray();
        // Type 1 selects the 4442 path and type 4 the 102 path. Any other value clears CardType,
        // so getCardType then returns "".
        int iCardType = BLEReader.getInstance().ICC_GetCardType();
        switch (iCardType) {
            case 1:
                CardType = "4442";
                break;
            case 4:
                CardType = "102";
                break;
            default:
                CardType = "";
                break;
        }
        if (CardType.equals("4442")) {

            // Open mode 7 is used for the 4442 path and mode 2 for the 102 path.
            int type = 7;
            iResult = this.cardReader.open(type, ppsr);
            // On -1 the reader is closed and opened once more. A second failure falls through to
            // the result check.
            if (iResult == -1)
            {
                // 打开失败时先关闭再重试一次
                this.cardReader.close();
                iResult = this.cardReader.open(type, ppsr);
            }

            // Both 0 and 1 count as a successful open.
            if (iResult == 1
                    || iResult == 0)
            {
                try {
                    byte[] sErrCount =new byte[4];
                    byte[] sLockSign =new byte[4];

                    // Reads 4 bytes from zone 1 into sErrCount and 4 bytes from zone 2 into
                    // sLockSign, then calls pac, all before the data read.
                    BLEReader.getInstance().MC_Read_SLE4442(
                            1, 0, 4,
                            sErrCount);
                    BLEReader.getInstance().MC_Read_SLE4442(
                            2, 0, 4,
                            sLockSign);
                    PosByteArray cardInfo = new PosByteArray();
                    cardReader.pac(cardInfo);

                    byte[] rdata;

                    // Reads the 224 bytes from address 32 onward, which is the same offset
                    // writeCard uses for type 1.
                    rdata = memory_read(cardReader, null, 32, 224);
                    sClicfg = PosUtils.bytesToHexString(rdata);
                    // 224 bytes give 448 hex characters; any other length, such as a short or
                    // failed read, is rejected.
                    if (sClicfg.length() != 448) {
                        ToastAlone.showBigToast((Activity) mContext, "数据异常请重试");
                        return "";
                    }
                    Log.i("", "readCard: " + sClicfg);
                } catch (Exception e) {
                    // An exception here only shows a toast. readCard then returns whatever sClicfg
                    // held when it was thrown, which is "" if the read had not finished.
                    ToastAlone.showBigToast((Activity) mContext, "读卡失败请检查卡片=" + e.toString());
                }
            } else {
                ToastAlone.showBigToast((Activity) mContext, "读卡失败请检查卡片=" + iResult);
            }
        } else if (CardType.equals("102")) {

            // When the open result is neither 0 nor 1, this branch shows no message and readCard
            // returns "".
            int type = 2;
            iResult = this.cardReader.open(type, ppsr);
            if (iResult == -1)
            {
                // 打开失败时先关闭再重试一次
                this.cardReader.close();
                iResult = this.cardReader.open(type, ppsr);
            }

            if (iResult == 1
                    || iResult == 0)
            {

                byte[] data = new byte[2];
                // Only the first two bytes of the password are used; "f0f0", for example, gives
                // two bytes. sInitPwd must decode to at least two bytes, or arraycopy throws, and
                // readCard does not catch that. The bytes get the same lsbmsb conversion used on
                // data read from the card.
                System.arraycopy(PosUtils.hexStringToBytes(sInitPwd), 0,  data, 0, 2);
                ConvertHelper.lsbmsb(data);
                iResult = this.cardReader.verify((byte)ICCardUtil_Wq.getInstance().AT88SC102_SC, data);
                // If the caller's password is rejected, "f0f0" is tried against the same
                // security-code zone. Only a second rejection aborts the read.
                if(iResult !=0){
                    // 用传入密码验证失败时改用默认密码
                    sInitPwd = "f0f0";
                    data = new byte[2];
                    System.arraycopy(PosUtils.hexStringToBytes(sInitPwd), 0,  data, 0, 2);
                    ConvertHelper.lsbmsb(data);
                    iResult = this.cardReader.verify((byte)ICCardUtil_Wq.getInstance().AT88SC102_SC, data);
                    if(iResult !=0){
                        ToastAlone.showBigToast((Activity) mContext, "验密失败");
                        return "";
                    }
                }

                sClicfg = ICCardUtil_Wq.getInstance().readCard102(cardReader);
                // 178 bytes across the eleven zones give 356 hex characters; a partial read from
                // readCard102 fails this check.
                if (sClicfg.length() != 356) {
                    ToastAlone.showBigToast((Activity) mContext, "数据异常请重试");
                    return "";
                }
                Log.i("", "readCard: " + sClicfg);
            }
        } else {
            ToastAlone.showBigToast((Activity) mContext, "读卡失败请检查卡片");
            return "";
        }
        return sClicfg;
    }


    /**
     * Sends the full decoded password with no zone and no bit-order conversion, and returns the
     * reader's code.
     */
    public int verifyPwd(String sInitPwd) {
        return cardReader.verify(PosUtils.hexStringToBytes(sInitPwd));
    }

    /**
     * 修改密钥
     */
    public int updatePwd(String sNewPwd){
        // Uses the live card type rather than CardType. A type other than 1 or 4 writes nothing
        // and returns 0.
        int iCardType = BLEReader.getInstance().ICC_GetCardType();
        int iResult=0;
        byte[] sNewInfo;

        switch (iCardType) {
            case 1:
                sNewInfo = PosUtils.hexStringToBytes(sNewPwd);
                iResult = cardReader.update(sNewInfo);
                break;
            case 4:
                // For a 102 card only the first two bytes of the new password are taken, converted
                // as in readCard, and written to the security-code zone.
                sNewInfo = new byte[2];
                System.arraycopy(PosUtils.hexStringToBytes(sNewPwd), 0,  sNewInfo, 0, 2);
                ConvertHelper.lsbmsb(sNewInfo);
                iResult = cardReader.update((byte)AT88SC102_SC, sNewInfo);
                break;
            default:
                break;
        }

        return iResult;
    }

    /**
     * 写卡
     */
    public int writeCard(String datastr) {
        // A card type other than 1 or 4 writes nothing but still returns 0, the same code as a
        // successful write.
        int iResult = 0;
        int iCardType = BLEReader.getInstance().ICC_GetCardType();
        switch (iCardType) {
            case 1:
                // For a 4442 card the whole string is converted to bytes and written from offset
                // 32, the address readCard reads from.
                byte[] data = PosUtils.stringToBcd(datastr);
                iResult = cardReader.write(32/*offset*/, data);

                break;
            case 4:
                iResult = writeCard102(datastr);
                break;
            default:
                break;
        }
        Log.i("", "writeCard: " + datastr);

        return iResult;
    }

    /**
     * Walks datastr in the same zone order and widths as readCard102, so it expects the
     * 356-character string that read produces. Each step moves iStrIndex forward, even for zones
     * it skips, so later zones stay aligned. Only IZ, CPZ, AZ1, AZ2 and MTZ are written. A string
     * too short makes substring throw, which returns -1.
     */
    private int writeCard102(String datastr) {
        try {
            String[] arrayList = {"AT88SC102_FZ", "AT88SC102_IZ", "AT88SC102_SC", "AT88SC102_SCAC", "AT88SC102_CPZ"
                    , "AT88SC102_AZ1", "AT88SC102_EZ1", "AT88SC102_AZ2"
                    , "AT88SC102_EZ2", "AT88SC102_EC2", "AT88SC102_MTZ",};
            int iStrIndex = 0;
            int iStrEnd = 0;
            int iResult = 0;
            for (String field : arrayList) {

                int zonetype = 0;
                int zoneindex = 0;
                String hexdata = "";


                    // FZ, SC, SCAC, EZ1, EZ2 and EC2 consume their characters and continue without
                    // writing, so those zones are never changed here.
                    if (field.equals("AT88SC102_FZ")) {
                        iStrEnd = iStrIndex + 4;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                        continue;
                    } else if (field.equals("AT88SC102_IZ")) {
                        zonetype = AT88SC102_IZ;
                        zoneindex = 0x02;
                        iStrEnd = iStrIndex + 16;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                    } else if (field.equals("AT88SC102_SC")) {
                        iStrEnd = iStrIndex + 4;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                        continue;
                    } else if (field.equals("AT88SC102_SCAC")) {
                        iStrEnd = iStrIndex + 4;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                        continue;
                    }
                else if (field.equals("AT88SC102_CPZ")) {
                        zonetype = AT88SC102_CPZ;
                        zoneindex = 0x0E;
                        iStrEnd = iStrIndex + 16;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                    } else if (field.equals("AT88SC102_AZ1")) {
                        zonetype = AT88SC102_AZ1;
                        zoneindex = 0x16;
                        iStrEnd = iStrIndex + 128;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                    } else if (field.equals("AT88SC102_EZ1")) {
                        iStrEnd = iStrIndex + 12;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                        continue;
                    } else if (field.equals("AT88SC102_AZ2")) {
                        zonetype = AT88SC102_AZ2;
                        zoneindex = 0x5C;
                        iStrEnd = iStrIndex + 128;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                    } else if (field.equals("AT88SC102_EZ2")) {
                        iStrEnd = iStrIndex + 8;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                        continue;
                    } else if (field.equals("AT88SC102_EC2")) {
                        iStrEnd = iStrIndex + 32;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;
                        continue;
                    } else if (field.equals("AT88SC102_MTZ")) {
                        zonetype = AT88SC102_MTZ;
                        zoneindex = 0xB0;
                        iStrEnd = iStrIndex + 4;
                        hexdata = datastr.substring(iStrIndex, iStrEnd);
                        iStrIndex = iStrEnd;

                    } else {
                        continue;
                    }


                // The zone constant selects the zone. The first nonzero code stops the loop and is
                // returned, so zones after a failed one are not written.
                iResult = write_102_msb(cardReader, zonetype, zoneindex, hexdata);  //写卡
                if (iResult != 0) {
                    return iResult;
                }
            }
            return iResult;
        } catch (Exception error) {
            return -1;
        }
    }

    /**
     * Writes always start at offset 0 within the zone; the startaddr argument does not affect
     * where data lands. The existing comment notes that every two hex characters become one byte.
     */
    private int write_102_msb(PosMemoryCardReaderBLE cardReader, int zonetype, int startaddr, String hexdata_msb) {
        int rc=0;
        // 128 characters decode to 64 bytes. They are sent as two 32-byte writes at zone offsets 0
        // and 32, and the second runs only if the first returns 0.
        if(hexdata_msb.length()==128){
            byte[] InData = PosUtils.stringToBcd(hexdata_msb.substring(0,64));//两字节转化成一字节
            rc = BLEReader.getInstance().MC_Write_AT88SC102(zonetype, 0, InData, 0, InData.length);
            if (rc == 0) {
                InData = PosUtils.stringToBcd(hexdata_msb.substring(64,128));//两字节转化成一字节
                rc = BLEReader.getInstance().MC_Write_AT88SC102(zonetype, 32, InData, 0, InData.length);
            }
        }else {
            byte[] InData = PosUtils.stringToBcd(hexdata_msb);//两字节转化成一字节
            rc = BLEReader.getInstance().MC_Write_AT88SC102(zonetype, 0, InData, 0, InData.length);
        }
        if (rc != 0) {
            Log.w("","102write failed");
        }
        return rc;
    }

    /**
     * Zone indices passed to the reader's AT88SC102 calls. readCard102 uses the same numbers 0 to
     * 10 as literals.
     */
    public final int AT88SC102_FZ = 0x00;
    public final int AT88SC102_IZ = 0x01;
    public final int AT88SC102_SC = 0x02;
    public final int AT88SC102_SCAC = 0x03;
    public final int AT88SC102_CPZ = 0x04;
    public final int AT88SC102_AZ1 = 0x05;
    public final int AT88SC102_EZ1 = 0x06;
    public final int AT88SC102_AZ2 = 0x07;
    public final int AT88SC102_EZ2 = 0x08;
    public final int AT88SC102_EC2 = 0x09;
    public final int AT88SC102_MTZ = 0x0A;
    public final int AT88SC102_FUSE =0x0B;

    /**
     * Maps the type detected by the last readCard to "1" for 4442 and "2" for 102. It returns ""
     * when readCard found no supported type.
     */
    public String getCardType() {
        if (CardType.equals("4442")) {
            return "1";
        } else if (CardType.equals("102")) {
            return "2";
        } else {
            return "";
        }
    }
}
