/*
 * Single-choice list of buildings. The row whose code id equals selecBuildId is the chosen one.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.emp.bean.BuldingsNameBean;

/**
 * 楼栋单选列表：id 为 selecBuildId 的楼栋高亮并打勾
 */
public class BuldingsAdapter extends SingleChoiceAdapter<BuldingsNameBean> {

    private String selecBuildId;

    public BuldingsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(BuldingsNameBean item) {
        return item.getBuildingName();
    }

    @Override
    protected boolean isChosen(BuldingsNameBean item) {
        // The match is on the building code id, not the displayed name. While the id is null, no
        // row is chosen.
        return selecBuildId != null && selecBuildId.equals(item.getBuildingCodeId());
    }

    public void setSelecBuildId(String selecBuildId) {
        this.selecBuildId = selecBuildId;
    }
}
