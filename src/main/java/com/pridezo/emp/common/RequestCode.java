/*
 * Collects the integer request codes that screens pass when they open another screen for a result,
 * and the string keys for the data carried in an Intent between screens. Codes of this kind are
 * compared when a result comes back, so names that share a value cannot be told apart by a
 * receiver that checks the code alone. Values run from 10000 to 10103, but they are not declared
 * in ascending order, and four pairs of names share a value.
 */
package com.pridezo.emp.common;

/**
 * Intent传递的请求码
 */
public interface RequestCode {

    /**
     * Codes start at 10000. Before adding one, check every value here, because the order jumps
     * around and 10031-10039, 10041-10049 and 10072 are not assigned.
     */
    int REQUEST_SIGNATURE = 10000;//签名

    int REQUEST_SERVICE_PRICE = 10001;//上传报价项目

    int REQUEST_MATERIAL_INFO = 10002;//选择材料信息

    int REQUEST_CHECK_PROJECT = 10003;//检修项目

    int REQUEST_RELEVANCE_DEVICE = 10004;//开栓 关联设备

    int REQUEST_SCENE_CONDITION = 10005;//现场情况

    int REQUEST_HIDDEN_CONTENT = 10006;//隐患

    int REQUEST_HIDDEN_TROUBLE = 10007;//隐患

    int REQUEST_ADD_HOUSE_INFO = 10008;//工单房屋新增列表

    int REQUEST_ADD_CUSTOMER_INFO = 10009;//工单客户新增列表

    int REQUEST_ADD_METER_MESSAGE = 10010;//新增表信息

    /**
     * Has the same value, 10010, as REQUEST_ADD_METER_MESSAGE, so the two cannot be separate case
     * labels in one switch, because Java rejects duplicate case constants.
     */
    int REQUEST_FACILITY_LOCATION = 10010;//商用表接表位置

    int REQUEST_FACILITY_RISER = 10011;//商用表选择立管系统编号

    /**
     * Shares 10011 with REQUEST_FACILITY_RISER, so a result check on the code alone cannot tell
     * these two requests apart.
     */
    int REQUEST_ADD_DEVICE = 10011;//新增设备

    int REQUEST_SELECT_TABLE = 10012;//选表

    int REQUEST_CUSTOMER = 10013;//选择客户

    int REQUEST_BIG_PIC = 10014;//看大图

    int REQUEST_ADD_LABEL = 10015;//新增标签

    /**
     * Shares 10015 with REQUEST_ADD_LABEL, with the same limits as the other paired codes.
     */
    int REQUEST_GALLERY = 10015;//相册

    int REQUEST_RELEVANCE = 10016;//关联工单

    int REQUEST_MASTER_DEVICE = 10017;//主设备

    int REQUEST_MAINTENANCE = 10018;//检修选择结果

    int REQUEST_CHANNEL = 10019;//选择通道

    int REQUEST_PHONE = 10020;//电话

    int REQUEST_STORE_ORDER = 10021;

    int REQUEST_SELECT_TABLE1 = 10022;//置换选表

    int REQUEST_BUSINESS_ORDER = 10023;//关联零散工单

    int REQUEST_CURRENT_HIDDEN_CAMERA = 10024;//当前隐患拍照

    int REQUEST_LAST_HIDDEN_CAMERA = 10025;//上次隐患拍照

    int REQUEST_CAMERA = 10026;//表拍照

    int REQUEST_METER_NO_REASON = 10027;//无表号原因

    /**
     * Shares 10027 with REQUEST_METER_NO_REASON.
     */
    int REQUEST_KEY_POSITION = 10027;//关阀位置

    int REQUEST_CARD_USE = 10028;//卡表使用情况

    int REQUEST_SCAN = 10029;//扫码

    int REQUEST_SCAN_PHOTO = 10030;//扫码拍照

    /**
     * Declared ahead of 10050 and 10051, so from here on the codes are not in numeric order.
     */
    int REQUEST_HISTORY_CHECK_SUPPLEMENT = 10052;//留痕补拍


    int REQUEST_HIDDEN_PHOTO = 10050;//隐患拍照

    int REQUEST_CHECK_PHOTO_SELECETE = 10051;//检修选择验收方案详细标准

    int REQUEST_CHECK_SUPPLEMENT = 10053;//检修补录

    int REQUEST_CHECK_SUPPLEMENT_HIDDEN = 10054;

    int REQUEST_CHECK_SUPPLEMENT_HIDDEN_RECTIFY = 10055;//检修补录隐患整改时间

    /**
     * 10040 sits apart from its neighbours, between REQUEST_SCAN_PHOTO (10030) and
     * REQUEST_HIDDEN_PHOTO (10050).
     */
    int REQUEST_CHECK_PHOTO = 10040;//检修完工拍照

    int REQUEST_MASTER_SUPPLEMENT_HOUSE = 10056;//主设备补录房屋信息

    int REQUEST_METER_EDITEXT = 10057;//表编号手输

    int REQUEST_DEVICE_ACCESSORIES = 10058;//设备附件列表

    int OUTDOOR_METER_IMGS = 10059;//室外表设备照片

    int FACILITY_EDITE = 10060;//设施修改

    int SUBSIDIARY_FACILITY_EDITE = 10061;//设施附属设备修改

    int ADD_DEVICE_AND_FACILITY = 10062;

    int SCAN_CODE = 10063;

    int REQUEST_ADD_OTHER_INFO = 10064;//工单其他信息

    int REQUEST_CAMERA_METER = 10065;

    int REQUEST_CHECK_SUPPLEMENT_HIDDEN_MEASURES = 10066;//检修补录新增隐患隐患整改措施

