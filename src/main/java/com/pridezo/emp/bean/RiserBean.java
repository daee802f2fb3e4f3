/*
 * Pair of a dictionary name and code with no setters, so the values come only from the
 * two-argument constructor; the no-argument constructor leaves both null.
 */
package com.pridezo.emp.bean;

public class RiserBean {

    private String dictName;
    private String dictCode;

    public RiserBean(String dictName, String dictCode) {
        this.dictName = dictName;
        this.dictCode = dictCode;
    }

    public String getDictCode() {
        return dictCode;
    }

    public RiserBean() {
    }

    public String getDictName() {
        return dictName;
    }
}
