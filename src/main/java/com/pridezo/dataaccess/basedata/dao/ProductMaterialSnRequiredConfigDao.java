/*
 * Looks up rows of product_material_sn_required_config by material id and material number. Each
 * non-null field of the passed object becomes an equality filter, and a null object returns the
 * whole table mapped onto clazz.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品配置表所有序列号的表
 *
 */
public class ProductMaterialSnRequiredConfigDao extends BaseDao {
    public ProductMaterialSnRequiredConfigDao(Context context) {
        super(context);
    }

    /***
     * 查询满足条件的产品列表
     *
     * @param clazz  行映射成的ProductMaterialSnRequiredConfigPo 派生类类型
     * @param obj    产品请求对象
     */
    public <T> List<T> findList(Class<T> clazz, ProductMaterialSnRequiredConfigPo obj) {
        StringBuffer sql = new StringBuffer().
                append("select * from ").append("product_material_sn_required_config");
        List<String> params = new ArrayList<>();
        // Without an object no where clause is added. With an object that has both fields null,
        // "where 1=1" still matches every row.
        if (obj != null) {
            sql.append(" where 1=1 ");
            if (obj.getMaterialId() != null) {
                sql.append(" and material_id = ? ");
                params.add(obj.getMaterialId().toString());
            }
            // Both filters combine with and, so an object with both fields set must match both
            // columns.
            if (obj.getMaterialNo() != null) {
                sql.append(" and material_no = ? ");
                params.add(obj.getMaterialNo().toString());
            }
        }
        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] paramArr = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), paramArr.toString());
        // excuteQuery in BaseDao binds the params in order and maps each row onto clazz.
        return excuteQuery(clazz, sql.toString(), params.toArray(new String[]{}));
    }
}
