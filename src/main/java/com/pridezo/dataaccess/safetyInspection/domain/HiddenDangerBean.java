/*
 * Holds one hazard row of the hidden_danger table together with data for showing and following it
 * up: its photos as SvcHiddenDangerImageOrderBean items, its rectification log entries, notice
 * status, steps taken, and description and content types. Unlike HiddenDangerPo, which names the
 * same table, it keeps most dates as Strings and lists its photos with another image type. Each
 * accessor only reads or writes its field, with no checks, defaults or copying, so every field is
 * null until set and callers share the lists they pass in.
 */
package com.pridezo.dataaccess.safetyInspection.domain;

import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;

import java.util.Date;
import java.util.List;

/**
 * 功能：隐患
 * 数据来源、产生方式
 * 其他：
 */
public class HiddenDangerBean {
    /**
     * 实体类名
     */
    public static final String TABLE_NAME = "hidden_danger";
    // Fields
    /**
     * ID
     */
    private String hiddenDangerId;
    /**
     * 房产证号
     */
    private String housePropertyId;
    /**
     * 检查ID
     */
    private String gasCheckRecordId;
    /**
     * 隐患类型  0 未知，1燃气管网类，2家用燃气具类，3用气设备，4用气环境，5违章用气，6计量设备类，7气量异常，8设备证件类，9管网保护类，10应急状态类 ，101气表只同步数据
     */
    private Integer hiddenDangerType;
    /**
     * 隐患内容（选填项ID字串）
     */
    private String hiddenDangerContent;
    /**
     * 隐患附件路径（存路径多个用逗号分隔）
     */
    private String hiddenDangerAttach;
    /**
     * 填写日期
     */
    private String limitChangeDate;
    /**
     * 整改日期
     */
    private String improveDate;
    /**
     * 整改内容
     */
    private String improveStatus;
    /**
     * 备注
     */
    private String remark;
    /**
     * 排查时间
     */
    private String findDate;
    /**
     * 隐患通知单编號
     */
    private Integer outHiddenDangerId;
    /**
     * 检查人ID
     */
    private Integer findUserId;
    /**
     * 检查人姓名
     */
    private String findUser;
    /**
     * 整改人ID
     */
    private Integer improveUserId;
    /**
     * 隐患反馈人
     */
    private String improveUser;
    /**
     * 隐患等级 1:一级隐患  2:二级隐患  3:三级隐患 4居民隐患
     */
    private Integer hiddenDangerLevel;
    /**
     * 超标检测浓度值
     */
    private String concentrationValue;
    /**
     * 通知状态 1：已通知  0：未通知
     */
    private Integer informStatus;
    /**
     * 通知时间
     */
    private String informDate;
    /**
     * 通知人姓名
     */
    private String informUser;
    /**
     * 隐患描述
     */
    private String hiddenDangerDesc;
    /**
     * 反馈工单ID
     */
    private String improveWorkOrder;
    /**
     * 采取措施
     */
    private String takeSteps;
    /**
     * 反馈措施执行人
     */
    private String maintainer;
    /**
     * 采取措施时间
     */
    private Date takeStepsTime;
    /**
     * Photos of this hazard; their hiddenDangerId is a String like this bean's, so the two can be
     * matched with equals and no conversion.
     */
    private List<SvcHiddenDangerImageOrderBean> imgList;
    /**
     * 1	未实时隐患整改记录集合
     */
    private List<EmpMdHiddenDangerLogBean> hiddenDangerLogList;
    /**
     * 隐患描述类型
     */
    private String hiddenDangerDescType;
    /**
     * 隐患内容类型
     */
    private String hiddenDangerContentType;

    /**
     * The concentration value is kept as text, so comparing it against a limit needs parsing
     * first; nothing here checks its form.
     */
    public String getConcentrationValue() {
        return concentrationValue;
    }

