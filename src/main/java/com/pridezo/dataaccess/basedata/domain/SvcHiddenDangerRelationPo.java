/*
 * Holds one row of svc_hidden_danger_relation, linking a work order (Integer workOrderId) to a
 * hidden danger (String hiddenDangerId) under its own Integer hiddenDangerRelId. Because the link
 * has its own id, nothing in this class stops two rows from pairing the same work order and
 * danger.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 隐患工单关联表
 */
public class SvcHiddenDangerRelationPo extends BasePo {

	private static final long serialVersionUID = 1L;

	public static final String TABLE_ALIAS = "SvcHiddenDangerRelation";
	public static final String TABLE_NAME = "svc_hidden_danger_relation";
	
	//columns START
	private Integer hiddenDangerRelId;
	private Integer workOrderId;
	private String hiddenDangerId;
	//columns END

	public Integer getHiddenDangerRelId() {
		return hiddenDangerRelId;
	}

	public void setHiddenDangerRelId(Integer value) {
		this.hiddenDangerRelId = value;
	}
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
	}
	public String getHiddenDangerId() {
		return hiddenDangerId;
	}

	public void setHiddenDangerId(String value) {
		this.hiddenDangerId = value;
	}

}
