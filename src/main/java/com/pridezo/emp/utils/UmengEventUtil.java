/*
 * Forwards analytics events to the Umeng MobclickAgent SDK, either as a bare event id or with a
 * parameter map and an integer value. The nested Constans class holds the event-id strings the app
 * reports. Both methods are static and pass the context straight through without checks of their
 * own, apart from the map check in onEventValue. Callers pick an id from Constans and pass it as
 * the event argument, and the string value of that constant is exactly what gets recorded.
 */
package com.pridezo.emp.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengEventUtil {

    /**
     * 唯一事件
     *
     * @param context 上下文
     * @param event   事件
     */
    public static void onEvent(Context context, String event) {
        // Records one occurrence of the event with no attributes or value.
        MobclickAgent.onEvent(context, event);
    }

    /**
     * 有数组事件
     *
     * @param context 上下文
     * @param event   事件
     * @param map     参数
     * @param du      数值
     */
    public static void onEventValue(Context context, String event, Map map, int du) {
        // A null map drops the whole event silently instead of falling back to onEvent, so callers
        // who want the event counted must pass a non-null map.
        if (null != map) {
            MobclickAgent.onEventValue(context, event, map, du);
        }
    }

    /**
     * 事件ID
     */
    public final class Constans {
        /*订单模块*/
        public static final String ORDER_CONTACT_TEL = "order_contact_tel";//点击订单电话
        /**
         * These are compile-time string constants, so they can be referenced as
         * UmengEventUtil.Constans.NAME without an instance of the inner class. Changing a value
         * makes the app report a different event id from then on.
         */
        public static final String ORDER_INFO_SERVICE_ADDRESS = "order_info_service_address";//导航
        public static final String ORDER_CHANNEL = "order_channel";//订单渠道类型
        public static final String DAILY_ORDER_TRANSITIONAL_PAGE_APPOINTMENT = "daily_order_transitional_page_appointment";//日常订单过度页约定客户
        public static final String SPECIAL_ORDER_TRANSITIONAL_PAGE_APPOINTMENT = "special_order_transitional_page_appointment";//暖气订单过度页约定客户
        public static final String DAILY_ORDER_TRANSITIONAL_PAGE_HIDDEN_ORDER = "daily_order_transitional_page_hidden_order";//日常订单过度页预约上门不能按时上门
        public static final String SPECIAL_ORDER_TRANSITIONAL_PAGE_HIDDEN_ORDER = "special_order_transitional_page_hidden_order";//暖气订单过度页预约上门不能按时上门
        public static final String DAILY_ORDER_APPOINTMENT = "daily_order_appointment";//日常订单过度点击约定客户
        public static final String DAILY_ORDER_REASSIGNMENT = "daily_order_reassignment";//日常订单过度点击转单
        public static final String MAINTAIN_ORDER_AVERAGE_TIME = "maintain_order_average_time";//维修单时间
        public static final String HISTORY_ORDER_COMPLETE_APPOINTMENT = "history_order_complete_appointment";//日常订单信息界面点击约定客户
        /**
         * This id differs from HISTORY_ORDER_COMPLETE_APPOINTMENT although both carry the same
         * description, so the two are counted as separate events.
         */
        public static final String HISTORY_ORDER_INFO_DAILY_APPOINTMENT = "history_order_info_daily_appointment";//日常订单信息界面点击约定客户
        public static final String HISTORY_ORDER_INFO_SPECIAL_APPOINTMENT = "history_order_info_special_appointment";//暖气订单信息界面点击约定客户
        public static final String HISTORY_ORDER_CANCLE_APPOINTMENT = "history_order_cancle_appointment";//历史订单list点击取消约定客户
        public static final String HISTORY_ORDER_LIST_DAILY_HIDDEN_ORDER = "history_order_list_daily_hidden_order";//日常订单history_order_list_daily_hidden_order
        public static final String HISTORY_ORDER_INFO_SPECIAL_HIDDEN_ORDER = "history_order_info_special_hidden_order";//暖气订单info点击预约上门不能按时上门
        public static final String HISTORY_ORDER_DANGER = "history_order_danger";//历史出现的安全隐患点击
        public static final String ORDER_DETAILS_ORDER_HISTORY = "order_details_order_history";//订单历史
        public static final String TASK_POOL = "task_pool";//任务池
        public static final String TASK_POOL_GET_ORDER = "task_pool_get_order";//任务池领取灰色按钮
        public static final String TASK_POOL_TEL = "task_pool_tel";//任务池电话
        public static final String TASK_POOL_NO_GET_ORDER = "task_pool_no_get_order";//未领取灰色按钮
        public static final String HISTORY_ORDER = "history_order";//历史订单界面
        public static final String ORDER_REGISTERED_TEL = "order_registered_tel";//订单是否能享受增值服务 点击已为客户登记注册


        /*用户模块*/
        public static final String MY_INFORMATION_QR_CODE = "my_information_qr_code";//客户详情二维码
        public static final String MY_PROFILE = "my_profile";//客户详情
        public static final String MYSTOCK_APPLY_MATERIAL = "mystock_apply_material";//我的库存申请物料仓库下拉框点击

        /*收益模块*/
        public static final String MY_EARNINGS = "my_earnings";//我的收益


        /*物料模块*/
        public static final String MATERIAL_SEARCH = "material_search";//物料库事件搜索
        public static final String METER_INFO = "meter_info";//物料库表计信息扫表事件
        /*安全模块*/
        public static final String SECURITY_CHECK = "security_check";//安全设置事件
        /*公共模块*/
        public static final String DOCUMENT_MANAGER = "document_manager";//文档管理
        public static final String LEARNING_E_STAND_CLICK = "learning_e_stand_click";//学习e站点击
        public static final String HOME_TODAY_CLICK = "home_today_click";//首页今日收益点击
        public static final String ENN_E_BAO = "enn_e_bao";//点击e报报障
        public static final String EXTEND_SEASON_CLICK = "extend_season_click";//标记订单顺延
        /*我的模块*/
        public static final String MY_GROWTH_HISTORY_RECORD = "my_growth_history_record";//成长记历史记录
        public static final String I_GREW_UP_CLICK = "i_grew_up_click";//点击智能助手-我-我成长了
        public static final String MY_SET_CHANGE_PASSWORD = "my_set_change_password";//点击设置修改密码
        public static final String MY_SET_OPEN_GESTURE_PASSWORD = "my_set_open_gesture_password";//设置页开启手势密码
        public static final String DATA_SYN_BASEDATA_DOWNLOAD = "data_syn_basedata_download";//点击智能助手-我-设置-数据同步

        public static final String MAIN_DATA_ORDER_INFO_LOOK_CUSTOMER_INFORMATION = "main_data_order_info_look_customer_information";//客户详情-订单详情-查看客户信息
        public static final String MAIN_DATA_ORDER_INFO_EDIT_CUSTOMER_INFORMATION = "main_data_order_info_edit_customer_information";//客户详情-订单详情-查看客户信息-编辑按钮


        /*闪电付Event*/
        public static final String GLOD_CARD_DEBUG = "glod_card_debug";//闪电付点击调试
        public static final String SCENE_CONDITION_CLICK = "scene_condition_click"; // 点击闪电付-现场情况
        public static final String SAMPLE_CHAPTER_CLICK = "sample_chapter_click"; // 样例章点击
        public static final String CUSTOMER_SIGNATURE_CLICK = "customer_signature_click"; // 客户签章点击
        public static final String LIVE_OPEN_CARD = "live_open_card";

    }
}
