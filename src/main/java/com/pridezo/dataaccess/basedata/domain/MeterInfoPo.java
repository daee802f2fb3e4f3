/*
 * Carries one gas meter's data as a mutable bean extending BasePo: ids and serial numbers, the
 * owning house property and contract links, type and model codes, register digit lengths, dates,
 * readings, balances and assorted status flags. Every field is private and passed through its own
 * getter and setter with no validation, conversion or derived value, so reads return exactly what
 * a caller set. Several fields share names and types with MeterOperationHistoryPo, but
 * isUploadFlag differs in type between the two. The table name and alias sit in public constants
 * for other code.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 燃气表信息
 */
public class MeterInfoPo extends BasePo {

    private static final long serialVersionUID = 1L;

    /**
     * The alias drops the Po suffix from the class name, so code that looks up the bean by alias
     * must use this exact string.
     */
    public final static String TABLE_ALIAS = "MeterInfo";

    public final static String TABLE_NAME = "meter_info";

    /**
     * A textual meter key; MeterOperationHistoryPo also stores meterId and oldMeterId as Strings,
     * so they can be compared directly with this value.
     */
    private String meterId;

    private String meterSerialNo;

    /**
     * A String key for the house property that owns the meter, the same type OutdoorWallWatchImgPo
     * uses for its housePropertyId.
     */
    private String housePropertyId;

    private Integer meterTrade;

    /**
     * Integer codes such as status, meterTrade and inOutFlag are stored as given; nothing here
     * limits them to a fixed set, and a null unboxed to an int throws NullPointerException.
     */
    private Integer status;

    private String useGasType;

    private String meterType;

    private String meterTypeItem;

    private String meterDescCodeNo;

    private String meterDesc;

    /**
     * Spelled comanyCodeNo in both the field and its accessors, so bean-property mappings must use
     * that exact spelling.
     */
    private String comanyCodeNo;

    private Integer inOutFlag;

    private String realSteelGrade;

    private String insertCardDirection;

    /**
     * The mechanical and electronic length pairs are four independent Integers; nothing here ties
     * an integer part to its decimal part or checks them against the stored readings.
     */
    private Integer mechanicalIntLength;

    private Integer mechanicalDecimalLength;

    private Integer elecIntLength;

    private Integer elecDecimalLength;

    /**
     * Held as a full Date; nothing here truncates it to a year and month, so callers that compare
     * by month must drop the day and time themselves.
     */
    private Date makeYearMonth;

    private Date installDate;

    /**
     * The warranty start and end dates are set separately, and nothing here checks that the start
     * comes before the end.
     */
    private Date warrantyBeginDate;

    private Date warrantyEndDate;

    private String meterLocation;

    /**
     * Quantities and money use BigDecimal so decimal readings are held exactly; compare them with
     * compareTo, because equals also compares scale, so 1.0 and 1.00 are not equal under equals.
     */
    private BigDecimal lastMechanicalMeterCount;

    /**
     * elecMeterRemainVolume and elecMeterBase match the BigDecimal fields of the same names in
     * MeterOperationHistoryPo.
     */
    private BigDecimal elecMeterRemainVolume;

    private BigDecimal elecMeterBase;

    private BigDecimal totalPurchaseGasCount;

    /**
     * Only stored here; nothing updates it when the reading fields change, so both have to be set
     * together when a reading is recorded.
     */
    private Date lastReadMeterTime;

    private String contractAccountId;

    private BigDecimal accountBalance;

    /**
     * Unlike the BigDecimal gas quantities, this is an Integer, so any fractional part has to be
     * dropped before it is set.
     */
    private Integer gasConsumptionOfYear;

    private Integer operationType;

    /**
     * A String here, while MeterOperationHistoryPo holds isUploadFlag as an Integer, so copying
     * between the two needs an explicit conversion.
     */
    private String isUploadFlag;

    /**
     * specialContractId is an Integer, while contractNo and specialContractNo are Strings; the
     * class keeps no link between the id and the numbers.
     */
    private Integer specialContractId;

    private String contractNo;

    private String specialContractNo;

    private Integer installStatus;

    private Integer isGoldFlag;

