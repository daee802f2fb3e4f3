/*
 * Subclass of MGridView that adds nothing of its own; its three constructors pass straight through
 * to MGridView.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.content.Context;
import android.util.AttributeSet;

import com.pridezo.emp.widgets.MGridView;

/**
 * 筛选面板里的格子：与 MGridView 相同，按全部格子的高度展开
 */
public class XGridView extends MGridView {

    public XGridView(Context context) {
        super(context);
    }

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
