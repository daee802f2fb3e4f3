/*
 * Keeps the image records of meter operation history in meter_operation_atlas. add inserts a row
 * with a creation time and a non_synchronized status and returns the database row id. findList
 * filters by image id or history id, and delete removes every image of one history entry. Write
 * failures raise BusinessException with E_MOA codes, while a delete that matches no rows only logs
 * a warning.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.enums.SyncStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeterOperationAtlasDao extends BaseDao {

    public MeterOperationAtlasDao(Context context) {
        super(context);
    }
    /**
     * Uses the same "where 1=1" pattern as the other finders. A null filter returns every row, and
     * values are bound in the order their conditions are added.
     */
    public <T> List<T> findList(Class<T> destBeanClass, MeterOperationAtlasPo filter) {
        StringBuffer sb = new StringBuffer("select * from ").append("meter_operation_atlas");
        List<String> params = new ArrayList<String>();
        if (filter != null){
            sb.append(" where 1=1 ");
            if (filter.getMeterImageId() != null) {
                sb.append(" and meter_image_id = ? ");
                params.add(filter.getMeterImageId().toString());
            }
            if (filter.getMeterOperHistId() != null) {
                sb.append(" and meter_oper_hist_id = ? ");
                params.add(filter.getMeterOperHistId().toString());
            }
        }

        String[] selectionArgs = null;
        String sql = sb.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        selectionArgs = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), selectionArgs.toString());

        return super.excuteQuery(destBeanClass, sql, selectionArgs);
    }

    /**
     * 添加表计操作记录图集；
     *
     * @param meterOperationAtlas
     * @return 表计操作记录图集在数据库中的ID；
     * @throws BusinessException ，业务或数据库操作异常，E_MOA_0001表明保存失败；
     * @throws ParamsException，参数异常；
     */
    public Integer add(final MeterOperationAtlasPo meterOperationAtlas) throws BusinessException, ParamsException {

        // beforeAdd is empty, so no field of the bean is checked before inserting.
        this.beforeAdd(meterOperationAtlas);
        // The image id is cleared so any id on the incoming bean is not inserted, and the caller
        // gets the insert's row id instead.
        meterOperationAtlas.setMeterImageId(null);
        meterOperationAtlas.setCreateTime(new Date());
        // Every new image record starts out unsynchronized, and the bean passed in is changed to
        // match.
        meterOperationAtlas.setSyncStatus(SyncStatus.non_synchronized.getCode());

        SQLiteDatabase dbDatabase = super.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, meterOperationAtlas, false);
        final long rowId;
        if (!(dbDatabase instanceof SQLiteDatabase)) {
            rowId = dbDatabase.insert("meter_operation_atlas", null, values);
        } else {
            rowId = SQLiteInstrumentation.insert(dbDatabase, "meter_operation_atlas", null, values);
        }
        // insert returns -1 on failure, which is reported as E_MOA_0001.
        if (rowId == -1) {
            throw new BusinessException(ExceptionCode.E_MOA_0001);
        }
        // The long row id is narrowed to int, so it only comes back unchanged while it stays
        // within int range.
        return Integer.valueOf(Long.valueOf(rowId).intValue());
    }

    private void beforeAdd(MeterOperationAtlasPo meterOperationAtlas) {

    }

    /**
     * 删除表计操作历史图集；
     *
     * @param meterOperHistId,表计操作历史ID；
     */
    public void delete(Integer meterOperHistId) {
        // A null history id throws a plain RuntimeException rather than ParamsException.
        if (meterOperHistId == null) {
            throw new RuntimeException("操作历史记录ID不能为空！");
        }
        SQLiteDatabase dbDatabase = super.getWritableDatabase();
        int deleteRows;
        if (!(dbDatabase instanceof SQLiteDatabase)) {
            deleteRows = dbDatabase.delete("meter_operation_atlas", "meter_oper_hist_id=?", new String[]{meterOperHistId.toString()});
        } else {
            deleteRows = SQLiteInstrumentation.delete(dbDatabase, "meter_operation_atlas", "meter_oper_hist_id=?", new String[]{meterOperHistId.toString()});
        }
        // A history entry with no images is not treated as an error: a zero delete count only logs
        // a warning.
        if (deleteRows == 0) {
            TLog.w("删除表计操作历史图集失败，该操作历史没有图集信息！");
        }
    }
}
