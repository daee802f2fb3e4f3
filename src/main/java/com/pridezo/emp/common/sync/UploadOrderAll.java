/*
 * Uploads locally saved work orders to the server and reports progress through listeners. synOnce
 * sends one order with flag "1" and answers through UploadOnceOrderListener. synOrderLoop gathers
 * the employee's pending order ids, adding to-be-paid ids for single-company employees, and
 * submits one synOrderThread per id to a fixed thread pool. Each task starts a request whose
 * SyncListener updates local tables and then calls executeCompleteLogic, which counts finished
 * orders in the shared executeCount; when the count reaches the size of workOrderIdList it calls
 * complete, shows a toast and may offer a dialog. Callbacks read the listener fields when they
 * fire, so listeners should be set before synOrderLoop.
 */
package com.pridezo.emp.common.sync;

import android.app.Activity;
import android.content.Context;

import com.pridezo.bussinesslogic.order.impl.OrderCancelPhotoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderCancelPhotoService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.enums.MyOrderTypeFlag;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.utils.SynOrderRequest;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.ExceptionLogUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: UploadOrderAll
 * @Description: 同步工单
 */
public class UploadOrderAll {
    /**
     * Receives batch events from synOrderLoop; when it is null, every notification is skipped,
     * including the final toast and dialog.
     */
    private UploadOrderListener uploadOrderListener;
    private UploadOnceOrderListener uploadOnceOrderListener;

    /**
     * Counts orders whose sync has finished in the current synOrderLoop run; it is reset and
     * incremented only under the instance lock.
     */
    private Integer executeCount = 0;
    private Context mContext;
    private String mTagVolley;
    /**
     * Ids queued by the last synOrderLoop call; its size is the total that executeCount must
     * reach.
     */
    private List<String> workOrderIdList;
    /**
     * Reassigned only when the employee does not belong to many companies, otherwise it keeps its
     * last value, null at first.
     */
    private List<String> toBePaidWorkOrderIdList;//待付款的订单
    /**
     * One flag per order synced in the default branch when orderType is not All: true when the
     * server reported a hidden danger or the need to book a new order.
     */
    private List<Boolean> hasHiddenDangerOrNeedBookNewOrderList;

    private SyncOrderUploadService syncOrderUploadService;

    /**
     * Created lazily by the first cancel-order response.
     */
    IOrderCancelPhotoService orderCancelPhotoService;

    /**
     * The context is later cast to Activity for the final toast.
     */
    public UploadOrderAll(Context Context, String tagVolley) {
        this.mContext = Context;
        this.mTagVolley = tagVolley;
        this.syncOrderUploadService = (SyncOrderUploadService) ServiceFactory
                .getService(SyncOrderUploadServiceImpl.class);
    }

    /**
     * Syncs one order with flag "1" and reports through uploadOnceOrderListener. An exception
     * thrown before the request is sent is printed and reported through failure.
     */
    public void synOnce(final String workOrderId) {
        try {
            SynOrderRequest.getInstance().syn(mContext, mTagVolley, workOrderId, "1",
                    new RequestListener() {
                        @Override
                        public void requestSuccess(String tag, String response, String resultcode) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt gives 0 for a missing or non-numeric key, so such a reply
                                // fails the positive check below; this local also shadows the
                                // parameter, which requestFail still uses.
                                Integer workOrderId = jsonObject.optInt("workOrderId");
                                Integer oldWorkOrderId = jsonObject.optInt("oldWorkOrderId");
                                String workOrderNo = jsonObject.optString("workOrderNo", "");
                                // Image rows are moved from the old id to the new one only when
                                // both ids are positive.
                                if (workOrderId > 0 && oldWorkOrderId > 0) {
                                    syncOrderUploadService.updateImageTablesWorkOrderId(
                                            oldWorkOrderId, workOrderId);
                                }
                                // Uses the id from the reply, so a reply without workOrderId
                                // passes 0.
                                syncOrderUploadService.syncOrderOperation(workOrderId, true, false);
                                if (uploadOnceOrderListener != null) {
                                    uploadOnceOrderListener.succeed(workOrderId, workOrderNo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (uploadOnceOrderListener != null) {
                                    uploadOnceOrderListener.failure();
                                }
                            }
                        }

                        @Override
                        public void requestFail(String tag, String response, int typeCode,
                                                String errerMsg) {
                            // The string parameter is parsed here; a non-numeric id throws inside
                            // the callback.
                            syncOrderUploadService
                                    .syncFail(Integer.parseInt(workOrderId));
                            if (uploadOnceOrderListener != null) {
                                uploadOnceOrderListener.failure();
                            }
                        }
                    });
        } catch (BusinessException | JSONException e) {
            e.printStackTrace();
            if (uploadOnceOrderListener != null) {
                uploadOnceOrderListener.failure();
            }
        }
    }


