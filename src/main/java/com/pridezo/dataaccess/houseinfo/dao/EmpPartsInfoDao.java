/*
 * Parts DAO subclass that adds a lookup of one parts_info row by its fitting_id, mapped onto
 * EmpPartsInfoPo.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.basedata.dao.PartsInfoDao;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

public class EmpPartsInfoDao extends PartsInfoDao {


    public EmpPartsInfoDao(Context mContext) {
        super(mContext);
    }


    /**
     * 获取详情
     *
     * @param partsInfoId 配件id
     * @return
     */
    public EmpPartsInfoPo findById(String partsInfoId) throws BusinessException {
        SQLiteDatabase db = getReadableDatabase();
        // The id parameter is matched against the fitting_id column and bound through the ?
        // placeholder; only the table name is formatted into the SQL.
        String sql = String.format("select * from %s where fitting_id=?", "parts_info");
        String[] selectArgs = {partsInfoId};

        // Rows are mapped by column onto EmpPartsInfoPo using CursorUtils.mapToBean. The result
        // for no match is whatever DBUtil.doQueryUnique returns.
        return DBUtil.doQueryUnique(db, sql, selectArgs, new RowHandler<EmpPartsInfoPo>() {
            @Override
            public EmpPartsInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpPartsInfoPo.class, cursor);
            }
        });
    }
}
