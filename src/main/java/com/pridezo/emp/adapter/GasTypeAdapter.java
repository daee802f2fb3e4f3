/*
 * Lists gas types by name through SingleChoiceAdapter.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.emp.bean.BaseEntity;

/**
 * 气种列表
 */
public class GasTypeAdapter extends SingleChoiceAdapter<BaseEntity> {

    public GasTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(BaseEntity item) {
        return item.getName();
    }

    @Override
    protected boolean isChosen(BaseEntity item) {
        // No entry is ever reported as chosen, so every row shows unmarked.
        return false;
    }
}
