/*
 * Serializable pair of a main riser code and its description with plain accessors; nothing links
 * the two, so they stay consistent only if whoever sets them keeps them so.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class RiserProBean implements Serializable {
    private String mainRiserCode;
    private String mainRiserCodeDesc;

    public String getMainRiserCode() {
        return mainRiserCode;
    }

    public void setMainRiserCode(String mainRiserCode) {
        this.mainRiserCode = mainRiserCode;
    }

    public String getMainRiserCodeDesc() {
        return mainRiserCodeDesc;
    }

    public void setMainRiserCodeDesc(String mainRiserCodeDesc) {
        this.mainRiserCodeDesc = mainRiserCodeDesc;
    }
}
