/*
 * A plain holder of two strings, title and unFinish, both null until set. Unlike most beans here,
 * it is not Serializable.
 */
package com.pridezo.emp.bean;

public class SpecialTitleBean {

    private String title;

    private String unFinish;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnFinish() {
        return unFinish;
    }

    public void setUnFinish(String unFinish) {
        this.unFinish = unFinish;
    }
}
