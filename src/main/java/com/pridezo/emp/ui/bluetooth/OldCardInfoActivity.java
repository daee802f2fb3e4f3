/*
 * Shows details of the previously read card by copying six values from the shared BlueUserInfoBean
 * into TextViews that are bound from activity_old_card_info.
 */
package com.pridezo.emp.ui.bluetooth;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;

/**
 * 旧卡信息
 */
public class OldCardInfoActivity extends BaseActivity {
    private final String TAG = OldCardInfoActivity.class.getSimpleName();

    @BindView(R.id.tvCardNo)
    TextView tvCardNo;//卡序号
    @BindView(R.id.tvCardId)
    TextView tvCardId;//卡编号
    @BindView(R.id.tvCardCount)
    TextView tvCardCount;//卡次数
    @BindView(R.id.tvGasCount)
    TextView tvGasCount;//购气量
    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;//备注窗口
    @BindView(R.id.tvAreaCode)
    TextView tvAreaCode;//片区编码

    /**
     * The bean is read at the moment the screen is built, so later changes to it are not shown
     * unless this method runs again.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("旧卡信息");
        tvCardNo.setText(BlueUserInfoBean.getInstance().getCardPrintNO());
        tvCardId.setText(BlueUserInfoBean.getInstance().getCardid());
        tvCardCount.setText(BlueUserInfoBean.getInstance().getFcano());
        tvGasCount.setText(BlueUserInfoBean.getInstance().getGqtim());
        tvCardRemark.setText(BlueUserInfoBean.getInstance().getAgano());
        tvAreaCode.setText(BlueUserInfoBean.getInstance().getAreaCode());

    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain all six ids bound above, or binding fails before the text can
        // be filled in.
        return R.layout.activity_old_card_info;
    }

    /**
     * The incoming bundle is ignored; all shown data comes from BlueUserInfoBean.
     */
    @Override
    protected void initByBundle(Bundle bundle) {

    }
}
