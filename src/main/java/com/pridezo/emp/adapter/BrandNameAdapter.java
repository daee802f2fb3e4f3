/*
 * Single-choice list of device brands. The row whose brand name equals the type set here is the
 * chosen one.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;

/**
 * 设备品牌单选列表：与 type 同名的品牌高亮并打勾
 */
public class BrandNameAdapter extends SingleChoiceAdapter<BrandPo> {

    private String type;

    public BrandNameAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(BrandPo item) {
        return item.getBrandName();
    }

    @Override
    protected boolean isChosen(BrandPo item) {
        // The match is on the exact brand name. While type is null, no row is chosen.
        return type != null && type.equals(item.getBrandName());
    }

    public void setType(String type) {
        this.type = type;
    }
}
