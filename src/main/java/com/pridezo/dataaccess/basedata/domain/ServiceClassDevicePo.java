/*
 * Describes one device entry of the service_class_device table: its numeric id, the big class it
 * belongs to, name, type, city and company scope, enable flag, base data version and sort number.
 * It extends BasePo and only stores these values through accessors. Filtering by enableFlag and
 * ordering by serialNum are left to callers.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * @Description： ServiceClassDevicePo 实体类
 */
public class ServiceClassDevicePo extends BasePo {

	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "service_class_device";
	public static final String TABLE_ALIAS = "ServiceClassDevicePo";
	/**
	 * 表名称: service_class_device            
	 * 设备类型
	 **/
	private String deviceType;
	/**
	 * 表名称: service_class_device            
	 * 城市id
	 **/
	private String cityId;

	/**
	 * Company scope is held twice, as companyId and companyCodeNo. Both are plain Strings with no
	 * link between them, so setting one does not update the other.
	 */
	private String companyId;

	private String companyCodeNo;
	/**
	 * 表名称: service_class_device            
	 * 是否启用
	 **/
	private String enableFlag;
	/**
	 * 表名称: service_class_device            
	 * 主键
	 **/
	private Integer deviceId;
	/**
	 * 表名称: service_class_device            
	 * 大类主键
	 **/
	private Integer bigClassId;
	/**
	 * 表名称: service_class_device            
	 * 设备名称
	 **/
	private String deviceName;
	/**
	 * 表名称: service_class_device            
	 * 基础数据版本
	 **/
	private Integer baseDataVersion;
	/**
	 * 表名称: service_class_device            
	 * 排序编号
	 **/
	private Integer serialNum;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyCodeNo() {
		return companyCodeNo;
	}

	public void setCompanyCodeNo(String companyCodeNo) {
		this.companyCodeNo = companyCodeNo;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	/**
	 * The flag is a String, not a boolean. Any value is accepted, and callers must compare it
	 * against whatever codes the table uses.
	 */
	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public Integer getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}

	public Integer getBigClassId() {
		return bigClassId;
	}

	public void setBigClassId(Integer bigClassId) {
		this.bigClassId = bigClassId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public Integer getBaseDataVersion() {
		return baseDataVersion;
	}

	public void setBaseDataVersion(Integer baseDataVersion) {
		this.baseDataVersion = baseDataVersion;
	}

	/**
	 * Boxed Integer. A sort over serialNum must handle null for rows whose number was never set.
	 */
	public Integer getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(Integer serialNum) {
		this.serialNum = serialNum;
	}

}
