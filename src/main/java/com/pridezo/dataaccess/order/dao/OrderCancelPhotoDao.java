/*
 * Stores and reads photos attached to work-order cancellations in svc_order_cancel_image. Saving
 * inserts one row per bean, always with type "1". Reading filters by work_order_id when one is
 * given, otherwise returns every row. Deletion removes all rows of one work order.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderCancelImagePo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelPhotoDao extends BaseDao {

    public OrderCancelPhotoDao(Context context) {
        super(context);
    }

    
    /**
     * The list must be non-null, since it is iterated directly. Each bean becomes its own insert,
     * with no transaction and with insert results ignored.
     */
    public void saveReadMeterImages(List<SvcOrderCancelImagePo> armMeterReadImages)
    {
        for (SvcOrderCancelImagePo armMeterReadImage : armMeterReadImages) {
            ContentValues values = new ContentValues();
            values.put("work_order_id", armMeterReadImage.getWorkOrderId());
            // The type column is hard-set to "1" for every row, whatever the bean holds.
            values.put("type", "1");
            values.put("image_summary", armMeterReadImage.getImageSummary());
            values.put("image_path_compressed", armMeterReadImage.getImagePathCompressed());
            SQLiteDatabase db = getWritableDatabase();
            db.insert("svc_order_cancel_image",null,values);
        }
    }

    public List<SvcOrderCancelImagePo> findCancelImages(String workOrderId){
        List<String> parms = new ArrayList<String>();
        // "where 1=1" lets the optional condition be appended with a leading "and". With an empty
        // id, the query returns the whole table and an empty argument array.
        StringBuffer sb = new StringBuffer("select * from svc_order_cancel_image where 1=1 ");
        if (StringUtils.isNotEmpty(workOrderId)) {
            sb.append("and work_order_id = ?");
            parms.add(workOrderId);
        }
        return DBUtil.doQueryList(getReadableDatabase(),sb.toString(),parms.toArray(new String[0]),new RowHandler<SvcOrderCancelImagePo>(){
            @Override
            public SvcOrderCancelImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcOrderCancelImagePo.class,cursor);
            }
        });
    }
    /**
     * Despite the name, this deletes every image row whose work_order_id equals the argument, not
     * a single image.
     */
    public void deleteImageById(int workOrderId){
        SQLiteDatabase db = getWritableDatabase();
        String[] whereArgs = {""+workOrderId};
        db.delete("svc_order_cancel_image","work_order_id = ?",whereArgs);
    }
}
