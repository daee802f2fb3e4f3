/*
 * Holds the state of one hidden-danger measure entry: whether it is selected, whether its input
 * box is shown, and its text content. Both flags start false and mContent starts null.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

public class HiddenMeasuresBean {

    /**
     * 是否选中 默认为false
     */
    private boolean isSelecte = false;

    /**
     * 是否显示填写框 默认为false
     */
    private boolean isShowEidte = false;

    /**
     * 内容
     */
    private String mContent;

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    public boolean isShowEidte() {
        return isShowEidte;
    }

    public void setShowEidte(boolean showEidte) {
        isShowEidte = showEidte;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }
}
