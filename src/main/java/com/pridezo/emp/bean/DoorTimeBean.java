/*
 * Bundles bookable days, a userId and a list of Shedule entries, each carrying its own list of
 * TimeTable start and end strings.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class DoorTimeBean implements Serializable{
    public List<CanBookDaysBean> canBookDays;
    public String userId;
    public List<Shedule> shedule;
    
    /**
     * A non-static inner class, so each instance must be created through an existing DoorTimeBean.
     */
    public class Shedule implements Serializable{
        public String empId;
        public String empName;
        public String mobileNo;
        public String headImage;
        public int flag;
        public int empState;
        public List<TimeTable> timeTable;
    }
    
    public class TimeTable implements Serializable{
        public int empState;
        public String startTime;
        public String endTime;
    }
    
}
