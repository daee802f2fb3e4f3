/*
 * Queues work orders for a remind-count lookup and shows a reminder dialog when the server's count
 * calls for it. Orders go into mOrderPushs keyed by work order id. requestData runs one request at
 * a time, guarded by isRequest. Each callback, whether success or failure, calls setPushData,
 * which drops the handled entry and starts the next queued order until the map is empty. At
 * construction, orders stored locally with dialog show flag 2 are queued again and marked as
 * repeats, so their dialog can show even when the count is unchanged.
 */
package com.pridezo.emp.ui.order.control;

import android.util.Log;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.OrderReminderBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.WelcomeActivity;
import com.pridezo.emp.ui.order.widgets.OrderReminderDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 催单控制
 */
public class OrderReminDerControl {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile OrderReminDerControl instance;
    private IOrderDetailService mIOrderDetailService;
    /**
     * Maps a work order id string to the Data wrapper of its local order; putting the same id
     * again replaces the wrapper.
     */
    HashMap<String,Data> mOrderPushs=new HashMap<>();//推送订单保存集合
    /**
     * Holds ids of orders found with flag 2 at construction; an id is removed only once its dialog
     * is actually shown.
     */
    HashMap<String,String> mOrderRepeatPhsh =new HashMap<>();//推送的订单中优先显示集合
    private String mOrderId;
    private boolean isRequest=false;//是否正在请求
    /**
     * The exact wrapper sent in the request in flight, which setPushData compares by reference.
     */
    private Data mRequestData;

    public OrderReminDerControl(){
        if (mIOrderDetailService==null){
            mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        }
        EmpSvcWorkOrderDao.SvcWorkOrderQueryObj obj = new EmpSvcWorkOrderDao.SvcWorkOrderQueryObj();
        obj.setEmpId(BaseApplication.getInstance().getEmpId());
        // The lookup runs for the current employee, and each order with flag 2 is queued right
        // away, which can start a request during construction.
        List<EmpSvcWorkOrderPo> list=mIOrderDetailService.findList(obj);
        if (list!=null) {
            for (EmpSvcWorkOrderPo po : list) {
                if (po.getDialogShowFlag() != null && po.getDialogShowFlag() ==2) {
                    mOrderRepeatPhsh.put(po.getWorkOrderId()+"", po.getWorkOrderId() + "");
                    getOrderData(po.getWorkOrderId());
                }
            }
        }

        mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
    }

