/*
 * Holds one hidden-danger measure choice: its title, whether it is selected, and whether it is the
 * other option. Both flags start false and title is null until set.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

/**
 * 隐患措施选项
 */

public class HiddenMeasuresSelectBean {

    private boolean isSelect = false;

    private String title;

    private boolean isOther = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
