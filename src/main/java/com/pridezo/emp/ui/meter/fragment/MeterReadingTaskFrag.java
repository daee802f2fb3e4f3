/*
 * Shows the locally stored pending meter-reading tasks under a header row, and loads further pages
 * from the local service as the user scrolls to the bottom. Pull-to-refresh fetches planned tasks
 * from the server. A worker thread stores them through the service and passes the stored count to
 * the handler, which shows a new-task banner and reloads page 0 without filters. The filter panel
 * sits in a right drawer that stays locked closed until opened from code. A READINGCLOSE1 event
 * carries a filter map, reloads from page 0 with it and closes the drawer. The reload, filter and
 * paging paths share currentPage and stringMap, so later pages follow the filters of the last
 * query.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.MeterReadingPlanActivity;
import com.pridezo.emp.ui.meter.MeterTaskDetailActivity;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterAllTaskAdapter;
import com.pridezo.emp.ui.meter.bean.ParmBean;
import com.pridezo.emp.ui.meter.meterutil.ReadingMeterFilterContainer;
import com.pridezo.emp.ui.mine.ShouldPayActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抄表任务
 */
public class MeterReadingTaskFrag extends BaseFragment implements AbsListView.OnScrollListener, View.OnClickListener {


    /**
     * Right-drawer content area; onClick swaps the filter panel into it before opening the drawer.
     */
    @BindView(R.id.frame_right_layout)
    FrameLayout frame_right_layout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Banner that the handler shows when the server refresh stored at least one task; its text
     * view opens the planning screen.
     */
    @BindView(R.id.lin_new_task)
    LinearLayout lin_new_task;

    @BindView(R.id.tv_new_task)
    TextView tv_new_task;

