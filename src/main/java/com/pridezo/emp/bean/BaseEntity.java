package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 一个编码和它的名称（标签页、选项）
 */
public class BaseEntity implements Serializable {
    private String code;
    private String name;

    public BaseEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
