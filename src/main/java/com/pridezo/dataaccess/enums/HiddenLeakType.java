/*
 * Two leak type codes, "101" and "106", with a check that a string is one of them.
 */
package com.pridezo.dataaccess.enums;

public enum HiddenLeakType {

    LEAK_TYPE_GENERAL("101"),
    LEAK_TYPE_MERCHANT("106");

    String mType;

    HiddenLeakType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public static boolean isLeakType(String type) {
        // Calling equals on the constants makes a null type return false rather than throw.
        return LEAK_TYPE_GENERAL.getType().equals(type) || LEAK_TYPE_MERCHANT.getType().equals(type);
    }
}
