/*
 * Creates and caches one beeper, card and device-info binder for WebView JavaScript, and hands out
 * a shared instance through getInstence. Each binder captures androidContext when it is first
 * requested. init should therefore run before the first getter, and a later init does not reach
 * binders that already exist.
 */
package com.ixreno.basewin.services;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixreno.basewin.base.application.BaseService;

/**
 * Service Manager
 * 
 */
public class ServiceManager extends BaseService {
	private static final String TAG = "ServiceManager";
	private static ServiceManager instence=null;
	public static final String SDK_VERSION = "1.0.8.20200323.1";
	public static final String SP_VERSION = "";
	private DeviceInfoBinder deviceinfo=null;
	private BeeperBinder beep = null;
	private CardBinder card = null;
	@JavascriptInterface
	public static ServiceManager getInstence() {
		if (instence==null) {
			instence=new ServiceManager();
		}
		return instence;
	}
	@JavascriptInterface
	public void init(Context context) {
		androidContext= context;
	}
	@JavascriptInterface
	public BeeperBinder getBeeper() throws Exception {
		// Later calls return the same binder, so the Context it was built with stays in use.
		if (beep!=null) {
			return beep;
		}
		beep=new BeeperBinder(androidContext);
		return beep;
	}

	@JavascriptInterface
	public CardBinder getCard() throws Exception {
		if (card!=null) {
			return card;
		}
		card=new CardBinder(androidContext);
		return card;
	}
	@JavascriptInterface
	public DeviceInfoBinder getDeviceinfo() throws Exception {
		if (deviceinfo!=null) {
			return deviceinfo;
		}
		deviceinfo=new DeviceInfoBinder(androidContext);
		return deviceinfo;
	}
}
