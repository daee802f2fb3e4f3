/*
 * Loads one month's skill-target rows for a salary plan and lists them under a grey header row,
 * with the sum of the reached rows' salaries shown above the list. initByBundle fills title and
 * salaryPlanId, and initViewsAndEvents reads both when it builds the request, so it relies on that
 * step having run first. The reply comes back through requestSuccess or requestFail.
 * requestSuccess parses a JSON array into beans, totals the salaries and refills the adapter. A
 * failure goes to showError, whose retry button sends the same request again.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyGrowUpMonthHistoryDetailsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardBuyGasHistoryBean;
import com.pridezo.emp.bean.MyGrowUpMonthHistoryDetailsBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGrowUpMonthHistoryDetailsActivity extends BaseActivity implements RequestListener {

    private String title = "";
    /**
     * Bundle.getInt returns 0 for a missing key, so the -1 default is replaced by 0 whenever
     * initByBundle runs without salaryPlanId.
     */
    private int salaryPlanId = -1;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getString returns null for a missing key, and initViewsAndEvents then calls
        // replace on title, so the extras must carry a title.
        title = bundle.getString("title");
        salaryPlanId = bundle.getInt("salaryPlanId");
    }

    @BindView(R.id.llRoot)
    View llRoot;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.lv_detail)
    ListView listView;
    @Override
    protected void initViewsAndEvents() {
        // Covers llRoot, the view returned by getLoadingTargetView, until hideLoading runs in
        // requestSuccess or showError.
        showLoading();
        setTitleString(title);
        // The adapter is created and attached before the request goes out, so requestSuccess can
        // always clear and fill it.
        myGrowUpMonthHistoryDetailsAdapter = new MyGrowUpMonthHistoryDetailsAdapter(mContext);
        listView.setAdapter(myGrowUpMonthHistoryDetailsAdapter);
        // strip the year/month characters from the title
        String date = title.replace("年", "").replace("月", "");
        // The plan id is sent as a string, and requestSuccess only handles replies whose api
        // string equals this same endpoint.
        HttpRequestHelper.getInstance().monthHistoryDes("https://api.example//v1/profiles/monthHistoryDes", this, TAG_VELLOY, date, salaryPlanId + "", this);
        // The header inflates the row layout, so its three cells line up with the data columns;
        // only their size and colour change here.
        addHeadView();
    }
    @Override
    protected View getLoadingTargetView() {
        return llRoot;
    }

    private MyGrowUpMonthHistoryDetailsAdapter myGrowUpMonthHistoryDetailsAdapter;
    private List<MyGrowUpMonthHistoryDetailsBean> myGrowUpMonthHistoryDetailsBeanList;

    private List<BlueCardBuyGasHistoryBean> getBaseEntities() {
        List<BlueCardBuyGasHistoryBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BlueCardBuyGasHistoryBean blueCardBuyGasHistoryBean = new BlueCardBuyGasHistoryBean();
            list.add(blueCardBuyGasHistoryBean);
        }
        return list;
    }
    private void addHeadView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_growup_month_history_details, null);
        TextView tvSkillLabelName = (TextView) headView.findViewById(R.id.tvSkillLabelName);
        TextView tvRate = (TextView) headView.findViewById(R.id.tvRate);
        TextView tvStatus = (TextView) headView.findViewById(R.id.tvStatus);
        tvSkillLabelName.setTextSize(13);
        tvSkillLabelName.setTextColor(getResources().getColor(R.color.color_969696));
        tvRate.setTextSize(13);
        tvRate.setTextColor(getResources().getColor(R.color.color_969696));
        tvStatus.setTextSize(13);
        tvStatus.setTextColor(getResources().getColor(R.color.color_969696));
        listView.addHeaderView(headView);
    }

    /**
     * Holds the running total of reached salaries; each matching reply resets it before summing.
     */
    private int stillSlaryCount = 0;
    @Override
    public void requestSuccess(String api, String json, String msg) {
        hideLoading();
        if ("https://api.example//v1/profiles/monthHistoryDes".equals(api)) {
            // Reset so that a retry after an earlier reply does not add onto the old total.
            stillSlaryCount = 0;
            try {
                myGrowUpMonthHistoryDetailsBeanList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(json);
                // An empty array clears the list but leaves tvMoney showing whatever it showed
                // before.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MyGrowUpMonthHistoryDetailsBean myGrowUpMonthHistoryDetailsBean = new MyGrowUpMonthHistoryDetailsBean();
                        JSONObject jsonObjectBean = jsonArray.getJSONObject(i);
                        // getString/getInt throw JSONException on a missing key; the whole
                        // response is then dropped and the error view is shown.
                        String skillLabelName = jsonObjectBean.getString("skillLabelName");
                        String nowReachCounts = jsonObjectBean.getString("nowReachCounts");
                        String reachTarget = jsonObjectBean.getString("reachTarget");
                        int skillSalary = jsonObjectBean.getInt("skillSalary");
                        int skillReachFlag = jsonObjectBean.getInt("skillReachFlag");
                        myGrowUpMonthHistoryDetailsBean.setSkillLabelName(skillLabelName);
                        myGrowUpMonthHistoryDetailsBean.setNowReachCounts(nowReachCounts);
                        myGrowUpMonthHistoryDetailsBean.setStandardCount(reachTarget);
                        myGrowUpMonthHistoryDetailsBean.setSkillSalary(skillSalary);
                        myGrowUpMonthHistoryDetailsBean.setSkillReachFlag(skillReachFlag);
                        // Only rows flagged 1 count: salaries 100 (flag 1), 50 (flag 0) and 30
                        // (flag 1) give 130.
                        if (skillReachFlag == 1) {
                            stillSlaryCount += skillSalary;
                        }
                        myGrowUpMonthHistoryDetailsBeanList.add(myGrowUpMonthHistoryDetailsBean);
                    }
                    // Concatenating with "" passes a String, since TextView.setText(int) would
                    // treat the number as a resource id.
                    tvMoney.setText("" + stillSlaryCount);
                    // Clearing before addListBottom replaces the rows rather than appending a
                    // second copy.
                    myGrowUpMonthHistoryDetailsAdapter.clearList();
                    myGrowUpMonthHistoryDetailsAdapter.addListBottom(myGrowUpMonthHistoryDetailsBeanList);
                } else {
                    myGrowUpMonthHistoryDetailsAdapter.clearList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showError("数据异常");
            }
        }
    }

    @Override
    public void requestFail(String api, String json, int RspStatus, String msg) {
        // Shows the request's message in the error view, with the same retry as a parse failure.
        showError(msg);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyGrowUpMonthHistoryDetailsActivity.class);
                showLoading("");
                // Rebuilds the date the same way initViewsAndEvents does, so a retry asks for the
                // same month and plan.
                String date = title.replace("年", "").replace("月", "");
                HttpRequestHelper.getInstance().monthHistoryDes("https://api.example//v1/profiles/monthHistoryDes", MyGrowUpMonthHistoryDetailsActivity.this, TAG_VELLOY, date, salaryPlanId + "", MyGrowUpMonthHistoryDetailsActivity.this);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_grow_up_month_history_details;
    }
}