    public void setUploadOnceOrderListener(UploadOnceOrderListener uploadOnceOrderListener) {//单个成功收回调监听
        this.uploadOnceOrderListener = uploadOnceOrderListener;
    }

    /**
     * Blocks until every submitted task has returned, which covers starting each request, not
     * receiving its reply; the end of the batch is signaled later by executeCompleteLogic.
     */
    public void synOrderLoop(boolean isSynorder, Integer orderType) {
        try {
            if(orderType == MyOrderTypeFlag.All.code){
                // All uses the overload without a type filter.
                workOrderIdList = syncOrderUploadService.selectAwaitSyncOrderId(isSynorder, Integer.valueOf(BaseApplication.getInstance().getEmpId()));
            }else{
                workOrderIdList = syncOrderUploadService.selectAwaitSyncOrderId(isSynorder, Integer.valueOf(BaseApplication.getInstance().getEmpId()), orderType);
            }

            if (workOrderIdList == null) {
                workOrderIdList = new ArrayList<>();
            }
            // Employees of many companies get no to-be-paid ids here.
            if(!BaseApplication.getInstance().isManyCompany()) {
                toBePaidWorkOrderIdList = syncOrderUploadService.selectAwaitToBePaidOrderId(BaseApplication.getInstance().getEmpId(), orderType);
            }

            if (toBePaidWorkOrderIdList != null && toBePaidWorkOrderIdList.size() > 0) {
                // Ids are appended without removing duplicates: 3 pending plus 2 to-be-paid ids
                // make 5 tasks, and complete fires on the fifth finished order.
                workOrderIdList.addAll(toBePaidWorkOrderIdList);
            }
            if (workOrderIdList != null && workOrderIdList.size() > 0) {
                hasHiddenDangerOrNeedBookNewOrderList = new ArrayList<>();
                // Reset before any task is submitted, under the same lock the increment uses.
                synchronized (this) { executeCount = 0; }
                List<Future<String>> futures = new ArrayList<>();
                // Pool size follows the processor count; with 8 processors at most 8 tasks run at
                // once.
                int cpuCount = Runtime.getRuntime().availableProcessors();
                if (cpuCount == 0) {
                    cpuCount = 2;
                }
                ExecutorService executorService = Executors.newFixedThreadPool(cpuCount);
                for (String id : workOrderIdList) {
                    Future<String> submit = executorService
                            .submit(new synOrderThread(id,orderType));
                    futures.add(submit);
                }
                // Queued tasks still run after shutdown; only new submissions are refused.
                executorService.shutdown();
                for (Future<String> future : futures) {
                    // A task that threw surfaces here as ExecutionException, which the catch below
                    // only prints, and the remaining futures are then not awaited.
                    future.get();
                }
            } else {
                // Reached when both lists gave no ids.
                if (uploadOrderListener != null) {
                    uploadOrderListener.noOrders();
                }
            }
        } catch (BusinessException | InterruptedException
                | ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the sync of one order with flag "0"; the reply is handled later by SyncListener.
     */
    class synOrderThread implements Callable<String> {

        private String workOrderId;
        private int orderType;

        synOrderThread(String workOrderId, int orderType) {
            this.workOrderId = workOrderId;
            this.orderType = orderType;
        }

        @Override
        public String call() throws Exception {
            try {
                SynOrderRequest.getInstance().syn(mContext, mTagVolley,
                        workOrderId, "0",
                        new SyncListener(Integer.parseInt(workOrderId),orderType));
            } catch (Exception e) {
                // A request that cannot be started still counts toward the batch, so the final
                // count can still be reached.
                executeCompleteLogic(orderType);
                ExceptionLogUtil.addExceptionLog("class：" + this.getClass().getName() +
                        "\n订单ID：【" + workOrderId + "】\n错误：" + e.toString());
                // Rethrown so Future.get in synOrderLoop sees it.
                throw e;
            }
            return this.workOrderId;

        }
    }

    /**
     * Handles the reply for one batch order; the status branch hands the order to a new
     * SyncListener instead of counting it, and every other reply ends in executeCompleteLogic.
     */
    public class SyncListener implements RequestListener {
        private int workOrderId;
        private int orderType;

        SyncListener(int workOrderId, int orderType) {
            this.workOrderId = workOrderId;
            this.orderType = orderType;
        }

        @Override
        public void requestSuccess(String url, String response, String resultcode) {
            try {
                // Cancel-order reply: deletes the order's cancel photos and marks it with first
                // flag false instead of true.
                if ("https://api.example/v1/order/cancelOrder".equals(url)) {
                    if (orderCancelPhotoService == null) {
                        orderCancelPhotoService = (IOrderCancelPhotoService) ServiceFactory.getService(OrderCancelPhotoServiceImpl.class);
                    }
                    orderCancelPhotoService.deleteImageById(workOrderId);
                    syncOrderUploadService.syncOrderOperation(workOrderId, false, false);
                    // Locks on the class object, not the instance lock used for counting, so
                    // completeOnce calls from different threads run one at a time.
                    synchronized (UploadOrderAll.class) {
                        if (uploadOrderListener != null) {
                            uploadOrderListener.completeOnce();
                        }
                    }
                } else if ("https://api.example/v1/order/status".equals(url)){
                    //同步订单变更状态
                    EventBus.getDefault().post(new EventCenter<String>(EventCode.TO_BE_PAID_WORK_ORDER_SUCCESS));
                    //再次同步
                    SynOrderRequest.getInstance().syn(mContext, mTagVolley, String.valueOf(workOrderId), "0", new SyncListener(workOrderId,orderType));
                    // Returning skips executeCompleteLogic, so the order is counted once, by the
                    // listener of the repeated request.
                    return;
                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    // Shadows the field; the calls below use the id from the reply, 0 when absent.
                    int workOrderId = jsonObject.optInt("workOrderId");
                    int oldWorkOrderId = jsonObject.optInt("oldWorkOrderId");
                    if (workOrderId != 0 && oldWorkOrderId != 0) {
                        syncOrderUploadService.updateImageTablesWorkOrderId(
                                oldWorkOrderId, workOrderId);
                    }
                    // Flags are gathered only for a specific type, because the final dialog runs
                    // only then.
                    if (orderType != MyOrderTypeFlag.All.code) {
                        boolean hasHiddenDanger = jsonObject.optBoolean("hasHiddenDanger");
                        boolean needBookNewOrder = jsonObject.optBoolean("needBookNewOrder");
                        boolean isIntentOrderHistory = false;
                        if (hasHiddenDanger || needBookNewOrder) {
                            isIntentOrderHistory = true;
                        }
                        hasHiddenDangerOrNeedBookNewOrderList.add(isIntentOrderHistory);
                    }
                    syncOrderUploadService.syncOrderOperation(workOrderId, true, false);
                    synchronized (UploadOrderAll.class) {
                        if (uploadOrderListener != null) {
                            uploadOrderListener.completeOnce();
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are printed and the order still counts as finished below.
                e.printStackTrace();
            }

            // Reached after the cancel and default branches, even when they throw.
            executeCompleteLogic(orderType);
        }


        @Override
        public void requestFail(String url, String response, int typeCode,
                                String errerMsg) {
            // Orders from the to-be-paid list are never marked as failed. When that list is null,
            // as for an employee of many companies, every failed order is marked as failed here.
            if(toBePaidWorkOrderIdList == null || toBePaidWorkOrderIdList.contains(String.valueOf(workOrderId)) == false) {
                syncOrderUploadService.syncFail(workOrderId);
            }
            executeCompleteLogic(orderType);
        }
    }

    /* 完成执行逻辑 */
    private void executeCompleteLogic(int orderType) {
        Integer count;
        synchronized (this) {
            count = ++executeCount;
        }
        // With 5 queued ids, only the fifth call sees 5; a null uploadOrderListener skips
        // complete, toast and dialog alike.
        if (count == workOrderIdList.size() && uploadOrderListener != null) {
            uploadOrderListener.complete();
            try {
                // Pending orders of the chosen type are queried again after the batch to report
                // how many remain unsynced.
                if (orderType != MyOrderTypeFlag.All.code) {
                    String orderTypeInfo = "";
                    int orderCount = 0;
                    switch (MyOrderTypeFlag.getMyOrderTypeFlag(orderType)) {
                        case All:
                            orderTypeInfo = "";
                            List<String> orderIds = syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()));
                            orderCount = orderIds.size();
                            break;
                        case DAILY:
                            orderTypeInfo = "日常";
                            List<String> dailyOrders = syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()),MyOrderTypeFlag.DAILY.code);
                            orderCount = dailyOrders.size();
                            break;
                        case SPECIAL:
                            orderTypeInfo = "专项";
                            List<String> specialOrders = syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()),MyOrderTypeFlag.SPECIAL.code);
                            orderCount = specialOrders.size();
                            break;
                        default:
                            orderCount = 0;
                            break;
                    }
                    // For example, 2 daily orders still pending give "2个日常订单未同步成功"; a type outside
                    // DAILY and SPECIAL leaves orderCount 0 and shows the success text.
                    if (orderCount > 0) {
                        ToastAlone.showToastShort((Activity) mContext, orderCount + "个" + orderTypeInfo + "订单未同步成功");
                    } else {
                        ToastAlone.showToastShort((Activity) mContext, "同步成功");
                    }
                    //判断是否需要预约个新工单
                    hasHiddenDangerOrNeedBookNewOrder();
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    //判断是否需要预约个新工单
    private void hasHiddenDangerOrNeedBookNewOrder() {
        // Shows a one-button dialog on the application's current activity when any flag is true;
        // the button opens OrderHistoryActivity and dismissing does nothing.
        if (hasHiddenDangerOrNeedBookNewOrderList != null && hasHiddenDangerOrNeedBookNewOrderList.size() > 0 && isIntentOrderHistory()) {
            MyDialog.dialog1Btn(BaseApplication.getInstance().getConActivity(), "用户家中有隐患或有未完成的服务请帮助用户下单。", "立即下单", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {
                    ActivityIntentUtil.readyGo(BaseApplication.getInstance().getConActivity(), OrderHistoryActivity.class);
                }

                @Override
                public void dismiss() {

                }
            });
        }
    }

    //是否需要预约个新工单
    private boolean isIntentOrderHistory() {
        // Returns on the first true flag; an empty list gives false.
        for (int i = 0; i < hasHiddenDangerOrNeedBookNewOrderList.size(); i++) {
            if (hasHiddenDangerOrNeedBookNewOrderList.get(i)) {
                return true;
            }
        }
        return false;
    }


    /**
     * complete fires once per batch, noOrders when nothing was queued, and completeOnce after each
     * order handled in the cancel or default branch.
     */
    public interface UploadOrderListener {
        void complete();//完成

        void noOrders();//未找到工单

        void completeOnce();//单个成功收回调监听
    }

    public void setUploadOrderListener(UploadOrderListener uploadOrderListener) {
        this.uploadOrderListener = uploadOrderListener;
    }

    public interface UploadOnceOrderListener {
        /**
         * Gets the id and number from the server's reply, not the id that was sent.
         */
        void succeed(int workOrderId, String workOrderNo);//单个成功收回调监听

        void failure();//单个失败收回调监听
    }


}
