/*
 * Reads and writes rows of the parts_info table, the 配件 records. Each part belongs to an equipment
 * row. findList builds a filtered select, and update reuses it to confirm that exactly one row
 * exists before writing. The add variants stamp the add operation code. logicDelete stamps the
 * delete code and keeps the row, and findList can leave such rows out. Every write requires a key:
 * add requires an equipment id, and update and delete require a fitting id. A failed or empty
 * write raises a BusinessException with a parts error code.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件Dao
 *
 */
public class PartsInfoDao extends BaseDao {
    public PartsInfoDao(Context context) {
        super(context);
    }

    /**
     * 配件列表查询
     *
     * @param clazz   行映射成的PartsInfoPo 派生类类型
     * @param request 查询条件
     */
    public <T> List<T> findList(Class<T> clazz, PartsInfoCondition request) {
        // The left join to equipment_info is there only so the house property filter can reach
        // ei.house_property_id. Because it is a left join, parts with no matching equipment row
        // still come back when that filter is unused. Selecting pi.* keeps the columns to those of
        // parts_info for mapping onto clazz.
        StringBuffer sql = new StringBuffer()
                .append("select pi.* from ")
                .append("parts_info")
                .append(" pi ")
                .append(" left join equipment_info ei on pi.equipment_id = ei.equipment_id ");
        // Values are added in the same order as their ? placeholders, which keeps each bound value
        // on its placeholder.
        List<String> params = new ArrayList<>();
        // A null request adds no where clause at all, so every row comes back, logically deleted
        // ones included.
        if (request != null) {
            // The constant true condition lets every optional filter below start with " and " no
            // matter which filters come before it.
            sql.append(" where 1=1 ");
            if (request.getFittingId() != null) {
                sql.append(" and pi.fitting_id = ? ");
                params.add(request.getFittingId().toString());
            }
            if (request.getEquipmentId() != null) {
                sql.append(" and pi.equipment_id = ? ");
                params.add(request.getEquipmentId().toString());
            }
            if (request.getFittingType() != null) {
                sql.append(" and pi.fitting_type = ? ");
                params.add(request.getFittingType().toString());
            }
            if (request.getMaterialId() != null) {
                sql.append(" and pi.material_id = ? ");
                params.add(request.getMaterialId().toString());
            }
            // An empty string counts as absent here, while the other filters skip only null.
            if (!TextUtils.isEmpty(request.getHousePropertyId())) {
                sql.append(" and ei.house_property_id = ? ");
                params.add(request.getHousePropertyId().toString());
            }

            // The flag defaults to true, so deleted rows are kept unless the caller calls
            // setLoadDeletedRecord(false). A null operation_type counts as not deleted. Example:
            // fittingId "A" with the flag false gives "where 1=1 and pi.fitting_id = ? and
            // (pi.operation_type <> ? or pi.operation_type is null)" with params ["A", delete
            // code].
            if (!request.isLoadDeletedRecord()) {  //是否加载已经删除对象
                sql.append(" and (pi.operation_type <> ? or pi.operation_type is null) ");
                params.add(OptType.delete.getCode().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] paramArr = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), paramArr.toString());
        // Row mapping to clazz is done by excuteQuery in BaseDao, using the SQL string and the
        // bound values.
        return excuteQuery(clazz, sqlStr, params.toArray(new String[]{}));
    }

    /**
     * 新增
     *
     * @param partsInfo 配件参数
     * @return 增加结果
     * @throws ParamsException   参数异常
     * @throws BusinessException 业务异常
     */
    public Integer add(PartsInfoPo partsInfo) throws ParamsException, BusinessException {
        // The equipment id check runs before the database is opened, so invalid input never
        // touches storage.
        beforeAdd(partsInfo);
        // Any fittingId or operationType the caller set is replaced below by a fresh UUID and the
        // add code, before the values are copied.
        SQLiteDatabase db = this.getWritableDatabase();

        //新增的标记
        partsInfo.setOperationType(OptType.add.getCode());

        //增加自定义ID
        partsInfo.setFittingId(StringUtils.getUUid());

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, partsInfo, true);

        // SQLite insert returns -1 on failure, which is reported as E_PI_0002.
        Long rowId = SQLiteInstrumentation.insert(db, "parts_info", null, values);
        if (rowId == -1) throw new BusinessException(ExceptionCode.E_PI_0002);

