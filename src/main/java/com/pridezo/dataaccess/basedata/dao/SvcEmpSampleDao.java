/*
 * Inserts employee sample records and their detail rows, one row per call, into svc_emp_sample and
 * svc_emp_sample_detail. Each add first checks its required ids and throws ParamsException if one
 * is missing. It then copies the bean into ContentValues with ContentValuesUtils.putValues and
 * inserts the row. A -1 result from SQLiteDatabase.insert becomes a BusinessException; any other
 * result is returned as the new row id.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSampleDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;

/**
 * 员工样章dao
 *
 */
public class SvcEmpSampleDao extends BaseDao {

    public SvcEmpSampleDao(Context context) {
        super(context);
    }

    /**
     * 添加员工样章
     *
     * @param svcEmpSamplePo
     */
    public long addSvcEmpSample(SvcEmpSamplePo svcEmpSamplePo) throws ParamsException, BusinessException {
        // empId is the only required field here; without it nothing is written and E_M_0002 is
        // raised.
        if (svcEmpSamplePo.getEmpId() == null) {
            throw new ParamsException(ExceptionCode.E_M_0002);
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcEmpSamplePo, true);
        Long id = getReadableDatabase().insert("svc_emp_sample", null, values);
        // SQLiteDatabase.insert reports failure as -1 instead of throwing, so this check turns
        // that value into a BusinessException.
        if (id == -1) {
            throw new BusinessException("添加员工样章失败!", ExceptionCode.E_ES_0001);
        } else {
            return id;
        }
    }

    /**
     * 插入样章明细数据
     *
     * @param svcEmpSampleDetailPo
     * @return
     */
    public long addSvcEmpSampleDetail(SvcEmpSampleDetailPo svcEmpSampleDetailPo) throws ParamsException, BusinessException {
        // Validation runs before any ContentValues are built, so an invalid detail never reaches
        // the table.
        beforeAdd(svcEmpSampleDetailPo);
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcEmpSampleDetailPo, true);
        long id = getReadableDatabase().insert("svc_emp_sample_detail", null, values);
        if (id == -1) {
            throw new BusinessException("插入样章明细失败", ExceptionCode.E_ES_0005);
        } else {
            return id;
        }
    }

    /**
     * empId is checked before sampleId, so when both are null the caller gets E_ES_0003.
     */
    public void beforeAdd(SvcEmpSampleDetailPo svcEmpSampleDetailPo) throws ParamsException {
        if (svcEmpSampleDetailPo.getEmpId() == null) {
            throw new ParamsException("员工id不能为空", ExceptionCode.E_ES_0003);
        }
        if (svcEmpSampleDetailPo.getSampleId() == null) {
            throw new ParamsException("样章id不能为空", ExceptionCode.E_ES_0002);
        }

    }

}
