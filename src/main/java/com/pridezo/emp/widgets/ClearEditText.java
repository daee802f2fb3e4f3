/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text. Releasing a touch over that icon empties the text. onFocusChanged keeps the
 * focus flag in hasFoucs, and the text watcher reads it. Both paths go through
 * setClearIconVisible, which swaps only the right drawable.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 右侧带清空按钮的输入框：有文字且有焦点时显示按钮，点按钮清空文字
 */
public class ClearEditText extends AppCompatEditText {

    /** 清空按钮，取布局里的 drawableRight，没有时用系统的清除图标 */
    private Drawable mClearDrawable;

    /**
     * Mirrors the last focus state from onFocusChanged so the text watcher knows whether to show
     * the icon.
     */
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the icon would have no size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // Starts hidden; the icon appears only once focus and text are both present.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if (hasFoucs) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFoucs = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    /**
     * 点在清空按钮上时清空文字
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A right drawable is present only while the icon is shown, because hiding sets that slot
        // to null. The hit band runs from the drawable's left edge to the inner padding. For
        // example, width 600, paddingRight 20 and a 48 px icon with no drawable padding give a
        // band from 532 to 580.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing fires the text watcher, which hides the icon again while the field is
                // focused.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示或隐藏清空按钮
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * 是否有焦点
     */
    public boolean isHasFoucs() {
        return hasFoucs;
    }

    /**
     * 隐藏或显示光标
     */
    public void setHideCur(boolean hide) {
        setCursorVisible(!hide);
    }
}