    private String spNumber;

    private String meterExceedLabel;

    private String remoteMeter;

    /**
     * An Integer flag that sits beside the String realSteelGrade; nothing here keeps the two in
     * step.
     */
    private Integer realSteelGradeIsFlag;

    private String subjectFlag;

    /**
     * whetherToConnectPrivately, turnoverMeterNo, turnoverMeter and hotMeterStatus are plain
     * Strings, and no allowed values are enforced here.
     */
    private String whetherToConnectPrivately;

    private String turnoverMeterNo;

    private String turnoverMeter;

    private String hotMeterStatus;

    /**
     * Like every Date field here, the setter keeps the caller's object rather than a copy, so
     * later changes to that Date show through the getter.
     */
    private Date verificationDate;

    public Date getVerificationDate() {
        return verificationDate;
    }

    public void setVerificationDate(Date verificationDate) {
        this.verificationDate = verificationDate;
    }

    public String getTurnoverMeterNo() {
        return turnoverMeterNo;
    }

    public void setTurnoverMeterNo(String turnoverMeterNo) {
        this.turnoverMeterNo = turnoverMeterNo;
    }

    public String getTurnoverMeter() {
        return turnoverMeter;
    }

    public void setTurnoverMeter(String turnoverMeter) {
        this.turnoverMeter = turnoverMeter;
    }

    public String getWhetherToConnectPrivately() {
        return whetherToConnectPrivately;
    }

    public void setWhetherToConnectPrivately(String whetherToConnectPrivately) {
        this.whetherToConnectPrivately = whetherToConnectPrivately;
    }

    public String getHotMeterStatus() {
        return hotMeterStatus;
    }

    public void setHotMeterStatus(String hotMeterStatus) {
        this.hotMeterStatus = hotMeterStatus;
    }

    public Date getMakeYearMonth() {
        return makeYearMonth;
    }
    public void setMakeYearMonth(Date makeYearMonth) {
        this.makeYearMonth = makeYearMonth;
    }

    public String getMeterExceedLabel() {
        return meterExceedLabel;
    }

    public void setMeterExceedLabel(String meterExceedLabel) {
        this.meterExceedLabel = meterExceedLabel;
    }

    public String getMeterSerialNo() {
        return meterSerialNo;
    }

    public void setMeterSerialNo(String meterSerialNo) {
        this.meterSerialNo = meterSerialNo;
    }

    public String getRemoteMeter() {
        return remoteMeter;
    }

    public void setRemoteMeter(String remoteMeter) {
        this.remoteMeter = remoteMeter;
    }

    public Integer getRealSteelGradeIsFlag() {
        return realSteelGradeIsFlag;
    }

    public void setRealSteelGradeIsFlag(Integer realSteelGradeIsFlag) {
        this.realSteelGradeIsFlag = realSteelGradeIsFlag;
    }

    public String getSubjectFlag() {
        return subjectFlag;
    }

    public void setSubjectFlag(String subjectFlag) {
        this.subjectFlag = subjectFlag;
    }

    public Integer getSpecialContractId() {
        return specialContractId;
    }

    public void setSpecialContractId(Integer specialContractId) {
        this.specialContractId = specialContractId;
    }

    public String getContractAccountId() {
        return contractAccountId;
    }

