/*
 * Holds one skill's monthly growth detail: the skill label, the standard count, the reached count,
 * a salary and a reach flag. The counts are strings while the salary and flag are ints, so
 * comparing the reached count against the standard count needs parsing first.
 */
package com.pridezo.emp.bean;

public class MyGrowUpMonthHistoryDetailsBean  {
    /** 标准单量 */
    private String standardCount;

    /** 技能标签名称（大类） */
    private String skillLabelName;

    /** 技能薪资 */
    private int skillSalary;

    /** 当前达标（2） 当前未达标单量（1）  当前无达标单量（0） */
    private int skillReachFlag;

    /** 当月达标单量 */
    private String nowReachCounts;
    
    public String getNowReachCounts() {
        return nowReachCounts;
    }
    public void setNowReachCounts(String nowReachCounts) {
        this.nowReachCounts = nowReachCounts;
    }
    public String getSkillLabelName() {
        return skillLabelName;
    }
    public void setSkillLabelName(String skillLabelName) {
        this.skillLabelName = skillLabelName;
    }
    public String getStandardCount() {
        return standardCount;
    }
    public void setStandardCount(String standardCount) {
        this.standardCount = standardCount;
    }
    public int getSkillSalary() {
        return skillSalary;
    }
    public void setSkillSalary(int skillSalary) {
        this.skillSalary = skillSalary;
    }
    /**
     * skillReachFlag defaults to 0, the no-reach value, until it is set.
     */
    public int getSkillReachFlag() {
        return skillReachFlag;
    }
    public void setSkillReachFlag(int skillReachFlag) {
        this.skillReachFlag = skillReachFlag;
    }

}
