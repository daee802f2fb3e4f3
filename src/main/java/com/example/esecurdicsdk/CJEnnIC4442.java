/*
 * Drives a 4442 memory card through a Bluetooth EsDevice reader by sending hex command strings and
 * checking the hex replies, and maps fixed card addresses to public fields. Every card access goes
 * through SendAndGatData, wrapped by Read, Write, VerifyPassword and ChangePassword, which parse
 * the reply and set m_iErrCode and m_strMsg. The public entry points first check the connection
 * and select 4442 mode. IReadCard fills the fields from the card. IWriteCard verifies a derived
 * password and then writes whatever its flag mask selects, taking its inputs from the same fields.
 * IInitEsDeviceObj must be called first, because the reader is held in a static field shared by
 * all instances.
 */
package com.example.esecurdicsdk;

import com.mividex.driver.util.BytesUtil;
import com.mividex.transmit.EsDevice;

/**
 * Each instance keeps its own card fields and error state, but all instances share the static
 * reader, so concurrent use of one instance would mix m_iErrCode and m_strMsg between calls.
 */
public class CJEnnIC4442 {
    /**
     * Bit masks for the iFlag argument of IWriteCard, combined with OR; for example OPT_W_GAS |
     * OPT_W_PUBLISH gives 0x0006, which adds gas and then writes the issue count. IWriteCard tests
     * each mask with (iFlag & mask) == mask in its own fixed order, not in the order the masks are
     * listed here.
     */
    private static final int OPT_W_CARD_ID = 0x0001;        // 是否写卡号（开卡/开户）
    private static final int OPT_W_GAS = 0x0002;            // 是否写卡内气量
    private static final int OPT_W_PUBLISH = 0x0004;        // 是否写发卡次数
    private static final int OPT_W_CARDMARK = 0x0008;       // 是否写卡备注信息
    private static final int OPT_W_REGISTER = 0x0010;       // 是否写注册信息
    /**
     * When this bit is set, IWriteCard resets the card and returns at once, so every other bit in
     * the same call is ignored.
     */
    private static final int OPT_W_NEW_CARD = 0x4000;       // 是否重置新卡
    private static final int OPT_W_METER_DEC = 0x0080;
    private static final int OPT_W_BUY_NUM = 0x0100;        // 是否写购气次数
    private static final int OPT_W_METER_TYPE = 0x0040;     // 是否写表规格
    private static final int OPT_W_CARD_TYPE = 0x0020;        // 是否制（转）功能卡

    /**
     * Usage codes that GetCardUsage stores in m_iUsage and IWriteCard compares with m_iWUsage;
     * they are plain codes, not bit masks, so they are only compared with ==.
     */
    private static final int ENN_CARD_USER = 1;         // 用户卡
    private static final int ENN_CARD_OPEN = 0;         // 开户卡
    private static final int ENN_CARD_NEW = 100;        // 新卡（未开户或为未被制作成功能卡的全新卡片）
    private static final int ENN_CARD_CHECK = 2;        // 检查卡
    private static final int ENN_CARD_KEY = 3;          // 城市代码卡/改密卡
    private static final int ENN_CARD_BACK = 4;         // 退卡
    private static final int ENN_CARD_REPLACE = 5;      // 过户卡（更换卡）
    private static final int ENN_CARD_ZERO = 6;         // 清零卡
    /**
     * GetCardUsage leaves m_iUsage at this same -1 for any unmatched mark, and IWriteCard also
     * uses -1 as iUsage for a new card.
     */
    private static final int ENN_CARD_UNKNOWN = -1;     // 未知的卡

    private static final int ENN_CARD_SHITF = 8;        // 转出卡/转移卡
    private static final int ENN_CARD_DISPLAY = 9;      // 显示累计气量卡
    private static final int ENN_CARD_PRESSURE = 10;    // 打压卡
    private static final int ENN_CARD_INIT = 11;        // 初始化卡
    private static final int ENN_CARD_METERID = 7;      // 写表编号（清表号）卡

    /**
     * Status that must follow the data in each reader reply; each parser cuts off the expected
     * data part and compares the remainder with this exact string.
     */
    private static final String strAPDUSuccess = "9000";
    /**
     * Static, so a reader set through IInitEsDeviceObj on any instance is used by every instance;
     * until that call is made it stays null and IIsConnect fails with 29.
     */
    private static EsDevice m_objReader = null;
    /**
     * The public card fields serve both as the output of IReadCard and as the input of IWriteCard;
     * InitCardValue resets them all, so values meant for a write must be set after any IReadCard
     * call.
     */
    public  int     m_iBuyCount;      //购气次数
    public  String  m_strCardID;
    public  int     m_iRemark;         //卡片备注信息
    public  int     m_iPublish;    //发卡次数，显示2bytes，存储1byte
    public  int     m_iUsage;        //卡片用途
    /**
     * Target usage code, read only by the OPT_W_CARD_TYPE branch of IWriteCard; it takes the
     * ENN_CARD_* values.
     */
    public  int     m_iWUsage;        //要实现的卡片用途
    public  int     m_iAlarmGas;        //报警用气，显示4bytes，存储2bytes
    public  int     m_iVavleGas;        //阀关用气，显示2bytes，存储1byte
    public  int     m_iPressure;        //打压设定值，显示2bytes，存储1byte

    /**
     * IReadCard stores the card's stored gas here, but IWriteCard with OPT_W_GAS treats it as the
     * amount to add, so a caller must replace it with the purchase amount before writing.
     */
    public  int     m_iBuyGas;      //实时读出的卡中未上表气量
    public  double  m_dUsedGas;     //实时读出的表内已使用气量
    /**
     * Parsed from 4 BCD bytes and divided by 100, so the digits 00012345 give 123.45.
     */
    public  double  m_dMeterGas;    //实时读出的表内剩余气量
    public  String  m_strRegiste;   //实时读出的注册信息
    public  String  m_strMeterModel;//实时读出的表规格
    /**
     * Passed with m_iKeyIndex to CConvert.TranCityCode in IWriteCard; an empty result there blocks
     * OPT_W_CARD_ID and OPT_W_CARD_TYPE but no other flag.
     */
    public  String  m_strCityCode;  //城市代码
    /**
     * 0 means success; each public operation returns the value it leaves here, and m_strMsg holds
     * the text, sometimes several messages joined with semicolons.
     */
    public  int     m_iErrCode;
    public  String  m_strMsg;
    /**
     * InitCardValue resets it to 0, so an IReadCard call clears it as well.
     */
    public  int     m_iKeyIndex;//该值不由IC卡读出来

