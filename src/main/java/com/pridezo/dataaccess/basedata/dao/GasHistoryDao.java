/*
 * Queries gas_history with optional filters and paging. GasHistoryQueryObj extends GasHistoryPo
 * with page bounds and an upper time limit, and findList turns each field that is set into a bound
 * clause. The parameter list grows in the same order the clauses are appended.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.GasHistoryPo;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GasHistoryDao extends BaseDao {
    public GasHistoryDao(Context context) {
        super(context);
    }

    /**
     * A null condition returns the whole table. Otherwise unset fields add no clause, so an empty
     * query object also returns every row.
     */
    public <T> List<T> findList(Class<T> cls, GasHistoryQueryObj condition) {
        StringBuffer sql = new StringBuffer("select * from ").append("gas_history");
        List<String> params = new ArrayList<>();
        if (condition != null) {
            sql.append(" where 1=1 ");

            if (condition.getUseGasId() != null) {
                sql.append(" and use_gas_id = ? ");
                params.add(condition.getUseGasId().toString());
            }

            if (condition.getMeterId() != null) {
                sql.append(" and meter_id = ? ");
                params.add(condition.getMeterId().toString());
            }

            // An empty string is treated like null and adds no clause. The bound text is compared
            // to this_check_meter with "<", so only rows strictly before it match.
            if (StringUtils.isNotEmpty(condition.getThisCheckMeterTimeStr())) {
                sql.append(" and this_check_meter < ? ");
                params.add(condition.getThisCheckMeterTimeStr());
            }

            // Paging applies only when both values are set, in SQLite's "limit offset, count"
            // form. For example, startIndex 20 and pageSize 10 return the 21st to 30th rows. There
            // is no order by, so which rows fall on a page follows SQLite's row order.
            if (condition.getStartIndex() != null && condition.getPageSize() != null) {
                sql.append(" limit ?, ? ");
                params.add(condition.getStartIndex().toString());
                params.add(condition.getPageSize().toString());
            }
        }

        String realQuerySql = sql.toString();
        Log.d(this.getClass().getMethods().toString(), realQuerySql);
        String[] params2 = params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), params2.toString());
        return excuteQuery(cls, realQuerySql, params2);
    }

    /**
     * Query object: the inherited GasHistoryPo fields drive the equality filters, and the three
     * fields below drive the time bound and paging.
     */
    public static class GasHistoryQueryObj extends GasHistoryPo {
        private Integer pageSize;
        private Integer startIndex;
        private String thisCheckMeterTimeStr;

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public Integer getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(Integer startIndex) {
            this.startIndex = startIndex;
        }

        public String getThisCheckMeterTimeStr() {
            return thisCheckMeterTimeStr;
        }

        public void setThisCheckMeterTimeStr(String thisCheckMeterTimeStr) {
            this.thisCheckMeterTimeStr = thisCheckMeterTimeStr;
        }
    }
}
