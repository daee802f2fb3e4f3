/*
 * Stores, lists and deletes rows of app_exception_log through the database handle cached by
 * BaseDao. insert maps a bean into ContentValues and returns the new row id. findAll builds a
 * select with an optional id filter and an optional lower time bound, then maps each row back to a
 * bean. delete removes rows one id at a time and throws at the first id that matches nothing. The
 * nested condition class extends the log bean with a start timestamp.
 */
package com.pridezo.dataaccess.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.domain.AppExceptionLogPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 应用异常日志dao
 */
public class AppExceptionLogDao extends BaseDao {

    public AppExceptionLogDao(Context context) {
        super(context);
    }

    public Integer insert(AppExceptionLogPo appExceptionLog) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, appExceptionLog, false);
        Long result = SQLiteInstrumentation.insert(db, "app_exception_log", null, values);

        // A result of -1 marks a failed insert, so it becomes an unchecked exception instead of a
        // returned id.
        if (result == -1) {
            throw new RuntimeException("日志信息添加失败！");
        }

        // The long row id is narrowed with intValue, so only ids within int range come back
        // unchanged.
        return result.intValue();
    }

    public List<AppExceptionLogPo> findAll(AppExceptionLogQueryCondition condition) {
        StringBuffer sql = new StringBuffer();
        // The always-true 1=1 lets each optional filter below be appended with a leading "and",
        // whichever filters are present.
        sql.append("select * from ").append("app_exception_log").append(" where 1=1 ");

        List<String> args = new ArrayList<>();
        // A null condition, or one with neither field set, selects every row.
        if (condition != null) {

            if (condition.getId() != null) {
                sql.append(" and id=? ");
                args.add(condition.getId().toString());
            }

            // For example, beginTimestamp 1000 adds happened_time>=? bound to "1000", keeping rows
            // at or after that time.
            if (condition.getBeginTimestamp() != null) {
                sql.append(" and happened_time>=? ");
                args.add(condition.getBeginTimestamp().toString());
            }

        }
        try {
            String[] selectionArgs = args.toArray(new String[0]);
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), selectionArgs, new RowHandler<AppExceptionLogPo>() {
                @Override
                public AppExceptionLogPo handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(AppExceptionLogPo.class, cursor);
                }
            });
        } catch (BusinessException e) {
            e.printStackTrace();
            TLog.e("应用异常日志信息添加失败！");
        }
        // A BusinessException from the query is only logged, and this null is returned. Callers
        // must therefore handle null as well as an empty list.
        return null;
    }

    /**
     * 按id删除异常日志，任一条删除失败时抛出异常
     *
     * @param appExceptionLogs
     */
    public void delete(AppExceptionLogPo... appExceptionLogs) {
        // A null array does nothing. Each element needs a non-null id, or getId().toString()
        // throws.
        if (appExceptionLogs != null) {
            SQLiteDatabase db = getWritableDatabase();
            for (AppExceptionLogPo el : appExceptionLogs) {
                String[] selectionArgs = new String[]{el.getId().toString()};
                int i = SQLiteInstrumentation.delete(db, "app_exception_log", "id=?", selectionArgs);
                // Rows deleted before a miss stay deleted, since no transaction is opened here.
                if (i == 0) {
                    throw new RuntimeException("删除app异常日志失败！");
                }
            }
        }
    }


    /**
     * findAll reads only the inherited id and beginTimestamp from this condition.
     */
    public static class AppExceptionLogQueryCondition extends AppExceptionLogPo {

        private Long beginTimestamp;

        public Long getBeginTimestamp() {
            return beginTimestamp;
        }

        public void setBeginTimestamp(Long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
        }
    }
}
