/*
 * Pairs a picture url with an isOther flag, both read and written through plain accessors.
 */
package com.pridezo.emp.utils.camera.bean;

public class AiPicturesBean {

    private boolean isOther;
    private String url;

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