    public void setContractAccountId(String contractAccountId) {
        this.contractAccountId = contractAccountId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSpecialContractNo() {
        return specialContractNo;
    }

    public void setSpecialContractNo(String specialContractNo) {
        this.specialContractNo = specialContractNo;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public Integer getMeterTrade() {
        return meterTrade;
    }

    public void setMeterTrade(Integer meterTrade) {
        this.meterTrade = meterTrade;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUseGasType() {
        return useGasType;
    }

    public void setUseGasType(String useGasType) {
        this.useGasType = useGasType;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getMeterTypeItem() {
        return meterTypeItem;
    }

    public void setMeterTypeItem(String meterTypeItem) {
        this.meterTypeItem = meterTypeItem;
    }

    public String getMeterDescCodeNo() {
        return meterDescCodeNo;
    }

    public void setMeterDescCodeNo(String meterDescCodeNo) {
        this.meterDescCodeNo = meterDescCodeNo;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }

    public String getComanyCodeNo() {
        return comanyCodeNo;
    }

    public void setComanyCodeNo(String comanyCodeNo) {
        this.comanyCodeNo = comanyCodeNo;
    }

    public Integer getInOutFlag() {
        return inOutFlag;
    }

    public void setInOutFlag(Integer inOutFlag) {
        this.inOutFlag = inOutFlag;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getInsertCardDirection() {
        return insertCardDirection;
    }

    public void setInsertCardDirection(String insertCardDirection) {
        this.insertCardDirection = insertCardDirection;
    }

    public Integer getMechanicalIntLength() {
        return mechanicalIntLength;
    }

    public void setMechanicalIntLength(Integer mechanicalIntLength) {
        this.mechanicalIntLength = mechanicalIntLength;
    }

    public Integer getMechanicalDecimalLength() {
        return mechanicalDecimalLength;
    }

    public void setMechanicalDecimalLength(Integer mechanicalDecimalLength) {
        this.mechanicalDecimalLength = mechanicalDecimalLength;
    }

    public Integer getElecIntLength() {
        return elecIntLength;
    }

    public void setElecIntLength(Integer elecIntLength) {
        this.elecIntLength = elecIntLength;
    }

    public Integer getElecDecimalLength() {
        return elecDecimalLength;
    }

    public void setElecDecimalLength(Integer elecDecimalLength) {
        this.elecDecimalLength = elecDecimalLength;
    }

    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public Date getWarrantyBeginDate() {
        return warrantyBeginDate;
    }

    public void setWarrantyBeginDate(Date warrantyBeginDate) {
        this.warrantyBeginDate = warrantyBeginDate;
    }

    public Date getWarrantyEndDate() {
        return warrantyEndDate;
    }

    public void setWarrantyEndDate(Date warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }

    public String getMeterLocation() {
        return meterLocation;
    }

    public void setMeterLocation(String meterLocation) {
        this.meterLocation = meterLocation;
    }

    public BigDecimal getLastMechanicalMeterCount() {
        return lastMechanicalMeterCount;
    }

    public void setLastMechanicalMeterCount(BigDecimal lastMechanicalMeterCount) {
        this.lastMechanicalMeterCount = lastMechanicalMeterCount;
    }

    public BigDecimal getElecMeterRemainVolume() {
        return elecMeterRemainVolume;
    }

    public void setElecMeterRemainVolume(BigDecimal elecMeterRemainVolume) {
        this.elecMeterRemainVolume = elecMeterRemainVolume;
    }

    public BigDecimal getElecMeterBase() {
        return elecMeterBase;
    }

    public void setElecMeterBase(BigDecimal elecMeterBase) {
        this.elecMeterBase = elecMeterBase;
    }

    public BigDecimal getTotalPurchaseGasCount() {
        return totalPurchaseGasCount;
    }

    public void setTotalPurchaseGasCount(BigDecimal totalPurchaseGasCount) {
        this.totalPurchaseGasCount = totalPurchaseGasCount;
    }

    public Date getLastReadMeterTime() {
        return lastReadMeterTime;
    }

    public void setLastReadMeterTime(Date lastReadMeterTime) {
        this.lastReadMeterTime = lastReadMeterTime;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public Integer getGasConsumptionOfYear() {
        return gasConsumptionOfYear;
    }

    public void setGasConsumptionOfYear(Integer gasConsumptionOfYear) {
        this.gasConsumptionOfYear = gasConsumptionOfYear;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getIsUploadFlag() {
        return isUploadFlag;
    }

    public void setIsUploadFlag(String isUploadFlag) {
        this.isUploadFlag = isUploadFlag;
    }

    public Integer getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(Integer installStatus) {
        this.installStatus = installStatus;
    }

    public Integer getIsGoldFlag() {
        return isGoldFlag;
    }

    public void setIsGoldFlag(Integer isGoldFlag) {
        this.isGoldFlag = isGoldFlag;
    }

    public String getSpNumber() {
        return spNumber;
    }

    public void setSpNumber(String spNumber) {
        this.spNumber = spNumber;
    }
}
