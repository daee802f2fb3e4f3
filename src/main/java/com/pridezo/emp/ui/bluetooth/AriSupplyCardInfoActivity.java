/*
 * Shows the card and gas figures handed in through the launch Bundle and lets the user continue to
 * AirSupplyActivity with them. initByBundle copies the extras into fields, initViewsAndEvents
 * writes those fields into the text views, and onClick packs the same values into a new Bundle for
 * the next screen. When that screen returns RESULT_OK with an "add" extra, this screen returns
 * RESULT_OK with its own "add" extra and closes, so the result travels back one more level.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class AriSupplyCardInfoActivity extends BaseActivity {

    private final String TAG = AriSupplyCardInfoActivity.class.getSimpleName();
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    @BindView(R.id.tvCardCount)
    TextView tvCardCount;
    @BindView(R.id.tvGasCount)
    TextView tvGasCount;
    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;
    @BindView(R.id.tvCardGas)
    TextView tvCardGas;
    @BindView(R.id.tvMeterGas)
    TextView tvMeterGas;
    @BindView(R.id.tvUsedGas)
    TextView tvUsedGas;

    /**
     * blueToothCardCode and code are read from the same "code" key, so they always hold the same
     * text; blueToothCardCode is displayed and code is forwarded.
     */
    private String cardStatus,blueToothCardCode,cardId,work_order_id,code,comanyCodeNo;
    /**
     * Bundle.getInt yields 0 for a missing key, so an absent figure is shown and forwarded as 0
     * rather than failing.
     */
    private int status, cardRemark, cardCount, cardGas, meterGas, usedGas, gasCount;

    @Override
    protected void initByBundle(Bundle bundle) {
        cardStatus = bundle.getString("cardStatus");
        blueToothCardCode = bundle.getString("code");
        status = bundle.getInt("status");

        cardId = bundle.getString("cardId");
        cardRemark = bundle.getInt("cardRemark");
        cardCount = bundle.getInt("cardCount");

        cardGas = bundle.getInt("cardGas");
        meterGas = bundle.getInt("meterGas");
        usedGas = bundle.getInt("usedGas");
        gasCount = bundle.getInt("gasCount");

        code = bundle.getString("code");
        work_order_id = bundle.getString("work_order_id");
        comanyCodeNo = bundle.getString("comanyCodeNo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("蓝牙卡信息");
        btnNext.setOnClickListener(this);

        // Appending "" turns each value into text: an int such as 25 becomes "25", and a missing
        // string extra becomes the literal text "null".
        tvCode.setText(blueToothCardCode + "");
        tvCardId.setText(cardId + "");
        tvCardRemark.setText(cardRemark + "");
        tvCardCount.setText(cardCount + "");

        tvCardGas.setText(cardGas + "");
        tvMeterGas.setText(meterGas + "");
        tvUsedGas.setText(usedGas + "");
        tvGasCount.setText(gasCount + "");

        btnNext.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ari_supply_card_info;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnNext) {
            Bundle bundle = new Bundle();
            bundle.putString("work_order_id",work_order_id);
            bundle.putString("comanyCodeNo",comanyCodeNo);
            bundle.putString("code",code);

            bundle.putString("cardId",cardId);
            bundle.putInt("cardCount",cardCount);
            bundle.putInt("cardRemark",cardRemark);
            bundle.putInt("cardGas",cardGas);
            bundle.putInt("meterGas",meterGas);
            bundle.putInt("usedGas",usedGas);
            bundle.putInt("gasCount",gasCount);

            // Request code 0 is not checked in onActivityResult, so any result from the launched
            // screen is handled the same way.
            readyGoForResult(AirSupplyActivity.class, 0,bundle);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the presence of the "add" extra matters, not its value; any other RESULT_OK
            // leaves this screen open.
            if (data.getExtras().get("add") != null) {
                Intent intent =new Intent();
                intent.putExtra("add","add");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
