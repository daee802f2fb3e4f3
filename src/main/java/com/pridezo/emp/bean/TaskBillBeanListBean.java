/*
 * Wraps a list of TaskBillBean items behind a getter and setter; it is null until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBillBeanListBean implements Serializable {
    
    List<TaskBillBean> taskList;

    public List<TaskBillBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskBillBean> taskList) {
        this.taskList = taskList;
    }
}
