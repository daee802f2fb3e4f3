/*
 * Lists purchase_history rows, the 充值记录 entries, filtered by purchase history id and meter id. A
 * LIMIT page is added when both a start index and a page size are given. The nested query object
 * carries the paging values next to the PurchaseHistoryPo filter fields.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.PurchaseHistoryPo;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录表
 *
 */
public class PurchaseHistoryDao extends BaseDao {

    public PurchaseHistoryDao(Context context) {
        super(context);
    }

    /***
     * 充值记录列表
     *
     * @param clazz  行映射成的PurchaseHistoryPo 派生类类型
     * @param obj 充值记录请求对象
     */
    public <T> List<T> findList(Class<T> clazz, PurchaseHistoryQueryObj obj) {
        StringBuffer sql = new StringBuffer().
                append("select * from ").append("purchase_history");
        List<String> params = new ArrayList<>();

        // A null object selects every row with no paging.
        if (obj != null) {
            sql.append(" where 1=1 ");
            if (obj.getCardmeterPurchaseHistoryId() != null) {
                sql.append(" and cardmeter_purchase_history_id = ? ");
                params.add(obj.getCardmeterPurchaseHistoryId().toString());
            }
            if (obj.getMeterId() != null) {
                sql.append(" and meter_id = ? ");
                params.add(obj.getMeterId().toString());
            }

            // Paging uses SQLite's "limit offset, count" form. Example: startIndex 0 with pageSize
            // 15 returns the first 15 rows. No ordering clause is added, so the rows in a page
            // follow the order SQLite returns them in.
            if (obj.getStartIndex() != null && obj.getPageSize() != null) {
                sql.append(" limit ?, ? ");
                params.add(obj.getStartIndex().toString());
                params.add(obj.getPageSize().toString());
            }
        }

        String sqlStr = sql.toString();
        // The SQL string is logged through TLog before it runs.
        TLog.d(sqlStr);
        String[] paramArr = params.toArray(new String[]{});
        TLog.d(paramArr.toString());

        // excuteQuery in BaseDao binds the params in order and maps each row onto clazz.
        return excuteQuery(clazz, sql.toString(), params.toArray(new String[]{}));
    }

    /**
     * Query object that adds startIndex and pageSize. These affect the query only when both are
     * set.
     */
    public static class PurchaseHistoryQueryObj extends PurchaseHistoryPo {
        private Integer pageSize;

        private Integer startIndex;

        public Integer getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(Integer startIndex) {
            this.startIndex = startIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }
}
