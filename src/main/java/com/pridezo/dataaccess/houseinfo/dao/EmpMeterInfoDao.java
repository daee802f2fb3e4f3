/*
 * Employee-side meter DAO that inserts new rows into meter_info with a fresh UUID and looks rows
 * up by meter id or by real_steel_grade. Both insert overloads run the inherited beforeAdd check
 * first, then fill ContentValues from the bean and raise BusinessException E_MI_0005 when the
 * insert reports -1. Reads go through DBUtil with an anonymous RowHandler that maps cursor rows
 * onto EmpMeterInfoPo using CursorUtils.mapToBean. The nested DismantleMeterInfo is a serializable
 * carrier for meter dismantling data and is not used by the methods here.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterOperationAtlasPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 员工端表计信息dao
 */
public class EmpMeterInfoDao extends MeterInfoDao {

    public EmpMeterInfoDao(Context context) {
        super(context);
    }

    /**
     * 新建表计
     *
     * @param empMeterInfoPo
     */
    public EmpMeterInfoPo addNewMeterInfo(EmpMeterInfoPo empMeterInfoPo) throws BusinessException, ParamsException {
        // The inherited beforeAdd check runs before the id is assigned, so if it throws, the bean
        // is left unchanged and nothing is written.
        beforeAdd(empMeterInfoPo);
        SQLiteDatabase db = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // Any meter id already on the bean is replaced by a new UUID, and the same bean, now
        // carrying that id, is returned to the caller.
        empMeterInfoPo.setMeterId(StringUtils.getUUid());
        empMeterInfoPo.setOperationType(OptType.add.getCode());

        // Bean properties are copied into the column values. The names passed after the bean
        // differ from the other overload, which passes only protectionCardInfo and not
        // vendorIdent.
        ContentValuesUtils.putValues(contentValues, empMeterInfoPo, "protectionCardInfo","vendorIdent");

        // A result of -1, the SQLite insert failure value, becomes BusinessException E_MI_0005; by
        // then the bean already holds the new id and the add operation type.
        long flag = SQLiteInstrumentation.insert(db, "meter_info", null, contentValues);

        if (flag == -1) {
            throw new BusinessException(ExceptionCode.E_MI_0005);
        }
        return empMeterInfoPo;
    }

    /**
     * 新建表计
     * @param empMeterInfoPo
     * @param bool 是否设置操作类型为新增
     * @return
     */
    public EmpMeterInfoPo addNewMeterInfo(EmpMeterInfoPo empMeterInfoPo,boolean bool) throws ParamsException, BusinessException {
        beforeAdd(empMeterInfoPo);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        empMeterInfoPo.setMeterId(StringUtils.getUUid());
        // With bool false, the operation type already on the bean is written unchanged; with true,
        // the row is marked as added, like the one-argument overload.
        if(bool){
            empMeterInfoPo.setOperationType(OptType.add.getCode());
        }
        ContentValuesUtils.putValues(contentValues, empMeterInfoPo,"protectionCardInfo");
        long flag = SQLiteInstrumentation.insert(db, "meter_info", null, contentValues);

        if (flag == -1) {
            throw new BusinessException(ExceptionCode.E_MI_0005);
        }
        return empMeterInfoPo;
    }

