/*
 * Pairs one meter read info record with its list of read images in a plain holder. It extends
 * nothing and carries no ContentValueKey marks. Both fields start null, and the getters return the
 * stored references unchanged.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;

import java.util.List;

public class EmpSvcMeterReadInfoBean {

     private SvcMeterReadInfoPo readInfoPo;

     private List<SvcMeterReadImagePo> imageList;

    public SvcMeterReadInfoPo getReadInfoPo() {
        return readInfoPo;
    }

    public void setReadInfoPo(SvcMeterReadInfoPo readInfoPo) {
        this.readInfoPo = readInfoPo;
    }

    public List<SvcMeterReadImagePo> getImageList() {
        return imageList;
    }

    public void setImageList(List<SvcMeterReadImagePo> imageList) {
        this.imageList = imageList;
    }
}
