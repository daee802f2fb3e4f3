/*
 * Stores and reads the payment-detail rows of work orders in the svc_pay_detail table. findList
 * builds an optional work-order filter and hands the query to the inherited excuteQuery. insert
 * replaces a work order's details inside one transaction: it calls delete first, then inserts each
 * row, so the delete runs between beginTransaction and the inserts.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.List;

public class SvcPayDetailDao extends BaseDao {

    public SvcPayDetailDao(Context context) {
        super(context);
    }

    public <T> List<T> findList(Class<T> clazz, SvcPayDetailPo svcPayDetailPo) {

        // With a null filter no where clause is added and every row is returned; otherwise "where
        // 1=1" lets each condition begin with "and". Example: work order 42 gives "select * from
        // svc_pay_detail where 1=1 and work_order_id = ?" with params ["42"].
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_pay_detail");
        List<String> params = new ArrayList<>();
        if (svcPayDetailPo != null) {
            sql.append(" where 1=1 ");
            if (svcPayDetailPo.getWorkOrderId() != null) {
                sql.append(" and ").append("work_order_id").append(" = ? ");
                params.add(svcPayDetailPo.getWorkOrderId().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlStr);
        String[] sqlParams = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), sqlParams.toString());

        return excuteQuery(clazz, sqlStr, sqlParams);
    }

    /**
     * 支付明细新增（先删除同一工单的旧明细）
     */
    public void insert(List<SvcPayDetailPo> payDetailList) throws BusinessException {
        if(payDetailList == null) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
        if(payDetailList.size() > 0) {
            // Only the first element's work order id picks the rows to delete, so the list is
            // taken to belong to one work order. An empty list deletes nothing and commits an
            // empty transaction.
            Integer workOrderId = payDetailList.get(0).getWorkOrderId();
            if(workOrderId != null) {
                this.delete(workOrderId);
            }
        }
        for (SvcPayDetailPo payDetailPo : payDetailList) {
            ContentValues cv = new ContentValues();

            ContentValuesUtils.putValues(cv,payDetailPo,false);

            // db is declared as SQLiteDatabase, so the instanceof test holds for any non-null db
            // and the insert goes through SQLiteInstrumentation.
            Long result = !(db instanceof SQLiteDatabase)
                    ? db.insert("svc_pay_detail", null, cv)
                    : SQLiteInstrumentation.insert(db, "svc_pay_detail", null, cv);
            // The first failed insert stops the loop, and rows already deleted or inserted are
            // rolled back.
            if (result == -1) {
                throw new BusinessException(ExceptionCode.E_ORDER_PAY_DETAIL_0001);
            }
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    public void delete(Integer workOrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null workOrderId throws NullPointerException here. The delete opens no transaction of
        // its own, and its deleted-row count is dropped.
        String[] whereArgs = new String[]{workOrderId.toString()};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_pay_detail", "work_order_id" + "=?", whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "svc_pay_detail", "work_order_id" + "=?", whereArgs);
        }
    }
}
