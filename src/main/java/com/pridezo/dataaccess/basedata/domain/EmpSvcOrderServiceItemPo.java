/*
 * Extends a service item record with a sale order held as a String, a list of materials used and a
 * list of insurance certificates. All three fields carry ContentValuesUtils.ContentValueKey with
 * ignore set to true, so they all get whatever handling that utility gives to ignored keys.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.List;

/**
 * EmpSvcOrderServiceItemPo(服务信息表)实体类
 */
public class EmpSvcOrderServiceItemPo extends SvcOrderServiceItemPo {

    /**
     * 销售单信息
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String empSaleOrderDTO;

    /**
     * 材料使用表
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<MaterialUsedPo> materialUsedInfoList;

    /**
     * Carries the same ignore marking as the two fields above; removing it would change how
     * ContentValuesUtils treats this list.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<SvcInsuranceCertificatePo> insuranceCertificateList;

    /**
     * The sale order is kept as a String, not as a structured object.
     */
    public String getEmpSaleOrderDTO() {
        return empSaleOrderDTO;
    }

    public void setEmpSaleOrderDTO(String empSaleOrderDTO) {
        this.empSaleOrderDTO = empSaleOrderDTO;
    }

    /**
     * @return Returns the materialUsedInfoList.
     */
    public List<MaterialUsedPo> getMaterialUsedInfoList() {
        return materialUsedInfoList;
    }

    /**
     * @param value The materialUsedInfoList to set.
     */
    public void setMaterialUsedInfoList(List<MaterialUsedPo> value) {
        this.materialUsedInfoList = value;
    }

    public List<SvcInsuranceCertificatePo> getInsuranceCertificateList() {
        return insuranceCertificateList;
    }

    public void setInsuranceCertificateList(List<SvcInsuranceCertificatePo> insuranceCertificateList) {
        this.insuranceCertificateList = insuranceCertificateList;
    }

}
