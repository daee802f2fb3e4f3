/*
 * A Serializable record of one cancellation: an image list, an operation time and a reason text,
 * with plain accessors. All three start null. The setters keep the given list and Date references,
 * so later changes to those objects show through the getters.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcOrderCancelImagePo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SvcCancleRecord implements Serializable{

    private List<SvcOrderCancelImagePo> imageList;
    private Date operatorTime;
    private String operatorReason;

    public List<SvcOrderCancelImagePo> getImageList() {
        return imageList;
    }

    public void setImageList(List<SvcOrderCancelImagePo> imageList) {
        this.imageList = imageList;
    }

    public Date getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(Date operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getOperatorReason() {
        return operatorReason;
    }

    public void setOperatorReason(String operatorReason) {
        this.operatorReason = operatorReason;
    }
}
