/*
 * Declares one operation that takes a plan id and a reason string.
 */
package com.pridezo.bussinesslogic.specialtask.service;

public interface SvcSpecialVisitLogService {

    void cancelPlan(Integer planId,String reason);

}
