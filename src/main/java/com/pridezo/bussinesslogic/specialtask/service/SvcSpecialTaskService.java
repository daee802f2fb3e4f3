/*
 * Declares queries that return special-task beans, user-level task detail records or plain
 * strings, selected by plan date, task id, house id or a string-to-string condition map.
 */
package com.pridezo.bussinesslogic.specialtask.service;

import com.pridezo.dataaccess.basedata.domain.EmpSvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.specialtask.domain.SvcSpecialTaskBean;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface SvcSpecialTaskService {




    List<SvcSpecialTaskBean> findSpecialTaskList(Date planTime);

    /**
     * Takes the same kind of condition map as findSpecialTaskListByMap plus one field name, and
     * returns strings rather than beans.
     */
    List<String> groupSpecialTaskByMap(Map<String, String> queryMapStatistics, String groupFiled);


    /**
     * 根据条件查询专属任务
     */
    List<SvcSpecialTaskBean> findSpecialTaskListByMap(Map<String, String> queryMap);

    /**
     * 根据任务ID查询
     */
    List<SvcUserLevelTaskDetailPo> findUserLevelTaskListByTaskId(
            int id);

    /**
     * 根据户号查询
     */
    List<EmpSvcUserLevelTaskDetailPo> findUserLevelTaskListByHouseId(String houseId);

    /**
     * 根据条件查询用户级任务Map集合
     */
    List<SvcUserLevelTaskDetailBean> findUserLevelTaskList(Map<String, String> queryMap);


}
