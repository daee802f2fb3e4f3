package com.pridezo.emp.bean;

import java.io.Serializable;

public class NewTubleBean implements Serializable {
    public String dictCode;
    public String dictName;
}
