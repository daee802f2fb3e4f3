/*
 * Launches the UnionPay payment plugin for a transaction number and turns the result Intent it
 * later returns into one of the four integer codes below. doStartUnionPayPlugin only starts the
 * payment. Afterwards the caller passes the returned Intent to getUPPayResltDatas, which reads its
 * "pay_result" extra, shows a toast for failure or cancel, and returns the matching code.
 */
package com.pridezo.emp.common.uppay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pridezo.emp.R;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付 工具类
 */

public class UPPayUtils {
    /**
     * 银联支付结果 返回值
     */
    public static final int UPPAY_RESULT_ERROR = 0;// 错误
    public static final int UPPAY_RESULT_SUCC = 1;// 成功
    public static final int UPPAY_RESULT_CLOSE = 2;// 关闭
    public static final int UPPAY_RESULT_FAIL = 3;// 失败

    /**
     * 启动银联支付插件
     */
    public static void doStartUnionPayPlugin(final Activity activity,
                                             final String tn) {
        // Nothing is returned here; the outcome is read afterwards from the Intent handed to
        // getUPPayResltDatas.
        UPPayAssistEx.startPay(activity, null, null, tn, "00");
    }

    /**
     * @param data 支付完成后，通过此函数回调支付结果
     */
    public static int getUPPayResltDatas(Context context, Intent data) {
        // A missing Intent maps to ERROR without any toast.
        if (data == null) {
            return UPPAY_RESULT_ERROR;
        }
        String str = data.getExtras().getString("pay_result");
        // Matching ignores case, so "SUCCESS" also counts; success shows no toast.
        if (str.equalsIgnoreCase("success")) {
            return UPPAY_RESULT_SUCC;
        } else if (str.equalsIgnoreCase("fail")) {
            Toast.makeText(context, context.getString(R.string.pay_failure), Toast.LENGTH_SHORT).show();

            return UPPAY_RESULT_FAIL;
        } else if (str.equalsIgnoreCase("cancel")) {
            Toast.makeText(context, context.getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
            return UPPAY_RESULT_CLOSE;
        }
        // Any other string value gets the same ERROR code as a null Intent.
        return UPPAY_RESULT_ERROR;
    }
}
