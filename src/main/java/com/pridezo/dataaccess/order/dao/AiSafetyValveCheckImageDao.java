/*
 * Stores and reads rows of the ai_safety_valve_check_image_po table, each linking an image summary
 * to a work order id, a device number and a house property id. saveImages inserts one row per
 * item. findAiImages and delImageByDeviceNo each build a filter from whichever of the work order
 * id and device number are non-empty; the query maps each result row onto a bean, and the delete
 * removes the matching rows.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全阀图片
 */
public class AiSafetyValveCheckImageDao extends BaseDao {

    SvcOrderServiceItemDao mDao;

    public AiSafetyValveCheckImageDao(Context mContext) {
        super(mContext);
        mDao = new SvcOrderServiceItemDao(mContext);
    }

    /**
     * 保存安全阀检测图片
     */
    public void saveImages(List<AiSafetyValveCheckImagePo> armMeterReadImages) {
        // Each item becomes one row through its own insert call, and no transaction wraps the
        // loop, so rows written before a failure stay in the table; an empty list writes nothing.
        for (AiSafetyValveCheckImagePo po : armMeterReadImages) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("work_order_id", po.getWorkOrderId());
            initialValues.put("device_no", po.getDeviceNo());
            initialValues.put("house_property_id", po.getHousePropertyId());
            initialValues.put("image_summary", po.getImageSummary());
            SQLiteDatabase db = getWritableDatabase();
            SQLiteInstrumentation.insert(db, "ai_safety_valve_check_image_po", null, initialValues);
        }
    }

    /**
     * 按工单ID和设备编号查询安全阀检测图片
     */
    public List<AiSafetyValveCheckImagePo> findAiImages(String workOrderId, String deviceNo) {
        List<Object> params = new ArrayList<>();
        // The "1=1" base lets each optional condition be appended with a leading "and"; when both
        // arguments are empty there is no condition, and every row of the table is returned.
        StringBuffer sql = new StringBuffer("select * from ai_safety_valve_check_image_po where 1=1 ");
        if (StringUtils.isNotEmpty(workOrderId)) {
            sql.append("and work_order_id = ?");
            params.add(workOrderId);
        }
        if (StringUtils.isNotEmpty(deviceNo)) {
            sql.append("and device_no = ?");
            params.add(deviceNo);
        }
        // Only strings are added to params, so the array lines up with the "?" placeholders in the
        // order the conditions were appended, and each row is turned into a bean by
        // CursorUtils.mapToBean.
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[]{}), new RowHandler<AiSafetyValveCheckImagePo>() {
            @Override
            public AiSafetyValveCheckImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AiSafetyValveCheckImagePo.class, cursor);
            }
        });
    }

    /**
     * 根据设备编号删除图片
     */
    public void delImageByDeviceNo(String deviceNo, String workOrderId) {
        List<String> params = new ArrayList<>();
        // The same "1 = 1" base is used here, so with deviceNo "D1" and an empty workOrderId the
        // clause is "1 = 1 and device_no = ?" with args ["D1"]; with both arguments empty, every
        // row of the table is deleted.
        String sql = "1 = 1 ";
        if (!TextUtils.isEmpty(deviceNo)) {
            sql += "and device_no = ?";
            params.add(deviceNo);
        }
        if (!TextUtils.isEmpty(workOrderId)) {
            sql += "and work_order_id = ?";
            params.add(workOrderId);
        }
        SQLiteDatabase db = getWritableDatabase();
        SQLiteInstrumentation.delete(db, "ai_safety_valve_check_image_po", sql, params.toArray(new String[]{}));
    }
}
