/*
 * Mutable holder for the account, address, tier pricing and card details of a user whose card is
 * being topped up. Strings carry the identifiers and address parts. Quantities and prices use
 * BigDecimal, except total purchase and normng, which are int. Every field is read and written
 * through plain accessors with no checks or derived values.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;

public class BlueCardAddAirUserInfo {
	/**
	 * 公司代码
	 */
	private String companyCode;
	/**
	 * 合同号
	 */
	private String vertrag;
	/**
	 * 合同账户编号
	 */
	private String vkonto;
	/**
	 * 合同帐类
	 */
	private String type;
	/**
	 * 安装号
	 */
	private String anlage;
	/**
	 * 客户编号
	 */
	private String vstelle;
	/**
	 * UUID
	 */
	private String cardid;
	/**
	 * 地址 城市
	 */
	private String city;
	/**
	 * 街道
	 */
	private String street;
	/**
	 * 门牌号
	 */
	private String str_suppl1;
	/**
	 * 房屋号
	 */
	private String str_suppl3;
	/**
	 * 附加区域 房间号
	 */
	private String str_erg2;
	/**
	 * 名字
	 */
	private String userName;
	/**
	 * 房间号
	 */
	private String roomnumber;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 剩余待上传气量
	 */
	private BigDecimal syval;
	/**
	 * 已经阶梯气量
	 */
	private BigDecimal yjval;
	/**
	 * 实际阶梯气量
	 */
	private BigDecimal sjval;
	/**
	 * 总购气量
	 */
	private int tovol;
	/**
	 * 有商品编码
	 */
	private int normng;
	/**
	 * 第一阶梯气量
	 */
	private BigDecimal norval;
	/**
	 * 第一阶梯价格
	 */
	private BigDecimal preisbtr;
	/**
	 * 结算等级
	 */
	private String jtlevl;
	/**
	 * 电话
	 */
	private String phone;
	/**
	 * 表身号
	 */
	private String sernr;
	/**
	 * 平台卡唯一识别号
	 */
	private String platformOnlyCardNo;
	/**
	 * IC卡软件版本
	 */
	private String cardSoftVersion;
	
	/**
	 * The accessors run in a different order from the fields, starting with userName, but each one
	 * simply reads or writes its own field.
	 */
	public String getUserName(){
		return userName;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	public String getCompanyCode(){
		return companyCode;
	}
	public void setCompanyCode(String companyCode){
		this.companyCode = companyCode;
	}
	public String getVertrag(){
		return vertrag;
	}
	public void setVertrag(String vertrag){
		this.vertrag = vertrag;
	}
	public String getVkonto(){
		return vkonto;
	}
	public void setVkonto(String vkonto){
		this.vkonto = vkonto;
	}
	public String getType(){
		return type;
	}
	public void setType(String type){
		this.type = type;
	}
	public String getAnlage(){
		return anlage;
	}
	public void setAnlage(String anlage){
		this.anlage = anlage;
	}
	public String getVstelle(){
		return vstelle;
	}
	public void setVstelle(String vstelle){
		this.vstelle = vstelle;
	}
	/**
	 * cardid is described as a UUID but is stored as a free-form String with no format check.
	 */
	public String getCardid(){
		return cardid;
	}
	public void setCardid(String cardid){
		this.cardid = cardid;
	}
	public String getCity(){
		return city;
	}
	public void setCity(String city){
		this.city = city;
	}
	public String getStreet(){
		return street;
	}
	public void setStreet(String street){
		this.street = street;
	}
	/**
	 * The address parts (city, street, str_suppl1, str_suppl3, str_erg2 and roomnumber) are stored
	 * apart from the combined address field, and nothing here keeps them consistent.
	 */
	public String getStr_suppl1(){
		return str_suppl1;
	}
	public void setStr_suppl1(String str_suppl1){
		this.str_suppl1 = str_suppl1;
	}
	public String getStr_suppl3(){
		return str_suppl3;
	}
	public void setStr_suppl3(String str_suppl3){
		this.str_suppl3 = str_suppl3;
	}
	public String getStr_erg2(){
		return str_erg2;
	}
	public void setStr_erg2(String str_erg2){
		this.str_erg2 = str_erg2;
	}
	public String getRoomnumber(){
		return roomnumber;
	}
	public void setRoomnumber(String roomnumber){
		this.roomnumber = roomnumber;
	}
	public String getAddress(){
		return address;
	}
	public void setAddress(String address){
		this.address = address;
	}
	/**
	 * syval, yjval, sjval, norval and preisbtr are BigDecimal, so a value such as 12.5 keeps its
	 * exact decimal digits, and each is null until set.
	 */
	public BigDecimal getSyval(){
		return syval;
	}
	public void setSyval(BigDecimal syval){
		this.syval = syval;
	}
	public BigDecimal getYjval(){
		return yjval;
	}
	public void setYjval(BigDecimal yjval){
		this.yjval = yjval;
	}
	public BigDecimal getSjval(){
		return sjval;
	}
	public void setSjval(BigDecimal sjval){
		this.sjval = sjval;
	}
	/**
	 * tovol is an int, so the total purchase has no fractional part and reads 0 if never set.
	 */
	public int getTovol(){
		return tovol;
	}
	public void setTovol(int tovol){
		this.tovol = tovol;
	}
	/**
	 * normng is an int here, while BlueCardBuyGasHistoryBean declares a field of the same name as
	 * a String.
	 */
	public int getNormng(){
		return normng;
	}
	public void setNormng(int normng){
		this.normng = normng;
	}
	public BigDecimal getNorval(){
		return norval;
	}
	public void setNorval(BigDecimal norval){
		this.norval = norval;
	}
	public BigDecimal getPreisbtr(){
		return preisbtr;
	}
	public void setPreisbtr(BigDecimal preisbtr){
		this.preisbtr = preisbtr;
	}
	/**
	 * jtlevl is kept as a String, so any settlement level text is accepted unchanged.
	 */
	public String getJtlevl(){
		return jtlevl;
	}
	public void setJtlevl(String jtlevl){
		this.jtlevl = jtlevl;
	}
	public String getPhone(){
		return phone;
	}
	public void setPhone(String phone){
		this.phone = phone;
	}
	public String getSernr(){
		return sernr;
	}
	public void setSernr(String sernr){
		this.sernr = sernr;
	}
	/**
	 * platformOnlyCardNo and cardSoftVersion are plain strings with no link to cardid or sernr
	 * enforced here.
	 */
	public String getPlatformOnlyCardNo() {
		return platformOnlyCardNo;
	}
	public void setPlatformOnlyCardNo(String platformOnlyCardNo) {
		this.platformOnlyCardNo = platformOnlyCardNo;
	}
	public String getCardSoftVersion() {
		return cardSoftVersion;
	}
	public void setCardSoftVersion(String cardSoftVersion) {
		this.cardSoftVersion = cardSoftVersion;
	}
	
	
}
