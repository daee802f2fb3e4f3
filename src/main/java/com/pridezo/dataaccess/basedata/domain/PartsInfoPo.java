/*
 * Holds one parts record as a mutable bean with a no-argument constructor and a getter/setter pair
 * per field. Its fields cover the fitting's identity, the equipment and material it belongs to,
 * its warranty window, seller, sale, installation and inspection details, and valve pipeline
 * lengths. Callers fill it through setters and read it back through getters. No method reads
 * another field, so setter order does not matter, and nothing is checked or derived. Date fields
 * hand back the very java.util.Date object that was stored, so callers share it with the record.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * PartsInfoPo 配件信息表
 */
public class PartsInfoPo extends BasePo {
	/**
	 * Public compile-time constants that code can read without an instance; TABLE_NAME is the
	 * snake_case form of the class name without its Po suffix.
	 */
	public static final String TABLE_ALIAS = "PartsInfo";
	public static final String TABLE_NAME = "parts_info";
	private static final long serialVersionUID = 1L;

	// private fields

	private java.lang.String fittingId;
	/**
	 * Like fittingId and materialId, this key is a String, so it must be compared with equals
	 * rather than ==, and no numeric range applies to it.
	 */
	private java.lang.String equipmentId;
	private java.lang.String fittingName;
	private java.lang.String materialId;
	/**
	 * The warranty window is two separate dates; neither setter checks that the begin date comes
	 * before the end date, and either may stay null.
	 */
	private java.util.Date warrantyBeginDate;
	private java.util.Date warrantyEndDate;
	private java.lang.String sellerName;
	/**
     * 操作类型:1-安装，2-拆除，3-修复
     */
	private Integer operationType;
	/**
	 * 类型
	 */
	private String fittingType;
	/**
	 * 长度
	 */
	private String fittingLength;
	/**
	 * 安装日期
	 */
	private Date installDate;

	/**
	 * 配件型号
	 */
	private String fittingModel;
	/**
	 * 对应华为设备IMEI码
	 */
	private String imei;
	/**
	 * 阀门前管道长度
	 */
	private String valveFrontPipelineLength;

	/**
	 * 阀门后管道长度
	 */
	private String valveBehindPipelineLength;

	/**
	 * 配件代码
	 */
	private String fittingCodeNo;

	/**
	 * 销售日期
	 */
	private Date sellDate;
	/**
	 * 品牌
	 */
	private String brand;

	/**
	 * 安装配件质保信息
	 */
	private Integer warrantyStatus;
	private String installationLocation;
	/**
	 * 检验日期
	 */
	private Date verificationDate;

	/**
	 * 收线器材料
	 */
	private String  universalJointMaterial;

	/**
	 * AI安全阀类型
	 */
	private String aiSafetyValveType;

	public String getAiSafetyValveType() {
		return aiSafetyValveType;
	}

	public void setAiSafetyValveType(String aiSafetyValveType) {
		this.aiSafetyValveType = aiSafetyValveType;
	}

	public String getUniversalJointMaterial() {
		return universalJointMaterial;
	}

	public void setUniversalJointMaterial(String universalJointMaterial) {
		this.universalJointMaterial = universalJointMaterial;
	}

	/**
	 * Returns the stored Date itself, not a copy, as every Date getter in this class does, so
	 * calling setTime on the result changes this record.
	 */
	public Date getVerificationDate() {
		return verificationDate;
	}

	/**
	 * Keeps the caller's Date object, so later changes the caller makes to it also appear here;
	 * the other Date setters behave the same way.
	 */
	public void setVerificationDate(Date verificationDate) {
		this.verificationDate = verificationDate;
	}

	public String getInstallationLocation() {
		return installationLocation;
	}

	public void setInstallationLocation(String installationLocation) {
		this.installationLocation = installationLocation;
	}


	public String getFittingModel() {
		return fittingModel;
	}

	public void setFittingModel(String fittingModel) {
		this.fittingModel = fittingModel;
	}

	/**
	 * Kept as a String, so leading zeros in the code survive, which an integer type would drop.
	 */
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * This length, the length behind the valve and fittingLength are all Strings, so their units
	 * and number format are whatever the caller stored; nothing here parses them.
	 */
	public String getValveFrontPipelineLength() {
		return valveFrontPipelineLength;
	}

