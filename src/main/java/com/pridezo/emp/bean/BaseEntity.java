/*
 * Mutable code and name pair, set at construction and changeable afterwards through the setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private String code;
    private String name;

    /**
     * This is the only constructor, so the compiler adds no default one, and any subclass must
     * call super(code, name).
     */
    public BaseEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
