/*
 * Serializable schedule view: a record id, two record strings, default schedule nodes keyed by
 * String and a list of dated entries, all public fields without accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ScheduleBean implements Serializable {
    public int scheduleRecordId;
    public String ownRecord;
    public String masterRecord;
    public Map<String, DefaultScheduleNodesBean> defaultScheduleNodes;
    public List<DateListBean> dateList;

    /**
     * A non-static inner class, so each instance needs an enclosing ScheduleBean and is created as
     * outer.new DateListBean(); the same holds for DefaultScheduleNodesBean.
     */
    public class DateListBean implements Serializable {
        public String dateStr;
        public String date;
        public boolean isSelect;
        public boolean isStart;
        public boolean isEnd;
        public int statu;
    }

    public class DefaultScheduleNodesBean implements Serializable {
        public int index;
        public long startTime;
        public long endTime;
        public int state;
    }
}
