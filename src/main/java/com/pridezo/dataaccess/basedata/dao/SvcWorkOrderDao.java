/*
 * Reads and writes rows of the svc_work_order SQLite table, using the readable and writable
 * databases that BaseDao supplies. Queries either build SQL with bound ? parameters and pass it to
 * excuteQuery or to the DBUtil list and unique helpers, or they run rawQuery and read the Cursor
 * directly before closing it. Writes copy a SvcWorkOrderPo into ContentValues with
 * ContentValuesUtils.putValues. insert is checked by beforeInsert first and then runs inside
 * DBUtil.doInTransaction. The single-column status and money updates match one row by
 * work_order_id and throw BusinessException with E_ORDER_STATUS when no row changed, while update,
 * delete and updateByLevelTaskDetailId return 0 instead of throwing.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.handler.RowObjectHandler;
import com.pridezo.dataaccess.order.domain.OrderServiceLocation;
import com.pridezo.dataaccess.order.domain.SvcOrderCountBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SvcWorkOrderDao extends BaseDao {
    private Context mContext;
	public SvcWorkOrderDao(Context context) {
		super(context);
        mContext = context;
	}

	/**
	 * 根据实体里面的查询参数查询集合
	 * 
	 * @param resultClass
	 * @param query
	 */
	public <T> List<T> findList(Class<T> resultClass, SvcWorkOrderPo query) {
		// Each filter that is set appends its AND clause and its value to paramList in the same
		// order, so placeholders and arguments stay aligned. A null query skips the WHERE clause
		// and returns every row.
		StringBuffer sql = new StringBuffer("select * from ").append("svc_work_order");
		List<String> paramList = new ArrayList<String>();
		if (query != null) {
			// The 1=1 lets every later condition start with AND whether or not an earlier one was
			// added. For example, workOrderId 7 and housePropertyId "H1" give "where 1=1 AND
			// work_order_id = ? AND house_property_id = ?" with params ["7","H1"]. A query with no
			// filters set matches all rows.
			sql.append(" where 1=1 ");
			// The id filter is skipped only when it is null, while the two string filters are also
			// skipped when they are empty.
			if (query.getWorkOrderId() != null) {
				sql.append(" AND work_order_id = ? ");
				paramList.add(query.getWorkOrderId().toString());
			}

			if (StringUtils.isNotEmpty(query.getWorkOrderNo())) {
				sql.append(" AND work_order_no = ? ");
				paramList.add(query.getWorkOrderNo());
			}

			if (StringUtils.isNotEmpty(query.getHousePropertyId())) {
				sql.append(" AND house_property_id = ? ");
				paramList.add(query.getHousePropertyId());
			}

		}
		String sqlStr = sql.toString();
		TLog.d(sqlStr);
		String[] sqlParam = paramList.toArray(new String[] {});
		TLog.d(sqlParam.toString());
		return this.excuteQuery(resultClass, sqlStr, sqlParam);
	}

	/**根据主键工单id进行查询记录
	 * @param id
	 * @return SvcWorkOrderPo
     */
	public SvcWorkOrderPo findOne(Integer id, RowObjectHandler<SvcWorkOrderPo> rowHandler) {
		// id must be non-null because toString is called on it. The raw cursor goes straight to
		// the caller's rowHandler, and its result is returned as is; this method never closes the
		// cursor.
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String[] params = new String[]{id.toString()};
		String sql = String.format("select * from '%s' where work_order_id=?", "svc_work_order");
		return rowHandler.handler((sqLiteDatabase instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, params) : sqLiteDatabase.rawQuery(sql, params));
	}

	/**
	 * Returns one bean per calendar day that has at least one booking in the seven-day window
	 * starting today. Days with no bookings produce no entry.
	 */
	public List<SvcOrderCountBean> findWeekOrderCount(){
		List<SvcOrderCountBean> svcOrderCountBeans = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // date('now') is today's date at midnight UTC, and the upper bound is midnight seven days
        // later. With today as D, the window covers D through D+6. The rows are grouped by
        // date(book_start_time), and count(order_id) counts only non-null order ids.
        String sql = "select date(book_start_time),count(order_id) from "+ "svc_work_order" +" where datetime(book_start_time)>=date('now') and datetime(book_start_time)< date('now','start of day','+7 day') group by date(book_start_time)";
        String params[] = null;
        Cursor cursor = ((sqLiteDatabase instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, params) : sqLiteDatabase.rawQuery(sql, params));
        // Column 0 is the day as 'YYYY-MM-DD' text and column 1 is that day's count.
        while(cursor.moveToNext()){
            SvcOrderCountBean countBean = new SvcOrderCountBean();
            countBean.orderDate = cursor.getString(0);
            countBean.orderCount = cursor.getInt(1);
            svcOrderCountBeans.add(countBean);
        }
        cursor.close();
		return svcOrderCountBeans;
	}

	/**
	 * 创建工单基本信息记录
	 *
	 * @param svcWorkOrderPo
	 */
	public boolean insert(final SvcWorkOrderPo svcWorkOrderPo) throws ParamsException, BusinessException {
		// If validation fails, the method returns false without opening a transaction.
		if (!beforeInsert(svcWorkOrderPo)) {
			return false;
		}
        boolean result = false;
         Integer integer = DBUtil.doInTransaction(getWritableDatabase(), new DBUtil.TransactionExecutable<Integer>() {
			@Override
			public Integer exec(SQLiteDatabase db) throws BusinessException, ParamsException {
				ContentValues contentValues = new ContentValues();
				ContentValuesUtils.putValues(contentValues, svcWorkOrderPo, false);
				// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. That
				// value is passed out of the transaction as an int.
				Long id = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.insert(db, "svc_work_order", null, contentValues) : db.insert("svc_work_order", null, contentValues);
				return id.intValue();
			}
		});

        // Only a real row id makes the method return true; -1 from a failed insert leaves result
        // false.
        if(integer!=-1){
            result = true;
        }
        return result;
    }

	/**
	 * 修改工单基本信息
	 */
	public int update(SvcWorkOrderPo svcWorkOrderPo) {
		// A null entity counts as zero rows updated.
		if (svcWorkOrderPo == null) {
			return 0;
		}
		String userIdWhere = "work_order_id = ?";
		// getWorkOrderId must be non-null. This line runs before the try block, so a null id is
		// not turned into the 0 return below.
		String[] userIdWhereValue = {svcWorkOrderPo.getWorkOrderId().toString()};
		ContentValues contentValues = new ContentValues();
		ContentValuesUtils.putValues(contentValues, svcWorkOrderPo, true);
		try {
			SQLiteDatabase db = getWritableDatabase();
			// Returns the number of rows changed, which is 0 when no row has this work_order_id.
			return (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, "svc_work_order", contentValues,
					userIdWhere, userIdWhereValue) : db.update("svc_work_order", contentValues,
					userIdWhere, userIdWhereValue);
		} catch (Exception e) {
			// Any database exception is logged under the class name plus the throwing method's
			// name and then swallowed. The method then returns 0, the same value as a no-match.
			Log.e(getClass().getName() + e.getStackTrace()[0].getMethodName(), Log.getStackTraceString(e));
		}
		return 0;
	}

	/**
	 * 根据主键工单ID删除工单基本信息
	 *
	 */
	public int delete(Integer id) {
		// A null id deletes nothing and returns 0.
		if (id == null) {
			return 0;
		}
		String userIdWhere = "work_order_id = ?";
		String[] whereValue = {id.toString()};
		try {
			SQLiteDatabase db = getWritableDatabase();
			// Returns the number of deleted rows. Any exception falls through to the 0 return
			// below.
			return (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.delete(db, "svc_work_order", userIdWhere, whereValue) : db.delete("svc_work_order", userIdWhere, whereValue);
		} catch (Exception e) {
			TLog.e(e.getStackTrace().toString());

		}
		return 0;
	}

	/**
	 * 创建前验证
	 *
	 * @param svcWorkOrderPo
	 */
	private boolean beforeInsert(SvcWorkOrderPo svcWorkOrderPo) {
		// An insert needs a non-empty work order number and a non-null user id. A failure is only
		// logged at debug level, and insert then returns false.
		if (StringUtils.isEmpty(svcWorkOrderPo.getWorkOrderNo())) {
			Log.d("订单号","订单号不能为空！");
			return false;
		}

		if (svcWorkOrderPo.getUserId() == null) {
			Log.d("用户ID","用户ID不能为空！");
			return false;
		}

		return true;
	}

	/**
	 * 提交订单方法
	 * @param workOrderId
     */
    @SuppressWarnings("all")
	public void submitOrder(int workOrderId) throws BusinessException {
		// Sets order_status to the ORDER_NOCOMMENT code. Unlike changeOrderStatus with the same
		// status, it does not write commit_time.
		int status = OrderStatus.ORDER_NOCOMMENT.code();
		ContentValues cv = new ContentValues();
		cv.put("order_status", status);
		SQLiteDatabase db = getWritableDatabase();
		String table = "svc_work_order";
		String whereClause = "work_order_id=?";
		String[] whereArgs = { String.valueOf(workOrderId) };
		int result = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, table, cv, whereClause,
                whereArgs) : db.update(table, cv, whereClause,
				whereArgs);
		// Zero rows changed means no work order has this id, so the caller gets a
		// BusinessException rather than a silent no-op.
		if(result == 0){
			throw new BusinessException("变更订单状态",ExceptionCode.E_ORDER_STATUS);
		}
    }


	/**
	 * 选择支付方式
	 * @param workOrderId
     */
	@SuppressWarnings("all")
	public void choosePayment(int workOrderId) throws BusinessException {
		ContentValues cv = new ContentValues();
		// Only order_status changes, to the ORDER_NOPAY code; no other column is written.
		cv.put("order_status", OrderStatus.ORDER_NOPAY.code());

		String table = "svc_work_order";
		String whereClause = "work_order_id=?";
		String[] whereArgs = { String.valueOf(workOrderId) };
		SQLiteDatabase db = getWritableDatabase();
		int result = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, table, cv, whereClause,
                whereArgs) : db.update(table, cv, whereClause,
				whereArgs);
		if(result == 0){
			throw new BusinessException("变更订单状态",ExceptionCode.E_ORDER_STATUS);
		}
	}


	/**
	 * 保存调价原因
	 * @param workOrderId
     */
	@SuppressWarnings("all")
	public void reviseOrderStatus(int workOrderId, String reason) throws BusinessException {
		ContentValues cv = new ContentValues();
		// Only adjust_price_reason is written; order_status is left unchanged, although a no-match
		// still raises the status-change exception.
		cv.put("adjust_price_reason", reason);

		String table = "svc_work_order";
		String whereClause = "work_order_id=?";
		String[] whereArgs = { String.valueOf(workOrderId) };
        SQLiteDatabase db = getWritableDatabase();
		int result = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, table, cv, whereClause,
                whereArgs) : db.update(table, cv, whereClause,
				whereArgs);
		if(result == 0){
			throw new BusinessException("变更订单状态",ExceptionCode.E_ORDER_STATUS);
		}
	}

	/**
	 * 确认已收到受理单方法
	 * @param workOrderId
     */
	@SuppressWarnings("all")
	public void confirmReceipt(int workOrderId) throws BusinessException {
		ContentValues cv = new ContentValues();
		// Writes the same ORDER_NOCOMMENT status as submitOrder and also leaves commit_time
		// unchanged.
		cv.put("order_status", OrderStatus.ORDER_NOCOMMENT.code());

		String table = "svc_work_order";
		String whereClause = "work_order_id=?";
		String[] whereArgs = { String.valueOf(workOrderId) };
        SQLiteDatabase db = getWritableDatabase();
		int result = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, table, cv, whereClause,
                whereArgs) : db.update(table, cv, whereClause,
				whereArgs);
		if(result == 0){
			throw new BusinessException("变更订单状态",ExceptionCode.E_ORDER_STATUS);
		}
	}

	/**
	 * 变更订单状态
	 * @param workOrderId
	 * @param orderStatus
	 */
	@SuppressWarnings("all")
	public void changeOrderStatus(int workOrderId, OrderStatus orderStatus) throws BusinessException {
		ContentValues cv = new ContentValues();
		cv.put("order_status", orderStatus.code());
		// For the ORDER_NOCOMMENT, ORDER_COMPLETED and ORDER_CANCLE codes, commit_time is also set
		// to the getTime() value of DateUtils.getCurrentDate(). The check compares code() values,
		// so any status sharing one of those codes gets the timestamp too.
		if(orderStatus.code()==OrderStatus.ORDER_NOCOMMENT.code() || orderStatus.code()==OrderStatus.ORDER_COMPLETED.code() || orderStatus.code()==OrderStatus.ORDER_CANCLE.code()){
		  cv.put("commit_time", DateUtils.getCurrentDate().getTime());
		}
		String table = "svc_work_order";
		String whereClause = "work_order_id=?";
		String[] whereArgs = { String.valueOf(workOrderId) };
		SQLiteDatabase db = getWritableDatabase();
		int result = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, table, cv, whereClause,
				whereArgs) : db.update(table, cv, whereClause,
				whereArgs);
		if(result == 0){
			throw new BusinessException("变更订单状态",ExceptionCode.E_ORDER_STATUS);
		}
	}

	/**
	 * 修改已支付金额
	 * @param workOrderId
	 * @param paidMoney
	 */
	@SuppressWarnings("all")
	public void revisePaidMoney(int workOrderId, double paidMoney) throws BusinessException {
		ContentValues cv = new ContentValues();
		// The amount replaces the stored paid_money rather than adding to it, and it is stored as
		// a double.
		cv.put("paid_money", paidMoney);

		String table = "svc_work_order";
		String whereClause = "work_order_id=?";
		String[] whereArgs = { String.valueOf(workOrderId) };
		SQLiteDatabase db = getWritableDatabase();
		int result = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, table, cv, whereClause,
				whereArgs) : db.update(table, cv, whereClause,
				whereArgs);
		if(result == 0){
			throw new BusinessException("变更订单状态",ExceptionCode.E_ORDER_STATUS);
		}
	}

	/**
	 * 获取调价原因
	 * @param workOrderId
     */
	public String getAdjustPriceReason(int workOrderId){
		String sql = String.format("select adjust_price_reason from %s where work_order_id=?", "svc_work_order");
		SQLiteDatabase db = getReadableDatabase();
		String reason = null;
		String params[] = new String[]{String.valueOf(workOrderId)};
		Cursor cursor = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(db, sql, params) : db.rawQuery(sql, params);
		// Returns null both when no row has this id and when the stored reason is NULL.
		if(cursor.moveToNext()){
			reason = cursor.getString(0);
		}
		cursor.close();
		return reason;
	}

	/**
	 * 获取最大的work_order_id
	 */
	public Integer getMaxWorkOrderId(){
        Integer result = 0;
		SQLiteDatabase db = getReadableDatabase();
		String sql = String.format("select max(work_order_id) from %s", "svc_work_order");
		Cursor cursor = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(db, sql, null) : db.rawQuery(sql, null);
		// max() always returns exactly one row. On an empty table its value is NULL, which getInt
		// reads as 0, so an empty table and a largest id of 0 both give 0.
		if (cursor.moveToNext()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * 第一次上门的工单
	 * @param empId
	 * @throws BusinessException
	 */
	public List<SvcWorkOrderPo> getDepartDoorInServiceOrder(Integer empId) throws BusinessException {
		SQLiteDatabase database = getReadableDatabase();
		StringBuffer sql = new StringBuffer("select * from ").append("svc_work_order");
		sql.append(" where order_status in (3,4) and sync_flag != 1 and order_type = 1");
		// empId is put into the SQL as quoted text rather than bound, which is why the query is
		// run with null arguments. A null empId becomes the text 'null' and matches no row.
		sql.append(" and emp_id = \'").append(empId).append("\'");
		// Each row is mapped to a SvcWorkOrderPo by column name through CursorUtils.mapToBean.
		return DBUtil.doQueryList(database, sql.toString(), null, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
	}

	/**
	 * 服务中的工单
	 * @param empId
	 * @throws BusinessException
	 */
	public List<SvcWorkOrderPo> getInServiceOrder(Integer empId) throws BusinessException {
		SQLiteDatabase database = getReadableDatabase();
		StringBuffer sql = new StringBuffer("select * from ").append("svc_work_order");
		// Status code 4 is also in the set used by getDepartDoorInServiceOrder, so an order with
		// that status is returned by both methods.
		sql.append(" where order_status in (4,5) and sync_flag != 1 and order_type = 1");
		sql.append(" and emp_id = \'").append(empId).append("\'");
		return DBUtil.doQueryList(database, sql.toString(), null, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
	}

	/**
	 * 根据工单id获取订单经纬度信息
	 * @param workOrderId
	 */
	public OrderServiceLocation findOrderServiceLocationByWorkOrderId(Integer workOrderId){
		SQLiteDatabase database = getReadableDatabase();
		String sql = "select longitude, latitude from svc_work_order where work_order_id=?";
		// Expects at most one row for the work order id. The handler turns it into a location, or
		// into null when either coordinate is empty.
		return DBUtil.doQueryUnique(database, sql, new String[]{String.valueOf(workOrderId)}, new RowHandler<OrderServiceLocation>() {
            @Override
            public OrderServiceLocation handler(Cursor cursor) throws Exception {
                String longitude = CursorUtils.getString(cursor, "longitude");
                String latitude = CursorUtils.getString(cursor, "latitude");
                if(StringUtils.isEmpty(longitude) || StringUtils.isEmpty(latitude)){
                    return null;
                }
                // Coordinates are parsed from their stored text, so BigDecimal keeps the exact
                // digits; for example "121.4737" keeps scale 4. Text that is not numeric makes the
                // constructor throw.
                return new OrderServiceLocation(new BigDecimal(longitude), new BigDecimal(latitude));
            }
        });
	}

    /**
     * 根据user_level_task_detail_id修改工单基本信息
     */
    public int updateByLevelTaskDetailId(SvcWorkOrderPo svcWorkOrderPo) {
        if (svcWorkOrderPo == null) {
            return 0;
        }
        // Rows are matched by user_level_task_detail_id instead of the primary key, so every work
        // order sharing that detail id receives the same values.
        String userIdWhere = "user_level_task_detail_id = ?";
        // getUserLevelTaskDetailId must be non-null, because this line runs before the try block.
        // Its intValue is bound as text; for example, 42 binds as "42".
        String[] userIdWhereValue = {svcWorkOrderPo.getUserLevelTaskDetailId().intValue()+""};
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, svcWorkOrderPo, true);
        try {
            SQLiteDatabase db = getWritableDatabase();
            return (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(db, "svc_work_order", contentValues,
                    userIdWhere, userIdWhereValue) : db.update("svc_work_order", contentValues,
                    userIdWhere, userIdWhereValue);
        } catch (Exception e) {
            // As in update, exceptions are logged and swallowed, and the method returns 0.
            Log.e(getClass().getName() + e.getStackTrace()[0].getMethodName(), Log.getStackTraceString(e));
        }
        return 0;
    }
}
