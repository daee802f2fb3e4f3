/*
 * Serializable skill label in public fields: a target count and a current count for progress, a
 * salary amount, and three pictures for the finished, unfinished and not-obtained states.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SkillBean implements Serializable {
    public String skillLabelName;
    public int reachTarget;
    public int nowReachCounts;
    public double labelSalary;
    public String finishedDisplayPic;
    public String unFinishDisplayPic;
    public String notObtainDisplayPic;
}
