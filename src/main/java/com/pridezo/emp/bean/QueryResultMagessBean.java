/*
 * Serializable result for a person and house that were looked up: name, cellphone, address,
 * association status, house code ID, main riser position and install date, and a moveStauts
 * string. The no-argument constructor leaves every field null except moveStauts. The six-argument
 * constructor sets the public fields but never the two riser fields, which only their setters
 * fill.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

public class QueryResultMagessBean implements Serializable {
    /**
     * The first five fields are public and also have accessors, so direct access and the getters
     * reach the same values.
     */
    public String name;
    public String cellphone;
    public String address;
    public String associatedStatus;
    public String houseCodeId;

    private String mainRiserPosition;    //主立管位置
    /**
     * java.util.Date is mutable, and the getter returns the stored object, so a caller that
     * changes it changes this bean.
     */
    private Date mainRiserInstallDate;    //主立管安装日期
    /**
     * The initializer runs in both constructors, but the six-argument one then overwrites it, even
     * with null.
     */
    public String moveStauts="移动";//移动:#1或 联通:#6

    public QueryResultMagessBean(){

    }

    public QueryResultMagessBean(String name, String cellphone, String address, String associatedStatus, String houseCodeId, String moveStauts) {
        this.name = name;
        this.cellphone = cellphone;
        this.address = address;
        this.associatedStatus = associatedStatus;
        this.houseCodeId = houseCodeId;
        this.moveStauts = moveStauts;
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
     * Returns the current value, which is the initializer's default unless a constructor argument
     * or the setter replaced it.
     */
    public String getMoveStauts() {
        return moveStauts;
    }

    public void setMoveStauts(String moveStauts) {
        this.moveStauts = moveStauts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssociatedStatus() {
        return associatedStatus;
    }

    public void setAssociatedStatus(String associatedStatus) {
        this.associatedStatus = associatedStatus;
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }
}
