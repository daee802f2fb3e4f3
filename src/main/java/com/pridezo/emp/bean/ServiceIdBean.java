/*
 * Pairs a count with a service class id, both boxed and public, and set through the constructor.
 */
package com.pridezo.emp.bean;

public class ServiceIdBean {
    public Integer num;
    public Integer serviceClassId;

    public ServiceIdBean(Integer num, Integer serviceClassId) {
        this.num = num;
        this.serviceClassId = serviceClassId;
    }
}
