/*
 * Holds one security check record, keyed by a gas check record id, with meter code, contract
 * number, house property id, the person who did the check and the check time. It is a BasePo
 * subclass made only of constants, fields and accessors, with no logic.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * @Description: SecurityCheckPo表的实体类
 */
public class SecurityCheckPo extends BasePo {

	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "security_check";
	public static final String TABLE_ALIAS = "SecurityCheck";

	/** 主键 */
	private String gasCheckRecordId;

	private String meterCodeId;

	private String contractNo;

	private String housePropertyId;

	/** 检测人 */
	private String findUser;

	/** 检测时间 */
	private Date checkTime;

	public String getMeterCodeId() {
		return meterCodeId;
	}

	public void setMeterCodeId(String meterCodeId) {
		this.meterCodeId = meterCodeId;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	/**
	 * This pair reads and writes gasCheckRecordId but is named
	 * getGasCheckRecord/setGasCheckRecord. Tools that derive JavaBeans property names from
	 * accessors therefore see a property called gasCheckRecord, not gasCheckRecordId.
	 */
	public String getGasCheckRecord() {
		return gasCheckRecordId;
	}

	public void setGasCheckRecord(String gasCheckRecord) {
		this.gasCheckRecordId = gasCheckRecord;
	}

	public String getHousePropertyId() {
		return housePropertyId;
	}

	public void setHousePropertyId(String housePropertyId) {
		this.housePropertyId = housePropertyId;
	}

	public String getFindUser() {
		return findUser;
	}

	public void setFindUser(String findUser) {
		this.findUser = findUser;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}
}
