/*
 * Contract for reading and saving employee samples, keyed by storage location, company id or
 * sample id. The implementation shown stores a sample as a header row plus detail material rows
 * written in the same call.
 */
package com.pridezo.bussinesslogic.empsample.service;

import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.dataaccess.sample.domain.EmpSamplePro;

import java.util.List;

/**
 * 员工样品
 */
public interface SvcEmpSampleService {

    List<SvcEmpSamplePo> getEmpSampleList(int storageLocationId);

    List<SvcEmpSamplePo> getEmpSampleListByCompanyId(String companyId);


    List<EmpSampleDetailMaterial> getEmpSampleDetailList(int sample_id, String serviceCompanyId);

    String getSampleNameById(SvcEmpSamplePo empSample);

    void deleteEmpSampleDetailList(int sample_id);

    /**
     * 员工编辑样品信息
     *
     * @param empSamplePro
     * @param serviceCompanyId
     */
    void updateEmpSample(EmpSamplePro empSamplePro, int serviceCompanyId);

    /**
     * Stores a new header and, when that insert succeeds, its detail rows.
     */
    void addEmpSample(EmpSamplePro empSamplePro, int serviceCompanyId);
}
