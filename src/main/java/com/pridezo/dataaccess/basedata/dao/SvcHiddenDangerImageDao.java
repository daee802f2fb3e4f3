/*
 * Looks up hazard image rows in svc_hidden_danger_image by any combination of image id, hazard id
 * and handling-step id. Results are mapped into the caller's class through BaseDao.excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: [隐患图片表dao]
 */

public class SvcHiddenDangerImageDao extends BaseDao {

    public SvcHiddenDangerImageDao(Context context) {
        super(context);
    }

    /**
     * 根据条件查询对象列表
     *
     * @param clazz
     * @param svcHiddenDangerImagePo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> clazz, SvcHiddenDangerImagePo svcHiddenDangerImagePo) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_hidden_danger_image");
        List<String> param = new ArrayList<>();
        // A null filter bean selects every image. Otherwise each non-null id adds one "and"
        // condition, and 1=1 keeps the WHERE clause valid when no id is set.
        if (svcHiddenDangerImagePo != null) {
            sql.append(" where 1=1 ");
            if (svcHiddenDangerImagePo.getHiddenDangerImageId() != null) {
                sql.append(" and hidden_danger_image_id = ? ");
                // Ids are bound through toString, and each value is added right after its
                // placeholder, so param order matches the SQL.
                param.add(svcHiddenDangerImagePo.getHiddenDangerImageId().toString());
            }
            if (svcHiddenDangerImagePo.getHiddenDangerId() != null) {
                sql.append(" and hidden_danger_id = ? ");                       //隐患编号
                param.add(svcHiddenDangerImagePo.getHiddenDangerId().toString());
            }
            // Setting both the hazard id and the step id narrows the result to that hazard's
            // images for that handling step.
            if (svcHiddenDangerImagePo.getHiddenTakeStepsId() != null) {
                sql.append(" and hidden_take_steps_id = ? ");              //当前处理步骤
                param.add(svcHiddenDangerImagePo.getHiddenTakeStepsId().toString());
            }
        }
        Log.d(this.getClass().getMethods().toString(), sql.toString());
        Log.d(this.getClass().getMethods().toString(), param.toArray(new String[]{}).toString());
        return excuteQuery(clazz, sql.toString(), param.toArray(new String[]{}));

    }
}
