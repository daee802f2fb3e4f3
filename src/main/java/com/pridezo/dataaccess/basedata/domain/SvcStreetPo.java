/*
 * Maps one svc_street row onto a mutable bean of an Integer id, a street name and an update time,
 * each passed unchanged through its getter and setter.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcStreetPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_street";
    /**
     * The table name and alias constants are public, and nothing in this class reads them.
     */
    public static final String TABLE_ALIAS = "SvcStreet";
    // Fields
    private static final long serialVersionUID = 1L;
    private Integer streetId;
    private String streetName;
    private Date updateTime;

    public Integer getStreetId() {
        return this.streetId;
    }

    public void setStreetId(Integer value) {
        this.streetId = value;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public void setStreetName(String value) {
        this.streetName = value;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }
}
