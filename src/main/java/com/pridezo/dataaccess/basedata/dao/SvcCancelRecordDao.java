/*
 * Adds rows to svc_cancel_record and looks one up by work order id, returning the first match as a
 * SvcCancelRecordPo.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcCancelRecordPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.List;

public class SvcCancelRecordDao extends BaseDao {
    public SvcCancelRecordDao(Context context) {
        super(context);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. No exception is thrown, so
     * callers must check the value.
     */
    public long add(SvcCancelRecordPo svcCancelRecordInfo) {
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, svcCancelRecordInfo);
        SQLiteDatabase db = this.getWritableDatabase();
        // For a non-null db the insert always goes through SQLiteInstrumentation.insert.
        return !(db instanceof SQLiteDatabase)
                ? db.insert("svc_cancel_record", null, cv)
                : SQLiteInstrumentation.insert(db, "svc_cancel_record", null, cv);
    }

    public SvcCancelRecordPo findSvcCancelRecordPoByOrderId(SvcCancelRecordPo svcCancelRecordInfo) {
        SvcCancelRecordPo SvcCancelRecordPo = null;

        // A null argument, a null work order id, or one that is zero or negative skips the query
        // and returns null.
        if (svcCancelRecordInfo != null && svcCancelRecordInfo.getWorkOrderId() != null
                && svcCancelRecordInfo.getWorkOrderId() > 0) {
            StringBuffer sbSql = new StringBuffer("select * from ").append("svc_cancel_record");
            List<String> args = new ArrayList<>();
            sbSql.append(" where work_order_id =? ");
            args.add(svcCancelRecordInfo.getWorkOrderId().toString());
            // excuteQuery from BaseDao maps the rows to SvcCancelRecordPo. Only the first is kept
            // when a work order has several records.
            List<SvcCancelRecordPo> list = this.excuteQuery(SvcCancelRecordPo.class, sbSql.toString(),
                    args.toArray(new String[] {}));
            if (null != list && list.size() > 0) {
                SvcCancelRecordPo = list.get(0);
            }
        }
        return SvcCancelRecordPo;
    }
}
