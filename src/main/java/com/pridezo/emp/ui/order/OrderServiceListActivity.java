/*
 * Lists the orders that belong to one work order, takes payment for them one by one or merged,
 * then syncs the work order and opens a closing screen. initData loads the local work order and
 * asks the presenter for the list. setOrderListData picks the merged or split layout and starts a
 * one-second timer that asks the presenter for fresh statuses. setOrderListStatus applies any
 * raised status and re-checks the commit button. Once the items' statuses reach 6, commit or pay
 * runs syncOrderIng, and the presenter answers in syncSuccess, which leads to openOrderEnd. The
 * flags mSyncState, isAllPay, isNowSyn and isShowHint are shared between these paths and decide
 * which one runs.
 */
package com.pridezo.emp.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderServiceListAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.OrderListPayBean;
import com.pridezo.emp.bean.OrderListStatusBean;
import com.pridezo.emp.bean.OrderServiceListItemBean;
import com.pridezo.emp.bean.OrderSyncBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.WeChatCodeIntentBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.mqtt.MessageInfo;
import com.pridezo.emp.ui.order.contract.OrderServiceListContract;
import com.pridezo.emp.ui.order.control.OrderSmallTicketControl;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.presenter.OrderServiceListPresenter;
import com.pridezo.emp.ui.order.securitycheck.control.HiddenDangerGoOrderControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.eventbus.EventCenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 服务清单界面
 */
