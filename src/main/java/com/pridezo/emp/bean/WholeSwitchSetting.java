package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * UserBean.setWholeSwitchSetting copies every field here into UserBean one by one. A new field
 * must be copied there too, or it never reaches UserBean.
 */
public class WholeSwitchSetting implements Serializable {
    public int salary;
    public int specialEntirety;//专项检查总开关
    public int specialCheck;//燃气安检专项检查子开关
    public int specialRemoteMeter;//远传表专项检查子开关
    public int dailyCheck;//日常检查总开关
    public int dailyRemoteMeter;//远传表日常检查子开关
    public int isGetTask;//是否显示访客工单开关
    public int empBanChangeFlag;//员工禁单申请调班配置 0-关闭,1-开启
    public int empBanCancelFlag;//员工禁单申请取消配置  0-关闭,1-开启
    public int empBanReassignmentFlag;//员工禁单申请改派配置  0-关闭,1-开启
    public int ennESecure;//私有化福麟安平台Esecure开关
    public int minServerTime;//最短服务时长
    public int minServerTimeConsoleFlag;//申请仅完成服务，最短服务时长校验是否生效(0-关闭 1-开启)
    public int orderUnfinishedConsoleFlag;//申请改派，工单处于签到到提交工单是否可以申请改派（0-关闭 1-开启
    /**
     * Boxed here but int in UserBean. A null value makes the copy throw NullPointerException
     * partway through, so later switches are not copied.
     */
    public Integer negativeStock;//负库存（0-关闭，1-开启）
    public int empReduction;//待办事宜员工ID是否去重（按company）0-关闭，1-开启登陆人要看到该公司所有待办事宜（默认1）(0-关闭，1-开启)
    public int cityBasicDataVersion;//同城喊单是否可以创建上门服务工单(0-关闭 1-开启)
    public List<SpecialRejectReasonBean> svcSpecialRejectReasonList;//特殊拒单原因列表
    public List<MainLocationInfo> specialParameterSettingList;//拒单特殊参数配置(拒单规则2、拒单规则4、拒单规则7)
    public MustSecurityCheckAndMeterReadingDTO mustSecurityCheckAndMeterReadingDTO;
    public VisitFeeDTO visitFeeDTO;
    public int createMasterData;//用户下独立标签显示搜索结果 为1可用 0新功能不可用
    public int realSteelGradeStatus;//是否启用实钢气表状态筛选（0未启用，1启用）
    public int dispatchWorkerVersion;//任务派工
    /**
     * Starts at 1, so a new instance shows the popup unless set to 0.
     */
    public int authPopFlag = 1;//为1弹窗口，授权使用，为0不弹窗
    public int dailySmallTicket;//第三方日检开关

    public int afterSalesService;//售后服务字段，开启后增加售后服务工单类型标签，0-关 1-开
    public int featingFee;//修改收费标准

    public int outMeterPhoto;//卡表拆除，终端未拆除、水表拆卸外观照照片
    public int recording;//卡表拆除,录音

    public String templetOnLine;//1-在线模板,0-线下模板
    public int workBadge;//工作牌开关: 0-无 1-只包含工作牌编号 2-包含名牌和工头信息
    public int modifyCustomerInfoFlag;//修改客户信息按钮的开关(0-关闭 1-开启)
    public int standardFieldService;//批量分单开关(1-开启、0-关闭)

    public int deviceRequired;//日常检查,专项检查完成后,设备上传 0-关 1-开
    public int chatBusinessOpportunityPush;// 是否启用在线咨询商机推送(0-关闭 1-开启)
    public int aiDeviceRecognition;//设备识别 0-关 1-开
    public int universalJointRequiredFlag;// 是否启用万向节设备管控(0-关闭 1-开启)

    public int aiHiddenImageRecog;//AI识别隐患图片识别开关，0-关，1-开。默认0
    public int photoClassificationAIHiddenDanger;//工单图片提交新增AI隐患classification标签开关(0-关闭 1-开启)
    public int  credentialTypeRequiredFlag;// 网点设置证件类型必填(0-关，1-开)

    public int meterAndPanoramaContinuousPhotoFlag;//水表和全景连拍开关 (0-关 1-开)
    public int relationNewMeterFlag;//关联水表盒参数配置(0-关闭，1-开启)
    public int electronicInvoiceOnDemandFlag;// 是否启用电子发票按需申请(0-关，1-开)

    public int meterCheckFlag;//私有化表具服务条码验证开关是否启用（0-关闭 1-开启）
    public int aiContinuousPhotoFlag;// 是否启用AI语音连拍(0-关闭 1-开启)

    public int privateProtectiveCardFlag;//私有化防护卡开关: 1-启用 0-关闭 默认为0
}