    public CJEnnIC4442(){
        // Starts from the same defaults that IReadCard sets before each read.
        InitCardValue();
    }

    /**
     * Resets every card field and the error state. The valve default of 1 and pressure default of
     * 2 match the values IWriteCard falls back to when those fields are out of range.
     */
    private void InitCardValue(){
        m_iRemark = 0;
        m_iPublish = 0;
        m_iBuyCount = 0;
        m_iUsage =0;
        m_iWUsage = 0;
        m_iAlarmGas = 2;
        m_iVavleGas = 1;
        m_iPressure =2;
        m_iBuyGas = 0;
        m_dUsedGas = 0;
        m_dMeterGas = 0;
        m_strCardID = "";       //卡号，8位十六进制字符
        m_strRegiste = "";      //注册信息，4个ASCII字符
        m_strMeterModel = "";   //表规格，2个ASCII字符
        m_strCityCode = "0000FFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        m_iKeyIndex = 0;
        m_iErrCode = 0;
        m_strMsg = "";
    }

    @Override
    protected void finalize() {
    }

    //初始化EsDevice蓝牙读卡器对象
     public void IInitEsDeviceObj(EsDevice objReader) {  //用于初始化本类的数据成员m_objReader
        // Must be called before any public card operation; the object is kept in a static field,
        // so it is shared by every instance.
        m_objReader = objReader;
    }

    /**
     * Returns false with 29 when no reader is set and with 30 when isConnected throws; a plain
     * false from isConnected leaves m_iErrCode unchanged.
     */
    private boolean IIsConnect() {
        if (null == m_objReader) {
            m_iErrCode = 29;
            m_strMsg = "EsDevice没有实例化，即没有传入已实例化的该对象";
            return false;
        }
        try {
            return m_objReader.isConnected();
        } catch (Exception objErr) {
            objErr.printStackTrace();
            m_iErrCode = 30;
            m_strMsg = "检测是否连接蓝牙读卡器时，出现异常";
        }
        return false;
    }

    /**
     * Converts the hex command to bytes, sends it and returns the reply as hex, or an empty string
     * on any failure. m_iErrCode is cleared first, so callers treat an empty reply with m_iErrCode
     * still 0 as a separate case and report 33 (no data returned).
     */
    private String SendAndGatData(String strAPDU) {
        String strRet = "";
        m_iErrCode = 0;
        if (0 == strAPDU.length()) {
            m_iErrCode = -1;
            m_strMsg = "向蓝牙读卡器发送的数据(APDU指令)的长度为0";
            return "";
        }
        try {
            byte[] arrbAPDU = BytesUtil.hexStringToBytes(strAPDU);
            if (arrbAPDU == null) {
                m_iErrCode = 9;
                m_strMsg = "将发送数据重Hex字符转化为Bytes[]时发生错误";
                return "";
            }
            // 640-byte reply buffer. iResLen is a one-element array, so sendApdu can pass the
            // actual reply length back through it, and that length then limits the hex conversion.
            byte[] arrbPKData = new byte[640];
            int[] iResLen = {640};
            int iRet = m_objReader.sendApdu(arrbAPDU, arrbAPDU.length, arrbPKData, iResLen);
            if (0 == iRet) { 
                strRet = BytesUtil.bytesToHexString(arrbPKData, 0, iResLen[0]);
            } else {
                m_iErrCode = 32;
                m_strMsg = "向蓝牙读卡器(EsDevice)发送数据(APDU指令)失败";
            }
        } catch (Exception objErr) {
            objErr.printStackTrace();
            m_iErrCode = 31;
            m_strMsg = "向蓝牙读卡器发送的数据(APDU指令)时，出现异常";
        }
        return strRet;
    }

    public int ISel4442Mode() {
        m_iErrCode = 0;
        // Sends the fixed mode-select command. The reply must be 8 hex characters of data followed
        // by exactly 9000; any other reply is error 34.
        String strResult = SendAndGatData("90FF4442024442");
        if (0 == strResult.length()) {
            if (0 == m_iErrCode) {
                m_iErrCode = 33;
                m_strMsg = "蓝牙读卡器(EsDevice)的驱动函数sendAPDU()没有返回数据";
            }
            return m_iErrCode;
        }

        strResult = strResult.substring(8);
        if (strResult.equals(strAPDUSuccess)) {
            return 0;
        }
        m_iErrCode = 34;
        m_strMsg = "蓝牙读卡器(EsDevice)选择4442卡读卡模式失败，即当前卡不是4442卡";
        return m_iErrCode;
    }
    
     /**
      * Success needs two things: 9000 after 8 data characters, and the whole reply matching a
      * fixed expected answer after upper-casing. Either mismatch gives 34, and m_strMsg keeps the
      * raw reply in front of the error text.
      */
     public int IReset() {
        m_iErrCode = 0;
        String strResult = SendAndGatData("90FF444203010000");
        if (0 == strResult.length()) {
            if (0 == m_iErrCode) {
                m_iErrCode = 33;
                m_strMsg = "蓝牙读卡器(EsDevice)的驱动函数sendAPDU()没有返回数据";
            }
            return m_iErrCode;
        }
        m_strMsg = "CJEnnIC4442::IRest()返回：" + strResult + "; ";

        if (strResult.substring(8).equals(strAPDUSuccess)) {
            String strAnswer = "A21310919000";
            if (strAnswer.equals(strResult.toUpperCase()))
                return 0;
            m_iErrCode = 34;
            m_strMsg += "蓝牙读卡器(EsDevice)将4442卡复位失败，即当前卡不是4442卡";
            return m_iErrCode;
        }
        m_iErrCode = 34;
        m_strMsg += "蓝牙读卡器(EsDevice)将4442卡复位失败，即当前卡不是4442卡";
        return m_iErrCode;
    }

    /**
     * strPWD is appended to the command and must be 6 hex characters, which IWriteCard checks
     * before calling. The reply must be the status byte 01 followed by 9000; any other first byte
     * means the card rejected the password, error 35.
     */
    private int VerifyPassword(String strPWD) {   //验密
        m_iErrCode = 0;
        String strResult = SendAndGatData("90FF444206020003" + strPWD);
        if (0 == strResult.length()) {
            if (0 == m_iErrCode) {
                m_iErrCode = 33;
                m_strMsg = "蓝牙读卡器(EsDevice)的驱动函数sendAPDU()没有返回数据";
            }
            return m_iErrCode;
        }

        if (strResult.substring(2).equals(strAPDUSuccess)) {
            if (strResult.substring(0, 2).equals("01")) {
                m_iErrCode = 0;
                return 0;
            }
            m_iErrCode = 35;
            m_strMsg = "验密失败，即卡密码不对";
            return m_iErrCode;
        }
        m_iErrCode = 35;
        m_strMsg = "验密失败，即卡密码不对";
        return m_iErrCode;
    }

