package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.ReductionDetailBean;
import com.pridezo.emp.bean.ServiceIdBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.special.TaskDetailsLaterActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务完成状态
 */

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment
        implements MyPopuwindow.OnPopClickListener, RequestListener {

    @BindView(R.id.tv_telephone)
    public TextView tv_telephone;
    @BindView(R.id.tv_add_registration_telephone)
    public TextView tv_add_registration_telephone;
    @BindView(R.id.iv_right_registration_telephone)
    public ImageView iv_right_registration_telephone;

    private IOrderDetailService iOrderDetailService;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    public ServiceManager serviceManager;
    public BaseDetailsContainer detailsContainer;
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    public int showType;//0日常 1专项
    public int workOrderId;
    private long startDate;
    private long endDate;
    private ServiceItemSeceneService mServiceItemSeceneService;


    /**
     * 计算维护过程的平均用时
     */
    private void UmengEventMaintainOrderAverageTime() {
        // The duration runs from startDate, which has to be set before this is called.
        endDate = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        if (showType == 0) {
            sb.append("订单类型:日常");
        } else if (showType == 1) {
            sb.append("订单类型:专项");
        }
        sb.append("/").append("订单id").append(workOrderId);
        sb.append("/").append("维护时长").append(DateUtils.formatTime(endDate - startDate));
        Map<String, String> map = new HashMap<>();
        map.put("maintain_order_average_time", sb.toString());
        // Milliseconds cast to int, which holds durations up to Integer.MAX_VALUE ms (about 24.8
        // days).
        int time = (int) (endDate - startDate);
        UmengEventUtil.onEventValue(mContext, "maintain_order_average_time", map, time);
    }

    private boolean getShortestServeTime() {
        int minServerTimeConsoleFlag = 0;
        int minServerTime = 0;
        // Multi-company accounts take the flag and minimum from the order (daily) or the task
        // detail (special); other accounts take both from the logged-in user.
        if (BaseApplication.getInstance().isManyCompany()) {
            if (showType == 0) {
                minServerTimeConsoleFlag = Integer.parseInt(empSvcWorkOrderPo != null && !TextUtils
                        .isEmpty(empSvcWorkOrderPo.getMinServerTimeConsoleFlag()) ? empSvcWorkOrderPo
                        .getMinServerTimeConsoleFlag() : "0");
                if (empSvcWorkOrderPo.getMinServerTime() != null) {
                    minServerTime = empSvcWorkOrderPo.getMinServerTime();
                }
            } else if (showType == 1) {
                minServerTimeConsoleFlag = Integer.parseInt(svcUserLevelTaskDetailBean != null && !TextUtils.isEmpty
                        (svcUserLevelTaskDetailBean.getMinServerTimeConsoleFlag()) ? svcUserLevelTaskDetailBean
                        .getMinServerTimeConsoleFlag() : "0");
                if (svcUserLevelTaskDetailBean.getMinServerTime() != null) {
                    minServerTime = svcUserLevelTaskDetailBean.getMinServerTime();
                }
            }
        } else {
            minServerTimeConsoleFlag = BaseApplication.getInstance().getUserBean().minServerTimeConsoleFlag;
            minServerTime = BaseApplication.getInstance().getUserBean().minServerTime;
        }
        // A flag of 0 turns the minimum-time rule off, and a missing arrival time also lets the
        // order through.
        if (minServerTimeConsoleFlag == 0) {
            return true;
        } else {
            Date now = new Date();
            Date arriveTime = detailsContainer.orderDetailInfo.getArriveTime();
            if (arriveTime != null) {
                // Elapsed time since arrival in whole minutes: 12 minutes and 30 seconds becomes
                // 12, and 12 > 10 passes a 10-minute minimum, while exactly 10 does not, because
                // the test is strictly greater.
                long a_sec = (now.getTime() - arriveTime.getTime()) / 1000 / 60;
                return a_sec > minServerTime;
            } else {
                return true;
            }
        }

    }

    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;

    private void timeWarning(final SuccessStockListener successStockListener) {
        // One entry per service item, carrying its calculated amount and service class id.
        List<ServiceIdBean> serviceParam = new ArrayList<>();
        for (SvcServiceItemBean serviceItemDetailsItemBean : serviceItemDetailsItemBeanList) {
            ServiceIdBean serviceIdBean = new ServiceIdBean(Integer.valueOf(serviceItemDetailsItemBean
                    .getCalcAmount()), serviceItemDetailsItemBean.getService_class_id());
            serviceParam.add(serviceIdBean);
        }
        HttpRequestHelper.getInstance().timeWarning(null, "TAG_VELLOY", empSvcWorkOrderPo.getWorkOrderId() + "",
                serviceParam, new RequestListener() {
                    @Override
                    public void requestSuccess(String apiName, String data, String message) {
                        // An empty reply means no warning and the submit continues; "short" shows
                        // a one-button notice and stops here; "long" asks before continuing; any
                        // other text does nothing.
                        if (TextUtils.isEmpty(data)) {
                            dialogSrueOrderInfo(successStockListener);
                        } else {
                            if (data.equals("short")) {
                                MyDialog.dialog1Btn(mContext, "您的作业时间过短，请按照标准流程操作！",
                                        "温馨提示", "确定", null, 1);
                            } else if (data.equals("long")) {
                                dialogYuJing("您的作业时间超长，请注意按照标准工时提交订单！", successStockListener);
                            }
                        }
                    }

                    @Override
                    public void requestFail(String apiName, String errorCode, int type, String message) {
                        // A failed warning request does not block submission; it falls through to
                        // the normal confirm dialog.
                        dialogSrueOrderInfo(successStockListener);
                    }
                });
    }

    private void dialogYuJing(String content, final SuccessStockListener successStockListener) {
        MyDialog.dialog2Btn(mContext, "温馨提示", content,
                null, null, new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        dialogSrueOrderInfo(successStockListener);
                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    private void dialogSrueOrderInfo(final SuccessStockListener successStockListener) {
        dialogManager.commitOrder(new DialogManager.Dialog2Listener() {
            @Override
            public void rightOnclick() {
                // The stock check runs only online and for single-company accounts; in every other
                // case the order proceeds without it.
                if (NetStateUtil.checkNet(mContext) && !BaseApplication.getInstance().isManyCompany()) {
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().materialCheck(getActivity(), TAG_VELLOY, workOrderId, new
                            RequestListener() {
                                @Override
                                public void requestSuccess(String apiName, String data, String message) {
                                    CustomProgress.closeprogress();
                                    successStockListener.comOrder();
                                }

                                @Override
                                public void requestFail(String apiName, String errorCode, int type, String message) {
                                    CustomProgress.closeprogress();
                                    // The default text is replaced by the server message when one
                                    // is given, and comOrder is not called, so a failed stock hold
                                    // stops the submit.
                                    String str = "占用库存失败";
                                    if (StringUtils.isNotEmpty(message)) {
                                        str = message;
                                    }
                                    MyDialog.dialog1Btn(mContext, str, "确定", new MyDialog.Dialog1Listener() {
                                        @Override
                                        public void centerOnclick() {
                                        }

                                        @Override
                                        public void dismiss() {
                                        }
                                    });
                                }
                            });
                } else {
                    successStockListener.comOrder();
                }
            }
        }, maintanceStatus == null ? true : maintanceStatus.getStatus() == 1 ? true : false);
    }

    /**
     * Called once the confirm steps succeed, to carry on with the actual submit.
     */
    interface SuccessStockListener {
        void comOrder();
    }

    /**
     * 提交订单
     */
    private void commitOrderConfirm() {
        // Special orders skip the membership card deduction and go straight to specialCommit.
        if (showType == 1) {
            specialCommit();
            return;
        }
        if (mContext instanceof OrderDetailsActivity) {
            List<ReductionDetailBean> reductionDetailBeanListAll = ViewDataUtils.getReductionDetailBeanListAll
                    (svcOrderServiceItemPos);
            // With a membership card and at least one reduction, the card rights must be deducted
            // first; only a successful deduction leads on to dailyCommit.
            if (empSvcWorkOrderPo.isVipCard() && reductionDetailBeanListAll.size() > 0) {
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().offsCardRights((Activity) mContext,
                        TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(),
                        DateUtils.format(empSvcWorkOrderPo.getCreateTime(), DateUtils.fullPattern),
                        JsonUtils.toJson(reductionDetailBeanListAll),
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String apiName, String data, String message) {
                                CustomProgress.closeprogress();
                                dailyCommit();
                            }

                            @Override
                            public void requestFail(String apiName, String errorCode, int type, String message) {
                                CustomProgress.closeprogress();
                                showToast(message);
                            }
                        });
            } else {
                dailyCommit();
            }
        }
    }

    /**
     * 提交订单
     */
    private void dailyCommit() {
        // Online multi-company accounts split the order instead of submitting locally.
        if (BaseApplication.getInstance().isManyCompany() && NetStateUtil.checkNet(mContext)) {
            orderSplit();
        } else {
            // A positive paid amount blocks submission here, because this screen offers no payment
            // method choice.
            if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getPaidMoney() != null && empSvcWorkOrderPo
                    .getPaidMoney().doubleValue() > 0) {
                ToastAlone.toast(mContext, "工单提交时有应缴金额，未显示选择支付方式按钮，不可提交订单");
                return;
            }
            // Status and pay type are written before the upload so the uploaded order already
            // carries them.
            updateOrderStatusOrOrderPayType();
            uploadOrderOrturn2ViewDetailInfoLast();
        }

    }

    /**
     * 专项提交订单
     */
    private void specialCommit() {
        if (BaseApplication.getInstance().isManyCompany() && NetStateUtil.checkNet(mContext)) {
            orderSplit();
        } else {
            if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getPaidMoney() != null && empSvcWorkOrderPo
                    .getPaidMoney().doubleValue() > 0) {
                ToastAlone.toast(mContext, "工单提交时有应缴金额，未显示选择支付方式按钮，不可提交订单");
                return;
            }
            updateOrderStatusOrOrderPayType();
            Bundle b = new Bundle();
            b.putInt("type", 0);
            b.putDouble("amount", 0d);
            b.putInt("workOrderId", workOrderId);
            b.putString("sourceHouseCodeNo", gascode);
            // Falls back to 0 when there is no task detail or it has no id.
            b.putInt("userLevelTaskDetailId", (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean
                    .getUserLevelTaskDetailId() != null) ? svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() : 0);
            readyGo(TaskDetailsLaterActivity.class, b);
            // The current screen is closed so that going back does not return to an order that has
            // already been submitted.
            getActivity().finish();
        }
    }

    /**
     * 改变订单状态和支付方式
     */
    private void updateOrderStatusOrOrderPayType() {
        serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_NOCOMMENT);

        serviceManager.detailManager.updateWorkOrderPayType(workOrderId, WorkOrderPayType.NO_PAY);
        serviceManager.orderOperationManager.submitOrder(workOrderId);

        // Keeps the in-memory order in step with the stored pay type, since this object is handed
        // on to uploadOrder.
        empSvcWorkOrderPo.setPayType(WorkOrderPayType.NO_PAY.getCode());

    }

    /**
     * 有网络时上传订单，否则跳转查看详情
     */
    private void uploadOrderOrturn2ViewDetailInfoLast() {
        // Within this class dailyCommit is the only caller, reached only inside
        // commitOrderConfirm's OrderDetailsActivity branch, which the casts below rely on.
        if (NetStateUtil.checkNet(mContext)) {
            ((OrderDetailsActivity) mContext).uploadOrder(workOrderId, empSvcWorkOrderPo);
        } else {
            ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(0, 0);
        }
    }

    /**
     * 选择支付方式
     */
    private void choosePayMethod() {
        submitOrderDialogManager(new SuccessStockListener() {
            @Override
            public void comOrder() {
                choosePayMethodConfirm();
            }
        });
    }

    private void choosePayMethodConfirm() {
        if (BaseApplication.getInstance().isManyCompany() && NetStateUtil.checkNet(mContext)) {
            orderSplit();
        } else {
            if (NetStateUtil.checkNet(mContext)) {
                RequestParams params = new RequestParams();
                params.put("workOrderId", "" + workOrderId);
                // The token is sent only while a user is logged in; appKey and the order's alarm
                // records are always sent.
                if (BaseApplication.getInstance().isLogined()) {
                    params.put("token", BaseApplication.getInstance().getToken());
                }
                params.put("appKey", BaseApplication.getInstance().getAppKey());
                params.put("alarmInfo", JSON.toJSONString(mSyncOrderUploadDao.selectAlarmByWorkOrderId(String.valueOf
                        (workOrderId))));
                // The reply arrives through this fragment's own RequestListener methods.
                RequestManager.getInstance().postOnlyOne((Activity) mContext, TAG_VELLOY,
                        "https://api.example/v1/order/choosePayMethod",
                        params, this);
                CustomProgress.openprogress(mContext);
            } else {
                // Offline there is no retry or queue; the user has to submit again.
                ToastAlone.showToastShort(getActivity(), "请检查网络是否可用");
            }
        }
    }

    /**
     * 服务完成提交订单
     */
    private void submitOrder() {
        // The order data is inserted before the dialog is shown.
        ViewDataUtils.submitOrderInsetData(iOrderDetailService, empSvcWorkOrderPo);
        showSubmitOrderDialog();
    }

    private SyncOrderUploadDao mSyncOrderUploadDao;

    private void getSvcSecJurityCheckRegInfoPo() {
        SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo
                (String.valueOf(workOrderId));
        // With a registration record, the phone number is shown, or the reason it could not be
        // obtained; without one, only the add entry is shown.
        if (svcSecurityCheckRegInfoPo != null) {
            if (!TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
                tv_telephone.setText(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
            } else {
                tv_telephone.setText(svcSecurityCheckRegInfoPo.getCanNotGetReason());
            }
            tv_add_registration_telephone.setVisibility(View.GONE);
            tv_telephone.setVisibility(View.VISIBLE);
            iv_right_registration_telephone.setVisibility(View.VISIBLE);
        } else {
            tv_add_registration_telephone.setVisibility(View.VISIBLE);
            tv_telephone.setVisibility(View.GONE);
            iv_right_registration_telephone.setVisibility(View.GONE);
        }
    }

    private DialogManager dialogManager;
    private String gascode;

    /**
     * Starts empty so the loops over it can run before any items are loaded.
     */
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    private boolean getScmsFlag() {
        int serviceCompanyId = 0;
        // The first service item that has any materials decides the service company; with none,
        // the lookup uses company id 0 and so the key "0".
        for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
            List<MaterialUsedExpandPo> materialUsedExpandPos = serviceManager.materialItem.queryAll
                    (svcOrderServiceItemPo.getServiceItemId());
            if (materialUsedExpandPos != null && materialUsedExpandPos.size() > 0) {
                serviceCompanyId = materialUsedExpandPos.get(0).serviceCompanyId;
                return SpUtil.getScmsBool("" + serviceCompanyId);
            }
        }
        return SpUtil.getScmsBool("" + serviceCompanyId);
    }


    MaintanceStatus maintanceStatus;

    List<SvcServiceItemBean> needPhotoFlagServiceItemBeanList;

    /**
     * Collects the items that need photos, keeping one entry per item_id (the first one seen).
     */
    private void getNeedPhotoFlagServiceItemBeanList() {
        needPhotoFlagServiceItemBeanList = new ArrayList<>();
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (int i = 0; i < serviceItemDetailsItemBeanList.size(); i++) {
                if (serviceItemDetailsItemBeanList.get(i).getNeedPhotoFlag() == 1 && isFlag(i)) {
                    needPhotoFlagServiceItemBeanList.add(serviceItemDetailsItemBeanList.get(i));
                }
            }
        }
    }

    /**
     * True when no item with the same item_id has been collected yet; it compares with equals, so
     * item_id must not be null.
     */
    private boolean isFlag(int i) {
        boolean isFlag = true;
        for (SvcServiceItemBean svcServiceItemBean : needPhotoFlagServiceItemBeanList) {
            if (svcServiceItemBean.getItem_id().equals(serviceItemDetailsItemBeanList.get(i).getItem_id())) {
                isFlag = false;
            }
        }
        return isFlag;
    }

    /**
     * Keeps one item per item_id and companyId pair that has a scene configured, for example key
     * "12_3" for item 12 of company 3; later duplicates are dropped.
     */
    private List<SvcServiceItemBean> getNeedSecenServiceItemBeanList() {
        Map<String, SvcServiceItemBean> needSceneServiceItemBeanList = new HashMap<>();
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (int i = 0; i < serviceItemDetailsItemBeanList.size(); i++) {
                //根据企业编号确定唯一场景
                boolean stat = mServiceItemSeceneService.findEmpServiceItemSeceneInfoBean(serviceItemDetailsItemBeanList.get(i).getItem_id(),
                        serviceItemDetailsItemBeanList.get(i).getCompanyId());
                if (stat) {
                    String mutilKey = serviceItemDetailsItemBeanList.get(i).getItem_id() + "_" + serviceItemDetailsItemBeanList.get(i).getCompanyId();
                    if (needSceneServiceItemBeanList.get(mutilKey) == null) {
                        needSceneServiceItemBeanList.put(mutilKey, serviceItemDetailsItemBeanList.get(i));
                    }
                }
            }
        }
        // The result follows HashMap order, not the order of the service item list.
        return new ArrayList<>(needSceneServiceItemBeanList.values());
    }
}
