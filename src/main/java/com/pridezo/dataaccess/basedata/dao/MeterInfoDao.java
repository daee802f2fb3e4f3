/*
 * Stores and reads meter rows in the meter_info table of the local SQLite database. Writes use the
 * writable handle from BaseDao; reads go through excuteQuery, the DBUtil query helpers, or a
 * hand-written cursor loop filled by initMeterInfo. Each row carries an operation_type. add stamps
 * it with the add code and a fresh UUID. The update paths first look the row up with findList,
 * then keep the add code for rows created locally and switch all others to modify, so the lookup
 * must happen before the write. Bad input raises ParamsException, and failed or empty writes raise
 * BusinessException with E_MI codes.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.enums.MeterInfoTable;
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

/**
 * 〈用户表数据库访问者〉
 */
public class MeterInfoDao extends BaseDao {
    public MeterInfoDao(Context context) {
        super(context);
    }
    /**
     * 用户表查询条件bean
     *
     */
    public static class MeterInfoQuery extends MeterInfoPo {
        /**
         * Entries are joined with commas and appended to the SQL as they are, not bound as
         * parameters, so each one must already be valid ORDER BY text such as a column name.
         */
        private List<String> orderBy;
        //是否显示本地新增的表计
        private boolean isShowNativeAddMeter = true;
        public List<String> getOrderBy() {
            return orderBy;
        }
        public void setOrderBy(List<String> orderBy) {
            this.orderBy = orderBy;
        }

        public boolean isShowNativeAddMeter() {
            return isShowNativeAddMeter;
        }

        public void setShowNativeAddMeter(boolean showNativeAddMeter) {
            isShowNativeAddMeter = showNativeAddMeter;
        }
    }

