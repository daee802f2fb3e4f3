/*
 * Looks up rows of svc_order_change_reason by any mix of five optional equality filters, combined
 * with AND, and returns them through the inherited excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;

import java.util.ArrayList;
import java.util.List;

public class SvcOrderChangeReasonDao extends BaseDao {

    public SvcOrderChangeReasonDao(Context context) {
        super(context);
    }

    public <T> List<T> findList(Class<T> clazz, SvcOrderChangeReasonPo queryObj) {
        StringBuffer stringBuffer = new StringBuffer("select * from ").append("svc_order_change_reason");
        List<String> objects = new ArrayList<>();
        // A null queryObj returns every row. Otherwise each non-null field adds one clause and its
        // toString value as the argument in matching order. With only reasonType and taskFlag set,
        // the SQL ends "where 1=1 and reason_type = ? and task_flag = ?" with two arguments.
        if (queryObj != null) {
            stringBuffer.append(" where 1=1 ");
            if (queryObj.getOrderChangeReasonId() != null) {
                stringBuffer.append(" and order_change_reason_id = ? ");
                objects.add(queryObj.getOrderChangeReasonId().toString());
            }
            if (queryObj.getUserEmFlag() != null) {
                stringBuffer.append(" and user_em_flag = ? ");
                objects.add(queryObj.getUserEmFlag().toString());
            }
            if (queryObj.getSceneFlag() != null) {
                stringBuffer.append(" and scene_flag = ? ");
                objects.add(queryObj.getSceneFlag().toString());
            }
            if (queryObj.getReasonType() != null) {
                stringBuffer.append(" and reason_type = ? ");
                objects.add(queryObj.getReasonType().toString());
            }
            if (queryObj.getTaskFlag() != null) {
                stringBuffer.append(" and task_flag = ? ");
                objects.add(queryObj.getTaskFlag().toString());
            }
        }
        String sql = stringBuffer.toString();
        Log.d(getClass().getMethods().toString(), sql);
        String[] params = objects.toArray(new String[]{});
        Log.d(getClass().getMethods().toString(), params.toString());
        // The inherited excuteQuery runs the SQL and returns a list typed by clazz.
        return excuteQuery(clazz, sql, params);
    }
}
