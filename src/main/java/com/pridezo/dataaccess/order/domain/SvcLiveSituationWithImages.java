/*
 * Groups one living-situation survey record with its image records and its description records, so
 * they can be passed around and serialized as a single unit. It only holds references and does no
 * checking or copying of the lists.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 生活状况调查表包装类
 */
public class SvcLiveSituationWithImages implements Serializable {
    /**
     * Null until set, since no default is assigned.
     */
    private SvcLiveSituationPo liveSituationPo;
    /**
     * Getters return these list references as stored, so changes made through them affect this
     * wrapper.
     */
    private List<SvcLiveSituationImagePo> imagePoList;
    private List<SvcLiveSituationDescriptionPO> svcLiveSituationDescriptionPOList;

    public SvcLiveSituationPo getLiveSituationPo() {
        return liveSituationPo;
    }

    public void setLiveSituationPo(SvcLiveSituationPo liveSituationPo) {
        this.liveSituationPo = liveSituationPo;
    }

    public List<SvcLiveSituationImagePo> getImagePoList() {
        return imagePoList;
    }

    public void setImagePoList(List<SvcLiveSituationImagePo> imagePoList) {
        this.imagePoList = imagePoList;
    }

    public List<SvcLiveSituationDescriptionPO> getSvcLiveSituationDescriptionPOList() {
        return svcLiveSituationDescriptionPOList;
    }

    public void setSvcLiveSituationDescriptionPOList(List<SvcLiveSituationDescriptionPO> svcLiveSituationDescriptionPOList) {
        this.svcLiveSituationDescriptionPOList = svcLiveSituationDescriptionPOList;
    }
}
