/*
 * Reports whether a meter image operation succeeded or failed.
 */
package com.pridezo.emp.ui.meter.meterutil;

public interface MeterImageListener {
    void success();
    void fail();
}
