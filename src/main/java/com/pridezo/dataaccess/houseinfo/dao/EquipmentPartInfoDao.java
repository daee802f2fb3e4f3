/*
 * Reads and writes equipment, part (fitting) and fitting-image rows in a local SQLite database,
 * using the database access inherited from EquipmentInfoDao. The query methods map cursor rows
 * onto expand beans, and the house-level query adds display text taken from system dictionary maps
 * loaded through the shared SysQuery. replaceParts, connectWithEquipment and replaceEquipment each
 * run inside one transaction. Each changes a parts_info or equipment_info row, then copies the
 * seller name, equipment id and warranty dates into the material_used row named by the material
 * bean, and commits only when every write affected a row. convert2Parts works out a new part's
 * warranty dates by reading the equipment's warranty and, for replacements, the old part's row.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.query.SysQuery;
import com.pridezo.dataaccess.basedata.dao.EquipmentInfoDao;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.EquipmentInfoTable;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.PartsInfoTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentInfoExpandBean;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentWithParts;
import com.pridezo.dataaccess.houseinfo.domain.PartsInfoExpandBean;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description  设备配件信息dao实现类
 */
public class EquipmentPartInfoDao extends EquipmentInfoDao {

    private static final String TAG = "EquipmentPartInfoDao";

    /**
     * Dictionary lookup helper, created once per DAO from the same context.
     * getEquipmentInfoPoListByHouseId and getPhoneSolve use it to turn stored codes into display
     * text.
     */
    private final SysQuery sysQuery;

    /**
     * context必传参数
     *
     * @param context
     */
    public EquipmentPartInfoDao(Context context) {
        super(context);
        this.sysQuery = new SysQuery(context);
    }

    /**
     * 根据房屋id获取其下所有设备信息及其配件信息, 返回的是已解析过并附带了中文的数据
     *
     * @param houseId 房屋id
     * @return 设备信息及其配件信息, 返回的是已解析过并附带了中文的数据
     */
    public List<EquipmentWithParts> getEquipmentsWithPartsByHouseId(int houseId, Context context) throws BusinessException {
        // Equipment rows are loaded first with their dictionary text, then one parts query runs
        // per equipment, so a house with N pieces of equipment costs N+1 queries. Parts are not
        // filtered by operation type, so rows carrying the delete code are included too.
        List<EquipmentInfoExpandBean> equipmentInfoPos = getEquipmentInfoPoListByHouseId(houseId);
        List<EquipmentWithParts> equipWithPartsList = new ArrayList<>();
        for (EquipmentInfoExpandBean equipment : equipmentInfoPos) {
            List<PartsInfoExpandBean> partsInfoList = getPartsInfoListByEquipmentId(equipment.getEquipmentId());
            EquipmentWithParts equipWithParts = new EquipmentWithParts(equipment, partsInfoList);
            equipWithPartsList.add(equipWithParts);
        }
        // A house with no equipment gives an empty list, not null.
        return equipWithPartsList;
    }

