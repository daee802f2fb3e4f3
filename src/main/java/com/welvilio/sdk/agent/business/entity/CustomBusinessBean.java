/*
 * Holds one custom key-value pair that Gson maps to the short JSON names k and v, and its toString
 * prints both fields.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 自定义的 Key Value
 */

public class CustomBusinessBean {

    @SerializedName("k")
    public String mkey;
    @SerializedName("v")
    public String mValue;

    public CustomBusinessBean() {
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomBusinessBean{");
        sb.append("mkey='").append(mkey).append('\'');
        // The value is printed without quotes, unlike the key.
        sb.append(", mValue=").append(mValue);
        sb.append('}');
        return sb.toString();
    }
}
