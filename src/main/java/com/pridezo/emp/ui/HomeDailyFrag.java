/*
 * Shows one employee's daily work orders for a chosen task date and drives the "go" and "drop in"
 * steps of each order. The list is always read from the local order store, sorted by red label and
 * shown through HomeDailyAdapter. Pull-to-refresh and some events download orders from the server
 * and then reload that list. A go or drop-in step first writes local data, then calls the server
 * when online, then updates the local status and opens a detail screen. Offline, the server call
 * is skipped. Long-period orders with no planned start time first go through a time-picker screen
 * and an appointment-change request, and state kept in fields carries the order between those
 * steps.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HomeDailyAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.bean.WholeSwitchSetting;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.MultiDownloadUtil;
import com.pridezo.emp.common.sync.listener.MultiDownloadListener;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.map.DailyMapActivity;
import com.pridezo.emp.ui.order.AssignWorkChoicesTimeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.OrderDetailsReassignmentActivity;
import com.pridezo.emp.ui.order.control.DailyToDoorControl;
import com.pridezo.emp.ui.order.control.OrderTimeOutControl;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.sincerity.SincerityEleCardControl;
import com.pridezo.emp.ui.sincerity.listener.SincerityEleCardListener;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeDailyFrag extends BaseFragment implements View.OnClickListener, RequestListener {
    @BindView(R.id.btnTaskPool)
    Button btnTaskPool;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.listView)
    ListView listView;

    private HomeDailyAdapter homeDailyAdapter;
    /**
     * Argument key holding the task date; initViewsAndEvents reads it, and it is used to build the
     * download and task-pool query date.
     */
    public static final String DATA = "taskDate";

    /**
     * Created lazily in setListData, so it is null until the first list load; clickGo and
     * orderDropInHandle pass it to ViewDataUtils as it stands.
     */
    private IOrderDetailService orderDetailService;
    /**
     * Raw task date string from the arguments; the SWICH_HOME_ORDER_LIST event replaces it before
     * reloading the list.
     */
    private String taskDate;
    /**
     * Order waiting for a new appointment time; goSelectTime sets it, and it is cleared after a
     * successful appointment change or when a go proceeds directly.
     */
    private EmpSvcWorkOrderPo mGoOrderPo;
    /**
     * Start and end times sent with the appointment change and saved locally on success;
     * onActivityResult fills them and they are reset to empty afterwards.
     */
    private String bookStartTime = "";
    private String bookEndTime = "";
    /**
     * True when the user only picks a time, so after the appointment is saved the list is
     * refreshed and the order does not depart.
     */
    private boolean mOnlySelectTime = false;


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_home_daily;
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
     * Listener bound to one order, so the go-to or service response continues with that same
     * order's local status update and navigation.
     */
    public class OrderGoOrInRequest implements RequestListener {
        EmpSvcWorkOrderPo bean;

        OrderGoOrInRequest(EmpSvcWorkOrderPo bean) {
            this.bean = bean;
        }

        @Override
        public void requestSuccess(String url, String jsonData, String tag) {
            // The progress dialog opened before the request is closed on both outcomes.
            CustomProgress.closeprogress();
            if ("https://api.example/v1/order/orderGoto".equals(url)) {
                // Compares the returned url with the endpoint this listener was sent to, so one
                // class serves both go-to and service calls.
                orderGo(bean);
            } else if ("https://api.example/v1/order/orderService".equals(url)) {
                orderDropIn(bean);
            }
        }

        @Override
        public void requestFail(String url, String jsonData, int code, String tag) {
            CustomProgress.closeprogress();
            // On failure the order is not advanced; the tag string is shown as the message.
            ToastAlone.showToastShort((Activity) mContext, tag);
        }
    }

    public HomeDailyFrag() {
    }

    //跳转订单详情页
    private void intentOrderDetailsAct(EmpSvcWorkOrderPo bean, Class<?> className) {
        // Opens the given detail screen for the order with its id, a fixed daily-order type label
        // and two true flags; orderGo and orderDropIn both end here.
        Intent mIntent = new Intent(mContext, className);
        mIntent.putExtra(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId());
        mIntent.putExtra(IntentKey.WORK_ORDER_TYPE, "日常单");
        mIntent.putExtra("btnClick", true);
        mIntent.putExtra("isDropIn", true);
        startActivity(mIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the local store on every resume, so status changes made on
        // detail screens show when the user returns.
        setListData();
    }

    @Override
    protected void initViewsAndEvents() {
        //设置视图
        RelativeLayout.LayoutParams params = setViewByWorkVersion();
        // The empty-state text is centred and its message chosen by the user's task flag before
        // any data is loaded.
        tvNoTask.setLayoutParams(params);

        // A missing DATA argument leaves taskDate null, which getBookDate turns into an empty
        // date.
        taskDate = (String) getArguments().get(DATA);

        PtrHeader header = new PtrHeader(getActivity());
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh posts a sincerity update event and downloads orders for this
                // date; downOrder ends the refresh on every path.
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.MY_SINCERITY_UPDATE));
                downOrder();
                if (BaseApplication.getInstance().dispatchWorkerVersion()) {
                    // In the dispatch version the map icon is hidden 2000 ms after a refresh
                    // starts, using the same runnable as the touch handler.
                    listView.postDelayed(runViewGone, 2000);
                }
            }
        });
        // The fragment is the key under which the header keeps its last refresh time.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        homeDailyAdapter = new HomeDailyAdapter(mContext, new HomeDailyAdapter.GoDropIn() {
            @Override
            public void go(EmpSvcWorkOrderPo bean) {
                // A long-period order ("1") with no planned start time must pick a time first; the
                // rest of its go step resumes in onActivityResult and requestSuccess.
                if (bean.getPlanStartServiceTime() == null && "1".equals(bean.getLongPeriodType())) {
                    mOnlySelectTime = false;
                    goSelectTime(bean);
                } else {
                    // A direct go clears any pending time-change state so a later activity result
                    // cannot reuse an old order or old times.
                    mGoOrderPo = null;
                    bookStartTime = "";
                    bookEndTime = "";
                    clickGo(bean);
                }
            }

            @Override
            public void dropIn(EmpSvcWorkOrderPo bean) {
                orderDropInHandle(bean);
            }

            @Override
            public void selectTime(EmpSvcWorkOrderPo bean) {
                // Marks this as a time-only change, so the appointment response refreshes the list
                // instead of calling clickGo.
                mOnlySelectTime = true;
                goSelectTime(bean);
            }
        });
        listView.setAdapter(homeDailyAdapter);

        // Switch settings are fetched on each view setup and again on the DOWNWORKEV event.
        allToggle();

        ivMap.setOnClickListener(this);
        btnTaskPool.setOnClickListener(this);

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the dispatch version shows the map icon while the list is touched and hides
                // it 2000 ms after the finger lifts.
                if (BaseApplication.getInstance().dispatchWorkerVersion()) {
                    // Any touch cancels a pending hide, so the icon stays up while the finger is
                    // down.
                    listView.removeCallbacks(runViewGone);
                    // Example: on down while hidden the icon is shown; on later moves it is
                    // visible, so this returns early; on up it posts the hide again.
                    if (ivMap.getVisibility() == View.VISIBLE && event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    ivMap.setVisibility(View.VISIBLE);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listView.postDelayed(runViewGone, 2000);
                    }
                }

                // Returning false lets the list still handle the touch and scroll.
                return false;
            }
        });
    }

    private void clickGo(EmpSvcWorkOrderPo bean) {
        // Local data is written first with mode 1, so the go step is recorded whether or not the
        // server call is made.
        ViewDataUtils.goDropInInsertData(orderDetailService, bean, 1);
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            // Online, the local status change waits for the go-to response in OrderGoOrInRequest;
            // a failure leaves the order where it was.
            HttpRequestHelper.getInstance().orderGoto("https://api.example/v1/order/orderGoto", getActivity(), TAG_VELLOY, String
                    .valueOf(bean.getWorkOrderId()), new OrderGoOrInRequest(bean));
        } else {
            // Offline, the order moves straight to the local status update and detail screen.
            orderGo(bean);
        }
    }

    private void goSelectTime(EmpSvcWorkOrderPo bean) {
        // Stored so onActivityResult and the appointment response can find this order after the
        // picker returns.
        mGoOrderPo = bean;
        Intent intent = new Intent(mContext, AssignWorkChoicesTimeActivity.class);
        intent.putExtra("change_upgrade_intent_type", 1);
        intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, bean);
        // An empty string is sent when the order has no service class id.
        intent.putExtra(IntentKey.SERVICE_CLASS_ID, bean.getServiceClassId() != null ? bean.getServiceClassId()
                .intValue() + "" : "");
        intent.putExtra(IntentKey.EMPID, BaseApplication.getInstance().getEmpId() + "");
        intent.putExtra("isPeriodTime", true);

        // Started through the activity for this fragment so the result reaches onActivityResult
        // here under request code 10079.
        getActivity().startActivityFromFragment(this, intent, 10079);
    }

    private void setMapImgShow(boolean isShow) {
        // The view may not be bound yet or any more, so a null icon is skipped.
        if (ivMap == null) {
            return;
        }
        // The icon is shown only when asked for and in the dispatch version; in every other case
        // it is hidden.
        if (isShow && BaseApplication.getInstance().dispatchWorkerVersion()) {
            ivMap.setVisibility(View.VISIBLE);
        } else {
            ivMap.setVisibility(View.GONE);
        }
    }

    private Runnable runViewGone = new Runnable() {
        @Override
        public void run() {
            // Runs after a delay, when the view may be gone, hence the null check.
            if (ivMap != null) {
                ivMap.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 设置不同的标识时的UI
     */
    private RelativeLayout.LayoutParams setViewByWorkVersion() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The task-pool message is shown only when a user is loaded and its isGetTask flag equals
        // Constants.ISGETTASK; otherwise the plain no-task text is used.
        if (BaseApplication.getInstance().getUserBean() != null && BaseApplication.getInstance()
                .getUserBean().isGetTask == Constants.ISGETTASK) {
            tvNoTask.setText("您没有待办任务，快去任务池领取任务吧");
        } else {
            tvNoTask.setText("暂无任务");
        }
        return params;
    }

    private void downOrder() {
        if (NetStateUtil.checkNet(mContext)) {
            // An empty date is passed on when taskDate is empty or cannot be parsed.
            String date = getBookDate();
            MultiDownloadUtil.Download((Activity) mContext, TAG_VELLOY, date, new MultiDownloadListener() {
                @Override
                public void success() {
                    // DOWN_SUCCESS is also handled in hasEventComming, which reloads the list from
                    // the now updated local store.
                    EventBus.getDefault().post(new EventCenter<Integer>(EventCode.DOWN_SUCCESS));
                    lvRefreshComplete();
                }

                @Override
                public void failure() {
                    // Every path ends the refresh so the pull header does not keep spinning.
                    lvRefreshComplete();
                    ToastAlone.showToastShort((Activity) mContext, "下载失败，请再次刷新");
                }
            });
        } else {
            lvRefreshComplete();
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
        }
    }

    private String getBookDate() {
        String bookDate = "";
        // Converts the task date from the default pattern to the year-month-day form used by the
        // requests; a parse error is printed and leaves the date empty.
        if (!TextUtils.isEmpty(taskDate)) {
            try {
                Date date = DateUtils.parseToDate(taskDate, DateUtils.defaultPattern);
                bookDate = DateUtils.format(date, DateUtils.FMT_YMD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bookDate;
    }

    private void allToggle() {
        RequestListener listener = new RequestListener() {
            @Override
            public void requestSuccess(String url, String jsonData, String tag) {
                // The response is parsed into switch settings and stored on the current user, if
                // one is loaded.
                WholeSwitchSetting info = JsonUtils.object(jsonData, WholeSwitchSetting.class);
                UserBean userBean = BaseApplication.getInstance().getUserBean();

                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.CHANGEWORKE));

                if (userBean != null) {
                    userBean.setWholeSwitchSetting(info);
                    // Both the setter and the field are set, then the user is saved as JSON so the
                    // settings outlast this session.
                    userBean.wholeSwitchSetting = info;
                    SpUtil.putShareData("UserBean", JsonUtils.toJson(userBean));
                }

                // Other screens are told by event that the switch data changed; the empty-state
                // text is then rebuilt because it depends on the user.
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.SPECIL_TASK_SUCCESS));

                RelativeLayout.LayoutParams params = setViewByWorkVersion();//刷新无数据布局
                tvNoTask.setLayoutParams(params);
            }

            @Override
            public void requestFail(String url, String jsonData, int code, String tag) {
                ToastAlone.toast(mContext, tag);
            }
        };
        //查询全功能开关
        HttpRequestHelper.getInstance().allToggle("https://api.example/v1/moduleShow/allToggle", (Activity) mContext, "", listener);
    }

    /**
     * 结束刷新
     */
    private void lvRefreshComplete() {
        // The refresh can end after the view is gone, so a null layout is skipped.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    private void orderGo(EmpSvcWorkOrderPo bean) {
        //更改订单状态，出发
        orderDetailService.updateOrderStatusToStart(bean.getWorkOrderId());

        // Orders without a parent order number open the call details screen; orders with one open
        // the reassignment screen.
        if (TextUtils.isEmpty(bean.getParentOrderNo())) {
            intentOrderDetailsAct(bean, OrderDetailsCallActivity.class);
        } else {
            intentOrderDetailsAct(bean, OrderDetailsReassignmentActivity.class);
        }
    }

    private void orderDropIn(final EmpSvcWorkOrderPo bean) {
        // The arrival status is written and the details opened only in complete(), so nothing
        // changes if the card flow does not finish.
        SincerityEleCardControl sincerityControl = new SincerityEleCardControl(getActivity());
        sincerityControl.setmSincerityEleCardListener(new SincerityEleCardListener() {
            @Override
            public void complete() {
                orderDetailService.updateOrderStatusToCome(bean.getWorkOrderId());
                intentOrderDetailsAct(bean, OrderDetailsActivity.class);
            }
        });
        sincerityControl.requestUserCardData();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Most order-change events only reload from the local store; the reservation event
        // downloads from the server first.
        switch (eventCenter.getEventCode()) {
            case EventCode.DOWN_SUCCESS:
            case EventCode.REMIND_ORDER:
            case EventCode.ORDER_NOT_BELONG_TO_ONESELF:
            case EventCode.ONLINE_PAYMENT_REFRESH_HOME:
            case EventCode.TO_BE_PAID_WORK_ORDER_SUCCESS:
            case EventCode.UPDATA_ORDER_INFO:
            case EventCode.MASTER_MESSGE_CHANGE:
            case EventCode.UPDATE_DAILY:
                setListData();
                break;
            case EventCode.RESERVATION_OR_CHANGE_ORDER:
                downOrder();//下载订单
                break;
            case EventCode.SWICH_HOME_ORDER_LIST:
                // Switching the home order list replaces the task date before the reload, which
                // changes later download and task-pool dates.
                taskDate = (String) eventCenter.getData();
                setListData();
                break;
            case EventCode.UPDATA_ORDER_METER_DOOR:
                // The event data must be an Integer; the control is created with that value and
                // mode 2, and it calls back into the normal drop-in path.
                new DailyToDoorControl(mContext, (Integer) eventCenter.getData(), 2).dropYujing(new DailyToDoorControl
                        .DailyToDoorControlListener() {
                    @Override
                    public void dropIn(EmpSvcWorkOrderPo orderPo) {
                        orderDropInHandle(orderPo);
                    }
                });
                break;
            case EventCode.DOWNWORKEV:
                allToggle();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void setListData() {
        // The order service is created on first load, which comes before any go or drop-in click
        // can use it.
        if (orderDetailService == null) {
            orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        }
        EmpSvcWorkOrderDao.SvcWorkOrderQueryObj obj = new EmpSvcWorkOrderDao.SvcWorkOrderQueryObj();
        obj.setEmpId(BaseApplication.getInstance().getEmpId());
        // Only orders for the current employee id are read.
        List<EmpSvcWorkOrderPo> orderList = orderDetailService.findList(obj);

        // The shared HomeFrag list is reset on each load, so it holds only recommendations from
        // the latest order list.
        if (null == HomeFrag.homeDailyRecommendBeans) {
            HomeFrag.homeDailyRecommendBeans = new ArrayList<>();
        } else {
            HomeFrag.homeDailyRecommendBeans.clear();
        }

        if (null != orderList && orderList.size() > 0) {
            for (EmpSvcWorkOrderPo empSvcWorkOrderPo : orderList) {
                // Only orders whose status value is below 4 are turned into recommendations.
                if (empSvcWorkOrderPo.getOrderStatus() < 4) {
                    //查询房屋信息

                    IHousePropertyService housePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
                    String housePropertyId = empSvcWorkOrderPo.getHousePropertyId();
                    // An order is used only if it has a house id, that house exists locally and it
                    // has a source house code.
                    if (StringUtils.isNotEmpty(housePropertyId) && housePropertyService.findById(housePropertyId) != null) {
                        HousePropertyPo housePropertyPo = housePropertyService.findById(housePropertyId);

                        if (null != housePropertyPo && !TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())) {
                            HomeRecommendBean.RecommendDetailDTOList recommendDetailDTO = new HomeRecommendBean.RecommendDetailDTOList();
                            recommendDetailDTO.setSourceHouseCodeNo(housePropertyPo.getSourceHouseCodeNo());
                            recommendDetailDTO.setContactsName(empSvcWorkOrderPo.getContactsName());
                            recommendDetailDTO.setContactsMobile(empSvcWorkOrderPo.getContactsMobile());
                            // The address is community plus detail address, each trimmed, or the
                            // detail address alone when community is null; for example community
                            // "A " and detail " 3-101" give "A3-101".
                            recommendDetailDTO.setAddress(empSvcWorkOrderPo.getCommunity() == null ? empSvcWorkOrderPo.getDetailAddress().trim() : empSvcWorkOrderPo.getCommunity().trim() + empSvcWorkOrderPo.getDetailAddress().trim());
                            HomeFrag.homeDailyRecommendBeans.add(recommendDetailDTO);
                        }
                    }
                }
            }
        }

        if (null != orderList) {
            // Sorted by red label in descending order, because rhs is compared with lhs; for
            // example labels 0 and 1 put the 1 order first.
            Collections.sort(orderList, new Comparator<EmpSvcWorkOrderPo>() {
                @Override
                public int compare(EmpSvcWorkOrderPo lhs, EmpSvcWorkOrderPo rhs) {
                    return rhs.getOrderRedLabel().compareTo(lhs.getOrderRedLabel());
                }
            });
        }
        if (null != homeDailyAdapter) {
            // The adapter list is cleared and refilled with the sorted orders; a null list is
            // passed through as it stands.
            homeDailyAdapter.clearListNoRefreshView();
            homeDailyAdapter.addListBottom(orderList);
            if (null != orderList && orderList.size() > 0) {
                // The timeout check is started only when at least one order is listed.
                OrderTimeOutControl.getInstance().startTimeOut();//超时控制
            }
        }
        //设置无数据布局
        RelativeLayout.LayoutParams params = setViewByWorkVersion();//刷新无数据布局
        tvNoTask.setLayoutParams(params);
        //是否显示无数据布局
        if (null == orderList || orderList.size() <= 0) {
            tvNoTask.setVisibility(View.VISIBLE);
        } else {
            tvNoTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Paired with the end call after the switch, so every click passes between both calls.
        MethodInfo.onClickEventEnter(v, HomeDailyFrag.class);
        switch (v.getId()) {
            case R.id.ivMap:
                // Records a map-button click event before opening the daily map.
                ZhuGeControl.getInstance().eventData("首页", "日常", "按钮", "地图", "B_APP_SVR_HOME_USUAL_BTN_MAP", "", "页面点击", "", "");
                readyGo(DailyMapActivity.class);
                break;
            case R.id.btnTaskPool:
                searchGtasksCount();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    private void searchGtasksCount() {
        // The progress dialog is closed in requestSuccess or requestFail, which receive this
        // fragment as listener.
        CustomProgress.openprogress(mContext);
        String date = getBookDate();
        //查询任务池
        HttpRequestHelper.getInstance().searchGtasksCount("https://api.example/v1/order/selectGtasksCount", getActivity(),
                "", date, this);
    }

    @Override
    public void requestSuccess(String url, String jsonData, String tag) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/orderGoto".equals(url)) {
            setListData();
        } else if ("https://api.example/v1/order/orderService".equals(url)) {
            setListData();
        } else if ("https://api.example/v1/order/selectGtasksCount".equals(url)) {
            // The task-pool count response only triggers a toast; the list is not reloaded here.
            parseJson(jsonData);
        } else if ("https://api.example/v1/order/changeAppointmentOrder".equals(url)) {
            SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
            //保存修改时间
            svcWorkOrderPo.setWorkOrderId(mGoOrderPo.getWorkOrderId());
            // The chosen times are parsed and saved into the local order so the list and a later
            // go step see the new appointment.
            svcWorkOrderPo.setPlanStartServiceTime(DateUtils.parseToDate(bookStartTime, DateUtil.ymdhm));
            svcWorkOrderPo.setPlanEndServiceTime(DateUtils.parseToDate(bookEndTime, DateUtil.ymdhm));
            orderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

            // For a go that needed a time first, the stored order now departs through clickGo; a
            // time-only change just reloads the list.
            if (null != mGoOrderPo && !mOnlySelectTime) {
                clickGo(mGoOrderPo);
            } else {
                setListData();
            }
            // Pending state is cleared after either branch so the next picker result starts clean.
            mGoOrderPo = null;
            bookStartTime = "";
            bookEndTime = "";
        }
    }

    private void parseJson(String json) {
        try {

            JSONObject jsonObject = new JSONObject(json);
            // A count above zero shows a toast asking the user to pull to refresh; a missing key
            // or bad JSON is printed and ignored.
            int count = jsonObject.getInt("gtasksCount");
            if (count > 0) {
                ToastAlone.showToastShort((Activity) mContext, "您已有订单，请下拉刷新");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String url, String jsonData, int code, String tag) {
        CustomProgress.closeprogress();
        // Only the appointment-change failure shows a message; other failures just close the
        // progress dialog.
        if ("https://api.example/v1/order/changeAppointmentOrder".equals(url)) {
            toast(tag);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the time picker started in goSelectTime are handled, and only when the
        // result is OK and carries data.
        if (requestCode == 10079) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String guid = data.getStringExtra(IntentKey.GUID);
                String empId = BaseApplication.getInstance().getEmpId() + "";
                CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                int timeType = -1;
                ChangeOrderDoorTimeBean change = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");

                // Times are rebuilt only when both the bookable-days bean and the change bean came
                // back; otherwise the current field values are sent.
                if (null != canBookDaysBean && null != change) {
                    bookStartTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, change.startTime);
                    // The slot's time type is parsed, so "2" gives 2; an empty value, or a missing
                    // bean, leaves -1.
                    timeType = !TextUtils.isEmpty(change.timeType) ? Integer.parseInt(change.timeType) : -1;
                    bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, change.endTime);
                }

                CustomProgress.openprogress(mContext);
                try {
                    // The start time is sent in two parameter slots, with two empty strings
                    // between them, followed by the end time.
                    HttpRequestHelper.getInstance().changeAppointmentOrder(timeType,
                            "https://api.example/v1/order/changeAppointmentOrder", getActivity(),
                            TAG_VELLOY, guid, String.valueOf(mGoOrderPo.getWorkOrderId()),
                            bookStartTime,
                            "", "",
                            bookStartTime,
                            bookEndTime, this, empId);
                } catch (Exception e) {
                    // If the request cannot be built, the progress dialog is closed and a general
                    // error is shown, so the screen is not left blocked.
                    Log.i("ChangeOrderActivity", e.toString());
                    CustomProgress.closeprogress();
                    ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
                }
            }
        }
    }

    private void orderDropInHandle(EmpSvcWorkOrderPo bean) {
        // Same pattern as clickGo with mode 2: local data first, then the service call online or
        // the card flow directly offline.
        ViewDataUtils.goDropInInsertData(orderDetailService, bean, 2);
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().orderService("https://api.example/v1/order/orderService", getActivity(), TAG_VELLOY,
                    String.valueOf(bean.getWorkOrderId()),
                    new OrderGoOrInRequest(bean));
        } else {
            orderDropIn(bean);
        }
    }

}
