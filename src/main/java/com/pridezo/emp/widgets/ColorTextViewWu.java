/*
 * Adds no behaviour to AppCompatTextView; with only the context and attribute-set constructors, it
 * is built in code or from XML without a default style attribute.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 家庭成员信息里修改前的值，样式取自布局
 */
public class ColorTextViewWu extends AppCompatTextView {

    public ColorTextViewWu(Context context) {
        super(context);
    }

    public ColorTextViewWu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
