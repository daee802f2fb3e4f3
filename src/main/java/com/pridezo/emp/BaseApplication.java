/*
 * Android application object that holds process-wide state: shared number formats, the application
 * context, the last location fix, and login and user data read from shared preferences through
 * SpUtil. onCreate stores the instance and context, then initialises the request, sync and
 * image-loader singletons, so getInstance and context are null until it runs. initSDK starts
 * analytics and then startLocation, which takes a fix from the system location service and copies
 * it into the static fields through keepLocation. Every per-user switch re-reads the UserBean JSON
 * on each call, so it reflects whatever is stored at that moment.
 */
package com.pridezo.emp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.acquisition.scensorsanalytics.SensorsAnalyticsFactory;
import com.pridezo.emp.common.sync.SyncManager;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestManagerJson;
import com.pridezo.lib.base.BaseAppManager;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：登录状态、当前用户、当前页面和定位
 */
public class BaseApplication extends Application {

    // 金额格式
    public static final DecimalFormat FORMAT_DEFAULT_PRICE_COUNT = new DecimalFormat("0.00");
    public static final DecimalFormat ONE_PRICE_COUNT = new DecimalFormat("0.0");
    public static final DecimalFormat TWO_PRICE_COUNT = new DecimalFormat("0.00");
    /**
     * A pattern of "0.0000" always prints four decimals, so 1.5 gives "1.5000"; the two-decimal
     * formats would print "1.50".
     */
    public static final DecimalFormat four_PRICE_COUNT = new DecimalFormat("0.0000");
    // 表数、用量格式
    public static final DecimalFormat FORMAT_DEFAULT_PRICE_COUNT_FOUR = new DecimalFormat("0.0000");
    public static final DecimalFormat FIVE_DEFAULT_PRICE_COUNT = new DecimalFormat("0.00000");

    /**
     * Holds the application context, not an Activity. It is set in onCreate.
     */
    public static Context context;

    // 最近一次定位，经纬度字符串与之同步
    public static BDLocation bdLocation;
    /**
     * Kept as String.valueOf of the doubles and written together with bdLocation in keepLocation.
     */
    public static String longitude;
    public static String latitude;

    // 待支付页面是否在前台
    public static boolean isUnpaidActivity;
    // 本次运行是否已检查过版本更新
    public static boolean mVersionUpdate;

    /**
     * Null until onCreate runs.
     */
    private static BaseApplication instance;

    // 当前显示的页面（BaseActivity 在 onResume/onPause 设置）
    public Activity conActivity;
    /**
     * Set through setHomeActivity and cleared by exitApp.
     */
    public Activity homeActivity;

