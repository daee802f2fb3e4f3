/*
 * Small view helpers. One attaches a TextRestrictWatcher that caps an EditText at maxValue with a
 * set number of decimal places. The other copies text to the system clipboard and shows a
 * confirmation toast.
 */
package com.pridezo.emp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.pridezo.emp.common.watcher.TextRestrictWatcher;

public class ViewUtil {

    /**
     * Upper bound given to every watcher this class creates; when no decimal count is passed, the
     * watcher uses accuracy.
     */
    static final int maxValue = 99999999;
    static final int accuracy = 4;

    public static void setEditTextRule(EditText et) {
        TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(et, maxValue);
        watcher.setAfterDot(accuracy);
        et.addTextChangedListener(watcher);
    }

    /**
     * The accuracy parameter shadows the static field, so this overload shares only the maximum
     * with the one-argument version.
     */
    public static void setEditTextRule(EditText et, int accuracy) {
        TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(et, maxValue);
        watcher.setAfterDot(accuracy);
        et.addTextChangedListener(watcher);
    }

    public static void copyStringToClipboard(Context mContext, String copyStr) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData.newPlainText("Label", copyStr);
// 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        // This uses the Context-based toast, which does not switch threads, so the method must run
        // on the main thread.
        ToastAlone.toast(mContext, "复制成功");
    }
}
