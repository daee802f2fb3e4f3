// Stand-in for the card SDK's AT88SC102 gas card, written from ICCardUtil's calls: it keeps the card's
// fields in application zone 1 and talks to the reader through the same EsDevice as CJEnnIC4442.
package com.example.esecurdicsdk;

import com.mividex.driver.util.BytesUtil;
import com.mividex.transmit.EsDevice;

/**
 * Application zone 1 holds, from byte 0: card number (4 bytes, FFFFFFFF on a new card), usage (1),
 * issue count (1, BCD), remark (1, BCD), buy count (2, BCD), gas (2, BCD), city code (2), region (1).
 * The reader APDUs are {@code 90 FF 01 02 Lc cmd ...}: select, 02 present the security code, 03 read
 * and 04 write a zone. Results come as in CJEnnIC4442: 0, or the code also left in m_iErrCode with
 * m_strMsg.
 */
public class CJEnnIC102 {
    private static final int OPT_W_CARD_ID = 0x0001;
    private static final int OPT_W_GAS = 0x0002;
    private static final int OPT_W_PUBLISH = 0x0004;
    private static final int OPT_W_CARDMARK = 0x0008;
    private static final int OPT_W_CARD_TYPE = 0x0020;
    private static final int OPT_W_BUY_NUM = 0x0100;
    private static final int OPT_W_NEW_CARD = 0x4000;

    private static final int ZONE_AZ1 = 5;
    private static final int FIELDS = 15;
    /** security code of the cards this SDK issues */
    private static final String SECURITY_CODE = "F0F0";
    private static final String OK = "9000";

    private static EsDevice m_objReader = null;

    public int m_iBuyCount;
    public String m_strCardID;
    public int m_iRemark;
    public int m_iPublish;
    public int m_iUsage;
    public int m_iWUsage;
    public int m_iBuyGas;
    public String m_strCityCode;
    public int m_iKeyIndex;
    public int m_iRegion;
    public int m_iErrCode;
    public String m_strMsg;

    public CJEnnIC102() {
        m_strCardID = "";
        m_strCityCode = "0000FFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        m_strMsg = "";
    }

    public void IInitEsDeviceObj(EsDevice objReader) {
        m_objReader = objReader;
    }

    private int fail(int code, String msg) {
        m_iErrCode = code;
        m_strMsg = msg;
        return code;
    }

    /** The reply in hex, or "" with m_iErrCode set. */
    private String send(String apdu) {
        if (m_objReader == null) {
            fail(29, "EsDevice没有实例化");
            return "";
        }
        if (!m_objReader.isConnected()) {
            fail(30, "蓝牙读卡器未连接");
            return "";
        }
        byte[] cmd = BytesUtil.hexStringToBytes(apdu);
        byte[] rsp = new byte[640];
        int[] len = {rsp.length};
        if (m_objReader.sendApdu(cmd, cmd.length, rsp, len) != 0) {
            fail(32, "向蓝牙读卡器(EsDevice)发送数据(APDU指令)失败");
            return "";
        }
        return BytesUtil.bytesToHexString(rsp, 0, len[0]);
    }

    public int ISel102Mode() {
        m_iErrCode = 0;
        String r = send("90FF0102020102");
        if (r.isEmpty()) {
            return m_iErrCode;
        }
        return r.endsWith(OK) ? 0 : fail(34, "蓝牙读卡器(EsDevice)选择102卡读卡模式失败，即当前卡不是102卡");
    }

    private String read(int offset, int len) {
        CConvert c = new CConvert();
        String r = send("90FF010204" + "03" + c.IntToHexStr(ZONE_AZ1, 16) + c.IntToHexStr(offset, 16) + c.IntToHexStr(len, 16));
        if (r.isEmpty()) {
            return "";
        }
        if (r.length() != len * 2 + 4 || !r.endsWith(OK)) {
            fail(42, "蓝牙读卡器(EsDevice)读数据失败");
            return "";
        }
        return r.substring(0, len * 2);
    }

    /** Writes and compares what the card then holds with what was sent. */
    private int write(int offset, String hex) {
        CConvert c = new CConvert();
        int len = hex.length() / 2;
        String r = send("90FF0102" + c.IntToHexStr(4 + len, 16) + "04" + c.IntToHexStr(ZONE_AZ1, 16)
                + c.IntToHexStr(offset, 16) + c.IntToHexStr(len, 16) + hex);
        if (r.isEmpty()) {
            return m_iErrCode;
        }
        if (!r.endsWith(OK) || !r.substring(0, r.length() - 4).equalsIgnoreCase(hex)) {
            return fail(37, "写入数据后，返回的数据与原数据不一致，原数据：" + hex + "；返回的数据：" + r);
        }
        return 0;
    }

