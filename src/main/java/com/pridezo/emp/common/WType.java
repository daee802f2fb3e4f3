/*
 * Marks whether a screen can be edited or only shown, and the key under which that marker is
 * passed.
 */
package com.pridezo.emp.common;

public interface WType {

    /**
     * 可编辑类型
     */
    String TYPE_EDIT = "type_edit";
    /**
     * 只显示类型
     */
    String TYPE_SHOW = "type_show";

    /**
     * 类型
     */
    String TYPE = "type";
}
