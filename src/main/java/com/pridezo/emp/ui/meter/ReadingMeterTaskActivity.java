/*
 * Shows the meter-reading tasks stored by ReadingMeterService as a paged list, with a header row
 * that holds the task count and a filter button. Pulling down fetches plans from the server, and a
 * background thread stores them through the service. The number of new tasks is then posted to
 * handler, which shows a new-task banner and reloads the first page on the UI thread. The
 * right-hand drawer hosts the filter view, and its result arrives as an EventCenter event that
 * replaces stringMap and reloads. Scrolling to the end while idle appends the next page, using the
 * shared currentPage and stringMap.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterAllTaskAdapter;
import com.pridezo.emp.ui.meter.bean.ParmBean;
import com.pridezo.emp.ui.meter.meterutil.ReadingMeterFilterContainer;
import com.pridezo.emp.ui.mine.ShouldPayActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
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

public class ReadingMeterTaskActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.frame_right_layout)
    FrameLayout frame_right_layout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.lin_new_task)
    LinearLayout lin_new_task;
    @BindView(R.id.tv_new_task)
    TextView tv_new_task;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.list_readMeterTask)
    ListView list_readMeterTask;
    ReadingMeterAllTaskAdapter readingMeterAllTaskAdapter = null;
    List<AmrReadMeterPlanPo> amrReadMeterPlanPos = null;

    TextView tvNoReadTask, tvFiflter;

    ReadingMeterService readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);

    /**
     * Index of the next page for onScrollStateChanged to load. It is reset to 0 on each reload and
     * becomes 1 once a non-empty first page is shown.
     */
    int currentPage = 0;//当前页面
    /**
     * Filter criteria used for the count, the first page and every later page. refueView clears
     * it, and the filter event replaces it, so paging always follows the last filter applied.
     */
    Map<String, String> stringMap = new HashMap<>();

    PopupWindow popupWindow;//代办任务右上角弹出视图
    /**
     * Both are written by onScroll and compared in onScrollStateChanged. ListView counts the
     * header row in totalItemCount, so the header takes part in the comparison.
     */
    int lastVisibieItem;
    int totalItemCount;

    @Override
    protected void initViewsAndEvents() {
        setTitleString("抄表任务清单");
        imgbtnRight.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        tv_new_task.setOnClickListener(this);

        final PtrHeader ptrHeader = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(ptrHeader);
        ptrClassicFrameLayout.addPtrUIHandler(ptrHeader);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both request parameters are empty strings.
                ParmBean parmBean = new ParmBean("", "");
                HttpRqMeterReading.queryReadMeterPlaned(ReadingMeterTaskActivity.this, "https://api.example/amr/v1/app/meterReadingPlan/queryReadMeterPlaned", TAG_VELLOY, JsonUtils.toJson(parmBean), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, final String json, String msg) {
                        // The insert runs off the UI thread. Its result reaches the UI only
                        // through handler, which was created with the activity on the main thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The number of newly stored tasks is carried in message.what, and
                                // handleMessage reads it back from there.
                                int count = readingMeterService.insertReadingMeterTask(json, "");
                                Looper.prepare();
                                Message message = Message.obtain();
                                message.what = count;
                                AsynchronousInstrumentation.sendMessage(handler, message);
                                Looper.myLooper().quit();
                                Looper.loop();
                            }
                        });
                        AsynchronousInstrumentation.threadStart(thread);
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        // On failure handler never runs, so the refresh indicator has to be
                        // stopped here.
                        ptrClassicFrameLayout.refreshComplete();
                        // Only a failure message containing this text brings up the one-button
                        // dialog, whose button opens ShouldPayActivity. Any other failure just
                        // ends the refresh silently.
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
                });
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // Locked closed, the drawer cannot be swiped open; it opens only through openSlideLayout.
        // While it is open it is unlocked so it can be swiped shut, and it is locked again once it
        // closes.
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
        // The header must be added before setAdapter, and before refueView, because refueView
        // writes into tvNoReadTask, which addListHead assigns.
        addListHead();
        readingMeterAllTaskAdapter = new ReadingMeterAllTaskAdapter(ReadingMeterTaskActivity.this);
        list_readMeterTask.setAdapter(readingMeterAllTaskAdapter);
        refueView();
        list_readMeterTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ReadingMeterTaskActivity.class);
                // position 0 is the list header
                if (position > 0) {
                    // Adapter indices are shifted by one header row, so list position 3 reads
                    // adapter item 2.
                    String meterPlanId = readingMeterAllTaskAdapter.getItem(position - 1).getMeterPlanId() + "";
                    Bundle bundle = new Bundle();
                    bundle.putString("meterPlanId", meterPlanId);
                    // The plan is read again from the service rather than taken from the adapter.
                    // This catches plans that changed or were deleted since the list was loaded.
                    AmrReadMeterPlanPo amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
                    if (amrReadMeterPlanPo != null) {
                        // An orderStatus of 1 always opens the detail screen. Otherwise the detail
                        // screen opens only when meterType is 0, and any other meterType shows a
                        // toast instead.
                        if (amrReadMeterPlanPo.getOrderStatus() == 1) {
                            readyGo(MeterTaskDetailActivity.class, bundle);
                        } else {
                            if (amrReadMeterPlanPo.getMeterType() == 0) {
                                readyGo(MeterTaskDetailActivity.class, bundle);
                            } else {
                                ToastAlone.showToastShort((Activity) mContext, "该抄表任务已完成，请刷新数据");
                            }
                        }
                    } else {
                        ToastAlone.showToastShort((Activity) mContext, "数据不存在，请刷新列表");
                    }
                }
                MethodInfo.onItemClickEnd();
            }
        });
        list_readMeterTask.setOnScrollListener(this);
    }

    /**
     * Resets the filter and reloads page 0 from the service. The header count covers all tasks,
     * not just the shown page.
     */
    private void refueView() {
        int pageIndex = 0;
        currentPage = 0;
        stringMap.clear();
        int count = readingMeterService.getMeterTaskCountByMap(stringMap);
        //查询第几页的数据  第一页0
        amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(stringMap, pageIndex);
        if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
            currentPage++;
            // The adapter is replaced only when the first page has rows. For an empty result the
            // old rows stay in the adapter, but the list is hidden below.
            readingMeterAllTaskAdapter.clearListNoRefreshView();
            readingMeterAllTaskAdapter.addListBottom(amrReadMeterPlanPos);
        }
        tvNoReadTask.setText("待办任务 (" + count + ")");


        // An empty result swaps the list for the no-task view, so the list and tvNoTask are never
        // visible together.
        if (amrReadMeterPlanPos == null || amrReadMeterPlanPos.size() <= 0) {
            list_readMeterTask.setVisibility(View.GONE);
            tvNoTask.setVisibility(View.VISIBLE);
        } else {
            list_readMeterTask.setVisibility(View.VISIBLE);
            tvNoTask.setVisibility(View.GONE);
        }
    }

    /**
     * The header row carries the task count and the filter trigger. Both views are kept in fields
     * for refueView, hasEventComming and onClick.
     */
    private void addListHead() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View head = XMLParseInstrumentation.inflate(inflater, R.layout.meter_task_head, null);
        tvNoReadTask = (TextView) head.findViewById(R.id.tvNoReadTask);
        tvFiflter = (TextView) head.findViewById(R.id.tvFiflter);
        tvFiflter.setOnClickListener(this);
        list_readMeterTask.addHeaderView(head);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reading_meter_task;
    }


    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvFiflter:
                // A new filter view is built on every tap, and it replaces whatever the right
                // frame held before the drawer opens.
                ReadingMeterFilterContainer readingMeterFilterContainer = new ReadingMeterFilterContainer(mContext, "", "");
                frame_right_layout.removeAllViews();
                frame_right_layout.addView(readingMeterFilterContainer.getRootView());
                openSlideLayout();
                break;
            case R.id.tv_new_task:
                readyGo(MeterReadingPlanActivity.class);
                break;
            case R.id.imgbtnRight:
                // getPopupWindow either creates popupWindow or dismisses an existing one before
                // showAtLocation runs. Any exception thrown here is only printed.
                try {
                    getPopupWindow();
                    popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public void openSlideLayout() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Runs on the main thread after the background insert finishes. A count above 0 shows the
     * banner; for example, a count of 3 puts 3 into the banner text. A count of 0 or less hides
     * it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int count = message.what;
            if (count > 0) {
                lin_new_task.setVisibility(View.VISIBLE);
                tv_new_task.setText("收到新任务 " + count + " 单,立即制定计划");
            } else {
                lin_new_task.setVisibility(View.GONE);
            }
            // Reloading through refueView also clears stringMap, so any active filter is dropped
            // after a refresh.
            refueView();
            ptrClassicFrameLayout.refreshComplete();
            return true;
        }
    });

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        //筛选返回的数据  重新请求数据   刷新界面
        if (eventCenter.getEventCode() == EventCode.READINGCLOSE1) {
            int pageIndex = 0;
            currentPage = 0;
            // The event data is cast to Map<String, String> without a check, so other data types
            // fail here.
            Map<String, String> map = (Map<String, String>) eventCenter.getData();
            // Keeping the map lets later page loads in onScrollStateChanged apply the same filter.
            stringMap = map;
            //查询第几页的数据   第一页是0
            amrReadMeterPlanPos = readingMeterService.selectReadMeterTaskByMap(map, pageIndex);
            if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
                currentPage++;
                readingMeterAllTaskAdapter.clearListNoRefreshView();
                readingMeterAllTaskAdapter.addListBottom(amrReadMeterPlanPos);
            }
            tvNoReadTask.setText("待办任务 (" + readingMeterService.getMeterTaskCountByMap(map) + ")");
            if (amrReadMeterPlanPos == null || amrReadMeterPlanPos.size() <= 0) {
                list_readMeterTask.setVisibility(View.GONE);
                tvNoTask.setVisibility(View.VISIBLE);
            } else {
                list_readMeterTask.setVisibility(View.VISIBLE);
                tvNoTask.setVisibility(View.GONE);
            }
            // Closing the drawer also relocks it through the listener set in initViewsAndEvents.
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Acts as a toggle. An existing window is only dismissed, and a new one is built only when the
     * field is null.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        } else {
            this.initPopuptWindow();
        }
    }

    protected void initPopuptWindow() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupWindowView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.dialog_meter_task_count, null, false);
        // The popup fills the screen and is focusable, so it takes input until it is dismissed.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A touch that reaches the root dismisses the window and clears the field, so the next tap
        // on the more button builds a fresh window. Returning false leaves the event unconsumed.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        ImageView imageView = (ImageView) popupWindowView.findViewById(R.id.imgTriangle);
        ViewDataUtils.distanceOffset(mContext, imageView);
        //抄表任务
        RelativeLayout rly_plan = (RelativeLayout) popupWindowView.findViewById(R.id.rly_plan);
        //抄表任务统计
        RelativeLayout rly_count = (RelativeLayout) popupWindowView.findViewById(R.id.rly_count);
        rly_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ReadingMeterTaskActivity.class);
                readyGo(MeterReadingPlanActivity.class);
                popupWindow.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        rly_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ReadingMeterTaskActivity.class);
                //抄表任务统计
                readyGo(MeterReadingTaskStatisticsActivity.class);
                popupWindow.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the list has stopped and the last row is visible. For example, with
        // firstVisibleItem 5, visibleItemCount 8 and totalItemCount 13, lastVisibieItem is 13,
        // which equals the total.
        if (totalItemCount == lastVisibieItem && scrollState == SCROLL_STATE_IDLE) {
            // currentPage is the next unloaded page. After the first page it is 1, so this call
            // asks for page 1.
            List<AmrReadMeterPlanPo> amrReadMeterPlanPoList = readingMeterService.selectReadMeterTaskByMap(stringMap, currentPage);
            if (amrReadMeterPlanPoList != null && amrReadMeterPlanPoList.size() > 0) {
                readingMeterAllTaskAdapter.addListBottom(amrReadMeterPlanPoList);
                // The page advances only after rows were added, so an empty result keeps the same
                // page for the next attempt.
                currentPage++;
            } else {
                ToastAlone.showToastShort((Activity) mContext, "已经到最后啦!");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Holds one past the index of the last visible row, which is directly comparable with
        // totalItemCount.
        this.lastVisibieItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
