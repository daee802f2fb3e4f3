package com.pridezo.emp.common.layout;

/**
 * 选择监听
 */
public interface OnSelectedListener {
    /**
     * 提供当前选择的index
     * @param index
     */
    void onSelected(int index);

}
