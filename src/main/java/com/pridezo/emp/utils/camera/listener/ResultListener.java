/*
 * One no-argument method, callback(), which passes no data to the implementer.
 */
package com.pridezo.emp.utils.camera.listener;

public interface ResultListener {
    void callback();
}
