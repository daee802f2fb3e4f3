/*
 * Stores and reads alarm_info rows that belong to a work order and, once equipment details are
 * known, to an equipment number. insertAlermInfo creates a row holding the service item and work
 * order fields. updateAlermForequipmentNo later fills in the equipment and expiry columns of the
 * row with the given alarm_id. Rows are fetched by work_order_id or by equipment_no through
 * DBUtil.doQueryList, whose RowHandler maps each cursor row with CursorUtils.mapToBean.
 * deleteAllAlarmInfoPo removes all rows of one work order.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

public class AlarmDao extends BaseDao {
    public AlarmDao(Context context) {
        super(context);
    }

    public long insertAlermInfo(AlarmInfoPo alarmInfo) {
        // The insert runs between beginTransaction and setTransactionSuccessful, so endTransaction
        // commits it. Only the four service and work order columns are written here; the equipment
        // columns are filled by the later update.
        getWritableDatabase().beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("service_item_id", alarmInfo.getServiceItemId());
        contentValues.put("service_item_name", alarmInfo.getServiceItemName());
        contentValues.put("work_order_id", alarmInfo.getWorkOrderId());
        contentValues.put("item_id", alarmInfo.getItemId());
        SQLiteDatabase db = getWritableDatabase();
        // result receives the new row id, or -1 when SQLiteDatabase.insert fails, and it is
        // returned unchanged.
        long result = 0;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.insert("alarm_info", null, contentValues);
        } else {
            result = SQLiteInstrumentation.insert(db, "alarm_info", null, contentValues);
        }
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return result;
    }

    public Integer updateAlermForequipmentNo(int alarmId, AlarmInfoPo alarmInfoPo) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues ct = new ContentValues();
        ct.put("equipment_no", alarmInfoPo.getEquipmentNo());
        ct.put("equipment_type", alarmInfoPo.getEquipmentType());
        // Concatenating with an empty string stores these four values as text, so an expiry number
        // of 12 is stored as "12".
        ct.put("effective_date", alarmInfoPo.getEffectiveDate() + "");
        ct.put("expiry_unit", alarmInfoPo.getExpiryUnit() + "");
        ct.put("expiry_num", alarmInfoPo.getExpiryNum() + "");
        ct.put("expiry_desc", alarmInfoPo.getExpiryDesc() + "");
        // The alarm id is bound as its decimal string to the single placeholder in alarm_id=?.
        String[] keyArgs = new String[]{alarmId + ""};
        int result = 0;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.update("alarm_info", ct, "alarm_id=?", keyArgs);
        } else {
            result = SQLiteInstrumentation.update(db, "alarm_info", ct, "alarm_id=?", keyArgs);
        }
        // Zero updated rows means no alarm has that id. This is reported as BusinessException
        // M_P_0003 rather than as a zero return.
        if (0 == result) {
            throw new BusinessException(ExceptionCode.M_P_0003);
        }
        return result;
    }

    public List<AlarmInfoPo> getAlarmInfoPo(String workOrderId) throws
            BusinessException {
        String sql = "select * from alarm_info where work_order_id = ?";
        // String.valueOf turns a null work order id into the text "null", which is then compared
        // as a literal value.
        String[] keyArgs = new String[]{String.valueOf(workOrderId)};
        SQLiteDatabase db = getReadableDatabase();
        return DBUtil.doQueryList(db, sql, keyArgs, new RowHandler<AlarmInfoPo>() {

            @Override
            public AlarmInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AlarmInfoPo.class, cursor);
            }

        });
    }

    public void deleteAllAlarmInfoPo(String workOrderId) {
        // Deletes all alarm rows of the work order. Nothing is returned, so a work order with no
        // alarms leaves the table as it was.
        String[] keyArgs = new String[]{workOrderId};
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("alarm_info", "work_order_id=?", keyArgs);
        } else {
            SQLiteInstrumentation.delete(db, "alarm_info", "work_order_id=?", keyArgs);
        }
    }

    public List<AlarmInfoPo> findAlarmInfoPo(String equipmentNo) throws BusinessException {
        String sql = "select * from alarm_info where equipment_no = ?";
        String[] keyArgs = new String[]{equipmentNo};
        SQLiteDatabase db = getReadableDatabase();
        return DBUtil.doQueryList(db, sql, keyArgs, new RowHandler<AlarmInfoPo>() {

            @Override
            public AlarmInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AlarmInfoPo.class, cursor);
            }

        });
    }
}
