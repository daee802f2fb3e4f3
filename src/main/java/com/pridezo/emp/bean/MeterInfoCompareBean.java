/*
 * Holds a text flag and two Double quantities with plain accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterInfoCompareBean implements Serializable {

    /**
     * A String, not a boolean, so callers compare its text; its content is not checked.
     */
    private String isS4Database;
    /**
     * Double wrappers may be null; unboxing an unset one throws NullPointerException.
     */
    private Double lastGmenge;
    private Double ljgmenge;

    public String getIsS4Database() {
        return isS4Database;
    }

    public void setIsS4Database(String isS4Database) {
        this.isS4Database = isS4Database;
    }

    public Double getLastGmenge() {
        return lastGmenge;
    }

    public void setLastGmenge(Double lastGmenge) {
        this.lastGmenge = lastGmenge;
    }

    public Double getLjgmenge() {
        return ljgmenge;
    }

    public void setLjgmenge(Double ljgmenge) {
        this.ljgmenge = ljgmenge;
    }
}
