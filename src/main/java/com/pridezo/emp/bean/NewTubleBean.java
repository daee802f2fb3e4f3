/*
 * Serializable dictionary entry with public code and name fields and no accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 立管字典项
 */
public class NewTubleBean implements Serializable {
    public String dictCode;//立管编码
    public String dictName;//立管名称
}
