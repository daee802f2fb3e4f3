/*
 * Single-method callback for a click; it passes no view or data.
 */
package com.pridezo.emp.utils.camera.listener;

public interface ClickListener {
    void onClick();
}
