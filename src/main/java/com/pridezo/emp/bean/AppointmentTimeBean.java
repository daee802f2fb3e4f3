/*
 * Public-field holder for booking availability: the bookable days for one user and the time slots
 * of a day.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentTimeBean implements Serializable {

	/**
	 * userId
	 */
	public String userId;
	/**
	 * 可预约的天
	 */
	public List<CanBookDaysBean> canBookDays;

	/**
	 * 某天可预约的时间段
	 */
	public List<Shedule> shedule;


	/**
	 * Shedule is a non-static inner class, so creating one with new needs an enclosing
	 * AppointmentTimeBean instance; optionalState carries the 1, 2 or 3 codes listed below.
	 */
	public class Shedule implements Serializable {

		/**
		 * 可预约起始时间
		 */
		public String startTime;
		/**
		 * 可预约截止时间
		 */
		public String endTime;
		/**
		 * 是否有效
		 */
		public int isAvailable;
		/**
		 * 是否选择
		 */
		public boolean isSelect;
		/**
		 * 是否可预约
		 * 1 可预约
		 * 2 已被预约
		 * 3 不在可预约时间范围内
		 */
		public int optionalState;
	}


}
