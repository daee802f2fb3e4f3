/*
 * Shows one employee's plan items for a single date passed in the launch bundle. Setup binds the
 * adapter, writes the date's month and day into the header, and requests the plan info for the
 * logged-in employee and that date. Pull-to-refresh repeats the same request after a one-second
 * delay. Both outcomes reach requestSuccess or requestFail, which stop the loading and refresh
 * indicators first. A successful response is parsed into beans that replace the adapter's rows,
 * while failures and parse errors show an error view whose click sends the request again.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyPlanDetailsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.MyPlanDetailsBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPlanDetailsActivity extends BaseActivity implements RequestListener{
    private final String TAG = MyPlanDetailsActivity.class.getSimpleName();

    @BindView(R.id.lv_myPlanDetails)
    ListView lv_myPlanDetails;
    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.root)
    View root;

    /**
     * Plan date string from the launch bundle, parsed with DateUtils.defaultPattern for the header
     * and sent unchanged with every request.
     */
    private String date = "";
    private MyPlanDetailsAdapter myPlanDetailsAdapter;
    /**
     * Scratch list rebuilt from each response and then copied into the adapter.
     */
    private List<MyPlanDetailsBean> myPlanBeanList = new ArrayList<MyPlanDetailsBean>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_plan_details;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getString gives null when the key is absent.
        date=bundle.getString("date");
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("我的计划");
        myPlanDetailsAdapter = new MyPlanDetailsAdapter(mContext);
        lv_myPlanDetails.setAdapter(myPlanDetailsAdapter);

        // The date is parsed only for the header label; the requests send the raw string.
        Date planDate = DateUtils.parseToDate(date,DateUtils.defaultPattern);
        Calendar cal = Calendar.getInstance();
        cal.setTime(planDate);


        PtrHeader header = new PtrHeader(mContext);
        final PtrClassicFrameLayout ptrFrame =ptrClassicFrameLayout;
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Repeats the initial request after a one-second delay, using this activity as the
                // listener so the same success and failure paths run.
                ptrClassicFrameLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        HttpRequestHelper.getInstance().planInfo("https://plan.example/ssc/v1/plan/info",
                                (Activity)mContext, TAG,
                                BaseApplication.getInstance().getEmpId(),date,MyPlanDetailsActivity.this);
                    }
                }, 1000);
            }
        });
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setEnabledNextPtrAtOnce(true);
        ptrFrame.disableWhenHorizontalMove(true);

        // Calendar.MONTH is zero-based, so one is added: a date of March 5 gives MONTH 2 and shows
        // 3月5号.
        int month = cal.get(Calendar.MONTH)+1;
        int day=cal.get(Calendar.DATE);
        tv_month.setText(month+"月"+day+"号");

        showLoading("正在加载");
        HttpRequestHelper.getInstance().planInfo("https://plan.example/ssc/v1/plan/info", (Activity)mContext, TAG, BaseApplication.getInstance().getEmpId(),date,this);
    }

    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> list = new ArrayList<BaseEntity>();
        int i=0;
        while(i<15){
               list.add(new BaseEntity(i+"","我的"+(i++)));
        }
        return list;
    }



    @Override
    public void requestSuccess(String requestUrl, String resultData, String text) {
        hideLoading();
        // The null check skips ending the refresh when the frame field is not set.
        if(ptrClassicFrameLayout!=null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if("https://plan.example/ssc/v1/plan/info".equals(requestUrl)) {
            try {
                // Clearing first means each response replaces the previous items rather than
                // extending them.
                myPlanBeanList.clear();
                JSONObject jsonObject=new JSONObject(resultData);
                // Every item must carry all five fields. getJSONArray, getString and getInt throw
                // when a key is missing or has an unusable type, which sends the whole response to
                // the parse-error view.
                JSONArray jsonArray=jsonObject.getJSONArray("planInfo");
                if(jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject obect=jsonArray.getJSONObject(i);
                        String name=obect.getString("name");
                        String serveAddr=obect.getString("serveAddr");
                        int personalPlanState=obect.getInt("personalPlanState");
                        int taskType=obect.getInt("taskType");
                        int userLevelTaskDetailId=obect.getInt("userLevelTaskDetailId");
                        MyPlanDetailsBean busPlanDetails=new MyPlanDetailsBean();
                        busPlanDetails.setName(name);
                        busPlanDetails.setServeAddr(serveAddr);
                        busPlanDetails.setPersonalPlanState(personalPlanState);
                        busPlanDetails.setTaskType(taskType);
                        busPlanDetails.setUserLevelTaskDetailId(userLevelTaskDetailId);
                        myPlanBeanList.add(busPlanDetails);
                    }
                    // The adapter is emptied before the new list is appended, so repeated
                    // refreshes do not duplicate rows.
                    myPlanDetailsAdapter.clearList();
                    myPlanDetailsAdapter.addListBottom(myPlanBeanList);
                    lv_myPlanDetails.setAdapter(myPlanDetailsAdapter);
                }else{
                    // An empty planInfo array shows the no-data view without touching the adapter.
                    showNoSearchInfo(R.mipmap.ic_no_data,"暂无数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
                String errMsg = "数据解析异常";
                // Clicking the error view shows loading and resends the same request for the same
                // employee and date.
                toggleShowError(true, errMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("正在加载");
                        HttpRequestHelper.getInstance().planInfo("https://plan.example/ssc/v1/plan/info", (Activity) mContext, TAG, BaseApplication.getInstance().getEmpId(), date, MyPlanDetailsActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void requestFail(String requestUrl, String resultData, int code, String text) {
        hideLoading();
        if(ptrClassicFrameLayout!=null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        // The failure text from the request layer is shown as it is in the error view, with a
        // retry that resends the request.
        String errMsg = text;
        toggleShowError(true, errMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading("");
                HttpRequestHelper.getInstance().planInfo("https://plan.example/ssc/v1/plan/info",
                        (Activity)mContext, TAG,
                        BaseApplication.getInstance().getEmpId(),date,MyPlanDetailsActivity.this);
            }
        });
    }
}
