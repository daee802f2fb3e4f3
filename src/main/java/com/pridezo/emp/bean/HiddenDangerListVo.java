/*
 * Holds one hidden-danger record for list display as a mutable, serializable bean of plain getter
 * and setter pairs with no validation. It carries an id, content and description texts, the find
 * date, rectification status with its own text, rectification and deadline dates, attachment
 * fields, images, an inform flag and precautions.
 */
package com.pridezo.emp.bean;

import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HiddenDangerListVo implements Serializable{
	private String hiddenDangerAttach;
	private String hiddenDangerId;
    /**
     * Defaults to 1, so a new instance reads as under rectification until set. Note that
     * HiddenMaintainBean's comment codes in-progress as 0 and done as 1.
     */
    private Integer improveStatus = 1;//整改状态 1.整改中 2.已整改
    /**
     * The getter and setter share this same list reference, so a caller's changes to it are seen
     * here.
     */
    private List<HistoryHiddenTroubleImageBean> hiddenDangerImages;
    /**
     * Only the find date is a Date; improveDate and limitChangeDate below are Strings kept in
     * whatever format the sender used.
     */
    private Date findDate;//发现时间
    private String hiddenDangerContent;//隐患内容
    private String hiddenDangerAttachDesc;
    private String improveDate;//整改时间
    /**
     * Not derived from improveStatus; setting one never updates the other.
     */
    private String improveStatusDesc; //整改状态描述
    private String limitChangeDate;//限定整改时间
    private String hiddenDangerDesc;//隐患描述
    /**
     * No default, so this stays null until set, and unboxing it to int would throw
     * NullPointerException.
     */
    private Integer informStatus;// 是否告知 0未告知 1已告知
    private String takeSteps;//防范措施

	public String getTakeSteps() {
		return takeSteps;
	}

	public void setTakeSteps(String takeSteps) {
		this.takeSteps = takeSteps;
	}

	public Integer getInformStatus() {
		return informStatus;
	}

	public void setInformStatus(Integer informStatus) {
		this.informStatus = informStatus;
	}

	public String getHiddenDangerAttach() {
		return hiddenDangerAttach;
	}
	public void setHiddenDangerAttach(String hiddenDangerAttach) {
		this.hiddenDangerAttach = hiddenDangerAttach;
	}
	public String getHiddenDangerId() {
		return hiddenDangerId;
	}
	public void setHiddenDangerId(String hiddenDangerId) {
		this.hiddenDangerId = hiddenDangerId;
	}
	public Integer getImproveStatus() {
		return improveStatus;
	}
	/**
	 * Any Integer, including null or values outside 1 and 2, is stored as is.
	 */
	public void setImproveStatus(Integer improveStatus) {
		this.improveStatus = improveStatus;
	}
	public List<HistoryHiddenTroubleImageBean> getHiddenDangerImages() {
		return hiddenDangerImages;
	}
	public void setHiddenDangerImages(
			List<HistoryHiddenTroubleImageBean> hiddenDangerImages) {
		this.hiddenDangerImages = hiddenDangerImages;
	}
	public Date getFindDate() {
		return findDate;
	}
	public void setFindDate(Date findDate) {
		this.findDate = findDate;
	}
	public String getHiddenDangerContent() {
		return hiddenDangerContent;
	}
	public void setHiddenDangerContent(String hiddenDangerContent) {
		this.hiddenDangerContent = hiddenDangerContent;
	}
	public String getHiddenDangerAttachDesc() {
		return hiddenDangerAttachDesc;
	}
	public void setHiddenDangerAttachDesc(String hiddenDangerAttachDesc) {
		this.hiddenDangerAttachDesc = hiddenDangerAttachDesc;
	}
	public String getImproveDate() {
		return improveDate;
	}
	public void setImproveDate(String improveDate) {
		this.improveDate = improveDate;
	}
	public String getImproveStatusDesc() {
		return improveStatusDesc;
	}
	public void setImproveStatusDesc(String improveStatusDesc) {
		this.improveStatusDesc = improveStatusDesc;
	}
	public String getLimitChangeDate() {
		return limitChangeDate;
	}
	public void setLimitChangeDate(String limitChangeDate) {
		this.limitChangeDate = limitChangeDate;
	}
	public String getHiddenDangerDesc() {
		return hiddenDangerDesc;
	}
	public void setHiddenDangerDesc(String hiddenDangerDesc) {
		this.hiddenDangerDesc = hiddenDangerDesc;
	}
}
