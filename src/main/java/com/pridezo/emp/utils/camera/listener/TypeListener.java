/*
 * Two-choice callback, cancel or confirm, and neither passes any data.
 */
package com.pridezo.emp.utils.camera.listener;

public interface TypeListener {
    void cancel();

    void confirm();
}
