/*
 * Mutable list row with a name, an address and a phone number, plus a check flag that starts
 * false.
 */
package com.pridezo.emp.bean;

public class LinkMasterDataListBean {
    private String name;
    private String address;
    private String phoneNumber;
    /**
     * The only state outside the contact strings; nothing here ties it to other rows, so keeping a
     * single checked row is up to callers.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
