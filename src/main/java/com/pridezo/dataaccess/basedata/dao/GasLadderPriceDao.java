/*
 * Reads gas_ladder_price rows, optionally filtered by ladder price id and gas history id, and maps
 * them to the requested class through the inherited excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.GasLadderPricePo;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * @Description 梯度气价DAO
 ******************************************************************************/
public class GasLadderPriceDao extends BaseDao {
    public GasLadderPriceDao(Context context) {
        super(context);
    }


    /**
     * A null condition returns every row. A condition with both ids null also returns every row,
     * since only "where 1=1" is appended. When both ids are set, a row must match both.
     */
    public <T> List<T> findList(Class<T> cls, GasLadderPricePo condition) {
        StringBuffer sql = new StringBuffer("select * from ").append("gas_ladder_price");
        List<String> params = new ArrayList<>();
        if (condition != null) {
            sql.append(" where 1=1 ");

            if (condition.getLadderPriceId() != null) {
                sql.append(" and ladder_price_id = ? ");
                params.add(condition.getLadderPriceId().toString());
            }

            if (condition.getGasHistoryId() != null) {
                sql.append(" and gas_history_id = ? ");
                params.add(condition.getGasHistoryId().toString());
            }
        }
        String realQuerySql = sql.toString();
        Log.d(this.getClass().getMethods().toString(), realQuerySql);
        String[] params2 = params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), params2.toString());
        return excuteQuery(cls, realQuerySql, params2);
    }
}