        // The value returned is the SQLite row id narrowed to int, not the generated fitting id.
        // Callers that need the UUID use addPartAndImage.
        return rowId.intValue();
    }


    /**
     * 保存配件记录
     *
     * @param partsInfo 保存配件记录参数
     * @return 返回主键
     * @throws ParamsException   参数异常
     * @throws BusinessException 业务异常
     */
    public String addPartAndImage(PartsInfoPo partsInfo) throws ParamsException, BusinessException {
        // The steps match add exactly: the same checks, the same fresh UUID and add code, and the
        // same insert.
        beforeAdd(partsInfo);
        SQLiteDatabase db = this.getWritableDatabase();

        //新增的标记
        partsInfo.setOperationType(OptType.add.getCode());

        //增加自定义ID
        partsInfo.setFittingId(StringUtils.getUUid());

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, partsInfo, true);

        Long rowId = SQLiteInstrumentation.insert(db, "parts_info", null, values);
        if (rowId == -1) throw new BusinessException(ExceptionCode.E_PI_0002);
        // The generated UUID fitting id is returned instead of the row id, so callers can link
        // other records to the new part.
        return partsInfo.getFittingId();
    }


    /**
     * 新增(不生成新的主键)
     *
     * @param partsInfo 配件记录
     * @return 新增结果
     * @throws ParamsException   参数异常
     * @throws BusinessException 业务异常
     */
    public Integer addNew(PartsInfoPo partsInfo) throws ParamsException, BusinessException {
        // Unlike add, this keeps the caller's fittingId and operationType, so the caller must
        // already have filled both.
        beforeAdd(partsInfo);

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, partsInfo, true);

        Long rowId = SQLiteInstrumentation.insert(db, "parts_info", null, values);
        if (rowId == -1) throw new BusinessException(ExceptionCode.E_PI_0002);

        return rowId.intValue();
    }


    /**
     * 修改
     *
     * @param partsInfo 修改配件记录参数
     * @throws ParamsException   参数异常
     * @throws BusinessException 业务异常
     */
    public void update(PartsInfoPo partsInfo) throws ParamsException, BusinessException {
        // A null fittingId is rejected before any query runs.
        beforeUpdate(partsInfo);

        // The condition keeps its default of loading deleted rows, so a logically deleted part is
        // still found and can be updated.
        PartsInfoCondition condition = new PartsInfoCondition();
        condition.setFittingId(partsInfo.getFittingId());
        List<PartsInfoPo> poList = findList(PartsInfoPo.class, condition);

        // Exactly one row must match. Both zero and duplicate matches give E_PI_0004.
        if (poList == null || poList.size() == 0 || poList.size() > 1) {
            throw new BusinessException(ExceptionCode.E_PI_0004);
        }

        // If the stored row still carries the add code, the caller's operation type is kept.
        // Otherwise the type becomes modify. Example: a stored type of null or modify becomes
        // modify, while a stored add keeps whatever the caller set.
        Integer optType = poList.get(0).getOperationType();
        if (optType == null || optType != OptType.add.getCode()) {
            //设置为 修改类型
            partsInfo.setOperationType(OptType.modify.getCode());
        }

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, partsInfo, true);

        String whereClause = "fitting_id=?";
        String[] whereArgs = new String[]{partsInfo.getFittingId().toString()};

        int rowsAffected = SQLiteInstrumentation.update(db, "parts_info", values, whereClause, whereArgs);
        // A row can vanish between the lookup and this write, so zero affected rows is also
        // reported as E_PI_0004.
        if (rowsAffected == 0) throw new BusinessException(ExceptionCode.E_PI_0004);
    }

    /**
     * 删除数据
     *
     * @param partsInfoId 配件主键
     * @throws ParamsException   参数异常
     * @throws BusinessException 业务异常
     */
    public void delete(String partsInfoId) throws ParamsException, BusinessException {
        // This removes the row for good, unlike logicDelete. A null id gives E_PI_0001 and no
        // match gives E_PI_0005.
        if (partsInfoId == null) throw new ParamsException(ExceptionCode.E_PI_0001);
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "fitting_id=?";
        String[] whereArgs = new String[]{partsInfoId};
        int rowsAffected = SQLiteInstrumentation.delete(db, "parts_info", whereClause, whereArgs);
        if (rowsAffected == 0) throw new BusinessException(ExceptionCode.E_PI_0005);
    }

    /**
     * 逻辑删除配件记录
     *
     * @param partsInfoId 配件主键
     * @throws BusinessException 业务异常
     */
    public void logicDelete(String partsInfoId) throws BusinessException {
        //更新标记
        PartsInfoPo partsInfoPo = new PartsInfoPo();
        // The fresh object carries only the id and the delete code, so the values written are
        // built from just these two fields.
        partsInfoPo.setFittingId(partsInfoId);
        partsInfoPo.setOperationType(OptType.delete.getCode());

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, partsInfoPo, true);

        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause = "fitting_id=?";
        String[] whereArgs = new String[]{partsInfoId.toString()};

        // An update is used so the row stays in the table. findList leaves it out only when
        // isLoadDeletedRecord is false.
        int rowsAffected = SQLiteInstrumentation.update(db, "parts_info", values, whereClause, whereArgs);
        if (rowsAffected == 0) throw new BusinessException(ExceptionCode.E_PI_0005);

    }

    /**
     * 配件表查询条件
     */
    public static class PartsInfoCondition extends PartsInfoPo {
        /**
         * The default of true makes findList return deleted rows unless a caller turns this off.
         */
        private boolean isLoadDeletedRecord = true;
        private String housePropertyId;

        public String getHousePropertyId() {
            return housePropertyId;
        }

        public void setHousePropertyId(String housePropertyId) {
            this.housePropertyId = housePropertyId;
        }

        public boolean isLoadDeletedRecord() {
            return isLoadDeletedRecord;
        }

        public void setLoadDeletedRecord(boolean loadDeletedRecord) {
            isLoadDeletedRecord = loadDeletedRecord;
        }
    }

    //修改之前
    private void beforeUpdate(PartsInfoPo partsInfo) throws ParamsException {
        // Only the fitting id is checked, because update locates the row by it.
        if (partsInfo.getFittingId() == null) throw new ParamsException(ExceptionCode.E_PI_0001);
    }

    //新增之前
    private void beforeAdd(PartsInfoPo partsInfo) throws ParamsException {
        // Every add path requires an equipment id and reports E_EI_0001 when it is missing.
        if (partsInfo.getEquipmentId() == null) throw new ParamsException(ExceptionCode.E_EI_0001);
    }
}
