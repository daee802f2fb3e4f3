/*
 * Lists pay_history rows, the 缴费记录 entries. The optional filters are payment id, meter id and an
 * upper bound on pay_time. Paging through LIMIT is added only when both a start index and a page
 * size are given, and only then are the results sorted newest first. The nested query object adds
 * those paging and time fields to PayHistoryPo.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.PayHistoryPo;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录DAO
 *
 */
public class PayHistoryDao extends BaseDao {
    public PayHistoryDao(Context context) {
        super(context);
    }

    /***
     * 缴费记录表列表
     *
     * @param clazz  行映射成的PayHistoryPo 派生类类型
     * @param obj 缴费记录请求对象
     */
    public <T> List<T> findList(Class<T> clazz, PayHistoryQueryObj obj) {
        StringBuffer sql = new StringBuffer().
                append("select * from ").append("pay_history");
        List<String> params = new ArrayList<>();
        // A null query object leaves the statement as a plain select of every row.
        if (obj != null) {
            sql.append(" where 1=1 ");
            if (obj.getPayHistoryId() != null) {
                sql.append(" and pay_history_id = ? ");
                params.add(obj.getPayHistoryId().toString());
            }

            if (obj.getMeterId() != null) {
                sql.append(" and meter_id = ? ");
                params.add(obj.getMeterId().toString());
            }
            // pay_time is compared with the string as given, keeping rows strictly earlier. Its
            // format must match the stored column for the comparison to be meaningful.
            if (StringUtils.isNotEmpty(obj.getPayTimeStr())) {
                sql.append(" and pay_time < ? ");
                params.add(obj.getPayTimeStr());
            }
            // Paging applies only when both values are set. It sorts newest first and uses
            // SQLite's "limit offset, count" form. Example: startIndex 20 with pageSize 10 returns
            // the 21st to 30th most recent payments.
            if (obj.getStartIndex() != null && obj.getPageSize() != null) {
                sql.append(" order by pay_time desc ");
                sql.append(" limit ?, ? ");
                params.add(obj.getStartIndex().toString());
                params.add(obj.getPageSize().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);

        String[] paramArr = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), paramArr.toString());

        // Rows are mapped onto clazz by excuteQuery in BaseDao.
        return excuteQuery(clazz, sql.toString(), params.toArray(new String[]{}));
    }

    /**
     * Query object holding the paging values and the pay time bound next to the inherited
     * PayHistoryPo filter fields.
     */
    public static class PayHistoryQueryObj extends PayHistoryPo {
        private Integer pageSize;

        private Integer startIndex;
        private String payTimeStr;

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

        public String getPayTimeStr() {
            return payTimeStr;
        }

        public void setPayTimeStr(String payTimeStr) {
            this.payTimeStr = payTimeStr;
        }
    }

}
