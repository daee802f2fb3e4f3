/*
 * Stores and reads inspection records for key locations, with their images, in the local tables
 * svc_pivotal_place_record and svc_pivotal_place_record_image. A record is identified by the
 * triple of work order id, special step setting id and type. Most methods first look up
 * pivotal_place_record_id by that triple, then read, insert or delete the image rows that
 * reference it. Image rows carry that record id, so a record is inserted first to obtain the id
 * before its images are saved. Deleting a record removes its images before the record row.
 */
package com.pridezo.dataaccess.specialtask.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

/**
 * 特殊任务地图模块本地数据库操作数据访问层
 *
 */
public class MainLocationDao extends BaseDao {
    public MainLocationDao(Context context) {
        super(context);
    }

    /**
     * 插入 重点部位 巡检 信息
     *
     * @return 已存在或新插入记录的 pivotal_place_record_id
     */
    public Integer insertPivotalPlaceRecord(int workOrderId,
                                            int specialStepSettingId,
                                            SvcPivotalPlaceRecordPo svcPivotalPlaceRecordPo,
                                            int type) {
        //判断是否已经添加过数据
        StringBuffer queryStr = new StringBuffer("select * from svc_pivotal_place_record ")
                .append("where 1=1 ")
                .append("and work_order_id = ? ")
                .append("and special_step_setting_id = ? ")
                .append("and type = ? ");

        // Values bind in the order of the three placeholders (work order id, step setting id,
        // type), each turned into text by string concatenation.
        String[] params = new String[]{
                workOrderId + "",
                specialStepSettingId + "",
                type + ""
        };

        // Only the id column is read from the matched row; a null result means no record exists
        // yet for this triple, and that decides between reuse and insert.
        Integer placeRecordId = DBUtil.doQueryUnique(getReadableDatabase(), queryStr.toString(), params, new RowHandler<Integer>() {
            @Override
            public Integer handler(Cursor cursor) throws Exception {
                return CursorUtils.getInt(cursor, "pivotal_place_record_id");
            }
        });

        //不为空
        if (placeRecordId != null) {
            // Calling twice with the same triple yields one row and the same id; the passed po is
            // not written in that case.
            return placeRecordId;
        } else {
            ContentValues values = new ContentValues();
            // Type is stored as text on the po before mapping, so the saved row carries the type
            // used in the lookup; the other columns come from the po as given.
            svcPivotalPlaceRecordPo.setType(type + "");
            ContentValuesUtils.putValues(values, svcPivotalPlaceRecordPo, false);
            // insert returns the new row id, or -1 if the insert fails, and that value is cast to
            // int and returned.
            return (int) getReadableDatabase().insert("svc_pivotal_place_record", null, values);
        }
    }

    /**
     * Replaces the images of one record and type. When the list is non-empty, rows matching the
     * first item's record id and the given type are deleted, then every item is inserted with that
     * type. A null list returns at once; an empty list deletes and inserts nothing. The delete
     * uses only the first item's record id, so all items are expected to share it.
     */
    public void insertPivotalPlaceRecordImage(List<SvcPivotalPlaceRecordImagePo> svcPivotalPlaceRecordImagePos,
                                              int type) {
        if (svcPivotalPlaceRecordImagePos == null) {
            return;
        } else if (svcPivotalPlaceRecordImagePos != null && svcPivotalPlaceRecordImagePos.size() > 0) {
            String[] params = new String[]{
                    svcPivotalPlaceRecordImagePos.get(0).getPivotalPlaceRecordId() + "",
                    type + ""
            };
            getReadableDatabase().delete("svc_pivotal_place_record_image", "pivotal_place_record_id=? and type=?", params);
        }
        for (SvcPivotalPlaceRecordImagePo svcPivotalPlaceRecordImagePo : svcPivotalPlaceRecordImagePos) {
            ContentValues values = new ContentValues();
            svcPivotalPlaceRecordImagePo.setType(type + "");
            ContentValuesUtils.putValues(values, svcPivotalPlaceRecordImagePo, false);
            getReadableDatabase().insert("svc_pivotal_place_record_image", null, values);
        }

    }

