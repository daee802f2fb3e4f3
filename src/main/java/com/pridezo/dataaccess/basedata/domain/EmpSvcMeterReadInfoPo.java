/*
 * Extends a home meter reading record with its images, the card meter contract number, install
 * date, gas purchase method and gas type. Values are stored exactly as given: the install date
 * stays a Date, while the other details are strings.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.util.Date;
import java.util.List;

/**
 * 上门抄表
 */
public class EmpSvcMeterReadInfoPo extends SvcMeterReadInfoPo {

    /**
     * 抄表图片
     */
    private List<SvcMeterReadImagePo> svcMeterReadImages;

    /**
     * 插卡表合同编号
     */
    private String contractNo;

    /**
     * 安装时间
     */
    private Date installDate;

    /**
     * 购气方式
     */
    private String insertCardDirection;

    /**
     * 燃气类型
     */
    private String useGasType;


    /**
     * Returns the image list by reference; it is null until set.
     */
    public List<SvcMeterReadImagePo> getSvcMeterReadImages() {
        return svcMeterReadImages;
    }

    public void setSvcMeterReadImages(List<SvcMeterReadImagePo> svcMeterReadImages) {
        this.svcMeterReadImages = svcMeterReadImages;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public Date getInstallDate() {
        return installDate;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so changing that object later also
     * changes what getInstallDate returns.
     */
    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public String getInsertCardDirection() {
        return insertCardDirection;
    }

    public void setInsertCardDirection(String insertCardDirection) {
        this.insertCardDirection = insertCardDirection;
    }


    public String getUseGasType() {
        return useGasType;
    }

    public void setUseGasType(String useGasType) {
        this.useGasType = useGasType;
    }

}
