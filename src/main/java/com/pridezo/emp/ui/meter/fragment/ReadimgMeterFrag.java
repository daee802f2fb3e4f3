/*
 * Shows one day's meter-reading tasks from the local store in a paged list, with pull-to-refresh,
 * a pending count and a progress bar. Setup calls clearDateCount and updateMeterPlanState on a
 * plain thread, wires the pull header to fetch the day's plan and a security flag from the server,
 * and loads the first page from the store. A successful fetch writes the tasks and the day's total
 * on a pool thread, then, on the UI thread, ends the refresh and reloads the list through
 * selectReadingData. selectReadingData and the READINGCLOSE event reset currentPage and stringMap,
 * and scrolling to the bottom then appends the following pages. A scanned meter number filters the
 * list and opens the first match.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.MeterReadingPlanActivity;
import com.pridezo.emp.ui.meter.MeterTaskDetailActivity;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.meter.ThisChargingActivity;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterTaskAdapter;
import com.pridezo.emp.ui.meter.bean.ParmBean;
import com.pridezo.emp.ui.meter.meterutil.PtrListViewOnScrollListener;
import com.pridezo.emp.ui.mine.ShouldPayActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReadimgMeterFrag extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Bundle key under which the caller passes the task date; initViewsAndEvents reads it into
     * taskDate.
     */
    public final static String DATA = "taskDate";
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.tvTaskCount)
    TextView tvTaskCount;
    @BindView(R.id.pb_progressbar)
    ProgressBar pb_progressbar;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.list_readMeterTask)
    ListView listReadMeterTask;
    @BindView(R.id.lin_today_Task)
    LinearLayout lin_today_Task;
    @BindView(R.id.tvFiflter)
    TextView tvFiflter;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.btnPlanMeterTask)
    Button btnPlan;
    /**
     * 任务日期
     */
    public String taskDate = "";
    ReadingMeterTaskAdapter readingMterTaskAdapter;
    /**
     * Set by onScroll: lastVisibieItem is one past the last visible position and totalItemCount is
     * the row count. With first 5, visible 10 and total 15, both are 15, so an idle stop loads the
     * next page.
     */
    int lastVisibieItem, totalItemCount;
    ReadingMeterService readingMeterService;
    PtrListViewOnScrollListener ptrListViewOnScrollListener = null;
    /**
     * 当前任务列表的页数
     */
    int currentPage = 0;
    /**
     * Holds the first page loaded by selectReadingData or READINGCLOSE; onScrollStateChanged uses
     * a local of the same name instead.
     */
    List<AmrReadMeterPlanPo> amrReadMeterPlanPos = null;

    @Override
    protected void initViewsAndEvents() {
        // getArguments() is dereferenced without a check, so the fragment must be created with a
        // Bundle holding DATA as a String.
        taskDate = (String) getArguments().get(DATA);
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        // Runs on its own thread and is not awaited, so selectReadingData below does not wait for
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                readingMeterService.clearDateCount();
                readingMeterService.updateMeterPlanState(DateUtils.getCurrentDateStr(DateUtils.defaultPattern));
            }
        }).start();
        //下拉刷新
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // A pull sends both requests, and only the plan request's callbacks end the refresh
        // indicator, through refreshComplete.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                getMeterTaskFromNet();
                getGasCheckPower();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        readingMterTaskAdapter = new ReadingMeterTaskAdapter(this.mContext);
        listReadMeterTask.setAdapter(readingMterTaskAdapter);
        tvFiflter.setOnClickListener(this);
        btnPlan.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        // Fills the list from the store at once, before any network reply arrives.
        selectReadingData(getDate());
        if (NetStateUtil.checkNet(mContext)) {
            autoRefresh();
            // Besides the delayed autoRefresh, the plan is also requested directly here.
            getMeterTaskFromNet();
        }
        listReadMeterTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                MethodInfo.onItemClickEnter(adapterView, position, ReadimgMeterFrag.class);
                goToReadMeterDetail(position);
                MethodInfo.onItemClickEnd();
            }
        });
        listReadMeterTask.setOnScrollListener(this);
        // The security state is requested on every setup, with or without the network check above.
        getGasCheckPower();
    }

    /**
     * The plan id and pay status come from the adapter row, but the plan is read again from the
     * store by id. Pay status "2" opens the charging screen whatever the order status is.
     * Otherwise orderStatus 1 or meterType 0 opens the task detail, and any other case shows a
     * completed-task toast. A plan missing from the store asks for a refresh.
     */
    private void goToReadMeterDetail(int position) {
        // Appending "" turns the values into strings, so a null id becomes "null" and matches no
        // stored plan.
        String meterPlanId = readingMterTaskAdapter.getItem(position).getMeterPlanId() + "";
        String payStatus = readingMterTaskAdapter.getItem(position).getPayStatus() + "";

        Bundle bundle = new Bundle();
        bundle.putString("meterPlanId", meterPlanId);
        AmrReadMeterPlanPo mMeterReadingPlan = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
        if (mMeterReadingPlan != null) {
            if (TextUtils.equals("2", payStatus)) {
                readyGo(ThisChargingActivity.class, bundle);
            } else {
                if (mMeterReadingPlan.getOrderStatus() == 1) {
                    readyGo(MeterTaskDetailActivity.class, bundle);
                } else {
                    if (mMeterReadingPlan.getMeterType() == 0) {
                        readyGo(MeterTaskDetailActivity.class, bundle);
                    } else {
                        //抄表任务已经完成，禁止进入详情页
                        ToastAlone.showToastShort((Activity) mContext, "该抄表任务已完成，请刷新数据");
                    }
                }

            }
        } else {
            ToastAlone.showToastShort((Activity) mContext, "数据不存在，请刷新列表");
        }
    }

    /**
     * Stores the "secState" integer under SEC_STATE in shared preferences. optInt gives 0 when the
     * key is absent, an unparsable body is only logged, and a failure leaves the stored value as
     * it was.
     */
    private void getGasCheckPower() {
        HttpRqMeterReading.queryEmpSecsate(getActivity(), "https://gas.meterapp.example/amr/v1/app/meterReadingPlan/queryEmpSecState", TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String body, String msg) {
                try {
                    JSONObject jb = new JSONObject(body);
                    int SecSate = jb.optInt("secState");
                    SpUtil.putIntShareData(SpConstants.SEC_STATE, SecSate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String body, int icon, String msg) {

            }
        });


    }

    /**
     * Sends taskDate with "1" as ParmBean JSON. Storage and parsing happen off the UI thread, and
     * only the view updates are posted back.
     */
    private void getMeterTaskFromNet() {
        /**
         * 从网络获取抄表任务
         */
        ParmBean parmBean = new ParmBean(taskDate, "1");
        HttpRqMeterReading.queryReadMeterPlaned(getActivity(), "https://gas.meterapp.example/amr/v1/app/meterReadingPlan/queryReadMeterPlaned", TAG_VELLOY, JsonUtils.toJson(parmBean), new RequestListener() {

            @Override
            public void requestSuccess(String url, final String body, final String msg) {
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Tasks are stored before parsing, so they are saved even when totalCount
                        // is missing. A missing or non-integer totalCount throws, and the
                        // UI-thread step below is then skipped.
                        readingMeterService.insertReadingMeterTask(body, taskDate);
                        try {
                            JSONObject jb = new JSONObject(body);
                            int count = jb.getInt("totalCount");
                            // The day's total is stored only when a date is set.
                            if (StringUtils.isNotEmpty(taskDate)) {
                                readingMeterService.insertCountByDate(taskDate, count);
                            }
                            // refreshComplete and doGetData touch views, so they must run on the
                            // main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshComplete();
                                    doGetData(body);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void requestFail(String url, String body, int icon, final String msg) {
                // Every failure ends the refresh. A message containing the unpaid-payment text
                // also opens a one-button dialog that leads to ShouldPayActivity.
                refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("未缴款")) {
                        MyDialog.dialog1BtnNoClose(mContext, msg, "去缴款", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {
                                readyGo(ShouldPayActivity.class);
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 完成刷新
     */
    private void refreshComplete() {
        // Returns silently once detached. If unbind has cleared the field, the layout is looked up
        // again by id.
        if (getActivity() == null) {
            return;
        }
        if (ptrClassicFrameLayout == null) {
            ptrClassicFrameLayout = (PtrClassicFrameLayout) getActivity().findViewById(R.id.ptrClassicFrameLayout);
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // The refresh is posted 200 ms later on the view's queue. The inner null check covers
        // unbind clearing the field during that delay.
        if (ptrClassicFrameLayout == null) {
            ptrClassicFrameLayout = (PtrClassicFrameLayout) getActivity().findViewById(R.id.ptrClassicFrameLayout);
        }
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.autoRefresh(true);

                }
            }
        }, 200);
    }


    /**
     * The list is reloaded only while attached, but DOWN_SUCCESS is posted either way, so
     * listeners still learn that the download finished.
     */
    private void doGetData(String body) {
        if (getActivity() != null) {
            selectReadingData(getDate());
        }
        EventBus.getDefault().post(new EventCenter(EventCode.DOWN_SUCCESS));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_reading_meter;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true makes the base class deliver EventBus events to hasEventComming.
        return true;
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
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ReadimgMeterFrag.class);
        switch (v.getId()) {
            case R.id.tvFiflter:
                // The filter screen receives the current date string with midnight appended.
                EventBus.getDefault().post(new EventCenter(EventCode.READINGFILTER, getDate()));
                break;
            case R.id.btnPlanMeterTask:
                // The plan screen opens only when the READMETER preference equals "1".
                if (SpUtil.getShareData(SpConstants.READMETER).equals("1")) {
                    readyGo(MeterReadingPlanActivity.class);
                } else {
                    ToastAlone.showToastShort((Activity) mContext, "暂无配置抄表业务");
                }
                break;
            case R.id.tvScan:
                Intent intent = new Intent(getContext(), ScanNumberActivity.class);
                // The scan result comes back through onActivityResult with REQUEST_SCAN.
                startActivityForResult(intent, RequestCode.REQUEST_SCAN);
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Query filters shared by the first-page load and the later scroll pages; READINGCLOSE
     * replaces the whole map.
     */
    Map<String, String> stringMap = new HashMap<>();

    /**
     * @param dataPlan 计划维护时间  01-01 00:00:00
     */
    public void selectReadingData(final String dataPlan) {
        selectReadingData(dataPlan, "");
    }

    /**
     * @param dataPlan    计划维护时间  01-01 00:00:00
     * @param meterNumber 表编号过滤
     */
    public void selectReadingData(final String dataPlan, String meterNumber) {
        // Resets to page 0 and rebuilds the filters: date, empPlanStatus "1" and meter number.
        // tvTaskCount shows the pending tasks that match. The progress total comes from the store
        // for taskDate, and done equals total minus pending, so a total of 20 with 5 pending shows
        // 15 and "15/20".
        currentPage = 0;
        stringMap.clear();
        stringMap.put("dataStr", dataPlan);
        stringMap.put("empPlanStatus", "1");
        stringMap.put("meter_grade_no", meterNumber);
        int mMeterReadingPlans = readingMeterService.getMeterTaskCountByMap(stringMap);
        amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
        if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
            // A non-empty first page moves currentPage to 1, so the next scroll asks for page 1.
            currentPage++;
            readingMterTaskAdapter.clearListNoRefreshView();
            readingMterTaskAdapter.addListBottom(amrReadMeterPlanPos);
        } else {
            readingMterTaskAdapter.clearList();
        }
        tvTaskCount.setText(mMeterReadingPlans + "");
        String countStr = readingMeterService.getReadingMeterTaskTotalCount(DateUtils.parseToDate(taskDate));
        // A missing stored total counts as zero.
        if (StringUtils.isEmpty(countStr)) {
            countStr = "0";
        }
        int total = Integer.valueOf(countStr);
        pb_progressbar.setMax(total);
        int inTotal = total - mMeterReadingPlans;
        pb_progressbar.setProgress(inTotal);
        tv_num.setText(inTotal + "/" + countStr);
        // On an empty result: online with a scanned number, a dialog lets the user edit the number
        // and search again; online without one, it prompts the user to make a plan; offline, it
        // asks the user to check the network and pull, and hides the plan button.
        if (amrReadMeterPlanPos == null || amrReadMeterPlanPos.size() <= 0) {
            if (NetStateUtil.checkNet(mContext)) {
                //判断是否是扫描过来的数据
                if (StringUtils.isNotEmpty(meterNumber)) {
                    ShowMeterTask(meterNumber);
                } else {
                    tvNoTask.setText("未找到本日待办抄表任务\n请选择查看日程或立即制定计划~");
                    lin_today_Task.setVisibility(View.GONE);
                    tvNoTask.setVisibility(View.VISIBLE);
                    btnPlan.setVisibility(View.VISIBLE);
                    btnPlan.setText("制定计划");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_no_plan);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvNoTask.setCompoundDrawables(null, drawable, null, null);
                }
            } else {
                tvNoTask.setText("未找到本日待办抄表任务\n检查网络并下拉刷新试试吧~");
                lin_today_Task.setVisibility(View.GONE);
                tvNoTask.setVisibility(View.VISIBLE);
                btnPlan.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.mipmap.no_meter_task);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvNoTask.setCompoundDrawables(null, drawable, null, null);

            }
        } else {
            lin_today_Task.setVisibility(View.VISIBLE);
            tvNoTask.setVisibility(View.GONE);
            btnPlan.setVisibility(View.GONE);
        }
        //判断是否是扫描过来的数据
        if (StringUtils.isNotEmpty(meterNumber)) {
            if (readingMterTaskAdapter.getList() != null && readingMterTaskAdapter.getList().size() > 0) {
                goToReadMeterDetail(0);
            }
        }
    }


    /**
     * The dialog's edit text is prefilled with the number. Confirming reruns selectReadingData
     * with the edited text, which can show this dialog again if nothing matches.
     */
    public void ShowMeterTask(String mMeterReadingPlan) {
        MyDialog.dialog2BtnEiteText1(mContext, "温馨提示", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick(EditText editText) {
                editText.clearFocus();
                selectReadingData(getDate(), editText.getText().toString());

            }

            @Override
            public void changEdit(EditText editText) {

            }

            @Override
            public void dismiss() {

            }
        }, -1.0, mMeterReadingPlan, 0);


    }


    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.SWICH_HOME_ORDER_LIST:
            // Both events take the new date from the event data, which must be a String. taskDate
            // is replaced before the fetch and the reload, so both use the new date.
            case EventCode.GOTOTASK:
                autoRefresh();
                taskDate = (String) eventCenter.getData();
                getMeterTaskFromNet();
                selectReadingData(getDate());
                break;
            case EventCode.REFUEMETERFRAG:
                selectReadingData(getDate());
                break;
            //按传入的条件重新加载第一页
            case EventCode.READINGCLOSE:
                currentPage = 0;
                stringMap = (Map<String, String>) eventCenter.getData();
                amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
                if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
                    currentPage++;
                    readingMterTaskAdapter.clearListNoRefreshView();
                    readingMterTaskAdapter.addListBottom(amrReadMeterPlanPos);
                }
                break;
            case EventCode.UPDATA_METER_READING:
                selectReadingData(getDate());
                break;

        }
    }

    /**
     * Appends a midnight time to taskDate. An empty taskDate gives " 00:00:00".
     */
    public String getDate() {
        return taskDate + " 00:00:00";
    }

    /**
     * Loads the next page only when the list stops with its last row in view. An empty page shows
     * an end toast and leaves currentPage as it is, so a later stop asks for the same page again.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //当是最后一项并且空闲状态时加载下一页
        if (totalItemCount == lastVisibieItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            List<AmrReadMeterPlanPo> amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
            if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
                readingMterTaskAdapter.addListBottom(amrReadMeterPlanPos);
                currentPage++;
            } else {
                ToastAlone.showToastShort((Activity) mContext, "已经到最后啦!");
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalCount) {
        //最后一个可见项的位置
        lastVisibieItem = firstVisibleItem + visibleItemCount;
        //加载的总数量
        totalItemCount = totalCount;

        // Pull-to-refresh is enabled only at the top of the list: the first position is 0 and the
        // fetched child is either absent or has a top offset of 0.
        View view = absListView.getChildAt(firstVisibleItem);

        if (firstVisibleItem == 0 && (view == null || view.getTop() == 0)) {
            ptrClassicFrameLayout.setEnabled(true);
        } else {
            ptrClassicFrameLayout.setEnabled(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text from "SCAN_RESULT" becomes the meter-number filter for today's list.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_SCAN && data != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            selectReadingData(getDate(), result);
        }
    }
}
