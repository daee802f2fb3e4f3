/*
 * Bean for one customer row, holding identity, phone and contact details, a credential, label and
 * classification text, several Integer codes and a link to a family. Every member is a plain field
 * with a getter and setter. Nothing is validated or derived, so codes such as checkModel and
 * customerType accept any Integer. EmpCustomerPo extends it with label and family-member
 * collections.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 客户信息表的实体 Customer
 *
 */
public class CustomerPo extends BasePo {
    public static final String TABLE_NAME = "customer";
    public static final String TABLE_ALIAS = "Customer";
    private static final long serialVersionUID = 1L;
    /**
     * 客户ID
     */
    private String customerId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String gender;
    /**
     * 电话1
     */
    private String cellphone1;
    /**
     * 电话2
     */
    private String cellphone2;
    /**
     * 电话3
     */
    private String cellphone3;
    /**
     * 证件类型
     */
    private String credentialType;
    /**
     * 证件号
     */
    private String credentialNo;
    /**
     * 客户标签名称（废弃）
     */
    private String customerLabel;
    /**
     * 是否需要入场巡检 0 不需要 1需要
     */
    private Integer checkModel;
    /**
     * 【多人用气多表属性用得上】同一用户有多块表进行多表区分，0 聚合，>1自然数按照顺序
     */
    private Integer operationType;
    /**
     * 固定电话
     */
    private String telephone;
    /**
     * Stored as an Integer with no check, so values outside the listed 1 and 2 are kept as given.
     */
    private Integer customerType; //	1:个人用户；2:单位用户
    /**
     * One String; whatever list form the order labels take is encoded by the caller.
     */
    private String orderLabelList;
    /**
     * secondaryClassification and secondaryClassificationStr are independent fields; setting one
     * never updates the other, so code switching between the list and batch forms must fill the
     * one it reads.
     */
    private String secondaryClassification;//[Array]（列表）二级分类
    /**
     * contactPhone and contactName describe a contact kept apart from name and the three cellphone
     * fields.
     */
    private String contactPhone;
    private String contactName;
    /**
     * 客户编号
     */
    private String customerCodeNo;
    /**
     * 家庭旗下关联客户主键id
     */
    private String familyCodeId;

    private String merchantAlias;
    private String secondaryClassificationStr; //[string]（字符串）二级分类批量更新时 使用

    public String getMerchantAlias() {
        return merchantAlias;
    }

    public void setMerchantAlias(String merchantAlias) {
        this.merchantAlias = merchantAlias;
    }

    public String getSecondaryClassificationStr() {
        return secondaryClassificationStr;
    }

    public void setSecondaryClassificationStr(String secondaryClassificationStr) {
        this.secondaryClassificationStr = secondaryClassificationStr;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getSecondaryClassification() {
        return secondaryClassification;
    }

    public void setSecondaryClassification(String secondaryClassification) {
        this.secondaryClassification = secondaryClassification;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Integer getCustomerType() {
        return customerType;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public String getOrderLabelList() {
        return orderLabelList;
    }

    public void setOrderLabelList(String orderLabelList) {
        this.orderLabelList = orderLabelList;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String value) {
        this.gender = value;
    }

    /**
     * cellphone1, cellphone2 and cellphone3 are three independent slots; nothing here orders them
     * or stops the same number appearing in two of them.
     */
    public String getCellphone1() {
        return cellphone1;
    }

    public void setCellphone1(String value) {
        this.cellphone1 = value;
    }

    public String getCellphone2() {
        return cellphone2;
    }

    public void setCellphone2(String value) {
        this.cellphone2 = value;
    }

    public String getCellphone3() {
        return cellphone3;
    }

    public void setCellphone3(String value) {
        this.cellphone3 = value;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String value) {
        this.credentialType = value;
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public void setCredentialNo(String value) {
        this.credentialNo = value;
    }

    /**
     * customerLabel is marked as discarded but still has a working getter and setter;
     * EmpCustomerPo holds labels as customerLabelName and a set of label IDs.
     */
    public String getCustomerLabel() {
        return customerLabel;
    }

    public void setCustomerLabel(String value) {
        this.customerLabel = value;
    }

    /**
     * checkModel takes any Integer, not just 0 or 1, and null means it was never set.
     */
    public Integer getCheckModel() {
        return checkModel;
    }

    public void setCheckModel(Integer checkModel) {
        this.checkModel = checkModel;
    }

    public Integer getOperationType() {
        return operationType;
    }

    /**
     * Keeps any Integer as given, including 1 or a negative value, which the field note does not
     * list.
     */
    public void setOperationType(Integer value) {
        this.operationType = value;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCustomerCodeNo() {
        return customerCodeNo;
    }

    public void setCustomerCodeNo(String customerCodeNo) {
        this.customerCodeNo = customerCodeNo;
    }

    /**
     * familyCodeId is a String key to the family; the member list is held by
     * EmpCustomerPo.memberOfFamilyList, not here.
     */
    public String getFamilyCodeId() {
        return familyCodeId;
    }

    public void setFamilyCodeId(String familyCodeId) {
        this.familyCodeId = familyCodeId;
    }

}