    /**
     * 获取详情
     *
     * @param meterId 表计id
     * @return
     */
    public EmpMeterInfoPo findById(String meterId) throws BusinessException {
        SQLiteDatabase db = getReadableDatabase();
        // Only the constant table name goes through String.format; the meter id is bound through
        // the ? placeholder, so its text is never spliced into the SQL.
        String sql = String.format("select * from %s where meter_id=?", "meter_info");
        String[] selectArgs = {meterId};
        // The anonymous handler maps a cursor row onto EmpMeterInfoPo using CursorUtils.mapToBean.
        // What comes back when no row matches is decided by DBUtil.doQueryUnique.
        return DBUtil.doQueryUnique(db, sql, selectArgs, new RowHandler<EmpMeterInfoPo>() {
            @Override
            public EmpMeterInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpMeterInfoPo.class, cursor);
            }
        });
    }

    /**
     * 通过唯一标识号查询表计信息
     *
     * @param real_steel_grade 唯一标识号
     * @return
     */
    public EmpMeterInfoPo selectHouseCodeId(final String real_steel_grade) throws BusinessException {
        SQLiteDatabase db = getReadableDatabase();

        String sql = String.format("select * from %s where real_steel_grade=?", "meter_info");
        // Unlike findById, this fetches every row with the given real_steel_grade as a list and
        // then keeps only one.
        List<EmpMeterInfoPo> empMeterInfoPos = DBUtil.doQueryList(db, sql, new String[]{real_steel_grade}, new
                RowHandler<EmpMeterInfoPo>() {
                    @Override
                    public EmpMeterInfoPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(EmpMeterInfoPo.class, cursor);
                    }
                });
        // A null or empty result gives null. With several matches only the first is returned, and
        // since the query has no ORDER BY, SQL does not fix which row comes first.
        if (empMeterInfoPos != null && empMeterInfoPos.size() > 0) {
            return empMeterInfoPos.get(0);
        }
        return null;
    }



    /**
     * Serializable carrier for dismantling one meter: the readings before and at removal, the
     * electricity remaining volume and base, the settlement type and amount, the reason, the
     * operation type, the employee and work order, plus its operation atlas records.
     */
    public static class DismantleMeterInfo implements Serializable {
        private String meterId;
        private MeterType meterType;
        private String remark;
        private Integer workOrderId;
        private BigDecimal beforeReading;
        private BigDecimal currentReading;
        private BigDecimal elecMeterRemainVolume;
        private BigDecimal elecMeterBase;
        private String settledType;
        private BigDecimal settledAmount;
        private String dismantleReason;
        private OptType.MeterOptType optType;
        private Integer empId;
        /**
         * A new instance starts in the dismantled state, so callers only set it when another
         * status applies.
         */
        private MeterStatus state = MeterStatus.dismantled;
        /**
         * Starts as an empty list so records can be added without a null check, though the setter
         * accepts any list, null included.
         */
        private List<EmpMeterOperationAtlasPo> meterOperationAtlas = new ArrayList<>();

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMeterId() {
            return meterId;
        }

        public void setMeterId(String meterId) {
            this.meterId = meterId;
        }

        public MeterType getMeterType() {
            return meterType;
        }

        public void setMeterType(MeterType meterType) {
            this.meterType = meterType;
        }

        public Integer getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(Integer workOrderId) {
            this.workOrderId = workOrderId;
        }

        public BigDecimal getBeforeReading() {
            return beforeReading;
        }

        public void setBeforeReading(BigDecimal beforeReading) {
            this.beforeReading = beforeReading;
        }

        public BigDecimal getCurrentReading() {
            return currentReading;
        }

        public void setCurrentReading(BigDecimal currentReading) {
            this.currentReading = currentReading;
        }

        public BigDecimal getElecMeterRemainVolume() {
            return elecMeterRemainVolume;
        }

        public void setElecMeterRemainVolume(BigDecimal elecMeterRemainVolume) {
            this.elecMeterRemainVolume = elecMeterRemainVolume;
        }

        public BigDecimal getElecMeterBase() {
            return elecMeterBase;
        }

        public void setElecMeterBase(BigDecimal elecMeterBase) {
            this.elecMeterBase = elecMeterBase;
        }

        public String getSettledType() {
            return settledType;
        }

        public void setSettledType(String settledType) {
            this.settledType = settledType;
        }

        public BigDecimal getSettledAmount() {
            return settledAmount;
        }

        public void setSettledAmount(BigDecimal settledAmount) {
            this.settledAmount = settledAmount;
        }

        public String getDismantleReason() {
            return dismantleReason;
        }

        public void setDismantleReason(String dismantleReason) {
            this.dismantleReason = dismantleReason;
        }

        public OptType.MeterOptType getOptType() {
            return optType;
        }

        public void setOptType(OptType.MeterOptType optType) {
            this.optType = optType;
        }

        public Integer getEmpId() {
            return empId;
        }

        public void setEmpId(Integer empId) {
            this.empId = empId;
        }

        public MeterStatus getState() {
            return state;
        }

        public void setState(MeterStatus state) {
            this.state = state;
        }

        public List<EmpMeterOperationAtlasPo> getMeterOperationAtlas() {
            return meterOperationAtlas;
        }

        public void setMeterOperationAtlas(List<EmpMeterOperationAtlasPo> meterOperationAtlas) {
            this.meterOperationAtlas = meterOperationAtlas;
        }
    }
}
