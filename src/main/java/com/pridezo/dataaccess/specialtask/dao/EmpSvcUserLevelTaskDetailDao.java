/*
 * Runs SQLite reads and writes on svc_user_level_task_detail, the user-level task details, joining
 * special tasks, service classes, house properties, communities, work orders and dictionary
 * entries as each query needs. Many queries go through DBUtil with a RowHandler that maps each
 * cursor row to a bean through CursorUtils; the rest walk raw cursors and close them after
 * reading. A detail counts as serviced when svc_work_order holds at least one row for its id, and
 * several filters keep only details whose order status is at most 5 or that have no order. Some
 * reads use the writable database handle.
 */
package com.pridezo.dataaccess.specialtask.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.enums.EnumTaskDetailClass;
import com.pridezo.dataaccess.enums.TaskServiceStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function :
 * 用户级任务详情 DB 操作
 */
public class EmpSvcUserLevelTaskDetailDao extends BasedataDownloadDao {

    private SvcSpecialTaskDao svcSpecialTaskDao;

    public EmpSvcUserLevelTaskDetailDao(Context context) {
        super(context);
        svcSpecialTaskDao = new SvcSpecialTaskDao(context);
    }

    /**
     * 查询用户单个任务详情
     *
     * @param userLevelTaskDetailId
     * @param isManyCompany
     * @return
     */
    public SvcUserLevelTaskDetailBean selectTaskDetail(Integer userLevelTaskDetailId, boolean isManyCompany) {
        // With isManyCompany the service-class join also requires s.company_id to equal the task's
        // company_id, so a service class id shared by several companies only joins the task's own
        // company. All joins are left joins, so the detail row is still returned when its task,
        // class or property is missing.
        String sql = "select t.*,s.*,p.customer_id ,d.* from svc_user_level_task_detail d "
                + " left join svc_special_task t on d.special_task_id = t.special_task_id "
                + " left join svc_service_class s on t.service_class_id = s.service_class_id "
                + (isManyCompany ? "and s.company_id = t.company_id " : "") + " left join house_property p"
                + " on p.house_property_id = d.house_property_id " + " where d.user_level_task_detail_id=?";
        return DBUtil.doQueryUnique(getReadableDatabase(),
                sql,
                new String[]{String.valueOf(userLevelTaskDetailId)},
                new RowHandler<SvcUserLevelTaskDetailBean>() {
                    @Override
                    public SvcUserLevelTaskDetailBean handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcUserLevelTaskDetailBean.class, cursor);
                    }
                });
    }

    /**
     * 根据日期，查询计划数量
     *
     * @return 计划数量
     */
    public Integer selectPlanTimes() {
        // Counts distinct plan days among rows with personal_plan_state 1. The day part is
        // plan_time up to its first space; appending ' ' before instr means a value with no space
        // is kept whole. For example, "abc def" gives "abc", and "12345" gives "12345". The WHERE
        // keeps plan_time at or above today's UTC midnight as epoch seconds (strftime on 'now'
        // uses UTC), or above today's date text.
        return DBUtil.doQueryUnique(getReadableDatabase(),
                "select count(distinct(substr(plan_time, 1, instr(plan_time || ' ', ' ') - 1))) as count from svc_user_level_task_detail " +
                        "where personal_plan_state=1 and (plan_time>=strftime('%s',strftime('%Y-%m-%d','now')) or plan_time>date())",
                new String[]{},
                new RowHandler<Integer>() {
                    @Override
                    public Integer handler(Cursor cursor) throws Exception {
                        return CursorUtils.getInt(cursor, "count");
                    }
                });

    }

    /**
     * 判断服务详情ID是否存在
     *
     * @param userLevelTaskDetailId
     * @return
     */
    public boolean findUserLevelTaskDetailId(int userLevelTaskDetailId) {
        // Loads the whole row only to test for its presence; the result is true only when a bean
        // comes back for the id.
        SvcUserLevelTaskDetailBean taskDetailBean = DBUtil.doQueryUnique(getReadableDatabase(),
                " select * from svc_user_level_task_detail where user_level_task_detail_id = ? ",
                new String[]{String.valueOf(userLevelTaskDetailId)},
                new RowHandler<SvcUserLevelTaskDetailBean>() {
                    @Override
                    public SvcUserLevelTaskDetailBean handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcUserLevelTaskDetailBean.class, cursor);
                    }
                });
        return taskDetailBean != null ? true : false;
    }

    /**
     * 查询服务地址详情
     *
     * @param taskDetailClass
     * @param serveAddrName
     * @return
     */
    public List<SvcUserLevelTaskDetailBean> selectServeAddr(Integer taskDetailClass, String serveAddrName) {
        // A null search term becomes empty, so each pattern is "%%", which matches every non-null
        // value.
        serveAddrName = (serveAddrName == null) ? "" : serveAddrName;
        String selectTaskDetailClass = "";
        String selectTaskDetailGroupBy = "";
        // The class code picks the column that is searched and the address columns that are
        // returned, from coarsest to finest: BUILD returns community and building, UNIT adds the
        // unit, and ROOM adds the room number.
        if (EnumTaskDetailClass.BUILD.code() == taskDetailClass) {
            selectTaskDetailClass = "u.building";
            selectTaskDetailGroupBy = "c.community_name, u.building";
        }
        if (EnumTaskDetailClass.UNIT.code() == taskDetailClass) {
            selectTaskDetailClass = "u.house_unit";
            selectTaskDetailGroupBy = "c.community_name, u.building, u.house_unit";
        }
        if (EnumTaskDetailClass.ROOM.code() == taskDetailClass) {
            selectTaskDetailClass = "u.room_no";
            selectTaskDetailGroupBy = "c.community_name, u.building, u.house_unit, u.room_no";
        }

        Cursor cursor;
        // ALL matches the term against building, unit, room or serve_addr and returns all four
        // address columns.
        if (EnumTaskDetailClass.ALL.code() == taskDetailClass) {
            String sql = "select distinct " + "c.community_name, u.building, u.house_unit, u.room_no" + " "
                    + " from svc_user_level_task_detail u " + " left join svc_community c on u.community_id = c.community_id"
                    + " where " + " u.building like ? " + " or u.house_unit like ? " + " or u.room_no like ? "
                    + " or serve_addr like ? ";
            cursor = getWritableDatabase().rawQuery(sql, new String[]{
                    "%" + serveAddrName + "%",
                    "%" + serveAddrName + "%",
                    "%" + serveAddrName + "%",
                    "%" + serveAddrName + "%",
            });
        } else {
            // For other classes only the chosen level's column and serve_addr are searched. For
            // example, UNIT with term "3" selects distinct community_name, building and house_unit
            // where u.house_unit like '%3%' or serve_addr like '%3%'.
            String sql = "select distinct " + selectTaskDetailGroupBy + "  from svc_user_level_task_detail u  "
                    + "left join svc_community c on u.community_id = c.community_id where " + selectTaskDetailClass + " like ?  " + "or serve_addr like ? ";
            cursor = getWritableDatabase().rawQuery(sql, new String[]{"%" + serveAddrName + "%", "%" + serveAddrName + "%"});
        }
        List<SvcUserLevelTaskDetailBean> beans = new ArrayList<>();
        // Columns are read by position, so each branch below must follow the column order of the
        // matching SELECT above.
        while (cursor.moveToNext()) {
            SvcUserLevelTaskDetailBean taskDetailBean = new SvcUserLevelTaskDetailBean();
            if (EnumTaskDetailClass.BUILD.code() == taskDetailClass) {
                taskDetailBean.setCommunityName(cursor.getString(0));
                taskDetailBean.setBuilding(cursor.getString(1));
            }
            if (EnumTaskDetailClass.UNIT.code() == taskDetailClass) {
                taskDetailBean.setCommunityName(cursor.getString(0));
                taskDetailBean.setBuilding(cursor.getString(1));
                taskDetailBean.setHouseUnit(cursor.getString(2));
            }
            if (EnumTaskDetailClass.ROOM.code() == taskDetailClass) {
                taskDetailBean.setCommunityName(cursor.getString(0));
                taskDetailBean.setBuilding(cursor.getString(1));
                taskDetailBean.setHouseUnit(cursor.getString(2));
                taskDetailBean.setRoomNo(cursor.getString(3));
            }
            if (EnumTaskDetailClass.ALL.code() == taskDetailClass) {
                taskDetailBean.setCommunityName(cursor.getString(0));
                taskDetailBean.setBuilding(cursor.getString(1));
                taskDetailBean.setHouseUnit(cursor.getString(2));
                taskDetailBean.setRoomNo(cursor.getString(3));
            }
            beans.add(taskDetailBean);
        }
        cursor.close();
        return beans;
    }

    /**
     * 查询工单相关联的
     *
     * @param specialTaskId
     * @param userLevelTaskIdList
     * @return
     */
    public Map<String, List<Integer>> selectUserLevelTaskServiceStatusList(Integer specialTaskId, List<Integer> userLevelTaskIdList) {
        // For each detail of the special task, one count query runs against svc_work_order. A
        // detail with at least one order goes into HAD_SERVICED whether or not it is in
        // userLevelTaskIdList. A detail with no order goes into NOT_SERVICE only if the list
        // contains it. For example, details 1, 2 and 3 with an order only for 1 and a list of {2}
        // give HAD_SERVICED [1] and NOT_SERVICE [2], and 3 is left out.
        Map<String, List<Integer>> map = new HashMap<>();
        Cursor cursor = getWritableDatabase().rawQuery(
                "select user_level_task_detail_id from svc_user_level_task_detail where special_task_id = ?",
                new String[]{String.valueOf(specialTaskId)});
        List<Integer> hadServiceIdList = new ArrayList<>();
        List<Integer> notServiceIdList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Integer userLevelTaskDetailId = cursor.getInt(0);
            Cursor selectWorkOrderByDetailId = getWritableDatabase().rawQuery(
                    "select count(1) from svc_work_order where user_level_task_detail_id = ?",
                    new String[]{String.valueOf(userLevelTaskDetailId)});
            while (selectWorkOrderByDetailId.moveToNext()) {
                // count(1) always yields one row, so this inner loop runs once per detail.
                if (selectWorkOrderByDetailId.getInt(0) > 0) {
                    hadServiceIdList.add(userLevelTaskDetailId);
                } else if (userLevelTaskIdList.contains(userLevelTaskDetailId)) {
                    notServiceIdList.add(userLevelTaskDetailId);
                }
            }
            selectWorkOrderByDetailId.close();
        }
        cursor.close();
        map.put(TaskServiceStatus.HAD_SERVICED.getCode(), hadServiceIdList);
        map.put(TaskServiceStatus.NOT_SERVICE.getCode(), notServiceIdList);
        return map;
    }

    /**
     * 查询已经服务过的任务详情id
     *
     * @param specialTaskId
     * @return
     */
    public List<Integer> selectServedUserLevelTaskIdList(Integer specialTaskId) {
        // Keeps only the HAD_SERVICED half of the logic above: one count query per detail of the
        // special task, collecting ids that have at least one work order, in cursor order.
        Cursor cursor = getWritableDatabase().rawQuery(
                "select user_level_task_detail_id from svc_user_level_task_detail where special_task_id = ?",
                new String[]{String.valueOf(specialTaskId)});
        List<Integer> hadServiceIdList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Integer userLevelTaskDetailId = cursor.getInt(0);
            Cursor selectWorkOrderByDetailId = getWritableDatabase().rawQuery(
                    "select count(1) from svc_work_order where user_level_task_detail_id = ?",
                    new String[]{String.valueOf(userLevelTaskDetailId)});
            while (selectWorkOrderByDetailId.moveToNext()) {
                if (selectWorkOrderByDetailId.getInt(0) > 0) {
                    // 有关联的工单,判断为已匹配
                    hadServiceIdList.add(userLevelTaskDetailId);
                }
            }
            selectWorkOrderByDetailId.close();
        }
        cursor.close();
        return hadServiceIdList;
    }

    /**
     * 删除专项任务。级联删除其下任务详情
     *
     * @param specialTaskId
     */
    public void deleteAllSpecialTask(Integer specialTaskId) {
        // A null id skips both deletes without any error.
        if (specialTaskId != null) {
            // 先删任务详情
            getWritableDatabase().execSQL(
                    "delete from svc_user_level_task_detail where special_task_id = ?",
                    new String[]{String.valueOf(specialTaskId)});
            // 再删任务
            getWritableDatabase().execSQL(
                    "delete from svc_special_task where special_task_id = ?",
                    new String[]{String.valueOf(specialTaskId)});
        }
    }

    /**
     * 删除任务详情
     *
     * @param userLevelTaskDetailIdList
     */
    public void deletePartSpecialTask(List<Integer> userLevelTaskDetailIdList) {
        // Runs one delete per id. An empty list deletes nothing, duplicate ids are harmless, and a
        // null list throws a NullPointerException.
        for (Integer taskDetail : userLevelTaskDetailIdList) {
            // 删除任务详情
           getWritableDatabase().execSQL(
                    "delete from svc_user_level_task_detail where user_level_task_detail_id = ?",
                    new String[]{String.valueOf(taskDetail)});
        }
    }

    /**
     * Returns one house_property_id per detail row of the special task, so a property shared by
     * several details appears several times.
     */
    public List<Integer> selectHousePropertyIdList(Integer specialTaskId) {
        Cursor cursor = getWritableDatabase().rawQuery(
                "select house_property_id from svc_user_level_task_detail where special_task_id = ?",
                new String[]{String.valueOf(specialTaskId)});
        List<Integer> housePropertyIdList = new ArrayList<>();
        while (cursor.moveToNext()) {
            housePropertyIdList.add(cursor.getInt(0));
        }
        cursor.close();
        return housePropertyIdList;
    }

    /**
     * Runs one query per detail id and appends the results in list order. Ids with no row add
     * nothing, and repeated ids add their property again.
     */
    public List<Integer> selectHousePropertyByUserLevelTaskDetailId(List<Integer> userLevelTaskDetailIdList) {
        List<Integer> housePropertyIdList = new ArrayList<>();
        for (Integer taskDetail : userLevelTaskDetailIdList) {
            Cursor cursor = getWritableDatabase().rawQuery(
                    "select house_property_id from svc_user_level_task_detail where user_level_task_detail_id = ?",
                    new String[]{String.valueOf(taskDetail)});
            while (cursor.moveToNext()) {
                housePropertyIdList.add(cursor.getInt(0));
            }
            cursor.close();
        }
        return housePropertyIdList;
    }

    /**
     * 查询最新的工单任务
     *
     * @return
     */
    public List<SvcUserLevelTaskDetailPo> selectNearlyTaskDetail() {
        try {
            // Details whose plan_time is after today's start, by the same two comparisons as
            // selectPlanTimes, joined with their special task. No bind arguments are passed.
            return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_user_level_task_detail d left join svc_special_task t on d.special_task_id=t.special_task_id where d.plan_time >strftime('%s',strftime('%Y-%m-%d','now')) or d.plan_time >date()", null, new RowHandler<SvcUserLevelTaskDetailPo>() {
                @Override
                public SvcUserLevelTaskDetailPo handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(SvcUserLevelTaskDetailPo.class, cursor);
                }
            });
        } catch (BusinessException e) {
            // On BusinessException the trace is printed and the method returns null, so callers
            // must handle null as well as a list.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts planned details (personal_plan_state 1) for one day, including those with no work
     * order and those whose order status is at most 5. Because of the left join, a detail with
     * several qualifying orders is counted once per order.
     */
    public int countUserLevelTaskPlandByDay(Date date) {
        int num = 0;
        try {
            // The date is formatted as yyyy-MM-dd to match SQLite's date() text output in the
            // query below.
            String[] args = new String[]{DateUtils.format(date, "yyyy-MM-dd")};
           num = DBUtil.doQueryUnique(getReadableDatabase(),
                    "select count(" +
                            "1" +
                            ") as task_count from 'svc_user_level_task_detail' d left join 'svc_work_order'  o on d.user_level_task_detail_id=o.user_level_task_detail_id where ( o.order_status <= 5  or  o.order_status is null ) " +
                            " and d.personal_plan_state=1" +
                            " and date(datetime((d.plan_time+28800000)/1000, 'unixepoch')) = ? "
                    , args, new RowHandler<Integer>() {
                        @Override
                        public Integer handler(Cursor cursor) throws Exception {

                            return CursorUtils.getInt(cursor, "task_count");
                        }
                    });

        } catch (BusinessException e) {
            // On BusinessException only the message is printed, and the count stays 0.
            System.out.println(e.getLocalizedMessage());

        }
        return num;
    }

    /**
     * 根据特定条件筛选用户级任务信息
     *
     * @param paramsCondition
     * @return
     */
    public List<SvcUserLevelTaskDetailBean> findUserLevelTaskList(Map<String, String> paramsCondition) {
        // Builds the query from optional filters. Each non-empty key appends one AND clause and
        // adds its value to params in the same order, so placeholders and arguments stay aligned.
        // For example, {communityId "7", room "101"} gives "... and d.community_id= ? and
        // d.room_no= ? order by ..." with params ["7", "101"]. A null map throws a
        // NullPointerException.
        List<SvcUserLevelTaskDetailBean> list = null;
        List<String> params = new ArrayList<>();
        // The sys_dictionary join supplies task_type_name by matching the task's task_type to a
        // dict_code of type special_task_type. The status filter keeps details with no work order
        // or with order status at most 5.
        StringBuffer sql = new StringBuffer("select d.*,o.work_order_id,o.order_status, task.task_type task_type, dict.dict_name task_type_name from 'svc_user_level_task_detail' d " +
                "left join 'svc_work_order'  o on d.user_level_task_detail_id=o.user_level_task_detail_id " +
                "left join svc_special_task task on d.special_task_id=task.special_task_id left join sys_dictionary dict on dict.dict_type_key='special_task_type' and task.task_type=dict.dict_code " +
                "where ( o.order_status <= 5 " +
                "or o.order_status is null " +
                ") and d.personal_plan_state=1 ");
        if (StringUtils.isNotEmpty(paramsCondition.get("dataStr"))) {
            params.add(paramsCondition.get("dataStr"));
            // dataStr must be a yyyy-MM-dd day; it is compared after the same +8 hour shift that
            // countUserLevelTaskPlandByDay uses.
            sql.append("and date(datetime((d.plan_time+28800000)/1000, 'unixepoch'))= ? ");
        }
        if (StringUtils.isNotEmpty(paramsCondition.get("communityId"))) {
            params.add(paramsCondition.get("communityId"));
            sql.append("and d.community_id= ? ");
        }
        if (StringUtils.isNotEmpty(paramsCondition.get("building"))) {
            params.add(paramsCondition.get("building"));
            sql.append("and d.building= ? ");
        }
        if (StringUtils.isNotEmpty(paramsCondition.get("unit"))) {
            params.add(paramsCondition.get("unit"));
            sql.append("and d.house_unit= ? ");
        }
        if (StringUtils.isNotEmpty(paramsCondition.get("room"))) {
            params.add(paramsCondition.get("room"));
            sql.append("and d.room_no= ? ");
        }
        if (StringUtils.isNotEmpty(paramsCondition.get("taskType"))) {
            params.add(paramsCondition.get("taskType"));
            sql.append("and task.task_type= ? ");
        }
        // Sorting by address levels and then task type groups the results by community, building,
        // unit and room.
        sql.append("order by d.community_id, d.building, d.house_unit, d.room_no, task.task_type ");
        try {
            list = DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[]{}), new RowHandler<SvcUserLevelTaskDetailBean>() {
                @Override
                public SvcUserLevelTaskDetailBean handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(SvcUserLevelTaskDetailBean.class, cursor);
                }
            });

        } catch (BusinessException e) {
            // Returns null on BusinessException, not an empty list.
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 更新用户级任务明细内部备注信息
     *
     * @param userLevelTaskDetailId
     * @param remark
     */
    public void updataOrderDetailInfoRemark(Integer userLevelTaskDetailId, String remark) {
        // A null id throws a NullPointerException here, before the database is touched.
        String[] args = new String[]{
                userLevelTaskDetailId.toString()
        };

        ContentValues values = new ContentValues();
        values.put("inner_remark", remark);
        int effections = 0;
        try {
            effections = getWritableDatabase().update("svc_user_level_task_detail",
                    values,
                    "user_level_task_detail_id = ?",
                    args);
        } catch (Exception e) {

        }
        // Exceptions from update are swallowed, leaving the count at 0, so a database error and a
        // missing row both end in this RuntimeException.
        if (effections == 0) {
            throw new RuntimeException("内部备注信息更新失败");
        }

    }

    /**
     * 更新任务必填信息
     *
     * @param svcUserLevelTaskDetailPo
     */
    public int updataOrderDetailInfo(SvcUserLevelTaskDetailPo svcUserLevelTaskDetailPo) {

        // A null object returns 0 without touching the database. A null detail id on a non-null
        // object throws a NullPointerException on the next statement.
        if (svcUserLevelTaskDetailPo == null) {
            return 0;
        }

        String[] args = new String[]{
                svcUserLevelTaskDetailPo.getUserLevelTaskDetailId().toString()
        };

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcUserLevelTaskDetailPo, true);
        int effections = 0;
        try {
            effections = getWritableDatabase().update("svc_user_level_task_detail",
                    values,
                    "user_level_task_detail_id = ?",
                    args);
        } catch (Exception e) {

        }
        // Returns the number of rows updated. It is 0 both when no row matches and when update
        // threw, because the exception is swallowed.
        return effections;
    }

    /**
     * 条件查询工单信息
     */
    public List<SvcUserLevelTaskDetailPo> findNeedPayOrder() {
        // Reads details with special_order_status 5 from the detail table only, with no joins. No
        // BusinessException is caught here, so any failure from DBUtil reaches the caller.
        String sql = "select * from svc_user_level_task_detail " +
                "where special_order_status = 5";
        return DBUtil.doQueryList(getReadableDatabase(), sql, new String[]{}, new RowHandler<SvcUserLevelTaskDetailPo>() {
            @Override
            public SvcUserLevelTaskDetailPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcUserLevelTaskDetailPo.class, cursor);
            }
        });
    }

    /**
     * 根据条件筛选用户任务明细信息
     *
     * @param houseId
     * @return
     */
    public List<EmpSvcUserLevelTaskDetailPo> findUserLevelTaskListByHouseId(String houseId) {
        List<EmpSvcUserLevelTaskDetailPo> list = null;
        // Uses the same status and personal_plan_state filter as countUserLevelTaskPlandByDay, but
        // for one house property and without a date limit.
        StringBuffer sql = new StringBuffer("SELECT "
                + "d.*, o.work_order_id,"
                + "o.order_status "
                + "FROM "
                + "'svc_user_level_task_detail' d "
                + "LEFT JOIN 'svc_work_order' o ON d.user_level_task_detail_id = o.user_level_task_detail_id "
                + "WHERE "
                + "("
                + "o.order_status <= 5 "
                + "OR o.order_status IS NULL"
                + ") "
                + "AND d.personal_plan_state = 1 and "
                + "d.house_property_id= ? ");

        try {
            // String.valueOf binds a null houseId as the text "null".
            list = DBUtil.doQueryList(getReadableDatabase(), sql.toString(), new String[]{String.valueOf(houseId)}, new RowHandler<EmpSvcUserLevelTaskDetailPo>() {
                @Override
                public EmpSvcUserLevelTaskDetailPo handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(EmpSvcUserLevelTaskDetailPo.class, cursor);
                }
            });
        } catch (BusinessException e) {
            // Returns null on BusinessException.
            e.printStackTrace();
        }

        return list;
    }

}
