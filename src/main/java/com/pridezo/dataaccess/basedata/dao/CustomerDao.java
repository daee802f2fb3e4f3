/*
 * Reads and writes rows of the customer table. findList builds a select filtered by customer id
 * and runs it through the base class's excuteQuery, while findOne hands a raw cursor to a handler
 * the caller supplies. addCustomer stamps a fresh UUID and the add operation code on the object
 * before inserting it. update first loads the stored row through findList to choose the operation
 * type, then writes by customer_id, so findList must keep returning exactly one row per id for
 * update to succeed.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowObjectHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerDao extends BaseDao {

    public CustomerDao(Context context) {
        super(context);
    }

    /**
     * With a null queryObj no where clause is added and every customer row is returned; with a
     * queryObj whose customer id is null, the "where 1=1" alone also matches every row.
     */
    public <T> List<T> findList(Class<T> clazz, CustomerPo queryObj) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("customer");
        List params = new ArrayList();
        if (queryObj != null) {
            sql.append(" where 1=1 ");

            /*顾客id*/
            if (null != queryObj.getCustomerId()) {
                sql.append(" and customer_id = ? ");
                // The id is bound as a string parameter, so the args array lines up one-to-one
                // with the "?" placeholders appended above.
                params.add(queryObj.getCustomerId().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] args = (String[]) params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), args.toString());
        return excuteQuery(clazz, sqlStr, args);
    }

    /**
     * The handler receives the cursor as returned by rawQuery and decides how to read it; the
     * cursor is closed as soon as the handler returns, so the handler must not keep it.
     */
    public CustomerPo findOne(Integer customerId, RowObjectHandler<CustomerPo> handler) throws ParamsException {
        if (customerId == null) {
            throw new ParamsException(ExceptionCode.E_C_0001);
        }
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where customer_id=?", "customer");
        String[] inputValue = new String[]{Integer.toString(customerId)};
        Cursor cursor;
        // For any non-null db the instanceof test holds, so the query goes through
        // SQLiteInstrumentation.rawQuery; the same pattern repeats for insert, update and delete
        // below.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, inputValue);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sql, inputValue);
        }
        CustomerPo customerPo = handler.handler(cursor);
        cursor.close();
        return customerPo;
    }


    /**
     * 添加客户
     */
    public String addCustomer(CustomerPo customer) throws ParamsException, BusinessException {
        beforeAdd(customer);
        /*自动生成UUID*/
        customer.setCustomerId(StringUtils.getUUid());
        customer.setOperationType(OptType.add.getCode());
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, customer, false);
        SQLiteDatabase db = getWritableDatabase();
        Long result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.insert("customer", null, values);
        } else {
            result = SQLiteInstrumentation.insert(db, "customer", null, values);
        }
        // SQLiteDatabase.insert reports failure as -1, which is turned into a BusinessException
        // instead of returning an id that was never stored.
        if (result == -1) {
            throw new BusinessException(ExceptionCode.E_C_0003);
        }
        return customer.getCustomerId();
    }

    /**
     * 更新
     */
    public Integer update(final CustomerPo customer) throws ParamsException, BusinessException {
        // Rejects an empty customer id up front, since both the lookup and the where clause below
        // depend on it.
        beforeUpdate(customer);
        CustomerPo queryObj = new CustomerPo();
        queryObj.setCustomerId(customer.getCustomerId());
        List<CustomerPo> list = findList(CustomerPo.class, queryObj);
        // Zero or several matching rows are both treated as "not found", so update only proceeds
        // when the id identifies exactly one stored row.
        if (list == null || list.size() == 0 || list.size() > 1) {
            throw new BusinessException(ExceptionCode.E_C_0004);
        }
        Integer operationType = list.get(0).getOperationType();
        // A stored row whose operation type equals the add code keeps whatever type the incoming
        // object carries; any other stored value, including null, makes the write use the modify
        // code.
        if (operationType == null || !OptType.add.getCode().equals(operationType)) {
            customer.setOperationType(OptType.modify.getCode());
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, customer, true);
        String[] whereArgs = new String[]{customer.getCustomerId().toString()};
        int result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.update("customer", values, "customer_id=?", whereArgs);
        } else {
            result = SQLiteInstrumentation.update(db, "customer", values, "customer_id=?", whereArgs);
        }
        // Zero affected rows means the row vanished between the lookup and the write, and this is
        // reported with the same code as a failed lookup.
        if (result == 0) {
            throw new BusinessException(ExceptionCode.E_C_0004);
        }
        return result;
    }

    private void beforeUpdate(CustomerPo customer) throws ParamsException {
        if (StringUtils.isEmpty(customer.getCustomerId())) {
            throw new ParamsException(ExceptionCode.E_C_0001);
        }
    }

    private void beforeAdd(CustomerPo customer) throws ParamsException {

    }
}
