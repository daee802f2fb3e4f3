/*
 * Buffers location points in the svc_positions_sync table until they are uploaded.
 * inertPosiontInfo appends one longitude/latitude row, getPositionInfo reads all rows with their
 * rowid in rowid order, and deletePositionInfo removes every row up to a given rowid. Callers pass
 * the highest rowid from the last read to the delete, so points inserted after that read stay
 * queued for the next round. Writes go through an instrumentation wrapper around the standard
 * SQLiteDatabase calls.
 */
package com.pridezo.dataaccess.position.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.position.domain.PositionSynBean;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

public class PositionSynDao extends BaseDao {

    public PositionSynDao(Context context) {
        super(context);
    }

    /**
     * 添加点记录
     */
    public void inertPosiontInfo(String lon, String lat) {
        ContentValues cv = new ContentValues();
        cv.put("longitude", lon);
        cv.put("latitude", lat);
        SQLiteDatabase sdb = getWritableDatabase();
        // sdb is already typed SQLiteDatabase, so this test passes for any non-null handle and the
        // instrumented insert is the path taken.
        if (sdb instanceof SQLiteDatabase) {
            SQLiteInstrumentation.insert(sdb, "svc_positions_sync", null, cv);
        } else {
            sdb.insert("svc_positions_sync", null, cv);
        }
    }

    /**
     * 查找点记录
     */
    public List<PositionSynBean> getPositionInfo() throws BusinessException {
        // Returns every stored point with its rowid, oldest first, so the last row holds the
        // highest rowid read.
        StringBuffer sbSql = new StringBuffer(" select rowid, * from svc_positions_sync order by rowid");

        // No bind arguments are needed, and CursorUtils maps each row to a PositionSynBean.
        return DBUtil.doQueryList(getReadableDatabase(), sbSql.toString(), null,
                new RowHandler<PositionSynBean>() {
                    @Override
                    public PositionSynBean handler(Cursor c) throws Exception {
                        return CursorUtils.mapToBean(PositionSynBean.class, c);
                    }
                });
    }

    /**
     * 删除已上传的点记录（rowid 不大于 maxRowid），之后存入的点留待下次上传
     */
    public boolean deletePositionInfo(long maxRowid) {
        boolean isSuccess;
        this.getWritableDatabase().beginTransaction();
        try {
            SQLiteDatabase sdb = getWritableDatabase();
            if (sdb instanceof SQLiteDatabase) {
                // Example: a read returned rowids 1 to 5 and point 6 arrived during the upload.
                // Passing 5 deletes rows 1 to 5 and keeps row 6.
                SQLiteInstrumentation.delete(sdb, "svc_positions_sync", "rowid <= ?", new String[]{String.valueOf(maxRowid)});
            } else {
                sdb.delete("svc_positions_sync", "rowid <= ?", new String[]{String.valueOf(maxRowid)});
            }
            // This is reached only if the delete did not throw. endTransaction in the finally
            // block then commits; otherwise it rolls back.
            this.getWritableDatabase().setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            // Failures are printed and reported as false rather than thrown, so callers must check
            // the result.
            isSuccess = false;
            e.printStackTrace();
        } finally {

            this.getWritableDatabase().endTransaction();

        }
        return isSuccess;
    }

}