    /**
     * 更换配件(逻辑删除配件,插入新的配件)
     *
     * @param toBeReplaceFittingId 要删除的配件id
     * @param materialBean         为更换配件并保持为其他配件录入相同的信息,其他界面传入的材料bean
     * @return 是否成功
     */
    public boolean replaceParts(final String toBeReplaceFittingId, final EmpSampleMaterialBean materialBean) {
        // The transaction below is begun and ended on this handle, and the parts_info reads and
        // writes go through it.
        SQLiteDatabase db = getReadableDatabase();

        // The new part is built before the transaction begins. convert2Parts runs its own queries
        // for the equipment warranty and, with optType 0, copies the old part's dates, so the old
        // row must still exist at this point. A null materialBean throws here, outside the try,
        // rather than returning false.
        PartsInfoPo partsInfo = convert2Parts(materialBean, materialBean.equipmentId, 0, toBeReplaceFittingId);
        Cursor cursor = null;
        // Every write up to setTransactionSuccessful commits together. Any early return false
        // leaves the transaction unmarked, so endTransaction in the finally block rolls back
        // whatever was already written.
        db.beginTransaction();
        try {
            // 逻辑删除配件
            String selectSql = String.format("select * from %s where " +
                    PartsInfoTable.FITTING_ID.toString() + "=?", "parts_info");
            // Loads the part being replaced so its operation type can decide how it is removed.
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, new String[]{String.valueOf(toBeReplaceFittingId)});
            // When no row has this fitting id, nothing is removed and the method still goes on to
            // insert the new part.
            if (cursor.moveToNext()) {
                PartsInfoPo po = CursorUtils.mapToBean(PartsInfoPo.class, cursor);
                // A row with no operation type is kept and flagged with the delete code. A row
                // that already has an operation type is removed outright in the else branch.
                if (po.getOperationType() == null) {
                    ContentValues cv1 = new ContentValues();
                    cv1.put(PartsInfoTable.OPERATION_TYPE.toString(), OptType.delete.getCode());
                    String whereClause = PartsInfoTable.FITTING_ID.toString() + "=?";
                    String[] whereArgs = new String[]{String.valueOf(toBeReplaceFittingId)};
                    // Zero affected rows means the flag was not written; returning false here
                    // rolls the transaction back.
                    int effectRow = SQLiteInstrumentation.update(db, "parts_info", cv1, whereClause, whereArgs);
                    if (effectRow == 0) {
                        Log.e(TAG, "\u6267\u884creplaceParts()\u65b9\u6cd5\u65f6\u903b\u8f91\u5220\u9664\u4e3b\u6570\u636e\u914d\u4ef6\u4fe1\u606f\u5931\u8d25!");
                        return false;
                    }
                } else {
                    // A physical delete. A count of zero again fails and rolls back.
                    int effectRow = SQLiteInstrumentation.delete(db, "parts_info", "fitting_id=?", new String[]{String.valueOf(toBeReplaceFittingId)});
                    if (effectRow == 0) {
                        Log.e(TAG, "\u6267\u884creplaceParts()\u65b9\u6cd5\u65f6\u5220\u9664\u914d\u4ef6\u4fe1\u606f\u5931\u8d25!");
                        return false;
                    }
                }
            }
            // 插入新配件
            ContentValues cv2 = new ContentValues();
            // Copies the fields prepared by convert2Parts, including the add operation code, into
            // the insert values.
            ContentValuesUtils.putValues(cv2, partsInfo, false);
            long rowId = SQLiteInstrumentation.insert(db, "parts_info", null, cv2);
            // An insert returns -1 when the row could not be written. Returning false here also
            // undoes the removal of the old part.
            if (rowId == -1) {
                Log.e(TAG, "\u6267\u884creplaceParts()\u65b9\u6cd5\u65f6\u63d2\u5165\u65b0\u914d\u4ef6\u4fe1\u606f\u5931\u8d25!");
                return false;
            }

            // 更新耗材记录
            ContentValues materialCv = new ContentValues();
            // A part without a seller name leaves the material row's seller name as it is.
            if (partsInfo.getSellerName() != null) {
                materialCv.put("seller_name", partsInfo.getSellerName());
            }
            // The material_used row is pointed at the part's equipment. Its warranty dates are
            // stored as text formatted with DateUtils.fullPattern.
            materialCv.put("equipment_id", partsInfo.getEquipmentId());
            materialCv.put("warranty_begin_date", com.pridezo.dataaccess.util.DateUtils.format(partsInfo.getWarrantyBeginDate(), com.pridezo.dataaccess.util.DateUtils.fullPattern));
            materialCv.put("warranty_end_date", com.pridezo.dataaccess.util.DateUtils.format(partsInfo.getWarrantyEndDate(), com.pridezo.dataaccess.util.DateUtils.fullPattern));
            int effectRow = SQLiteInstrumentation.update(getReadableDatabase(), "material_used", materialCv, "material_used_id=?", new String[]{String.valueOf(materialBean.materialUsedId)});
            // Fewer than one updated row means no material_used row has this materialUsedId. The
            // whole replacement then fails, and both the removal and the insert are rolled back.
            if (effectRow < 1) {
                Log.e(TAG, "\u6267\u884creplaceParts()\u65b9\u6cd5\u66f4\u65b0\u8017\u6750\u8868\u65f6,\u8fd4\u56de\u503c\u4e3a:" + effectRow);
                return false;
            } else {
                // Success is also logged at error level, with the affected-row count.
                Log.e(TAG, "\u6267\u884creplaceParts()\u65b9\u6cd5\u66f4\u65b0\u8017\u6750\u8868\u65f6,\u8fd4\u56de\u503c\u4e3a:" + effectRow);
            }

            db.setTransactionSuccessful();

            Log.e(TAG, "\u6267\u884creplaceParts()\u65b9\u6cd5\u6210\u529f!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "replaceParts()\u65b9\u6cd5\u5931\u8d25!");
            return false;
        } finally {
            // The cursor stays null when the exception came before rawQuery returned.
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
        // Reached only when the transaction was marked successful and committed.
        return true;
    }

    /**
     * 关联设备(插入设备对应的配件信息)
     *
     * @param materialBean 为关联设备并保持为其他配件更新相同的信息,其他界面传入的材料bean
     * @param equipmentId  设备id
     * @return 是否成功
     */
    public boolean connectWithEquipment(EmpSampleMaterialBean materialBean, String equipmentId) {
        // Begins the transaction on the handle from getReadableDatabase. Later steps fetch the
        // handle again, and the finally block ends the transaction.
        getReadableDatabase().beginTransaction();
        ContentValues cv = new ContentValues();
        // With optType 1, a part whose equipment is not under warranty gets fresh dates from the
        // material's platform guarantee, so no old part id is needed. These lookups run after
        // beginTransaction, inside the open transaction.
        PartsInfoPo partsInfo = convert2Parts(materialBean, equipmentId, 1, null);
        ContentValuesUtils.putValues(cv, partsInfo, false);
        try {
            long rowId = SQLiteInstrumentation.insert(getReadableDatabase(), "parts_info", null, cv);
            // A -1 row id means the part was not inserted; nothing has been changed yet at this
            // point.
            if (rowId == -1) {
                Log.e(TAG, "\u6267\u884cconnectWithEquipment()\u65b9\u6cd5,\u63d2\u5165\u914d\u4ef6\u4fe1\u606f\u5931\u8d25!");
                return false;
            }

            // 更新耗材记录
            ContentValues materialCv = new ContentValues();
            // A part without a seller name leaves the material row's seller name as it is.
            if (partsInfo.getSellerName() != null) {
                materialCv.put("seller_name", partsInfo.getSellerName());
            }
            // Links the material row to the equipment id passed in, which convert2Parts copied
            // onto the part.
            materialCv.put("equipment_id", partsInfo.getEquipmentId());
            materialCv.put("warranty_begin_date", com.pridezo.dataaccess.util.DateUtils.format(partsInfo.getWarrantyBeginDate(), com.pridezo.dataaccess.util.DateUtils.fullPattern));
            materialCv.put("warranty_end_date", com.pridezo.dataaccess.util.DateUtils.format(partsInfo.getWarrantyEndDate(), com.pridezo.dataaccess.util.DateUtils.fullPattern));
            int effectRow = SQLiteInstrumentation.update(getReadableDatabase(), "material_used", materialCv, "material_used_id=?", new String[]{String.valueOf(materialBean.materialUsedId)});
            // Zero updated rows (an unknown materialUsedId) returns false, and the inserted part
            // is rolled back.
            if (effectRow == 0) {
                Log.e(TAG, "\u6267\u884cconnectWithEquipment()\u65b9\u6cd5,\u66f4\u65b0\u8017\u6750\u4f7f\u7528\u8868\u8fd4\u56de\u503c\u4e3a:" + effectRow);
                return false;
            } else {
                Log.e(TAG, "\u6267\u884cconnectWithEquipment()\u65b9\u6cd5,\u66f4\u65b0\u8017\u6750\u4f7f\u7528\u8868\u8fd4\u56de\u503c\u4e3a:" + effectRow);
            }
            getReadableDatabase().setTransactionSuccessful();
            Log.e(TAG, "\u6267\u884cconnectWithEquipment()\u65b9\u6cd5\u6210\u529f!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "connectWithEquipment()\u5173\u8054\u8bbe\u5907\u5931\u8d25!");
            return false;
        } finally {
            getReadableDatabase().endTransaction();
        }
        return true;
    }

    /**
     * 更换设备
     *
     * @param toBeReplacedEquipmentId 要更换的设备id
     * @param materialBean            前端传回来的耗材对象
     * @return 操作是否成功
     */
    public boolean replaceEquipment(String toBeReplacedEquipmentId, EmpSampleMaterialBean materialBean) {
        SQLiteDatabase db = getReadableDatabase();
        // The equipment update and the material update commit or roll back together.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // The replacement equipment carries only fresh warranty dates, computed from the
            // material's platform guarantee, and the modify operation code. It is written over the
            // row that has the old equipment id, so that id stays the same.
            EquipmentInfoExpandBean equipment = convert2Equip(materialBean);
            ContentValuesUtils.putValues(cv, equipment, true);
            String whereClause = EquipmentInfoTable.EQUIPMENT_ID.toString() + "=?";
            String[] params = new String[]{toBeReplacedEquipmentId};
            // Zero affected rows means no equipment has this id. The method returns false with
            // nothing written.
            int effectRow = SQLiteInstrumentation.update(db, "equipment_info", cv, whereClause, params);
            if (effectRow == 0) {
                Log.e(TAG, "replaceEquipment()\u65b9\u6cd5\u66f4\u65b0\u8bbe\u5907\u4fe1\u606f\u8fd4\u56de\u53d7\u5f71\u54cd\u884c\u6570\u4e3a0");
                return false;
            }

            // 更新耗材记录
            ContentValues materialCv = new ContentValues();
            // Equipment without a seller name leaves the material row's seller name as it is.
            if (equipment.getSellerName() != null) {
                materialCv.put("seller_name", equipment.getSellerName());
            }
            // The material row takes the replaced equipment's id from the argument, because
            // convert2Equip sets no equipment id.
            materialCv.put("equipment_id", toBeReplacedEquipmentId);
            materialCv.put("warranty_begin_date", com.pridezo.dataaccess.util.DateUtils.format(equipment.getWarrantyBeginDate(), com.pridezo.dataaccess.util.DateUtils.fullPattern));
            materialCv.put("warranty_end_date", com.pridezo.dataaccess.util.DateUtils.format(equipment.getWarrantyEndDate(), com.pridezo.dataaccess.util.DateUtils.fullPattern));
            // Despite its name, rowId holds the number of updated material_used rows.
            int rowId = SQLiteInstrumentation.update(getReadableDatabase(), "material_used", materialCv, "material_used_id=?", new String[]{String.valueOf(materialBean.materialUsedId)});
            // No matching material row fails the operation and rolls back the equipment update.
            if (rowId == 0) {
                Log.e(TAG, "\u6267\u884creplaceEquipment()\u65b9\u6cd5\u66f4\u65b0\u8017\u6750\u8868\u65f6,\u8fd4\u56de\u503c\u4e3a:" + rowId);
                return false;
            } else {
                Log.e(TAG, "\u6267\u884creplaceEquipment()\u65b9\u6cd5\u66f4\u65b0\u8017\u6750\u8868\u65f6,\u8fd4\u56de\u503c\u4e3a:" + rowId);
            }
            db.setTransactionSuccessful();
            Log.e(TAG, "\u66ff\u6362\u8bbe\u5907\u6210\u529f!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "replaceEquipment()\u65b9\u6cd5\u66ff\u6267\u884c\u5931\u8d25!");
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Maps each parts_info row of one equipment onto a PartsInfoExpandBean, column by column:
     * warranty dates, ids, name, seller and operation type. No dictionary text is added, and an
     * equipment with no parts gives an empty list.
     */
    public List<PartsInfoExpandBean> getPartsInfoListByEquipmentId(String equipmentId) {
        String selectSql = String.format("SELECT * FROM %s WHERE equipment_id=?", "parts_info");
        SQLiteDatabase db = getReadableDatabase();
        // String.valueOf turns a null equipmentId into the text "null", which is bound as an
        // ordinary value.
        Cursor c = SQLiteInstrumentation.rawQuery(db, selectSql, new String[]{String.valueOf(equipmentId)});
        List<PartsInfoExpandBean> partsInfoList = new ArrayList<>();
        while (c.moveToNext()) {
            PartsInfoExpandBean partsInfo = new PartsInfoExpandBean();
            partsInfo.setWarrantyBeginDate(
                    CursorUtils.getDate(c, PartsInfoTable.BEGIN_TIME.toString()));
            partsInfo.setWarrantyEndDate(
                    CursorUtils.getDate(c, PartsInfoTable.END_TIME.toString()));
            partsInfo.setEquipmentId(
                    CursorUtils.getString(c, PartsInfoTable.EQUIPMENT_ID.toString()));
            partsInfo.setOperationType(
                    CursorUtils.getInt(c, PartsInfoTable.OPERATION_TYPE.toString()));
            partsInfo.setFittingName(
                    CursorUtils.getString(c, PartsInfoTable.FITTING_NAME.toString()));
            partsInfo.setSellerName(CursorUtils.getString(c, PartsInfoTable.SELLER.toString()));
            partsInfo.setFittingId(CursorUtils.getString(c, PartsInfoTable.FITTING_ID.toString()));
            partsInfo.setOperationType(
                    CursorUtils.getInt(c, PartsInfoTable.OPERATION_TYPE.toString()));
            partsInfoList.add(partsInfo);
        }
        c.close();
        return partsInfoList;
    }

    /**
     * The int house id is bound as its decimal string; for example, 12 becomes "12".
     */
    public List<EquipmentInfoExpandBean> getEquipmentInfoPoListByHouseId(int houseId)
            throws BusinessException {
        List<EquipmentInfoExpandBean> equipmentInfoPoList = new ArrayList<>();
        String selectSql = String.format(
                "SELECT * FROM %s WHERE " + EquipmentInfoTable.HOUSE_PROPERTY_ID.toString() + "=?",
                "equipment_info");
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = SQLiteInstrumentation.rawQuery(db, selectSql,
                new String[]{String.valueOf(houseId)});
        // The four dictionary maps are loaded once before the loop rather than once per row. Each
        // map takes a stored code to its display text.
        Map<String, String> brandMap = sysQuery.getSysDicData(DictionaryType.TYPE_BRAND);
        Map<String, String> modelMap = sysQuery.getSysDicData(DictionaryType.TYPE_MODEL);
        Map<String, String> equipmentTypeMap = sysQuery.getSysDicData(DictionaryType.TYPE_EQUIP_TYPE);
        Map<String, String> equipmentStatusMap = sysQuery.getSysDicData(DictionaryType.TYPE_EQUIP_STATUS);
        while (c.moveToNext()) {
            EquipmentInfoExpandBean equipmentInfoPoTemp = new EquipmentInfoExpandBean();
            equipmentInfoPoTemp.setWarrantyBeginDate(
                    CursorUtils.getDate(c, EquipmentInfoTable.BEGIN_TIME.toString()));
            equipmentInfoPoTemp.setWarrantyEndDate(
                    CursorUtils.getDate(c, EquipmentInfoTable.END_TIME.toString()));
            equipmentInfoPoTemp.setBrand(
                    CursorUtils.getString(c, EquipmentInfoTable.BRAND.toString()));
            equipmentInfoPoTemp.setEquipmentId(
                    CursorUtils.getString(c, EquipmentInfoTable.EQUIPMENT_ID.toString()));
            equipmentInfoPoTemp.setEquipmentType(
                    CursorUtils.getString(c, EquipmentInfoTable.EQUIPMENT_TYPE.toString()));
            equipmentInfoPoTemp.setHousePropertyId(
                    CursorUtils.getString(c, EquipmentInfoTable.HOUSE_PROPERTY_ID.toString()));
            equipmentInfoPoTemp.setEquipModel(
                    CursorUtils.getString(c, EquipmentInfoTable.MODEL.toString()));
            equipmentInfoPoTemp.setEquipCodeNo(
                    CursorUtils.getString(c, EquipmentInfoTable.NUMBER.toString()));
            equipmentInfoPoTemp.setOperationType(
                    CursorUtils.getInt(c, EquipmentInfoTable.OPERATION_TYPE.toString()));
            equipmentInfoPoTemp.setSellerName(
                    CursorUtils.getString(c, EquipmentInfoTable.SELLER.toString()));
            equipmentInfoPoTemp.setStatus(
                    CursorUtils.getString(c, EquipmentInfoTable.STATUS.toString()));
            // A code missing from its dictionary map leaves the matching display-text field null.
            equipmentInfoPoTemp.setEquipmentTypeString(
                    equipmentTypeMap.get(equipmentInfoPoTemp.getEquipmentType()));
            equipmentInfoPoTemp.setEquipModelString(
                    modelMap.get(equipmentInfoPoTemp.getEquipModel()));
            equipmentInfoPoTemp.setEquipmentStatusString(
                    equipmentStatusMap.get(equipmentInfoPoTemp.getStatus()));
            equipmentInfoPoTemp.setBrandString(brandMap.get(equipmentInfoPoTemp.getBrand()));
            equipmentInfoPoList.add(equipmentInfoPoTemp);
        }
        c.close();
        return equipmentInfoPoList;
    }

    /**
     * @return 返回前台显示的按钮
     */
    public ArrayList<String> getPhoneSolve() {
        // Entries follow the order returned by findListByType. Each dictionary code is translated
        // through the SysQuery map, so a code missing from that map adds null to the list. A new
        // SysDictionaryDao is created on every call.
        ArrayList<String> list = new ArrayList<>();
        SysDictionaryDao sysDictionaryDao = new SysDictionaryDao(getContext());
        List<SysDictionaryPo> sysDictionaryList = sysDictionaryDao
                .findListByType(DictionaryType.TYPE_PHONE_SOLVE);
        Map<String, String> phoneSolveMap = sysQuery.getSysDicData(DictionaryType.TYPE_PHONE_SOLVE);
        for (SysDictionaryPo po : sysDictionaryList) {
            list.add(phoneSolveMap.get(po.getDictCode()));
        }
        return list;
    }

    /**
     * 将材料bean转成设备配件信息对象
     *
     * @param materialBean        材料bean
     * @param equipmentId         关联设备id
     * @param optType             0-代表替换替旧的,1-代表新增新的
     * @param usedPartsId         正在使用的配件id, 目前仅替换配件需要传不能为null
     * @return 设备配件信息对象
     */
    public PartsInfoPo convert2Parts(EmpSampleMaterialBean materialBean, String equipmentId, int optType, String usedPartsId) {
        // The equipment id is set before validateAndSetWarrantyDate runs, because that method
        // reads it back from the part to look up the equipment's warranty.
        PartsInfoPo parts = new PartsInfoPo();
        parts.setEquipmentId(equipmentId);
        parts.setFittingName(materialBean.getMaterialName());
        parts.setMaterialId(materialBean.getMaterialId());
        validateAndSetWarrantyDate(parts, materialBean.getPlatformGuarantee(), optType, usedPartsId);
        // The new part always gets the add code, whatever optType was passed.
        parts.setOperationType(OptType.add.getCode());
        return parts;
    }

    /**
     * 校验和检查配件的保修期
     *
     * @param parts             如果设备在保修期内则直接将设备保修期赋值给配件,否则替换时沿用旧配件的保修期,
     *                          新增时调用{@link com.pridezo.dataaccess.util.DateUtils#getWarrantyDates(int)}计算保修期并赋值给配件
     * @param platformGuarantee (配件)平台保修期限
     */
    private void validateAndSetWarrantyDate(PartsInfoPo parts, int platformGuarantee, int optType, String usedPartsId) {
        // getEquipWarranty leaves out keys whose column is null, and returns an empty map when the
        // equipment row does not exist. In both cases the get calls below return null.
        Map<String, Date> equipWarrantyMap = getEquipWarranty(parts.getEquipmentId());
        Date equipStart = equipWarrantyMap.get("start");
        Date equipEnd = equipWarrantyMap.get("end");
        // 如果是在保修则直接将设备的保修期赋值给配件
        if (equipStart != null && equipEnd != null
                && com.pridezo.dataaccess.util.DateUtils.isUnderWarranty(equipStart.getTime(), equipEnd.getTime())) {
            parts.setWarrantyBeginDate(equipStart);
            parts.setWarrantyEndDate(equipEnd);
        } else if (optType == 0) {// 不在保修里面且要更换则直接使用旧的保修期
            String selectSql = MessageFormat.format("select * from {0} where {1}=?", "parts_info", PartsInfoTable.FITTING_ID.toString());
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = SQLiteInstrumentation.rawQuery(db, selectSql, new String[]{usedPartsId});
            if (cursor.moveToNext()) {
                try {
                    PartsInfoPo partsInfoPo = CursorUtils.mapToBean(PartsInfoPo.class, cursor);
                    parts.setWarrantyBeginDate(partsInfoPo.getWarrantyBeginDate());
                    parts.setWarrantyEndDate(partsInfoPo.getWarrantyEndDate());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } else if (optType == 1) {
            Map<String, Date> partsWarrantyMap = com.pridezo.dataaccess.util.DateUtils.getWarrantyDates(platformGuarantee);
            parts.setWarrantyBeginDate(partsWarrantyMap.get("startDate"));
            parts.setWarrantyEndDate(partsWarrantyMap.get("endDate"));
        }
    }


    /**
     * 获取设备保修期
     *
     * @param equipmentId 设备id
     * @return 设备保修期
     */
    private Map<String, Date> getEquipWarranty(String equipmentId) {
        // Selects only the two date columns of one equipment row. The "start" and "end" keys are
        // the ones validateAndSetWarrantyDate reads.
        Map<String, Date> equipWarrantyMap = new HashMap<>();
        String selectSql = MessageFormat.format("select {0},{1} from {2} where {3}=?", EquipmentInfoTable.BEGIN_TIME.toString(), EquipmentInfoTable.END_TIME.toString(), "equipment_info", EquipmentInfoTable.EQUIPMENT_ID.toString());
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, selectSql, new String[]{String.valueOf(equipmentId)});
        if (cursor.moveToNext()) {
            if (CursorUtils.getDate(cursor, EquipmentInfoTable.BEGIN_TIME.toString()) != null) {
                equipWarrantyMap.put("start", CursorUtils.getDate(cursor, EquipmentInfoTable.BEGIN_TIME.toString()));
            }
            if (CursorUtils.getDate(cursor, EquipmentInfoTable.END_TIME.toString()) != null) {
                equipWarrantyMap.put("end", CursorUtils.getDate(cursor, EquipmentInfoTable.END_TIME.toString()));
            }
        }
        cursor.close();
        return equipWarrantyMap;
    }

    /**
     * Only the warranty dates, computed from the material's platform guarantee, and the modify
     * code are set. The other fields stay at the bean's defaults, and replaceEquipment writes them
     * with putValues.
     */
    public EquipmentInfoExpandBean convert2Equip(EmpSampleMaterialBean materialBean) {
        EquipmentInfoExpandBean equip = new EquipmentInfoExpandBean();
        Map<String, Date> warrantyMap = com.pridezo.dataaccess.util.DateUtils.getWarrantyDates(materialBean.getPlatformGuarantee());
        equip.setWarrantyBeginDate(warrantyMap.get("startDate"));
        equip.setWarrantyEndDate(warrantyMap.get("endDate"));
        equip.setOperationType(OptType.modify.getCode());
        return equip;
    }

    /**
     * Each image gets a freshly generated UUID as its key, and operation_type is stored as the
     * string "1". Every row is inserted on its own, outside any transaction.
     */
    public void saveDefenseAlarmImages(List<FittingImagePo> fittingImageList) {
        for (FittingImagePo image : fittingImageList) {
            ContentValues values = new ContentValues();
            values.put("fitting_image_code_id", StringUtils.getUUid());
            values.put("image_path", image.getImagePath());
            values.put("relation_id", image.getRelationId());
            values.put("house_property_id", image.getHousePropertyId());
            values.put("image_summary", image.getImageSummary());
            values.put("operation_type", "1");
            // Both branches insert the same values into fitting_image_po. The instrumented call is
            // used when the handle is a SQLiteDatabase.
            if (getWritableDatabase() instanceof SQLiteDatabase) {
                SQLiteInstrumentation.insert(getWritableDatabase(), "fitting_image_po", null, values);
            } else {
                getWritableDatabase().insert("fitting_image_po", null, values);
            }
        }
    }


    /**
     * 根据房屋id、关联id查询防盗报警器的拍照告知书
     *
     * @param houseId    房屋id
     * @param relationId 关联id
     * @return 告知书图片集合
     */
    public List<FittingImagePo> findDefenseAlarmImages(String houseId, String relationId) {
        // Both filters are always applied. A null or empty id is bound as "" and matches only rows
        // whose column holds the empty string. For example, houseId null and relationId "r1" give
        // the parameters ["", "r1"]. findDefenseAlarmImagesByHouse instead drops the condition
        // when the id is empty.
        List<Object> params = new ArrayList<>();
        // The "1=1" start lets every appended condition begin with "and".
        StringBuffer sql = new StringBuffer("select * from fitting_image_po where 1=1 ");
        houseId = StringUtils.isNotEmpty(houseId) ? houseId : "";
        sql.append("and house_property_id = ?");
        params.add(houseId);
        relationId = StringUtils.isNotEmpty(relationId) ? relationId : "";
        sql.append("and relation_id = ?");
        params.add(relationId);
        // DBUtil.doQueryList runs the query, and the row handler maps each row onto a
        // FittingImagePo by column name.
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[0]), new RowHandler<FittingImagePo>() {
            @Override
            public FittingImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(FittingImagePo.class, cursor);
            }
        });
    }

    /**
     * 根据房屋id查询防盗报警器的拍照告知书
     *
     * @param houseId 房屋id
     * @return 告知书图片集合
     */
    public List<FittingImagePo> findDefenseAlarmImagesByHouse(String houseId) {
        // An empty or null houseId adds no condition, so every row in fitting_image_po is
        // returned.
        List<Object> params = new ArrayList<>();
        StringBuffer sql = new StringBuffer("select * from fitting_image_po where 1=1 ");
        if (StringUtils.isNotEmpty(houseId)) {
            sql.append("and house_property_id = ?");
            params.add(houseId);
        }
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), params.toArray(new String[0]), new RowHandler<FittingImagePo>() {
            @Override
            public FittingImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(FittingImagePo.class, cursor);
            }
        });
    }


    /**
     * 根据房屋id、关联id删除防盗报警器的拍照告知书
     *
     * @param houseId    房屋id
     * @param relationId 关联id
     */
    public void delDefenseAlarmImages(String houseId, String relationId) {

        // With neither id given, the where clause would be only "1=1" and would delete every image
        // row, so the method returns first.
        if (TextUtils.isEmpty(houseId) && TextUtils.isEmpty(relationId)) {
            return;
        }

        List<Object> list = new ArrayList<>();
        String where = " 1=1 ";

        // Arguments are added in the same order as their placeholders, house first and relation
        // second. For example, only relationId "r1" gives " 1=1  and relation_id = ? " with the
        // arguments ["r1"].
        if (!TextUtils.isEmpty(houseId)) {
            list.add(houseId);
            where += (" and house_property_id = ?");
        }

        if (!TextUtils.isEmpty(relationId)) {
            where += (" and relation_id = ? ");
            list.add(relationId);
        }

        // Both branches delete the rows matching the built clause. The instrumented call is used
        // when the handle is a SQLiteDatabase.
        if (getWritableDatabase() instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(getWritableDatabase(), "fitting_image_po", where, list.toArray(new String[0]));
        } else {
            getWritableDatabase().delete("fitting_image_po", where, list.toArray(new String[0]));
        }

    }


}
