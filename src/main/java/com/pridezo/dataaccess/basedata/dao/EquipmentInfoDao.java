/*
 * Reads and writes rows of the equipment_info SQLite table through the database handles that
 * BaseDao supplies. Queries build SQL with ? placeholders and map each row onto a bean, either
 * through the inherited excuteQuery or through DBUtil.doQueryUnique with CursorUtils.mapToBean.
 * Writes turn an EquipmentInfoPo into ContentValues and stamp an operation_type code (add, modify
 * or delete), so the table keeps what kind of change each row carries. Updates also rewrite a
 * stored prepare-install status to used. Both update overloads read the stored rows first, through
 * findById or findList, and base the operation type on what they find.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.enums.EquipmentInfoTable;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * @Description  equipment_info DAO
 ******************************************************************************/
public class EquipmentInfoDao extends BaseDao {

    /**
     * The readable and writable databases used below come from BaseDao's getReadableDatabase and
     * getWritableDatabase.
     */
    public EquipmentInfoDao(Context context) {
        super(context);
    }

    /**
     * Each non-null field of condition appends one "and column = ?" clause and adds one string
     * parameter in the same order, so placeholders and parameters stay aligned. A null condition
     * skips every filter, including the status filter, and returns all rows. The inherited
     * excuteQuery maps the rows to cls.
     */
    public <T> List<T> findList(Class<T> cls, EquipmentInfoPo condition) {
        StringBuffer sql = new StringBuffer("select * from ").append("equipment_info");
        List<String> params = new ArrayList<>();
        if (condition != null) {
            // "where 1=1" lets each later clause begin with "and", whichever filters happen to be
            // set.
            sql.append(" where 1=1 ");

            if (condition.getEquipmentId() != null) {
                sql.append(" and equipment_id = ? ");
                params.add(condition.getEquipmentId().toString());
            }

            if (condition.getHousePropertyId() != null) {
                sql.append(" and house_property_id = ? ");
                params.add(condition.getHousePropertyId().toString());
            }

            if (condition.getEquipmentType() != null) {
                sql.append(" and equipment_type = ? ");
                params.add(condition.getEquipmentType().toString());
            }

            if (condition.getBrand() != null) {
                sql.append(" and brand = ? ");
                params.add(condition.getBrand().toString());
            }

            if (condition.getEquipCodeNo() != null) {
                sql.append(" and equip_code_no = ? ");
                params.add(condition.getEquipCodeNo().toString());
            }

            // A contract number does not limit the result to that contract. Rows with
            // operation_type 1, status 4 or is_ready_install_device '1' also match. For example,
            // contract "C1" still returns a row of contract "C2" whose status is 4.
            if(!TextUtils.isEmpty(condition.getContractNo())) {
                sql.append(" and ( contract_no = ? or operation_type = 1 or status = 4 or is_ready_install_device = '1') ");
                params.add(condition.getContractNo().toString());
            }

            // This filter applies whenever a condition object is given, even an empty one, so rows
            // with any status other than 1, 4 or null are dropped.
            sql.append(" and (status = 1 or status = 4 or status is null) ");
        }
        String realQuerySql = sql.toString();
        Log.d(this.getClass().getMethods().toString(), realQuerySql);
        // The array's length equals the number of ? placeholders appended above, which excuteQuery
        // needs to bind them.
        String[] params2 = params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), params2.toString());
        return excuteQuery(cls, realQuerySql, params2);
    }

    /**
     * @param equipmentInfoPo
     * @return
     * @throws ParamsException
     */
    public String add (EquipmentInfoPo equipmentInfoPo) throws ParamsException, BusinessException {
        // 参数校验
        this.beforeAdd(equipmentInfoPo);
        // beforeAdd has already rejected a null house property id. The four fields set next
        // overwrite whatever values the caller put in them.
        SQLiteDatabase dbw = super.getWritableDatabase();
        equipmentInfoPo.setStatus(EquipmentStatus.USED.getCode());
        equipmentInfoPo.setOperationType(OptType.add.getCode());
        // equipment_id and device_uuid each get their own fresh value. The equipment id is what
        // add returns, so callers can later pass it to findById, update or delete.
        equipmentInfoPo.setEquipmentId(StringUtils.getUUid());
        equipmentInfoPo.setDeviceUuid(StringUtils.getUUid());
        ContentValues values = new ContentValues();
        // false is the same flag that update exposes to its callers as isIgnoreNull.
        ContentValuesUtils.putValues(values, equipmentInfoPo, false);
        long result = dbw.insert("equipment_info", null, values);
        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so the check
        // turns that into E_EI_0002.
        if(result == -1) {
            throw new BusinessException(ExceptionCode.E_EI_0002);
        }
        return equipmentInfoPo.getEquipmentId();
    }

    /**
     * Unlike add, addNew keeps the caller's status, operation type and ids unchanged. It returns
     * the SQLite row id of the new row rather than an equipment id.
     */
    public Integer addNew (EquipmentInfoPo equipmentInfoPo) throws ParamsException, BusinessException {
        // 参数校验
        this.beforeAdd(equipmentInfoPo);
        SQLiteDatabase dbw = super.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, equipmentInfoPo, false);
        Long result = dbw.insert("equipment_info", null, values);
        if(result == -1) {
            throw new BusinessException(ExceptionCode.E_EI_0002);
        }
        // intValue keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would come back
        // wrong.
        return result.intValue();
    }

    /**
     * 根据equipment_info表中编号查询
     * @param equipmentInfoNumber
     * @return EquipmentInfoPo
     * @throws BusinessException
     */
    public EquipmentInfoPo findByCode(String equipmentInfoNumber) throws BusinessException {
        // doQueryUnique maps the matched row through the anonymous RowHandler. A null
        // equipmentInfoNumber throws NullPointerException at toString before any query runs.
        SQLiteDatabase db = super.getReadableDatabase();
        // String.format fills in only the table name. The searched value is bound as the ?
        // argument and is never spliced into the SQL.
        String sql = String.format("select * from %s where " + EquipmentInfoTable.NUMBER + "=?",
                "equipment_info");
        return DBUtil.doQueryUnique(db, sql, new String[]{equipmentInfoNumber.toString()},
                new RowHandler<EquipmentInfoPo>() {
                    @Override
                    public EquipmentInfoPo handler(Cursor row) throws Exception {
                        return CursorUtils.mapToBean(EquipmentInfoPo.class, row);
                    }
                });
    }

    /**
     * 根据ID查询
     *
     * @param equipmentInfoId
     * @return EquipmentInfoPo
     * @throws BusinessException
     */
    public EquipmentInfoPo findById(String equipmentInfoId) throws BusinessException {
        // Same pattern as findByCode, keyed by EQUIPMENT_ID. update(EquipmentInfoPo, boolean) uses
        // it to read the stored row before writing.
        SQLiteDatabase db = super.getReadableDatabase();
        String sql = String.format("select * from %s where " + EquipmentInfoTable.EQUIPMENT_ID + "=?",
                "equipment_info");
        return DBUtil.doQueryUnique(db, sql, new String[]{equipmentInfoId.toString()},
                new RowHandler<EquipmentInfoPo>() {
                    @Override
                    public EquipmentInfoPo handler(Cursor row) throws Exception {
                        return CursorUtils.mapToBean(EquipmentInfoPo.class, row);
                    }
                });
    }

    /**
     * 修改
     * @param equipmentInfoPo
     * @throws ParamsException
     * @throws BusinessException
     */
    public void update(EquipmentInfoPo equipmentInfoPo, boolean isIgnoreNull) throws ParamsException, BusinessException {
        // beforeUpdate rejects a null equipment id, so findById below always receives a non-null
        // key.
        this.beforeUpdate(equipmentInfoPo);
        SQLiteDatabase dbw = super.getWritableDatabase();
        // The stored row, not the incoming object, decides the operation type and the status
        // rewrite below.
        EquipmentInfoPo equipmentInfoPo1 = this.findById(equipmentInfoPo.getEquipmentId());
        Integer operationType = equipmentInfoPo1.getOperationType();
        // If the stored operation type is missing or differs from the add code, the outgoing
        // operation type becomes modify. Otherwise the caller's value is written unchanged.
        if(operationType == null || operationType != OptType.add.getCode()){
            equipmentInfoPo.setOperationType(OptType.modify.getCode());
        }
        // A stored prepare-install status is replaced by used, and is_ready_install_device is set
        // to "1". This overrides any status the caller passed.
        if(equipmentInfoPo1.getStatus() != null && EquipmentStatus.PREPARE_INSTALL.getCode().equals(equipmentInfoPo1.getStatus())){
            equipmentInfoPo.setStatus(EquipmentStatus.USED.getCode());
            equipmentInfoPo.setIsReadyInstallDevice("1");
        }
        ContentValues values = new ContentValues();
        // The caller's isIgnoreNull flag goes straight to putValues. By contrast, add and addNew
        // pass false, and the per-row loop in the other update passes true.
        ContentValuesUtils.putValues(values, equipmentInfoPo,isIgnoreNull);
        String whereClause = EquipmentInfoTable.EQUIPMENT_ID + "=?";
        String[] whereArgs = new String[]{equipmentInfoPo.getEquipmentId().toString()};
        int i = dbw.update("equipment_info", values, whereClause, whereArgs);
        // Zero affected rows means no row has this equipment id, reported as E_EI_0004.
        if(i == 0) {
            throw new BusinessException(ExceptionCode.E_EI_0004);
        }
    }

    /**
     * 修改
     * @param equipmentInfoPo
     * @throws ParamsException
     * @throws BusinessException
     */
    public void update(EquipmentInfoPo equipmentInfoPo, String houseProperty_id)
            throws ParamsException, BusinessException {
        // Targets every row of the given house property whose equipment_type equals the incoming
        // one, as found by findList, which also applies its status filter of 1, 4 or null. If the
        // incoming type is null, findList adds no type clause and every row of the house matches.
        // Affected row counts are not checked, and no match means no write.
        SQLiteDatabase dbw = super.getWritableDatabase();
        EquipmentInfoPo equipmentInfoPo1 = new EquipmentInfoPo();
        equipmentInfoPo1.setHousePropertyId(houseProperty_id);
        equipmentInfoPo1.setEquipmentType(equipmentInfoPo.getEquipmentType());
        List<EquipmentInfoPo> equipmentInfoPoList = this.findList(EquipmentInfoPo.class, equipmentInfoPo1);
        if(equipmentInfoPoList != null && equipmentInfoPoList.size() > 0) {
            for (EquipmentInfoPo equipmentInfoPo2 : equipmentInfoPoList) {
                // Operation type is recomputed on each pass. Status and the ready flag are only
                // overridden for the row that is in prepare-install state.
                Integer operationType = equipmentInfoPo2.getOperationType();
                if(operationType != null && operationType == OptType.add.getCode()){
                    equipmentInfoPo.setOperationType(operationType);
                }else{
                    equipmentInfoPo.setOperationType(OptType.modify.getCode());
                }

                ContentValues values = new ContentValues();
                // true is passed here regardless of what the caller wants, unlike the isIgnoreNull
                // parameter of the other overload.
                ContentValuesUtils.putValues(values, equipmentInfoPo,true);

                if(equipmentInfoPo2.getStatus() != null && EquipmentStatus.PREPARE_INSTALL.getCode().equals(equipmentInfoPo2.getStatus())){
                    values.put("status", EquipmentStatus.USED.getCode());
                    values.put("is_ready_install_device", "1");
                }
                String whereClause = EquipmentInfoTable.EQUIPMENT_ID + "=?";
                // Each update is keyed by the matched row's own equipment id, not by the id on the
                // incoming object.
                String[] whereArgs = new String[]{equipmentInfoPo2.getEquipmentId().toString()};
                dbw.update("equipment_info", values, whereClause, whereArgs);
            }
        }
    }

    /**
     * 删除
     * @param equipmentInfoId
     * @throws ParamsException
     * @throws BusinessException
     */
    public void delete(String equipmentInfoId) throws ParamsException, BusinessException{
        if(equipmentInfoId == null) {
            throw new ParamsException(ExceptionCode.E_EI_0001);
        }
        // This removes the row physically. delete(Integer), by contrast, keeps the row and only
        // sets its operation_type to the delete code.
        SQLiteDatabase sqLiteDatabase = super.getWritableDatabase();
        String whereClause = "equipment_id=?";
        String[] whereArgs = new String[]{equipmentInfoId};
        int i = sqLiteDatabase.delete("equipment_info", whereClause, whereArgs);
        // Zero deleted rows is reported as E_PI_0005.
        if(i == 0) {
            throw new BusinessException(ExceptionCode.E_PI_0005);
        }
    }

    /**
     * 根据设备号，逻辑删除设备
     * @param equipmentInfoId
     * @throws ParamsException
     * @throws BusinessException
     */
    public void delete(final Integer equipmentInfoId) throws ParamsException, BusinessException{
        if(equipmentInfoId == null) {
            throw new ParamsException(ExceptionCode.E_EI_0001);
        }
        SQLiteDatabase dbw = super.getWritableDatabase();
        // The update runs as the callback of DBUtil.doInTransaction. The id is bound as its
        // decimal text, so 42 becomes "42".
        DBUtil.doInTransaction(dbw, new DBUtil.TransactionExecutable<Integer>(){
            @Override
            public Integer exec(SQLiteDatabase sqLiteDatabase) throws BusinessException {
                ContentValues values = new ContentValues();
                // Only operation_type changes and status is left alone, so findList can still
                // return the row if its status is 1, 4 or null.
                values.put("operation_type", OptType.delete.getCode());
                String whereClause = EquipmentInfoTable.EQUIPMENT_ID + "=?";
                String[] whereArgs = new String[]{equipmentInfoId.toString()};
                int i = sqLiteDatabase.update("equipment_info", values, whereClause, whereArgs);
                if (i == 0) {
                    throw new BusinessException(ExceptionCode.E_EI_0003);
                }
                return i;
            }
        });
    }

    /**
     * 修改表具阀门类型
     */
    public void updateDeviceFittingType(EquipmentInfoPo equipmentInfoPo){
        // Only the non-null fields among valve type, connecting pipe and stop valve are written.
        // If all three are null, SQLiteDatabase.update rejects the empty ContentValues with an
        // IllegalArgumentException.
        ContentValues values = new ContentValues();
        if (equipmentInfoPo.getValveType() != null) {
            values.put("valve_type", equipmentInfoPo.getValveType());
        }

        if (equipmentInfoPo.getConnectingPipe() != null) {
            values.put("connecting_pipe", equipmentInfoPo.getConnectingPipe());
        }

        if (equipmentInfoPo.getStopValve() != null) {
            values.put("stop_valve", equipmentInfoPo.getStopValve());
        }

        String whereClause = "equipment_id = ?";
        String[] whereArgs = new String[]{equipmentInfoPo.getEquipmentId()};
        SQLiteDatabase sqLiteDatabase = super.getWritableDatabase();
        // The count of affected rows is ignored, so an unknown equipment id changes nothing and
        // raises no error.
        sqLiteDatabase.update("equipment_info", values, whereClause, whereArgs);
    }

    /**
     * 参数校验
     * @param equipmentInfoPo
     * @throws ParamsException
     */
    protected void beforeAdd(EquipmentInfoPo equipmentInfoPo) throws ParamsException {
        // add and addNew both call this before opening the database, so an add without a house
        // property id never reaches insert.
        if (equipmentInfoPo.getHousePropertyId() == null){
            throw new ParamsException(ExceptionCode.E_H_0001);
        }
    }

    /**
     * 修改校验
     * @param equipmentInfoPo
     * @throws ParamsException
     */
    protected void beforeUpdate(EquipmentInfoPo equipmentInfoPo) throws ParamsException {
        // Only update(EquipmentInfoPo, boolean) calls this. The house-based overload does its own
        // lookup through findList instead.
        if (equipmentInfoPo.getEquipmentId() == null) {
            throw new ParamsException(ExceptionCode.E_EI_0001);
        }
    }
}
