package com.pridezo.dataaccess.safetyInspection.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 功能：隐患
 * 数据来源、产生方式
 * 其他：
 */
public class HiddenDangerPo implements Serializable {


    /**
     * Changing this value makes instances serialized before the change unreadable on
     * deserialization.
     */
    private static final long serialVersionUID = 8258924877498713908L;
    /**
     * 实体类名
     */
    public static final String TABLE_NAME = "hidden_danger";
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
     * 隐患类型  1 燃气管网类，2家用燃气具类，3用气设备，4用气环境，5违章用气，6计量设备类，7气量异常，8设备证件类，9管网保护类，10应急状态类 ，0未知
     */
    private Integer hiddenDangerType;
    /**
     * 隐患内容（选填项ID字串）
     */
    private String hiddenDangerContent;
    /**
     * 描述
     */
    private String hiddenDangerDesc;
    /**
     * 隐患附件路径（存路径多个用逗号分隔）
     */
    private String hiddenDangerAttach;
    /**
     * 填写日期
     */
    private Date limitChangeDate;
    /**
     * 整改日期
     */
    private Date improveDate;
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
    private Date findDate;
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
     * 反馈工单ID
     */
    private String improveWorkOrder;
    /**
     * 隐患图片
     */
    private List<MdHiddenDangerImagePo> hiddenDangerImages;
    // Constructors

    /**
     * default constructor
     */
    public HiddenDangerPo() {
    }


    /**
     * @return String return the hiddenDangerId
     */

    public String getHiddenDangerId() {
        return this.hiddenDangerId;
    }

    /**
     * @param hiddenDangerId the hiddenDangerId to set
     */

    public void setHiddenDangerId(String hiddenDangerId) {
        this.hiddenDangerId = hiddenDangerId;
    }

    /**
     * @return String return the housePropertyId
     */

    public String getHousePropertyId() {
        // A String here, while GasCheckRecordPo holds the house property id as an Integer.
        return this.housePropertyId;
    }

    /**
     * @param housePropertyId the housePropertyId to set
     */

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    /**
     * @return String return the gasCheckRecordId
     */

    public String getGasCheckRecordId() {
        // A String link to the check record, whose own id in GasCheckRecordPo is an Integer.
        return this.gasCheckRecordId;
    }

    /**
     * @param gasCheckRecordId the gasCheckRecordId to set
     */

    public void setGasCheckRecordId(String gasCheckRecordId) {
        this.gasCheckRecordId = gasCheckRecordId;
    }

    /**
     * @return Integer return the hiddenDangerType
     */

    public Integer getHiddenDangerType() {
        // Documented codes are 0 unknown and 1 to 10. HiddenDangerBean also lists 101, and the
        // setter does no range check.
        return this.hiddenDangerType;
    }

    /**
     * @param hiddenDangerType the hiddenDangerType to set
     */

    public void setHiddenDangerType(Integer hiddenDangerType) {
        this.hiddenDangerType = hiddenDangerType;
    }

    /**
     * @return String return the hiddenDangerContent
     */

    public String getHiddenDangerContent() {
        return this.hiddenDangerContent;
    }

    /**
     * @param hiddenDangerContent the hiddenDangerContent to set
     */

