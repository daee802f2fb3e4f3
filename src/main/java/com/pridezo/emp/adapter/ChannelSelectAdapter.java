/*
 * Feeds promotion channels to SingleChoiceAdapter, labelling each by its channel name and marking
 * the one whose channel id equals the stored type.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;

/**
 * 推广渠道单选列表：id 为 type 的渠道高亮并打勾
 */
public class ChannelSelectAdapter extends SingleChoiceAdapter<SvcOrderChannelManagePo> {

    private Integer type;

    public ChannelSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(SvcOrderChannelManagePo item) {
        return item.getChannelName();
    }

    @Override
    protected boolean isChosen(SvcOrderChannelManagePo item) {
        // A null type marks no row.
        return type != null && type.equals(item.getChannelId());
    }

    /**
     * Only stores the id; the list is not refreshed here, so the caller has to redraw it.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
