/*
 * Shows a six-digit numeric code as six equal cells, while the actual typing goes into a
 * transparent EditText below them. After every change to that field, afterTextChanged copies one
 * character into each cell and then notifies the listener, whether the code is complete, shortened
 * or cleared. Tapping the view moves focus to the hidden field. getEditContent and setEditTextStr
 * read and write that same field.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入：一格一位，共 6 位数字。输入每次变化都通知 InputCompleteListener，
 * 由调用方看 getEditContent 的长度判断是否输完。
 */
public class EditTextCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();
    }

    private static final int CODE_LENGTH = 6;

    private final EditText input;
    private final TextView[] cells = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public EditTextCodeView(Context context) {
        this(context, null);
    }

    public EditTextCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Zero width with weight 1 splits the row equally among the six cells.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cells[i] = cell;
        }
        addView(row);
        // 真正接收输入的框，显示交给上面的格子
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the field at CODE_LENGTH characters, so it never holds more digits than there are
        // cells.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        // Fully transparent and one pixel tall, so the field still takes focus and keyboard input
        // while only the cells are seen.
        input.setAlpha(0f);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells(s.toString());
                if (inputCompleteListener != null) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
        setOnClickListener(v -> input.requestFocus());
    }

    private void showCells(String text) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // For example, "123" fills the first three cells and blanks the other three.
            cells[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        return input.getText().toString();
    }

    /**
     * 改写已输入的内容（传 "" 清空）
     */
    public void setEditTextStr(String text) {
        // Passes through the same watcher, so the cells update and the listener fires even when
        // the text is set from code.
        input.setText(text);
    }
}