    /**
     * Unlike the read and verify replies, this reply must be exactly 9000 with no data in front of
     * it. IWriteCard calls it last in each sequence, after the fields the new password is derived
     * from have been written.
     */
    private int ChangePassword(String strPWD) {
        m_iErrCode = 0;
        String strResult = SendAndGatData("90FF444206080003" + strPWD);
        if (0 == strResult.length()) {
            if (0 == m_iErrCode) {
                m_iErrCode = 33;
                m_strMsg = "蓝牙读卡器(EsDevice)的驱动函数sendAPDU()没有返回数据";
            }
            return m_iErrCode;
        }

        if (strResult.equals(strAPDUSuccess)) {
            return 0;
        }
        m_iErrCode = 36;
        m_strMsg = "修改卡密码失败";
        return m_iErrCode;
    }

    /**
     * The byte count placed after the header covers the hex address, length and data plus one byte
     * for the 04 code. For example, address 20, length 04 and data 01641885 give (2+2+8+2)/2 = 7.
     * The reader echoes the written bytes followed by 9000, and the echo must match strData
     * ignoring case, so data longer or shorter than strLength bytes fails with 37.
     */
    private int Write(String strAddress/*2 Bytes*/, String strLength/*1 Byte*/, String strData) {
        m_iErrCode = 0;
        int iRet;
        int iLength;
        CConvert cvt = new CConvert();

        String sRes = SendAndGatData("90FF4442" + cvt.IntToHexStr((strAddress.length()+strLength.length()+strData.length()+2)/2,16) + "04" + strAddress + strLength + strData);
        if (0 == sRes.length()) {
            if (0 == m_iErrCode) {
                m_iErrCode = 33;
                m_strMsg = "蓝牙读卡器(EsDevice)的驱动函数sendAPDU()没有返回数据";
            }
            return m_iErrCode;
        }

        // The echo length comes from strLength, so 4 bytes means 8 data characters must come
        // before 9000.
        iLength = cvt.HexStrToInt(strLength);
        iRet = iLength * 2;
        if (sRes.substring(iRet).equals(strAPDUSuccess)) {
            String sRead = sRes.substring(0, iRet);
            if (sRead.equalsIgnoreCase(strData))
                return 0;
            m_iErrCode = 37;
            m_strMsg = "写入数据后，返回的数据与原数据不一致，原数据：" + strData + "；返回的数据：" + sRead;
            return m_iErrCode;
        }
        m_iErrCode = 37;
        m_strMsg = "蓝牙读卡器(EsDevice)写数据失败，写入数据长度：0x" + Integer.toHexString(iLength) + "；原始长度:0x"+strLength;
        return m_iErrCode;
    }

    /**
     * Range-checks the values before converting them with CConvert. Address plus length may equal
     * 255 but not exceed it, so the 223-byte reset from 0x20 (32 + 223 = 255) is the largest write
     * that can start there.
     */
    private int Write(int iAddress, int iLength, String strData) {
        CConvert convert = new CConvert();
        String strAddress;
        String strLength;
        int     iRet;

        if(iAddress<0 || 255<iAddress){             //地址超出范围
            m_iErrCode = 39;
            m_strMsg = "存放数据的地址超出了IC卡的存储范围[0,255]，Address = " + String.valueOf(iAddress);
            return m_iErrCode;
        }

        if(iLength<=0 || 255<iLength){
            m_iErrCode = 11;
            m_strMsg = "要存储的数据的长度超出了IC卡的存储的数据范围[1,255]，Length = " + String.valueOf(iLength);
            return m_iErrCode;
        }

        if(255<iAddress+iLength){
            m_iErrCode = 11;
            m_strMsg = "要存储的数据的长度超出了IC卡的存储的数据范围[1,255]，Address + Length = " + String.valueOf(iAddress+iLength);
            return m_iErrCode;
        }

        strAddress = convert.IntToHexStr(iAddress,16);
        // An empty conversion means CConvert failed; its error code and text are copied over.
        if(strAddress.isEmpty()){
            m_iErrCode = convert.m_iErrCode;
            m_strMsg = convert.m_strErrMsg;
            return m_iErrCode;
        }
        strLength = convert.IntToHexStr(iLength,16);
        if(strLength.isEmpty()){
            m_iErrCode = convert.m_iErrCode;
            m_strMsg = convert.m_strErrMsg;
            return m_iErrCode;
        }

        iRet = Write(strAddress,strLength,strData);

        return iRet;
    }

    /**
     * The reply is iLength bytes of data as hex followed by 9000; a 4-byte read, for example,
     * expects 8 data characters and then 9000. Only the data part is returned. Any failure returns
     * an empty string and leaves the reason in m_iErrCode.
     */
    private String Read(String strAddress/*2 Bytes*/, String strLength/*1 Byte*/) {
        m_iErrCode = 0;
        int iLength;
        int iRet;

        String strResult = SendAndGatData("90FF44420303" + strAddress + strLength);

        if (0 == strResult.length()) {
            if (0 == m_iErrCode) {
                m_iErrCode = 33;
                m_strMsg = "蓝牙读卡器(EsDevice)的驱动函数sendAPDU()没有返回数据";
            }
            return "";
        }

        iLength = (new CConvert()).HexStrToInt(strLength);
        iRet = iLength * 2;
        if (strResult.substring(iRet).equals(strAPDUSuccess))
            return strResult.substring(0, iRet);

        m_iErrCode = 42;
        m_strMsg = "蓝牙读卡器(EsDevice)读数据失败";
        return "";
    }

