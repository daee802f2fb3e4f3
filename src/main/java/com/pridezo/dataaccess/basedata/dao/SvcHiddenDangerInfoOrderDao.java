/*
 * Stores and reads work-order hidden-danger records in svc_hidden_danger_info_order and their
 * images in svc_hidden_danger_image_order, and reads content definitions from
 * svc_hidden_danger_content. Queries either hand filter-built SQL to the inherited excuteQuery or
 * walk a cursor directly. Writes turn a po into ContentValues with ContentValuesUtils and insert
 * or update through SQLiteInstrumentation. The batch inserts, the single image insert and the
 * update each open a transaction from getReadableDatabase. They mark it successful only after the
 * work completes and end it in a finally block, so an exception rolls the work back.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.enums.SvcHiddenDangerContentTable;
import com.pridezo.dataaccess.enums.SvcHiddenDangerInfoOrderTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单隐患Dao
 */
public class SvcHiddenDangerInfoOrderDao extends BaseDao {
    public SvcHiddenDangerInfoOrderDao(Context context) {
        super(context);
    }

    /**
     * 查询工单隐患信息
     *
     * @param type
     * @param svcHiddenDangerInfoOrderPo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> type, SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo) {
        // A null filter returns all rows. Each non-null id adds an "and" condition and its
        // argument in matching order. Example: workOrderId 7 alone gives "... where 1=1 and
        // work_order_id = ?" with args ["7"].
        StringBuffer sql = new StringBuffer("select * from ").append("svc_hidden_danger_info_order");

        List<String> args = new ArrayList<String>();
        if (svcHiddenDangerInfoOrderPo != null) {
            sql.append(" where 1=1 ");
            if (svcHiddenDangerInfoOrderPo.getHiddenDangerId() != null) {
                sql.append(" and hidden_danger_id = ? ");
                args.add(svcHiddenDangerInfoOrderPo.getHiddenDangerId().toString());
            }
            if (svcHiddenDangerInfoOrderPo.getWorkOrderId() != null) {
                sql.append(" and work_order_id = ? ");
                args.add(svcHiddenDangerInfoOrderPo.getWorkOrderId().toString());
            }
        }
        String sqlStr = sql.toString();
        TLog.d(sqlStr);
        String[] argsStr = args.toArray(new String[]{});
        TLog.d(argsStr.toString());
        return this.excuteQuery(type, sqlStr, argsStr);
    }

    /**
     * Returns every content row whose hidden type column equals type, copying seven columns by
     * name into a new po per row; no match gives an empty list.
     */
    public List<SvcHiddenDangerContentPo> getHiddenDangerContentListByDangerType(String type) {
        // The enum constant is joined into the SQL by its string form, so the column name comes
        // from the enum's toString.
        String sql = String.format("SELECT * FROM %s WHERE " + SvcHiddenDangerContentTable.HIDDEN_TYPE + "=? ", "svc_hidden_danger_content");
        String[] args = new String[]{type};
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor;
        if (sqLiteDatabase instanceof SQLiteDatabase){
            cursor = SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, args);
        } else {
            cursor = sqLiteDatabase.rawQuery(sql, args);
        }

