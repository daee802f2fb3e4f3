/*
 * Names the svc_service_class table and its columns. BIG_CLASS_ID uses the same column name as in
 * ServiceBigClassTable.
 */
package com.pridezo.dataaccess.SvcService.tableConstants;

/**
 * @Describe 服务品类 表
 */

public class SvcServiceClassTable {

    public static final String SVC_SERVICE_CLASS = "svc_service_class";
    public static final String SERVICE_CLASS_ID = "service_class_id";
    public static final String SERVICE_CLASS_NAME = "service_class_name";
    public static final String BIG_CLASS_ID = "big_class_id";
    public static final String UPDATE_TIME = "update_time";
}
