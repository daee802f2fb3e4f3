/*
 * Serializable record of a residential community and building: city, building number and region,
 * creation date and creator, company code, and building and community names and ids. Each field is
 * a string behind a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BlueCardCommunityInfoBean implements Serializable{
	private String city1;
	/**
	 * 楼栋号
	 */
	private String strid;
	/**
	 * 楼栋区域
	 */
	private String rregio;
	private String xqano;
	/**
	 * 发生日期
	 */
	private String ersda;
	/**
	 * 输入者
	 */
	private String ernam;
	/**
	 * 公司代码
	 */
	private String bukrs;
	/**
	 * 楼栋名
	 */
	private String buildingName;
	/**
	 * 楼号
	 */
	private String buildingId;
	/**
	 * 小区名称
	 */
	private String communityName;
	/**
	 * 小区号
	 */
	private String communityId;
	
	
	
	/**
	 * city1 and xqano carry no field comments; like every field here, each is a string copied in
	 * and out unchanged.
	 */
	public String getCity1() {
		return city1;
	}
	public void setCity1(String city1) {
		this.city1 = city1;
	}
	public String getStrid() {
		return strid;
	}
	public void setStrid(String strid) {
		this.strid = strid;
	}
	public String getRregio() {
		return rregio;
	}
	public void setRregio(String rregio) {
		this.rregio = rregio;
	}
	public String getXqano() {
		return xqano;
	}
	public void setXqano(String xqano) {
		this.xqano = xqano;
	}
	/**
	 * ersda is a date kept as a String, so it is neither parsed nor validated here.
	 */
	public String getErsda() {
		return ersda;
	}
	public void setErsda(String ersda) {
		this.ersda = ersda;
	}
	public String getErnam() {
		return ernam;
	}
	public void setErnam(String ernam) {
		this.ernam = ernam;
	}
	/**
	 * bukrs holds the company code, matching the companyCode field of BlueCardAddAirUserInfo only
	 * by meaning, not by any shared type.
	 */
	public String getBukrs() {
		return bukrs;
	}
	public void setBukrs(String bukrs) {
		this.bukrs = bukrs;
	}
	public String getBuildingName() {
		return buildingName;
	}
	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}
	/**
	 * buildingId and strid are both building numbers stored separately, and nothing here keeps
	 * them equal.
	 */
	public String getBuildingId() {
		return buildingId;
	}
	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}
	public String getCommunityName() {
		return communityName;
	}
	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}
	/**
	 * communityId is a string, so a leading zero in an id survives.
	 */
	public String getCommunityId() {
		return communityId;
	}
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}
	
	
}
