/*
 * Pairs a big-class id with its display name, both as public strings.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MoreSkillsBean implements Serializable {
    public String bigClassId ;
    public String bigClassName;
}
