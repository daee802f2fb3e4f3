/*
 * Exposes device details to WebView JavaScript: the build serial number, the firmware version from
 * BLEReader.getInstance(), and a fixed SDK version string.
 */
package com.ixreno.basewin.services;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.ixreno.basewin.base.application.BaseService;
import com.ixreno.pos.sdk.blereader.BLEReader;

public class DeviceInfoBinder extends BaseService {

	public DeviceInfoBinder(Context context) {
		androidContext = context;
	}



	@JavascriptInterface
	public String getSN() throws Exception {
		return Build.SERIAL;
		 
	}

	@JavascriptInterface
	public String getSPVerson() throws Exception {
		int sp_verson= BLEReader.getInstance().getFirmwareVersion();
		// A version of zero or below is returned as an empty string instead of a number, so 0
		// gives "" while 12 gives "12".
		if(sp_verson>0){
		return sp_verson+"";
		}else{
			return "";
		}
	}

	@JavascriptInterface
	public String getSDKVersion() throws Exception {
		return "1.0.8.20200323.1";
	}

}
