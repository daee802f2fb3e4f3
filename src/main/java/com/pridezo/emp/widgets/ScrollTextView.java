/*
 * Makes text that is taller than the view scroll up and down inside it.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 内容超出高度时可在框内上下滚动的文字
 */
public class ScrollTextView extends AppCompatTextView {

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so scrolling works for views made in XML and in code.
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
