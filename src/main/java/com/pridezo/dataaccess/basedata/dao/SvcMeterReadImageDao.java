/*
 * Stores and reads the images attached to a meter reading in svc_meter_read_image, where
 * meter_read_id links each image to its reading. addMeterReadImage validates through the private
 * beforeAdd, stamps createTime, clears the id and inserts. deleteMeterReadImage removes one row by
 * id. findList runs its select through the inherited excuteQuery, while getMeterReadImageList
 * walks a Cursor itself and maps each row with CursorUtils.mapToBean. SvcMeterReadInfoDao extends
 * this class and inherits these public methods, closeCursor included.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.enums.SvcMeterReadImageTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 抄表图片DAO
 */
public class SvcMeterReadImageDao extends MeterInfoDao {


    public SvcMeterReadImageDao(Context context) {
        super(context);
    }

    public <T> List<T> findList(Class<T> clazz, SvcMeterReadImagePo queryObj) {
        StringBuffer stringBuffer = new StringBuffer("select * from ").append("svc_meter_read_image");
        List<String> objects = new ArrayList<>();
        // With a null queryObj there is no where clause and every row is returned. 1=1 lets each
        // non-null id be appended as an " and " clause with a matching argument.
        if (queryObj != null) {
            stringBuffer.append(" where 1=1 ");
            if (queryObj.getMeterReadImageId() != null) {
                stringBuffer.append(" and meter_image_id = ? ");
                objects.add(queryObj.getMeterReadImageId().toString());
            }
            if (queryObj.getMeterReadId() != null) {
                stringBuffer.append(" and meter_read_id = ? ");
                objects.add(queryObj.getMeterReadId().toString());
            }
        }
        String sql = stringBuffer.toString();
        TLog.d(sql);
        String[] params = objects.toArray(new String[]{});
        TLog.d(params.toString());
        // excuteQuery is inherited and returns rows typed by clazz.
        return excuteQuery(clazz, sql, params);
    }

    /**
     * 新增抄表图片信息
     * @param po 抄表图片信息
     * @throws BusinessException 异常
     */
    public void addMeterReadImage(SvcMeterReadImagePo po) throws ParamsException, BusinessException {
        // beforeAdd throws before anything on po is changed, so a rejected object keeps its fields
        // as they were.
        beforeAdd(po);
        po.setCreateTime(new Date());
        // 置为null让其自动增长
        po.setMeterReadImageId(null);
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, po, false);
        SQLiteDatabase database = getReadableDatabase();
        // The instanceof test holds for any non-null handle, so the row is inserted through
        // SQLiteInstrumentation.insert.
        long insertCountRow =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_meter_read_image", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_meter_read_image",
                                null, (contentValues));
        // -1 is the insert's failure value. Success returns nothing and the new id is not written
        // back into po.
        if(insertCountRow == -1) {
            throw new BusinessException(ExceptionCode.E_MRI_0005);
        }
    }

    /**
     * 删除抄表图片
     * @param meterReadImageId 抄表图片ID
     */
    public void deleteMeterReadImage(int meterReadImageId) throws BusinessException {
        // The id is passed as a bound string argument, and the column name comes from
        // SvcMeterReadImageTable.METER_READ_IMAGE_ID.toString().
        String[] params = {String.valueOf(meterReadImageId)};
        String whereClause = SvcMeterReadImageTable.METER_READ_IMAGE_ID.toString() + "=?";
        SQLiteDatabase database = getReadableDatabase();
        int intReturn =
                !(database instanceof SQLiteDatabase) ?
                database.delete("svc_meter_read_image", whereClause, params) :
                SQLiteInstrumentation.delete(database, "svc_meter_read_image",
                   whereClause, (params));

        // delete returns the number of rows removed. 0 means no row had this id, which is reported
        // as BusinessException.
        if(intReturn == 0) {
            throw new BusinessException(ExceptionCode.E_MRI_0001);
        }
    }


    /**
     * 获取抄码关联的抄表图片
     * @param meter_read_id 抄表ID
     * @return 抄表图片信息
     */
    public List<SvcMeterReadImagePo> getMeterReadImageList(int meter_read_id) throws InstantiationException, IllegalAccessException {
        // String.format fills %s with the table name, and the meter read id is bound through ?
        // rather than placed in the SQL text.
        String sql = String.format("select * from %s where " + SvcMeterReadImageTable.METER_READ_ID.toString() + "=?", "svc_meter_read_image");
        String[] params = new String[]{String.valueOf(meter_read_id)};
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor =
                !(database instanceof SQLiteDatabase) ?
                        database.rawQuery(sql, params) :
                        SQLiteInstrumentation.rawQuery(database, sql, (params));
        List<SvcMeterReadImagePo> resultList = new ArrayList<>();
        // A fresh cursor sits before the first row, so moveToNext visits each row once. An empty
        // result gives an empty list, never null.
        while(cursor.moveToNext()) {
            resultList.add(CursorUtils.mapToBean(SvcMeterReadImagePo.class, cursor));
        }
        closeCursor(cursor);
        return resultList;
    }



    /**
     * 关闭游标
     * @param cursor 游标
     */
     public void closeCursor(Cursor cursor) {
        // Accepts null and an already closed cursor, so calling it twice is harmless.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 新增和编辑前校验
     * @param po
     */
    private void beforeAdd(SvcMeterReadImagePo po) throws ParamsException {
        // This method is private, so the beforeAdd in SvcMeterReadInfoDao does not override it,
        // and each class reaches its own check. meterReadId is checked before imagePath.
        if (po.getMeterReadId() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_0002);
        }
        if (po.getImagePath() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_0004);
        }
    }




}
