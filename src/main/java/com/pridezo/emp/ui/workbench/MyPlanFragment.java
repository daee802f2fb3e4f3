/*
 * Shows an employee's plans as a pull-to-refresh list and reloads it from one plan-list endpoint
 * on four triggers: first setup, a pull gesture, an event-bus event and a retry tap on the error
 * view. Every load sends the current employee id and the day count from the "days" argument,
 * falling back to "7" when that argument is missing or empty. Replies arrive through
 * requestSuccess or requestFail, which stop the loading and refresh indicators before filling the
 * list or showing an error with a retry. Tapping an item opens the detail screen with that plan's
 * date.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyPlanAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.MyPlanBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own RequestListener, so every planList call below sends its reply back into
 * requestSuccess or requestFail.
 */
public class MyPlanFragment extends BaseFragment implements RequestListener {

    @BindView(R.id.lv_myPlan)
    ListView lv_myPlan;

    @BindView(R.id.root)
    View root;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;


    private MyPlanAdapter myPlanAdapter;

    private final String TAG = MyPlanFragment.class.getSimpleName();


    /**
     * Holds the rows parsed from the last successful reply; item clicks index into it by list
     * position, which works because the adapter is refilled from this list in the same order.
     */
    List<MyPlanBean> myPlanBeanList = new ArrayList<>();

    /**
     * Day count read from the fragment arguments; when it is null or empty, every request sends
     * "7" instead.
     */
    private String days;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_plan;
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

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
        if (getArguments() != null) {
            days = getArguments().getString("days");
        }
        myPlanAdapter = new MyPlanAdapter(mContext);
        lv_myPlan.setAdapter(myPlanAdapter);
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts one second (1000 ms) after the pull begins, and the header
                // keeps spinning until a reply calls refreshComplete.
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpRequestHelper.getInstance().planList("https://plan.example/ssc/v1/plan/list", (Activity) mContext,
                                TAG, BaseApplication.getInstance().getEmpId(), MyPlanFragment.this, TextUtils.isEmpty(days) ?
                                        "7" : days);
                    }
                }, 1000);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        lv_myPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("date", myPlanBeanList.get(position).getPlanTime());
                readyGo(MyPlanDetailsActivity.class, bundle);
            }
        });

        // Only this first load shows the loading view over root, the view that
        // getLoadingTargetView returns; pull-to-refresh and event reloads skip it.
        showLoading("正在加载");
        HttpRequestHelper.getInstance().planList("https://plan.example/ssc/v1/plan/list", (Activity) mContext,
                TAG, BaseApplication.getInstance().getEmpId(), this, TextUtils.isEmpty(days) ?
                        "7" : days);
    }

    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add(new BaseEntity(i + "", "我的" + i));
        }
        return list;
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        hideLoading();
        hideNoSearchInfo();
        // Unbinding the views sets this field to null, so a reply that arrives after that must not
        // touch it.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();// 取消刷新效果
        }
        // Only replies tagged with the plan-list URL are parsed; any other reply still clears the
        // indicators above.
        if ("https://plan.example/ssc/v1/plan/list".equals(url)) {
            try {
                // Cleared before parsing so that a reload replaces the rows instead of appending
                // to them.
                myPlanBeanList.clear();
                JSONObject jsonObject = new JSONObject(json);
                // Expects {"planList":[{"planTime":...,"countAll":n,"planned":n},...]}; a missing
                // key or a wrong type throws and lands in the catch below.
                JSONArray array = jsonObject.getJSONArray("planList");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String planTime = object.getString("planTime");
                        int countAll = object.getInt("countAll");
                        int planned = object.getInt("planned");
                        MyPlanBean myPlanBean = new MyPlanBean();
                        myPlanBean.setPlanTime(planTime);
                        myPlanBean.setCountAll(countAll);
                        myPlanBean.setPlanned(planned);
                        myPlanBeanList.add(myPlanBean);
                    }
                    // The adapter is emptied and then given the whole new list, so it matches
                    // myPlanBeanList index for index.
                    myPlanAdapter.clearList();
                    myPlanAdapter.addListBottom(myPlanBeanList);
                    lv_myPlan.setAdapter(myPlanAdapter);
                } else {
                    // An empty array shows the no-data placeholder instead of the list.
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure shows the error view; tapping it shows the loading view and
                // repeats the same request.
                toggleShowError(true, "数据解析异常", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("正在加载");
                        HttpRequestHelper.getInstance().planList("https://plan.example/ssc/v1/plan/list", (Activity) mContext,
                                TAG, BaseApplication.getInstance().getEmpId(), MyPlanFragment.this, TextUtils.isEmpty(days) ?
                                        "7" : days);
                    }
                });
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this fragment for event-bus delivery, which is what makes
        // hasEventComming run.
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // When MY_PLAN_SUCCESS is posted, the list reloads quietly, without the loading view.
        if (eventCenter.getEventCode() == EventCode.MY_PLAN_SUCCESS) {
            HttpRequestHelper.getInstance().planList("https://plan.example/ssc/v1/plan/list", (Activity) mContext,
                    TAG, BaseApplication.getInstance().getEmpId(), MyPlanFragment.this, TextUtils.isEmpty(days) ?
                            "7" : days);
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        hideLoading();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();// 取消刷新效果
        }
        // Network or server failures show the listener's msg and offer the same retry as a parse
        // failure.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载");
                HttpRequestHelper.getInstance().planList("https://plan.example/ssc/v1/plan/list", (Activity) mContext,
                        TAG, BaseApplication.getInstance().getEmpId(), MyPlanFragment.this, TextUtils.isEmpty(days) ?
                                "7" : days);
            }
        });
    }
}
