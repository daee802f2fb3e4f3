/*
 * Holds the key strings for stored settings and session values, such as the token, employee
 * profile, gesture password, notification sound and vibration switches, and first-run flags. Each
 * constant is only a key: the type and meaning of the value are fixed where it is read and
 * written. Renaming a constant is harmless, but changing its string value cuts the app off from
 * data already saved under the old text. Some keys are public static but not final.
 */
package com.pridezo.lib.Constants;

public class SpConstants {

    /**
     * Not final, so any class may reassign this key at runtime, and every later lookup then uses
     * the new text. The same holds for each non-final key below.
     */
    public static String SEC_STATE = "secState";// 安全状态与安全身份认证
    public static String IMAGESLECTESTATUS = "imageSelecteStatus";// 图片选择状态
    public static String COLLECTINGSTATUS = "collectingStatus";// 采集信息状态
    public static String CHARGESTATUS = "chargeStatus";// 收费状态
    public static String MSG_NUM = "msgNum";// 消息数量
    /**
     * Keys are told apart only by their exact text, so a new key must not reuse any value already
     * declared here.
     */
    public static final String OPEN_CLOSE_GESTURE_PSD_KEY = "open_close_gesture_password_key";// 是否开启手势密码
    public static final String GESTURE_PSD_KEY = "gesture_psd_key";// 手势密码
    /**
     * Final keys like this one cannot be reassigned, and their text is inlined into callers at
     * compile time.
     */
    public static final String TOKEN = "token";// Token
    public static final String MAIN_DATA_NAME = "main_data_name";// 员工姓名
    public static final String MAIN_DATA_TELL = "main_data_tell";// 员工手机号
    public static final String MAIN_DATA_ADDRESS ="main_data_address";//员工所在地址
    public static final String EMP_ID = "emp_id";// 员工 ID
    public static final String EMP_NO = "emp_no";// 员工 编号
    public static final String EMP_NAME = "emp_name";// 员工 姓名
    public static final String MOBILE_NO = "mobile_no";// 员工 手机号码
    public static final String RECENT_UPGRADE_TIME = "recent_upgrade_time";// 员工 最近一次升级 时间
    public static final String HEAD_PAGE_HINT = "head_page_hint";//首页提示信息
    public static final String MacAddress = "macAddress";// MAC 地址

    /**
     * This and HIDDEN_HINT are separate entries, so setting one does not change the other.
     */
    public static final String FORCE_TOAST = "force_toast";//是否提示
    public static final String HIDDEN_HINT = "hidden_hint";//隐藏提示


    /**
     * The key text is a type-like name. Keep it exactly as it is, because stored data is found
     * only by this string.
     */
    public static final String MINE_BEAN = "MineBean";
    public static final String FOUR_IN_ONE_ADDRESS = "fourInOneAddress";
    public static final String FOUR_IN_ONE_NAME = "fourInOneName";

    /**
     * 是否已查看工单引导
     */
    public static final String VIEWED_ORDER_GUIDE = "viewedOrderGuide";

    /**
     * The key text is the short word "voice", so any future key must avoid that same text.
     */
    public static String PREFERENCE_VOICE_ON_OFF = "voice";//是否开启声音

    /** 用户登录信息 */
    public static final String USER_BEAN = "UserBean";

    /** 是否首次安装 */
    public static final String KEY_INSTALL_FIRST = "is_first_install";

    /** 是否首次下载 */
    public static final String KEY_DOENLOAD_FIRST = "is_first_download1";

    /** 启动图信息 */
    public static String START_IMG_BEAN = "StartImgBean";

    /**
     * 公司信息
     */
    public static String COMPANYINFO = "companyInfo";

    /**
     * 公司编号 用于存放公司编号
     */
    public static String COMPANY_CODE_NO = "companyCodeNo";
    // 读表单是否首次登陆
    public static String READMETER = "read_meter";

    // 最后一次更新数据时间
    public static final String LAST_UPDATED = "last_updated";

    // 基础数据下载标识
    public static final String BASIC_DATA_DOWNLOAD_SYNC_LAST_TIME = "basic_data_download_sync_last_time";

    // 是否上传图片配置
    public static final String UPLOAD_PICTURES_SETTING = "upload_pictures_setting";

    // 通话与工单关联
    public static String CALL_WORKID = "callworkid";
    // 通话与工单关联
    public static String CALL_POSITION = "callposition";

    // 金额和温馨提示
    public static String AMOUNT = "amount";


    /**
     * 打印状态
     */
    public static String PRINTSTATUS = "printStatus";
    /**
     * 服务评价
     */
    public static String SERVICEPRO = "servicePro";

    public final static String BADGE_ADDRESS = "badge_address";
    /** 员工卡类型 */
    public static final String CARDTYPE = "cardType";

    /**
     * 支付类型存红包
     */
    public static String PAYMENT_MODE_BEAN = "PaymentModeBean";
    /**
     * Non-final like METERTYPE above it, so it can be reassigned at runtime.
     */
    public static String METERTYPE = "MeterType";//旧表或新表
    public static String SMSSTATUS = "smsStatus";//短信通知状态

    /**
     * 开关声音开关的key
     */
    public static final String NOTIFICATION_SOUND_SWICH = "notification_sound_switch";
    /**
     * 开关震动的key
     */
    public static final String NOTIFICATION_SHAKE_SWICH = "notification_shake_switch";
    /**
     * 通知音名称的key
     */
    public static final String NOTIFICATION_SOUND_NAME = "notification_sound_name";
    /**
     * 通知音地址的key
     */
    public static final String NOTIFICATION_SOUND_URL = "notification_sound_url";


    /**
     * This key and the file-name key below are independent entries, so writing one does not update
     * the other.
     */
    public final static String BADGE_AUDIO_START_TIME = "badge_audio_start_time";

    public final static String BADGE_AUDIO_START_FILE_NAME = "badge_audio_start_file_name";
}
