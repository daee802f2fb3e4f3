/*
 * Lists the distinct service big classes, as id and name pairs, for a base data version,
 * optionally narrowed to one big class id. Version 3 gets a special filter built from the company
 * map; other versions simply match base_data_version.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcServiceBigClassPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SvcServiceBigClassDao extends BaseDao{

    public SvcServiceBigClassDao(Context context) {
        super(context);
    }

    public <T> List<T> findList(Class<T> clazz, SvcServiceBigClassPo svcServiceBigClassPo, int base_data_version, Map<String,String> mapcompany) {
        StringBuffer sql = new StringBuffer();
        sql.append("select distinct big_class_id,big_class_name from ").append("svc_service_big_class");
        List<String> params = new ArrayList<>();
        sql.append(" where 1=1 ");
        if (svcServiceBigClassPo != null) {
            if (svcServiceBigClassPo.getBigClassId() != null) {
                sql.append(" and ").append("big_class_id").append(" = ? ");
                params.add(svcServiceBigClassPo.getBigClassId().toString());
            }
        }

        // For version 3 the result holds the three version-3 big classes whose ids come from the
        // map keys "3.0", "shangfu3.0" and "after_sale_service3.0", plus every version-2 big class
        // except the one under "2.0". The ids are pasted into the SQL text, and a missing key
        // becomes the word null, which no comparison matches. A null map throws
        // NullPointerException here.
        if(base_data_version == 3)
        {
            sql.append(" and (");
            sql.append(" ( base_data_version = 3 and big_class_id = "+mapcompany.get("3.0")+" )");
            sql.append(" or ( base_data_version = 3 and big_class_id = "+mapcompany.get("shangfu3.0")+" )");
            sql.append(" or ( base_data_version = 3 and big_class_id = "+mapcompany.get("after_sale_service3.0")+" )");
            sql.append(" or ( base_data_version = 2 and big_class_id != "+mapcompany.get("2.0")+" )");
            sql.append(" )");
        }
        else
        {
            // Example: version 2 appends " and base_data_version = 2", and the map is not read.
            sql.append(" and base_data_version = "+base_data_version);
        }

        String sqlStr = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlStr);
        String[] sqlParams = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), sqlParams.toString());
        return excuteQuery(clazz, sqlStr, sqlParams);
    }
}
