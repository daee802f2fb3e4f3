package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.RSAUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import java.util.List;

/**
 * Each method builds a fresh RequestParams, fills it with string values and posts it through the
 * RequestManager singleton. context, requestTag and listener are passed through unchanged.
 * Password fields are RSA-encrypted with the embedded public key before they are put.
 */
public class HttpRequestHelper {

    private static volatile HttpRequestHelper instance;

    /**
     * Lazily creates the shared helper. The class keeps no other fields, so all callers share one
     * stateless object.
     */
    public static HttpRequestHelper getInstance() {
        if (instance == null) {
            synchronized (HttpRequestHelper.class) {
                // This second check runs under the lock. Two threads can both pass the first
                // check, and only the first one to enter may create the instance.
                if (instance == null) {
                    instance = new HttpRequestHelper();
                }
            }
        }
        return instance;
    }

    public void login(String url, Activity context, String requestTag,
                      String logonName, String password, String verifyCode, String verifyCodeKey, String terminalNo,
                      String terminalCode, String terminalName, RequestListener listener) {

        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        try {
            // If getPublicKey or encrypt throws, the exception is only printed and "password" is
            // never put. The post below still goes out without that field.
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("verifyCodeKey", verifyCodeKey);
        params.put("verifyCode", verifyCode);
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/empinfo/empLogon", params, listener);

    }

    /**
     * 验证码
     */
    public void getCheckCode(String url, Activity context, String requestTag, String cardIdNo, String mobileNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("cardIdNo", cardIdNo);
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/empinfo/getCheckCode", params, listener);
    }

    /**
     * 校验验证码
     */
    public void verifyCheckCode(String url, Activity context, String requestTag,
                                String logonName, String terminalNo, String terminalCode, String terminalName, String serialNumber, String verifyCode,
                                String password, RequestListener listener) {

        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        params.put("serialNumber", serialNumber);
        params.put("verifyCode", verifyCode);
        try {
            // Encryption runs after the plain fields are put, so a failure here drops only
            // "password".
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 重置密码
     */
    public void resetPwd(String url, Activity context, String requestTag, String empId, String mobileNo, String password, String checkCode, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("mobileNo", mobileNo);
        try {
            // As in login, a failed encryption leaves "password" out while empId, mobileNo and
            // checkCode are still sent.
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("checkCode", checkCode);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/empinfo/resetPwd", params, listener);
    }

    /**
     * 验证密码是否正确
     */
    public void validatePass(String url, Activity context, String requestTag, String password, RequestListener listener) {
        RequestParams params = new RequestParams();
        try {
            // If encryption throws here, params stays empty and the post below is still sent.
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/empinfo/verifyOldPwd", params, listener);
    }

    /**
     * 获取验证码
     */
    public void getValidateCode(String url, Activity context, String requestTag, String mobileNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/getValidateCode", params, listener);
    }

    /**
     * 修改手机
     */
    public void modifyPhone(String url, Activity context, String requestTag, String mobileNo, String verifyCode, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("mobileNo", mobileNo);
        params.put("verifyCode", verifyCode);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/modifyPhone", params, listener);
    }

    /**
     * 通过钢号查询表具类型
     */
    public void queryMeterTypeByComanyAndSteelNumber(String url, Activity context, String requestTag, String realSteelGrade, RequestListener listener) {
        RequestParams params = new RequestParams();
        // realSteelGrade is appended to the path without encoding, and the body is empty. The
        // value must form a single path segment, because a '/' or '?' in it would change the
        // address.
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/master-data/queryMeterTypeByComanyAndSteelNumber/"+realSteelGrade, params, listener);
    }


    /**
     * 引入历史账单明细
     */
    public void selectGiveBillDesDues(String url, Activity context, String requestTag, RequestListener listener) {
        // There are no parameters. The endpoint is posted with an empty RequestParams.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/selectGiveBillDesDues", params, listener);
    }


    /**
     * 抄表记录列表
     */
    public void selectSvcEmpGiveBillList(String url, Activity context, String requestTag, int pageNum, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The int page number is converted with String.valueOf, so page 1 is sent as "1". Methods
        // that take pageNum as a String pass it on as is.
        params.put("pageNum",String.valueOf(pageNum));
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/selectSvcEmpGiveBillList", params, listener);
    }
    /**
     * 抄表记录详情
     */
    public void selectGiveBillDesPayed(String url, Activity context, String requestTag, String give_bill_id,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("giveBillId",give_bill_id);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/selectGiveBillDesPayed", params, listener);
    }

    /**
     * 查看我的申请
     */
    public void getMyApplyData(String url, Activity context, String requestTag,int empId,String pageNum, List<Integer> stationIds, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("empId", empId+"");
        // stationIds is sent only for a non-null, non-empty list, serialised by JsonUtils.toJson.
        // An empty or null list leaves the key out entirely.
        if(stationIds!=null && stationIds.size()>0){
            params.put("stationIds", JsonUtils.toJson(stationIds));
        }
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/myApply/query", params, listener);
    }

    /**
     * 申请给自己的初始数据
     */
    public void getToMeApplyData(String url, Activity context, String requestTag,Integer empId,String pageNum, List<Integer> stationIds, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        // Concatenating an Integer with "" turns a null empId into the text "null" instead of
        // throwing. A value such as 42 becomes "42".
        params.put("empId", empId+"");
        if(stationIds!=null && stationIds.size()>0){
            params.put("stationIds", JsonUtils.toJson(stationIds));
        }
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/applyToMe/query", params, listener);
    }

    /**
     * 查看我的申请数据详情
     */
    public void getMyApplyInfoData(String url, Activity context, String requestTag,  int applySecondmentId, String empid, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("applySecondmentId", applySecondmentId+"");
        // empid is already a String. The concatenation only turns null into "null", whereas
        // getToMeApplyInfoData passes its empId on unchanged, null included.
        params.put("empId", empid+"");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/myApply/detail", params, listener);
    }

    /**
     * 申请给自己的数据详情
     */
    public void getToMeApplyInfoData(String url, Activity context, String requestTag,  int applySecondmentId, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("applySecondmentId", applySecondmentId+"");
        params.put("empId", empId);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/applyToMe/detail", params, listener);
    }

    /**
     * 查看我的申请确认
     */
    public void getMyApplyConfirmData(String url, Activity context, String requestTag, String  applySecondmentId, Integer empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // A null Integer empId is sent as the text "null". applySecondmentId is a String here and
        // goes out as given.
        params.put("empId", empId+"");
        params.put("applySecondmentId", applySecondmentId);
        // Confirm, refuse, agree, material apply and the basic data calls go through postOnlyOne
        // rather than post. Check which form a new endpoint needs before copying a neighbour.
        RequestManager.getInstance().postOnlyOne(context, requestTag, "https://api.service.example/v1/workBench/myApply/confirm", params, listener);
    }

    /**
     * 申请给自己的拒绝
     */
    public void getToMeApplyRefuseData(String url, Activity context, String requestTag,  int applySecondmentId, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("applySecondmentId", applySecondmentId+"");
        params.put("empId", empId);
        RequestManager.getInstance().postOnlyOne(context, requestTag, "https://api.service.example/v1/workBench/applyToMe/refuse", params, listener);
    }

    /**
     * 申请给自己的同意
     */
    public void getToMeApplyAgreeData(String url, Activity context, String requestTag, String applyInfoJSON, Integer empId,String empName,  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("empName", empName);
        params.put("applyInfoJSON", applyInfoJSON);
        RequestManager.getInstance().postOnlyOne(context, requestTag, "https://api.service.example/v1/workBench/applyToMe/agree", params, listener);
    }

    /**
     * 历史订单查询
     */
    public void getHistoryOrderData(String url, int dispatchWorkerVersion, Activity context, String requestTag, String date, int orderType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("date", date);
        // dispatchWorkerVersion and orderType are ints sent as decimal text. date is passed on
        // exactly as the caller formats it.
        params.put("dispatchWorkerVersion", dispatchWorkerVersion+"");
        params.put("orderType", String.valueOf(orderType));
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/orderHistory/query", params, listener);
    }

    /**
     * 用户退出
     */
    public void empLogout(String url, Activity context, String requestTag, RequestListener listener) {

        // Logout sends an empty RequestParams.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/empinfo/empLogout", params, listener);

    }

    /**
     * 修改密码
     */
    public void changePwd(String url, Activity context, String requestTag, String oldPassword,
                          final String password, String terminalNo, String terminalCode, String terminalName, RequestListener listener) {

        RequestParams params = new RequestParams();
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        try {
            params.put("currentPassword", RSAUtils.encrypt(oldPassword, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
            params.put("newPassword", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 版本升级
     */
    public void selectVersion(String url, Activity context, String requestTag, RequestListener listener) {

        RequestParams params = new RequestParams();
        // The app version code from DeviceInfoUtil is sent as decimal text, so a code of 57 goes
        // out as "57".
        params.put("version", String.valueOf(DeviceInfoUtil.getVersionCode(context)));

        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/selectVersion", params, listener);

    }

    /**
     * 意见提交
     */
    public void insertFeedback(String url, Activity context, String requestTag, String content, RequestListener listener) {

        RequestParams params = new RequestParams();
        params.put("content", content);
        // This sends the same version code as selectVersion plus OS version and device id.
        // feedbackSource is the fixed "2", not taken from the caller.
        params.put("version", String.valueOf(DeviceInfoUtil.getVersionCode(context)));
        params.put("osType", DeviceInfoUtil.getClientOsVer());
        params.put("imei", DeviceInfoUtil.getDeviceId(context));
        params.put("feedbackSource", "2");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/feedback/insertFeedback", params, listener);

    }

    /**
     * 材料查询接口
     */
    public void getMaterialSearchData(String url, Activity context, String requestTag,
                                      String keyword, String stationId, int empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // A single stationId is sent under the plural key stationIds. A null String becomes
        // "null", and an int empId such as 7 becomes "7".
        params.put("stationIds",  stationId+"");
        params.put("empId",  empId+"");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/material/search", params, listener);
    }

    /**
     * 材料查询全部接口
     */
    public void getMaterialSearchAllData(String url, Activity context, String requestTag, String stationId,
                                         int empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("stationIds",  stationId+"");
        params.put("empId",  empId+"");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/workBench/material/searchAll", params, listener);
    }


    /**
     * 材料申请提交
     */
    public void commiteMaterialSearchData(String url, Activity context, String requestTag, Integer empId,
                                          String empName, String applyInfoJSON, String companyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("empName", empName);
        params.put("applyInfoJSON", applyInfoJSON);
        params.put("companyId", companyId);
        RequestManager.getInstance().postOnlyOne(context, requestTag, "https://api.service.example/v1/workBench/material/apply", params, listener);
    }

    /**
     * 版本更新说明
     */
    public void selectAboutInfo(Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        // aboutType is the fixed "1". Callers cannot select another type.
        params.put("aboutType", "1");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/aboutInfo/selectAboutInfo", params, listener);
    }

    /**
     * 消息中心-查询各个类型消息的数量，及其他类型的最新一条消息
     */
    public void getSelectCollect(String url, Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/messageCenter/getSelectCollect", params, listener);

    }

    /**
     * 消息中心-删除消息
     */
    public void deleteBeforNday(String url, Activity context, String requestTag, String day, String messageId, String messageType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("day", day);
        params.put("messageId", messageId);
        params.put("messageType", messageType);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/messageCenter/deleteBeforNday", params, listener);
    }

    /**
     * 根据消息类型查询明细列表
     */
    public void selectDetailsList(String url, Activity context, String requestTag, int messageType, int pageNum,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("messageType", String.valueOf(messageType));
        params.put("pageNum", String.valueOf(pageNum));
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/messageCenter/selectDetailsList", params, listener);

    }

    /**
     * 基础数据下载
     */
    public void downLoadBasicData(String url, Activity context, String requestTag,
                                  String tableName, String appVersion, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("tableName", tableName);
        params.put("appVersion", appVersion);
        String phoneModel = DeviceInfoUtil.getModel();
        // The brand is prefixed only when the model string does not already contain it, and
        // String.contains is case-sensitive. For brand "Acme", model "X1" is sent as "Acme X1",
        // while model "Acme X1" is sent unchanged.
        params.put("phoneModel", !DeviceInfoUtil.getModel().contains(DeviceInfoUtil.getBrand()) ? (DeviceInfoUtil.getBrand() + " " + DeviceInfoUtil
                .getModel()) : phoneModel);

        // Only the two basic data calls pass 60000 as an extra argument to postOnlyOne. The other
        // requests use the forms without it.
        RequestManager.getInstance().postOnlyOne(context, requestTag, 60000, "https://api.service.example/v1/basicdata/downLoadBasicData", params, listener);
    }

    /**
     * 基础数据捕获
     */
    public void catchBasicData(String url, Activity context, String requestTag, RequestListener listener) {
        // No fields are put. The endpoint is called with an empty RequestParams.
        RequestParams params = new RequestParams();

        RequestManager.getInstance().postOnlyOne(context, requestTag, 60000, "https://api.service.example/v1/basicdata/catchBasicData", params, listener);
    }

    /**
     * 我的成长
     */
    public void myGrowUp(String url, Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/myGrowUp", params, listener);

    }

    /**
     * 查询承接上门缺失技能工种大小类
     */
    public void selectServiceClass(String url, Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();

        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/selectServiceClass", params, listener);
    }

    /**
     * 查询上门缺失技能
     */
    public void selectMissSkill(String url, Activity context, String requestTag, String serviceClassId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("serviceClassId", serviceClassId);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/selectMisssKill", params, listener);
    }

    /**
     * 工资历史
     */
    public void monthHistory(String url, Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example//v1/profiles/monthHistory", params, listener);
    }

    /**
     * 工资历史详情
     */
    public void monthHistoryDes(String url, Activity context, String requestTag, String monthRelation, String salaryPlanId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("monthRelation", monthRelation);
        params.put("salaryPlanId", salaryPlanId);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example//v1/profiles/monthHistoryDes", params, listener);
    }

    /**
     * 消息中心--是否有新消息
     */
    public void isExistsNewMessage(String url, Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/messageCenter/isExistsNewMessage", params, listener);
    }


    /**
     * 人员档案信息
     */
    public void profilesInfo(String url, Activity context, String requestTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/info", params, listener);
    }

    /**
     * 编辑 我的-人员 档案信息
     */
    public void updateEmployee(String url, Activity context, String requestTag, String emergenct, String emergencyMobile,
                               int nation, int politicsStatus, int hunboState, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Keys differ from parameter names. emergenct goes out as emergencyContact, politicsStatus
        // as politicalStatus and hunboState as maritalStatus. The three int codes are sent as
        // decimal text, so 3 becomes "3".
        params.put("emergencyContact", emergenct);
        params.put("emergencyMobile", emergencyMobile);
        params.put("nation", String.valueOf(nation));
        params.put("politicalStatus", String.valueOf(politicsStatus));
        params.put("maritalStatus", String.valueOf(hunboState));

        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/profiles/updateEmployee", params, listener);
    }

    /**
     * 蓝卡搜索客户信息
     */
    public void searchCustomInfo(Activity context, String requestTag, String searchContent, String type, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("searchContent", searchContent);
        params.put("type", type);
        // resource is the fixed "1". Only searchContent and type come from the caller.
        params.put("resource", "1");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/blueCard/searchMasterInfoByContext", params, listener);
    }

    /**
     * 小区信息查询
     */
    public void blueCardSearchCommunityInfo(String url, Activity context, String requestTag, String communityName, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("communityName", communityName);
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example//v1/blueCard/searchCommunityInfo", params, listener);
    }

}
