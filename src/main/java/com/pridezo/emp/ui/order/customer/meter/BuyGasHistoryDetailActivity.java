/*
 * Shows one purchase record passed in the launch bundle. A header with paid amount, gas volume,
 * purchase time and flow number sits above a list of the record's ladder price rows. The header is
 * inflated by hand and added to the ListView, so only the ListView itself is bound by annotation.
 * The list rows come from getBaseEntities and the header text from setData.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BuyGasHistoryDetailAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.meter.bean.PurchaseHistoryForEmpResultPo;
import com.pridezo.emp.ui.order.customer.meter.bean.PurchaseLadderPrice;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyGasHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.lv_detail)
    ListView listView;
    TextView tv_money;
    TextView tv_liang;
    TextView tv_time;
    TextView tv_num;

    BuyGasHistoryDetailAdapter buyGasHistoryDetailAdapter;
    PurchaseHistoryForEmpResultPo purchaseHistoryForEmpResultPo;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The extra under this key holds a serialized PurchaseHistoryForEmpResultPo, not an id;
        // setData and getBaseEntities both read this record.
        purchaseHistoryForEmpResultPo = (PurchaseHistoryForEmpResultPo) bundle.getSerializable("cardmeterPurchaseHistoryId");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("购气历史");
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View headerView;
        if (!(layoutInflater instanceof LayoutInflater)) {
            headerView = layoutInflater.inflate(R.layout.activity_buy_gas_history_detail_head, null);
        } else {
            headerView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.activity_buy_gas_history_detail_head, null);
        }
        // These header views are looked up on the inflated header rather than bound by annotation,
        // because the header is not part of the activity layout.
        tv_money = (TextView) headerView.findViewById(R.id.tv_money);
        tv_liang = (TextView) headerView.findViewById(R.id.tv_liang);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        tv_num = (TextView) headerView.findViewById(R.id.tv_num);
        try {
            buyGasHistoryDetailAdapter = new BuyGasHistoryDetailAdapter(mContext);
            buyGasHistoryDetailAdapter.addListBottom(getBaseEntities());
            // The header is added before setAdapter, which older Android ListView versions
            // require.
            listView.addHeaderView(headerView);
            listView.setAdapter(buyGasHistoryDetailAdapter);
            setData();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void setData() {
        // A null paid amount shows as 0元; a null gas count or an empty flow number leaves that
        // field with its layout text.
        if (purchaseHistoryForEmpResultPo.getPurchaseHistory().getTotalPaidMoney() != null) {
            tv_money.setText(MathUtil.formatBigDecimal(purchaseHistoryForEmpResultPo.getPurchaseHistory().getTotalPaidMoney()) + "元");
        } else {
            tv_money.setText("0元");
        }
        if (purchaseHistoryForEmpResultPo.getPurchaseHistory().getThisTotalGasCount() != null) {
            tv_liang.setText(purchaseHistoryForEmpResultPo.getPurchaseHistory().getThisTotalGasCount() + "立方");
        }
        // The purchase time is passed to the Date constructor as epoch milliseconds.
        tv_time.setText(DateUtil.getString(new Date(purchaseHistoryForEmpResultPo.getPurchaseHistory().getPurchaseTime())));
        if (!TextUtils.isEmpty(purchaseHistoryForEmpResultPo.getPurchaseHistory().getPurchaseFlowNo())) {
            tv_num.setText(purchaseHistoryForEmpResultPo.getPurchaseHistory().getPurchaseFlowNo());
        }

    }

    private List<PurchaseLadderPrice> getBaseEntities() {
        List<PurchaseLadderPrice> list = new ArrayList<PurchaseLadderPrice>();
        // Falls back to an empty list so the adapter gets a list even when the record has no
        // ladder prices.
        return null != purchaseHistoryForEmpResultPo.getPurchaseLadderPrices() ? purchaseHistoryForEmpResultPo.getPurchaseLadderPrices() : list;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_buy_gas_history_detail;
    }
}
