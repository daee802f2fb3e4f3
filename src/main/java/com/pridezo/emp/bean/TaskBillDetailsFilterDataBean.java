/*
 * Holds one community for filtering: its name, id and building list, read through getters only. A
 * list never filled reads null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBillDetailsFilterDataBean implements Serializable {
    private String communityName;
    private Integer communityId;
    private List<TaskBillDetailsBuildingListBean> buildingList;

    public String getCommunityName() {
        return communityName;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public List<TaskBillDetailsBuildingListBean> getBuildingList() {
        return buildingList;
    }
}