    /**
     * Uses the same range checks as Write(int, int, String). On failure it returns an empty
     * string, so callers check both m_iErrCode and the length of the result.
     */
    private String Read(int iAddress, int iLength) {
        String strAddress;
        String strLength;
        String strData;
        CConvert convert = new CConvert();

        if(iAddress<0 || 255<iAddress){             //地址超出范围
            m_iErrCode = 39;
            m_strMsg = "读取的数据的地址超出了IC卡的存储范围[0,255]，Address = " + String.valueOf(iAddress);
            return "";
        }

        if(iLength<=0 || 255<iLength){
            m_iErrCode = 11;
            m_strMsg = "读取的数据的长度超出了IC卡的存储的数据范围[1,255]，Length = " + String.valueOf(iLength);
            return "";
        }

        if(255<iAddress+iLength){
            m_iErrCode = 11;
            m_strMsg = "读取的数据的长度超出了IC卡的存储的数据范围[1,255]，Address + Length = " + String.valueOf(iAddress+iLength);
            return "";
        }

        strAddress = convert.IntToHexStr(iAddress,16);
        if(strAddress.isEmpty()){
            m_iErrCode = convert.m_iErrCode;
            m_strMsg = convert.m_strErrMsg;
            return "";
        }
        strLength = convert.IntToHexStr(iLength,16);
        if(strLength.isEmpty()){
            m_iErrCode = convert.m_iErrCode;
            m_strMsg = convert.m_strErrMsg;
            return "";
        }

        strData = Read(strAddress,strLength);

        return strData;
    }

    /**
     * Classifies the card from the 4-byte mark at 0x20 and the 2-byte usage at 0x35, both compared
     * upper-cased. The mark picks a group (FFFFFFFF new, 00000000 user, 01641885 or 02641885 open,
     * 53641885 tool), and the usage picks the kind within that group; for example, 53641885 with
     * 802F gives ENN_CARD_INIT (11). m_iUsage gets the same code, except in unmatched cases, where
     * it stays -1.
     */
    private int GetCardUsage(String strCardID, String strUserID) {
        int iRet;
        String strCardID2 = strCardID.toUpperCase();
        String strUserID2 = strUserID.toUpperCase();

        m_iUsage = -1;
        if (strCardID2.equals("FFFFFFFF")) { //未开户或新卡
            m_iUsage = ENN_CARD_NEW;
            iRet = ENN_CARD_NEW;    //新卡（未开户或未被制作成功能卡的全新卡片）
        } else if (strCardID2.equals("00000000")){
            if (strUserID2.equals("800F")) {
                m_iUsage = ENN_CARD_USER;
                iRet = ENN_CARD_USER;   //用户卡
            } else {
                // A user mark with any other usage returns -1 directly. This equals
                // ENN_CARD_UNKNOWN, so callers cannot tell the two cases apart.
                iRet = -1;
            }
        } else if (strCardID2.equals("01641885")||strCardID2.equals("02641885")) {
            if (strUserID2.equals("800F")) {
                m_iUsage = ENN_CARD_OPEN;
                iRet = ENN_CARD_OPEN;   //开户卡
            } else {
                iRet = -1;
            }
        } else if (strCardID2.equals("53641885")) {
            if (strUserID2.equals("801F")) {
                m_iUsage = ENN_CARD_ZERO;
                iRet = ENN_CARD_ZERO;   //清零卡
            } else if (strUserID2.equals("802F")) {
                m_iUsage = ENN_CARD_INIT;
                iRet = ENN_CARD_INIT;   //初始化卡
            } else if (strUserID2.equals("805F")) {
                m_iUsage = ENN_CARD_SHITF;
                iRet = ENN_CARD_SHITF;  //转出卡/转移卡
            } else if (strUserID2.equals("804F")) {
                m_iUsage = ENN_CARD_BACK;
                iRet = ENN_CARD_BACK;   //退卡
            } else if (strUserID2.equals("806F")) {
                m_iUsage = ENN_CARD_METERID;
                iRet = ENN_CARD_METERID;    //表编号卡
            } else if (strUserID2.equals("807F")) {
                m_iUsage = ENN_CARD_KEY;
                iRet = ENN_CARD_KEY;    //城市代码卡/改密卡
            } else if (strUserID2.equals("808F")) {
                m_iUsage = ENN_CARD_DISPLAY;
                iRet = ENN_CARD_DISPLAY;    //显示累计气量卡
            } else if (strUserID2.equals("80DF")) {
                m_iUsage = ENN_CARD_CHECK;
                iRet = ENN_CARD_CHECK;      //检查卡
            } else if (strUserID2.equals("80EF")) {
                m_iUsage = ENN_CARD_PRESSURE;
                iRet = ENN_CARD_PRESSURE;   //打压卡
            } else {
                    iRet = ENN_CARD_UNKNOWN;
            }
        } else {
            iRet = ENN_CARD_UNKNOWN;
        }

        return iRet;
    }

