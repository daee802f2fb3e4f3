/*
 * Manages the image rows of equipment_and_facility_image that are tied to a device or facility
 * through relation_id. Lookups and deletes share one install-status rule, where a status of "0"
 * also matches rows whose status is null or empty. Queries and inserts go through the base class's
 * excuteQuery and excuteInsert, and deletes use the database's delete call directly.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备和设施图片dao
 */
public class EquipmentAndFacilityImageDao extends BaseDao {
    public EquipmentAndFacilityImageDao(Context context) {
        super(context);
    }

    /**
     * 根据类型和设备id查询图片列表
     *
     * @param imageType           图片类型
     * @param deviceAndFacilityId 设备和设施id
     * @param houseId             房屋id
     * @param installStats        安装状态，为0时也匹配空值
     */

    public List<EquipmentAndFacilityImagePo> findByTypeAndId(String imageType, String deviceAndFacilityId, String houseId, String installStats) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("equipment_and_facility_image");
        // Each non-empty argument adds one filter with its own placeholder, and the values are
        // added to the list in the same order; with every argument empty all images are returned.
        sql.append(" where 1=1 ");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imageType)) {
            sql.append(" and image_type = ?");
            list.add(imageType);
        }
        if (!TextUtils.isEmpty(deviceAndFacilityId)) {
            sql.append(" and relation_id = ?");
            list.add(deviceAndFacilityId);
        }
        if (!TextUtils.isEmpty(houseId)) {
            sql.append(" and house_property_id = ?");
            list.add(houseId);
        }
        if (!TextUtils.isEmpty(installStats)) {
            // The status is added to the argument list before its SQL fragment is chosen, but it
            // still fills the only placeholder in either fragment, which is the last one in the
            // statement.
            list.add(installStats);
            if ("0".equals(installStats)) {
                sql.append(" and ( install_status = ? or install_status isnull or install_status = '' ) ");
            } else {
                sql.append(" and install_status = ? ");
            }


        }
        String[] inputValue = list.toArray(new String[0]);
        return excuteQuery(EquipmentAndFacilityImagePo.class, sql.toString(), inputValue);
    }


    public void addEquipmentAndFacilityImage(EquipmentAndFacilityImagePo equipmentAndFacilityImagePo) {
        // A null image is only logged; nothing is inserted and nothing is reported to the caller.
        if (equipmentAndFacilityImagePo == null) {
            TLog.e("插入设备图片失败");
            return;
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, equipmentAndFacilityImagePo, true);
        try {

            excuteInsert("equipment_and_facility_image", values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据关联id  删除对应的图片  对应表中的relation_id
     *
     * @param relationId
     * @param installStats 安装状态，为0时也匹配空值
     */
    public void deleteByRelationId(String relationId, String installStats) {
        // An empty relation id stops the delete, so this method never deletes unfiltered across
        // the whole table.
        if (TextUtils.isEmpty(relationId)) {
            TLog.e("删除图片失败");
            return;
        }
        List<String> list = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(" relation_id=? ");
        list.add(relationId);
        if (!TextUtils.isEmpty(installStats)) {
            list.add(installStats);
            // With status "0" the delete also removes rows whose install_status is null or empty,
            // the same rule findByTypeAndId uses; any other non-empty status matches only exactly.
            if ("0".equals(installStats)) {
                stringBuffer.append(" and ( install_status = ? or install_status isnull or install_status = '' ) ");
            } else {
                stringBuffer.append(" and install_status = ? ");
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        String[] whereArgs = list.toArray(new String[0]);
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("equipment_and_facility_image", stringBuffer.toString(), whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "equipment_and_facility_image", stringBuffer.toString(), whereArgs);
        }
    }


}
