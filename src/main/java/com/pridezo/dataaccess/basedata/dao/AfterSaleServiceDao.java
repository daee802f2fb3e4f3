/*
 * Writes and reads the after_sale_service_po table. findList assembles a select from whichever
 * fields of a probe AfterSaleServicePo are non-empty and hands it to excuteQuery. update and
 * clearDeviceData call findList first, to confirm that matching rows exist before writing. addData
 * gives each new row a fresh UUID as its process id, and delete builds its where clause from the
 * same fields as findList. Failures in addData and update are reported by returning null instead
 * of throwing.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：
 * <br/>售后服务DAO
 */
public class AfterSaleServiceDao extends BaseDao {
    public AfterSaleServiceDao(Context context) {
        super(context);
    }

    /**
     * 方法介绍：添加售后服务数据
     * 参数说明：
     *
     * @return
     */
    public String addData(EmpAfterSaleServicePo po) {
        // Any process id already on the PO is overwritten, and the caller's object keeps the new
        // id, which is also the return value.
        po.setProcessId(StringUtils.getUUid());
        // 获取待插入CV
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, po, false);
        // DB插入
        SQLiteDatabase db = getWritableDatabase();
        Long result = SQLiteInstrumentation.insert(db, "after_sale_service_po", null, values);
        // A -1 row id from the insert means no row was written.
        if (result == -1) {
            return null;
        }
        return po.getProcessId();
    }

    /**
     * 方法介绍：更新售后服务数据
     * 参数说明：
     *
     * @param po
     * @return
     */
    public String update(EmpAfterSaleServicePo po) {
        AfterSaleServicePo query = new AfterSaleServicePo();
        query.setProcessId(po.getProcessId());
        // An empty process id adds no filter to this lookup, so any row in the table makes the
        // record count as existing.
        List<AfterSaleServicePo> list = findList(AfterSaleServicePo.class, query);
        if (null == list || list.size() == 0) { // 数据不存在
            return null;
        } else {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            ContentValuesUtils.putValues(contentValues, po, true);
            // where
            String where = "process_id=?";
            String[] whereArgs = {
                    po.getProcessId().toString()
            };
            Integer result = SQLiteInstrumentation.update(db, "after_sale_service_po", contentValues, where, whereArgs);
            // Zero changed rows is reported the same way as a missing record, by returning null.
            if (result == 0) {
                return null;
            }
            return po.getProcessId();
        }
    }

    /**
     * 方法介绍：清空设备ID为device的数据中的设备信息
     * 参数说明：
     *
     * @param device
     */
    public void clearDeviceData(String device) {
        AfterSaleServicePo query = new AfterSaleServicePo();
        query.setEquipmentId(device);
        List<AfterSaleServicePo> list = findList(AfterSaleServicePo.class, query);
        // The columns are blanked only when at least one row has this equipment id; the number of
        // rows updated is not checked.
        if (null != list && list.size() != 0) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("equipment_id", "");
            contentValues.put("equipment_name", "");
            contentValues.put("old_device_code", "");
            contentValues.put("old_brand_name", "");
            // where
            String where = "equipment_id=?";
            String[] whereArgs = {
                    device
            };
            SQLiteInstrumentation.update(db, "after_sale_service_po", contentValues, where, whereArgs);
        }
    }

    /**
     * @param clazz
     * @param afterSaleServicePo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> clazz, AfterSaleServicePo afterSaleServicePo) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("after_sale_service_po");

        List<String> params = new ArrayList<String>();
        if (null != afterSaleServicePo) {
            // The where clause is added only for a non-null probe, so a null probe selects the
            // whole table. With processId "p1" and workOrderId "w9" the query ends "where 1=1  and
            // process_id = ?  and work_order_id = ? " with params ["p1", "w9"].
            sql.append(" where 1=1 ");
            // TextUtils.isEmpty treats null and "" alike, so either one leaves that column
            // unfiltered.
            if (!TextUtils.isEmpty(afterSaleServicePo.getProcessId())) {
                sql.append(" and process_id = ? ");
                params.add(afterSaleServicePo.getProcessId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServicePo.getWorkOrderId())) {
                sql.append(" and work_order_id = ? ");
                params.add(afterSaleServicePo.getWorkOrderId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServicePo.getServiceItemId())) {
                sql.append(" and service_item_id = ? ");
                params.add(afterSaleServicePo.getServiceItemId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServicePo.getEquipmentId())) {
                sql.append(" and equipment_id = ? ");
                params.add(afterSaleServicePo.getEquipmentId().toString());
            }
        }
        String sqlFinal = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlFinal);
        String[] paramsArrays = params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), paramsArrays.toString());
        return excuteQuery(clazz, sqlFinal, paramsArrays);
    }

    /**
     * Filters on the same fields as findList.
     */
    public void delete(AfterSaleServicePo queryCondition) {
        StringBuffer sql = new StringBuffer();
        // The clause always starts with "1=1", so a null condition, or one with every field empty,
        // deletes every row in the table.
        sql.append(" 1=1 ");

        List<String> params = new ArrayList<String>();
        if (null != queryCondition) {
            if (!TextUtils.isEmpty(queryCondition.getProcessId())) {
                sql.append(" and process_id = ? ");
                params.add(queryCondition.getProcessId().toString());
            }
            if (!TextUtils.isEmpty(queryCondition.getWorkOrderId())) {
                sql.append(" and work_order_id = ? ");
                params.add(queryCondition.getWorkOrderId().toString());
            }
            if (!TextUtils.isEmpty(queryCondition.getServiceItemId())) {
                sql.append(" and service_item_id = ? ");
                params.add(queryCondition.getServiceItemId().toString());
            }
            if (!TextUtils.isEmpty(queryCondition.getEquipmentId())) {
                sql.append(" and equipment_id = ? ");
                params.add(queryCondition.getEquipmentId().toString());
            }
        }
        String sqlFinal = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlFinal);
        String[] paramsArrays = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), paramsArrays.toString());
        SQLiteDatabase db = getWritableDatabase();
        SQLiteInstrumentation.delete(db, "after_sale_service_po", sqlFinal, paramsArrays);
    }
}
