/*
 * Serializable holder that links a service class id and name to its big class id.
 */
package com.pridezo.dataaccess.SvcService.domain;

import java.io.Serializable;

public class SvcServiceClassBean implements Serializable{
    public int big_class_id;
    public int service_class_id;
    public String service_class_name;
    public long update_time;
}
