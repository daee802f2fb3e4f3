/*
 * Stores photos attached to equipment checks in md_equipment_check_image. Each image row gets its
 * own UUID and links to its check through equipment_check_code_id and to the house through
 * house_code_id. Reads go through BaseDao.excuteQuery or DBUtil with CursorUtils mapping. Deletes
 * go through SQLiteInstrumentation and remove all images for a check, or for a check type within a
 * house.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MdEquipmentCheckImageDao extends BaseDao {
    public MdEquipmentCheckImageDao(Context context) {
        super(context);
    }

    public void insertData( MdEquipmentCheckImagePo mdEquipPo) {
        // The image id is always replaced with a new UUID, so any id the caller set is
        // overwritten. A null object throws here.
        mdEquipPo.setEquipmentCheckCodeImageId(StringUtils.getUUid());
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, mdEquipPo);
        // Insert failures are printed and swallowed, so the caller gets no signal that the image
        // was not stored.
        try {
            excuteInsert("md_equipment_check_image", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<MdEquipmentCheckImagePo> findDataListById(String equipmentCheckCodeId) {

        // No guard on the id, so it is bound as given.
        return excuteQuery(MdEquipmentCheckImagePo.class, "SELECT * FROM md_equipment_check_image WHERE equipment_check_code_id = ? ", new String[]{equipmentCheckCodeId});

    }


    public List<MdEquipmentCheckImagePo> findByHouseId(String houseId) {
        // An empty house id returns an empty list instead of querying.
        if (TextUtils.isEmpty(houseId)) {
            return new ArrayList<>();
        }

        String sql = " SELECT * FROM md_equipment_check_image WHERE house_code_id = ? ";
        final List<String> args = new ArrayList<>();
        args.add(houseId);
        return DBUtil.doQueryList(getReadableDatabase(), sql, args.toArray(new String[]{}),
                new RowHandler<MdEquipmentCheckImagePo>() {
                    @Override
                    public MdEquipmentCheckImagePo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(MdEquipmentCheckImagePo.class, cursor);
                    }
                });
    }

    /**
     * Removes every image linked to the check id. The deleted count is not returned.
     */
    public void delteDataListById(String equipmentCheckCodeId) {
        String whereClause = " equipment_check_code_id = ? ";
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = new String[]{equipmentCheckCodeId};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("md_equipment_check_image", whereClause, whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "md_equipment_check_image", whereClause, whereArgs);
        }

    }

    public void deleteDataByTypeAndHouseId(String typeId, String houseId) {
        // Both the check type and the house must match, so images of other types in the same house
        // stay.
        String whereClause = " equipment_check_type = ? and house_code_id = ? ";
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = new String[]{typeId, houseId};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("md_equipment_check_image", whereClause, whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "md_equipment_check_image", whereClause, whereArgs);
        }

    }
}
