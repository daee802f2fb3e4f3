/*
 * A Serializable pair of service class and service item, each given as a public id string and name
 * string.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SolveBean implements Serializable {
    public String serviceClassId;
    public String serviceClassName;
    public String serviceItemId;
    public String serviceItemName;
}
