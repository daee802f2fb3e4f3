/*
 * Bean linking a device or appliance to hidden danger IDs at three levels, keyed by a String id,
 * with plain getters and setters.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 设备、器具隐患关联配置(DeviceHiddenDangerRelationConfigPo)实体类
 *
 *
 */
public class DeviceHiddenDangerRelationConfigPo extends BasePo {
    public static final String TABLE_NAME = "device_hidden_danger_relation_config";
    public static final String TABLE_ALIAS = "DeviceHiddenDangerRelationConfigPo";
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * The three level IDs are independent Strings; any can be null, and nothing checks that a
     * lower level belongs under the one above it.
     */
    private String firstLevelHiddenDangerId;
    private String sercondLevelHiddenDangerId;
    private String thirdLevelHiddenDangerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstLevelHiddenDangerId() {
        return firstLevelHiddenDangerId;
    }

    public void setFirstLevelHiddenDangerId(String firstLevelHiddenDangerId) {
        this.firstLevelHiddenDangerId = firstLevelHiddenDangerId;
    }

    /**
     * Accessor names follow the field spelling sercondLevelHiddenDangerId, so code finding
     * properties by name must use that spelling.
     */
    public String getSercondLevelHiddenDangerId() {
        return sercondLevelHiddenDangerId;
    }

    public void setSercondLevelHiddenDangerId(String sercondLevelHiddenDangerId) {
        this.sercondLevelHiddenDangerId = sercondLevelHiddenDangerId;
    }

    public String getThirdLevelHiddenDangerId() {
        return thirdLevelHiddenDangerId;
    }

    public void setThirdLevelHiddenDangerId(String thirdLevelHiddenDangerId) {
        this.thirdLevelHiddenDangerId = thirdLevelHiddenDangerId;
    }
}
