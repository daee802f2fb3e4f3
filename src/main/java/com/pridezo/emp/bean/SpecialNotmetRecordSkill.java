package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * Serializable record of a location, images and task ids. It has plain accessors and no checks.
 */
public class SpecialNotmetRecordSkill implements Serializable {

	/**
	 * Latitude and longitude are strings, so no numeric range is enforced here.
	 */
	private String longitude;
	
	private String latitude;
	
	/**
	 * empId is a String, while createUser below is an Integer.
	 */
	private String empId;
	
	private String operator;
	
	/**
	 * A primitive int, so it reads 0 until set and can never be null, unlike the Integer fields
	 * below.
	 */
	private int housePermutationState;
	
	/**
	 * A single String, not a list. This class sets no format for holding several images in it.
	 */
	private String skillImages;
	
	/**
	 * isRoughcast, userLevelTaskDetailId and createUser are Integer and may be null. Unboxing a
	 * null one into an int throws NullPointerException.
	 */
	private Integer isRoughcast;
	
	private Integer userLevelTaskDetailId;
	
	private String housePropertyId;
	
	private String imageSummary;
    
    private String remark;

    private Integer createUser;

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the empId
	 */
	public String getEmpId() {
		return empId;
	}

	/**
	 * @param empId
	 *            the empId to set
	 */
	public void setEmpId(String empId) {
		this.empId = empId;
	}

	/**
	 * @return the operator
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * @param operator
	 *            the operator to set
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * @return the housePermutationState
	 */
	public int getHousePermutationState() {
		return housePermutationState;
	}

	/**
	 * @param housePermutationState
	 *            the housePermutationState to set
	 */
	public void setHousePermutationState(int housePermutationState) {
		this.housePermutationState = housePermutationState;
	}

	/**
	 * @return the skillImages
	 */
	public String getSkillImages() {
		return skillImages;
	}

	/**
	 * @param skillImages
	 *            the skillImages to set
	 */
	public void setSkillImages(String skillImages) {
		this.skillImages = skillImages;
	}

	/**
	 * @return the isRoughcast
	 */
	public Integer getIsRoughcast() {
		return isRoughcast;
	}

	/**
	 * @param isRoughcast
	 *            the isRoughcast to set
	 */
	public void setIsRoughcast(Integer isRoughcast) {
		this.isRoughcast = isRoughcast;
	}

	/**
	 * @return the userLevelTaskDetailId
	 */
	public Integer getUserLevelTaskDetailId() {
		return userLevelTaskDetailId;
	}

	/**
	 * @param userLevelTaskDetailId
	 *            the userLevelTaskDetailId to set
	 */
	public void setUserLevelTaskDetailId(Integer userLevelTaskDetailId) {
		this.userLevelTaskDetailId = userLevelTaskDetailId;
	}

	/**
	 * @return the housePropertyId
	 */
	public String getHousePropertyId() {
		return housePropertyId;
	}

	/**
	 * @param housePropertyId
	 *            the housePropertyId to set
	 */
	public void setHousePropertyId(String housePropertyId) {
		this.housePropertyId = housePropertyId;
	}

	/**
	 * @return the imageSummary
	 */
	public String getImageSummary() {
		return imageSummary;
	}

	/**
	 * @param imageSummary
	 *            the imageSummary to set
	 */
	public void setImageSummary(String imageSummary) {
		this.imageSummary = imageSummary;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the createUser
	 */
	public Integer getCreateUser() {
		return createUser;
	}

	/**
	 * @param createUser
	 *            the createUser to set
	 */
	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}
	
	
	
}