    int REQUEST_SHOW_IMAGE = 10067;//显示大图

    int REQUEST_REPHOTOGRAPH = 10068;//重新拍照


    int RISER_COMMUNITY = 10069;//立管系统编号选择小区

    int RISER_BUILDING = 10070;//立管系统编号选择楼栋

    int RISER_UNITS = 10071;//立管系统编号选择单元号

    int REDUCTION_REASON = 10073;//调低原因

    int ORDER_SALE_SERVICE = 10074;//服务项

    int TECHNICAL_MEANS_MASTER_DATA = 10075;//技术手段

    int ORDER_INDOOR_INFO_GAS_METER = 10076;//商业表

    int ORDER_INDOOR_INFO_SITE_PHOTOS = 10077;//工单潜在数据

    int ORDER_INDOOR_INFO_HIDDEN_DANGER = 10078;//工单隐患

    int ORDER_SELECET_TIME = 10079;//预约工单

    int REQUEST_CAMERA_AI = 10081;//AI拍照

    int BUSINESS_DATA_RESULT = 10082;//商业表信息界面数据回显

    /**
     * 10080 is declared after 10081 and 10082, so read the whole list, not just the last line, to
     * find the highest code, which is now 10103.
     */
    int ORDER_INDOOR_INFO_SITUTION_PHOTOS = 10080;//工单现场情况照片

    int REQUEST_DEVICE_CAMERA = 10083;//设备补拍

    int REQUEST_ZERO_REASON = 10084;

    int REQUEST_SURVEY_CODE = 10085;//三户新装合一费回访问卷

    int REQUEST_LINKAGEBOK_ADDRESS = 10086;//统计服务联动表

    int REQUEST_SCENE = 10087;//零散工单接单使用,选择查询方案

    int REQUEST_CUSTOMER_CAMERA = 10088;//零散工单接单拍照

    int REQUEST_HIDDEN_KEEP_SELECT_MASTER = 10089;//临时保供计划，选择主设备


    int REQUEST_INVOICE = 10090;

    int SPORADIC_BUSINESS_CREATE_SALE_ORDER = 10091;//零散报修生成销售单

    int SPORADIC_BUSINESS_COMPLETE_STATE = 10092;//选择完工状态

    int REQUEST_AFTER_SALE_SERVICE_SALE_ORDER = 10093;//售后项新增列表


    int REQUEST_AFTER_SALE_SERVICE_CREATE_DEVICE = 10094;

    int REQUEST_BRAND = 10095;

    int REQUEST_AFTER_SALE_SERVICE = 10096;//售后项信息


    int REQUEST_DEVICE_SELECET = 10097;//售后填写设备信息

    int REQUEST_AFTER_SALE_SERVICE_MATERIAL = 10098;

    int REQUEST_CAMERA_AND_PHOTO = 10099;

    int REQUEST_SELECT_BUILDING = 10100;//现场地址修改--选择楼栋号

    int REQUEST_SELECT_UNIT = 10101;//现场地址修改--选择(楼栋、单元号信息)

    int REQUEST_ECHO_ADDRESS = 10102;//检测地址一致性

    int REQUEST_CHOOSE_COMMUNITY = 10103;//三户新装合一--新增地址--选择小区

    /**
     * Intent传递的参数
     */
    interface Extra {
        /**
         * Sender and receiver must use the same key constant, because a key that doesn't match
         * makes the Intent return its default value.
         */
        String BIG_PIC_LIST = "big_pic_list";
        String IMG_BEAN_LIST = "img_bean_list";
        String IMAGE_PATH = "img_path";
        String MOBILE = "mobile";
        String USERNAME = "username";
        String ORDER_ID = "order_id";
        String HOUSE_ID = "house_id";
        String POSITION = "position";
        String PARENT_POSITION = "parent_position";
        String LABEL = "label";
        /**
         * The constant's name and its stored key differ in wording: the key is attributeCompanyId.
         */
        String COMPANY_ID = "attributeCompanyId";
        String MAINTENANCE_CHANNEL_ID = "maintenance_channel_id";
        String BUNDLE = "bundle";
        String METER_ID = "meterId";
        String IS_ADDED = "is_added";
        String MATERIAL_INFO = "material_info";
        String INSURANCE_MARK = "insurance_mark";
        String MATERIAL_USED_ID = "material_used_id";
        String EQUIPMENT_ID = "equipment_id";
        String SHOWSIGNIMAGEURL = "showsignimageurl";
        String IMAGE_SIGN_URL = "image_sign_url";
        String TROUBLE_TYPE = "trouble_type";
        String SERVICE_ITEM = "service_item_name";
        String SELECTED_TROUBLE_CONTENT = "selected_trouble_content";
        String ACTIVITY_BUDGET_ID = "activity_budget_id";
        /**
         * Unlike most keys here, this stored string is upper case, and Bundle key lookup is
         * case-sensitive.
         */
        String UserLevelTaskId = "USER_LEVEL_TASK_ID";
        /**
         * Holds the same string, type, as WType.TYPE, so putting both into one Intent or Bundle
         * keeps only the value written last.
         */
        String TYPE = "type";
        String ORDER_SERVICE_ITEM_ID = "order_service_item_id";
        String SERIAL_MAP = "serial_map";
        String NO_SIGNATURE = "no_signature";
        String FROM_ORDER_DETAILS_IN_MAINTENANCE = "from_order_details_in_maintenance";

        /**
         * Nested key group, read from outside as Extra.KEY.FROM.
         */
        interface KEY{
            String FROM = "from";
        }
    }
}
