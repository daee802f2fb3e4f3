/*
 * Serializable option entry with a code, a display name and a selection flag. The constructor sets
 * the code and name, and isSelect starts false.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class PoliticalStatusBean implements Serializable {
    /**
     * politicalStatusCode : 0
     * name : 大众党员
     */

    public  int politicalStatusCode;
    public  String name;
    public  boolean isSelect;
    public PoliticalStatusBean(int politicalStatusCode, String name){
        this.politicalStatusCode=politicalStatusCode;
        this.name=name;
    }

}
