/*
 * Extends a living situation survey record with a list of its images, held by reference and null
 * until setSvcLiveSituationImageList is called.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.util.List;

/**
 * 生活状况调查
 */
public class EmpSvcLiveSituationPo extends SvcLiveSituationPo {

    /**
     * 生活情况图片
     */
    private List<SvcLiveSituationImagePo> svcLiveSituationImageList;


    public List<SvcLiveSituationImagePo> getSvcLiveSituationImageList() {
        return svcLiveSituationImageList;
    }


    public void setSvcLiveSituationImageList(List<SvcLiveSituationImagePo> value) {
        this.svcLiveSituationImageList = value;
    }

}
