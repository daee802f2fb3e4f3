/*
 * Reads safety-inspection data for one house property from the local database. One query returns
 * every hidden_danger row for the property, and the other returns only the security_check row with
 * the latest check_time. Both bind the id as a parameter and map rows to beans through
 * CursorUtils.
 */
package com.pridezo.dataaccess.safetyInspection.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerPo;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

/**
 * @Description: 安全检查Dao
 */
public class SafetyInspectionDao extends BaseDao {

    public SafetyInspectionDao(Context context) {
        super(context);
    }

    /**
     * @param housePropertyId 房产Id
     * @return List<HiddenDangerPo>
     * @Description: 根据房产Id获取隐患列表
     */
    public List<HiddenDangerPo> getHiddenDangerByHousePropertyId(String housePropertyId)
            throws BusinessException {
        StringBuffer sbSql = new StringBuffer(" select * from hidden_danger").append(
                " where house_property_id = ?");
        // Every matching row is returned in whatever order the database yields, since the query
        // has no ORDER BY.
        return DBUtil.doQueryList(getReadableDatabase(), sbSql.toString(),
                new String[]{housePropertyId}, new RowHandler<HiddenDangerPo>() {
                    @Override
                    public HiddenDangerPo handler(Cursor c) throws Exception {
                        return CursorUtils.mapToBean(HiddenDangerPo.class, c);
                    }
                });
    }

    /**
     * @param houseId 房产Id
     * @return SecurityCheckPo
     * @Description: 根据房产Id获取最新的燃气检查情况
     */
    public SecurityCheckPo getGasCheckByHousePropertyId(String houseId) {
        // Sorting by check_time descending and limiting to one row makes the newest check the only
        // candidate. If two checks share the latest time, the query does not fix which one is
        // returned.
        StringBuffer sbSql = new StringBuffer(" select * from security_check").append(
                " where house_property_id = ?" + " order by check_time desc limit 1");
        return DBUtil.doQueryUnique(getReadableDatabase(), sbSql.toString(),
                new String[]{houseId}, new RowHandler<SecurityCheckPo>() {
                    @Override
                    public SecurityCheckPo handler(Cursor c) throws Exception {
                        return CursorUtils.mapToBean(SecurityCheckPo.class, c);
                    }
                });
    }

}
