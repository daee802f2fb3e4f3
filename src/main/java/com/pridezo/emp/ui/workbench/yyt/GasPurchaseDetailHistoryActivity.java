/*
 * Shows one past gas purchase order, found by the SAP order number in the launching bundle. Once
 * the views are set up it requests the order detail. The response fills the amount, volume and
 * time fields and appends the ladder entries to the list. When the trade class is "T5", the titles
 * switch to reversal (冲销) wording. Both print controls send the loaded detail bean to
 * BluetoothActivity with type 3, so printing shows whatever response has arrived by then.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.yyt.GasCostDetailedAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

/**
 * 燃气缴费历史详情页
 */

public class GasPurchaseDetailHistoryActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.tv_print)
    TextView tv_print;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.gaspurchase_detail_history_money_title)
    TextView gaspurchase_detail_history_money_title;
    @BindView(R.id.gaspurchase_detail_history_money)
    TextView gaspurchase_detail_history_money;
    @BindView(R.id.gaspurchase_detail_history_act_money)
    TextView gaspurchase_detail_history_act_money;
    @BindView(R.id.gaspurchase_detail_history_volume_title)
    TextView gaspurchase_detail_history_volume_title;
    @BindView(R.id.gaspurchase_detail_history_volume)
    TextView gaspurchase_detail_history_volume;
    @BindView(R.id.gaspurchase_detail_history_time_title)
    TextView gaspurchase_detail_history_time_title;
    @BindView(R.id.gaspurchase_detail_history_time)
    TextView gaspurchase_detail_history_time;
    @BindView(R.id.gaspurchase_detail_history_ordernum_title)
    TextView gaspurchase_detail_history_ordernum_title;
    @BindView(R.id.gaspurchase_detail_history_ordernum)
    TextView gaspurchase_detail_history_ordernum;
    @BindView(R.id.gaspurchase_detail_history_list)
    ListView gaspurchase_detail_history_list;
    /**
     * Filled only by requestSuccess and stays null until the detail response is parsed; onClick
     * forwards it as it stands.
     */
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;
    GasCostDetailedAdapter mGasCostDetailedAdapter;
    private String mSapOrderNo;
    private BluetoothReadCardBean mBluetoothReadCardBean;

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key gives "", while a null bundle leaves the field null; either value is
            // sent as the order number in the detail request.
            mSapOrderNo = bundle.getString("sapOrderNo", "");
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("购气历史详情");
        // Both print controls register this activity as their listener, so their taps arrive in
        // onClick below.
        imgbtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_print));
        imgbtnRight.setOnClickListener(this);
        tv_print.setOnClickListener(this);
        // The adapter must exist before the request is sent, because requestSuccess appends to it.
        mGasCostDetailedAdapter = new GasCostDetailedAdapter(this);
        gaspurchase_detail_history_list.setAdapter(mGasCostDetailedAdapter);
        getOrderDetailData();
    }

    private void getOrderDetailData() {
        // The URL string doubles as the response key: requestSuccess compares it by equality, so
        // both literals must change together or the response is silently ignored.
        HttpRequestHelper.getInstance().getGasPurchaseDetailHistory("https://api.example//v1/hall/getDetailBySapOrderNo", this, TAG_VELLOY, mSapOrderNo, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_detail_history;
    }

    @Override
    public void requestSuccess(String url, String response, String successTips) {
        // Responses for any other URL fall through with no effect.
        if ("https://api.example//v1/hall/getDetailBySapOrderNo".equals(url)) {
            mGasPurchaseOrderDetailBean = JsonUtils.object(response, GasPurchaseOrderDetailBean.class);
            // addListBottom appends the parsed ladder entries to the adapter's list.
            mGasCostDetailedAdapter.addListBottom(mGasPurchaseOrderDetailBean.getLadders());
            // Amounts get the yuan suffix "元" and the volume the cubic-metre suffix "立方", appended
            // to whatever the getters return.
            gaspurchase_detail_history_money.setText(mGasPurchaseOrderDetailBean.getPayableMoney() + "元");
            gaspurchase_detail_history_act_money.setText(mGasPurchaseOrderDetailBean.getPaidMoney() + "元");
            gaspurchase_detail_history_volume.setText(mGasPurchaseOrderDetailBean.getOrderGas() + "立方");
            // Concatenating with "" turns the creation time into text whatever its type.
            gaspurchase_detail_history_time.setText(mGasPurchaseOrderDetailBean.getCreateTime() + "");
            // The order number shown is the one from the launching bundle, not a value read from
            // the response.
            gaspurchase_detail_history_ordernum.setText(mSapOrderNo);
            // The two prefixes build three titles. With trade class "T5" they read "冲销气量", "冲销时间",
            // "冲销编号"; otherwise they read "购买气量", "购气时间", "购气编号".
            String label1 = "购买";
            String label2 = "购气";
            if ("T5".equals(mGasPurchaseOrderDetailBean.getTradeClass())) {
                label1 = "冲销";
                label2 = "冲销";
            }
            gaspurchase_detail_history_volume_title.setText(label1 + "气量");
            gaspurchase_detail_history_time_title.setText(label2 + "时间");
            gaspurchase_detail_history_ordernum_title.setText(label2 + "编号");
        }
    }

    @Override
    public void requestFail(String url, String response, int errorType, String msg) {

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs before this screen's own switch.
        super.onClick(v);
        switch (v.getId()) {
            // The print text view and the right-hand print button lead to printing. A tap before
            // the detail response arrives forwards a null bean.
            case R.id.imgbtnRight:
            case R.id.tv_print:
                Bundle mBundle = new Bundle();
            	// The "type" value 3 and the detail bean make up the whole hand-off to
            	// BluetoothActivity; the fill-meter screen's print button sends the same pair.
            	mBundle.putInt("type", 3);
                mBundle.putSerializable("GasPurchaseOrderDetailBean", mGasPurchaseOrderDetailBean);
                readyGo(BluetoothActivity.class,mBundle);
                break;
        }
    }

}
