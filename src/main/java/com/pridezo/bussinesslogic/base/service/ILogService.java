/*
 * Declares the contract for writing, reading, deleting and formatting two kinds of log record,
 * user behavior logs and app exception logs, plus one line built from shared device and session
 * data. Each kind gets an add, a find and a delete method whose types line up. A list returned by
 * a find call can therefore go straight to the matching delete call, or as an array to the
 * matching build method. BaseLogData is a plain string holder that feeds buildBaseDataLine, and
 * the interface itself fixes no call order between these methods.
 */
package com.pridezo.bussinesslogic.base.service;

import com.pridezo.dataaccess.basedata.domain.AppExceptionLogPo;
import com.pridezo.dataaccess.basedata.domain.UserBehaviorLogPo;

import java.util.Date;
import java.util.List;

/**
 * 用户行为日志与应用异常日志
 */
public interface ILogService {

    /**
     * Returns a boxed Integer, so a caller must allow for null before unboxing; the meaning of the
     * number is left to the implementation.
     */
    Integer addUserBehaviorLog(UserBehaviorLogPo userBehaviorLogPo);

    /**
     * Only one Date bound is passed, so any upper limit, and whether the bound itself is included,
     * are up to the implementation.
     */
    List<UserBehaviorLogPo> findUserBehaviorLogsByHappenedTime(Date happenedStartTime);

    /**
     * Takes the records themselves rather than their ids, matching the element type that the find
     * method returns.
     */
    void deleteUserBehaviorLogs(List<UserBehaviorLogPo> userBehaviorLogPos);

    Integer addAppExceptionLog(AppExceptionLogPo appExceptionLogPo);

    /**
     * Unlike the behavior-log lookup, this takes no filter, so any selection happens inside the
     * implementation.
     */
    List<AppExceptionLogPo> findAppExceptionLogs();

    void deleteAppExceptionLogs(List<AppExceptionLogPo> appExceptionLogPos);

    String buildBaseDataLine(BaseLogData baseLogData);

    /**
     * Varargs: a caller may pass no records, several, or a whole array such as list.toArray(new
     * UserBehaviorLogPo[0]); the implementation decides how an empty or null array is handled.
     */
    String buildUserBehaviorLogContent(UserBehaviorLogPo... userBehaviorLogPos);

    String buildAppExceptionLogContent(AppExceptionLogPo... appExceptionLogPos);

    /**
     * 日志上报的公共数据
     */
    class BaseLogData {

        /**
         * Every field is a String, coordinates and upgrade time included, so the class parses and
         * checks nothing: values keep whatever format the caller sets, and unset ones read as
         * null. Because it is declared inside an interface, the class is implicitly public and
         * static, so it is built with new ILogService.BaseLogData() and needs no service instance.
         */
        private String userId;
        private String token;
        private String cityId;
        private String longitude;
        private String latitude;
        private String applicationId;
        private String applicationVersionCode;
        private String channelNo;
        private String latelyUpgradeTime;
        private String mobileBrand;
        private String mobileModel;
        private String operatingSystem;
        private String systemVersion;
        private String deviceId;
        private String apn;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationVersionCode() {
            return applicationVersionCode;
        }

        public void setApplicationVersionCode(String applicationVersionCode) {
            this.applicationVersionCode = applicationVersionCode;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getLatelyUpgradeTime() {
            return latelyUpgradeTime;
        }

        public void setLatelyUpgradeTime(String latelyUpgradeTime) {
            this.latelyUpgradeTime = latelyUpgradeTime;
        }

        public String getMobileBrand() {
            return mobileBrand;
        }

        public void setMobileBrand(String mobileBrand) {
            this.mobileBrand = mobileBrand;
        }

        public String getMobileModel() {
            return mobileModel;
        }

        public void setMobileModel(String mobileModel) {
            this.mobileModel = mobileModel;
        }

        public String getOperatingSystem() {
            return operatingSystem;
        }

        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getApn() {
            return apn;
        }

        public void setApn(String apn) {
            this.apn = apn;
        }

    }
}
