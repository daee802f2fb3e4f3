package com.pridezo.dataaccess.safetyInspection.domain;

import java.util.Date;

/**
 * 功能：检查记录
 * 数据来源、产生方式
 * 其他：
 */
public class GasCheckRecordPo {

    private static final long serialVersionUID = -8742583463428754941L;
    /**
     * 实体类名
     */
    public static final String TABLE_NAME = "gas_check_record";
    /**
     * ID
     */
    private Integer gasCheckRecordId;
    /**
     * 检查人ID
     */
    private Integer findUserId;
    /**
     * 检查人姓名
     */
    private String findUserName;
    /**
     * 房产证号
     */
    private Integer housePropertyId;
    /**
     * 检查单号
     */
    private String checkCodeNo;
    /**
     * 检查形式 0：定期检查  1：交叉检查  2：不定期检查  3：专业检查
     */
    private Integer checkType;
    /**
     * 检查时间
     */
    private Date checkTime;
    /**
     * 发现隐患工单ID
     */
    private String foundWorkOrder;
    /**
     * 隐患数
     */
    private Integer hiddenDangerCount;
    // Constructors

    /**
     * default constructor
     */
    public GasCheckRecordPo() {
    }


    /**
     * @return Integer return the gasCheckRecordId
     */

    public Integer getGasCheckRecordId() {
        // Integer here, while HiddenDangerPo refers to a check record by a String id, so joining
        // the two needs a conversion.
        return this.gasCheckRecordId;
    }

    /**
     * @param gasCheckRecordId the gasCheckRecordId to set
     */

    public void setGasCheckRecordId(Integer gasCheckRecordId) {
        this.gasCheckRecordId = gasCheckRecordId;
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
     * @return String return the findUserName
     */

    public String getFindUserName() {
        return this.findUserName;
    }

    /**
     * @param findUserName the findUserName to set
     */

    public void setFindUserName(String findUserName) {
        this.findUserName = findUserName;
    }

    /**
     * @return Integer return the housePropertyId
     */

    public Integer getHousePropertyId() {
        // Integer here, although HiddenDangerPo and GasCheckRecordBean keep the house property id
        // as a String. Values with non-digit characters cannot be carried into this field.
        return this.housePropertyId;
    }

    /**
     * @param housePropertyId the housePropertyId to set
     */

    public void setHousePropertyId(Integer housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    /**
     * @return String return the checkCodeNo
     */

    public String getCheckCodeNo() {
        return this.checkCodeNo;
    }

    /**
     * @param checkCodeNo the checkCodeNo to set
     */

    public void setCheckCodeNo(String checkCodeNo) {
        this.checkCodeNo = checkCodeNo;
    }

    /**
     * @return Integer return the checkType
     */

    public Integer getCheckType() {
        // Documented codes are 0 to 3. There is no range check, and null is accepted.
        return this.checkType;
    }

    /**
     * @param checkType the checkType to set
     */

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    /**
     * @return Date return the checkTime
     */

    public Date getCheckTime() {
        // Returns the stored Date itself, so a caller that changes it changes this record's check
        // time.
        return this.checkTime;
    }

    /**
     * @param checkTime the checkTime to set
     */

    public void setCheckTime(Date checkTime) {
        // Keeps the caller's Date by reference, so later changes to that object show up here.
        this.checkTime = checkTime;
    }

    /**
     * @return String return the foundWorkOrder
     */

    public String getFoundWorkOrder() {
        return this.foundWorkOrder;
    }

    /**
     * @param foundWorkOrder the foundWorkOrder to set
     */

    public void setFoundWorkOrder(String foundWorkOrder) {
        this.foundWorkOrder = foundWorkOrder;
    }

    /**
     * @return Integer return the hiddenDangerCount
     */

    public Integer getHiddenDangerCount() {
        return this.hiddenDangerCount;
    }

    /**
     * @param hiddenDangerCount the hiddenDangerCount to set
     */

    public void setHiddenDangerCount(Integer hiddenDangerCount) {
        this.hiddenDangerCount = hiddenDangerCount;
    }

}
