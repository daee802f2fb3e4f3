/*
 * Separates staff (0) from station masters (1) by an int code that code() returns.
 */
package com.pridezo.dataaccess.enums;

/**
 * 状态flag
 */
public enum StatusFlag  {

	/**
	 * 员工
	 */
	EMP(0),

	/**
	 * 站长
	 */
	STATION_MASTER(1);

	StatusFlag(int code){
		this.code =code;
	}

	private int code;

	public int code() {
		return code;
	}

}
