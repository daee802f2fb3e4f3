/*
 * Displays one gas purchase record received as a serialized BlueCardBuyGasHistoryBean under the
 * "list" key. initByBundle stores the record and initViewsAndEvents calls setData, which writes
 * the totals, the formatted purchase time, the record number and four price and quantity pairs
 * into the bound text views.
 */
package com.pridezo.emp.ui.bluetooth;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BuyGasHistoryDetailAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardBuyGasHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BlueToothBuyGasHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_liang)
    TextView tv_liang;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_money_00)
    TextView tv_money_00;
    @BindView(R.id.tv_nub_00)
    TextView tv_nub_00;
    @BindView(R.id.tv_money_01)
    TextView tv_money_01;
    @BindView(R.id.tv_nub_01)
    TextView tv_nub_01;
    @BindView(R.id.tv_money_02)
    TextView tv_money_02;
    @BindView(R.id.tv_nub_02)
    TextView tv_nub_02;
    @BindView(R.id.tv_money_03)
    TextView tv_money_03;
    @BindView(R.id.tv_nub_03)
    TextView tv_nub_03;

    /**
     * Must be non-null by the time setData runs, since every line of setData dereferences it
     * without a check.
     */
    private BlueCardBuyGasHistoryBean blueCardBuyGasHistoryBean;

    BuyGasHistoryDetailAdapter buyGasHistoryDetailAdapter;

    @Override
    protected void initByBundle(Bundle bundle) {
        blueCardBuyGasHistoryBean = (BlueCardBuyGasHistoryBean) bundle.getSerializable("list");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("购气历史");
        setData();
    }

    private void setData() {
        // The amount gets the yuan suffix 元 and the volume the cubic-metre suffix 立方; the other
        // fields are shown without units.
        tv_money.setText(blueCardBuyGasHistoryBean.getYjval() + "元");
        tv_liang.setText(blueCardBuyGasHistoryBean.getGmenge() + "立方");
        SimpleDateFormat formatter   =   new   SimpleDateFormat ("yyyy.MM.dd HH:mm");
        // getGqdat is read as epoch milliseconds: its text is parsed with Long.parseLong, so a
        // value such as 1500000000000 becomes a Date, while a non-numeric or null value throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(blueCardBuyGasHistoryBean.getGqdat() + ""));
        // SimpleDateFormat uses the device's default time zone, so the same record can show a
        // different clock time on devices set to different zones.
        String time = formatter.format(date);
        tv_time.setText(time);
        tv_num.setText(blueCardBuyGasHistoryBean.getMgqno() + "");
        // Rows 00 to 03 each pair a price with a quantity from the record, written as plain text.
        tv_money_00.setText(blueCardBuyGasHistoryBean.getPrice() + "");
        tv_nub_00.setText(blueCardBuyGasHistoryBean.getNormng() + "");
        tv_money_01.setText(blueCardBuyGasHistoryBean.getHigprice() + "");
        tv_nub_01.setText(blueCardBuyGasHistoryBean.getHigmng() + "");
        tv_money_02.setText(blueCardBuyGasHistoryBean.getMorprice() + "");
        tv_nub_02.setText(blueCardBuyGasHistoryBean.getMormng() + "");
        tv_money_03.setText(blueCardBuyGasHistoryBean.getResprice() + "");
        tv_nub_03.setText(blueCardBuyGasHistoryBean.getResmenge() + "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_blue_card_buy_gas_history_detail;
    }
}
