/*
 * Stores the security check registration for a work order in svc_security_check_reg_info. One
 * method reads the registration by work order id, and the other replaces it.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

public class SvcSecurityCheckRegInfoPoDao extends BaseDao {

    public SvcSecurityCheckRegInfoPoDao(Context context) {
        super(context);
    }

    public SvcSecurityCheckRegInfoPo getSvcSecurityCheckRegInfoPo(String workOrderId) {

        final String sql = String.format("select * from %s where work_order_id=?", "svc_security_check_reg_info");
        String[] params = new String[]{workOrderId};
        return DBUtil.doQueryUnique(getReadableDatabase(), sql, params, new RowHandler<SvcSecurityCheckRegInfoPo>() {

            @Override
            public SvcSecurityCheckRegInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcSecurityCheckRegInfoPo.class, cursor);
            }
        });
    }

    public void updateSvcSecurityCheckRegInfoPo(String workOrderId, String securityRegisterMobile, String canNotGetReason) {
        ContentValues values = new ContentValues();
        // work_order_id is included in the values because the insert below creates the row from
        // scratch.
        values.put("work_order_id", workOrderId);
        values.put("security_register_mobile", securityRegisterMobile);
        values.put("can_not_get_reason", canNotGetReason);
        String whereClause = "work_order_id = ?";
        String[] args = new String[]{workOrderId};
        SQLiteDatabase dbWrite = getWritableDatabase();
        // Saving is a replace rather than an update: every row for the work order is deleted, then
        // one new row holding only these three values is inserted. Other columns take their table
        // defaults, and repeated calls leave at most one row per work order.
        dbWrite.delete("svc_security_check_reg_info", whereClause, args);

        dbWrite = getWritableDatabase();
        dbWrite.insert("svc_security_check_reg_info", null, values);
    }
}
