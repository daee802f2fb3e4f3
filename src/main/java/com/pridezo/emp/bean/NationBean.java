/*
 * Holds a nation code, name and full pinyin, all set by the constructor. sortLetters starts null
 * and isSelect starts false until they are assigned.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class NationBean implements Serializable {

    public int nationCode;//  nationCode
    public String name;// desc
    public String fullPinyin;// pyCode
    public String sortLetters;
    public boolean isSelect;

    public NationBean(int nationCode, String desc, String pyCode) {

        this.nationCode = nationCode;
        this.name = desc;
        this.fullPinyin = pyCode;
    }

}
