/*
 * Adds, deletes and looks up rows of the after_sale_service_image_po table. addData stamps each
 * image PO with a fresh UUID before inserting it. findList builds a select from whichever of
 * process id, work order id, image path and type are non-empty, and passes it to excuteQuery.
 * delete builds a where clause from the same fields except type.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：
 * <br/>售后服务图片信息DAO
 */
public class AfterSaleServiceImageDao extends BaseDao {

    public AfterSaleServiceImageDao(Context context) {
        super(context);
    }

    /**
     * 方法介绍：添加售后服务图片数据
     * 参数说明：
     *
     * @return
     */
    public String addData(AfterSaleServiceImagePo po) {
        // The new id replaces any id already set, and it stays on the caller's object as well as
        // being returned; a -1 row id from the insert returns null instead.
        po.setAfterSaleServiceImageId(StringUtils.getUUid());
        // 获取待插入CV
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, po, false);
        // DB插入
        SQLiteDatabase db = getWritableDatabase();
        Long result = SQLiteInstrumentation.insert(db, "after_sale_service_image_po", null, values);
        if (result == -1) {
            return null;
        }
        return po.getAfterSaleServiceImageId();
    }

    public void delete(AfterSaleServiceImagePo queryCondition) {
        StringBuffer sql = new StringBuffer();
        // "1=1" is always present, so a null condition, or one whose process id, work order id and
        // image path are all empty, removes every image row. A type set on the condition does not
        // narrow the delete.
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
            if (!TextUtils.isEmpty(queryCondition.getImagePath())) {
                sql.append(" and image_path = ? ");
                params.add(queryCondition.getImagePath().toString());
            }
        }
        String sqlFinal = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlFinal);
        String[] paramsArrays = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), paramsArrays.toString());
        SQLiteDatabase db = getWritableDatabase();
        // The count of deleted rows is not returned, so callers cannot tell whether anything
        // matched.
        SQLiteInstrumentation.delete(db, "after_sale_service_image_po", sqlFinal, paramsArrays);
    }

    /**
     * @param clazz
     * @param afterSaleServiceImagePo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> clazz, AfterSaleServiceImagePo afterSaleServiceImagePo) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("after_sale_service_image_po");

        List<String> params = new ArrayList<String>();
        if (null != afterSaleServiceImagePo) {
            // A null probe leaves out the where clause and returns the whole table. With
            // workOrderId "w9" and imagePath "a.jpg" the query ends "where 1=1  and work_order_id
            // = ?  and image_path = ? " with params ["w9", "a.jpg"].
            sql.append(" where 1=1 ");
            if (!TextUtils.isEmpty(afterSaleServiceImagePo.getProcessId())) {
                sql.append(" and process_id = ? ");
                params.add(afterSaleServiceImagePo.getProcessId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServiceImagePo.getWorkOrderId())) {
                sql.append(" and work_order_id = ? ");
                params.add(afterSaleServiceImagePo.getWorkOrderId().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServiceImagePo.getImagePath())) {
                sql.append(" and image_path = ? ");
                params.add(afterSaleServiceImagePo.getImagePath().toString());
            }
            if (!TextUtils.isEmpty(afterSaleServiceImagePo.getType())) {
                sql.append(" and type = ? ");
                params.add(afterSaleServiceImagePo.getType().toString());
            }
        }
        String sqlFinal = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlFinal);
        String[] paramsArrays = params.toArray(new String[0]);

        Log.d(getClass().getMethods().toString(), paramsArrays.toString());
        // BaseDao's excuteQuery runs the text with these arguments and returns the rows as a List
        // of clazz.
        return excuteQuery(clazz, sqlFinal, paramsArrays);
    }
}
