/*
 * Stores and removes customer signatures for work orders in svc_user_signature. findList reads
 * signatures, optionally for a single order. addUserSignature stamps a creation time, deletes the
 * order's existing signatures and inserts the new one in one transaction, so a successful call
 * leaves the order with just the new row. deleteSignature removes an order's rows in its own
 * transaction and reports errors by returning false instead of throwing. Deletes and inserts are
 * routed through an instrumentation helper.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.lib.utils.TLog;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户签名
 */
public class SvcUserSignatureDao extends BaseDao {
    private final static String TAG = "SvcUserSignatureDao";

    public SvcUserSignatureDao(Context context) {
        super(context);
    }

    /**
     * 根据工单id查找对应的客户签名
     *
     * @param workOrderId
     * @return
     */
    public List<SvcUserSignaturePo> findList(Integer workOrderId) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_user_signature");
        sql.append(" where 1=1 ");
        List<String> params = new ArrayList<String>();
        // A null workOrderId applies no filter and returns the signatures of every order.
        if (workOrderId != null) {
            sql.append(" and work_order_id = ? ");
            params.add(workOrderId.toString());
        }

        String sqlStr = sql.toString();
        TLog.d(sqlStr);
        String[] paramStr = params.toArray(new String[0]);
        TLog.d(paramStr.toString());
        return this.excuteQuery(SvcUserSignaturePo.class, sqlStr, paramStr);
    }

    /**
     * 添加签名
     * @param svcUserSignaturePo
     * @return
     * @throws Exception
     */
    public long addUserSignature(SvcUserSignaturePo svcUserSignaturePo) throws Exception {
        // The order id is required because it keys the delete that runs before the insert.
        if (svcUserSignaturePo.getWorkOrderId() == null) {
            throw new Exception("SvcUserSignatureDao.addUserSignature()方法中,SvcUserSignaturePo类的workOrderId不能为空!");
        }

        ContentValues userSignatureValue = new ContentValues();
        // The creation time is written onto the caller's own object, so the caller sees the new
        // timestamp after the call.
        svcUserSignaturePo.setCreateTime(new Date(System.currentTimeMillis()));
        ContentValuesUtils.putValues(userSignatureValue, svcUserSignaturePo, true);
        String[] params = new String[]{String.valueOf(svcUserSignaturePo.getWorkOrderId())};

        SQLiteDatabase db = this.getWritableDatabase();
        long result;
        // The deletes and the insert run between beginTransaction and endTransaction. Any
        // exception skips setTransactionSuccessful, so the transaction is rolled back instead of
        // committed.
        db.beginTransaction();
        try {

        /*** 在进行签名保存前,先做一次删库处理 ***/
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_user_signature", "work_order_id=?", params);
        } else {
            SQLiteInstrumentation.delete(db, "svc_user_signature", "work_order_id=?", params);
        }

        SQLiteDatabase db1 = this.getWritableDatabase();
        String[] params1 = new String[]{"" + svcUserSignaturePo.getWorkOrderId()};
        if (!(db1 instanceof SQLiteDatabase)) {
            db1.delete("svc_user_signature", "work_order_id=?", params1);
        } else {
            SQLiteInstrumentation.delete(db1, "svc_user_signature", "work_order_id=?", params1);
        }

        SQLiteDatabase db2 = this.getWritableDatabase();
        if (!(db2 instanceof SQLiteDatabase)) {
            result = db2.insert("svc_user_signature", null, userSignatureValue);
        } else {
            result = SQLiteInstrumentation.insert(db2, "svc_user_signature", null, userSignatureValue);
        }

        // -1 is the insert failure result. Throwing here means a failed insert does not commit the
        // preceding deletes, so the old signature stays.
        if (result == -1) {
            throw new Exception("SvcUserSignatureDao.addUserSignature()添加客户签名失败!");
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // On success this is the row id returned by the insert.
        return result;
    }

    /**
     * 删除工单对应的客户签名
     * @param workOrderId
     * @return
     */
    public boolean deleteSignature(int workOrderId) {
        String[] params = new String[]{String.valueOf(workOrderId)};
        SQLiteDatabase db;
        try {
            getWritableDatabase().beginTransaction();
            int result;
            db = this.getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                result = db.delete("svc_user_signature", "work_order_id=?", params);
            } else {
                result = SQLiteInstrumentation.delete(db, "svc_user_signature", "work_order_id=?", params);
            }

            // Deleting zero rows is only logged and still counts as success, so true means no
            // error occurred, not that a signature existed.
            if (result == 0) {
                //说明此处未删除任何签名
                Log.e(TAG, "deleteSignature: 删除签名返回受影响行数为:" + result);
            }
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "deleteSignature(): 执行出错!");
            return false;
        }finally {
            getWritableDatabase().endTransaction();
        }
        return true;
    }
}
