/*
 * Opens and closes the soft keyboard through the system InputMethodManager. Showing targets a
 * given EditText, while hiding targets whatever view currently has focus in an Activity.
 */
package com.pridezo.emp.utils.inpututils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开和关闭
 */
public class InputEditTextUtils {

    private InputEditTextUtils() {
    }

    /**
     * 输入框取得焦点并打开软键盘
     */
    public static void showSoftInput(EditText editText) {
        // The keyboard attaches to the focused view, so focus is enabled and requested before the
        // keyboard is asked for.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case nothing is shown.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭页面上的软键盘；context 不是页面或页面没有焦点时什么也不做
     */
    public static void closeSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus == null) {
            return;
        }
        // Hiding needs the window token of the focused view; flag 0 adds no special hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
