/*
 * Holds the client's fixed HTTP settings: timeouts in milliseconds, a retry count, three host
 * bases plus an image host, the integer result codes in ResultType and the endpoint URLs in Paths.
 * There are no methods and no mutable state, so nothing depends on call order. Each Paths entry
 * joins one of the host bases to a relative path, so moving a host means editing that one base
 * constant. Every field is a static final primitive or String with a constant initializer, which
 * makes it a compile-time constant. Java copies such values into each class that reads them when
 * that class is compiled, so an edited value reaches a caller only after the caller is recompiled.
 */
package com.pridezo.emp.common.api;

/**
 * Declares no instance fields or methods; callers read every member statically, as
 * HttpConstants.Paths.LOGIN or HttpConstants.ResultType.SUCCESS.
 */
public class HttpConstants {
    /** 连接超时时间 */
    public final static int TIME_OUT_MS = 30 * 1000;// 30秒
    /**
     * 60 * 1000 gives 60000 ms, twice the 30000 ms of TIME_OUT_MS. The unit is milliseconds, as in
     * the field above, so any new timeout added here must also be given in milliseconds.
     */
    public final static int DOWNLOAD_TIME_OUT_MS = 60 * 1000;// 下载文件超时时间
    /** 超时重试次数 */
    public static final int MAX_NUM_RETRIES = 3;

    /** 域名 */
    public static final String HTTP_HOST = "https://emp.example/";

    /**
     * Second host base. It ends in "ssc/", so every path appended to it lands under that segment.
     * CHECK_AUDIT, NOT_SERVICE, PLAN_DAYS, the plan entries and most specialtask entries build on
     * it instead of HTTP_HOST, and editing it moves all of them together.
     */
    public static final String HTTP_HOST_ZX = "https://sercurity.example/ssc/";

    /**
     * Third host base. SIGNATURE, ALIOSSINFO, ALIOSSINFO_AUDIO and SIGNATURE_AUDIO in Paths are
     * built on it, so those four stay on this host even if HTTP_HOST changes.
     */
    public static final String HTTP_HOST_OSS = "https://xsign.example/";

    /** 图片域名 */
    public final static String IMAGE_HOST = "http://s0.example/";
    /**离线包 获取地址转换地址所需参数字段*/
    public static final String mMode="00";



    /**
     * Nested static final class holding compile-time int constants, so the values can serve
     * directly as case labels in a switch. The twelve values are all distinct, which lets a single
     * switch list every one without a duplicate-label error. VOLLEY_EXCEPTION (-1) and EXCEPTION
     * (-2) are the only negatives, so they cannot collide with the positive codes.
     */
    public final static class ResultType {
        /** result: 200--成功 */
        public final static int SUCCESS = 200;
        /** result: 202--部分支付成功 */
        public final static int SPLIT_PAY_FAIL = 202;
        /** result:210-- 失败 处理订单时订单失效了 */
        public final static int FAILED = 210;
        /** result:220-- 失败带参数 */
        public final static int FAILED_220 = 220;
        /** result:303-接口不存在 */
        public final static int FAILED_303 = 303;
        /**result: 501--修改价格了 */
        public final static int FAILED_501 = 501;
        /**result:502 -- 待定 */
        public final static int FAILED_502 = 502;
        /** result:300-- 订单被取消或转单了 */
        public final static int HAVE_SUCCEEDED = 300;
        /**result:310 -- 没有登陆 */
        public final static int NOT_LOGIN = 310;
        /**result:400 -- canceled */
        public final static int CANCELED = 400;

        /** result:-1 -- 异常 */
        public final static int VOLLEY_EXCEPTION = -1;
        /** -2 -- 异常 */
        public final static int EXCEPTION = -2;

    }

    /**
     * Fields of an interface are implicitly public static final, so lines that spell out those
     * modifiers behave exactly like lines that omit them. Each value is a constant expression made
     * of a host base plus a literal path, fixed at compile time. QUERY_MASTER_DATA and
     * SEARCH_CUSTOM_INFO hold identical strings, but they are separate constants, so editing one
     * leaves the other unchanged.
     */
    public interface Paths {

        /** 登陆 */
        public static final String LOGIN = HTTP_HOST + "v1/empinfo/empLogon";
        /** IAM登陆 */
        String IAM_LOGIN = HTTP_HOST + "v1/empinfo/empLogonByItCode";

        /** 获取图形验证码 */
        String GET_LOGON_VERIFY_CODE_IMG = HTTP_HOST + "v1/empinfo/getLogonVerifyCodeImg";
        /** IAM 登录之 发送验证码 */
        String IAM_SEND_CODE = HTTP_HOST + "v1/empinfo/IAMLogonSendVerifyCode";
        /** IAM 注销账号之 发送验证码 */
        String EMP_SEND_CODE = HTTP_HOST + "v1/empinfo/empLogonSendVerifyCode";
        /** IAM 密码登录忘记密码之发送验证码 */
        String IAM_RESETSEND_CODE = HTTP_HOST + "v1/empinfo/IAMResetPwdSendVerifyCode";

        /** 验证码登陆 */
        public static final String LOGIN_BY_CODE = HTTP_HOST + "v1/empinfo/empLogonByVerifyCode";
        /** IAM 更改密码 */
        String IAM_CHANGE_PWD = HTTP_HOST + "v1/empinfo/IAMChangePwd";
        /**  注销帐号 */
        String EMP_LOGOUT = HTTP_HOST + "v1/empinfo/empLogout";
        /** 重置密码 */
        String IAM_RESET_PSW = HTTP_HOST + "v1/empinfo/IAMResetPwd";

        /** 获取当前系统时间 */
        public static final String INFO_TIME = HTTP_HOST + "v1/server/info/time";

        /** 获取验证码 */
        public static final String GET_CHECK_CODE = HTTP_HOST + "v1/empinfo/getCheckCode";
        /** 多人上门-接单 */
        public static final String MULTI_DOWNLOAD = HTTP_HOST + "v1/order/multiDownload";
        /** 单人上门-接单 */
        public static final String SINGLE_DOWNLOAD = HTTP_HOST + "v1/order/singleDownload";
        /** 多人上门-拆单 */
        public static final String SPLIT_ORDER = HTTP_HOST + "work/orders/v2/splitOrder";
        /** 多人上门-拆单回退 */
        public static final String SPLIT_ORDER_ROLL_BACK = HTTP_HOST + "v2/splitOrder/splitOrderRollBack";
        /** 拆单-订单状态同步 */
        public static final String SPLIT_SYN_ORDER_INFO = HTTP_HOST + "work/orders/v2/splitOrder/sync";
        /** 多人上门-收费订单 */
        public static final String GET_ORDER_LIST = HTTP_HOST + "v2/splitOrder/querySplitOrder";
        /** 多人上门-收费订单-支付 */
        public static final String PAY_ORDER_LIST = HTTP_HOST + "v2/splitOrder/splitOrderPay";
        /** 多人上门-收费订单-支付状态同步 */
        public static final String GET_ORDER_LIST_STATUS = HTTP_HOST + "v3/splitOrder/querySplitOrderPayStatus";
        /** 多人上门-收费订单-联合支付 */
        public static final String COMBINE_PAY = HTTP_HOST + "v3/splitOrder/combinePay";
        /** 获取二维码 */
        public static final String GET_QR_CODE = HTTP_HOST + "v1/order/getQRCode";
        /** 订单提交前缓存 */
        public static final String ORDER_BEFOR_SUBMIT_CACHE = HTTP_HOST + "work/orders/action/orderBeforeSubmitCache";
        /** 同步订单信息 */
        public static final String SYN_ORDER_INFO = HTTP_HOST + "work/orders/action/sync";
        /** 同步主数据 */
        public static final String SYN_MASTER_DATA = HTTP_HOST + "v1/master-data/create";
        /**  根据内容查询主数据 */
        public static final String QUERY_MASTER_DATA = HTTP_HOST + "v1/blueCard/searchMasterInfoByContext";
        /**  根据内容查询客户信息  */
        public static final String SEARCH_CUSTOM_INFO = HTTP_HOST + "v1/blueCard/searchMasterInfoByContext";
        /**  根据地址查询主数据 */
        public static final String QUERY_MASTER_DATA_ADRESS = HTTP_HOST + "v1/blueCard/searchMasterInfoByhousePropertyAddress";
        /**  根据地址精确查询主数据 */
        public static final String QUERY_ACCURATE_MASTER_DATA_ADRESS = HTTP_HOST + "/v1/blueCard/searchAccurateMasterInfoByHousePropertyAddress";
        /**  查询楼栋 */
        public static final String SEARCH_BUILDINGS = HTTP_HOST + "/v1/blueCard/searchBuildings";
        /** 根据地址查询楼栋下所有用户*/
        public static final String SEARCH_HOUSEHOLDS = HTTP_HOST + "v1/detection/city/community/building/households";
        /** 智能锁的状况*/
        public static final String IOT_DETAIL = HTTP_HOST + "v1/iot/detail";
        /** 燃气购物--订单接单 */
        public static final String GAS_PURCHASE_CREATE_ORDER = HTTP_HOST + "/v1/hall/createOrder";
        /** 燃气购物--发送短信 */
        public static final String GAS_SEND_MESSAGE = HTTP_HOST + "/v1/hall/sendMsg";
        /** 燃气购物--根据本地订单号获取订单详情 */
        public static final String GAS_PURCHASE_ORLDER_DETAILE = HTTP_HOST + "/v1/hall/getDetailByLocalOrderNo";
        /** 燃气购物--根据SAP订单号获取订单详情 */
        public static final String GAS_PURCHASE_DETAIL_HISTORY = HTTP_HOST + "/v1/hall/getDetailBySapOrderNo";
        /** 上传数据库文件 */
        public static final String UPLOAD_DBFILE = HTTP_HOST + "v1/apps/action/upload/dbfile";
        /** 燃气购物--保存订单 */
        public static final String SAVA_FOR_APP = HTTP_HOST + "/v1/order/saveForApp";
        /** 燃气购物--订单列表 */
        public static final String GAS_PURCHASE_ORDER_LIST = HTTP_HOST + "/v1/hall/getOrderList";
        /** 燃气购物--支付结果返回 */
        public static final String NOTIFY_GAS_ITEM_COMPLETE = HTTP_HOST + "v1/order/notifyGasItemComplete";
        /** 保存表端指令 */
        public static final String SAVE_METER_INSTRUCTION = HTTP_HOST + "v1/iot/saveMeterInstructions";
        /** 审核校验 */
        public static final String CHECK_AUDIT = HTTP_HOST_ZX + "v1/specialtask/checkAuditApp";
        /** 更新主数据客户信息 */
        public static final String UPDATEMASTERCUSTOMER = HTTP_HOST +"v1/masterDataOnline/updateMasterCustomerInfo";
        /** 更新主数据房屋信息 */
        public static final String UPDATEMASTERHOUSEINFO = HTTP_HOST +"v1/masterDataOnline/updateMasterHouseInfo";
        /** 查询采暖费状态 */
        public static final String QUERY_BUILDING_ROMMS_PAY_STATUS = HTTP_HOST  + "v1/heatingService/queryBuildingPayStatusByAddress";

        /** 合理化建议接口 */
        public static final String FEATING_SEND_MSG = HTTP_HOST  + "/v1/featIng/sendMsg";
        /** 燃气购物--写卡数据校验 */
        public static final String GAS_PURCHASE_ORDER_CARD_TO_METER_RESULT = HTTP_HOST  + "/v1/hall/checkCardData";
        /** 燃气购物--写卡成功通知后台更新订单状态 */
        public static final String UPLOAD_GAS_PURCHASE_WRITE_CARD_RESULT = HTTP_HOST  + "/v1/hall/writeCardCallBack\n";
        /** 查询物料库存 */
        public static final String SEARCH_STOCK_BY_MATERIAL = HTTP_HOST  + "/v1/workBench/material/getStockCount";
        /**是否走线下*/
        public static final String PAY_STATUS = HTTP_HOST  + "/v1/order/pay/status";
        /**是否有新消息*/
        public static final String IS_EXISTS_NEW_MESSAGE = HTTP_HOST  + "v1/messageCenter/isExistsNewMessage";
        /**零星业务模板*/
        public static final String SELECT_TEMPLATE = HTTP_HOST  + "v1/order/sporadicBusiness/selectTemplate";

