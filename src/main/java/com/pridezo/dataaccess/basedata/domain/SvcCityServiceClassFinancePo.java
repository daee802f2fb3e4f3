/*
 * Holds one finance setting that links a tenant, a service area and a service class (big and
 * small) to a financing indicator. Each field is a plain Integer with a getter and setter, with no
 * checks, so a row with every field null is possible.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class SvcCityServiceClassFinancePo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_city_service_class_finance";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcCityServiceClassFinance";

    /**
     * 服务大类
     **/
    private Integer bigClassId;
    /**
     * 租户ID
     **/
    private Integer companyId;
    /**
     * 服务范围
     **/
    private Integer serviceAreaId;
    /**
     * 服务小类
     **/
    private Integer serviceClassId;
    /**
     * 0:没有融资
     **/
    private Integer financed;

    /**
     * Per the field note, 0 means no financing. Other values are not checked. Because the field
     * may be null, Integer.valueOf(0).equals(getFinanced()) tests for "no financing" without a
     * NullPointerException.
     */
    public Integer getFinanced() {
        return financed;
    }

    public void setFinanced(Integer financed) {
        this.financed = financed;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public Integer getBigClassId() {
        return bigClassId;
    }

    public void setBigClassId(Integer bigClassId) {
        this.bigClassId = bigClassId;
    }

    /**
     * The tenant ID is an Integer here, while SvcCompanyInfoPo holds companyId as a String.
     */
    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getServiceAreaId() {
        return serviceAreaId;
    }

    public void setServiceAreaId(Integer serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }
}
