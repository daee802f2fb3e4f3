/*
 * Holds an image string and the verifyCodeKey that goes with it. Both are plain fields, null until
 * set.
 */
package com.pridezo.emp.bean;

public class ImageCodeBean {

    private String image;
    private String verifyCodeKey;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVerifyCodeKey() {
        return verifyCodeKey;
    }

    public void setVerifyCodeKey(String verifyCodeKey) {
        this.verifyCodeKey = verifyCodeKey;
    }
}
