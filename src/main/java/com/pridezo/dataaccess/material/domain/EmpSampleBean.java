/*
 * Groups one sample's header record with its material detail lines and totals their value.
 */
package com.pridezo.dataaccess.material.domain;

import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;

import java.util.List;

public class EmpSampleBean {

    private List<EmpSampleMaterialBean> sampleDetailList;
    private SvcEmpSamplePo samplePo;

    /**
     * Adds salePrice × amount for each line, skipping any line where either value is null, and
     * converts each product to double before summing. For example, 2.50 × 4 plus a line with no
     * amount gives 10.0. A null list throws NullPointerException.
     */
    public double getSampleSumPrice() {
        double samplePrice = 0;
        for (EmpSampleMaterialBean sampleDetail : sampleDetailList) {
            samplePrice += sampleDetail.getSalePrice() != null && sampleDetail.getAmount() != null ?
                    sampleDetail.getSalePrice().multiply(sampleDetail.getAmount()).doubleValue() : 0;
        }
        return samplePrice;
    }

    public SvcEmpSamplePo getSamplePo() {
        return samplePo;
    }

    public void setSamplePo(SvcEmpSamplePo samplePo) {
        this.samplePo = samplePo;
    }

    public List<EmpSampleMaterialBean> getSampleDetailList() {
        return sampleDetailList;
    }

    public void setSampleDetailList(List<EmpSampleMaterialBean> sampleDetailList) {
        this.sampleDetailList = sampleDetailList;
    }

    /**
     * Wraps this sample in a new EmpSampleBean attached to a blank EmpSampleMaterialBean. The
     * header and the same list instance are shared, not copied.
     */
    public EmpSampleMaterialBean toEmpSampleMaterialBean() {
        EmpSampleMaterialBean empSampleMaterial = new EmpSampleMaterialBean();
        empSampleMaterial.empSampleBean = new EmpSampleBean();
        empSampleMaterial.empSampleBean.samplePo = this.samplePo;
        empSampleMaterial.empSampleBean.sampleDetailList = this.sampleDetailList;
        return empSampleMaterial;
    }
}
