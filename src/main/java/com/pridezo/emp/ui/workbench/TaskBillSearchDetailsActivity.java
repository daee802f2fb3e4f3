/*
 * Shows the list of one special task's items, which is fetched from the server, and lets the user
 * search it, pull to refresh, select rows, schedule the selected rows on a picked date, cancel
 * their plan, and download pending special-task orders behind a progress dialog. Every server call
 * goes through HttpRequestHelper with this activity as listener, and requestSuccess and
 * requestFail choose their branch by the request URL, so each flow is a request method paired with
 * its URL branch. Selection lives in the check flags of the adapter's beans, and
 * arrangementPlanBtnStyle recomputes the buttons and the select-all box from those flags after
 * every change. The download flow has two background threads that share currentProgress and the
 * request flags, and a main-thread handler turns progress reaching 100 into the result toast.
 * arrangementPlan fills taskId and iUserLevelTaskDetailService, and the plan and cancel success
 * branches read both, so it must run before those requests are sent.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.bussinesslogic.specialtask.impl.SpecialTaskDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.TaskBillDetailsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.TaskBillDetailsBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.RandomUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.NumberProgressBar;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专项任务清单查看详情界面
 */
public class TaskBillSearchDetailsActivity extends BaseActivity implements RequestListener, DatePickerDialog.OnDateSetListener {

    private final String TAG = TaskBillSearchDetailsActivity.class.getSimpleName();
    /**
     * Read from the "specialTaskId" extra and sent with the detail and cancel-plan requests;
     * getInt yields 0 when the extra is absent.
     */
    private int specialTaskId;
    /**
     * Passed to the adapter once in initViewsAndEvents, before the list is bound.
     */
    private String taskAttribute;
    private TaskBillDetailsAdapter taskBillDetailsAdapter;

