/*
 * Holds one community's ID and name, both as strings.
 */
package com.pridezo.emp.bean;

public class XiaoQuBean {
    public String communityId;
    public String communityName;
}
