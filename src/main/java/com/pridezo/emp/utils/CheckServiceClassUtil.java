/*
 * Asks the server whether a work order's service category is offline and reports the answer
 * through CheckServiceClassListener. showDialog tells the user the category is not available and
 * leads to settings. When the listener is null, the results are dropped.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Context;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.mine.SettingActivity;
import com.pridezo.emp.volley.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单：服务品类校验工具
 */

public class CheckServiceClassUtil {

    public static void check(final Activity activity, String tag,int serviceClassId,final CheckServiceClassListener listener) {
        // The category id is sent as a decimal string, and the tag is passed through to the
        // request helper.
        HttpRequestHelper.getInstance().checkServiceClass("https://api.example/v1/order/check/service/class", activity, tag, String.valueOf(serviceClassId), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                boolean isOff = false;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optBoolean returns false when "isOff" is missing or not a boolean.
                    // Unparseable JSON also leaves isOff false and is still reported as a success.
                    isOff = jsonObject.optBoolean("isOff");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.requestSuccess(isOff);
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                if (listener != null) {
                    listener.requestFail(msg);
                }
            }
        });
    }

    public static void showDialog(final Context context) {
        MyDialog.dialog1Btn(context, "该服务品类未上线，请尝试更新基础数据下载！", "确定", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
                // Confirming opens SettingActivity; dismissing does nothing.
                ActivityIntentUtil.readyGo(context, SettingActivity.class);
            }

            @Override
            public void dismiss() {

            }
        });
    }

    public interface CheckServiceClassListener {

        void requestSuccess(boolean isOff);

        void requestFail(String errorMsg);

    }
}