    public void setConcentrationValue(String concentrationValue) {
        this.concentrationValue = concentrationValue;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until set, so callers should
     * check for null before iterating.
     */
    public List<EmpMdHiddenDangerLogBean> getHiddenDangerLogList() {
        return hiddenDangerLogList;
    }

    public void setHiddenDangerLogList(
            List<EmpMdHiddenDangerLogBean> hiddenDangerLogList) {
        this.hiddenDangerLogList = hiddenDangerLogList;
    }

    public String getHiddenDangerDescType() {
        return hiddenDangerDescType;
    }


    /**
     * 隐患描述类型
     */
    public void setHiddenDangerDescType(String hiddenDangerDescType) {
        // Only stores the given string; it is not checked against hiddenDangerDesc or any list of
        // types.
        this.hiddenDangerDescType = hiddenDangerDescType;
    }


    /**
     * @return String return the hiddenDangerContentType
     */
    public String getHiddenDangerContentType() {
        return hiddenDangerContentType;
    }


    /**
     * @param hiddenDangerContentType the hiddenDangerContentType to set
     */

    public void setHiddenDangerContentType(String hiddenDangerContentType) {
        this.hiddenDangerContentType = hiddenDangerContentType;
    }

    /**
     * @return String return the informUser
     */

    public String getInformUser() {
        return this.informUser;
    }

    /**
     * @param informUser the informUser to set
     */

    public void setInformUser(String informUser) {
        this.informUser = informUser;
    }

    /**
     * @return Integer return the informStatus
     */

    public Integer getInformStatus() {
        return this.informStatus;
    }

    /**
     * @param informStatus the informStatus to set
     */

    public void setInformStatus(Integer informStatus) {
        // Accepts any Integer, including null or codes other than 0 and 1; nothing here enforces
        // the two-state rule.
        this.informStatus = informStatus;
    }

    /**
     * @return String return the hiddenDangerDesc
     */

    public String getHiddenDangerDesc() {
        return this.hiddenDangerDesc;
    }

    /**
     * @param hiddenDangerDesc the hiddenDangerDesc to set
     */

    public void setHiddenDangerDesc(String hiddenDangerDesc) {
        this.hiddenDangerDesc = hiddenDangerDesc;
    }

    /**
     * @return String return the informDate
     */

    public String getInformDate() {
        // Like the other date strings in this bean, it is returned exactly as set, in whatever
        // format the caller wrote.
        return this.informDate;
    }

    /**
     * @param informDate the informDate to set
     */

    public void setInformDate(String informDate) {
        this.informDate = informDate;
    }

    /**
     * The hazard id is a String, while outHiddenDangerId, findUserId and improveUserId are
     * Integers; HiddenDangerPo also keeps hiddenDangerId as a String, so copying it across needs
     * no conversion.
     */
    public String getHiddenDangerId() {
        return hiddenDangerId;
    }

    public void setHiddenDangerId(String hiddenDangerId) {
        this.hiddenDangerId = hiddenDangerId;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    /**
     * Holds the check record's id as a String, whereas GasCheckRecordBean and GasCheckRecordPo
     * keep gasCheckRecordId as an Integer, so matching a hazard to its record needs a conversion.
     */
    public String getGasCheckRecordId() {
        return gasCheckRecordId;
    }

    public void setGasCheckRecordId(String gasCheckRecordId) {
        this.gasCheckRecordId = gasCheckRecordId;
    }

    /**
     * Returns the raw code with no range check, so a value outside the listed ones is kept as
     * given; the list on this field adds 101 to the 0 to 10 that HiddenDangerPo lists.
     */
    public Integer getHiddenDangerType() {
        return hiddenDangerType;
    }

    public void setHiddenDangerType(Integer hiddenDangerType) {
        this.hiddenDangerType = hiddenDangerType;
    }

    public String getHiddenDangerContent() {
        return hiddenDangerContent;
    }

    public void setHiddenDangerContent(String hiddenDangerContent) {
        this.hiddenDangerContent = hiddenDangerContent;
    }

    public String getHiddenDangerAttach() {
        return hiddenDangerAttach;
    }

    public void setHiddenDangerAttach(String hiddenDangerAttach) {
        this.hiddenDangerAttach = hiddenDangerAttach;
    }

    /**
     * Returned as the stored text; HiddenDangerPo keeps limitChangeDate, improveDate and findDate
     * as Date, so copying between the two classes must format or parse these three.
     */
    public String getLimitChangeDate() {
        return limitChangeDate;
    }

    public void setLimitChangeDate(String limitChangeDate) {
        this.limitChangeDate = limitChangeDate;
    }

    public String getImproveDate() {
        return improveDate;
    }

    public void setImproveDate(String improveDate) {
        this.improveDate = improveDate;
    }

    public String getImproveStatus() {
        return improveStatus;
    }

    public void setImproveStatus(String improveStatus) {
        this.improveStatus = improveStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFindDate() {
        return findDate;
    }

    public void setFindDate(String findDate) {
        this.findDate = findDate;
    }

    /**
     * An Integer while the hazard id itself is a String; an unset value is null, and unboxing it
     * into an int throws a NullPointerException.
     */
    public Integer getOutHiddenDangerId() {
        return outHiddenDangerId;
    }

    public void setOutHiddenDangerId(Integer outHiddenDangerId) {
        this.outHiddenDangerId = outHiddenDangerId;
    }

    public Integer getFindUserId() {
        return findUserId;
    }

    public void setFindUserId(Integer findUserId) {
        this.findUserId = findUserId;
    }

    public String getFindUser() {
        return findUser;
    }

    public void setFindUser(String findUser) {
        this.findUser = findUser;
    }

    public Integer getImproveUserId() {
        return improveUserId;
    }

    public void setImproveUserId(Integer improveUserId) {
        this.improveUserId = improveUserId;
    }

    public String getImproveUser() {
        return improveUser;
    }

    public void setImproveUser(String improveUser) {
        this.improveUser = improveUser;
    }

    /**
     * Returns the level code as stored; nothing here limits it to the values 1 to 4.
     */
    public Integer getHiddenDangerLevel() {
        return hiddenDangerLevel;
    }

    public void setHiddenDangerLevel(Integer hiddenDangerLevel) {
        this.hiddenDangerLevel = hiddenDangerLevel;
    }

    public String getImproveWorkOrder() {
        return improveWorkOrder;
    }

    public void setImproveWorkOrder(String improveWorkOrder) {
        this.improveWorkOrder = improveWorkOrder;
    }

    public String getTakeSteps() {
        return takeSteps;
    }

    public void setTakeSteps(String takeSteps) {
        this.takeSteps = takeSteps;
    }

    public String getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }

    /**
     * takeStepsTime is the only Date field in this bean; every other time field here is a String.
     */
    public Date getTakeStepsTime() {
        return takeStepsTime;
    }

    public void setTakeStepsTime(Date takeStepsTime) {
        this.takeStepsTime = takeStepsTime;
    }

    /**
     * Returns the stored list itself, so adding photos through it changes this bean; it stays null
     * until setImgList is called.
     */
    public List<SvcHiddenDangerImageOrderBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<SvcHiddenDangerImageOrderBean> imgList) {
        this.imgList = imgList;
    }
}
