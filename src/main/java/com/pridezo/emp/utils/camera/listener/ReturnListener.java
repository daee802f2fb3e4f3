/*
 * One no-argument method, onReturn, which passes no data to the implementer.
 */
package com.pridezo.emp.utils.camera.listener;

public interface ReturnListener {
    void onReturn();
}
