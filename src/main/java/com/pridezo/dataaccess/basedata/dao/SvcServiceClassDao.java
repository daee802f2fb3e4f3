/*
 * Queries svc_service_class for service classes. findList lists distinct class rows for a base
 * data version, with optional class and big class filters, through the inherited excuteQuery.
 * findById fetches one full row by class id, optionally limited to a company.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class SvcServiceClassDao extends BaseDao{

    public SvcServiceClassDao(Context context) {
        super(context);
    }

    /**
     * With a null filter object only the base data version is applied and all its rows are returned. distinct folds
     * rows that repeat the same id, big class and name.
     */
    public <T> List<T> findList(Class<T> clazz, SvcServiceClassPo svcServiceClassPo, int base_data_version) {
        StringBuffer sql = new StringBuffer();
        sql.append("select distinct service_class_id,big_class_id,service_class_name from ").append("svc_service_class");
        List<String> params = new ArrayList<>();
        // Version 3 also lists version-2 big classes (see SvcServiceBigClassDao), so their classes stay.
        sql.append(" where ").append("base_data_version").append(base_data_version == 3 ? " in (2, ?) " : " = ? ");
        // The version is bound first because its placeholder comes before those of the optional
        // filters. Example: version 3 with big class 5 gives "where base_data_version in (2, ?)
        // and big_class_id = ?" with params ["3", "5"].
        params.add(String.valueOf(base_data_version));
        if (svcServiceClassPo != null) {
            if (svcServiceClassPo.getServiceClassId() != null) {
                sql.append(" and ").append("service_class_id").append(" = ? ");
                params.add(svcServiceClassPo.getServiceClassId().toString());
            }
            if (svcServiceClassPo.getBigClassId() != null) {
                sql.append(" and ").append("big_class_id").append(" = ? ");
                params.add(svcServiceClassPo.getBigClassId().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlStr);
        String[] sqlParams = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), sqlParams.toString());

        return excuteQuery(clazz, sqlStr, sqlParams);
    }

    /**
     * 根据服务小类ID（及公司ID）查询服务小类
     */
    public SvcServiceClassPo findById(Integer serviceClassIdId, String companyId) {
        List<String> params = new ArrayList<>();
        // A null serviceClassIdId throws NullPointerException here, before any query runs.
        params.add(serviceClassIdId.toString());
        String sql;
        // A null or empty companyId drops the company condition, so the class is looked up by id
        // alone; otherwise both values are bound in order.
        if (TextUtils.isEmpty(companyId)) {
            sql = "select * from svc_service_class where service_class_id=?";
        } else {
            sql = "select * from svc_service_class where service_class_id=?"
                    + " and company_id = ? ";
            params.add(companyId);
        }

        // doQueryUnique maps the matching row into a SvcServiceClassPo with CursorUtils.
        return DBUtil.doQueryUnique(getReadableDatabase(), sql
                , params.toArray(new String[0]), new RowHandler<SvcServiceClassPo>() {
                    @Override
                    public SvcServiceClassPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcServiceClassPo.class, cursor);
                    }
                });
    }
}
