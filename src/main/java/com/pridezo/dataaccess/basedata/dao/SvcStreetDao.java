/*
 * Reads street rows from svc_street, either as a list filtered by an optional query object or as a
 * single row by primary key. Both paths go through DBUtil and map each cursor row with
 * CursorUtils.mapToBean. SvcStreetQueryObj reuses EmpSvcStreetPo's fields as the filter criteria.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcStreetPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.houseinfo.domain.EmpSvcStreetPo;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 街路巷表 数据库访问类
 */
public class SvcStreetDao extends BaseDao {

    public SvcStreetDao(Context context) {
        super(context);
    }

    /**
     * 查询街路巷信息列表
     *
     * @param svcStreetQueryObj 查询条件
     * @return
     * @throws BusinessException 业务异常
     */
    public List<SvcStreetPo> findAll(SvcStreetQueryObj svcStreetQueryObj) throws BusinessException {
        SQLiteDatabase db = this.getReadableDatabase();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_street");
        // "where 1=1" lets each optional filter be appended the same way as " and ...", whether or
        // not another filter comes before it.
        sql.append(" where 1=1 ");

        List<String> params = new ArrayList<String>();

        // A null query object, or one with no id and an empty name, applies no filter and returns
        // every street.
        if (svcStreetQueryObj != null) {
            if (svcStreetQueryObj.getStreetId() != null) {
                sql.append(" and street_id=? ");
                params.add(svcStreetQueryObj.getStreetId().toString());
            }
            if (StringUtils.isNotEmpty(svcStreetQueryObj.getStreetName())) {
                // The name filter is a substring match: "Main" is bound as "%Main%". A % or _
                // inside the given name also acts as a LIKE wildcard.
                sql.append(" and street_name like ? ");
                params.add("%" + svcStreetQueryObj.getStreetName() + "%");
            }
        }

        return DBUtil.doQueryList(db, sql.toString(), params.toArray(new String[0]), new RowHandler<SvcStreetPo>() {
            @Override
            public SvcStreetPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcStreetPo.class, cursor);
            }
        });
    }

    /**
     * 通过主键获取街路巷信息
     *
     * @param streetId
     * @return
     * @throws BusinessException
     */
    public SvcStreetPo findById(final Integer streetId) throws BusinessException {
        // streetId.toString() throws NullPointerException for a null id. MessageFormat only
        // inserts the table name, and the id itself is bound as a parameter.
        return DBUtil.doQueryUnique(this.getReadableDatabase(), MessageFormat.format("select * from {0} where street_id=?", "svc_street"), new String[]{streetId.toString()}, new RowHandler<SvcStreetPo>() {
            @Override
            public SvcStreetPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcStreetPo.class, cursor);
            }
        });
    }

    /**
     * 街路巷表查询条件对象
     */
    public static class SvcStreetQueryObj extends EmpSvcStreetPo {

    }
}
