/*
 * Saves and reads employee sample records and their detail material rows through one
 * SvcEmpSampleDao built from the context. Most reads are single DAO calls, but the detail read
 * picks one of two queries using SpUtil.getScmsBool on the service company id. A save takes an
 * EmpSamplePro that carries the header SvcEmpSamplePo and its detail list. The header is written
 * first, then each detail is inserted with the header's sample id and employee id.
 */
package com.pridezo.bussinesslogic.empsample.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.empsample.service.SvcEmpSampleService;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.sample.dao.SvcEmpSampleDao;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.dataaccess.sample.domain.EmpSamplePro;
import com.pridezo.lib.utils.SpUtil;

import java.util.List;

/**
 * 员工样品实现
 */
public class SvcEmpSampleImpl extends BaseService implements SvcEmpSampleService {

    /**
     * Created once in the constructor and shared by every method. Each call here is a separate DAO
     * operation, and nothing in this class groups the calls into one transaction.
     */
    SvcEmpSampleDao svcEmpSampleDao = null;

    public SvcEmpSampleImpl(Context context) {
        super(context);
        svcEmpSampleDao = new SvcEmpSampleDao(context);
    }

    @Override
    public List<SvcEmpSamplePo> getEmpSampleList(int storageLocationId) {
        return svcEmpSampleDao.getEmpSampleList(storageLocationId);
    }

    @Override
    public List<SvcEmpSamplePo> getEmpSampleListByCompanyId(String companyId) {
        return svcEmpSampleDao.getEmpSampleListByCompanyId(companyId);

    }

    @Override
    public List<EmpSampleDetailMaterial> getEmpSampleDetailList(int sample_id, String serviceCompanyId) {
        // A true flag sends the lookup to the Scms detail query; otherwise the plain detail query
        // runs. Both take only the sample id.
        if (SpUtil.getScmsBool(serviceCompanyId)) {
            return svcEmpSampleDao.getEmpSampleDetailListScms(sample_id);
        } else {
            return svcEmpSampleDao.getEmpSampleDetailList(sample_id);
        }

    }

    @Override
    public String getSampleNameById(SvcEmpSamplePo empSample) {
        return svcEmpSampleDao.getSampleNameById(empSample);
    }

    @Override
    public void deleteEmpSampleDetailList(int sample_id) {
        svcEmpSampleDao.deleteEmpSampleList(sample_id);
    }

    @Override
    public void updateEmpSample(EmpSamplePro empSamplePro, int serviceCompanyId) {
        // A null request does nothing. The create time is read once, so every detail row written
        // by this call shares the same timestamp.
        if (empSamplePro != null) {
            // 保存数据
            long createTime = System.currentTimeMillis();
            SvcEmpSamplePo svcEmpSamplePo = empSamplePro.getSvcEmpSamplePo();
            svcEmpSampleDao.updateEmpSampleById(svcEmpSamplePo);

            // Details are rewritten only when the request carries a header, because its sample id
            // and employee id key every detail row.
            if (svcEmpSamplePo != null) {
                // Old details are removed before inserting, so the request's list fully replaces
                // them. Without the delete, rows dropped from the request would remain next to the
                // new ones.
                svcEmpSampleDao.deleteEmpSampleDetailList(svcEmpSamplePo.getEmpSampleId());
                List<EmpSampleDetailMaterial> datas = empSamplePro.getSampleDetailList();
                for (EmpSampleDetailMaterial empSampleDetailMaterial : datas) {
                    //保存明细
                    svcEmpSampleDao.insertEmpSampleDetailData(empSampleDetailMaterial, svcEmpSamplePo.getEmpSampleId(),
                            svcEmpSamplePo.getEmpId(), createTime, serviceCompanyId);
                }
            }
        }
    }

    @Override
    public void addEmpSample(EmpSamplePro empSamplePro, int serviceCompanyId) {
        if (empSamplePro != null) {
            // 保存数据
            long createTime = System.currentTimeMillis();
            SvcEmpSamplePo svcEmpSamplePo = empSamplePro.getSvcEmpSamplePo();
            long result = svcEmpSampleDao.addEmpSampleData(svcEmpSamplePo, createTime);

            // A result of -1 from the header insert skips every detail insert, so no details are
            // written for that header.
            if (result != -1) {
                List<EmpSampleDetailMaterial> datas = empSamplePro.getSampleDetailList();
                for (EmpSampleDetailMaterial empSampleDetailMaterial : datas) {
                    //保存明细
                    svcEmpSampleDao.insertEmpSampleDetailData(empSampleDetailMaterial, svcEmpSamplePo.getEmpSampleId(),
                            svcEmpSamplePo.getEmpId(), createTime, serviceCompanyId);
                }
            }
        }
    }
}
