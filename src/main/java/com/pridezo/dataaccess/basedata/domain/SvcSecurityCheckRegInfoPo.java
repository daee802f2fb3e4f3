/*
 * Mutable holder for one registration record of a check on a work order. It keeps its own id, the
 * work order id and number, a reason text, the registering person's mobile number, and creation
 * and update times. All accessors read or assign a field directly. The class also exposes its
 * serialization id through a static getter.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcSecurityCheckRegInfoPo  extends BasePo {
	
	public static final String TABLE_NAME = "svc_security_check_reg_info";
	public static final String TABLE_ALIAS = "SvcSecurityCheckRegInfo";
	private static final long serialVersionUID = 1L;

    private Integer securityCheckRegInfoId;

	/**
     * 工单Id
     */
    private Integer workOrderId;

    /**
     * 工单编号
     */
    private String workOrderNo;

    /**
	 * 无法获取原因
	 */
	private String canNotGetReason;
	
	/**
	 * 安检登记人员手机号码
	 */
	private String securityRegisterMobile;
	
	/**
	 * 创建时间
	 */
	private Date createTime;
	
	/**
	 * 更新时间
	 */
	private Date updateTime;

	public Integer getSecurityCheckRegInfoId() {
        return securityCheckRegInfoId;
    }

    public void setSecurityCheckRegInfoId(Integer securityCheckRegInfoId) {
        this.securityCheckRegInfoId = securityCheckRegInfoId;
    }

    /**
	 * 无法获取原因
	 */
	public String getCanNotGetReason() {
		return this.canNotGetReason;
	}

	/**
	 * 无法获取原因
	 * 
	 * @param canNotGetReason
	 */
	public void setCanNotGetReason(String canNotGetReason) {
		this.canNotGetReason = canNotGetReason;
	}

	/**
	 * 安检登记人员手机号码
	 */
	public String getSecurityRegisterMobile() {
		return this.securityRegisterMobile;
	}

	/**
	 * 安检登记人员手机号码
	 * 
	 * @param securityRegisterMobile
	 */
	public void setSecurityRegisterMobile(String securityRegisterMobile) {
		this.securityRegisterMobile = securityRegisterMobile;
	}

	/**
	 * 创建时间
	 */
	public Date getCreateTime() {
		return this.createTime;
	}

	/**
	 * 创建时间
	 * 
	 * @param createTime
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * 更新时间
	 */
	public Date getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * 更新时间
	 * 
	 * @param updateTime
	 */
	public void setUpdateTime(Date updateTime) {
		// No ordering between createTime and updateTime is enforced, and both Date references are
		// stored as passed.
		this.updateTime = updateTime;
	}

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    /**
     * workOrderId and workOrderNo are stored independently. Setting one neither updates nor checks
     * the other, so callers must keep the two consistent.
     */
    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

	/**
	 * Static, so it is called on the class. It always returns 1, the fixed value of
	 * serialVersionUID.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
