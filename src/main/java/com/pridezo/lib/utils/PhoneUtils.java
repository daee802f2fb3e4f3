/*
 * Opens the dialer with the number filled in, and the user still places the call. Empty input, or
 * anything other than digits after trimming (such as "+86 123"), is ignored.
 */
package com.pridezo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     * @param tel 电话号码
     */
    public static void call(Context context, String tel) {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        if (!tel.trim().matches("\\d+")) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.trim())));
    }
}
