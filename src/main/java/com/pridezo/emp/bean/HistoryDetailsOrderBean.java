/*
 * Gathers everything about one historical work order into a single serializable object. It adds to
 * the inherited work-order fields the images, hazards, charges, meter readings, signature,
 * after-sale records, valve checks and other sections read for that order. Each instance field has
 * a getter and setter that store and return the value exactly as given, with no validation,
 * copying or derived values. Reference fields therefore start null, the primitive after-sales flag
 * starts at 0, and the appointment-change flag starts false. For three properties the accessors
 * override the parent's, so reads of those values go to this class's own fields whatever the
 * reference type.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryNotmetDTO;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryNotmetSkillDTO;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 历史订单详情对象
 */
public class HistoryDetailsOrderBean extends EmpSvcWorkOrderPo implements
		Serializable {

	/**
	 * Being static, this key belongs to the class and is never written out with an instance. No
	 * serialVersionUID is declared, so the JVM derives one from the class's shape, and adding or
	 * removing a field changes it; streams written before such a change then fail to deserialize.
	 */
	public static final String INTENT_BEAN = "HistoryDetailsOrderBean";

	/**
	 * 安全检查项现场目视检查照片
	 */
	private List<HistorySecurityImageBean> svcWorkImageDTOList;
	/**
	 * 安全检查项隐患照片
	 */
	private List<HistoryHiddenTroubleImageBean> svcHiddenDangerImageDTOList;
	/**
	 * 未受理图片列表
	 */
	private List<HistoryNotmetDTO> notServiceImageList;
	/**
	 * 未受理技能列表
	 */
	private List<HistoryNotmetSkillDTO> notServiceSkillImageList;
	/**
	 * 不受理原因类型
	 */
	private String notServiceTypeName;
	/**
	 * 不受理原因
	 */
	private String rejectReason;
	/**
	 * 隐患是否有待消除隐患
	 */
	private String isCreateHidden;
	/**
	 * 上次检查时间
	 */
	private String lastCheckDate;
	/**
	 * 隐患列表
	 */
	private List<EmpSvcHiddenDangerInfoPo> notDealHiddenDangerLst;
	/**
	 * 是否为副单
	 */
	private String childFlag;
	/**
	 * 抢单信息
	 */
	private PreemptiveOrderInfoPo svcPreemptiveOrderInfoDTO;
	/**
	 * 抢单录音的时长
	 */
	private String recordingDuration;
	/**
	 * 安防服务被拒原因
	 */
	private String canNotGetReason;
	/**
	 * Holds bare strings rather than image objects, and nothing here checks their content. The
	 * list stays null until its setter runs, so readers must null-check before iterating.
	 */
	private List<String> descImageSummarys;
	/**
	 * 取消订单原因
	 */
	private SvcCancleRecord svcOrderOperHistInfo;
	/**
	 * 安全隐患列表
	 */
	private List<EmpSvcHiddenDangerInfoPo> empHiddenDangerResults;
	/**
	 * 安全隐患列表
	 */
	private List<EmpSvcHiddenDangerInfoOrderPo> empSvcHiddenDangerInfos;
	/**
	 * 用户实时情况表
	 */
	private EmpSvcLiveSituation empSvcLiveSituation;

	/**
	 * 实际收费
	 */
	private List<SvcPayDetail> empSvcPayDetailPos;
	/**
	 * 抄表信息
	 */
	private List<EmpSvcMeterReadInfo> empSvcMeterReadInfos;

	/**
	 * 表目操作记录
	 */
	private List<SvcMeterOperHistoryPo> empSvcMeterOperHistorys;

	/**
	 * 订单服务项
	 */
	private List<EmpSvcOrderServiceItem> empSvcOrderServiceItems;
	/**
	 * 工单签字信息
	 */
	private SvcWorkOrderSignature workOrderSignatureObj;

	/**
	 * The money totals start null and nothing in this class sums them from the charge list, so
	 * they hold only what a caller set. A reader that wants zero for an absent total has to
	 * substitute it itself.
	 */
	private BigDecimal paidMoneyTotal;

	private BigDecimal receivableMoneyTotal;

	/**
	 * Although it is a count, it is a BigDecimal like the amounts, so fractional values fit.
	 * Compare with compareTo, because equals also compares scale: 1.0 and 1.00 are not equal under
	 * equals.
	 */
	private BigDecimal usedCountTotal;

	/**
	 * Together with the overriding accessors below, this field and the next hold these two values
	 * for instances of this class. Parent code that calls the getters reaches these fields through
	 * dynamic dispatch.
	 */
	private BigDecimal receivableOriginalTotal;

	private BigDecimal thirdCollectMoney;

	/**
	 * The building, unit and room are kept as separate strings, and nothing checks that they
	 * belong together; each is null until set.
	 */
	private String buildingCodeId;
	private String houseUnit;
	private String roomNo;
	/**
	 * This switch, the two after it and the reject switch are strings, not booleans, so their
	 * states are whatever text the source supplies, or null if never set. Test them with equals,
	 * never with ==.
	 */
	private String masterAdditionalRecordSwitch;
	private String securityCheckAdditionalRecordSwitch;
	private String securityCheckAdditionalRecordMsg;
	private String securityCheckRejectSwitch;

	/**
	 * The duration is plain text, so no unit or numeric format is enforced here. A caller that
	 * parses it must handle both null and non-numeric values.
	 */
	public String getRecordingDuration() {
		return recordingDuration;
	}

	public void setRecordingDuration(String recordingDuration) {
		this.recordingDuration = recordingDuration;
	}

	private List<EmpServiceItemSeceneInfoBean> standardWorkOrderFlowList;

	/**
	 * The market labels are one string, not a list, so any splitting into separate labels happens
	 * outside this class.
	 */
	private String orderMarketLabels;

	/**
	 * 用户等级专项任务详情
	 */
	private SvcUserLevelTaskDetailBean specialTaskDetail;

	public SvcUserLevelTaskDetailBean getSpecialTaskDetail() {
		return specialTaskDetail;
	}

	public void setSpecialTaskDetail(SvcUserLevelTaskDetailBean specialTaskDetail) {
		this.specialTaskDetail = specialTaskDetail;
	}

	public BigDecimal getPaidMoneyTotal() {
		return paidMoneyTotal;
	}

	public void setPaidMoneyTotal(BigDecimal paidMoneyTotal) {
		this.paidMoneyTotal = paidMoneyTotal;
	}

	public BigDecimal getReceivableMoneyTotal() {
		return receivableMoneyTotal;
	}

	public void setReceivableMoneyTotal(BigDecimal receivableMoneyTotal) {
		this.receivableMoneyTotal = receivableMoneyTotal;
	}

	public BigDecimal getUsedCountTotal() {
		return usedCountTotal;
	}

	public void setUsedCountTotal(BigDecimal usedCountTotal) {
		this.usedCountTotal = usedCountTotal;
	}

	/**
	 * Overrides the parent's getter to return this class's own field. Code holding this object as
	 * the parent type, including the parent's own methods, therefore sees this value.
	 */
	@Override
	public BigDecimal getReceivableOriginalTotal() {
		return receivableOriginalTotal;
	}

	@Override
	public void setReceivableOriginalTotal(BigDecimal receivableOriginalTotal) {
		this.receivableOriginalTotal = receivableOriginalTotal;
	}

	@Override
	public BigDecimal getThirdCollectMoney() {
		return thirdCollectMoney;
	}

	@Override
	public void setThirdCollectMoney(BigDecimal thirdCollectMoney) {
		this.thirdCollectMoney = thirdCollectMoney;
	}


	public SvcWorkOrderSignature getWorkOrderSignatureObj() {
		return workOrderSignatureObj;
	}

	public void setWorkOrderSignatureObj(
			SvcWorkOrderSignature workOrderSignatureObj) {
		this.workOrderSignatureObj = workOrderSignatureObj;
	}

	/**
	 * Java serialization of this bean throws NotSerializableException if this field, or any other
	 * non-null field, holds an object whose class does not implement Serializable.
	 */
	public SvcCancleRecord getSvcOrderOperHistInfo() {
		return svcOrderOperHistInfo;
	}

	public void setSvcOrderOperHistInfo(SvcCancleRecord svcOrderOperHistInfo) {
		this.svcOrderOperHistInfo = svcOrderOperHistInfo;
	}

	public String getCanNotGetReason() {
		return canNotGetReason;
	}

	public void setCanNotGetReason(String canNotGetReason) {
		this.canNotGetReason = canNotGetReason;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds to or clears it changes
	 * this bean. The same holds for every list getter in this class.
	 */
	public List<EmpSvcHiddenDangerInfoPo> getEmpHiddenDangerResults() {
		return empHiddenDangerResults;
	}

	public void setEmpHiddenDangerResults(
			List<EmpSvcHiddenDangerInfoPo> empHiddenDangerResults) {
		this.empHiddenDangerResults = empHiddenDangerResults;
	}

	/**
	 * This list has a different element type from the one above and from the not-yet-handled list.
	 * The three hazard collections are filled and read independently, and nothing here keeps them
	 * consistent with each other.
	 */
	public List<EmpSvcHiddenDangerInfoOrderPo> getEmpSvcHiddenDangerInfos() {
		return empSvcHiddenDangerInfos;
	}

	public void setEmpSvcHiddenDangerInfos(
			List<EmpSvcHiddenDangerInfoOrderPo> empSvcHiddenDangerInfos) {
		this.empSvcHiddenDangerInfos = empSvcHiddenDangerInfos;
	}

	public EmpSvcLiveSituation getEmpSvcLiveSituation() {
		return empSvcLiveSituation;
	}

	public void setEmpSvcLiveSituation(
			EmpSvcLiveSituation empSvcLiveSituation) {
		this.empSvcLiveSituation = empSvcLiveSituation;
	}

	public List<SvcPayDetail> getEmpSvcPayDetailPos() {
		return empSvcPayDetailPos;
	}

	public void setEmpSvcPayDetailPos(
			List<SvcPayDetail> empSvcPayDetailPos) {
		this.empSvcPayDetailPos = empSvcPayDetailPos;
	}

	public List<EmpSvcMeterReadInfo> getEmpSvcMeterReadInfos() {
		return empSvcMeterReadInfos;
	}

	public void setEmpSvcMeterReadInfos(
			List<EmpSvcMeterReadInfo> empSvcMeterReadInfos) {
		this.empSvcMeterReadInfos = empSvcMeterReadInfos;
	}

	public List<SvcMeterOperHistoryPo> getEmpSvcMeterOperHistorys() {
		return empSvcMeterOperHistorys;
	}

	public void setEmpSvcMeterOperHistorys(
			List<SvcMeterOperHistoryPo> empSvcMeterOperHistorys) {
		this.empSvcMeterOperHistorys = empSvcMeterOperHistorys;
	}

	public List<EmpSvcOrderServiceItem> getEmpSvcOrderServiceItems() {
		return empSvcOrderServiceItems;
	}

	public void setEmpSvcOrderServiceItems(
			List<EmpSvcOrderServiceItem> empSvcOrderServiceItems) {
		this.empSvcOrderServiceItems = empSvcOrderServiceItems;
	}

	public List<String> getDescImageSummarys() {
		return descImageSummarys;
	}

	public void setDescImageSummarys(List<String> descImageSummarys) {
		this.descImageSummarys = descImageSummarys;
	}

	public String getSecurityCheckRejectSwitch() {
		return securityCheckRejectSwitch;
	}

	public void setSecurityCheckRejectSwitch(
			String securityCheckRejectSwitch) {
		this.securityCheckRejectSwitch = securityCheckRejectSwitch;
	}

	/**
	 * Despite its name this is a String property, so JavaBeans introspection names it
	 * isCreateHidden and reads it through this get-method rather than as a boolean.
	 */
	public String getIsCreateHidden() {
		return isCreateHidden;
	}

	public void setIsCreateHidden(String isCreateHidden) {
		this.isCreateHidden = isCreateHidden;
	}

	public String getLastCheckDate() {
		return lastCheckDate;
	}

	public void setLastCheckDate(String lastCheckDate) {
		this.lastCheckDate = lastCheckDate;
	}

	public PreemptiveOrderInfoPo getSvcPreemptiveOrderInfoDTO() {
		return svcPreemptiveOrderInfoDTO;
	}

	public void setSvcPreemptiveOrderInfoDTO(PreemptiveOrderInfoPo svcPreemptiveOrderInfoDTO) {
		this.svcPreemptiveOrderInfoDTO = svcPreemptiveOrderInfoDTO;
	}

	/**
	 * Because it is a boxed Integer it can be null. Unboxing it in arithmetic, or comparing it
	 * with an int, throws NullPointerException while it is unset.
	 */
	private Integer surveyOrderFlag;

	/**
	 * Like the amount accessors above, this pair overrides the parent's, so for instances of this
	 * class the flag lives only in the field above.
	 */
	@Override
	public Integer getSurveyOrderFlag() {
		return surveyOrderFlag;
	}

	@Override
	public void setSurveyOrderFlag(Integer surveyOrderFlag) {
		this.surveyOrderFlag = surveyOrderFlag;
	}

	public List<EmpSvcHiddenDangerInfoPo> getNotDealHiddenDangerLst() {
		return notDealHiddenDangerLst;
	}

	public void setNotDealHiddenDangerLst(
			List<EmpSvcHiddenDangerInfoPo> notDealHiddenDangerLst) {
		this.notDealHiddenDangerLst = notDealHiddenDangerLst;
	}

	public String getChildFlag() {
		return childFlag;
	}

	public void setChildFlag(String childFlag) {
		this.childFlag = childFlag;
	}

	public List<EmpServiceItemSeceneInfoBean> getStandardWorkOrderFlowList() {
		return standardWorkOrderFlowList;
	}

	public void setStandardWorkOrderFlowList(
			List<EmpServiceItemSeceneInfoBean> standardWorkOrderFlowList) {
		this.standardWorkOrderFlowList = standardWorkOrderFlowList;
	}

	private List<EmpAfterSaleServicePo> afterSaleServiceInfo;
	/**
	 * 以往服务及市场单信息
	 */
	private List<EmpAfterSaleServiceSaleOrderPo> afterSaleMarketOrderInfo;

	/**
	 * 服务后图片
	 */
	private List<AfterSaleServiceImagePo> afterSaleImageInfo;
	/**
	 * 服务后更换配件
	 */
	private List<EmpAfterSaleServiceMaterialInfoBean> afterSaleReplaceFittingInfo;

	/**
	 * Being a primitive, it reads 0 until set and can never be null, so a stored 0 cannot be told
	 * apart from a value that was never set.
	 */
	private int afterSalesServiceFlag;

	/**
	 * 小区主键id
	 */
	private Integer communityId;

	public Integer getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Integer communityId) {
		this.communityId = communityId;
	}

	public int getAfterSalesServiceFlag() {
		return afterSalesServiceFlag;
	}

	public void setAfterSalesServiceFlag(int afterSalesServiceFlag) {
		this.afterSalesServiceFlag = afterSalesServiceFlag;
	}

	/**
	 * 房屋物业备注
	 */
	private String housePropertyRemark;

	/**
	 * 服务后是否改约
	 */
	private boolean changeAppointment = false;

	/**
	 * 检查模式
	 */
	private Integer checkModel;

	// 安全阀校验
	private List<EmpSafeValveCheckReoprtPo> aiSafeValveCheckReportDTOList;

	// 立管检测
	private List<EmpSafeValveCheckReoprtPo> aiRiserValveCheckRecordDTOList;
	// 安全阀校验图片
	List<AiSafetyValveCheckImagePo> aiSafeValveCheckImageDTOList;

	/**
	 * 是否开启了市场信息
	 */
	private String marketFlag;

	/**
	 * 行销-报警器安装
	 */
	private List<AlarmInfoBean> alarmInfo;

	/**
	 * The security-check items are held as a list of the expanded bean type. It is null, not
	 * empty, when never set.
	 */
	private List<SvcSecurityCheckItemExpandBean> orderSecurityCheckItemPoList;

	public String getHousePropertyRemark() {
		return housePropertyRemark;
	}

	public void setHousePropertyRemark(String housePropertyRemark) {
		this.housePropertyRemark = housePropertyRemark;
	}

	/**
	 * 关键部位记录
	 */
	private List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordPoList;

	/**
	 * 关键部位记录图片
	 */
	private List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImagePoList;

	/**
	 * 户内抢险扩展实体类
	 */
	private HistoryIndoorRescueOrderExtendDTO historyIndoorRescueOrderExtendDTO;

	private String securityRegisterMobile;

	private List<EmpSvcSaleOrderPo> saleOrderItemList;

	private String telResolutionReason;

	private String telImageUrl;

	public String getBuildingCodeId() {
		return buildingCodeId;
	}

	public void setBuildingCodeId(String buildingCodeId) {
		this.buildingCodeId = buildingCodeId;
	}

	public String getHouseUnit() {
		return houseUnit;
	}

	public void setHouseUnit(String houseUnit) {
		this.houseUnit = houseUnit;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getOrderMarketLabels() {
		return orderMarketLabels;
	}

	public void setOrderMarketLabels(String orderMarketLabels) {
		this.orderMarketLabels = orderMarketLabels;
	}

	public List<AlarmInfoBean> getAlarmInfo() {
		return alarmInfo;
	}


	public void setAlarmInfo(List<AlarmInfoBean> alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	/**
	 * The field behind this getter has package-private access, unlike its neighbours. Classes in
	 * the same package can read or replace it directly without going through this pair.
	 */
	public List<AiSafetyValveCheckImagePo> getAiSafeValveCheckImageDTOList() {
		return aiSafeValveCheckImageDTOList;
	}

	public void setAiSafeValveCheckImageDTOList(List<AiSafetyValveCheckImagePo> aiSafeValveCheckImageDTOList) {
		this.aiSafeValveCheckImageDTOList = aiSafeValveCheckImageDTOList;
	}

	/**
	 * The riser list and the valve-report list share one element type, so only the field they are
	 * stored in tells them apart. Passing a list to the wrong setter still compiles.
	 */
	public List<EmpSafeValveCheckReoprtPo> getAiRiserValveCheckRecordDTOList() {
		return aiRiserValveCheckRecordDTOList;
	}

	public void setAiRiserValveCheckRecordDTOList(List<EmpSafeValveCheckReoprtPo> aiRiserValveCheckRecordDTOList) {
		this.aiRiserValveCheckRecordDTOList = aiRiserValveCheckRecordDTOList;
	}

	public List<EmpSafeValveCheckReoprtPo> getAiSafeValveCheckReportDTOList() {
		return aiSafeValveCheckReportDTOList;
	}

	public void setAiSafeValveCheckReportDTOList(List<EmpSafeValveCheckReoprtPo> aiSafeValveCheckReportDTOList) {
		this.aiSafeValveCheckReportDTOList = aiSafeValveCheckReportDTOList;
	}

	public String getMarketFlag() {
		return marketFlag;
	}

	public void setMarketFlag(String marketFlag) {
		this.marketFlag = marketFlag;
	}

	public List<EmpAfterSaleServicePo> getAfterSaleServiceInfo() {
		return afterSaleServiceInfo;
	}

	public void setAfterSaleServiceInfo(
			List<EmpAfterSaleServicePo> afterSaleServiceInfo) {
		this.afterSaleServiceInfo = afterSaleServiceInfo;
	}

	public List<EmpAfterSaleServiceSaleOrderPo> getAfterSaleMarketOrderInfo() {
		return afterSaleMarketOrderInfo;
	}

	public void setAfterSaleMarketOrderInfo(
			List<EmpAfterSaleServiceSaleOrderPo> afterSaleMarketOrderInfo) {
		this.afterSaleMarketOrderInfo = afterSaleMarketOrderInfo;
	}

	public List<AfterSaleServiceImagePo> getAfterSaleImageInfo() {
		return afterSaleImageInfo;
	}

	public void setAfterSaleImageInfo(
			List<AfterSaleServiceImagePo> afterSaleImageInfo) {
		this.afterSaleImageInfo = afterSaleImageInfo;
	}

	public List<EmpAfterSaleServiceMaterialInfoBean> getAfterSaleReplaceFittingInfo() {
		return afterSaleReplaceFittingInfo;
	}

	public void setAfterSaleReplaceFittingInfo(
			List<EmpAfterSaleServiceMaterialInfoBean> afterSaleReplaceFittingInfo) {
		this.afterSaleReplaceFittingInfo = afterSaleReplaceFittingInfo;
	}

	/**
	 * The is-prefixed getter makes bean mappers expose this as the property changeAppointment.
	 * Being primitive, it starts false and cannot be null.
	 */
	public boolean isChangeAppointment() {
		return changeAppointment;
	}

	public void setChangeAppointment(boolean changeAppointment) {
		this.changeAppointment = changeAppointment;
	}

	public List<HistoryHiddenTroubleImageBean> getSvcHiddenDangerImageDTOList() {
		return svcHiddenDangerImageDTOList;
	}

	public void setSvcHiddenDangerImageDTOList(List<HistoryHiddenTroubleImageBean> svcHiddenDangerImageDTOList) {
		this.svcHiddenDangerImageDTOList = svcHiddenDangerImageDTOList;
	}

	public List<SvcSecurityCheckItemExpandBean> getOrderSecurityCheckItemPoList() {
		return orderSecurityCheckItemPoList;
	}

	public void setOrderSecurityCheckItemPoList(List<SvcSecurityCheckItemExpandBean> orderSecurityCheckItemPoList) {
		this.orderSecurityCheckItemPoList = orderSecurityCheckItemPoList;
	}

	public List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImagePoList() {
		return pivotalPlaceRecordImagePoList;
	}

	public void setPivotalPlaceRecordImagePoList(List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImagePoList) {
		this.pivotalPlaceRecordImagePoList = pivotalPlaceRecordImagePoList;
	}

	public List<SvcPivotalPlaceRecordPo> getPivotalPlaceRecordPoList() {
		return pivotalPlaceRecordPoList;
	}

	public void setPivotalPlaceRecordPoList(List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordPoList) {
		this.pivotalPlaceRecordPoList = pivotalPlaceRecordPoList;
	}

	/**
	 * Returns the nested indoor-rescue object itself, so its fields can be changed through the
	 * returned reference. The whole section is null until set.
	 */
	public HistoryIndoorRescueOrderExtendDTO getHistoryIndoorRescueOrderExtendDTO() {
		return historyIndoorRescueOrderExtendDTO;
	}

	public void setHistoryIndoorRescueOrderExtendDTO(HistoryIndoorRescueOrderExtendDTO historyIndoorRescueOrderExtendDTO) {
		this.historyIndoorRescueOrderExtendDTO = historyIndoorRescueOrderExtendDTO;
	}

	public String getSecurityRegisterMobile() {
		return securityRegisterMobile;
	}

	public void setSecurityRegisterMobile(String securityRegisterMobile) {
		this.securityRegisterMobile = securityRegisterMobile;
	}

	public List<EmpSvcSaleOrderPo> getSaleOrderItemList() {
		return saleOrderItemList;
	}

	public void setSaleOrderItemList(List<EmpSvcSaleOrderPo> saleOrderItemList) {
		this.saleOrderItemList = saleOrderItemList;
	}

	public String getTelResolutionReason() {
		return telResolutionReason;
	}

	public void setTelResolutionReason(String telResolutionReason) {
		this.telResolutionReason = telResolutionReason;
	}

	public String getTelImageUrl() {
		return telImageUrl;
	}

	public void setTelImageUrl(String telImageUrl) {
		this.telImageUrl = telImageUrl;
	}

	public String getNotServiceTypeName() {
		return notServiceTypeName;
	}

	public void setNotServiceTypeName(String notServiceTypeName) {
		this.notServiceTypeName = notServiceTypeName;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public List<HistoryNotmetDTO> getNotServiceImageList() {
		return notServiceImageList;
	}

	public void setNotServiceImageList(List<HistoryNotmetDTO> notServiceImageList) {
		this.notServiceImageList = notServiceImageList;
	}

	public List<HistoryNotmetSkillDTO> getNotServiceSkillImageList() {
		return notServiceSkillImageList;
	}

	public void setNotServiceSkillImageList(List<HistoryNotmetSkillDTO> notServiceSkillImageList) {
		this.notServiceSkillImageList = notServiceSkillImageList;
	}

	public List<HistorySecurityImageBean> getSvcWorkImageDTOList() {
		return svcWorkImageDTOList;
	}

	public void setSvcWorkImageDTOList(List<HistorySecurityImageBean> svcWorkImageDTOList) {
		this.svcWorkImageDTOList = svcWorkImageDTOList;
	}

	public String getMasterAdditionalRecordSwitch() {
		return masterAdditionalRecordSwitch;
	}

	public void setMasterAdditionalRecordSwitch(String masterAdditionalRecordSwitch) {
		this.masterAdditionalRecordSwitch = masterAdditionalRecordSwitch;
	}

	public String getSecurityCheckAdditionalRecordSwitch() {
		return securityCheckAdditionalRecordSwitch;
	}

	public void setSecurityCheckAdditionalRecordSwitch(String securityCheckAdditionalRecordSwitch) {
		this.securityCheckAdditionalRecordSwitch = securityCheckAdditionalRecordSwitch;
	}

	public String getSecurityCheckAdditionalRecordMsg() {
		return securityCheckAdditionalRecordMsg;
	}

	public void setSecurityCheckAdditionalRecordMsg(String securityCheckAdditionalRecordMsg) {
		this.securityCheckAdditionalRecordMsg = securityCheckAdditionalRecordMsg;
	}

	/**
	 * Boxed, so null means no mode was recorded; this class defines no meaning for any particular
	 * number.
	 */
	public Integer getCheckModel() {
		return checkModel;
	}

	public void setCheckModel(Integer checkModel) {
		this.checkModel = checkModel;
	}
}
