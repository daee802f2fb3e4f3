/*
 * Two address kinds, each carrying a snake_case string key in str. No reverse lookup exists.
 */
package com.pridezo.emp.enums;

public enum MapAddressType {
    SERVICE_ADDRESS("service_address"), FAMILY_ADDRESS("family_address");

    public String str;

    MapAddressType(String type) {
        this.str = type;
    }
}
