/*
 * Immutable pair of plan date and query type, set once in the constructor and only read back;
 * neither string is checked.
 */
package com.pridezo.emp.ui.meter.bean;

/**
 * 查询已制定抄表计划的参数（转成 json 作为 jsonData 提交）：计划日期，类型（"1" 为按日期查询，空为全部）
 */
public class ParmBean {

    private String planDate;
    private String type;

    public ParmBean(String planDate, String type) {
        this.planDate = planDate;
        this.type = type;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getType() {
        return type;
    }
}
