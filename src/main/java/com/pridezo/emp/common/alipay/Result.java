/*
 * Splits a raw payment result string on ";" and fills resultStatus, result and memo by matching
 * each piece's prefix.
 */
package com.pridezo.emp.common.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：把 "resultStatus={9000};memo={...};result={...}" 拆成三项
 */
public class Result {

    public String resultStatus;
    public String result;
    public String memo;

    public Result(String rawResult) {
        // For null or empty input, all three fields stay null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // A value is cut from after "key={" to the last "}". "memo={ok}" gives "ok". A piece
        // missing the prefix or the closing brace gives "". A value that itself held ";" was
        // already split apart by the constructor.
        return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
    }
}
