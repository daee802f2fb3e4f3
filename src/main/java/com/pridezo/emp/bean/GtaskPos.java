/*
 * Wraps a list of GtaskPo under the name gtasksPool so it can be passed or serialized as one
 * object; the list is stored and returned by reference.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class GtaskPos implements Serializable {
    private List<GtaskPo> gtasksPool;

    public List<GtaskPo> getGtasksPool() {
        return gtasksPool;
    }

    public void setGtasksPool(List<GtaskPo> gtasksPool) {
        this.gtasksPool = gtasksPool;
    }
}
