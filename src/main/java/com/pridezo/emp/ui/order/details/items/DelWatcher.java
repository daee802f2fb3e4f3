/*
 * Returning true lets ItemManager remove the item's host view; false keeps it.
 */
package com.pridezo.emp.ui.order.details.items;

import com.pridezo.emp.ui.order.details.items.base.BaseItem;

public interface DelWatcher {
    boolean onDel(BaseItem item);
}
