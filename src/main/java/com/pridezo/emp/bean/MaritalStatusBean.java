/*
 * Holds one marital status option as a code and a name. isSelect marks whether the option is
 * chosen and starts as false.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MaritalStatusBean implements Serializable {

    public MaritalStatusBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int code;
    public String name;
    public boolean isSelect;
}
