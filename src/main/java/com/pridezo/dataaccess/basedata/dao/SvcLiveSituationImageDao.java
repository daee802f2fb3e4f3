/*
 * Reads and inserts rows of svc_live_situation_image. findList builds a select with optional
 * equality filters on the image id and the live situation id. addLiveImage checks the image path,
 * stamps createTime and inserts the object through ContentValuesUtils on the writable database.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SvcLiveSituationImageDao extends BaseDao {
    public SvcLiveSituationImageDao(Context context) {
        super(context);
    }

    public <T> List<T> findList(Class<T> clazz, SvcLiveSituationImagePo queryObj) {
        StringBuffer stringBuffer = new StringBuffer("select * from ").append("svc_live_situation_image");
        List<String> objects = new ArrayList<>();
        // A null queryObj gives a plain select of all rows. Otherwise 1=1 lets each non-null id
        // add an " and column = ? " clause, with its argument in the same position as its
        // placeholder.
        if (queryObj != null) {
            stringBuffer.append(" where 1=1 ");
            if (queryObj.getLiveSituationImageId() != null) {
                stringBuffer.append(" and live_situation_image_id = ? ");
                objects.add(queryObj.getLiveSituationImageId().toString());
            }
            if (queryObj.getLiveSituationId() != null) {
                stringBuffer.append(" and live_situation_id = ? ");
                objects.add(queryObj.getLiveSituationId().toString());
            }
        }
        String sql = stringBuffer.toString();
        Log.d(getClass().getMethods().toString(), sql);
        String[] params = objects.toArray(new String[]{});
        Log.d(getClass().getMethods().toString(), params.toString());
        // The inherited excuteQuery runs the SQL with these arguments and returns a list typed by
        // clazz.
        return excuteQuery(clazz, sql, params);
    }

    /**
     * @param imagePo
     * @throws ParamsException
     * @throws BusinessException
     */
    public void addLiveImage(SvcLiveSituationImagePo imagePo) throws ParamsException, BusinessException {
        // Only imagePath is required here. The image id keeps whatever value the caller set, and
        // that value goes into ContentValuesUtils.putValues as is.
        if (imagePo.getImagePath() == null) {
            throw new ParamsException(ExceptionCode.E_L_0001);
        }
        ContentValues contentValues = new ContentValues();
        imagePo.setCreateTime(new Date(System.currentTimeMillis()));
        ContentValuesUtils.putValues(contentValues, imagePo, false);
        SQLiteDatabase database = getWritableDatabase();
        // For any non-null handle the instanceof test is true, so the row is inserted through
        // SQLiteInstrumentation.insert.
        long insertStatus =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_live_situation_image", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_live_situation_image",
                                null, (contentValues));
        // -1 from the insert signals failure. On success the method returns nothing and the object
        // gets no new id.
        if (insertStatus == -1) {
            throw new BusinessException(ExceptionCode.E_L_0004);
        }
    }
}
