/*
 * Returns the technical_means_number rows for one house property, mapped to TechnicalMeansPo by
 * BaseDao's excuteQuery. A null or empty property id returns a new empty list without querying the
 * database.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.TechnicalMeansPo;

import java.util.ArrayList;
import java.util.List;

public class TechnicalMeansDao extends BaseDao {

    public TechnicalMeansDao(Context context) {
        super(context);
    }

    public List<TechnicalMeansPo> findTechnicalMeansByHouseId(String housePropertyId) {
        if (TextUtils.isEmpty(housePropertyId)) {
            return new ArrayList<>();
        }

        String sql = "select * from technical_means_number where house_property_id = ?";
        return this.excuteQuery(TechnicalMeansPo.class, sql, new String[]{housePropertyId});
    }
}
