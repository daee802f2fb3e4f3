/*
 * Reads the svc_visit_without_technical_config table through DBUtil.doQueryList on the readable
 * database, with no filter beyond "1=1" and no bound arguments. One query selects only means_name
 * and returns the values as strings. The other selects all columns and turns each row into a
 * SvcVisitWithoutTechnicalConfigBean. In both queries a RowHandler is called once per cursor row
 * to build one element of the returned list.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.specialtask.domain.SvcVisitWithoutTechnicalConfigBean;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

public class VisitWithoutTechnicalConfigDao extends BaseDao {

    public VisitWithoutTechnicalConfigDao(Context context){
        super(context);
    }

    public List<String> findTechnicalConfigs() throws BusinessException {
        StringBuffer sql = new StringBuffer();
        sql.append("select means_name from ").append("svc_visit_without_technical_config").append(" where 1=1 ");
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(),null,new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                // Index 0 is means_name, because the query selects that single column.
                return cursor.getString(0);
            }
        });
    }

    public List<SvcVisitWithoutTechnicalConfigBean> findTechnicalConfigsBean() throws BusinessException {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_visit_without_technical_config").append(" where 1=1 ");
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(),null,new RowHandler<SvcVisitWithoutTechnicalConfigBean>() {
            @Override
            public SvcVisitWithoutTechnicalConfigBean handler(Cursor cursor) throws Exception {
                // Building the bean from its class lets "select *" feed it without this query
                // listing the columns.
                return CursorUtils.mapToBean(SvcVisitWithoutTechnicalConfigBean.class,cursor);
            }
        });
    }


}
