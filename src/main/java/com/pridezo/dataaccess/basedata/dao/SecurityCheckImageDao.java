/*
 * Reads, adds and deletes rows of the security_check_image table for a work order. Queries match
 * rows on work order id and order source, and can also match on type. Each row is mapped to
 * SecurityCheckImagePo or EmpSecurityCheckImagePo through CursorUtils.mapToBean. Deletes range
 * from one image id up to every image of a work order, or every image with a given summary. Reads
 * hand the readable database from BaseDao to DBUtil. Writes send the writable database to
 * SQLiteInstrumentation whenever it is non-null.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields of its own; every method opens the database it needs from BaseDao on each call.
 */
public class SecurityCheckImageDao extends BaseDao {
    public SecurityCheckImageDao(Context context) {
        super(context);
    }

    /**
     * Returns the images of one type for one work order and source. The placeholders are bound in
     * the order type, workOrderId, orderSource, matching the where clause.
     */
    public List<SecurityCheckImagePo> findList(int orderSource, String type, String workOrderId) {
        StringBuffer sbSql = new StringBuffer("select * from ").append("security_check_image");
        List<String> args = new ArrayList<>();
        sbSql.append(" where type = ? ")
                .append(" and work_order_id = ? ")
                .append(" and order_source = ? ");
        args.add(type);
        args.add(workOrderId);
        // The int source is bound as text, for example 2 becomes "2".
        args.add(orderSource + "");
        // DBUtil runs the query and calls the row handler for each result row to build the bean.
        return DBUtil.doQueryList(getReadableDatabase(), sbSql.toString(), args.toArray(new String[]{}), new RowHandler<SecurityCheckImagePo>() {
            @Override
            public SecurityCheckImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SecurityCheckImagePo.class, cursor);
            }
        });
    }


    /**
     * Runs the same query as findList but maps each row to EmpSecurityCheckImagePo, so callers get
     * that type from the same table.
     */
    public List<EmpSecurityCheckImagePo> findEmpList(int orderSource, String type, String workOrderId) {
        StringBuffer sbSql = new StringBuffer("select * from ").append("security_check_image");
        List<String> args = new ArrayList<>();
        sbSql.append(" where type = ? ")
                .append(" and work_order_id = ? ")
                .append(" and order_source = ? ");
        args.add(type);
        args.add(workOrderId);
        args.add(orderSource + "");
        return DBUtil.doQueryList(getReadableDatabase(), sbSql.toString(), args.toArray(new String[]{}), new RowHandler<EmpSecurityCheckImagePo>() {
            @Override
            public EmpSecurityCheckImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpSecurityCheckImagePo.class, cursor);
            }
        });
    }

    /**
     * Works like findList without the type filter, so it returns images of every type for the work
     * order and source.
     */
    public List<SecurityCheckImagePo> findAllListByWorkOrderId(int orderSource, String workOrderId) {
        StringBuffer sbSql = new StringBuffer("select * from ").append("security_check_image");
        List<String> args = new ArrayList<>();
        sbSql.append(" where work_order_id = ? ")
                .append(" and order_source = ? ");
        args.add(workOrderId);
        args.add(orderSource + "");
        return DBUtil.doQueryList(getReadableDatabase(), sbSql.toString(), args.toArray(new String[]{}), new RowHandler<SecurityCheckImagePo>() {
            @Override
            public SecurityCheckImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SecurityCheckImagePo.class, cursor);
            }
        });
    }

    /**
     * Inserts one image row built from the po's fields by ContentValuesUtils.putValues.
     */
    public void addSecurityCheckImage(SecurityCheckImagePo securityCheckImagePo) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, securityCheckImagePo, false);
        // db is declared as SQLiteDatabase, so this test is false for any non-null db. The insert
        // then goes through SQLiteInstrumentation.insert with the same table and values.
        long rowId = !(db instanceof SQLiteDatabase)
                ? db.insert("security_check_image", null, cv)
                : SQLiteInstrumentation.insert(db, "security_check_image", null, cv);
        // SQLiteDatabase.insert reports failure with -1. That value is turned into a
        // BusinessException with code E_H_0002, so the caller cannot miss a row that was not
        // stored.
        if (rowId == -1L) {
            throw new BusinessException(ExceptionCode.E_H_0002);
        }
    }

    /**
     * Deletes the images of one type for one work order and source. The where clause binds
     * orderSource first, unlike the order used by findList.
     */
    public void deleteSecurityCheckIamge(int orderSource, String type, String workOrderId) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        String[] whereArgs = new String[3];
        whereArgs[0] = orderSource + "";
        // Concatenating with "" turns a null type into the text "null", which is then bound as the
        // value to match.
        whereArgs[1] = type + "";
        whereArgs[2] = workOrderId;
        // As in the insert, a non-null db always takes the SQLiteInstrumentation branch.
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("security_check_image", " order_source = ? and type = ? and work_order_id = ? ", whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "security_check_image", " order_source = ? and type = ? and work_order_id = ? ", whereArgs);
        }
    }

    /**
     * Deletes a single image by its security_check_image_id. Nothing is reported when no row
     * matches.
     */
    public void deleteSecurityCheckIamge(String securityCheckImageId) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        String[] whereArgs = new String[1];
        whereArgs[0] = securityCheckImageId;
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("security_check_image", " security_check_image_id = ? ", whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "security_check_image", " security_check_image_id = ? ", whereArgs);
        }
    }

    /**
     * Deletes every image of the work order and source, whatever its type.
     */
    public void deleteSecurityCheckAllIamge(int orderSource, String workOrderId)
            throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        String[] whereArgs = new String[2];
        whereArgs[0] = orderSource + "";
        whereArgs[1] = workOrderId;
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("security_check_image", "order_source = ? and work_order_id = ?", whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "security_check_image", "order_source = ? and work_order_id = ?", whereArgs);
        }
    }

    /**
     * 根据项目摘要和工单ID删除image
     */
    public void deleteCheckInfoPhotoBySummary(String summary, String workOrderId) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        String[] whereArgs = new String[2];
        // A null summary is bound as the text "null" because of the concatenation with "".
        whereArgs[0] = summary + "";
        whereArgs[1] = workOrderId;
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("security_check_image", "image_summary = ? and work_order_id = ?", whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "security_check_image", "image_summary = ? and work_order_id = ?", whereArgs);
        }
    }
}
