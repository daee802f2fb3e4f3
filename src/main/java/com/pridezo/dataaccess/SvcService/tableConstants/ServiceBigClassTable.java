/*
 * Column-name constants for service big-class rows, used by SQL built elsewhere.
 */
package com.pridezo.dataaccess.SvcService.tableConstants;

public class ServiceBigClassTable {

	public static final String BIG_CLASS_ID = "big_class_id";
	public static final String BIG_CLASS_NAME = "big_class_name";
	public static final String UPDATE_TIME = "update_time";
}