    /**
     * Holds the row last tapped in the list; the item-click listener overwrites it on each tap.
     */
    private TaskBillDetailsBean taskBillDetailsBean;


    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.lv_taskBillDetails)
    ListView lv_taskBillDetails;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.cb_taskBill)
    CheckBox cb_taskBill;
    @BindView(R.id.rl_all)
    View rl_all;
    @BindView(R.id.imgBtn_download)
    ImageButton imgBtn_download;
    private BadgeView badgeView;
    @BindView(R.id.tv_cancel_plan)
    TextView tv_cancel_plan;

    public static final String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog datePickerDialog;
    final Calendar calendar = Calendar.getInstance();
    /**
     * '#'-joined userLevelTaskIds of the selected rows, rebuilt by arrangementPlan; the cancel
     * success branches split it on '#' to delete the same rows locally.
     */
    private String taskId = "";
    @BindView(R.id.tv_user_status)
    TextView tv_user_status;
    /**
     * 下载失败清单数量
     */
    private int failedCount;
    /**
     * Set from the download response (true when failedCount > 0) and read by the handler to choose
     * between the partial-failure toast and the plain success toast.
     */
    private boolean falg = false;

    /**
     * Read once, when the activity is constructed, and used for the detail request; other requests
     * read the id again from BaseApplication.
     */
    private int empId = BaseApplication.getInstance().getEmpId();
    IUserLevelTaskDetailService userLevelTaskDetailService;
    /**
     * Local task records from the service, sent with the quantity and download requests; a null
     * list is replaced by an empty one at each call, and the plan success branch reloads it.
     */
    List<SvcUserLevelTaskDetailPo> nearlyTaskDetailList;
    SpecialTaskDownloadService specialTaskDownloadService;
    /**
     * Assigned only inside arrangementPlan; the plan and cancel success branches call it, relying
     * on arrangementPlan having run before their requests.
     */
    private IUserLevelTaskDetailService iUserLevelTaskDetailService;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_bill_search_details;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Runs before initViewsAndEvents, so the adapter and the first requests see these values.
        specialTaskId = extras.getInt("specialTaskId");
        taskAttribute = extras.getString("taskAttribute");
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.root);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("任务清单");
        // The service must be obtained before nearlyTaskDetailList is read on the next line.
        userLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        nearlyTaskDetailList = userLevelTaskDetailService.getNearlyTaskDetailList();
        specialTaskDownloadService = (SpecialTaskDownloadService) ServiceFactory.getService(SpecialTaskDownloadServiceImpl.class);
        tv_rightSearch.setVisibility(View.VISIBLE);
        et_searchNameCode.setHint("标题/商户名/表钢号/合约号");
        et_searchNameCode.setEnabled(true);
        et_searchNameCode.setFocusable(true);
        et_searchNameCode.setOnClickListener(this);
        tv_rightSearch.setOnClickListener(this);
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Pull-to-refresh waits one second, then reloads both the list and the badge count;
        // refreshComplete in requestSuccess or requestFail ends the spinner.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTaskDetail();
                        HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://api.example/v1/special/taskDetailQuantity", (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, TaskBillSearchDetailsActivity.this);
                    }
                }, 1000);
            }

        });
        // Sets the object the pull header uses to track the last refresh time, and lets a new pull
        // start right after the previous one and not on horizontal drags.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        btn_confirm.setOnClickListener(this);
        tv_cancel_plan.setOnClickListener(this);
        btn_confirm.setEnabled(true);
        tv_cancel_plan.setEnabled(true);
        taskBillDetailsAdapter = new TaskBillDetailsAdapter(mContext);
        taskBillDetailsAdapter.setTaskAttribute(taskAttribute);
        lv_taskBillDetails.setAdapter(taskBillDetailsAdapter);

        lv_taskBillDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb_taskBill;
                // Only position 0 is treated as a header; any later position is shifted down by
                // one to index the adapter list, e.g. list position 3 maps to adapter index 2.
                if (lv_taskBillDetails.getHeaderViewsCount() > 0) {
                    // There are headers, since adapters don't know about headers
                    if (position == 0) {
                        // Header clicked, nothing to do
                        return;
                    } else {
                        position--;
                    }
                }
                taskBillDetailsBean = taskBillDetailsAdapter.getList().get(position);
                // Only rows whose selectFlag is true can be toggled; the row's checkbox is flipped
                // for immediate feedback and the bean's check flag is flipped so the state
                // survives the redraw that follows.
                if (taskBillDetailsBean.getSelectFlag()) {
                    cb_taskBill = (CheckBox) view.findViewById(R.id.cb_taskBill);
                    cb_taskBill.setChecked(!cb_taskBill.isChecked());
                    taskBillDetailsBean.setCheck(!taskBillDetailsBean.isCheck());
                    arrangementPlanBtnStyle();
                    taskBillDetailsAdapter.notifyDataSetChanged();
                }

            }
        });
        // The select-all box ignores direct taps; the rl_all container toggles it in onClick, so
        // the whole row area acts as the select-all control.
        cb_taskBill.setClickable(false);
        rl_all.setOnClickListener(this);


        // Starts with nothing selected, so both action buttons are disabled here, overriding the
        // enabled state set just above.
        cb_taskBill.setChecked(false);
        btn_confirm.setEnabled(false);
        tv_cancel_plan.setEnabled(false);

        setBadgeView();
        imgBtn_download.setOnClickListener(this);
        // While the keyboard is up, the cursor is shown and the clear icon appears only if text is
        // present; hiding the keyboard hides both.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(TaskBillSearchDetailsActivity.this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A non-positive height is ignored, so only a keyboard with real height shows the
                // cursor.
                if (height <= 0) {
                    return;
                }

                et_searchNameCode.setCursorVisible(true);
                if (et_searchNameCode.getText().length() > 0) {
                    et_searchNameCode.setClearIconVisible(true);
                } else {
                    et_searchNameCode.setClearIconVisible(false);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                et_searchNameCode.setCursorVisible(false);
                et_searchNameCode.setClearIconVisible(false);
            }
        });
    }

    /**
     * 设置BadgeView角标
     */
    private void setBadgeView() {
        // The badge on tv_check shows the number of downloadable task lists; its text is set from
        // the quantity response and later parsed as an int by the download click.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tv_check);
        badgeView.setBackground(12, Color.parseColor("#ee8b49"));
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(8);
    }

    /**
     * dialog确认是否下载
     */
    private void downloadTasks() {
        // The right button starts downOrders; the left button only calls the empty dismiss
        // callback.
        MyDialog.dialog2Btn(mContext, "是否需要现在下载专项任务清单？", "取消", "立即下载", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {
                dismiss();
            }

            @Override
            public void rightOnclick() {
                downOrders();
            }

            @Override
            public void dismiss() {

            }
        });
    }


    private Dialog dialogDownload;
    private NumberProgressBar mProgress;
    private int currentProgress;
    /**
     * Random ceiling for the slow progress phase, taken from RandomUtil on every download.
     */
    public int HTTP_REQUEST_MAX_PROGRESS;

    /**
     * 下载专项工单
     */
    private void downOrders() {
        // Builds the progress dialog, resets the shared progress state, starts the slow thread,
        // and then sends the download request, whose response arrives in the catchSpecialPlans
        // branch.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_download, null);
        dialogDownload = MyDialog.getDialog(mContext, inflate);
        MyDialog.setKeyListener(dialogDownload);
        mProgress = (NumberProgressBar) dialogDownload.findViewById(R.id.mProgress);

        // Reset before either thread starts, because both threads read these fields from their
        // first step.
        currentProgress = 0;
        HTTP_REQUEST_MAX_PROGRESS = RandomUtil.getHttpRequestMaxProgress();

        isHttpRequestOk = false;
        isHttpRequestInterrupt = false;
        //开始请求网络线程
        startProgressEventHttpThread();
        //对话框取消
        TextView tvCancel = (TextView) dialogDownload.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels every pending request sent under TAG_VELLOY, which also covers the
                // quantity requests.
                RequestManager.getInstance().cancelAll(TAG_VELLOY);
                dialogDownload.cancel();
            }
        });
        // Closing the dialog with back or by tapping outside goes through cancel too, so pending
        // downloads are cancelled on every cancel path.
        dialogDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RequestManager.getInstance().cancelAll(TAG_VELLOY);
            }
        });
        dialogDownload.show();
        // The quick thread runs next to the slow one and counts up to the random ceiling (at most
        // 100) at 10 ms a step; both threads increment the same currentProgress.
        if (currentProgress < HTTP_REQUEST_MAX_PROGRESS) {
            startProgressEventQuickThread(HTTP_REQUEST_MAX_PROGRESS);
        }
        HttpRequestHelper.getInstance().downloadSpecialTaskOrders("https://api.example/v1/special/catchSpecialPlans", (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, TaskBillSearchDetailsActivity.this);
    }

    private boolean isHttpRequestOk = false;
    private boolean isHttpRequestInterrupt = false;

    /**
     * 开启线程
     */
    private void startProgressEventHttpThread() {
        // Slow phase: one step every 100 ms until the response has been handled (isHttpRequestOk)
        // or progress passes the ceiling; with a ceiling of 80 it stops once progress reaches 81.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (; ; ) {
                    if (isHttpRequestOk || isHttpRequestInterrupt) {
                        break;
                    }
                    currentProgress++;
                    sendProgressEvent(currentProgress);
                    // 请求被中断跳出
                    if (isHttpRequestInterrupt) {
                        break;
                    }
                    // 超过最大进度跳出
                    if (currentProgress > HTTP_REQUEST_MAX_PROGRESS) {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void sendProgressEvent(final int progress) {
        // Posting to the progress bar runs the update on the main thread, because the callers are
        // background threads.
        mProgress.post(new Runnable() {
            public void run() {
                mProgress.setProgress(progress);
            }
        });

    }

    /**
     * Advances progress to min(max, 100) at 10 ms a step and returns at once when max is zero or
     * less; the success branch calls it with 100, and only reaching 100 sends SYNC_SUCCESS and
     * dismisses the dialog.
     */
    private void startProgressEventQuickThread(final int max) {
        new Thread() {
            public void run() {
                super.run();
                int newMax = max;
                if (newMax <= 0) {
                    return;
                }
                newMax = Math.min(100, newMax);
                for (; currentProgress < newMax; ) {
                    currentProgress++;
                    sendProgressEvent(currentProgress);
                    // 进度完成后通知下载成功并关闭对话框
                    if (100 <= currentProgress) {
                        // Both branches deliver SYNC_SUCCESS to the same handler; the first goes
                        // through the AsynchronousInstrumentation wrapper.
                        if (handler instanceof Handler) {
                            AsynchronousInstrumentation.sendEmptyMessage(handler, SYNC_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(SYNC_SUCCESS);
                        }
                        dialogDownload.dismiss();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    private final int SYNC_SUCCESS = 1;

    /**
     * Built with the no-argument Looper constructor while the activity is constructed, so messages
     * are handled on the main thread; returning false still lets the Handler's own handleMessage
     * run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == SYNC_SUCCESS) {
                // After a download the badge is reset to 0, so the download button refuses to
                // start again until a quantity response raises the count.
                badgeView.setText(0 + "");
                if (falg) {
                    Toast.makeText(mContext, "下载成功,其中有" + failedCount + "条专项单因主数据信息不全下载失败", Toast.LENGTH_LONG).show();
                } else {
                    ToastAlone.toast(mContext, mContext.getResources().getString(R.string.download_successful));
                }
            }
            return false;
        }
    });

    /**
     * 安排计划是按钮的状态
     */
    private void arrangementPlanBtnStyle() {
        // The count comes from a map keyed by userLevelTaskId, so checked rows sharing an id count
        // once; the select-all box is checked only when that count equals the adapter's row count,
        // e.g. 5 of 5 checks it and 3 of 5 clears it.
        int hasChosenHouseholdsNumber = getSelectDataMap().size();
        // The label shows unfinished households across the checked rows, not the number of checked
        // rows.
        tv_user_status.setText("全选  (" + getHasChosenHouseholdsUnfinishedNumber() + "户)");
        if (hasChosenHouseholdsNumber > 0) {
            btn_confirm.setEnabled(true);
            tv_cancel_plan.setEnabled(true);
            btn_confirm.setBackgroundResource(R.drawable.shape_edit_box_confirm_blue);
            tv_cancel_plan.setBackgroundResource(R.drawable.shape_edit_box_cancel_blue1);
            btn_confirm.setTextColor(getResources().getColor(R.color.white));
            tv_cancel_plan.setTextColor(getResources().getColor(R.color.color_00a0d2));
            tv_user_status.setTextColor(getResources().getColor(R.color.color_222222));
            if (hasChosenHouseholdsNumber == taskBillDetailsAdapter.getCount()) {
                cb_taskBill.setChecked(true);
            } else {
                cb_taskBill.setChecked(false);
            }

        } else {
            cb_taskBill.setChecked(false);
            btn_confirm.setEnabled(false);
            tv_cancel_plan.setEnabled(false);
            btn_confirm.setBackgroundResource(R.drawable.shape_edit_box_confirm_white);
            tv_cancel_plan.setBackgroundResource(R.drawable.shape_edit_box_cancel_white);
            btn_confirm.setTextColor(getResources().getColor(R.color.color_acacac));
            tv_cancel_plan.setTextColor(getResources().getColor(R.color.color_acacac));
            tv_user_status.setTextColor(getResources().getColor(R.color.color_acacac));
        }
    }

    /**
     * 列表中（待办或已办）条目全部选择框状态
     */
    private void setSelectedDeleteAll(boolean isCheck) {
        // With true, only rows whose selectFlag is true get checked; with false, every row is
        // cleared.
        if (taskBillDetailsAdapter != null) {
            List<TaskBillDetailsBean> list = taskBillDetailsAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (isCheck && list.get(i).getSelectFlag()) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
            taskBillDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取已选未完工户数
     */
    private int getHasChosenHouseholdsUnfinishedNumber() {
        // Sums taskNum minus taskFinishNum over rows that are both checked and selectable, with
        // null counted as 0; e.g. rows 10/4 and 5/null give 6 + 5 = 11.
        int number = 0;
        if (taskBillDetailsAdapter != null) {
            List<TaskBillDetailsBean> list = taskBillDetailsAdapter.getList();
            TaskBillDetailsBean taskBillDetailsBeanTemp;
            for (int i = 0; i < list.size(); i++) {
                taskBillDetailsBeanTemp = list.get(i);
                if (list.get(i).isCheck() && list.get(i).getSelectFlag()) {
                    number += (taskBillDetailsBeanTemp.getTaskNum() == null ? 0 : taskBillDetailsBeanTemp.getTaskNum()) - (taskBillDetailsBeanTemp.getTaskFinishNum() == null ? 0 : taskBillDetailsBeanTemp.getTaskFinishNum());
                }
            }
        }
        return number;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The box is toggled first and its new state is applied to the rows;
            // arrangementPlanBtnStyle may then clear it again when some rows are not selectable,
            // because the checked count stays below the row count.
            case R.id.rl_all:
                cb_taskBill.setChecked(!cb_taskBill.isChecked());
                setSelectedDeleteAll(cb_taskBill.isChecked());
                arrangementPlanBtnStyle();
                break;
            // Step one of scheduling: the plandays response opens the date picker, onDateSet calls
            // arrangementPlan with the chosen date, and that sends the plan request.
            case R.id.btn_confirm:
                CustomProgress.openprogress(TaskBillSearchDetailsActivity.this);
                HttpRequestHelper.getInstance().specialTaskPlanDays("https://ssc.example/ssc/v1/specialtask/plandays", (Activity) mContext, TAG, BaseApplication.getInstance().getEmpId(), TaskBillSearchDetailsActivity.this);
                break;
            case R.id.tv_cancel_plan:
                // Called with an empty date only to rebuild taskId and load the service without
                // sending a plan; the left button of the dialog then sends the cancel request with
                // that taskId.
                arrangementPlan("");
                MyDialog.dialog2BtnCancelT(mContext, getHasChosenHouseholdsUnfinishedNumber(), new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {
                        //左边按钮确定按钮
                        //调用取消计划http请求
                        CustomProgress.openprogress(TaskBillSearchDetailsActivity.this);
                        HttpRequestHelper.getInstance().cancelPlanToDistribution("https://ssc.example/ssc/v1/specialtask/cancelPlanToDistribution", (Activity) mContext, TAG, taskId, specialTaskId, TaskBillSearchDetailsActivity.this);

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {

                    }
                });
                break;
            // Reloads the list with the current search keywords and refreshes the download badge.
            case R.id.tv_rightSearch:
                showLoading();
                getTaskDetail();
                HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://api.example/v1/special/taskDetailQuantity", (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, TaskBillSearchDetailsActivity.this);
                break;
            case R.id.imgBtn_download:
                // A download needs a network connection and a badge count above zero; otherwise a
                // short toast explains why and nothing is sent.
                if (!NetStateUtil.checkNet(this)) {
                    ToastAlone.showToastShort(TaskBillSearchDetailsActivity.this, R.string.common_error_msg);
                    return;
                }
                if (Integer.parseInt(badgeView.getText().toString().trim()) <= 0) {
                    ToastAlone.showToastShort(TaskBillSearchDetailsActivity.this, "暂无可下载的任务清单");
                    return;
                }
                downloadTasks();
                break;
            default:
                break;
        }
    }

    /**
     * 获取已选的数据Map
     */
    private Map<Integer, TaskBillDetailsBean> getSelectDataMap() {
        // Includes every checked row keyed by userLevelTaskId; a later row with the same id
        // replaces an earlier one.
        Map<Integer, TaskBillDetailsBean> map = new HashMap<Integer, TaskBillDetailsBean>();
        if (taskBillDetailsAdapter != null) {
            List<TaskBillDetailsBean> list = taskBillDetailsAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    map.put(list.get(i).getUserLevelTaskId(), list.get(i));
                }
            }
        }
        return map;
    }


    /**
     * 安排计划
     */
    private void arrangementPlan(String date) {
        // Strips the Chinese year, month and day characters; the hyphen form built by onDateSet
        // contains none of them and passes through unchanged.
        String planDate = "";
        if (!TextUtils.isEmpty(date)) {
            planDate = date.replace("年", "").replace("月", "").replace("日", "");
        }

        /** 任务id(如果批量选中专项任务必传) 例1# 例2*/
        taskId = "";
        /** 已选任务所属的专项任务id */
        Integer selectedSpecialTaskId = null;
        List<Integer> userLevelTaskIdList = new ArrayList<Integer>();
        Map<Integer, TaskBillDetailsBean> selectDataMap = getSelectDataMap();
        if (selectDataMap != null) {
            // Joins the ids with '#' and no trailing separator, e.g. ids 11, 12 and 13 give
            // "11#12#13" and a single id gives "11"; the order follows HashMap iteration.
            int index = 1;
            for (Map.Entry<Integer, TaskBillDetailsBean> entry : selectDataMap.entrySet()) {
                if (selectDataMap.size() > 1) {
                    if (index == selectDataMap.size()) {
                        taskId += entry.getValue().getUserLevelTaskId();
                    } else {
                        taskId += entry.getValue().getUserLevelTaskId() + "#";
                    }
                    index++;
                } else {
                    taskId += entry.getValue().getUserLevelTaskId();
                }
                // Overwritten on every entry, so the values from the last iterated entry win.
                selectedSpecialTaskId = entry.getValue().getSpecialTaskId();
                cityId = entry.getValue().getCityId();
                if (entry.getValue().getUserLevelTaskIdList() != null && entry.getValue().getUserLevelTaskIdList().size() > 0) {
                    for (int i = 0; i < entry.getValue().getUserLevelTaskIdList().size(); i++) {
                        userLevelTaskIdList.add(entry.getValue().getUserLevelTaskIdList().get(i));
                    }
                }

            }
        }
        //获取已完成的用户
        iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        // Served task ids for the selected special task; the argument is null when no row is
        // selected.
        integers = iUserLevelTaskDetailService.selectServedUserLevelTaskIdList(selectedSpecialTaskId);

        //已完工的任务id字符串拼接 成userLevelTaskId串
        String taskIdArrays = "";
        // Joined with '#' the same way as taskId, e.g. [7, 9] gives "7#9".
        if (integers != null && integers.size() > 0) {
            for (int i = 0; i < integers.size(); i++) {
                if (integers.size() > 1) {
                    if (i == integers.size() - 1) {
                        taskIdArrays += String.valueOf(integers.get(i));
                    } else {
                        taskIdArrays += String.valueOf(integers.get(i)) + "#";
                    }
                } else {
                    taskIdArrays += String.valueOf(integers.get(i));
                }
            }
        }

        // Only a non-empty date sends the plan request; the cancel path passes an empty date to
        // rebuild taskId only.
        if (!TextUtils.isEmpty(date)) {
            CustomProgress.openprogress(mContext, "请稍等");
            HttpRequestHelper.getInstance().specialTaskPlan("https://ssc.example/ssc/v1/specialtask/plan", (Activity) mContext, TAG, BaseApplication.getInstance().getEmpId(), taskId ,taskIdArrays,specialTaskId, planDate, null, this);
        }
    }


    /**
     * 获取专项任务清单详情
     */
    private void getTaskDetail() {
        // The text in the search field is the only filter sent; the other filter arguments are
        // blank or -1.
        String keywords = et_searchNameCode.getText().toString();
        HttpRequestHelper.getInstance().specialTaskDetail("https://ssc.example/ssc/v1/specialtask/detail", (Activity) mContext, TAG, empId, specialTaskId, "", "", "", "", -1, "", keywords, TaskBillSearchDetailsActivity.this);

    }

    /**
     * Taken from the last selected entry in arrangementPlan.
     */
    private Integer cityId;
    private List<Integer> integers;

    @Override
    public void requestSuccess(final String url, String result, String msg) {
        // Called for every successful URL, so a pull refresh ends whichever request came back
        // first.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }

        // Detail response: "taskInfo" holds the rows and "grabOrder" is copied onto each one;
        // reading "filterData" makes the parse fail with a JSONException when that key is missing.
        if ("https://ssc.example/ssc/v1/specialtask/detail".equals(url)) {
            try {
                JSONObject dataJsonObject = new JSONObject(result);
                String taskInfo = dataJsonObject.getString("taskInfo");
                dataJsonObject.getString("filterData");
                int grabOrder = dataJsonObject.getInt("grabOrder");

                // This progress is closed by the closeprogress call at the end of requestSuccess.
                CustomProgress.openprogress(mContext, "");
                List<TaskBillDetailsBean> list = JsonUtils.json2List(taskInfo, TaskBillDetailsBean.class);
                if (list != null && list.size() > 0) {
                    tv_content.setVisibility(View.GONE);
                    lv_taskBillDetails.setVisibility(View.VISIBLE);

                    for (TaskBillDetailsBean bean : list) {
                        bean.setGrabOrder(grabOrder);
                    }
                    taskBillDetailsAdapter.clearList();
                    setSelectedDeleteAll(false);
                    List<TaskBillDetailsBean> handCheckList = new ArrayList<TaskBillDetailsBean>();
                    handCheckList.addAll(list);
                    for (TaskBillDetailsBean tempBean : handCheckList) {
                        // Tags are built per row: urgent labels are appended first, then "已计划" is
                        // put in front when taskDetailClass (null read as -1) is neither 1 nor 2
                        // and personalPlanState is nonzero, and finally the grabber's name plus "
                        // 已抢" is appended.
                        tempBean.getTags().addAll(tempBean.getUrgentLabel() == null ? new ArrayList<String>() : tempBean.getUrgentLabel());
                        int taskDetailClass = tempBean.getTaskDetailClass() == null ? -1 : tempBean.getTaskDetailClass();
                        int personalPlanState = tempBean.getPersonalPlanState();

                        if (taskDetailClass != 1 && taskDetailClass != 2 && personalPlanState != 0 && !tempBean.getTags().contains("已计划")) {
                            tempBean.getTags().add(0, "已计划");
                        }

                        if (tempBean.getEmpNameFlag() != null) {
                            if (!tempBean.getTags().contains(" 已抢")) {
                                tempBean.getTags().add(tempBean.getTags().size(), tempBean.getEmpNameFlag() + " 已抢");
                            }
                        }
                    }
                    taskBillDetailsAdapter.setList(handCheckList);
                    // Binding the adapter again makes the list redraw with the new rows before the
                    // buttons are restyled.
                    lv_taskBillDetails.setAdapter(taskBillDetailsAdapter);
                    arrangementPlanBtnStyle();
                    hideError();
                }
                //当返回数据为空时，提示用户相关信息
                else {
                    // An empty list hides the ListView and shows the tv_content message in its
                    // place.
                    tv_content.setVisibility(View.VISIBLE);
                    lv_taskBillDetails.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                tv_content.setVisibility(View.VISIBLE);
            }
            hideLoading();
        } else if ("https://ssc.example/ssc/v1/specialtask/plandays".equals(url)) {
            // The plan days from the response go to the picker, which opens on today's date;
            // close-on-single-tap is off, so the user has to confirm the choice.
            TaskBillDetailsBean bean = JsonUtils.object(result, TaskBillDetailsBean.class);
            if (bean != null) {
                List<String> planDays = bean.getPlanDays();
                datePickerDialog = DatePickerDialog.newInstance(TaskBillSearchDetailsActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), false, planDays);
                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(2020, 2032);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }

        } else if ("https://ssc.example/ssc/v1/specialtask/plan".equals(url)) {
            // Plan success: selection is cleared, the ids in planList are removed from local
            // storage, listeners get MY_PLAN_SUCCESS, the list, local records and badge are
            // reloaded, and the download dialog starts without the confirm prompt before the
            // server message is shown.
            List<Integer> list = new ArrayList<Integer>();
            setSelectedDeleteAll(false);
            arrangementPlanBtnStyle();
            try {
                JSONObject jo = new JSONObject(result);
                JSONArray planList = jo.getJSONArray("planList");
                for (int i = 0; i < planList.length(); i++) {
                    list.add(planList.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If planList fails to parse, only the ids read before the failure are deleted.
            iUserLevelTaskDetailService.deletePartSpecialTask(list);
            EventBus.getDefault().post(new EventCenter<Integer>(EventCode.MY_PLAN_SUCCESS));

            getTaskDetail();
            nearlyTaskDetailList = userLevelTaskDetailService.getNearlyTaskDetailList();
            HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://api.example/v1/special/taskDetailQuantity", (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, TaskBillSearchDetailsActivity.this);
            downOrders();
            MyDialog.dialog1Btn(mContext, msg, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else if ("https://api.example/v1/special/catchSpecialPlans".equals(url)) {
            //下载专项工单具体信息 解析data转化成工单集合 写入数据库 更改界面
            result = AESUtil.decrypt(result);
            boolean isDownloadSpecialTaskSuccess = specialTaskDownloadService.insertTaskDatabase(result);
            if (isDownloadSpecialTaskSuccess) {
                Map<String, Object> map = JSON.parseObject(result, new TypeToken<Map<String, Object>>() {
                }.getType());
                failedCount = (Integer) map.get("failedCount");
                if (failedCount > 0) {
                    falg = true;
                } else {
                    falg = false;
                }
                // Stops the slow thread; the quick run to 100 then sends SYNC_SUCCESS and closes
                // the dialog.
                isHttpRequestOk = true;
                if (currentProgress < 100) {
                    startProgressEventQuickThread(100);
                }
            } else {
                ToastAlone.toast(mContext, "下载失败");
                if (dialogDownload != null) {
                    // Cancelling the dialog also fires its cancel listener, which cancels any
                    // pending TAG_VELLOY requests.
                    dialogDownload.cancel();
                }
            }
        } else if ("https://api.example/v1/special/taskDetailQuantity".equals(url)) {
            // 从返回报文中取出quantity的数值，取不到时为0
            String str = result.replaceAll(".*quantity.*?:(\\d+).*","$1");
            Integer taskQuantity = Integer.parseInt(android.text.TextUtils.isDigitsOnly(result.replaceAll(".*quantity.*?:(\\d+).*","$1")) ? str : "0");
            badgeView.setText(taskQuantity + "");
        } else if ("https://ssc.example/ssc/v1/specialtask/cancelPlanToDistribution".equals(url)) {
            ToastAlone.showToastShort((Activity) mContext, "取消计划成功" );
            //取消计划成功后删除本地对应的任务
            String[] split = taskId.split("#");
            if (split != null && split.length>0){
                List<Integer> ids=new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    ids.add(Integer.valueOf(split[i]));
                }
                iUserLevelTaskDetailService.deleteHouseInfoByUserLevelTaskDetailId(ids);
                // Listeners learn that local special orders were removed and that the plan set
                // changed.
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.CANCLE_HOME_SPECIAL_ORDER_BYID));
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.MY_PLAN_SUCCESS));

            }
            CustomProgress.openprogress(mContext);
            getTaskDetail();
        }
        else if ("https://ssc.example/ssc/v1/batch/plan/cancel".equals(url)) {
            // Handled the same way as a cancel-plan success: local rows in taskId are deleted,
            // both events are posted and the list is reloaded.
            ToastAlone.showToastShort((Activity) mContext, "取消任务成功" );
            //取消任务成功后删除本地对应的任务
            String[] split = taskId.split("#");
            if (split != null && split.length>0){
                List<Integer> ids=new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    ids.add(Integer.valueOf(split[i]));
                }
                iUserLevelTaskDetailService.deleteHouseInfoByUserLevelTaskDetailId(ids);
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.CANCLE_HOME_SPECIAL_ORDER_BYID));
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.MY_PLAN_SUCCESS));

            }
            CustomProgress.openprogress(mContext);
            getTaskDetail();
        }
        // Runs for every success URL and closes any progress opened earlier in this method or by
        // the click handlers.
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(final String url, String result, int errorCode, String msg) {
        // Loading and progress indicators are cleared for every failing URL before the branch is
        // chosen.
        hideLoading();
        CustomProgress.closeprogress();

        if ("https://ssc.example/ssc/v1/specialtask/detail".equals(url)) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.refreshComplete();
            }
            // Detail failure shows the error view, whose retry button reloads the list with the
            // current keywords.
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading("");
                    //http获取
                    getTaskDetail();
                }
            });
        } else if ("https://ssc.example/ssc/v1/specialtask/plan/part".equals(url)) {
            // A failed partial plan clears the selection and restyles the buttons before showing
            // the server message.
            setSelectedDeleteAll(false);
            arrangementPlanBtnStyle();
            MyDialog.dialog1Btn(mContext, msg, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else if ("https://ssc.example/ssc/v1/specialtask/plan/all".equals(url)) {
            MyDialog.dialog1Btn(mContext, msg, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else {
            MyDialog.dialog1Btn(mContext, msg, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, which seeded the picker, so 1 is added,
        // e.g. 2 becomes "3".
        arrangementPlan(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