    /**
     * Held only in memory, unlike the card MAC address, so it is gone when the process ends.
     */
    private String cardType;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance already returns this object while the managers below
        // initialise.
        instance = this;
        context = getApplicationContext();
        // 网络请求队列、同步队列和图片加载器，页面直接使用
        RequestManager.getInstance().init(this);
        RequestManagerJson.getInstance().init(this);
        SyncManager.getInstance().init(this);
        ImageLoaderHelper.getInstance(this);
    }

    /**
     * 定位授权之后初始化：数据采集和定位
     */
    public void initSDK() {
        // Analytics is set up before location is requested.
        SensorsAnalyticsFactory.getInstance().creatDataAcquisition().initSDK(true);
        startLocation();
    }

    /**
     * 取系统最近一次定位，并向系统要一次新定位（到达时同样写入），写入 bdLocation 和经纬度字符串；没有定位或没有授权时保持原值
     */
    public void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without a location service, the stored fix and strings keep their old values.
        if (manager == null) {
            return;
        }
        Location location = null;
        // GPS is tried before network. The loop stops at the first provider that has a last-known
        // fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // A one-shot update is requested for each provider tried, even when a last-known
                // fix exists, and it later reaches keepLocation on the main looper. If this throws
                // (no permission or unknown provider), the last-known read is skipped and that
                // provider counts as having no fix.
                manager.requestSingleUpdate(provider, this::keepLocation, Looper.getMainLooper());
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
            if (location != null) {
                break;
            }
        }
        if (location == null) {
            return;
        }
        keepLocation(location);
    }

    private void keepLocation(Location location) {
        // Converts the Android fix into a BDLocation: accuracy becomes the radius and bearing
        // becomes the direction.
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setRadius(location.getAccuracy());
        fix.setDirection(location.getBearing());
        bdLocation = fix;
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    public String getToken() {
        // Stored under the key "token". Login state is nothing more than this value being
        // non-empty.
        return SpUtil.getShareData("token");
    }

    public void setToken(String token) {
        SpUtil.putShareData("token", token);
    }

    public boolean isLogined() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 登录时保存的用户；未登录为 null
     */
    public UserBean getUserBean() {
        String json = SpUtil.getShareData("UserBean");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The JSON is parsed on every call, so a new login's saved data shows up on the next call.
        return JsonUtils.object(json, UserBean.class);
    }

    public int getEmpId() {
        return SpUtil.getIntShareData("emp_id");
    }

    public String getEmpNo() {
        return SpUtil.getShareData("emp_no");
    }

    public String getEmpName() {
        return SpUtil.getShareData("emp_name");
    }

    public String getAppKey() {
        return getPackageName();
    }

    /**
     * 员工是否属于多个服务公司
     */
    public boolean isManyCompany() {
        UserBean userBean = getUserBean();
        // Only the value 1 counts; any other value gives false.
        return userBean != null && userBean.empToManyCompany == 1;
    }

    /**
     * 是否启用任务派工版本（0 为未启用，其他值为所用的派工版本）
     */
    public boolean dispatchWorkerVersion() {
        UserBean userBean = getUserBean();
        return userBean != null && userBean.dispatchWorkerVersion != 0;
    }

    /**
     * 旧版主数据（未启用新主数据）
     */
    public boolean isOldMasterData() {
        UserBean userBean = getUserBean();
        // Unlike the other switches, a missing user counts as true here.
        return userBean == null || !userBean.isNewMasterData;
    }

    /**
     * 是否判断负库存：开关为 1 时，物料数量不能大于库存
     */
    public boolean getNegativeStock() {
        UserBean userBean = getUserBean();
        return userBean != null && userBean.negativeStock == 1;
    }

    /**
     * 设备、附属设施、设施类型字典（按 DeviceMapType 的编码）：类型编码 -> 本公司的类型值
     */
    public Map<String, String> getDeiveOrFacilityMap(String mapType) {
        UserBean userBean = getUserBean();
        Map<String, String> map = null;
        if (userBean != null) {
            // The type is matched against the DeviceMapType codes. An unknown type, or a missing
            // user, falls through to the empty map below.
            if (DeviceMapType.MAP_TYPE_DEVICE.getmCode().equals(mapType)) {
                map = userBean.equipmentMap;
            } else if (DeviceMapType.MAP_TYPE_PARTS.getmCode().equals(mapType)) {
                map = userBean.fittingMap;
            } else if (DeviceMapType.MAP_TYPE_FACILITY.getmCode().equals(mapType)) {
                map = userBean.facilityMap;
            }
        }
        // Callers always get a map and can call get without a null check. Entries put into this
        // fresh empty map are not kept anywhere.
        return map == null ? new HashMap<String, String>() : map;
    }

    /**
     * 某个设备或设施类型在本公司的类型值；字典里没有时为 ""
     */
    public String getDeiveOrFacility(String code, String mapType) {
        // A code missing from the dictionary, or mapped to null, gives "".
        String value = getDeiveOrFacilityMap(mapType).get(code);
        return value == null ? "" : value;
    }

    public String getMacAddressForCard() {
        return SpUtil.getShareData("mac_address_for_card");
    }

    public void setMacAddressForCard(String address) {
        SpUtil.putShareData("mac_address_for_card", address);
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Activity getConActivity() {
        return conActivity;
    }

    public void setConActivity(Activity conActivity) {
        this.conActivity = conActivity;
    }

    public void setHomeActivity(Activity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp() {
        // After the app manager is cleared, both activity references are dropped so neither points
        // at a closed page.
        BaseAppManager.getInstance().clear();
        homeActivity = null;
        conActivity = null;
    }
}
