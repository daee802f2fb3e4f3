/*
 * A selectable entry with a code, a name, a selected flag and a double step count, all set
 * together by the only constructor. Because there is no no-argument constructor, code that needs
 * one cannot create this class.
 */
package com.pridezo.emp.bean;

public class StockBaseEntity {
    private String code;

    /**
     * 名字
     */
    private String name;

    /**
     * 是否选中
     */
    private boolean isSelcet;

    /**
     * 步长数
     */
    private double num;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelcet() {
        return isSelcet;
    }

    public void setSelcet(boolean selcet) {
        isSelcet = selcet;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    /**
     * The argument order is code, selected flag, name, step count, which differs from the field
     * order. Swapping the two String arguments still compiles.
     */
    public StockBaseEntity(String code, boolean isSelcet, String name, double num) {
        this.code = code;
        this.isSelcet = isSelcet;
        this.name = name;
        this.num = num;
    }
}
