/*
 * Extends the after-sale service record with its related data: images, material info beans, sale
 * order records, a material used record, equipment info, and product and service names. Every
 * added field is marked ignore = true on ContentValueKey, so ContentValuesUtils is told to skip
 * them and only the base record's columns are mapped. There is no logic here. Each getter returns
 * the stored reference as it is, so a caller that edits a returned list changes this object, and
 * any field never set stays null.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.List;

public class EmpAfterSaleServicePo extends AfterSaleServicePo {

    @ContentValueKey(ignore = true)
    private List<AfterSaleServiceImagePo> imagePos;

    /**
     * Elements compare by process id only, so contains, indexOf or remove on this list match a
     * bean by that id.
     */
    @ContentValueKey(ignore = true)
    private List<EmpAfterSaleServiceMaterialInfoBean> materialInfoBeans;

    /**
     * These elements also compare by process id alone, following
     * EmpAfterSaleServiceSaleOrderPo.equals.
     */
    @ContentValueKey(ignore = true)
    private List<EmpAfterSaleServiceSaleOrderPo> saleOrderPos;

    @ContentValueKey(ignore = true)
    private String productName;

    @ContentValueKey(ignore = true)
    private String serviceName;

    @ContentValueKey(ignore = true)
    private MaterialUsedPo materialUsedPo;

    @ContentValueKey(ignore = true)
    private EmpEquipmentInfoPo empEquipmentInfoPo;


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public MaterialUsedPo getMaterialUsedPo() {
        return materialUsedPo;
    }

    public void setMaterialUsedPo(MaterialUsedPo materialUsedPo) {
        this.materialUsedPo = materialUsedPo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public EmpEquipmentInfoPo getEmpEquipmentInfoPo() {
        return empEquipmentInfoPo;
    }

    public void setEmpEquipmentInfoPo(EmpEquipmentInfoPo empEquipmentInfoPo) {
        this.empEquipmentInfoPo = empEquipmentInfoPo;
    }

    public List<AfterSaleServiceImagePo> getImagePos() {
        return imagePos;
    }

    public void setImagePos(List<AfterSaleServiceImagePo> imagePos) {
        this.imagePos = imagePos;
    }

    /**
     * Returns null until setMaterialInfoBeans is called, because no empty list is created here.
     */
    public List<EmpAfterSaleServiceMaterialInfoBean> getMaterialInfoBeans() {
        return materialInfoBeans;
    }

    public void setMaterialInfoBeans(List<EmpAfterSaleServiceMaterialInfoBean> materialInfoBeans) {
        this.materialInfoBeans = materialInfoBeans;
    }

    public List<EmpAfterSaleServiceSaleOrderPo> getSaleOrderPos() {
        return saleOrderPos;
    }

    public void setSaleOrderPos(List<EmpAfterSaleServiceSaleOrderPo> saleOrderPos) {
        this.saleOrderPos = saleOrderPos;
    }

}
