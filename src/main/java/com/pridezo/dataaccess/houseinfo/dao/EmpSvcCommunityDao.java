/*
 * Community DAO subclass whose only addition is a constructor passing the context to its parent.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.SvcCommunityDao;

public class EmpSvcCommunityDao extends SvcCommunityDao {

    public EmpSvcCommunityDao(Context context) {
        super(context);
    }

}
