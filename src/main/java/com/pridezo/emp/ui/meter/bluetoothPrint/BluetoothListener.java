/*
 * Callback pair reporting whether an operation succeeded or failed.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

public interface BluetoothListener {

	/**
	 * 成功
	 */
	void onSuccess();
	
	/**
	 * 失败
	 */
	void onFail();
}
