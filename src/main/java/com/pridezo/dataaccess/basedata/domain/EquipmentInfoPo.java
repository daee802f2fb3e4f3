package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * Equipment info.
 */
public class EquipmentInfoPo extends BasePo {

    /**
     * The constant TABLE_ALIAS.
     */
    public static final String TABLE_ALIAS = "EquipmentInfo";
    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "equipment_info";
    /**
     * If instances are serialized, Java serialization checks this fixed value on reading. Changing
     * it makes data written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Ids, codes and names are plain strings with no format, length or emptiness check in this
     * class. Any value, including null or "", is stored as given.
     */
    private String equipmentId;
    private String housePropertyId;
    private String equipmentType;
    private String status;
    private String brand;
    private String equipModel;
    private String equipCodeNo;
    /**
     * The Date fields are mutable java.util.Date objects held by reference. Getters return the
     * stored instance and setters keep the caller's instance, so a later setTime on either one
     * changes this object too.
     */
    private Date madeDate;
    /**
     * Warranty begin and end are set independently. Nothing here requires begin to be on or before
     * end, or either of them to be present.
     */
    private Date warrantyBeginDate;
    private Date warrantyEndDate;
    private String sellerName;
    private String contractNo;
    private Date installDate;
    private String equipmentName;
    private String installPosition;
    /**
     * Numeric fields are boxed Integer, so null means "not set" and is distinct from 0. Unboxing a
     * null from these getters into an int throws NullPointerException.
     */
    private Integer numberOfDevices;
    private Integer balancedType;
    private Date createTime;
    private String aiImageId;
    /**
     * This flag is a String, not a boolean. Callers compare text values, and no trimming or case
     * normalization is applied.
     */
    private String aiDeviceUpdateFlag;
    private String productName;
    /**
     * The rated heat values are kept as text, so no numeric parsing or unit handling happens here.
     * Compared as strings, "10" and "10.0" are unequal.
     */
    private String ratedHeatFlow;
    private String ratedHeatLoad;
    private String ratedHeatOutput;
    private String ratedHeatInput;
    private String equipmentInstalled;
    private String remarks;
    private String stationName;
    private String stationId;
    private String imei;
    private String stopValve;
    private String connectingPipe;
    /**
     * This flag and the Integer flags after it hold more than true or false. They may be null or
     * any integer, and this class restricts none of them.
     */
    private Integer directDischarge;
    private Integer flameoutProtection;
    private Integer showerRoom;
    private Integer burglarAlarmFlag;
    private Integer warrantyFlag;
    private Integer smartDevices;
    private String materialNo;
    private String installers;
    private String valveType;
    private Date saleDate;
    private Date verificationDate;
    private String meterCodeId;
    /**
     * The boolean-style name hides a String field, so callers must compare text rather than true
     * or false.
     */
    private String isReadyInstallDevice;
    /**
     * No set of allowed operation types is enforced here. Null and any integer are accepted.
     */
    private Integer operationType;
    private String deviceUuid;
    private String salesOrderNo;


    /**
     * Gets verification date.
     *
     * @return the verification date
     */
    public Date getVerificationDate() {
        return verificationDate;
    }

    /**
     * Sets verification date.
     *
     * @param verificationDate the verification date
     */
    public void setVerificationDate(Date verificationDate) {
        // Keeps the caller's Date instance. Mutating that instance later also moves this record's
        // verification date.
        this.verificationDate = verificationDate;
    }

    /**
     * Gets device uuid.
     *
     * @return the device uuid
     */
    public String getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * Sets device uuid.
     *
     * @param deviceUuid the device uuid
     */
    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    /**
     * Gets sales order no.
     *
     * @return the sales order no
     */
    public String getSalesOrderNo() {
        return salesOrderNo;
    }

    /**
     * Sets sales order no.
     *
     * @param salesOrderNo the sales order no
     */
    public void setSalesOrderNo(String salesOrderNo) {
        this.salesOrderNo = salesOrderNo;
    }

    /**
     * Gets is ready install device.
     *
     * @return the is ready install device
     */
    public String getIsReadyInstallDevice() {
        return isReadyInstallDevice;
    }

    /**
     * Sets is ready install device.
     *
     * @param isReadyInstallDevice the is ready install device
     */
    public void setIsReadyInstallDevice(String isReadyInstallDevice) {
        this.isReadyInstallDevice = isReadyInstallDevice;
    }

    /**
     * Gets meter code id.
     *
     * @return the meter code id
     */
    public String getMeterCodeId() {
        return meterCodeId;
    }

