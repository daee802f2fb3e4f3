/*
 * Exposes read-only queries for special tasks and their per-user task details. Each method hands
 * its arguments straight to SvcSpecialTaskDao or EmpSvcUserLevelTaskDetailDao and returns that
 * DAO's result unchanged, with no filtering or caching of its own.
 */
package com.pridezo.bussinesslogic.specialtask.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialTaskService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.specialtask.dao.EmpSvcUserLevelTaskDetailDao;
import com.pridezo.dataaccess.specialtask.dao.SvcSpecialTaskDao;
import com.pridezo.dataaccess.specialtask.domain.SvcSpecialTaskBean;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SvcSpecialTaskServiceImpl extends BaseService implements SvcSpecialTaskService {

    private SvcSpecialTaskDao svcSpecialTaskDao;
    private EmpSvcUserLevelTaskDetailDao empSvcUserLevelTaskDetailDao;

    /**
     * Both DAOs are built once on the given context and reused by every query.
     */
    public SvcSpecialTaskServiceImpl(Context context) {
        super(context);
        svcSpecialTaskDao = new SvcSpecialTaskDao(context);
        empSvcUserLevelTaskDetailDao = new EmpSvcUserLevelTaskDetailDao(context);
    }

    /**
     * 获取专项任务
     *
     * @param date
     */
    @Override
    public List<SvcSpecialTaskBean> findSpecialTaskList(Date date) {
        return svcSpecialTaskDao.findSpecialTaskList(date);
    }

    /**
     * 获取专项任务中详细任务信息
     *
     * @param param
     */
    @Override
    public List<SvcUserLevelTaskDetailBean> findUserLevelTaskList(Map<String, String> param) {
        return empSvcUserLevelTaskDetailDao.findUserLevelTaskList(param);
    }

    /**
     * 根据专项任务id获取详细子任务
     *
     * @param specialTaskId
     */
    @Override
    public List<SvcUserLevelTaskDetailPo> findUserLevelTaskListByTaskId(final int specialTaskId) {
        // The details for one task id come from the special-task DAO, while the detail lookups by
        // filter map and by house property id go through the user-level DAO.
        return svcSpecialTaskDao.findUserLevelTaskListByTaskId(specialTaskId);
    }

    @Override
    public List<String> groupSpecialTaskByMap(Map<String, String> param, String groupColumn) {
        // The filter map and the grouping column are passed through as given, so any validation of
        // groupColumn is left to the DAO.
        return svcSpecialTaskDao.groupSpecialTaskByMap(param, groupColumn);
    }

    /**
     * 根据条件查询专项任务列表
     *
     * @param param
     */
    @Override
    public List<SvcSpecialTaskBean> findSpecialTaskListByMap(Map<String, String> param) {
        return svcSpecialTaskDao.findSpecialTaskListByMap(param);
    }

    /**
     * 根据房产id查询详细子任务列表
     */
    @Override
    public List<EmpSvcUserLevelTaskDetailPo> findUserLevelTaskListByHouseId(String housePropertyId) {
        return empSvcUserLevelTaskDetailDao.findUserLevelTaskListByHouseId(housePropertyId);
    }

}
