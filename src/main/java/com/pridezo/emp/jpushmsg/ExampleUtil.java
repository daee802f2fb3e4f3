/*
 * Static helpers: one checks push tag or alias text against a character pattern, and one reports
 * whether an active network is connected.
 */
package com.pridezo.emp.jpushmsg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 推送标签、别名设置用到的检查
 */
public class ExampleUtil {

    /**
     * 标签和别名只能由字母、数字、下划线和汉字组成
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_]+$");

    public static boolean isValidTagAndAlias(String s) {
        // Null or empty text fails before the regex runs. "tag_1" passes, while "tag-1" fails on
        // "-".
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not connected.
        NetworkInfo info = conn == null ? null : conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
