// Stand-in for the APM agent's custom event base entity: the fields its subclasses print.
package com.welvilio.sdk.agent.business.entity;

public class CustomEventInfoBean {
    public String mId;
    public String mName;
    public String mParam;
    public int mType;
    public long mDuration;
    public String mLabel;
    public String correlationId;
    public long startTime;

    public CustomEventInfoBean() {
    }
}
