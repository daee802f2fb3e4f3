/*
 * Wraps one reading under the field name ch4_vol: a double value, a receive timestamp and a signal
 * strength that may be null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BleDisplaceBean implements Serializable {
	public Ch4VolBean ch4_vol;

	public static class Ch4VolBean{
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
