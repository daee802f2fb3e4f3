/*
 * Extends the material apply info with a list of material lines, the supplying and applying
 * station and city ids, and the applicant name, all as public fields.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物料申请
 *
 */
public class MaterialAppDetailsEntity extends MaterialApplyInfoBean implements Serializable{
    public List<MaterialAppDetailsBean> materialInventoryList;//赋值的参数代表适用范围为MaterialAppDetails

    public String supplyStationId;//供货方站点
    public String applyStationId;//申请人站点
    public String applyCityId;//申请城市
    public String supplyCityId;//供货方城市
    public Integer stationId;//站点ID

    public String applyEmpName;//申请人
}
