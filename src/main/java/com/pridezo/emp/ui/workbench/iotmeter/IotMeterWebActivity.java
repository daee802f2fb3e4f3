/*
 * Shows a web page of meter fault-handling guidance whose address depends on the "type" extra.
 * Three known codes each map to a short query value and any other code maps to an empty one;
 * getLoadUrl then hands the finished URL to the base class to load.
 */
package com.pridezo.emp.ui.workbench.iotmeter;

import android.os.Bundle;

import com.pridezo.emp.base.BaseWebActivity;

public class IotMeterWebActivity extends BaseWebActivity {

    private String mUrl = "";

    private String type ;

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
            if ("A01".equals(type)) {
                type = "nb";
            } else if ("A24".equals(type)) {
                type = "jk";
            } else if ("A09".equals(type)) {
                type =  "yt";
            } else {
                type =  "";

            }

        }
        // For example, an extra of "A24" yields an address ending in "type=jk".
        mUrl = "https://app.example/v1/meter/exception/h5?type=" + type;
    }

    @Override
    protected String getLoadUrl() {
        return mUrl;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setTitleString("物联表常见故障及处理方法");
    }
}
