/*
 * Maps integer test-kind codes 0 to 5 to labelled constants; getTestingType returns NULL (code -1)
 * for any other code.
 */
package com.pridezo.emp.enums;

/**
 * 检测类型
 */
public enum TestingType {

    NULL(-1, ""),
    PRESSURE_MONITORING(0, "保压检测"),
    OPERATING_PRESSURE(1, "运行压力"),
    DISPLACE_TESTING(2, "置换检测"),
    LEAK_HUNTING(3, "检漏"),
    NIGHT_PRESSURE(4, "夜间保压"),
    U_GAUGE(5, "U-型压力计");


    public int code;

    /**
     * Changes the shared constant itself, so getTestingType matches later lookups against the new
     * code.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    public int getCode() {
        return code;
    }

    public String str;


    TestingType(int code, String str) {
        this.code = code;
        this.str = str;
    }


    public static TestingType getTestingType(int code) {
        for (TestingType boilerTestingType : TestingType.values()) {
            // For example, getTestingType(5) yields U_GAUGE, and getTestingType(6) yields NULL.
            if (code == boilerTestingType.code) {
                return boilerTestingType;
            }
        }
        return TestingType.NULL;
    }
}
