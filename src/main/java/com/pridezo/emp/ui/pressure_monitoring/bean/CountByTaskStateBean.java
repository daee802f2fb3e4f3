/*
 * Serializable holder of one community's id and name, three integer counts, and its per-state
 * counts as a list of TaskStatusBean.
 */
package com.pridezo.emp.ui.pressure_monitoring.bean;

import java.io.Serializable;
import java.util.List;

//按任务状态分组的计划数 (领取用)
public class CountByTaskStateBean implements Serializable {

    public String communityId;
    public String communityName;
    public int jjjc;//拒绝进仓
    public int cqwrh;//超期未入户
    public int dfby;

    public List<TaskStatusBean> list;
}
