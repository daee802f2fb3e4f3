/*
 * Reads and writes the meter operation history of work orders in the meter_operation_history
 * table. New rows get a database-assigned id once the record names a meter. Updates only hit a row
 * whose history id and meter id both match the record. Queries either build a filter from the
 * non-null fields of a sample record or look rows up by meter and work order. One lookup returns
 * the old meter id recorded against a new meter id, and a per-meter call marks rows as uploaded.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class MeterOperationHistoryDao extends BaseDao {

    public MeterOperationHistoryDao(Context context) {
        super(context);
    }

    /**
     * Builds a select over meter_operation_history from the non-null fields of the sample and maps
     * each row to clazzT through the base class query. A null sample adds no where clause and
     * returns every row. Each condition and its argument are appended in the same order, so
     * placeholders and values stay aligned; e.g. workOrderId 5 and operationType 2 give "... where
     * 1=1 and work_order_id = ? and operation_type = ?" with args ["5", "2"].
     */
    public <T> List<T> findList(Class<T> clazzT, MeterOperationHistoryPo meterOperationHistoryPo) {
        StringBuffer sbf = new StringBuffer("select * from ");
        sbf.append("meter_operation_history");
        List<String> queryParamList = new ArrayList<>();
        if (meterOperationHistoryPo != null) {
            // The always-true 1=1 lets every later condition start with "and" whichever fields are
            // set; a sample whose fields are all null therefore still matches every row.
            sbf.append(" where 1=1 ");
            if (meterOperationHistoryPo.getMeterOperHistId() != null) {
                sbf.append(" and meter_oper_hist_id = ? ");
                queryParamList.add(meterOperationHistoryPo.getMeterOperHistId().toString());
            }
            if (meterOperationHistoryPo.getWorkOrderId() != null) {
                sbf.append(" and work_order_id = ? ");
                queryParamList.add(meterOperationHistoryPo.getWorkOrderId().toString());
            }
            if (meterOperationHistoryPo.getMeterId() != null) {
                sbf.append(" and meter_id=? ");
                queryParamList.add(meterOperationHistoryPo.getMeterId().toString());
            }
            if (meterOperationHistoryPo.getOperationType() != null) {
                sbf.append(" and operation_type = ? ");
                queryParamList.add(meterOperationHistoryPo.getOperationType().toString());
            }
        }
        String sql = sbf.toString();
        TLog.d(sql);
        String[] queryParamArr = queryParamList.toArray(new String[0]);
        TLog.d(queryParamArr.toString());
        return excuteQuery(clazzT, sql, queryParamArr);
    }


    /**
     * Inserts one history row and returns the id SQLite assigned to it, narrowed to int. A null
     * meter id fails with ParamsException before the database is touched, and a failed insert
     * raises BusinessException.
     */
    public Integer add(MeterOperationHistoryPo meterOperationHistoryPo) throws ParamsException, BusinessException {

        beforeAdd(meterOperationHistoryPo);

        // Clears any caller-supplied id so the inserted row does not carry it; this also changes
        // the caller's object.
        meterOperationHistoryPo.setMeterOperHistId(null);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, meterOperationHistoryPo, false);
        Long result;
        if (db instanceof SQLiteDatabase) {
            result = SQLiteInstrumentation.insert(db, "meter_operation_history", null, values);
        } else {
            result = db.insert("meter_operation_history", null, values);
        }

        // SQLiteDatabase.insert reports failure as -1; the Long is unboxed for this comparison.
        if (result == -1) {
            throw new BusinessException(ExceptionCode.E_MOH_0001);
        }
        // intValue keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would come back
        // wrapped.
        return result.intValue();
    }

    /**
     * Precondition for add: the record must name its meter. A null record fails here with a
     * NullPointerException from the getter call.
     */
    private void beforeAdd(MeterOperationHistoryPo meterOperationHistoryPo) throws ParamsException {
        if (meterOperationHistoryPo.getMeterId() == null) {
            throw new ParamsException(ExceptionCode.E_MI_0007);
        }
    }

    /**
     * Rewrites the row selected by both the history id and the meter id, so the call only succeeds
     * when the stored meter id already equals the record's. Any of the record, meter id or history
     * id being null, or no row matching, raises RuntimeException.
     */
    public void update(MeterOperationHistoryPo meterOperationHistoryPo) {
        if (meterOperationHistoryPo == null || meterOperationHistoryPo.getMeterId() == null || meterOperationHistoryPo.getMeterOperHistId() == null) {
            throw new RuntimeException("更新失败，操作历史信息、表计ID或者操作历史ID不能为空！");
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, meterOperationHistoryPo, true);
        SQLiteDatabase db = getWritableDatabase();

        Integer meterOperHistId = meterOperationHistoryPo.getMeterOperHistId();
        String oldMeterId = meterOperationHistoryPo.getMeterId();
        int result;
        if (db instanceof SQLiteDatabase) {
            result = SQLiteInstrumentation.update(db, "meter_operation_history", values, "meter_oper_hist_id=? and meter_id=?", new String[]{meterOperHistId.toString(), oldMeterId.toString()});
        } else {
            result = db.update("meter_operation_history", values, "meter_oper_hist_id=? and meter_id=?", new String[]{meterOperHistId.toString(), oldMeterId.toString()});
        }

        // update returns the number of changed rows; zero means no row had that history id and
        // meter id pair.
        if (result == 0) {
            throw new RuntimeException("更新表计操作历史失败！");
        }
    }

    /**
     * Returns the old_meter_id of the first row whose meter_id matches, or an empty string when
     * none does. Concatenating with "" turns a null argument into the text "null".
     */
    public String findOldMeterIdByNewMeterId(String newMeterId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        if (db instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.rawQuery(db, "select old_meter_id from meter_operation_history where meter_id=?", new String[]{"" + newMeterId});
        } else {
            cursor = db.rawQuery("select old_meter_id from meter_operation_history where meter_id=?", new String[]{"" + newMeterId});
        }

        String oldMeterId = "";
        // Only the first row is read; if several rows share the meter id, which one comes first is
        // up to SQLite.
        if (cursor.moveToNext()) {
            oldMeterId = cursor.getString(cursor.getColumnIndex("old_meter_id"));
        }
        cursor.close();
        return oldMeterId;
    }

    /**
     * Sets is_upload_flag to 1 on every history row of the meter. Matching no row is not an error,
     * and a null meterId throws NullPointerException at toString.
     */
    public void updateUploadFalg(Integer meterId) {
        ContentValues values = new ContentValues();
        values.put("is_upload_flag", 1);
        SQLiteDatabase db = getWritableDatabase();
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.update(db, "meter_operation_history", values, "meter_id=?", new String[]{meterId.toString()});
        } else {
            db.update("meter_operation_history", values, "meter_id=?", new String[]{meterId.toString()});
        }
    }

    /**
     * 通过表计id和工单id查询表计操作历史
     *
     * @param meterId 表计id
     * @param workId  工单id
     * @return list
     */
    public List<MeterOperationHistoryPo> findMeterOperationHistoryByMeterId(int meterId, int workId) throws BusinessException {
        String sql = "select * from meter_operation_history where meter_id=? and work_order_id = ?";
        // Both ints are turned into strings because the bind arguments are a String array.
        String[] params = new String[]{meterId + "", workId + ""};
        // DBUtil runs the query on the readable database and turns each cursor row into a record
        // through the handler below.
        return DBUtil.doQueryList(getReadableDatabase(), sql, params, new RowHandler<MeterOperationHistoryPo>() {

            @Override
            public MeterOperationHistoryPo handler(Cursor cursor) throws Exception {
                // Maps the current cursor row onto a new MeterOperationHistoryPo.
                return CursorUtils.mapToBean(MeterOperationHistoryPo.class, cursor);
            }
        });
    }

}