        /** 修改支付状态 */
        public static final String MODIFY_STATUS = HTTP_HOST  + "/v1/order/pay/modifyStatus";
        /** 通知用户支付 */
        public static final String NOTIFY_USER_PAY = HTTP_HOST  + "v1/order/notifyUserPay";
        /** 查询订单交费明细 */
        public static final String PAYMENT_DETAIL = HTTP_HOST  + "v1/order/payment-detail";
        /** 通知用户现金支付 */
        public static final String NOTIFY_USER_CASH_PAY = HTTP_HOST  + "/v1/order/notifyUserCashPay";
        /** 选择支付方式 */
        public static final String ORDER_CHOOSE_PAY_METHOD = HTTP_HOST  + "v1/order/choosePayMethod";
        /** 创建零星业务 */
        public static final String CREATE_SPORADIC = HTTP_HOST  + "v1/order/sporadicBusiness/createSporadic";
        /** 电子签名 */
        public static final String ELECTRONIC_SIGNATURE = HTTP_HOST  + "v1/order/electronicsignature/sign";
        /** 员工位置 */
        public static final String EMPLOYEE_POSITION = HTTP_HOST  + "v1/order/employeePosition";
        /** 取消工单 */
        public static final String CANCEL_ORDER = HTTP_HOST  + "v1/order/cancelOrder";
        /** 取消用户与房产关联 */
        public static final String CANCLE_RELEVANCE_USER_HOURSE = HTTP_HOST  + "v1/order/cancelUserAndHousePropertyRelation";
        /** 挂接用户 */
        public static final String RELEVANCE_USER_HOURSE = HTTP_HOST  + "v1/order/connectUserAndHousePropertyRelation";
        /** 是否有隐患信息 */
        public static final String HASHIDDENDANGERINFO = HTTP_HOST  + "v1/order/hasHiddenDangerInfo";
        /** 蓝卡购气记录 */
        public static final String GET_GAS_BUY_HISTORY_LIST = HTTP_HOST  + "/v1/hall/getBlueCardBuyGasRecord";
        /** 检查支付状态 */
        public static final String CHECK_PAY_STATUS = HTTP_HOST  + "/v1/order/checkPayStatus";
        /** 取消订单 */
        public static final String CANCEL_CONNECTION_ORDER = HTTP_HOST  + "/v1/order/cancelConnectionOrder";
        /** 获取反馈列表 */
        public static final String GET_FEEDBACK_LIST = HTTP_HOST  + "v1/order/feedback/list";
        /** 获取反馈详情 */
        public static final String GET_FEEDBACK_DETAIL = HTTP_HOST  + "v1/order/feedback/detail";
        /** 更新反馈 */
        public static final String GET_FEEDBACK_UPDATE = HTTP_HOST  + "v1/order/feedback/update";

        /** 开始测试 */
        public static final String START_TEST = HTTP_HOST  + "v1/alarm/test/startTest";
        /** 测试查询 */
        public static final String TEST_QUERY = HTTP_HOST  + "v1/alarm/test/query";
        /** 获取设备状态 */
        public static final String GET_DEVICE_STATUS = HTTP_HOST  + "v1/alarm/test/getDeviceStatus";
        /** 结束测试 */
        public static final String END_TEST = HTTP_HOST  + "v1/alarm/test/endTest";
        /** 保存测试结果 */
        public static final String TEST_SAVE = HTTP_HOST  + "v1/alarm/test/save";
        /** 提交技术手段 */
        public static final String SUBMIT_TECHNICAL_MEANS = HTTP_HOST  + "v1/submitTechnicalMeans";
        /** 订单到达或离开 */
        public static final String ORDER_GOTO = HTTP_HOST  + "v1/order/orderGoto";
        /** 获取验证码 */
        public static final String GET_VALIDATE_CODE = HTTP_HOST  + "v1/profiles/getValidateCode";
        /** 检查发起售后员工是否有发起权限 */
        public static final String JUDGE_INITIATION_AFTER_SALE = HTTP_HOST  + "v1/order/afterSaleService/judgeInitiationAfterSale";
        /** 查询该设备属于什么设备编码 */
        public static final String QUERY_EQUIP_MENT_ID_BY_SN_CODE = HTTP_HOST  + "v1/order/afterSaleService/queryEquipMentIdBySnCode";
        /** 查询可被替换的物料 */
        public static final String GET_REPLACE_MATERIAL_LIST = HTTP_HOST  + "v1/order/afterSaleService/getReplaceMaterialList";
        /** 获取物料质保信息 */
        public static final String GET_MATERIAL_ASSURANCE_INFO = HTTP_HOST  + "v1/order/afterSaleService/getMaterialAssuranceInfo";
        /** 根据设备id查询设备 */
        public static final String FIND_BY_SN_AND_BRAND = HTTP_HOST  + "v1/master-data/equipment/findByIdOrUuid";
        /** 创建售后单 */
        public static final String CREATE_AFTER_SALE_ORDER = HTTP_HOST  + "v1/order/afterSaleService/createAfterSaleOrder";
        /** 判断SN是否与设备匹配 */
        public static final String QUERY_INCONSISTENT_SN_CODE = HTTP_HOST  + "v1/order/afterSaleService/queryInconsistentSnCode";
        /** 删除一份售后图片记录 */
        public static final String DELETE_SAMPLE  = HTTP_HOST  + "v1/sample/deleteSample";
        /** 提交一份售后图片记录 */
        public static final String INSERT_SAMPLE  = HTTP_HOST  + "v1/sample/insertSample";
        /** 更新一份售后图片记录 */
        public static final String UPDATE_SAMPLE  = HTTP_HOST  + "v1/sample/updateSample";
        /** 查询服务卡权益 */
        public static final String QUERYSERVICECARDRIGHT  = HTTP_HOST  + "v1/serviceCard/queryServiceCardRight";
        /** 创建隐患工单 */
        public static final String CREATE_HIDDEN_DANGER_ORDER  = HTTP_HOST  + "v1/order/createHiddenDangerOrder";
        /** 提交售后单图片 */
        public static final String SUBMIT_AFTER_SALE_ORDER_IMAGE  = HTTP_HOST  + "v1/order/afterSaleService/submitAfterSaleOrderImage";
        /** 单点售后-重新发起 **/
        public static final String SUBMIT_SALES_DETAILS_ORDER  = HTTP_HOST  + "v1/order/afterSaleService/submitAfterSaleOrder";
        /** 取消售后单接口 */
        public static final String CANCEL_SALES_DETAILS_ORDER  = HTTP_HOST  + "v1/order/afterSaleService/cancelAfterSaleOrder";
        /** 查询历史售后单接口 */
        public static final String HISTORY_SALES_DETAILS_ORDER  = HTTP_HOST  + "v1/order/afterSaleService/queryAfterSaleOrderInfo";
        /** 查询售后单模板 */
        public static final String AFTER_SALE_ORDER_TEMPLATE  = HTTP_HOST  + "v1/order/afterSaleService/getAfterSaleOrderTemplate";
        /** 查询售后单列表 */
        public static final String QUERY_AFATER_SALE_ORDER_LIST  = HTTP_HOST  + "v1/order/afterSaleService/queryAfterSaleOrderList";
        /** 查询售后单退款信息 */
        public static final String QUERY_AFATER_SALE_ORDER_REFUND_INFO  = HTTP_HOST  + "v1/order/afterSaleService/queryAfterSaleOrderRefundInfo";
        /** 获取产品名称和品牌名称 */
        public static final String GET_PRODUCT_NAME_AND_BRAND_NAME  = HTTP_HOST  + "v1/order/afterSaleService/getProductNameAndBrandName";

        /** 根据Id查询设备 */
        public static final String EQUIPMENT_QUERY  = HTTP_HOST  + "v1/master-data/equipment";

        /** OSS签名 */
        public static final String SIGNATURE  = HTTP_HOST_OSS +"v1/alioss/auth/signature";
        /** 图片识别 */
        public static final String IMAGE_RECOGNIZE  = HTTP_HOST +"v1/ai/imageRecognize";
        /**
         * The info counterpart of SIGNATURE, on the same HTTP_HOST_OSS base under v1/alioss.
         * ALIOSSINFO_AUDIO extends this segment name with "-audio".
         */
        public static final String ALIOSSINFO  = HTTP_HOST_OSS +"v1/alioss/info";

        /**查询首页提醒**/
        public static final String HOMEPAGE_REMIND_QUERY  = HTTP_HOST +"v1/homepage/remind/query";

        /**主动防御设备外部指令**/
        public static final String DEVICE_EXTERNAL_INSTRUCT  = HTTP_HOST +"v1/device/activeDefenseDevice/activeDefenseExternalInstruct";
        /**
         * Lives in the v1/order group on HTTP_HOST, next to CANCEL_ORDER and ORDER_SUBMIT, so it
         * moves whenever HTTP_HOST moves.
         */
        public static final String GET_GUID  = HTTP_HOST +"v1/order/getGuid";

        /**设置手势密码**/
        public static final String SET_HAND_PWD  = HTTP_HOST +"v1/empinfo/setHandPwd";

        /**获取设置好的主动防御设备信息**/
        public static final String ACTIVE_DEFENSE_INSTRUCT  = HTTP_HOST +"v1/device/activeDefenseDevice/getActiveDefenseDeviceDetail";

        /**获取单元列表**/
        public static final String GET_DANYUAN_MAGESS  = HTTP_HOST +"v1/masterData/mainRiser/getHouseUnitList";

        /**获取小区列表**/
        public static final String GET_XIAOQU_MAGESS  = HTTP_HOST +"v1/masterData/mainRiser/getCommunityList";

        /**获取主立管字典列表**/
        public static final String NEW_TUBLE_MAGESS  = HTTP_HOST +"v1/masterData/mainRiser/getDictionaryList";
        /**添加主立管**/
        public static final String GREATE_NEW_TUBLE  = HTTP_HOST +"v1/masterData/mainRiser/associatedWithMultipleHouse";
        /**燃气阀状态查询**/
        public static final String QUERYVALVESTATUS  = HTTP_HOST +"v1/master-data/sapQueryValveStatus";
        /**闭阀开阀接口**/
        public static final String UPDATEVALVEANDPAYSTATUS  = HTTP_HOST +"v1/master-data/updateValveAndPayStatus";

        /**同步员工位置**/
        public static final String POSITION_SYNC  = HTTP_HOST +"v1/positions/sync";

        /**第三方供应商**/
        public static final String THIRD_MALL  = HTTP_HOST + "v1/suppliers/third";
        /** 同步用户与地址接口 */
        public static final String USER_PART_INFO  = HTTP_HOST + "v1/master-data/userPartInfo";

        /** 查询个人信息 */
        public static final String EMP_INFO  = HTTP_HOST + "v1/empinfo/empInfo";

        /**选择入账主体**/
        public static final String GET_INVOICE_ORDER_INFO  = HTTP_HOST + "v1/electronicInvoice/getInvoiceOrderInfo";

        /**开发票**/
        public static final String OPEN_INVOICE  = HTTP_HOST + "v1/electronicInvoice/openInvoice";

        /**查看发票**/
        public static final String QUERY_INVOICE  = HTTP_HOST + "v1/electronicInvoice/queryInvoice";

        /**查发票地址**/
        public static final String GET_INVOICE_ADDRESS  = HTTP_HOST + "v1/electronicInvoice/queryAddressByWorkOrderId";

        /**保存地址**/
        public static final String SAVE_HOUSE_ADDRESS  = HTTP_HOST + "/v1/empinfo/saveHouseAdress";

        /**查询地址**/
        public static final String GET_HOUSE_ADDRESS  = HTTP_HOST + "/v1/empinfo/getHouseAdress";

        /** 日常安检小票模板 */
        public static final String EVERYDAY_SELECTTEMPLATE  = HTTP_HOST + "/v1/dailySecurityReceipt/selectTemplate";

