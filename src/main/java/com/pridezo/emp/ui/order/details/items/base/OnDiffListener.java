/*
 * Receives the edited item whenever its watched EditText's text changes.
 */
package com.pridezo.emp.ui.order.details.items.base;

public interface OnDiffListener {
    public void onDiff(BaseItem baseItem);
}