    /**
     * Sets meter code id.
     *
     * @param meterCodeId the meter code id
     */
    public void setMeterCodeId(String meterCodeId) {
        this.meterCodeId = meterCodeId;
    }

    /**
     * Gets contract no.
     *
     * @return the contract no
     */
    public String getContractNo() {
        return contractNo;
    }

    /**
     * Sets contract no.
     *
     * @param contractNo the contract no
     */
    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Gets create time.
     *
     * @return the create time
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Sets create time.
     *
     * @param createTime the create time
     */
    public void setCreateTime(Date createTime) {
        // Nothing in this class fills createTime automatically. It stays null until a caller sets
        // it.
        this.createTime = createTime;
    }

    /**
     * Gets equipment name.
     *
     * @return the equipment name
     */
    public String getEquipmentName() {
        return equipmentName;
    }

    /**
     * Sets equipment name.
     *
     * @param equipmentName the equipment name
     */
    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    /**
     * Gets install position.
     *
     * @return the install position
     */
    public String getInstallPosition() {
        return installPosition;
    }

    /**
     * Sets install position.
     *
     * @param installPosition the install position
     */
    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    /**
     * Gets number of devices.
     *
     * @return the number of devices
     */
    public Integer getNumberOfDevices() {
        return numberOfDevices;
    }

    /**
     * Sets number of devices.
     *
     * @param numberOfDevices the number of devices
     */
    public void setNumberOfDevices(Integer numberOfDevices) {
        // No range check is applied, so null, zero or a negative count is stored as given.
        this.numberOfDevices = numberOfDevices;
    }

    /**
     * Gets balanced type.
     *
     * @return the balanced type
     */
    public Integer getBalancedType() {
        return balancedType;
    }

    /**
     * Sets balanced type.
     *
     * @param balancedType the balanced type
     */
    public void setBalancedType(Integer balancedType) {
        this.balancedType = balancedType;
    }

    /**
     * Gets ai image id.
     *
     * @return the ai image id
     */
    public String getAiImageId() {
        return aiImageId;
    }

    /**
     * Sets ai image id.
     *
     * @param aiImageId the ai image id
     */
    public void setAiImageId(String aiImageId) {
        this.aiImageId = aiImageId;
    }

    /**
     * Gets ai device update flag.
     *
     * @return the ai device update flag
     */
    public String getAiDeviceUpdateFlag() {
        return aiDeviceUpdateFlag;
    }

    /**
     * Sets ai device update flag.
     *
     * @param aiDeviceUpdateFlag the ai device update flag
     */
    public void setAiDeviceUpdateFlag(String aiDeviceUpdateFlag) {
        this.aiDeviceUpdateFlag = aiDeviceUpdateFlag;
    }

    /**
     * Gets made date.
     *
     * @return the made date
     */
    public Date getMadeDate() {
        return madeDate;
    }

    /**
     * Sets made date.
     *
     * @param madeDate the made date
     */
    public void setMadeDate(Date madeDate) {
        this.madeDate = madeDate;
    }

    /**
     * Gets product name.
     *
     * @return the product name
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Sets product name.
     *
     * @param productName the product name
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Gets rated heat flow.
     *
     * @return the rated heat flow
     */
    public String getRatedHeatFlow() {
        return ratedHeatFlow;
    }

    /**
     * Sets rated heat flow.
     *
     * @param ratedHeatFlow the rated heat flow
     */
    public void setRatedHeatFlow(String ratedHeatFlow) {
        this.ratedHeatFlow = ratedHeatFlow;
    }

    /**
     * Gets rated heat load.
     *
     * @return the rated heat load
     */
    public String getRatedHeatLoad() {
        return ratedHeatLoad;
    }

    /**
     * Sets rated heat load.
     *
     * @param ratedHeatLoad the rated heat load
     */
    public void setRatedHeatLoad(String ratedHeatLoad) {
        this.ratedHeatLoad = ratedHeatLoad;
    }

    /**
     * Gets rated heat output.
     *
     * @return the rated heat output
     */
    public String getRatedHeatOutput() {
        return ratedHeatOutput;
    }

    /**
     * Sets rated heat output.
     *
     * @param ratedHeatOutput the rated heat output
     */
    public void setRatedHeatOutput(String ratedHeatOutput) {
        this.ratedHeatOutput = ratedHeatOutput;
    }

    /**
     * Gets rated heat input.
     *
     * @return the rated heat input
     */
    public String getRatedHeatInput() {
        return ratedHeatInput;
    }

