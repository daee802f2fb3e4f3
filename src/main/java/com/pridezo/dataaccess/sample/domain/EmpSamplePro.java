/*
 * Serializable pair that bundles one SvcEmpSamplePo header with its list of
 * EmpSampleDetailMaterial lines. Plain getters and setters store and return the given references
 * as they are, with no validation.
 */
package com.pridezo.dataaccess.sample.domain;

import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;

import java.io.Serializable;
import java.util.List;

public class EmpSamplePro implements Serializable {


    private SvcEmpSamplePo svcEmpSamplePo;
    private List<EmpSampleDetailMaterial> sampleDetailList;
    public SvcEmpSamplePo getSvcEmpSamplePo() {
        return svcEmpSamplePo;
    }

    public void setSvcEmpSamplePo(SvcEmpSamplePo svcEmpSamplePo) {
        this.svcEmpSamplePo = svcEmpSamplePo;
    }

    public List<EmpSampleDetailMaterial> getSampleDetailList() {
        return sampleDetailList;
    }

    public void setSampleDetailList(List<EmpSampleDetailMaterial> sampleDetailList) {
        this.sampleDetailList = sampleDetailList;
    }
}
