/*
 * Records a function event as a class name, an event string and a start time, which Gson writes
 * under the short JSON names c, e and st.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 函数事件实体：类名、事件及开始时间
 */

public class FunctionBean {
    @SerializedName("st")
    public long mStartTime;
    @SerializedName("c")
    public String mClassName;
    @SerializedName("e")
    public String mEvent;

    public FunctionBean() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FunctionBean{");
        // The start time is printed as the raw long, with no date formatting.
        sb.append("mStartTime=").append(mStartTime);
        sb.append(", mClassName='").append(mClassName).append('\'');
        sb.append(", mEvent='").append(mEvent).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
