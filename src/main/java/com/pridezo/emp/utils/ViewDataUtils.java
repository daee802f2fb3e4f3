/*
 * Static helpers that screens call directly. The class holds only constant fields; runtime data
 * comes from preferences, BaseApplication and the services passed in. It covers clickable styles
 * and text truncation, list and popup sizing, the keyboard, date text, fixed dictionaries, parsing
 * reduction JSON, cached payment settings, order location records, opening screens by class name,
 * orders no longer assigned to the employee, key-position photo checks, device settings and map
 * coordinate conversion. Two groups need a call order: paymentMode fills the cache that
 * isCloseCash reads later, and each location helper builds a record from the order, adds the
 * current fix and upserts it.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcServerOrderIdentifyPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.BusinessDetailsIntentBean;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.MaritalStatusBean;
import com.pridezo.emp.bean.NationBean;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.bean.PoliticalStatusBean;
import com.pridezo.emp.bean.ReductionDetailBean;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.PaymentMethodsEnum;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 页面数据与控件的公共处理
 */
public class ViewDataUtils {

    /**
     * Parsed once when the class loads and reused by setTextViewClickableStyle.
     */
    private static final int COLOR_CLICKABLE = Color.parseColor("#00a2d0");
    private static final int COLOR_UNCLICKABLE = Color.parseColor("#c6c6c6");

    /**
     * 该员工是否已完成首次下载（首次下载完成时记下员工 id）
     */
    public static boolean checkeFirstDownload(int empId) {
        // The stored value is the id of the employee whose first download finished. A different
        // employee on the same device gets false, so the first download runs again for them.
        return SpUtil.getIntShareData(SpConstants.KEY_DOENLOAD_FIRST) == empId;
    }

    /**
     * 退出登录：清除本地登录信息
     */
    public static void loginOut() {
        // Only these two keys are removed. Other preferences, such as the cached payment settings,
        // stay.
        SpUtil.remove("token");
        SpUtil.remove(SpConstants.USER_BEAN);
    }

    /**
     * 全屏（隐藏状态栏）或退出全屏
     */
    public static void full(Activity activity, boolean enable) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (enable) {
            // The flag is set or cleared with bitwise operations so other window flags are kept.
            // setAttributes below is what makes the window apply the change.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        activity.getWindow().setAttributes(lp);
    }

    // ---------------- 按钮、文字的可点击样式 ----------------

    public static void setButtonClickableStyle(Context context, View view, boolean clickable) {
        // The four style variants differ only in their drawable pair. The context argument is not
        // used.
        setClickable(view, clickable, R.drawable.shape_bg_solid_00a2d0, R.drawable.shape_btn_noclick_bg);
    }

    public static void setButtonClickableStyle50(Context context, View view, boolean clickable) {
        setClickable(view, clickable, R.drawable.selector_pressed_btn_23radius, R.drawable.shape_btn_noclick_bg_23radius);
    }

    public static void setButtonClickableStyleRadius45(Context context, View view, boolean clickable) {
        setClickable(view, clickable, R.drawable.shape_bg_solid_radius45_00a0d2, R.drawable.shape_bg_solid_radius45_c6c6c6);
    }

    public static void setButtonClickableStyleRadius45_00a2d0(Context context, View view, boolean clickable) {
        setClickable(view, clickable, R.drawable.shap_corners_radius_45_00a2d0, R.drawable.shape_bg_solid_radius45_c6c6c6);
    }

    private static void setClickable(View view, boolean clickable, int clickableRes, int unclickableRes) {
        // Disabling blocks clicks and changes the view's state drawables. The background is
        // swapped as well, so the look still changes when the drawable has no disabled state.
        view.setEnabled(clickable);
        view.setClickable(clickable);
        view.setBackgroundResource(clickable ? clickableRes : unclickableRes);
    }

    public static void setTextViewClickableStyle(TextView textView, boolean clickable) {
        textView.setEnabled(clickable);
        textView.setClickable(clickable);
        textView.setTextColor(clickable ? COLOR_CLICKABLE : COLOR_UNCLICKABLE);
    }

    /**
     * 文字超过 maxLength 个字时截断并以 ... 结尾
     */
    public static void setTextViewMaxLength(TextView textView, String text, int maxLength) {
        textView.setText(getMaxText(text, maxLength));
    }

    /**
     * 姓名最多显示 6 个字
     */
    public static String getNameMaxText(String name) {
        return getMaxText(name, 6);
    }

