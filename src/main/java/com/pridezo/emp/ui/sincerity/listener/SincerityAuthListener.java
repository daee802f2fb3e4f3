/*
 * Callback pair reporting whether the authorization request succeeded or failed.
 */
package com.pridezo.emp.ui.sincerity.listener;

public interface SincerityAuthListener {

    void success();

    void fail();
}
