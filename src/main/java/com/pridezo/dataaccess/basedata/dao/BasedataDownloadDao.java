/*
 * Gives the data-download step generic table access: it runs raw SQL, inserts ContentValues into a
 * named table, reads a table's column names, and empties one table or every table. Table names are
 * concatenated directly into the SQL text, while key values are bound as '?' arguments. It also
 * looks up and deletes meter reading plans, hidden danger records and gas check records by key.
 * Lookups go through DBUtil.doQueryUnique, whose RowHandler maps the cursor row with
 * CursorUtils.mapToBean.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordPo;
import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerPo;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据下载的数据库增加和创建表操作
 */

public class BasedataDownloadDao extends BaseDao {
    public BasedataDownloadDao(Context context) {
        super(context);
    }

    /**
     * 插入数据库一条sql语句
     */
    public void insertTable(String sql) throws Exception {
        // execSQL takes no bind arguments and returns nothing, so sql must be a complete
        // statement.
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * The row id, or -1, returned by insert is discarded, so a failed insert is not reported to
     * the caller.
     */
    public void insertTable(String tableNames, ContentValues contentValues) {
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.insert(tableNames, null, contentValues);
        } else {
            SQLiteInstrumentation.insert(db, tableNames, null, contentValues);
        }
    }

    /**
     * 清除对应的表
     *
     * @param tableNames
     */
    public void clearTable(String tableNames) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "delete from " + tableNames;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    public String[] selectColumns(String tableNames) {
        SQLiteDatabase db = getWritableDatabase();
        // limit 0 returns no rows, but the cursor still carries the column list, so this reads a
        // table's columns without loading any data. The finally block closes the cursor even if
        // getColumnNames throws.
        String sql = "select * from " + tableNames + " limit 0 offset 0";
        Cursor c = null;
        if (!(db instanceof SQLiteDatabase)) {
            c = db.rawQuery(sql, null);
        } else {
            c = SQLiteInstrumentation.rawQuery(db, sql, null);
        }
        try {
            return c.getColumnNames();
        } finally {
            c.close();
        }
    }

    public boolean deleteAllTableData() {
        List<String> tableNameList = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        if (!(db instanceof SQLiteDatabase)) {
            // sqlite_master lists each table by name; every listed table is then emptied with a
            // delete whose where clause is null, which keeps the table itself.
            cursor = db.rawQuery("select name from sqlite_master where type='table' order by name;", null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, "select name from sqlite_master where type='table' order by name;", null);
        }

        while (cursor.moveToNext()) {
            db = getReadableDatabase();
            String tableName = String.valueOf(cursor.getString(cursor.getColumnIndex("name")));
            if (!(db instanceof SQLiteDatabase)) {
                db.delete(tableName, null, null);
            } else {
                SQLiteInstrumentation.delete(db, tableName, null, null);
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        // The result is always true once the loop ends; no count of cleared tables is kept.
        return true;
    }

    /**
     * 更新表数据
     */
    public boolean updateTableColumns(String tableNameDate, String empPlanDate, int columnNameData, int planId) {
        // Sets emp_plan_date and emp_plan_status on the row whose meter_plan_id equals planId, in
        // the table named by tableNameDate. For example, planId 7 is bound as "7", and a match
        // count of 1 gives true; a count of 0 gives false.
        ContentValues values = new ContentValues();
        String[] args = {planId + ""};
        values.put("emp_plan_date", empPlanDate);
        values.put("emp_plan_status", columnNameData);
        SQLiteDatabase db = getWritableDatabase();

        boolean result = false;
        int resultNum = 0;
        if (!(db instanceof SQLiteDatabase)) {
            resultNum = db.update(tableNameDate, values, "meter_plan_id = ?", args);
        } else {
            resultNum = SQLiteInstrumentation.update(db, tableNameDate, values, "meter_plan_id = ?", args);
        }
        if (resultNum > 0) {
            result = true;
        }
        return result;
    }

    public AmrReadMeterPlanPo findById(Integer id) throws BusinessException {
        // String.format fills %s with the table name before the query runs, so only the id goes
        // through the bind argument.
        String sql = "select * from %s where meter_plan_id=?";
        // A null id throws NullPointerException here, before any query runs.
        String[] keyArgs = new String[]{id.toString()};
        SQLiteDatabase db = getReadableDatabase();
        return DBUtil.doQueryUnique(db, String.format(sql,
                "amr_read_meter_plan"), keyArgs,
                new RowHandler<AmrReadMeterPlanPo>() {

                    @Override
                    public AmrReadMeterPlanPo handler(Cursor cursor) throws
                            Exception {
                        return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
                    }

                });
    }

    public HiddenDangerPo findByIdHidden(String id) throws BusinessException {
        String sql = "select * from %s where hidden_danger_id=?";
        String[] keyArgs = new String[]{id.toString()};
        SQLiteDatabase db = getReadableDatabase();
        return DBUtil.doQueryUnique(db, String.format(sql,
                "svc_hidden_danger_info"), keyArgs,
                new RowHandler<HiddenDangerPo>() {

                    @Override
                    public HiddenDangerPo handler(Cursor cursor) throws
                            Exception {
                        return CursorUtils.mapToBean(HiddenDangerPo.class, cursor);
                    }

                });
    }

    /**
     * Removes the row with that id from svc_hidden_danger_info; the number of removed rows is not
     * returned.
     */
    public void deleteByIdToHidden(String id) throws BusinessException {
        String[] keyArgs = new String[]{id.toString()};
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_info", "hidden_danger_id=?",
                    keyArgs);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_info", "hidden_danger_id=?",
                    keyArgs);
        }
    }


    public GasCheckRecordPo findByIdToGasCheck(String id) throws BusinessException {
        // Gas check records are kept in the security_check table and keyed by gas_check_record_id,
        // which deleteByIdToGasCheck uses as well.
        String sql = "select * from %s where gas_check_record_id=?";
        String[] keyArgs = new String[]{id.toString()};
        SQLiteDatabase db = getReadableDatabase();
        return DBUtil.doQueryUnique(db, String.format(sql,
                "security_check"), keyArgs,
                new RowHandler<GasCheckRecordPo>() {

                    @Override
                    public GasCheckRecordPo handler(Cursor cursor) throws
                            Exception {
                        return CursorUtils.mapToBean(GasCheckRecordPo.class, cursor);
                    }

                });
    }

    public void deleteByIdToGasCheck(String id) throws BusinessException {
        String[] keyArgs = new String[]{id.toString()};
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("security_check", "gas_check_record_id=?",
                    keyArgs);
        } else {
            SQLiteInstrumentation.delete(db, "security_check", "gas_check_record_id=?",
                    keyArgs);
        }
    }
}
