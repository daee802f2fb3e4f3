/*
 * Holds one row of the md_charge_gas_config table: a city and company pair, a user gas type and a
 * daily usage amount. Its accessors store and return values unchanged.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class MdChargeGasConfigPo extends BasePo {

    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "md_charge_gas_config";
    public static final String TABLE_ALIAS = "MdChargeGasConfigPo";
    private String cityId;
    private String companyId;
    private String userGasType;
    /**
     * BigDecimal keeps the daily amount exact. Compare with compareTo rather than equals, since
     * 1.0 and 1.00 differ under equals only.
     */
    private BigDecimal useGasDaily;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserGasType() {
        return userGasType;
    }

    public void setUserGasType(String userGasType) {
        this.userGasType = userGasType;
    }

    public BigDecimal getUseGasDaily() {
        return useGasDaily;
    }

    public void setUseGasDaily(BigDecimal useGasDaily) {
        this.useGasDaily = useGasDaily;
    }
}
