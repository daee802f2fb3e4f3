/*
 * Street DAO subclass whose only addition is a constructor forwarding the context upward.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.SvcStreetDao;

public class EmpSvcStreetDao extends SvcStreetDao {

    public EmpSvcStreetDao(Context context) {
        super(context);
    }

}
