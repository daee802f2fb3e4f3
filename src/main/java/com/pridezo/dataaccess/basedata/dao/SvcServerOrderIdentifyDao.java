/*
 * Reads, inserts and updates svc_server_order_identify rows, each keyed by a work order number.
 * The writers turn the PO into ContentValues through ContentValuesUtils with its flag set to true
 * and write through SQLiteInstrumentation. They catch every exception, log it and return a
 * sentinel instead: -1 from insert, 0 from update.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcServerOrderIdentifyPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

public class SvcServerOrderIdentifyDao extends BaseDao {
    private Context mContext;

    public SvcServerOrderIdentifyDao(Context context) {
        super(context);
        mContext = context;
    }

    public SvcServerOrderIdentifyPo getSvcServerOrderIdentifyPo(String work_order_no) {

        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append("svc_server_order_identify").append(" where ").append("work_order_no").append("=?");

        String[] param = new String[]{work_order_no};
        // The number is bound to the single placeholder, and DBUtil.doQueryUnique maps the
        // matching row into the bean.
        return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), param, new RowHandler<SvcServerOrderIdentifyPo>() {
            @Override
            public SvcServerOrderIdentifyPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcServerOrderIdentifyPo.class, cursor);
            }
        });
    }

    public long insert(SvcServerOrderIdentifyPo svcServerOrderIdentifyPo) {
        if (svcServerOrderIdentifyPo == null) {
            return -1;
        }

        // Starts at -1, so a caught exception reports -1, as a null PO does; otherwise it holds
        // what the insert returned.
        long iReturn = -1;
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcServerOrderIdentifyPo, true);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            iReturn = !(db instanceof SQLiteDatabase)
                    ? db.insert("svc_server_order_identify", null, values)
                    : SQLiteInstrumentation.insert(db, "svc_server_order_identify", null, values);

        } catch (Exception e) {
            // The log tag joins the class name with the method at the top of the exception's stack
            // trace, and the full trace is the message.
            Log.e(getClass().getName() + e.getStackTrace()[0].getMethodName(), Log.getStackTraceString(e));
        }

        return iReturn;
    }

    public int update(SvcServerOrderIdentifyPo svcServerOrderIdentifyPo) {
        if (svcServerOrderIdentifyPo == null) {
            return 0;
        }
        int iReturn = 0;
        // The PO's own work order number selects the row to change. The count of changed rows is
        // returned, or 0 for a null PO or a caught exception.
        String[] args = {svcServerOrderIdentifyPo.getWorkOrderNo()};

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcServerOrderIdentifyPo, true);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            iReturn = !(db instanceof SQLiteDatabase)
                    ? db.update("svc_server_order_identify", values, "work_order_no" + " = ?", args)
                    : SQLiteInstrumentation.update(db, "svc_server_order_identify", values, "work_order_no" + " = ?", args);

        } catch (Exception e) {
            Log.e(getClass().getName() + e.getStackTrace()[0].getMethodName(), Log.getStackTraceString(e));
        }

        return iReturn;
    }


}
