/*
 * Meter operation history DAO subclass that only forwards its context; every data method is
 * inherited.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.MeterOperationHistoryDao;

public class EmpMeterOperationHistoryDao extends MeterOperationHistoryDao {

    public EmpMeterOperationHistoryDao(Context mContext) {
        super(mContext);
    }
}
