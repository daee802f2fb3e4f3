/*
 * Reads and writes family_roles_info rows, one per customer_id within a house property. Some reads
 * walk a raw cursor themselves, mapping each row with CursorUtils.mapToBean and closing it through
 * closeCursor; others go through the inherited excuteQuery. operation_type records the pending
 * change on each row. New rows get the add code, and the two update methods switch it to modify
 * under different rules. Deleting removes a row physically only while it still carries the add
 * code; otherwise the row is kept and marked with delete_flag "1" through the customer-id update.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyRolesInfoDao extends BaseDao {

    public FamilyRolesInfoDao(Context context) {
        super(context);
    }

    /**
     * Returns every row of the house, including rows whose delete_flag is "1". String.valueOf
     * turns a null id into the text "null". If mapping a row throws one of the two caught
     * exceptions, a null entry is added for that row.
     */
    public List<FamilyRolesInfoPo> getAllOtherRolesInfoData(String housePropertyId){
        String sql = String.format("select * from  %s  where house_property_id =?", "family_roles_info");
        String[] params = {String.valueOf(housePropertyId)};
        SQLiteDatabase sqLiteDatabase = super.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, params);
        ArrayList<FamilyRolesInfoPo> familyRolesInfoPoArrayList = new ArrayList();
        while (cursor.moveToNext()){
            FamilyRolesInfoPo familyRolesInfoPo = null;
            try {
                familyRolesInfoPo = CursorUtils.mapToBean(FamilyRolesInfoPo.class, cursor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            familyRolesInfoPoArrayList.add(familyRolesInfoPo);
        }
        closeCursor(cursor);
        return familyRolesInfoPoArrayList;
    }

    /**
     * Filters by house and customer_type and keeps rows whose delete_flag is null or not equal to
     * the third parameter, "1". In SQLite, "isnull" is the postfix form of IS NULL, needed because
     * a NULL flag would otherwise fail the <> test.
     */
    public List<FamilyRolesInfoPo> getOtherRolesInfoData(String housePropertyId, String customer_type_name) throws ParamsException, BusinessException {
        String sql = String.format("select * from  %s  where  " +
                " house_property_id =? and customer_type=? and (delete_flag isnull or delete_flag <> ?) ", "family_roles_info");
        String[] params = {housePropertyId, customer_type_name, "1"};
        SQLiteDatabase sqLiteDatabase = super.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, params);
        ArrayList<FamilyRolesInfoPo> familyRolesInfoPoArrayList = new ArrayList();
        while (cursor.moveToNext()){
            FamilyRolesInfoPo familyRolesInfoPo = null;
            try {
                familyRolesInfoPo = CursorUtils.mapToBean(FamilyRolesInfoPo.class, cursor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            familyRolesInfoPoArrayList.add(familyRolesInfoPo);
        }
        closeCursor(cursor);
        return familyRolesInfoPoArrayList;
    }

    /**
     * 修改
     */
    public Integer updateFamilyRolesInfoData(String houseProperty_id, FamilyRolesInfoPo familyRolesInfoPo) throws ParamsException, BusinessException {
        // Writes only the six listed fields plus, in some cases, operation_type. The row is
        // matched by both house id and customer id.
        if(houseProperty_id == null) {
            throw new ParamsException(ExceptionCode.F_H_0001);
        }
        SQLiteDatabase dbw = super.getWritableDatabase();
        ContentValues values = new ContentValues();
        if(familyRolesInfoPo != null){
            values.put("name",familyRolesInfoPo.getName());
            values.put("gender",familyRolesInfoPo.getGender());
            values.put("cellphone1",familyRolesInfoPo.getCellphone1());
            values.put("credential_type",familyRolesInfoPo.getCredentialType());
            values.put("credential_no",familyRolesInfoPo.getCredentialNo());
            values.put("customer_type",familyRolesInfoPo.getCustomerType());

            // A missing incoming operation type, or any value other than 1, is written as the
            // modify code. An incoming 1 leaves the column out of values entirely. For example, 3
            // becomes modify, while 1 keeps whatever is stored.
            if(familyRolesInfoPo.getOperationType() != null && familyRolesInfoPo.getOperationType() != 1){
                values.put("operation_type",OptType.modify.getCode());
            } else if(familyRolesInfoPo.getOperationType() == null ){
                values.put("operation_type",OptType.modify.getCode());
            }
        }

        String whereClause = "house_property_id=? and customer_id = ? ";
        String[] whereArgs = new String[]{houseProperty_id, familyRolesInfoPo.getCustomerId()};
        int i = dbw.update("family_roles_info", values, whereClause, whereArgs);
        if(i == 0) {
            throw new BusinessException(ExceptionCode.F_H_0003);
        }
        return i;
    }

    public Integer addFamilyRolesInfoData(FamilyRolesInfoPo familyRolesInfoPo) throws ParamsException, BusinessException {
        SQLiteDatabase dbw = super.getWritableDatabase();
        // New rows always get the add code. deleteFamilyRolesInfoData later checks for that code
        // to choose a physical delete. A UUID customer id is generated only when the caller left
        // it null.
        familyRolesInfoPo.setOperationType(OptType.add.getCode());
        if (familyRolesInfoPo.getCustomerId() == null) {
            familyRolesInfoPo.setCustomerId(StringUtils.getUUid());
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, familyRolesInfoPo,false);
        long result = dbw.insert("family_roles_info", null, values);
        if(result == -1) {
            throw new BusinessException(ExceptionCode.F_H_0002);
        }
        // Returns the SQLite row id cast to int, not the customer id.
        return (int) result;
    }

    /**
     * cursor游标都写关闭方法，释放描述符号
     *
     * @param cursor
     */
    public void closeCursor(Cursor cursor) {
        // A null or already-closed cursor is skipped, so calling this a second time does nothing.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Returns -1, without writing, when the customer id is empty or matches no row. The modify
     * code is set only when the stored operation type is null; otherwise the incoming value goes
     * to putValues as is, with the same true flag EquipmentInfoDao's loop passes.
     */
    public Integer updateFamilyRolesInfoData(FamilyRolesInfoPo familyRolesInfoPo) throws ParamsException, BusinessException {
        FamilyRolesInfoPo familyRolesInfoDataOld = this.getFamilyRolesInfoData(familyRolesInfoPo.getCustomerId());
        if (familyRolesInfoDataOld == null) {
            return -1;
        }

        if(familyRolesInfoDataOld.getOperationType() == null){
            familyRolesInfoPo.setOperationType(OptType.modify.getCode());
        }

        SQLiteDatabase dbw = super.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, familyRolesInfoPo, true);
        String whereClause = " customer_id = ? ";
        String[] whereArgs = new String[]{familyRolesInfoPo.getCustomerId()};
        int i = dbw.update("family_roles_info", values, whereClause, whereArgs);
        if(i == 0) {
            throw new BusinessException(ExceptionCode.F_H_0003);
        }
        return i;
    }

    /**
     * A null or empty id returns null without querying. If several rows share the customer id, the
     * first row returned is used.
     */
    public FamilyRolesInfoPo getFamilyRolesInfoData(String customerId) {
        if(TextUtils.isEmpty(customerId)){
            return null;
        }
        String sql = "select * from family_roles_info where customer_id = ? ";
        List<FamilyRolesInfoPo> familyRolesInfoPos = excuteQuery(FamilyRolesInfoPo.class, sql, new String[]{customerId});
        if (familyRolesInfoPos != null && familyRolesInfoPos.size() > 0) {
            return familyRolesInfoPos.get(0);
        }
        return null;
    }

    public Integer deleteFamilyRolesInfoData(String customerId) {
        FamilyRolesInfoPo familyRolesInfoData = this.getFamilyRolesInfoData(customerId);
        if (familyRolesInfoData == null) {
            return -1;
        }
        // Rows still marked with the add code are deleted outright, and the count from delete is
        // returned.
        if(familyRolesInfoData.getOperationType() != null && familyRolesInfoData.getOperationType().intValue() == OptType.add.getCode().intValue()){
            SQLiteDatabase sqLiteDatabase = super.getWritableDatabase();
            String whereClause = " customer_id = ? ";
            String[] whereArgs = new String[]{customerId};
            return  sqLiteDatabase.delete("family_roles_info", whereClause, whereArgs);
        }
        // All other rows are kept. A bean carrying only the customer id and delete_flag "1" goes
        // through updateFamilyRolesInfoData, which also sets the modify code when the stored
        // operation type is null.
        FamilyRolesInfoPo familyRolesInfoPo = new FamilyRolesInfoPo();
        familyRolesInfoPo.setCustomerId(customerId);
        familyRolesInfoPo.setDeleteFlag("1");
        return this.updateFamilyRolesInfoData(familyRolesInfoPo);
    }
}
