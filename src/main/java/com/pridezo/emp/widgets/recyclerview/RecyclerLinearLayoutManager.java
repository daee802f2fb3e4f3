/*
 * A LinearLayoutManager subclass that only passes its constructor arguments on and changes no
 * behaviour.
 */
package com.pridezo.emp.widgets.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表嵌在可滚动的页面里用的 LinearLayoutManager
 */
public class RecyclerLinearLayoutManager extends LinearLayoutManager {

    public RecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
