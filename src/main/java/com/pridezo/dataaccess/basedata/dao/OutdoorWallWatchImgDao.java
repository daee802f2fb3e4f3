/*
 * Holds photos of outdoor wall-mounted meters per house property in outdoor_wall_watch_img and
 * keeps only the current day's rows. Each insert stamps the row with a yyyyMMdd day string. Each
 * findList call first deletes every row whose day string differs from today's, then selects the
 * house's rows for today, so reading also prunes the old photos of all houses. Rows can also be
 * removed per house property.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OutdoorWallWatchImgDao extends BaseDao {

    public OutdoorWallWatchImgDao(Context context) {
        super(context);
    }

    /**
     * 插入户外壁挂表图片数据
     *
     * @return 插入是否成功
     */
    public boolean insertData(OutdoorWallWatchImgPo outdoorWallWatchImgPo) {
        // A record without a house property id is rejected with false before any write.
        if (outdoorWallWatchImgPo == null || TextUtils.isEmpty(outdoorWallWatchImgPo.getHousePropertyId())) {
            return false;
        }
        // createTime holds the full timestamp, while createTimeFormat holds the day string that
        // findList and the pruning delete compare against.
        outdoorWallWatchImgPo.setCreateTime(new Date());
        outdoorWallWatchImgPo.setCreateTimeFormat(DateUtils.format(new Date(), "yyyyMMdd"));
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, outdoorWallWatchImgPo, false);
        Long result;
        if (db instanceof SQLiteDatabase) {
            result = SQLiteInstrumentation.insert(db, "outdoor_wall_watch_img", null, values);
        } else {
            result = db.insert("outdoor_wall_watch_img", null, values);
        }
        // insert returns -1 on failure and the new row id otherwise, so any other value counts as
        // success.
        return result != -1;
    }

    public List<OutdoorWallWatchImgPo> findList(String housePropertyId) {
        if (TextUtils.isEmpty(housePropertyId)) {
            return new ArrayList<>();
        }
        // Pruning runs before the select and removes the rows of every house whose day string is
        // not today's, not only this house's.
        deleteByHouseCreateTimeFormat(DateUtils.format(new Date(), "yyyyMMdd"));
        StringBuffer sbf = new StringBuffer()
                .append("select * from outdoor_wall_watch_img")
                .append(" where house_property_id = ?")
                .append(" and create_time_format = ?");
        // Only today's rows of this house are selected, which are the rows the prune kept.
        String[] queryParamArr = new String[]{housePropertyId, DateUtils.format(new Date(), "yyyyMMdd")};
        return DBUtil.doQueryList(getReadableDatabase(),
                sbf.toString(), queryParamArr, new RowHandler<OutdoorWallWatchImgPo>() {
                    @Override
                    public OutdoorWallWatchImgPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(OutdoorWallWatchImgPo.class, cursor);
                    }
                });
    }

    /**
     * 按房产id删除图片数据
     */
    public void deleteByHousePropertyId(String housePropertyId) {
        if (TextUtils.isEmpty(housePropertyId)) {
            return;
        }
        String[] queryParamArr = new String[]{housePropertyId};
        SQLiteDatabase db = getWritableDatabase();
        StringBuffer sbf = new StringBuffer()
                .append(" house_property_id = ? ");

        // Removes all photo rows of the house, whatever their day.
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(db, "outdoor_wall_watch_img", sbf.toString(), queryParamArr);
        } else {
            db.delete("outdoor_wall_watch_img", sbf.toString(), queryParamArr);
        }
    }

    /**
     * 删除创建日期不等于给定日期的图片数据
     */
    public void deleteByHouseCreateTimeFormat(String createTimeFormat) {
        if (TextUtils.isEmpty(createTimeFormat)) {
            return;
        }
        // Rows whose create_time_format is NULL are kept, because NULL != ? is not true in SQL.
        String[] queryParamArr = new String[]{createTimeFormat};
        SQLiteDatabase db = getWritableDatabase();
        StringBuffer sbf = new StringBuffer()
                .append(" create_time_format != ? ");
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(db, "outdoor_wall_watch_img", sbf.toString(), queryParamArr);
        } else {
            db.delete("outdoor_wall_watch_img", sbf.toString(), queryParamArr);
        }
    }

}
