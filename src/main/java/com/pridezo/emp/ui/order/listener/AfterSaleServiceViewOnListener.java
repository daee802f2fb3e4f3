/*
 * Declares three callbacks: a data-change notice, an int-indexed image call, and a
 * string-to-integer map getter.
 */
package com.pridezo.emp.ui.order.listener;

import java.util.Map;

public interface AfterSaleServiceViewOnListener {
    void onDataChange();

    void imageCameraType(int currentItem);

    Map<String, Integer> getMaterialUsedRelatedMap();
}
