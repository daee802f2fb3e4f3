/*
 * Turns each server call the app makes into a RequestParams form and hands it, with the caller's
 * Activity, a tag, an address and a RequestListener, to the RequestManager singleton through post
 * or postOnlyOne; replies reach the caller only through that listener. Most methods copy their
 * arguments into fields one for one, turning numbers into text with String.valueOf or string
 * concatenation, and some pack a group of fields into a single JSON text field with fastjson2,
 * JsonUtils or Gson. Some values are read at call time from app-wide state rather than taken from
 * arguments: BaseApplication's token, appKey, employee id, user bean and last position, the
 * UserBean JSON kept by SpUtil, and work orders held by the local order detail service. The login
 * and password calls RSA-encrypt passwords before they are added, and several calls check the
 * network first and return without sending anything when it is down. The helper keeps no state
 * apart from its lazily created single instance.
 */
package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.RSAUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import java.util.List;
import android.text.TextUtils;
import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.CreateHiddenDangerOrderRqBean;
import com.pridezo.emp.bean.SolveBean;
import java.util.HashMap;
import java.util.Map;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.emp.bean.SynOrderImageInfoBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.lib.utils.SpUtil;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Set;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.emp.bean.ChoosePayMethodReq;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import java.io.File;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.ModifyMainRiserParamDTO;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import android.os.Build;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.PressureMonitoringReq;
import com.pridezo.emp.bean.ServiceIdBean;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.ui.order.bean.SpecialTaskPlanBean;
import com.google.gson.Gson;

/**
 * Holds no per-request state: every public method creates its own RequestParams, fills it and
 * hands it off in the same call, so calls from different screens never share a parameter object
 * through this class.
 */
public class HttpRequestHelper {

    /**
     * volatile is what makes the double-checked locking in getInstance work, because it ensures
     * that a thread seeing a non-null reference also sees a fully constructed object.
     */
    private static volatile HttpRequestHelper instance;

