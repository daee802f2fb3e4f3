/*
 * Reads and writes facility rows in the SQLite table md_facilities. The two finders build
 * parameterized SELECTs: each adds an optional filter only when its argument is non-empty, and
 * each keeps only rows whose facilities_status is 0 or null and whose operation_type is not 3.
 * Each row is mapped to an EmpMdFacilitiesPo. updateMdFacilitiesPo inserts or updates depending on
 * whether the facility code id is empty, and stamps an OptType code either way. Facilities are
 * removed in one of two ways: a soft delete that sets the delete operation type, or a physical row
 * delete.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MdFacilitiesPoDao extends BaseDao {

    public MdFacilitiesPoDao(Context context) {
        super(context);
    }


    /**
     * 根据houseCodeId 查询设施(缩小查询范围)
     *
     * @param houseCodeId     户标识id 必须有
     * @param facityType      设施码值 可空
     * @param contractNo      合同号 可空
     * @param gasMainPipeType 合同号为空时匹配的 设施码值
     * @return 查询结果
     */
    public List<EmpMdFacilitiesPo> findListByHouseId(String houseCodeId, String facityType, String contractNo, String gasMainPipeType) {

        StringBuffer sqlBuffer = new StringBuffer("select * from ").append("md_facilities");
        List<String> paramlist = new ArrayList<>();
        // The "or ... is null" halves matter: in SQL, "operation_type <> 3" on a NULL value is not
        // true, so rows never given a status or operation type would otherwise be dropped.
        sqlBuffer.append(" where house_code_id = ? ");
        sqlBuffer.append(" and (facilities_status = 0 or facilities_status is null) ");
        sqlBuffer.append(" and (operation_type <> 3 or operation_type is null) ");

        // The house id is always the first bind argument, matching the first placeholder;
        // concatenating with "" turns a null id into the text "null" rather than a null argument.
        paramlist.add("" + houseCodeId);

        // 添加 设施类型 查询条件
        if (!TextUtils.isEmpty(facityType)) {
            sqlBuffer.append(" and facilities_type = ? ");
            paramlist.add(facityType);
        }


        // With a contract number, a row is kept if its operation_type is 1, or its contract
        // matches, or it has no contract and its type equals gasMainPipeType. For example, with
        // contractNo "C1" and gasMainPipeType "G", a row with no contract and type "G" is kept,
        // while a row with contract "C2" and operation_type 2 is dropped.
        if (!TextUtils.isEmpty(contractNo)) {
            sqlBuffer.append(" and ( operation_type = 1 or contract_no = ? or ( contract_no is null and facilities_type = ? ) ) ");
            // These two arguments are added in the same order as the two placeholders just
            // appended, after any facility-type argument.
            paramlist.add(contractNo);
            paramlist.add(gasMainPipeType);
        }


        String sql = sqlBuffer.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        String[] whereArgs = paramlist.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), whereArgs.toString());

        // Each cursor row is handed to the handler, which maps the columns onto a new
        // EmpMdFacilitiesPo through CursorUtils.mapToBean.
        return DBUtil.doQueryList(getWritableDatabase(), sql, whereArgs, new RowHandler<EmpMdFacilitiesPo>() {
            @Override
            public EmpMdFacilitiesPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpMdFacilitiesPo.class, cursor);
            }
        });

    }

    /**
     * 保存 md_facilities 信息
     *
     * @param mdFacilitiesPo
     */
    public String updateMdFacilitiesPo(MdFacilitiesPo mdFacilitiesPo) {
        // A missing object or an empty house id writes nothing and returns "", which callers can
        // tell apart from a real id.
        if (null == mdFacilitiesPo || TextUtils.isEmpty(mdFacilitiesPo.getHouseCodeId())) {
            return "";
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // An empty code id marks a new record: it gets a fresh UUID and the add code before
        // insertion, so the id returned below is the generated one.
        if (TextUtils.isEmpty(mdFacilitiesPo.getFacilitiesCodeId())) {
            mdFacilitiesPo.setFacilitiesCodeId(StringUtils.getUUid());
            mdFacilitiesPo.setOperationType(OptType.add.getCode());
            ContentValuesUtils.putValues(cv, mdFacilitiesPo, false);
            db.insert("md_facilities", null, cv);
        } else {
            // Only a null operation type becomes modify; a type already set on the object is kept
            // and written back as it is.
            if (null == mdFacilitiesPo.getOperationType()) {
                mdFacilitiesPo.setOperationType(OptType.modify.getCode());
            }
            ContentValuesUtils.putValues(cv, mdFacilitiesPo, true);
            String[] args = {mdFacilitiesPo.getFacilitiesCodeId().toString()};
            db.update("md_facilities", cv, "facilities_code_id=?", args);
        }
        return mdFacilitiesPo.getFacilitiesCodeId();
    }


    /**
     * 删除 md_facilities 设施为标记删除
     *
     * @param facilitiesCodeId
     */
    public void deleteMdFacilitiesState(String facilitiesCodeId) {
        if (null == facilitiesCodeId) {
            return;
        }
        // The object carries only the delete code, so the update writes just the columns putValues
        // emits for this otherwise empty object. The row stays in the table but the finders'
        // operation_type filter skips it.
        MdFacilitiesPo mdFacilitiesPo = new MdFacilitiesPo();
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        mdFacilitiesPo.setOperationType(OptType.delete.getCode());

        ContentValuesUtils.putValues(cv, mdFacilitiesPo, true);
        String[] args = {facilitiesCodeId};
        db.update("md_facilities", cv, "facilities_code_id=?", args);
    }

    /**
     * 删除 md_facilities 设施
     *
     * @param facilitiesCodeId
     */
    public void deleteMdFacilities(String facilitiesCodeId) {
        if (null == facilitiesCodeId) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {facilitiesCodeId};
        // Removes the row physically, unlike deleteMdFacilitiesState, so nothing of it is left for
        // later reads.
        db.delete("md_facilities", "facilities_code_id=?", args);
    }



    /**
     * 根据 设施编号facilityNumber 查询设施(缩小查询范围)
     *
     * @param facilityNumber 编号
     * @param facilitiesType 设施码值 可空
     * @return 查询结果
     */
    public List<EmpMdFacilitiesPo> findListByFacilityNumber(String facilitiesType, String facilityNumber) {

        StringBuffer sqlBuffer = new StringBuffer("select * from ").append("md_facilities");
        List<String> paramlist = new ArrayList<>();
        // No key column is required here: with both arguments empty, every active, non-deleted
        // facility is returned.
        sqlBuffer.append(" where  ");
        sqlBuffer.append(" (facilities_status = 0 or facilities_status is null) ");
        sqlBuffer.append(" and (operation_type <> 3 or operation_type is null) ");

        // 设施编号
        if (!TextUtils.isEmpty(facilityNumber)) {
            sqlBuffer.append(" and facility_number = ? ");
            paramlist.add(facilityNumber);
        }

        // 设施类型
        if(!TextUtils.isEmpty(facilitiesType)){
            sqlBuffer.append(" and facilities_type = ? ");
            paramlist.add(facilitiesType);
        }



        String sql = sqlBuffer.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        String[] whereArgs = paramlist.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), whereArgs.toString());

        return DBUtil.doQueryList(getWritableDatabase(), sql, whereArgs, new RowHandler<EmpMdFacilitiesPo>() {
            @Override
            public EmpMdFacilitiesPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpMdFacilitiesPo.class, cursor);
            }
        });

    }
}
