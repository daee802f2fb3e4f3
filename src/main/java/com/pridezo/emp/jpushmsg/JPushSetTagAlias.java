/*
 * Sets this device's JPush alias and tags through one shared instance. Both public setters only
 * post a message to a Handler. The Handler callback makes the JPush call, and the matching
 * TagAliasCallback reports the result. On result code 6002 the callback posts the same alias or
 * tag set again after 60 seconds, so a timeout keeps retrying along the same path until another
 * code comes back or ExampleUtil reports no connection.
 */
package com.pridezo.emp.jpushmsg;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridezo.lib.utils.TLog;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushSetTagAlias {
    private static final int MSG_SET_ALIAS = 1001; //递归的分发消息 用于 设置别名
    private static final int MSG_SET_TAGS = 1002; //递归的分发消息 用于设置标签
    private static volatile JPushSetTagAlias instance;

    /**
     * Taken from the caller's context in the constructor, so the singleton holds the application
     * context rather than the caller's Activity or Service.
     */
    private Context mContext;

    private JPushSetTagAlias(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used and
     * later arguments are ignored.
     */
    public static JPushSetTagAlias getInstance(Context context) {
        if (instance == null) {
            synchronized (JPushSetTagAlias.class) {
                if (instance == null) {
                    instance = new JPushSetTagAlias(context);
                }
            }
        }
        return instance;
    }

    /**
     * Tied to the looper of the thread that first builds the singleton, so every JPush call and
     * every delayed retry runs on that thread. Each message passes null for the side it is not
     * changing.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(mContext, null, (Set<String>) msg.obj, mTagsCallback);
                    break;
            }
            return false;
        }
    });


    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    //成功
                    TLog.d("设置别名成功" + alias);
                    break;
                // Per the comment below, 6002 means a timeout; the retry re-sends the alias that
                // JPush handed back, after 60 000 ms. Any other nonzero code is only logged.
                case 6002:
                    //超时，60s后重试
                    TLog.e("因超时无法设置别名， 60s后再试一次");
                    if (ExampleUtil.isConnected(mContext)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        TLog.e("No network");
                    }
                    break;

                default:
                    TLog.e("Failed with errorCode = " + code);
            }

        }
    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // 操作成功
                    TLog.d("设置标签成功" + tags.toString());
                    break;
                // Same retry as for the alias, but it posts the tag set returned in the callback.
                case 6002:
                    // 超时，进行时间重试
                    TLog.e("因超时无法设置标签， 60s后再试一次" + tags.toString());
                    if (ExampleUtil.isConnected(mContext)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        TLog.e("No network");
                    }
                    break;
                default:
                    TLog.e("Failed with errorCode = " + code);
            }

        }
    };


    public void setMyAlias(String mAlias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, mAlias));
    }


    /**
     * Splits a comma list into an ordered set: "a,b,a" gives {a, b}, and "a,b," also gives {a, b}
     * because split drops trailing empty items. One invalid item aborts the whole call and nothing
     * is sent. A null or empty argument sends an empty set.
     */
    public void setMyTag(String mTag) {
        // 检查 tag 的有效性
        Set<String> tags = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(mTag)) {
            String[] sArray = mTag.split(",");
            for (String sTagItme : sArray) {
                if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                    TLog.e("标签格式不对");
                    return;
                }
                tags.add(sTagItme);
            }
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
    }
}
