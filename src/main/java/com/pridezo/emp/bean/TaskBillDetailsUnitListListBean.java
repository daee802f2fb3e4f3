/*
 * Holds one unit's name and its room number list, read through getters only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBillDetailsUnitListListBean implements Serializable {
    private String unitName;
    private List<String> roomNoList;

    public String getUnitName() {
        return unitName;
    }

    public List<String> getRoomNoList() {
        return roomNoList;
    }
}
