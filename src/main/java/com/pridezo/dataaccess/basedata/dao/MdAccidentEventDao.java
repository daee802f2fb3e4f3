/*
 * Looks up accident registration rows in md_accident_event for one house, newest find_date first,
 * and maps them onto MdAccidentEventPo through BaseDao.excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故登记表
 */

public class MdAccidentEventDao extends BaseDao {
    public MdAccidentEventDao(Context context) {
        super(context);
    }

    public List<MdAccidentEventPo> findByHouseId(String houseCodeId) {
        // A null or empty house id returns a new empty list without touching the database.
        if (TextUtils.isEmpty(houseCodeId)) {
            return new ArrayList<>();
        }
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("md_accident_event");
        sql.append(" where house_code_id = ? ");
        sql.append(" order by find_date desc ");
        return excuteQuery(MdAccidentEventPo.class, sql.toString(), new String[]{houseCodeId});
    }
}
