/*
 * Lists the gas purchase orders of a card read through a Bluetooth reader and offers per-order
 * actions: write card, add meter, print and send SMS. onResume empties the adapter and requests
 * the first page, loadMore requests later pages, and handleOrderListData appends results and
 * decides whether more can load. Print and SMS share one flow: the action stores handlType,
 * requests the order detail, and the detail reply is dispatched on that stored type. All replies
 * come back through requestSuccess or requestFail, routed by comparing the request URL.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.yyt.GasPurchaseOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.CardCustomerInfoBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.bluetoothPrint.GasPurcheBluetoothAction;
import com.pridezo.emp.ui.workbench.yyt.controller.SendMessageController;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.List;

/**
 * 燃气购卡:订单页面
 *
 */

public class GasPurchaseOrderActivity extends BaseActivity implements OnLoadMoreListener,
        RequestListener, GasPurchaseOrderAdapter.GasPurchaseOrderListener {

    @BindView(R.id.gaspurchase_order_lv)
    LoadMoreListView gaspurchase_order_lv;
    @BindView(R.id.llayoutParent)
    LinearLayout llayoutParent;
    private GasPurchaseOrderAdapter mGasPurchaseOrderAdapter;//适配器
    /**
     * Read from the start bundle. initViewsAndEvents and every request dereference it, so the
     * starting screen must pass this entry.
     */
    private BluetoothReadCardBean mBluetoothReadCardBean;//蓝牙读卡器读取的卡信息对象
    private SendMessageController mSendMessageController;//发送消息控制器
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;//订单详情对象
    private final String SEND_MESSGE = "send_message";//发送短信
    private final String PRINT = "print";//蓝牙打印
    /**
     * Set by print or sendMsg just before a detail request and read when the detail arrives to
     * choose the action. The empty initial value matches no case, so a detail reply then does
     * nothing.
     */
    private String handlType = "";//获取订单详情后要执行的操作

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("订单管理");
        gaspurchase_order_lv.setOnLoadMoreListener(this);
        mGasPurchaseOrderAdapter = new GasPurchaseOrderAdapter(this);
        mGasPurchaseOrderAdapter.setmGasPurchaseOrderListener(this);
        // The card id is handed to the adapter before the adapter is attached to the list.
        mGasPurchaseOrderAdapter.setmCardId(mBluetoothReadCardBean.getCardId());
        gaspurchase_order_lv.setAdapter(mGasPurchaseOrderAdapter);
        // Requests only the customer name and address here. The order list itself is first
        // requested from onResume.
        getUserData();
        mSendMessageController = new SendMessageController(this);
    }

    /**
     * 获取客户地址和名字
     */
    private void getUserData() {
        HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://hall-api.example/v1/hall/getCustomerInfo", this, TAG_VELLOY,
                mBluetoothReadCardBean.getCardId(), mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "", mBluetoothReadCardBean.getCompanyCode(), this);
    }

    @Override
    protected View getLoadingTargetView() {
        return llayoutParent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_order;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    public void requestSuccess(String url, String json, String method) {
        // The progress dialog is closed on every reply, including replies whose request never
        // opened it.
        CustomProgress.closeprogress();
        // Routing uses exact string equality, so each URL here must match, character for
        // character, the one passed in getOrderData, getUserData or getGasPurchaseOrderDetailData.
        if ("https://hall-api.example//v1/hall/getOrderList".equals(url)) {//获取购气订单列表
            handleOrderListData(JsonUtils.json2List(json, GasPurchaseOrderBean.class));
        } else if ("https://hall-api.example/v1/hall/getCustomerInfo".equals(url)) {//获取客户信息地址和名字
            CardCustomerInfoBean cardCustomerInfoBean = JsonUtils.object(json, CardCustomerInfoBean.class);
            if (cardCustomerInfoBean != null) {
                mGasPurchaseOrderAdapter.setmUserName(cardCustomerInfoBean.getUserName());
                mGasPurchaseOrderAdapter.setmUrderAddress(cardCustomerInfoBean.getAddress());
                // Name and address are per-card values held by the adapter. Notifying redraws rows
                // already on screen with them.
                mGasPurchaseOrderAdapter.notifyDataSetChanged();
            }
        } else if ("https://hall-api.example//v1/hall/getDetailByLocalOrderNo".equals(url)) {//订单详情
            mGasPurchaseOrderDetailBean = JsonUtils.object(json, GasPurchaseOrderDetailBean.class);
            if (mGasPurchaseOrderDetailBean == null) {
                showToast("获取订单信息失败");
                return;
            }
            // handlType is not reset after dispatch, so a later detail reply repeats the last
            // chosen action.
            switch (handlType) {
                case SEND_MESSGE://发送短信
                    mSendMessageController.setGasPurchaseOrderDetailBean(mGasPurchaseOrderDetailBean);//把订单详情实体类设置到控制器中
                    // The controller is given the detail bean first, and sendMessage is then
                    // called with an empty string.
                    mSendMessageController.sendMessage("");
                    break;
                case PRINT://打印
                    // A fresh action object is built from the detail for each print request and
                    // started by init.
                    GasPurcheBluetoothAction mGasPurcheBluetoothAction = new GasPurcheBluetoothAction(this, mGasPurchaseOrderDetailBean);
                    mGasPurcheBluetoothAction.init();
                    break;
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int code, String method) {
        CustomProgress.closeprogress();
        if ("https://hall-api.example//v1/hall/getOrderList".equals(url)) {
            // A failed list request is treated like an empty page: load-more is switched off, and
            // the placeholder appears if nothing was loaded yet.
            handleOrderListData(null);
        } else if ("https://hall-api.example//v1/hall/getDetailByLocalOrderNo".equals(url)) {
            showToast("获取订单信息失败");
        }
    }

    /**
     * 购气订单列表成功/失败处理
     */
    private void handleOrderListData(List<GasPurchaseOrderBean> mlist) {
        // Example: a first page of 10 rows leaves load-more on. A reply that brings the total to 7
        // is cut off by the size check below. An empty reply after 20 rows simply disables
        // load-more.
        if (mlist != null && mlist.size() > 0) {
            mGasPurchaseOrderAdapter.addListBottom(mlist);
            gaspurchase_order_lv.setHasLoadMore(true);
            gaspurchase_order_lv.onLoadMoreComplete();
        } else {
            if (mGasPurchaseOrderAdapter.getList().size() == 0) {
                gaspurchase_order_lv.setHasLoadMore(false);
                gaspurchase_order_lv.setNoLoadMoreHideView(true);
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            } else {
                gaspurchase_order_lv.setHasLoadMore(false);
            }
        }
        // A total under 10 rows is taken as the last page. From 10 rows up, load-more stays
        // enabled until an empty or failed reply arrives.
        if (mGasPurchaseOrderAdapter.getList().size() < 10) {
            gaspurchase_order_lv.setHasLoadMore(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        getOrderData();
    }

    /**
     * 获取购气订单列表
     */
    private void getOrderData() {
        // The first argument evaluates left to right as int addition and then string
        // concatenation. So it is "1" right after onResume clears the list and "11" after 10 rows,
        // not "101".
        HttpRequestHelper.getInstance().getPurchaseOrderList("https://hall-api.example//v1/hall/getOrderList", this, TAG_VELLOY,
                mGasPurchaseOrderAdapter.getCount() + 1 + "",
                mBluetoothReadCardBean.getCardId(),
                mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "",
                mBluetoothReadCardBean.getCompanyCode(), this);
    }

    /**
     * 获取订单详情信息
     */
    private void getGasPurchaseOrderDetailData(GasPurchaseOrderBean bean) {
        // The progress dialog opened here is closed in whichever callback handles the reply.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().getGasPurchaseOrderDetail("https://hall-api.example//v1/hall/getDetailByLocalOrderNo", this, TAG_VELLOY,
                bean.getLocalOrderNo(), this);
    }

    /**
     * 写卡 跳转到购气写卡界面
     */
    @Override
    public void writeCard(GasPurchaseOrderBean bean) {
        Bundle bundle = new Bundle();
        // Only the order number is passed, so the write-card page fetches its write data itself.
        bundle.putString("localOrderNo", bean.getLocalOrderNo());//传递订单编号给下一个写卡页面,实时获取写卡数据
        bundle.putString("BusinessType", bean.getBusinessType());//传递订单对应的BusinessType
        bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
        readyGo(GasPurchasePaySuccessWriteCardActivity.class, bundle);
    }

    /**
     * 添表
     */
    @Override
    public void addMeter(GasPurchaseOrderBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("localOrderNo", bean.getLocalOrderNo());//传递订单编号给添表页面
        // Unlike writeCard, no BusinessType is passed to the add-meter page.
        bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
        readyGo(GasPurchaseFillingMeterActivity.class, bundle);
    }

    /**
     * 打印
     */
    @Override
    public void print(GasPurchaseOrderBean bean) {
        handlType = PRINT;
        // Drops the previous detail so an earlier order's bean is not kept while the new request
        // is pending.
        mGasPurchaseOrderDetailBean = null;
        getGasPurchaseOrderDetailData(bean);
    }


    /**
     * 发短信
     */
    @Override
    public void sendMsg(GasPurchaseOrderBean bean) {
        handlType = SEND_MESSGE;
        mGasPurchaseOrderDetailBean = null;
        getGasPurchaseOrderDetailData(bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGasPurchaseOrderAdapter!=null){
            // The list is emptied and reloaded every time the screen comes back to the foreground,
            // so rows reflect order states changed on the write-card or add-meter pages. The null
            // check covers the case where the adapter has not been created yet.
            mGasPurchaseOrderAdapter.getList().clear();
        }
        // Since the list was just cleared, this requests starting from "1".
        getOrderData();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // The BACK_WORKBECH event closes this screen.
            case EventCode.BACK_WORKBECH:
                //收到刷新订单信息事件时关闭页面
                finish();
                break;
        }
    }
}
