/*
 * Service class id and name as strings, exposed through getId, setId, getName and setName, so bean
 * properties are id and name rather than the field names.
 */
package com.pridezo.emp.bean;

public class ServiceCategoryBean {

    private String serviceClassId;
    private String serviceClassName;

    public String getId() {
        return serviceClassId;
    }

    public void setId(String id) {
        this.serviceClassId = id;
    }

    public String getName() {
        return serviceClassName;
    }

    public void setName(String name) {
        this.serviceClassName = name;
    }
}