    /**
     * Reads only the mark and usage and leaves the result in m_iUsage. The return value of
     * GetCardUsage is discarded, so this method returns 0 even when m_iUsage is -1, and callers
     * must check m_iUsage.
     */
    public int IGetCardUsage(){
        String strResult;
        String strUsage;
        m_iErrCode = 0;
        m_strMsg = "";

        if(!IIsConnect())
            return  m_iErrCode;

        if(0!=ISel4442Mode())
            return  m_iErrCode;

        strResult = Read(0x20, 4);      //卡片的卡标识
        // Both conditions are checked because Read returns an empty string on failure; a wrong
        // length with no error code set gets its own message under 42.
        if ((8 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡标识数据的长度不是【8】，读出的数据为：" + strResult;
            return m_iErrCode;
        }

        strUsage = Read(0x35, 2);    //卡片的用户用途标识
        if ((4 != strUsage.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡用途标识数据的长度不是【4】，读出的数据为：" + strUsage;
            return m_iErrCode;
        }
        GetCardUsage(strResult, strUsage);

        return 0;
    }

    /**
     * Returns 1 only for a non-empty string of decimal digits. So 00001234 passes, while 0000FFFF,
     * or an empty result from a failed read, gives 0, and IReadCard then stores 0 instead of
     * parsing.
     */
    private int IsBCDStr(String strData) {
        int iRet = 1;
        int iLength;

        iLength = strData.length();
        for (int i = 0; i < iLength; ++i) {
            char ch = strData.charAt(i);
            if ('0' > ch || '9' < ch) {
                iRet = 0;
                break;
            }
        }

        if (0 == iLength)
            iRet = 0;

        return iRet;
    }

    /**
     * Clears all fields, then reads the card field by field and stops at the first failed or short
     * read. Fields read before that point keep their values and the rest stay at their defaults.
     * New cards are rejected with 4 and unknown cards with 5 before any data is read.
     */
    public int IReadCard() {
        int iRet;
        String strResult;
        String strUsage;
        CConvert convert = new CConvert();

        // This also resets input fields such as m_iKeyIndex and m_strCityCode, so they must be set
        // again before IWriteCard.
        InitCardValue();

        if(!IIsConnect())
            return  m_iErrCode;

        if(0!=ISel4442Mode())
            return  m_iErrCode;

        strResult = Read(0x20, 4);      //卡片的卡标识
        if ((8 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡标识数据的长度不是【8】，读出的数据为：" + strResult;
            return m_iErrCode;
        }

        strUsage = Read(0x35, 2);    //卡片的用户用途标识
        if ((4 != strUsage.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡用途标识数据的长度不是【4】，读出的数据为：" + strUsage;
            return m_iErrCode;
        }

        // Function cards (user, open and every tool kind) fall through the switch and are read
        // with the same address layout.
        iRet = GetCardUsage( strResult, strUsage);
        switch ( iRet ){
            case ENN_CARD_NEW:
                m_iErrCode = 4;
                m_strMsg = "当前卡片是未开户或为未被制作成功能卡的全新卡片";
                return m_iErrCode;
            case  ENN_CARD_UNKNOWN:
                m_iErrCode = 5;
                m_strMsg = "当前卡不是示例公司的IC卡，卡标识数据为：" + strResult + "，卡用途标识数据为：" + strUsage;
                return m_iErrCode;
            default:break;
        }

        strResult = Read(0x24, 4);    //卡号
        if ((8 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡号的长度不是【8】，读出的数据为：" + strResult;
            return m_iErrCode;
        }
        m_strCardID = strResult;

        strResult = Read(0x50, 6);  // 卡内气量
        if ((12 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡内气量的数据的长度不是【12】，读出的数据为：" + strResult;
            return m_iErrCode;
        }
        // GetGas4442 decodes the 6-byte gas field. Values above 9999 count as invalid, and
        // m_iBuyGas is set back to 0 before 6 is returned.
        m_iBuyGas = convert.GetGas4442(strResult);

        if(9999 < m_iBuyGas){
            m_iErrCode = 6;
            m_strMsg = "卡内未上表气量超过9999M3，读出的数据为：" + String.valueOf(m_iBuyGas);
            m_iBuyGas = 0;
            return m_iErrCode;
        }

        strResult = Read(0x3B, 4);  // 已使用气量
        if ((8 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的表内已使用气量的数据的长度不是【8】，读出的数据为：" + strResult;
            return m_iErrCode;
        }
        // Used gas keeps its whole digits, so 00000150 gives 150.0, while the remaining gas below
        // is divided by 100.
        if (1 == IsBCDStr(strResult))
            m_dUsedGas = Double.parseDouble(strResult);
        else
            m_dUsedGas = 0;

        strResult = Read(0x3F, 4);  // 表内剩余气量
        if ((8 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的表内剩余气量的数据的长度不是【8】，读出的数据为：" + strResult;
            return m_iErrCode;
        }
        if (1 == IsBCDStr(strResult))
            m_dMeterGas = Double.parseDouble(strResult) / 100;
        else
            m_dMeterGas = 0;

        // A single BCD byte, so the range is 0..99; the digits 07 give 7.
        strResult = Read(0x7C, 1);  // 发卡次数
        if ((2 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的发卡次数的数据的长度不是【2】，读出的数据为：" + strResult;
            return m_iErrCode;
        }
        if (1 == IsBCDStr(strResult))
            m_iPublish = Integer.parseInt(strResult);
        else
            m_iPublish = 0;

        strResult = Read(0x8C, 1);  // 卡备注
        if ((2 != strResult.length()) || (0 != m_iErrCode)) {
            if (0 != m_iErrCode)
                return m_iErrCode;
            m_iErrCode = 42;
            m_strMsg = "读出的卡备注的数据的长度不是【2】，读出的数据为：" + strResult;
            return m_iErrCode;
        }
        if (1 == IsBCDStr(strResult))
            m_iRemark = Integer.parseInt(strResult);
        else
            m_iRemark = 0;

        // The register and meter-model reads are not checked for errors; an empty result from a
        // failed read is passed to HexStr2ByteStr with length 0.
        strResult = Read(0x9C, 4);        // 注册信息
        m_strRegiste = convert.HexStr2ByteStr(strResult, strResult.length());

        strResult = Read(0xAC, 2);       // 表规格
        m_strMeterModel = convert.HexStr2ByteStr(strResult, strResult.length());

        // Two BCD bytes hold up to four digits, 0..9999, the same range IWriteCard enforces for
        // OPT_W_BUY_NUM; a failed read gives an empty string and so a count of 0.
        strResult = Read(0xBC, 2);  // 购气次数
        if (1 == IsBCDStr(strResult))
            m_iBuyCount = Integer.parseInt(strResult);
        else
            m_iBuyCount = 0;

        return 0;
    }

    /**
     * Trims and upper-cases a local copy, so lower-case or padded input is accepted; returns 1
     * only for a non-empty string of 0-9 and A-F.
     */
    private int IsHexStr(String strData){
        int iRet = 1;
        int iLength;

        strData = strData.trim().toUpperCase();
        iLength = strData.length();
        for(int i=0;i<iLength;++i){
            char ch = strData.charAt(i);
            if(  !( '0'<=ch&&'9'>=ch || 'A'<=ch&&'F'>=ch ) ){
                iRet = 0;
                break;
            }
        }

        if(0==iLength)
            iRet = 0;

        return iRet;
    }

    /**
     * Verifies the card's password, then applies the operations chosen by iFlag in this order:
     * reset, account opening, adding gas, issue count, remark, register, meter model, purchase
     * count, card type. Inputs come from the public fields. Each step returns on its first
     * failure, so anything already written stays on the card.
     */
    public int IWriteCard(int iFlag/*OPT_W_*标志的按位或*/) {
        int iRet;
        String strResult;
        CConvert convert = new CConvert();
        String strCode;
        String strMark;
        String strPWD;
        String strTemp1;
        String strTemp2;
        int iHas;
        int iNew;
        int iUsage;

        m_iErrCode = 0;
        m_strMsg = "";

        if(!IIsConnect())
            return  m_iErrCode;

        if(0!=ISel4442Mode())
            return  m_iErrCode;

        // The city code is derived once and reused by the account-opening and card-making steps.
        // The condition below stops only when one of those two bits is set and this result is
        // empty; other flags work without a city code.
        strCode =convert.TranCityCode(m_iKeyIndex,m_strCityCode);
        // 写卡号或制卡时，城市代码不能为空
        if(!((OPT_W_CARD_ID == (iFlag & OPT_W_CARD_ID) || (OPT_W_CARD_TYPE == (iFlag & OPT_W_CARD_TYPE)))
             && strCode.isEmpty())){
            strMark = Read(0x20, 4);    //卡片的卡标识
            if ((8 != strMark.length()) || (0 != m_iErrCode)) {
                if (0 != m_iErrCode)
                    return m_iErrCode;
                m_iErrCode = 42;
                m_strMsg = "读出的卡标识数据的长度不是【8】，读出的数据为：" + strMark;
                return m_iErrCode;
            }

            strResult = Read(0x35, 2);    //卡片的用户用途标识
            if ((4 != strResult.length()) || (0 != m_iErrCode)) {
                if (0 != m_iErrCode)
                    return m_iErrCode;
                m_iErrCode = 42;
                m_strMsg = "读出的卡用途标识数据的长度不是【4】，读出的数据为：" + strResult;
                return m_iErrCode;
            }
            // The result is taken from m_iUsage, which GetCardUsage leaves at -1 for an unknown
            // mark, so unknown cards stop here with 5.
            GetCardUsage( strMark, strResult);
            iUsage = m_iUsage;
            if (iUsage == ENN_CARD_UNKNOWN) {
                m_iErrCode = 5;
                m_strMsg = "当前卡不是示例公司的IC卡，卡标识数据为：" + strMark + "，卡用途标识数据为：" + strResult;
                return m_iErrCode;
            }

            // For a new card, the password is derived with iNew = 1 from the mark and usage just
            // read and an empty random part. For a used card, it is derived from the card number,
            // user number and key random, the same three fields the account-opening and
            // card-making steps write before they change the password.
            if (iUsage==ENN_CARD_NEW) {       //新卡
                strTemp1 = "";
                iNew = 1;
                // The card-type check below tests iNew before iUsage, which lets new cards through
                // even though iUsage is -1.
                iUsage = -1;
            } else {                                //有用途的卡
                strMark = Read(0x24, 4);     // 卡号
                strResult = Read(0x28, 5);   // 用户编号
                strTemp1 = Read(0x2D, 4); // 密钥随机数
                iNew = 0;
            }

            strPWD = convert.CalculatePWDOf4442(iNew, strMark, strResult, strTemp1);
            // The password must be 3 bytes, 6 hex characters, for VerifyPassword; the message
            // includes the inputs so a wrong result can be traced back to them.
            if (6 != strPWD.length()) {
                m_iErrCode = 16;
                m_strMsg = "计算出来的密钥【" + strPWD + "】的长度为：" + String.valueOf(strPWD.length()) + "，不是6。";
                m_strMsg += "卡号：" + strMark + "; 用户编号：" + strResult + "; 随机数：" + strTemp1;
                return m_iErrCode;
            }

            if (0 == IsHexStr(strPWD)) {
                m_iErrCode = 43;
                m_strMsg = "计算出来的密钥【" + strPWD + "】含有非法字符";
                return m_iErrCode;
            }

            // Every later write relies on this verification in the current session; a rejected
            // password returns 35 before anything is written.
            iRet = VerifyPassword(strPWD);     //验密
            if ( 0 != iRet ) return iRet;

            if (OPT_W_NEW_CARD == (iFlag & OPT_W_NEW_CARD)) {
                if (1 == iNew){
                    m_iErrCode = 0;
                    m_strMsg = "重置新卡成功";  //已为新卡
                    return m_iErrCode;
                }
                // 将卡内数据全部填充为0xFF
                strTemp1 = convert.FillHexStr(255, 223);
                if(strTemp1.isEmpty()){
                    m_iErrCode = convert.m_iErrCode;
                    m_strMsg = convert.m_strErrMsg;
                    return m_iErrCode;
                }

                iRet = Write(0x20, 223, strTemp1);
                if (0 != iRet){
                    m_strMsg += "；重置新卡失败";
                    return iRet;
                }
                // The password is changed only after the fill succeeds, so a failed fill leaves
                // the old password on the card.
                iRet = ChangePassword("FFFFFF");  //修改密码
                if (0 != iRet){
                    m_strMsg += "；重置新卡失败";
                    return iRet;
                }
                m_iErrCode = 0;
                m_strMsg = "重置新卡成功";
                return m_iErrCode;
            }

            // 开卡/开户
            if (OPT_W_CARD_ID == (iFlag&OPT_W_CARD_ID)) {
                // Only a card that reads as new can be opened, and the caller must set m_strCardID
                // to 8 hex characters.
                if ( iNew != 1 ) {// 不是新卡
                    m_iErrCode = 44;
                    m_strMsg = "当前卡片不是新卡，不能进行写卡号操作，即不能开卡/开户";
                    return m_iErrCode;
                }
                if ( 8 != m_strCardID.length() ) {
                    m_iErrCode = 12;
                    m_strMsg = "卡号长度不是8个字符";
                    return m_iErrCode;
                }

                if (0 == IsHexStr(m_strCardID)) {
                    m_iErrCode = 43;
                    m_strMsg = "卡号中含有非法字符，即不在集合[0,9]U[A,F]内";
                    return m_iErrCode;
                }

                strTemp1 =  "01641885";   //开户卡卡标识
                iRet = Write(0x20, 4, strTemp1); //卡标识
                if ( 0 != iRet ) {
                    m_strMsg += "；写开户卡卡标识失败";
                    return iRet;
                }

                iRet = Write(0x24, 4, m_strCardID); //卡号
                if ( 0 != iRet ) {
                    m_strMsg += "；写卡号失败";
                    return iRet;
                }

                // The 13 random bytes cover the user number (0x28, 5 bytes), the key random (0x2D,
                // 4 bytes) and 4 further bytes up to 0x34, just before the usage field at 0x35.
                strTemp1 = convert.CreateRand(13);
                iRet = Write(0x28, 13, strTemp1);    // 用户编号及密钥随机数
                if ( 0 != iRet ) {
                    m_strMsg += "；写用户编号等失败";
                    return iRet;
                }

                // The values are read back instead of taken from strTemp1, so the new password is
                // derived from exactly what the card holds, with iNew = 0 as a later verification
                // of this card will use.
                strResult = Read(0x28, 5);
                if (0 != m_iErrCode) return m_iErrCode;
                strTemp1 = Read(0x2D, 4);
                if (0 != m_iErrCode) return m_iErrCode;
                strPWD = convert.CalculatePWDOf4442( 0, m_strCardID, strResult, strTemp1);

                // Six bytes from 0x35: usage 800F, the alarm gas as 4 BCD digits, then 9999.
                // IntToBCDStr must return 4 characters here, or the echo check in Write fails.
                strTemp1 = "800F" +convert.IntToBCDStr(m_iAlarmGas, 4) + "9999";
                iRet = Write(0x35,6,strTemp1);    // 用户用途、报警用气、表内余量可用气阀值
                if ( 0 != iRet ) {
                    m_strMsg += "；写卡用途、报警气量、表内余量可充气阈值等失败";
                    return iRet;
                }

                // Eight zero bytes clear both the used gas at 0x3B and the remaining gas at 0x3F
                // that IReadCard reads.
                iRet = Write(0x3B, 8, "0000000000000000");   // 将表内已使用气量与剩余气量清除为0X00………
                if ( 0 != iRet ) {
                    m_strMsg += "；将表内已使用气量、剩余气量清除为0X00……失败";
                    return iRet;
                }

                iRet = Write(0x43, 2, "0000");      // 工商户城市代码
                if ( 0 != iRet ) {
                    m_strMsg += "；写工商户城市代码失败";
                    return iRet;
                }

                // strCode must be 4 hex characters, because Write compares the 2-byte echo with
                // the whole string.
                iRet = Write(0x48, 2, strCode);     // 民用户城市代码
                if ( 0 != iRet ) {
                    m_strMsg += "；写民用户城市代码失败";
                    return iRet;
                }

                // Valve gas outside 0..9 falls back to 1, so it fits one byte written as 2 BCD
                // digits.
                if ( m_iVavleGas<0 || 9<m_iVavleGas )
                    m_iVavleGas = 1;
                strTemp1 = convert.IntToBCDStr(m_iVavleGas, 2);   //阀关用气
                iRet = Write(0x47, 1, strTemp1);
                if ( 0 != iRet ) {
                    m_strMsg += "；写阀关气量失败";
                    return iRet;
                }

                strTemp1 = convert.CreateBuyGasStr4442(0);
                iRet = Write(0x50, 6, strTemp1);    // 清卡内气量
                if ( 0 != iRet ) {
                    m_strMsg += "；清卡内气量失败";
                    return iRet;
                }

                // Runs last, so every field the new password depends on is already written; a
                // failure in any earlier step leaves the old password on the card.
                iRet = ChangePassword(strPWD);     //修改密码
                if ( 0 != iRet ) {
                    m_strMsg += "；改写开户后的密码失败";
                    return iRet;
                }
            }

            // 写卡内气量
            if( OPT_W_GAS == (iFlag&OPT_W_GAS))
            {
                // m_strCardID must hold the number of the expected card, for example from an
                // earlier IReadCard; a different card is refused with 12.
                strResult = Read(0x24, 4);        // 卡号
                if(!strResult.equalsIgnoreCase(m_strCardID)){
                    m_iErrCode = 12;
                    m_strMsg = "当前卡号与输入卡号不一致，卡片已被更换";
                    return m_iErrCode;
                }

                strTemp2 = Read(0x50, 6);          //读取原卡内气量
                if (0 != m_iErrCode) return m_iErrCode;
                iHas = convert.GetGas4442(strTemp2);
                // m_iBuyGas is the amount to add here: 120 on the card plus 50 bought writes 170.
                iHas = iHas + m_iBuyGas;          //计算最终卡内剩余气量

                // A gas field starting with AA turns an open card into a user card by rewriting
                // its mark to 00000000. This runs before the 9999 check below, so it takes effect
                // even when that check then fails.
                if(strTemp2.substring(0,2).equalsIgnoreCase("AA")){ //原卡内气量以AA开头，则要去除开户卡卡标识
                    strResult = Read(0x20, 4);	// 卡的卡标识
                    if(strResult.equalsIgnoreCase("01641885")||
                       strResult.equalsIgnoreCase("02641885"))
                    {
                        iRet = Write(0x20, 4, "00000000");  	// 改写成用户卡卡标识
                        if ( 0 != iRet ) {
                                m_strMsg += "；写开户卡卡标识失败";
                                return iRet;
                        }
                    }
                }

                // For example, 9990 on the card plus 20 gives 10010, which is refused with 6 and
                // leaves the stored gas unchanged.
                if(9999 < iHas){
                    m_iErrCode = 6;
                    m_strMsg += "卡内未上表气量与当前购气量之和超过了9999M3";
                    return m_iErrCode;
                }

                strResult = convert.CreateBuyGasStr4442(iHas);
                iRet = Write(0x50, 6, strResult);   // 写卡内气量
                if ( 0 != iRet ) {
                    m_strMsg += "；写购气量失败";
                    return iRet;
                }
            }

            // 记录发卡次数
            if( OPT_W_PUBLISH == (iFlag&OPT_W_PUBLISH) )
            {
                // The issue count is stored as one BCD byte, hence the range 0..99.
                if( 99<m_iPublish || m_iPublish<0 ){
                    m_iErrCode = 17;
                    m_strMsg = "发卡次数超过99或小于0";
                    return m_iErrCode;
                }

                strResult = convert.IntToBCDStr(m_iPublish, 2);
                iRet = Write(0x7C, 1, strResult);   // 写发卡次数
                if ( 0 != iRet ) {
                    m_strMsg += "；写发卡次数失败";
                    return iRet;
                }
            }

            // 记录卡备注信息
            if( OPT_W_CARDMARK == (iFlag&OPT_W_CARDMARK) )
            {
                // The remark is likewise one BCD byte at 0x8C, so it must be 0..99.
                if( 99<m_iRemark || m_iRemark<0 ){
                    m_iErrCode = 18;
                    m_strMsg = "卡备注数超过99或小于0";
                    return m_iErrCode;
                }

                strResult = convert.IntToBCDStr(m_iRemark, 2);
                iRet = Write(0x8C, 1, strResult);   // 写卡备注信息
                if ( 0 != iRet ) {
                    m_strMsg += "；写卡备注失败";
                    return iRet;
                }
            }

                // 写表注册信息
            if( OPT_W_REGISTER == (iFlag&OPT_W_REGISTER) )
            {
                // Four characters for the 4-byte field at 0x9C; AsciiToHexStr must give 8 hex
                // characters for the echo check to pass.
                if(4 != m_strRegiste.length()){
                    m_iErrCode = 45;
                    m_strMsg = "注册信息长度不是4个字符";
                    return m_iErrCode;
                }

                strResult = convert.AsciiToHexStr(m_strRegiste);
                iRet = Write(0x9C, 4, strResult);
                if ( 0 != iRet ) {
                    m_strMsg += "；写注册信息失败";
                    return iRet;
                }
            }

            if( OPT_W_METER_TYPE == (iFlag&OPT_W_METER_TYPE) )
            {
                // Two characters for the 2-byte field at 0xAC, which IReadCard reads back.
                if(2 != m_strMeterModel.length()){
                    m_iErrCode = 46;
                    m_strMsg = "表规格长度不是2个字符";
                    return m_iErrCode;
                }

                strResult = convert.AsciiToHexStr(m_strMeterModel);
                iRet = Write(0xAC, 2, strResult);
                if ( 0 != iRet ) {
                    m_strMsg += "；写表规格失败";
                    return iRet;
                }
            }

            if( OPT_W_BUY_NUM == (iFlag&OPT_W_BUY_NUM) )
            {
                // Four BCD digits in 2 bytes at 0xBC, hence the range 0..9999.
                if( 9999<m_iBuyCount || m_iBuyCount<0 ){
                    m_iErrCode = 15;
                    m_strMsg = "购气次数超过9999或小于0";
                    return m_iErrCode;
                }

                strResult = convert.IntToBCDStr(m_iBuyCount, 4);
                iRet = Write(0xBC, 2, strResult);
                if ( 0 != iRet ) {
                    m_strMsg += "；写购气次数失败";
                    return iRet;
                }
            }

            // 制卡或卡片互转
            if( OPT_W_CARD_TYPE == (iFlag&OPT_W_CARD_TYPE) )
            {
                // Only new, open and user cards may change type; tool cards are refused with 10.
                if( 1 != iNew && ENN_CARD_OPEN != iUsage && ENN_CARD_USER != iUsage ) {
                    m_iErrCode = 10;
                    m_strMsg = "当前卡是功能卡/工具卡，不能制卡或卡片互转";
                    return m_iErrCode;
                }

                // 转为开户卡或用户卡
                if ( ENN_CARD_OPEN == m_iWUsage || ENN_CARD_USER == m_iWUsage ) {
                    // When OPT_W_CARD_ID ran in the same call, the mark 01641885 it wrote is kept,
                    // so the card still reads as an open card even though the target is a user
                    // card.
                    if ( ENN_CARD_USER == m_iWUsage ) {
                        if ( OPT_W_CARD_ID != (iFlag&OPT_W_CARD_ID) ) {
                            iRet = Write(0x20, 4, "00000000");    // 用户卡的卡标识
                            if ( 0 != iRet ) {
                                m_strMsg += "；转为用户卡时，写卡标识失败";
                                return iRet;
                            }
                        }
                    } else {
                        iRet = Write(0x20, 4, "01641885");    // 开户卡的卡标识
                        if ( 0 != iRet ) {
                            m_strMsg += "；转为开户卡时，写卡标识失败";
                            return iRet;
                        }
                    }

                    iRet = Write(0x35, 2, "800F");    // 用户用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；转为开户卡或用户卡时，写卡用途失败";
                        return iRet;
                    }
                }
                //制作初始化卡
                else if ( ENN_CARD_INIT == m_iWUsage ) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作初始化卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "802F");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作初始化卡时，写卡用途失败";
                        return iRet;
                    }

                    // A fixed 7-byte value, written as given.
                    Write(0x50, 7, "5A6B0000020101");
                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, "0000");    // 民用户城市代码：0

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作初始化卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作初始化卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_CHECK == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作检查卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "80DF");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作检查卡时，写卡用途失败";
                        return iRet;
                    }

                    Write(0x50, 1, "10");
                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, strCode);    // 民用户城市代码：strCode

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作检查卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作检查卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_KEY == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作城市代码卡/改密卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "807F");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作城市代码卡/改密卡时，写卡用途失败";
                        return iRet;
                    }

                    Write(0x50, 1, "10");
                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x45, 2, strCode);    // 城市代码：strCode
                    Write(0x48, 2, "0000");    // 民用户城市代码：0

                    if ( m_iVavleGas<=0 || 9<m_iVavleGas )
                        m_iVavleGas = 1;
                    Write(0x47, 1, convert.IntToBCDStr(m_iVavleGas, 2));    //阀关用气

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作城市代码卡/改密卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作城市代码卡/改密卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_ZERO == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作清零卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "801F");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作清零卡时，写卡用途失败";
                        return iRet;
                    }

