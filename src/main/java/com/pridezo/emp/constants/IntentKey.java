/*
 * Gathers two small groups of int type codes and a long list of String key names under which
 * values are stored and later read back by the same key. Keys match exactly, so a writer and a
 * reader must use the same field; two fields holding the same string refer to the same entry,
 * while strings that differ only in case are separate entries. Some String keys are final
 * compile-time constants copied into callers, but many are plain public static fields that any
 * code can reassign at run time.
 */
package com.pridezo.emp.constants;

public class IntentKey {

    /**
     * DAILY and SPECIAL are 1 and 2, the same values as CHANGE and UPGRADE below, so a stored int
     * alone cannot tell the two groups apart; the key it is stored under has to.
     */
    public final static int DAILY = 1;
    public final static int SPECIAL = 2;
    /* 操作 */
    public static final String CHANGE_UPGRADE_INTENT_TYPE = "change_upgrade_intent_type";
    public static final String LOCK_DATE = "lockDate";
    /**
     * Operation codes run from 1 to 6 with no gaps, from CHANGE up to REASSIGNMENT.
     */
    public final static int CHANGE = 1;
    public final static int UPGRADE = 2;
    public final static int BOOK = 3;
    public final static int HIDDEN_ORDERS = 4;
    public final static int HIDDEN_UPGRADE = 5;
    public final static int REASSIGNMENT = 6;
    /**
     * From here many String keys are not final, so they are read at run time instead of being
     * inlined, and a reassignment anywhere changes the key every later reader uses.
     */
    public static String GET_POLICY_INFO = "get_policy_info";
    public static String HOUSE_ID = "house_id";
    public static String USER_ADDRESS_FULL_NAME = "userAddressFullName";
    public static String WARNICON = "warnIcon";
    //订单状态
    public static String ORDER_STATUS = "orderStatus";
    public static String GOODS_DEDAILS = "mallOrderBasicInfo";
    public static String TASK_ID = "userLevelTaskDetailId";
    /**
     * Holds the same string as SERVICE_CLASS_ID further down, so a value stored under either field
     * is found under the other.
     */
    public static String SERVICECLASSID = "serviceClassId";
    //所选订单编号列表
    public static String SELECT_ORDER_IDS = "selectOrderIds";
    /**
     * "CanBookDays" with a capital C and the "canBookDaysBeenList" key on the next line are
     * separate entries, since keys are compared exactly.
     */
    public static String CANBOOKDAYS = "CanBookDays";
    public static String CANBOOKDAYSBEEN_LIST = "canBookDaysBeenList";
    public static String APPOINTMENTTIME_CURRENT_TIME_INDEX = "AppointmentTime_current_time_index";
    public static String APPOINTMENTTIME_CURRENT_DATE_INDEX = "AppointmentTime_current_date_index";
    public static String ORIGIN = "origin";

    // 工单类型
    public static String WORK_ORDER_TYPE = "workOrderType";

    public static String DEVICE_TYPE = "device_type";
    // 工单id
    public static String WORK_ORDER_ID = "workOrderId";
    //特殊任务id
    public static String SPECIAL_TASK_ID = "specialTaskId";
    public static String METER_ID = "meterId";
    public static String METER_NO_REASON_NAME = "meterNoReasonName";
    public static String SERVICE_CLASS_ID = "serviceClassId";
    public static String THIRD_ORDER_NO = "thirdOrderNo";

