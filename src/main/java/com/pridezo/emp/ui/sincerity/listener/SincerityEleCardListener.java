/*
 * Single callback fired when the card flow ends, whatever its outcome.
 */
package com.pridezo.emp.ui.sincerity.listener;

public interface SincerityEleCardListener {
    void complete();
}
