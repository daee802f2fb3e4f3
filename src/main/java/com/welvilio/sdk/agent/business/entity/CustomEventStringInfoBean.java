/*
 * Extends the custom event entity with info kept as a single string under the JSON name info, and
 * its toString prints info first and then the inherited event fields in a fixed order.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.ap.d;
import com.welvilio.sdk.common.gson.annotations.JsonAdapter;
import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 自定义事件字符串类型实体
 */

public class CustomEventStringInfoBean extends CustomEventInfoBean {
    /** 自定义事件信息 */
    @SerializedName("info")
    @JsonAdapter(d.class)
    public String info;

    public CustomEventStringInfoBean() {
        super();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomEventStringInfoBean{");
        // Quotes info as it is held in memory, because its JSON form comes from d, named in the
        // field's JsonAdapter annotation, and not from this method.
        sb.append("info='").append(info).append('\'');
        sb.append(", mId='").append(this.mId).append('\'');
        sb.append(", mName='").append(this.mName).append('\'');
        sb.append(", mParam='").append(this.mParam).append('\'');
        sb.append(", mType=").append(this.mType);
        sb.append(", mDuration=").append(this.mDuration);
        sb.append(", mLabel='").append(this.mLabel).append('\'');
        sb.append(", correlationId='").append(this.correlationId).append('\'');
        sb.append(", startTime=").append(this.startTime);
        sb.append('}');
        return sb.toString();
    }

}
