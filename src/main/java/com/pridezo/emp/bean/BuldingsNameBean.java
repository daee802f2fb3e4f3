/*
 * Read-only building id and name pair; with no setters or constructor arguments, both getters
 * return null unless the fields are set by reflection or deserialization.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BuldingsNameBean implements Serializable {
    private String buildingCodeId;
    private String buildingName;

    public String getBuildingCodeId() {
        return buildingCodeId;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
