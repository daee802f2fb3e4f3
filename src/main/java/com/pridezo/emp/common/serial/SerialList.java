/*
 * Holds one list for passing between screens. Serializing it works only when the list and its
 * elements are themselves serializable.
 */
package com.pridezo.emp.common.serial;

import java.io.Serializable;
import java.util.List;

/**
 * 把一个 List 包成 Serializable，以便放进 Intent/Bundle 在页面间传递
 */
public class SerialList<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
