/*
 * Pairs a title with an on/off state; the constructor sets both, and both remain public fields
 * afterwards.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MySchedulingSwitchBean implements Serializable {

    public String title;
    public boolean isSwitch;

    public  MySchedulingSwitchBean(String name , boolean isCheck){
        this.title=name;
        this.isSwitch=isCheck;
    }

}
