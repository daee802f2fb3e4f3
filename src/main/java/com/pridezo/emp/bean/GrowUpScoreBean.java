/*
 * Carries one employee skill-score result: which skill it is, its overall score with a
 * description, the share of peers surpassed, the last update time, and two nested lists of skill
 * elements and rights. There are plain getters and setters only, and the lists are stored and
 * returned by reference.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class GrowUpScoreBean {

    /**
     * Coded as a String from 1 to 5, so compare it with the strings "1" to "5", not integers;
     * skillTypeName carries the display text.
     */
    private String skillType;//技能类型：1-实用技能，2-服务态度，3-沟通能力，4-应变能力，5-学习能力
    private String skillTypeName;//技能类型名称
    private String totalScore;//  综合得分
    private String totalScoreDesc;//  综合的分地域描述
    /**
     * Held as text; the class does no arithmetic or range check on it.
     */
    private String beyondScoreRatio;//  超越同行大前端人员百分比
    private String scoreUpdateTime;//  最后更新时间（yyyy.MM.DD）
    private List<ModelElementBean> modelElementList;//技能列表
    private List<EquityBean> rightList;//权益列表

    public String getSkillType() {
        return skillType;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public String getSkillTypeName() {
        return skillTypeName;
    }

    public void setSkillTypeName(String skillTypeName) {
        this.skillTypeName = skillTypeName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalScoreDesc() {
        return totalScoreDesc;
    }

    public void setTotalScoreDesc(String totalScoreDesc) {
        this.totalScoreDesc = totalScoreDesc;
    }

    public String getBeyondScoreRatio() {
        return beyondScoreRatio;
    }

    public void setBeyondScoreRatio(String beyondScoreRatio) {
        this.beyondScoreRatio = beyondScoreRatio;
    }

    public String getScoreUpdateTime() {
        return scoreUpdateTime;
    }

    public void setScoreUpdateTime(String scoreUpdateTime) {
        this.scoreUpdateTime = scoreUpdateTime;
    }

    public List<ModelElementBean> getModelElementList() {
        return modelElementList;
    }

    public void setModelElementList(List<ModelElementBean> modelElementList) {
        this.modelElementList = modelElementList;
    }

    public List<EquityBean> getRightList() {
        return rightList;
    }

    public void setRightList(List<EquityBean> rightList) {
        this.rightList = rightList;
    }
}