    private int verify() {
        String r = send("90FF0102" + "03" + "02" + SECURITY_CODE);
        if (r.isEmpty()) {
            return m_iErrCode;
        }
        return r.equals("01" + OK) ? 0 : fail(35, "验密失败，即卡密码不对");
    }

    private static int bcd(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return 0;
            }
        }
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public int IReadCard() {
        m_iErrCode = 0;
        m_strMsg = "";
        if (ISel102Mode() != 0) {
            return m_iErrCode;
        }
        String f = read(0, FIELDS);
        if (f.isEmpty()) {
            return m_iErrCode;
        }
        if (f.startsWith("FFFFFFFF")) {
            m_iUsage = 100;
            return fail(4, "当前卡片是未开户或为未被制作成功能卡的全新卡片");
        }
        m_strCardID = f.substring(0, 8);
        m_iUsage = Integer.parseInt(f.substring(8, 10), 16);
        m_iPublish = bcd(f.substring(10, 12));
        m_iRemark = bcd(f.substring(12, 14));
        m_iBuyCount = bcd(f.substring(14, 18));
        m_iBuyGas = bcd(f.substring(18, 22));
        m_strCityCode = f.substring(22, 26);
        m_iRegion = Integer.parseInt(f.substring(26, 28), 16);
        return 0;
    }

    /** Applies the writes selected in iFlag (the OPT_W_ bits of CJEnnIC4442), stopping at the first failure. */
    public int IWriteCard(int iFlag) {
        m_iErrCode = 0;
        m_strMsg = "";
        CConvert c = new CConvert();
        if (ISel102Mode() != 0 || verify() != 0) {
            return m_iErrCode;
        }
        String f = read(0, FIELDS);
        if (f.isEmpty()) {
            return m_iErrCode;
        }
        boolean isNew = f.startsWith("FFFFFFFF");
        if ((iFlag & OPT_W_NEW_CARD) != 0) {
            return write(0, c.FillHexStr(255, FIELDS));
        }
        if ((iFlag & OPT_W_CARD_ID) != 0) {
            if (!isNew) {
                return fail(44, "当前卡片不是新卡，不能进行写卡号操作，即不能开卡/开户");
            }
            if (m_strCardID == null || m_strCardID.length() != 8) {
                return fail(12, "卡号长度不是8个字符");
            }
            String city = c.TranCityCode(m_iKeyIndex, m_strCityCode);
            if (city.isEmpty()) {
                return fail(c.m_iErrCode, c.m_strErrMsg);
            }
            String fields = m_strCardID + c.IntToHexStr(m_iWUsage, 16) + "00" + "00" + "0000" + "0000" + city
                    + c.IntToHexStr(m_iRegion, 16);
            if (write(0, fields) != 0) {
                return m_iErrCode;
            }
        } else if (isNew) {
            return fail(4, "当前卡片是未开户或为未被制作成功能卡的全新卡片");
        }
        if ((iFlag & OPT_W_GAS) != 0) {
            int gas = bcd(read(9, 2)) + m_iBuyGas;
            if (gas > 9999) {
                return fail(6, "卡内未上表气量与当前购气量之和超过了9999M3");
            }
            if (write(9, c.IntToBCDStr(gas, 4)) != 0) {
                return m_iErrCode;
            }
        }
        if ((iFlag & OPT_W_PUBLISH) != 0) {
            if (m_iPublish < 0 || m_iPublish > 99) {
                return fail(17, "发卡次数超过99或小于0");
            }
            if (write(5, c.IntToBCDStr(m_iPublish, 2)) != 0) {
                return m_iErrCode;
            }
        }
        if ((iFlag & OPT_W_CARDMARK) != 0) {
            if (m_iRemark < 0 || m_iRemark > 99) {
                return fail(18, "卡备注数超过99或小于0");
            }
            if (write(6, c.IntToBCDStr(m_iRemark, 2)) != 0) {
                return m_iErrCode;
            }
        }
        if ((iFlag & OPT_W_BUY_NUM) != 0) {
            if (m_iBuyCount < 0 || m_iBuyCount > 9999) {
                return fail(15, "购气次数超过9999或小于0");
            }
            if (write(7, c.IntToBCDStr(m_iBuyCount, 4)) != 0) {
                return m_iErrCode;
            }
        }
        if ((iFlag & OPT_W_CARD_TYPE) != 0 && write(4, c.IntToHexStr(m_iWUsage, 16)) != 0) {
            return m_iErrCode;
        }
        return 0;
    }
}
