/*
 * Shows the signed-in employee's special tasks for one date in a pull-to-refresh list, and keeps
 * HomeFrag's shared recommendation list in step with it. The date comes from the fragment
 * arguments and can be replaced by a SWICH_HOME_ORDER_LIST event. Resume, refresh and event-bus
 * reloads all go through setListData. When a scanned code is pending, setListData takes the scan
 * path; otherwise chekSpecialTaskData queries the tasks, rebuilds
 * HomeFrag.homeSpecialRecommendBeans, sorts by red label and fills the adapter. The static filter
 * map and scan code are shared by every instance and reset by clearScreen.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialTaskServiceImpl;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.specialtask.domain.SvcSpecialTaskBean;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HomeSpecialAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.special.SelectSpecialTaskActivity;
import com.pridezo.emp.ui.special.UnexpectedVisitActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeSpecialFrag extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_unFinish)
    TextView tv_unFinish;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.rl_selectMore)
    View rl_selectMore;
    @BindView(R.id.ll_filter)
    View ll_filter;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.title_layout)
    View title_layout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.imgbtn_select_icon)
    ImageView imgbtn_select_icon;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private HomeSpecialAdapter homeSpecialAdapter;
    private String taskDate;
    /**
     * Argument key for the task date string, which is also put under "dataStr" in each query map.
     */
    public static final String DATA = "taskDate";
    /**
     * Filter map used by onResume to reload; clearScreen sets it to null, and a null map makes
     * setListData query by date alone.
     */
    public static Map<String, String> screen;
    private SvcSpecialTaskServiceImpl svcSpecialTaskService;
    private List<SvcSpecialTaskBean> svcSpecialTaskBeanList;
    /**
     * Set to 1 by a SPECIALTASK event so the next onResume skips its reload and keeps the list
     * filtered by that event's map; onResume then sets it back to 0.
     */
    int flagRe = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_home_special;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

        // getArguments() must be non-null here, or this throws NullPointerException.
        taskDate = (String) getArguments().get(DATA);
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);

        taskDate = (String) getArguments().get(DATA);


        // On pull, MY_SINCERITY_UPDATE is posted and the filter and scan code are cleared at once.
        // One second later the list is reloaded by date and the refresh animation ends, and two
        // seconds later the floating buttons are hidden. Because clearScreen runs before the
        // delayed reload, that reload never takes the scan path.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                EventBus.getDefault().post(new EventCenter(EventCode.MY_SINCERITY_UPDATE));
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("dataStr", taskDate);
                        chekSpecialTaskData(map);
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }, 1000);

                clearScreen();

                listView.postDelayed(runViewGone, 2000);
            }
        });


        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        rl_selectMore.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        // Passes the date under "dateStr", not the "dataStr" key used in the query maps.
        imgbtn_select_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HomeSpecialFrag.class);
                Bundle bundle = new Bundle();
                bundle.putString("dateStr", taskDate);
                readyGo(SelectSpecialTaskActivity.class, bundle);
                MethodInfo.onClickEventEnd();
            }
        });
        // The adapter also receives this fragment; onActivityResult later reads the adapter's
        // path_img and svcUserLevelTaskDetailBean.
        homeSpecialAdapter = new HomeSpecialAdapter(mContext, this, new HomeSpecialAdapter.GoDropIn() {
            @Override
            public void go(EmpSvcWorkOrderPo bean) {

            }

            @Override
            public void dropIn(EmpSvcWorkOrderPo bean) {

            }
        });
        listView.setAdapter(homeSpecialAdapter);

        // The service must exist before the first setListData call below, because
        // chekSpecialTaskData and getScanData use it without a null check.
        if (svcSpecialTaskService == null) {
            svcSpecialTaskService = new SvcSpecialTaskServiceImpl(mContext);
        }

        setListData(null, 0);

        // The floating buttons start hidden and appear only while the list is being touched.
        imgbtn_select_icon.setVisibility(View.GONE);
        ivScan.setVisibility(View.GONE);

        // Every touch cancels a pending hide. While the buttons are visible, only ACTION_UP does
        // anything, and it schedules the hide for 2000 ms later. The listener returns false so the
        // list still scrolls and handles clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listView.removeCallbacks(runViewGone);
                if (ivScan.getVisibility() == View.VISIBLE && event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                imgbtn_select_icon.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.VISIBLE);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listView.postDelayed(runViewGone, 2000);
                }
                return false;
            }
        });
    }

    /**
     * Pending scanned code. While it is non-empty, setListData filters by that code instead of
     * running the normal date query.
     */
    private static String scanData;

    public static void clearScreen() {
        screen = null;
        scanData = null;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, HomeSpecialFrag.class);
        MethodInfo.onClickEventEnd();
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

    /**
     * True only for the setListData call made from onResume; it allows one retry by date alone
     * when that call leaves the list empty.
     */
    boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        // A zero flag means a normal return to the page, so the list is reloaded with the current
        // filter. A non-zero flag means a SPECIALTASK event has just loaded its own filter, so the
        // flag is only cleared.
        if (flagRe == 0) {
            isResume = true;
            setListData(screen, 0);
        } else {
            flagRe = 0;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For request 10026, the image path and task bean held by the adapter are forwarded to
            // UnexpectedVisitActivity.
            if (requestCode == 10026) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("path", homeSpecialAdapter.path_img);
                bundle.putSerializable("bean", homeSpecialAdapter.svcUserLevelTaskDetailBean);
                intent.putExtras(bundle);
                intent.setClass(mContext, UnexpectedVisitActivity.class);
                startActivity(intent);
            } else if (requestCode == RequestCode.REQUEST_SCAN) {
                if (data != null) {
                    // Stored in the static field, so later reloads keep filtering by this code
                    // until it is cleared. Mode 2 lets a miss open the manual-entry dialog.
                    scanData = data.getStringExtra("SCAN_RESULT");
                    getScanData(scanData, 2);
                }
            }
        }
    }

    /**
     * Maps the code to a house through the meter DAO, takes all tasks for taskDate and keeps only
     * those for that house. If the code matches no meter, housePropertyId stays null and the
     * result is empty. Mode i == 2 opens the entry dialog on a miss; any other value only shows
     * the empty text.
     */
    private void getScanData(String scanData, int i) {
        EmpMeterInfoDao empMeterInfoDao = new EmpMeterInfoDao(getContext());
        EmpMeterInfoPo empMeterInfoPo = empMeterInfoDao.selectHouseCodeId(scanData);
        String housePropertyId = null;
        if (empMeterInfoPo != null) {
            housePropertyId = empMeterInfoPo.getHousePropertyId();
        }

        Map<String, String> map = new HashMap<>();
        map.put("dataStr", taskDate);
        List<SvcUserLevelTaskDetailBean> list = svcSpecialTaskService.findUserLevelTaskList(map);
        List<SvcUserLevelTaskDetailBean> svcUserLevelTaskDetailBeanList = new ArrayList<>();

        if (housePropertyId != null) {
            for (SvcUserLevelTaskDetailBean svcLevelTaskBean : list) {
                if (housePropertyId.equals(svcLevelTaskBean.getHousePropertyId())) {
                    svcUserLevelTaskDetailBeanList.add(svcLevelTaskBean);
                }
            }
        }

        //按红色标签倒序排列
        Collections.sort(svcUserLevelTaskDetailBeanList, new Comparator<SvcUserLevelTaskDetailBean>() {
            @Override
            public int compare(SvcUserLevelTaskDetailBean left, SvcUserLevelTaskDetailBean right) {
                // right is compared with left, so the larger red label sorts first.
                return right.getOrderRedLabel().compareTo(left.getOrderRedLabel());
            }
        });
        if (homeSpecialAdapter != null) {
            homeSpecialAdapter.clearList();
            homeSpecialAdapter.addListBottom(svcUserLevelTaskDetailBeanList);
        }
        if (svcUserLevelTaskDetailBeanList.size() > 0) {
            if (tvNoTask != null) {
                tvNoTask.setVisibility(View.GONE);
            }
            // Opens the detail of the top-ranked match. Clearing scanData afterwards returns the
            // next reload to the normal date query.
            homeSpecialAdapter.goToOrderDetail(homeSpecialAdapter.getItem(0));
            HomeSpecialFrag.scanData = null;
        } else {
            if (i == 2) {
                ShowCorrespondingTask(scanData);
            }
        }

        // The empty-state text is shown on any miss, including one that also opens the dialog.
        if (svcUserLevelTaskDetailBeanList.size() <= 0 && tvNoTask != null) {
            tvNoTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is prefilled with the code. Confirming looks up the typed text in mode 2, so
     * another miss opens the dialog again. Cancel does nothing, so a code stored by
     * onActivityResult stays set, and later reloads keep taking the scan path in mode 0, without a
     * dialog.
     */
    public void ShowCorrespondingTask(String scanData) {
        MyDialog.dialog2BtnEiteText1(mContext, "温馨提示", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick(EditText editText) {
                String et_content = editText.getText().toString();
                getScanData(et_content, 2);
                HomeSpecialFrag.scanData = null;
            }

            @Override
            public void changEdit(EditText editText) {

            }

            @Override
            public void dismiss() {

            }
        }, -1, scanData, 0);
    }


    /**
     * Message 0 reloads by date alone and resets the shared dialog adapter's selection to index 0;
     * any exception from that reset is only printed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                setListData(null, 0);
                try {
                    if (MyDialog.dialogAdapter != null) {
                        MyDialog.dialogAdapter.setIndex(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return false;
        }
    });

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Most of these codes just reload by date with the filter discarded.
        switch (eventCenter.getEventCode()) {
            case EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT:
                setListData(null, 0);
                break;
            case EventCode.CANCLE_HOME_SPECIAL_ORDER_BYID:
                setListData(null, 0);
                break;
            case EventCode.TO_BE_PAID_WORK_ORDER_SUCCESS:
                setListData(null, 0);
                break;
            case EventCode.SWICH_HOME_ORDER_LIST:
                // taskDate is replaced before the reload is queued, so that reload queries the new
                // date.
                taskDate = (String) eventCenter.getData();
                if (!(handler instanceof Handler)) {
                    handler.sendEmptyMessage(0);
                } else {
                    AsynchronousInstrumentation.sendEmptyMessage(handler, 0);
                }
                clearScreen();
                break;
            case EventCode.UPDATA_ORDER_INFO:
            case EventCode.MASTER_MESSGE_CHANGE:
                setListData(null, 0);
                break;
            // Queues a date-only reload through the handler and also runs a date query right now,
            // so the adapter is filled before the queued message is handled.
            case EventCode.REFRESH_HOME_SPECIAL_ORDER_LIST:
                if (!(handler instanceof Handler)) {
                    handler.sendEmptyMessage(0);
                } else {
                    AsynchronousInstrumentation.sendEmptyMessage(handler, 0);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("dataStr", taskDate);
                chekSpecialTaskData(map);
                break;
            case EventCode.SPECIALTASK:
                // Must be set before the reload so the onResume that follows skips its own reload
                // and does not overwrite this filtered list.
                flagRe = 1;
                // The event data is assumed to be a String-to-String filter map; any other type
                // fails with ClassCastException.
                Map<String, String> mapStr = (Map<String, String>) eventCenter.getData();
                setListData(mapStr, 0);
                break;
            case EventCode.UPDATA_SPECIAL:
                setListData(null, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 根据筛选条件，查询任务
     */
    private void setListData(Map<String, String> map, int i) {


        if (!TextUtils.isEmpty(scanData)) {//扫码
            getScanData(scanData, i);
            return;
        }


        if (map == null) {
            map = new HashMap<>();
            map.put("dataStr", taskDate);
        }

        EmpSvcWorkOrderDao.SvcWorkOrderQueryObj queryObj = new EmpSvcWorkOrderDao.SvcWorkOrderQueryObj();
        queryObj.setEmpId(BaseApplication.getInstance().getEmpId());
        if (!TextUtils.isEmpty(taskDate)) {
            Date date = DateUtils.parseToDate(taskDate);
            queryObj.setTaskDate(date);
        }

        // Fills the adapter synchronously, so the emptiness check below sees this query's result.
        chekSpecialTaskData(map);

        //列表为空：恢复页面时按日期重新查询一次，否则隐藏悬浮按钮
        if (homeSpecialAdapter.getList() == null || homeSpecialAdapter.getList().size() <= 0) {
            // isResume is cleared before the recursive call, so recursion is at most one level and
            // yields one extra date-only query.
            if (isResume) {
                isResume = false;
                setListData(null, 0);
            } else {
                imgbtn_select_icon.setVisibility(View.GONE);
                ivScan.setVisibility(View.GONE);
            }
        }

        // Reset on every path so that only the call made from onResume can retry.
        isResume = false;
    }

    /**
     * Queries tasks for the map and rebuilds HomeFrag's shared recommendation list. Tasks whose
     * status is 4 or higher are left out of that list but still appear in the adapter. Each
     * recommendation carries name, phone, address and, when the house record has one, its source
     * house code.
     */
    private void chekSpecialTaskData(Map<String, String> map) {
        List<SvcUserLevelTaskDetailBean> list = svcSpecialTaskService.findUserLevelTaskList(map);

        if (HomeFrag.homeSpecialRecommendBeans == null) {
            HomeFrag.homeSpecialRecommendBeans = new ArrayList<>();
        } else {
            // Cleared in place instead of replaced, so code holding the same list reference sees
            // the new contents.
            HomeFrag.homeSpecialRecommendBeans.clear();
        }
        if (list != null && list.size() > 0) {
            for (SvcUserLevelTaskDetailBean bean : list) {
                if (bean.getSpecialOrderStatus() != null && bean.getSpecialOrderStatus() >= 4) {
                    continue;
                }
                HomeRecommendBean.RecommendDetailDTOList dto = new HomeRecommendBean.RecommendDetailDTOList();
                dto.setContactsName(bean.getName());
                dto.setContactsMobile(bean.getCellphone());
                IHousePropertyService service = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
                String housePropertyId = bean.getHousePropertyId();
                if (StringUtils.isNotEmpty(housePropertyId)) {
                    if (service.findById(housePropertyId) != null) {
                        HousePropertyPo housePropertyPo = service.findById(housePropertyId);
                        if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())) {
                            dto.setSourceHouseCodeNo(housePropertyPo.getSourceHouseCodeNo());
                        }
                    }
                }
                dto.setAddress(bean.getServeAddr());
                HomeFrag.homeSpecialRecommendBeans.add(dto);
            }
        }

        //按红色标签倒序排列
        Collections.sort(list, new Comparator<SvcUserLevelTaskDetailBean>() {
            @Override
            public int compare(SvcUserLevelTaskDetailBean left, SvcUserLevelTaskDetailBean right) {
                return right.getOrderRedLabel().compareTo(left.getOrderRedLabel());
            }
        });
        if (homeSpecialAdapter != null) {
            homeSpecialAdapter.clearList();
            homeSpecialAdapter.addListBottom(list);
        }
        if (list != null && list.size() > 0) {
            if (tvNoTask != null) {
                tvNoTask.setVisibility(View.GONE);
            }
        } else {
            if (tvNoTask != null) {
                tvNoTask.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after a delay, so it null-checks both views: unbind sets them to null when the view is
     * torn down.
     */
    private Runnable runViewGone = new Runnable() {

        @Override
        public void run() {
            if (imgbtn_select_icon != null) {
                imgbtn_select_icon.setVisibility(View.GONE);
            }
            if (ivScan != null) {
                ivScan.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Opens the scanner; its result returns to onActivityResult under REQUEST_SCAN.
     */
    @OnClick(R.id.ivScan)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ScanNumberActivity.class);
        startActivityForResult(intent, RequestCode.REQUEST_SCAN);
    }
}
