/*
 * Two error hooks: one general, one for a missing audio permission.
 */
package com.pridezo.emp.utils.camera.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
