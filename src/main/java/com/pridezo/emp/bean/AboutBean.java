/*
 * Two public string fields, aboutPic and aboutContent, with no behaviour.
 */
package com.pridezo.emp.bean;

public class AboutBean {

    public String aboutPic;
    public String aboutContent;

}
