/*
 * An InputFilter that refuses any inserted text containing a character that StringUtil treats as
 * emoji, and shows a toast instead.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框不接受表情符号：含表情的输入整段丢弃并提示
 */
public class InputFilterEdit implements InputFilter {

    private final Context context;

    public InputFilterEdit(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the whole inserted chunk, so pasting text with one emoji in it loses
        // all of it. Returning null keeps the input unchanged.
        if (StringUtil.containsEmoji(source.subSequence(start, end).toString())) {
            ToastAlone.toast(context, "不支持输入表情");
            return "";
        }
        return null;
    }
}
