/*
 * Shows the charge details of one SapChargeBean: its grid rows fill a vertical RecyclerView, and a
 * footer line gives the total gas volume and the total amount.
 */
package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.meter.adapter.MeterChargingDetailAdapter;
import com.pridezo.emp.ui.meter.bean.SapChargeBean;

/**
 * Description : 计费详情
 */

public class MeterChargingDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    private MeterChargingDetailAdapter mMeterChargingDetailAdapter;

    private SapChargeBean mSapChargeBean;
    /**
     * The bean is read only from a non-null bundle under the key SapChargeBean. initViewsAndEvents
     * uses it without a check, so the bundle must carry it.
     */
    @Override
    protected void initByBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSapChargeBean = (SapChargeBean) savedInstanceState.getSerializable("SapChargeBean");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_charging_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("计费详情");
        mMeterChargingDetailAdapter = new MeterChargingDetailAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mMeterChargingDetailAdapter);
        // The adapter is attached before its list is set, so the rows appear as soon as setList
        // supplies them.
        mMeterChargingDetailAdapter.setList(mSapChargeBean.getSapChargeGridModelList());

        // Example: a total meter count of 12 and charge money of 36.5 give the volume 12 with its
        // unit, a bar, then the amount 36.5 with its unit.
        tv_bottom.setText("总气量："+ mSapChargeBean.getTotalMeterCount()+"方 | 总金额："+mSapChargeBean.getChargeMoney()+"元");
    }
}
