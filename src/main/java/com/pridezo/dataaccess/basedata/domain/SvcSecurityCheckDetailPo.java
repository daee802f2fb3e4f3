/*
 * Mutable holder for one detail line of a check item. It links a detail id to an item id, a hidden
 * danger type string and a hidden danger content id, and each field is only read or assigned by
 * its getter and setter.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class SvcSecurityCheckDetailPo  extends BasePo  {
	
	public static final String TABLE_NAME = "svc_security_check_detail";
	public static final String TABLE_ALIAS = "SvcSecurityCheckDetail";
	private static final long serialVersionUID = 1L;

	/**
	 * 细项id
	 */
	private Integer detailId;
	
	/**
	 * 安检项目id
	 */
	private Integer itemId;
	
	/**
	 * 隐患分类
	 */
	private String hiddenDangerType;
	
	/**
	 * 隐患内容ID
	 */
	private Integer hiddenDangerContentId;

	/**
	 * 细项id
	 */
	public Integer getDetailId() {
		return detailId;
	}

	/**
	 * 细项id
	 * @param value
	 */
	public void setDetailId(Integer value) {
		this.detailId = value;
	}

	/**
	 * 安检项目id
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 * 安检项目id
	 * @param value 
	 */
	public void setItemId(Integer value) {
		// Nothing here ties itemId to an existing item, so callers must supply a matching id
		// themselves.
		this.itemId = value;
	}

	/**
	 * 隐患分类
	 */
	public String getHiddenDangerType() {
		return hiddenDangerType;
	}

	/**
	 * 隐患分类
	 * @param value 
	 */
	public void setHiddenDangerType(String value) {
		this.hiddenDangerType = value;
	}

	/**
	 * 隐患内容ID
	 */
	public Integer getHiddenDangerContentId() {
		return hiddenDangerContentId;
	}

	/**
	 * 隐患内容ID
	 * @param value 
	 */
	public void setHiddenDangerContentId(Integer value) {
		this.hiddenDangerContentId = value;
	}

}