    private static String getMaxText(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Example: "abcdefgh" with maxLength 6 becomes "abcdef...". Text exactly 6 long is kept as
        // is, and null or "" becomes "".
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    public static void setStrikethrough(TextView textView) {
        // OR and AND-NOT change only the strikethrough bit, so other paint flags such as
        // anti-aliasing stay as they were.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void cancelStrikethrough(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // ---------------- 列表高度 ----------------

    /**
     * 列表高度按前 count 行的实际高度
     */
    public static void setListViewHeight(ListView listView, int count) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // At most the adapter's row count is used, so a count larger than the data is safe. Each
        // row view is freshly created with a null convertView.
        int rows = Math.min(count, adapter.getCount());
        int height = 0;
        for (int i = 0; i < rows; i++) {
            View item = adapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED, so each row is measured at its natural size
            // without the list's width.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows. Example: 3 rows of 40 px with a 1 px divider give 120 +
        // 2 = 122 px. The list must already have layout params.
        params.height = height + listView.getDividerHeight() * Math.max(rows - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 任务池弹框列表：count 行、每行 45dp，另加 extraDp
     */
    public static void setTaskPooleLvHeight(Context context, ListView listView, int count, int extraDp) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: count 3 and extraDp 10 give 145 dp, which is 290 px at density 2.
        params.height = dp2px(context, count * 45 + extraDp);
        listView.setLayoutParams(params);
    }

    /**
     * 首页日程弹框列表：屏幕高度的一半
     */
    public static void setHomeScheduleLvHeight(Context context, ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Integer division, so an odd pixel height rounds down.
        params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
        listView.setLayoutParams(params);
    }

    /**
     * 弹框的三角指示放到屏幕右侧（右上角菜单下方）
     */
    public static void distanceOffset(Context context, ImageView imgTriangle) {
        // The view must sit in a RelativeLayout or this cast throws. The added rule keeps any
        // rules set earlier.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTriangle.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = dp2px(context, 15);
        imgTriangle.setLayoutParams(params);
    }

    /**
     * 弹框的三角指示放到屏幕左侧（标题左侧选择项下方）
     */
    public static void distanceOffsetLeft(Context context, ImageView imgTriangle) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTriangle.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = dp2px(context, 15);
        imgTriangle.setLayoutParams(params);
    }

    private static int dp2px(Context context, float dp) {
        // Uses the context's density, whereas SizeUtil uses the system density.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------- 键盘 ----------------

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The request uses the view's window token, so a view that is not attached has nothing
            // to hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus is requested first because the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------- 日期、时间 ----------------

    /**
     * 日期字符串中的月（不补零）
     */
    public static String getMonth(String date, String pattern) {
        Calendar calendar = parse(date, pattern);
        // Calendar.MONTH starts at 0, so 1 is added. A month 05 gives "5".
        return calendar == null ? "" : String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 日期字符串中的日（不补零）
     */
    public static String getDay(String date, String pattern) {
        Calendar calendar = parse(date, pattern);
        return calendar == null ? "" : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar parse(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and reads only a leading match. A
            // "yyyy-MM-dd" pattern also parses text with a time after it, and day 30 of month 02
            // rolls into month 3.
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 预约日期 + 时段的起或止时间，如 2024-05-06 + 09:00 得 2024-05-06 09:00:00
     */
    public static String getBookStartOrEndTime(String date, String time) {
        // Plain concatenation with no checks: a date plus "09:00" gives the date followed by "
        // 09:00:00". Null parts appear as "null".
        return date + " " + time + ":00";
    }

    /**
     * 上门时间显示为：日期 星期 开始-结束
     */
    public static void setServiceTime(String date, String week, String startTime, String endTime, TextView textView) {
        // Plain concatenation, so null parts appear as "null".
        textView.setText(date + " " + week + " " + startTime + "-" + endTime);
    }

    /**
     * 基础数据上次更新时间（去掉秒）
     */
    public static String getDownBasicDataLastUpdated(String lastUpdated) {
        if (TextUtils.isEmpty(lastUpdated)) {
            return "";
        }
        // A "yyyy-MM-dd HH:mm:ss" value keeps its first 16 characters, "yyyy-MM-dd HH:mm". Shorter
        // text is returned unchanged.
        return lastUpdated.length() > 16 ? lastUpdated.substring(0, 16) : lastUpdated;
    }

    /**
     * 天数显示：满一年按年、满一月按月，否则按天
     */
    public static String getBeOverdueOrWillBeOverdue(int days) {
        // The sign is dropped, so callers decide between overdue and not yet due. 400 gives "1年",
        // 59 and -45 give "1个月", 29 gives "29天". Integer.MIN_VALUE stays negative after abs and
        // prints as negative days.
        int abs = Math.abs(days);
        if (abs >= 365) {
            return abs / 365 + "年";
        } else if (abs >= 30) {
            return abs / 30 + "个月";
        }
        return abs + "天";
    }

    // ---------------- 字典数据 ----------------

    public static List<MaritalStatusBean> getMaritalStatusData() {
        List<MaritalStatusBean> list = new ArrayList<>();
        // These codes are fixed values, not list positions, and code 90 follows 40.
        list.add(new MaritalStatusBean(10, "未婚"));
        list.add(new MaritalStatusBean(20, "已婚"));
        list.add(new MaritalStatusBean(30, "丧偶"));
        list.add(new MaritalStatusBean(40, "离婚"));
        list.add(new MaritalStatusBean(90, "未说明的婚姻状况"));
        return list;
    }

    public static List<PoliticalStatusBean> getPoliticalStatusData() {
        String[] names = {"中共党员", "中共预备党员", "共青团员", "民革党员", "民盟盟员", "民建会员", "民进会员",
                "农工党党员", "致公党党员", "九三学社社员", "台盟盟员", "无党派人士", "群众"};
        List<PoliticalStatusBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Ids are positions plus one (1 to 13), so changing the array order changes the ids.
            list.add(new PoliticalStatusBean(i + 1, names[i]));
        }
        return list;
    }

    public static List<NationBean> getNationData() {
        String[][] nations = {{"汉族", "hanzu"}, {"蒙古族", "mengguzu"}, {"回族", "huizu"}, {"藏族", "zangzu"},
                {"维吾尔族", "weiwuerzu"}, {"苗族", "miaozu"}, {"彝族", "yizu"}, {"壮族", "zhuangzu"},
                {"布依族", "buyizu"}, {"朝鲜族", "chaoxianzu"}, {"满族", "manzu"}, {"侗族", "dongzu"},
                {"瑶族", "yaozu"}, {"白族", "baizu"}, {"土家族", "tujiazu"}, {"哈尼族", "hanizu"},
                {"哈萨克族", "hasakezu"}, {"傣族", "daizu"}, {"黎族", "lizu"}, {"傈僳族", "lisuzu"},
                {"佤族", "wazu"}, {"畲族", "shezu"}, {"高山族", "gaoshanzu"}, {"拉祜族", "lahuzu"},
                {"水族", "shuizu"}, {"东乡族", "dongxiangzu"}, {"纳西族", "naxizu"}, {"景颇族", "jingpozu"},
                {"柯尔克孜族", "keerkezizu"}, {"土族", "tuzu"}, {"达斡尔族", "dawoerzu"}, {"仫佬族", "mulaozu"},
                {"羌族", "qiangzu"}, {"布朗族", "bulangzu"}, {"撒拉族", "salazu"}, {"毛南族", "maonanzu"},
                {"仡佬族", "gelaozu"}, {"锡伯族", "xibozu"}, {"阿昌族", "achangzu"}, {"普米族", "pumizu"},
                {"塔吉克族", "tajikezu"}, {"怒族", "nuzu"}, {"乌孜别克族", "wuzibiekezu"}, {"俄罗斯族", "eluosizu"},
                {"鄂温克族", "ewenkezu"}, {"德昂族", "deangzu"}, {"保安族", "baoanzu"}, {"裕固族", "yuguzu"},
                {"京族", "jingzu"}, {"塔塔尔族", "tataerzu"}, {"独龙族", "dulongzu"}, {"鄂伦春族", "elunchunzu"},
                {"赫哲族", "hezhezu"}, {"门巴族", "menbazu"}, {"珞巴族", "luobazu"}, {"基诺族", "jinuozu"}};
        List<NationBean> list = new ArrayList<>();
        for (int i = 0; i < nations.length; i++) {
            // Ids 1 to 56 follow the array order. The second column is the pinyin text passed to
            // NationBean.
            list.add(new NationBean(i + 1, nations[i][0], nations[i][1]));
        }
        return list;
    }

    // ---------------- 减免（权益卡） ----------------

    /**
     * 服务项目的减免明细（JSON）中使用了 360 卡（带卡号）的条目
     */
    public static List<ReductionDetailBean> getUse360CardData(String reductionDetail) {
        // Always returns a new list, never null. Empty input gives an empty list.
        List<ReductionDetailBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(reductionDetail)) {
            return result;
        }
        List<ReductionDetailBean> list = JsonUtils.object(reductionDetail,
                new TypeToken<List<ReductionDetailBean>>() {
                }.getType());
        if (list != null) {
            for (ReductionDetailBean bean : list) {
                // Only entries with a non-empty card number are kept. A null parse result counts
                // as no entries.
                if (bean != null && !TextUtils.isEmpty(bean.getCardNo())) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    /**
     * 订单所有服务项目的减免明细，合成一个列表
     */
    public static List<ReductionDetailBean> getReductionDetailBeanListAll(List<SvcOrderServiceItemPo> items) {
        List<ReductionDetailBean> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        // The result follows item order. Null items and items without reduction JSON are skipped.
        for (SvcOrderServiceItemPo item : items) {
            if (item == null || TextUtils.isEmpty(item.getReductionDetail())) {
                continue;
            }
            List<ReductionDetailBean> list = JsonUtils.object(item.getReductionDetail(),
                    new TypeToken<List<ReductionDetailBean>>() {
                    }.getType());
            if (list != null) {
                // addAll copies the parsed list as it is, including any null entries inside it.
                result.addAll(list);
            }
        }
        return result;
    }

    // ---------------- 支付方式 ----------------

    /**
     * 取公司的支付方式配置并缓存（应缴方式、现金支付开关读取）；失败时保留上次的缓存
     */
    public static void paymentMode(Activity activity, String tag) {
        // The request is asynchronous, so the cache changes only when the response arrives. A call
        // to isCloseCash before that reads the previous cache.
        HttpRequestHelper.getInstance().allConfig(activity, tag, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String arg) {
                // The raw response text is cached and parsed later by isCloseCash.
                SpUtil.putShareData(SpConstants.PAYMENT_MODE_BEAN, result);
            }

            @Override
            public void requestFail(String url, String result, int typeCode, String arg) {
                // On failure only a log line is written, and the cache keeps its previous value.
                TLog.e(url + ": " + arg);
            }
        });
    }

    /**
     * 缓存的支付方式配置（首页 paymentMode 存入）里没有现金支付时为 true；尚无缓存时为 false
     */
    public static boolean isCloseCash() {
        // Reads only the cache and makes no request.
        PaymentModeBean bean = JsonUtils.object(SpUtil.getShareData(SpConstants.PAYMENT_MODE_BEAN), PaymentModeBean.class);
        if (bean == null || bean.paymentTypeList == null) {
            return false;
        }
        for (PaymentModeBean.PaymentMethods method : bean.paymentTypeList) {
            if (method.t == PaymentMethodsEnum.CASH.code) {
                return false;
            }
        }
        // No cash entry in the list, including an empty list, returns true.
        return true;
    }

    // ---------------- 工单出发、上门、提交时的位置 ----------------

    /**
     * 出发（step 1）或上门（step 2）时，把当前位置写入工单扩展表
     */
    public static void goDropInInsertData(IOrderDetailService orderDetailService, EmpSvcWorkOrderPo order, int step) {
        // A step other than 1 or 2 saves a record with only the order's own fields.
        SvcServerOrderIdentifyPo po = newServerOrderIdentify(order);
        if (step == 1) {
            po.setDepartLocation(getCurrentLocation());
        } else if (step == 2) {
            po.setArriveLocation(getCurrentLocation());
        }
        saveServerOrderIdentify(orderDetailService, po);
    }

    /**
     * 提交工单时，把提交时间和当前位置写入工单扩展表
     */
    public static void submitOrderInsetData(IOrderDetailService orderDetailService, EmpSvcWorkOrderPo order) {
        SvcServerOrderIdentifyPo po = newServerOrderIdentify(order);
        // The fields not set here are left null, and the record helper's rules decide what an
        // update keeps.
        po.setSubmitTime(DateUtils.getCurrentDate());
        po.setSubmitLocation(getCurrentLocation());
        saveServerOrderIdentify(orderDetailService, po);
    }

    /**
     * 服务地点取工单自身的地址和经纬度；其余字段为空，更新时不覆盖
     */
    private static SvcServerOrderIdentifyPo newServerOrderIdentify(EmpSvcWorkOrderPo order) {
        SvcServerOrderIdentifyPo po = new SvcServerOrderIdentifyPo();
        po.setWorkOrderNo(order.getWorkOrderNo());
        po.setServerAddress(order.getDetailAddress());
        // The service location is set only when both coordinates exist, in "longitude,latitude"
        // order.
        if (order.getLongitude() != null && order.getLatitude() != null) {
            po.setServerLocation(order.getLongitude() + "," + order.getLatitude());
        }
        return po;
    }

    /**
     * 最近一次定位的 "经度,纬度"；没有定位时为 null
     */
    private static String getCurrentLocation() {
        // Both values must be non-empty, otherwise null is stored.
        if (TextUtils.isEmpty(BaseApplication.longitude) || TextUtils.isEmpty(BaseApplication.latitude)) {
            return null;
        }
        return BaseApplication.longitude + "," + BaseApplication.latitude;
    }

    private static void saveServerOrderIdentify(IOrderDetailService orderDetailService, SvcServerOrderIdentifyPo po) {
        try {
            // Saves the record through the order service; the name suggests update-or-insert.
            // android.database.SQLException is a runtime exception: it is logged and swallowed, so
            // the caller continues. Other exceptions propagate.
            orderDetailService.updateInsertSvcServerOrderIdentifyDao(po);
        } catch (SQLException e) {
            TLog.e("工单扩展信息保存失败！workOrderNo=" + po.getWorkOrderNo());
        }
    }

    // ---------------- 工单详情跳转 ----------------
    // 页面按类名打开，本工具类不依赖各页面

    /**
     * 地图上查看工单地址（UserMapActivity）
     */
    public static void intentMap(Context context, EmpSvcWorkOrderPo order) {
        Bundle bundle = new Bundle();
        // The coordinates are passed as strings, and null when absent.
        bundle.putString(IntentKey.USER_LONGITUDE, order.getLongitude() == null ? null : order.getLongitude().toString());
        bundle.putString(IntentKey.USER_LATITUDE, order.getLatitude() == null ? null : order.getLatitude().toString());
        bundle.putString(IntentKey.USER_ADDRESS, order.getDetailAddress());
        StringBuilder fullName = new StringBuilder();
        // The non-empty address parts are joined in order with no separator. For example province
        // "P", city "C" and district "D" give "PCD" followed by the rest.
        for (String part : new String[]{order.getProvince(), order.getCity(), order.getDistrict(), order.getCommunity(), order.getDetailAddress()}) {
            if (!TextUtils.isEmpty(part)) {
                fullName.append(part);
            }
        }
        bundle.putString(IntentKey.USER_ADDRESS_FULL_NAME, fullName.toString());
        startScreen(context, "com.pridezo.emp.ui.order.UserMapActivity", bundle);
    }

    /**
     * 该工单地址的近期历史订单（OrderHistoryNearlyAddressActivity）
     */
    public static void intentOrderHistoryNearlyAddress(Context context, int workOrderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("workOrderId", workOrderId);
        startScreen(context, "com.pridezo.emp.ui.order.historyorder.OrderHistoryNearlyAddressActivity", bundle);
    }

    /**
     * 营业厅订单详情（BusinessHallOrderActivity）
     */
    public static void intentBusinessDetails(Context context, SelectGasItemOrderStatusBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKey.BUSINESS_DETAILS_INTENT_BEAN,
                new BusinessDetailsIntentBean(bean.getLocalOrderStatus(), bean.getThirdOrderNo(), bean.getWorkOrderId()));
        startScreen(context, "com.pridezo.emp.ui.order.BusinessHallOrderActivity", bundle);
    }

    /**
     * 实物商品订单详情（CommodityOrderActivity）
     */
    public static void intentGoodsDetails(Context context, MallOrderBasicInfo mallOrderBasicInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKey.GOODS_DEDAILS, mallOrderBasicInfo);
        startScreen(context, "com.pridezo.emp.ui.order.CommodityOrderActivity", bundle);
    }

    private static void startScreen(Context context, String activityClassName, Bundle bundle) {
        Intent intent = new Intent();
        // The screen is named by a string, so a renamed or missing activity is found only at run
        // time, when startActivity throws ActivityNotFoundException.
        intent.setClassName(context, activityClassName);
        intent.putExtras(bundle);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------- 工单不属于当前员工 ----------------

    /**
     * 工单操作的接口（返回码 220 表示工单已不属于当前员工）
     */
    public static boolean isOrderNotBelongToOneselfRelated(String url) {
        // Any URL containing "/order/" matches. Null gives false.
        return url != null && url.contains("/order/");
    }

    /**
     * 工单已不属于当前员工：关闭进度框，提示后离开该工单的页面（首页等根页面保留）
     */
    public static void orderNotBelongToOneself(Activity activity, String message, String workOrderId) {
        // The progress dialog is closed before the activity checks, so it is dismissed even when
        // the screen is null or already finishing.
        CustomProgress.closeprogress();
        TLog.e("工单不属于当前员工！workOrderId=" + workOrderId);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastAlone.showToastShort(activity, message);
        // The task's root screen is kept so leaving the order does not empty the task.
        if (!activity.isTaskRoot()) {
            activity.finish();
        }
    }

    // ---------------- 关键部位拍照 ----------------

    /**
     * 该隐患类型的关键部位（员工的特殊参数配置中关键步骤编码与之相同的项）。
     * 配置项不带业务类型，otherType 不再缩小范围
     */
    public static List<MainLocationInfo> getKeyPositions(String hiddenDangerType, String otherType) {
        List<MainLocationInfo> result = new ArrayList<>();
        // Returns a new list, never null. It is empty when the type is empty or no user is loaded.
        if (TextUtils.isEmpty(hiddenDangerType) || BaseApplication.getInstance().getUserBean() == null) {
            return result;
        }
        List<MainLocationInfo> settings = BaseApplication.getInstance().getUserBean().specialParameterSettingList;
        if (settings != null) {
            for (MainLocationInfo info : settings) {
                // Matches by exact string equality with the step code, in the order of the
                // settings list.
                if (info != null && hiddenDangerType.equals(info.getImportantStepCode())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * 安检项中是否显示"其他位置"（隐患类型 10）：该业务有类型 10 的关键部位时显示
     */
    public static boolean isShowOtherPosition(String otherType) {
        // "10" is passed as the hidden danger type, and the other-type argument has no effect on
        // the result.
        return !getKeyPositions("10", otherType).isEmpty();
    }


    /**
     * 每个关键部位都已拍照（本地至少有一张照片）时为 true
     */
    public static boolean isPhotograph(int workOrderId, List<MainLocationInfo> mainLocationInfos, int type) {
        if (mainLocationInfos == null || mainLocationInfos.isEmpty()) {
            // Null or empty input returns true, since there is nothing to photograph.
            return true;
        }
        MainLocationService locationService = ServiceFactory.getService(MainLocationServiceImpl.class);
        for (MainLocationInfo info : mainLocationInfos) {
            // One query per position. The loop stops at the first position with no images.
            List<SvcPivotalPlaceRecordImagePo> images = locationService.getPivotalPlaceRecordImages(workOrderId,
                    info.getSvcSpecialImportantStepSettingId(), type);
            if (images == null || images.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // ---------------- 系统、设备 ----------------

    public static boolean isLollipop() {
        // True on API level 21 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 手机上是否装有该包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and also for one
            // hidden by package visibility rules. Both cases give false.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAvContains(Context context, String packageName) {
        return isAvilible(context, packageName);
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        // This only checks that the fixed package name is installed.
        return isAvilible(context, "com.tencent.mm");
    }

    public static int getScreenBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // Reads the system brightness setting (0 to 255), with 125 returned when the setting is
        // absent.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 0 为手动调节亮度，1 为自动调节
     */
    public static void setScreenMode(Activity activity, int mode) {
        try {
            // Writing system settings needs the write-settings permission. A SecurityException is
            // printed and the mode stays as it was.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前页面的亮度（0-255）
     */
    public static void saveScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This changes only this window, not the system setting. 255 maps to 1.0 and 128 to about
        // 0.502.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 照片存入应用的图片目录，返回文件路径；失败为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // getExternalFilesDir returns null when external storage is unavailable, so the file goes
        // to the internal files directory instead.
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "image");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream. The JPEG is written at quality 100, and a write
        // failure returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------- 坐标换算 ----------------

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标 (经度, 纬度) 换算为高德坐标
     */
    public static double[] bdToGaoDe(double bdLon, double bdLat) {
        // Removes the fixed offsets, converts to polar radius and angle with small sine and cosine
        // corrections (X_PI is π × 3000 / 180), and converts back. The result is {longitude,
        // latitude}.
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * 高德坐标 (经度, 纬度) 换算为百度坐标
     */
    public static double[] gaoDeToBaidu(double gdLon, double gdLat) {
        // Reverses the steps of bdToGaoDe: the corrections are added rather than subtracted, and
        // the fixed offsets are added after converting back.
        double x = gdLon, y = gdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
