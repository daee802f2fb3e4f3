/*
 * A single-choice list of communities built on SingleChoiceAdapter, naming each row by community
 * name and marking the row whose community id equals selectId.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;

/**
 * 小区单选列表：id 为 selectId 的小区高亮并打勾
 */
public class SearchCustomerMessageHouseAdapter extends SingleChoiceAdapter<SvcCommunityPo> {

    /**
     * Defaults to 0. setSelectId does not refresh, so the mark moves only after
     * notifyDataSetChanged or new data.
     */
    private int selectId;

    public SearchCustomerMessageHouseAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(SvcCommunityPo item) {
        return item.getCommunityName();
    }

    @Override
    protected boolean isChosen(SvcCommunityPo item) {
        // A null community id never matches.
        return item.getCommunityId() != null && item.getCommunityId().intValue() == selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
