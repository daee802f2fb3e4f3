/*
 * Reports whether a scanned string starts with uppercase "C"; null or empty input gives false.
 */
package com.pridezo.emp.utils;

/**
 * 判断凭证二维码，是否为工单单号
 */

public class OrderNoUtil {

	public static boolean getFirst(String s) {
		boolean c = false;
		if (s != null && s.length() > 0) {
			String value = s.substring(0, 1);
			c = value.equals("C");
		}
		return c;

	}
}
