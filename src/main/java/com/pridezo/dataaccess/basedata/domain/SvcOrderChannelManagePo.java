/*
 * Maps one row of svc_order_channel_manage, pairing a channel id with its name.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of svc_order_channel_manage.
 */
public class SvcOrderChannelManagePo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "svc_order_channel_manage";

    /**
     * A boxed Integer, so it is null until set. Compare values with equals, since == on Integer
     * objects outside the default cached range of -128 to 127 compares references.
     */
    private Integer channelId;
    private String channelName;

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

}
