/*
 * Describes a device upgrade: the current version, a chip type string and an upgrade method flag,
 * all strings.
 */
package com.pridezo.emp.bean;

public class BleUpgrade {
	/**
	 * 当前版本号
	 */
	private String currentVersion;
	/**
	 * 主控版本号
	 */
	private String chipType;
	/**
	 * 升级标识
	 */
	public String method;

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getChipType() {
		return chipType;
	}

	public void setChipType(String chipType) {
		this.chipType = chipType;
	}

	/**
	 * method is a public field as well as having these accessors, so it can be changed directly
	 * without going through setMethod.
	 */
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
