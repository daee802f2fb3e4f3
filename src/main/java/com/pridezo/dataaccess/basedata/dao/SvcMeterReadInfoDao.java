/*
 * Keeps meter readings in svc_meter_read_info, each tied to a meter, an employee and a work order.
 * Because it extends SvcMeterReadImageDao, the image methods and closeCursor are available on the
 * same object. It adds a findList overload that takes SvcMeterReadInfoQueryObj, which carries an
 * optional order-by list. add and addNewMeterReadInfo insert a reading and write the new row ID
 * back into the object they return, and updateMeterReadInfo rewrites a row found by its id. A
 * private beforeAdd enforces the required fields before either insert.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.enums.SvcMeterReadInfoTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 抄表信息DAO
 */
public class SvcMeterReadInfoDao extends SvcMeterReadImageDao {

    public SvcMeterReadInfoDao(Context context) {
        super(context);
    }

    /**
     * 查询抄表信息
     *
     * @param queryObj 查询参数
     * @return 抄表信息列表
     */
    public <T> List<T> findList(Class<T> clazz, SvcMeterReadInfoQueryObj queryObj) {
        StringBuffer stringBuffer = new StringBuffer("select * from ").append("svc_meter_read_info");
        List<String> objects = new ArrayList<>();
        // A null queryObj selects every row unordered. Otherwise 1=1 lets the two optional filters
        // each start with " and ".
        if (queryObj != null) {
            stringBuffer.append(" where 1=1 ");
            if (queryObj.getMeterReadId() != null) {
                stringBuffer.append(" and meter_read_id = ? ");
                objects.add(queryObj.getMeterReadId().toString());
            }
            if (queryObj.getWorkOrderId() != null) {
                stringBuffer.append(" and work_order_id = ? ");
                objects.add(queryObj.getWorkOrderId().toString());
            }
            // The orderBy entries are joined with commas and put into the SQL as text, not as
            // bound arguments, so each must be a column or column expression. For example,
            // ["work_order_id", "meter_read_id desc"] appends " order by
            // work_order_id,meter_read_id desc" after the filters.
            if (queryObj.getOrderBy() != null) {
                stringBuffer.append(" order by ");
                stringBuffer.append(StringUtils.join(queryObj.getOrderBy().iterator(), ','));
            }
        }
        String sql = stringBuffer.toString();
        TLog.d(sql);
        String[] params = objects.toArray(new String[]{});
        TLog.d(params.toString());
        // excuteQuery is inherited and runs the SQL with the filter arguments only.
        return excuteQuery(clazz, sql, params);
    }


    /**
     * 新增抄表信息
     * @param meterReadInfo 抄表数据
     * @return 回填meter_read_id的抄表信息
     * @throws BusinessException
     * @throws ParamsException
     */
    public SvcMeterReadInfoPo add(SvcMeterReadInfoPo meterReadInfo) throws BusinessException, ParamsException {
        // readTime is set before beforeAdd, so the readTime check there always passes for this
        // method. The id is cleared so that the new row ID comes from the insert.
        meterReadInfo.setReadTime(new Date());
        meterReadInfo.setMeterReadId(null);
        beforeAdd(meterReadInfo);
        SQLiteDatabase database = getWritableDatabase();
        // A null remaining volume or base is replaced with zero, so these two columns are written
        // as 0.
        if (meterReadInfo.getElecMeterRemainVolume() == null) {
            meterReadInfo.setElecMeterRemainVolume(new BigDecimal(0));
        }
        if (meterReadInfo.getElecMeterBase() == null) {
            meterReadInfo.setElecMeterBase(new BigDecimal(0));
        }
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, meterReadInfo, false);
        Long insertResult =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_meter_read_info", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_meter_read_info", null, (contentValues));

        // -1 from the insert means nothing was written.
        if (insertResult == -1) {
            throw new BusinessException(ExceptionCode.E_MRI_0001);
        }
        // The row ID is narrowed to int and stored on the same object, which is also the return
        // value.
        meterReadInfo.setMeterReadId(insertResult.intValue());
        return meterReadInfo;
    }

    /**
     * 新增抄表信息，不新增抄表信息图片
     *
     * @param meterReadInfo 抄表数据
     * @return 回填meter_read_id的抄表信息
     * @throws BusinessException
     * @throws ParamsException
     */
    public SvcMeterReadInfoPo addNewMeterReadInfo(SvcMeterReadInfoPo meterReadInfo) throws BusinessException, ParamsException {
        // Here beforeAdd runs first, so the caller must already have set readTime, which is then
        // replaced by the current time. The id is not cleared and no zero defaults are applied, so
        // those fields are written as the caller left them.
        beforeAdd(meterReadInfo);
        meterReadInfo.setReadTime(new Date());
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, meterReadInfo, false);
        Long insertResult =
                !(database instanceof SQLiteDatabase) ?
                        database.insert("svc_meter_read_info", null, contentValues) :
                        SQLiteInstrumentation.insert(database, "svc_meter_read_info", null, (contentValues));
        if (insertResult == -1) {
            throw new BusinessException(ExceptionCode.E_MRI_0001);
        }
        meterReadInfo.setMeterReadId(insertResult.intValue());
        return meterReadInfo;
    }

    /**
     * 更新抄表信息
     * @param meterReadInfoPo 抄表信息
     */
    public void updateMeterReadInfo(SvcMeterReadInfoPo meterReadInfoPo) throws ParamsException, BusinessException {
        // The id selects the row to update and must be present.
        if (meterReadInfoPo.getMeterReadId() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_0002);
        }
        // Every update overwrites readTime with the current time.
        meterReadInfoPo.setReadTime(new Date());
        ContentValues contentValues = new ContentValues();
        // The third argument is true here, while each insert in these DAOs passes false.
        ContentValuesUtils.putValues(contentValues, meterReadInfoPo, true);
        String[] params = {String.valueOf(meterReadInfoPo.getMeterReadId())};
        SQLiteDatabase database = getReadableDatabase();
        String whereClause = SvcMeterReadInfoTable.METER_READ_ID + "=?";
        int updateIntResult =
                !(database instanceof SQLiteDatabase) ?
                        database.update("svc_meter_read_info", contentValues, whereClause, params) :
                        SQLiteInstrumentation.update(database, "svc_meter_read_info",
                                contentValues, whereClause, (params));

        // update returns the number of changed rows. 0 means no row had this id, and that is
        // reported as BusinessException.
        if (updateIntResult == 0) {
            throw new BusinessException(ExceptionCode.E_MRI_0001);
        }
    }



    /**
     * 新增和编辑前校验
     * @param meterReadInfo
     */
    private void beforeAdd(SvcMeterReadInfoPo meterReadInfo) throws ParamsException {
        // The checks run in the order meterId, readMeterEmpId, readTime, workOrderId, and the
        // first missing field sets the exception code.
        if (meterReadInfo.getMeterId() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_0007);
        }
        if (meterReadInfo.getReadMeterEmpId() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_00010);
        }
        if (meterReadInfo.getReadTime() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_00011);
        }
        if (meterReadInfo.getWorkOrderId() == null) {
            throw new ParamsException(ExceptionCode.E_MRI_0003);
        }
    }


    /**
     * This is the query form of a reading. findList uses only meterReadId and workOrderId from the
     * inherited fields as filters, and orderBy adds the order-by clause.
     */
    public static class SvcMeterReadInfoQueryObj extends SvcMeterReadInfoPo {
        List<String> orderBy;

        public List<String> getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(List<String> orderBy) {
            this.orderBy = orderBy;
        }
    }
}
