/*
 * Holds app-wide settings: ID and phone lengths, page sizes, timing values in milliseconds,
 * password and credential regexes, a database name, an APK file name and parameter key names for
 * Bluetooth meter reading and meter replacement. Several fields are public static but not final,
 * so any code can reassign them at run time and every later reader sees the new value.
 */
package com.pridezo.emp.constants;

public class Constants {

    public static int ON_RODE = 1;
    public static int REFUSED = 3;
    public static int SURE_INQUIRY = 2;

    //检验任务类型
    public static int CHECK_MODE = 3;
    /**
     * These three have no initializer, so they hold 0 until some code assigns them.
     */
    public static int CORRESPONDENCE;
    public static int MAIN_DATA_FLAG;
    public static int READ_TYPE_FLAG;

    public final static int PHONE_NUMBER_LENGTH = 11;
    public static final int MAX_PROGRESS = 100;
    public static final int WAIT_TIME_QUICK_ENTER = 10;
    public static final int DOCUMENT_PAGE_SIZE = 10;
    public static final int VIDEO_PAGE_SIZE = 10;

    /*身份证长度*/
    public static final int ID_CARDS_LENGTH = 18;

    /*数据库名字*/
    public static final String GREENDAO_DB_NAME = "empAppDb";

    /*AES加密密匙*/
    public static final String EMP_KEY = "EMP_AES_KEY_HERE";

    /* 获取验证码时间间隔 */
    public static final int WAIT_TIME_REGET_CODE = 60 * 1000;


    /*新密码正则*/
    public static final String PASSWORD_PATTERN_NEW = "^[a-zA-Z0-9]{8,30}$";
    /**
     * Anchored at both ends, so the whole string must be 6 to 20 ASCII letters or digits: "abc12"
     * (5 chars) fails, "abc123" passes, and any space or symbol fails.
     */
    public static final String PASSWORD_PATTERN = "^[a-zA-Z0-9]{6,20}$";
    /*其它证件长度*/
    public static final String OTHER_CREDENTIALS_PATTERN = "^[a-zA-Z0-9]{1,20}$";
    /*http请求等待时间*/
    public final static int HTTP_REQUEST_WAIT_TIME = 100;

    //新换表蓝牙读表参数
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ADDRESS = "device_address";

    //替换表 参数
    public static final String REPLACE_USER_CARD_TYPE = "replace_user_card_type";
    public static final String REPLACE_CARD_REASON = "replace_card_reason";
    public static final String REPLACE_MODE_OF_PAYMENT = "replace_mode_of_payment";
    public static final String REPLACE_CARD_FEE = "replace_card_fee";

    //热更新
    public final static String APK_NAME = "empapp.apk";
    //更新订单状态时间间隔
    public static int UPDATE_ORDER_STATE_INTERVAL_TIME = 2000;
    public static int ISGETTASK = 1;//是否获取了预约单
    public static int LOCATION_SCAN_SPAN = 60000; // 定位时间间隔

}