    /**
     * Shown in place of the list when refueView finds no rows on page 0.
     */
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.list_readMeterTask)
    ListView list_readMeterTask;

    /**
     * Filter button inside the list header, looked up in addListHead rather than bound.
     */
    TextView tvFiflter;

    /**
     * Header label for the pending count: refueView fills it from the service total, and the
     * filter event fills it from the rows the adapter holds.
     */
    TextView tvNoReadTask;

    //抄表适配器
    ReadingMeterAllTaskAdapter readingMeterAllTaskAdapter = null;

    /**
     * Set by onScroll: lastVisibieItem is one past the last visible position, and totalItemCount
     * counts every list row, header included.
     */
    int lastVisibieItem, totalItemCount;

    List<AmrReadMeterPlanPo> amrReadMeterPlanPos = null;

    ReadingMeterService readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);

    //分页页码
    int currentPage = 0;

    /**
     * Filter criteria passed to every page query; refueView empties it and the filter event
     * replaces it.
     */
    Map<String, String> stringMap = new HashMap<>();


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pages only when scrolling stops with the last row in view; e.g. first visible 5 plus 10
        // visible gives 15, which matches a total of 15 rows.
        if (totalItemCount == lastVisibieItem && scrollState == SCROLL_STATE_IDLE) {
            // currentPage holds the index of the next page that has not been loaded yet.
            List<AmrReadMeterPlanPo> readMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
            if (readMeterPlanPos != null && readMeterPlanPos.size() > 0) {
                readingMeterAllTaskAdapter.addListBottom(readMeterPlanPos);
                // Advances only after a non-empty page, so the next scroll to the bottom asks for
                // the same page again.
                currentPage++;
            } else {
                ToastAlone.showToastShort((Activity) mContext, "已经到最后啦!");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibieItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        if (eventCenter.getEventCode() == EventCode.READINGCLOSE1) {
            //查询待办抄表任务
            currentPage = 0;
            // Unchecked cast: the event data must be a Map<String, String>, and later page queries
            // keep using it.
            stringMap = (Map<String, String>) eventCenter.getData();
            amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
            if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
                currentPage++;
                // Old rows are cleared only when the filtered query returned rows; on an empty
                // result the previous rows stay.
                readingMeterAllTaskAdapter.clearListNoRefreshView();
                readingMeterAllTaskAdapter.addListBottom(amrReadMeterPlanPos);
            }
            // Shows the adapter's row count, which is the rows loaded so far rather than a service
            // total.
            tvNoReadTask.setText("待办任务 (" + readingMeterAllTaskAdapter.getCount() + ")");
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_meter_reading_task;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        tv_new_task.setOnClickListener(this);
        //执行下拉刷新
        final PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The plan query is sent with two empty strings as parameters.
                ParmBean parmBean = new ParmBean("", "");
                HttpRqMeterReading.queryReadMeterPlaned(MeterReadingTaskFrag.this.getActivity(), "https://meter.example/amr/v1/app/meterReadingPlan/queryReadMeterPlaned", TAG_VELLOY, JsonUtils.toJson(parmBean), new RequestListener() {
                    @Override
                    public void requestSuccess(String tag, final String response, final String resultDecode) {
                        //在子线程中写入本地任务，再通知刷新列表
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Storing the response runs off the UI thread; the count of stored
                                // tasks travels to the handler as msg.what.
                                int count = readingMeterService.insertReadingMeterTask(response, "");
                                // Prepares a looper on the worker thread; the message itself is
                                // handled on the handler's own looper.
                                Looper.prepare();
                                Message msg = Message.obtain();
                                msg.what = count;
                                handler.sendMessage(msg);
                                Looper.myLooper().quit();
                                Looper.loop();
                            }
                        });
                        t.start();
                    }

                    @Override
                    public void requestFail(String tag, String response, int stateCode, String reason) {
                        // Drops the callback once the fragment is detached, because the views
                        // below would no longer be usable.
                        if (getContext() == null) return;
                        // On failure the spinner stops here; on success the handler stops it after
                        // reloading.
                        ptrClassicFrameLayout.refreshComplete();
                        // Only failure reasons containing this text open a dialog, whose button
                        // leads to the payment screen; other failures end silently.
                        if (reason.contains("未缴款")) {
                            MyDialog.dialog1BtnNoClose(mContext, reason, "去缴款", new MyDialog.Dialog1Listener() {
                                @Override
                                public void dismiss() {

                                }

                                @Override
                                public void centerOnclick() {
                                    readyGo(ShouldPayActivity.class);
                                }
                            });
                        }
                    }
                });
            }
        });
        // Ties the header's last-update time to this fragment, allows an immediate next pull, and
        // ignores horizontal drags.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        //设置侧滑布局不可手动打开关闭
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        // The drawer is unlocked while open so it can be swiped shut, and locked again once
        // closed; both changes are also broadcast on the event bus.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            //当抽屉滑动状态改变时回调
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            //当抽屉被滑动的时候调用此方法
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            //当一个抽屉被完全打开的时候被调用
            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                EventBus.getDefault().post(new EventCenter(EventCode.METER_READING_SCREEN_OPEN));
            }

            //当一个抽屉被完全关闭的时候被调用
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                EventBus.getDefault().post(new EventCenter(EventCode.METER_READING_SCREEN_CLOSE));
            }
        });
        // The header goes in before setAdapter, which older ListView versions require.
        addListHead();
        readingMeterAllTaskAdapter = new ReadingMeterAllTaskAdapter(mContext);
        list_readMeterTask.setAdapter(readingMeterAllTaskAdapter);
        // Initial load: the unfiltered first page and the total count.
        refueView();
        list_readMeterTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the header, so list positions shift down by one; e.g. position 3
                // maps to adapter item 2.
                if (position > 0) {
                    AmrReadMeterPlanPo amrReadMeterPlanPo = readingMeterAllTaskAdapter.getItem(position - 1);
                    String mainId = amrReadMeterPlanPo.getMeterPlanId() + "";
                    Bundle bundle = new Bundle();
                    bundle.putString("meterPlanId", mainId);
                    // Re-reads the plan from the local store so the decision uses its current
                    // status, not the row's copy.
                    AmrReadMeterPlanPo meterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(mainId);
                    if (meterPlanPo != null) {
                        // orderStatus 1 opens the detail screen whatever the meter type.
                        if (meterPlanPo.getOrderStatus() == 1) {
                            readyGo(MeterTaskDetailActivity.class, bundle);
                            return;
                        }
                        // Otherwise only meterType 0 opens the detail screen; any other type gets
                        // a toast asking the user to refresh.
                        if(meterPlanPo.getMeterType() == 0){
                            readyGo(MeterTaskDetailActivity.class, bundle);
                        }else {
                            ToastAlone.showToastShort((Activity) mContext, "该抄表任务已完成，请刷新数据");
                        }
                    }else {
                        // The plan id is no longer in the local store.
                        ToastAlone.showToastShort((Activity) mContext, "数据不存在，请刷新列表");
                    }
                }
            }
        });
        list_readMeterTask.setOnScrollListener(this);
    }

    /**
     * Resets paging and filters, then loads page 0; afterwards currentPage is 1 if rows came back
     * and 0 if not.
     */
    private void refueView() {
        currentPage = 0;
        stringMap.clear();
        //获取待抄表任务数量
        int count = readingMeterService.getMeterTaskCountByMap(stringMap);
        // Runs with the same emptied map as the count, so both describe the unfiltered task set.
        amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
        if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
            currentPage++;
            readingMeterAllTaskAdapter.clearListNoRefreshView();
            readingMeterAllTaskAdapter.addListBottom(amrReadMeterPlanPos);
        }
        // Uses the service total, while the filter event uses the adapter's row count.
        tvNoReadTask.setText("待办任务 (" + count + ")");
        // Decides between the list and the empty message from page 0 alone.
        if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
            list_readMeterTask.setVisibility(View.VISIBLE);
            tvNoTask.setVisibility(View.GONE);
        } else {
            list_readMeterTask.setVisibility(View.GONE);
            tvNoTask.setVisibility(View.VISIBLE);
        }
    }


    private void addListHead() {

        // Inflated with no parent, so the header's root layout params come from the ListView when
        // it is added.
        View headA = LayoutInflater.from(mContext).inflate(R.layout.meter_task_head, null);

        tvNoReadTask = headA.findViewById(R.id.tvNoReadTask);

        tvFiflter = headA.findViewById(R.id.tvFiflter);

        tvFiflter.setOnClickListener(this);

        list_readMeterTask.addHeaderView(headA);


    }


    /**
     * The no-looper constructor binds to the looper of the thread that builds the fragment, so
     * handleMessage runs there and may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Ignores messages that arrive after the fragment has detached.
            if (getContext() == null) return true;
            int count = msg.what;
            // msg.what is the stored-task count; zero or less hides the banner.
            if (count > 0) {
                lin_new_task.setVisibility(View.VISIBLE);
                tv_new_task.setText("收到新任务 " + count + " 单,立即制定计划");
            } else {
                lin_new_task.setVisibility(View.GONE);
            }
            // Reloads the list without filters after every refresh, whatever the count.
            refueView();
            ptrClassicFrameLayout.refreshComplete();
            return true;
        }
    });


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_new_task:
                readyGo(MeterReadingPlanActivity.class);
                break;
            case R.id.tvFiflter: //筛选
                // A new filter panel is built on each click; removeAllViews drops the previous one
                // so only one is shown.
                ReadingMeterFilterContainer readingMeterFilterContainer = new ReadingMeterFilterContainer(mContext, "", "");
                frame_right_layout.removeAllViews();
                frame_right_layout.addView(readingMeterFilterContainer.getRootView());
                openSlideLayout();
                break;
        }
    }

    /**
     * 打开右侧筛选
     */
    public void openSlideLayout() {
        // The drawer opens here only from code, because the lock mode keeps it closed to gestures.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
