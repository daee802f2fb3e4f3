/*
 * Holds one row of user_behavior_log: an id, the time an event happened, the page it happened on
 * and an integer event type.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import java.util.Date;

/**
 * Row of user_behavior_log.
 */
public class UserBehaviorLogPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "user_behavior_log";

    private Integer id;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same object through, so
     * changing a returned Date changes this row.
     */
    private Date happenedTime;
    private String pageId;
    private Integer eventType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getHappenedTime() {
        return happenedTime;
    }

    public void setHappenedTime(Date happenedTime) {
        this.happenedTime = happenedTime;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

}
