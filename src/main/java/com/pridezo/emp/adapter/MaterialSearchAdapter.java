/*
 * Lists material search results by name, behaving exactly like GasTypeAdapter.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

/**
 * 材料搜索结果列表
 */
public class MaterialSearchAdapter extends GasTypeAdapter {

    public MaterialSearchAdapter(Context context) {
        super(context);
    }
}
