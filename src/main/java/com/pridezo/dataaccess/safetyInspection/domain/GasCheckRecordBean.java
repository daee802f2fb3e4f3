package com.pridezo.dataaccess.safetyInspection.domain;

/**
 * 功能：检查记录
 * 数据来源、产生方式
 * 其他：
 */
public class GasCheckRecordBean {
    /**
     * 实体类名
     */
    public static final String TABLE_NAME = "gas_check_record";
    // Fields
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
    private String housePropertyId;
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
    private String checkTime;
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
    public GasCheckRecordBean() {
    }


    /**
     * @return Integer return the gasCheckRecordId
     */

    public Integer getGasCheckRecordId() {
        // Null until set. The id is an Integer here, but HiddenDangerBean holds its check record
        // id as a String, so matching the two needs a conversion.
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
     * @return String return the housePropertyId
     */

    public String getHousePropertyId() {
        return this.housePropertyId;
    }

    /**
     * @param housePropertyId the housePropertyId to set
     */

    public void setHousePropertyId(String housePropertyId) {
        // Held as a String here, while GasCheckRecordPo keeps the same column as an Integer, so
        // copying between them needs parsing.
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
        // Documented codes are 0 regular, 1 cross, 2 irregular and 3 professional. The setter
        // accepts any value, including null.
        return this.checkType;
    }

    /**
     * @param checkType the checkType to set
     */

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    /**
     * @return String return the checkTime
     */

    public String getCheckTime() {
        // Kept as text, while GasCheckRecordPo holds a Date, so any copy between the two must
        // parse or format it.
        return this.checkTime;
    }

    /**
     * @param checkTime the checkTime to set
     */

    public void setCheckTime(String checkTime) {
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
        // Stored as given. Nothing here ties it to the number of hidden danger rows for this
        // record.
        return this.hiddenDangerCount;
    }

    /**
     * @param hiddenDangerCount the hiddenDangerCount to set
     */

    public void setHiddenDangerCount(Integer hiddenDangerCount) {
        this.hiddenDangerCount = hiddenDangerCount;
    }

}
