/*
 * Reads and writes rows of the after_sale_service_sale_order_po table for after-sale service
 * records. addData gives each new record a fresh UUID key before inserting it. delete and findList
 * build the same optional filter on process_id and work_order_id as a where clause with '?'
 * arguments. Writes go through SQLiteInstrumentation with the handle from BaseDao, and queries are
 * passed to the inherited excuteQuery, which maps rows onto the caller's class.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务
 */

public class AfterSaleServiceSaleOrderDao extends BaseDao {

    public AfterSaleServiceSaleOrderDao(Context context) {
        super(context);
    }


    /**
     * 添加售后信息
     *
     * @return String 表ID，失败时为null
     */
    public String addData(AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo) {
        // The id is set on the caller's object before the insert, so that object keeps the new id
        // even when the insert fails and null is returned.
        afterSaleServiceSaleOrderPo.setAfterSaleServiceSaleOrderId(StringUtils.getUUid());
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, afterSaleServiceSaleOrderPo, false);
        SQLiteDatabase db = getWritableDatabase();
        Long result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.insert("after_sale_service_sale_order_po", null, values);
        } else {
            result = SQLiteInstrumentation.insert(db, "after_sale_service_sale_order_po", null, values);
        }
        // SQLiteDatabase.insert reports failure as -1, which becomes a null return; any other row
        // id counts as success and the generated UUID is returned.
        if (result == -1) {
            return null;
        } else {
            return afterSaleServiceSaleOrderPo.getAfterSaleServiceSaleOrderId();
        }
    }

    /**
     * 删除
     */
    public void delete(AfterSaleServiceSaleOrderPo po) {

        // The ' 1=1 ' seed lets each filter be appended with a leading 'and'. With a null po, or
        // with both ids empty, the where clause stays ' 1=1 ' and every row of the table is
        // deleted.
        StringBuffer sql = new StringBuffer(" 1=1 ");
        List<String> params = new ArrayList<String>();

        if (po != null) {
            if (!TextUtils.isEmpty(po.getProcessId())) {
                sql.append(" and process_id = ? ");
                params.add(po.getProcessId().toString());
            }

            if (!TextUtils.isEmpty(po.getWorkOrderId())) {
                sql.append(" and work_order_id = ? ");
                params.add(po.getWorkOrderId().toString());
            }
        }

        String _sql = sql.toString();
        Log.d(this.getClass().getMethods().toString(), _sql);
        // args holds one value per '?' in the order the filters were appended; process P1 and
        // order W1 give ' 1=1  and process_id = ?  and work_order_id = ? ' with {P1, W1}.
        String[] args = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), args.toString());
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("after_sale_service_sale_order_po", _sql, args);
        } else {
            SQLiteInstrumentation.delete(db, "after_sale_service_sale_order_po", _sql, args);
        }
    }


    /**
     * 查询列表
     */
    public <T> List<T> findList(Class<T> clazz, AfterSaleServiceSaleOrderPo po) {
        StringBuffer sql = new StringBuffer("select * from ").append("after_sale_service_sale_order_po");

        List<String> params = new ArrayList<String>();

        // Unlike delete, this method adds 'where 1=1' only when po is non-null. A null po, or a po
        // whose two ids are both empty, selects the whole table.
        if (po != null) {
            sql.append(" where 1=1 ");

            if (!TextUtils.isEmpty(po.getProcessId())) {
                sql.append(" and process_id = ? ");
                params.add(po.getProcessId().toString());
            }

            if (!TextUtils.isEmpty(po.getWorkOrderId())) {
                sql.append(" and work_order_id = ? ");
                params.add(po.getWorkOrderId().toString());
            }
        }

        String _sql = sql.toString();
        Log.d(this.getClass().getMethods().toString(), _sql);
        String[] args = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), args.toString());
        // The rows are mapped onto clazz by excuteQuery from BaseDao.
        return excuteQuery(clazz, _sql, args);
    }
}
