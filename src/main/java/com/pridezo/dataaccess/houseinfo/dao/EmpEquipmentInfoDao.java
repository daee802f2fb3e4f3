/*
 * Equipment DAO subclass whose constructor only passes the context to the parent DAO, so all
 * queries are inherited.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.EquipmentInfoDao;

/**
 * @desc 工单客户设备Dao
 */

public class EmpEquipmentInfoDao extends EquipmentInfoDao {

    Context mContext;

    public EmpEquipmentInfoDao(Context context) {
        super(context);
    }
}
