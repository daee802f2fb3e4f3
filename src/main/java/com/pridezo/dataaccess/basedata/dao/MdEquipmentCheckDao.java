/*
 * Stores equipment check rows in md_equipment_check, keyed by an equipment_check_code_id that this
 * class generates as a UUID on insert. Reads filter by house and optional check type and map rows
 * onto EmpMdEquipmentCheckPo. Writes and deletes go through SQLiteInstrumentation. Results are not
 * checked, and invalid input returns quietly. One delete keeps a given set of ids for a house and
 * check type and removes the rest. To do that it parses a parenthesised id list into bind
 * placeholders, and unquoteId strips the SQL-style quoting from each entry.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MdEquipmentCheckDao extends BaseDao {

    public MdEquipmentCheckDao(Context context) {
        super(context);
    }

    public List<EmpMdEquipmentCheckPo> findByHouseId(String houseId, String chek_type) {
        // An empty house id yields an empty list. An empty check type leaves the query unfiltered
        // by type.
        if (TextUtils.isEmpty(houseId)) {
            return new ArrayList<>();
        }

        String sql = " SELECT * FROM md_equipment_check WHERE house_code_id = ? ";
        final List<String> args = new ArrayList<>();
        args.add(houseId);
        if (!TextUtils.isEmpty(chek_type)) {
            sql = sql + " and equipment_check_type = ? ";
            args.add(chek_type);
        }
        return DBUtil.doQueryList(getReadableDatabase(), sql, args.toArray(new String[]{}),
                new RowHandler<EmpMdEquipmentCheckPo>() {
                    @Override
                    public EmpMdEquipmentCheckPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(EmpMdEquipmentCheckPo.class, cursor);
                    }
                });
    }

    public String insertData(MdEquipmentCheckPo mdEquipPo) {
        String equipmentCheckCodeId = "";
        // Returns an empty string, with no insert, when the object or its house id is missing, so
        // callers can treat "" as failure.
        if ((null == mdEquipPo) || TextUtils.isEmpty(mdEquipPo.getHouseCodeId())) {
            return equipmentCheckCodeId;
        }
        String uuid = StringUtils.getUUid();
        // Writes the new id onto the caller's object before the insert, so the object carries it
        // even if the insert then fails.
        mdEquipPo.setEquipmentCheckCodeId(uuid);
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, mdEquipPo);
        try {
            excuteInsert("md_equipment_check", values);
            // the new id is only returned when the insert succeeded
            equipmentCheckCodeId = uuid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return equipmentCheckCodeId;
    }

    public void updateData(MdEquipmentCheckPo mdEquipPo) {
        // Without an equipment_check_code_id there is no row to target, so the call does nothing.
        if ((null == mdEquipPo) || TextUtils.isEmpty(mdEquipPo.getEquipmentCheckCodeId())) {
            return;
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, mdEquipPo);
        String whereClause = " equipment_check_code_id = ? ";
        String[] whereArgs = new String[]{mdEquipPo.getEquipmentCheckCodeId()};
        SQLiteDatabase db = this.getWritableDatabase();
        // The number of updated rows is discarded, so updating a missing id passes without notice.
        if (!(db instanceof SQLiteDatabase)) {
            db.update("md_equipment_check", values, whereClause, whereArgs);
        } else {
            SQLiteInstrumentation.update(db, "md_equipment_check", values, whereClause, whereArgs);
        }

    }

    public void deleteByequipmentCheckCodeId(String equipmentCheckCodeId) {
        // An empty id returns at once, so it never turns into a delete with an empty key.
        if (TextUtils.isEmpty(equipmentCheckCodeId)) {
            return;
        }
        String whereClause = " equipment_check_code_id = ? ";
        String[] whereArgs = new String[]{equipmentCheckCodeId};
        SQLiteDatabase db = this.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("md_equipment_check", whereClause, whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "md_equipment_check", whereClause, whereArgs);
        }

    }

    /**
     * Deletes the house's checks of one type except the ids given. Either a single id or a
     * parenthesised list is accepted. An empty id string or type returns without deleting.
     */
    public void deleteByequipmentCheckOtherCodeIds(String otherequipmentCheckCodeIds, String equipmentCheckTyp, String houseId) {
        if ((TextUtils.isEmpty(otherequipmentCheckCodeIds)) || (TextUtils.isEmpty(equipmentCheckTyp))) {
            return;
        }
        StringBuffer whereClause = new StringBuffer();
        whereClause.append(" equipment_check_type = ? ");
        whereClause.append(" and house_code_id = ? ");
        List<String> argList = new ArrayList<>();
        argList.add(equipmentCheckTyp);
        // String.valueOf turns a null houseId into the text "null", which is then bound as the
        // house value.
        argList.add(String.valueOf(houseId));
        if (!TextUtils.isEmpty(otherequipmentCheckCodeIds)) {
            // a value starting with "(" is a ready-made id list for "not in"
            if (otherequipmentCheckCodeIds.startsWith("(")) {
                // Trims the closing bracket only when it is present. For example "('a','b')" has
                // length 9, so end is 8 and the inner text is "'a','b'".
                int end = otherequipmentCheckCodeIds.endsWith(")") ? otherequipmentCheckCodeIds.length() - 1 : otherequipmentCheckCodeIds.length();
                String inner = end > 1 ? otherequipmentCheckCodeIds.substring(1, end).trim() : "";
                StringBuilder placeholders = new StringBuilder();
                if (!inner.isEmpty()) {
                    // Each comma-separated entry adds one ? and one unquoted argument. The example
                    // above gives "not in (?,?)" with args a and b. An input of "()" leaves no
                    // placeholders.
                    for (String part : inner.split(",")) {
                        if (placeholders.length() > 0) {
                            placeholders.append(",");
                        }
                        placeholders.append("?");
                        argList.add(unquoteId(part.trim()));
                    }
                }
                whereClause.append(" and equipment_check_code_id not in (" + placeholders + ")");
            } else {
                // A value without a leading bracket is taken as one id to keep.
                whereClause.append(" and equipment_check_code_id != ? ");
                argList.add(unquoteId(otherequipmentCheckCodeIds.trim()));
            }
        }
        String[] whereArgs = argList.toArray(new String[]{});
        SQLiteDatabase db = this.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("md_equipment_check", whereClause.toString(), whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "md_equipment_check", whereClause.toString(), whereArgs);
        }
    }

    /**
     * Removes one pair of matching single or double quotes and collapses doubled inner quotes. For
     * example 'ab''c' becomes ab'c. Unquoted or one-character values come back unchanged.
     */
    private static String unquoteId(String value) {
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length() - 1).replace("''", "'");
        }
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1).replace("\"\"", "\"");
        }
        return value;
    }

    /**
     * Removes only the house's rows whose check type is '1' or '3'. Rows of other types stay.
     */
    public void deleteAllByHousId(String houseId) {
        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        StringBuffer whereClause = new StringBuffer();
        whereClause.append(" house_code_id = ? ");
        whereClause.append(" and equipment_check_type in ('1','3')");
        String[] whereArgs = new String[]{houseId};
        SQLiteDatabase db = this.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("md_equipment_check", whereClause.toString(), whereArgs);
        } else {
            SQLiteInstrumentation.delete(db, "md_equipment_check", whereClause.toString(), whereArgs);
        }
    }
}
