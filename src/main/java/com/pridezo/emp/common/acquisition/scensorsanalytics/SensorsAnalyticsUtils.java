package com.pridezo.emp.common.acquisition.scensorsanalytics;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.acquisition.IDataAcquisition;

import java.util.HashMap;
import java.util.Map;

/**
 * 神策数据采集工具类
 */
public class SensorsAnalyticsUtils {

    /**
     * 单例对象
     */
    private static SensorsAnalyticsUtils mSensorsAnalyticsUtils;
    /**
     * Property buffer for the next send. Every sendData clears it, and so does clean.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    private IDataAcquisition dataAcquisition;


    /**
     * Leaves dataAcquisition null, so sendData on an instance built this way throws
     * NullPointerException.
     */
    public SensorsAnalyticsUtils() {
    }

    private SensorsAnalyticsUtils(IDataAcquisition dataAcquisition) {

        this.dataAcquisition = dataAcquisition;
    }

    /**
     * The argument is used only on the first call. Later calls return the existing instance and
     * ignore it.
     */
    public static SensorsAnalyticsUtils getInstance(IDataAcquisition dataAcquisition) {
        if (mSensorsAnalyticsUtils == null) {
            mSensorsAnalyticsUtils = new SensorsAnalyticsUtils(dataAcquisition);
        }
        return mSensorsAnalyticsUtils;
    }

    /**
     * Returns null until getInstance has been called once.
     */
    public static SensorsAnalyticsUtils getmSensorsAnalyticsUtils() {
        return mSensorsAnalyticsUtils;
    }

    /**
     * A repeated key overwrites the earlier value. Returns this so calls can be chained.
     */
    public SensorsAnalyticsUtils putData(String key, Object val) {
        map.put(key, val);
        return this;
    }

    /**
     * 发送数据
     */
    public void sendData(String eventName) {
        // Cleared only after sendData returns. If sendData throws, the buffered properties stay
        // for the next send.
        dataAcquisition.sendData(map, eventName, SensorsAnalyticsEnum.TRACK.getMethodName());
        map.clear();
    }

    /**
     * 发送数据
     */
    public void sendData(String eventName, String methodName) {
        // An unmatched methodName sends nothing, but the buffer is still cleared.
        dataAcquisition.sendData(map, eventName, methodName);
        map.clear();
    }

    /**
     * 清除数据
     */
    public void clean() {
        map.clear();
    }

    public SensorsAnalyticsUtils putCity() {
        // Reads the current user's city when called, not when the data is sent.
        map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
        return this;
    }

    public SensorsAnalyticsUtils putCityID() {
        map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
        return this;
    }

    /**
     * 页头 - 搜索埋点统计（当前不发送数据）
     *
     * @param source          来源（头部搜索、搜索页）
     * @param keyWord         关键词
     * @param isCancel        是否取消 true 点击 false 未点击
     * @param hasResult       是否有搜索结果 true 有 false 无
     * @param isHistory       是否热搜 true 是 false 否
     * @param isRecommend     是否推荐搜索 true 是 false 否
     * @param dataAcquisition 神策数据采集接口
     */
    public static void getSearchMap(String source, String keyWord, boolean isCancel, boolean hasResult, boolean isHistory, boolean isRecommend, IDataAcquisition dataAcquisition) {
    }

    /**
     * 切换城市埋点（当前不发送数据）
     *
     * @param source          来源（页头、开屏）
     * @param srcCity         切换前城市
     * @param posCity         切到城市
     * @param selCity         选择城市
     * @param isgps           是否定位
     * @param dataAcquisition 神策数据采集接口
     */
    public static void getChangeCity(String source, String srcCity, String posCity, String selCity, boolean isgps, IDataAcquisition dataAcquisition) {
    }

    /**
     * app界面浏览（当前不发送数据）
     *
     * @param screenCode      界面编号
     * @param activityTitle   界面名称
     * @param methodName      方法名
     * @param dataAcquisition 神策数据采集接口
     */
    public static void appViewScreen(String screenCode, String activityTitle, String methodName, IDataAcquisition dataAcquisition) {
    }

    /**
     * 下拉刷新接口调用统计（当前不发送数据）
     *
     * @param source          来源
     * @param apiTitle        接口名称
     * @param apiUrl          接口地址
     * @param apiResult       接口结果 true 成功 false 失败
     * @param dataAcquisition 神策数据采集接口
     */
    public static void pullRefresh(String source, String apiTitle, String apiUrl, boolean apiResult, IDataAcquisition dataAcquisition) {
    }

    /**
     * 扫码行为统计（当前不发送数据）
     *
     * @param source          来源
     * @param scanResult      扫码结果
     * @param hasResult       是否有结果 true 有 false 没有
     * @param isManual        是否手动输入 true 是 false 否
     * @param dataAcquisition 神策数据采集接口
     */
    public static void scan(String source, String scanResult, boolean hasResult, boolean isManual, IDataAcquisition dataAcquisition) {
    }

    /**
     * 提供用户注册转化率统计点
     *
     * @param dataAcquisition 神策数据采集接口
     * @param userId
     */
    public static void signUp(IDataAcquisition dataAcquisition, String userId) {

        // The same map serves both sends. track sees only signUpMethod, and profileSet then gets
        // signUpMethod plus userId, so the order of these steps matters.
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("signUpMethod", "手机号");
        //事件追踪
        dataAcquisition.sendData(properties, "signUp", SensorsAnalyticsEnum.TRACK.getMethodName());
        //设置用户ID
        properties.put("userId", userId);

        dataAcquisition.sendData(properties, "signUp", SensorsAnalyticsEnum.PROFILESET.getMethodName());

    }

    /**
     * 预约时间统计（当前不发送数据）
     *
     * @param source          来源
     * @param dateType        时间(today、tomorrow)
     * @param recommendedTime 推荐时间
     * @param chooseTime      选择时间
     * @param dataAcquisition 神策数据采集接口
     */
    public static void appointmentTime(String source, String dateType, String recommendedTime, String chooseTime, IDataAcquisition dataAcquisition) {
    }

}
