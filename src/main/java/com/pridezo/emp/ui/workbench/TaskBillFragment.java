/*
 * Shows the signed-in employee's current special task list in a pull-to-refresh ListView.
 * initViewsAndEvents sets up the refresh header and item clicks, shows a loading view and sends
 * the first list request. Pulling down, the MY_PLAN_SUCCESS event and the retry clicks on error
 * views all send the same request, with this fragment as listener. requestSuccess parses the
 * "taskList" array into taskBillBeanList, which feeds the adapter and is also where item clicks
 * look up rows by position. requestFail and parse errors show an error view whose click sends the
 * request again.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.TaskBillAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.TaskBillBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.CustomProgress;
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

public class TaskBillFragment extends BaseFragment implements RequestListener {
    /**
     * Passed as the request tag on every specialTaskList call made here.
     */
    private final String TAG = TaskBillFragment.class.getSimpleName();

    @BindView(R.id.lv_taskBill)
    ListView lv_taskBill;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Created once in initViewsAndEvents and refilled from taskBillBeanList after each non-empty
     * load; item clicks read taskBillBeanList by position, so both must hold the same rows in the
     * same order.
     */
    private TaskBillAdapter taskBillAdapter;
    //列表展示明细
    List<TaskBillBean> taskBillBeanList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {

        // The adapter is not attached here; it is set on the ListView only once the first
        // non-empty response has been parsed.
        taskBillAdapter = new TaskBillAdapter(mContext);
        //下拉刷新
        final PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Each pull posts the request 1000 ms later; the reply reaches requestSuccess or
        // requestFail, and both call refreshComplete to retract the header.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpRequestHelper.getInstance().
                                specialTaskList("https://service.example/ssc/v1/specialtask/list",
                                (Activity) mContext, TAG,
                                        BaseApplication.getInstance().getEmpId(),
                                        TaskBillFragment.this);
                    }
                }, 1000);
            }
        });
        // Ties the header's remembered last-update time to this fragment.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Lets a new pull start straight after a refresh completes, and the next line keeps
        // sideways swipes from starting a pull.
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        //列表item点击
        lv_taskBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The enter and end calls bracket the handler, so new click logic belongs between
                // them.
                MethodInfo.onItemClickEnter(adapterView, position, TaskBillFragment.class);
                Bundle bundle = new Bundle();
                // Position indexes taskBillBeanList, so the clicked row's specialTaskId and
                // taskAttribute are sent in the bundle.
                bundle.putInt("specialTaskId", taskBillBeanList.get(position).getSpecialTaskId());
                bundle.putString("taskAttribute",taskBillBeanList.get(position).getTaskAttribute());
                // Opens the details screen with request code 0.
                readyGoForResult(TaskBillDetailsActivity.class,0,bundle);
                MethodInfo.onItemClickEnd();
            }
        });
        // The loading view stays up until requestSuccess or requestFail hides it.
        showLoading("正在加载");
        //请求当前任务单
        HttpRequestHelper.getInstance().
                specialTaskList("https://service.example/ssc/v1/specialtask/list", (Activity) mContext, TAG,
                        BaseApplication.getInstance().getEmpId(), this);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Must stay true, or hasEventComming never receives MY_PLAN_SUCCESS and the list is not
        // reloaded after a plan succeeds.
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Reloads quietly, with no loading view, while the current list stays on screen.
        if (eventCenter.getEventCode() == EventCode.MY_PLAN_SUCCESS) {
            HttpRequestHelper.getInstance().
                    specialTaskList("https://service.example/ssc/v1/specialtask/list",
                            (Activity) mContext, TAG,
                            BaseApplication.getInstance().getEmpId(), this);
        }
    }

    private List<BaseEntity> getBaseEntities(){
        List<BaseEntity> baseEntityList = new ArrayList<>();
        for(int i = 0; i < 15; i++){
            baseEntityList.add(new BaseEntity(i+"", "我的" + i));
        }
        return  baseEntityList;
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_task_bill;
    }

    @Override
    public void requestSuccess(String url, String result, String tag) {
        // Progress, the loading view and the refresh header are cleared for any url before the url
        // is checked. ptrClassicFrameLayout is null once unbind has run, hence the check.
        CustomProgress.closeprogress();
        hideLoading();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }

        if ("https://service.example/ssc/v1/specialtask/list".equals(url)) {
            try {
                // Cleared before parsing, so a reply replaces the earlier rows instead of adding
                // to them.
                taskBillBeanList.clear();
                JSONObject jsonObject = new JSONObject(result);
                JSONArray taskList = jsonObject.getJSONArray("taskList");

                // An empty array shows the no-data view instead of rebinding the list.
                if(taskList.length() > 0){
                    TaskBillBean taskBillBean;
                    for (int i = 0; i < taskList.length(); i++) {
                        JSONObject jsonObject1 = taskList.getJSONObject(i);
                        // getString and getInt throw if a key is missing or an int field is not
                        // numeric, which sends the whole reply to the catch block.
                        String taskName = jsonObject1.getString("taskName");
                        String taskStartTime = jsonObject1.getString("taskStartTime");
                        String taskEndTime = jsonObject1.getString("taskEndTime");
                        String taskLabel = jsonObject1.getString("taskLabel");
                        int specialTaskId = jsonObject1.getInt("specialTaskId");
                        int taskNum = jsonObject1.getInt("taskNum");
                        int taskPlanNum = jsonObject1.getInt("taskPlanNum");
                        int taskFinishNum = jsonObject1.getInt("taskFinishNum");
                        String remark = jsonObject1.getString("remark");
                        int taskType = jsonObject1.getInt("taskType");
                        // taskAttribute is optional and defaults to an empty string when the key
                        // is absent.
                        String taskAttribute = "";
                        if(jsonObject1.has("taskAttribute")){
                            taskAttribute = jsonObject1.getString("taskAttribute");
                        }

                        taskBillBean = new TaskBillBean();
                        taskBillBean.setSpecialTaskId(specialTaskId);
                        taskBillBean.setTaskNum(taskNum);
                        taskBillBean.setTaskName(taskName);
                        taskBillBean.setTaskStartTime(taskStartTime);
                        taskBillBean.setTaskEndTime(taskEndTime);
                        taskBillBean.setTaskPlanNum(taskPlanNum);
                        taskBillBean.setTaskFinishNum(taskFinishNum);
                        taskBillBean.setRemark(remark);
                        taskBillBean.setTaskType(taskType);
                        taskBillBean.setTaskLabel(taskLabel);
                        taskBillBean.setTaskAttribute(taskAttribute);
                        taskBillBeanList.add(taskBillBean);
                    }

                    // Empties the adapter before adding the new rows, so it holds exactly the
                    // parsed list; setAdapter then rebinds the ListView.
                    taskBillAdapter.clearList();
                    taskBillAdapter.addListBottom(taskBillBeanList);
                    lv_taskBill.setAdapter(taskBillAdapter);
                }else {
                    showNoSearchInfo(R.mipmap.ic_no_data,"暂无数据");
                }

            } catch (Exception e) {
                // Any exception, such as a result that is not JSON, a missing "taskList" or a bad
                // field, shows the parse-error view. Its click shows loading and requests the list
                // again.
                e.printStackTrace();
                toggleShowError(true, "数据解析异常", new View.OnClickListener() {
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TaskBillFragment.class);
                        showLoading("正在加载");
                        //请求当前任务单
                        HttpRequestHelper.getInstance().
                                specialTaskList("https://service.example/ssc/v1/specialtask/list",
                                (Activity) mContext, TAG,
                                        BaseApplication.getInstance().getEmpId(), TaskBillFragment.this);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int errorType, String msg) {
        // Shows the failure message as the error view; its retry opens a loading view with empty
        // text before sending the same request.
        hideLoading();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        toggleShowError(true, msg, new View.OnClickListener() {
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TaskBillFragment.class);
                showLoading("");
                //请求当前任务单
                HttpRequestHelper.getInstance().
                        specialTaskList("https://service.example/ssc/v1/specialtask/list",
                        (Activity) mContext, TAG,
                                BaseApplication.getInstance().getEmpId(), TaskBillFragment.this);
                MethodInfo.onClickEventEnd();
            }
        });

    }
}
