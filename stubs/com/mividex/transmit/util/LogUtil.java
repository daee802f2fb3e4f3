// Stand-in for the key-device SDK's logger on the transmit side: the same as the driver side's, to android.util.Log.
package com.mividex.transmit.util;

public class LogUtil extends com.mividex.driver.util.LogUtil {
}
