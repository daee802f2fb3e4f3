/*
 * Queries special tasks and their per-user task details for a day view. Tasks are joined to
 * svc_user_level_task_detail and left-joined to svc_work_order, so details without a work order
 * still match. The day filter adds 28800000 ms (eight hours) to plan_time, which is in epoch
 * milliseconds, before SQLite's date() takes the calendar day, and compares the result with a
 * yyyy-MM-dd string. findSpecialTaskList fills each task's plan total by calling
 * countUserLevelTask once per row. Most methods print BusinessException and return null or 0
 * instead of throwing.
 */
package com.pridezo.dataaccess.specialtask.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.specialtask.domain.SvcSpecialTaskBean;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 特殊任务数据模块本地数据库操作数据访问层
 *
 */
public class SvcSpecialTaskDao extends BasedataDownloadDao {
    public SvcSpecialTaskDao(Context context) {
        super(context);
    }

    /**
     * 获取某一天的任务列表
     *
     * @return List<SvcSpecialTaskBean>
     */
    public List<SvcSpecialTaskBean> findSpecialTaskList(final Date date) {
        try {
            List<String> params = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            // Rows are grouped by special_task_id, so a task with several matching details appears
            // once; the status filter keeps details whose work order status is below 5 or that
            // have no work order (the left join yields null).
            sql.append("select t.* ")
                    .append(" from svc_special_task t join svc_user_level_task_detail" +
                            " d on  t.special_task_id=d.special_task_id left join svc_work_order o on o.user_level_task_detail_id = d.user_level_task_detail_id" +
                            " where date")
                    .append("(datetime((d.plan_time+28800000)/1000, 'unixepoch'))= ? and d.personal_plan_state=1 ")
                    .append("  and (o.order_status<5 or o.order_status is null) ")
                    .append(" group by t.special_task_id");
            // Day filter example: a plan_time of 57600000 plus 28800000 gives 86400000 ms, i.e.
            // 86400 s, which date() reads as the next calendar day rather than the first.
            params.add(DateUtils.format(date, "yyyy-MM-dd"));
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[0]),
                    new RowHandler<SvcSpecialTaskBean>() {
                        @Override
                        public SvcSpecialTaskBean handler(Cursor cursor) throws Exception {
                            // Runs one count query per task row, counting details with plan state
                            // 1 on the same date; the count uses order_status <= 5, so details
                            // with status 5 are counted even though they don't make a task appear
                            // here.
                            SvcSpecialTaskBean specialTaskBean = CursorUtils.mapToBean(SvcSpecialTaskBean.class, cursor);
                            //计算每个任务的总工单数
                            specialTaskBean.setPlanTotal(countUserLevelTask(specialTaskBean.getSpecialTaskId(), 1, date));
                            return specialTaskBean;
                        }
                    });
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Null, not an empty list, is returned when the query throws BusinessException.
        return null;
    }

    /**
     * 按条件获取某一天的任务列表
     *
     * @return List<SvcSpecialTaskBean>
     */
    public List<SvcSpecialTaskBean> findSpecialTaskListByMap(Map<String, String> taskConditionMap) {
        try {
            List<String> params = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("select t.* ")
                    .append(" from svc_special_task t join svc_user_level_task_detail" +
                            " d on  t.special_task_id=d.special_task_id left join svc_work_order o on o.user_level_task_detail_id = d.user_level_task_detail_id" +
                            " where 1=1 ");
            // Each filter adds its placeholder and its value together, so the params list stays in
            // placeholder order; a value that fails isNotEmpty adds no condition. Unlike
            // findSpecialTaskList, the date is the dataStr string as given, and plan totals are
            // not filled.
            if (StringUtils.isNotEmpty(taskConditionMap.get("dataStr"))) {
                params.add(taskConditionMap.get("dataStr"));
                sql.append("and date(datetime((d.plan_time+28800000)/1000, 'unixepoch'))= ? ");
            }
            if (StringUtils.isNotEmpty(taskConditionMap.get("communityId"))) {
                params.add(taskConditionMap.get("communityId"));
                sql.append("and d.community_id= ? ");
            }

            if (StringUtils.isNotEmpty(taskConditionMap.get("building"))) {
                params.add(taskConditionMap.get("building"));
                sql.append("and d.building= ? ");
            }

            if (StringUtils.isNotEmpty(taskConditionMap.get("unit"))) {
                params.add(taskConditionMap.get("unit"));
                sql.append("and d.house_unit= ? ");
            }

            if (StringUtils.isNotEmpty(taskConditionMap.get("room"))) {
                params.add(taskConditionMap.get("room"));
                sql.append("and d.room_no= ? ");
            }

            // These trailing conditions use no parameters, so they do not disturb the binding
            // order.
            sql.append("and (o.order_status<5 or o.order_status is null) ")
                    .append("and d.personal_plan_state=1 ")
                    .append("  ")
                    .append("group by t.special_task_id ");

            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[0]),
                    new RowHandler<SvcSpecialTaskBean>() {
                        @Override
                        public SvcSpecialTaskBean handler(Cursor cursor) throws Exception {
                            return CursorUtils.mapToBean(SvcSpecialTaskBean.class, cursor);
                        }
                    });
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按条件统计任务
     *
     * @param taskConditionMap 查询条件
     * @param column           分组的列名
     * @return 分组后的列值
     */
    public List<String> groupSpecialTaskByMap(Map<String, String> taskConditionMap, final String column) {
        // Returns the distinct non-empty values of one column over the same joined rows and
        // filters as findSpecialTaskListByMap, except that the date condition is always present
        // and a taskType filter is added. dataStr is bound first even when empty, since its
        // placeholder is always in the SQL. BusinessException is not caught here.
        List<String> params = new ArrayList<>();
        StringBuffer sql = new StringBuffer();

        // task_type lives on svc_special_task (alias sst), and any other column name is read from
        // svc_user_level_task_detail (alias sult); the same choice is repeated for the empty-value
        // filter, the grouping and the row handler.
        if (column.equals("task_type")) {
            sql.append("select sst.task_type from svc_special_task sst ");
        } else {
            sql.append("select sult." + column + " from svc_special_task sst ");
        }
        sql.append("join svc_user_level_task_detail sult ");
        sql.append("on sult.special_task_id = sst.special_task_id ");
        sql.append("left join svc_work_order swo on swo.user_level_task_detail_id = sult.user_level_task_detail_id ");
        sql.append("where date(datetime((sult.plan_time+28800000)/1000, 'unixepoch'))= ? ");
        sql.append("and sult.personal_plan_state=1 ");
        sql.append("and (swo.order_status<5 or swo.order_status is null) ");
        params.add(taskConditionMap.get("dataStr"));

        if (StringUtils.isNotEmpty(taskConditionMap.get("communityId"))) {
            sql.append("and sult.community_id = ? ");
            params.add(taskConditionMap.get("communityId"));
        }

        if (StringUtils.isNotEmpty(taskConditionMap.get("building"))) {
            sql.append("and sult.building = ? ");
            params.add(taskConditionMap.get("building"));
        }

        if (StringUtils.isNotEmpty(taskConditionMap.get("unit"))) {
            sql.append("and sult.house_unit = ? ");
            params.add(taskConditionMap.get("unit"));
        }

        if (StringUtils.isNotEmpty(taskConditionMap.get("room"))) {
            sql.append("and sult.room_no = ? ");
            params.add(taskConditionMap.get("room"));
        }

        if (StringUtils.isNotEmpty(taskConditionMap.get("taskType"))) {
            sql.append("and sst.task_type = ? ");
            params.add(taskConditionMap.get("taskType"));
        }


        if (column.equals("task_type")) {

            // Excluding '' and grouping by the column yields one row per distinct value; rows
            // where the column is NULL are dropped too, since NULL != '' is not true in SQL.
            sql.append("and sst." + column + " !='' ");
            sql.append("group by sst." + column);
        } else {
            sql.append("and sult." + column + " !='' ");
            sql.append("group by sult." + column);
        }

        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[0]),
                new RowHandler<String>() {
                    @Override
                    public String handler(Cursor cursor) throws Exception {
                        // task_type is read as an int and turned back into text, so callers always
                        // get strings; other columns are read as strings.
                        if (column.equals("task_type")) {
                            return CursorUtils.getInt(cursor, column) + "";
                        }
                        return CursorUtils.getString(cursor, column);
                    }
                });
    }

    public SvcSpecialTaskBean getBySpecialTaskId(int specialTaskId) {
        try {
            StringBuilder sql = new StringBuilder();
            // The dictionary left join adds task_type_name when a special_task_type entry with a
            // matching dict_code exists, else the name is null; the task row is returned either
            // way.
            sql.append("select t.*,s.dict_name as task_type_name ")
                    .append(" from svc_special_task t left join sys_dictionary s on " +
                            "t.task_type = s.dict_code and s.dict_type_key='special_task_type'")
                    .append("where t.special_task_id = ?");
            return DBUtil.doQueryUnique(getReadableDatabase(), sql.toString(), new String[]{specialTaskId + ""}, new RowHandler<SvcSpecialTaskBean>() {
                @Override
                public SvcSpecialTaskBean handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(SvcSpecialTaskBean.class, cursor);
                }
            });
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按任务、计划状态和日期统计用户级任务数，参数为 -1 或 null 时不作为条件
     */
    public int countUserLevelTask(int specialTaskId, int planState, Date date) {
        try {
            List<String> params = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            // count(1) without grouping always yields exactly one row, 0 when nothing matches.
            sql.append("select count(1) as task_count  ")
                    .append("from 'svc_user_level_task_detail' d ")
                    .append("left join 'svc_work_order'  o on d.user_level_task_detail_id=o.user_level_task_detail_id ")
                    .append(" where ( o.order_status <= 5  or  o.order_status is null ) ");
            // A task id or plan state of -1, or a null date, drops that condition;
            // findSpecialTaskList passes all three, so for example task 7, state 1 and a date give
            // three placeholders bound in that order.
            if (specialTaskId != -1) {
                sql.append(" and d.special_task_id=?");
                params.add(specialTaskId + "");
            }
            if (planState != -1) {
                sql.append(" and d.personal_plan_state =? ");
                params.add(planState + "");
            }
            if (date != null) {
                sql.append(" and date(datetime((d.plan_time+28800000)/1000, 'unixepoch'))=? ");
                params.add(DateUtils.format(date, "yyyy-MM-dd"));
            }
            int cnt = DBUtil.doQueryUnique(getReadableDatabase(), sql.toString(), params.toArray(new String[0]), new RowHandler<Integer>() {
                @Override
                public Integer handler(Cursor cursor) throws Exception {
                    return CursorUtils.getInt(cursor, "task_count");
                }
            });
            return cnt;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // 0 is returned on BusinessException and cannot be told apart from a real empty count.
        return 0;
    }

    public List<SvcUserLevelTaskDetailPo> findUserLevelTaskListByTaskId(int specialTaskId) {
        try {
            StringBuffer sql = new StringBuffer();
            // Returns every detail of the task regardless of plan state or date, sorted by
            // serve_addr.
            sql.append("select * from svc_user_level_task_detail ")
                    .append(" where special_task_id = ? ")
                    .append(" order by serve_addr ");

            String[] params = new String[]{specialTaskId + ""};
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(),
                    params, new RowHandler<SvcUserLevelTaskDetailPo>() {
                        @Override
                        public SvcUserLevelTaskDetailPo handler(Cursor cursor) throws Exception {
                            return CursorUtils.mapToBean(SvcUserLevelTaskDetailPo.class, cursor);
                        }
                    });
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
