/*
 * Stores and looks up the audio records of work orders in the order_audio table. Each new record
 * gets a generated UUID as audio_id. That id is returned to the caller and is then the key for
 * update and delete. findList filters by any mix of audio id, work order id and order type and
 * maps rows to the requested class.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAudioDao extends BaseDao {

    public OrderAudioDao(Context context) {
        super(context);
    }

    /**
     * Each argument that is null or empty is left out of the filter, so passing none returns all
     * rows of order_audio. The work order id is matched against the worker_order_id column.
     * Conditions and values are appended in the same order; e.g. only orderType "2" gives "...
     * where 1=1 and order_type = ?" with args ["2"].
     */
    public <T> List<T> findList(Class<T> clazzT, String audioId, String workOrderId, String orderType) {
        StringBuffer sbf = new StringBuffer("select * from ");
        sbf.append("order_audio");
        List<String> queryParamList = new ArrayList<>();
        sbf.append(" where 1=1 ");
        if (!TextUtils.isEmpty(audioId)) {
            sbf.append(" and audio_id = ? ");
            queryParamList.add(audioId.toString());
        }
        if (!TextUtils.isEmpty(workOrderId)) {
            sbf.append(" and worker_order_id = ? ");
            queryParamList.add(workOrderId.toString());
        }
        if (!TextUtils.isEmpty(orderType)) {
            sbf.append(" and order_type = ? ");
            queryParamList.add(orderType.toString());
        }
        String sql = sbf.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        String[] queryParamArr = queryParamList.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), queryParamArr.toString());
        return excuteQuery(clazzT, sql, queryParamArr);
    }

    /**
     * 添加音频数据
     *
     * @throws ParamsException
     * @throws BusinessException
     */
    public String add(OrderAudioPo orderAudioPo) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        // Any id already on the record is replaced by a fresh UUID, and the caller's object keeps
        // the new id after the call.
        orderAudioPo.setAudioId(StringUtils.getUUid());
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, orderAudioPo, false);
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.insert(db, "order_audio", null, values);
        } else {
            db.insert("order_audio", null, values);
        }

        // The id set above is returned without reading the insert's result.
        return orderAudioPo.getAudioId();
    }

    /**
     * 更新一个音频数据信息
     *
     * @throws ParamsException
     * @throws BusinessException
     */
    public void update(OrderAudioPo orderAudioPo) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, orderAudioPo, true);

        // Rows are matched on audio_id only. A null id throws NullPointerException at toString,
        // and matching no row leaves the table unchanged without an error.
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.update(db, "order_audio", values, "audio_id=?", new String[]{orderAudioPo.getAudioId().toString()});
        } else {
            db.update("order_audio", values, "audio_id=?", new String[]{orderAudioPo.getAudioId().toString()});
        }
    }

    /**
     * 删除音频数据
     *
     * @param odId 音频id
     * @throws ParamsException
     * @throws BusinessException
     */
    public void delete(String odId) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting an id that has no row changes nothing and raises no error.
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(db, "order_audio", "audio_id=?", new String[]{odId});
        } else {
            db.delete("order_audio", "audio_id=?", new String[]{odId});
        }
    }
}
