/*
 * Shows five income totals (service count and money, evaluation count and money, material money)
 * for one category of a yearly summary. The "type" argument picks the category: 0 for combined, 1
 * for daily and 2 for the special module. initViewsAndEvents renders the bean passed in the
 * arguments. A REFRESH_MY_INCOME event that carries a new bean renders again through the same
 * initDates, which works because the fragment registers for events.
 */
package com.pridezo.emp.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MyIncomeYearAllBean;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.lib.eventbus.EventCenter;

public class MyIncomeFrag extends BaseFragment {

    @BindView(R.id.tvTotalServiceCount)
    TextView tvTotalServiceCount;
    @BindView(R.id.tvTotalServiceMoney)
    TextView tvTotalServiceMoney;
    @BindView(R.id.tvTotalEvaluateCount)
    TextView tvTotalEvaluateCount;
    @BindView(R.id.tvTotalEvaluateMoney)
    TextView tvTotalEvaluateMoney;
    @BindView(R.id.tvTotalMaterialMoney)
    TextView tvTotalMaterialMoney;

    //标记当前fragment为第几个fragment
    private int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_my_income;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this fragment for events, which hasEventComming depends on.
        return true;
    }

    /**
     * The visibility callbacks do nothing, because data arrives only through arguments and events.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments must not be null and should hold "type" and "my_income_bean". A missing
        // type reads as 0, which selects the combined data.
        type = getArguments().getInt("type");
        MyIncomeYearAllBean myIncomeYearAllBean = (MyIncomeYearAllBean) getArguments().getSerializable("my_income_bean");

        initDates(myIncomeYearAllBean);

    }

    private void initDates(MyIncomeYearAllBean myIncomeYearAllBean) {
        // These "0" defaults reach the text views only when type is outside 0 to 2, because a null
        // bean returns before any view is touched.
        String totalServiceCount = "0", totalServiceMoney = "0", totalEvaluateCount = "0", totalEvaluateMoney = "0", totalMaterialMoney = "0";

        // A null bean leaves the views as they are, including values from an earlier bean.
        if (myIncomeYearAllBean == null) {
            return;
        }

        if (type == 0) {//综合数据
            // totalServiceCount is used as the bean's string, while the other values become text
            // through + "".
            totalServiceCount = myIncomeYearAllBean.getAll().totalServiceCount;
            totalServiceMoney = myIncomeYearAllBean.getAll().totalServiceMoney + "";
            totalEvaluateCount = myIncomeYearAllBean.getAll().totalEvaluateCount + "";
            totalEvaluateMoney = myIncomeYearAllBean.getAll().totalEvaluateMoney + "";
            totalMaterialMoney = myIncomeYearAllBean.getAll().totalMaterialMoney + "";
        } else if (type == 1) {//日常数据
            totalServiceCount = myIncomeYearAllBean.getDaily().totalServiceCount;
            totalServiceMoney = myIncomeYearAllBean.getDaily().totalServiceMoney + "";
            totalEvaluateCount = myIncomeYearAllBean.getDaily().totalEvaluateCount + "";
            totalEvaluateMoney = myIncomeYearAllBean.getDaily().totalEvaluateMoney + "";
            totalMaterialMoney = myIncomeYearAllBean.getDaily().totalMaterialMoney + "";
        } else if (type == 2) {//专用模块数据
            totalServiceCount = myIncomeYearAllBean.getSpecial().totalServiceCount;
            totalServiceMoney = myIncomeYearAllBean.getSpecial().totalServiceMoney + "";
            totalEvaluateCount = myIncomeYearAllBean.getSpecial().totalEvaluateCount + "";
            totalEvaluateMoney = myIncomeYearAllBean.getSpecial().totalEvaluateMoney + "";
            totalMaterialMoney = myIncomeYearAllBean.getSpecial().totalMaterialMoney + "";
        }
        tvTotalServiceCount.setText(totalServiceCount);
        tvTotalServiceMoney.setText(totalServiceMoney);
        tvTotalEvaluateCount.setText(totalEvaluateCount);
        tvTotalEvaluateMoney.setText(totalEvaluateMoney);
        tvTotalMaterialMoney.setText(totalMaterialMoney);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {//重新更新界面
        // Other event codes are ignored. The event data must be a MyIncomeYearAllBean or the cast
        // throws, and null data leaves the views unchanged.
        if (eventCenter.getEventCode() == EventCode.REFRESH_MY_INCOME) {
            MyIncomeYearAllBean myIncomeYearAllBean = (MyIncomeYearAllBean) eventCenter.getData();
            initDates(myIncomeYearAllBean);
        }
    }
}
