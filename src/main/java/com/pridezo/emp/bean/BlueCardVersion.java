/*
 * Declares one private meter software version field and no methods.
 */
package com.pridezo.emp.bean;

public class BlueCardVersion {
	
	/**
	 * 表软件版本
	 */
	private String meterVersion;
	
}
