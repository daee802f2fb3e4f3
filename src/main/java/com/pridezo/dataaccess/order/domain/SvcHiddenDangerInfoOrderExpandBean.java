/*
 * Extends the hidden danger info record with sixteen extra fields: rectification and reference
 * flags, content, type, level, attachment, description and improve-user strings, and ints such as
 * house property id, gas check record, improve work order, operation type and limit change days.
 * Every added field is marked ignore = true on ContentValueKey, so ContentValuesUtils is told to
 * leave them out and only the base record's columns are mapped. There is no logic beyond storing
 * and returning values. Strings start null, booleans false and ints 0, so a stored 0 cannot be
 * told apart from a value never set.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

public class SvcHiddenDangerInfoOrderExpandBean extends SvcHiddenDangerInfoOrderPo {



    /**
     * Starts false. It is read through isHidRectification and written through setHidRectification,
     * so JavaBeans introspection names the property hidRectification, not isHidRectification.
     */
    @ContentValueKey(ignore = true)
    private boolean isHidRectification = false;

    //隐患内容
    @ContentValueKey(ignore = true)
    private String hiddenDangerContentString;
    //隐患类型
    @ContentValueKey(ignore = true)
    private String hiddenDangerTypeString;
    //隐患等级
    @ContentValueKey(ignore = true)
    private String hiddenDangerLevelString;
    //隐患附件
    @ContentValueKey(ignore = true)
    private String hiddenDangerAttachString;

    /**
     * Read through getIsReferenceHiddenDanger rather than an is-prefixed getter, so JavaBeans
     * introspection names this property isReferenceHiddenDanger. Renaming the accessors changes
     * that property name for any code that looks it up by name.
     */
    @ContentValueKey(ignore = true)
    private boolean isReferenceHiddenDanger;

    /**
     * Kept apart from hiddenDangerTypeString and hiddenDangerContentType. Each of these is set and
     * read on its own, and nothing here copies one into another.
     */
    @ContentValueKey(ignore = true)
    private String hiddenDangerDescType;

    @ContentValueKey(ignore = true)
    private String hiddenDangerContentType;

    /**
     * Separate from hiddenDangerContentString. Setting one leaves the other unchanged.
     */
    @ContentValueKey(ignore = true)
    private String hiddenDangerNewContentString;

    @ContentValueKey(ignore = true)
    private String hiddenDangerNewDescString;

    /**
     * The three ints are declared together, so this one annotation applies to all of them, and
     * each starts at 0.
     */
    @ContentValueKey(ignore = true)
    private int housePropertyId,
            gasCheckRecord,
            improveWorkOrder;

    @ContentValueKey(ignore = true)
    private String improveUser;
    /**
     * Both ints share this annotation and start at 0. limitChangeDays is stored as given, with no
     * range check, so a negative or zero value is kept unchanged.
     */
    @ContentValueKey(ignore = true)
    private int operationType, limitChangeDays;

    public String getHiddenDangerDescType() {
        return hiddenDangerDescType;
    }

    public void setHiddenDangerDescType(String hiddenDangerDescType) {
        this.hiddenDangerDescType = hiddenDangerDescType;
    }

    public String getHiddenDangerContentType() {
        return hiddenDangerContentType;
    }

    public void setHiddenDangerContentType(String hiddenDangerContentType) {
        this.hiddenDangerContentType = hiddenDangerContentType;
    }

    public boolean isHidRectification() {
        return isHidRectification;
    }

    public void setHidRectification(boolean hidRectification) {
        isHidRectification = hidRectification;
    }

    public String getHiddenDangerNewContentString() {
        return hiddenDangerNewContentString;
    }

    public void setHiddenDangerNewContentString(String hiddenDangerNewContentString) {
        this.hiddenDangerNewContentString = hiddenDangerNewContentString;
    }

    public String getHiddenDangerNewDescString() {
        return hiddenDangerNewDescString;
    }

    public void setHiddenDangerNewDescString(String hiddenDangerNewDescString) {
        this.hiddenDangerNewDescString = hiddenDangerNewDescString;
    }

    public boolean getIsReferenceHiddenDanger() {
        return isReferenceHiddenDanger;
    }

    public void setIsReferenceHiddenDanger(boolean referenceHiddenDanger) {
        isReferenceHiddenDanger = referenceHiddenDanger;
    }

    public int getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(int housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public int getGasCheckRecord() {
        return gasCheckRecord;
    }

    public void setGasCheckRecord(int gasCheckRecord) {
        this.gasCheckRecord = gasCheckRecord;
    }

    public int getImproveWorkOrder() {
        return improveWorkOrder;
    }

    public void setImproveWorkOrder(int improveWorkOrder) {
        this.improveWorkOrder = improveWorkOrder;
    }

    public String getImproveUser() {
        return improveUser;
    }

    public void setImproveUser(String improveUser) {
        this.improveUser = improveUser;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getHiddenDangerContentString() {
        return hiddenDangerContentString;
    }

    public void setHiddenDangerContentString(String hiddenDangerContentString) {
        this.hiddenDangerContentString = hiddenDangerContentString;
    }

    public String getHiddenDangerTypeString() {
        return hiddenDangerTypeString;
    }

    public void setHiddenDangerTypeString(String hiddenDangerTypeString) {
        this.hiddenDangerTypeString = hiddenDangerTypeString;
    }

    public String getHiddenDangerLevelString() {
        return hiddenDangerLevelString;
    }

    public void setHiddenDangerLevelString(String hiddenDangerLevelString) {
        this.hiddenDangerLevelString = hiddenDangerLevelString;
    }

    public String getHiddenDangerAttachString() {
        return hiddenDangerAttachString;
    }

    public void setHiddenDangerAttachString(String hiddenDangerAttachString) {
        this.hiddenDangerAttachString = hiddenDangerAttachString;
    }

    public int getLimitChangeDays() {
        return limitChangeDays;
    }

    public void setLimitChangeDays(int limitChangeDays) {
        this.limitChangeDays = limitChangeDays;
    }
}
