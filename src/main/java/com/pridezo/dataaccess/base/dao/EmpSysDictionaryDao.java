/*
 * Adds nothing to SysDictionaryDao beyond a constructor that passes the Context up.
 */
package com.pridezo.dataaccess.base.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;

public class EmpSysDictionaryDao extends SysDictionaryDao {

    public EmpSysDictionaryDao(Context context) {
        super(context);
    }
}
