/*
 * Serializable holder for a service big class: its id, name, update time and a flag.
 */
package com.pridezo.dataaccess.SvcService.domain;

import java.io.Serializable;

public class ServiceBigClassBean implements Serializable{
    public int big_class_id;
    public String big_class_name;
    public long update_time;
    public int isFlag;
}
