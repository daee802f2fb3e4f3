/*
 * Serializable pair of string ids from image recognition, with plain accessors. Nothing here
 * checks that either id is set or that the two match.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

import java.io.Serializable;

/**
 * 图片识别返回的一条隐患：second 为隐患内容 id，third 为隐患描述 id
 */
public class HiddenAIBean implements Serializable {
    private String second;
    private String third;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
