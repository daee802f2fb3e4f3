/*
 * Wraps one pressure test reading under the field pres_run_test: a value, a receive timestamp and
 * a signal strength that may be null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BleOperatingPressure implements Serializable {
	public PresRunTestBean pres_run_test;

	public static class PresRunTestBean{
		/**
		 * 数据
		 */
		public double data;
		/**
		 * 数据接收时间戳
		 */
		public long tmst;
		/**
		 * 蓝牙通讯强度值
		 */
		public Integer powervalue;


	}
}
