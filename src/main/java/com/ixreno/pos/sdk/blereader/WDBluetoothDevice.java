/*
 * Holds a scanned BluetoothDevice together with its RSSI and its own copy of the scan record.
 */
package com.ixreno.pos.sdk.blereader;

import android.bluetooth.BluetoothDevice;

public class WDBluetoothDevice {
	public BluetoothDevice device;
	public byte scanRecord[];
	public int rssi;

	public WDBluetoothDevice(BluetoothDevice device, int rssi, byte scanRecord[]) {
		this.device = device;
		setRssi(rssi);
		setScanRecord(scanRecord);
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	/**
	 * A null or empty src leaves scanRecord unchanged, so it stays null when the constructor
	 * receives one.
	 */
	public void setScanRecord(byte src[]) {
		if (src != null && src.length > 0) {
			scanRecord = new byte[src.length];
			System.arraycopy(src, 0, scanRecord, 0, src.length);
		}
	}
}
