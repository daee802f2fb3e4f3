/*
 * Customer role types that can be resolved either from their integer code or from their Chinese
 * description. Two static maps are built once at class load, one for each lookup direction.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

public enum CustomerRoleType {
    family_member(2, "家庭成员"),
    lessee(3, "租户");

    private final Integer code;
    private final String description;

    private static Map<Integer , CustomerRoleType> customerroletypeMapCode = new HashMap<>();
    private static Map<String , CustomerRoleType> customerroletypeMapDes = new HashMap<>();

    static {
        // Both maps are filled in the same pass, so every constant is reachable through both its
        // code and its description.
        for (CustomerRoleType type : values()) {
            customerroletypeMapCode.put(type.getCode() , type);
            customerroletypeMapDes.put(type.getDescription() , type);
        }
    }

    CustomerRoleType(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Codes start at 2, so 1 or any unlisted value returns null.
     */
    public static CustomerRoleType parseCustomerRoleTypeCode(Integer code) {
        return customerroletypeMapCode.get(code);
    }

    /**
     * Looks up the exact Chinese text, so "租户" gives lessee and any other string gives null.
     */
    public static CustomerRoleType parseCustomerRoleTypeDes(String description) {
        return customerroletypeMapDes.get(description);
    }
}
