/*
 * Two no-argument hooks for passing on Activity start and stop events.
 */
package com.pridezo.emp.utils.camera.listener;

public interface IActivityLifiCycle {   //Activity的生命周期监听

    void onStart();

    void onStop();
}