    /**
     * 查询特殊任务 重点部位 巡检图片信息
     */
    public List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImages(int workOrderId,
                                                                          int specialStepSettingId,
                                                                          int type) {
        //查询pivotalPlaceRecordId
        StringBuffer pivotalPlaceRecordIdStr = new StringBuffer("select * from svc_pivotal_place_record ")
                .append("where 1=1 ")
                .append("and work_order_id = ? ")
                .append("and special_step_setting_id = ? ")
                .append("and type = ? ");

        String[] pivotalPlaceRecordIdParams = new String[]{
                workOrderId + "",
                specialStepSettingId + "",
                type + ""
        };

        // Finds the record id for the triple as insertPivotalPlaceRecord does; the image query
        // below then filters by that id alone, not by type.
        Integer placeRecordId = DBUtil.doQueryUnique(getReadableDatabase(), pivotalPlaceRecordIdStr.toString(), pivotalPlaceRecordIdParams, new RowHandler<Integer>() {
            @Override
            public Integer handler(Cursor cursor) throws Exception {
                return CursorUtils.getInt(cursor, "pivotal_place_record_id");
            }
        });

        StringBuilder sql = new StringBuilder();
        sql.append("select * from svc_pivotal_place_record_image ")
                .append(" where pivotal_place_record_id = ?");

        String[] params = new String[]{
                placeRecordId + ""
        };

        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params, new RowHandler<SvcPivotalPlaceRecordImagePo>() {
            @Override
            public SvcPivotalPlaceRecordImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcPivotalPlaceRecordImagePo.class, cursor);
            }
        });
    }

    /**
     * Params bind in order to work_order_id then type; every record of that work order and type is
     * returned, across all step settings.
     */
    public List<SvcPivotalPlaceRecordPo> selectSvcPivotalPlaceRecordPoByWorkOrderId(String... params) throws BusinessException {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from svc_pivotal_place_record")
                .append(" where work_order_id = ?")
                .append(" and type = ?");

        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params, new RowHandler<SvcPivotalPlaceRecordPo>() {
            @Override
            public SvcPivotalPlaceRecordPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcPivotalPlaceRecordPo.class, cursor);
            }
        });
    }

    /**
     * Joins records to images on pivotal_place_record_id to return every image of every record for
     * the work order and type; params bind as work order id then type, both checked on the record
     * table.
     */
    public List<SvcPivotalPlaceRecordImagePo> selectSvcPivotalPlaceRecordImagePoByWorkOrderId(String... params) throws BusinessException {
        StringBuilder sql = new StringBuilder();
        sql.append("select ppri.* from svc_pivotal_place_record ppr,"
                + "svc_pivotal_place_record_image ppri"
                + " where ppr.pivotal_place_record_id = ppri.pivotal_place_record_id and"
                + " ppr.work_order_id = ? and ppr.type = ?");

        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params, new RowHandler<SvcPivotalPlaceRecordImagePo>() {
            @Override
            public SvcPivotalPlaceRecordImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcPivotalPlaceRecordImagePo.class, cursor);
            }
        });
    }

    /**
     * Deletes the record for the triple together with its images; nothing is deleted when no
     * record matches. Any exception from the lookup or the deletes is printed and swallowed, so
     * callers get no failure signal.
     */
    public void deletetPivotalPlaceRecord(String workOrderId,
                                          String specialStepSettingId,
                                          int type) {
        //查询pivotalPlaceRecordId
        StringBuffer pivotalPlaceRecordIdStr = new StringBuffer("select * from svc_pivotal_place_record ")
                .append("where 1=1 ")
                .append("and work_order_id=? ")
                .append("and special_step_setting_id=?")
                .append("and type=?");

        String[] params = new String[]{
                "" + workOrderId,
                "" + specialStepSettingId,
                type + ""
        };

        try {
            Integer placeRecordId = DBUtil.doQueryUnique(getReadableDatabase(), pivotalPlaceRecordIdStr.toString(), params, new RowHandler<Integer>() {
                @Override
                public Integer handler(Cursor cursor) throws Exception {
                    return CursorUtils.getInt(cursor, "pivotal_place_record_id");
                }
            });

            if (placeRecordId != null) {

                String[] params2 = new String[]{
                        placeRecordId + ""
                };

                // Images are deleted first so that no image row is left referencing a record id
                // that no longer exists.
                getReadableDatabase().delete("svc_pivotal_place_record_image", "pivotal_place_record_id=?", params2);
                // The record delete reuses the lookup params, whose order matches this where
                // clause.
                getReadableDatabase().delete("svc_pivotal_place_record", "work_order_id=? and special_step_setting_id=? and type=?", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一条巡检的历史图片信息
     */
    public void deletetPivotalPlaceRecordImage(int workOrderId,
                                               int specialStepSettingId,
                                               int type) throws BusinessException {
        //查询pivotalPlaceRecordId
        StringBuffer pivotalPlaceRecordIdStr = new StringBuffer("select * from svc_pivotal_place_record ")
                .append("where 1=1 ")
                .append("and work_order_id = ? ")
                .append("and special_step_setting_id = ? ")
                .append("and type=?");

        // Removes only the images of the matched record and keeps the record row itself; no
        // exception is caught here, unlike in deletetPivotalPlaceRecord.
        String[] pivotalPlaceRecordIdParams = new String[]{
                workOrderId + "",
                specialStepSettingId + "",
                type + ""
        };

        Integer placeRecordId = DBUtil.doQueryUnique(getReadableDatabase(), pivotalPlaceRecordIdStr.toString(), pivotalPlaceRecordIdParams, new RowHandler<Integer>() {
            @Override
            public Integer handler(Cursor cursor) throws Exception {
                return CursorUtils.getInt(cursor, "pivotal_place_record_id");
            }
        });

        if (placeRecordId != null) {

            String[] params2 = new String[]{
                    placeRecordId + ""
            };

            getReadableDatabase().delete("svc_pivotal_place_record_image", "pivotal_place_record_id=?", params2);
        }
    }
}