    /**
     * Creates the single instance lazily. The unsynchronized null check skips locking once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static HttpRequestHelper getInstance() {
        if (instance == null) {
            synchronized (HttpRequestHelper.class) {
                if (instance == null) {
                    instance = new HttpRequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the password login form: logonName, the encrypted password, the captcha pair
     * verifyCodeKey and verifyCode, and the three terminal identifiers, then posts it to the
     * address the caller passes.
     */
    public void login(String url, Activity context, String requestTag,
                      String logonName, String password, String verifyCode, String verifyCodeKey, String terminalNo,
                      String terminalCode, String terminalName, RequestListener listener) {

        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        try {
            // The password is RSA-encrypted through RSAUtils with the public key text embedded
            // here. If getPublicKey or encrypt throws, the stack trace is printed and the method
            // carries on, so the login request still goes out with no password field at all.
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("verifyCodeKey", verifyCodeKey);
        params.put("verifyCode", verifyCode);
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        // The context goes in as the Activity, and requestTag is the tag handed to RequestManager
        // with the request.
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 验证码
     */
    public void getCheckCode(String url, Activity context, String requestTag, String cardIdNo, String mobileNo, RequestListener listener) {
        // Sends only the ID card number and mobile number. The caller supplies the address, and
        // the result comes back through the listener.
        RequestParams params = new RequestParams();
        params.put("cardIdNo", cardIdNo);
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 校验验证码
     */
    public void verifyCheckCode(String url, Activity context, String requestTag,
                                String logonName, String terminalNo, String terminalCode, String terminalName, String serialNumber, String verifyCode,
                                String password, RequestListener listener) {

        // Carries the same terminal triple as login, plus serialNumber and verifyCode. These
        // fields are added before the encrypted password.
        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        params.put("serialNumber", serialNumber);
        params.put("verifyCode", verifyCode);
        try {
            // Uses the same embedded key and the same failure handling as login: when encryption
            // throws, the request is sent without a password field.
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 重置密码
     */
    public void resetPwd(String url, Activity context, String requestTag, String empId, String mobileNo, String password, String checkCode, RequestListener listener) {
        // Sends empId, mobileNo, the RSA-encrypted new password and checkCode. The plain password
        // never goes into the form.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("mobileNo", mobileNo);
        try {
            // If encryption fails, checkCode is still added after the catch, so the server gets
            // empId, mobileNo and checkCode but no password.
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("checkCode", checkCode);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 验证密码是否正确
     */
    public void validatePass(String url, Activity context, String requestTag, String password, RequestListener listener) {
        // The only field is the encrypted password. When encryption throws, the form is left empty
        // and is still posted.
        RequestParams params = new RequestParams();
        try {
            params.put("password", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 获取验证码
     */
    public void getValidateCode(String url, Activity context, String requestTag, String mobileNo, RequestListener listener) {
        // Only mobileNo is sent. The address decides which server action it triggers.
        RequestParams params = new RequestParams();
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 修改手机
     */
    public void modifyPhone(String url, Activity context, String requestTag, String mobileNo, String verifyCode, RequestListener listener) {
        // Sends the new mobile number together with the code the user typed.
        RequestParams params = new RequestParams();
        params.put("mobileNo", mobileNo);
        params.put("verifyCode", verifyCode);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 通过钢号查询表具类型
     */
    public void queryMeterTypeByComanyAndSteelNumber(String url, Activity context, String requestTag, String realSteelGrade, RequestListener listener) {
        // The body is empty. realSteelGrade is added as-is, without encoding, as the last path
        // segment of a fixed address, so a grade of "A1" makes the path end in "/A1".
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/master-data/queryMeterTypeByComanyAndSteelNumber/"+realSteelGrade, params, listener);
    }


    /**
     * 引入历史账单明细
     */
    public void selectGiveBillDesDues(String url, Activity context, String requestTag, RequestListener listener) {
        // Posts an empty form. The caller's address alone selects the data.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }


    /**
     * 抄表记录列表
     */
    public void selectSvcEmpGiveBillList(String url, Activity context, String requestTag, int pageNum, RequestListener listener) {
        // The page number goes out as decimal text, so page 2 is sent as "2".
        RequestParams params = new RequestParams();
        params.put("pageNum",String.valueOf(pageNum));
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }
    /**
     * 抄表记录详情
     */
    public void selectGiveBillDesPayed(String url, Activity context, String requestTag, String give_bill_id,RequestListener listener) {
        // The give_bill_id argument is sent under the field name giveBillId.
        RequestParams params = new RequestParams();
        params.put("giveBillId",give_bill_id);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 查看我的申请
     */
    public void getMyApplyData(String url, Activity context, String requestTag,int empId,String pageNum, List<Integer> stationIds, RequestListener listener) {
        // empId is an int, so empId + "" always gives digits. stationIds is added only for a
        // non-null, non-empty list and is serialized with JsonUtils into JSON array text, for
        // example [3,7]. An empty list sends no stationIds field at all.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("empId", empId+"");
        if(stationIds!=null && stationIds.size()>0){
            params.put("stationIds", JsonUtils.toJson(stationIds));
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 申请给自己的初始数据
     */
    public void getToMeApplyData(String url, Activity context, String requestTag,Integer empId,String pageNum, List<Integer> stationIds, RequestListener listener) {
        // Same shape as getMyApplyData, but empId is an Integer here, so a null id is sent as the
        // text "null".
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("empId", empId+"");
        if(stationIds!=null && stationIds.size()>0){
            params.put("stationIds", JsonUtils.toJson(stationIds));
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 查看我的申请数据详情
     */
    public void getMyApplyInfoData(String url, Activity context, String requestTag,  int applySecondmentId, String empid, RequestListener listener) {
        // applySecondmentId is an int and always gives digits. empid is a String, so appending ""
        // only changes a null into "null".
        RequestParams params = new RequestParams();
        params.put("applySecondmentId", applySecondmentId+"");
        params.put("empId", empid+"");
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 申请给自己的数据详情
     */
    public void getToMeApplyInfoData(String url, Activity context, String requestTag,  int applySecondmentId, String empId, RequestListener listener) {
        // Unlike getMyApplyInfoData, empId is passed unchanged here, so a null stays null when
        // handed to RequestParams.
        RequestParams params = new RequestParams();
        params.put("applySecondmentId", applySecondmentId+"");
        params.put("empId", empId);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 查看我的申请确认
     */
    public void getMyApplyConfirmData(String url, Activity context, String requestTag, String  applySecondmentId, Integer empId, RequestListener listener) {
        // Goes through postOnlyOne instead of post, as the other confirm, refuse and agree actions
        // of this group do. A null Integer empId is sent as "null".
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("applySecondmentId", applySecondmentId);
        RequestManager.getInstance().postOnlyOne(context, requestTag, url, params, listener);
    }

    /**
     * 申请给自己的拒绝
     */
    public void getToMeApplyRefuseData(String url, Activity context, String requestTag,  int applySecondmentId, String empId, RequestListener listener) {
        // The refusal is also sent through postOnlyOne. applySecondmentId is an int turned into
        // digits, and empId is passed unchanged.
        RequestParams params = new RequestParams();
        params.put("applySecondmentId", applySecondmentId+"");
        params.put("empId", empId);
        RequestManager.getInstance().postOnlyOne(context, requestTag, url, params, listener);
    }

    /**
     * 申请给自己的同意
     */
    public void getToMeApplyAgreeData(String url, Activity context, String requestTag, String applyInfoJSON, Integer empId,String empName,  RequestListener listener) {
        // applyInfoJSON must already be JSON text, because it is passed through untouched. empId
        // is an Integer, so null becomes "null".
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("empName", empName);
        params.put("applyInfoJSON", applyInfoJSON);
        RequestManager.getInstance().postOnlyOne(context, requestTag, url, params, listener);
    }

    /**
     * 历史订单查询
     */
    public void getHistoryOrderData(String url, int dispatchWorkerVersion, Activity context, String requestTag, String date, int orderType, RequestListener listener) {
        // The address is the first parameter and dispatchWorkerVersion the second. Both ints, the
        // version and orderType, are sent as decimal text next to the date string.
        RequestParams params = new RequestParams();
        params.put("date", date);
        params.put("dispatchWorkerVersion", dispatchWorkerVersion+"");
        params.put("orderType", String.valueOf(orderType));
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 用户退出
     */
    public void empLogout(String url, Activity context, String requestTag, RequestListener listener) {

        // Logout posts an empty form. Any session data travels in whatever RequestManager adds,
        // not in fields set here.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 修改密码
     */
    public void changePwd(String url, Activity context, String requestTag, String oldPassword,
                          final String password, String terminalNo, String terminalCode, String terminalName, RequestListener listener) {

        // Sends the terminal identifiers, then the old and new passwords, both RSA-encrypted with
        // the same embedded key.
        RequestParams params = new RequestParams();
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        try {
            // Both encryptions share one try block. If the first succeeds and the second throws,
            // the form carries currentPassword but no newPassword. If the first throws, neither is
            // sent.
            params.put("currentPassword", RSAUtils.encrypt(oldPassword, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
            params.put("newPassword", RSAUtils.encrypt(password, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 版本升级
     */
    public void selectVersion(String url, Activity context, String requestTag, RequestListener listener) {

        // The installed app's version code comes from DeviceInfoUtil.getVersionCode(context) and
        // is sent as decimal text, so the server sees the number of the build that is asking.
        RequestParams params = new RequestParams();
        params.put("version", String.valueOf(DeviceInfoUtil.getVersionCode(context)));

        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 意见提交
     */
    public void insertFeedback(String url, Activity context, String requestTag, String content, RequestListener listener) {

        // The feedback text is sent with device context: version code, OS version text and device
        // id, all from DeviceInfoUtil, plus a fixed feedbackSource of "2".
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("version", String.valueOf(DeviceInfoUtil.getVersionCode(context)));
        params.put("osType", DeviceInfoUtil.getClientOsVer());
        params.put("imei", DeviceInfoUtil.getDeviceId(context));
        params.put("feedbackSource", "2");
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 材料查询接口
     */
    public void getMaterialSearchData(String url, Activity context, String requestTag,
                                      String keyword, String stationId, int empId, RequestListener listener) {
        // The single stationId is sent under the plural key stationIds. Appending "" turns a null
        // stationId into "null", and empId, an int, always gives digits.
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("stationIds",  stationId+"");
        params.put("empId",  empId+"");
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 材料查询全部接口
     */
    public void getMaterialSearchAllData(String url, Activity context, String requestTag, String stationId,
                                         int empId, RequestListener listener) {
        // Same as getMaterialSearchData without a keyword: stationIds and empId only, with the
        // same null-to-"null" conversion.
        RequestParams params = new RequestParams();
        params.put("stationIds",  stationId+"");
        params.put("empId",  empId+"");
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }


    /**
     * 材料申请提交
     */
    public void commiteMaterialSearchData(String url, Activity context, String requestTag, Integer empId,
                                          String empName, String applyInfoJSON, String companyId, RequestListener listener) {
        // The selected materials arrive as prebuilt applyInfoJSON text, and the submit goes
        // through postOnlyOne. A null Integer empId becomes "null".
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("empName", empName);
        params.put("applyInfoJSON", applyInfoJSON);
        params.put("companyId", companyId);
        RequestManager.getInstance().postOnlyOne(context, requestTag, url, params, listener);
    }

    /**
     * 版本更新说明
     */
    public void selectAboutInfo(Activity context, String requestTag, RequestListener listener) {
        // The address is fixed, and aboutType is always "1".
        RequestParams params = new RequestParams();
        params.put("aboutType", "1");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/aboutInfo/selectAboutInfo", params, listener);
    }

    /**
     * 消息中心-查询各个类型消息的数量，及其他类型的最新一条消息
     */
    public void getSelectCollect(String url, Activity context, String requestTag, RequestListener listener) {
        // Empty form. The counts and latest messages come from the server for the signed-in user.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 消息中心-删除消息
     */
    public void deleteBeforNday(String url, Activity context, String requestTag, String day, String messageId, String messageType, RequestListener listener) {
        // All three values are strings passed through unchanged, so the caller picks which of day,
        // messageId or messageType actually carries a value.
        RequestParams params = new RequestParams();
        params.put("day", day);
        params.put("messageId", messageId);
        params.put("messageType", messageType);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 根据消息类型查询明细列表
     */
    public void selectDetailsList(String url, Activity context, String requestTag, int messageType, int pageNum,
                                  RequestListener listener) {
        // Both ints are sent as decimal text, so type 3 and page 1 give "3" and "1".
        RequestParams params = new RequestParams();
        params.put("messageType", String.valueOf(messageType));
        params.put("pageNum", String.valueOf(pageNum));
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 基础数据下载
     */
    public void downLoadBasicData(String url, Activity context, String requestTag,
                                  String tableName, String appVersion, RequestListener listener) {
        // Sends the table name and app version with a phone model text built from DeviceInfoUtil.
        RequestParams params = new RequestParams();
        params.put("tableName", tableName);
        params.put("appVersion", appVersion);
        // The phone model is prefixed with the brand only when the model text does not already
        // contain it: brand "B1" with model "M2" gives "B1 M2", while model "B1 M2" is sent as is.
        String phoneModel = DeviceInfoUtil.getModel();
        params.put("phoneModel", !DeviceInfoUtil.getModel().contains(DeviceInfoUtil.getBrand()) ? (DeviceInfoUtil.getBrand() + " " + DeviceInfoUtil
                .getModel()) : phoneModel);

        // Goes through postOnlyOne with the extra argument 60000, the same value the other bulk
        // download and upload calls in this class pass.
        RequestManager.getInstance().postOnlyOne(context, requestTag, 60000, url, params, listener);
    }

    /**
     * 基础数据捕获
     */
    public void catchBasicData(String url, Activity context, String requestTag, RequestListener listener) {
        // Posts an empty form through postOnlyOne with the same 60000 argument as
        // downLoadBasicData.
        RequestParams params = new RequestParams();

        RequestManager.getInstance().postOnlyOne(context, requestTag, 60000, url, params, listener);
    }

    /**
     * 我的成长
     */
    public void myGrowUp(String url, Activity context, String requestTag, RequestListener listener) {
        // Empty form. The server answers for the current session.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);

    }

    /**
     * 查询承接上门缺失技能工种大小类
     */
    public void selectServiceClass(String url, Activity context, String requestTag, RequestListener listener) {
        // Empty form. The reply lists the service classes to pick from before calling
        // selectMissSkill.
        RequestParams params = new RequestParams();

        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 查询上门缺失技能
     */
    public void selectMissSkill(String url, Activity context, String requestTag, String serviceClassId, RequestListener listener) {
        // Asks for the missing skills of one service class, by the id taken from the
        // selectServiceClass reply.
        RequestParams params = new RequestParams();
        params.put("serviceClassId", serviceClassId);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 工资历史
     */
    public void monthHistory(String url, Activity context, String requestTag, RequestListener listener) {
        // Empty form for the list of past salary months.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 工资历史详情
     */
    public void monthHistoryDes(String url, Activity context, String requestTag, String monthRelation, String salaryPlanId, RequestListener listener) {
        // Both keys come from an entry of the monthHistory list and are passed as strings.
        RequestParams params = new RequestParams();
        params.put("monthRelation", monthRelation);
        params.put("salaryPlanId", salaryPlanId);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 消息中心--是否有新消息
     */
    public void isExistsNewMessage(String url, Activity context, String requestTag, RequestListener listener) {
        // Empty form. The flag comes back through the listener.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }


    /**
     * 人员档案信息
     */
    public void profilesInfo(String url, Activity context, String requestTag, RequestListener listener) {
        // Empty form for the employee's own profile.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 编辑 我的-人员 档案信息
     */
    public void updateEmployee(String url, Activity context, String requestTag, String emergenct, String emergencyMobile,
                               int nation, int politicsStatus, int hunboState, RequestListener listener) {
        // The server names differ from the parameter names: emergenct goes as emergencyContact,
        // politicsStatus as politicalStatus and hunboState as maritalStatus. The three ints are
        // sent as decimal text.
        RequestParams params = new RequestParams();
        params.put("emergencyContact", emergenct);
        params.put("emergencyMobile", emergencyMobile);
        params.put("nation", String.valueOf(nation));
        params.put("politicalStatus", String.valueOf(politicsStatus));
        params.put("maritalStatus", String.valueOf(hunboState));

        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 蓝卡搜索客户信息
     */
    public void searchCustomInfo(Activity context, String requestTag, String searchContent, String type, RequestListener listener) {
        // Posts to a fixed address with resource "1". queryMasterData posts to the same search
        // path with resource "0".
        RequestParams params = new RequestParams();
        params.put("searchContent", searchContent);
        params.put("type", type);
        params.put("resource", "1");
        RequestManager.getInstance().post(context, requestTag, "https://api.service.example/v1/blueCard/searchMasterInfoByContext", params, listener);
    }

    /**
     * 小区信息查询
     */
    public void blueCardSearchCommunityInfo(String url, Activity context, String requestTag, String communityName, RequestListener listener) {
        // Only the community name is sent, and any matching is left to the server.
        RequestParams params = new RequestParams();
        params.put("communityName", communityName);
        RequestManager.getInstance().post(context, requestTag, url, params, listener);
    }

    /**
     * 蓝卡刷卡最近工单接口
     */
    public void latelyOrder(String url, Activity activity, String tag,
                            RequestListener listener) {
        // Sends only resource "1", the same marker searchCustomInfo uses.
        RequestParams params = new RequestParams();
        params.put("resource", "1");
        RequestManager
                .getInstance()
                .post(activity, tag, url, params,
                        listener);
    }

    /**
     * 蓝卡刷卡历史
     */
    public void blueCardHistory(String url, Activity activity, String tag, String cardId, String agaNo, String fcaNo, String bukrs,
                                RequestListener listener) {
        // The four card and account identifiers are passed as strings, without checks.
        RequestParams params = new RequestParams();
        params.put("cardId", cardId);
        params.put("agaNo", agaNo);
        params.put("fcaNo", fcaNo);
        params.put("bukrs", bukrs);
        RequestManager
                .getInstance()
                .post(activity, tag, url, params, listener);
    }

    /**
     * 蓝卡根据工单查询
     */
    public void blueCardUserOrder(String url, Activity activity, String tag, String userId,
                                  RequestListener listener) {
        // One userId field selects the work orders.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        RequestManager
                .getInstance()
                .post(activity, tag, url, params, listener);
    }

    /**
     * 查看工程师日期
     */
    public void selectDate(String url, Activity activity, String tag,
                           RequestListener listener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager
                .getInstance()
                .post(activity, tag, url, params,
                        listener);
    }

    /**
     * 根据日期查看工程师各种工单数量
     */
    public void selectYearSituation(String url, Activity activity, String tag,
                                    String year, RequestListener listener) {
        // The year is passed as text, unchecked.
        RequestParams params = new RequestParams();
        params.put("year", year);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 根据类型查看工程师详情
     */
    public void selectYearSituationOrderType(Activity activity, String tag, String year, int orderType,
                                             RequestListener listener) {
        // Posts to a fixed address with the year and orderType, the int appended to "". It uses
        // the same path as selectYearSituation plus the type filter.
        RequestParams params = new RequestParams();
        params.put("year", year);
        params.put("orderType", orderType + "");
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/profiles/selectYearSituation", params,
                        listener);
    }

    /**
     * 查看工程师月度情况
     */
    public void selectMonthSituation(String url, Activity activity, String tag,
                                     int pageNum, String year, String month, RequestListener listener) {
        // pageNum is sent as decimal text, and year and month as given.
        RequestParams params = new RequestParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("year", year);
        params.put("month", month);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 查看工程师时日工单详情
     */
    public void selectDaySituation(String url, Activity activity, String tag,
                                   int pageNum, String yyyymmdd, RequestListener listener) {
        // yyyymmdd is passed through, so the caller must format the day, for example "20240105",
        // before calling.
        RequestParams params = new RequestParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("yyyymmdd", yyyymmdd);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 提醒查询接口
     */
    public void homepageRemindQuery(String url, Activity activity, String tag,
                                    RequestListener listener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, url,
                params, listener);
    }

    /**
     * 更新手势密码开关状态
     */
    public void updateHandPwdEnableFlag(String url, Activity activity, String tag,
                                        int handPwdEnableFlag, RequestListener listener) {
        // The int flag is sent as decimal text, so 1 gives "1".
        RequestParams params = new RequestParams();
        params.put("handPwdEnableFlag", String.valueOf(handPwdEnableFlag));
        RequestManager.getInstance().post(activity, tag, url,
                params, listener);
    }

    /**
     * 保存手势密码
     */
    public void setHandPwd(String url, Activity activity, String tag,
                           String handPwd, RequestListener listener) {
        // The gesture password text is passed as given.
        RequestParams params = new RequestParams();
        params.put("handPwd", handPwd);
        RequestManager.getInstance().post(activity, tag, url, params,
                listener);
    }

    /**
     * 今日报修信息统计
     */
    public void todayServeStatistic(String url, Activity activity, String tag,
                                    RequestListener listener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, url,
                params, listener);
    }

    /**
     * 插入抽样信息
     */
    public void insertSample(String url, Activity activity, String tag,
                             String sampleKey, String sampleDetailKey, RequestListener listener) {
        // Sends both sample keys. updateSample below sends the same two fields, and only the
        // caller's address tells the two apart.
        RequestParams params = new RequestParams();

        params.put("sampleKey", sampleKey);
        params.put("sampleDetailKey", sampleDetailKey);

        RequestManager.getInstance().post(activity, tag, url,
                params, listener);
    }

    /**
     * 修改抽样信息
     */
    public void updateSample(String url, Activity activity, String tag,
                             String sampleKey, String sampleDetailKey,
                             RequestListener listener) {
        // Same fields as insertSample. The server action depends only on the address passed in.
        RequestParams params = new RequestParams();

        params.put("sampleKey", sampleKey);
        params.put("sampleDetailKey", sampleDetailKey);

        RequestManager.getInstance().post(activity, tag, url,
                params, listener);
    }

    /**
     * 设置删除抽样
     */
    public void deleteSample(String url, Activity activity, String tag,
                             String sampleId, RequestListener listener) {
        // Only sampleId is needed to delete a sample.
        RequestParams params = new RequestParams();

        params.put("sampleId", sampleId);

        RequestManager.getInstance().post(activity, tag, url,
                params, listener);
    }

    /**
     * 刷卡支付接口
     */
    public void epay(String url, Activity activity, String tag, String orderIds,
                     String tradeChannel, String thirdOrderNo, RequestListener listener) {
        // The card payment goes through postOnlyOne with the order ids, channel and third-party
        // order number as given.
        RequestParams params = new RequestParams();
        params.put("orderIds", orderIds);
        params.put("tradeChannel", tradeChannel);
        params.put("thirdOrderNo", thirdOrderNo);
        RequestManager.getInstance().postOnlyOne(activity, tag,
                url, params, listener);
    }

    /**
     * 开票
     */
    public void execGiveBill(String url, Activity activity, String tag,
                             String orderIds,
                             String tradeChannel, String thirdOrderNo,
                             RequestListener listener) {
        // Carries exactly the same three fields as epay, also through postOnlyOne. Only the
        // address differs.
        RequestParams params = new RequestParams();
        params.put("orderIds", orderIds);
        params.put("tradeChannel", tradeChannel);
        params.put("thirdOrderNo", thirdOrderNo);
        RequestManager.getInstance().postOnlyOne(activity, tag,
                url, params,
                listener);
    }

    /**
     * 刷卡查询接口
     */
    public void checkPay(Activity activity, String tag, String resultNo,
                         RequestListener listener) {
        // Queries a payment result by resultNo at a fixed address.
        RequestParams params = new RequestParams();
        params.put("resultNo", resultNo);
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/pay/checkPay", params, listener);
    }

    /**
     * 查表刷卡查询接口
     */
    public void checkMeterCheckPay(Activity activity, String tag,
                                   String resultNo, RequestListener listener) {
        // Same as checkPay, but posts to the fixed meter-check address.
        RequestParams params = new RequestParams();
        params.put("resultNo", resultNo);
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/checkMeter/checkPay", params,
                listener);
    }

    /**
     * 取消支付
     */
    public void cancelPay(String url, Activity activity, String tag,
                          String thirdOrderNo, RequestListener listener) {
        // Sends only thirdOrderNo to the caller's address.
        RequestParams params = new RequestParams();
        params.put("thirdOrderNo", thirdOrderNo);
        RequestManager.getInstance().post(activity, tag,
                url, params, listener);
    }

    /**
     * 取消刷卡
     */
    public void cancelPay1(String url, Activity activity, String tag,
                           String thirdOrderNo, RequestListener listener) {
        // Same body as cancelPay. The two differ only in the address the caller passes.
        RequestParams params = new RequestParams();
        params.put("thirdOrderNo", thirdOrderNo);
        RequestManager.getInstance().post(activity, tag,
                url, params,
                listener);
    }

    /**
     * 准备改约
     */
    public void prepareChangeAppointmentTime(String url, Activity activity,
                                             String tag, int workOrderId, String guid,
                                             RequestListener listener) {
        // The two values are wrapped in a map and serialized with fastjson2 into one
        // canBookDaysInputVO text field. workOrderId 15 with guid "g" gives an object holding
        // "workOrderId":"15" and "guid":"g", with key order following the HashMap.
        RequestParams params = new RequestParams();
        Map<String, String> canBookDaysInputVO = new HashMap<String, String>();
        canBookDaysInputVO.put("workOrderId", String.valueOf(workOrderId));
        canBookDaysInputVO.put("guid", guid);
        params.put("canBookDaysInputVO",
                JSON.toJSONString(canBookDaysInputVO));
        RequestManager
                .getInstance()
                .post(activity,
                        tag,
                        url,
                        params, listener);
    }

    /**
     * 根据日期获取时间
     *
     * @param motorDrivenOrderFlag 电动车标签
     */
    public void getChangeAppointmentTime(int status, String url,
                                         Activity activity, String tag, String guid, int workOrderId,
                                         int serviceClassId, String bookDate, String lockTime,
                                         String mobileNo, String latitude, String longitude,
                                         String bookOrderType, String empId, String lockDateTimetype,
                                         String motorDrivenOrderFlag, String sporadicBusinessFlag, RequestListener listener) {
        // All arguments go into one timeTableVO JSON field. status is put as an Integer and is
        // written as a JSON number, while workOrderId and serviceClassId are turned into strings:
        // status 1 and workOrderId 15 give "status":1 and "workOrderId":"15".
        RequestParams params = new RequestParams();
        Map<String, Object> timeTableVO = new HashMap<String, Object>();
        timeTableVO.put("guid", guid);
        timeTableVO.put("status", status);
        timeTableVO.put("workOrderId", String.valueOf(workOrderId));
        timeTableVO.put("serviceClassId", String.valueOf(serviceClassId));
        timeTableVO.put("bookDate", bookDate);
        timeTableVO.put("lockTime", lockTime);
        timeTableVO.put("mobileNo", mobileNo);
        timeTableVO.put("latitude", latitude);
        timeTableVO.put("longitude", longitude);
        timeTableVO.put("bookOrderType", bookOrderType);
        timeTableVO.put("empId", empId);
        timeTableVO.put("lockDateTimetype", lockDateTimetype);
        timeTableVO.put("motorDrivenOrderFlag", motorDrivenOrderFlag);
        timeTableVO.put("sporadicBusinessFlag", sporadicBusinessFlag);
        params.put("timeTableVO", JSON.toJSONString(timeTableVO));

        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 根据日期时间段
     */
    public void timeTablePeriod(String url, Activity activity, String tag,
                                String workOrderId, String workDate, RequestListener listener) {

        // The work order id and the date are passed as separate plain fields.
        RequestParams params = new RequestParams();

        params.put("workOrderId", workOrderId);
        params.put("workDate", workDate);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 新增、修改时获取用户部件信息
     *
     * @param houseId     房主代码
     * @param workOrderId 工单id
     */
    public void userPartInfo(String url, Activity activity, String tag,
                             String houseId, String workOrderId, RequestListener listener) {
        // Both ids are sent twice: as body fields and as the last two path segments of a fixed
        // address. String.valueOf on the workOrderId String returns the same text, or "null" for
        // null.
        RequestParams params = new RequestParams();
        params.put("houseId", houseId);
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/master-data/userPartInfo/" + houseId + "/" + workOrderId,
                params, listener);
    }

    /**
     * 锁定工程师并锁定时间
     *
     * @param workOrderId    工单id
     * @param guid           工单唯一guid
     * @param appointmentTime 选择日期时间段
     * @param stationId      站id
     * @param motorDrivenOrderFlag 电动车标签
     */
    public void lockEmpAndChoiceTime(int status, String url,
                                     Activity activity, String tag, int workOrderId, String guid,
                                     String appointmentTime, String selectedEmpId,
                                     int serviceClassId, int flag, String latitude, String longitude,
                                     String bookOrderType, String beforeGuid, String lockEmpType,
                                     String timeType, String stationId, String motorDrivenOrderFlag,
                                     String sporadicBusinessFlag, RequestListener listener) {
        // Everything goes into one lockEmpAndTimeVO JSON field. status stays an Integer and
        // becomes a JSON number, the ints workOrderId, serviceClassId and flag become strings, and
        // the other strings pass through.
        RequestParams params = new RequestParams();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("workOrderId", String.valueOf(workOrderId));
        map.put("guid", guid);
        map.put("status", status);
        map.put("appointmentTime", appointmentTime);
        map.put("selectedEmpId", selectedEmpId);
        map.put("serviceClassId", String.valueOf(serviceClassId));
        map.put("flag", String.valueOf(flag));
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("bookOrderType", bookOrderType);
        map.put("beforeGuid", beforeGuid);
        map.put("lockEmpType", lockEmpType);
        map.put("timeType", timeType);
        map.put("stationId", stationId);
        map.put("motorDrivenOrderFlag", motorDrivenOrderFlag);
        map.put("sporadicBusinessFlag", sporadicBusinessFlag);
        params.put("lockEmpAndTimeVO", JSON.toJSONString(map));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 根据选中的工程师id 和 服务小类id 判断工程师是否可以去改约
     *
     * @param selectedEmpId 选中的工程师id
     * @param serviceClassId 服务小类id
     */
    public void judgeEmpOfServiceClass(String url,
                                       Activity activity, String tag, String selectedEmpId,
                                       int serviceClassId, RequestListener listener) {
        // serviceClassId is an int sent as decimal text, together with the chosen employee id.
        RequestParams params = new RequestParams();
        params.put("selectedEmpId", selectedEmpId);
        params.put("serviceClassId", String.valueOf(serviceClassId));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 改约
     *
     * @param workOrderId    工单id
     * @param guid           工单唯一当前锁定guid
     * @param appointmentTime 工单唯一当前锁定时间
     */
    public void changeAppointmentOrder(Integer timeType, String url,
                                       Activity activity, String tag, String guid, String workOrderId,
                                       String appointmentTime, String chBookReasonLabelNo, String chBookReason, String expectBeginTime, String expectEndTime,
                                       RequestListener listener,String empId) {
        // Packs the reschedule into rescheduledOrderVo JSON. timeType is the Integer object as
        // given, so 2 is written as a number. The listener comes before empId in this signature.
        RequestParams params = new RequestParams();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("guid", guid);
        map.put("workOrderId", workOrderId);
        map.put("appointmentTime", appointmentTime);
        map.put("chBookReasonLabelNo", chBookReasonLabelNo);
        map.put("chBookReason", chBookReason);
        map.put("empId",empId);
        map.put("timeType", timeType);
        map.put("expectBeginTime", expectBeginTime);
        map.put("expectEndTime", expectEndTime);
        params.put("rescheduledOrderVo", JSON.toJSONString(map));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 日常预约单
     *
     * @param motorDrivenOrderFlag          工单电动车标签
     * @param saleOrderNo                   销售凭证号
     */
    public void dailyBookAppointmentOrder(String url,
                                          Activity activity, String tag, String guid, String workOrderId,
                                          String serviceClassId, String bookStartTime,
                                          String chBookReasonLabelNo, String chBookReason,
                                          boolean multipleCompanyFlag, String bookEndTime,
                                          String empId, Integer orderDispatchingModel, Integer timeType,
                                          String motorDrivenOrderFlag, String saleOrderNo,
                                          RequestListener listener) {
        // Packs the booking into createOrderVo JSON. multipleCompanyFlag becomes the text "true"
        // or "false", while orderDispatchingModel and timeType keep their Integer type and are
        // written as numbers.
        RequestParams params = new RequestParams();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("guid", guid);
        map.put("workOrderId", workOrderId);
        map.put("serviceClassId", serviceClassId);
        map.put("bookStartTime", bookStartTime);
        map.put("chBookReasonLabelNo", chBookReasonLabelNo);
        map.put("chBookReason", chBookReason);
        map.put("multipleCompanyFlag", String.valueOf(multipleCompanyFlag));
        map.put("bookEndTime", bookEndTime);
        map.put("empId", empId);
        map.put("orderDispatchingModel", orderDispatchingModel);
        map.put("timeType", timeType);
        map.put("motorDrivenOrderFlag", motorDrivenOrderFlag);
        map.put("saleOrderNo", saleOrderNo);
        params.put("createOrderVo", JSON.toJSONString(map));

        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 锁单接口
     *
     * @param workOrderId 工单id
     */
    public void orderService(String url, Activity activity, String tag,
                             String workOrderId, RequestListener listener) {
        // Position is not a parameter here: the static BaseApplication.longitude and latitude are
        // read at the moment of the call, so a stale or unset position is sent as it stands. The
        // request goes through postOnlyOne.
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("longitude", BaseApplication.longitude);
        params.put("latitude", BaseApplication.latitude);
        RequestManager
                .getInstance()
                .postOnlyOne(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 工程师已出发接口
     *
     * @param workOrderId 工单id
     */
    public void orderGoto(String url, Activity activity, String tag,
                          String workOrderId, RequestListener listener) {
        // Only the work order id is sent, through postOnlyOne.
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        RequestManager
                .getInstance()
                .postOnlyOne(activity, tag,
                        url, params,
                        listener);
    }

    /**
     * 取消工单
     *
     * @param workOrderId        工单id
     * @param cancelReasonLabelNo 取消工单标签
     * @param cancelReason       取消工单原因
     * @param cancelPhotoStr     取消订单照片信息
     */
    public void cancelOrder(String url, Activity activity, String tag,
                            int workOrderId, String cancelReasonLabelNo, String cancelReason,
                            String cancelPhotoStr,String workBadgeInfo, RequestListener listener) {
        // Everything goes into one cancelOrderVO JSON field. cancelPhotoStr is sent under the key
        // workImageInfo.
        RequestParams params = new RequestParams();
        Map<String, String> cancelOrderVO = new HashMap<String, String>();
        cancelOrderVO.put("workOrderId", String.valueOf(workOrderId));

        // An empty or null reason label is replaced with "0", so the label field is never left
        // blank. Any other label is sent as given.
        cancelOrderVO.put("cancelReasonLabelNo", TextUtils.isEmpty(cancelReasonLabelNo) ? "0" : cancelReasonLabelNo);
        cancelOrderVO.put("cancelReason", cancelReason);

        cancelOrderVO.put("workImageInfo", cancelPhotoStr);
        cancelOrderVO.put("workBadgeInfo", workBadgeInfo);
        params.put("cancelOrderVO", JSON.toJSONString(cancelOrderVO));
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 下载当前工程师某个时间段工单
     */
    public void multiDownload(String url, Activity activity, String tag,
                              String bookDate, RequestListener listener) {
        // Downloads all orders for a booking date through postOnlyOne with the same 60000 argument
        // as the other bulk calls.
        RequestParams params = new RequestParams();
        params.put("bookDate", bookDate);
        RequestManager
                .getInstance()
                .postOnlyOne(activity, tag, 60000,
                        url, params,
                        listener);
    }

    /**
     * 下载单个工单
     */
    public void singleDownload(String url, Activity activity, String tag,
                               String workOrderId, RequestListener listener) {
        // Uses a different RequestManager overload that takes no Activity, with the arguments
        // 30000 and 3 before the address. The activity parameter is not passed on.
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        RequestManager
                .getInstance()
                .post(tag, 30000, 3, url, params,
                        listener);
    }

    /**
     * 获取安全隐患
     *
     * @param housePropertyId 房主代码
     * @param workOrderId     工单id
     */
    public void getHiddenDangerInfo(String url, Activity activity,
                                    String tag, String housePropertyId,
                                    Integer workOrderId, RequestListener listener) {
        // workOrderId is an Integer, so String.valueOf gives "null" for a null id instead of
        // throwing.
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 电话解答开关
     */
    public void putPhoneSolveOpen(String url, Activity activity,
                                  String tag, String workOrderNo, String bigClassId,
                                  RequestListener listener) {
        // Adds BaseApplication's current token and appKey as body fields next to the work order
        // and big class ids.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("workOrderNo", workOrderNo);
        params.put("bigClassId", bigClassId);

        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 电话解答提交
     *
     * @param operatorReason 解答咨询内容
     * @param innerRemark    回复内容
     * @param workOrderNo    工单编号
     * @param telImageUrl    截图
     * @param housePropertyId 房主代码
     * @param bean           服务标志
     */
    public void putPhoneSolveSubmit(String url, Activity activity,
                                    String tag, String operatorReason, String innerRemark,
                                    String workOrderNo, String telImageUrl,
                                    String housePropertyId, SolveBean bean,
                                    RequestListener listener) {
        // Adds the token and appKey from BaseApplication, then the answer text, remark, order
        // number, house id and screenshot address.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("operatorReason", operatorReason);
        params.put("innerRemark", innerRemark);
        params.put("workOrderNo", workOrderNo);
        params.put("housePropertyId", housePropertyId);
        params.put("telImageUrl", telImageUrl);

        // The four service fields are copied only when a SolveBean is given. A null bean sends the
        // request without them.
        if (bean != null) {
            params.put("serviceClassId", bean.serviceClassId);
            params.put("serviceClassName", bean.serviceClassName);
            params.put("serviceItemId", bean.serviceItemId);
            params.put("serviceItemName", bean.serviceItemName);

        }

        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 电话支持原因
     */
    public void putPhoneSolveYuanYi(String url, Activity activity,
                                    String tag, String dictTypeKey, String bigServiceId,
                                    RequestListener listener) {
        // bigServiceId goes out under the plural key bigClassIds, with the token and appKey from
        // BaseApplication.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("dictTypeKey", dictTypeKey);
        params.put("bigClassIds", bigServiceId);

        RequestManager
                .getInstance()
                .post(activity, tag,
                        url,
                        params, listener);
    }

    /**
     * 隐患单：新增订单接口
     */
    public void createHiddenDangerOrder(String url, Activity activity, String tag, CreateHiddenDangerOrderRqBean rqBean,
                                        RequestListener listener) {
        // The whole request bean is serialized by JsonUtils into a single createHiddenOrderVO
        // field and sent through postOnlyOne.
        RequestParams params = new RequestParams();
        params.put("createHiddenOrderVO", JsonUtils.toJson(rqBean));

        RequestManager.getInstance().postOnlyOne(activity, tag,
                url, params, listener);
    }

    /**
     * 隐患单：新增订单接口(专项)
     */
    public void specialCreateHiddenDangerOrder(Activity activity, String tag, int workOrderId, int serviceClassId,
                                               String bookStartTime, String bookEndTime, String hiddenDangerIds,
                                               String remarkContent, int flag, String empId, String stationId,
                                               String userId, String detailAddress, String latitude, String longitude,
                                               RequestListener listener) {
        // Unlike createHiddenDangerOrder, each value is a flat field. The three ints are turned
        // into decimal text, and the request goes through postOnlyOne to a fixed address.
        RequestParams params = new RequestParams();

        params.put("workOrderId", String.valueOf(workOrderId));
        params.put("serviceClassId", String.valueOf(serviceClassId));
        params.put("bookStartTime", bookStartTime);
        params.put("bookEndTime", bookEndTime);
        params.put("hiddenDangerIds", hiddenDangerIds);
        params.put("remarkContent", remarkContent);
        params.put("flag", String.valueOf(flag));
        params.put("empId", empId);
        params.put("stationId", stationId);
        params.put("userId", userId);
        params.put("detailAddress", detailAddress);
        params.put("latitude", latitude);
        params.put("longitude", longitude);


        RequestManager.getInstance().postOnlyOne(activity, tag,
                "https://service.example/v1/special/createHiddenDangerOrder", params, listener);
    }

    /**
     * Posts to a fixed address. cancelAllTag is passed as the request tag, and the int workOrderId
     * is appended to "".
     */
    public void getOvertime(Activity activity,String cancelAllTag,int workOrderId,
                                   RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",workOrderId+"");
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/getOvertime", params,listener);
    }

    /**
     * Sends the chosen overtime value with the order id to a fixed address.
     */
    public void choiceOvertime(Activity activity,String cancelAllTag,int workOrderId,String overTime,
                                   RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",workOrderId+"");
        params.put("overTime",overTime);
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/choiceOvertime", params,listener);
    }

    /**
     * Same two fields as choiceOvertime, sent to the fixed confirm address.
     */
    public void confirmOrderOver(Activity activity,String cancelAllTag,int workOrderId,String overTime,
                                   RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",workOrderId+"");
        params.put("overTime",overTime);
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/confirmOrderOver", params,listener);
    }

    /**
     * 主数据查询
     */
    public void queryMasterData(String API_NAME,Activity activity,String cancelAllTag,String searchContent,int type,
                                       String workOrderNo,RequestListener listener) {
        // Posts to a fixed search address. type is an int appended to "", and resource is always
        // "0", while searchCustomInfo sends "1" to the same path.
        RequestParams params = new RequestParams();

        params.put("searchContent", searchContent);
        params.put("type", type + "");
        params.put("workOrderNo", workOrderNo);
        params.put("resource",0+"");
        RequestManager.getInstance().post(activity,cancelAllTag,"https://api.example/v1/blueCard/searchMasterInfoByContext",params,listener);
    }
    /**
     * 详细地址查询主数据信息
     */
    public void queryMasterDataAdress(String API_NAME,Activity activity,String cancelAllTag,String communityId,String building,String roomNo,String houseUnit,String communityName,RequestListener listener) {
        RequestParams params = new RequestParams();
        // When StringUtils.isNotEmpty rejects roomNo or houseUnit they become "", so both fields
        // are always present as text. The reassignment changes only the local copies.
        roomNo = StringUtils.isNotEmpty(roomNo)?roomNo:"";
        houseUnit = StringUtils.isNotEmpty(houseUnit)?houseUnit:"";
        params.put("communityId", communityId);
        params.put("building",building);
        params.put("roomNo", roomNo);
        params.put("houseUnit", houseUnit);
        params.put("resource",0+"");
        params.put("communityName",communityName);
        RequestManager.getInstance().post(activity,cancelAllTag, "https://api.example/v1/blueCard/searchMasterInfoByhousePropertyAddress", params, listener);
    }


    /**
     * Links a house property to the current work order through postOnlyOne at a fixed address. The
     * int order id is turned into text with String.valueOf.
     */
    public void relevanceUserHorse(String API_NAME, Activity activity, String cancelAllTag, int currentWorkOrderId, String connectTheHousePropertyId, RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",String.valueOf(currentWorkOrderId));
        params.put("housePropertyId",connectTheHousePropertyId);
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag,"https://api.example/v1/order/connectUserAndHousePropertyRelation", params, listener);
    }

    /**
     * String.valueOf on the String userId gives "null" when it is null. Unlike relevanceUserHorse,
     * the address here is the API_NAME argument.
     */
    public void cancleRelevanceUserHorse(String API_NAME, Activity activity, String cancelAllTag,String userId,String housePropertyId,String workOrderId,String relationCancelReason, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("userId", String.valueOf(userId));
        params.put("relationCancelReason",relationCancelReason);
        params.put("housePropertyId",housePropertyId);
        params.put("workOrderId",workOrderId);
        RequestManager.getInstance().post(activity,cancelAllTag,API_NAME, params, listener);
    }

    /**
     * 历史工单详情
     */
    public void historyOrderDetail(String API_NAME,Activity activity,String cancelAllTag,int workOrderId,RequestListener listener) {
        // The int order id is sent as decimal text to the API_NAME address.
        RequestParams params = new RequestParams();
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager.getInstance().post(activity,cancelAllTag, API_NAME, params, listener);
    }

    /**
     * Uploads the photo sets of one order. For each category the matching ...Info text is added
     * only when it is not empty, and each list item becomes its own numbered field. The bean must
     * be non-null, because its workOrderId is read first.
     */
    public void synImageInfo(Activity activity, String cancelAllTag, SynOrderImageInfoBean synOrderImageInfoBean,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", synOrderImageInfoBean.workOrderId + "");
        if (!TextUtils.isEmpty(synOrderImageInfoBean.liveSituationImgInfo)){
            params.put("liveSituationImgInfo",synOrderImageInfoBean.liveSituationImgInfo);
        }
        if(synOrderImageInfoBean.liveSituationImg != null && synOrderImageInfoBean.liveSituationImg.size() > 0){
            // The loop runs from 1 up to the size and reads item i - 1, so a list of three adds
            // liveSituationImg1, liveSituationImg2 and liveSituationImg3, holding items 0, 1 and
            // 2. A null or empty list adds no field. The same pattern repeats for each category
            // below.
            for(int i = 1;i< synOrderImageInfoBean.liveSituationImg.size() + 1;i++){
                params.put("liveSituationImg"+i, synOrderImageInfoBean.liveSituationImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.meterReadImgInfo)){
            params.put("meterReadImgInfo",synOrderImageInfoBean.meterReadImgInfo);
        }
        if(synOrderImageInfoBean.meterReadImg != null && synOrderImageInfoBean.meterReadImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.meterReadImg.size() + 1;i++){
                params.put("meterReadImg"+i, synOrderImageInfoBean.meterReadImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.meterOperationHistoryImgInfo)){
            params.put("meterOperationHistoryImgInfo",synOrderImageInfoBean.meterOperationHistoryImgInfo);
        }
        if(synOrderImageInfoBean.meterOperationHistoryImg != null && synOrderImageInfoBean.meterOperationHistoryImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.meterOperationHistoryImg.size() + 1;i++){
                params.put("meterOperationHistoryImg"+i, synOrderImageInfoBean.meterOperationHistoryImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.hiddenDangerOrderImgInfo)){
            params.put("hiddenDangerOrderImgInfo",synOrderImageInfoBean.hiddenDangerOrderImgInfo);
        }
        if(synOrderImageInfoBean.hiddenDangerOrderImg != null && synOrderImageInfoBean.hiddenDangerOrderImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.hiddenDangerOrderImg.size() + 1;i++){
                params.put("hiddenDangerOrderImg"+i, synOrderImageInfoBean.hiddenDangerOrderImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.hiddenDangerOrderImgImproveInfo)){
            params.put("hiddenDangerOrderImgImproveInfo",synOrderImageInfoBean.hiddenDangerOrderImgImproveInfo);
        }
        if(synOrderImageInfoBean.hiddenDangerOrderImgImprove != null && synOrderImageInfoBean.hiddenDangerOrderImgImprove.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.hiddenDangerOrderImgImprove.size() + 1;i++){
                params.put("hiddenDangerOrderImgImprove"+i, synOrderImageInfoBean.hiddenDangerOrderImgImprove.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.workOrderSignatureInfo)){
            params.put("workOrderSignatureInfo",synOrderImageInfoBean.workOrderSignatureInfo);
        }
        // The signature is a single value with only a null check, always sent under the fixed name
        // workOrderSignatureImg1.
        if (synOrderImageInfoBean.workOrderSignatureImg != null){
            params.put("workOrderSignatureImg1", synOrderImageInfoBean.workOrderSignatureImg);
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.insuranceCertificateInfo)){
            params.put("insuranceCertificateInfo",synOrderImageInfoBean.insuranceCertificateInfo);
        }
        if(synOrderImageInfoBean.insuranceCertificateImg != null && synOrderImageInfoBean.insuranceCertificateImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.insuranceCertificateImg.size() + 1;i++){
                params.put("insuranceCertificateImg"+i, synOrderImageInfoBean.insuranceCertificateImg.get(i - 1));
            }
        }
        if (!TextUtils.isEmpty(synOrderImageInfoBean.pivotalPlaceRecordImgInfo)){
            params.put("pivotalPlaceRecordImgInfo",synOrderImageInfoBean.pivotalPlaceRecordImgInfo);
        }
        if(synOrderImageInfoBean.pivotalPlaceRecordImg != null && synOrderImageInfoBean.pivotalPlaceRecordImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.pivotalPlaceRecordImg.size() + 1;i++){
                params.put("pivotalPlaceRecordImg"+i, synOrderImageInfoBean.pivotalPlaceRecordImg.get(i - 1));
            }
        }
        // Goes through postOnlyOne to a fixed address with the same 60000 argument as other bulk
        // uploads.
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag,60000,"https://api.example/v1/order/synImageInfo", params,listener);
    }

    /**
     * The body is empty. String.format appends the order id as a path segment, so orderId 42 makes
     * the address end in "/42". The request goes through postOnlyOne.
     */
    public void payOrderDetail(String API_NAME, Activity activity, String cancelAllTag, int orderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        String paymentDetailUrl = String.format("%s/%d", "https://api.example/v1/order/payment-detail", orderId);
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag,paymentDetailUrl,params,listener);
    }

    /**
     * Sends the int order id, appended to "", to the API_NAME address.
     */
    public void getOrderSltats(String API_NAME, Activity activity, String cancelAllTag, int workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId + "");
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * Appending "" turns a null meterId into "null". index is the int page position as text.
     */
    public void getBuyGasHistory(String API_NAME, Activity activity,String cancelAllTag,String meterId,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterId", meterId + "");
        params.put("index",index+"");
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * Sends the company code, meter serial number and int index as text to the API_NAME address.
     */
    public void purchaseHistorySearch(String API_NAME, Activity activity,String cancelAllTag,String companyCodeNo,String meterSerialNo,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyCodeNo", companyCodeNo);
        params.put("meterSerialNo",meterSerialNo);
        params.put("index",index+"");

        RequestManager.getInstance().post(activity, cancelAllTag,API_NAME, params, listener);
    }


    /**
     * Same two fields as getBuyGasHistory, but meterId is passed unchanged and index is converted
     * with String.valueOf.
     */
    public void getPayHistory(String API_NAME, Activity activity,String cancelAllTag,String meterId,int index,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterId", meterId);
        params.put("index",String.valueOf(index));
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * Same three fields as purchaseHistorySearch. The caller's API_NAME decides which history is
     * returned.
     */
    public void ordinaryPaymentHistorySearch(String API_NAME, Activity activity,String cancelAllTag,String companyCodeNo,String meterSerialNo,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyCodeNo", companyCodeNo);
        params.put("meterSerialNo",meterSerialNo);
        params.put("index",index+"");

        RequestManager.getInstance().post(activity, cancelAllTag,API_NAME, params, listener);
    }

    /**
     * 获取用气记录
     */
    public void getUseHistory(String API_NAME, Activity activity,String cancelAllTag,String meterId,int index, RequestListener listener) {
        // Sends meterId and the int index as text to the API_NAME address.
        RequestParams params = new RequestParams();
        params.put("meterId", meterId);
        params.put("index", String.valueOf(index));
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * Empty form to the API_NAME address.
     */
    public void getEmpInfo(String API_NAME, Activity activity,String cancelAllTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }


    /**
     * Same shape as purchaseHistorySearch and ordinaryPaymentHistorySearch. Only the caller's
     * address differs.
     */
    public void ordinaryWithGasHistorySearch(String API_NAME, Activity activity,String cancelAllTag,String companyCodeNo,String meterSerialNo,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyCodeNo", companyCodeNo);
        params.put("meterSerialNo",meterSerialNo);
        params.put("index",index+"");

        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * 同步服务器时间
     */
    public void getInfoTime(String API_NAME, Activity activity, String cancelAllTag, RequestListener listener) {
        // Empty form through postOnlyOne with the argument written as 4 * 1000, smaller than the
        // 60000 used by the bulk calls.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, 4 * 1000,API_NAME, params,listener);
    }

    /**
     * The workOrderId argument is sent under the key guid, through postOnlyOne.
     */
    public void getReleaseEmp(String API_NAME, Activity activity, String cancelAllTag, String workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("guid", workOrderId);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * 同步主数据
     */
    public void synMasterData(String API_NAME,Activity activity,String cancelAllTag,EmpHousePropertyPo housePropertyInfo,String isGoldCard,RequestListener listener) {
        // Sends a house record as separate JSON parts and briefly edits the object passed in to do
        // so. housePropertyInfo and its customer must be non-null, because the result of
        // getCustomer() is used right away.
        RequestParams params = new RequestParams();


        EmpCustomerPo customerInfo = housePropertyInfo.getCustomer();

        Set<String> customerBraceletEntities = customerInfo.getCustomerLabelIds();
        // A non-empty label set is joined with commas into the customer's label string, so
        // {"3","5"} becomes "3,5" or "5,3" depending on the set's iteration order. This change
        // stays on the caller's object after the call.
        if (customerBraceletEntities != null && !customerBraceletEntities.isEmpty()) {
            String customerLabelIds = StringUtils.join(customerBraceletEntities.iterator(), ',');
            customerInfo.setCustomerLabel(customerLabelIds);
        }
        Set<String> houseBraceletEntities = housePropertyInfo.getHouseLabels();
        // The house label set is joined the same way into houseLabel, also left on the caller's
        // object. A null or empty set leaves the existing string untouched.
        if (houseBraceletEntities != null && !houseBraceletEntities.isEmpty()) {
            String houseLabelIds = StringUtils.join(houseBraceletEntities.iterator(), ',');
            housePropertyInfo.setHouseLabel(houseLabelIds);
        }

        // Both lists are saved in locals first, because they are swapped out below and must be
        // restored and sent separately.
        List<EmpEquipmentInfoPo> equipmentInfos= housePropertyInfo.getEquipmentInfos();
        List<FamilyRolesInfoPo> familyRolesInfoPos = housePropertyInfo.getFamilyRolesInfoPoList();
        // customerType is set to 1 on the caller's customer before serialization, so both the
        // value sent and the object left behind carry 1.
        customerInfo.setCustomerType(new Integer(1));
        params.put("customerInfo", JSON.toJSONString(customerInfo));
        params.put("familyRolesInfo", JSON.toJSONString(familyRolesInfoPos));
        // The two lists are replaced with empty ones only while houseInfo is serialized, so
        // houseInfo carries [] for them while the full lists go out as equipmentInfo and
        // familyRolesInfo.
        housePropertyInfo.setEquipmentInfos(new ArrayList());
        housePropertyInfo.setFamilyRolesInfoPoList(new ArrayList());
        params.put("houseInfo", JSON.toJSONString(housePropertyInfo));
        // Restoring right after serialization gives the caller back its own list objects. Moving
        // these lines above the houseInfo step would put the full lists inside houseInfo as well.
        housePropertyInfo.setEquipmentInfos(equipmentInfos);
        housePropertyInfo.setFamilyRolesInfoPoList(familyRolesInfoPos);
        params.put("equipmentInfo", JSON.toJSONString(equipmentInfos));
        params.put("facilitiesInfo", JSON.toJSONString(housePropertyInfo.getFacilitiesInfo()));
        params.put("meterInfo", JSON.toJSONString(housePropertyInfo.getMeterInfos()));
        // Concatenation turns a null building id into the text "null".
        params.put("buildingId", "" + housePropertyInfo.getBuildingId());
        // Goes through postOnlyOne with the same 60000 argument used for other bulk data.
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,API_NAME, params,listener);
    }

    /**
     * 创建表号信息
     */
    public void meterCreate(String API_NAME,Activity activity,String cancelAllTag,EmpMeterInfoPo empMeterInfoPo,RequestListener listener) {
        // The meter record is serialized whole with fastjson2 into meterInfo and sent through
        // postOnlyOne with 60000.
        RequestParams params = new RequestParams();
        params.put("meterInfo", JSON.toJSONString(empMeterInfoPo));
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,API_NAME, params,listener);
    }


    /*
     * 查询远程表信息
     */
    public void findRemoteMeterForEmp(String API_NAME,Activity activity, String cancelAllTag, String meterCode,
                                             RequestListener listener) {
        // meterCode is sent as meterCodeId to a fixed address through postOnlyOne with 60000.
        RequestParams params = new RequestParams();
        params.put("meterCodeId", meterCode);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/iot/detail", params,listener);
    }

    /*
     * 保存远程表信息
     */
    public void saveMeterInstructions(String API_NAME,Activity activity, String cancelAllTag, String meterCode,
                                             String meterVolume,String ractualSteel,String valveTag,
                                             RequestListener listener) {
        // The server keys do not follow the parameter names: meterVolume is sent as cityId,
        // ractualSteel as realSteelGrade and valveTag as valveType.
        RequestParams params = new RequestParams();
        params.put("meterCodeId", meterCode);
        params.put("cityId", meterVolume);
        params.put("realSteelGrade", ractualSteel);
        params.put("valveType", valveTag);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,API_NAME, params,listener);
    }

    /*
     * 远程表指令下发
     */
    public void meterInstructions(String API_NAME,Activity activity, String cancelAllTag, String meterCodeId,
                                         String cityId,String realSteelGrade,
                                         RequestListener listener) {
        // The three values go out under matching keys through postOnlyOne with 60000.
        RequestParams params = new RequestParams();
        params.put("meterCodeId", meterCodeId);
        params.put("cityId", cityId);
        params.put("realSteelGrade", realSteelGrade);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,API_NAME, params,listener);
    }


    /**
     * 查询表号信息
     */
    public void meterQuery(String API_NAME,Activity activity,String cancelAllTag,String housePropertyId,String meterId,RequestListener listener) {
        // The body is empty. MessageFormat fills {0} and {1} with the two ids, so "12" and "7"
        // make the path end in "/12/7". A null id is rendered as "null".
        RequestParams params = new RequestParams();
        String meterUrl = MessageFormat.format("https://api.example/v1/master-data/meter/{0}/{1}",
                housePropertyId, meterId);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, 60000, meterUrl, params, listener);
    }

    /**
     * 创建设备信息
     */
    public void equipmentCreate(Activity activity,String cancelAllTag, EmpEquipmentInfoPo empEquipmentInfoPo,RequestListener listener) {
        // The equipment record is serialized whole into equipmentInfo and sent through postOnlyOne
        // with 60000.
        RequestParams params = new RequestParams();
        params.put("equipmentInfo", JSON.toJSONString(empEquipmentInfoPo));
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/master-data/equipment/create", params,listener);
    }


    /**
     * 查询设备信息
     */
    public void equipmentQuery(Activity activity,String cancelAllTag,String housePropertyId,String equipmentId,RequestListener listener) {
        // Unlike meterQuery, both ids are dereferenced with toString(), so a null housePropertyId
        // or equipmentId throws NullPointerException before any request is made.
        RequestParams params = new RequestParams();
        String equipmentUrl = MessageFormat.format("https://api.example/v1/master-data/equipment/{0}/{1}",
                housePropertyId.toString(), equipmentId.toString());
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, 60000, equipmentUrl, params, listener);
    }

    /**
     * Concatenation turns a null Integer stationId into "null". materialIds must already be JSON
     * text for materialIdsJSON.
     */
    public void getStockByMaterialId(String API_NAME, Activity activity, String cancelAllTag, Integer stationId, String materialIds, RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("stationId", "" + stationId);
        params.put("materialIdsJSON", materialIds);
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * Sends one house id through postOnlyOne to a fixed address.
     */
    public void  queryMasterOnline(String API_NAME, Activity activity, String cancelAllTag, String housePropertyId, RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("housePropertyId",housePropertyId);
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag, "https://api.example//v1/workBench/orderHistory/master/request", params, listener);
    }

    /**
     * 提醒下载基础数据
     * @param listener
     */
    public void remindDownloadBasicData(String API_NAME, Activity activity, String cancelAllTag, String updateTime, RequestListener listener) {
        // The last update time is passed as text through postOnlyOne, so the server can compare it
        // with its own data.
        RequestParams params = new RequestParams();
        params.put("updateTime", updateTime);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, API_NAME, params, listener);
    }
    /**
     * 获取站点
     * @param API_NAME
     * @param activity
     * @param cancelAllTag
     * @param listener
     */
    public void selectStations(String API_NAME, Activity activity, String cancelAllTag, String serviceCompanyId, RequestListener listener) {
        // The service company id is sent as given to the API_NAME address.
        RequestParams params = new RequestParams();
        params.put("serviceCompanyId", serviceCompanyId);
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * 接单权限判断
     * @param API_NAME
     * @param activity
     * @param cancelAllTag
     * @param serviceClassId
     * @param listener
     */
    public void checkServiceClass(String API_NAME, Activity activity, String cancelAllTag, String serviceClassId, RequestListener listener) {
        // The address is built from the current user's cityId and the service class id, so cityId
        // "10" and class "5" make the path end in "/10/5". getUserBean() must be non-null, or this
        // throws before sending.
        RequestParams params = new RequestParams();
        String url = "https://api.example/v1/order/check/service/class/" + BaseApplication.getInstance().getUserBean().cityId
                + "/" + serviceClassId;
        RequestManager.getInstance().post(activity, cancelAllTag, url, params, listener);
    }

    /**
     * 特殊任务包接口
     * @param API_NAME
     * @param activity
     * @param cancelAllTag
     * @param listener
     */
    public void specialTaskList(String API_NAME, Activity activity, String cancelAllTag, int empId, RequestListener listener){
        // The stored UserBean JSON is read from SpUtil and parsed with JsonUtils.
        String userStr = SpUtil.getShareData("UserBean");
        UserBean usrBean = JsonUtils.object(userStr, UserBean.class);
        RequestParams params = new RequestParams();
        params.put("empId", "" + empId);
        // serviceCompanyId is sent only when the stored bean exists and has a non-empty id.
        // Otherwise the field is "", so a missing login record does not stop the request.
        params.put("serviceCompanyId", usrBean != null && !TextUtils.isEmpty(usrBean.serviceCompanyId) ? "" + usrBean.serviceCompanyId : "");
        RequestManager.getInstance().post(activity, cancelAllTag, API_NAME, params, listener);
    }

    /**
     * 特殊任务详情
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId
     * @param specialTaskId
     * @param communityId 小区ID
     * @param buildingName 楼号
     * @param unitName 单元
     * @param roomNo 户号
     * @param taskTag -1 表示不传
     * @param labelName
     * @param serveAddr
     * @param listener
     */
    public void specialTaskDetail(String url, Activity activity, String tagVelloy, int empId, int specialTaskId, String communityId, String buildingName, String unitName
            , String roomNo, int taskTag, String labelName, String serveAddr,RequestListener listener) {
        // Every optional filter is sent only when it is non-null and non-empty, because
        // TextUtils.isEmpty treats both the same way. taskTag is left out only when it is -1,
        // while empId and specialTaskId are always sent.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("specialTaskId", specialTaskId + "");
        if(!TextUtils.isEmpty(communityId)){
            params.put("communityId",communityId + "");
        }
        if(!TextUtils.isEmpty(buildingName)){
            params.put("buildingName",buildingName + "");
        }
        if(!TextUtils.isEmpty(unitName)){
            params.put("unitName",unitName + "");
        }
        if(!TextUtils.isEmpty(roomNo)){
            params.put("roomNo",roomNo + "");
        }
        if(!TextUtils.isEmpty(labelName)){
            params.put("labelName",labelName + "");
        }
        if(taskTag!=-1){
            params.put("taskTag",taskTag + "");
        }
        if(!TextUtils.isEmpty(serveAddr)){
            params.put("serveAddr",serveAddr + "");
        }
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }
    /**
     * 查询搜索条件
     */
    public void findScreenCondition(String url, Activity activity, String tagVelloy, String jsonData, RequestListener listener){
        // Appending "" turns a null jsonData into "null". Otherwise the text is passed through.
        RequestParams requestParams = new RequestParams();
        requestParams.put("jsonData", jsonData + "");
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 特殊任务排班
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId 人员ID
     * @param taskId 任务ID
     * @param servedId
     * @param specialTaskId
     * @param planTime
     * @param taskType 任务类型
     * @param listener
     */
    public void specialTaskPlan(String url, Activity activity, String tagVelloy, int empId, String taskId,
                                String servedId, int specialTaskId, String planTime, Integer taskType,RequestListener listener) {
        // Each value is appended to "", so any null string among taskId, servedId or planTime is
        // sent as "null".
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", taskId + "");
        params.put("servedId", servedId + "");
        params.put("specialTaskId", specialTaskId + "");
        params.put("planTime", planTime + "");
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }

    /* 我的排单-待排单-特殊任务-回退
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param specialTaskId
     * @param listener
     */
    public void cancelPlanToDistribution(String url, Activity activity, String tagVelloy, String jsonData,int specialTaskId,RequestListener listener) {
        // Sends the rollback payload as jsonData together with the int specialTaskId as text.
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData + "");
        params.put("specialTaskId", specialTaskId + "");
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }

    /*
     * 批量取消排班
     * */
    public void specialTaskCancel(Activity activity, String tagVelloy, int empId, String planJson, Integer cityId,   RequestListener listener) {
        // planJson is sent under the key taskId, and a null Integer cityId becomes "null". The
        // address is fixed.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", planJson + "");
        params.put("cityId", cityId + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/batch/plan/cancel", params, listener);
    }
    /*
    * 特殊任务部分排班
    * */
    public void specialTaskPlanPart(Activity activity, String tagVelloy, int empId, String taskId, int specialTaskId, String planTime, Integer taskType,RequestListener listener) {
        // Posts to a fixed partial-plan address. taskType is an Integer, so null is sent as
        // "null".
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", taskId + "");
        params.put("specialTaskId", specialTaskId + "");
        params.put("planTime", planTime + "");
        params.put("taskType", taskType + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/plan/part", params, listener);
    }

    /**
     * 特殊任务全量排班
     *
     * @param activity
     * @param tagVelloy
     * @param empId
     * @param taskId
     * @param specialTaskId
     * @param planTime
     * @param taskType
     * @param listener
     */
    public void specialTaskPlanAll(Activity activity, String tagVelloy, int empId, String taskId, int specialTaskId, String planTime, Integer taskType, RequestListener listener) {
        // Same fields as specialTaskPlanPart, sent to the fixed address for the full plan.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", taskId + "");
        params.put("specialTaskId", specialTaskId + "");
        params.put("planTime", planTime + "");
        params.put("taskType", taskType + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/plan/all", params, listener);
    }


    /* 请求可排单的特殊任务天数
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId 用户id
     * @param listener
     */
    public void specialTaskPlanDays(String url, Activity activity, String tagVelloy, int empId, RequestListener listener) {
        // Only the employee id is sent, as text.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }

    /* 请求排单列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId 用户id
     * @param listener
     */
    public void planList(String url, Activity activity, String tagVelloy, int empId, RequestListener listener,String days) {
        // In this signature the listener comes before days. days is passed as given.
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("days", days);
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }
    /**
     * 抢排单--查看详情
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId
     * @param date
     * @param listener
     */
    public void planInfo(String url, Activity activity, String tagVelloy, int empId, String date, RequestListener listener) {
        // Sends the employee id and one date to the caller's address.
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("date", date);
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }

    /**
     * 拉取特殊任务单
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonArray
     * @param listener
     */
    public void downloadSpecialTaskOrders(String url, Activity activity, String tagVelloy, List jsonArray, RequestListener listener) {
        // The raw list is serialized with fastjson2 under the key datailList, spelled exactly so,
        // and sent through postOnlyOne with 60 * 1000.
        RequestParams params = new RequestParams();
        params.put("datailList",JSON.toJSONString(jsonArray));
        RequestManager.getInstance().postOnlyOne(activity, tagVelloy, 60 * 1000, url, params, listener);
    }

    /**
     * 获取特殊任务数量
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param listener
     */
    public void getSpecialTaskQuantity(String url, Activity activity, String tagVelloy, List jsonData, RequestListener listener) {
        // Same datailList key as downloadSpecialTaskOrders, but through plain post with no extra
        // argument.
        RequestParams params = new RequestParams();
        params.put("datailList", JSON.toJSONString(jsonData));
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }

    /**
     * 下载常规订单
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param listener
     */
    public void downloadNewOrders(String url, Activity activity, String tagVelloy, List jsonData, RequestListener listener) {
        // The list is serialized into orderList and sent through plain post.
        RequestParams params = new RequestParams();
        params.put("orderList", JSON.toJSONString(jsonData));
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }



    /**
     * 获取常规订单数量
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param listener
     */
    public void getNewOrderQuantity(String url, SyncDataActivity activity, String tagVelloy, List jsonData, RequestListener listener) {
        // Takes a SyncDataActivity rather than any Activity, so only that screen can call it. The
        // list goes into orderList as JSON.
        RequestParams params = new RequestParams();
        params.put("orderList", JSON.toJSONString(jsonData));
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }
    /**
     * 取消任务
     * @param url
     * @param activity
     * @param tagVelloy
     * @param taskId
     * @param reason
     * @param listener
     */
    public void cancelTask(String url, Activity activity, String tagVelloy, int taskId, String reason,RequestListener listener) {
        // The stored UserBean is read from SpUtil and must be present, because its cityId and
        // empId are read without a null check. A missing record throws before the request is made.
        RequestParams params = new RequestParams();
        UserBean userBean = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class);
        params.put("userLevelTaskDetailId", String.valueOf(taskId));
        params.put("remark", reason);
        params.put("cityId", userBean.cityId);
        params.put("empId", String.valueOf(userBean.empId));
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }

    /**
     * 验证日程安排接口
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void checkScheduleDate(String url, Activity activity, String tagVelloy, RequestListener listener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }



    /**
     * 验证日程安排日期接口
     * @param url
     * @param activity
     * @param tagVelloy
     * @param date
     * @param listener
     */
    public void checkScheduleByDate(String url, Activity activity, String tagVelloy,String date, RequestListener listener) {
        // Sends only the date to check.
        RequestParams params = new RequestParams();
        params.put("date", date);
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }
    /**
     * 查询单量
     * @param url
     * @param activity
     * @param tagVelloy
     * @param date
     * @param listener
     */
    public void searchGtasksCount(String url, Activity activity, String tagVelloy, String date, RequestListener listener) {
        // When checkAppNet finds no network it shows a toast and the method returns, so the
        // listener is never called and the caller gets no reply.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The date argument is sent under the key bookStartTime.
        requestParams.put("bookStartTime", date);
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);

    }

    /**
     * 查询待抢单列表数据是否已满
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void isGtasksMax(String url, Activity activity, String tagVelloy, RequestListener listener) {
        // Same offline short-circuit as searchGtasksCount, then an empty form.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 加载抢单列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param type
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void searchGtasksPool(String url, Activity activity, String tagVelloy, String type, String pageNum, String pageSize,RequestListener listener) {
        // Returns early when offline, without calling the listener.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("flag", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // type is renamed to flag, and all three values are nested as strings inside one
        // taskPoolListVO JSON field.
        requestParams.put("taskPoolListVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 判断订单是否已被抢
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param listener
     */
    public void searchOrderIsCalled(String url, Activity activity, String tagVelloy, String workOrderId,RequestListener listener) {
        // Offline calls return without a request or callback. Otherwise only workOrderId is sent.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 日程安排 编辑
     * @param url
     * @param activity
     * @param tagVelloy
     * @param date
     * @param beginTime
     * @param endTime
     * @param createOrCancel true 添加
     * @param listener
     */
    public void handleSchedule(String url, Activity activity, String tagVelloy,String date ,String beginTime ,String endTime ,boolean createOrCancel,RequestListener listener) {
        // The address argument is not used for the request. The flag decides between the fixed add
        // and cancel addresses.
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", date);
        requestParams.put("beginTime", beginTime);
        requestParams.put("endTime", endTime);
        // true picks the add address and false the cancel address. The same three time fields are
        // sent to either one.
        String url_handle = createOrCancel ? "https://emp.vendor.example/v2/autonomy/schedule/add":"https://emp.vendor.example/v2/autonomy/schedule/cancel";
        RequestManager.getInstance().post(activity, tagVelloy, url_handle, requestParams, listener);
    }
    /**
     * 改派获取改派人员列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param lockEmpId
     * @param workOrderId
     * @param serviceClassId
     * @param workDateTime
     * @param stationId
     * @param guid
     * @param listener
     */
    public void getChangeDispatchWorker(String url, Activity activity, String tagVelloy, String lockEmpId, String workOrderId,String serviceClassId ,String workDateTime,String stationId ,String guid,RequestListener listener) {
        // All six string values are nested in dispatchEmpListVO JSON, with key order following the
        // HashMap.
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        map.put("serviceClassId", serviceClassId);
        map.put("workDateTime", workDateTime);
        map.put("lockEmpId", lockEmpId);
        map.put("stationId", stationId);
        map.put("guid", guid);
        requestParams.put("dispatchEmpListVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }


    /**
     * 确认改派
     * @param url
     * @param activity
     * @param tagVelloy
     * @param guid
     * @param workOrderId
     * @param stationId
     * @param changeEmpId
     * @param dispatchReasonId
     * @param dispatchReason
     * @param expectBeginTime
     * @param expectEndTime
     * @param listener
     */
    public void changeDispatchOrder(String url, Activity activity, String tagVelloy, String guid, String workOrderId, String stationId, String changeEmpId, String dispatchReasonId, String dispatchReason, String expectBeginTime, String expectEndTime,RequestListener listener) {
        // Nests the reassignment details, target employee and expected time window, in one
        // dispatchOrderVO JSON field.
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("guid", guid);
        map.put("workOrderId", workOrderId);
        map.put("stationId", stationId);
        map.put("changeEmpId", changeEmpId);
        map.put("dispatchReasonId", dispatchReasonId);
        map.put("dispatchReason", dispatchReason);
        map.put("expectBeginTime", expectBeginTime);
        map.put("expectEndTime", expectEndTime);
        requestParams.put("dispatchOrderVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 员工定位上传
     * @param url
     * @param activity
     * @param tagVelloy
     * @param longitude
     * @param latitude
     * @param listener
     */
    public void employeePosition(String url, Activity activity, String tagVelloy, String longitude ,String latitude,RequestListener listener) {
        // The employee id is read from BaseApplication at call time, and the coordinates are
        // passed as given.
        RequestParams requestParams = new RequestParams();
        requestParams.put("empId", BaseApplication.getInstance().getEmpId()+"");
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }

    /**
     * 允许被抢和不允许被抢
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param status
     * @param listener
     */
    public void changeCallStatus(String url, Activity activity, String tagVelloy, String workOrderId,String status,RequestListener listener) {
        // Offline calls toast and return with no callback. Otherwise the work order id and status
        // are sent.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        requestParams.put("status", status);
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }

    /**
     * 获取订单调整时间
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void getChangeTime(String url, Activity activity, String tagVelloy,RequestListener listener) {
        // Same offline guard, then an empty form.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }

    /**
     * 抢单
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param yingyongPhone
     * @param bookStartTime
     * @param appointmentStartTime
     * @param appointmentEndTime
     * @param timeType
     * @param scene
     * @param listener
     */
    public void getGtask(String url, Activity activity, String tagVelloy, int workOrderId,String yingyongPhone,
                         String bookStartTime, String appointmentStartTime, String appointmentEndTime,
                         String timeType, String scene, RequestListener listener) {
        // Unlike its neighbours, this call has no network check. bookStartTime is sent as
        // appointmentTime and yingyongPhone as userMobileNo inside getTaskVO JSON.
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("workOrderId", String.valueOf(workOrderId));//工单ID
        map.put("userMobileNo", yingyongPhone);//用户手机号
        map.put("appointmentTime", bookStartTime);//预约时间
        map.put("appointmentStartTime", appointmentStartTime);//枪到时间
        map.put("appointmentEndTime", appointmentEndTime);//枪到时间
        map.put("timeType", timeType);//枪到时间段
        map.put("scene", scene);//场景
        requestParams.put("getTaskVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }

    /**
     * 放弃抢单
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param mobileNo
     * @param reasonType
     * @param reason
     * @param listener
     */
    public void getNoGtask(String url, Activity activity, String tagVelloy, String workOrderId, String mobileNo,
                           String reasonType, String reason, RequestListener listener) {
        // Offline calls return early. reasonType is sent under the key reasonId.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);// 工单id
        requestParams.put("reasonId", reasonType);// 原因id
        requestParams.put("reason", reason);// 原因内容
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 单个商品详情
     * @param url
     * @param activity
     * @param tagVelloy
     * @param thirdOrderId
     * @param workOrderId
     * @param listener
     */
    public void goodsDetails(String url, Activity activity, String tagVelloy, String thirdOrderId,String workOrderId,RequestListener listener) {
        // The body is empty. Both ids become the last two path segments of a fixed address, and
        // the request goes through postOnlyOne.
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().postOnlyOne(activity, tagVelloy, "https://emp.vendor.example/v1/goods/details/"+thirdOrderId+"/"+workOrderId, requestParams, listener);
    }
    /**
     * 是否第三方供应商
     * @param url
     * @param activity
     * @param tagVelloy
     * @param mallMchId
     * @param listener
     */
    public void getThirdMall(String url, Activity activity, String tagVelloy,String mallMchId,RequestListener listener) {
        // Offline calls return early. mallMchId is appended to a fixed address.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/suppliers/third/"+mallMchId, requestParams, listener);
    }

    /**
     *  C端机构门店下的员工提货列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param thirdOrderId
     * @param stationId
     * @param listener
     */
    public void getStoreSelect(String url, Activity activity, String tagVelloy,String thirdOrderId,int stationId,RequestListener listener) {
        // Offline calls return early. The order id and the int station id, converted with
        // String.valueOf, form the path.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/choose/store/third/"+thirdOrderId+"/"+String.valueOf(stationId), requestParams, listener);
    }
    /**
     * 商品列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param orderId
     * @param listener
     */
    public void goods(String url, Activity activity, String tagVelloy,String orderId,RequestListener listener) {
        // orderId is appended to a fixed address, and the body is empty.
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/" + orderId, requestParams, listener);
    }
    /**
     * 确认提货
     * @param activity
     * @param tagVelloy
     * @param pickupItems
     * @param goodsNo
     * @param listener
     */
    public void goodsPickup(Activity activity, String tagVelloy,String pickupItems,String goodsNo,RequestListener listener) {
        // Sends the pickup items and goods number to a fixed address.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pickupItems", pickupItems);
        requestParams.put("goodsNo", goodsNo);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/pickup", requestParams, listener);
    }

    /**
     * 已收货
     * @param url
     * @param activity
     * @param tagVelloy
     * @param materialId
     * @param listener
     */
    public void goodsConfirmRecieved(String url, Activity activity, String tagVelloy,String materialId,RequestListener listener) {
        // materialId is the last path segment of a fixed address, and the body is empty.
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/confirm/recieved/"+materialId, requestParams, listener);
    }
    /**
     * 取消出库单
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param listener
     */
    public void mallOrderCancel(String url, Activity activity, String tagVelloy,String workOrderId,RequestListener listener) {
        // Only the work order id is sent to the caller's address.
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 商城商品安装
     * @param url
     * @param activity
     * @param tagVelloy
     * @param goodsId
     * @param workOrderId
     * @param bizMode
     * @param serviceItemJson
     * @param listener
     */
    public void goodsInstall(String url, Activity activity, String tagVelloy,String goodsId,String workOrderId,Integer bizMode,String serviceItemJson,RequestListener listener) {
        // goodsId is sent under the plural key goodsIds next to the order id and service item
        // JSON.
        RequestParams requestParams = new RequestParams();
        requestParams.put("goodsIds", goodsId);
        requestParams.put("workOrderId", workOrderId);
        requestParams.put("serviceItemJson", serviceItemJson);
        // A null bizMode is sent as "", so the field is always present. Otherwise the Integer is
        // turned into text.
        if (bizMode == null) {
            requestParams.put("bizMode", "");
        } else {
            requestParams.put("bizMode", String.valueOf(bizMode));
        }
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 是否可点击完成施工按钮
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param goodsId
     * @param listener
     */
    public void whetherCanCommit(String url, Activity activity, String tagVelloy,String workOrderId,String goodsId,RequestListener listener) {
        // goodsId is sent under the key goodsNo.
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        requestParams.put("goodsNo", goodsId);
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }


    /**
     * 历史订单列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param orderType
     * @param listener
     */
    public void getHistoryOrderByAddress(String url, Activity activity, String tagVelloy,int workOrderId,int orderType, RequestListener listener) {
        // Both ints are sent as decimal text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", String.valueOf(workOrderId));
        requestParams.put("orderType", String.valueOf(orderType));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }


    /**
     * 模块显示开关
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void allToggle(String url, Activity activity, String tagVelloy, RequestListener listener) {
        // Empty form. The reply holds the module switches.
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }

    /**
     * 查找启动图片
     */
    public void getStartImg(String url, Activity activity, String tagVelloy, RequestListener listener) {
        // Empty form.
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }

    /**
     * 极限施工 视频分类列表
     */
    public void videoClasssifyList(String url, Activity activity, String tagVelloy, RequestListener listener) {
        // Empty form.
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 极限施工 视频最新列表
     * @param pageNo
     */
    public void videoAllList(String url, Activity activity, String tagVelloy, int pageNo, RequestListener listener) {
        // The page size is always 10, and pageNo is the int as text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", String.valueOf(pageNo));
        requestParams.put("pageSize", String.valueOf(10));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 极限施工 分类视频列表
     * @param typeId
     * @param pageNo
     */
    public void videoList(String url, Activity activity, String tagVelloy, String typeId, int pageNo, RequestListener listener) {
        // The class id is sent as videoClassifyId with the same fixed page size of 10.
        RequestParams requestParams = new RequestParams();
        requestParams.put("videoClassifyId", typeId);
        requestParams.put("pageNo", String.valueOf(pageNo));
        requestParams.put("pageSize", String.valueOf(10));
        RequestManager.getInstance().post(activity, tagVelloy, url, requestParams, listener);
    }
    /**
     * 极限施工 视频详情
     * @param svcVideoManageId
     */
    public void videoDetails(String Url, Activity activity, String tagVelloy, String svcVideoManageId, RequestListener listener) {
        // Appending "" turns a null video id into "null".
        RequestParams requestParams = new RequestParams();
        requestParams.put("svcVideoManageId", svcVideoManageId + "");
        RequestManager.getInstance().post(activity, tagVelloy, Url, requestParams, listener);
    }
    /**
     * 极限施工 更新视频浏览次数
     * @param svcVideoManageId
     */
    public void videoBrowseCount(String Url, Activity activity, String tagVelloy, String svcVideoManageId, RequestListener listener) {
        // Same field and null handling as videoDetails. Only the address differs.
        RequestParams requestParams = new RequestParams();
        requestParams.put("svcVideoManageId", svcVideoManageId + "");
        RequestManager.getInstance().post(activity, tagVelloy, Url, requestParams, listener);
    }
    /**
     * 文档分类列表
     */
    public void documentClasssifyList(String Url, Activity activity, String tagVelloy, RequestListener listener) {
        // moduleType is always "1", as in the other document calls below.
        RequestParams requestParams = new RequestParams();
        requestParams.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tagVelloy, Url, requestParams, listener);
    }

    /**
     * Here the parameter named tag is the address and tag_sub is the request tag. The page size is
     * fixed at 10 and moduleType at "1".
     */
    public void documentAllList(final String tag, Activity activity,
                                String tag_sub, int pageNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tag_sub, tag, params, requestListener);
    }

    /*获取文档菜单列表*/
    public void documentList(final String tag, Activity activity,
                             String tag_sub, String classifyId, int pageNo, RequestListener requestListener) {
        // Same roles for tag and tag_sub as documentAllList, with classifyId added.
        RequestParams params = new RequestParams();
        params.put("classifyId", classifyId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tag_sub, tag, params, requestListener);
    }

    /**
     * Appending "" turns a null svcManageId into "null". The address comes from tag.
     */
    public void documentBrowseCount(final String tag, Activity activity,
                                    String tag_sub, String svcManageId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("svcManageId", "" + svcManageId);
        params.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tag_sub, tag, params, requestListener);
    }

    /**
     * Posts to a fixed address. Each value is appended to "", so nulls become "null".
     */
    public void videoWatchRecord(final String tag, Activity activity,
                                 String tag_sub, String videoId, String empId, String beginTime,
                                 String browseSeconds, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("videoId", "" + videoId);
        params.put("empId", "" + empId);
        params.put("beginTime", "" + beginTime);
        params.put("browseSeconds", "" + browseSeconds);
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/logs/watchRecord", params, requestListener);
    }

    /**
     * 查询当前工单是否有未装拆的物料
     *
     * @param tag
     * @param workOrderId
     * @param requestListener
     */
    public void selectIsExistsUninstallGoods(final String tag, final Activity activity, final String tag_sub, final String workOrderId,
                                             RequestListener requestListener) {
        // tag is the address and tag_sub the request tag. Only the work order id is sent.
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tag_sub, tag, params, requestListener);

    }

    /**
     * The parameter named loading is passed as the request tag.
     */
    public void selectGasItemOrderStatus(String url, Activity activity, String loading, String localOrderNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("localOrderNo", localOrderNo);
        RequestManager.getInstance().post(activity, loading, url, params, requestListener);
    }

    /**
     * Same single field as selectGasItemOrderStatus, sent to the caller's detail address.
     */
    public void selectGasItemOrderDetail(String url, Activity activity, String loading, String localOrderNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("localOrderNo", localOrderNo);
        RequestManager.getInstance().post(activity, loading, url, params, requestListener);
    }

    /**
     * Posts to a fixed address. serviceItemJson is passed as prebuilt JSON text.
     */
    public void notifyGasItemComplete(Activity activity, String loading, String workOrderId,
                                      String serviceItemJson, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("serviceItemJson", serviceItemJson);
        RequestManager.getInstance().post(activity, loading, "https://app.example/v1/order/notifyGasItemComplete", params, requestListener);
    }

    /**
     * String.valueOf gives "null" for a null Integer workOrderId. The listener has its own name
     * here but is used like any other.
     */
    public void hasHiddenDangerInfo(final Activity activity, String tag, String houseId,
                                    Integer workOrderId, String userLevelTaskDetailId,
                                    RequestListener activityCheckHiddenDangerListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", houseId);
        params.put("workOrderId", String.valueOf(workOrderId));
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/order/hasHiddenDangerInfo", params, activityCheckHiddenDangerListener);
    }

    /**
     * 获取 实钢印 及 电子卡 信息
     *
     * @param realSteelGrade
     * @param requestListener
     */
    public void goldenCardMaterInfo(final String url, final Activity activity, final String
            tag, String realSteelGrade,
                                    RequestListener requestListener) {
        // The body is empty. The steel grade is appended to a fixed address.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/goldenCardMaterInfo/" + realSteelGrade, params, requestListener);
    }

    /**
     * Sends the contract, meter and balance values for a computation at the caller's address.
     */
    public void meterCheckComputationInfo(final String url, final Activity activity, final String tag,
                                          final String contractAccountId,
                                          String contractNo,
                                          String meterSerialNo,
                                          String totalGasVolume,
                                          String meterMargin, String companyCode,
                                          String meterBalance, String meterId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Each value is appended to "", so a null argument is sent as "null" rather than left out.
        params.put("contractAccountId", "" + contractAccountId);
        params.put("contractNo", "" + contractNo);
        params.put("meterSerialNo", "" + meterSerialNo);
        params.put("totalGasVolume", "" + totalGasVolume);
        params.put("meterMargin", "" + meterMargin);
        params.put("companyCode", "" + companyCode);
        params.put("meterBalance", "" + meterBalance);
        params.put("meterId", "" + meterId);
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * The int ftpMeterNo is sent as realSteelGradeIsFlag next to the change JSON.
     */
    public void changeGoldCardMeter(final int ftpMeterNo, final String url, final Activity activity,
                                    final String tag, String jsonString, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("goldCardChangeMeterInfoJson", jsonString);
        params.put("realSteelGradeIsFlag", "" + ftpMeterNo);
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * Concatenation turns a null positions text into "null". The address is fixed.
     */
    public void positionSync(final Activity activity,
                             final String tag,
                             String position, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("positions", "" + position);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/positions/sync", params, requestListener);
    }

    /**
     * Sends the meter and card change JSON texts with the order id to a fixed address.
     */
    public void changeMaterInfo(final Activity activity,
                                final String tag,
                                String goldCardChangeMeterInfoJson, String
                                        goldCardChangeProjectCardInfoJson, String workOrderId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("goldCardChangeMeterInfoJson", goldCardChangeMeterInfoJson);
        params.put("goldCardChangeProjectCardInfoJson", goldCardChangeProjectCardInfoJson);
        params.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/goldenCardMaterInfo/changeMaterInfo", params, requestListener);
    }

    /**
     * 获取表码是否可用
     *
     * @param activity
     * @param tag
     * @param realSteelGrade
     * @param requestListener
     */
    public void findMeterByRealSteelGrade(final Activity activity,
                                          final String tag,
                                          String realSteelGrade, RequestListener requestListener) {
        // Only the steel grade is sent, to a fixed address.
        RequestParams params = new RequestParams();
        params.put("realSteelGrade", realSteelGrade);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/meter/findMeterByRealSteelGrade", params, requestListener);
    }

    /**
     * 按工单id请求支付订单信息
     *
     * @param activity
     * @param tag
     * @param workOrderId
     * @param requestListener
     */
    public void changeMaterInfo(final Activity activity,
                                final String tag,
                                int workOrderId, RequestListener requestListener) {
        // This overload of changeMaterInfo takes an int and is picked by argument types. It puts
        // the work order id in the path of a fixed address and sends an empty body.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/order/payorderInfo/" + workOrderId, params, requestListener);
    }

    /**
     * Sends the card number and the int order id, as text, to a fixed address.
     */
    public void checkServiceCardNoIsAvailable(final Activity activity, final String tag, String serviceCardNo, int workOrderId,
                                              RequestListener inputServiceCardFragmentListener) {
        RequestParams params = new RequestParams();
        params.put("serviceCardNo", serviceCardNo);
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/serviceCard/checkServiceCardNoIsAvailable", params, inputServiceCardFragmentListener);
    }

    /**
     * 未服务接口
     *
     * @param tag
     * @param activity
     * @param user
     * @param strImgNoVisit
     * @param jsonData
     * @param requestListener
     */
    public void notService(String tag, Activity activity, String user, String strImgNoVisit, String jsonData, RequestListener requestListener) {
        // tag is the address and user the request tag. The request goes through postOnlyOne with
        // 60000.
        RequestParams params = new RequestParams();
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("jsonData", jsonData);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, tag, params, requestListener);
    }

    /**
     * Same fields and argument roles as notService. Only the address the caller passes differs.
     */
    public void refuseService(String tag, Activity activity, String user, String imgNoVisit, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("notmetRecordImg", imgNoVisit);
        params.put("jsonData", jsonData);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, tag, params, requestListener);
    }

    /**
     * 未服务接口new
     *
     * @param tag
     * @param activity
     * @param user
     * @param strImgNoVisit
     * @param strImgTechnical
     * @param jsonData
     * @param requestListener
     */
    public void notServiceNew(String tag, Activity activity, String user, String strImgNoVisit, String strImgTechnical, String jsonData, RequestListener requestListener) {
        // Adds skillMannerImg to the notService fields, with the same 60000 argument.
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("skillMannerImg", strImgTechnical);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, tag, params, requestListener);

    }

    /**
     * Same three fields as notServiceNew. Only the caller's address differs.
     */
    public void refuseServiceNew(String tag, Activity activity, String user, String strImgNoVisit, String strImgTechnical, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("skillMannerImg", strImgTechnical);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, tag, params, requestListener);

    }

    /**
     * Posts to a fixed address with tag_sub as the request tag, through postOnlyOne with 60000.
     */
    public void notmetCount(String tag, Activity activity, String tag_sub, String userLevelTaskDetailId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().postOnlyOne(activity, tag_sub, 60000, "https://safety.example/ssc//v1/specialtask/notmetCountByUserLevelTaskDetailId", params, requestListener);

    }

    /**
     * Same two fields as refuseService.
     */
    public void refuseChange(String tag, Activity activity, String user, String strImgNoVisit, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("jsonData", jsonData);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, tag, params, requestListener);
    }

    /**
     * 向服务器提交数据库文件
     *
     * @param tag
     * @param activity
     * @param user_call_back  请求标记
     * @param requestListener 提交结果回调对象
     */
    public void uploadDbfile(final String tag, Activity activity, final String user_call_back, RequestListener requestListener) {
        // Finds the app's local database file by name through activity.getDatabasePath and adds it
        // as the file field dbFile. Whether the file exists is not checked here.
        String db_path = activity.getDatabasePath("ennew.db").getPath();
        RequestParams params = new RequestParams();
        final File dbfile = new File(db_path);
        params.put("dbFile", dbfile);
        // tag is the address and user_call_back the request tag.
        RequestManager.getInstance().postOnlyOne(activity, user_call_back, tag, params, requestListener);

    }

    public void queryServiceCardRight(final String tag, Activity activity, final String tag_sub, String userId, int addressId, String items, RequestListener requestListener) {
        // String.valueOf returns the userId text, or "null" for null. The int addressId becomes
        // digits, and items is passed as given.
        RequestParams params = new RequestParams();
        params.put("userId", String.valueOf(userId));
        params.put("addressId", String.valueOf(addressId));
        params.put("items", items);
        RequestManager.getInstance().post(activity, tag_sub, tag, params, requestListener);
    }

    /**
     * 服务卡抵扣
     *
     * @param activity
     * @param messageTag 请求网络活动标记
     * @param billNo     订单编号
     * @param orderTime  下单时间
     * @param serviceCardNo
     * @param listener   请求数据回调接口
     */
    public void offsCardRights(Activity activity, String messageTag, String billNo, String orderTime, String serviceCardNo, RequestListener listener) {
        // orderTime is sent as orderCreateTime and serviceCardNo as usedServiceCard, to a fixed
        // address.
        RequestParams params = new RequestParams();
        params.put("billNo", billNo);
        params.put("orderCreateTime", orderTime);
        params.put("usedServiceCard", serviceCardNo);
        RequestManager.getInstance().post(activity, messageTag, "https://app.example/v1/card/offsCardRights", params,
                listener);

    }

    /**
     * 选择支付方式接口
     *
     * @param mActivity
     * @param messageTag
     * @param workOrderId
     * @param payToken
     * @param payMethodCode
     * @param isFromHistory
     * @param listener
     */
    public void requestPayMethod(Activity mActivity, String messageTag, int workOrderId, String payToken,
                                 String payMethodCode, boolean isFromHistory, RequestListener listener) {

        // generateParams runs first and fills token, appKey, workOrderId and choosePayMethodReq
        // from the stored order. Then payToken and serverOrderIdentify are added. The method code
        // and the boolean, written "true" or "false", form the path, so "WX" and false make it end
        // in "/WX/false".
        RequestParams params = generateParams(mActivity, workOrderId);
        params.put("payToken", payToken);
        putServerOrderIdentifyValue(params, workOrderId);
        RequestManager.getInstance().
                postOnlyOne(mActivity, messageTag, "https://app.example/v1/order/choosePayMethod/" + payMethodCode + "/" + isFromHistory, params, listener);

    }

    /**
     * 拆装物料核查
     *
     * @param activity
     * @param messageTag
     * @param workOrderId
     * @param listener
     */
    public void materialCheck(Activity activity, String messageTag, int workOrderId, RequestListener listener) {

        // The whole form comes from generateParams, so the stored order, its items and its
        // materials are sent through postOnlyOne.
        RequestParams params = HttpRequestHelper.generateParams(activity, workOrderId);

        RequestManager.getInstance().
                postOnlyOne(activity, messageTag, "https://app.example/v1/order/materialCheck", params, listener);

    }

    /**
     * 物料平台领用和归还接口
     *
     * @param activity
     * @param messageTag
     * @param workOrderNo
     * @param detailId
     * @param listener
     */
    public void materialRelease(Activity activity, String messageTag, String workOrderNo, String detailId, RequestListener listener) {

        // Unlike materialCheck, this builds a small form from the arguments only and does not read
        // the stored order.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("userLevelTaskDetailId", detailId);

        RequestManager.getInstance().
                postOnlyOne(activity, messageTag, "https://app.example/v1/order/materialRelease", params, listener);

    }

    /**
     * 选择支付方式接口(可附带手机号)
     *
     * @param mActivity
     * @param messageTag
     * @param workOrderId
     * @param payToken
     * @param payMethodCode
     * @param isFromHistory
     * @param listener
     * @param mobileNo
     */
    public void requestPayMethod(Activity mActivity, String messageTag, int workOrderId, String payToken,
                                 String payMethodCode, boolean isFromHistory, RequestListener listener,
                                 String mobileNo) {

        // Same as the first requestPayMethod, except that mobileNo is added when it is not empty.
        // An empty or null number leaves the field out.
        RequestParams params = generateParams(mActivity, workOrderId);
        if (!TextUtils.isEmpty(mobileNo)) {
            params.put("mobileNo", mobileNo);
        }
        params.put("payToken", payToken);
        putServerOrderIdentifyValue(params, workOrderId);

        RequestManager.getInstance().
                postOnlyOne(mActivity, messageTag, "https://app.example/v1/order/choosePayMethod/" + payMethodCode + "/" + isFromHistory, params, listener);

    }

    public void getOssInfo(final String url, final Activity activity, final String tag, RequestListener requestListener) {
        // Posts an empty form to a fixed address. The reply comes back through the listener.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://storage.example/v1/alioss/info", params, requestListener);
    }

    /** 获取OSS信息（同上，地址固定） */
    public void getOssInfo(final Activity activity, final String tag, RequestListener requestListener) {
        // Delegates with a null address. That causes no problem, because getOssInfo posts to its
        // fixed address.
        getOssInfo(null, activity, tag, requestListener);
    }

    /**
     * 获取音频OSS信息
     *
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getOssInfoAudio(final String url, final Activity activity, final String tag, RequestListener requestListener) {
        // Unlike getOssInfo, this uses the caller's address.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }


    /**
     * 生产网络请求参数
     *
     * @param activity
     * @param workOrderId 工单id
     * @return
     */
    private static RequestParams generateParams(Activity activity, int workOrderId) {

        // The ServiceManager built over the activity supplies the local service item and material
        // lookups used below.
        ServiceManager serviceManager = new ServiceManager(activity);

        RequestParams params = new RequestParams();
        // The order detail service comes from ServiceFactory by implementation class and is cast
        // to its interface.
        IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        // Loads the locally stored order. The result is null when the order is not stored, and the
        // lines below guard against that.
        SvcWorkOrderPo workOrderInfo = orderDetailService.getOrderDetailInfo(workOrderId);
        ChoosePayMethodReq choosePayMethodReq = new ChoosePayMethodReq();
        choosePayMethodReq.setWorkOrderId(workOrderId);
        choosePayMethodReq.setWorkOrderInfo(workOrderInfo);
        // Items and materials are looked up by the stored order's own id, or by 0 when the order
        // or its id is missing, while setWorkOrderId keeps the argument as given.
        choosePayMethodReq.setServiceItems(serviceManager.serviceItem.getSvcOrderServiceItemListByOrderId(workOrderInfo != null && workOrderInfo.getWorkOrderId() != null ? workOrderInfo.getWorkOrderId() : 0));
        choosePayMethodReq.setMaterialUsed(serviceManager.serviceItem.getMaterialUsedListByOrderId(workOrderInfo != null && workOrderInfo.getWorkOrderId() != null ? workOrderInfo.getWorkOrderId() : 0));
        choosePayMethodReq.setToken(BaseApplication.getInstance().getToken());
        // The flag comes from getGeneralToAllScattered, or "" when no stored order was found.
        choosePayMethodReq.setFlag(workOrderInfo!=null?workOrderInfo.getGeneralToAllScattered():"");
        // The token and appKey are read from BaseApplication at call time. The token goes both
        // into the request object and as a top-level field.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("workOrderId", workOrderId + "");
        // The request object is serialized with fastjson2 into a single choosePayMethodReq field.
        params.put("choosePayMethodReq", JSON.toJSONString(choosePayMethodReq));

        return params;
    }

    /**
     * Looks the order up again and adds serverOrderIdentify. Unlike generateParams, it requires
     * the order to exist locally, because getWorkOrderNo is called on the lookup result without a
     * null check.
     */
    private static void putServerOrderIdentifyValue(RequestParams params, int workOrderId) {

        IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        SvcWorkOrderPo workOrderInfo = orderDetailService.getOrderDetailInfo(Integer.valueOf(workOrderId));

        // The identify record fetched by order number is serialized with fastjson2. A null record
        // is written as JSON null.
        params.put("serverOrderIdentify", JSON.toJSONString(orderDetailService.getSvcServerOrderIdentifyPo(workOrderInfo.getWorkOrderNo())));
    }

    /**
     * tag is the address and tag_sub the request tag. The record array text is sent as recordJson.
     */
    public void documentBrowseSave(String tag, Activity activity,
                                   String tag_sub, String array, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("recordJson", array);
        RequestManager.getInstance().post(activity, tag_sub, tag, params, requestListener);
    }

    /**
     * Sends the order and service class ids as given.
     */
    public void checkServiceFinished(final String url, final Activity activity, final String tag, String workOrderId, String serviceClassId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("serviceClassId", serviceClassId);
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * 获取GUID
     *
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getGuid(final String url, final Activity activity, final String tag, RequestListener requestListener) {
        // Empty form. The new guid arrives through the listener.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * @param owner   请求标记
     * @param dictTypeKey
     */
    public void putNewTubleMagess(String url, final Activity activity, String owner, String dictTypeKey, final RequestListener mProvinceRequestListener) {
        // The token and appKey come from BaseApplication, with the dictionary type key. owner is
        // the request tag.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("dictTypeKey", dictTypeKey);
        RequestManager.getInstance().post(activity, owner, url, params, mProvinceRequestListener);
    }

    /**
     * 获得项目样例
     *
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void serviceItemSample(String url, Activity activity, String tag, int itemId,
                                  RequestListener requestListener) {
        // The int item id is sent as decimal text.
        RequestParams params = new RequestParams();
        params.put("itemId", itemId + "");
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * 获取公司配置接口
     *
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void allConfig(Activity activity, String tag, RequestListener requestListener) {
        // Posts an empty form to a fixed address.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/companyConfig/allConfig", params, requestListener);
    }

    /**
     * 提交电子签名
     *
     * @param tag
     * @param activity
     * @param tagLoading
     * @param nameString
     * @param phone
     * @param MeterPlanNO
     * @param path
     * @param requestListener
     */
    public void submitAutoGraph(String tag, Activity activity, String tagLoading, String nameString, String phone, String MeterPlanNO, String path, RequestListener requestListener) {
        // Attaches the file at path as imageFile with the token and signer details. The file is
        // not checked for existence here, and tagLoading is the request tag.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("userName", nameString);
        params.put("mobile", phone);
        params.put("meterPlanNo", MeterPlanNO);
        params.put("imageFile", new File(path));
        RequestManager.getInstance().post(activity, tagLoading, tag, params, requestListener);

    }

    /**
     * 提交电子签名
     *
     * @param tag
     * @param activity
     * @param housePropertyId
     * @param workOrderNo
     * @param path
     * @param requestListener
     */
    public void electronicSignatureSign(String tag, Activity activity, String tagLoading, String housePropertyId, String workOrderNo, String path, RequestListener requestListener) {
        // keyWord is always "", and the signature image at path is attached as imageFile.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("keyWord", "");
        params.put("housePropertyId", housePropertyId);
        params.put("workOrderNo", workOrderNo);
        params.put("imageFile", new File(path));
        RequestManager.getInstance().post(activity, tagLoading, tag, params, requestListener);

    }

    /**
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getPolicyType(final String url, final Activity activity, final String tag, String sourceHouseCodeNo, RequestListener requestListener) {
        // Appending "" turns a null house code into "null".
        RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo + "");
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * 查询保险内容接口
     *
     * @param activity
     * @param tag
     * @param insureId
     * @param listener
     */
    public void getPolivyHistoryDetail(Activity activity, String tag, String insureId, RequestListener listener) {
        // The insureId argument is sent under the key orderId to a fixed address.
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", insureId);

        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/insurance/getItcode", requestParams, listener);

    }

    /**
     * 获取楼号
     *
     * @param url
     * @param activity
     * @param tag
     * @param addressNo
     * @param loucode
     * @param requestListener
     */
    public void getBuldingInfo(final String url, final Activity activity, final String tag, String addressNo, String loucode, RequestListener requestListener) {
        // buildName is added only when loucode is not empty, because the if without braces covers
        // only that one put. communityId is always sent.
        RequestParams params = new RequestParams();
        params.put("communityId", addressNo);
        if (!TextUtils.isEmpty(loucode))
            params.put("buildName", loucode + "");
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * Only the building id is sent.
     */
    public void getDanYuanMagess(final String url, final Activity activity, final String tag, String buildingCodeId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("buildingCodeId", buildingCodeId);
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

	/**
	 * Shows a toast when the network is unavailable.
	 *
	 * @return true if there is no network
	 */
	private boolean checkAppNet(Activity activity) {
		// Returns true when the network is down, after showing the common error toast. Callers
		// return on true, so no request is made and the listener is never called.
		if (!NetStateUtil.checkNet(activity)) {
			ToastAlone.showToastShort(activity, R.string.common_error_msg);
			return true;
		}
		return false;
	}

	/**
	 * 开始终点设置
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param guid              工单id
	 * @param beginLocLong      当前经度
	 * @param beginLocLat       当前纬度
	 * @param endLocLong        目的地经度
	 * @param endLocLat         目的地纬度
	 * @param beginLocDetail    当前位置详情
	 * @param endLocDetail      目的地详情
	 * @param requestListener
	 */
	public void startEndPositionSetting(String url, Activity activity, String tag, String guid, String beginLocLong, String beginLocLat, String endLocLong, String endLocLat, String beginLocDetail, String endLocDetail, RequestListener requestListener) {
		// A raw Map of the route start and end values is serialized with JsonUtils into
		// startEndPositionVO.
		RequestParams params = new RequestParams();
		Map map = new HashMap();
		map.put("guid", guid);
		map.put("beginLocLong", beginLocLong);
		map.put("beginLocLat", beginLocLat);
		map.put("endLocLong", endLocLong);
		map.put("endLocLat", endLocLat);
		map.put("beginLocDetail", beginLocDetail);
		map.put("endLocDetail", endLocDetail);
		params.put("startEndPositionVO", JsonUtils.toJson(map));
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 获取维修工归属网点接口
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void findStationInfo(String url, Activity activity, String tag, RequestListener requestListener) {
		// Empty form.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 安检模板查询
	 *
	 * @param activity
	 * @param url
	 * @param tag
	 * @param workOrderId             工单ID
	 * @param userLevelTaskDetailId   流程ID
	 * @param requestListener
	 */
	public void selecttemplate(String url, Activity activity, String tag, int workOrderId,int userLevelTaskDetailId, RequestListener requestListener) {
		// Both ints are sent as decimal text.
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		params.put("userLevelTaskDetailId",userLevelTaskDetailId+"");
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 获取最新需要的日常安检模板
	 * @param activity
	 * @param url
	 * @param tag
	 * @param workOrderId
	 * @param requestListener
	 */
	public void everySelecttemplate(String url, Activity activity, String tag, int workOrderId, RequestListener requestListener) {
		// Only the int work order id is sent, as text.
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param guid 工单id
	 * @param requestListener
	 */
	public void workOrderListToMap(String url, Activity activity, String tag, String guid, RequestListener requestListener) {
		// workDate is the device clock in milliseconds at the moment of the call, for example
		// "1700000000000", next to the guid inside workOrderListToMapInputVO.
		RequestParams params = new RequestParams();
		Map map = new HashMap();
		map.put("guid", guid);
		map.put("workDate", System.currentTimeMillis() + "");
		params.put("workOrderListToMapInputVO", JsonUtils.toJson(map));
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 是否启用定位功能
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getEmpPositionSetting(String url, Activity activity, String tag, RequestListener requestListener) {
		// Empty form.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 首页保存住宅地址接口实现
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param houseAddress     住宅地址
	 * @param longitude        经度
	 * @param latitude         纬度
	 * @param workPlaceFalg    工作地点标志
	 * @param requestListener
	 */
	public void saveHouseAdress(String url, Activity activity, String tag, String houseAddress, String longitude, String latitude, String workPlaceFalg, String placeOfWorkFalg, Integer routeRuleFlag, RequestListener requestListener) {
		// Sends the address, coordinates and the two flags as given.
		RequestParams params = new RequestParams();
		params.put("houseAddress", houseAddress);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("workPlaceFalg", workPlaceFalg);
		params.put("placeOfWorkFalg", placeOfWorkFalg);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 首页获取住宅地址实现
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getHouseAdress(String url, Activity activity, String tag, RequestListener requestListener) {
		// Empty form.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 点击登录获取配置
	 * /fetchDataAuthInfo
	 */
	public void getAuthorization(Activity activity, String tag, RequestListener requestListener) {
		// Posts an empty form to a fixed address.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/fetchDataAuthInfo", params, requestListener);
	}

	/**
	 * 设置默认授权
	 * /authService
	 */
	public void authorization(String url,Activity activity, String tag, RequestListener requestListener) {
		// Empty form to the caller's address.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}


	/**
	 * 用户协议
	 * /workerProtocol
	 */
	public void getWorkerProtocol(String url,Activity activity, String tag, RequestListener requestListener) {
		// Empty form.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/*
	* 我的资质
	*/
	public void getCreditScore(Activity activity, String tag, RequestListener requestListener) {
		// Posts an empty form to a fixed address.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/creditScore", params, requestListener);
	}

	/**
	 * 付款复议
	 */
	public void setModifyStatus(Activity activity, String tag, int workOrderId,int userLevelTaskDetailId, RequestListener requestListener) {
		// Sends both ints as text to a fixed address.
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		params.put("userLevelTaskDetailId",userLevelTaskDetailId+"");
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/pay/modifyStatus", params, requestListener);
	}

	/**
	 * 获取发放状态
	 */
	public void getPayStatus(String url,Activity activity, String tag, int workOrderId,int userLevelTaskDetailId, RequestListener requestListener) {
		// Same two fields as setModifyStatus, but to the caller's address.
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		params.put("userLevelTaskDetailId",userLevelTaskDetailId+"");
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询主数据地址信息
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param communityId     小区ID
	 * @param building        楼栋编号
	 * @param roomNo         房间号
	 * @param houseUnit       单元编号
	 * @param communityName   小区名称
	 * @param requestListener
	 */
	public void queryAccurateMasterDataAdress(String url, Activity activity, String tag, String communityId, String building, String roomNo, String houseUnit, String communityName, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// roomNo and houseUnit become "" when StringUtils.isNotEmpty rejects them, the same rule
		// as queryMasterDataAdress. resource is "0".
		if (!StringUtils.isNotEmpty(roomNo)) {
			roomNo = "";
		}
		if (!StringUtils.isNotEmpty(houseUnit)) {
			houseUnit = "";
		}
		params.put("communityId", communityId);
		params.put("building", building);
		params.put("roomNo", roomNo);
		params.put("houseUnit", houseUnit);
		params.put("resource", String.valueOf(0));
		params.put("communityName", communityName);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 燃气服务分类code查询
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param companyCode         公司code
	 * @param requestListener
	 */
	public void queryGasServiceClassList(String url, Activity activity, String tag, String companyCode, final RequestListener requestListener) {
		// Only the company code is sent.
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 燃气服务分类下包含的项目
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param companyCode         公司code
	 * @param serviceClassId      服务分类标识
	 * @param requestListener
	 */
	public void queryGasServiceItemList(String url, Activity activity, String tag, String companyCode, String serviceClassId, final RequestListener requestListener) {
		// Sends the company code and service class id as given.
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		params.put("serviceClassId", serviceClassId);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 根据燃气服务项目单号查询燃气服务项目单
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param housePropertyId      房屋ID
	 * @param requestListener
	 */
	public void queryConnectionOrderList(String url, Activity activity, String tag, String housePropertyId, final RequestListener requestListener) {
		// Only the house id is sent.
		RequestParams params = new RequestParams();
		params.put("housePropertyId", housePropertyId);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询未支付燃气费标识
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param connectionOrderNo     燃气服务项目号
	 * @param requestListener
	 */
	public void checkPayStatus(String url, Activity activity, String tag, String connectionOrderNo, final RequestListener requestListener) {
		// Only the connection order number is sent.
		RequestParams params = new RequestParams();
		params.put("connectionOrderNo", connectionOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 二维码获取支付信息
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param connectionOrderNo     燃气服务项目号
	 * @param paidMoney             支付金额
	 * @param method                支付方式
	 * @param requestListener
	 */
	public void payGasItemOrderByQrcode(String url, Activity activity, String tag, String connectionOrderNo, String paidMoney, String method, final RequestListener requestListener) {
		// The amount is passed as text exactly as given. It is neither formatted nor checked here.
		RequestParams params = new RequestParams();
		params.put("connectionOrderNo", connectionOrderNo);
		params.put("method", method);
		params.put("paidMoney", paidMoney);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 保存公假服务信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void saveForApp(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		// The caller builds the whole form, and this method only forwards it.
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 保存安装测量单信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void saveSurvey(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		// Forwards the form the caller built.
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 审核安装测量单信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void updateApplyInfo(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		// Forwards the form the caller built.
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 燃气服务项目单号查询服务项目单
	 * @param url
	 * @param activity
	 * @param tag
	 * @param housePropertyId 房屋ID
	 * @param workOrderNo 工单号
	 * @param requestListener
	 */
	public void queryOnlineOrderList(String url,Activity activity, String tag, String housePropertyId,String workOrderNo, final RequestListener requestListener) {
		// Sends the house id and work order number.
		RequestParams params = new RequestParams();
		params.put("housePropertyId", housePropertyId);
		params.put("workOrderNo", workOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 更改状态获取详细内容
	 * @param url
	 * @param activity
	 * @param tag
	 * @param workOrderNo 工单编码
	 * @param requestListener
	 */
	public void getServiceApplyDetail(String url, Activity activity, String tag,String workOrderNo, final RequestListener requestListener) {
		// Only the work order number is sent.
		RequestParams params = new RequestParams();
		params.put("workOrderNo", workOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 保存on-line安装
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void saveInstallForApp(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		// Forwards the form the caller built.
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 调用短信模板去发送短信
	 * @param url
	 * @param activity
	 * @param tag
	 * @param mobileNo 手机号
	 * @param connectionOrderNo 燃气服务项目号
	 * @param requestListener
	 */
	public void sendMsg(String url, Activity activity, String tag, String mobileNo,String connectionOrderNo, final RequestListener requestListener) {
		// Sends the mobile number and connection order number.
		RequestParams params = new RequestParams();
		params.put("mobileNo", mobileNo);
		params.put("connectionOrderNo", connectionOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 根据燃气项目编码取消燃气项目
	 * @param url
	 * @param activity
	 * @param tag
	 * @param connectionOrderNo 燃气服务项目号
	 * @param requestListener
	 */
	public void cancelConnectionOrder(String url, Activity activity, String tag,String connectionOrderNo, final RequestListener requestListener) {
		// The token from BaseApplication is added next to the order number.
		RequestParams params = new RequestParams();
		params.put("token", BaseApplication.getInstance().getToken());
		params.put("connectionOrderNo", connectionOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 获取电子工牌
	 */
	public void getEleWorkCard(Activity activity, String tag, RequestListener requestListener) {
		// Posts an empty form to a fixed address.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/authPop", params, requestListener);
	}
	/**
	 * The argument named url is sent as a body field named url, while the request itself goes to a
	 * fixed address.
	 */
	public void alarmQualityGuaranteePeriod(String url1,Activity activity, String tag,String url, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("url", url);
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/alarm/alarmQualityGuaranteePeriod", params, requestListener);
	}

	/**
	 * 燃气气表盘报警
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getqueryCustomInfoByRealSteelGrade(String url,Activity activity,String realSteelGrade, String tag, RequestListener requestListener) {
		// The parameter order here is activity, steel grade, then tag.
		RequestParams params = new RequestParams();
		params.put("realSteelGrade",realSteelGrade);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 获取set选项
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void selectType(Activity activity, String tag, RequestListener requestListener) {
		// Posts an empty form to a fixed address.
		RequestParams params = new RequestParams();

		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/master-data/equipment/selectType", params, requestListener);
	}

	/**
	 * The whole house record is serialized with fastjson2 into housePropertyDTO.
	 */
	public void updateHouseInfo(String url, Activity activity, EmpHousePropertyPo housePropertyDTO, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("housePropertyDTO", JSON.toJSONString(housePropertyDTO));
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * The whole customer record is serialized into customerDTO.
	 */
	public void updateCustomer(String url, Activity activity, EmpCustomerPo customerDTO, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("customerDTO", JSON.toJSONString(customerDTO));
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 批量查询模板
	 * @param url
	 * @param activity
	 * @param tag
	 * @param workOrderId
	 * @param requestListener
	 */
	public void daliyselecttemplate(String url, Activity activity,String tag, String workOrderId,RequestListener requestListener){
		// The id text is sent under the key workOrderNoList, and a null becomes "null".
		RequestParams params=new RequestParams();
		params.put("workOrderNoList",workOrderId+"");
		RequestManager.getInstance().post(activity,tag,url,params,requestListener);
	}

	/**
	 * 安检上传表端读数
	 * @param url
	 * @param activity
	 * @param tag
	 * @param uploadFile
	 * @param requestListener
	 */
	public void meterNumberRecognition(String url,Activity activity, String tag, File uploadFile,RequestListener requestListener){
		// The picture file is attached under the field name request.
		RequestParams params=new RequestParams();
		params.put("request",uploadFile);
		RequestManager.getInstance().post(activity,tag,url,params,requestListener);
	}

	/**
	 * 标签
	 * @param activity
	 * @param tag
	 * @param houseId
	 * @param sourceHouseCodeNo
	 * @param requestListener
	 */
	public void getHouseLable(Activity activity,String tag, String houseId,String sourceHouseCodeNo,RequestListener requestListener){
		// Sends both house identifiers to a fixed address.
		RequestParams params=new RequestParams();
		params.put("houseId",houseId);
		params.put("sourceHouseCodeNo",sourceHouseCodeNo);
		RequestManager.getInstance().post(activity,tag,"https://api.example/v1/bigDataHouseLabel",params,requestListener);
	}

	/**
	 * 查询用户信息
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId   大厅IC卡气表号
	 * @param requestListener
	 */
	public void getCustomerInfoByCardId(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, final RequestListener requestListener) {
		// Sends the four card values as given to the caller's address.
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 阶梯气费查询
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId           大厅IC卡气表号
	 * @param cardCount        购气次数
	 * @param cardRemark       备注
	 * @param companyCode      公司编码
	 * @param requestListener
	 */
	public void getGasCostDetailed(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, final RequestListener requestListener) {
		// Same four card fields as getCustomerInfoByCardId.
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询实时气价
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId           大厅IC卡气表号
	 * @param cardCount        购气次数
	 * @param cardRemark       备注
	 * @param companyCode      公司编码
	 * @param gasVolume           购气量
	 * @param requestListener
	 */
	public void getGasPayMoney(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, String gasVolume, final RequestListener requestListener) {
		// Adds the requested gasVolume to the four card fields.
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		params.put("gasVolume", gasVolume);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}


	/**
	 * 查询购气记录
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId           大厅IC卡气表号
	 * @param cardCount        购气次数
	 * @param cardRemark       备注
	 * @param companyCode      公司编码
	 * @param requestListener
	 */
	public void getGasPurchaseHistoryList(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, final RequestListener requestListener) {
		// Same four card fields.
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 创建支付订单
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param companyCode      公司编码
	 * @param payableMoney     实付金额
	 * @param deductionMoney   抵扣金额
	 * @param channelType      支付渠道
	 * @param cardId           气表编号
	 * @param cardCount        卡表数
	 * @param cardRemark       备注
	 * @param orderGas          期望购气量
	 * @param calcuFormula    算式
	 * @param cardPrintNo     大厅印刷卡号
	 * @param cardType     卡表类型 100-蓝卡
	 * @param requestListener
	 */
	public void gasPurchaseCreateOrder(final String url, Activity activity, String tag, String companyCode, String payableMoney, String deductionMoney, String channelType, String cardId, String cardCount, String cardRemark, String orderGas,
										String calcuFormula, String cardPrintNo, int cardType, final RequestListener requestListener) {
		// Packs the order into iCCardOrderParamsDto JSON with cityId always "" and orderSource
		// always "5".
		RequestParams params = new RequestParams();
		Map map = new HashMap();
		map.put("cityId", "");
		map.put("companyCode", companyCode);
		map.put("payableMoney", payableMoney);
		map.put("deductionMoney", deductionMoney);
		map.put("channelType", channelType);
		map.put("cardId", cardId);
		map.put("cardCount", cardCount);
		map.put("cardRemark", cardRemark);
		map.put("orderGas", orderGas);
		map.put("calcuFormula", calcuFormula);
		map.put("cardPrintNo", cardPrintNo);
		map.put("orderSource", "5");
		// A cardType of 100 sends businessType "6", and any other value sends "20".
		if (cardType == 100) {
			map.put("businessType", "6");
		} else {
			map.put("businessType", "20");
		}

		params.put("iCCardOrderParamsDto", JsonUtils.toJson(map));
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 选中主立管线头
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 *
	 * @param requestListener
	 */
	public void putSelectResult(String url, Activity activity, String tag, SelectNewTubleBean selectNewTubleBean, RequestListener requestListener) {
		// The bean must be non-null. Its houseUnitLists is serialized with JsonUtils, and the
		// other fields are passed as they are.
		RequestParams params = new RequestParams();
		params.put("cityId", selectNewTubleBean.cityId);
		params.put("communityId", selectNewTubleBean.communityId);
		params.put("buildingCodeId",selectNewTubleBean.buildingCodeId);
		params.put("houseUnitLists", JsonUtils.toJson(selectNewTubleBean.houseUnitLists));
		params.put("roomNo", selectNewTubleBean.roomNo);
		params.put("mainRiserCode", selectNewTubleBean.mainRiserCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询列表
	 * @param url
	 * @param activity
	 * @param tag
	 * @param newTubleBean
	 * @param photoSource
	 * @param requestListener
	 */
	public void getQueryResult(String url, Activity activity, String tag, SelectNewTubleBean newTubleBean, String photoSource,RequestListener requestListener) {
		// Same fields as putSelectResult, plus photoSource sent under the key fetchStatus.
		RequestParams params = new RequestParams();
		params.put("cityId",newTubleBean.cityId);
		params.put("communityId",newTubleBean.communityId);
		params.put("buildingCodeId",newTubleBean.buildingCodeId);
		params.put("houseUnitLists", JsonUtils.toJson(newTubleBean.houseUnitLists));
		params.put("roomNo",newTubleBean.roomNo);
		params.put("mainRiserCode",newTubleBean.mainRiserCode);
		params.put("fetchStatus",photoSource);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);

	}

	/**
	 * 小区列表
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getXiaoQuMagess(String url, Activity activity, String tag,RequestListener requestListener) {
		// Sends only the token and appKey from BaseApplication.
		RequestParams params = new RequestParams();
		params.put("token", BaseApplication.getInstance().getToken());
		params.put("appKey", BaseApplication.getInstance().getAppKey());

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 修改主立管信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param modifyMainRiserParamDTOs
	 * @param requestListener
	 */
	public void putUpdateNewTuble(String url, Activity activity, String tag,List<ModifyMainRiserParamDTO> modifyMainRiserParamDTOs, RequestListener requestListener) {
		// The list is serialized with fastjson2 into modifyMainRiserParamDTOs, with the token and
		// appKey added.
		RequestParams params = new RequestParams();
		params.put("token", BaseApplication.getInstance().getToken());
		params.put("appKey", BaseApplication.getInstance().getAppKey());
		params.put("modifyMainRiserParamDTOs",JSON.toJSONString(modifyMainRiserParamDTOs));

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);

	}

	/**
	 * 新建主立管
	 * @param url
	 * @param activity
	 * @param tag
	 * @param houseCodeIds
	 * @param mainRiserCode
	 * @param mainRiserInstallDate
	 * @param mainRiserPosition
	 * @param requestListener
	 */
	public void putGreateNewTuble(String url, Activity activity, String tag,List<String> houseCodeIds, String mainRiserCode, String mainRiserInstallDate, String mainRiserPosition, RequestListener requestListener) {
		// The house code ids are serialized with JsonUtils as a JSON array next to the riser
		// details.
		RequestParams params = new RequestParams();
		params.put("houseCodeIds", JsonUtils.toJson(houseCodeIds));
		params.put("mainRiserCode",mainRiserCode);
		params.put("mainRiserPosition",mainRiserPosition);
		params.put("mainRiserInstallDate",mainRiserInstallDate);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);

	}

	/**
	 * 燃气购买蓝牙写卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param encryptData
	 * @param requestListener
	 */
	public void gasBluetoothWriteCard(String url,
									 Activity activity,
									 String tag,
									 String localOrderNo,
									 String encryptData, RequestListener requestListener) {
		// Sends the order number and the encrypted data as given.
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("encryptData", encryptData);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 燃气购买上传卡写卡结果
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param encryptData
	 * @param requestListener
	 */
	public void UploadGasPurchaseWirteCardResult(String url,
									  Activity activity,
									  String tag,
									  String localOrderNo,
									  String encryptData, RequestListener requestListener) {
		// Same two fields as gasBluetoothWriteCard.
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("encryptData", encryptData);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}



	/**
	 * 查询客户燃气购买订单交易状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param requestListener
	 */
	public void getGasPurchaseOrderPayState(String url,
									 Activity activity,
									 String tag,
									 String localOrderNo,
									  RequestListener requestListener) {
		// Only the local order number is sent.
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}


	/**
	 * 购气记录列表
	 * @param url
	 * @param activity
	 * @param tag
	 * @param pageIndex
	 * @param cardId
	 * @param cardCount
	 * @param cardRemark
	 * @param companyCode
	 * @param requestListener
	 */
	public void getPurchaseOrderList(String url,
										Activity activity,
										String tag,
										String pageIndex,
										String cardId,
									 String cardCount,
									 String cardRemark,
									 String companyCode,
										RequestListener requestListener) {
		// The page index is text here, not an int.
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 获取客户燃气购买订单详情
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param requestListener
	 */
	public void getGasPurchaseOrderDetail(String url,
									 Activity activity,
									 String tag,
									 String localOrderNo,
									 RequestListener requestListener) {
		// Only the local order number is sent.
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}


	/**
	 * 客户燃气购买卡上传表计过程
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param encryptData
	 * @param requestListener
	 */
	public void UploadGasPurchaseCardToMeterResult(String url,
													 Activity activity,
													 String tag,
													 String localOrderNo,
													 String encryptData,
													 RequestListener requestListener) {
		// Same two fields as gasBluetoothWriteCard.
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("encryptData", encryptData);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询客户购气订单详情
	 * @param url
	 * @param activity
	 * @param tag
	 * @param sapOrderNo
	 * @param requestListener
	 */
	public void getGasPurchaseDetailHistory(String url,
									 Activity activity,
									 String tag,
									 String sapOrderNo,
									 RequestListener requestListener) {
		// Only the order number is sent.
		RequestParams params = new RequestParams();
		params.put("sapOrderNo", sapOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}


	/**
	 * 发送短信
	 * @param url
	 * @param activity
	 * @param tag
	 * @param content
	 * @param mobileNo
	 * @param requestListener
	 */
	public void sendMessage(String url,
									 Activity activity,
									 String tag,
									 String content,
									 String mobileNo,
									 RequestListener requestListener) {
		// Sends the text and the mobile number as given.
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("mobileNo", mobileNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * IC卡写卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void writeICCard(String url,
						Activity activity,
						String tag,
						String localOrderNo,
						BluetoothReadCardBean bluetoothReadCardBean,
						RequestListener requestListener) {
		// The card bean must be non-null. getGasCount() goes out as chargeTime and getMeterGas()
		// as pdGas, and values appended to "" become text, with null as "null".
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("cardId", bluetoothReadCardBean.getCardId());
		params.put("cardCount", "" + bluetoothReadCardBean.getCardCount());
		params.put("cardRemark", "" + bluetoothReadCardBean.getCardRemark());
		params.put("companyCode", bluetoothReadCardBean.getCompanyCode());
		params.put("chargeTime", "" + bluetoothReadCardBean.getGasCount());
		params.put("pdGas", "" + bluetoothReadCardBean.getMeterGas());
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * IC卡写卡回调
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void writeICCardCallBack(String url,
						Activity activity,
						String tag,
						String localOrderNo,
						BluetoothReadCardBean bluetoothReadCardBean,
						RequestListener requestListener) {
		// Same fields and key mapping as writeICCard. Only the caller's address differs.
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("cardId", bluetoothReadCardBean.getCardId());
		params.put("cardCount", "" + bluetoothReadCardBean.getCardCount());
		params.put("cardRemark", "" + bluetoothReadCardBean.getCardRemark());
		params.put("companyCode", bluetoothReadCardBean.getCompanyCode());
		params.put("chargeTime", "" + bluetoothReadCardBean.getGasCount());
		params.put("pdGas", "" + bluetoothReadCardBean.getMeterGas());
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 解析卡数据
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param requestListener
	 */
	public void analyzeCardData(String url,
								 Activity activity,
								 String tag,
								 String cardkind,
								 String carddata,
								 String fingerprint,
								 String fingerprintIndex,
								 RequestListener requestListener) {
		// manufacturer is always "1".
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		params.put("manufacturer", "1");
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
}

	/**
	 * 获取enn102卡密码
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cityCode
	 * @param cityCodeIndex
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param requestListener
	 */
	public void getEnn102CardPassword(String url,
									Activity activity,
									String tag,
									String cityCode,
									String cityCodeIndex,
									String fingerprint,
									String fingerprintIndex,
									RequestListener requestListener) {
		// Sends the city code pair and fingerprint pair as given.
		RequestParams params = new RequestParams();
		params.put("cityCode", cityCode);
		params.put("cityCodeIndex", cityCodeIndex);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 创建卡数据
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param orderGas
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void createCardData(String url,
									   Activity activity,
									   String tag,
									   String cardkind,
									   String operatecode,
									   String carddata,
									   String orderGas,
									   String fingerprint,
									   String fingerprintIndex,
									   String CityCodeIndex,
									   String CityCode,
									   BluetoothReadCardBean bluetoothReadCardBean,
									   RequestListener requestListener) {
		// openCard, replaceCard and changeCard post to the createCardData address their callers pass. Only the
		// sources of buyVal, buyCount and CardType differ, along with whatever operatecode the
		// caller passes.
		RequestParams params = new RequestParams();
		// Precision "2" and Region "0" are fixed, and manufacturer is always "1".
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		params.put("manufacturer", "1");
		params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");

        // orderGas is parsed as a whole number and multiplied by 100, so "12" becomes "1200" and
        // an empty or null value becomes "". Text such as "1.5" throws NumberFormatException
        // before any request, and values above 21474836 overflow the int and wrap around.
        String beforeGas = TextUtils.isEmpty(orderGas) ? "" : String.valueOf(Integer.parseInt(orderGas) * 100);
		params.put("buyVal", beforeGas);       //购气量(乘以100)
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		// The sent purchase count is the card's count plus one, so 4 becomes "5". openCard,
		// replaceCard and changeCard send the count unchanged.
		params.put("buyCount", "" + (bluetoothReadCardBean.getGasCount() + 1));   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());

		// CardType comes from the card's usage value.
		params.put("CardType", "" + bluetoothReadCardBean.getCardUsage()); //卡类型

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 开户
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void openCard(String url,
						   Activity activity,
						   String tag,
						   String cardkind,
						   String operatecode,
						   String carddata,
						   String fingerprint,
                           String fingerprintIndex,
                           String CityCodeIndex,
						   String CityCode,
						   BluetoothReadCardBean bluetoothReadCardBean,
						   RequestListener requestListener) {
		// Unlike createCardData, buyVal is the card gas as stored, not multiplied by 100, and
		// buyCount is the card's count unchanged.
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		params.put("manufacturer", "1");
		params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");
		params.put("buyVal", "" + bluetoothReadCardBean.getCardGas());       //购气量
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		params.put("buyCount", "" + bluetoothReadCardBean.getGasCount());   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());
		params.put("CardType", "" + bluetoothReadCardBean.getCardUsage()); //卡类型

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 补卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void replaceCard(String url,
						   Activity activity,
						   String tag,
						   String cardkind,
						   String operatecode,
						   String carddata,
						   String fingerprint,
                           String fingerprintIndex,
                           String CityCodeIndex,
						   String CityCode,
						   BluetoothReadCardBean bluetoothReadCardBean,
						   RequestListener requestListener) {
		// Same fields as openCard, except that CardType is always "1" instead of the card's usage
		// value.
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
        params.put("fingerprintIndex", fingerprintIndex);
        params.put("manufacturer", "1");
        params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");
		params.put("buyVal", "" + bluetoothReadCardBean.getCardGas());       //购气量
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		params.put("buyCount", "" + bluetoothReadCardBean.getGasCount());   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());
		params.put("CardType", "1"); //卡类型

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 换卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void changeCard(String url,
						   Activity activity,
						   String tag,
						   String cardkind,
						   String operatecode,
						   String carddata,
						   String fingerprint,
                           String fingerprintIndex,
                           String CityCodeIndex,
						   String CityCode,
						   BluetoothReadCardBean bluetoothReadCardBean,
						   RequestListener requestListener) {
		// Same fields and sources as openCard.
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
        params.put("fingerprintIndex", fingerprintIndex);
        params.put("manufacturer", "1");
        params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");
		params.put("buyVal", "" + bluetoothReadCardBean.getCardGas());       //购气量
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		params.put("buyCount", "" + bluetoothReadCardBean.getGasCount());   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());
		params.put("CardType", "" + bluetoothReadCardBean.getCardUsage()); //卡类型

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询成长分明细
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getGrowthScoreDetail(String url,
							 Activity activity,
							 String tag,
							 RequestListener requestListener) {
		// Empty form.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询成长分
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getGrowScore(String url,
									 Activity activity,
									 String tag,
									 RequestListener requestListener) {
		// Empty form.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询阀门及欠费状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void queryValveAndPayStatus(String url,
									 Activity activity,
									 String tag,
									   String cityId,
									   String communityId,
									   String buildingCodeId,
									   String houseUnit,
									   String roomNo,
									 RequestListener requestListener) {
		// Sends the five address parts as given.
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("communityId", communityId);
		params.put("buildingCodeId", buildingCodeId);
		params.put("houseUnit", houseUnit);
		params.put("roomNo", roomNo);


		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询阀门状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void queryValveStatus(String url,
										   Activity activity,
										   String tag,
										   String housePropertyId,
										   String companyCode,
										   String contractNo,
										   String meterCodeId,
										   RequestListener requestListener) {
		// Sends the house, company, contract and meter ids.
		RequestParams params = new RequestParams();
		params.put("housePropertyId", housePropertyId);
		params.put("companyCode", companyCode);
		params.put("contractNo", contractNo);
		params.put("meterCodeId", meterCodeId);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 更改阀门欠费状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void updateValveAndPayStatus(String url,
									 Activity activity,
									 String tag,
										String vstelle,
										String companyCode,
										String contractNo,
										String valveStatus,
										String meterCodeId,
									 RequestListener requestListener) {
		// companyCode is sent under the key bukrs.
		RequestParams params = new RequestParams();
		params.put("vstelle", vstelle);
		params.put("bukrs", companyCode);
		params.put("contractNo", contractNo);
		params.put("valveStatus", valveStatus);
		params.put("meterCodeId", meterCodeId);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 短信接口
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void featingsendMsg(String url,
										Activity activity,
										String tag,
										String fmtatus,
										String mobileNo,
										RequestListener requestListener) {
		// Sends the two values as given.
		RequestParams params = new RequestParams();
		params.put("fmtatus", fmtatus);
		params.put("mobileNo", mobileNo);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * Sends the work order id and type to the caller's address.
	 */
	public void getQRCode(String url,
							   Activity activity,
							   String tag,
							 String workOrderId,
							 String type,
							   RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderId", workOrderId);
		params.put("type", type);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * Sends the order number, reason and remark as given.
	 */
	public void checkAudit(String url,
						  Activity activity,
						  String tag,
						   String workOrderNo,
						   String reason,
						   String remark,
						  RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderNo", workOrderNo);
		params.put("reason", reason);
		params.put("remark", remark);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 保存订单工单图片
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void imageAdd(String url,
										  Activity activity,
										  String tag,
										 String workOrderId,
										 String imageList,
										String type,
										  RequestListener requestListener) {
		// imageList is passed as prebuilt text.
		RequestParams params = new RequestParams();
		params.put("workOrderId", workOrderId);
		params.put("imageList", imageList);
		params.put("type", type);

		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/** 蓝牙旧卡补卡 */
	public void yytReplaceCard(String url,
							   Activity activity,
							   String tag,
							   String cityId,
							   String companyCodeNo,
							   String cardType,
							   String meterSerialNo,
							   String thirdOrderNo,
							   String blueCardQrCode,
							   String areaCodeNo,
							   String cardId,
							   String cardCount,
							   String cardRemark,
							   String fillCardReasonCode,
							   String fillCardReasonDesc,
							   String fillCardCost,
							   String payType,
							   String cardUuid,
							   RequestListener requestListener){
		// cardType must be non-null, because equals is called on it below.
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("companyCodeNo", companyCodeNo);
		params.put("cardType", cardType);
		params.put("meterSerialNo", meterSerialNo);
		params.put("thirdOrderNo", thirdOrderNo);
		//卡类型为20、22时以二维码作为卡号，其余传卡ID
		if (cardType.equals("20")||cardType.equals("22")) {
			// For card type 20 or 22 the QR code is sent as cardNo and blueCardQrCode is sent
			// empty. For other types cardNo is the card id and the QR code is sent as is.
			params.put("cardNo", blueCardQrCode);
			params.put("blueCardQrCode", "");
		}else{
			params.put("cardNo", cardId);
			params.put("blueCardQrCode", blueCardQrCode);
		}
		params.put("areaCodeNo", areaCodeNo);
		// operatorMachine is the device model from Build.MODEL.
		params.put("operatorMachine", Build.MODEL);
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("cardUuid", cardUuid);
		// tradeUserId comes from BaseApplication's user bean, which must be non-null.
		params.put("tradeUserId", BaseApplication.getInstance().getUserBean().empId + "");
		params.put("fillCardReasonCode",fillCardReasonCode);
		params.put("fillCardReasonDesc",fillCardReasonDesc);
		params.put("fillCardCost",fillCardCost);
		params.put("payType",payType);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/** 补卡创建支付订单 */
	public void yytReplaceCardReasonPay(String url,
							   Activity activity,
							   String tag,
							   String cityId,
							   String companyCode,
							   String paymentType,
							   String businessType,
							   String meterSerialNo,
							   String paidMoney,
							   String cardPrintNo,
							   String cardId,
							   String cardCount,
							   String cardRemark,
							   String remark,
							   RequestListener requestListener){
		// tradeClass is always "T7", and empId comes from BaseApplication's user bean.
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("companyCode", companyCode);
		params.put("paymentType", paymentType);
		params.put("businessType", businessType);
		params.put("tradeClass","T7");
		params.put("meterSerialNo", meterSerialNo);
		params.put("paidMoney", paidMoney);
		params.put("cardPrintNo", cardPrintNo);
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("remark", remark);
		params.put("empId",BaseApplication.getInstance().getUserBean().empId + "");
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/** 补卡费用信息 */
	public void yytReplaceCardReasonMoney(String url,
							   Activity activity,
							   String tag,
							   String companyCode,
							   RequestListener requestListener){
		// Only the company code is sent.
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/** 补卡查询支付结果 */
	public void yytRelaceCardReasonPayState(String url,
							   Activity activity,
							   String tag,
							   String thirdOrderNo,
							   RequestListener requestListener){
		// Only the third-party order number is sent.
		RequestParams params = new RequestParams();
		params.put("thirdOrderNo", thirdOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/** 补卡更新订单完成状态 */
	public void yytRelaceCardWirteState(String url,
										Activity activity,
										String tag,
										String thirdOrderNo,
										RequestListener requestListener){
		// Same single field as yytRelaceCardReasonPayState.
		RequestParams params = new RequestParams();
		params.put("thirdOrderNo", thirdOrderNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	//查询未写卡订单接口
	public void queryNoWriteCard(String url,
								 Activity activity,
								 String tag,
								 String contractNo,
								 String companyCode,
								 RequestListener requestListener){
		// Sends the company code and contract number.
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		params.put("contractNo",contractNo);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	//修改内部工单备注接口
	public void updateOrderInnerRemark(String url,
								 Activity activity,
								 String tag,
								 String id,
								 String innerRemark,
								 String type,
								 RequestListener requestListener){
		// Sends the id, remark text and type as given.
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("innerRemark",innerRemark);
		params.put("type",type);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	//过户信息查询接口
	public void getTransferOfNameCustomerInfo(String url,
								 Activity activity,
								 String tag,
								 String orderId,
								 String type,
								 RequestListener requestListener){
		// Sends the order id and type.
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("type",type);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 查询拆旧装新任务补交基础数据接口
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getSalvageData(Activity activity, String tag, RequestListener requestListener) {
		// Posts an empty form to a fixed address.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag,
				"https://emp.gasco.example/v1/basicdata/queryPreemptiveBasicData",
				params, requestListener);
	}

	/** 安检补录提交接口 */
	public void securityCheckSupplement(String url,
										Activity activity,
										String tag,
										RequestParams params,
										RequestListener requestListener){
		// Forwards the form the caller built.
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}
	/** 主数据补录 */
	public void masterSupplement(String url,
								 Activity activity,
								 String tag,
								 RequestParams params,
								 RequestListener requestListener){
		// Forwards the form the caller built.
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

	/**
	 * 大数据标签接口
	 * @param url
	 * @param activity
	 * @param tag
	 * @param mobile
	 * @param sourceHouseCodeNo
	 * @param type
	 * @param requestListener
	 */
	public void bigDataLable(String url,
							 Activity activity,
							 String tag,
							 String mobile,
							 String sourceHouseCodeNo,
							 String type,
							 RequestListener requestListener) {
		// Sends the mobile number, house code and type.
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("sourceHouseCodeNo", sourceHouseCodeNo);
		params.put("type", type);
		RequestManager.getInstance().post(activity, tag, url, params, requestListener);
	}

    /**
     * 上门位置告警接口
     *
     * @param activity
     * @param tag
     * @param workOrderId    工单id
     * @param realLongitude  当前经度
     * @param realLatitude   当前纬度
     * @param operateType    操作类型
     * @param requestListner
     */
    public void theDoorWarning(final Activity activity, final String tag, final String workOrderId, final String realLongitude, final String realLatitude, final String operateType,
                                    final RequestListener requestListner) {
        // The token and appKey come from BaseApplication, with the live coordinates passed in.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("workOrderId", workOrderId);
        params.put("realLongitude", realLongitude);
        params.put("realLatitude", realLatitude);
        params.put("operateType", operateType);

        // The address is fixed.
        String url = "https://app.example/v1/order/orderPositionWarn";
        RequestManager.getInstance().post(activity, tag, url, params, requestListner);
    }


    /**
     * 时长告警接口
     */

    public void timeWarning(final Activity activity, final String tag, final String workOrderId, final List<ServiceIdBean> serviceClassIdList,
                                 final RequestListener requestListner) {
        // The list of service ids is serialized with fastjson2 into orderOperateWarnVO.
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("orderOperateWarnVO", JSON.toJSONString(serviceClassIdList));


        String url = "https://app.example/v1/order/orderOperateTimeWarn";
        RequestManager.getInstance().post(activity, tag, url, params, requestListner);
    }

    /**
     * 服务分类收藏查询
     * @param workInventoryAddress
     * @param activity
     * @param cityId
     * @param companyId
     * @param tag
     * @param requestListener
     */
    public void getCollectQuery(String workInventoryAddress, Activity activity, String cityId, String companyId,
                                String tag, final RequestListener requestListener) {
        // Adds the token and appKey with the city and company ids.
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("cityId", cityId);
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress, params, requestListener);
    }

    /**
     * 服务分类收藏提交
     */
    public void putCollectQuery(String workInventoryAddress, Activity activity,String tag, String orderId, int pageNo,
                                     String key, int size, int eig, int date, String companyId, String cityId,final RequestListener requestListener) {
        // The int parameters are sent under other names: pageNo as bigClassId, key as deviceId,
        // size as serviceClassId, eig as serviceItemId and date as status, all appended to "".
        RequestParams params = new RequestParams();
        new HashMap<String, String>();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("id", orderId);
        params.put("bigClassId", "" + pageNo);
        params.put("deviceId", "" + key);
        params.put("serviceClassId", "" + size);
        params.put("serviceItemId", "" + eig);
        params.put("status", "" + date);
        params.put("companyId", companyId);
        params.put("cityId", cityId);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);

    }

    /**
     * 服务项删除接口
     */
    public void putCollectQueryDelete(String workInventoryAddress, Activity activity, String tag, Integer orderId, int pageNo,
                                            String key, int size, int eig, int date, final RequestListener requestListener) {
        // Same mapping as putCollectQuery without company and city. A null Integer orderId becomes
        // "null".
        RequestParams params = new RequestParams();
        new HashMap<String, String>();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("id",orderId+"");
        params.put("bigClassId", "" + pageNo);
        params.put("deviceId", "" + key);
        params.put("serviceClassId", "" + size);
        params.put("serviceItemId", "" + eig);
        params.put("status", "" + date);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }

    /**
     * 获取小标签返回的URl地址接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param phone
     * @param sourceHouseCodeNo
     * @param type
     * @param requestListener
     */
    public void getBigDataLabelSmallUrl(String workInventoryAddress, Activity activity,
                                        String tag, String phone, String sourceHouseCodeNo, String type, final RequestListener requestListener) {
        // Sends the phone number under the key mobile.
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        params.put("type", type);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }

    /**
     * 创建电联获取信息接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param dispatchOrder
     * @param requestListener
     */
    public void createConnectionOrderList(String workInventoryAddress, Activity activity, String tag,
                                          String dispatchOrder, final RequestListener requestListener) {
        // dispatchOrder is sent under the key localOrderNo.
        RequestParams params = new RequestParams();
        params.put("localOrderNo", dispatchOrder);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }


    public void subAudioData(String workInventoryAddress, Activity activity, String tag, String workerOrderId, String orderType, String recordingDuration, String recordingSummary, String recordingRemark,
                             final RequestListener requestListener) {
        // Sends the recording metadata as given. workerOrderId goes under workOrderId.
        RequestParams params = new RequestParams();
        params.put("workOrderId", workerOrderId);
        params.put("orderType", orderType);
        params.put("recordingDuration", recordingDuration);
        params.put("recordingSummary", recordingSummary);
        params.put("recordingRemark", recordingRemark);
        RequestManager.getInstance().post(activity, tag,workInventoryAddress,
                params, requestListener);
    }

    /**
     * 获取回收记录列表首页接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param empId
     * @param empStationsCode
     * @param companyId
     * @param basicDataStationIds
     * @param requestListener
     */
    public void getRecycleList(String workInventoryAddress, Activity activity, String tag, String empId, String empStationsCode, String companyId, String basicDataStationIds,
                               final RequestListener requestListener) {
        // empStationsCode is sent under the key stationIds.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("stationIds", empStationsCode);
        params.put("companyId", companyId);
        params.put("basicDataStationIds", basicDataStationIds);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }

    /**
     * 回收记录明细接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param dispointId
     * @param empId
     * @param requestListener
     */
    public void createRecycling_Details(String workInventoryAddress, Activity activity, String tag, String dispointId, String empId,
                                        final RequestListener requestListener) {
        // dispointId is sent under the key reclaimId.
        RequestParams params = new RequestParams();
        params.put("reclaimId", dispointId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag,workInventoryAddress,
                params, requestListener);
    }

    /**
     * 确认回收接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param reclaimId
     * @param empId
     * @param requestListener
     */
    public void createRECYCLE_Judgmen(String workInventoryAddress, Activity activity, String tag, String reclaimId, String empId, final RequestListener requestListener) {
        // Sends the reclaim id and employee id.
        RequestParams params = new RequestParams();
        params.put("reclaimId", reclaimId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }

    /**
     * 人库拉取库存接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param materialList
     * @param empAllMaterialList
     * @param requestListener
     */
    public void getPull_inventory(String workInventoryAddress, Activity activity, String tag, String materialList, String empAllMaterialList, final RequestListener requestListener) {
        // Both lists arrive as prebuilt text.
        RequestParams params = new RequestParams();
        params.put("materialList", materialList);
        params.put("empAllMaterialList", empAllMaterialList);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress, params, requestListener);
    }

    /**
     * 服务项和场景的基础数据
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void serviceItemSceneBasicData(String workInventoryAddress, Activity activity, String tag, final RequestListener requestListener) {
        // Posts an empty form to a fixed address.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/basicdata/getStandardOperateFlowData", params, requestListener);
    }

    /**
     * The bean must be non-null, because its fields are read directly. pressureDrop and
     * equipmentCheckType are appended to "".
     */
    public void saveHoldPressureDetectionData(String workInventoryAddress, Activity activity, String tag, PressureMonitoringReq bean, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", bean.housePropertyId);
        params.put("initialPressure", bean.initialPressure);
        params.put("finalPressure", bean.finalPressure);
        params.put("initialPressureCheckTime", bean.initialPressureCheckTime);
        params.put("finalPressureCheckTime", bean.finalPressureCheckTime);
        params.put("pressureDrop", bean.pressureDrop + "");
        params.put("checkResult", bean.checkResult);
        params.put("communityId", bean.communityId);
        params.put("equipmentCheckType", bean.equipmentCheckType + "");
        // 只有保压监测类型才上传压力位置
        if (bean.equipmentCheckType == TestingType.PRESSURE_MONITORING.code) {
            params.put("pressurePosition", bean.pressurePosition + "");
        }
        // personalPlanState is added only when it is set, so a null leaves the field out.
        if (bean.personalPlanState != null) {
            params.put("personalPlanState", bean.personalPlanState);
        }
        params.put("checkTime", bean.checkTime);
        params.put("deviceId", bean.deviceId);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress, params, requestListener);
    }

    /**
     * 获取小区的数量
     */
    public void findCommunityInfoByEmpId(String workInventoryAddress, Activity activity, String tag, String communityName,
                                         final RequestListener requestListener) {
        // The employee id is read from BaseApplication at call time.
        RequestParams params = new RequestParams();
        params.put("empId", BaseApplication.getInstance().getEmpId() + "");
        params.put("communityName", communityName);
        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }


    /**
     * 查询各个状态下各自的数量
     * */

    public void findCountByTaskState(String workInventoryAddress, Activity activity, String tag, String communityId, String personalPlanState,
                                         final RequestListener requestListener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("personalPlanState", personalPlanState);
        RequestManager.getInstance().post(activity, tag, "https://safety.example/ssc/specialTaskDetail/findCountByTaskState",
                params, requestListener);
    }

    /**
     * 管道检测设备升级接口
     * @param url
     * @param activity
     * @param tag
     * @param chipId
     * @param requestListener
     */
    public void deviceGprade(String url, Activity activity, String tag, String chipId, final RequestListener requestListener) {
        // chipId is sent under the key chip.
        RequestParams params = new RequestParams();
        params.put("chip", chipId);
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * 查询任务对应的用户数量
     * @param url
     * @param activity
     * @param tag
     * @param communityId
     * @param s
     * @param requestListener
     */
    public void searchHouseholds(String url, Activity activity, String tag, String communityId, String s, final RequestListener requestListener) {
        // s is sent as buildingCodeIds, and cityId comes from BaseApplication's user bean.
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeIds", s);
        params.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * 提交管道检测数据
     * @param url
     * @param activity
     * @param tag
     * @param communityId
     * @param s
     * @param requestListener
     */
    public void devicePressureSubmit(String url, Activity activity, String tag, String communityId, String s, String movePressure,
                                     String movePressureCheckTime, String checkResult,String equipmentCheckType,String houseCodeId,String deviceId, final RequestListener requestListener) {
        // s is sent as buildingCodeIds.
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeIds", s);
        params.put("movePressure", movePressure);
        params.put("movePressureCheckTime", movePressureCheckTime);
        params.put("checkResult", checkResult);
        params.put("equipmentCheckType",equipmentCheckType);

        // checkTime is the device clock in milliseconds at the moment of sending.
        params.put("checkTime", System.currentTimeMillis()+"");
        params.put("houseCodeId", houseCodeId);
        params.put("deviceId", deviceId);
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * 获取验证码
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getLogonVerifyCodeImg(String url, Activity activity, String tag, final RequestListener requestListener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }
    //查询拆分单数据
    public void getOrderList(String completedOrderCount, Activity activity, String tag, String orderType, String orderId, final RequestListener requestListener) {
        // The parameter named completedOrderCount is the address.
        RequestParams params = new RequestParams();
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        RequestManager.getInstance().post(activity, tag, completedOrderCount,
                params, requestListener);
    }
    /**
     * The order list text is sent as workOrderList.
     */
    public void getOrderListStatus(String address, Activity activity, String tag, String workOrderListString, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderList", workOrderListString);
        RequestManager.getInstance().post(activity, tag, address,
                params, requestListener);
    }
    //提交支付
    public void payOrder(String completedOrderCount, Activity activity, String tag, String workOrderNo, String marketFlag, String saleOrderNo, final RequestListener requestListener) {
        // completedOrderCount is the address here as well.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("marketFlag", marketFlag);
        params.put("saleOrderNo", saleOrderNo);


        RequestManager.getInstance().post(activity, tag, completedOrderCount,
                params, requestListener);
    }
    /**
     * The split information is passed as prebuilt text.
     */
    public void splitOrder(String address, Activity activity, String tag, String splitOrderInfo, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("splitOrderInfo", splitOrderInfo);


        RequestManager.getInstance().post(activity, tag, address,
                params, requestListener);
    }

    /**
     * Both ints are sent as text.
     */
    public void splitOrderRollBack(String address, Activity activity, String tag, int orderType, int orderId, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("orderType", orderType+"");
        params.put("orderId", orderId+"");


        RequestManager.getInstance().post(activity, tag, address,
                params, requestListener);
    }

    /**
     * serviceClassification is sent as serviceCompanyId and systemInventory as materialIds.
     */
    public void getStorageByCompanyId(String url, Activity activity, String tag, String serviceClassification, String systemInventory, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("serviceCompanyId", serviceClassification);
        params.put("materialIds", systemInventory);


        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * Sends the scene condition, image address and flags as given.
     */
    public void externalEnvironment(String workInventoryAddress, Activity activity, String tag, String workOrderId, String sceneCondition, String sceneImageUrl, String serviceClassId, String tranferOrderFlag, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("sceneCondition", sceneCondition);
        params.put("sceneImageUrl", sceneImageUrl);
        params.put("serviceClassId", serviceClassId);
        params.put("tranferOrderFlag", tranferOrderFlag);


        RequestManager.getInstance().post(activity, tag, workInventoryAddress,
                params, requestListener);
    }

    /**
     * Only the device number is sent.
     */
    public void getDeviceStatus(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);


        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * Same single field as getDeviceStatus.
     */
    public void  startTest(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);


        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * Same single field as startTest.
     */
    public void endTest(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);


        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * result is always "1".
     */
    public void testSave(String url, Activity activity, String tag, String housePropertyId, String deviceNo, String reason, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        params.put("deviceNo", deviceNo);
        params.put("result", 1+"");
        params.put("reason", reason);
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * The int page number is sent as text.
     */
    public void testQuery(String url, Activity activity, String tag, String deviceNo, int pageNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("pageNo", pageNo+"");
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * Only the device number is sent.
     */
    public void customerAndAlarmInfoQuery(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }

    /**
     * Only the house id is sent.
     */
    public void alarmInfoQuery(String url, Activity activity, String tag, String housePropertyId, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        RequestManager.getInstance().post(activity, tag, url,
                params, requestListener);
    }




    /**
     * Goes through postOnlyOne with 60 * 1000.
     */
    public void skillService(String workInventoryAddress, Activity activity, String tag, String jsonData, final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);


        RequestManager.getInstance().postOnlyOne(activity, tag, 60 * 1000, workInventoryAddress, params, requestListner);
    }

    /**
     * The employee id comes from BaseApplication's user bean, and the address is fixed.
     */
    public void getPersonalPlanState(String workInventoryAddress, Activity activity, String tag, final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        params.put("empId", BaseApplication.getInstance().getUserBean().empId + "");
        RequestManager.getInstance().postOnlyOne(activity, tag, 60 * 1000, "https://safety.example/ssc/v1/specialtask/getPersonalPlanState", params, requestListner);
    }


    /**
     * 燃气提示接口
     * */

    public void getDeviceHint(String workInventoryAddress, Activity activity, String tag, String houseCodeNo, String userLevelTaskDetailId, final RequestListener requestListner) {
        // Posts to a fixed address through postOnlyOne with 60 * 1000.
        RequestParams params = new RequestParams();
        params.put("houseCodeNo", houseCodeNo);
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().postOnlyOne(activity, tag, 60 * 1000, "https://app.example/v1/businessOpportunity/query", params, requestListner);
    }






    /**
     * 获取推荐时间
     */

    public void getRecommendTime(String address, Activity mActivity, String tag, String guid, String latitude, String longitude, String serviceclassId, String workOrderId, String mobileNo, String type, String sporadicBusinessFlag, final RequestListener requestListener) {
        // Sends the location, order and mobile values as given.
        RequestParams params = new RequestParams();

        params.put("guid", guid);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("serviceclassId", serviceclassId);
        params.put("workOrderId", workOrderId);
        params.put("mobileNo", mobileNo);
        params.put("type", type);
        params.put("sporadicBusinessFlag", sporadicBusinessFlag);

        RequestManager.getInstance().post(mActivity, tag, address, params, requestListener);
    }

    /***
     * 修理师傅制单校验
     * */
    public void orderMaterialOperateCheck(String address, Activity mActivity, String tag, final RequestListener requestListener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(mActivity, tag, address, params, requestListener);
    }

    /***
     * 基础数据中的个人计划状态
     * */
    public void basicdataGetPersonalPlanState(String address, Activity mActivity, String tag, final RequestListener requestListener){
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(mActivity, tag, address, params, requestListener);
    }
    /**
     * 根据户号获取小区单元楼栋楼层信息户号信息
     * */
    public void getMasterByPersonalPlanState(String address,Activity activity,String tag,String personalPlanState,String communityId, String building, String houseUnit, String roomNo, final RequestListener requestListener) {

        // The employee id comes from BaseApplication at call time, next to the address filters.
        RequestParams params = new RequestParams();
        params.put("personalPlanState", personalPlanState);
        params.put("communityId", communityId);
        params.put("building", building);
        params.put("houseUnit", houseUnit);
        params.put("roomNo", roomNo);
        params.put("empId", BaseApplication.getInstance().getEmpId()+"");

        RequestManager.getInstance().post(activity, tag, address, params, requestListener);
    }


    /**
     *修理师傅巡检设备拍照手动上传
     */
    public void submitTechnicalMeans(String url, Activity activity, String tag, String technicalMeansName, String technicalMeansPic, String houseCodeIds, final RequestListener requestListener) {
        // Sends the name, picture text and house ids.
        RequestParams params = new RequestParams();

        params.put("technicalMeansName", technicalMeansName);
        params.put("technicalMeansPic", technicalMeansPic);
        params.put("houseCodeIds", houseCodeIds);

        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /***
     * 工单时间校验
     */
    public void getOrderTimeValid(String url, Activity activity, String tag, String expectEndTime, final RequestListener requestListener) {
        // Only the expected end time is sent.
        RequestParams params = new RequestParams();

        params.put("expectEndTime", expectEndTime);
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /*
     *
     * @Description 排行榜上的积分
     *
     */
    public void querySummaryAmountList(String url,Activity activity,String tag,String dimension,String excitateDate, String offset, String companyId,String empId, final RequestListener requestListener){
        // Sends the ranking query values as given.
        RequestParams params = new RequestParams();

        params.put("dimension", dimension);
        params.put("excitateDate", excitateDate);
        params.put("offset", offset);
        params.put("companyId", companyId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, url, params, requestListener);
    }

    /**
     * Sends the date range, company and employee.
     */
    public void findDimensionData(String url, Activity activity, String tag, String dimension, String excitateDate, String excitateEndDate, String companyId, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("dimension", dimension);
        params.put("excitateDate", excitateDate);
        params.put("excitateEndDate", excitateEndDate);
        params.put("companyId", companyId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * companyIdList is passed as prebuilt text.
     */
    public void getAccountData(String url, Activity activity, String tag, String empId, String companyIdList, String companyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("companyIdList", companyIdList);
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * Only the employee id is sent.
     */
    public void marketYesterdayRanking(String url, Activity activity, String tag, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * Same single field as marketYesterdayRanking.
     */
    public void getMarketRankingUrl(String url, Activity activity, String tag, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }


    /**
     * Sends the employee id and order number.
     */
    public void findOrderData(String url, Activity activity, String tag, String empId, String orderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("orderNo", orderNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * Only the company id is sent.
     */
    public void explanationOfExcitateRule(String url, Activity activity, String tag, String companyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }


    /**
     * Both ints are sent as text.
     */
    public void goodsQuery(String url, Activity activity, String tag, int pageNum, int pageSize, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("pageNum",  pageNum + "");
        params.put("pageSize", pageSize + "");
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }


    /**
     * The list is serialized with JsonUtils into houseInfo.
     */
    public void homeBusinessRecom(String url, Activity activity, String tag, List<HomeRecommendBean.RecommendDetailDTOList> houselnfo,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("houseInfo", JsonUtils.toJson(houselnfo));
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }


    /**
     * Only the house code is sent.
     */
    public void getBigDataInsuranceLabelList(String url, Activity activity, String tag, String sourceHouseCodeNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 获取表具最新余额
     *
     * @param url
     * @param activity
     * @param tag
     * @param contractNo
     * @param companyCode
     * @param listener
     */
    public void getMeterLastReading(String url, Activity activity, String tag, String contractNo, String companyCode, RequestListener listener) {
        // Sends the contract and company codes.
        RequestParams params = new RequestParams();
        params.put("contractNo", contractNo);
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * Both price texts are passed as given.
     */
    public void verifyChangePrice(String url, Activity activity, String tag, String materialChangePriceInfo, String serviceItemChangePriceInfo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("materialChangePriceInfo", materialChangePriceInfo);
        params.put("serviceItemChangePriceInfo", serviceItemChangePriceInfo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 获取经销商
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param listener
     */
    public void getDistributorData(String url, Activity activity, String tag, String empId, RequestListener listener) {
        // Only the employee id is sent.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     * 查看经销商
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param marketPromoterNo
     * @param mobileNo
     */
    public void queryPromoterList(String url, Activity activity, String tag, String empId, String marketPromoterNo, String mobileNo, RequestListener listener) {
        // An empty or null promoter number or mobile number is sent as "", so both fields are
        // always present.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        if (!TextUtils.isEmpty(marketPromoterNo)) {
            params.put("marketPromoterNo", marketPromoterNo);
        } else {
            params.put("marketPromoterNo", "");
        }
        if (!TextUtils.isEmpty(mobileNo)) {
            params.put("mobileNo", mobileNo);
        } else {
            params.put("mobileNo", "");
        }

        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     * 获取验证码
     *
     * @param url
     * @param activity
     * @param tag
     * @param type
     * @param mobileNo
     */
    public void getPromoterMobileVerifyCode(String url, Activity activity, String tag, String type, String mobileNo, RequestListener listener) {
        // Sends the type and mobile number.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     *绑定经销商
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param marketPromoterNo
     * @param verifyCode
     * @param mobileNo
     */
    public void bindEmp(String url, Activity activity, String tag, String empId, String marketPromoterNo, String verifyCode, String mobileNo, RequestListener listener) {
        // Sends the four binding values.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("marketPromoterNo", marketPromoterNo);
        params.put("verifyCode", verifyCode);
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     * 解绑
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param marketPromoterNo
     * @param verifyCode
     * @param mobileNo
     */
    public void unbind(String url, Activity activity, String tag, String empId, String marketPromoterNo, String verifyCode, String mobileNo, String bindEmpId, RequestListener listener) {
        // Adds bindEmpId to the bindEmp fields.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("marketPromoterNo", marketPromoterNo);
        params.put("verifyCode", verifyCode);
        params.put("mobileNo", mobileNo);
        params.put("bindEmpId", bindEmpId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }


    /**
     * 获取订单改派促发数据
     *
     * @param url
     * @param activity
     * @param tag
     * @param workOrderNo
     * @param listener
     */
    public void queryOrderRemindNum(String url, Activity activity, String tag, String workOrderNo, RequestListener listener) {
        // Only the work order number is sent.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 订单改派接入促发数据的处理
     */
    public void submitOrderRemindOperation(String url, Activity activity, String tag, String remindId, String processType, RequestListener listener) {
        // Sends the process type and remind id.
        RequestParams params = new RequestParams();
        params.put("processType", processType);
        params.put("remindId", remindId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 生成二维码
     *
     * @param url
     * @param activity          activity
     * @param tag               请求code
     * @param workOrderNo       订单号
     * @param sourceHouseCodeNo 三户code
     * @param listener
     */
    public void loadLiveCode(String url, Activity activity, String tag, String workOrderNo, String sourceHouseCodeNo, RequestListener listener) {
        // Sends the order and house codes.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 查询物料号、生成年月
     *
     * @param url
     * @param activity
     * @param tag
     * @param companyCode    公司code
     * @param realSteelGrade 钢级
     * @param listener
     */
    public void getSapMeterDataByTableSteelGrade(String url, Activity activity, String tag, String realSteelGrade, String companyCode, RequestListener listener) {
        // Sends the steel grade and company code.
        RequestParams params = new RequestParams();
        params.put("realSteelGrade", realSteelGrade);
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     * 检验表具信息-周转表
     *
     * @param requestCode    请求code
     * @param activity
     * @param realSteelGrade 钢级
     * @param companyCode    公司code
     * @param listener
     */
    public void getTurnoverOfMeterInfo(Activity activity, String requestCode, String realSteelGrade, String companyCode, RequestListener listener) {
        // Posts to a fixed address with the steel grade and company code.
        RequestParams params = new RequestParams();
        params.put("realSteelGrade", realSteelGrade);
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/meter/sap/getTurnoverOfMeterInfo", params, listener);

    }

    /**
     * 获取促销之星接口
     */
    public void getEmpExcitateDesc(String url, Activity activity, String tag, RequestListener listener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 合并支付
     *
     * @param url
     * @param activity
     * @param tag
     * @param workNo       工单号
     * @param saleOrderNo  销售单号
     * @param listener
     */
    public void combinePay(String url, Activity activity, String tag, String workNo, String saleOrderNo, RequestListener listener) {
        // workNo is sent as workOrderNo.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workNo);
        params.put("saleOrderNo", saleOrderNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     * 获取订单隐私号
     *
     * @param activity
     * @param requestCode
     * @param orderNo      订单编号
     * @param userMobileType
     * @param mobileNo
     * @param callBackUnBindFlag
     * @param listener
     */
    public void getOrderSecretMobile(Activity activity, String requestCode, String orderNo, String userMobileType, String mobileNo, String callBackUnBindFlag, RequestListener listener) {
        // Posts to a fixed address with the four values as given.
        RequestParams params = new RequestParams();
        params.put("orderNo", orderNo);
        params.put("userMobileType", userMobileType);
        params.put("mobileNo", mobileNo);
        params.put("callBackUnBindFlag", callBackUnBindFlag);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/findOrderSecretMobile", params, listener);
    }

    /**
     * 查询前期销售单
     *
     * @param url
     * @param activity
     * @param tag
     * @param companyId
     * @param listener
     */
    public void queryPreSaleOrder(String url, Activity activity, String tag, String companyId, RequestListener listener) {
        // Only the company id is sent.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }

    /**
     * 员工物料冲销
     *
     * @param url
     * @param activity
     * @param tag
     * @param sessionIdList
     * @param listener
     */
    public void empBatchChargeOffMaterial(String url, Activity activity, String tag, String sessionIdList, RequestListener listener) {
        // The session id list is passed as text.
        RequestParams params = new RequestParams();
        params.put("sessionIdList", sessionIdList);
        RequestManager.getInstance().post(activity, tag, url, params, listener);

    }


    /**
     * 图片识别隐藏信息
     *
     * @param activity       activity
     * @param orderId        订单id
     * @param orderType      订单类型
     * @param imageSummary   图片url
     * @param uploadFile     文件
     * @param requestCode    请求标识
     * @param requestListener RequestListener
     */
    public void getHiddenByImageAi(Activity activity, String orderId, String orderType, String imageSummary, File uploadFile, String requestCode, RequestListener requestListener) {
        // The picture file is attached under the field name request, and the address is fixed.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("imageSummary", imageSummary);
        params.put("request", uploadFile);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/businessOpportunity/hidden/aiRecog", params, requestListener);
    }

    /**
     * 查询售后订单列表
     *
     * @param url
     * @param activity
     * @param tag
     * @param contactsName   用户姓名
     * @param contactsMobile 用户电话
     * @param listener
     */
    public void queryAfterSaleOrderList(String url, Activity activity, String tag, String contactsName, String contactsMobile, String afterSaleOrderNo,
                                        String communityName, String buildingName, String unitNo,
                                        String roomNo, String queryType, String startDate, String endDate, RequestListener listener) {
        // All ten filter values are sent as given, including null or empty ones.
        RequestParams params = new RequestParams();
        params.put("contactsName", contactsName);
        params.put("contactsMobile", contactsMobile);
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        params.put("communityName", communityName);
        params.put("buildingName", buildingName);
        params.put("unitNo", unitNo);
        params.put("roomNo", roomNo);
        params.put("queryType", queryType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 查询售后订单详情
     *
     * @param activity
     * @param requestCode         请求code
     * @param afterSaleOrderNo    售后订单号
     * @param listener
     */
    public void getHistorySalesOrdeDetailsrData(Activity activity, String requestCode, String afterSaleOrderNo, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/queryAfterSaleOrderInfo", params, listener);

    }


    /**
     * 取消编辑状态下的售后订单
     *
     * @param activity
     * @param requestCode      请求code
     * @param cancelReason     取消理由
     * @param afterSaleOrderNo 售后订单号
     * @param listener
     */
    public void cancelAfterSaleOrder(Activity activity, String requestCode, String afterSaleOrderNo, String cancelReason, RequestListener listener) {
        // Sends the order number and reason to a fixed address.
        RequestParams params = new RequestParams();
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        params.put("cancelReason", cancelReason);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/cancelAfterSaleOrder", params, listener);
    }

    /**
     * 提交售后订单
     *
     * @param activity
     * @param requestCode      请求code
     * @param afterSaleOrderNo 售后订单号
     * @param listener
     */
    public void submitAfterSaleOrder(Activity activity, String requestCode, String afterSaleOrderNo, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/submitAfterSaleOrder", params, listener);
    }


    /**
     * 售后办理页退回退款信息
     *
     * @param url
     * @param activity
     * @param tag             请求code
     * @param workOrderNo     订单号
     * @param listener
     */
    public void queryAfterSaleOrderRefundInfo(String url, Activity activity, String tag, String workOrderNo, RequestListener listener) {
        // Only the work order number is sent.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }


    /**
     * 创建售后订单
     *
     * @param url
     * @param activity
     * @param tag             请求code
     * @param workOrderNo     工单号
     * @param afterSaleReason 理由
     * @param afterSaleCreateOrderItemReqParamInfo 退款项目
     * @param listener
     */
    public void createAfterSaleOrder(String url, Activity activity, String tag, String workOrderNo, String afterSaleReason, String afterSaleCreateOrderItemReqParamInfo, RequestListener listener) {
        // The item info is passed as prebuilt text.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("afterSaleReason", afterSaleReason);
        params.put("afterSaleCreateOrderItemReqParamInfo", afterSaleCreateOrderItemReqParamInfo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 获取售后订单字段信息、根据退款状态查询不同字段信息
     *
     * @param url
     * @param activity
     * @param tag              请求code
     * @param workOrderNo      订单号
     * @param afterSaleOrderNo 售后订单号
     * @param listener
     */
    public void getAfterSaleOrderTemplate(String url, Activity activity, String tag, String workOrderNo, String afterSaleOrderNo, RequestListener listener) {
        // Sends both order numbers.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }


    /**
     * 提交售后订单图片
     *
     * @param url
     * @param activity
     * @param tag               请求code
     * @param afterSaleOrderNo  售后订单号
     * @param imageSummary      图片url
     * @param imageDesc         图片描述
     * @param imageType         BEFORE-售前，AFTER-售后
     * @param listener
     */
    public void submitAfterSaleOrderImage(String url, Activity activity, String tag, String afterSaleOrderNo, String imageSummary, String imageDesc, String imageType, RequestListener listener) {
        // Sends the image values as given.
        RequestParams params = new RequestParams();
        params.put("imageSummary", imageSummary);
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        params.put("imageDesc", imageDesc);
        params.put("imageType", imageType);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 判断售后的发起权限
     *
     * @param activity
     * @param requestCode       请求code
     * @param workOrderNo       详情订单号
     * @param listener
     */
    public void judgeInitiationAfterSale(Activity activity, String requestCode, String workOrderNo, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/judgeInitiationAfterSale", params, listener);
    }

    /**
     * 查询单元列表
     *
     * @param activity
     * @param requestCode      请求code
     * @param communityId     小区id
     * @param buildingCodeId  楼栋id
     * @param listener
     */
    public void getHouseUnitList(Activity activity, String requestCode, String communityId, String buildingCodeId, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findHouseUnitList", params, listener);
    }

    /**
     * 查询单元中的竖井号列表。
     *
     * @param activity
     * @param requestCode      请求code
     * @param communityId     小区id
     * @param buildingCodeId  楼栋id
     * @param houseUnit       单元号
     * @param listener
     */
    public void getHouseRiserList(Activity activity, String requestCode, String communityId, String buildingCodeId, String houseUnit, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("houseUnit", houseUnit);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findMainRiserCodeList", params, listener);
    }

    /**
     * 查询绑定信息
     *
     * @param activity
     * @param requestCode
     * @param params
     * @param listener
     */
    public void checkAssociatedLinkageBoxByAddress(Activity activity, String requestCode, RequestParams params, RequestListener listener) {
        // Forwards the caller's form to a fixed address.
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/checkAssociatedLinkageBoxByAddress", params, listener);
    }

    /**
     * 绑定或解绑住户关联点信息初查询
     *
     * @param activity
     * @param requestCode        请求code
     * @param communityId       小区id
     * @param buildingCodeId    楼栋id
     * @param houseUnit         单元号
     * @param mainRiserCode     竖井号
     * @param listener
     */
    public void getAssocationHouse(Activity activity, String requestCode, String communityId, String buildingCodeId, String houseUnit, String mainRiserCode, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("houseUnit", houseUnit);
        params.put("mainRiserCode", mainRiserCode);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findAssociationHouse", params, listener);
    }

    /**
     * 住户关联点绑定和解绑信息的保存
     *
     * @param activity
     * @param requestCode        请求code
     * @param associationStatus 	ASSOCIATE—绑定;UNASSOCIATE—解绑
     * @param communityId       	小区id
     * @param buildingCodeId      楼栋id
     * @param houseUnit           	单元号
     * @param houseCodeId           居室id
     * @param mainRiserCode       	竖井号
     * @param listener
     */
    public void getAssocationHouseSave(Activity activity, String requestCode, String associationStatus, String communityId, String buildingCodeId, String houseUnit, String houseCodeId, String mainRiserCode, RequestListener listener) {
        // Posts to a fixed address with the status and address values.
        RequestParams params = new RequestParams();
        params.put("associationStatus", associationStatus);
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("houseUnit", houseUnit);
        params.put("houseCodeId", houseCodeId);
        params.put("mainRiserCode", mainRiserCode);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/associatedWithHouseFromLinkageBox", params, listener);
    }

    /**
     * 查询居室绑定的联动盒Code
     *
     * @param url
     * @param activity
     * @param tag
     * @param params
     * @param listener
     */
    public void findLinkageBoxCodeByAddress(String url, Activity activity, String tag, RequestParams params, RequestListener listener) {
        // Forwards the caller's form.
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 根据联动盒扫码获取相对应的工单信息
     *
     * @param url
     * @param activity
     * @param tag                请求code
     * @param linkageBoxCode     联动盒Code
     * @param cityIds
     * @param stationIds
     * @param listener
     */
    public void findLinkageBoxDetailByCode(String url, Activity activity, String tag, String linkageBoxCode, String cityIds, String stationIds, RequestListener listener) {
        // Sends the box code and the id lists.
        RequestParams params = new RequestParams();
        params.put("linkageBoxCode", linkageBoxCode);
        params.put("cityIds", cityIds);
        params.put("stationIds", stationIds);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 创建联动工单
     *
     * @param url
     * @param activity
     * @param tag
     * @param cityId
     * @param companyId
     * @param stationId
     * @param stationName
     * @param communityId
     * @param buildingCodeId
     * @param linkageBoxCode
     * @param address
     * @param empLoops
     * @param listener
     */
    public void createLinkageBox(String url, Activity activity, String tag, String cityId, String companyId, String stationId, String stationName, String communityId, String buildingCodeId, String linkageBoxCode, String address, String empLoops, RequestListener listener) {
        // Sends the nine values as given.
        RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        params.put("companyId", companyId);
        params.put("stationId", stationId);
        params.put("stationName", stationName);
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("linkageBoxCode", linkageBoxCode);
        params.put("address", address);
        params.put("empLoops", empLoops);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 查询住户关联的渠电点的信息
     *
     * @param activity
     * @param requestCode      请求code
     * @param houseCodeId     居室id
     * @param listener
     */
    public void findLinkageBoxAndLoopByHouseId(Activity activity, String requestCode, String houseCodeId, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("houseCodeId", houseCodeId);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findLinkageBoxAndLoopByHouseId", params, listener);
    }

    /**
     * 根据居室id和工单号查询设备检查信息
     *
     * @param url          请求地址
     * @param activity     activity
     * @param tag          请求code
     * @param houseCodeId  居室id
     * @param workOrderNo  工单号
     * @param listener     RequestListener
     */
    public void queryEquipmentChecksByHouseIdAndWorkOrderNo(String url, Activity activity, String tag, String houseCodeId, String workOrderNo, RequestListener listener) {
        // Sends the house id and order number.
        RequestParams params = new RequestParams();
        params.put("houseCodeId", houseCodeId);
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, tag, url, params, listener);
    }

    /**
     * 工作证记录
     */
    public void workBadgeRecordPage(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        // Posts an empty form to a fixed address.
        RequestParams params = new RequestParams();
        String url = "https://api.example/v1/order/record/workBadgeRecordPage";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 其他激励
     */
    public void verifyInstallationExcitate(Activity activity, String whereTag, String serviceItemInfo, String materialInfo,RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("materialInfo",materialInfo);
        params.put("serviceItemInfo",serviceItemInfo);
        String url = "https://api.example/v1/empExcitate/verifyInstallationExcitate";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * orderNo is sent as workOrderNo.
     */
    public void pointQueryMessage(Activity activity, String whereTag, String orderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo",orderNo);
        String url = "https://api.example/v1/order/pointQueryMessage";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * workOrderNo is sent as deviceNo and itemInspectionId as deviceType, to a fixed address.
     */
    public void issueInstruction(String orderNoOrigin, Activity activity, String whereTag, String workOrderNo, String itemInspectionId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo",workOrderNo);
        params.put("deviceType",itemInspectionId);
        String url = "https://api.example/v1/device/safetyValve/issueInstruction";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    //立管——下发指令
    public void issueInstructionRiser(String orderNoOrigin,Activity activity, String whereTag, String workOrderNo,  RequestListener listener) {
        // deviceType is always "51".
        RequestParams params = new RequestParams();
        params.put("deviceNo",workOrderNo);
        params.put("deviceType","51");
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * Null strings are sent as "". A pages value of 0 sends id as "", and pages must be non-null
     * because comparing it with 0 unboxes it.
     */
    public void getAiSafetyValveChecks(String orderNoOrigin,Activity activity, String whereTag,Integer pages, String checksType, String workOrderNo,String requestTime,   String deviceType,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", workOrderNo);
        params.put("requestTime",(requestTime==null)?"":requestTime);
        params.put("deviceType", (deviceType == null) ? "" : deviceType);
        params.put("id",(pages==0)?"":pages+"");
        params.put("checksType",(checksType == null) ? "" : checksType);
        String url = "https://api.example/v1/device/safetyValve/getAiSafetyValveChecks";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }


    /**
     * workOrderNo is sent as deviceNo.
     */
    public void getRegisterInfo(String orderNoOrigin, Activity activity, String whereTag, String workOrderNo, String itemInspectionId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", workOrderNo);
        params.put("deviceType", itemInspectionId);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * The map is serialized with fastjson2 into deviceInfo.
     */
    public void register(String orderNoOrigin, Activity activity, String whereTag, Map<String, String> deviceRegisterDTO, String subDeviceRegisterDTOList, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceInfo",  JSON.toJSONString(deviceRegisterDTO));
        params.put("subDeviceRegisterInfo",  subDeviceRegisterDTOList);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * For deviceType "51" the two lengths go out as pipeLength and pipeDiameter, and for any other
     * type as frontPipingLength and afterPipingLength. TextUtils.equals treats a null type as
     * "other".
     */
    public void updateRegister(Activity activity, String whereTag, String deviceNo, String installPosition, String schedule, String deviceType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("deviceType", deviceType);
        if (TextUtils.equals("51", deviceType)) {
            params.put("pipeLength", installPosition);
            params.put("pipeDiameter", schedule);
        } else {
            params.put("frontPipingLength", installPosition);
            params.put("afterPipingLength", schedule);
        }
        String url = "https://api.example/v1/device/safetyValve/updateRegister";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * Posts to a fixed address.
     */
    public void detail(Activity activity, String whereTag, String deviceNo, String deviceType,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo",deviceNo);
        params.put("deviceType",deviceType);
        String url = "https://api.example/v1/device/safetyValve/detail";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * Forwards the caller's form.
     */
    public void deleteDevice(String orderNoOrigin,Activity activity, String whereTag, RequestParams params, RequestListener listener) {

        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }



    /**
     * The image list is sent as picInfo.
     */
    public void addSubDevice(String orderNoOrigin, Activity activity, String whereTag, String subDeviceInfo, String assetsImgList, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("subDeviceInfo",  subDeviceInfo);
        params.put("picInfo",  assetsImgList);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
    /**
     * Only the sub-device info is sent.
     */
    public void delSubDevice(String orderNoOrigin, Activity activity, String whereTag, String subDeviceInfo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("subDeviceInfo", subDeviceInfo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * Delegates to the overload below with deviceType "49".
     */
    public void setDeviceTestOnOff(String orderNoOrigin, Activity activity, String whereTag,String deviceNo,String status, RequestListener listener) {
        setDeviceTestOnOff(orderNoOrigin, activity, whereTag, deviceNo,status,"49",listener);
    }
    /**
     * The status is sent under the key onOff.
     */
    public void setDeviceTestOnOff(String orderNoOrigin, Activity activity, String whereTag,String deviceNo,String status,String deviceType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("deviceType", deviceType);
        params.put("onOff", status);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * deviceType is always "49".
     */
    public void activeDefenseDeviceDetail(String orderNoOrigin, Activity activity, String whereTag,String deviceNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("deviceType", "49");
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }


    /**
     * workOrder is sent as deviceNo, deviceType is always "49", and action is sent as switchValue.
     */
    public void activeDefenseExternalInstruct(String url, Activity activity, String whereTag, String workOrder, String action, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", workOrder);
        params.put("deviceType", "49");
        params.put("switchValue", action);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * deviceNo is sent as workOrderNo and orderNum as recordId.
     */
    public void getReasonForAlarmDTO(String url, Activity activity, String whereTag,String housePropertyId,String deviceNo, String orderNum, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId",  housePropertyId);
        params.put("workOrderNo",  deviceNo);
        params.put("recordId", orderNum);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * recordId is sent as workOrderNo.
     */
    public void getAlarmReason(String orderNoOrigin,Activity activity, String whereTag, String recordId, RequestListener listener) {
        RequestParams params = new  RequestParams();
        params.put("workOrderNo", recordId);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * deviceType is always "49".
     */
    public void getAlarmListByWorkNo(String orderNoOrigin,Activity activity, String whereTag,String workOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceType", "49");
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 安进户
     */
    public void findAiSafetyValveByHouseId(String url, Activity activity, String whereTag, RequestParams params, RequestListener listener)  {
        // Forwards the caller's form.
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    //排气时长
    public void calculationChecksTime(Activity activity,String whereTag, String url,String pipingType,String deviceType, String pipeLength, String pipeDiameter, RequestListener listener) {
        // Sends the four values as given.
        RequestParams params = new RequestParams();
        params.put("pipingType", pipingType);
        params.put("deviceType", deviceType);
        params.put("pipeLength", pipeLength);
        params.put("pipeDiameter", pipeDiameter);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * Only the device number is sent.
     */
    public void queryDeviceStatus(Activity activity, String whereTag, String url, String deviceNo, RequestListener listener) {

        RequestParams params = new  RequestParams();
        params.put("deviceNo", deviceNo);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 供暖费信息查询
     */
    public void queryHeatingFeeInfo(String orderNoOrigin, Activity activity, String whereTag, String houseId, RequestListener listener) {
        // houseId is sent as housePropertyId to a fixed address.
        RequestParams params = new RequestParams();
        params.put("housePropertyId", houseId);
        String url = "https://api.example/v1/heatingService/queryHeatingFeeInfo";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 按地址查询楼栋缴费状态
     */
    public void queryBuildingPayStatusByAddress(Activity activity, String whereTag, String communityCode, String buildingNo, String cellNo, RequestListener listener) {
        // cellNo is sent as houseUnit.
        RequestParams params = new RequestParams();
        params.put("communityId", communityCode);
        params.put("buildingCodeId", buildingNo);
        params.put("houseUnit", cellNo);
        String url = "https://api.example/v1/heatingService/queryBuildingPayStatusByAddress";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 业务标签
     */
    public void getSaleLabel(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        // Posts an empty form to a fixed address.
        RequestParams params = new RequestParams();
        String url = "https://api.example/v1/empExcitate/marketOrderTagData";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 判断接单是否开启小票模板
     *
     * @param workOrderNo 服务单号
     */
    public void getOnLineSmallTickeResult(Activity activity, String whereTag, String workOrderNo, RequestListener listener) {
        // Posts to a fixed address.
        String url = "https://api.example/v1/onLineTemplet/ifReadOnLineTemplet";
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 按房产查询配额明细
     */
    public void getQuotaDetailByHouseId(Activity activity, String whereTag, String housePropertyId, RequestListener listener) {
        // Posts to a fixed address.
        String url = "https://api.example/v1/order/findQuotaDetailByHouseId";
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 反馈列表
     */
    public void getFeedbackList(String orderNoOrigin, Activity activity, String whereTag, int feedbackStatus, int pageNum, int pageSize, RequestListener listener) {
        // The ints are sent as text.
        RequestParams params = new RequestParams();
        params.put("feedbackStatus", feedbackStatus + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /*
     * 反馈详情
     * */
    public void getfeedbackDetail(String orderNoOrigin, Activity activity, String whereTag, String workOrderNo, String id, RequestListener listener) {
        // id is sent as feedbackStatus.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("feedbackStatus", id);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * batchStatementCode is sent as workOrderNo.
     */
    public void getfeedbackupdate(String orderNoOrigin, Activity activity, String whereTag, String id, String batchStatementCode, String remark, String imageStr, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("svcOrderFeedbackId", id);
        params.put("workOrderNo", batchStatementCode);
        params.put("feedbackDesc", remark);
        params.put("imageInfo", imageStr);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * Empty form.
     */
    public void getChatgptUrl(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * The picture file is attached under the field name request, and the address is fixed.
     */
    public void recognize(Activity activity, String whereTag, File request, String orderId, String orderType, String sence,String imgId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("sence", sence);
        params.put("imgId", imgId);
        params.put("orderId", orderId);

        params.put("request", request);
        String url = "https://api.example/v1/hiddenDanger/recognize";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * ids is sent under the key group.
     */
    public void queryRecogResult(Activity activity, String whereTag, String imgIds, String orderType, String orderId, String ids, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("imgIds", imgIds);
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        params.put("group", ids);
        String url = "https://api.example/v1/hiddenDanger/queryRecogResult";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * ids is sent under the key group, next to the confirm info.
     */
    public void confirmRecog(Activity activity, String whereTag, String confirmInfo, String orderType, String orderId, String ids, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("confirmInfo", confirmInfo);
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        params.put("group", ids);
        String url = "https://api.example/v1/hiddenDanger/confirmRecog";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * Posts to a fixed address.
     */
    public void getCrossStationUseMaterialState(Activity activity, String whereTag,  String serviceCompanyId, String nightShiftFlag, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("serviceCompanyId", serviceCompanyId);
        params.put("nightShiftFlag", nightShiftFlag);
        String url = "https://api.example/v1/basicdata/getCrossStationUseMaterialState";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }



    /**
     * masterdata 距离上次同步时间
     */
    public void getMasterUpdateStatus(Activity activity, String whereTag, String houseId, String  status, RequestListener listener) {
        // houseId is sent as housePropertyId and status as type.
        RequestParams params = new RequestParams();
        params.put("housePropertyId",houseId);
        params.put("type",status);

        String url = "https://api.example/masterdata/todaySpecialTaskMasterSyncCheck";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * masterdata 更新
     */
    public void getMasterData(Activity activity, String whereTag, String houseId,  RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("housePropertyId",houseId);

        String url = "https://api.example/v1/workBench/orderHistory/master/reLoad";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    /**
     * Appending "" turns a null contract number into "null".
     */
    public void bigDataBusinessLabelList(String orderNoOrigin, Activity activity, String whereTag, String contractNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("contractNo",""+contractNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
    /**
     * Same field as bigDataBusinessLabelList.
     */
    public void getBigDataBusinessLabelSmallUrl(String orderNoOrigin, Activity activity, String whereTag, String contractNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("contractNo",""+contractNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }


    /*ai*/

    public void imageRecognize(Activity activity, String whereTag, File request, String orderId, String orderType, String sence, String imgId,  RequestListener listener) {
        // The picture file is attached under the field name request.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("sence", sence);
        params.put("imgId", imgId);
        params.put("request", request);
        String url = "https://api.example/v1/ai/imageRecognize";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * ids is sent under the key group.
     */
    public void queryAiRecogResult(Activity activity, String whereTag, String imgIds, String orderType, String orderId, String ids, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("imgIds", imgIds);
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        params.put("group", ids);
        String url = "https://api.example/v1/ai/queryAiRecogResult";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * serviceId is sent as meterCodeId.
     */
    public void relateOrderMeter(Activity activity, String whereTag, String orderNo, String serviceId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", orderNo);
        params.put("meterCodeId", serviceId);
        String url = "https://api.example/v1/meter/relateOrderMeter";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }


    /*login*/
    public void getLoginModel(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        // Empty form.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 获取验证码接口
     */
    public void empLogonSendVerifyCode(String orderNoOrigin, Activity activity, String whereTag, String loginName, RequestListener listener) {
        // loginName is sent as logonName.
        RequestParams params = new RequestParams();
        params.put("logonName", loginName);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * iam账号登录 获取验证码接口
     */
    public void iamLogonSendVerifyCode(String orderNoOrigin, Activity activity, String whereTag, String loginName, String terminaNo, String terminalCode, String terminalName, RequestListener listener) {
        // Sends the name and terminal identifiers.
        RequestParams params = new RequestParams();
        params.put("logonName", loginName);
        params.put("terminalNo", terminaNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * iam账号登录
     */
    public void login_iam(String orderNoOrigin, Activity activity, String whereTag, String logonName, String pwd, String terminalNo, String terminalCode, String terminalName, String serialNumber, String mobileVerifyCode, RequestListener listener) {
        // The password is RSA-encrypted with the same embedded key. If that fails, the request is
        // sent without it.
        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        try {
            params.put("password", RSAUtils.encrypt(pwd, RSAUtils.getPublicKey("MIGfMA0GCSgSQSy3LZOCPIHUO8PAJRXPtGOWhEOs1pKPgD/ZYVwbZuyeVe85KjGZjkJt3nj7IhgCxHQnTyd85NSkW5ZyS625n/Rcbtl89LzuaxIp5F8JQd9onUDcBPVBRm5ZQzpck1CFbInmaV8+AgEQcV0DdyRPgqMnMDPnXVsK2J/UeFdJLN6nGveN0vN8Qh9wh5hBlWu3J/MVAICNJDEZ")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        params.put("serialNumber", serialNumber);
        params.put("mobileVerifyCode", mobileVerifyCode);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 短信验证码登录
     */
    public void login_by_code(String orderNoOrigin, Activity activity, String whereTag, String logonName, String mobileVerifyCode, String verifyCode, String verifyCodeKey, String terminalNo, String terminalCode, String terminalName, RequestListener listener) {
        // Sends the codes and terminal identifiers and no password.
        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        params.put("mobileVerifyCode", mobileVerifyCode);
        params.put("verifyCodeKey", verifyCodeKey);
        params.put("verifyCode", verifyCode);
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);

        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }



    /**
     * 获取签约合同地址
     */
    public void getMeterNoSignHint(Activity activity, String whereTag, String housePropertyId, RequestListener listener) {
        // Posts to a fixed address.
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        String url = "https://api.example/v1/order/getSignContractUrl";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 获取可以接灵活派单工单人员列表
     */
    public void getFlexibleEmpList(Activity activity, String whereTag,String uuid,String workOrderNo,String serviceItemClass,
                                          String latitude,String longitude, RequestListener listener){
        // uuid is sent as guid, workOrderNo as workOrderId and serviceItemClass as serviceclassId.
        RequestParams params = new RequestParams();
        params.put("guid", uuid);
        params.put("workOrderId", workOrderNo);
        params.put("serviceclassId", serviceItemClass);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        String url = "https://api.example/v1/flexibleTeam/getFlexibleEmpList";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * Posts to a fixed address.
     */
    public void getCanReceiveOrder(Activity activity, String whereTag,String workOrderNo,RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("workOrderNo",workOrderNo);
        String url = "https://api.example/v1/flexibleTeam/getFlexibleOrderInfo";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 返回报告
     */
    public void getAiSafetyValveChecksList(String orderNoOrigin, Activity activity, String whereTag, String deviceNo, RequestListener listener) {
        // Only the device number is sent.
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
    /**
     * 返回报告 详情
     */
    public void getAiSafetyValveChecksInfo(String orderNoOrigin, Activity activity, String whereTag,String deviceNo, RequestListener listener) {
        // Same single field as getAiSafetyValveChecksList.
        RequestParams params = new RequestParams();
        params.put("deviceNo",deviceNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     *物业 返回报告 详情
     */
    public void getMasterDataAiSafetyValveCheckReport(String orderNoOrigin, Activity activity, String whereTag,String deviceNo, RequestListener listener) {
        // deviceNo is sent as recordId.
        RequestParams params = new RequestParams();
        params.put("recordId",deviceNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 查询结算单推送的电子发票信息
     *
     * @param tag     当前activity
     * @param orderNo 工单号
     * @param type    类型
     */
    public void getInvoiceOrderInfo(final Activity tag, String holder, String orderNo, String type, final RequestListener rl) {
        // The parameter named tag is the Activity and holder is the request tag. orderNo is sent
        // as workOrderId.
        final RequestParams params = new RequestParams();
        params.put("workOrderId", orderNo);
        params.put("type", type);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/" + "electronicInvoice/getInvoiceOrderInfo", params, rl);
    }

    /**
     * 获取发票地址信息
     *
     * @param tag        当前activity
     * @param url        接口地址
     * @param orderNo    工单号
     */
    public void getInvoiceAddress(final Activity tag, String url, String holder, String orderNo, final RequestListener rl) {

        // orderNo is sent as workOrderId to the caller's address.
        final RequestParams params = new RequestParams();
        params.put("workOrderId", orderNo);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 开具发票
     *
     * @param tag                     当前activity
     * @param openInvoiceType         01表示纸质发票，02表示电子发票
     * @param itemContent             明细内容
     * @param headerType              1.个人 2.公司
     * @param headerName              抬头名称
     * @param openInvoiceCode         openType为个人、公司统一社会信用代码，抬头类型=个人可不传
     * @param email                   openType为01时无传入；openType为02时不能为空
     * @param phoneNumber             openType为01时不能为空；openType为02时不能为空
     * @param empOpenInvoiceOrderList JSON数组
     */

    public void openInvoice(final Activity tag, String holder, final String openInvoiceType, final String itemContent, final String headerType, final String headerName, final String openInvoiceCode, final String email, final String phoneNumber, final String empOpenInvoiceOrderList, String mprovinceName, String mcityName, String mcountyName, String minvoiceAddress, final RequestListener rl) {

        // All fourteen values are sent as given. mcountyName is sent as districtName.
        final RequestParams params = new RequestParams();
        params.put("openInvoiceType", openInvoiceType);
        params.put("itemContent", itemContent);
        params.put("headerType", headerType);
        params.put("headerName", headerName);
        params.put("openInvoiceCode", openInvoiceCode);
        params.put("email", email);
        params.put("phoneNumber", phoneNumber);
        params.put("provinceName", mprovinceName);
        params.put("cityName", mcityName);
        params.put("districtName", mcountyName);
        params.put("address", minvoiceAddress);
        params.put("empOpenInvoiceOrderList", empOpenInvoiceOrderList);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/" + "electronicInvoice/openInvoice", params, rl);
    }

    /**
     * 开票查询
     *
     * @param tag     当前activity
     * @param orderNo 工单号
     * @param type    类型
     */
    public void queryInvoice(final Activity tag, String holder, String orderNo, String type, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("workOrderId", orderNo);
        params.put("type", type);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/" + "electronicInvoice/queryInvoice", params, rl);
    }

    /**
     * Posts to a fixed address.
     */
    public void getSpecialTaskEntryReminderFlag(final Activity tag, String holder, String userLevelTaskDetailId,
                                                final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/getSpecialTaskEntryReminderFlag", params, rl);
    }

    /**
     * 获取特殊任务信息
     *
     * @param detailId 明细ID
     */
    public void getSpecialTaskData(final Activity tag, String holder, String detailId, final RequestListener rl) {
        // The employee id comes from BaseApplication at call time.
        final RequestParams params = new RequestParams();
        params.put("empId", BaseApplication.getInstance().getEmpId() + "");
        params.put("detailId", detailId);
        RequestManager.getInstance().post(tag, holder, "https://ssc.corp.example/ssc/v1/specialtask/getSuggestDetails", params, rl);
    }

    /**
     * Sends the house id and commit time.
     */
    public void getUsualTaskData(String url, final Activity tag, String holder, String housePropertyId, String orderCommitTime,
                                 final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        params.put("orderCommitTime", orderCommitTime);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 建议排程信息比对
     *
     * @param taskId    任务ID
     * @param planTime  规划派单时间(时间戳)
     */
    public void specialTaskPlanHint(final Activity tag, String holder, String taskId, String planTime,
                                    final RequestListener rl) {
        // The employee id comes from BaseApplication, and nulls appended to "" become "null".
        final RequestParams params = new RequestParams();
        params.put("empId", BaseApplication.getInstance().getEmpId() + "");
        params.put("taskId", taskId + "");
        params.put("planTime", planTime + "");
        RequestManager.getInstance().post(tag, holder, "https://ssc.corp.example/ssc/v1/specialtask/suggestDetailPlan", params, rl);
    }

    /**
     * The list is serialized with fastjson2 into jsonData.
     */
    public void usualTaskPlanHint(String url, final Activity tag, String holder, List<SpecialTaskPlanBean> specialTaskPlanBeanList,
                                  final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("jsonData", JSON.toJSONString(specialTaskPlanBeanList));
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * Posts to a fixed address.
     */
    public void querySaleOrderInfo(final Activity tag, String holder, String saleOrderNo, String workOrderNo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/querySaleOrderInfo", params, rl); //查询道生订单信息
    }

    /**
     * outerCodeNo is sent as housePropertyId.
     */
    public void querySporadicBusinessSwitch(final Activity tag, String holder, String outerCodeNo, String serviceClassInfo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("housePropertyId", outerCodeNo);
        params.put("serviceClassInfo", serviceClassInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/queryInProgressSaleByHouseId", params, rl);
    }

    /**
     * bindingStatus is sent as bindStatus.
     */
    public void workOrderBindingSale(final Activity tag, String holder, String workOrderNo, String saleOrderNo, String bindingStatus, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("saleOrderNo", saleOrderNo);
        params.put("bindStatus", bindingStatus); //1.绑定 2.拉取
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/workOrderBindingSale", params, rl);
    }

    /**
     * 道生修改费用
     */
    public void sporadicModify(final Activity tag, String holder, String workOrderNo,
                               String saleOrderNo, String serviceClassId, String itemId,
                               String oldOfferMoney, String offerMoney
            , String oldPaidMoney, String paidMoney, String operateReasonId, String operateReason,
                               String operationRemark, String imageInfo, String productName, final RequestListener rl) {
        // Sends the fourteen values as given.
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("saleOrderNo", saleOrderNo);
        params.put("serviceClassId", serviceClassId);
        params.put("itemId", itemId);
        params.put("oldOfferMoney", oldOfferMoney);
        params.put("offerMoney", offerMoney);
        params.put("oldPaidMoney", oldPaidMoney);
        params.put("paidMoney", paidMoney);
        params.put("operateReasonId", operateReasonId);
        params.put("operateReason", operateReason);
        params.put("operationRemark", operationRemark);
        params.put("imageInfo", imageInfo);
        params.put("productName", productName);


        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/sporadicModify", params, rl);
    }

    /**
     * 创建道生订单
     */
    public void createSporadic(final Activity tag, String holder, String workOrderId, String userMobile,
                               String userName, String street, String community, String address,
                               String longitude, String latitude, String housePropertyId, String houseNo,
                               String stationId, String companyId, String companyCode, String promotionCode,
                               String adjustPrice, String remark, String saleItemInfo, String imageInfo,
                               final RequestListener rl) {
        // Sends the eighteen values as given.
        final RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("userMobile", userMobile);
        params.put("userName", userName);
        params.put("street", street);
        params.put("community", community);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("housePropertyId", housePropertyId);
        params.put("houseNo", houseNo);
        params.put("stationId", stationId);
        params.put("companyId", companyId);
        params.put("companyCode", companyCode);
        params.put("promotionCode", promotionCode);
        params.put("adjustPrice", adjustPrice);
        params.put("remark", remark);
        params.put("saleItemInfo", saleItemInfo);
        params.put("imageInfo", imageInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/createSporadic", params, rl);
    }

    /**
     * 查询道生业务注释
     */
    public void findBusinessAnnotation(final Activity tag, String holder, String saleOrderNo, String serviceClassId,
                                       String itemId, String queryType, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        params.put("serviceClassId", serviceClassId);
        params.put("itemId", itemId);
        params.put("queryType", queryType);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/findBusinessAnnotation", params, rl);
    }

    /**
     * 道生提交
     */
    public void sporadicAcceptance(final Activity tag, String holder, String saleOrderNo,
                                   String workOrderNo, String serviceClassId, String itemId,
                                   String operateType, String packageOutFlag
            , String packageOutLaborMoney, String packageOutMaterialMoney, String materialUsed,
                                   final RequestListener rl) {
        // Sends the values as given.
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        params.put("workOrderNo", workOrderNo);
        params.put("serviceClassId", serviceClassId);
        params.put("itemId", itemId);
        params.put("operateType", operateType);
        params.put("packageOutFlag", packageOutFlag);
        params.put("packageOutLaborMoney", packageOutLaborMoney);
        params.put("packageOutMaterialMoney", packageOutMaterialMoney);
        params.put("materialUsed", materialUsed);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/sporadicAcceptance", params, rl);
    }

    /**
     * 未完工道生 数量
     *
     * @param tag            界面
     * @param outerCodeNo    外部房号ID
     * @param serviceClassId 服务类型
     */
    public void findUnfinishedSporadic(final Activity tag, String holder, String outerCodeNo, String serviceClassId, final RequestListener rl) {
        // outerCodeNo is sent as housePropertyId.
        final RequestParams params = new RequestParams();
        params.put("housePropertyId", outerCodeNo);
        params.put("serviceClassId", serviceClassId);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/findUnfinishedSporadic", params, rl);
    }

    /**
     * 道生模板查询
     */
    public void selectTemplate(final Activity tag, String holder, String workOrderNo,
                               String saleOrderNo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("saleOrderNo", saleOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/selectTemplate", params, rl);
    }

    /**
     * 道生信息
     */
    public void querySaleOrderDetailInfo(final Activity tag, String holder, String saleOrderNo,
                                         final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/querySaleOrderDetailInfo", params, rl);
    }

    /**
     * 道生信息
     *
     * @param sourceHouseCodeNo 源房号
     * @param attachworkOrderNo 工单ID
     */
    public void queryMasterSaleOrder(final Activity tag, String holder, String sourceHouseCodeNo,
                                     String attachworkOrderNo, final RequestListener rl) {
        // attachworkOrderNo is sent as workOrderId.
        final RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        params.put("workOrderId", attachworkOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/allToScattered/queryInProgressSaleByHouseId", params, rl);
    }


    /**
     * 查询材料列表
     *
     * @param hodler               标记
     * @param rl                   请求回调
     * @param deviceMaterialNo     设备物料编号
     * @param equipmentId          设备ID
     * @param deviceMaterialNoCode 配件（或辅料）物料编号或名称
     */
    public void getReplaceMaterialList(final Activity tag, String hodler, String deviceMaterialNo, String equipmentId, String deviceMaterialNoCode, RequestListener rl) {
        // deviceMaterialNoCode is sent as fittingMaterialNoOrName.
        final RequestParams params = new RequestParams();
        params.put("deviceMaterialNo", deviceMaterialNo);
        params.put("equipmentId", equipmentId);
        params.put("fittingMaterialNoOrName", deviceMaterialNoCode);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getReplaceMaterialList", params, rl);
    }

    /**
     * 通过手机号查询市场安售后单
     *
     * @param hodler            标记
     * @param rl                请求回调
     * @param mobileNoOrAftNo   手机号或单号
     * @param pageNum           当前页码
     * @param houseCodeId       房号
     */
    public void getMarketAfterSaleOrderList(final Activity tag, String hodler, String mobileNoOrAftNo, String pageNum, String houseCodeId, final RequestListener rl) {
        // pageSize is always "10".
        final RequestParams params = new RequestParams();
        params.put("mobileNoOrAfterSaleOrderNo", mobileNoOrAftNo);
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        params.put("houseCodeId", houseCodeId);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getMarketAfterSaleOrderList", params, rl);
    }


    /**
     * 通过二维码查找相关信息
     *
     * @param hodler      标记
     * @param equipmentId 设备ID
     * @param deviceUuid  设备二维码编号
     * @param houseCodeId 房号ID
     */
    public void findBySnAndBrand(final Activity tag, String hodler, String equipmentId, String deviceUuid, String houseCodeId, RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("equipmentId", equipmentId);
        params.put("deviceUuid", deviceUuid);
        params.put("houseCodeId", houseCodeId);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/master-data/equipment/findByIdOrUuid", params, rl);
    }

    /**
     * 根据SN码和物料编号查询对应的供货商,客户法人,客户账号信息
     *
     * @param hodler     标记
     * @param deviceNo   SN
     * @param materialNo 设备物料编号
     */
    public void findCompanyInfoBySnAndMaterialNo(final Activity tag, String hodler, String deviceNo, String materialNo, String salesOrderNo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("materialNo", materialNo);
        params.put("salesOrderNo", salesOrderNo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/findCompanyInfoBySnAndMaterialNo", params, rl);
    }

    /**
     * 校验sn是否存在
     *
     * @param hodler         标记
     * @param rl             请求回调
     * @param verifySnCodeInfo SN集合
     */
    public void queryInconsistentSnCode(final Activity tag, String hodler, String verifySnCodeInfo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("verifySnCodeInfo", verifySnCodeInfo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/queryInconsistentSnCode", params, rl);
    }

    /**
     * 校SN是否重复
     *
     * @param hodler            标记
     * @param rl                请求回调
     * @param houseCodeId       房号
     * @param materialNoSnCodeInfo SN及物料编号
     */
    public void queryEquipMentIdBySnCode(final Activity tag, String hodler, String houseCodeId, String materialNoSnCodeInfo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("houseCodeId", houseCodeId);
        params.put("materialNoSnCodeInfo", materialNoSnCodeInfo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/queryEquipMentIdBySnCode", params, rl);
    }

    /**
     * 校SN品牌是否一致
     *
     * @param hodler            标记
     * @param sn                SN
     * @param brandName         品牌
     * @param rl                请求回调
     */
    public void checkEquipmentCodeUsed(final Activity tag, String hodler, String sn, String brandName, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("sn", sn);
        params.put("brandName", brandName);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/master-data/equipment/checkEquipmentCodeUsed", params, rl);
    }

    /**
     * 获取物料名称及品牌名
     *
     * @param hodler         标记
     * @param rl             请求回调
     * @param materialNo 物料编号
     */
    public void getProductNameAndBrandName(final Activity tag, String hodler, String materialNo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("materialNo", materialNo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getProductNameAndBrandName", params, rl);
    }

    /**
     * 获取质保信息
     *
     * @param hodler         标记
     * @param rl             请求回调
     * @param deviceMaterialNo 设备物料编号
     * @param workOrderNo    工单编号
     * @param familyType     类型
     */
    public void getMaterialAssuranceInfo(final Activity tag, String hodler, String deviceMaterialNo, String workOrderNo, String familyType, final RequestListener rl) {
        // deviceMaterialNo is sent as materialNo.
        final RequestParams params = new RequestParams();
        params.put("materialNo", deviceMaterialNo);
        params.put("workOrderNo", workOrderNo);
        params.put("familyType", familyType);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getMaterialAssuranceInfo", params, rl);
    }

    /**
     * 获取变更信息
     *
     * @param url     接口地址
     * @param orderId 工单唯一编号
     */
    public void getChangeCustomerInfo(String url, final Activity tag, String holder, String orderId, String
            type, final RequestListener rl) {
        // Sends the order id and type.
        final RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("type", type);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 查询回收公司列表
     *
     * @param companys 公司信息
     */

    public void queryReclaimCompanyList(final Activity tag, String holder, String companys, final RequestListener rl) {
        // companys is sent as basicDataCompanyInfo.
        final RequestParams params = new RequestParams();
        params.put("basicDataCompanyInfo", companys);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/workBench/material/queryReclaimCompanyList", params, rl);
    }

    /**
     * 超时反馈提交
     *
     * @param tag         界面
     * @param workOrderNo 工单编号
     * @param remind      超时原因
     * @param listener    返回值
     */
    public void remind(final Activity tag, String holder, String workOrderNo, String remind, final RequestListener listener) {
        // remind is sent as timeoutReason.
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("timeoutReason", remind);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/feedback/timeout/remind", params, listener);
    }

    /**
     * 注册小区总阀
     *
     * @param registerInfo   注册信息
     * @param facilitiesInfo 小区总阀信息
     */

    public void registerAiRiserValve(final Activity tag, String holder, String registerInfo, String facilitiesInfo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("registerInfo", registerInfo);
        params.put("facilitiesInfo", facilitiesInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/register", params, rl);
    }

    /**
     * 修改小区总阀
     *
     * @param baseInfo       设备信息
     * @param facilitiesInfo 小区总阀信息
     */

    public void updateAiRiserValve(final Activity tag, String holder, String baseInfo, String facilitiesInfo, final RequestListener rl) {
        // Posts to a fixed address.
        final RequestParams params = new RequestParams();
        params.put("baseInfo", baseInfo);
        params.put("facilitiesInfo", facilitiesInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/editAiRiserFacilities", params, rl);
    }

    /**
     * 删除小区总阀
     *
     * @param facilityNumber 设备编号
     * @param cityId         城市编号
     * @param mainRiserCode  单元总阀
     */

    public void deleteAiRiserValve(final Activity tag, String holder, String facilityNumber, String cityId
            , String communityId
            , String buildingId, String houseUnit, String mainRiserCode, final RequestListener rl) {
        // Posts to a fixed address with six address fields.
        final RequestParams params = new RequestParams();
        params.put("facilityNumber", facilityNumber);
        params.put("cityId", cityId);
        params.put("communityId", communityId);
        params.put("buildingId", buildingId);
        params.put("houseUnit", houseUnit);
        params.put("mainRiserCode", mainRiserCode);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/removeAiRiserFacilities", params, rl);
    }

    /**
     * 路线推荐价值创造标签
     *
     * @param holder            标记
     * @param sourceHouseCodeNo 源房号
     * @param houseCodeId       房号ID
     * @param cityId            城市ID
     * @param rl                返回值
     */
    public void mapLabel(String url, final Activity tag, String holder, String sourceHouseCodeNo, String houseCodeId, String cityId, final RequestListener rl) {
        // Sends the three codes as given.
        final RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        params.put("houseCodeId", houseCodeId);
        params.put("cityId", cityId);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 获取小区名字
     *
     * @param holder 标记
     * @param rl     返回值
     */
    public void getCommunity(String url, final Activity tag, String holder, String companyId, String stationId,
                             final RequestListener rl) {
        // Sends the company and station ids.
        final RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("stationId", stationId);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 查询小区总阀
     *
     * @param holder         标记
     * @param facilityNumber 设备ID
     * @param cityId         城市ID
     * @param communityId    小区ID
     * @param buildingId     苑号
     * @param houseUnit      单元
     * @param mainRiserCode  单元一级阀门
     * @param rl             返回值
     */
    public void getQueryInformationRiser(String url, final Activity tag, String holder, String facilityNumber, String cityId, String communityId, String buildingId, String houseUnit, String mainRiserCode, final RequestListener rl) {
        // The six values are serialized with Gson into queryInfo.
        final RequestParams params = new RequestParams();
        Map<String, Object> queryMapJson = new HashMap<>();
        queryMapJson.put("facilityNumber", facilityNumber);
        queryMapJson.put("cityId", cityId);
        queryMapJson.put("communityId", communityId);
        queryMapJson.put("buildingId", buildingId);
        queryMapJson.put("houseUnit", houseUnit);
        queryMapJson.put("mainRiserCode", mainRiserCode);
        Gson gson = new Gson();
        params.put("queryInfo", gson.toJson(queryMapJson));
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 根据单元总阀信息确定唯一的单元总阀
     *
     * @param holder        标记
     * @param cityId        城市ID
     * @param communityId   小区ID
     * @param buildingId    苑号
     * @param houseUnit     单元
     * @param rl            返回值
     */
    public void getQueryRiser(String url, final Activity tag, String holder, String cityId, String communityId, String buildingId, String houseUnit, final RequestListener rl) {
        // Sends the four address parts.
        final RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        params.put("communityId", communityId);
        params.put("buildingId", buildingId);
        params.put("houseUnit", houseUnit);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * Sends the device number and type.
     */
    public void getMainDeviceNo(String url, final Activity tag, String holder, String deviceNo, String deviceType, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("deviceType", deviceType);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

}
