/*
 * Shows an underlined fault link for an IoT meter. A tap anywhere on the item opens
 * IotMeterWebActivity with the meter's vendor identifier. That bean comes from
 * setFindRemoteMeterForEmpBean rather than the item's bound data, and it is read only at click
 * time, so it may be set or replaced after the view is built.
 */
package com.pridezo.emp.ui.order.customer.meter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterWebActivity;

public class IotTableFaultView extends BaseItem<FindRemoteMeterForEmpBean> {

    /** 物联网表故障 */
    private LinearLayout llayout_iot_meter_fault;
    /** 查看故障 */
    private TextView tv_iot_meter_fault;

    /**
     * When this is null at click time, the activity receives an empty type string.
     */
    private FindRemoteMeterForEmpBean mFindRemoteMeterForEmpBean;

    public IotTableFaultView(Context context) {
        super(context);
    }

    public void setFindRemoteMeterForEmpBean(FindRemoteMeterForEmpBean findRemoteMeterForEmpBean) {
        mFindRemoteMeterForEmpBean = findRemoteMeterForEmpBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.include_iot_meter_fault, null);
    }

    @Override
    public void initView() {
        llayout_iot_meter_fault = mView.findViewById(R.id.llayout_iot_meter_fault);
        tv_iot_meter_fault = mView.findViewById(R.id.tv_iot_meter_fault);
        // setFlags replaces every paint flag, which is why anti-aliasing is switched back on in
        // the next line.
        tv_iot_meter_fault.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_iot_meter_fault.getPaint().setAntiAlias(true);//抗锯齿
        // The listener sits on the whole root view, not just the link text, so any tap on the item
        // opens the page.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                //存放数据
                mBundle.putString("type", mFindRemoteMeterForEmpBean != null ?
                        mFindRemoteMeterForEmpBean.getVendorIdent() : "");
                Intent mIntent = new Intent(mContext, IotMeterWebActivity.class);
                mIntent.putExtras(mBundle);
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    public void initData() {

    }
}