        List<SvcHiddenDangerContentPo> dangerContentPos = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerContentPo po = new SvcHiddenDangerContentPo();
            po.setAttach(CursorUtils.getInt(cursor, SvcHiddenDangerContentTable.ATTACH.toString()));
            po.setHiddenContent(CursorUtils.getString(cursor, SvcHiddenDangerContentTable.HIDDEN_CONTENT.toString()));
            po.setCityHiddenDangerId(CursorUtils.getInt(cursor, SvcHiddenDangerContentTable.CITY_HIDDEN_DANGER_ID.toString()));
            po.setHiddenDangerLevel(CursorUtils.getInt(cursor, SvcHiddenDangerContentTable.HIDDEN_DANGER_LEVEL.toString()));
            po.setHiddenType(CursorUtils.getString(cursor, SvcHiddenDangerContentTable.HIDDEN_TYPE.toString()));
            po.setLimitChangeDays(CursorUtils.getInt(cursor, SvcHiddenDangerContentTable.LIMIT_CHANGE_DAYS.toString()));
            po.setTakePhotoType(CursorUtils.getInt(cursor, SvcHiddenDangerContentTable.TAKE_PHOTO_TYPE.toString()));
            dangerContentPos.add(po);
        }
        cursor.close();
        return dangerContentPos;
    }


    /**
     * 查询隐患内容
     *
     * @param id
     * @return
     */
    public SvcHiddenDangerContentPo getHiddenDangerContentByContentId(int id) throws InstantiationException, IllegalAccessException {
        // Only the first matching row is mapped and null is returned when none match; the finally
        // block closes the cursor even when mapping throws.
        String sql = String.format("select * from %s where " + SvcHiddenDangerContentTable.CITY_HIDDEN_DANGER_ID.toString() + "=?", "svc_hidden_danger_content");
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor;
        if (sqLiteDatabase instanceof SQLiteDatabase){
            cursor = SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, new String[]{String.valueOf(id)});
        } else {
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(id)});
        }
        try {
            if (cursor.moveToNext()) {
                return CursorUtils.mapToBean(SvcHiddenDangerContentPo.class, cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }


    /**
     * 新增隐患信息
     */
    public long addSvcOrderHiddenDangerInfo(SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo, int type) throws BusinessException {
        long id;

        ContentValues values = new ContentValues();
        // setType writes into the caller's po, so the caller sees the type after the call; it must
        // come before putValues copies the fields into values.
        svcHiddenDangerInfoOrderPo.setType(type);
        ContentValuesUtils.putValues(values, svcHiddenDangerInfoOrderPo, false);

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        if (sqLiteDatabase instanceof SQLiteDatabase){
            id = SQLiteInstrumentation.insert(sqLiteDatabase, "svc_hidden_danger_info_order", null, values);
        } else {
            id = sqLiteDatabase.insert("svc_hidden_danger_info_order", null, values);
        }

        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so that
        // value becomes a BusinessException; otherwise the new row id is returned.
        if (id == -1) {
            throw new BusinessException(ExceptionCode.E_M_0002);
        }
        return id;
    }

    /**
     * 批量新增隐患信息
     *
     * @param svcHiddenDangerInfoOrderPos
     */
    public boolean addSvcOrderHiddenDangerInfo(List<SvcHiddenDangerInfoOrderPo> svcHiddenDangerInfoOrderPos) {
        // A null or empty list writes nothing and returns true. All rows go in one transaction,
        // and an exception rolls back every row and returns false. A failed insert returns -1
        // without throwing, so it neither stops the loop nor prevents the commit.
        if (svcHiddenDangerInfoOrderPos != null && svcHiddenDangerInfoOrderPos.size() > 0) {
            getReadableDatabase().beginTransaction();
            try {
                for (SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo : svcHiddenDangerInfoOrderPos) {
                    ContentValues values = new ContentValues();
                    ContentValuesUtils.putValues(values, svcHiddenDangerInfoOrderPo, false);
                    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
                    if (sqLiteDatabase instanceof SQLiteDatabase){
                        SQLiteInstrumentation.insert(sqLiteDatabase, "svc_hidden_danger_info_order", null, values);
                    } else {
                        sqLiteDatabase.insert("svc_hidden_danger_info_order", null, values);
                    }
                }
                getReadableDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                getReadableDatabase().endTransaction();
            }
        }
        return true;
    }


    /**
     * 新增隐患图片信息
     */
    public long addSvcOrderHiddenDangerImage(SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo) {
        // Starts at -1 so that an exception thrown before the insert assigns a value still returns
        // -1.
        long id = -1;
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcHiddenDangerImageOrderPo, false);
        getReadableDatabase().beginTransaction();
        try {
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            if (sqLiteDatabase instanceof SQLiteDatabase){
                id = SQLiteInstrumentation.insert(sqLiteDatabase, "svc_hidden_danger_image_order", null, values);
            } else {
                id = sqLiteDatabase.insert("svc_hidden_danger_image_order", null, values);
            }

            // On -1, the return inside try skips setTransactionSuccessful, and the finally block
            // ends the transaction without success, rolling it back. A caught exception is printed
            // and the current id is returned.
            if (id != -1) {
                getReadableDatabase().setTransactionSuccessful();
            } else {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }

        return id;
    }


    /**
     * 批量新增隐患图片信息
     *
     * @param svcHiddenDangerImageOrderPos
     */
    public boolean addSvcOrderHiddenDangerImage(List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPos) {
        // Same flow as the info batch: a null or empty list returns true untouched, and all images
        // share one transaction. An exception rolls back and returns false, while an insert
        // returning -1 does not stop the commit.
        if (svcHiddenDangerImageOrderPos != null && svcHiddenDangerImageOrderPos.size() > 0) {
            getReadableDatabase().beginTransaction();
            try {
                for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : svcHiddenDangerImageOrderPos) {
                    ContentValues values = new ContentValues();
                    ContentValuesUtils.putValues(values, svcHiddenDangerImageOrderPo, false);
                    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
                    if (sqLiteDatabase instanceof SQLiteDatabase){
                        SQLiteInstrumentation.insert(sqLiteDatabase, "svc_hidden_danger_image_order", null, values);
                    } else {
                        sqLiteDatabase.insert("svc_hidden_danger_image_order", null, values);
                    }
                }
                getReadableDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                getReadableDatabase().endTransaction();
            }
        }
        return true;
    }

    /**
     * 修改隐患信息
     */
    public boolean updateHiddenDanger(SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo) {
        // The po is copied into values before the transaction starts. Every info-order row with
        // this hidden danger id receives the values, so a danger listed under several work orders
        // is updated on all of them. True is returned even when no row matched; false is returned
        // only when an exception rolls back.
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcHiddenDangerInfoOrderPo, false);
        try {
            getReadableDatabase().beginTransaction();
            // The where column is hidden_danger_id, and its argument is the po's hidden danger id.
            String h = SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=?";
            // String.valueOf turns a null id into the text "null".
            String[] w = new String[]{String.valueOf(svcHiddenDangerInfoOrderPo.getHiddenDangerId())};
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            if (sqLiteDatabase instanceof SQLiteDatabase){
                SQLiteInstrumentation.update(sqLiteDatabase, "svc_hidden_danger_info_order", values, h, w);
            } else {
                sqLiteDatabase.update("svc_hidden_danger_info_order", values, h, w);
            }
            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getReadableDatabase().endTransaction();
        }

        return true;
    }
}
