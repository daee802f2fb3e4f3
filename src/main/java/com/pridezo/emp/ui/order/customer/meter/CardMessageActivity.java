/*
 * Shows the details of one card, read from a serialized EmpCardInfoPo in the launch bundle, in
 * eight annotation-bound text views.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpCardInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class CardMessageActivity extends BaseActivity {

    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_xuliehao)
    TextView tv_xuliehao;
    @BindView(R.id.tv_gouqicishu)
    TextView tv_gouqicishu;
    @BindView(R.id.tv_fakacishu)
    TextView tv_fakacishu;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_quyuma)
    TextView tv_quyuma;
    @BindView(R.id.tv_qiliang)
    TextView tv_qiliang;
    EmpCardInfoPo cardInfo = new EmpCardInfoPo();

    @Override
    protected void initByBundle(Bundle bundle) {
        cardInfo = (EmpCardInfoPo) bundle.getSerializable("cardInfo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("卡信息");
        // Any exception while filling the views is caught and printed, so the screen then keeps
        // whatever text its layout provides for the fields not yet set.
        try {
            tv_leixing.setText(cardInfo.getCardTypeName());
            tv_num.setText(cardInfo.getCardNo());
            tv_xuliehao.setText(cardInfo.getCardPrintNo());
            // A null count shows as 0; appending an empty string turns the number into text, so
            // setText does not take it as a string resource id.
            if (cardInfo.getParchaseTimeCount() != null) {
                tv_gouqicishu.setText(cardInfo.getParchaseTimeCount() + "");
            } else {
                tv_gouqicishu.setText("0");
            }
            if (cardInfo.getDeliverCardCount() != null) {
                tv_fakacishu.setText(cardInfo.getDeliverCardCount() + "");
            } else {
                tv_fakacishu.setText("0");
            }
            // Remark and area code are set as they are, with no default for null.
            tv_beizhu.setText(cardInfo.getCardRemark());
            tv_quyuma.setText(cardInfo.getAreaCodeNo());
            if (cardInfo.getTotalUsedCount() != null) {
                tv_qiliang.setText(cardInfo.getTotalUsedCount() + "");
            } else {
                tv_qiliang.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_card_message;
    }
}
