/*
 * Names the svc_service_item table and its columns. An item row carries both big_class_id and
 * service_class_id, the same column names used by the big-class and service-class constants, plus
 * two flag columns.
 */
package com.pridezo.dataaccess.SvcService.tableConstants;

public class SvcServiceItemTable {

	public static final String SERVICE_ITEM_TABLE = "svc_service_item";
	public static final String SERVICE_ITEM_ID = "service_item_id";
	public static final String SERVICE_ITEM_NAME = "service_item_name";
	public static final String BIG_CLASS_ID = "big_class_id";
	public static final String SERVICE_CLASS_ID = "service_class_id";
	public static final String SERVICE_FEE = "service_fee";
	public static final String UPDATE_TIME = "update_time";
	public static final String NEED_PHOTO_FLAG = "need_photo_flag";
	public static final String NEED_REASON_RESULT_FLAG = "need_reason_result_flag";
}
