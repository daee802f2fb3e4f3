/*
 * Reads meter types from svc_meter_type by filter, by id or by code number. Each query runs
 * through DBUtil with an anonymous RowHandler that maps one Cursor row to SvcMeterTypePo through
 * CursorUtils.mapToBean. findAll matches substrings with LIKE, while findById and
 * findMeterDescCodeNo match exactly.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表型数据层
 */
public class SvcMeterTypeDao extends BaseDao {


    public SvcMeterTypeDao(Context context) {
        super(context);
    }

    public List<SvcMeterTypePo> findAll(SvcMeterTypeQueryObj queryObj) throws BusinessException {
        // where 1=1 is written even when queryObj is null, and in that case every row is returned.
        StringBuffer sqlBuffer = new StringBuffer("select * from ").append("svc_meter_type").append(" where 1=1 ");
        List<String> params = new ArrayList<String>();
        if (queryObj != null) {
            // A non-empty keyword overrides the code and name filters and searches both columns.
            // The keyword "A1" binds "%A1%" twice, once for each LIKE, and % or _ inside a keyword
            // act as wildcards.
            if (StringUtils.isNotEmpty(queryObj.getKeyword())) {
                sqlBuffer.append(" and (meter_desc_code_no like ? or meter_desc like ?) ");
                params.add("%" + queryObj.getKeyword() + "%");
                params.add("%" + queryObj.getKeyword() + "%");
            } else {
                if (StringUtils.isNotEmpty(queryObj.getMeterDescCodeNo())) {
                    sqlBuffer.append(" and meter_desc_code_no like ? ");
                    params.add("%" + queryObj.getMeterDescCodeNo() + "%");
                }
                // The name filter is matched against the meter_desc column.
                if (StringUtils.isNotEmpty(queryObj.getMeterDescName())) {
                    sqlBuffer.append(" and meter_desc like ? ");
                    params.add("%" + queryObj.getMeterDescName() + "%");
                }
            }
        }
        // The parameters are bound in the same order as their placeholders were appended.
        return DBUtil.doQueryList(getReadableDatabase(), sqlBuffer.toString(), params.toArray(new String[]{}), new RowHandler<SvcMeterTypePo>() {

            @Override
            public SvcMeterTypePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMeterTypePo.class, cursor);
            }
        });
    }

    public SvcMeterTypePo findById(Integer meterTypeId) throws BusinessException {
        String sql = String.format("select * from %s where meter_type_id=?", "svc_meter_type");
        // meterTypeId must be non-null, or toString throws NullPointerException before the query
        // runs.
        return DBUtil.doQueryUnique(getReadableDatabase(), sql, new String[]{meterTypeId.toString()}, new RowHandler<SvcMeterTypePo>() {

            @Override
            public SvcMeterTypePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMeterTypePo.class, cursor);
            }
        });
    }

    public SvcMeterTypePo findMeterDescCodeNo(String codeNo) throws BusinessException {
        String sql = String.format("select * from %s where meter_desc_code_no=?", "svc_meter_type");
        // The code number is matched exactly, not with LIKE.
        List<SvcMeterTypePo> meterTypeList = DBUtil.doQueryList(getReadableDatabase(), sql, new String[]{codeNo}, new RowHandler<SvcMeterTypePo>() {

            @Override
            public SvcMeterTypePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMeterTypePo.class, cursor);
            }
        });
        // If several rows share the code, the first one is returned, and which row that is depends
        // on the database because the query has no order by. If there are no rows, the result is
        // null.
        return meterTypeList != null && !meterTypeList.isEmpty() ? meterTypeList.get(0) : null;
    }

    public static class SvcMeterTypeQueryObj extends SvcMeterTypePo {
        /**
         * When keyword is non-empty, findAll searches both the code number and the description
         * with it.
         */
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
