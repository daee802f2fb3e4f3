/*
 * Looks up sellers in svc_seller either by a name substring or by id, mapping each row into a
 * SvcSellerPo through DBUtil and CursorUtils.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcSellerPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SvcSellerDao extends BaseDao {
    public SvcSellerDao(Context context) {
        super(context);

    }

    public List<SvcSellerPo> findAll(SvcSellerQueryObj queryObj) throws BusinessException {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_seller");
        // The always-true 1=1 lets the optional name filter be appended with "and". With a null
        // query object or an empty name, every seller is returned.
        sql.append(" where 1=1 ");
        List<String> params = new ArrayList<>();
        if (queryObj != null) {
            if (StringUtils.isNotEmpty(queryObj.getSellerName())) {
                sql.append(" and ").append("seller_name").append(" like ? ");
                // The name is wrapped for a contains match: "Li" is bound as "%Li%", so any
                // seller_name containing it matches.
                params.add("%" + queryObj.getSellerName() + "%");
            }
        }
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString()
                , params.toArray(new String[0]), new RowHandler<SvcSellerPo>() {
                    @Override
                    public SvcSellerPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcSellerPo.class, cursor);
                    }
                });
    }

    public SvcSellerPo findById(Integer sellerId) throws BusinessException {
        // A null id returns null at once, without opening the database.
        if (sellerId == null) {
            return null;
        }
        String sql = String.format("select * from %s where seller_id=?", "svc_seller");
        return DBUtil.doQueryUnique(getReadableDatabase(), sql, new String[]{
                sellerId.toString()
        }, new RowHandler<SvcSellerPo>() {
            @Override
            public SvcSellerPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcSellerPo.class, cursor);
            }
        });
    }

    /**
     * Query holder that reuses the seller fields; findAll reads only its seller name.
     */
    public static class SvcSellerQueryObj extends SvcSellerPo {

    }

}
