/*
 * Shows the details of one gas-use record passed in by the caller: previous and current meter
 * readings with their reading times, gas used, cost, and a list of ladder price tiers. The record
 * comes from the "useGasId" extra; without it every summary field shows the placeholder "无" (none)
 * and the tier list stays empty. initViewsAndEvents builds the tier list first and then fills the
 * summary through setData(), inside one try block.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.UseHistoryDetailAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.meter.bean.GasHistoryForEmpResultPo;
import com.pridezo.emp.ui.order.customer.meter.bean.GasLadderPrice;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UseHistoryDetailActivity extends BaseActivity {


    @BindView(R.id.lv_num)
    ListViewForScrollView listView;
    @BindView(R.id.tv_shangcibiaoshu)
    TextView tv_shangcibiaoshu;
    @BindView(R.id.tv_shangcicaobiao)
    TextView tv_shangcicaobiao;
    @BindView(R.id.tv_bencibiaoshu)
    TextView tv_bencibiaoshu;
    @BindView(R.id.tv_bencichaobiao)
    TextView tv_bencichaobiao;
    @BindView(R.id.tv_yongqiliang)
    TextView tv_yongqiliang;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private UseHistoryDetailAdapter useHistoryDetailAdapter;

    GasHistoryForEmpResultPo gasHistoryForEmpResultPo;

    @Override
    protected void initByBundle(Bundle bundle) {

        // Null when the extra is missing; both setData() and getBaseEntities() treat that case
        // separately.
        gasHistoryForEmpResultPo = (GasHistoryForEmpResultPo) bundle.getSerializable("useGasId");

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("用气历史");
        // Any exception here is printed and swallowed, so a failure while building the list also
        // skips setData() and leaves the summary fields at their layout defaults.
        try {
            useHistoryDetailAdapter = new UseHistoryDetailAdapter(mContext);
            useHistoryDetailAdapter.addListBottom(getBaseEntities());
            listView.setAdapter(useHistoryDetailAdapter);
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        if (gasHistoryForEmpResultPo == null) {
            tv_shangcibiaoshu.setText("无");
            tv_shangcicaobiao.setText("无");

            tv_bencibiaoshu.setText("无");
            tv_bencichaobiao.setText("无");

            tv_yongqiliang.setText("无");
            tv_money.setText("无");
        } else {
            // Numeric values are only written when non-null; a null leaves that field with its
            // layout text rather than "无".
            if (gasHistoryForEmpResultPo.getGasHistory().getLastTimeReadMeter() != null) {
                tv_shangcibiaoshu.setText(gasHistoryForEmpResultPo.getGasHistory().getLastTimeReadMeter() + "");
            }
            // The reading time is turned into a Date, treating the stored number as milliseconds
            // since the epoch, and formatted by DateUtil.
            tv_shangcicaobiao.setText(DateUtil.getString(new Date(gasHistoryForEmpResultPo.getGasHistory().getLastTimeCheckMeterTime())));

            if (gasHistoryForEmpResultPo.getGasHistory().getThisMeterNumber() != null) {
                tv_bencibiaoshu.setText(gasHistoryForEmpResultPo.getGasHistory().getThisMeterNumber() + "");
            }
            tv_bencichaobiao.setText(DateUtil.getString(new Date(gasHistoryForEmpResultPo.getGasHistory().getThisCheckMeter())));

            if (gasHistoryForEmpResultPo.getGasHistory().getUseGasNumber() != null) {
                // Gas volume is shown with the unit 立方 (cubic metres) appended.
                tv_yongqiliang.setText(gasHistoryForEmpResultPo.getGasHistory().getUseGasNumber() + "立方");
            }
            if (gasHistoryForEmpResultPo.getGasHistory().getConsumeMoney() != null) {
                // Cost goes through MathUtil.formatBigDecimal and gets the currency unit 元
                // appended.
                tv_money.setText(MathUtil.formatBigDecimal(gasHistoryForEmpResultPo.getGasHistory().getConsumeMoney()) + "元");
            }
        }

    }

    /**
     * Returns a new empty list when there is no record, otherwise the record's own ladder price
     * list.
     */
    private List<GasLadderPrice> getBaseEntities() {
        List<GasLadderPrice> gasLadderPrices = new ArrayList<>();
        if (gasHistoryForEmpResultPo != null) {
            gasLadderPrices = gasHistoryForEmpResultPo.getGasLadderPrices();
        }
        return gasLadderPrices;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_use_history_detail;
    }
}