    public static OrderReminDerControl getInstance() {
        if (instance == null) {
            synchronized (OrderReminDerControl.class) {
                if (instance == null) {
                    instance = new OrderReminDerControl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取本地订单数据
     */
    public void getLocalOrderData() {
    }

    /**
     * 获取订单数据并请求催单数据
     */
    public void getOrderData(int orderId) {
        SvcWorkOrderPo svcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(orderId);
        // Orders missing from the local store are logged and never queued.
        if(svcWorkOrderPo==null){
            Log.e("OrderReminDerControl", "无此订单"+orderId);
            return;
        }
        Data data = new Data();
        data.setSvcWorkOrderPo(svcWorkOrderPo);
        mOrderPushs.put("" + svcWorkOrderPo.getWorkOrderId(), data);
        requestData(data.getSvcWorkOrderPo().getWorkOrderId() + "");
    }

    /**
     * Synchronized together with the isRequest flag. A call made while busy just returns, and the
     * order stays in the map for setPushData to pick up later.
     */
    private synchronized void requestData(String orderId) {
        if (isRequest) {
            return;
        }
        mOrderId = "" + orderId;
        Log.e("OrderReminDerControl", "获取弹框数据" +  mOrderId);
        mRequestData = mOrderPushs.get(mOrderId);
        isRequest = true;
        // The lookup is made by the queued order's work order number, not by its id.
        HttpRequestHelper.getInstance().queryOrderRemindNum("https://api.example/v1/order/queryOrderRemindNum", null, OrderReminDerControl.class.getSimpleName(), mOrderPushs.get(mOrderId).getSvcWorkOrderPo().getWorkOrderNo(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String responseJson, String desc) {
                OrderReminderBean reminderBean = JsonUtils.object(responseJson, OrderReminderBean.class);
                if (reminderBean != null) {
                    showDialog(reminderBean);
                }
                setPushData();
            }

            @Override
            public void requestFail(String url, String json, int statusCode, String error) {
                Log.e("OrderReminDerControl", "获取催单数据失败"+mOrderId);
                setPushData();
            }
        });
    }

    private void setPushData() {
        // Compares by reference, so if getOrderData replaced this id's wrapper while the request
        // was running, the newer entry stays and is requested again.
        if (mOrderPushs.get(mOrderId) == mRequestData) {
            mOrderPushs.remove(mOrderId);
        }
        isRequest=false;
        if(mOrderPushs.size()>0){
            // The next order is the first value in HashMap iteration order, which need not match
            // push order.
            requestData(new ArrayList<Data>(mOrderPushs.values()).get(0).getSvcWorkOrderPo().getWorkOrderId() + "");
        }
    }

    /**
     * 判断是否显示弹框
     * @param reminderBean
     */
    private void showDialog(OrderReminderBean reminderBean) {
        // Rereads the order from the local store so the stored remind count can be compared with
        // the server's.
        EmpSvcWorkOrderPo svcWorkOrderPo=  mIOrderDetailService.getOrderDetailInfo(Integer.parseInt(mOrderId));
        int orderRemindNum=reminderBean.getRemindNum();
        Log.e("OrderReminDerControl","reminderBean.getRemindNum() = "+reminderBean.getRemindNum()+" ########## "+"svcWorkOrderPo.getRemindCountNew() = "+(svcWorkOrderPo.getRemindCountNew()==null?"null":svcWorkOrderPo.getRemindCountNew()+""));
        Log.e("OrderReminDerControl","svcWorkOrderPo.getWorkOrderNo() = "+svcWorkOrderPo.getWorkOrderNo()+" ########### "+"svcWorkOrderPo.getWorkOrderId() = "+svcWorkOrderPo.getWorkOrderId());
        Log.e("OrderReminDerControl","mOrderRepeatPhsh.get(mOrderId) != null = "+(mOrderRepeatPhsh.get(mOrderId) != null));
        // With a stored count of 2, a server count of 3 shows the dialog, 2 shows it only for a
        // repeat-marked order, and 1 does not; a null stored count always shows it.
        if (svcWorkOrderPo.getRemindCountNew() == null ||
                //次数增加 就显示
                orderRemindNum > svcWorkOrderPo.getRemindCountNew() ||
                //次数相同 但是重复推送的订单 也显示
                (orderRemindNum == svcWorkOrderPo.getRemindCountNew() && mOrderRepeatPhsh.get(mOrderId) != null)) {
            // Only the changed fields go into a separate object for the update, while the
            // in-memory order also gets the remind reason for the dialog.
            SvcWorkOrderPo svcWorkOrderPoNew = new SvcWorkOrderPo();
            svcWorkOrderPoNew.setWorkOrderId(svcWorkOrderPo.getWorkOrderId());
            svcWorkOrderPoNew.setRemindCountNew(reminderBean.getRemindNum());
            svcWorkOrderPoNew.setDialogShowFlag(2);
            svcWorkOrderPoNew.setRemindId(reminderBean.getRemindId());
            svcWorkOrderPoNew.setProcessLaterNum(reminderBean.getProcessLaterNum());
            svcWorkOrderPoNew.setRemindTime(new Date(reminderBean.getRemindTime()));
            mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPoNew);

            svcWorkOrderPo.setRemindCountNew(reminderBean.getRemindNum());
            svcWorkOrderPo.setDialogShowFlag(2);
            svcWorkOrderPo.setRemindId(reminderBean.getRemindId());
            svcWorkOrderPo.setProcessLaterNum(reminderBean.getProcessLaterNum());
            svcWorkOrderPo.setRemindTime(new Date(reminderBean.getRemindTime()));

            svcWorkOrderPo.setRemindReason(reminderBean.getRemindReason());
            // The record is saved with the new count and flag 2 before this check, so when no
            // usable activity is present the dialog is skipped but the repeat mark is kept.
            if (BaseApplication.getInstance().conActivity != null && !(BaseApplication.getInstance().conActivity instanceof WelcomeActivity)) {

                new OrderReminderDialog(BaseApplication.getInstance().conActivity, svcWorkOrderPo).show();
                mOrderRepeatPhsh.remove(mOrderId);
                Log.e("OrderReminDerControl","弹框订单 = "+mOrderId+" ###### "+"催单次数 =  "+orderRemindNum);
            } else {
                Log.e("OrderReminDerControl","WelcomeActivity 不能弹框 订单 = "+mOrderId+" ###### "+"催单次数 =  "+orderRemindNum);
            }

        } else {
            Log.e("OrderReminDerControl","条件不符 不能弹框 订单 = "+mOrderId+" ###### "+"催单次数 =  "+orderRemindNum);
        }

    }

    public void setTest() {
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(3907528);
        svcWorkOrderPo.setRemindCountNew(2);
        svcWorkOrderPo.setRemindId("123456");
        svcWorkOrderPo.setDialogShowFlag(1);
        getOrderData(4897224);
    }



    /**
     * Wraps each queued order so every push has its own identity for the reference check in
     * setPushData.
     */
    class Data {
        SvcWorkOrderPo svcWorkOrderPo;

        public SvcWorkOrderPo getSvcWorkOrderPo() {
            return svcWorkOrderPo;
        }

        public void setSvcWorkOrderPo(SvcWorkOrderPo svcWorkOrderPo) {
            this.svcWorkOrderPo = svcWorkOrderPo;
        }
    }

}
