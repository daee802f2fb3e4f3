/*
 * Serializable mapping row linking a meter software version to a target and a source card software
 * version. It also carries a chip model, a description, audit user and time fields, and a flag for
 * the card kind, all behind plain getters and setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BlueCardVersionBean implements Serializable{
	
	/**
	 * 映射唯一标识
	 */
	private int versionMapId;
	/**
	 * 表软件版本
	 */
	private String meterVersion;
	/**
	 * 目标卡软件版本
	 */
	private String bluCardVersion;
	/**
	 * 原卡软件版本
	 */
	private String oldBluCardVersion;
	/**
	 * 芯片型号
	 */
	private String chipModel;
	/**
	 * 描述
	 */
	private String bluCardDesc;
	/**
	 * 创建人
	 */
	private int createUser;
	/**
	 * 创建时间
	 */
	private int createTime;
	/**
	 * 更新人
	 */
	private int updateUser;
	/**
	 * 更新时间
	 */
	private int updateTime;
	/**
	 * 预用卡识别标志
	 */
	private int preOcardFlag;//1.预用卡 2.用户卡
	
	/**
	 * preOcardFlag uses 1 for a pre-issued card and 2 for a user card; an unset value reads 0,
	 * which is neither.
	 */
	public int getPreOcardFlag() {
		return preOcardFlag;
	}
	public void setPreOcardFlag(int preOcardFlag) {
		this.preOcardFlag = preOcardFlag;
	}
	/**
	 * updateTime and createTime are int values rather than a date type, so any conversion happens
	 * outside this class.
	 */
	public int getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}
	public int getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(int updateUser) {
		this.updateUser = updateUser;
	}
	/**
	 * versionMapId is the unique key of the mapping and defaults to 0 when unset.
	 */
	public int getVersionMapId() {
		return versionMapId;
	}
	public void setVersionMapId(int versionMapId) {
		this.versionMapId = versionMapId;
	}
	public String getMeterVersion() {
		return meterVersion;
	}
	public void setMeterVersion(String meterVersion) {
		this.meterVersion = meterVersion;
	}
	/**
	 * bluCardVersion is the target card software version and oldBluCardVersion the source one, so
	 * an upgrade reads from the latter to the former.
	 */
	public String getBluCardVersion() {
		return bluCardVersion;
	}
	public void setBluCardVersion(String bluCardVersion) {
		this.bluCardVersion = bluCardVersion;
	}
	public String getOldBluCardVersion() {
		return oldBluCardVersion;
	}
	public void setOldBluCardVersion(String oldBluCardVersion) {
		this.oldBluCardVersion = oldBluCardVersion;
	}
	/**
	 * chipModel is a free string that is not checked against any list here.
	 */
	public String getChipModel() {
		return chipModel;
	}
	public void setChipModel(String chipModel) {
		this.chipModel = chipModel;
	}
	public String getBluCardDesc() {
		return bluCardDesc;
	}
	public void setBluCardDesc(String bluCardDesc) {
		this.bluCardDesc = bluCardDesc;
	}
	public int getCreateUser() {
		return createUser;
	}
	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}
	public int getCreateTime() {
		return createTime;
	}
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
	
}
