/*
 * PopAdapter under another setter name: setCompanyName takes a station name and forwards it to
 * setIndex, which highlights that row and refreshes.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

/**
 * 服务站列表（立管阀门选址）：同 PopAdapter，setCompanyName 给出要高亮的服务站名
 */
public class ServiceStationAdapter extends PopAdapter {

    public ServiceStationAdapter(Context context) {
        super(context);
    }

    public void setCompanyName(String stationName) {
        setIndex(stationName);
    }
}
