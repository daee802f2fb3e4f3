/*
 * A plain AppCompatTextView subclass with no behaviour of its own; its three constructors only
 * pass through, so all appearance comes from the layout or style that inflates it.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 表具信息里的状态标签文字，样式取自布局
 */
public class ColorTextView extends AppCompatTextView {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
