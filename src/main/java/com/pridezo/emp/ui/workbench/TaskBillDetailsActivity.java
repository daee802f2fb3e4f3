/*
 * Shows the special-task bill for one special task and lets the user filter it, select rows, plan
 * or cancel them, and download special task orders into local storage. initByBundle reads the task
 * id and attribute. initViewsAndEvents wires the views and asks for the downloadable quantity, and
 * onResume loads the bill through getTaskDetail. Every response comes back to requestSuccess or
 * requestFail, which branch on the request URL. Without an active filter, convertData moves up to
 * five urgent or insurance-labelled rows to the top, and the header's refresh button rotates to
 * the next group. The fields urgent_task_list, urgent_total_num and isRefresh carry that rotation
 * between calls. During a download, two progress threads and the download response share
 * currentProgress and the isHttpRequest flags.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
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
import com.pridezo.emp.bean.TaskBillDetailsFilterDataBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.SpecialTag;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.RandomUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.FilterContainerView;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务清单
 **/
public class TaskBillDetailsActivity extends BaseActivity implements RequestListener, DatePickerDialog.OnDateSetListener {
    /**
     * Request tag for the ssc calls. The download and quantity calls use TAG_VELLOY instead, so
     * cancelling the download dialog cancels only TAG_VELLOY requests.
     */
    private final String TAG = TaskBillDetailsActivity.class.getSimpleName();
    /**
     * Handed to the filter view each time the drawer is opened from the filter buttons.
     */
    Map<String, String> filter_data = new HashMap<>();
    @BindView(R.id.imgBtn_download)
    ImageButton imgBtn_download;
    @BindView(R.id.tvRight)
    ImageButton tvRight;
    @BindView(R.id.tvRight2)
    ImageButton tvRight2;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.ll_right_check)
    LinearLayout ll_right_check;
    @BindView(R.id.ll_right_search)
    LinearLayout ll_right_search;
    @BindView(R.id.lv_taskBillDetails)
    ListView lv_taskBillDetails;
    @BindView(R.id.cb_taskBill)
    CheckBox cb_taskBill;
    //全选
    @BindView(R.id.rl_all)
    View rl_all;
    @BindView(R.id.tv_user_status)
    TextView tv_user_status;
    //取消计划
    @BindView(R.id.tv_cancel_plan)
    TextView tv_cancel_plan;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.frame_right_layout)
    FrameLayout frame_right_layout;

    private TaskBillDetailsAdapter taskBillDetailsAdapter;
    private TaskBillDetailsBean taskBillDetailsBean;
    /**
     * '#'-joined userLevelTaskIds of the checked rows, rebuilt by arrangementPlan. The cancel-plan
     * request sends it, and the cancel response splits it back into integers to delete local rows.
     */
    private String taskId = "";
    /**
     * Set from failedCount in the download response; the SYNC_SUCCESS handler uses it to pick
     * between the partial-failure toast and the plain success toast.
     */
    private boolean falg = false;
    private DatePickerDialog datePickerDialog;
    public static final String DATEPICKER_TAG = "datepicker";
    final Calendar calendar = Calendar.getInstance();
    /**
     * Ids of already-served userLevelTasks read from the local store by arrangementPlan; they are
     * sent '#'-joined with a plan request.
     */
    private List<Integer> integers;
    View list_header_view;
    /**
     * Rotation counter: reset to 1 when convertData sees isRefresh, and incremented by the
     * header's refresh button.
     */
    private int index = 1;
    /**
     * Copy of the latest unfiltered detail list, so the header refresh can run convertData on it
     * again without a new request.
     */
    LinkedList<TaskBillDetailsBean> all_task_list;
    /**
     * Number of rows that count as urgent (or insurance-labelled) in the last convertData call; a
     * value of 5 or less means the header refresh has nothing further to rotate.
     */
    private int urgent_total_num = 0;
    boolean isSlide;
    /**
     * Shared by the slow and quick progress threads and by the download response; each writer only
     * increments it or resets it to 0 in downOrders.
     */
    private int currentProgress = 0;
    private boolean isHttpRequestOk = false;
    private boolean isHttpRequestInterrupt = false;
    /**
     * Random ceiling for the simulated progress while the download request is pending, taken from
     * RandomUtil in downOrders.
     */
    public int HTTP_REQUEST_MAX_PROGRESS;
    private NumberProgressBar mProgress;
    private Dialog dialogDownload;
    /**
     * Message code posted by the quick progress thread when the bar reaches 100.
     */
    private final int SYNC_SUCCESS = 1;
    private int failedCount;
    private BadgeView badgeView;
    private FilterContainerView filterContainerView;
    /**
     * Taken from the last entry iterated in arrangementPlan.
     */
    private Integer cityId;
    /**
     * Recomputed by convertData; true only when no urgent row exists and some row carries an
     * insurance-state label. It also decides the header text in addHeadView.
     */
    private boolean isInsureTask;
    /**
     * True while any filter field other than the sort rule is set; search results skip the urgent
     * rotation and the list header.
     */
    private boolean isSearch;
    private IUserLevelTaskDetailService iUserLevelTaskDetailService;
    /**
     * Read once when the activity is constructed and used by getTaskDetail; other requests read
     * the employee id again at call time.
     */
    private int empId = BaseApplication.getInstance().getEmpId();

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity, and
     * the toasts below run there even though the progress thread posts the message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SYNC_SUCCESS:
                    // After a completed download the downloadable count badge is reset to zero.
                    badgeView.setText("0");
                    if (falg) {
                        Toast.makeText(mContext, "下载成功,其中有" + failedCount + "条专项单因主数据信息不全下载失败", Toast.LENGTH_LONG).show();
                    } else {
                        ToastAlone.toast(mContext, mContext.getResources().getString(R.string.download_successful));
                    }
                    break;
            }
            // Returning false still lets Handler.handleMessage run after this callback.
            return false;
        }
    });


    @Override
    protected void initByBundle(Bundle extras) {
        // getInt gives 0 and getString gives null when the key is absent; with null, the search
        // entry stays visible because TextUtils.equals("1", null) is false.
        specialTaskId = extras.getInt("specialTaskId");
        taskAttribute = extras.getString("taskAttribute");

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.root);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_bill_details;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("任务清单");
        // Both services come from ServiceFactory. nearlyTaskDetailList is read once here and again
        // after a plan succeeds, and the quantity and download requests send it, with an empty
        // list used when it is null.
        userLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        nearlyTaskDetailList = userLevelTaskDetailService.getNearlyTaskDetailList();
        specialTaskDownloadService = (SpecialTaskDownloadService) ServiceFactory.getService(SpecialTaskDownloadServiceImpl.class);

        //搜索

        if (TextUtils.equals("1", taskAttribute)) {
            // Task attribute "1" hides the search entry; any other value, including null, shows
            // it.
            ll_right_search.setVisibility(View.GONE);
        } else {
            ll_right_search.setVisibility(View.VISIBLE);
        }
        ll_right_search.setOnClickListener(this);

        ll_right_check.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvRight2.setOnClickListener(this);

        final PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Pull-to-refresh waits one second, then sets isRefresh so convertData starts the urgent
        // rotation over, reloads the bill and refreshes the downloadable quantity. refreshComplete
        // is called at the top of both response callbacks.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        getTaskDetail();//刷新完成后 更新新的数据
                        HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://emp.pridezo.com/v1/special/taskDetailQuantity",
                                (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, TaskBillDetailsActivity.this);
                    }
                }, 1000);
            }
        });
        // The header shows the last update time keyed on this activity; a new pull can start at
        // once, and horizontal drags do not trigger it.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        btn_confirm.setOnClickListener(this);
        tv_cancel_plan.setOnClickListener(this);
        btn_confirm.setEnabled(true);
        tv_cancel_plan.setEnabled(true);

        // The adapter is created once and reused; requestSuccess re-attaches it and replaces its
        // list on each bill response.
        taskBillDetailsAdapter = new TaskBillDetailsAdapter(mContext);
        taskBillDetailsAdapter.setTaskAttribute(taskAttribute);
        lv_taskBillDetails.setAdapter(taskBillDetailsAdapter);

        // Converts the clicked position to an adapter index: with a header, position 0 is the
        // header and is ignored, and a tap on the second row (position 2) maps to index 1. Rows
        // whose select flag is false do not toggle. Otherwise the row's checkbox and its bean's
        // check state both flip, and the bottom buttons are recalculated.
        lv_taskBillDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every exit path pairs onItemClickEnter with onItemClickEnd, including both early
                // returns.
                MethodInfo.onItemClickEnter(parent, position, TaskBillDetailsActivity.class);
                if (lv_taskBillDetails.getHeaderViewsCount() > 0) {
                    if (position == 0) {
                        MethodInfo.onItemClickEnd();
                        return;
                    }
                    position = position - 1;
                }
                taskBillDetailsBean = taskBillDetailsAdapter.getList().get(position);
                if (!taskBillDetailsBean.getSelectFlag()) {
                    MethodInfo.onItemClickEnd();
                    return;
                }
                CheckBox cb_taskBill = (CheckBox) view.findViewById(R.id.cb_taskBill);
                cb_taskBill.setChecked(!cb_taskBill.isChecked());
                taskBillDetailsBean.setCheck(!taskBillDetailsBean.isCheck());
                // 设置其他按钮样式
                arrangementPlanBtnStyle();
                taskBillDetailsAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        // The select-all box does not take clicks itself; taps on rl_all toggle it in onClick so
        // its state and the rows stay in step.
        cb_taskBill.setClickable(false);
        rl_all.setOnClickListener(this);
        //初始化全选状态
        cb_taskBill.setChecked(false);
        //安排计划
        btn_confirm.setEnabled(false);
        tv_cancel_plan.setEnabled(false);


        //禁止滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // The badge must exist before any quantity response arrives, because that response writes
        // the count into it.
        setBadgeView();

        // The download button checks the badge count first. The quantity request right after this
        // line fills that badge for the first time.
        imgBtn_download.setOnClickListener(this);

        //获取可抢抢单数量
        HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://emp.pridezo.com/v1/special/taskDetailQuantity", (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, this);
    }

    @Override
    protected void onResume() {
        // Each time the activity resumes, including on return from the search screen, the rotation
        // state is cleared and the bill is reloaded with a loading view.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (urgent_task_list != null) {
            urgent_task_list.clear();
            urgent_total_num = 0;
        }
        showLoading("正在加载");
        getTaskDetail();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void setMaterialNum() {
        badgeView.setText("2");
    }

    /**
     * Attaches a small orange count badge to tv_check. The download click parses its text as an
     * integer, so only numbers should be written to it.
     */
    private void setBadgeView() {
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tv_check);
        badgeView.setBackground(12, Color.parseColor("#ee8b49"));
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(8);
    }

    /******本地存储*****/
    SpecialTaskDownloadService specialTaskDownloadService;
    /**
     * Local task details sent with the quantity and download requests so the server can account
     * for what is already stored.
     */
    List<SvcUserLevelTaskDetailPo> nearlyTaskDetailList;
    IUserLevelTaskDetailService userLevelTaskDetailService;


    /**
     * 下载任务
     */
    private void downloadTasks() {
        // Asks before downloading; only the right-hand button goes on to downOrders.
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

    /**
     * 下载专项单
     */
    private void downOrders() {
        // Opens the progress dialog and resets the progress state. It then starts the slow thread,
        // shows the dialog and starts the quick thread toward HTTP_REQUEST_MAX_PROGRESS before
        // sending the download request. The download response later sets isHttpRequestOk and
        // drives the bar to 100.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.dialog_download, null);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_download, null);
        }
        dialogDownload = MyDialog.getDialog(mContext, view);
        MyDialog.setKeyListener(dialogDownload);
        mProgress = (NumberProgressBar) dialogDownload.findViewById(R.id.mProgress);
        currentProgress = 0;
        // Both threads raise the same counter toward this ceiling. The quick thread's 10 ms steps
        // dominate, so with a ceiling of 60 the bar reaches 60 in well under a second and then
        // waits for the response.
        HTTP_REQUEST_MAX_PROGRESS = RandomUtil.getHttpRequestMaxProgress();
        isHttpRequestOk = false;
        isHttpRequestInterrupt = false;
        startProgressEventHttpThread();
        TextView tvCancel = (TextView) dialogDownload.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TaskBillDetailsActivity.class);
                // cancelAll(TAG_VELLOY) also cancels a pending quantity request, which uses the
                // same tag.
                RequestManager.getInstance().cancelAll(TAG_VELLOY);
                dialogDownload.cancel();
                MethodInfo.onClickEventEnd();
            }
        });
        // Cancelling the dialog any other way, such as with the back key, also stops the tagged
        // requests.
        dialogDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RequestManager.getInstance().cancelAll(TAG_VELLOY);
            }
        });
        dialogDownload.show();
        if (currentProgress < HTTP_REQUEST_MAX_PROGRESS) {
            startProgressEventQuickThread(HTTP_REQUEST_MAX_PROGRESS);
        }

        HttpRequestHelper.getInstance().downloadSpecialTaskOrders("https://emp.pridezo.com/v1/special/catchSpecialPlans", (Activity) mContext, TAG_VELLOY,
                nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, this);

    }

    /**
     * Slow progress thread: adds 1 every 100 ms until the download is reported done or the counter
     * passes HTTP_REQUEST_MAX_PROGRESS. With a ceiling of 60 it stops once the counter reaches 61
     * or the response arrives.
     */
    private void startProgressEventHttpThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    if (isHttpRequestOk || isHttpRequestInterrupt) break;
                    currentProgress++;
                    sendProgressEvent(currentProgress);
                    // 超过最大进度仍未完成时退出循环
                    if (isHttpRequestInterrupt || currentProgress > HTTP_REQUEST_MAX_PROGRESS) break;
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Posting through the bar's view queue makes setProgress run on the UI thread; each post
     * carries its own copy of the value, so later increments do not change it.
     */
    private void sendProgressEvent(final int progress) {
        mProgress.post(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(progress);
            }
        });
    }

    /**
     * Adds the urgent-task header once; the text follows isInsureTask as it is when the header is
     * added. Its refresh button shows the next group of up to five urgent rows by running
     * convertData again on all_task_list with the rotation state kept.
     */
    private void addHeadView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (!(inflater instanceof LayoutInflater)) {
            list_header_view = inflater.inflate(R.layout.item_lv_task_urgent_header, null);
        } else {
            list_header_view = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_task_urgent_header, null);
        }
        TextView refreshView = (TextView) list_header_view.findViewById(R.id.tv_refresh);
        TextView urgentView = (TextView) list_header_view.findViewById(R.id.tv_task_urgent);
        RelativeLayout urgentLayout = (RelativeLayout) list_header_view.findViewById(R.id.ll_task_urgent);
        if (isInsureTask) {
            urgentView.setText("创值任务");
        } else {
            urgentView.setText("紧急任务");
        }
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TaskBillDetailsActivity.class);
                taskBillDetailsAdapter.getList();
                // With five or fewer urgent rows, a single group already shows all of them, so a
                // toast says there are no more.
                if (urgent_total_num <= 5) {
                    String msg = isInsureTask ? "没有更多创值任务了！" : "没有更多紧急任务了！";
                    ToastAlone.toast(TaskBillDetailsActivity.this, msg);
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // convertData skips rows already in urgent_task_list, so each tap brings the next
                // unseen urgent rows to the top.
                index = index + 1;
                List<TaskBillDetailsBean> listVal = convertData(all_task_list);
                taskBillDetailsAdapter.setList(listVal);
                taskBillDetailsAdapter.notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        lv_taskBillDetails.addHeaderView(list_header_view);
    }

    /**
     * Quick progress thread: adds 1 every 10 ms up to min(100, maxProgress); a ceiling of 0 or
     * less starts nothing. Only a run that reaches 100 posts SYNC_SUCCESS and dismisses the
     * dialog, which is why the download response calls it with 100.
     */
    private void startProgressEventQuickThread(final int maxProgress) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (maxProgress <= 0) return;
                int maxVal = Math.min(100, maxProgress);
                while (currentProgress < maxVal) {
                    currentProgress++;
                    sendProgressEvent(currentProgress);
                    if (100 <= currentProgress) {//完成
                        if (!(handler instanceof Handler)) {
                            handler.sendEmptyMessage(SYNC_SUCCESS);
                        } else {
                            AsynchronousInstrumentation.sendEmptyMessage(handler, SYNC_SUCCESS);
                        }

                        dialogDownload.dismiss();
                    }
                    try {
                        sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Recomputes the bottom bar from the checked rows: the plan and cancel buttons turn active or
     * grey, and the select-all label shows the unfinished household count. The select-all box is
     * ticked when the number of checked ids equals the number of selectable rows; with 4
     * selectable rows, 4 checked ticks it and 3 leaves it unticked.
     */
    private void arrangementPlanBtnStyle() {
        int len = getSelectDataMap().size();
        //设置全选用户总数
        tv_user_status.setText("全选  ("+getHasChosenHouseholdsUnfinishedNumber()+"户)");
        if (len > 0) {
            btn_confirm.setEnabled(true);
            tv_cancel_plan.setEnabled(true);
            btn_confirm.setBackgroundResource(R.drawable.shape_edit_box_confirm_blue);
            tv_cancel_plan.setBackgroundResource(R.drawable.shape_edit_box_cancel_blue1);
            btn_confirm.setTextColor(getResources().getColor(R.color.white));
            tv_cancel_plan.setTextColor(getResources().getColor(R.color.color_00a0d2));
            tv_user_status.setTextColor(getResources().getColor(R.color.color_222222));
            // The select-all box is ticked only when every selectable adapter row is checked.
            int selectableCount = 0;
            List<TaskBillDetailsBean> rows = taskBillDetailsAdapter.getList();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getSelectFlag()) selectableCount++;
            }
            if (len == selectableCount) {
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
     * With true, checks every selectable row and unchecks all others; with false, unchecks all
     * rows. The adapter is then redrawn; callers update the buttons separately.
     */
    private void setSelectedDeleteAll(boolean isDeleteAll) {
        if (taskBillDetailsAdapter != null) {
            List<TaskBillDetailsBean> planList = taskBillDetailsAdapter.getList();
            for (int i = 0; i < planList.size(); i++) {
                if (isDeleteAll && planList.get(i).getSelectFlag()) {
                    planList.get(i).setCheck(true);
                } else {
                    planList.get(i).setCheck(false);
                }
            }
            taskBillDetailsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取选中专项单未完工户数
     */
    private int getHasChosenHouseholdsUnfinishedNumber(){
        // Sums taskNum minus taskFinishNum over rows that are both checked and selectable, reading
        // null counts as 0. Rows (10, 4) and (3, null) give 6 + 3 = 9.
        int num = 0;
        if(taskBillDetailsAdapter!=null){
            List<TaskBillDetailsBean> taskBillDetailsBeans = taskBillDetailsAdapter.getList();
            for (int i = 0; i < taskBillDetailsBeans.size(); i++) {
                TaskBillDetailsBean bean = taskBillDetailsBeans.get(i);
                if(taskBillDetailsBeans.get(i).isCheck()&&taskBillDetailsBeans.get(i).getSelectFlag()){
                    int taskNum = bean.getTaskNum()==null?0:bean.getTaskNum();
                    int taskFinishNum = bean.getTaskFinishNum()==null?0:bean.getTaskFinishNum();
                    num+=taskNum-taskFinishNum;
                }
            }
        }
        return num;
    }

    private boolean isRefresh;
    private int specialTaskId;
    private String taskAttribute;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Planning is done in steps. This request fetches the allowed plan days, its response
            // opens the date picker, and onDateSet calls arrangementPlan, which sends the plan.
            case R.id.btn_confirm://日期
                CustomProgress.openprogress(this);
                isRefresh = true;
                HttpRequestHelper.getInstance().specialTaskPlanDays("https://sercurity.pridezo.com/ssc/v1/specialtask/plandays",
                        (Activity) mContext, TAG, BaseApplication.getInstance().getEmpId(), this);
                break;
            case R.id.imgBtn_download:
                if (!NetStateUtil.checkNet(this)) {
                    ToastAlone.showToastShort(this, com.pridezo.emp.R.string.common_error_msg);
                    return;
                }

                // The badge holds the downloadable count from the last quantity response; zero or
                // less stops here with a toast.
                if (Integer.parseInt(badgeView.getText().toString().trim()) <= 0) {
                    ToastAlone.showToastShort(this, "暂无可下载的任务清单");
                    return;
                }

                downloadTasks();
                break;
            case R.id.ll_right_check:
            case R.id.tvRight:
                // The filter view exists only after a successful bill response, so until then the
                // filter buttons do nothing.
                if (filterContainerView != null) {
                    frame_right_layout.removeAllViews();
                    filterContainerView.setData(filter_data);
                    frame_right_layout.addView(filterContainerView.getRootView());
                    openSlideLayout();
                }
                break;
            case R.id.ll_right_search://搜索
            case R.id.tvRight2:
                // Opens the search screen with the same task id and attribute this screen
                // received.
                Bundle bundle = new Bundle();
                bundle.putInt("specialTaskId", specialTaskId);
                bundle.putString("taskAttribute", taskAttribute);
                readyGo(TaskBillSearchDetailsActivity.class, bundle);
                break;
            case R.id.rl_all://全选
                // Flip the box first, then apply its new state to the rows, so the rows follow
                // what the box shows.
                cb_taskBill.setChecked(!cb_taskBill.isChecked());
                setSelectedDeleteAll(cb_taskBill.isChecked());
                //设置按钮样式
                arrangementPlanBtnStyle();
                break;
            case R.id.tv_cancel_plan://取消计划
                // Called with an empty date only to rebuild taskId and the served ids from the
                // current selection; nothing is sent. The cancel request inside the dialog then
                // uses that taskId.
                arrangementPlan("");
                // The dialog shows the unfinished household count of the selection; only its left
                // button sends the cancel request.
                MyDialog.dialog2BtnCancelT(mContext, getHasChosenHouseholdsUnfinishedNumber(), new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {
                        CustomProgress.openprogress(TaskBillDetailsActivity.this);
                        isRefresh = true;
                        HttpRequestHelper.getInstance().cancelPlanToDistribution("https://sercurity.pridezo.com/ssc/v1/specialtask/cancelPlanToDistribution"
                                , (Activity) mContext, TAG, taskId, specialTaskId, TaskBillDetailsActivity.this);
                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                    }

                    @Override
                    public void dismiss() {
                    }
                });

                break;
        }

    }


    /**
     * The only way the right drawer opens, because it is otherwise locked closed.
     */
    public void openSlideLayout() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }


    /**
     * 获取选中的名单
     */
    private Map<Integer, TaskBillDetailsBean> getSelectDataMap() {
        // Keyed by userLevelTaskId, so two checked rows with the same id count once and the later
        // row wins. HashMap iteration order is unspecified, which also fixes the order of ids in
        // taskId.
        Map<Integer, TaskBillDetailsBean> map = new HashMap<Integer, TaskBillDetailsBean>();
        if (taskBillDetailsAdapter != null) {
            List<TaskBillDetailsBean> taskBillDetailsBeans = taskBillDetailsAdapter.getList();
            for (int i = 0; i < taskBillDetailsBeans.size(); i++) {
                if (taskBillDetailsBeans.get(i).isCheck()) {
                    map.put(taskBillDetailsBeans.get(i).getUserLevelTaskId(), taskBillDetailsBeans.get(i));
                }
            }
        }
        return map;
    }

    /**
     * 安排计划
     *
     * @param dataStr 计划日期
     */
    private void arrangementPlan(String dataStr) {

        // Removes the year, month and day characters. The hyphenated text from onDateSet contains
        // none of them and passes through unchanged.
        if (!TextUtils.isEmpty(dataStr)) {
            dataStr = dataStr.replace("年", "").replace("月", "").replace("日", "");
        }

        Integer selectedSpecialTaskId = null;
        // Joins the selected ids with '#' and no trailing separator: ids 11, 12, 13 give
        // "11#12#13", and a single id gives "11".
        taskId = "";
        Map<Integer, TaskBillDetailsBean> taskBillDetailsBeans = getSelectDataMap();
        int count = 1;
        List userLevelTaskIdList = new ArrayList<>();
        if (taskBillDetailsBeans != null) {
            for (Map.Entry<Integer, TaskBillDetailsBean> entry : taskBillDetailsBeans.entrySet()) {
                if (taskBillDetailsBeans.size() > 1) {
                    if (count == taskBillDetailsBeans.size()) {
                        taskId = taskId + entry.getValue().getUserLevelTaskId();
                    } else {
                        taskId = taskId + entry.getValue().getUserLevelTaskId() + "#";
                    }
                    count++;
                } else {
                    taskId = taskId + entry.getValue().getUserLevelTaskId();
                }
                // selectedSpecialTaskId and cityId keep the values of the last entry iterated;
                // with nothing selected, selectedSpecialTaskId stays null.
                selectedSpecialTaskId = entry.getValue().getSpecialTaskId();
                cityId = entry.getValue().getCityId();
                if (entry.getValue().getUserLevelTaskIdList() != null && entry.getValue().getUserLevelTaskIdList().size() > 0) {
                    for (int i = 0; i < entry.getValue().getUserLevelTaskIdList().size(); i++) {
                        userLevelTaskIdList.add(entry.getValue().getUserLevelTaskIdList().get(i));
                    }
                }
            }
        }
        iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        //已经预约的结果 userLevelTaskId的集合
        integers = iUserLevelTaskDetailService.selectServedUserLevelTaskIdList(selectedSpecialTaskId);

        // Joined the same way as taskId: served ids 3 and 8 give "3#8", and a single id gives "3".
        String servedUserLevelTaskIds = "";
        if (integers != null && integers.size() > 0) {
            for (int i = 0; i < integers.size(); i++) {
                if (integers.size() > 1) {
                    if (i == integers.size() - 1) {
                        servedUserLevelTaskIds += String.valueOf(integers.get(i));
                    } else {
                        servedUserLevelTaskIds += String.valueOf(integers.get(i)) + "#";
                    }
                } else {
                    servedUserLevelTaskIds += String.valueOf(integers.get(i));
                }
            }

        }
        // Only a non-empty date sends the plan request. It passes the screen's specialTaskId, not
        // the one read from the selection.
        if (!TextUtils.isEmpty(dataStr)) {
            CustomProgress.openprogress(mContext, "请稍等");
            HttpRequestHelper.getInstance().specialTaskPlan("https://sercurity.pridezo.com/ssc/v1/specialtask/plan",
                    (Activity) mContext, TAG, BaseApplication.getInstance().getEmpId(), taskId, servedUserLevelTaskIds, specialTaskId, dataStr, null, this);
        }
    }

    /**
     * -1 means no tag filter; okOnclick sets one of three SpecialTag codes when the filter type
     * matches.
     */
    private int taskTag = -1;//标签

    /**
     * 筛选条件
     */
    private String communityId = "", buildingName = "", unitName = "", roomNo = "", labelName = "", orderRule = "";

    /**
     * 获取任务清单
     */
    private void getTaskDetail() {
        // Sends the current filter fields. orderRule is not sent; it is applied locally by the
        // distance sort in requestSuccess.
        HttpRequestHelper.getInstance().specialTaskDetail("https://sercurity.pridezo.com/ssc/v1/specialtask/detail", (Activity) mContext, TAG,
                empId, specialTaskId, communityId, buildingName, unitName, roomNo, taskTag, labelName, "", this);
    }


    @Override
    public void requestSuccess(String url, String result, String msgContent) {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if ("https://sercurity.pridezo.com/ssc/v1/specialtask/detail".equals(url)) {
            try {
                // A missing key or malformed JSON lands in the catch, which shows the no-data
                // view.
                JSONObject jsonObject1 = new JSONObject(result);
                String taskInfo = jsonObject1.getString("taskInfo");
                String filterData = jsonObject1.getString("filterData");
                int grabOrder = jsonObject1.getInt("grabOrder");

                List<TaskBillDetailsFilterDataBean> filterList = JsonUtils.json2List(filterData, TaskBillDetailsFilterDataBean.class);
                // The filter view is rebuilt on every bill response from the latest filterData.
                // Its OK button stores the chosen fields, updates the filter icon and reloads the
                // bill.
                filterContainerView = new FilterContainerView(mContext, taskAttribute, filterList, new FilterContainerView.FilterListener() {
                    @Override
                    public void okOnclick(Map<String, String> stringStringMap) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);

                        // Missing map entries become empty strings, so getTaskDetail never sends
                        // null filter values.
                        communityId = stringStringMap.get("communityId") != null ? stringStringMap.get("communityId") : "";
                        buildingName = stringStringMap.get("building") != null ? stringStringMap.get("building") : "";
                        unitName = stringStringMap.get("unit") != null ? stringStringMap.get("unit") : "";
                        roomNo = stringStringMap.get("room") != null ? stringStringMap.get("room") : "";
                        String targetStr = stringStringMap.get("type") != null ? stringStringMap.get("type") : "";
                        labelName = stringStringMap.get("tag") != null ? stringStringMap.get("tag") : "";
                        orderRule = stringStringMap.get("rule") != null ? stringStringMap.get("rule") : "";

                        // Any type other than the three SpecialTag strings, including none, clears
                        // the tag filter.
                        taskTag = -1;//选择其他的时候taskTag设置为-1
                        if (SpecialTag.X_5.str.equals(targetStr)) {
                            taskTag = SpecialTag.X_5.code;
                        } else if (SpecialTag.X_7.str.equals(targetStr)) {
                            taskTag = SpecialTag.X_7.code;
                        } else if (SpecialTag.X_8.str.equals(targetStr)) {
                            taskTag = SpecialTag.X_8.code;
                        }

                        // Any location, label or tag filter turns search mode on; the sort rule
                        // alone does not. With only the distance rule chosen, isSearch stays false
                        // and isRefresh is set. The list then goes through convertData from a
                        // fresh rotation and is sorted by distance.
                        if (!(TextUtils.isEmpty(communityId) && TextUtils.isEmpty(buildingName) && TextUtils.isEmpty(unitName)
                                && TextUtils.isEmpty(roomNo) && TextUtils.isEmpty(labelName) && taskTag == -1)) {
                            isSearch = true;
                            Drawable d = getResources().getDrawable(R.mipmap.fifter_icon_yellow);
                            tvRight.setBackground(d);
                        } else {
                            Drawable d = getResources().getDrawable(R.mipmap.fifter_icon_white);
                            tvRight.setBackground(d);
                            isSearch = false;
                            isRefresh =true;
                        }

                        CustomProgress.openprogress(mContext, "");
                        getTaskDetail();
                    }
                });
                List<TaskBillDetailsBean> taskBillDetailsBeans = JsonUtils.json2List(taskInfo, TaskBillDetailsBean.class);
                all_task_list = new LinkedList<>(taskBillDetailsBeans);
                // Re-attaching the adapter makes the list view rebuild with any header change made
                // below.
                lv_taskBillDetails.setAdapter(taskBillDetailsAdapter);
                if (taskBillDetailsBeans != null && taskBillDetailsBeans.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                    // The response-level grabOrder value is copied into every row.
                    for (TaskBillDetailsBean bean : taskBillDetailsBeans) {
                        bean.setGrabOrder(grabOrder);
                    }
                    taskBillDetailsAdapter.clearList();

                    setSelectedDeleteAll(false);
                    // When every urgent row has already been shown, the rotation starts over with
                    // this response.
                    if (urgent_task_list != null && urgent_total_num == urgent_task_list.size()) {
                        urgent_task_list.clear();
                    }
                    List<TaskBillDetailsBean> list = new ArrayList<>();
                    // Search results keep the server order and skip convertData, so their labels
                    // and the planned and grabbed tags are added in this loop instead.
                    if (isSearch) {
                        list.addAll(taskBillDetailsBeans);
                    } else {
                        list = convertData(taskBillDetailsBeans);
                    }

                    for (TaskBillDetailsBean bean : list) {
                        if (isSearch) {
                            bean.getTags().addAll(bean.getUrgentLabel() == null ? new ArrayList<String>() : bean.getUrgentLabel());
                            int taskDetailClass = bean.getTaskDetailClass()==null?-1:bean.getTaskDetailClass();
                            int personalPlanState = bean.getPersonalPlanState();
                            // The "已计划" tag goes first when the task class is neither 1 nor 2 and
                            // the personal plan state is not 0; the contains check prevents a
                            // second copy.
                            if (taskDetailClass != 1 && taskDetailClass != 2 && personalPlanState != 0&&!bean.getTags().contains("已计划")) {
                                bean.getTags().add(0, "已计划");
                            }

                            if (bean.getEmpNameFlag() != null&&!bean.getTags().contains(" 已抢")) {
                                bean.getTags().add(bean.getTags().size(), bean.getEmpNameFlag() + " 已抢");
                            }
                        }

                        // Distance is computed only when both the device and the row have
                        // coordinates. It is stored in kilometres to one decimal, so 2340 m
                        // becomes "2.3"; otherwise it is left empty.
                        if (!TextUtils.isEmpty(BaseApplication.longitude) && !TextUtils.isEmpty(BaseApplication.latitude)
                                && !TextUtils.isEmpty(bean.getLongitude()) && !TextUtils.isEmpty(bean.getLatitude())) {
                            double distance = getDistance(BaseApplication.longitude, BaseApplication.latitude,
                                    bean.getLongitude(), bean.getLatitude());
                            bean.setDistance("" + MathUtil.round(distance / 1000, 1));
                        } else {
                            bean.setDistance("");
                        }
                    }

                    // The distance rule sorts the whole list, including rows convertData moved to
                    // the top. Rows with no distance count as 9999 and go after nearer ones, and
                    // Collections.sort is stable, so ties keep their order.
                    if(TextUtils.equals("距离由近到远",orderRule)){
                        Collections.sort(list, new Comparator<TaskBillDetailsBean>() {
                            @Override
                            public int compare(TaskBillDetailsBean lhs, TaskBillDetailsBean rhs) {
                                String left = TextUtils.isEmpty(lhs.getDistance()) ? "9999" : lhs.getDistance();
                                String rigth = TextUtils.isEmpty(rhs.getDistance()) ? "9999" : rhs.getDistance();
                                return Double.compare(Double.parseDouble(left), Double.parseDouble(rigth));
                            }
                        });
                    }

                    // Search mode drops the urgent header. Otherwise the header is added once when
                    // the first row reports a nonzero urgent count.
                    if (isSearch) {
                        if (lv_taskBillDetails.getHeaderViewsCount() > 0) {
                            lv_taskBillDetails.removeHeaderView(list_header_view);
                        }
                    } else {
                        if (list.get(0).getUrgentNum() != 0 && lv_taskBillDetails.getHeaderViewsCount() == 0) {
                            addHeadView();
                        }
                    }

                    taskBillDetailsAdapter.setUrgent(isSearch);
                    taskBillDetailsAdapter.setList(list);
                    arrangementPlanBtnStyle();//重新绘制按钮样式
                    hideError();
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);

                }

            } catch (JSONException e) {
                ll_no_data.setVisibility(View.VISIBLE);

                e.printStackTrace();
            }
            hideLoading();
        } else if ("https://sercurity.pridezo.com/ssc/v1/specialtask/plandays".equals(url)) {//返回日期
            // The plan-days response sets up a date picker opened at today's date and limited to
            // the returned plan days; choosing a date calls onDateSet.
            TaskBillDetailsBean taskBillDetailsBean = JsonUtils.object(result, TaskBillDetailsBean.class);
            if (taskBillDetailsBean != null) {
                final List<String> planDays = taskBillDetailsBean.getPlanDays();
                datePickerDialog = DatePickerDialog.newInstance(TaskBillDetailsActivity.this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false, planDays);
                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(2020, 2032);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }

        } else if ("https://sercurity.pridezo.com/ssc/v1/specialtask/plan".equals(url)) {//安排计划
            // After a successful plan: the selection is cleared and the planned ids in planList
            // are deleted from the local store. A parse error leaves planList partly filled or
            // empty. The screen then posts MY_PLAN_SUCCESS, reloads the bill and the quantity,
            // starts a download and shows the server's message.
            setSelectedDeleteAll(false);
            //设置按钮样式
            arrangementPlanBtnStyle();
            //删除数据库
            //更新数据库状态
            List<Integer> planList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("planList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    planList.add(jsonArray.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            iUserLevelTaskDetailService.deletePartSpecialTask(planList);

            EventBus.getDefault().post(new EventCenter<>(EventCode.MY_PLAN_SUCCESS));//更新任务数量
            getTaskDetail();
            //刷新余量
            nearlyTaskDetailList = userLevelTaskDetailService.getNearlyTaskDetailList();
            HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://emp.pridezo.com/v1/special/taskDetailQuantity", (Activity) mContext, TAG_VELLOY, nearlyTaskDetailList == null ? new ArrayList<SvcUserLevelTaskDetailPo>() : nearlyTaskDetailList, this);
            // Starts the download directly, without the confirmation dialog.
            downOrders();
            MyDialog.dialog1Btn(mContext, msgContent, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else if ("https://emp.pridezo.com/v1/special/catchSpecialPlans".equals(url)) {//下载专项单

            // The body is decrypted and stored. On success failedCount is read from the same
            // decrypted JSON. Setting isHttpRequestOk stops the slow thread, and the quick thread
            // is run to 100 to post SYNC_SUCCESS and close the dialog.
            boolean isSuc = specialTaskDownloadService.insertTaskDatabase(AESUtil.decrypt(result));
            if (isSuc) {
                Map<String, Object> map = JSON.parseObject(AESUtil.decrypt(result), new TypeToken<Map<String, Object>>() {
                }.getType());
                failedCount = (Integer) map.get("failedCount");
                if (failedCount > 0) {
                    falg = true;
                } else {
                    falg = false;
                }
                isHttpRequestOk = true;
                if (currentProgress < 100) {
                    startProgressEventQuickThread(100);
                }
            } else {
                // A failed insert cancels the dialog, which also cancels any tagged requests
                // through its cancel listener.
                ToastAlone.toast(mContext, "下载失败");
                if (dialogDownload != null) {
                    dialogDownload.cancel();
                }
            }
        } else if ("https://emp.pridezo.com/v1/special/taskDetailQuantity".equals(url)) {
            // Keeps the digits right after the colon that follows the last "quantity" in the body:
            // {"quantity":7} gives "7". With no match replaceAll returns the whole body, which is
            // not all digits, so the badge shows 0. Digits must follow the colon directly;
            // "quantity": 7, with a space, also gives 0.
            String count =  result.replaceAll(".*quantity.*?:(\\d+).*", "$1");
            boolean yet = TextUtils.isDigitsOnly(count);
            badgeView.setText(""+Integer.parseInt(yet?count:"0"));
        } else if ("https://sercurity.pridezo.com/ssc/v1/specialtask/cancelPlanToDistribution".equals(url)) {
            ToastAlone.showToastShort((Activity) mContext, "取消计划成功");
            String[] split = taskId.split("#");
            if (split != null && split.length > 0) {
                List<Integer> finishStep = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    finishStep.add(Integer.valueOf(split[i]));
                }
                iUserLevelTaskDetailService.deleteHouseInfoByUserLevelTaskDetailId(finishStep);
                EventBus.getDefault().post(new EventCenter<>(EventCode.CANCLE_HOME_SPECIAL_ORDER_BYID));//更新任务数量
                EventBus.getDefault().post(new EventCenter<>(EventCode.MY_PLAN_SUCCESS));//更新任务数量
            }
            CustomProgress.openprogress(mContext);
            getTaskDetail();
        } else if("https://sercurity.pridezo.com/ssc/v1/batch/plan/cancel".equals(url)){
            ToastAlone.showToastShort((Activity) mContext, "取消任务成功");
            String[] split = taskId.split("#");
            if (split != null && split.length > 0) {
                List<Integer> finishStep = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    finishStep.add(Integer.valueOf(split[i]));
                }
                iUserLevelTaskDetailService.deleteHouseInfoByUserLevelTaskDetailId(finishStep);
                EventBus.getDefault().post(new EventCenter<>(EventCode.CANCLE_HOME_SPECIAL_ORDER_BYID));//更新任务数量
                EventBus.getDefault().post(new EventCenter<>(EventCode.MY_PLAN_SUCCESS));//更新任务数量
            }
            CustomProgress.openprogress(mContext);
            getTaskDetail();
        }
        CustomProgress.closeprogress();
    }

    /**
     * 紧急任务优先
     */
    List<TaskBillDetailsBean> urgent_task_list;

    /**
     * Builds the display order for one group. Up to five urgent rows not yet shown in this
     * rotation go first, in their original order, and every other row follows in order. If no row
     * is urgent, rows labelled with the insurance state are used instead. With 12 urgent rows,
     * successive calls show rows 1–5, 6–10 and 11–12; the next call finds all 12 shown, clears
     * urgent_task_list and starts again at 1–5.
     */
    private List<TaskBillDetailsBean> convertData(List<TaskBillDetailsBean> taskDetailsBeanList) {
        // An empty list is returned unchanged, and the rotation state is left as it was.
        if (taskDetailsBeanList.size() == 0) return taskDetailsBeanList;
        if (urgent_task_list == null) {
            urgent_task_list = new ArrayList();
        }

        // Pull-to-refresh and clearing the filters start a fresh rotation.
        if (isRefresh) {
            urgent_task_list.clear();
            index = 1;
            isRefresh = false;
        }

        // Every urgent row has been shown once, so the next group starts from the beginning.
        if (urgent_task_list.size() == urgent_total_num) {//循环完了
            urgent_task_list.clear();
        }

        //紧急任务优先
        urgent_total_num = 0;
        List<TaskBillDetailsBean> list = new ArrayList<>();
        // A row counts as urgent only when isUrgent is "1" and it has at least one urgent label.
        for (TaskBillDetailsBean detailsBean : taskDetailsBeanList) {//紧急任务
            if (TextUtils.equals("1", detailsBean.getIsUrgent()) &&
                    detailsBean.getUrgentLabel() != null && detailsBean.getUrgentLabel().size() > 0) {
                urgent_total_num++;
            }
        }
        // Tasks whose labels include "保险状态" rotate only when no urgent task exists. isInsureTask
        // is recomputed on each call, and it also switches the header text in
        // addHeadView.
        isInsureTask = false;
        if (urgent_total_num == 0) {//创值任务
            for (TaskBillDetailsBean detailsBean : taskDetailsBeanList) {
                if (detailsBean.getUrgentLabel()!=null)
                {
                    String urgentLabelStr="";
                    // Labels are joined with commas and searched as text, so any label containing
                    // "保险状态" counts.
                    for (String str : detailsBean.getUrgentLabel()) {
                        urgentLabelStr+=","+str;
                    }
                    if(urgentLabelStr.contains("保险状态"))
                    {
                        urgent_total_num++;
                        isInsureTask = true;
                    }
                }
            }
        }


        // At most five rows are moved to the top per call.
        final int len = 5;
        int index1 = 0;
        for (int i = 0; i < taskDetailsBeanList.size(); i++) {

            // Rows already shown in an earlier group keep their normal position and lose the
            // urgent flag; contains relies on the bean's equals.
            if (urgent_task_list.contains(taskDetailsBeanList.get(i))) {
                taskDetailsBeanList.get(i).setUrgent1(false);
                list.add(taskDetailsBeanList.get(i));
            } else {
                if(isInsureTask)
                {
                    String urgentLabelStr="";
                    if (taskDetailsBeanList.get(i).getUrgentLabel()!=null)
                    {
                        for (String str : taskDetailsBeanList.get(i).getUrgentLabel()) {
                            urgentLabelStr+=","+str;
                        }
                    }
                    if (urgentLabelStr.contains("保险状态") && index1 < len){
                        taskDetailsBeanList.get(i).setUrgent1(true);
                        // Each picked row is inserted at the next top slot. For input A (normal),
                        // B, C (urgent) the list grows [A], then [B, A], then [B, C, A].
                        list.add(index1, taskDetailsBeanList.get(i));
                        index1++;
                        urgent_task_list.add(taskDetailsBeanList.get(i));
                    }
                    else
                    {
                        taskDetailsBeanList.get(i).setUrgent1(false);
                        list.add(taskDetailsBeanList.get(i));
                    }
                }
                else
                {
                    if (TextUtils.equals("1", taskDetailsBeanList.get(i).getIsUrgent()) && taskDetailsBeanList.get(i).getUrgentLabel() != null
                            && taskDetailsBeanList.get(i).getUrgentLabel().size() > 0 && index1 < len) {//紧急
                        taskDetailsBeanList.get(i).setUrgent1(true);
                        list.add(index1, taskDetailsBeanList.get(i));
                        index1++;
                        urgent_task_list.add(taskDetailsBeanList.get(i));
                    } else {
                        taskDetailsBeanList.get(i).setUrgent1(false);
                        list.add(taskDetailsBeanList.get(i));
                    }
                }

            }
        }

        // The first row carries this group's urgent count for the header check: the total shown so
        // far while under five, otherwise this call's count, which is 2 for the last group in the
        // 12-row example.
        if (urgent_task_list.size() < 5) {
            list.get(0).setUrgentNum(urgent_task_list.size());
        } else {
            list.get(0).setUrgentNum(index1);
        }
        // Urgent rows gain their urgent labels as tags and the rest lose them, so rows rotated out
        // of the top drop those tags. The planned and grabbed tags are then added without
        // duplicates.
        for (TaskBillDetailsBean detailsBean : list) {//设置标签
            int taskDetailClass = detailsBean.getTaskDetailClass()==null?-1:detailsBean.getTaskDetailClass();
            int personalPlanState = detailsBean.getPersonalPlanState();
            if (detailsBean.isUrgent1()) {
                detailsBean.getTags().addAll(detailsBean.getUrgentLabel() == null ? new ArrayList<String>() : detailsBean.getUrgentLabel());
            } else {
                detailsBean.getTags().removeAll(detailsBean.getUrgentLabel() == null ? new ArrayList<String>() : detailsBean.getUrgentLabel());
            }
            if (taskDetailClass != 1 && taskDetailClass != 2 && personalPlanState != 0&&!detailsBean.getTags().contains("已计划")) {
                detailsBean.getTags().add(0, "已计划");
            }

            if (detailsBean.getEmpNameFlag() != null&&!detailsBean.getTags().contains(" 已抢")) {
                detailsBean.getTags().add(detailsBean.getTags().size(), detailsBean.getEmpNameFlag() + " 已抢");
            }

        }

        return list;
    }

    @Override
    public void requestFail(String url, String result, int typeCode, String msgContent) {
        hideLoading();
        CustomProgress.closeprogress();
        if ("https://sercurity.pridezo.com/ssc/v1/specialtask/detail".equals(url)) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.refreshComplete();
            }

            toggleShowError(true, msgContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TaskBillDetailsActivity.class);
                    showLoading("");
                    getTaskDetail();
                    MethodInfo.onClickEventEnd();
                }
            });

        } else if ("https://sercurity.pridezo.com/ssc/v1/specialtask/plan/part".equals(url)) {
            setSelectedDeleteAll(false);
            //设置按钮样式
            arrangementPlanBtnStyle();
            MyDialog.dialog1Btn(mContext, msgContent, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else if ("https://sercurity.pridezo.com/ssc/v1/specialtask/plan/all".equals(url)) {
            MyDialog.dialog1Btn(mContext, msgContent, "确定", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else {
            MyDialog.dialog1Btn(mContext, msgContent, "确定", new MyDialog.Dialog1Listener() {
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
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String date = year + "-" + (month + 1) + "-" + day;
        arrangementPlan(date);
    }

    /**
     * Takes longitude before latitude and returns metres from Location.distanceTo. A null or
     * non-numeric coordinate makes parseDouble throw, so callers check that all four strings are
     * non-empty first.
     */
    private double getDistance(String lng1, String lat1, String lng2, String lat2) {
        Location location1 = new Location("point A");
        Location location2 = new Location("point B");
        location1.setLatitude(Double.parseDouble(lat1 == null ? "" : lat1));
        location1.setLongitude(Double.parseDouble(lng1 == null ? "" : lng1));
        location2.setLatitude(Double.parseDouble(lat2 == null ? "" : lat2));
        location2.setLongitude(Double.parseDouble(lng2 == null ? "" : lng2));
        double distance = location1.distanceTo(location2);
        return distance;
    }

}
