/*
 * Queries svc_hidden_danger_content and maps rows into whatever class the caller passes, through
 * BaseDao.excuteQuery. findList builds its WHERE clause from the non-null fields of a filter bean.
 * findHiddenTypeList returns one row per hidden_type value.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: [隐患明细]
 */

public class SvcHiddenDangerContentDao extends BaseDao {

    public SvcHiddenDangerContentDao(Context context) {
        super(context);
    }

    /**
     * 根据条件查询对象列表
     *
     * @param clazz
     * @param svcHiddenDangerContentPo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> clazz, SvcHiddenDangerContentPo svcHiddenDangerContentPo) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_hidden_danger_content");
        List<String> param = new ArrayList<>();
        // A null filter bean means no WHERE clause and therefore every row. A bean with all three
        // fields null also matches every row, through the 1=1 seed that lets each condition start
        // with "and".
        if (svcHiddenDangerContentPo != null) {
            sql.append(" where 1=1 ");
            if (svcHiddenDangerContentPo.getCityHiddenDangerId() != null) {
                sql.append(" and city_hidden_danger_id = ? "); //城市隐患编号
                // Each ? is added together with its value, so param stays in the same order as the
                // placeholders.
                param.add(svcHiddenDangerContentPo.getCityHiddenDangerId().toString());
            }
            if (svcHiddenDangerContentPo.getHiddenType() != null) {
                sql.append(" and hidden_type = ? ");  //城市隐患类型
                param.add(svcHiddenDangerContentPo.getHiddenType().toString());
            }
            if (svcHiddenDangerContentPo.getHiddenContent() != null) {
                sql.append(" and hidden_content like ? ");  //城市隐患说明
                // Content is matched as a substring; for example, "leak" is bound as "%leak%".
                param.add("%" + svcHiddenDangerContentPo.getHiddenContent() + "%");
            }
        }
        Log.d(this.getClass().getMethods().toString(), sql.toString());
        Log.d(this.getClass().getMethods().toString(), param.toArray(new String[]{}).toString());
        return excuteQuery(clazz, sql.toString(), param.toArray(new String[]{}));

    }

    /**
     * [根据类型分组查类型]
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> List<T> findHiddenTypeList(Class<T> clazz) {
        StringBuffer sql = new StringBuffer();
        // String.format fills %s with the table name. Grouping by hidden_type leaves one row per
        // type, and SQLite takes that row's other columns from one row of the group.
        sql.append("SELECT * FROM %s  GROUP BY hidden_type ORDER BY city_hidden_danger_id ");
        String sqlStr = String.format(sql.toString(), "svc_hidden_danger_content");
        // null is passed as the bind arguments because the statement has no placeholders.
        return excuteQuery(clazz, sqlStr, null);
    }
}
