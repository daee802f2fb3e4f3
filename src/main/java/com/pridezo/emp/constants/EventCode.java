/*
 * Defines integer codes that name app events such as payment results, order list refreshes,
 * Bluetooth and IC card connection results, meter reading filter changes and image edits. Every
 * field is public static final with a literal value, so each is a compile-time constant copied
 * into the classes that read it, and a changed value takes effect there only after they are
 * recompiled. Within this class no two codes share a value, so a receiver can switch on the code
 * directly, and a new code needs a number not already used here.
 */
package com.pridezo.emp.constants;

public class EventCode {

    //关闭支付
    public final static int CLOSO_PAY_EVENT_CODE = 0;
    /**
     * Low codes run from 0 to 34, plus 71, 147 and 230; 3 and 6 are not used in this class.
     */
    public final static int FINISH_MODIFY_PHONE_NUM = 1;
    public final static int SWICH_HOME_ORDER_LIST = 2;
    public final static int PAYMENT_SUCCESS = 5;
    //我的计划切换成功
    public final static int MY_PLAN_SUCCESS = 19;
    //转单之后刷新首页我的计划
    public final static int CANCLE_HOME_ORDER_BYID = 4;
    public final static int REFRESH_SERVICE_ITEM = 17;
    //我的收益 月份切换成功
    public final static int REFRESH_MY_INCOME = 18;
    public final static int CANCLE_HOME_SPECIAL_ORDER_BYID = 29;
    //结束带登陆界面
    public final static int BASE_DATA_COMPLETE = 16;
    //转单之后刷新特殊任务
    public final static int REFRESH_HOME_SPECIAL_ORDER_LIST = 21;
    /*隐患整改图片*/
    public final static int HIDDEN_TROUBLE_IMG = 9;
    /*结单页面返回事件*/
    public final static int FINISH_ORDER_DETAILS_ON_THE_FRONT = 10;
    /*订单整改 刷新*/
    public final static int RECTIFY_HIDDEN_TROUBLE = 8;
    /*改普 隐患整改订单处理成功删除图片*/
    public final static int HIDDEN_UPGRADE_SUCCESS = 25;
    /*特殊任务成功*/
    public final static int SPECIL_TASK_SUCCESS = 20;
    /*特殊任务列表切换*/
    public final static int CHANGEWORKE = 23;
    public final static int DOWNWORKEV = 24;
    /*非我的工单切换非法*/
    public final static int MY_SCHEDULING_NOT_SWITCH = 22;
    /**
     * 1053 belongs with the block from 1024 upward, between 1052 and 1054, although it is declared
     * here among the low codes; declaration order carries no meaning.
     */
    public final static int PHONE_SOVLE_ORDER = 1053;
    /*入库成功*/
    public final static int DOWN_SUCCESS = 7;

    /**
     * The larger codes span 1024 to 1081; 1077 to 1079 are unused here, between
     * REMIND_HIDDEN_CHECK at 1076 and DSILY_SINGLE at 1080.
     */
    public final static int METER_TASK_DELETE_ONEIMAGE = 1032; // 表计更换图片删除
    public final static int SPECIALTASK = 1031; // 填写规划去设置日期
    public final static int GOTOTASK = 1030; // 暂时不做
    public final static int LANYADAYIN = 1029; // 作废
    public final static int REFUEMETERFRAG = 1028; // 表计更换 填写表信息失败
    public final static int READINGCLOSE = 1026; // 蓝牙读表 筛选页面关闭
    public final static int READINGCLOSE1 = 1027; // 普通表 筛选页面关闭
    public final static int READINGFILTER = 1024; // 蓝牙读表 筛选页面
    public final static int READINGFILTER1 = 1025; // 普通表 筛选页面
    public final static int BACK_WORKBECH = 1039; //返回工作台
    public final static int METERCOUNTSCREEN = 1034; //表计更换 点数页面
    public final static int IC_CARD_CONNECT_SUCCESS = 1036; //ic卡连接成功
    public final static int IC_CARD_CONNECT_FAILE = 1037; //ic卡连接失败
    public final static int BLUE_CARD_SEARCH_OK = 1038; //蓝牙搜索到设备并且点击
    public final static int METER_READING_SCREEN_OPEN = 1041; //蓝牙读表 日常等 筛选已打开
    public final static int METER_READING_SCREEN_CLOSE = 1042; //蓝牙读表 日常等 筛选已关闭
    /*通知订单隐患排查流程变更*/
    public final static int REMIND_ORDER = 11;
    /*刷新订单界面*/
    public final static int REFRESH_METER_INFO = 12;
    /*提示非本人订单返回*/
    public final static int ORDER_NOT_BELONG_TO_ONESELF = 13;
    /*蓝牙读表 日常等 显示消息红点*/
    public final static int MIND_NEW_MESSAGE_VISIBLE = 14;
    /*蓝牙读表 日常等 隐藏消息红点*/
    public final static int MIND_NEW_MESSAGE_INVISIBLE = 15;
    /*预约单 离开页面 数据更新*/
    public final static int RESERVATION_OR_CHANGE_ORDER = 147;
    /*预约成功 弹窗操作*/
    public final static int RESERVATION_OR_ALARM = 230;
    /*droid写卡失败，重新写卡*/
    public final static int DOWN_FAIL = 71;
    /*删除典型隐患图片*/
    public final static int ADD_SECURITY_IMAGE_REFRESH = 1045;
    /*日常非法切换 */
    public final static int DSILY_SINGLE = 1080;
    /**
     * 1081 is the highest code in the class, so the next value free above the whole range is 1082.
     */
    public final static int SPECIAL_ORDER = 1081;
    //隐患整改页面 表数据 停用计算 联动
    public final static int MASTER_MESSGE_CHANGE = 1050;
    /**
     * Shares its name but not its type with IntentKey.PRESSURE_MONITORING_MASTER_DATA, which is a
     * String; a reference must name the class to pick the right one.
     */
    public final static int PRESSURE_MONITORING_MASTER_DATA = 1052;
    public final static int UPDATE_DAILY = 1051;
    public final static int BLUETOOTH_SUCCESS = 1033; // 蓝牙连接成功
    public final static int BLUETOOTH_FAIL = 1044; // 蓝牙连接失败
    public final static int MY_SINCERITY_UPDATE = 1040; // 客户诚意度解析发送更新
    public final static int MY_SINCERITY = 1035; // 客户诚意度
    public final static int SECURITY_CHANGE_NUM = 1043; // 楼道大门门栓开启关闭监听
    public final static int REMIND_HIDDEN_CHECK = 1076; //隐患整改 贴新图片刷新
    public final static int EQUIPMENT_WARN = 1048; //设备监测主数据 压力监测 计算
    public final static int READING_METER_ORDER_FINISH = 1049; //抄表订单完成
    public final static int UPDATA_ORDER_INFO = 1047; //抄表界面更新订单信息
    public final static int UPDATA_MAIN_DATA_VIEW = 1046; //隐患整改 更新页面主表部分信息
    public final static int SPORADIC_CANCLE_RELAVANCE_MASTER = 1075; // 设备管理 偶发 取消关联主表
    public final static int ORDERREADINGMETER = 33; //取消客户改变的关闭的定时任务