                    Write(0x50, 1, "10");
                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, strCode);    // 民用户城市代码：strCode

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作清零卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作清零卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_METERID == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作写表编号卡/清表号卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "806F");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作写表编号卡/清表号卡时，写卡用途失败";
                        return iRet;
                    }

                    Write(0x50, 1, "10");
                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, strCode);    // 民用户城市代码：strCode

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作写表编号卡/清表号卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作写表编号卡/清表号卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_SHITF == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作转出卡/转移卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "805F");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作转出卡/转移卡时，写卡用途失败";
                        return iRet;
                    }

                    Write(0x50, 13, "10" + convert.FillHexStr(255, 12));
                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, "0000");    // 民用户城市代码：0

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作转出卡/转移卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作转出卡/转移卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_PRESSURE == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作打压卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "80EF");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作打压卡时，写卡用途失败";
                        return iRet;
                    }

                    if ( m_iPressure<=0 || 99<m_iPressure )
                        m_iPressure = 2;
                    Write(0x50, 2, convert.IntToBCDStr(m_iPressure, 2) + "00");       //打压设定值

                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, "0000");    // 民用户城市代码：0

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作打压卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作打压卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else if (ENN_CARD_DISPLAY == m_iWUsage) {
                    iRet = Write(0x20, 4, "53641885");    // 工具卡的卡标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作显示累计气量卡时，写卡标识失败";
                        return iRet;
                    }

                    iRet = Write(0x35, 2, "808F");    // 工具卡的用途标识
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作显示累计气量卡时，写卡用途失败";
                        return iRet;
                    }

                    Write(0x43, 2, "0000");    // 工商户城市代码：0
                    Write(0x48, 2, strCode);    // 民用户城市代码：strCode

                    //产生随机数写入卡号、用户编号及随机数区
                    String str40Rand = convert.CreateRand(13);
                    iRet = Write(0x24, 13, str40Rand);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作显示累计气量卡时，写随机数失败";
                        return iRet;
                    }

                    //计算并修改密钥
                    strPWD = convert.CalculatePWDOf4442(0, str40Rand.substring(0, 8) ,str40Rand.substring(8, 18) ,str40Rand.substring(18));
                    iRet = ChangePassword(strPWD);
                    if ( 0 != iRet ) {
                        m_strMsg += "；制作显示累计气量卡时，修改卡密码失败";
                        return iRet;
                    }
                }
                else { // 其它用途不做处理
                    m_iErrCode = 0;
                    m_strMsg = "";
                }
            }
            return 0;
        }else{
            m_iErrCode = convert.m_iErrCode;
            m_strMsg = convert.m_strErrMsg;
        }

        return m_iErrCode;
    }
}
