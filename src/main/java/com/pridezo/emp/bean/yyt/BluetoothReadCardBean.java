/*
 * Holds the values read from a gas card over Bluetooth as one mutable object. Every field starts
 * at its Java default (null, or 0 for the ints) and is filled only through the setters. No method
 * checks or converts any value. Gas amounts come in two forms: usedGas, allGas and cardGas are
 * ints, while meterGas is a BigDecimal.
 */
package com.pridezo.emp.bean.yyt;

import java.math.BigDecimal;

/**
 * The class implements Serializable but declares no serialVersionUID, so the runtime derives one
 * from the class shape. Adding, removing or retyping a field makes instances serialized before the
 * change fail to deserialize.
 */
public class BluetoothReadCardBean implements java.io.Serializable{
    /**
     * Both constants are plain string keys. The ICCard key's value is the text
     * mReplaceCardReasonBean, which differs from this class's name, so callers should refer to the
     * constant rather than retype the text.
     */
    public static final String INTENT_ICCard_DATA = "mReplaceCardReasonBean";
    public static final String INTENT_BEAN_DATA = "BluetoothReadCardBean";
    /**
     * 燃气公司代码
     */
    private String companyCode;
    /**
     * CPU卡号
     */
    private String cardNumber;
    /**
     * CPU卡状态:
     1-未发卡
     2-已发卡
     3-逻辑挂失
     4-注销
     5-销售锁定*/
    private String cardStatus;
    /**
     * 燃气公司卡编号
     */
    private String cardId;
    /**
     * 表内已换气量
     */
    private int usedGas;
    /**
     * 表内余量
     */
    private BigDecimal meterGas;
    /**
     * 表端累计购气量	M*100，单位：立方
     */
    private int allGas;
    /**
     * CPU卡内已用气量	M*100，单位：立方
     */
    private int cardGas;
    /**
     * 发卡次数
     */
    private int cardCount;

    /**
     * 表内已购气次数
     */
    private int gasCount;

    /**
     * CPU卡与表端关联标识	0或者1
     */
    private int cardRemark;
    /**
     * 预留
     */

    private String other;

    /**
     * Like the other int fields, status is 0 until set, so a stored 0 cannot be told apart from a
     * value that was never read.
     */
    private int status;



    private String version;

    /**
     * 0:cpu卡
     1.M1卡
     */
    private int cardType;

    private String cityCode;

    /**
     * The setter for this field assigns without this. because its parameter differs from the field
     * only in case and so does not shadow it. The same holds for CardModel and CardUsage.
     */
    private String CardPwd_102;

    private String CardModel;

    private String CardUsage;

    private String uUID;

    public String getCardPwd_102() {
        return CardPwd_102;
    }

    public void setCardPwd_102(String cardPwd_102) {
        CardPwd_102 = cardPwd_102;
    }

    public String getCardModel() {
        return CardModel;
    }

    public void setCardModel(String cardModel) {
        CardModel = cardModel;
    }

    public String getCardUsage() {
        return CardUsage;
    }

    public void setCardUsage(String cardUsage) {
        CardUsage = cardUsage;
    }

    /**
     * These accessors keep the field's lowercase u, so JavaBeans introspection reports the
     * property name as uUID.
     */
    public String getuUID() {
        return uUID;
    }

    public void setuUID(String uUID) {
        this.uUID = uUID;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getUsedGas() {
        return usedGas;
    }

    public void setUsedGas(int usedGas) {
        this.usedGas = usedGas;
    }

    public int getCardGas() {
        return cardGas;
    }

    public void setCardGas(int cardGas) {
        this.cardGas = cardGas;
    }

    public int getCardRemark() {
        return cardRemark;
    }

    public void setCardRemark(int cardRemark) {
        this.cardRemark = cardRemark;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGasCount() {
        return gasCount;
    }

    public void setGasCount(int gasCount) {
        this.gasCount = gasCount;
    }

    /**
     * meterGas is the only BigDecimal amount, and it starts null rather than 0, so callers must
     * null-check it before arithmetic.
     */
    public BigDecimal getMeterGas() {
        return meterGas;
    }

    public void setMeterGas(BigDecimal meterGas) {
        this.meterGas = meterGas;
    }

    /**
     * Per the field note, the value is stored in hundredths of a cubic metre: 12.34 m³ is held as
     * 1234, so divide by 100 for display.
     */
    public int getAllGas() {
        return allGas;
    }

    public void setAllGas(int allGas) {
        this.allGas = allGas;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