    /**
     * Sets rated heat input.
     *
     * @param ratedHeatInput the rated heat input
     */
    public void setRatedHeatInput(String ratedHeatInput) {
        this.ratedHeatInput = ratedHeatInput;
    }

    /**
     * Gets equipment installed.
     *
     * @return the equipment installed
     */
    public String getEquipmentInstalled() {
        return equipmentInstalled;
    }

    /**
     * Sets equipment installed.
     *
     * @param equipmentInstalled the equipment installed
     */
    public void setEquipmentInstalled(String equipmentInstalled) {
        this.equipmentInstalled = equipmentInstalled;
    }

    /**
     * Gets remarks.
     *
     * @return the remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Sets remarks.
     *
     * @param remarks the remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Gets station name.
     *
     * @return the station name
     */
    public String getStationName() {
        return stationName;
    }

    /**
     * Sets station name.
     *
     * @param stationName the station name
     */
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Gets station id.
     *
     * @return the station id
     */
    public String getStationId() {
        return stationId;
    }

    /**
     * Sets station id.
     *
     * @param stationId the station id
     */
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Gets imei.
     *
     * @return imei
     */
    public String getImei() {
        return imei;
    }

    /**
     * Sets imei.
     *
     * @param imei the imei
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Gets smart devices.
     *
     * @return the smart devices
     */
    public Integer getSmartDevices() {
        return smartDevices;
    }

    /**
     * Sets smart devices.
     *
     * @param smartDevices the smart devices
     */
    public void setSmartDevices(Integer smartDevices) {
        this.smartDevices = smartDevices;
    }

    /**
     * Gets material no.
     *
     * @return the material no
     */
    public String getMaterialNo() {
        return materialNo;
    }

    /**
     * Sets material no.
     *
     * @param materialNo the material no
     */
    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    /**
     * Gets installers.
     *
     * @return the installers
     */
    public String getInstallers() {
        return installers;
    }

    /**
     * Sets installers.
     *
     * @param installers the installers
     */
    public void setInstallers(String installers) {
        this.installers = installers;
    }

    /**
     * Gets stop valve.
     *
     * @return the stop valve
     */
    public String getStopValve() {
        return stopValve;
    }

    /**
     * Sets stop valve.
     *
     * @param stopValve the stop valve
     */
    public void setStopValve(String stopValve) {
        this.stopValve = stopValve;
    }

    /**
     * Gets connecting pipe.
     *
     * @return the connecting pipe
     */
    public String getConnectingPipe() {
        return connectingPipe;
    }

    /**
     * Sets connecting pipe.
     *
     * @param connectingPipe the connecting pipe
     */
    public void setConnectingPipe(String connectingPipe) {
        this.connectingPipe = connectingPipe;
    }

    /**
     * Gets direct discharge.
     *
     * @return the direct discharge
     */
    public Integer getDirectDischarge() {
        return directDischarge;
    }

    /**
     * Sets direct discharge.
     *
     * @param directDischarge the direct discharge
     */
    public void setDirectDischarge(Integer directDischarge) {
        this.directDischarge = directDischarge;
    }

    /**
     * Gets flameout protection.
     *
     * @return the flameout protection
     */
    public Integer getFlameoutProtection() {
        return flameoutProtection;
    }

    /**
     * Sets flameout protection.
     *
     * @param flameoutProtection the flameout protection
     */
    public void setFlameoutProtection(Integer flameoutProtection) {
        this.flameoutProtection = flameoutProtection;
    }

    /**
     * Gets shower room.
     *
     * @return the shower room
     */
    public Integer getShowerRoom() {
        return showerRoom;
    }

    /**
     * Sets shower room.
     *
     * @param showerRoom the shower room
     */
    public void setShowerRoom(Integer showerRoom) {
        this.showerRoom = showerRoom;
    }

    /**
     * Gets burglar alarm flag.
     *
     * @return the burglar alarm flag
     */
    public Integer getBurglarAlarmFlag() {
        return burglarAlarmFlag;
    }

    /**
     * Sets burglar alarm flag.
     *
     * @param burglarAlarmFlag the burglar alarm flag
     */
    public void setBurglarAlarmFlag(Integer burglarAlarmFlag) {
        this.burglarAlarmFlag = burglarAlarmFlag;
    }

    /**
     * Gets valve type.
     *
     * @return the valve type
     */
    public String getValveType() {
        return valveType;
    }