    public void setHiddenDangerContent(String hiddenDangerContent) {
        this.hiddenDangerContent = hiddenDangerContent;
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
     * @return String return the hiddenDangerAttach
     */

    public String getHiddenDangerAttach() {
        // Multiple paths are joined with commas in a single value.
        return this.hiddenDangerAttach;
    }

    /**
     * @param hiddenDangerAttach the hiddenDangerAttach to set
     */

    public void setHiddenDangerAttach(String hiddenDangerAttach) {
        this.hiddenDangerAttach = hiddenDangerAttach;
    }

    /**
     * @return Date return the limitChangeDate
     */

    public Date getLimitChangeDate() {
        // Returned by reference, so changing the Date changes this record.
        return this.limitChangeDate;
    }

    /**
     * @param limitChangeDate the limitChangeDate to set
     */

    public void setLimitChangeDate(Date limitChangeDate) {
        // Dates here are Date objects, whereas HiddenDangerBean holds the same fields as strings.
        this.limitChangeDate = limitChangeDate;
    }

    /**
     * @return Date return the improveDate
     */

    public Date getImproveDate() {
        return this.improveDate;
    }

    /**
     * @param improveDate the improveDate to set
     */

    public void setImproveDate(Date improveDate) {
        this.improveDate = improveDate;
    }

    /**
     * @return String return the improveStatus
     */

    public String getImproveStatus() {
        return this.improveStatus;
    }

    /**
     * @param improveStatus the improveStatus to set
     */

    public void setImproveStatus(String improveStatus) {
        this.improveStatus = improveStatus;
    }

    /**
     * @return String return the remark
     */

    public String getRemark() {
        return this.remark;
    }

    /**
     * @param remark the remark to set
     */

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return Date return the findDate
     */

    public Date getFindDate() {
        return this.findDate;
    }

    /**
     * @param findDate the findDate to set
     */

    public void setFindDate(Date findDate) {
        this.findDate = findDate;
    }

    /**
     * @return Integer return the outHiddenDangerId
     */

    public Integer getOutHiddenDangerId() {
        return this.outHiddenDangerId;
    }

    /**
     * @param outHiddenDangerId the outHiddenDangerId to set
     */

    public void setOutHiddenDangerId(Integer outHiddenDangerId) {
        this.outHiddenDangerId = outHiddenDangerId;
    }

    /**
     * @return Integer return the findUserId
     */

    public Integer getFindUserId() {
        return this.findUserId;
    }

    /**
     * @param findUserId the findUserId to set
     */

    public void setFindUserId(Integer findUserId) {
        this.findUserId = findUserId;
    }

    /**
     * @return String return the findUser
     */

    public String getFindUser() {
        return this.findUser;
    }

    /**
     * @param findUser the findUser to set
     */

    public void setFindUser(String findUser) {
        this.findUser = findUser;
    }

    /**
     * @return Integer return the improveUserId
     */

    public Integer getImproveUserId() {
        return this.improveUserId;
    }

    /**
     * @param improveUserId the improveUserId to set
     */

    public void setImproveUserId(Integer improveUserId) {
        this.improveUserId = improveUserId;
    }

    /**
     * @return String return the improveUser
     */

    public String getImproveUser() {
        return this.improveUser;
    }

    /**
     * @param improveUser the improveUser to set
     */

    public void setImproveUser(String improveUser) {
        this.improveUser = improveUser;
    }

    /**
     * @return Integer return the hiddenDangerLevel
     */

    public Integer getHiddenDangerLevel() {
        // 1 to 3 are the first to third level and 4 is a resident danger.
        return this.hiddenDangerLevel;
    }

    /**
     * @param hiddenDangerLevel the hiddenDangerLevel to set
     */

    public void setHiddenDangerLevel(Integer hiddenDangerLevel) {
        this.hiddenDangerLevel = hiddenDangerLevel;
    }

    public String getImproveWorkOrder() {
        return improveWorkOrder;
    }

    public void setImproveWorkOrder(String improveWorkOrder) {
        this.improveWorkOrder = improveWorkOrder;
    }


    /**
     * Because this class is Serializable, the list set here must be a serializable List
     * implementation, or writing the object fails with NotSerializableException. Each image refers
     * back by an Integer hidden danger id, while hiddenDangerId here is a String.
     */
    public List<MdHiddenDangerImagePo> getHiddenDangerImages() {
        return hiddenDangerImages;
    }

    public void setHiddenDangerImages(List<MdHiddenDangerImagePo> hiddenDangerImages) {
        this.hiddenDangerImages = hiddenDangerImages;
    }
}
