/*
 * Lists the user's monthly salary history grouped by year. On start it requests the history, and
 * each entry in the returned array becomes a month bean filed under its year. The grouping map and
 * the year list are then handed to the adapter. An empty array shows a no-data view. Any exception
 * while parsing clears the grouping and shows the error view, whose retry repeats the request.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyGrowUpMonthHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardBuyGasHistoryBean;
import com.pridezo.emp.bean.MyGrowUpMonthHistoryBean;
import com.pridezo.emp.bean.MyGrowUpMonthHistoryMonthBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGrowUpMonthHistoryActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.llRoot)
    View llRoot;

    @BindView(R.id.lvHistroy)
    ListView lvHistroy;

    private MyGrowUpMonthHistoryAdapter myGrowUpMonthHistoryAdapter;
    private List<MyGrowUpMonthHistoryBean> myGrowUpMonthHistoryBeanList = new ArrayList<>();
    /**
     * Keys are the year strings in natural string order; each value keeps that year's months in
     * response order.
     */
    private TreeMap<String, List<MyGrowUpMonthHistoryMonthBean>> mGruopMap = new TreeMap<>();
    /**
     * One entry per distinct year, in the order each year first appears: entries with years A, A,
     * B give [A, B].
     */
    private List<String> yearList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return llRoot;
    }

    @Override
    protected void initByBundle(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_grow_up_month_history;
    }

    @Override
    protected void initViewsAndEvents() {
        // The loading view is removed by hideLoading in requestSuccess or showError.
        showLoading();
        setTitleString("历史记录");

        HttpRequestHelper.getInstance().monthHistory("https://service.example//v1/profiles/monthHistory", this, TAG_VELLOY, this);
    }

    private List<BlueCardBuyGasHistoryBean> getBaseEntities() {
        List<BlueCardBuyGasHistoryBean> baseEntities = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            baseEntities.add(new BlueCardBuyGasHistoryBean());
        }
        return baseEntities;
    }

    @Override
    public void requestSuccess(String url, String stringData, String other) {
        // Loading is hidden for every response before the URL is checked.
        hideLoading();
        if ("https://service.example//v1/profiles/monthHistory".equals(url)) {

            try {
                JSONArray jsonArray = new JSONArray(stringData);
                // A zero-length array shows the no-data placeholder instead of the list.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString/getInt throw if a field is missing, and the exception drops
                        // the whole response and shows the error view.
                        String years = jsonObject.getString("years");
                        String months = jsonObject.getString("months");
                        String salary = jsonObject.getString("salary");
                        int salaryPlanId = jsonObject.getInt("salaryPlanId");
                        MyGrowUpMonthHistoryMonthBean myGrowUpMonthHistoryMonthBean = new MyGrowUpMonthHistoryMonthBean();
                        myGrowUpMonthHistoryMonthBean.setMonths(months);
                        myGrowUpMonthHistoryMonthBean.setSalary(salary);
                        myGrowUpMonthHistoryMonthBean.setSalaryPlanId(salaryPlanId);
                        // The first entry for a year creates its list and records the year; later
                        // entries for that year are appended.
                        if (!mGruopMap.containsKey(years)) {
                            List<MyGrowUpMonthHistoryMonthBean> myGrowUpMonthHistoryMonthBeanList = new ArrayList<>();
                            myGrowUpMonthHistoryMonthBeanList.add(myGrowUpMonthHistoryMonthBean);
                            mGruopMap.put(years, myGrowUpMonthHistoryMonthBeanList);
                            yearList.add(years);
                        } else {
                            mGruopMap.get(years).add(myGrowUpMonthHistoryMonthBean);
                        }

                    }
                    // The adapter is built only after the whole array is parsed. It gets the full
                    // map for each year's months and the year list as its items.
                    myGrowUpMonthHistoryAdapter = new MyGrowUpMonthHistoryAdapter(mContext, mGruopMap);
                    lvHistroy.setAdapter(myGrowUpMonthHistoryAdapter);
                    myGrowUpMonthHistoryAdapter.clearList();
                    myGrowUpMonthHistoryAdapter.addListBottom(yearList);
                } else {
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
                }
            } catch (Exception e) {
                // Partial groups are dropped so a retry starts from an empty map and list.
                mGruopMap.clear();
                yearList.clear();
                showError("数据异常");
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Every failure goes to the error view with the server's message.
        showError(msg);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The retry shows loading again and resends the same history request.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                HttpRequestHelper.getInstance().monthHistory("https://service.example//v1/profiles/monthHistory", MyGrowUpMonthHistoryActivity.this, TAG_VELLOY, MyGrowUpMonthHistoryActivity.this);
            }
        });
    }

}
