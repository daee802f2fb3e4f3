/*
 * Wraps one reading under the field ch4_ppm, typed as the nested Ch4LelBean: value, timestamp and
 * nullable signal strength.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BleLeakHuntingBean implements Serializable {
	public Ch4LelBean ch4_ppm;

	public static class Ch4LelBean{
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
