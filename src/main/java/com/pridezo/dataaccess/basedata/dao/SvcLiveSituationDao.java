/*
 * Reads and writes the live-situation records of a work order, which are rows of
 * svc_live_situation, svc_live_situation_image and svc_live_situation_description. findList builds
 * a filtered select and passes it to the inherited excuteQuery. Each of the three add methods
 * checks any required fields and then stamps or clears fields on the object it was given. It turns
 * that object into ContentValues through ContentValuesUtils and inserts it on the writable
 * database. A missing field raises ParamsException and a failed insert raises BusinessException,
 * each with its own ExceptionCode.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SvcLiveSituationDao extends BaseDao {

    public SvcLiveSituationDao(Context context) {
        super(context);
    }

    public <T> List<T> findList(Class<T> clazz, SvcLiveSituationPo queryObj) {
        // A null queryObj leaves the select without a where clause, so every row is returned. The
        // same happens when queryObj is given but both ids are null.
        StringBuffer stringBuffer = new StringBuffer("select * from ").append("svc_live_situation");
        List<String> objects = new ArrayList<>();
        if (queryObj != null) {
            // The always-true 1=1 lets each optional filter start with " and ". With ids 5 and 12,
            // the SQL ends in "where 1=1 and live_situation_id = ? and work_order_id = ?" with the
            // arguments {"5","12"}, added in the same order as their placeholders.
            stringBuffer.append(" where 1=1 ");
            if (queryObj.getLiveSituationId() != null) {
                stringBuffer.append(" and live_situation_id = ? ");
                objects.add(queryObj.getLiveSituationId().toString());
            }
            if (queryObj.getWorkOrderId() != null) {
                stringBuffer.append(" and work_order_id = ? ");
                objects.add(queryObj.getWorkOrderId().toString());
            }
        }
        String sql = stringBuffer.toString();
        Log.d(getClass().getMethods().toString(), sql);
        String[] params = objects.toArray(new String[]{});
        Log.d(getClass().getMethods().toString(), params.toString());
        // The inherited excuteQuery runs the SQL with the positional arguments, and clazz sets the
        // element type of the returned list.
        return excuteQuery(clazz, sql, params);
    }


    /**
     * 添加
     *
     * @param liveSituationPo
     * @throws BusinessException
     */
    public Integer addLiveSituationInfo(SvcLiveSituationPo liveSituationPo) throws BusinessException, ParamsException {
        // workOrderId is the only field checked. liveSituationPo itself must be non-null, or the
        // getter call throws NullPointerException.
        if (liveSituationPo.getWorkOrderId() == null) {
            throw new ParamsException(ExceptionCode.E_L_0005);
        }

        ContentValues contentValues = new ContentValues();
        // The caller's object is changed in place: its id is cleared and createTime is set to now
        // as a java.sql.Date. The new id is not written back into the object, so only the return
        // value carries it.
        liveSituationPo.setLiveSituationId(null);
        liveSituationPo.setCreateTime(new Date(System.currentTimeMillis()));
        ContentValuesUtils.putValues(contentValues, liveSituationPo, false);
        SQLiteDatabase database = getWritableDatabase();
        // database is declared as SQLiteDatabase, so the instanceof test is true for any non-null
        // handle. The row therefore goes through SQLiteInstrumentation.insert with the same table,
        // null column hack and values.
        Long insertStatus =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_live_situation", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_live_situation", null,
                                (contentValues));
        // SQLiteDatabase.insert returns -1 on failure and otherwise the new row ID. The Long is
        // unboxed for this comparison.
        if (insertStatus == -1) {
            throw new BusinessException(ExceptionCode.E_L_0003);
        } else {
            Log.w("addLiveSituationInfo", "插入addLiveSituationInfo成功!" + insertStatus);
        }

        // The row ID is a long and is narrowed to int for the return value.
        return insertStatus.intValue();
    }

    public void addLiveImage(SvcLiveSituationImagePo imagePo) throws ParamsException, BusinessException {
        // imagePath is checked before workOrderId, so a missing path is the one reported when both
        // are missing.
        if (imagePo.getImagePath() == null) {
            throw new ParamsException(ExceptionCode.E_L_0001);
        }
        if (imagePo.getWorkOrderId() == null) {
            throw new ParamsException(ExceptionCode.E_L_0006);
        }

        ContentValues contentValues = new ContentValues();
        // createTime is stamped and the image id cleared on the caller's object before it is
        // copied into ContentValues.
        imagePo.setCreateTime(new Date(System.currentTimeMillis()));
        imagePo.setLiveSituationImageId(null);
        ContentValuesUtils.putValues(contentValues, imagePo, false);
        SQLiteDatabase database = getWritableDatabase();
        // The instanceof test is true for any non-null handle, so the insert goes through
        // SQLiteInstrumentation.insert.
        long insertStatus =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_live_situation_image", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_live_situation_image",
                                null, (contentValues));
        // On success nothing is returned and the object does not get its new id, so the row ID
        // appears only in the log.
        if (insertStatus == -1) {
            throw new BusinessException(ExceptionCode.E_L_0004);
        } else {
            Log.w("addLiveSituationInfo", "插入LiveSituationImageInfo成功!" + insertStatus);
        }

    }

    /**
     * 保存环境情景描述
     *
     * @param svcLiveSituationDescriptionPO
     * @throws ParamsException
     * @throws BusinessException
     */
    public void addSvcLiveSituationDescriptionPO(SvcLiveSituationDescriptionPO svcLiveSituationDescriptionPO) throws ParamsException, BusinessException {
        // No field is validated here and no createTime is set. Only the description id is cleared
        // before conversion.
        ContentValues contentValues = new ContentValues();
        svcLiveSituationDescriptionPO.setLiveSituationDescriptionId(null);
        ContentValuesUtils.putValues(contentValues, svcLiveSituationDescriptionPO, false);
        SQLiteDatabase database = getWritableDatabase();
        // The same instanceof test sends the insert through SQLiteInstrumentation.insert for any
        // non-null handle.
        long insertStatus =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_live_situation_description", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_live_situation_description", null, (contentValues));
        // -1 from the insert means no row was written, and it is reported with its own code,
        // separate from the other two tables.
        if (insertStatus == -1) {
            throw new BusinessException(ExceptionCode.E_L_0009);
        } else {
            Log.w("addDescription", "插入addSvcLiveSituationDescriptionPO成功!" + insertStatus);
        }
    }
}
