/*
 * Manages protection_card_info rows, the 保护卡 records tied to a meter. add creates a card with a
 * generated UUID and the add code. update checks that exactly one card matches, sets the operation
 * type and resets the upload flag. The flag can later be set for all cards of a meter. One method
 * writes install status and date to meter_info rows selected by house_property_id instead of this
 * table. Missing keys raise ParamsException and writes that change nothing raise
 * BusinessException.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.ProtectionCardInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 保护卡信息Dao
 *
 */
public class ProtectionCardInfoDao extends BaseDao {
    public ProtectionCardInfoDao(Context context) {
        super(context);
    }

    /***
     * 查询件保护卡信息
     *
     * @param clazz  行映射成的ProtectionCardInfoPo 派生类类型
     * @param obj    件保护卡信息请求对象
     */
    public <T> List<T> findList(Class<T> clazz, ProtectionCardInfoPo obj) {
        StringBuffer sql = new StringBuffer().
                append("select * from ").append("protection_card_info");
        List<String> params = new ArrayList<>();
        // A null object gives an unfiltered select. The id and meter filters combine with and.
        if (obj != null) {
            sql.append(" where 1=1 ");
            if (obj.getProtectionCardId() != null) {
                sql.append(" and protection_card_id = ? ");
                params.add(obj.getProtectionCardId().toString());
            }
            if (obj.getMeterId() != null) {
                sql.append(" and meter_id = ? ");
                params.add(obj.getMeterId().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] paramArr = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), paramArr.toString());

        // Rows are mapped onto clazz by excuteQuery in BaseDao.
        return excuteQuery(clazz, sql.toString(), params.toArray(new String[]{}));
    }

    /**
     * 保存保护卡信息
     *
     * @param protectionCardInfo 保护卡信息
     * @return 保存后的保护卡信息
     */
    public ProtectionCardInfoPo add(ProtectionCardInfoPo protectionCardInfo) throws BusinessException, ParamsException {
        // The meter id is required before anything else happens. Any id or operation type the
        // caller set is then replaced by a fresh UUID and the add code.
        this.beforeAdd(protectionCardInfo);

        ContentValues values = new ContentValues();
        //生产uuid
        protectionCardInfo.setProtectionCardId(StringUtils.getUUid());
        //新增的标记
        protectionCardInfo.setOperationType(OptType.add.getCode());
        ContentValuesUtils.putValues(values, protectionCardInfo, false);

        SQLiteDatabase writableDatabase = this.getWritableDatabase();
        // SQLite insert returns -1 on failure, which becomes E_PC_0003.
        Long rowId = SQLiteInstrumentation.insert(writableDatabase, "protection_card_info", null, values);
        if (rowId == -1) {
            throw new BusinessException(ExceptionCode.E_PC_0003);
        }

        // The same object comes back, now holding the generated id and the add code.
        return protectionCardInfo;
    }

    /**
     * 修改保护卡
     *
     * @param protectionCardInfo
     * @throws ParamsException
     * @throws BusinessException
     */
    public void update(ProtectionCardInfoPo protectionCardInfo) throws ParamsException, BusinessException {
        // Checks the meter id first and then the card id, so a card missing both reports
        // E_PC_0001.
        beforeUpdate(protectionCardInfo);

        ProtectionCardInfoPo tempParam = new ProtectionCardInfoPo();
        tempParam.setProtectionCardId(protectionCardInfo.getProtectionCardId());
        List<ProtectionCardInfoPo> poList = findList(ProtectionCardInfoPo.class, tempParam);

        // Exactly one existing card must match the id. Zero or duplicate matches give E_PC_0004.
        if (poList == null || poList.size() == 0 || poList.size() > 1)
            throw new BusinessException(ExceptionCode.E_PC_0004);

        // A card still carrying the add code keeps the caller's operation type. Any other stored
        // type, including null, becomes modify.
        Integer optType = poList.get(0).getOperationType();
        if (optType == null || optType != OptType.add.getCode()) {
            //设置为 修改类型
            protectionCardInfo.setOperationType(OptType.modify.getCode());
        }

        //重置上传标识
        protectionCardInfo.setIsUploadFlag("0");
        // The upload flag set to "0" just above is written together with the edited fields in this
        // one update.
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, protectionCardInfo, true);

        String protectionCardId = protectionCardInfo.getProtectionCardId().toString();
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "protection_card_id=?";
        String[] whereArgs = new String[]{protectionCardId};
        int rowsAffected = SQLiteInstrumentation.update(db, "protection_card_info", values, whereClause, whereArgs);
        if (rowsAffected == 0) {
            throw new BusinessException(ExceptionCode.E_PC_0004);
        }
    }

    /**
     * 修改保护卡上传标识
     *
     * @param meterId      表具ID
     * @param isUploadFlag 上传标识
     */
    public void updateProtectionCardUploadFlag(String meterId, String isUploadFlag) {
        // An empty or null meter id returns quietly without writing anything.
        if (StringUtils.isEmpty(meterId)) {
            return;
        }
        ContentValues values = new ContentValues();
        // Only the upload flag column is written, and every card row with this meter_id gets it.
        values.put("is_upload_flag", isUploadFlag);

        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "meter_id=?";
        String[] whereArgs = new String[]{meterId};
        int rowsAffected = SQLiteInstrumentation.update(db, "protection_card_info", values, whereClause, whereArgs);
        // Zero matching rows raises E_PC_0004, the same code as a failed card update.
        if (rowsAffected == 0) {
            throw new BusinessException(ExceptionCode.E_PC_0004);
        }
    }


    /**
     * 更新安装状态和和安装时间
     *
     * @param houseCodeId
     * @param InstallStatus 安装状态
     * @param InstallDate   安装日期
     * @return 更新的行数
     * @throws ParamsException
     * @throws BusinessException
     */
    public Integer updateMeterInfoPoInstallStatusAndInstallDate(String houseCodeId, Integer InstallStatus, Date InstallDate) throws ParamsException, BusinessException {
        // The check and the update both go to meter_info and select rows by house_property_id, not
        // to the card table.
        if (houseCodeId == null) throw new ParamsException(ExceptionCode.E_H_0001);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // A null date leaves install_date unchanged, while install_status is always written, even
        // when it is null.
        if (InstallDate != null) {
            values.put("install_date", DateUtils.format(InstallDate, DateUtils.fullPattern));
        }

        values.put("install_status", InstallStatus);
        // Marks the meter rows as modified, whatever operation type they held before.
        values.put("operation_type", OptType.modify.getCode());

        String whereClause = "house_property_id=?";
        String[] whereArgs = new String[]{houseCodeId.toString()};
        int rowsAffected = SQLiteInstrumentation.update(db, "meter_info", values, whereClause, whereArgs);
        if (rowsAffected == 0) throw new BusinessException(ExceptionCode.E_H_0003);

        // Returns the number of meter rows updated. It is at least 1, because zero raises E_H_0003
        // first.
        return rowsAffected;
    }

    private void beforeUpdate(ProtectionCardInfoPo protectionCardInfo) throws ParamsException {
        if (protectionCardInfo.getMeterId() == null)
            throw new ParamsException(ExceptionCode.E_PC_0001);
        if (protectionCardInfo.getProtectionCardId() == null)
            throw new ParamsException(ExceptionCode.E_PC_0005);
    }

    /**
     * Adding needs only a meter id, because the card id is generated inside add.
     */
    protected void beforeAdd(ProtectionCardInfoPo protectionCardInfo) throws ParamsException {
        if (protectionCardInfo.getMeterId() == null)
            throw new ParamsException(ExceptionCode.E_PC_0001);
    }
}
