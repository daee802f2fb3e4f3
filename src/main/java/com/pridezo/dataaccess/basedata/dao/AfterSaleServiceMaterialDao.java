/*
 * Adds, deletes and looks up rows of the after_sale_service_material_info table. addData assigns a
 * fresh UUID as the material id before inserting. findList filters on any non-empty process id,
 * work order id and service item id. delete filters only on process id and work order id.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleServiceMaterialDao extends BaseDao {

    public AfterSaleServiceMaterialDao(Context context) {
        super(context);
    }

    /**
     * 方法介绍：添加售后服务材料数据
     * 参数说明：
     *
     * @return
     */
    public String addData(AfterSaleServiceMaterialInfo po) {
        // The id is set on the caller's PO before the insert, so it stays set even when the insert
        // fails and null is returned.
        po.setAfterSaleServiceMaterialId(StringUtils.getUUid());
        // 获取待插入CV
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, po, false);
        // DB插入
        SQLiteDatabase db = getWritableDatabase();
        Long result = SQLiteInstrumentation.insert(db, "after_sale_service_material_info", null, values);
        if (result == -1) {
            return null;
        }
        return po.getAfterSaleServiceMaterialId();
    }


    public void delete(AfterSaleServiceMaterialInfo queryCondition) {
        StringBuffer sql = new StringBuffer();
        // Every delete starts from "1=1", so a null condition, or one with empty process and work
        // order ids, deletes all material rows. A service item id on the condition is ignored
        // here.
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
        }
        String sqlFinal = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlFinal);
        String[] paramsArrays = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), paramsArrays.toString());
        SQLiteDatabase db = getWritableDatabase();
        // The number of deleted rows is discarded.
        SQLiteInstrumentation.delete(db, "after_sale_service_material_info", sqlFinal, paramsArrays);
    }

    /**
     * @param clazz
     * @param afterSaleServiceMaterialInfo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> clazz, AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("after_sale_service_material_info");

        List<String> params = new ArrayList<String>();
        if (null != afterSaleServiceMaterialInfo) {
            // The where clause appears only for a non-null probe, so a null probe returns the
            // whole table. With processId "p1" and serviceItemId "s3" the query ends "where 1=1
            // and process_id = ?  and service_item_id = ? " with params ["p1", "s3"].
            sql.append(" where 1=1 ");
            if (!TextUtils.isEmpty(afterSaleServiceMaterialInfo.getProcessId())) {
                sql.append(" and process_id = ? ");
                params.add(afterSaleServiceMaterialInfo.getProcessId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServiceMaterialInfo.getWorkOrderId())) {
                sql.append(" and work_order_id = ? ");
                params.add(afterSaleServiceMaterialInfo.getWorkOrderId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServiceMaterialInfo.getServiceItemId())) {
                sql.append(" and service_item_id = ? ");
                params.add(afterSaleServiceMaterialInfo.getServiceItemId().toString());
            }
        }
        String sqlFinal = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlFinal);
        String[] paramsArrays = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), paramsArrays.toString());
        // The rows come back from BaseDao's excuteQuery as a List of clazz.
        return excuteQuery(clazz, sqlFinal, paramsArrays);
    }

}
