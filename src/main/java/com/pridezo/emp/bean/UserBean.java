/*
 * Holds the logged-in employee's account data: token, identity, company, station, city, personal
 * details and many int switches, where the field comments give 0 as off and 1 as on unless stated
 * otherwise. setWholeSwitchSetting fills most of those switches, plus the reject-reason lists and
 * the security-check and visit-fee objects, from one WholeSwitchSetting, so those fields hold
 * whatever the last call supplied. getIsCsCity and getIsXsCity both compare cityId against
 * csCityIdList or xingShaCityId, so cityId should be filled before either is called.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserBean implements Serializable {
    public String token;
    public int empId;
    public String serviceCompanyId;
    public String serviceCompanyName;
    public String empNo;
    public String empName;

    public String accountMobileNo;
    public String mobileNo;
    public String qrcodeUrl;
    public String emergencyContact;
    public String emergencyMobile;

    public String gender;
    public int nation;
    public String credentialNo;
    public String credentialTpye;
    public int maritalStatus;
    public int politicalStatus;
    public String totalAge;

    public String headImage;
    public String entryTime;

    public String handPwd;
    public int handPwdEnableFlag;

    public String stationId;
    public String stationName;

    /**
     * Compared as text by both city helpers below; getIsXsCity throws if this is null while
     * xingShaCityId is set.
     */
    public String cityId;
    public String cityName;

    public int empToManyCompany;
    //批量分单开关(0关闭，1开启)
    public int standardFieldService;
    /**
     * A String switch that setWholeSwitchSetting does not set, so it keeps whatever value was
     * assigned elsewhere.
     */
    public String empExcitationVersionSwitch;

    //是否显示访客工单开关
    // 当生效的门店中有访客门店且集团开关已启用，开关第三方工单显示正常，
    // 无开通门店或者集团开关未启用：开关为关闭，第三方工单显示已结算标签样式(红色#E02020)
    public int isGetTask;
    //是否启用实钢气表状态筛选（0未启用，1启用）
    public int realSteelGradeStatus;

    //商户名称
    public String theirCompanyName;
    //商户ID
    public String theirCompanyId;

    public Map<String, Integer> materialSupplyModel;//零星料供货模式字典
    public String templetOnLine;
    public String multiSkillEmpPlatNo;//多技能员工平台编号
    public int privateProtectiveCardFlag;//私有化防护卡开关: 1-开启 0-关闭
    public int relationNewMeterFlag;//关联水表盒参数(0-关闭，1-开启)
    public int meterAndPanoramaContinuousPhotoFlag;//水表和全景连拍开关 (0关闭，1开启)
    public boolean isVirtual;//是否是虚拟账号
    public int negativeStock;//负库存（0关闭，1开启）
    public int empReduction;//待办事宜员工ID是否去重（按company）0-关闭，1-开启登陆人要看到该公司所有待办事宜（默认1）
    public int orderUnfinishedConsoleFlag;//申请改派，工单处于签到到提交工单是否可以申请改派（0-关闭 1-开启）
    public int minServerTimeConsoleFlag;//申请仅完成服务，最短服务时长校验是否生效(0-关闭 1-开启)
    public int minServerTime;//最短服务时长
    public int meterCheckFlag;//私有化表具服务条码验证开关是否启用（0-关闭 1-开启）
    public int ennESecure;//私有化福麟安平台Esecure开关是否启用（0-关闭 1-开启）
    public int empBanCancelFlag;//员工禁单申请取消配置  0-关闭,1-开启
    public int empBanReassignmentFlag;//员工禁单申请改派配置  0-关闭,1-开启
    public int empBanChangeFlag;//员工禁单申请调班配置 0-关闭,1-开启
    public int workBadge;//工作牌开关(0-无 1-只包含工作牌编号 2-包含名牌和工头信息)
    public int modifyCustomerInfoFlag;//修改客户信息按钮的开关(0-关闭 1-开启)
    public int dailyCheck;//日常检查总开关  0-关，1-开。默认0
    public int specialEntirety;//专项检查总开关  0-关，1-开。默认0
    public int specialCheck;//燃气安检专项检查子开关 0-关，1-开。默认关
    public int specialRemoteMeter;//远传表专项检查子开关 0-关，1-开。默认关
    public int dailyRemoteMeter;//远传表日常检查子开关 0-关，1-开。默认0
    public int dailySmallTicket;
    public int cityBasicDataVersion;//同城喊单是否可以创建上门服务工单(0-关闭 1-开启)
    public int aiContinuousPhotoFlag;// 是否启用AI语音连拍(0-关闭 1-开启)
    public int universalJointRequiredFlag;// 是否启用万向节设备管控(0-关闭 1-开启)
    public int chatBusinessOpportunityPush;// 是否启用在线咨询商机推送(0-关闭 1-开启)
    public List<SpecialRejectReasonBean> svcSpecialRejectReasonList;//特殊拒单原因列表
    public List<MainLocationInfo> specialParameterSettingList;//拒单特殊参数配置(拒单规则2、拒单规则4、拒单规则7)
    public MustSecurityCheckAndMeterReadingDTO mustSecurityCheckAndMeterReadingDTO;
    public VisitFeeDTO visitFeeDTO;
    public int salary;
    public List<String> securityCheckServiceItemIds;//安检收费项目id列表
    //开关表及阀门更换收费项目id列表(是否收费)
    public String ballValveAndBlindPlateServiceItemId;
    public int aiHiddenImageRecog;//AI识别隐患图片识别开关，0-关，1-开。默认0
    public int aiDeviceRecognition;//设备识别 0-关 1-开
    public int afterSalesService;//售后服务字段，开启后增加售后服务工单类型标签，0-关 1-开
    public int dispatchWorkerVersion;//任务派工
    public int deviceRequired;//日常检查,专项检查完成后,设备上传 0-关 1-开

    public int createMasterData;//用户下独立标签显示搜索结果 为1可用 0新功能不可用
    /**
     * Unlike the other switches it starts at 1, so the pop-up stays on until setWholeSwitchSetting
     * copies a value over it.
     */
    public int authPopFlag = 1;//为1弹窗口，授权使用，为0不弹窗
    public int photoClassificationAIHiddenDanger;//工单图片提交新增AI隐患classification标签开关(0-关闭 1-开启)
    public boolean isNewMasterData;

    public List<String> csCityIdList;// 同城广告配置的城市列表
    public Integer xingShaCityId;//杏沙的城市ID，如果为null，则表示用不了同城喊单功能
    /**
     * Returns false when the list is null or empty; otherwise true only if it holds a string equal
     * to cityId, e.g. list ["3", "7"] with cityId "7" gives true and with "8" gives false.
     */
    public boolean getIsCsCity() {//是否是同城广告城市
        if (csCityIdList != null && csCityIdList.size() > 0)
            return csCityIdList.contains(cityId);
        return false;
    }
    public boolean getIsXsCity() {//此登录账号是否是杏沙所属城市(可以同城喊单)
        // A null xingShaCityId short-circuits to false; otherwise the Integer is turned into
        // decimal text and compared exactly, so cityId "120" matches 120 but "0120" does not, and
        // a null cityId throws NullPointerException.
        return xingShaCityId !=null && this.cityId.equals(xingShaCityId.toString());
    }
    public int  credentialTypeRequiredFlag;// 网点设置证件类型必填(0-关，1-开)
    public int  electronicInvoiceOnDemandFlag;// 是否启用电子发票按需申请(0-关，1-开)

    public  int featingFee;//修改收费标准

    public int  outMeterPhoto;//卡表拆除，终端未拆除、水表拆卸外观照照片
    public int  recording;//卡表拆除,录音

    public SurveyOrderServiceClassVO linkageBoxServiceClassInfo;//解决连接盒终点工单

    /**
     * Reads the same public surveyOrderServiceClassVO field below; the getter and setter add no
     * checks.
     */
    public SurveyOrderServiceClassVO getSurveyOrderServiceClassVO() {
        return surveyOrderServiceClassVO;
    }

    public void setSurveyOrderServiceClassVO(SurveyOrderServiceClassVO surveyOrderServiceClassVO) {
        this.surveyOrderServiceClassVO = surveyOrderServiceClassVO;
    }

    public SurveyOrderServiceClassVO surveyOrderServiceClassVO;//勘测工单数据 为一个对象 有就有无就无
    public Map<String, String> facilityMap;//点火巡检工单类型字典
    public Map<String, String> equipmentMap;//点火巡检工单设施字典
    public Map<String, String> equipmentAndFacilityMap;//点火巡检工单设施和设备字典
    public Map<String, String> fittingMap;//点火巡检工单附件字典
    public WholeSwitchSetting wholeSwitchSetting; //多个开关集合
    public Map<String, String> gasBigClassIdMap;

    /**
     * Copies each setting from the argument into the same-named field here instead of keeping the
     * argument, so the wholeSwitchSetting field is left as it was and later changes to the
     * argument's int fields do not show here. Fields with no counterpart, such as isVirtual,
     * csCityIdList or the inspection dictionaries, are not touched.
     */
    public void setWholeSwitchSetting(WholeSwitchSetting wholeSwitchSetting) {
        // A null argument fails here with NullPointerException before any field has changed.
        this.salary = wholeSwitchSetting.salary;
        this.specialEntirety = wholeSwitchSetting. specialEntirety;
        this.specialCheck = wholeSwitchSetting. specialCheck;
        this.specialRemoteMeter = wholeSwitchSetting. specialRemoteMeter;
        this.dailyCheck = wholeSwitchSetting. dailyCheck;
        this.dailyRemoteMeter = wholeSwitchSetting.dailyRemoteMeter;
        this.isGetTask = wholeSwitchSetting.isGetTask;
        this.empBanChangeFlag = wholeSwitchSetting.empBanChangeFlag;
        this.empBanCancelFlag = wholeSwitchSetting.empBanCancelFlag;
        this.empBanReassignmentFlag = wholeSwitchSetting.empBanReassignmentFlag;
        this.ennESecure = wholeSwitchSetting.ennESecure;
        this.minServerTime = wholeSwitchSetting.minServerTime;
        this.minServerTimeConsoleFlag = wholeSwitchSetting.minServerTimeConsoleFlag;
        this.orderUnfinishedConsoleFlag = wholeSwitchSetting.orderUnfinishedConsoleFlag;
        // The source field is an Integer; if it is null, unboxing into this int throws
        // NullPointerException, leaving the fields above already overwritten and those below
        // unchanged.
        this.negativeStock = wholeSwitchSetting.negativeStock;
        this.empReduction = wholeSwitchSetting.empReduction;
        this.cityBasicDataVersion = wholeSwitchSetting.cityBasicDataVersion;
        // The lists and the two DTOs are assigned by reference, so this object and the source
        // share them and edits made through either are seen by both.
        this.specialParameterSettingList = wholeSwitchSetting.specialParameterSettingList;
        this.svcSpecialRejectReasonList = wholeSwitchSetting.svcSpecialRejectReasonList;
        this.mustSecurityCheckAndMeterReadingDTO = wholeSwitchSetting.mustSecurityCheckAndMeterReadingDTO;
        this.visitFeeDTO = wholeSwitchSetting.visitFeeDTO;
        this.createMasterData = wholeSwitchSetting.createMasterData;
        this.realSteelGradeStatus = wholeSwitchSetting.realSteelGradeStatus;
        this.dispatchWorkerVersion = wholeSwitchSetting.dispatchWorkerVersion;
        // Replaces the default of 1 with whatever the source holds.
        this.authPopFlag = wholeSwitchSetting.authPopFlag;
        this.dailySmallTicket = wholeSwitchSetting.dailySmallTicket;
        this.featingFee = wholeSwitchSetting.featingFee;
        this.outMeterPhoto = wholeSwitchSetting.outMeterPhoto;
        this.recording = wholeSwitchSetting.recording;
        this.standardFieldService = wholeSwitchSetting.standardFieldService;
        this.deviceRequired = wholeSwitchSetting.deviceRequired;
        this.aiDeviceRecognition =  wholeSwitchSetting.aiDeviceRecognition;
        this.aiHiddenImageRecog = wholeSwitchSetting.aiHiddenImageRecog;
        this.afterSalesService = wholeSwitchSetting.afterSalesService;
        this.workBadge = wholeSwitchSetting.workBadge;
        this.templetOnLine = wholeSwitchSetting.templetOnLine;
        this.photoClassificationAIHiddenDanger = wholeSwitchSetting.photoClassificationAIHiddenDanger;
        this.modifyCustomerInfoFlag = wholeSwitchSetting.modifyCustomerInfoFlag;
        this.credentialTypeRequiredFlag = wholeSwitchSetting.credentialTypeRequiredFlag;
        this.meterAndPanoramaContinuousPhotoFlag = wholeSwitchSetting.meterAndPanoramaContinuousPhotoFlag;
        this.relationNewMeterFlag = wholeSwitchSetting.relationNewMeterFlag;
        this.electronicInvoiceOnDemandFlag = wholeSwitchSetting.electronicInvoiceOnDemandFlag;
        this.meterCheckFlag = wholeSwitchSetting.meterCheckFlag;
        this.aiContinuousPhotoFlag = wholeSwitchSetting.aiContinuousPhotoFlag;
        this.privateProtectiveCardFlag = wholeSwitchSetting.privateProtectiveCardFlag;
        this.chatBusinessOpportunityPush = wholeSwitchSetting.chatBusinessOpportunityPush;
        this.universalJointRequiredFlag = wholeSwitchSetting.universalJointRequiredFlag;
    }

}
