/*
 * Reads rows of svc_hidden_danger_relation, filtered by any of hidden_danger_rel_id, work_order_id
 * and hidden_danger_id, and maps them to the caller's type through the inherited excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRelationPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患关联Dao
 */
public class SvcHiddenDangerRelationDao extends BaseDao {
    public SvcHiddenDangerRelationDao(Context context) {
        super(context);
    }

    /**
     * 查询 隐患关联信息
     *
     * @param type
     * @param svcHiddenDangerRelationPo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> type, SvcHiddenDangerRelationPo svcHiddenDangerRelationPo) {
        // A null filter returns all rows. Each non-null id among the three adds an "and" condition
        // with its argument in the same order. Example: workOrderId 3 and hiddenDangerId 8 give
        // "where 1=1 and work_order_id = ? and hidden_danger_id = ?" with args ["3", "8"].
        StringBuffer sql = new StringBuffer("select * from ").append("svc_hidden_danger_relation");

        List<String> args = new ArrayList<String>();
        if (svcHiddenDangerRelationPo != null) {
            sql.append(" where 1=1 ");
            if (svcHiddenDangerRelationPo.getHiddenDangerRelId() != null) {
                sql.append(" and hidden_danger_rel_id = ? ");
                args.add(svcHiddenDangerRelationPo.getHiddenDangerRelId().toString());
            }
            if (svcHiddenDangerRelationPo.getWorkOrderId() != null) {
                sql.append(" and work_order_id = ? ");
                args.add(svcHiddenDangerRelationPo.getWorkOrderId().toString());
            }
            if (svcHiddenDangerRelationPo.getHiddenDangerId() != null) {
                sql.append(" and hidden_danger_id = ? ");
                args.add(svcHiddenDangerRelationPo.getHiddenDangerId().toString());
            }
        }
        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] argsStr = args.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), argsStr.toString());
        return this.excuteQuery(type, sqlStr, argsStr);
    }
}
