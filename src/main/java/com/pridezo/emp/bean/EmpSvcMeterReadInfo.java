/*
 * Holds one meter reading: the meter with its gas and meter type codes, mechanical and electronic
 * readings, the work order it belongs to, the read time and reason, a reading-situation code with
 * its text, and a list of reading images. Every field is private behind a plain getter and setter,
 * and no method checks or relates the values.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class EmpSvcMeterReadInfo implements Serializable{

	/**
	 * The int ids here, such as meterId, appRecordId, meterReadId and workOrderId, read 0 when
	 * never set, so 0 also stands for unset.
	 */
	private int meterId;
	
	private String gasTypeCodeNo;  //气类型 
	
	/**
	 * The BigDecimal readings stay null until set; compare them with compareTo, since equals also
	 * weighs scale and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal mechanicalMeterBase; //机械表读表数
	
	private BigDecimal elecMeterRemainVolume;//电表剩余气量
	
	private BigDecimal elecMeterBase; //电表本次 读表数
	
	private String meterType; //表类型
	
	private int appRecordId;   //数据库表id
	
	private int meterReadId; //数据库表id
	
	/**
	 * workOrderId and workOrderNo are set separately, and nothing here keeps them pointing at the
	 * same order.
	 */
	private int workOrderId;
	
	private String workOrderNo;
	
	private String readMeterReason; //原因(由于什么原因，而读表) 
	
	/**
	 * The setter keeps the caller's Date object, so changing that Date afterwards also changes
	 * this reading's time.
	 */
	private Date readTime;
	
	/**
	 * The code and the meterDesc text are stored separately; the class never fills one from the
	 * other.
	 */
	private String meterDescCodeNo;   // 抄表读数情况代码
	
	private String realSteelGrade;//实际钢印等级
	
	private String meterDesc;//抄表读数情况
	
	private List<SvcMeterReadImagePo> meterReadImageList;
	
	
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

	public String getRealSteelGrade() {
		return realSteelGrade;
	}

	public void setRealSteelGrade(String realSteelGrade) {
		this.realSteelGrade = realSteelGrade;
	}

	public List<SvcMeterReadImagePo> getMeterReadImageList() {
		return meterReadImageList;
	}

	public void setMeterReadImageList(List<SvcMeterReadImagePo> meterReadImageList) {
		this.meterReadImageList = meterReadImageList;
	}

	public int getAppRecordId() {
		return appRecordId;
	}

	public void setAppRecordId(int appRecordId) {
		this.appRecordId = appRecordId;
	}

	public String getGasTypeCodeNo() {
		return gasTypeCodeNo;
	}

	public void setGasTypeCodeNo(String gasTypeCodeNo) {
		this.gasTypeCodeNo = gasTypeCodeNo;
	}

	public int getMeterId() {
		return meterId;
	}

	public void setMeterId(int meterId) {
		this.meterId = meterId;
	}

	public int getMeterReadId() {
		return meterReadId;
	}

	public void setMeterReadId(int meterReadId) {
		this.meterReadId = meterReadId;
	}

	public String getReadMeterReason() {
		return readMeterReason;
	}

	public void setReadMeterReason(String readMeterReason) {
		this.readMeterReason = readMeterReason;
	}

	public Date getReadTime() {
		return readTime;
	}

	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}

	public int getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(int workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getWorkOrderNo() {
		return workOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		this.workOrderNo = workOrderNo;
	}

	public BigDecimal getMechanicalMeterBase() {
		return mechanicalMeterBase;
	}

	public void setMechanicalMeterBase(BigDecimal mechanicalMeterBase) {
		this.mechanicalMeterBase = mechanicalMeterBase;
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

	public String getMeterType() {
		return meterType;
	}

	public void setMeterType(String meterType) {
		this.meterType = meterType;
	}

}