	public void setValveFrontPipelineLength(String valveFrontPipelineLength) {
		this.valveFrontPipelineLength = valveFrontPipelineLength;
	}

	public String getValveBehindPipelineLength() {
		return valveBehindPipelineLength;
	}

	public void setValveBehindPipelineLength(String valveBehindPipelineLength) {
		this.valveBehindPipelineLength = valveBehindPipelineLength;
	}

	public Date getSellDate() {
		return sellDate;
	}

	public void setSellDate(Date sellDate) {
		this.sellDate = sellDate;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * Integer, so an unset status reads as null; unboxing it to int without a null check throws
	 * NullPointerException.
	 */
	public Integer getWarrantyStatus() {
		return warrantyStatus;
	}

	public void setWarrantyStatus(Integer warrantyStatus) {
		this.warrantyStatus = warrantyStatus;
	}

	// default constructor

	public PartsInfoPo() {
	}


	public String getFittingType() {
		return fittingType;
	}

	public String getFittingCodeNo() {
		return fittingCodeNo;
	}

	public void setFittingCodeNo(String fittingCodeNo) {
		this.fittingCodeNo = fittingCodeNo;
	}

	public void setFittingType(String fittingType) {
		this.fittingType = fittingType;
	}

	public String getFittingLength() {
		return fittingLength;
	}

	public void setFittingLength(String fittingLength) {
		this.fittingLength = fittingLength;
	}
	public Date getInstallDate() {
		return installDate;
	}

	public void setInstallDate(Date installDate) {
		this.installDate = installDate;
	}

	/**
	 * 获取配件ID
	 * 
	 * @return 配件ID
	 */
	public java.lang.String getFittingId() {
		return this.fittingId;
	}

	/**
	 * 设置配件ID
	 * 
	 * @param value
	 *            配件ID
	 */
	public void setFittingId(java.lang.String value) {
		this.fittingId = value;
	}

	/**
	 * 获取设备entrty id
	 * 
	 * @return 设备entrty id
	 */
	public java.lang.String getEquipmentId() {
		return this.equipmentId;
	}

	/**
	 * 设置设备entrty id
	 * 
	 * @param value
	 *            设备entrty id
	 */
	public void setEquipmentId(java.lang.String value) {
		this.equipmentId = value;
	}

	/**
	 * 获取配件名称
	 * 
	 * @return 配件名称
	 */
	public java.lang.String getFittingName() {
		return this.fittingName;
	}

	/**
	 * 设置配件名称
	 * 
	 * @param value
	 *            配件名称
	 */
	public void setFittingName(java.lang.String value) {
		this.fittingName = value;
	}

	/**
	 * 获取物料ID
	 * 
	 * @return 物料ID
	 */
	public java.lang.String getMaterialId() {
		return this.materialId;
	}

	/**
	 * 设置物料ID
	 * 
	 * @param value
	 *            物料ID
	 */
	public void setMaterialId(java.lang.String value) {
		this.materialId = value;
	}

	/**
	 * 获取配件保质期从
	 * 
	 * @return 配件保质期从
	 */
	public java.util.Date getWarrantyBeginDate() {
		return this.warrantyBeginDate;
	}

	/**
	 * 设置配件保质期从
	 * 
	 * @param value
	 *            配件保质期从
	 */
	public void setWarrantyBeginDate(java.util.Date value) {
		this.warrantyBeginDate = value;
	}

	/**
	 * 获取配件保质期至
	 * 
	 * @return 配件保质期至
	 */
	public java.util.Date getWarrantyEndDate() {
		return this.warrantyEndDate;
	}

	/**
	 * 设置配件保质期至
	 * 
	 * @param value
	 *            配件保质期至
	 */
	public void setWarrantyEndDate(java.util.Date value) {
		this.warrantyEndDate = value;
	}

	/**
	 * 获取供应商名称
	 * 
	 * @return 供应商名称
	 */
	public java.lang.String getSellerName() {
		return this.sellerName;
	}

	/**
	 * 设置供应商名称
	 * 
	 * @param value
	 *            供应商名称
	 */
	public void setSellerName(java.lang.String value) {
		this.sellerName = value;
	}

    /**
     * Null until set; the setter takes any Integer, so codes other than the ones listed on the
     * field are not rejected here.
     */
    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }
}
