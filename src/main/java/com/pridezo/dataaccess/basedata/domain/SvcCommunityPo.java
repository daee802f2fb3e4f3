/*
 * Holds one community entry with its ID, the street it belongs to, its name and alias, and an
 * update time. Each field is set and read only through its accessor. Nothing is validated or
 * computed, and every value is null until set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcCommunityPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_community";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcCommunity";
    /**
     * communityId
     **/
    private Integer communityId;
    /**
     * streetId
     **/
    private Integer streetId;
    /**
     * communityName
     **/
    private String communityName;
    /**
     * communityAlias
     **/
    private String communityAlias;
    /**
     * updateTime
     **/
    private Date updateTime;

    public Integer getCommunityId() {
        return this.communityId;
    }

    public void setCommunityId(Integer value) {
        this.communityId = value;
    }

    /**
     * The street ID is a plain Integer. Nothing here checks that the street exists.
     */
    public Integer getStreetId() {
        return this.streetId;
    }

    public void setStreetId(Integer value) {
        this.streetId = value;
    }

    public String getCommunityName() {
        return this.communityName;
    }

    public void setCommunityName(String value) {
        this.communityName = value;
    }

    /**
     * The alias is stored separately from the name and is never filled from it, so it stays null
     * unless set.
     */
    public String getCommunityAlias() {
        return this.communityAlias;
    }

    public void setCommunityAlias(String value) {
        this.communityAlias = value;
    }

    /**
     * Returns the stored Date object itself, so any change a caller makes to it also changes this
     * record.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }
}
