/*
 * Pairs a record id with a service item id and a service class id. Unlike most beans here, it is
 * not Serializable.
 */
package com.pridezo.emp.bean.yyt;

public class CollectQuestBean {
    /**
     * id is a primitive int and reads 0 when unset, while both service ids stay null until set.
     */
    private int id;
    private Integer serviceItemId;
    private Integer serviceClassId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }
}
