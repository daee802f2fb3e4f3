/*
 * Meter operation atlas DAO subclass that only forwards its context; every data method is
 * inherited.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.MeterOperationAtlasDao;

public class EmpMeterOperationAtlasDao extends MeterOperationAtlasDao {

    public EmpMeterOperationAtlasDao(Context mContext) {
        super(mContext);
    }

}
