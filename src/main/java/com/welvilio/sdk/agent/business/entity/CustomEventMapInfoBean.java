/*
 * Extends the custom event entity with a string-to-string map that Gson writes under the JSON name
 * info, and its toString prints that map first and then the inherited event fields, so one line
 * shows the whole event.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 自定义事件 map 类型实体
 */
public class CustomEventMapInfoBean extends CustomEventInfoBean {
    /** 自定义事件信息 */
    @SerializedName("info")
    public Map<String, String> info;

    public CustomEventMapInfoBean() {
        super();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomEventMapInfoBean{");
        // The map prints through its own toString, for example {a=1}, or as null when no map is
        // set.
        sb.append("info=").append(info);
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