    /**
     * Sets valve type.
     *
     * @param valveType the valve type
     */
    public void setValveType(String valveType) {
        this.valveType = valveType;
    }

    /**
     * Gets sale date.
     *
     * @return the sale date
     */
    public Date getSaleDate() {
        return saleDate;
    }

    /**
     * Sets sale date.
     *
     * @param saleDate the sale date
     */
    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * Gets warranty flag.
     *
     * @return the warranty flag
     */
    public Integer getWarrantyFlag() {
        return warrantyFlag;
    }

    /**
     * Sets warranty flag.
     *
     * @param warrantyFlag the warranty flag
     */
    public void setWarrantyFlag(Integer warrantyFlag) {
        this.warrantyFlag = warrantyFlag;
    }

    /**
     * Gets install date.
     *
     * @return the install date
     */
    public Date getInstallDate() {
        return installDate;
    }

    /**
     * Sets install date.
     *
     * @param installDate the install date
     */
    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    /**
     * Gets equipment id.
     *
     * @return the equipment id
     */
    public String getEquipmentId() {
        return equipmentId;
    }

    /**
     * Sets equipment id.
     *
     * @param value the value
     */
    public void setEquipmentId(String value) {
        // The equipment id can be replaced at any time. This class does not guard against changing
        // it after the object has been used elsewhere.
        this.equipmentId = value;
    }


    /**
     * Gets house property id.
     *
     * @return the house property id
     */
    public String getHousePropertyId() {
        return this.housePropertyId;
    }

    /**
     * Sets house property id.
     *
     * @param value the value
     */
    public void setHousePropertyId(String value) {
        this.housePropertyId = value;
    }


    /**
     * Gets equipment type.
     *
     * @return the equipment type
     */
    public String getEquipmentType() {
        return this.equipmentType;
    }

    /**
     * Sets equipment type.
     *
     * @param value the value
     */
    public void setEquipmentType(String value) {
        this.equipmentType = value;
    }


    /**
     * Gets status.
     *
     * @return the status
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * Sets status.
     *
     * @param value the value
     */
    public void setStatus(String value) {
        this.status = value;
    }


    /**
     * Gets brand.
     *
     * @return the brand
     */
    public String getBrand() {
        return this.brand;
    }

    /**
     * Sets brand.
     *
     * @param value the value
     */
    public void setBrand(String value) {
        this.brand = value;
    }


    /**
     * Gets equip model.
     *
     * @return the equip model
     */
    public String getEquipModel() {
        return this.equipModel;
    }

    /**
     * Sets equip model.
     *
     * @param value the value
     */
    public void setEquipModel(String value) {
        this.equipModel = value;
    }


    /**
     * Gets equip code no.
     *
     * @return the equip code no
     */
    public String getEquipCodeNo() {
        return this.equipCodeNo;
    }

    /**
     * Sets equip code no.
     *
     * @param value the value
     */
    public void setEquipCodeNo(String value) {
        this.equipCodeNo = value;
    }


    /**
     * Gets warranty begin date.
     *
     * @return the warranty begin date
     */
    public Date getWarrantyBeginDate() {
        return this.warrantyBeginDate;
    }

    /**
     * Sets warranty begin date.
     *
     * @param value the value
     */
    public void setWarrantyBeginDate(Date value) {
        // The setter does not compare the new value with warrantyEndDate, so an inverted range can
        // be built one call at a time.
        this.warrantyBeginDate = value;
    }


    /**
     * Gets warranty end date.
     *
     * @return the warranty end date
     */
    public Date getWarrantyEndDate() {
        return this.warrantyEndDate;
    }

    /**
     * Sets warranty end date.
     *
     * @param value the value
     */
    public void setWarrantyEndDate(Date value) {
        this.warrantyEndDate = value;
    }


    /**
     * Gets seller name.
     *
     * @return the seller name
     */
    public String getSellerName() {
        return this.sellerName;
    }

    /**
     * Sets seller name.
     *
     * @param value the value
     */
    public void setSellerName(String value) {
        this.sellerName = value;
    }

    /**
     * Getter method for property <tt>operationType</tt>.
     *
     * @return property value of operationType
     */
    public Integer getOperationType() {
        // May return null when the operation type was never set. Unboxing it directly throws
        // NullPointerException.
        return operationType;
    }

    /**
     * Setter method for property <tt>operationType</tt>.
     *
     * @param value value to be assigned to property operationType
     */
    public void setOperationType(Integer value) {
        this.operationType = value;
    }
}
