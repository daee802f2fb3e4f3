/*
 * Feeds equipment models to SingleChoiceAdapter, labelling and matching each by its model name.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.bussinesslogic.houseinfo.po.ModelPo;

/**
 * 设备型号单选列表：与 type 同名的型号高亮并打勾
 */
public class MobleAdapter extends SingleChoiceAdapter<ModelPo> {

    private String type;

    public MobleAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(ModelPo item) {
        return item.getModelName();
    }

    @Override
    protected boolean isChosen(ModelPo item) {
        return type != null && type.equals(item.getModelName());
    }

    /**
     * Stores the name only; the caller has to refresh the list, and a null value marks no row.
     */
    public void setType(String type) {
        this.type = type;
    }
}
