/*
 * A Serializable holder of a name and a boolean flag, both with getters and setters. The flag
 * defaults to false and the name to null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SpecialSearchBean implements Serializable {

    private boolean aBoolean;

    private String name;

    public String getName() {
        return name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public void setName(String name) {
        this.name = name;
    }
}
