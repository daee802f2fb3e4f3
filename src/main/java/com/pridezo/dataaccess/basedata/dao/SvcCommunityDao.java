/*
 * Reads svc_community rows in two ways: a filtered list mapped to SvcCommunityPo, and a single
 * community name by id. Filters are added to a where 1=1 base only for the fields the query object
 * sets. Name and alias are matched as substrings.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SvcCommunityDao extends BaseDao {
    public SvcCommunityDao(Context context) {
        super(context);
    }

    /**
     * Community id and street id must match exactly, while name and alias match as substrings; a
     * null queryObj returns the whole table.
     */
    public List<SvcCommunityPo> findAll(SvcCommunityQueryObj queryObj) throws BusinessException {
        SQLiteDatabase db = this.getReadableDatabase();
        StringBuffer sbSql = new StringBuffer("select * from ").append("svc_community");
        sbSql.append(" where 1=1 ");
        List<String> args = new ArrayList<>();
        if (null != queryObj) {
            if (queryObj.getCommunityId() != null) {
                sbSql.append(" and community_id=? ");
                args.add(queryObj.getCommunityId().toString());
            }
            if (queryObj.getStreetId() != null) {
                sbSql.append(" and street_id=? ");
                args.add(queryObj.getStreetId().toString());
            }
            if (StringUtils.isNotEmpty(queryObj.getCommunityName())) {
                sbSql.append(" and community_name like ? ");
                // The text is wrapped in % so it can match anywhere, for example "Park" becomes
                // "%Park%". A % or _ typed by the user also acts as a LIKE wildcard.
                args.add("%" + queryObj.getCommunityName() + "%");
            }
            if (StringUtils.isNotEmpty(queryObj.getCommunityAlias())) {
                sbSql.append(" and community_alias like ? ");
                args.add("%" + queryObj.getCommunityAlias() + "%");
            }
        }

        return DBUtil.doQueryList(db, sbSql.toString(), args.toArray(new String[] {}),
                new RowHandler<SvcCommunityPo>() {
                    @Override
                    public SvcCommunityPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcCommunityPo.class, cursor);
                    }
                });
    }

    /***
     * 根据小区id查询小区名称
     */
    public String getCommunityNameById(int communityId){
        String name = "";
        // The handler reads only community_name. The empty string assigned above is replaced by
        // whatever doQueryUnique returns.
        name = DBUtil.doQueryUnique(this.getReadableDatabase(), "select community_name from svc_community where community_id=?", new String[]{communityId+""}, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return CursorUtils.getString(cursor, "community_name");
            }
        });
        return name;
    }

    /**
     * Adds nothing to SvcCommunityPo. It is the parameter type for findAll, which reads community
     * id, street id, name and alias from it.
     */
    public static class SvcCommunityQueryObj extends SvcCommunityPo {
    }
}