    public static String USER_LONGITUDE = "userLongitude";
    public static String USER_LATITUDE = "userLatitude";
    public static String GUID = "guid";
    /**
     * The capitalised "Longitude" and "Latitude" keys differ from "userLongitude" and
     * "userLatitude" above, so they name separate entries.
     */
    public static String LONGITUDE = "Longitude";
    public static String LATITUDE = "Latitude";
    public static String HOUSE_PROPERTY_ID = "housePropertyId";
    public static String USER_ADDRESS = "userAddress";
    public static String BEFORE_GUID = "beforeGuid";
    public static String MARITAL_STATUS_CODE = "marital_status_code";
    public static String NATION_CODE = "nation_code";
    public static String POLITICAL_STATUS_CODE = "political_status_code";
    // 个人id
    public static String EMPID = "empId";
    public static String BUSINESSDETAILS = "businessDetails";
    public static final String SERVICE_CATEGORY_NAME = "service_category_name";
    public static final String SERVICE_CATEGORY_ID = "service_category_id";
    // 存储时间
    public static String DATETAB = "dateTab";
    public static String POSITION = "position";
    /**
     * This class has three separate type keys, "intent_type", "change_upgrade_intent_type" and the
     * pressure monitoring one, so a value stored under one is not found under another.
     */
    public static String INTENT_TYPE = "intent_type";
    public static String CONTRACT_NO = "ContractNo";
    //供应商编号
    public static final String COMPANY_CODE = "company_code";
    public static final String COMPANY_CODE_NO = "company_code_no";
    public static final String SVC_COMPANY_INFO_PO = "svcCompanyInfoPo";
    public static final String MATERIAL_ID = "materialId";
    public static final String STATION_ID = "stationId";
    public static final String INTENT_URL = "url";
    public static final String INTENT_NEW_NO = "newsNo";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_VIEW_TYPE = "viewType";
    public static final String INTENT_SHOW_SHARE = "showShare";
    public static final String SHARE_TITLE = "fxTitle";
    public static final String SHARE_TEXT = "fxText";
    public static final String SHARE_IMAGE_URL = "fxImageUrl";
    public static final String SHARE_URL = "fxUrl";
    /* 蓝牙读表 */
    public static String DEVICE_ID = "device_id";
    public static String METER_TYPE = "meter_type";
    public static final String COUNT_BY_TASK_STATE_BEAN = "CountByTaskStateBean";
    public static String CB_MYSELF = "cbmyself";
    public static String ORDER_LABEL = "orderLabel";
    public static String EMP_SOLVE_BEAN = "SolveBean";
    public static String DOWNLOAD = "download";
    public static String EDIT = "eidt";
    public static String EMP_SVC_WORK_ORDER_PO = "EmpSvcWorkOrderPo";
    public static final String SPECIAL_TASK_TYPE = "special_task_type";
    public static String POSI = "posi";
    public static String SVC_SERVICE_CLASS_PO = "SvcServiceClassPo";
    public static String BUSINESS_DETAILS_INTENT_BEAN = "BusinessDetailsIntentBean";
    public static String SHEDULE = "Shedule";
    /******************
     * 压力监测
     **************************/
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String IMAGE_VIEW_DELETE = "image_delete";
    public static final String PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE = "PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE";
    public static final String PRESSURE_MONITORING_ACTIVITY_INTENT_FROM_WORKFRAG = "from_workfrag";
    /**
     * Same name as the int EventCode.PRESSURE_MONITORING_MASTER_DATA, but here it is the String
     * key "MasterDataBean".
     */
    public static final String PRESSURE_MONITORING_MASTER_DATA = "MasterDataBean";
    public static final String SEND_MSG_MOBILE_NO = "send_msg_mobile_no";
    public static final String JPUSHFLAG = "jpush_flag";/*推送启动判断*/
    public static final String HTF_BUNDLE = "HtfBundle";
    public static final String GOODSOCCUPYDELIVER_ID = "goodsOccupyDeliverId";
    /* 设备ID */
    public static final String DEVICE_NO = "deviceNo";
    /**
     * The year, month and year-month-day keys are three distinct entries, and none of these three
     * fields is final.
     */
    public static String MY_INCOME_YEAR = "my_income_year";
    /*我的收益页面 年月份 */
    public static String MY_INCOME_MONTH = "my_income_month";
    public static String MY_INCOME_YEAR_MONTH_DAY = "my_income_year_month_day";
    public static String METER_PIC_LIST = "meterPicList";

    public static final String IS_SEE = "isSee";
    public static final String METER_PLAN_TYPE = "MeterPlanType";
    public static final String IOT_METER_LIST_BEAN = "list_IotMeterSearchResultItemBean";
    public static final String SELECTE_SERVICE_ITEM_DATA = "select_service_item_data";
    public static final String VIDEO_BEAN = "VideoBean";
    public static final String VIDEO_CLASSSIFY_BEAN = "VideoClasssifyBean";
    //条码审核去拍照
    public static final String QR_CODE_IMAGE_URL = "qr_code_image_url";
    public static final String PAY_MONEY = "pay_money";
    public static final String ZX_INTENT_Url = "newsUrl";
    public static final String ZX_INTENT_Title = "shareTitle";
    public static final String ZX_INTENT_Msg = "shareMsg";
    public static final String ZX_INTENT_ImageUrl = "shareImage";
    public static final String USER_ID = "userId";
    /* 传递的工号 */
    public static final String WORK_NUMBER = "work_number";
    //壁挂炉任务id
    public static final String USER_LEVEL_TASK_ID = "user_level_task_id";
    public static final String CONNECTION_ORDER_NO = "connection_order_no";
    public static final String HOUSE_PROPERTY_ADDR = "house_Property_Addr";
    /*****************************
     * 计划日期
     *********************************/
    public static final String PLAN_DATE = "PLAN_DATE";
    public static final String WORK_YYT_CLICK_TYPE = "workYytClickType";
    /*****************************
     * 用户信息Bean
     *********************************/
    public static final String USER_PART_INFO_BEAN = "userPartInfoBean";
    /*****************************
     * 安装合同领取锁定的日期
     **********************************/
    public static final String LOCK_DATE_TIME_TYPE = "lockDateTimeType";
    /**
     * With LOCK_DATE_TIME_TYPE and LOCK_TIME these keys are separate from the "lockDate" key
     * LOCK_DATE near the top.
     */
    public static final String LOCK_EMP_ID = "lockEmpId";
    public static final String LOCK_TIME = "lockTime";
    public static final String DAILY_OR_SPECIAL = "daily_or_special";
    public static final String CHANGE_ORDER_DOOR_TIME_BEAN = "ChangeOrderDoorTimeBean";
    public static final String DOOR_MASTER_SUB_BEAN = "DoorMasterSubBean";
}
