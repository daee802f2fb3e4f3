/*
 * Extends SvcLiveSituationPo with two lists, one of image records and one of description records,
 * each reached through a plain getter and setter.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;

import java.util.List;

public class EmpSvcLiveSituation extends SvcLiveSituationPo {
	private List<SvcLiveSituationImagePo> svcLiveSituationImages;	
	
	private List<SvcLiveSituationDescriptionPO> liveSituationDescriptionList;

	public List<SvcLiveSituationImagePo> getSvcLiveSituationImages() {
		return svcLiveSituationImages;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getSvcLiveSituationImages; the description list behaves the same way.
	 */
	public void setSvcLiveSituationImages(List<SvcLiveSituationImagePo> svcLiveSituationImages) {
		this.svcLiveSituationImages = svcLiveSituationImages;
	}

	public List<SvcLiveSituationDescriptionPO> getLiveSituationDescriptionList() {
		return liveSituationDescriptionList;
	}

	public void setLiveSituationDescriptionList(List<SvcLiveSituationDescriptionPO> liveSituationDescriptionList) {
		this.liveSituationDescriptionList = liveSituationDescriptionList;
	}

}
