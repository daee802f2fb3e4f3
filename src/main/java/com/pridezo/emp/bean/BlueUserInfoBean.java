/*
 * Keeps one customer's account, card, address and meter details as strings, plus a list of
 * BlueCardVersionBean and a list of BlueCardCommunityInfoBean. A static field holds one shared
 * instance. getInstance creates it on first use, getBlueUserInfoBean and getInfoBean read it, and
 * setBlueUserInfoBean and setInfoBean replace it, so a call to any setter changes what every later
 * caller of the getters sees. Each instance field has a plain getter/setter pair, except that
 * getAreaCode turns null into an empty string and clearList empties the community list in place.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlueUserInfoBean implements Serializable {
    /**
     * Starts as an empty string, like cardPrintNO below, while most other String fields here stay
     * null until set.
     */
    private String cardid = "";
    private String gpart;//业务伙伴id
    private String name_LAST;//业务伙伴名称
    private String idnumber;//业务伙伴证件号码
    private String bukrs;// 客户所属公司代码
    private String companyCode;//公司代码
    private String str_SUPPL1;//街道
    private String city1;//城市
    private String str_SUPPL3;//区县
    private String roomnumber;//门牌
    private String address;//地址
    private String meterDesc;//仪表描述
    private String areaCode;
    private String str_ERG2;
    /**
     * Holds the shared instance behind getInstance and the four static accessors; being static, it
     * is not part of the serialized state of any instance.
     */
    private static BlueUserInfoBean blueUserInfoBean;
    /**
     * Null until setBlueCardCommunityInfoBeanList is called, which is why clearList checks for
     * null before clearing.
     */
    private List<BlueCardCommunityInfoBean> blueCardCommunityInfoBeanList;

    public String getCardPrintNO() {
        return cardPrintNO;
    }

    public void setCardPrintNO(String cardPrintNO) {
        this.cardPrintNO = cardPrintNO;
    }

    //卡打印编号
    private String cardPrintNO = "";

    /**
     * Package-private and created as an empty ArrayList, so getBlueCardVersionBeanList returns a
     * non-null list until a setter stores null.
     */
    List<BlueCardVersionBean> blueCardVersionBeanList = new ArrayList<>();

    public List<BlueCardVersionBean> getBlueCardVersionBeanList() {
        return blueCardVersionBeanList;
    }

    /**
     * Stores the caller's list reference, so later changes made through either reference show in
     * both.
     */
    public void setBlueCardVersionBeanList(List<BlueCardVersionBean> blueCardVersionBeanList) {
        this.blueCardVersionBeanList = blueCardVersionBeanList;
    }

    public List<BlueCardCommunityInfoBean> getBlueCardCommunityInfoBeanList() {
        return blueCardCommunityInfoBeanList;
    }

    public void setBlueCardCommunityInfoBeanList(List<BlueCardCommunityInfoBean> blueCardCommunityInfoBeanList) {
        this.blueCardCommunityInfoBeanList = blueCardCommunityInfoBeanList;
    }

    /**
     * Empties the community list in place rather than dropping it; because the setter keeps the
     * caller's reference, the list object that was passed in is emptied too. Does nothing when no
     * list has been set.
     */
    public void clearList() {
        if (blueCardCommunityInfoBeanList != null) {
            blueCardCommunityInfoBeanList.clear();
        }
    }


    /**
     * Returns the shared instance without creating it, so it is null until getInstance or a setter
     * has run; getInfoBean returns the same field.
     */
    public static BlueUserInfoBean getBlueUserInfoBean() {
        return blueUserInfoBean;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance call build a new empty
     * bean. setInfoBean does the same.
     */
    public static void setBlueUserInfoBean(BlueUserInfoBean blueUserInfoBean) {
        BlueUserInfoBean.blueUserInfoBean = blueUserInfoBean;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityName;
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, e.g.
     * two calls in a row give one object whose field changes both callers see.
     */
    public static BlueUserInfoBean getInstance() {
        if (blueUserInfoBean == null) {
            blueUserInfoBean = new BlueUserInfoBean();
        }
        return blueUserInfoBean;
    }

    public static BlueUserInfoBean getInfoBean() {
        return blueUserInfoBean;
    }

    public static void setInfoBean(BlueUserInfoBean bbueUserInfoBean) {
        blueUserInfoBean = bbueUserInfoBean;
    }

    private String vertrag;//合同号
    private String vstelle;//安装位置

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Writes an empty string back into areaCode when it is null, so after the first call the field
     * itself is no longer null; the other getters return null for unset fields.
     */
    public String getAreaCode() {
        if (areaCode == null) {
            areaCode = "";
        }
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    private String companyName;//公司代码名称
    private String sernr;//表序列号
    private String fcano;//物联网号
    private String gqtim;//用气开户时间
    private String agano;//账户

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCity1() {
        return city1;
    }

    public void setCity1(String city1) {
        this.city1 = city1;
    }

    public String getStr_SUPPL1() {
        return str_SUPPL1;
    }

    public void setStr_SUPPL1(String str_SUPPL1) {
        this.str_SUPPL1 = str_SUPPL1;
    }

    public String getStr_SUPPL3() {
        return str_SUPPL3;
    }

    public void setStr_SUPPL3(String str_SUPPL3) {
        this.str_SUPPL3 = str_SUPPL3;
    }

    public String getStr_ERG2() {
        return str_ERG2;
    }

    public void setStr_ERG2(String str_ERG2) {
        this.str_ERG2 = str_ERG2;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGpart() {
        return gpart;
    }

    public void setGpart(String gpart) {
        this.gpart = gpart;
    }

    public String getName_LAST() {
        return name_LAST;
    }

    public void setName_LAST(String name_LAST) {
        this.name_LAST = name_LAST;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getTel_NUMBER1() {
        return tel_NUMBER1;
    }

    public void setTel_NUMBER1(String tel_NUMBER1) {
        this.tel_NUMBER1 = tel_NUMBER1;
    }

    private String tel_NUMBER1;//联系电话

    public String getBukrs() {
        return bukrs;
    }

    public void setBukrs(String bukrs) {
        this.bukrs = bukrs;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getFcano() {
        return fcano;
    }

    public void setFcano(String fcano) {
        this.fcano = fcano;
    }

    public String getAgano() {
        return agano;
    }

    public void setAgano(String agano){
        this.agano = agano;
    }

    public String getGqtim() {
        return gqtim;
    }

    public void setGqtim(String gqtim) {
        this.gqtim = gqtim;
    }

    public String getSernr() {
        return sernr;
    }

    public void setSernr(String sernr) {
        this.sernr = sernr;
    }

    //注册码
    private String revno;

    private String realSteelGrade;

    public String getRevno() {
        return revno;
    }

    public void setRevno(String revno) {
        this.revno = revno;
    }

    public String getVertrag() {
        return vertrag;
    }

    public void setVertrag(String vertrag) {
        this.vertrag = vertrag;
    }

    public String getVstelle() {
        return vstelle;
    }

    public void setVstelle(String vstelle) {
        this.vstelle = vstelle;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }
}