        /** 小目标 */
        public static final String GET_GROW_SCORE  = HTTP_HOST + "v1/emp/getGrowthScore";

        /** 小目标详情 */
        public static final String GET_GROWTH_SCORE_DETAIL  = HTTP_HOST + "v1/emp/getGrowthScoreDetail";

        /** 注册 */
        public static final String REGISTER  = HTTP_HOST + "v1/masterData/riserValue/register";

        /** 删除主立管 */
        public static final String DELETE_RISER  = HTTP_HOST + "v1/masterData/riserValue/removeAiRiserFacilities";
        /** 修改主立管 */
        public static final String UPDATE_RISER  = HTTP_HOST + "v1/masterData/riserValue/editAiRiserFacilities";
        /** 地址查询主立管 */
        public static final String QUERY_RISER  = HTTP_HOST + "v1/masterData/riserValue/queryMaimRiserFacilities";
        /** 操作记录查询 */
        public static final String WORK_BADGE_RECORD_PAGE  = HTTP_HOST + "v1/order/record/workBadgeRecordPage";
        /** 联动盒---地址查询 */
        public static final String GET_LINKAGEBOX_BY_ADDRESS  = HTTP_HOST + "v1/linkageBox/findLinkageBoxCodeByAddress";
        /** 联动盒---条码查询 */
        public static final String GET_LINKAGEBOX_BY_CODE  = HTTP_HOST + "v1/linkageBox/findLinkageBoxDetailByCode";
        /** 联动盒---创建 */
        public static final String CREATE_LINKAGE_BOX  = HTTP_HOST + "v1/linkageBox/createLinkageBox";
        /** 联动盒---根据地址检查是否已关联 */
        public static final String CHECK_BOX_BY_ADDRESS  = HTTP_HOST + "v1/linkageBox/checkAssociatedLinkageBoxByAddress";
        /** 选择加班 */
        public static final String CHOICE_OVERTIME  = HTTP_HOST + "v1/order/choiceOvertime";
        /** 查询阀门和缴费状态 */
        public static final String QUERY_VALVE_AND_PAY_STATUS  = HTTP_HOST + "/v1/master-data/queryValveAndPayStatus";
        /** 提交表的数据 */
        public static final String EXECGIVEBILL  = HTTP_HOST + "v1/checkMeter/execGiveBill";
        /** 物料领用接口 */
        public static final String MATERIAL_ORDER = HTTP_HOST + "v1/workBench/material/apply";
        /** 根据房屋查询联动盒及回路*/
        public static final String FIND_LINKAGE_BOX_AND_LOOP_BY_HOUSE_ID = HTTP_HOST + "v1/linkageBox/findLinkageBoxAndLoopByHouseId";
        /** 联动盒---获取楼栋单元信息 */
        public static final String LINKAGE_GET_HOUSE_UNIT  = HTTP_HOST + "v1/linkageBox/findHouseUnitList";
        /** 联动盒---获取主立管列表*/
        public static final String LINKAGE_GET_HOUSE_RISER  = HTTP_HOST + "v1/linkageBox/findMainRiserCodeList";
        /** 联动盒---关联房屋 */
        public static final String LINKAGE_ASSOCIATION_HOUSE  = HTTP_HOST + "v1/linkageBox/associatedWithHouseFromLinkageBox";
        /** 获取员工仓库*/
        public static final String GET_STORAGE_BY_COMPANY_ID = HTTP_HOST + "v1/workBench/material/getStorageByCompanyId";
        /** 员工批量核销物料*/
        public static final String EMP_BATCH_CHARGE_OFF_MATERIAL = HTTP_HOST + "v1/workBench/material/empBatchChargeOffMaterial";

        /** 查询主立管及客户信息*/
        public static final String GET_QUERY_RESULT = HTTP_HOST + "v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo";
        /** 查询已关联主立管信息*/
        public static final String GET_QUERY_RESULT_YI_GUAN_LIAN = HTTP_HOST + "v1/masterData/mainRiser/getAllEmpMainRiserInfo";
        /** 根据公司或者区域查询小区列表*/
        public static final String GET_SELECT_ADDRESS_COMMUNITY = HTTP_HOST + "v1/masterData/mainRiser/getCommunityListByCompanyOrStation";
        /** 编辑主立管关联的房屋*/
        public static final String UPDATE_NEW_TUBLE = HTTP_HOST + "v1/masterData/mainRiser/modifyEmpMainRiserInfo";
        /** 个人信息*/
        public static final String  PROFILES_INFO = HTTP_HOST + "v1/profiles/info";
        /** 查询点位消息*/
        public static final String  QUERY_POINT_MESSAGE = HTTP_HOST + "v1/order/pointQueryMessage";
        /** 检测结果提交*/
        public static final String  DEVICE_PRESSURE_SUBMIT = HTTP_HOST + "v1/detection/result/submit";
        /**  保存录音记录*/
        public static final String  SUB_AUDIO_DATA = HTTP_HOST + "/v1/order/saveRecordingRecord";

        /** 获取客户信息*/
        public static final String  GET_CUSTOMER_INFO_BY_CARD_ID = HTTP_HOST + "v1/hall/getCustomerInfo";
        /** 补卡*/
        public static final String  YYT_REPLACE_CARD = HTTP_HOST + "v1/hall/patchCard";
        /** 工单升级后*/
        public static final String  UPGRADE_ORDER_AFTER = HTTP_HOST + "v1/order/upgradeOrderAfter";
        /** 工单升级前*/
        public static final String  UPGRADE_ORDER_BEFORE = HTTP_HOST + "v1/order/upgradeOrderBefore";
        /** 安检补录*/
        public static final String  SECURITY_CHECK_SUPPLEMENT = HTTP_HOST + "v1/order/securityCheckSupplement";
        /** 根据钢印号查询客户信息*/
        public static final String  QUERY_CUSTOM_INFO_BY_REAL_STEEL_GRADE = HTTP_HOST + "/v1/iot/queryCustomInfoByRealSteelGrade";
        /** 特殊任务创建隐患工单 */
        public static final String  SPECIAL_CREATE_HIDDEN_DANGER_ORDER = HTTP_HOST + "v1/special/createHiddenDangerOrder";
        /** 获取对比表信息 */
        public static final String  GET_COMPARE_METER_INFO = HTTP_HOST + "v1/master-data/goldenCardMaterInfo/getCompareMeterInfo";
        /** 改变表信息 */
        public static final String  CHANGE_MATER_INFO = HTTP_HOST + "v1/master-data/goldenCardMaterInfo/changeMaterInfo";
        /** 保存换表信息 */
        public static final String  CHANGE_GOLDCARD_METER= HTTP_HOST + "v1/master-data/goldenCardMaterInfo/changeGoldCardMeter";
        /** 同步外部环境*/
        public static final String EXTERNAL_ENVIRONMENT = HTTP_HOST + "work/orders/action/sync/externalEnvironment";
        /** 员工送单列表*/
        public static final String SELECT_SVC_EMP_GIVE_BILL_LIST = HTTP_HOST + "v1/profiles/selectSvcEmpGiveBillList";
        /**根据城市，地址信息查询主立管*/
        public static final String QUERY_INFORMATION_RISER_VALVE = HTTP_HOST + "v1/masterData/riserValue/queryAiRiserFacilities";

        /**根据房屋查询主立管设施*/
        public static final String AI_RISER_VALVE_BY_HOUSE_ID = HTTP_HOST + "v1/master-data/facilities/findFacilitiesByHouseIdAndCode";

        /**查询主立管设备状态*/
        public static final String AI_RISER_VALVE_STATUS = HTTP_HOST + "v1/device/riserValue/queryDeviceStatus";

        /**发送指令 进行阀门的闭开阀*/
        public static final String ISSUE_RISER_INSTRUCTION = HTTP_HOST + "v1/device/riserValue/issueInstruction";
        /** 暂不服务*/
        public static final String NOT_SERVICE = HTTP_HOST_ZX + "v1/specialtask/notService";

        /** 设置设备测试开关*/
        public static final String DEVICE_TEST_ON_OFF = HTTP_HOST + "v1/device/activeDefenseDevice/setDeviceTestOnOff";

        /**AI阀门删除设备*/
        public static final String AI_SAFE_VALVE_DELETE_DEVICE = HTTP_HOST + "v1/device/safetyValve/deleteDevice";

        /**AI阀门注册*/
        public static final String AI_SAFE_VALVE_REGISTER = HTTP_HOST + "v1/device/safetyValve/register";

        /**AI阀门修改注册信息*/
        public static final String AI_SAFE_VALVE_UPDATE_REGISTER = HTTP_HOST + "v1/device/safetyValve/updateRegister";

        /**AI阀门获取报警原因*/
        public static final String GET_DEFENSE_ALERT_REASON = HTTP_HOST + "v1/device/activeDefenseDevice/getReasonForAlarmDTO";

        /**校验设备编码是否被占用*/
        public static final String CHECK_EQUIPMENT_CODE_USED = HTTP_HOST + "v1/master-data/equipment/checkEquipmentCodeUsed";

        /**根据房屋id获取关联的AI阀门*/
        public static final String AI_SAFE_VALVE_BY_HOUSE_ID = HTTP_HOST + "v1/master-data/equipment/fitting/findAiSafetyValveByHouseId";
        /** 查询AI 阀门的详情*/
        public static final String AI_SAFE_VALVE_DETAIL = HTTP_HOST + "v1/device/safetyValve/detail";
        /** 解析卡数据*/
        public static final String AnalyzeCardData = HTTP_HOST + "v1/sdk/analyzeCardData";
        /** 获取卡密码*/
        public static final String getEnn102CardPassword = HTTP_HOST + "v1/sdk/getEnn102CardPassword";


        /** 阀门下发指令*/
        public static final String ISSUE_INSTRUCTION = HTTP_HOST + "v1/device/safetyValve/issueInstruction";
        /** 查询图片识别状态*/
        public static final String QUERY_RECOG_RESULT = HTTP_HOST + "v1/hiddenDanger/queryRecogResult";
        /** 隐患识别*/
        public static final String RECOGNIZE = HTTP_HOST + "v1/hiddenDanger/recognize";
        /** 物料搜索*/
        public static final String MATERIAL_SEARCH = HTTP_HOST + "v1/workBench/material/search";
        /** 根据员工id查询小区信息*/
        public static final String FIND_COMMUNITY_INFO_BY_EMP_ID = HTTP_HOST_ZX + "specialTaskDetail/findCommunityInfoByEmpId";

        /** 查询未完成的零星业务*/
        public static final String FIND_UN_FINISHED_SPORADIC = HTTP_HOST + "v1/order/sporadicBusiness/findUnfinishedSporadic";

        /**扫码支付燃气工单*/
        public static final String PAY_GAS_ITEM_ORDER_BY_QRCODE = HTTP_HOST + "/v1/order/payGasItemOrderByQrcode";

        /**零星业务修改*/
        public static final String SPORADIC_MODIFY = HTTP_HOST + "v1/order/sporadicBusiness/sporadicModify";

        /** 商品安装*/
        public static final String GOODS_INSTALL = HTTP_HOST + "v1/mall/goodsInstall";

        /**根据地址查询历史工单*/
        public static final String HISTORY_ORDER_BY_ADDRESS = HTTP_HOST + "v1/workBench/orderHistory/queryByAddress";
        /**接入模板*/
        public static final String ACCESS_Historical = HTTP_HOST + "v1/access/selectTemplate";

        /** 根据钢印号查询表*/
        public static final String FIND_REAL_STEEL_GRADE = HTTP_HOST + "v1/master-data/meter/findMeterByRealSteelGrade";

        /**购气记录*/
        public static final String BUY_GAS_HISTORY = HTTP_HOST + "v1/blueCard/purchaseHistorySearch";
        /**路线推荐价值创造标签*/
        public static final String MAP_LABEL = HTTP_HOST + "v1/empinfo/routeRecommendValueCreationLabel";
        /**推荐时间*/
        public static final String RECOMM_TOME = HTTP_HOST + "v1/order/recommTime";