    /**
     * The where clause starts with 1=1 so that every optional condition can begin with "and", and
     * values are added to params in the same order as their placeholders. With a null filter the
     * query returns every row in no set order. For example, meterId "m1" with isShowNativeAddMeter
     * false gives "where 1=1 and meter_id = ? and (operation_type<>? or operation_type is null)"
     * with args ["m1", add code].
     */
    public <T> List<T> findList(Class<T> destBeanClass, MeterInfoQuery filter) {
        StringBuffer sb = new StringBuffer("select * from ").append("meter_info");
        List<String> params = new ArrayList<String>();
        if (filter != null){
            sb.append(" where 1=1 ");

            if (filter.getMeterId() != null) {
                sb.append(" and meter_id = ? ");
                params.add(filter.getMeterId().toString());
            }
            if (filter.getHousePropertyId() != null) {
                sb.append(" and house_property_id = ? ");
                params.add(filter.getHousePropertyId().toString());
            }
            // The "or operation_type is null" part is needed because NULL<>x is not true in SQL,
            // so rows with no operation type would otherwise be hidden along with the locally
            // added ones.
            if (filter.isShowNativeAddMeter() == false){
                sb.append(" and (operation_type<>? or operation_type is null) ");//本地新增的表计
                params.add(OptType.add.getCode().toString());
            }

            if (filter.getOrderBy() != null) {
                sb.append(" order by ");
                sb.append(StringUtils.join(filter.getOrderBy().iterator(), ','));
            }
        }

        String[] selectionArgs = null;
        String sql = sb.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        selectionArgs = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), selectionArgs.toString());

        return super.excuteQuery(destBeanClass, sql, selectionArgs);
    }

    /**
     * 添加用户表信息；
     *
     * @return 新插入表计的ID;
     * @throws ParamsException         参数异常;
     * @throws BusinessException 数据库操作异常;
     */
    public String add(final MeterInfoPo meterInfo) throws ParamsException, BusinessException {
        // Validation runs before the transaction opens, so an incomplete bean throws
        // ParamsException and nothing is written.
        this.beforeAdd(meterInfo);
        // The insert runs inside the callback given to DBUtil.doInTransaction, and the
        // BusinessException thrown for a failed insert propagates out of it to the caller.
        return DBUtil.doInTransaction(this.getWritableDatabase(), new DBUtil.TransactionExecutable<String>() {
            @Override
            public String exec(SQLiteDatabase dbDatabase) throws BusinessException {
                // Any meter id already on the bean is replaced by a new UUID. The bean itself is
                // changed, so after the call the caller's object also holds the new id and the add
                // operation type.
                meterInfo.setMeterId(StringUtils.getUUid());
                meterInfo.setOperationType(OptType.add.getCode());
                ContentValues values = new ContentValues();
                ContentValuesUtils.putValues(values, meterInfo, false);
                final long rowId;
                // dbDatabase is typed SQLiteDatabase, so for any non-null handle this test fails
                // and the insert goes through SQLiteInstrumentation.insert.
                if (!(dbDatabase instanceof SQLiteDatabase)) {
                    rowId = dbDatabase.insert("meter_info", null, values);
                } else {
                    rowId = SQLiteInstrumentation.insert(dbDatabase, "meter_info", null, values);
                }
                // Android's insert returns -1 when the row could not be written.
                if (rowId == -1) {
                    throw new BusinessException(ExceptionCode.E_MI_0005);
                }
                return meterInfo.getMeterId();
            }

        });
    }

    /**
     * Checks the required fields in a fixed order and throws on the first one missing. The house
     * property id only has to be non-null, while the four string fields must pass
     * StringUtils.isEmpty as non-empty.
     */
    protected void beforeAdd(MeterInfoPo meterInfo) throws ParamsException {

        if (meterInfo.getHousePropertyId() == null) {
            throw new ParamsException(ExceptionCode.E_H_0001);
        }
        if (StringUtils.isEmpty(meterInfo.getUseGasType())) {
            throw new ParamsException(ExceptionCode.E_MI_0001);
        }
        if (StringUtils.isEmpty(meterInfo.getMeterType())) {
            throw new ParamsException(ExceptionCode.E_MI_0002);
        }
        if (StringUtils.isEmpty(meterInfo.getRealSteelGrade())) {
            throw new ParamsException(ExceptionCode.E_MI_0003);
        }
        if (StringUtils.isEmpty(meterInfo.getComanyCodeNo())) {
            throw new ParamsException(ExceptionCode.E_MI_0004);
        }
    }

    /**
     * 修改用户表信息；
     *
     * @param meterInfo
     * @throws ParamsException         参数异常;
     * @throws BusinessException 数据库操作异常;
     */
    public void update(MeterInfoPo meterInfo) throws ParamsException, BusinessException {
        // beforeUpdate rejects an empty meter id before any query runs.
        this.beforeUpdate(meterInfo);

        MeterInfoPo localMeterInfoPo;
        MeterInfoQuery meterInfoQuery = new MeterInfoQuery();
        meterInfoQuery.setMeterId(meterInfo.getMeterId());
        // Reads the stored row only to learn its current operation type. No match and more than
        // one match both raise E_MI_0009, and nothing has been written at that point.
        List<MeterInfoPo> meterInfoPoList = findList(MeterInfoPo.class, meterInfoQuery);
        if (meterInfoPoList == null || meterInfoPoList.size() == 0 || meterInfoPoList.size() > 1) {
            throw new BusinessException(ExceptionCode.E_MI_0009);
        }
        localMeterInfoPo = meterInfoPoList.get(0);
        Integer operationType = localMeterInfoPo.getOperationType();
        if (operationType == null || !OptType.add.getCode().equals(operationType)) {//如果当前记录在本地是不是新增的则操作类型改为：OptType.modify.getCode()
            meterInfo.setOperationType(OptType.modify.getCode());
        } else {
            meterInfo.setOperationType(operationType);
        }
        //手动更新表计数据
        meterInfo.setIsUploadFlag("0");
        ContentValues values = new ContentValues();
        // With false as the last argument, null fields are not skipped, so every mapped column is
        // overwritten, including with nulls from the bean.
        ContentValuesUtils.putValues(values, meterInfo, false);
        // vendor_ident is removed so this update never overwrites that column, whatever the bean
        // holds.
        values.remove("vendor_ident");
        SQLiteDatabase dbDatabase = super.getWritableDatabase();
        String[] whereArgs = new String[]{meterInfo.getMeterId()};
        int updateRows;
        if (!(dbDatabase instanceof SQLiteDatabase)) {
            updateRows = dbDatabase.update("meter_info", values, "meter_id=?", whereArgs);
        } else {
            updateRows = SQLiteInstrumentation.update(dbDatabase, "meter_info", values, "meter_id=?", whereArgs);
        }
        // A zero row count raises the same E_MI_0009 code as a failed lookup.
        if (updateRows == 0) {
            throw new BusinessException(ExceptionCode.E_MI_0009);
        }
    }

    /**
     * 上传表计成功更新表计
     */
    public void updataMeterUploadFlag(String meterId, String isUploadFlag) {
        // An empty meter id returns silently here, unlike update, which throws ParamsException.
        if (StringUtils.isEmpty(meterId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_upload_flag", isUploadFlag);
        SQLiteDatabase dbDatabase = super.getWritableDatabase();
        String[] whereArgs = new String[]{meterId};
        int updateRows;
        if (!(dbDatabase instanceof SQLiteDatabase)) {
            updateRows = dbDatabase.update("meter_info", values, "meter_id=?", whereArgs);
        } else {
            updateRows = SQLiteInstrumentation.update(dbDatabase, "meter_info", values, "meter_id=?", whereArgs);
        }
        // It is thrown without a throws clause, so BusinessException must be an unchecked type,
        // and callers are not forced to handle a missing meter.
        if (updateRows == 0) {
            throw new BusinessException(ExceptionCode.E_MI_0009);
        }
    }

    /**
     * 更新房屋下表计的is_gold_flag标识
     * @param housePropertyId
     * @throws BusinessException
     */
    public void updateMeterGoldFlag(String housePropertyId) {
        // Sets is_gold_flag to "1" on every meter of the given house in one statement. A house
        // with no meters raises E_MI_0009.
        ContentValues values = new ContentValues();
        values.put("is_gold_flag", "1");
        SQLiteDatabase dbDatabase = super.getWritableDatabase();
        String[] whereArgs = new String[]{housePropertyId};
        int updateRows;
        if (!(dbDatabase instanceof SQLiteDatabase)) {
            updateRows = dbDatabase.update("meter_info", values, "house_property_id=?", whereArgs);
        } else {
            updateRows = SQLiteInstrumentation.update(dbDatabase, "meter_info", values, "house_property_id=?", whereArgs);
        }
        if (updateRows == 0) {
            throw new BusinessException(ExceptionCode.E_MI_0009);
        }
    }

    /**
     * 更新表计；
     * @param meterInfo，终端同步更新时将终端同步过来的最新状态的表计信息回填模型并更新到本地数据库；
     *                   其它场景也可以根据不同需求进行表计更新；
     * @param isModifiedOptType,是否将表计操作类型修改为修改，一般只有在用户现场操作时使用，其他场景不需要；
     * @param ignoreNullField,是否忽略MeterInfoPo为空的项（即模型中的哪些属性为null， 哪些将不进行更新到数据库）
     * @throws ParamsException，参数异常；
     * @throws BusinessException, 业务或数据库操作异常；
     */
    public void update(MeterInfoPo meterInfo, boolean isModifiedOptType, boolean ignoreNullField) throws ParamsException, BusinessException {
        this.beforeUpdate(meterInfo);
        MeterInfoPo localMeterInfoPo;
        // The stored row is read only when isModifiedOptType is true. Otherwise the bean's own
        // operation type is written as it stands.
        if (isModifiedOptType == true) {
            MeterInfoQuery meterInfoQuery = new MeterInfoQuery();
            meterInfoQuery.setMeterId(meterInfo.getMeterId());
            List<MeterInfoPo> meterInfoPoList = findList(MeterInfoPo.class, meterInfoQuery);
            if (meterInfoPoList == null || meterInfoPoList.size() == 0 || meterInfoPoList.size() > 1) {
                throw new BusinessException(ExceptionCode.E_MI_0009);
            }
            localMeterInfoPo = meterInfoPoList.get(0);
            Integer operationType = localMeterInfoPo.getOperationType();
            if (operationType == null || !OptType.add.getCode().equals(operationType)) {//如果当前记录在本地是不是新增的则操作类型改为：OptType.modify.getCode()
                meterInfo.setOperationType(OptType.modify.getCode());
            } else {
                meterInfo.setOperationType(operationType);
            }
        }

        //更新表计
        ContentValues values = new ContentValues();
        // With ignoreNullField true, only non-null properties become columns: a bean holding just
        // meterId and status updates only those two. With false, every column is written. Unlike
        // the two-argument update, vendor_ident is not removed and is_upload_flag is not reset.
        ContentValuesUtils.putValues(values, meterInfo, ignoreNullField);
        SQLiteDatabase dbDatabase = super.getWritableDatabase();
        String[] whereArgs = new String[]{meterInfo.getMeterId().toString()};
        int updateRows;
        if (!(dbDatabase instanceof SQLiteDatabase)) {
            updateRows = dbDatabase.update("meter_info", values, "meter_id=?", whereArgs);
        } else {
            updateRows = SQLiteInstrumentation.update(dbDatabase, "meter_info", values, "meter_id=?", whereArgs);
        }
        if (updateRows == 0) {
            throw new BusinessException(ExceptionCode.E_MI_0009);
        }
    }

    private void beforeUpdate(MeterInfoPo meterInfo) throws ParamsException {
        if (StringUtils.isEmpty(meterInfo.getMeterId())) {
            throw new ParamsException(ExceptionCode.E_MI_0007);
        }
    }


    /**
     * 根据房屋ID获取表计信息;
     *
     * @param housePropertyId 房屋ID;
     * @return MeterInfoPo 集合;
     */
    public List<MeterInfoPo> getMeterInfoList(int housePropertyId) {
        Cursor cursor = null;
        List<MeterInfoPo> meterInfoList = new ArrayList<>();
        // String.format only fills in the table name, and the column name comes from the string
        // form of MeterInfoTable.HOUSE_PROPERTY_ID.
        String sql = String.format("SELECT * FROM %s WHERE " + MeterInfoTable.HOUSE_PROPERTY_ID + "=?", "meter_info");
        // The int id is turned into text for binding, while the other house-based methods take the
        // id as a String.
        String[] arg = {String.valueOf(housePropertyId)};

        SQLiteDatabase db = this.getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, arg);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sql, arg);
        }
        // Rows are mapped field by field through initMeterInfo, so only the columns it reads are
        // filled in on each result.
        while (cursor.moveToNext()) {
            MeterInfoPo meterInfosPo = new MeterInfoPo();
            initMeterInfo(cursor, meterInfosPo);
            meterInfoList.add(meterInfosPo);
        }

        if (!cursor.isClosed())
            cursor.close();
        return meterInfoList;
    }

    /**
     * 查询采暖费表
     * @param housePropertyId
     * @return
     */
    public List<MeterInfoPo> getHeatingFeeMeterInfoList(String housePropertyId) {
        StringBuffer sql = new StringBuffer();
        // Although it is a left join, the where condition on smt.meter_type_item drops meters with
        // no matching svc_meter_type row, so only meters whose type has that item value 5011 are
        // returned.
        sql.append("select mi.* from meter_info mi left join svc_meter_type smt on mi.meter_desc_code_no = smt.meter_desc_code_no where smt.meter_type_item = 5011 and mi.house_property_id = ?");
        // housePropertyId is typed String, so String.valueOf resolves to the Object overload and a
        // null id is bound as the text "null".
        String[] arg = {String.valueOf(housePropertyId)};

        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), arg, new RowHandler<MeterInfoPo>() {
            @Override
            public MeterInfoPo handler(Cursor cursor) throws Exception {
                // Rows here are mapped by CursorUtils.mapToBean instead of initMeterInfo.
                return CursorUtils.mapToBean(MeterInfoPo.class, cursor);
            }
        });
    }

    /**
     * 根据房屋ID获取表计信息;
     *
     * @param meterType 表计类型;
     * @param housePropertyId 房屋ID;
     * @param contractNo 合同编号;
     * @return 表计ID集合;
     */
    public List<String> findMeterInfoByMeterType(String meterType, String housePropertyId, String contractNo) throws BusinessException {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        List<String> params = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append("select meter_id from meter_info");
        sql.append(" where house_property_id = ?");
        params.add(housePropertyId);
        // "is not" is SQLite's null-safe comparison, so rows whose operation_type is null still
        // match, unlike with <>.
        sql.append(" and status = 1");
        sql.append(" and operation_type is not 1 ");
        // meterType and contractNo are each skipped when null or empty, one checked with
        // StringUtils and the other with TextUtils, leaving just the house, status and operation
        // type conditions.
        if (StringUtils.isNotEmpty(meterType)) {
            sql.append(" and meter_type = ?");
            params.add(meterType);
        }
        if (!TextUtils.isEmpty(contractNo)) {
            sql.append(" and contract_no = ? ");
            params.add(contractNo);
        }
        String[] arg = params.toArray(new String[]{});
        return DBUtil.doQueryList(sqLiteDatabase, sql.toString(), arg, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                // Column 0 is meter_id, the only column selected.
                return cursor.getString(0);
            }
        });
    }
    /**
     * Copies cursor columns into the bean by their MeterInfoTable names. Some names differ from
     * the fields they fill: GAS_TYPE fills useGasType and LAST_READ_METERA_NUM fills
     * lastMechanicalMeterCount. Bean fields not listed here, such as the upload flag, stay unset.
     */
    protected void initMeterInfo(Cursor cursor, MeterInfoPo meterInfoPo) {

        meterInfoPo.setComanyCodeNo(CursorUtils.getString(cursor, MeterInfoTable.COMPANY_CODE_NO.toString()));
        meterInfoPo.setElecMeterBase(CursorUtils.getDecimal(cursor, MeterInfoTable.ELEC_METER_BASE.toString()));
        meterInfoPo.setElecMeterRemainVolume(CursorUtils.getDecimal(cursor, MeterInfoTable.ELEC_METER_REMAIN_VOLUME.toString()));
        meterInfoPo.setUseGasType(CursorUtils.getString(cursor, MeterInfoTable.GAS_TYPE.toString()));
        meterInfoPo.setHousePropertyId(CursorUtils.getString(cursor, MeterInfoTable.HOUSE_PROPERTY_ID.toString()));
        meterInfoPo.setInOutFlag(CursorUtils.getInt(cursor, MeterInfoTable.IN_OUT_FLAG.toString()));
        meterInfoPo.setInsertCardDirection(CursorUtils.getString(cursor, MeterInfoTable.INSERT_CARD_DIRECTION.toString()));
        meterInfoPo.setInstallDate(CursorUtils.getDate(cursor, MeterInfoTable.INSTALL_DATE.toString()));
        meterInfoPo.setLastMechanicalMeterCount(CursorUtils.getDecimal(cursor, MeterInfoTable.LAST_READ_METERA_NUM.toString()));
        meterInfoPo.setLastReadMeterTime(CursorUtils.getDate(cursor, MeterInfoTable.LAST_READ_METER_TIME.toString()));
        meterInfoPo.setMeterDesc(CursorUtils.getString(cursor, MeterInfoTable.METER_DESC.toString()));
        meterInfoPo.setMeterDescCodeNo(CursorUtils.getString(cursor, MeterInfoTable.METER_DESC_CODE_NO.toString()));
        meterInfoPo.setMeterId(CursorUtils.getString(cursor, MeterInfoTable.METER_ID.toString()));
        meterInfoPo.setMeterLocation(CursorUtils.getString(cursor, MeterInfoTable.METER_LOCATION.toString()));
        meterInfoPo.setMeterTrade(CursorUtils.getInt(cursor, MeterInfoTable.METER_TRADE.toString()));
        meterInfoPo.setMeterType(CursorUtils.getString(cursor, MeterInfoTable.METER_TYPE.toString()));
        meterInfoPo.setOperationType(CursorUtils.getInt(cursor, MeterInfoTable.OPERATION_TYPE.toString()));
        meterInfoPo.setRealSteelGrade(CursorUtils.getString(cursor, MeterInfoTable.REAL_STEEL_GRADE.toString()));
        meterInfoPo.setStatus(CursorUtils.getInt(cursor, MeterInfoTable.STATUS.toString()));
        meterInfoPo.setWarrantyBeginDate(CursorUtils.getDate(cursor, MeterInfoTable.WARRANTY_BEGIN_DATE.toString()));
        meterInfoPo.setWarrantyEndDate(CursorUtils.getDate(cursor, MeterInfoTable.WARRANTY_END_DATE.toString()));
    }

    /**
     * 根据表计详细类型查询厂商标识，若存在则更新房屋下表计的is_gold_flag标识
     *
     * @param housePropertyId 房屋ID;
     * @param meterDescCodeNo 表计详细类型;
     * @return 厂商标识 vendor_ident;
     */
    public String changeMeterInfoIsGold(String housePropertyId, String meterDescCodeNo) {
        try {
            // String concatenation turns a null meterDescCodeNo into the text "null" for binding.
            String[] arg = {"" + meterDescCodeNo};

            // Takes vendor_ident from the svc_meter_type row whose meter_desc_code_no matches.
            String vendorIdent = DBUtil.doQueryUnique(this.getReadableDatabase(), "select * from svc_meter_type smt where smt.meter_desc_code_no = ? ", arg, new RowHandler<String>() {
                @Override
                public String handler(Cursor cursor) throws Exception {
                    return CursorUtils.getString(cursor, "vendor_ident");
                }
            });

            // The gold flag is written only when a non-empty vendor ident was found. A null or
            // empty value is returned without touching meter_info.
            if (StringUtils.isNotEmpty(vendorIdent)) {
                updateMeterGoldFlag(housePropertyId);
            }
            return vendorIdent;
        } catch (BusinessException e) {
            System.out.println(e.getLocalizedMessage());
            return null;
        }
    }
}
