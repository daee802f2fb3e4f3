/*
 * Carries the parameters for linking a main meter to a house or unlinking it. operateHouseId,
 * associationFlag and mainRiserCode are set by the constructor, and the install date, position and
 * move flag are optional extras set afterwards. There is no no-argument constructor, so every
 * instance starts with those three values.
 */
package com.pridezo.emp.bean;

import java.util.Date;

public class ModifyMainRiserParamDTO {
	/**
	 * 操作用户ID
	 */
	public String operateHouseId;
	/**
	 * 操作类型：00,关联  01,解绑
	 */
	public String associationFlag;
	/**
	 * 主表编码
	 */
	public String mainRiserCode;
	/**
	 * 主表安装日期
	 */
	private Date mainRiserInstallDate;
	/**
	 * 主表安装位置
	 */
	private String mainRiserPosition;

	public ModifyMainRiserParamDTO(String operateHouseId, String associationFlag, String mainRiserCode) {
		this.operateHouseId = operateHouseId;
		this.associationFlag = associationFlag;
		this.mainRiserCode = mainRiserCode;
	}

	/**
	 * move starts false and changes only through setMove.
	 */
	private boolean move = false;

	public boolean isMove() {
		return move;
	}

	public void setMove(boolean move) {
		this.move = move;
	}

	public Date getMainRiserInstallDate() {
		return mainRiserInstallDate;
	}

	public void setMainRiserInstallDate(Date mainRiserInstallDate) {
		this.mainRiserInstallDate = mainRiserInstallDate;
	}

	public String getMainRiserPosition() {
		return mainRiserPosition;
	}

	public void setMainRiserPosition(String mainRiserPosition) {
		this.mainRiserPosition = mainRiserPosition;
	}

	/**
	 * Prints only the three constructor fields, so the install date, position and move flag do not
	 * appear in the text.
	 */
	@Override
	public String toString() {
		return "ModifyMainRiserParamDTO{" +
				"operateHouseId='" + operateHouseId + '\'' +
				", associationFlag='" + associationFlag + '\'' +
				", mainRiserCode='" + mainRiserCode + '\'' +
				'}';
	}

	public String getOperateHouseId() {
		return operateHouseId;
	}

	public void setOperateHouseId(String operateHouseId) {
		this.operateHouseId = operateHouseId;
	}

	public String getAssociationFlag() {
		return associationFlag;
	}

	public void setAssociationFlag(String associationFlag) {
		this.associationFlag = associationFlag;
	}

	public String getMainRiserCode() {
		return mainRiserCode;
	}

	public void setMainRiserCode(String mainRiserCode) {
		this.mainRiserCode = mainRiserCode;
	}

}