        /**获取当前用户在合同下的计划日期*/
        public static final String PLAN_DAYS = HTTP_HOST_ZX + "v1/specialtask/plandays";

        /**  保存保压检测数据*/
        public static final String SAVE_HOLD_PRESSURE_DETECTION_DATA = HTTP_HOST + "v1/detection/saveHoldPressureDetectionData";

        /**  特殊任务数量*/
        public static final String SPECIAL_TASK_LIST_QUANTITY = HTTP_HOST + "v1/special/taskDetailQuantity";

        /**  预约提交用户计划*/
        public static final String SPECIAL_TASK_PLAN = HTTP_HOST_ZX + "v1/specialtask/plan";
        /**  是否读取线上小票模板*/
        public static final String GET_ON_LINE_SMALL_TICKET_RESSULT = HTTP_HOST + "v1/onLineTemplet/ifReadOnLineTemplet";

        /**  设备类型选择*/
        public static final String EQUIPMENT_SELECTYPE = HTTP_HOST + "v1/master-data/equipment/selectType";

        /**  查询是否有未安装的商品*/
        public static final String SELECTISEXISTSUNINSTALLGOODS = HTTP_HOST + "v1/mall/selectIsExistsUninstallGoods";

        /** 普通表用气记录*/
        public static final String ORDINARYWITHGASHISTORYSEARCH = HTTP_HOST + "v1/checkMeter/ordinaryWithGasHistorySearch";

        /** 当前报警信息*/
        public static final String ALARM_INFO_QUERY = HTTP_HOST + "v1/alarm/info/query";

        /** 获取报警原因*/
        public static final String GET_ALARM_REASON = HTTP_HOST + "v1/device/riserValue/getAlarmReason";

        /** 客户及报警信息*/
        public static final String CUSTOMER_AND_ALARM_INFO_QUERY = HTTP_HOST + "v1/alarm/customerAndAlarmInfo/query";

        /** 报警合同号列表*/
        public static final String GET_ALARM_LIST_WORK_NO = HTTP_HOST + "v1/device/activeDefenseDevice/getAlarmContractNoList";
        /** 计算检查时间*/
        public static final String CALCULATION_CHECKS_TIME = HTTP_HOST + "v1/device/riserValue/calculationChecksTime";
        /** 报警器质保期限*/
        public static final String ALARM_QUALITY_GUARANTEE_PERIOD = HTTP_HOST + "v1/alarm/alarmQualityGuaranteePeriod";
        /** AI阀门检查数据查询*/
        public static final String GET_AI_SAFETYVALVE_CHECKS = HTTP_HOST + "v1/device/safetyValve/getAiSafetyValveChecks";

        /** 根据个人计划状态获取主数据*/
        public static final  String GET_MASTER_BY_PERSONAL_PLAN_STATE = HTTP_HOST_ZX + "v1/specialTask/getMasterByPersonalPlanState";
        /** AI阀门检查信息*/
        public static final  String GET_AI_SAFETY_VALVE_INFO = HTTP_HOST+"v1/device/safetyValve/getAiSafetyValveChecksInfo";
        /** 查询关于信息*/
        public static final  String SELECT_ABOUT_INFO = HTTP_HOST+"v1/aboutInfo/selectAboutInfo";
        /** 查询主设备编号*/
        public static final String GET_MAIN_DEVICE_NO = HTTP_HOST + "v1/device/safetyValve/getMainDeviceNo";
        /** 设备列表*/
        public static final String GET_AI_SAFETY_VALVE_LIST = HTTP_HOST + "v1/device/safetyValve/getAiSafetyValveChecksList";
        /** 根据钢印号查询物料号及生产年月 （换表）*/
        public static final String GET_SAP_DATA_BY_TABLE_STEEL_GRADE = HTTP_HOST + "v1/meter/sap/getMaterialNoAndMakeYearMonthByRealSteelGrade";

        /** 电子支付*/
        public static final String EPAY = HTTP_HOST + "v1/pay/epay";
        /** 查询个人计划状态*/
        public static final String BASICDATA_GET_PERSONAL_PLAN_STATE = HTTP_HOST + "v1/basicdata/getPersonalPlanState";
        /**  检查支付*/
        public static final String CHECK_PAY = HTTP_HOST + "v1/pay/checkPay";

        /**  查询业务标签地址*/
        public static final  String BIG_DATA_BUSINESS_LABLE_URL = HTTP_HOST+"v1/getBigDataBusinessLabelSmallUrl";
        /**  根据公司和钢印号查询表类型*/
        public static final  String QUERY_METER_TYPE_BY_COMANY_AND_STEEL_NUMBER = HTTP_HOST + "v1/master-data/queryMeterTypeByComanyAndSteelNumber";

        /**  获取基础数据*/
        public static final String CATCH_BASIC_DATA = HTTP_HOST + "v1/basicdata/catchBasicData";
        /**  查询进行中的零星业务*/
        public static final String QUERY_SPORADIC_BUSINESS_SWITCH = HTTP_HOST + "v1/order/sporadicBusiness/queryInProgressSaleByHouseId";
        /** 校验长周期预计结束时间*/
        public static final String GET_ORDER_TIME_VALID = HTTP_HOST + "v1/order/checkLongPeriodExpectEndTime";

        /** 检测当前日期范围内是否有计划*/
        public static final String CHECK_SCHEDULE_DATE = HTTP_HOST + "v2/automatedcomposition/checkScheduleDate";
        /** 根据日期查询计划*/
        public static final String CHECK_SCHEDULE_BY_DATE = HTTP_HOST + "v2/automatedcomposition/checkScheduleByDate";
        /** 创建计划*/
        public static final String ADD_SCHEDULE = HTTP_HOST + "v2/autonomy/schedule/add";
        /** 取消计划*/
        public static final String CANCEL_SCHEDULE = HTTP_HOST + "v2/autonomy/schedule/cancel";
        /** 启动图*/
        public static final String GET_STARTIMG = HTTP_HOST + "v1/ultimate/getStartImg";
        /** 生成卡数据*/
        public static final String CreateCardData = HTTP_HOST + "v1/sdk/createCardData";

        /** 获取ChatGPT地址*/
        public static final String GET_CHATGPT_URL = HTTP_HOST + "v1/profiles/getChatgptUrl";
        /**  获取推广员手机验证码*/
        public static final  String GET_PROMOTER_MOBILE_VERIFY_CODE = HTTP_HOST+"v1/empExcitate/getPromoterMobileVerifyCode";
        /**  查询推广员列表*/
        public static final  String QUERY_PROMOTER_LIST = HTTP_HOST+"v1/empExcitate/queryPromoterList";

        /**  查询暂不服务原因*/
        public static final String PHONE_SOLVE_YUANYIN = HTTP_HOST + "v1/basicdata/getSysDictionaryByDictTypeKey";

        /**  权益卡数据*/
        public static final String OFFS_CARD_RIGHTS = HTTP_HOST + "v1/card/offsCardRights";

        /**  集中采暖查询金额*/
        public static final String QUERY_HEATING_FEE = HTTP_HOST + "v1/heatingService/queryHeatingFeeInfo";
        /**  校验服务卡号是否可用*/
        public static final String CHECK_SERVICE_CARD_NO_IS_AVAILABLE = HTTP_HOST + "v1/serviceCard/checkServiceCardNoIsAvailable";
        /**  工单状态*/
        public static final String ORDER_STATES = HTTP_HOST + "v1/order/status";
        /**  日常任务计划建议*/
        public static final String USUAL_TASK_PLAN_HINT = HTTP_HOST_ZX + "v1/specialtask/empSuggestDetailPlan";
        /**  特殊任务进入提醒标识*/
        public static final String GET_SPECIAL_TASK_ENTRY_REMINDER_FLAG = HTTP_HOST + "v1/order/getSpecialTaskEntryReminderFlag";
        /**  日常任务进入提醒信息*/
        public static final String GET_USUAL_TASK_DATA = HTTP_HOST + "v1/order/getDailyEntryReminderInfo";
        /**  特殊任务计划建议*/
        public static final String SPECIAL_TASK_PLAN_HINT = HTTP_HOST_ZX + "v1/specialtask/suggestDetailPlan";
        /**  特殊任务建议详情*/
        public static final String GET_SPECIAL_TASK_DATA = HTTP_HOST_ZX + "v1/specialtask/getSuggestDetails";
        /**  工单服务*/
        public static final String ORDER_SERVICE = HTTP_HOST + "v1/order/orderService";
        /**  货物查询*/
        public static final String GOODS_QUERY = HTTP_HOST + "v1/businessOpportunity/bossbff/goods/query";

        /**  货物详情*/
        public static final String GOODS_DETAILS = HTTP_HOST + "v1/goods/details";

        /**  货物领取*/
        public static final String GOODS_PICKUP = HTTP_HOST + "v1/goods/pickup";

        /**  货物列表*/
        public static final String GOODS = HTTP_HOST + "v1/goods";
        /**  货物详情 领取确认*/
        public static final String GOODS_CONFIRM_RECIEVED = HTTP_HOST + "v1/goods/confirm/recieved";
        /**  选择第三方门店*/
        public static final String STORE_SELECT = HTTP_HOST + "v1/goods/choose/store/third";

        /**
         * Built on HTTP_HOST_ZX rather than HTTP_HOST. It shares the v1/specialtask group with
         * USUAL_TASK_PLAN_HINT and SPECIAL_TASK_PLAN_HINT.
         */
        public static final  String NOTMETCOUNT = HTTP_HOST_ZX + "/v1/specialtask/notmetCountByUserLevelTaskDetailId";

        /**  模块开关*/
        public static final String ALL_TOGGLE = HTTP_HOST + "v1/moduleShow/allToggle";

        /**  根据最近工单查询主数据*/
        public static final  String   LATELY_ORDER = HTTP_HOST + "v1/blueCard/searchMasterInfoBylatelyOrder";

        /**  判断员工服务类别*/
        public static final  String   JUDGE_EMP_OF_SERVICE_CLASS = HTTP_HOST + "v1/order/judgeEmpOfServiceClass";

        /**  判断能如何登录*/
        public static final  String   GET_LOGIN_MODEL = HTTP_HOST + "v1/empinfo/getLoginModel";

        /**  我的计划列表*/
        public static final  String   PLAN_LIST = HTTP_HOST_ZX + "v1/plan/list";

        /**  计划详情*/
        public static final  String   PLAN_info = HTTP_HOST_ZX + "v1/plan/info";

        /** 保存燃气安装*/
        public static final  String  SAVA_INSTALL_FOR_APP= HTTP_HOST + "/v1/order/saveGasInstall";

        /** 完工前检查服务是否完成*/
        public static final  String CHECK_SERVICE_FINISHED = HTTP_HOST +"work/orders/action/checkServiceFinished";
        /** 锁定员工并选择时间*/
        public static final  String LOCK_EMP_AND_CHOICE_TIME = HTTP_HOST + "v1/order/lockEmpAndChoiceTime";

