/*
 * Reads and edits the local SQLite table svc_work_order for one employee's work orders. It backs
 * the work calendar, the per-house and history lists, per-day counts, a sync check and edits to
 * price, contact and remark fields. Each query builds its SQL text and a parameter list in
 * matching placeholder order. DBUtil runs the query, and a RowHandler turns each cursor row into a
 * value or bean. Updates either pass a fresh SvcWorkOrderPo that carries the id and one changed
 * field to the inherited update, or send ContentValues through SQLiteInstrumentation and check the
 * affected-row count.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HistoryOrderInfoPro;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds employee-side queries and field updates on top of the inherited SvcWorkOrderDao; every
 * method here targets the svc_work_order table.
 */
public class EmpSvcWorkOrderDao extends SvcWorkOrderDao {


    /**
     * The context is passed to the parent DAO, which supplies getReadableDatabase and
     * getWritableDatabase.
     */
    public EmpSvcWorkOrderDao(Context context) {
        super(context);

    }


    /**
     * 查询工单状态
     *
     * @param workOrderId
     */
    public Integer findWorkOrderStateById(Integer workOrderId) {
        // Returns -1 only when DBUtil throws BusinessException; a null workOrderId fails earlier
        // with a NullPointerException from toString.
        try {
            String sql = String.format("select order_status from %s where work_order_id=?", "svc_work_order");

            return DBUtil.doQueryUnique(getReadableDatabase(), sql, new String[]{workOrderId.toString()}, new RowHandler<Integer>() {
                @Override
                public Integer handler(Cursor cur) throws Exception {
                    return CursorUtils.getInt(cur, "order_status");
                }
            });
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 工作日历的工单列表
     */
    public List<EmpSvcWorkOrderPo> findList(SvcWorkOrderQueryObj obj) throws BusinessException {
        // Values are added to params in the same order as the ? placeholders appear, since binding
        // is positional.
        List<String> params = new ArrayList<String>();
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("select wo.* ");
        sqlBuffer.append("from ").append("svc_work_order").append(" wo ");
        // The first four bound values, in order, are the cancelled, completed and no-comment
        // status codes and the daily order-type code.
        sqlBuffer.append(" where wo.order_status not in(?, ? , ?) ");//排除已取消、未评价和确认完工
        sqlBuffer.append(" and order_type=? ");
        params.add(Integer.toString(OrderStatus.ORDER_CANCLE.code()));
        params.add(Integer.toString(OrderStatus.ORDER_COMPLETED.code()));
        params.add(Integer.toString(OrderStatus.ORDER_NOCOMMENT.code()));
        params.add(OrderType.DAILY.getCode().toString());
        // Optional filters: a null taskDate or empId drops that condition. With both set, params
        // ends with the task day formatted yyyy-MM-dd and then the employee id, six values in all.
        if (obj.getTaskDate() != null) {
            sqlBuffer.append(" and date(wo.book_start_time)=date(?) ");
            params.add(DateUtils.format(obj.getTaskDate(), "yyyy-MM-dd"));
        }
        if (obj.getEmpId() != null) {
            sqlBuffer.append(" and wo.emp_id=? ");
            params.add(obj.getEmpId().toString());
        }
        // Sorts first by long_period_type descending, then by planned start, booked start and
        // expected visit time, each ascending.
        sqlBuffer.append(" order by wo.long_period_type desc, wo.plan_start_service_time asc, wo.book_start_time asc, wo.emp_expect_visit_time asc ");
        final String sql = sqlBuffer.toString();
        return DBUtil.doQueryList(getReadableDatabase(), sql, params.toArray(new String[]{}), new RowHandler<EmpSvcWorkOrderPo>() {
            @Override
            public EmpSvcWorkOrderPo handler(Cursor cur) throws Exception {
                return CursorUtils.mapToBean(EmpSvcWorkOrderPo.class, cur);
            }
        });
    }

    /**
     * 查询一个房产关联的日常服务工单
     *
     * @param houseId
     */
    public List<EmpSvcWorkOrderPo> findListByHouseId(String houseId) throws BusinessException {
        // Unlike findList, this excludes five in-progress and payment statuses, so the remaining
        // rows are the other states for the house.
        List<String> params = new ArrayList<>();
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("select wo.* ");
        sqlBuffer.append("from ").append("svc_work_order").append(" wo ");
        sqlBuffer.append(" where wo.order_status not in(?, ? , ?,?,?) ");
        sqlBuffer.append(" and order_type=? and wo.house_property_id=?");
        params.add(Integer.toString(OrderStatus.ORDER_PAYING.code()));
        params.add(Integer.toString(OrderStatus.ORDER_SEND.code()));
        params.add(Integer.toString(OrderStatus.ORDER_GOTO.code()));
        params.add(Integer.toString(OrderStatus.ORDER_SERVING.code()));
        params.add(Integer.toString(OrderStatus.ORDER_NOPAY.code()));
        params.add(OrderType.DAILY.getCode().toString());
        // houseId binds last because its placeholder is the last one in the WHERE clause.
        params.add(houseId);
        String sql = sqlBuffer.toString();
        return DBUtil.doQueryList(getReadableDatabase(), sql, params.toArray(new String[]{}), new RowHandler<EmpSvcWorkOrderPo>() {
            @Override
            public EmpSvcWorkOrderPo handler(Cursor cur) throws Exception {
                return CursorUtils.mapToBean(EmpSvcWorkOrderPo.class, cur);
            }
        });
    }


    /**
     * 历史工单列表
     */
    public List<HistoryOrderInfoPro> findHistoryOrderInfos(Integer empId) throws BusinessException {
        StringBuffer sqlBuffer = new StringBuffer();
        // The left join keeps an order even when no service class matches; service_class_name is
        // then null.
        sqlBuffer.append("select wo.*, sc.service_class_name from svc_work_order wo");
        sqlBuffer.append(" left join ").append("svc_service_class").append(
                " sc on(sc.service_class_id = wo.service_class_id) ");
        sqlBuffer.append(" where wo.emp_id=? and wo.order_status in (?, ?, ?) and sync_flag != ?");
        final String sql = sqlBuffer.toString();
        // Param order follows the placeholders: employee id, the three finished or cancelled
        // status codes, then "1", which excludes rows whose sync_flag equals it.
        final String[] params = new String[]{empId.toString(),
                OrderStatus.ORDER_NOCOMMENT.code().toString(),
                OrderStatus.ORDER_COMPLETED.code().toString(),
                OrderStatus.ORDER_CANCLE.code().toString(), "1"};
        return DBUtil.doQueryList(getReadableDatabase(), sql, params, new RowHandler<HistoryOrderInfoPro>() {
            @Override
            public HistoryOrderInfoPro handler(Cursor cur) throws Exception {
                HistoryOrderInfoPro bean = CursorUtils.mapToBean(HistoryOrderInfoPro.class, cur);
                // Builds a display range with the start time in fullPattern2 and the end time in
                // hhmmPattern, joined by an em dash.
                bean.setServiceTime(DateUtils.format(bean.getBookStartTime(), DateUtils.fullPattern2) + "—" + DateUtils.format(bean.getBookEndTime(), DateUtils.hhmmPattern));
                return bean;
            }
        });
    }

    /**
     * Without GROUP BY, count returns exactly one row, with work_order_num 0 when nothing matches.
     * special_num is a constant 0 column.
     */
    public CalendarStatisticsInfo findCalendarStatisticsInfosBeforeToday(Integer empId) throws BusinessException {
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("select count(work_order_id) as work_order_num, 0 as special_num ");
        sqlBuffer.append("from ").append("svc_work_order").append(" where ");
        sqlBuffer.append(" order_status not in(?, ? , ?) ");//排除已取消、未评价和确认完工
        sqlBuffer.append(" and emp_id=? ");
        sqlBuffer.append(" and order_type=? ");//只获取日常服务的数据
        // book_start_time's day is compared as a yyyy-MM-dd string with today's date, so only days
        // strictly before today count. Such strings sort in date order.
        sqlBuffer.append(" and date(book_start_time)<? ");
        List<String> params = new ArrayList<String>();
        params.add(Integer.toString(OrderStatus.ORDER_CANCLE.code()));
        params.add(Integer.toString(OrderStatus.ORDER_COMPLETED.code()));
        params.add(Integer.toString(OrderStatus.ORDER_NOCOMMENT.code()));
        params.add(empId.toString());
        params.add(OrderType.DAILY.getCode().toString());
        params.add(DateUtils.format(new Date(), "yyyy-MM-dd"));
        final String sql = sqlBuffer.toString();

        return DBUtil.doQueryUnique(getReadableDatabase(), sql, params.toArray(new String[]{}), new RowHandler<CalendarStatisticsInfo>() {

            @Override
            public CalendarStatisticsInfo handler(Cursor cur) throws Exception {
                return CursorUtils.mapToBean(CalendarStatisticsInfo.class, cur);
            }
        });
    }

    /**
     * Returns one CalendarStatisticsInfo per day that has matching orders; days with none are
     * absent rather than zero. Unlike the before-today count, there is no order_type filter.
     */
    public List<CalendarStatisticsInfo> findCalendarStatisticsInfos(Date startDate, Date endDate, Integer empId) throws BusinessException {
        StringBuffer sqlBuffer = new StringBuffer();
        List<String> params = new ArrayList<String>();
        sqlBuffer.append("select date(book_start_time) as date, count(work_order_id) as work_order_num, 0 as special_num ");
        sqlBuffer.append("from ").append("svc_work_order").append(" where ");
        sqlBuffer.append(" order_status not in(?, ? , ?) ");//排除已取消、未评价和确认完工
        params.add(Integer.toString(OrderStatus.ORDER_CANCLE.code()));
        params.add(Integer.toString(OrderStatus.ORDER_COMPLETED.code()));
        params.add(Integer.toString(OrderStatus.ORDER_NOCOMMENT.code()));
        sqlBuffer.append(" and emp_id=? ");
        params.add(empId.toString());
        // A null startDate or endDate leaves that side of the range open; both bounds are
        // inclusive.
        if (startDate != null) {
            sqlBuffer.append(" and date(book_start_time)>=? ");
            params.add(DateUtils.format(startDate, "yyyy-MM-dd"));
        }
        if (endDate != null) {
            sqlBuffer.append(" and date(book_start_time)<=? ");
            params.add(DateUtils.format(endDate, "yyyy-MM-dd"));
        }
        // The day expression is aliased as date, so ordering by date sorts the grouped days
        // ascending. readingMeterNum is not selected and keeps its initial 0.
        sqlBuffer.append(" group by date(book_start_time) ");
        sqlBuffer.append(" order by date asc ");
        final String sql = sqlBuffer.toString();

        return DBUtil.doQueryList(getReadableDatabase(), sql, params.toArray(new String[]{}), new RowHandler<CalendarStatisticsInfo>() {

            @Override
            public CalendarStatisticsInfo handler(Cursor cur) throws Exception {
                return CursorUtils.mapToBean(CalendarStatisticsInfo.class, cur);
            }
        });
    }


    /**
     * 计算本地数据库有效的最大工单日期
     */
    public String calcWorkOrderMaxCreateTime() throws BusinessException {
        // create_time is read as a long and treated as epoch milliseconds when converted to a
        // Date.
        String sql = String.format("SELECT max(create_time) AS max_create_time FROM %s", "svc_work_order");
        return DBUtil.doQueryUnique(getReadableDatabase(), sql, new String[]{}, new RowHandler<String>() {
            @Override
            public String handler(Cursor cur) throws Exception {
                Long maxCreateTime = CursorUtils.getLong(cur, "max_create_time");
                // If the value reads as null, for example when max finds no rows, the method
                // returns null instead of a formatted string.
                if (maxCreateTime != null) {
                    return DateUtils.format(new Date(maxCreateTime), DateUtils.FMT_YMD_HMS);
                }
                return null;
            }
        });
    }

    /**
     * 查询本地数据库中存在但不在传入工单ID列表里的工单id
     *
     * @param workOrderIdList
     * @param workDate        日期，格式yyyyMMdd
     */
    public List<Integer> findLocalNotExistsOrderId(List<Integer> workOrderIdList, String workDate) {
        // Status codes 5 to 8 and order_type 1 are literal values here, not enum lookups.
        StringBuffer sql = new StringBuffer("select * from ").append("svc_work_order")
                .append(" where order_status not in (5,6,7,8) ");
        List<String> params = new ArrayList<String>();
        // An empty list adds no id filter, so every row passing the other conditions is returned.
        // For ids [11, 12, 13] the clause becomes "not in( ?,?,?)" with params "11", "12", "13". A
        // null list throws a NullPointerException at size().
        if (workOrderIdList.size() > 0) {
            sql.append(" AND work_order_id not in( ");
            for (int i = 0; i < workOrderIdList.size(); i++) {
                sql.append("?");
                if (i < workOrderIdList.size() - 1) {
                    sql.append(",");
                }
                params.add(String.valueOf(workOrderIdList.get(i)));
            }
            sql.append(")");
        }
        //日期
        if (StringUtils.isNotEmpty(workDate)) {
            Date date = DateUtils.parseToDate(workDate, "yyyyMMdd");
            String d = DateUtils.format(date, DateUtils.defaultPattern);
            sql.append(" and date(book_start_time)=?");
            params.add(d);
        }
        String order_sql = sql.append(" AND order_type = 1").toString();
        TLog.d(order_sql);
        String[] temp = params.toArray(new String[]{});
        TLog.d(temp.toString());
        try {
            return DBUtil.doQueryList(getReadableDatabase(), order_sql, params.toArray(new String[]{}), new RowHandler<Integer>() {
                @Override
                public Integer handler(Cursor cur) throws Exception {
                    // Each result is read from column index 0 of the select-* row, so it depends
                    // on the table's column order.
                    return cur.getInt(0);
                }
            });
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Returned only when the query throws BusinessException; callers get an empty list, not
        // null.
        return new ArrayList<>();
    }



    /**
     * 获取工单中实收和应收金额
     *
     * @param work_order_id
     */
    public Map<String, String> getPrice(Integer work_order_id) {
        // Returns an empty map when no row matches; otherwise the keys paid_money and
        // payable_money hold the raw column strings, which may be null.
        Map<String, String> hashMap = new HashMap<>();
        String paidMoney;
        String payableMoney;
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[]{String.valueOf(work_order_id)};
        Cursor cursor;
        // Reads through the instrumentation wrapper when db is a SQLiteDatabase; only the first
        // matching row is used.
        if (db instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.rawQuery(db, "select paid_money,payable_money from svc_work_order where work_order_id=?", args);
        } else {
            cursor = db.rawQuery("select paid_money,payable_money from svc_work_order where work_order_id=?", args);
        }
        if (cursor.moveToNext()) {
            paidMoney = cursor.getString(0);
            payableMoney = cursor.getString(1);
            hashMap.put("paid_money", paidMoney);
            hashMap.put("payable_money", payableMoney);
        }
        // The cursor is closed before returning, but only on this path; an exception thrown while
        // reading skips it.
        cursor.close();
        return hashMap;
    }




    /**
     * 根据金额重新对工单的金额重新赋值
     *
     * @param paid_money    实收
     * @param payable_money 应收
     */
    public void updatePrice(double paid_money, double payable_money, Integer work_order_id) {
        // A null id returns silently, with no update and no error.
        if (work_order_id == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db instanceof SQLiteDatabase) {
            // Amounts are bound as String.valueOf text, so 12.5 becomes "12.5" and 100 becomes
            // "100.0". The execSQL form returns no row count, so a missing id goes unnoticed.
            SQLiteInstrumentation.execSQL(db, "update svc_work_order set paid_money=?,payable_money=? where work_order_id=?", new String[]{String.valueOf(paid_money), String.valueOf(payable_money), String.valueOf(work_order_id)});
        } else {
            db.execSQL("update svc_work_order set paid_money=?,payable_money=? where work_order_id=?", new String[]{String.valueOf(paid_money), String.valueOf(payable_money), String.valueOf(work_order_id)});
        }
    }

    /**
     * 给工单设置入账方式
     *
     * @param workOrderId
     * @param workOrderPayType {@link WorkOrderPayType}
     */
    public void updateWorkOrderPayType(Integer workOrderId, WorkOrderPayType workOrderPayType) {
        // The po carries only the id and the pay type's code; the inherited update decides which
        // columns to write.
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderId(workOrderId);
        po.setPayType(workOrderPayType.getCode());
        int affectRow = update(po);
        // Zero affected rows, such as an unknown id, surfaces as an unchecked RuntimeException.
        if (affectRow == 0) {
            throw new RuntimeException("更新支付方式失败！");
        }

    }

    /**
     * 将工单的房产ID更新为"0"
     */
    public void updateHouseId(Integer workOrderId) {
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderId(workOrderId);
        // The house property id is set to the string "0", not to null.
        po.setHousePropertyId("0");
        int affectRow = update(po);
        if (affectRow == 0) {
            throw new RuntimeException("更新房产id失败！");
        }

    }

    /**
     * 查询工单的支付方式
     *
     * @param workOrderId
     */
    public WorkOrderPayType findWorkOrderPayTypeByOrderId(Integer workOrderId) {
        String sql = String.format("select pay_type from %s where work_order_id=?", "svc_work_order");
        try {
            // The queried integer is passed to parseWorkOrderPayType; null comes back only when
            // the query throws BusinessException.
            return WorkOrderPayType.parseWorkOrderPayType(
                    DBUtil.doQueryUnique(getReadableDatabase(), sql, new String[]{workOrderId.toString()}, new RowHandler<Integer>() {
                @Override
                public Integer handler(Cursor cur) throws Exception {
                    return CursorUtils.getInt(cur, "pay_type");
                }
            }));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新工单置换状态
     *
     * @param workOrderId
     * @param state
     */
    public void updataFirstReplacement(int workOrderId, int state) {
        // Same pattern as updateWorkOrderPayType: a fresh po with the id and one field, and a
        // RuntimeException when no row changes.
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderId(workOrderId);
        po.setFirstReplacement(state);
        int affectRow = this.update(po);
        if (affectRow == 0) {
            throw new RuntimeException("置换状态跟新失败");
        }
    }

    /**
     * 是否跟新工单装表日期状态
     *
     * @param workOrderId
     * @param state
     */
    public void updataFirstPutMeter(int workOrderId, int state) {
        // Writes firstPutMeter through the inherited update and throws when zero rows change.
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderId(workOrderId);
        po.setFirstPutMeter(state);
        int affectRow = this.update(po);
        if (affectRow == 0) {
            throw new RuntimeException("是否跟新装表日期跟新失败");
        }
    }

    /**
     * cnt starts at -1, so when the update itself throws, the exception is printed and the method
     * returns false without the RuntimeException. Only a clean update of zero rows throws.
     */
    public boolean updataOrderDetailInfoRemark(Integer workOrderId, String innerRemark) {
        String[] values = new String[]{"" + workOrderId};
        // ContentValues limits the update to the inner_remark column; the id is bound through the
        // where placeholder.
        ContentValues cv = new ContentValues();
        cv.put("inner_remark", innerRemark);
        int cnt = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase) {
                cnt = SQLiteInstrumentation.update(db, "svc_work_order", cv, "work_order_id = ?", values);
            } else {
                cnt = db.update("svc_work_order", cv, "work_order_id = ?", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cnt == 0) {
            throw new RuntimeException("内部备注信息更新失败");
        }
        return cnt > 0;
    }

    /**
     * Same flow as the inner-remark update, applied to contacts_mobile: true when rows change,
     * false after a caught exception, and a throw on zero rows.
     */
    public boolean updataOrderDetailInfoMobile(Integer workOrderId, String contant) {
        String[] values = new String[]{"" + workOrderId};
        ContentValues cv = new ContentValues();
        cv.put("contacts_mobile", contant);
        int cnt = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase) {
                cnt = SQLiteInstrumentation.update(db, "svc_work_order", cv, "work_order_id = ?", values);
            } else {
                cnt = db.update("svc_work_order", cv, "work_order_id = ?", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cnt == 0) {
            throw new RuntimeException("联系电话信息更新失败");
        }
        return cnt > 0;
    }

    /**
     * Writes contacts_spare_mobile with the same count handling as the other detail updates.
     */
    public boolean updataOrderDetailInfoSpareMobile(Integer workOrderId, String contant) {
        String[] values = new String[]{"" + workOrderId};
        ContentValues cv = new ContentValues();
        cv.put("contacts_spare_mobile", contant);
        int cnt = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase) {
                cnt = SQLiteInstrumentation.update(db, "svc_work_order", cv, "work_order_id = ?", values);
            } else {
                cnt = db.update("svc_work_order", cv, "work_order_id = ?", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cnt == 0) {
            throw new RuntimeException("备用电话信息更新失败");
        }
        return cnt > 0;
    }

    /**
     * Writes fault_desc with the same -1 start, catch and zero-row throw.
     */
    public boolean updataOrderDetailInfoFault_desc(Integer workOrderId, String contant) {
        String[] values = new String[]{"" + workOrderId};
        ContentValues cv = new ContentValues();
        cv.put("fault_desc", contant);
        int cnt = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase) {
                cnt = SQLiteInstrumentation.update(db, "svc_work_order", cv, "work_order_id = ?", values);
            } else {
                cnt = db.update("svc_work_order", cv, "work_order_id = ?", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cnt == 0) {
            throw new RuntimeException("联系电话信息更新失败");
        }
        return cnt > 0;
    }

    /**
     * security_check_flag is stored as the given string value.
     */
    public boolean updataOrderDetailInfoCheckSecurity(Integer workOrderId, String contant) {
        String[] values = new String[]{"" + workOrderId};
        ContentValues cv = new ContentValues();
        cv.put("security_check_flag", contant);
        int cnt = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase) {
                cnt = SQLiteInstrumentation.update(db, "svc_work_order", cv, "work_order_id = ?", values);
            } else {
                cnt = db.update("svc_work_order", cv, "work_order_id = ?", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cnt == 0) {
            throw new RuntimeException("联系电话信息更新失败");
        }
        return cnt > 0;
    }

    /**
     * 清除工单上表具编号和合同号字段
     *
     * @param workOrderId
     */
    public void clearMeterOrder(String workOrderId) {
        // Both fields are set to empty strings rather than null. The affected count is ignored and
        // exceptions are only printed, so the caller gets no failure signal.
        String[] values = new String[]{"" + workOrderId};
        ContentValues cv = new ContentValues();
        cv.put("meter_code_id", "");
        cv.put("contract_no", "");
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.update(db, "svc_work_order", cv, " work_order_id = ? ", values);
            } else {
                db.update("svc_work_order", cv, " work_order_id = ? ", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询条件
     *
     */
    public static class SvcWorkOrderQueryObj {

        /**
         * The time of day is dropped; only its yyyy-MM-dd day is matched against book_start_time.
         */
        private Date taskDate;

        private Integer empId;

        public Date getTaskDate() {
            return taskDate;
        }

        public void setTaskDate(Date taskDate) {
            this.taskDate = taskDate;
        }

        public Integer getEmpId() {
            return empId;
        }

        public void setEmpId(Integer empId) {
            this.empId = empId;
        }

    }

    /**
     * 工单日历统计信息
     *
     */
    public static class CalendarStatisticsInfo {
        /**
         * Day text in the same yyyy-MM-dd form as the SQL date() output, which isToday and
         * getDateShow compare against.
         */
        private String date;
        /**
         * The counts start at 0 so a field not filled from the cursor reads as 0, not null.
         */
        private Integer workOrderNum = 0;
        private Integer specialNum = 0;
        private Integer readingMeterNum = 0;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getWorkOrderNum() {
            return workOrderNum;
        }

        public void setWorkOrderNum(Integer workOrderNum) {
            this.workOrderNum = workOrderNum;
        }

        public Integer getSpecialNum() {
            return specialNum;
        }

        public void setSpecialNum(Integer specialNum) {
            this.specialNum = specialNum;
        }

        public Integer getReadingMeterNum() {
            return readingMeterNum;
        }

        public void setReadingMeterNum(Integer readingMeterNum) {
            this.readingMeterNum = readingMeterNum;
        }

        /**
         * A null today falls back to the current date, and the formatted day is compared as a
         * string. When date is null the result is false.
         */
        public boolean isToday(Date today) {
            if (today != null) {
                return DateUtils.format(today, DateUtils.defaultPattern).equals(date);
            } else {
                return DateUtils.format(new Date(), DateUtils.defaultPattern).equals(date);
            }
        }

        public String getDateShow(Date today) {
            // A null or empty date yields an empty label.
            if (StringUtils.isEmpty(date)) {
                return "";
            }
            Date _date = DateUtils.parseToDate(date, DateUtils.defaultPattern);
            if (today == null) {
                today = new Date();
            }
            // For today the label is "今天" plus the day in FMT_MD_POINT; other days get a weekday
            // name instead.
            if (DateUtils.format(today, DateUtils.defaultPattern).equals(date)) {
                return "今天" + "  " + DateUtils.format(today, DateUtils.FMT_MD_POINT);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(_date);
                String[] dateStrings = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
                // dateStrings directly. Monday is 2, so the index is 1 and the label is "周一". The
                // clamp to 0 only guards the lower bound.
                int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (week_index < 0)
                    week_index = 0;
                return dateStrings[week_index] + "  " + DateUtils.format(_date, DateUtils.FMT_MD_POINT);
            }
        }
    }
}
