/*
 * Describes one time slot as start and end time strings, with a slot type and its name, an
 * optional state and a plan status.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class ChangeOrderDoorTimeBean implements Serializable {
    /**
     * optionalState : 1
     * endTime : 12:00
     * startTime : 8:00
     * timeTypeName : 上午
     * timeType : 0
     */

    public int optionalState;
    public String endTime;
    public String startTime;
    public String timeTypeName;
    public String timeType;
    public int planStatus;

    /**
     * Reads the same public planStatus field that callers can also reach directly.
     */
    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }
}