        /**
         * Sits under device/alarmApparatus, not device/safetyValve where AI_SAFE_VALVE_REGISTER
         * and AI_SAFE_VALVE_DETAIL live. The AI_SAFE_VALVE prefix therefore does not tell which
         * server group a constant targets; read the path itself.
         */
        public static final String AI_SAFE_VALVE_ADD_SUB_DEVICE = HTTP_HOST + "v1/device/alarmApparatus/addSubDevice";
        /**
         * Delete counterpart of AI_SAFE_VALVE_ADD_SUB_DEVICE. Both share the alarmApparatus path
         * and differ only in the last segment, addSubDevice versus delSubDevice.
         */
        public static final String AI_SAFE_VALVE_DELETE_SUB_DEVICE = HTTP_HOST + "v1/device/alarmApparatus/delSubDevice";
        /**
         * Audio variant of ALIOSSINFO on the same HTTP_HOST_OSS base. SIGNATURE_AUDIO pairs with
         * it the same way SIGNATURE pairs with ALIOSSINFO.
         */
        public static final String ALIOSSINFO_AUDIO = HTTP_HOST_OSS + "v1/alioss/info-audio";
        /**
         * The companyConfig group. YYT_REPLACE_CARD_REASON_MONEY points to hall/getCompanyConfig
         * instead, so the similar wording does not make the two interchangeable.
         */
        public static final String ALL_CONFIG = HTTP_HOST + "v1/companyConfig/allConfig";
        /**
         * One of the v1/emp entries, along with CREDIT_SCORE, ELE_WORK_CARD, FETCH_DATA_AUTHINFO,
         * WORKER_PROTOCOL and the growth-score pair. Each spells out its own full path, so
         * relocating the emp group means editing every one of them.
         */
        public static final String AUTH_SERVICE = HTTP_HOST + "/v1/emp/authService";
        /**
         * A list path directly under v1. BIG_DATA_BUSINESS_LABLE_URL points to
         * getBigDataBusinessLabelSmallUrl, so keep the two apart when editing.
         */
        public static final String BIG_DATA_BUSINESS_LABLE = HTTP_HOST + "v1/bigDataBusinessLabelList";
        /**
         * The label list without the Business infix. GET_BIG_DATA_LABEL_SMALL_URL and
         * GET_BIG_DATA_INSURANCE_LABEL_LIST are siblings on the same v1 root.
         */
        public static final String BIG_DATA_LABEL = HTTP_HOST + "v1/bigDataLabelList";
        /**
         * Pairs with UN_BIND below. Both sit under v1/empExcitate with the other excitate entries,
         * such as GET_ACCOUNT_DATA and FIND_ORDER_DATA.
         */
        public static final String BIND_EMP = HTTP_HOST + "v1/empExcitate/bindEmp";
        /**
         * Part of the blueCard group, shared with BLUE_CARD_SEARCH_COMMUNITY_INFO,
         * BLUE_CARD_USER_ORDER, PAY_HISTORY, USE_HISTORY and BUY_GAS_HISTORY. None of these is
         * derived from another.
         */
        public static final String BLUE_CARD_HISTORY = HTTP_HOST + "/v1/blueCard/empBlueCardHistory";
        public static final String BLUE_CARD_SEARCH_COMMUNITY_INFO = HTTP_HOST + "/v1/blueCard/searchCommunityInfo";
        public static final String BLUE_CARD_USER_ORDER = HTTP_HOST + "/v1/blueCard/UserOrder";
        /**
         * Points under v1/pay, next to EPAY and CHECK_PAY. CANCEL_PAY1 below uses the same last
         * segment under v1/checkMeter, so the trailing 1 is the only thing in the names that tells
         * them apart.
         */
        public static final String CANCEL_PAY = HTTP_HOST + "v1/pay/cancelPay";
        /**
         * The checkMeter counterpart of CANCEL_PAY. It shares that group with
         * CHECK_METER_CHECK_PAY, EXECGIVEBILL and the ordinary-meter history searches.
         */
        public static final String CANCEL_PAY1 = HTTP_HOST + "v1/checkMeter/cancelPay";
        /**
         * Built on HTTP_HOST_ZX, so it follows that base rather than HTTP_HOST. It belongs to the
         * v1/specialtask group with REFUSE_SERVICE, REFUSE_CHANGE and SKILL_SERVICE.
         */
        public static final String CANCEL_PLAN_TO_DISTRIBUTION = HTTP_HOST_ZX + "v1/specialtask/cancelPlanToDistribution";
        /**
         * Its last segment is taskListTimeTable. GET_CHANGE_APPOINTMENT_TIME and
         * PREPARE_CHANGE_APPOINTMENT_TIME are separate endpoints with their own segments, so the
         * three names do not share one URL.
         */
        public static final String CHANGEAPPOINTMENTTIME = HTTP_HOST + "v1/order/taskListTimeTable";
        /**
         * Sits in v1/order beside ORDERISCALLED, which uses judgeOrderIsCalled. The two differ in
         * their final segment only.
         */
        public static final String CHANGECALLSTATUS = HTTP_HOST + "v1/order/changeCallStatus";
        /**
         * CHANGE_APPOINTMENT_ORDER, CHANGE_DISPATCH_ORDER and CHANGE_ORDER_INIT all live in
         * v1/order. The GET_CHANGE_* trio further down reads from the same group under different
         * segments.
         */
        public static final String CHANGE_APPOINTMENT_ORDER = HTTP_HOST + "v1/order/changeAppointmentOrder";
        public static final String CHANGE_DISPATCH_ORDER = HTTP_HOST + "v1/order/changeDispatchOrder";
        public static final String CHANGE_ORDER_INIT = HTTP_HOST + "v1/order/changeOrderInit";
        /**
         * Password change on v1/empinfo. IAM_CHANGE_PWD uses the segment IAMChangePwd in the same
         * group, so the two constants point to different endpoints.
         */
        public static final String CHANGE_PWD = HTTP_HOST + "v1/empinfo/changePwd";
        /**
         * One of four payment-check paths with different parents: this one under checkMeter,
         * CHECK_PAY under pay, CHECK_PAY_STATUS under order and GAS_PURCHASE_ORDER_STATE under
         * hall.
         */
        public static final String CHECK_METER_CHECK_PAY = HTTP_HOST + "v1/checkMeter/checkPay";
        /**
         * In the same order group as JUDGE_EMP_OF_SERVICE_CLASS, but written as three
         * slash-separated segments instead of one camel-case segment.
         */
        public static final String CHECK_SERVICE_CLASS = HTTP_HOST + "v1/order/check/service/class";
        /**
         * In v1/order next to CONFIRM_RECOG's neighbour ORDER_SUBMIT. Its last segment is
         * confirmOrderOver.
         */
        public static final String CONFIRM_ORDER_OVER = HTTP_HOST + "v1/order/confirmOrderOver";
        /**
         * Part of the hiddenDanger group with RECOGNIZE and QUERY_RECOG_RESULT.
         * QUERY_AI_RECOG_RESULT lives under v1/ai instead, so the similar names reach different
         * groups.
         */
        public static final String CONFIRM_RECOG = HTTP_HOST + "v1/hiddenDanger/confirmRecog";
        public static final String CREDIT_SCORE = HTTP_HOST + "/v1/emp/creditScore";
        /**
         * Despite the DAILY_ prefix, the path has no daily segment; it resolves directly to
         * v1/order/bookAppointmentOrder.
         */
        public static final String DAILY_BOOK_APPOINTMENT_ORDER = HTTP_HOST + "v1/order/bookAppointmentOrder";
        /**
         * Part of the messageCenter group, shared with IS_EXISTS_NEW_MESSAGE, GET_SELECT_COLLECT
         * and SELECT_DETAILS_LIST.
         */
        public static final String DELETE_BEFOR_NDAY = HTTP_HOST + "v1/messageCenter/deleteBeforNday";
        /**
         * Resolves under v1/detection/device/version, a sibling branch of DEVICE_PRESSURE_SUBMIT's
         * detection/result path.
         */
        public static final String DEVICE_UPGRADE = HTTP_HOST + "v1/detection/device/version";
        /**
         * Documents sit under v1/ultimate with DOCUMENT_LIST and DOCUMENT_CLASSIFY_LIST. The
         * VIDEO_* entries near the end follow the same layout, with video in place of document.
         */
        public static final String DOCUMENT_ALL_LIST = HTTP_HOST + "v1/ultimate/document/alllist";
        /**
         * The document count uses the segment updatBaseBrowseCount, while VIDEO_BROWSE_COUNT uses
         * updateBrowseCount. Copying one segment into the other constant would change its target.
         */
        public static final String DOCUMENT_BROWSE_COUNT = HTTP_HOST + "v1/ultimate/updatBaseBrowseCount";
        /**
         * Not under ultimate. This one goes to v1/documentBrowse, a separate group from the other
         * document entries.
         */
        public static final String DOCUMENT_BROWSE_SAVE = HTTP_HOST + "v1/documentBrowse/save";
        /**
         * Classify list under ultimate. VIDEO_CLASSSIFY_LIST uses its own segment, videoClasssify,
         * rather than a shared classify path.
         */
        public static final String DOCUMENT_CLASSIFY_LIST = HTTP_HOST + "v1/ultimate/classify/list";
        public static final String DOCUMENT_LIST = HTTP_HOST + "v1/ultimate/document/list";
        /**
         * One of several v1/basicdata endpoints, with CATCH_BASIC_DATA, REMIN_DOWN_LOAD_BASIC_DATA
         * and QUERY_PREEMPTIVE_BASIC_DATA. Each is a distinct segment, so they are not aliases.
         */
        public static final String DOWN_LOAD_BASIC_DATAS = HTTP_HOST + "v1/basicdata/downLoadBasicData";
        public static final String ELE_WORK_CARD = HTTP_HOST + "/v1/emp/authPop";
        /**
         * Extends the EQUIPMENT_QUERY path with /create, just as METER_CREATE extends METER_QUERY.
         * SYN_MASTER_DATA posts to master-data/create with no equipment segment.
         */
        public static final String EQUIPMENT_CREATE = HTTP_HOST + "v1/master-data/equipment/create";
        public static final String FETCH_DATA_AUTHINFO = HTTP_HOST + "/v1/emp/fetchDataAuthInfo";
        public static final String FIND_BUSINESS_ANNOTATION = HTTP_HOST + "v1/order/sporadicBusiness/findBusinessAnnotation";
        /**
         * An HTTP_HOST_ZX entry with no version segment, like FIND_COMMUNITY_INFO_BY_EMP_ID. Its
         * path begins at specialTaskDetail, directly after the ssc/ base.
         */
        public static final String FIND_COUNT_BY_TASK_STATE = HTTP_HOST_ZX + "specialTaskDetail/findCountByTaskState";
        /**
         * Part of the afterSaleService group, with QUERY_EQUIP_MENT_ID_BY_SN_CODE and
         * GET_MATERIAL_ASSURANCE_INFO. Both those entries look devices up by SN.
         */
        public static final String FIND_DEVICE_COMPANY = HTTP_HOST + "v1/order/afterSaleService/findCompanyInfoBySnAndMaterialNo";
        /**
         * FIND_DIMENSION_DATA and FIND_ORDER_DATA are neighbouring segments under v1/empExcitate.
         */
        public static final String FIND_DIMENSION_DATA = HTTP_HOST + "v1/empExcitate/findDimensionData";
        public static final String FIND_ORDER_DATA = HTTP_HOST + "v1/empExcitate/findOrderData";
        public static final String FIND_STATION_INFO = HTTP_HOST + "/v1/empinfo/findStationInfo";
        /**
         * The hall-group payment check; see CHECK_METER_CHECK_PAY for the other three paths with
         * the same purpose in their names.
         */
        public static final String GAS_PURCHASE_ORDER_STATE = HTTP_HOST + "/v1/hall/checkPayStatus";
        /**
         * A hall write endpoint. WRITEICCARD and WRITEICCARDBACK are separate segments in the same
         * group, and UPLOAD_GAS_PURCHASE_WRITE_CARD_RESULT targets writeCardCallBack.
         */
        public static final String GAS_PURCHASE_WRITE_CARD = HTTP_HOST + "v1/hall/writeCard";
        /**
         * The Gtask family: GETGTASK, ISGTASKSMAX, NOGETGTASK, SEARCH_GTASKSCOUNT and
         * SEARCH_TASKSPOOL. All five sit under v1/order.
         */
        public static final String GETGTASK = HTTP_HOST + "v1/order/getGtask";
        public static final String GET_ACCOUNT_DATA = HTTP_HOST + "v1/empExcitate/getAccountData";
        /**
         * Part of the safetyValve group, with GET_AI_SAFETY_VALVE_LIST, GET_AI_SAFETY_VALVE_INFO
         * and GET_AI_SAFETYVALVE_CHECKS. Each has its own last segment.
         */
        public static final String GET_AI_SAFETY_VALVE_REPORT_DIALOG = HTTP_HOST + "v1/device/safetyValve/getMasterDataAiSafetyValveCheckReport";
        /**
         * Under businessOpportunity, a parent it shares with HOME_RECOMMEND_GET_BIG_DATA_LIST,
         * HIDDEN_IMAGE_AI and, deeper in the tree, GOODS_QUERY.
         */
        public static final String GET_BIG_DATA_DEVICE_HINT = HTTP_HOST + "v1/businessOpportunity/query";
        public static final String GET_BIG_DATA_INSURANCE_LABEL_LIST = HTTP_HOST + "v1/getBigDataInsuranceLabelList";
        /**
         * Compare with BIG_DATA_BUSINESS_LABLE_URL: both paths end in SmallUrl, but one has the
         * Business infix and this one does not.
         */
        public static final String GET_BIG_DATA_LABEL_SMALL_URL = HTTP_HOST + "v1/getBigDataLabelSmallUrl";
        /**
         * Part of the flexibleTeam group with GET_FLEXIBLE_EMP_LIST; the two differ only in their
         * final segment.
         */
        public static final String GET_CAN_RECEIVE_ORDER = HTTP_HOST + "v1/flexibleTeam/getFlexibleOrderInfo";
        /**
         * GET_CHANGE_APPOINTMENT_TIME, GET_CHANGE_CUSTOMER_INFO and GET_CHANGE_DISPATCH_WORKER
         * form a trio in v1/order, next to the CHANGE_* entries above.
         */
        public static final String GET_CHANGE_APPOINTMENT_TIME = HTTP_HOST + "v1/order/getChangeAppointmentTime";
        public static final String GET_CHANGE_CUSTOMER_INFO = HTTP_HOST + "v1/order/getChangeCustomerInfo";
        public static final String GET_CHANGE_DISPATCH_WORKER = HTTP_HOST + "v1/order/getChangeDispatchWorker";
        /**
         * Pairs with PUT_COLLECT_QUERY, which drops the Query suffix: empServiceClassCollectQuery
         * versus empServiceClassCollect. Both sit directly under v1.
         */
        public static final String GET_COLLECT_QUERY = HTTP_HOST + "v1/empServiceClassCollectQuery";
        public static final String GET_CROSS_STATION_USE_MATERIAL_STATE = HTTP_HOST + "v1/basicdata/getCrossStationUseMaterialState";
        /**
         * Four template paths differ: this one uses daily/selectTemplate, EVERYDAY_SELECTTEMPLATE
         * uses dailySecurityReceipt/selectTemplate, SELECTTEMPLATE uses
         * securityreceipt/selecttemplate and SELECT_TEMPLATE uses the sporadicBusiness group.
         */
        public static final String GET_DALIY_SAMALL_TECKET = HTTP_HOST + "v1/daily/selectTemplate";
        /**
         * Its segment is querymarketPromoterNo under v1/empExcitate, alongside QUERY_PROMOTER_LIST
         * and GET_PROMOTER_MOBILE_VERIFY_CODE.
         */
        public static final String GET_DISTRIBUTOR_DATA = HTTP_HOST + "v1/empExcitate/querymarketPromoterNo";
        public static final String GET_EMP_EXCITATEDESC = HTTP_HOST + "v1/empExcitate/getEmpExcitateDesc";
        /**
         * Pairs with START_END_POSITION_SETTING in v1/order. EMPLOYEE_POSITION is also in order,
         * while POSITION_SYNC has its own v1/positions group.
         */
        public static final String GET_EMP_PPOSITION_SETTING = HTTP_HOST + "/v1/order/getEmpPositionSetting";
        public static final String GET_EXCITATE_RULE = HTTP_HOST + "v1/empExcitate/explanationOfExcitateRule";
        public static final String GET_FLEXIBLE_EMP_LIST = HTTP_HOST + "v1/flexibleTeam/getFlexibleEmpList";
        /**
         * The last segment is getLaddersInfo. GET_GAS_PAY_money, on the next line, reads
         * getGasPriceInfo from the same hall group.
         */
        public static final String GET_GAS_COST_DETAILED = HTTP_HOST + "v1/hall/getLaddersInfo";
        public static final String GET_GAS_PAY_money = HTTP_HOST + "v1/hall/getGasPriceInfo";
        /**
         * HASHIDDENDANGERINFO and CREATE_HIDDEN_DANGER_ORDER are its siblings in v1/order.
         * SPECIAL_CREATE_HIDDEN_DANGER_ORDER sits under v1/special instead.
         */
        public static final String GET_HIDDEN_DANGER_INFO = HTTP_HOST + "v1/order/getHiddenDangerInfo";
        public static final String GET_MARKET_AFTER_SALE_ORDER_LIST = HTTP_HOST + "v1/order/afterSaleService/getMarketAfterSaleOrderList";
        public static final String GET_MARKET_RANKING_URL = HTTP_HOST + "v1/empExcitate/getMarketRankingUrl";
        /**
         * In the workBench/orderHistory/master branch, where this entry ends in reLoad and
         * QUERY_MASTER_ONLINE ends in request.
         */
        public static final String GET_MASTER_DATA = HTTP_HOST + "v1/workBench/orderHistory/master/reLoad";
        /**
         * The path begins with masterdata/ and no version prefix, like MASTER_SUPPLEMENT; both are
         * on HTTP_HOST.
         */
        public static final String GET_MASTER_UPDATE_STATUS = HTTP_HOST + "masterdata/todaySpecialTaskMasterSyncCheck";
        /**
         * Part of the meter/sap group with GET_TURNOVER_OF_METER_INFO and
         * GET_SAP_DATA_BY_TABLE_STEEL_GRADE. Its own last segment is getMeterBalanceInfo.
         */
        public static final String GET_METER_LAST_READING = HTTP_HOST + "v1/meter/sap/getMeterBalanceInfo";
        /**
         * The path ends in getSignContractUrl, so rely on the path rather than the constant name
         * when choosing this entry.
         */
        public static final String GET_METER_NO_SIGN = HTTP_HOST + "v1/order/getSignContractUrl";
        public static final String GET_ORDER_SECRET_MOBILE = HTTP_HOST + "v1/order/findOrderSecretMobile";
        public static final String GET_OVERTIME = HTTP_HOST + "v1/order/getOvertime";
        /**
         * On HTTP_HOST_ZX. BASICDATA_GET_PERSONAL_PLAN_STATE reaches a segment of the same name
         * under basicdata on HTTP_HOST, so the two go to different hosts.
         */
        public static final String GET_PERSONAL_PLAN_STATE = HTTP_HOST_ZX + "v1/specialtask/getPersonalPlanState";
        /**
         * The insurance group: GET_POLICY_INFO ends in getList and GET_POLICY_DETAIL_INFO ends in
         * getItcode.
         */
        public static final String GET_POLICY_DETAIL_INFO = HTTP_HOST + "v1/insurance/getItcode";
        public static final String GET_POLICY_INFO = HTTP_HOST + "v1/insurance/getList";
        public static final String GET_QUOTA_DETAIL_BY_HOUSEID = HTTP_HOST + "v1/order/findQuotaDetailByHouseId";
        /**
         * Part of the safetyValve group, next to AI_SAFE_VALVE_REGISTER and
         * AI_SAFE_VALVE_UPDATE_REGISTER, which use the register and updateRegister segments.
         */
        public static final String GET_REGISTER_INFO = HTTP_HOST + "v1/device/safetyValve/getRegisterInfo";
        public static final String GET_SALE_LABEL = HTTP_HOST + "v1/empExcitate/marketOrderTagData";
        public static final String GET_SELECT_COLLECT = HTTP_HOST + "v1/messageCenter/getSelectCollect";
        /**
         * Part of the install/order group, shared with QUERY_ON_LINE_ORDERS, SURVEY_SAVE_YES and
         * UPDARE_APPLY_INFO.
         */
        public static final String GET_SERVICE_APPLYDETAILS = HTTP_HOST + "/v1/install/order/getServiceApplyDetail";
        public static final String GET_TRANSFER_OF_NAME_CUSTOMER_INFO = HTTP_HOST + "v1/order/getTransferOfNameCustomerInfo";
        public static final String GET_TURNOVER_OF_METER_INFO = HTTP_HOST + "v1/meter/sap/getTurnoverOfMeterInfo";
        /**
         * Its path is the prefix of GET_COMPARE_METER_INFO, CHANGE_MATER_INFO and
         * CHANGE_GOLDCARD_METER, each of which appends one segment. Those entries repeat the text
         * instead of referencing this constant, so editing it here does not move them.
         */
        public static final String GOLDEN_CARD_MATER_INFO = HTTP_HOST + "v1/master-data/goldenCardMaterInfo";
        /**
         * Sits under businessOpportunity/hidden, not in the hiddenDanger group used by RECOGNIZE
         * and CONFIRM_RECOG.
         */
        public static final String HIDDEN_IMAGE_AI = HTTP_HOST + "v1/businessOpportunity/hidden/aiRecog";
        /**
         * Part of the workBench/orderHistory family: query here, queryByAddress in
         * HISTORY_ORDER_BY_ADDRESS and detail in ORDER_HISTORY_DETAIL.
         */
        public static final String HISTORY_ORDER = HTTP_HOST + "v1/workBench/orderHistory/query";
        public static final String HOME_RECOMMEND_GET_BIG_DATA_LIST = HTTP_HOST + "v1/businessOpportunity/summarize";
        /**
         * Points directly under v1, like the other big-data label entries, rather than under a
         * shared label group.
         */
        public static final String HOUSELABLE = HTTP_HOST + "v1/bigDataHouseLabel";
        /**
         * One of the few v2 paths, with CHECK_SCHEDULE_DATE and the split-order entries.
         * SYN_IMAGE_INFO stays under v1/order.
         */
        public static final String IMAGE_ADD = HTTP_HOST + "v2/order/image/add";
        /**
         * Points to v1/feedback, separate from the v1/order/feedback group that GET_FEEDBACK_LIST,
         * GET_FEEDBACK_DETAIL and REMIND use.
         */
        public static final String INSERT_FEEDBACK = HTTP_HOST + "v1/feedback/insertFeedback";
        public static final String ISGTASKSMAX = HTTP_HOST + "v1/order/isGtasksMax";
        /**
         * Part of the linkageBox group, next to LINKAGE_ASSOCIATION_HOUSE. This entry ends in
         * findAssociationHouse.
         */
        public static final String LINKAGE_GET_ASSOCIATION_HOUSE = HTTP_HOST + "v1/linkageBox/findAssociationHouse";
        public static final String LOAD_LIVE_CODE = HTTP_HOST + "v1/order/loadLiveCode";
        /**
         * Part of the mall group with GOODS_INSTALL, SELECTISEXISTSUNINSTALLGOODS and
         * WHETHERCANCOMMIT.
         */
        public static final String MALL_ORDER_CANCEL = HTTP_HOST + "v1/mall/mallOrderCancel";
        public static final String MARKET_YESTERDAY_RANKING = HTTP_HOST + "v1/empExcitate/marketYesterdayRanking";
        /**
         * Uses masterdata/action/sync, which parallels SYN_ORDER_INFO's work/orders/action/sync
         * but sits on a different root.
         */
        public static final String MASTER_SUPPLEMENT = HTTP_HOST + "masterdata/action/sync";
        /**
         * A separate segment, searchAll, next to MATERIAL_SEARCH's search in workBench/material.
         * It is not built from MATERIAL_SEARCH.
         */
        public static final String MATERIAL_SEARCH_ALL = HTTP_HOST + "v1/workBench/material/searchAll";
        /**
         * Under v1/meter directly, not under master-data/meter where METER_QUERY and METER_CREATE
         * live.
         */
        public static final String METERNUMBERRECOGNITION = HTTP_HOST + "v1/meter/meterNumberRecognition";
        /**
         * Equals the METER_QUERY path plus /create, written out in full rather than derived from
         * METER_QUERY.
         */
        public static final String METER_CREATE = HTTP_HOST + "v1/master-data/meter/create";
        /**
         * Part of the iot group: meterInstructions here and saveMeterInstructions in
         * SAVE_METER_INSTRUCTION. Each is a separate endpoint.
         */
        public static final String METER_INSTRUCTION = HTTP_HOST + "v1/iot/meterInstructions";
        /**
         * Its path is the prefix of METER_CREATE and FIND_REAL_STEEL_GRADE, as EQUIPMENT_QUERY's
         * is for the equipment entries. It has no trailing slash.
         */
        public static final String METER_QUERY = HTTP_HOST + "v1/master-data/meter";
        /**
         * Part of the profiles group, which also holds UPDATE_EMPLOYEE, PROFILES_INFO and the
         * SELECT_* statistics entries.
         */
        public static final String MODIFY_PHONE = HTTP_HOST + "v1/profiles/modifyPhone";
        /**
         * MONTH_HISTORY and MONTH_HISTORY_DES differ only by the Des suffix on the last segment.
         */
        public static final String MONTH_HISTORY = HTTP_HOST + "/v1/profiles/monthHistory";
        public static final String MONTH_HISTORY_DES = HTTP_HOST + "/v1/profiles/monthHistoryDes";
        /**
         * MY_APPLY, MY_APPLY_CONFIRM and MY_APPLY_DETAIL share workBench/myApply. The TOME_*
         * entries mirror them under workBench/applyToMe.
         */
        public static final String MY_APPLY = HTTP_HOST + "v1/workBench/myApply/query";
        public static final String MY_APPLY_CONFIRM = HTTP_HOST + "v1/workBench/myApply/confirm";
        public static final String MY_APPLY_DETAIL = HTTP_HOST + "v1/workBench/myApply/detail";
        /**
         * In v1/profiles rather than v1/emp, where GET_GROW_SCORE and GET_GROWTH_SCORE_DETAIL
         * live.
         */
        public static final String MY_GROW_UP = HTTP_HOST + "v1/profiles/myGrowUp";
        /**
         * On HTTP_HOST_ZX in the v1/plan group with PLAN_LIST and PLAN_info. SPECIAL_TASK_CANCEL
         * cancels under v1/batch/plan instead.
         */
        public static final String MY_PLAN_CANCLE = HTTP_HOST_ZX + "v1/plan/cancel";
        /**
         * NEW_ORDER_DOWNLOAD ends in newOrderList and NEW_ORDER_QUANTITY ends in newOrderQuantity;
         * both are in v1/order.
         */
        public static final String NEW_ORDER_DOWNLOAD = HTTP_HOST + "v1/order/newOrderList";
        public static final String NEW_ORDER_QUANTITY = HTTP_HOST + "v1/order/newOrderQuantity";
        /**
         * The third Gtask entry. Its last segment is doNotGetGtask, which differs from GETGTASK's
         * getGtask.
         */
        public static final String NOGETGTASK = HTTP_HOST + "/v1/order/doNotGetGtask";
        public static final String ORDERISCALLED = HTTP_HOST + "v1/order/judgeOrderIsCalled";
        /**
         * Detail member of the orderHistory family described at HISTORY_ORDER.
         */
        public static final String ORDER_HISTORY_DETAIL = HTTP_HOST + "v1/workBench/orderHistory/detail";
        /**
         * ORDER_MATERIAL_CHECK, ORDER_MATERIAL_OPERAT_CHECK and ORDER_MATERIAL_RELEASE are three
         * separate v1/order segments: materialCheck, orderMaterialOperateCheck and
         * materialRelease.
         */
        public static final String ORDER_MATERIAL_CHECK = HTTP_HOST + "v1/order/materialCheck";
        public static final String ORDER_MATERIAL_OPERAT_CHECK = HTTP_HOST + "v1/order/orderMaterialOperateCheck";
        public static final String ORDER_MATERIAL_RELEASE = HTTP_HOST + "v1/order/materialRelease";
        /**
         * Submits under v1/order. The pre-submit cache and CHECK_SERVICE_FINISHED use the
         * work/orders/action root instead.
         */
        public static final String ORDER_SUBMIT = HTTP_HOST + "v1/order/submit";
        /**
         * Part of the checkMeter group with PURCHASEHISTORYSEARCH and
         * ORDINARYWITHGASHISTORYSEARCH.
         */
        public static final String ORDINARYPAYMENTHISTORYSEARCH = HTTP_HOST + "v1/checkMeter/ordinaryPaymentHistorySearch";
        public static final String PAYORDER_INFO = HTTP_HOST + "v1/order/payorderInfo";
        /**
         * A blueCard history entry; USE_HISTORY and BUY_GAS_HISTORY are its siblings with
         * different last segments.
         */
        public static final String PAY_HISTORY = HTTP_HOST + "v1/blueCard/payHistorySearch";
        /**
         * The phone-solve pair is split across roots: this switch is under v1/order, while
         * PHONE_SOLVE_SUBMIT extends the work/orders/action/sync path.
         */
        public static final String PHONE_SOLVE_OPEN = HTTP_HOST + "v1/order/getPhoneSolveSwitch";
        /**
         * Extends the SYN_ORDER_INFO path with /phone/solve, as EXTERNAL_ENVIRONMENT extends it
         * with /externalEnvironment. It is still written out in full.
         */
        public static final String PHONE_SOLVE_SUBMIT = HTTP_HOST + "work/orders/action/sync/phone/solve";
        /**
         * Third of the appointment-time endpoints; see CHANGEAPPOINTMENTTIME.
         */
        public static final String PREPARE_CHANGE_APPOINTMENT_TIME = HTTP_HOST + "v1/order/prepareChangeAppointmentTime";
        /**
         * Shares the final segment purchaseHistorySearch with BUY_GAS_HISTORY, but sits under
         * checkMeter rather than blueCard.
         */
        public static final String PURCHASEHISTORYSEARCH = HTTP_HOST + "v1/checkMeter/purchaseHistorySearch";
        /**
         * The counterpart of GET_COLLECT_QUERY without the Query suffix.
         */
        public static final String PUT_COLLECT_QUERY = HTTP_HOST + "v1/empServiceClassCollect";
        /**
         * Workbench material group, next to GET_STORAGE_BY_COMPANY_ID and
         * EMP_BATCH_CHARGE_OFF_MATERIAL.
         */
        public static final String Pull_inventory = HTTP_HOST + "v1/workBench/material/locationStoragePull";
        /**
         * Lives under v1/ai with IMAGE_RECOGNIZE, not in the hiddenDanger group that
         * QUERY_RECOG_RESULT uses.
         */
        public static final String QUERY_AI_RECOG_RESULT = HTTP_HOST + "v1/ai/queryAiRecogResult";
        /**
         * Pairs with CANCEL_CONNECTION_ORDER; both are connection-order segments in v1/order.
         */
        public static final String QUERY_CONNECTION_ORDER_LIST = HTTP_HOST + "/v1/order/queryConnectionOrderList";
        public static final String QUERY_EQUIPMENT_CHECKS_BY_HOUSE_ID_AND_WORK_ORDER_NO = HTTP_HOST + "v1/detection/historyOrder/queryEquipmentChecksByHouseIdAndWorkOrderNo";
        /**
         * QUERY_GAS_SERVICE_CLASS_LIST and QUERY_GAS_SERVICE_ITEM_LIST differ only in Class versus
         * Item within v1/order.
         */
        public static final String QUERY_GAS_SERVICE_CLASS_LIST = HTTP_HOST + "/v1/order/queryGasServiceClassList";
        public static final String QUERY_GAS_SERVICE_ITEM_LIST = HTTP_HOST + "/v1/order/queryGasServiceItemList";
        /**
         * The request member of the orderHistory/master branch; see GET_MASTER_DATA.
         */
        public static final String QUERY_MASTER_ONLINE = HTTP_HOST + "/v1/workBench/orderHistory/master/request";
        /**
         * Ends in the same segment as QUERY_SPORADIC_BUSINESS_SWITCH,
         * queryInProgressSaleByHouseId, but under allToScattered rather than sporadicBusiness.
         */
        public static final String QUERY_MASTER_SALE_ORDER = HTTP_HOST + "v1/order/allToScattered/queryInProgressSaleByHouseId";
        /**
         * Part of the hall group, next to the write-card entries WRITEICCARD and
         * GAS_PURCHASE_WRITE_CARD.
         */
        public static final String QUERY_NO_WRITE_CARD = HTTP_HOST + "v1/hall/queryNoWriteCard";
        public static final String QUERY_ON_LINE_ORDERS = HTTP_HOST + "/v1/install/order/queryOnlineOrderList";
        /**
         * Pairs with SUBMIT_ORDER_REMIND_OPERATION in v1/order.
         */
        public static final String QUERY_ORDER_REMIND_NUM = HTTP_HOST + "v1/order/queryOrderRemindNum";
        public static final String QUERY_PREEMPTIVE_BASIC_DATA = HTTP_HOST + "v1/basicdata/queryPreemptiveBasicData";
        /**
         * QUERY_PRE_SALE_ORDER and QUERY_RECLAIM_COMPANY_LIST both sit under workBench/material.
         */
        public static final String QUERY_PRE_SALE_ORDER = HTTP_HOST + "v1/workBench/material/queryPreSaleOrder";
        public static final String QUERY_RECLAIM_COMPANY_LIST = HTTP_HOST + "v1/workBench/material/queryReclaimCompanyList";
        /**
         * QUERY_SALE_ORDER_DETAIL_INFO and QUERY_SALE_ORDER_INFO differ only by Detail within the
         * sporadicBusiness group.
         */
        public static final String QUERY_SALE_ORDER_DETAIL_INFO = HTTP_HOST + "v1/order/sporadicBusiness/querySaleOrderDetailInfo";
        public static final String QUERY_SALE_ORDER_INFO = HTTP_HOST + "v1/order/sporadicBusiness/querySaleOrderInfo";
        /**
         * An empExcitate summary, next to QUERY_PROMOTER_LIST in the same group.
         */
        public static final String QUERY_SUMMARY_AMOUNT_LIST = HTTP_HOST + "v1/empExcitate/querySummaryAmountList";
        /**
         * The reclaim family: confirmReclaim here, reclaimQuery in RECYCLE_LIST and reclaimDetail
         * in RECYCLING_DETAILS. The path segments say reclaim even though the names say recycle.
         */
        public static final String RECYCLE_Judgment = HTTP_HOST + "v1/workBench/material/confirmReclaim";
        public static final String RECYCLE_LIST = HTTP_HOST + "v1/workBench/material/reclaimQuery";
        public static final String RECYCLING_DETAILS = HTTP_HOST + "v1/workBench/material/reclaimDetail";
        /**
         * REFUSE_CHANGE and REFUSE_SERVICE are both on HTTP_HOST_ZX under v1/specialtask.
         */
        public static final String REFUSE_CHANGE = HTTP_HOST_ZX + "v1/specialtask/refuseChangeService";
        public static final String REFUSE_SERVICE = HTTP_HOST_ZX + "v1/specialtask/refuseService";
        /**
         * Directly under v1/meter, like METERNUMBERRECOGNITION.
         */
        public static final String RELATE_ORDER_METER = HTTP_HOST + "v1/meter/relateOrderMeter";
        /**
         * Pairs with LOCK_EMP_AND_CHOICE_TIME in v1/order.
         */
        public static final String RELEASE_EMP = HTTP_HOST + "v1/order/releaseEmp";
        /**
         * Extends the order/feedback group with timeout/remind, a deeper path than
         * GET_FEEDBACK_LIST.
         */
        public static final String REMIND = HTTP_HOST + "v1/order/feedback/timeout/remind";
        /**
         * Part of the basicdata group; see DOWN_LOAD_BASIC_DATAS.
         */
        public static final String REMIN_DOWN_LOAD_BASIC_DATA = HTTP_HOST + "v1/basicdata/remindDownloadBasicData";
        /**
         * Password reset on v1/empinfo. IAM_RESET_PSW uses the IAMResetPwd segment in the same
         * group.
         */
        public static final String RESET_PWD = HTTP_HOST + "v1/empinfo/resetPwd";
        /**
         * Counterparts in the Gtask family: selectGtasksCount here and selectGtasksPool in
         * SEARCH_TASKSPOOL.
         */
        public static final String SEARCH_GTASKSCOUNT = HTTP_HOST + "v1/order/selectGtasksCount";
        public static final String SEARCH_TASKSPOOL = HTTP_HOST + "v1/order/selectGtasksPool";
        /**
         * Part of the gasConnectItem group with SELECT_GAS_ITEM_ORDER_DETAIL.
         */
        public static final String SELECTGASITEMORDERSTATUS = HTTP_HOST + "v1/gasConnectItem/selectGasItemOrderStatus";
        /**
         * Lower-case selecttemplate under securityreceipt; see GET_DALIY_SAMALL_TECKET for the
         * other template paths.
         */
        public static final String SELECTTEMPLATE = HTTP_HOST + "v1/securityreceipt/selecttemplate";
        /**
         * One of the profiles select* entries: SELECT_DATE, SELECT_DAY_SITUATION,
         * SELECT_MONTH_SITUATION and SELECT_YEAR_SITUATION.
         */
        public static final String SELECT_DATE = HTTP_HOST + "v1/profiles/selectDate";
        public static final String SELECT_DAY_SITUATION = HTTP_HOST + "v1/profiles/selectDaySituation";
        public static final String SELECT_DETAILS_LIST = HTTP_HOST + "v1/messageCenter/selectDetailsList";
        public static final String SELECT_GAS_ITEM_ORDER_DETAIL = HTTP_HOST + "v1/gasConnectItem/selectGasItemOrderDetail";
        /**
         * SELECT_GIVE_BILL_DES_DUES and SELECT_GIVE_BILL_DES_PAYED differ only in Dues versus
         * Payed. SELECT_SVC_EMP_GIVE_BILL_LIST is in the same profiles group.
         */
        public static final String SELECT_GIVE_BILL_DES_DUES = HTTP_HOST + "v1/profiles/selectGiveBillDesDues";
        public static final String SELECT_GIVE_BILL_DES_PAYED = HTTP_HOST + "v1/profiles/selectGiveBillDesPayed";
        public static final String SELECT_MISS_Skill = HTTP_HOST + "v1/profiles/selectMisssKill";
        public static final String SELECT_MONTH_SITUATION = HTTP_HOST + "v1/profiles/selectMonthSituation";
        public static final String SELECT_SERVICE_CLASS = HTTP_HOST + "v1/profiles/selectServiceClass";
        /**
         * Under v1/order rather than v1/profiles like the surrounding SELECT_* entries.
         */
        public static final String SELECT_STATIONS = HTTP_HOST + "v1/order/selectStations";
        public static final String SELECT_VERSION = HTTP_HOST + "v1/profiles/selectVersion";
        public static final String SELECT_YEAR_SITUATION = HTTP_HOST + "v1/profiles/selectYearSituation";
        /**
         * One of three sendMsg segments, each under a different parent: order here, hall in
         * GAS_SEND_MESSAGE and featIng in FEATING_SEND_MSG.
         */
        public static final String SEND_MSG = HTTP_HOST + "/v1/order/sendMsg";
        public static final String SERVICE_ITEM_SAMPLE = HTTP_HOST + "v1/serviceItemSample/query";
        /**
         * In v1/basicdata, although SERVICE_ITEM_SAMPLE on the line above uses its own
         * serviceItemSample group.
         */
        public static final String SERVICE_ITEM_SCENE_BASICS_DATA = HTTP_HOST + "v1/basicdata/getStandardOperateFlowData";
        /**
         * The audio signature on HTTP_HOST_OSS. It extends SIGNATURE's segment with "-audio".
         */
        public static final String SIGNATURE_AUDIO = HTTP_HOST_OSS + "v1/alioss/auth/signature-audio";
        /**
         * From here to SPECIAL_TASK_PLAN_PART, the entries are on HTTP_HOST_ZX, except
         * SPECIAL_TASK_LIST_DOWNLOAD.
         */
        public static final String SKILL_SERVICE = HTTP_HOST_ZX + "v1/specialtask/skillService";
        /**
         * Cancels under v1/batch/plan rather than v1/specialtask or v1/plan.
         */
        public static final String SPECIAL_TASK_CANCEL = HTTP_HOST_ZX + "v1/batch/plan/cancel";
        public static final String SPECIAL_TASK_DETAIL = HTTP_HOST_ZX + "v1/specialtask/detail";
        public static final String SPECIAL_TASK_LIST = HTTP_HOST_ZX + "v1/specialtask/list";
        /**
         * On HTTP_HOST under v1/special, unlike SPECIAL_TASK_LIST on HTTP_HOST_ZX. Changing
         * HTTP_HOST_ZX leaves this entry where it is.
         */
        public static final String SPECIAL_TASK_LIST_DOWNLOAD = HTTP_HOST + "v1/special/catchSpecialPlans";
        /**
         * SPECIAL_TASK_PLAN_ALL and SPECIAL_TASK_PLAN_PART extend SPECIAL_TASK_PLAN's path with
         * /all and /part. They repeat the text rather than reference it.
         */
        public static final String SPECIAL_TASK_PLAN_ALL = HTTP_HOST_ZX + "v1/specialtask/plan/all";
        public static final String SPECIAL_TASK_PLAN_PART = HTTP_HOST_ZX + "v1/specialtask/plan/part";
        /**
         * Part of the sporadicBusiness group with CREATE_SPORADIC, SPORADIC_MODIFY and
         * WORK_ORDER_BINDING_SALE.
         */
        public static final String SPORADIC_ACCEPTANCE = HTTP_HOST + "v1/order/sporadicBusiness/sporadicAcceptance";
        /**
         * The setter paired with GET_EMP_PPOSITION_SETTING in v1/order.
         */
        public static final String START_END_POSITION_SETTING = HTTP_HOST + "/v1/order/startEndPositionSetting";
        public static final String SUBMIT_ORDER_REMIND_OPERATION = HTTP_HOST + "v1/order/submitOrderRemindOperation";
        /**
         * Part of the install/order group; see GET_SERVICE_APPLYDETAILS.
         */
        public static final String SURVEY_SAVE_YES = HTTP_HOST + "/v1/install/order/save";
        public static final String SYN_IMAGE_INFO = HTTP_HOST + "v1/order/synImageInfo";
        /**
         * THE_DOOR_WARNING ends in orderPositionWarn and TIME_WARNIING ends in
         * orderOperateTimeWarn; both are in v1/order.
         */
        public static final String THE_DOOR_WARNING = HTTP_HOST + "v1/order/orderPositionWarn";
        public static final String TIME_TABLE_PERIOD = HTTP_HOST + "v1/order/timeTablePeriod";
        public static final String TIME_WARNIING = HTTP_HOST + "v1/order/orderOperateTimeWarn";
        /**
         * Part of the homepage group with HOMEPAGE_REMIND_QUERY.
         */
        public static final String TODAY_SERVE_STATISTIC = HTTP_HOST + "v1/homepage/todayServeStatistic";
        /**
         * TOMEAPPLY and the TOME_APPLY_* entries share workBench/applyToMe and end in query,
         * agree, detail and refuse.
         */
        public static final String TOMEAPPLY = HTTP_HOST + "v1/workBench/applyToMe/query";
        public static final String TOME_APPLY_AGREE = HTTP_HOST + "v1/workBench/applyToMe/agree";
        public static final String TOME_APPLY_DETAIL = HTTP_HOST + "v1/workBench/applyToMe/detail";
        public static final String TOME_APPLY_REFUSE = HTTP_HOST + "v1/workBench/applyToMe/refuse";
        /**
         * The unbind counterpart of BIND_EMP under v1/empExcitate.
         */
        public static final String UN_BIND = HTTP_HOST + "v1/empExcitate/unbind";
        public static final String UPDARE_APPLY_INFO = HTTP_HOST + "/v1/install/order/updateApplyInfo";
        public static final String UPDATE_EMPLOYEE = HTTP_HOST + "v1/profiles/updateEmployee";
        /**
         * Part of v1/empinfo, next to SET_HAND_PWD, which uses the setHandPwd segment.
         */
        public static final String UPDATE_HAND_PWD_ENABLE_FLAG = HTTP_HOST + "v1/empinfo/updateHandPwdEnableFlag";
        public static final String UPDATE_ORDER_INNER_REMARK = HTTP_HOST + "v1/order/updateOrderInnerRemark";
        /**
         * Shares v1/apps/action/upload with UPLOAD_DBFILE; the last segment is image rather than
         * dbfile.
         */
        public static final String UPLOAD_IMAGE = HTTP_HOST + "v1/apps/action/upload/image";
        /**
         * A blueCard history entry ending in gasHistoryListSearch; see PAY_HISTORY.
         */
        public static final String USE_HISTORY = HTTP_HOST + "v1/blueCard/gasHistoryListSearch";
        public static final String VARIFY_OLD_PWD = HTTP_HOST + "v1/empinfo/verifyOldPwd";
        /**
         * On the work/orders/action root with CHECK_SERVICE_FINISHED, not in v1/order.
         */
        public static final String VERIFY_CHANGE_PRICE = HTTP_HOST + "work/orders/action/verifyChangePrice";
        /**
         * Pairs with GET_CHECK_CODE in v1/empinfo: getCheckCode there and verifyCheckCode here.
         */
        public static final String VERIFY_CHECK_CODE = HTTP_HOST + "v1/empinfo/verifyCheckCode";
        public static final String VERIFY_INSTALLATION_EXCITATE = HTTP_HOST + "v1/empExcitate/verifyInstallationExcitate";
        /**
         * The VIDEO_* entries sit under v1/ultimate, mirroring the DOCUMENT_* layout.
         * VIDEO_WATCH_RECORD is the exception, under v1/logs.
         */
        public static final String VIDEO_ALL_LIST = HTTP_HOST + "v1/ultimate/video/alllist";
        public static final String VIDEO_BROWSE_COUNT = HTTP_HOST + "v1/ultimate/updateBrowseCount";
        public static final String VIDEO_CLASSSIFY_LIST = HTTP_HOST + "v1/ultimate/videoClasssify/list";
        public static final String VIDEO_DETAIL = HTTP_HOST + "v1/ultimate/video/detail";
        public static final String VIDEO_LIST = HTTP_HOST + "v1/ultimate/video/list";
        /**
         * Points to v1/logs rather than v1/ultimate, where the other video entries are.
         */
        public static final String VIDEO_WATCH_RECORD = HTTP_HOST + "v1/logs/watchRecord";
        public static final String WHETHERCANCOMMIT = HTTP_HOST + "v1/mall/whetherCanCommit";
        public static final String WORKER_PROTOCOL = HTTP_HOST + "/v1/emp/workerProtocol";
        /**
         * Part of the sporadicBusiness group; see SPORADIC_ACCEPTANCE.
         */
        public static final String WORK_ORDER_BINDING_SALE = HTTP_HOST + "v1/order/sporadicBusiness/workOrderBindingSale";
        public static final String WORK_ORDER_LIST_TO_MAP = HTTP_HOST + "/v1/order/workOrderListToMap";
        /**
         * WRITEICCARD and WRITEICCARDBACK differ only by the CallBack suffix on the hall segment.
         */
        public static final String WRITEICCARD = HTTP_HOST + "v1/hall/writeIcCard";
        public static final String WRITEICCARDBACK = HTTP_HOST + "v1/hall/writeIcCardCallBack";
        /**
         * The YYT_REPLACE_CARD_* entries share the hall group with YYT_REPLACE_CARD, whose path is
         * hall/patchCard, but none of them extends that path.
         */
        public static final String YYT_REPLACE_CARD_REASON_MONEY = HTTP_HOST + "v1/hall/getCompanyConfig";
        public static final String YYT_REPLACE_CARD_REASON_PAY = HTTP_HOST + "v1/hall/createPayOrder";
        public static final String YYT_REPLACE_CARD_REASON_PAY_STATE = HTTP_HOST + "v1/hall/queryPayStatus";
        /**
         * The last YYT_REPLACE_CARD_* entry, ending in updateOrderFinish. Like the three above it,
         * it is written out in full on HTTP_HOST.
         */
        public static final String YYT_REPLACE_CARD_WIRTE_STATE = HTTP_HOST + "v1/hall/updateOrderFinish";
    }
}