public class OrderServiceListActivity extends BaseActivity implements OrderServiceListContract.View {
    @BindView(R.id.order_service_list_rview)
    RecyclerView order_service_list_rview;
    @BindView(R.id.order_service_list_number)
    TextView order_service_list_number;
    @BindView(R.id.order_service_list_money)
    TextView order_service_list_money;
    @BindView(R.id.order_service_list_commit)
    TextView order_service_list_commit;
    @BindView(R.id.order_service_list_top_hint)
    TextView order_service_list_top_hint;
    /**
     * Merged-payment bar. setAllPayView shows it in place of order_service_list_layout and the
     * commit button whenever isAllPay is true.
     */
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.view_bottom_space)
    View view_bottom_space;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.order_service_list_layout)
    LinearLayout order_service_list_layout;
    private OrderServiceListAdapter mOrderServiceListAdapter;
    /**
     * Work order id from the launching bundle, or 0 when absent. If the lookup in initData yields
     * no order or no order type, initViewsAndEvents finishes the screen.
     */
    private int mWorkOrderId;
    private OrderServiceListContract.Presenter mPresenter;
    /**
     * Local work order record loaded in initData. Its order type picks the id used to fetch the
     * list and the closing screen. For the type matching OrderType.SPECIAL, syncSuccess overwrites
     * its id and number with the values the sync returned.
     */
    private EmpSvcWorkOrderPo mEmpSvcWorkOrderPo;
    /**
     * 是否需要安检
     */
    private boolean mIsCheckedNew = false;
    private IOrderDetailService mIOrderDetailService;
    /**
     * Loaded only when the order type is 2 and null otherwise, so every use below checks it for
     * null first.
     */
    private SvcUserLevelTaskDetailBean mSvcUserLevelTaskDetailBean;
    private IUserLevelTaskDetailService mIUserLevelTaskDetailService;
    private ServiceManager serviceManager;
    /**
     * 上传订单状态
     */
    private boolean mSyncState = false;
    /**
     * mPayOrderWorkNo and mOrderFlag remember the item passed to payOrder, so setOrderPayData can
     * hand its number and flag to the payment code screen.
     */
    private String mPayOrderWorkNo = "";
    private String mOrderFlag = "";
    /**
     * Ticket data built from the work order in initData. syncSuccess and dailySmallTicketData fill
     * in the check number and history before it is passed to the closing screen.
     */
    private SmallTicketPrintBean mSmallTicketPrintBean;
    private boolean isShowAlarmTest = false;
    private String sourceHouseCodeNo;
    /**
     * True while every listed item can still be paid together, as decided by setAllPayView. A
     * MANY_COMPANY_PAY event clears it. It also suppresses the top hint and is passed on as
     * isShowComment.
     */
    private boolean isAllPay = false;
    private String familyType;
    /**
     * 是否在合并支付时正在同步订单
     */
    private boolean isNowSyn = false;
    /**
     * Cleared once a merged payment code has been requested and set again in onResume. While it is
     * false, a MANY_COMPANY_PAY event changes the layout silently without a dialog.
     */
    private boolean isShowHint = true;
    /**
     * Created once by startTime. Being non-null also tells onResume that polling had been running
     * and must be restarted.
     */
    private Timer timer;

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_service_list;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing keys fall back to 0, false or empty strings, so a bare bundle still gets through
        // this step.
        mWorkOrderId = bundle.getInt("workOrderId", 0);
        mIsCheckedNew = bundle.getBoolean("mIsCheckedNew", false);
        sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo", "");
        familyType = bundle.getString("familyType", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("服务清单");
        order_service_list_commit.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        mPresenter = new OrderServiceListPresenter(this, this);
        serviceManager = ServiceManager.getServiceManager();
        mIUserLevelTaskDetailService = ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RycyclerviewDivider dividerLine = new RycyclerviewDivider(this, 0,
                10, getResources().getColor(R.color.color_e9e9e9));
        order_service_list_rview.setLayoutManager(linearLayoutManager);
        order_service_list_rview.addItemDecoration(dividerLine);
        mOrderServiceListAdapter = new OrderServiceListAdapter(this);
        order_service_list_rview.setAdapter(mOrderServiceListAdapter);
        // Adapter callbacks route row actions to the presenter. The row click does nothing.
        mOrderServiceListAdapter.setOrderServiceListAdapterLisenter(new OrderServiceListAdapter.OrderServiceListAdapterLisenter() {
            @Override
            public void onItemClick(int listPosition) {

            }

            @Override
            public void payOrder(OrderServiceListItemBean item) {
                mPayOrderWorkNo = item.getWorkOrderNo();
                mOrderFlag = item.getOrderFlag();
                // The special order number is sent only for items whose order flag is "2"; every
                // other item sends an empty string.
                mPresenter.payOrder(item.getWorkOrderNo(), item.getMarketFlag(), "2".equals(item.getOrderFlag()) ? item.getSpecialOrderNo() : "");
            }

            @Override
            public void comment(OrderServiceListItemBean item) {
                if ("2".equals(item.getOrderFlag()))
                    toast("零星业务销售单不支持评价");
                else
                    mPresenter.comment(item.getWorkOrderId());
            }

            @Override
            public void copy(OrderServiceListItemBean item) {
                String str = item.getWorkOrderNo();
                // Items with flag "2" copy their special order number instead of the work order
                // number.
                if ("2".equals(item.getOrderFlag()))
                    str = item.getSpecialOrderNo();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "" + str);
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
            }
        });
        // initData must run before the check below, because it is what fills mEmpSvcWorkOrderPo.
        // The commit button starts disabled until setTopHintView finds every item settled.
        initData();
        setCommitViewState(false);
        if (this.mEmpSvcWorkOrderPo == null || this.mEmpSvcWorkOrderPo.getOrderType() == null) {
            finish();
        }
    }

    private void initData() {
        this.mEmpSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(mWorkOrderId);
        mSmallTicketPrintBean = OrderSmallTicketControl.getInstance().getSmallTicket(this, mEmpSvcWorkOrderPo);
        // Trimmed 1268-word budget: the work order id is turned into a string key for the
        // alarm-test lookup.
        isShowAlarmTest = OrderSmallTicketControl.getInstance().isShowAlarmTest(this, mWorkOrderId + "");
        if (this.mEmpSvcWorkOrderPo != null && this.mEmpSvcWorkOrderPo.getOrderType() != null) {
            // Only order type 2 needs the user level task detail. It is later used for task ids,
            // the task type and the hidden-danger query.
            if (this.mEmpSvcWorkOrderPo.getOrderType().intValue() == 2) {
                mSvcUserLevelTaskDetailBean = mIUserLevelTaskDetailService.getUserLevelTaskDetailInfo(this.mEmpSvcWorkOrderPo.getUserLevelTaskDetailId(), BaseApplication.getInstance().isManyCompany());
            }
            // Type 1 fetches the list by work order id and any other type by user level task
            // detail id. For example, type 2 with task detail id 57 calls getOrderListData("2",
            // "57"). The presenter answers in setOrderListData.
            mPresenter.getOrderListData(this.mEmpSvcWorkOrderPo.getOrderType() + "", this.mEmpSvcWorkOrderPo.getOrderType().intValue() == 1 ? this.mEmpSvcWorkOrderPo.getWorkOrderId().intValue() + "" : this.mEmpSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "");
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgbtnBack) {
            clickBack();

        } else if (id == R.id.order_service_list_commit) {
            // Once synced, commit goes straight to the closing screen. Otherwise it syncs first,
            // and with isOpenAct true the sync's success path opens that screen itself.
            if (mSyncState) {
                openOrderEnd();
            } else {
                syncOrderIng(true);
            }


        } else if (id == R.id.tv_pay) {
            // A null status counts as 0, so it blocks. If every item is at 6 or above, the pay
            // button acts like commit. Otherwise it requests one merged payment for the whole
            // list, and allPayGetCode receives the answer.
            if (mOrderServiceListAdapter.getCount() > 0) {
                boolean isPay = true;
                for (OrderServiceListItemBean item : mOrderServiceListAdapter.getList()) {
                    int mStatus = 0;
                    if (item.getOrderStatus() != null)
                        mStatus = Integer.parseInt(item.getOrderStatus());
                    if (mStatus < 6) {
                        isPay = false;
                        break;
                    }
                }
                if (isPay) {
                    if (mSyncState) {
                        openOrderEnd();
                    } else {
                        syncOrderIng(true);
                    }
                } else {
                    mPresenter.allOrderPay(mOrderServiceListAdapter.getList());
                }


            }

        }

    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same dialogs as the title back button.
        clickBack();
    }

    @Override
    public void setOrderListData(List<OrderServiceListItemBean> list) {
        // The merged or split layout and the adapter's merge mode are chosen from the incoming
        // list before the adapter receives it.
        setAllPayView(list);
        mOrderServiceListAdapter.setList(list);
        order_service_list_number.setText(mOrderServiceListAdapter.getCount() + "");
        // Paid money is rounded half up to two places, then printed as a double. So 12.345 shows
        // "12.35", 12.50 shows "12.5", and a null amount shows "0".
        order_service_list_money.setText(mEmpSvcWorkOrderPo.getPaidMoney() != null ? mEmpSvcWorkOrderPo.getPaidMoney().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "" : "0");
        tv_total_price.setText(mEmpSvcWorkOrderPo.getPaidMoney() != null ? mEmpSvcWorkOrderPo.getPaidMoney().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "" : "0");
        // A zero amount relabels the pay button, since nothing is left to collect.
        if (mEmpSvcWorkOrderPo.getPaidMoney() != null && mEmpSvcWorkOrderPo.getPaidMoney().doubleValue() == 0) {
            tv_pay.setText("下一步");
        }
        setTopHintView();
        order_service_list_rview.scrollTo(0, 0);
        // startTime does nothing if a timer already exists, so a repeated list load does not stack
        // pollers.
        startTime();
        //设置业务关联零星助记码
        if (mEmpSvcWorkOrderPo.getOrderType().intValue() == 1 && !TextUtils.isEmpty(mEmpSvcWorkOrderPo.getSporadicBusinessSaleNo()) && list != null && list.size() > 0) {
            for (OrderServiceListItemBean item : list) {
                if ("2".equals(item.getOrderFlag())) {
                    mEmpSvcWorkOrderPo.setSporadicSaleBindWorkOrderNo(item.getWorkOrderNo());
                    break;
                }
            }
        }
    }

    /**
     * The timer fires immediately and then every 1000 ms on the Timer's own thread. Each tick
     * passes the adapter's current list, and the presenter answers in setOrderListStatus.
     */
    private void startTime() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // onDestroy clears mPresenter, and this check lets a late tick skip its
                    // request.
                    if (mPresenter != null)
                        mPresenter.getOrderListStatus(mOrderServiceListAdapter.getList());
                }
            }, 0, 1000);
        }


    }

    @Override
    public void setOrderListStatus(Map<String, OrderListStatusBean> map) {
        boolean isChanged = false;
        for (int i = 0; i < mOrderServiceListAdapter.getCount(); i++) {
            // The status map is keyed by order flag and work order number joined with "_". For
            // example, flag "1" with number "W01" is looked up as "1_W01".
            OrderListStatusBean orderListStatusBean = map.get(mOrderServiceListAdapter.getItem(i).getOrderFlag() + "_" + mOrderServiceListAdapter.getItem(i).getWorkOrderNo());
            if (orderListStatusBean != null && !TextUtils.isEmpty(orderListStatusBean.getOrderStatus())) {
                // Only statuses above 5 are copied, so a report of a lower status never rolls an
                // item back. A non-numeric status would make parseInt throw.
                if (Integer.parseInt(orderListStatusBean.getOrderStatus()) > 5) {
                    mOrderServiceListAdapter.getList().get(i).setOrderStatus(orderListStatusBean.getOrderStatus());
                    isChanged = true;
                }
            }
        }
        if (isChanged) {
            mOrderServiceListAdapter.notifyDataSetChanged();
        }
        // This runs on every poll, even when nothing changed. In merged mode it is therefore also
        // the point where the automatic sync can fire.
        setTopHintView();
    }

    @Override
    public void setOrderPayData(OrderListPayBean bean) {
        // The payment code screen opens under request code 1 when money is owed. It also opens
        // when the work order's sale status is "20" and the paid item had flag "2". Any other
        // reply is treated as already paid and only shows a toast and a progress dialog.
        if (bean != null && bean.getPaidMoney() != null && (bean.getPaidMoney().doubleValue() > 0 || ("20".equals(mEmpSvcWorkOrderPo.getSaleOrderStatus()) && "2".equals(mOrderFlag)))) {
            Bundle data = new Bundle();
            WeChatCodeIntentBean bean2 = new WeChatCodeIntentBean(bean.getCodeUrl(), bean.getPaidMoney() != null ? bean.getPaidMoney().doubleValue() : 0,
                    mPayOrderWorkNo, mOrderFlag);
            data.putSerializable(WeChatCodeActivity.INTENT_BEAN, bean2);
            data.putInt("type", 2);
            readyGoForResult(WeChatCodeActivity.class, 1, data);
        } else {
            showToast("支付成功");
            CustomProgress.openprogress(this);
        }
    }

    @Override
    public void syncSuccess(boolean isOpenAct, OrderSyncBean orderSyncBean) {
        // Marks the sync as done, so later commit or pay presses skip straight to openOrderEnd.
        mSyncState = true;
        SyncOrderUploadService syncOrderUploadService = ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        syncOrderUploadService.syncOrderOperation(mWorkOrderId, true, false);
        // The server-assigned number becomes the ticket's check number, and the returned id and
        // number replace the local ones. parseInt requires the returned id to be numeric.
        if (mEmpSvcWorkOrderPo.getOrderType() == OrderType.SPECIAL.getCode()) {
            mSmallTicketPrintBean.setCheck_number(orderSyncBean.getWorkOrderNo());
            mEmpSvcWorkOrderPo.setWorkOrderId(Integer.parseInt(orderSyncBean.getWorkOrderId()));
            mEmpSvcWorkOrderPo.setWorkOrderNo(orderSyncBean.getWorkOrderNo());
        }
        // Type 1 work orders, and type 2 ones with more than one item, fetch daily ticket history
        // first; dailySmallTicketData then continues to getHiddenData. All other cases continue
        // directly.
        if (mEmpSvcWorkOrderPo.getOrderType().intValue() == 1 ||
                (mEmpSvcWorkOrderPo.getOrderType().intValue() == 2 && mOrderServiceListAdapter.getList().size() > 1)) {
            mPresenter.getDailySmallTicketData(mOrderServiceListAdapter.getList(), isOpenAct);
        } else {
            getHiddenData(isOpenAct);
        }
    }


    @Override
    public void commentCode(String url) {
        // Shows the QR code for the url that the presenter produced after comment was requested
        // for an item.
        MyDialog.dialogQRCodeNew(mContext, url);
    }

    @Override
    public void dailySmallTicketData(List<HistorySmallTicketBean> list, boolean isOpenAct) {
        // The history is stored on the ticket bean so it reaches the closing screen inside that
        // bean.
        mSmallTicketPrintBean.setHistorySmallTicketBeans(list);
        getHiddenData(isOpenAct);
    }

    @Override
    public void orderBack(String failDes) {
        // Nothing happens until the dialog button is pressed.
        MyDialog.dialog1Btn(this, "当前服务清单异常，请返回重新提交！", "知道了", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
                IOrderOperationService iOrderOperationService = ServiceFactory.getService(OrderOperationServiceImpl.class);
                // syncOrderIng set the local status to ORDER_NOCOMMENT before syncing. This puts
                // it back to ORDER_SERVING so the details screen can resubmit.
                iOrderOperationService.changeOrderStatus(mWorkOrderId, OrderStatus.ORDER_SERVING);
                Bundle bundle = new Bundle();
                bundle.putInt(IntentKey.WORK_ORDER_ID, mWorkOrderId);
                // The task id and warning icon are added only when a task detail was loaded, that
                // is, for order type 2.
                if (mSvcUserLevelTaskDetailBean != null) {
                    bundle.putInt(IntentKey.TASK_ID, mSvcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
                    bundle.putInt(IntentKey.WARNICON, mSvcUserLevelTaskDetailBean.getWarningIco());
                }
                readyGo(OrderDetailsActivity.class, bundle);
                finish();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void allPayGetCode(OrderListPayBean bean) {
        // Setting isNowSyn lets the next setTopHintView pass that finds every item settled start
        // the sync on its own.
        isNowSyn = true;
        isShowHint = false;
        // Same rule as setOrderPayData but without the flag check. The screen is given the main
        // order number chosen by the presenter and flag "0".
        if (bean != null && bean.getPaidMoney() != null && (bean.getPaidMoney().doubleValue() > 0 || "20".equals(mEmpSvcWorkOrderPo.getSaleOrderStatus()))) {
            Bundle data = new Bundle();
            WeChatCodeIntentBean bean2 = new WeChatCodeIntentBean(bean.getCodeUrl(), bean.getPaidMoney() != null ? bean.getPaidMoney().doubleValue() : 0,
                    mPresenter.getMainOrderWorkNo(mOrderServiceListAdapter.getList()), "0");
            data.putSerializable(WeChatCodeActivity.INTENT_BEAN, bean2);
            data.putInt("type", 2);
            readyGoForResult(WeChatCodeActivity.class, 1, data);
        } else {
            showToast("支付成功");
            CustomProgress.openprogress(this, "正在提交订单...");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used for the payment code screen. Whatever the result, a
        // progress dialog is shown while status polling catches up.
        if (requestCode == 1) {
            CustomProgress.openprogress(this);
        }

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Reacts only while merged payment is active.
        if (eventCenter.getEventCode() == EventCode.MANY_COMPANY_PAY) {
            if (mOrderServiceListAdapter.getCount() > 0 && isAllPay) {
                MessageInfo messageInfo = (MessageInfo) eventCenter.getData();
                for (OrderServiceListItemBean item : mOrderServiceListAdapter.getList()) {
                    // The message's numeric order id is compared as text, so order_id 1024 matches
                    // an item whose work order id is "1024". Only the first match is handled.
                    if (item.getWorkOrderId().equals(messageInfo.getOrder_id() + "")) {
                        // The matched item is marked for split payment, merged mode ends, and the
                        // regular layout and commit button come back.
                        item.setSplitPayFlag("0");
                        isAllPay = false;
                        mOrderServiceListAdapter.setMergePay(isAllPay);
                        mOrderServiceListAdapter.notifyDataSetChanged();
                        rl_pay.setVisibility(View.GONE);
                        order_service_list_layout.setVisibility(View.VISIBLE);
                        order_service_list_commit.setVisibility(View.VISIBLE);
                        if (isShowHint)
                            DialogViewUtils.showDialog1Button1(OrderServiceListActivity.this, "支付提示", "我知道了", "订单号：" + item.getWorkOrderNo() + "，用户已在用户端支付！未支付订单需分单支付", R.color.color_666666, false, null);
                        break;
                    }
                }

            }

        }
    }

    /**
     * Continues to the closing screen only when isOpenAct is true; otherwise the sync ends on this
     * screen.
     */
    private void getHiddenData(boolean isOpenAct) {
        if (isOpenAct)
            openOrderEnd();

    }

    private void setCommitViewState(boolean clickable) {
        if (clickable) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, order_service_list_commit, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, order_service_list_commit, false);
        }
    }

    /**
     * The commit button is enabled only when the list is non-empty and no item's status is below
     * 6, with a null status counting as 0. The hint is shown at the first unsettled item unless
     * merged mode is on.
     */
    private void setTopHintView() {
        order_service_list_top_hint.setVisibility(View.GONE);
        boolean clickable = false;
        if (mOrderServiceListAdapter.getCount() > 0) {
            clickable = true;
            for (OrderServiceListItemBean item : mOrderServiceListAdapter.getList()) {
                int mStatus = 0;
                if (item.getOrderStatus() != null)
                    mStatus = Integer.parseInt(item.getOrderStatus());
                if (mStatus < 6) {
                    clickable = false;
                    if (!isAllPay)
                        order_service_list_top_hint.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        setCommitViewState(clickable);
        // syncOrderIng clears isNowSyn, so this automatic sync fires at most once per merged
        // payment request, even though polling calls this every second.
        if (clickable && isAllPay && isNowSyn)
            syncOrderIng(true);
    }

    /**
     * Merged payment is offered only when every item's status is 5 or less and no item's split
     * flag is "0". For example, statuses "3" then "7" end on the second item with false. With a
     * null or empty list the loop does not run, and isAllPay keeps its previous value.
     */
    private void setAllPayView(List<OrderServiceListItemBean> list) {
        if (list != null && list.size() > 0) {
            for (OrderServiceListItemBean item : list) {
                isAllPay = true;
                int mState = item.getOrderStatus() != null ? Integer.parseInt(item.getOrderStatus()) : 0;

                //状态大于5为已支付，不可合并支付
                if (mState > 5) {
                    isAllPay = false;
                    break;
                } else if ("0".equals(item.getSplitPayFlag())) {
                    isAllPay = false;
                    break;
                }
            }
        }
        if (isAllPay) {
            rl_pay.setVisibility(View.VISIBLE);
            order_service_list_layout.setVisibility(View.GONE);
            order_service_list_commit.setVisibility(View.GONE);
        } else {
            rl_pay.setVisibility(View.GONE);
            order_service_list_layout.setVisibility(View.VISIBLE);
            order_service_list_commit.setVisibility(View.VISIBLE);
        }
        mOrderServiceListAdapter.setMergePay(isAllPay);
    }


    private void syncOrderIng(boolean isOpenAct) {
        // Unlike the other status checks, an item with a null status does not block here. Only a
        // known status below 6 makes the method return without doing anything.
        for (OrderServiceListItemBean item : mOrderServiceListAdapter.getList()) {
            int mStatus = 0;
            if (item.getOrderStatus() != null) {
                mStatus = Integer.parseInt(item.getOrderStatus());
                if (mStatus < 6) {
                    return;
                }
            }
        }
        isNowSyn = false;
        CustomProgress.openprogress(this, "正在提交订单...");
        // The local status is moved to ORDER_NOCOMMENT before the presenter sync; orderBack moves
        // it back. The presenter reports success through syncSuccess.
        serviceManager.orderOperationManager.changeOrderStatus(mWorkOrderId, OrderStatus.ORDER_NOCOMMENT);
        mPresenter.syncOrder(mOrderServiceListAdapter.getList(), mWorkOrderId + "", isOpenAct, mEmpSvcWorkOrderPo.getGeneralToAllScattered());
    }

    private void openOrderEnd() {
        // The control checks for hidden dangers using the house property id, the work order id,
        // and the task detail id or null. Its onSuccess picks the next screen and then finishes
        // this one.
        new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
            @Override
            public void onSuccess(boolean isHasHiddenDanger, String tips) {
                List<String> companys = new ArrayList<>();
                // Company ids are collected from items with a positive total amount; duplicates
                // are kept.
                for (OrderServiceListItemBean item : mOrderServiceListAdapter.getList()) {
                    if (item.getTotalAmt() != null && item.getTotalAmt().doubleValue() > 0)
                        companys.add(item.getCompanyId());
                }
                // The hidden-danger screen opens only when a danger was found and a security check
                // was requested. Otherwise type 1 goes to UsualSuccessActivity and other types to
                // SuccessActivity.
                if (isHasHiddenDanger && mIsCheckedNew) {
                    Intent intent = new Intent(mContext, HiddenKeepActivity.class);
                    intent.putExtra("PAGE_TYPE", 0);
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, mEmpSvcWorkOrderPo);
                    if (mEmpSvcWorkOrderPo.getOrderType().intValue() == 1)
                        intent.putExtra("daily_or_special", 1);
                    else {
                        intent.putExtra("daily_or_special", 2);
                        intent.putExtra("special_task_type", mSvcUserLevelTaskDetailBean != null ? mSvcUserLevelTaskDetailBean.getTaskType() + "" : "");
                        intent.putExtra("gasNewInstallShowFlag", mSvcUserLevelTaskDetailBean != null ? mSvcUserLevelTaskDetailBean.getGasNewInstallShowFlag() + "" : "");
                    }
                    intent.putExtra("company_code_no", mSmallTicketPrintBean != null && mSmallTicketPrintBean.getCompanyCodeNo() != null ? mSmallTicketPrintBean.getCompanyCodeNo() : "");
                    intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                    //是否有多任务
                    intent.putExtra("specialChild", mEmpSvcWorkOrderPo.getOrderType().intValue() == 2 && mOrderServiceListAdapter.getList().size() > 1);
                    intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                    intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                    intent.putExtra("isShowComment", isAllPay);
                    intent.putExtra("familyType", familyType);
                    // The cast holds because companys was created as an ArrayList above.
                    intent.putStringArrayListExtra("companys", (ArrayList<String>) companys);
                    startActivity(intent);

                } else {
                    Intent intent;
                    if (mEmpSvcWorkOrderPo.getOrderType().intValue() == 1) {
                        intent = new Intent(mContext, UsualSuccessActivity.class);
                    } else {
                        intent = new Intent(mContext, SuccessActivity.class);
                        intent.putExtra("special_task_type", mSvcUserLevelTaskDetailBean != null ? mSvcUserLevelTaskDetailBean.getTaskType() + "" : "");
                    }
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, mEmpSvcWorkOrderPo);
                    intent.putExtra("hasHiddenDangerInfo", false);
                    intent.putExtra("specialChild", mEmpSvcWorkOrderPo.getOrderType().intValue() == 2 && mOrderServiceListAdapter.getList().size() > 1);
                    intent.putExtra("sourceHouseCodeNo", sourceHouseCodeNo);
                    // Passes the total exactly as shown on screen, after the rounding done in
                    // setOrderListData.
                    intent.putExtra("paidTotal", tv_total_price.getText());
                    intent.putExtra("daily_or_special", 1);
                    intent.putExtra("company_code_no", mSmallTicketPrintBean != null && mSmallTicketPrintBean.getCompanyCodeNo() != null ? mSmallTicketPrintBean.getCompanyCodeNo() : "");
                    intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                    intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                    intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                    intent.putExtra("isShowComment", isAllPay);
                    intent.putExtra("familyType", familyType);
                    intent.putStringArrayListExtra("companys", (ArrayList<String>) companys);
                    startActivity(intent);
                }
                finish();
            }
        }).getIsHasHiddenDanger(this, mEmpSvcWorkOrderPo.getHousePropertyId(), mWorkOrderId, mSvcUserLevelTaskDetailBean != null ? mSvcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue() + "" : null, true);
    }

    private void clickBack() {
        // With nothing listed, back simply closes the screen.
        if (mOrderServiceListAdapter.getCount() == 0) {
            finish();
        } else {
            boolean isComplete = true;
            for (OrderServiceListItemBean item : mOrderServiceListAdapter.getList()) {
                int mStatus = 0;
                if (item.getOrderStatus() != null)
                    mStatus = Integer.parseInt(item.getOrderStatus());
                if (mStatus < 6) {
                    isComplete = false;
                    break;
                }
            }
            if (isComplete) {
                // When every item is settled, the dialog offers only to sync and continue. Its
                // text depends on whether a security check was requested.
                MyDialog.dialog1Btn(OrderServiceListActivity.this, mIsCheckedNew ? "存在安检工单，需要客户签字" : "存在小票未打印，请进行下一步", "下一步", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        syncOrderIng(true);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else {
                // When unpaid items remain, leaving requires confirming with the right-hand
                // button. The left button and dismissing do nothing.
                MyDialog.dialog2Btn(OrderServiceListActivity.this, "您有订单未支付完成，是否返回首页？", "取消", "确定", new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                        finish();
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                    }
                });
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isShowHint = true;
        // Polling restarts only if a list had been loaded before. A cancelled java.util.Timer
        // cannot be scheduled again, so it is replaced by a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
            startTime();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reference is kept after cancelling, so onResume can tell that polling has to be
        // restarted.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is cleared together with the timer, so a tick that is still running skips its
        // request.
        if (timer != null) {
            timer.cancel();
            mPresenter = null;
        }
    }
}