    /*****************************
     * 压力监测
     *********************************/
    public final static int APPLY_FOR_RECORD_SELECT_SERVICE_STATION = 28;// 送外压力监测 申请记录选择网点
    /**
     * Declared under the pressure monitoring heading; its value 27 sits between TRADE_NO at 26 and
     * APPLY_FOR_RECORD_SELECT_SERVICE_STATION at 28.
     */
    public final static int TASK_POOL_SUCCESS = 27;

    /*****************************
     * 支付页面
     *********************************/
    public final static int PAYMENT_ORDER_CLOSE_EVENT_CODE = 32; //关闭订单
    public final static int WEIXIN_PAY_SUCCESS_EVENT_CODE = 31; //微信支付成功回调
    /**
     * Values 30, 31 and 32 make up the payment page block, and 34 for the pricing callback follows
     * it.
     */
    public final static int ONLINE_PAYMENT_REFRESH_HOME = 30;
    /*****************线上缴费
     * 计价界面 成功回调
     **********************************/
    public final static int TO_BE_PAID_WORK_ORDER_SUCCESS = 34;

    //消息中心事件处理
    public final static int TRADE_NO = 26;
    //更新特殊
    public final static int UPDATA_SPECIAL = 1058;
    //更新抄表界面
    public final static int UPDATA_METER_READING = 1057;

    //成功_多户之后列表 滑动删除项刷新
    public static final int MANY_COMPANY_PAY = 1068;
    //多人资料收款审核流程
    public static final int MESSAGE_FEEDBACK = 1069;
    //维修编辑材料价格页面
    public static final int UPDATA_ORDER_METER = 1070;
    //派单编辑详情门标签
    public static final int UPDATA_ORDER_METER_DOOR = 1071;
    //派单编辑详情门
    public static final int UPDATA_ORDER_METER_DETAIL_DOOR = 1072;
    //客户手册中开表列表标签
    public static final int UPDATA_ORDER_METER_DETAIL_OPEN_CUSTOMER = 1073;
    //客户手册中开表列表
    public static final int UPDATA_ORDER_METER_DETAIL_OPEN_METER_LIST = 1074;
    //图片 重新拍照
    public static final int IMAGE_CODE_DELETE = 1066;
    /**
     * Paired with IMAGE_CODE_DELETE one value below; the comment above covers both.
     */
    public static final int IMAGE_CODE_RE_CAMERA = 1067;
    //切换出入库筛选之后刷新列表
    public static final int REFRESH_DAY = 1063;
    /**
     * Day, month and year refresh codes take the consecutive values 1063, 1064 and 1065.
     */
    public static final int REFRESH_MONTH = 1064;
    public static final int REFRESH_YEAR = 1065;
    public static final int REFRESH_TUBLE_MAGESS = 1056;
    public static final int FINSCH_NEW_TUBLE = 1055;
    public static final int FINSCH_SELECT_MACTIVITY = 1054;
    public static final int REFRESH_DEVICE = 1062;
    /**
     * Related to APPLY_FOR_RECORD_SELECT_SERVICE_STATION, which uses the low value 28 instead of
     * one in this range.
     */
    public static final int APPLY_FOR_RECORD_SELECT_COMPANY = 1060;
    public static final int REFRESH_MY_STOCK = 1061;

    /**
     * 1059 fills the gap between UPDATA_SPECIAL at 1058 and APPLY_FOR_RECORD_SELECT_COMPANY at
     * 1060.
     */
    public static final int HISTORY_SENSITIVE_DATA = 1059;
}
