/*
 * Reads md_charge_gas_config rows, optionally narrowed by the gas use type of a sample object, and
 * maps them onto MdChargeGasConfigPo through BaseDao.excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdChargeGasConfigPo;

import java.util.ArrayList;
import java.util.List;

public class MdChargeGasConfigDo extends BaseDao {
    public MdChargeGasConfigDo(Context context) {
        super(context);
    }

    public List<MdChargeGasConfigPo> findList(MdChargeGasConfigPo params) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("md_charge_gas_config");
        List<String> args = new ArrayList<String>();
        // With null params no where clause is added and every row is returned. Otherwise the 1=1
        // lets the optional filter start with "and".
        if (params != null) {
            sql.append(" where 1=1 ");
            if (params.getUserGasType() != null) {
                // The value comes from getUserGasType but is compared against the use_gas_type
                // column.
                sql.append(" and use_gas_type = ? ");
                args.add(params.getUserGasType().toString());
            }
        }

        Log.d(this.getClass().getMethods().toString(), sql.toString());
        Log.d(this.getClass().getMethods().toString(), args.toArray(new String[]{}).toString());
        return excuteQuery(MdChargeGasConfigPo.class, sql.toString(), args.toArray(new String[]{}));
    }
}
