package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;

import java.util.List;

/**
 * imageSummarys has package access, unlike the other fields, so code in com.pridezo.emp.bean can read
 * or replace it without the accessors. The int flags read 0 when never set.
 */
public class EmpSvcOrderServiceItem extends SvcOrderServiceItemPo {

	private int ismallFlag;

	private int vipCard;
	
	/**
	 * 服务项目图片
	 */
	List<SvcInsuranceCertificatePo> imageSummarys;

	private List<MaterialUsedPo> materialUseds;
	
	private String marketFlag;


	
	public String getMarketFlag() {
		return marketFlag;
	}

	public void setMarketFlag(String marketFlag) {
		this.marketFlag = marketFlag;
	}	
	
	public List<SvcInsuranceCertificatePo> getImageSummarys() {
		return imageSummarys;
	}
	public void setImageSummarys(List<SvcInsuranceCertificatePo> imageSummarys) {
		this.imageSummarys = imageSummarys;
	}

	public List<MaterialUsedPo> getMaterialUseds() {
		return materialUseds;
	}

	public void setMaterialUseds(List<MaterialUsedPo> materialUseds) {
		this.materialUseds = materialUseds;
	}

	public int getIsmallFlag() {
		return ismallFlag;
	}

	public void setIsmallFlag(int ismallFlag) {
		this.ismallFlag = ismallFlag;
	}

	public int getVipCard() {
		return vipCard;
	}

	public void setVipCard(int vipCard) {
		this.vipCard = vipCard;
	}

	
}
