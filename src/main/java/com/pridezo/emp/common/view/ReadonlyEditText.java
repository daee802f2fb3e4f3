/*
 * An EditText made read-only in its constructor, while keeping the platform's edit-text style.
 */
package com.pridezo.emp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 只读输入框：外观与输入框一致，内容只能由代码设置，不能获得焦点或弹出键盘
 */
public class ReadonlyEditText extends EditText {

    public ReadonlyEditText(Context context) {
        this(context, null);
    }

    public ReadonlyEditText(Context context, AttributeSet attrs) {
        // editTextStyle is passed so the view keeps the normal input-box look instead of an
        // unstyled default.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ReadonlyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null key listener drops typed input; setText from code still works.
        setKeyListener(null);
        // Without focus, a tap raises no keyboard and shows no cursor.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
    }
}
