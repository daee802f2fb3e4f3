package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Family roles info.
 */
public class FamilyRolesInfoPo extends BasePo {

    /**
     * The constant TABLE_ALIAS.
     */
    public static final String TABLE_ALIAS = "FamilyRolesInfo";
    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "family_roles_info";
    /**
     * If instances are serialized, this fixed value is what deserialization checks. Changing it
     * breaks reading data written earlier.
     */
    private static final long serialVersionUID = 1L;
    private String familyRolesId;
    private String familyCodeId;
    private String name;
    private String gender;
    /**
     * The three phone numbers are independent fields. None is required, and the same number may
     * appear in more than one of them because nothing compares them.
     */
    private String cellphone1;
    private String cellphone2;
    private String cellphone3;
    private String credentialType;
    /**
     * Credential type and number are set separately. Nothing here requires a number when a type is
     * set, or validates the number's format.
     */
    private String credentialNo;
    /**
     * deleteFlag is just stored text. Setting it neither removes nor hides this object, which
     * stays fully usable whatever the flag holds.
     */
    private String deleteFlag;
    private String customerId;
    private String housePropertyId;
    /**
     * customerType is boxed, so null means unset and is distinct from 0. Unboxing null throws
     * NullPointerException.
     */
    private Integer customerType;

    /**
     * No set of allowed operation types is enforced here. Null and any integer are accepted.
     */
    private Integer operationType;

    /**
     * Gets delete flag.
     *
     * @return the delete flag
     */
    public String getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * Sets delete flag.
     *
     * @param deleteFlag the delete flag
     */
    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Gets customer id.
     *
     * @return the customer id
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Sets customer id.
     *
     * @param customerId the customer id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Gets family code id.
     *
     * @return the family code id
     */
    public String getFamilyCodeId() {
        return familyCodeId;
    }

    /**
     * Sets family code id.
     *
     * @param familyCodeId the family code id
     */
    public void setFamilyCodeId(String familyCodeId) {
        this.familyCodeId = familyCodeId;
    }

    /**
     * Gets family roles id.
     *
     * @return the family roles id
     */
    public String getFamilyRolesId() {
        return familyRolesId;
    }

    /**
     * Sets family roles id.
     *
     * @param familyRolesId the family roles id
     */
    public void setFamilyRolesId(String familyRolesId) {
        this.familyRolesId = familyRolesId;
    }

    /**
     * Gets house property id.
     *
     * @return the house property id
     */
    public String getHousePropertyId() {
        return housePropertyId;
    }

    /**
     * Sets house property id.
     *
     * @param housePropertyId the house property id
     */
    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets name.
     *
     * @param value the value
     */
    public void setName(String value) {
        this.name = value;
    }


    /**
     * Gets gender.
     *
     * @return the gender
     */
    public String getGender() {
        return this.gender;
    }

    /**
     * Sets gender.
     *
     * @param value the value
     */
    public void setGender(String value) {
        this.gender = value;
    }


    /**
     * Gets cellphone 1.
     *
     * @return the cellphone 1
     */
    public String getCellphone1() {
        return this.cellphone1;
    }

    /**
     * Sets cellphone 1.
     *
     * @param value the value
     */
    public void setCellphone1(String value) {
        this.cellphone1 = value;
    }


    /**
     * Gets cellphone 2.
     *
     * @return the cellphone 2
     */
    public String getCellphone2() {
        return this.cellphone2;
    }

    /**
     * Sets cellphone 2.
     *
     * @param value the value
     */
    public void setCellphone2(String value) {
        this.cellphone2 = value;
    }


    /**
     * Gets cellphone 3.
     *
     * @return the cellphone 3
     */
    public String getCellphone3() {
        return this.cellphone3;
    }

    /**
     * Sets cellphone 3.
     *
     * @param value the value
     */
    public void setCellphone3(String value) {
        this.cellphone3 = value;
    }


    /**
     * Gets credential type.
     *
     * @return the credential type
     */
    public String getCredentialType() {
        return this.credentialType;
    }

    /**
     * Sets credential type.
     *
     * @param value the value
     */
    public void setCredentialType(String value) {
        this.credentialType = value;
    }


    /**
     * Gets credential no.
     *
     * @return the credential no
     */
    public String getCredentialNo() {
        return this.credentialNo;
    }

    /**
     * Sets credential no.
     *
     * @param value the value
     */
    public void setCredentialNo(String value) {
        this.credentialNo = value;
    }

    /**
     * Gets customer type.
     *
     * @return the customer type
     */
    public Integer getCustomerType() {
        return customerType;
    }

    /**
     * Sets customer type.
     *
     * @param customerType the customer type
     */
    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    /**
     * Getter method for property <tt>operationType</tt>.
     *
     * @return property value of operationType
     */
    public Integer getOperationType() {
        return operationType;
    }

    /**
     * Setter method for property <tt>operationType</tt>.
     *
     * @param value value to be assigned to property operationType
     */
    public void setOperationType(Integer value) {
        this.operationType = value;
    }
}
