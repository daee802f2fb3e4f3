/*
 * Runs the "confirm arrival at the door" flow for a daily work order, sharing the loaded order,
 * its house record and a stored listener across the steps. The constructor loads the order and its
 * house from local services. startToDoor either hands off to the inherited goDropIn or goes
 * straight to handleToDoor. handleToDoor may open a meter-selection screen and stop, or bind a
 * single meter, before dropYujing starts the inherited hint handling. droPemergencyHint can block
 * on unfinished orders, may fetch a warning from the server, and ends in dropIn, whose
 * confirmation dialog passes the order to DailyToDoorControlListener.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.MeterSearchListActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.SpUtil;

import java.util.List;

public class DailyToDoorControl extends BaseToDoorControl {

    private DailyToDoorControlListener mListener;
    private ICustomerInfoService iCustomerInfoService;

    public DailyToDoorControl(Context context, Integer workOrderId, int fromType) {
        super(context, 1, fromType);
        mContext = context;
        // housePropertyPo is loaded only when the order exists and carries a house id; otherwise
        // both fields keep whatever the base class set.
        if (workOrderId != null) {
            mEmpSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(workOrderId);
            if (mEmpSvcWorkOrderPo != null && !TextUtils.isEmpty(mEmpSvcWorkOrderPo.getHousePropertyId())) {
                housePropertyPo = mIHousePropertyService.findById(mEmpSvcWorkOrderPo.getHousePropertyId());
            }
        }
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
    }

    /**
     * The listener is stored before branching, so every later step (including dropIn's dialog
     * callbacks) reports to it.
     */
    public void startToDoor(DailyToDoorControlListener mListener) {
        this.mListener = mListener;
        if (mEmpSvcWorkOrderPo != null && !TextUtils.isEmpty(mEmpSvcWorkOrderPo.getHousePropertyId())) {

            goDropIn(mEmpSvcWorkOrderPo.getHousePropertyId());

        } else {

            handleToDoor();
        }
    }

    /**
     * For a residential house without a contract number, the meter count decides the path. With
     * two or more meters it opens MeterSearchListActivity and returns, so the hint and confirm
     * chain does not run here. With exactly one meter and no meter id on the order, it writes that
     * meter's contract number and id into the local order and tells the server, then continues.
     * With an empty or null list, or a meter already set, it continues unchanged.
     */
    @Override
    protected void handleToDoor() {
        //判断是否是住宅   是  并且没 签约
        if (housePropertyPo != null && "2".equals(housePropertyPo.getFamilyType()) && TextUtils
                .isEmpty(mEmpSvcWorkOrderPo.getContractNo())) {
            //判断房屋是否包含多气源表计
            List<EmpMeterInfoPo> empMeterInfoPoList = iCustomerInfoService.getMeterInfos(housePropertyPo.getHousePropertyId());
            if (empMeterInfoPoList != null && empMeterInfoPoList.size() > 1) {
                //跳往多气源选择界面
                Intent intent = new Intent(mContext, MeterSearchListActivity.class);
                Bundle bundle = new Bundle();
                // The selection screen gets the house id, order id, from type and order number to
                // carry on with the chosen meter.
                bundle.putString("housePropertyId", housePropertyPo.getHousePropertyId());
                bundle.putInt("workOrderId", mEmpSvcWorkOrderPo.getWorkOrderId());
                bundle.putInt("fromType", mFromType);
                bundle.putString("workOrderNo", mEmpSvcWorkOrderPo != null ? mEmpSvcWorkOrderPo.getWorkOrderNo() : "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                return;
            } else if (empMeterInfoPoList != null && empMeterInfoPoList.size() == 1 && TextUtils.isEmpty(mEmpSvcWorkOrderPo.getMeterCodeId())) {
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(mEmpSvcWorkOrderPo.getWorkOrderId());
                svcWorkOrderPo.setContractNo(empMeterInfoPoList.get(0).getContractNo());
                svcWorkOrderPo.setMeterCodeId(empMeterInfoPoList.get(0).getMeterId());
                mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                // mContext is cast to Activity, so this path requires the control to have been
                // built with an Activity context. The null listener means the result of the server
                // call is not awaited before the flow continues.
                HttpRequestHelper.getInstance().relateOrderMeter((Activity) mContext, mContext.getClass().getName(),
                        mEmpSvcWorkOrderPo.getWorkOrderNo(), empMeterInfoPoList.get(0).getMeterId(), null);
            }
        }
        // Passing the stored listener keeps it in place, because dropYujing only replaces it with
        // a non-null value.
        dropYujing(mListener);
    }


    /**
     * 处理 预警提示
     *
     * @param mListener
     */
    public void dropYujing(DailyToDoorControlListener mListener) {
        // A null argument keeps the listener already stored by startToDoor.
        if (mListener != null) {
            this.mListener = mListener;
        }
        getVerificationHintDataHandle();

    }

    /**
     * Both conditions must hold before the unfinished-order check runs: the user's
     * orderUnfinishedConsoleFlag is 1 and the employee has at least one in-service order.
     */
    @Override
    protected void droPemergencyHint() {
        //判断是否 限制用户不能在抢工单
        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getUserBean() != null
                && BaseApplication.getInstance().getUserBean().orderUnfinishedConsoleFlag == 1
                && mIOrderDetailService.getInServiceOrder(BaseApplication.getInstance().getEmpId()) > 0) {
            EmpSvcWorkOrderDao.SvcWorkOrderQueryObj queryObj = new EmpSvcWorkOrderDao.SvcWorkOrderQueryObj();
            queryObj.setEmpId(BaseApplication.getInstance().getEmpId());
            List<EmpSvcWorkOrderPo> workOrders = mIOrderDetailService.findList(queryObj);
            // Only orders with status 4 or 5 can block. Example: if the current order's emergency
            // status is "false", any such order shows the toast and stops the flow. If the current
            // status is "true", the flow stops only when that order's own status is "true". Any
            // other value, including null, lets the loop continue.
            for (EmpSvcWorkOrderPo orderPo : workOrders) {
                if (orderPo.getOrderStatus() == 4 || orderPo.getOrderStatus() == 5) {
                    if ("false".equals(mEmpSvcWorkOrderPo.getEmergencyServiceClassStatus())) {
                        //当前是非紧急工单点上门，提示 "请先完成未完成工单"
                        ToastAlone.showToastShort((Activity) mContext, R.string.please_submit_unfinished_work_order);
                        return;
                    }
                    if ("true".equals(orderPo.getEmergencyServiceClassStatus())) {
                        //已上门订单有紧急服务，提示 "请先完成未完成工单"
                        ToastAlone.showToastShort((Activity) mContext, R.string.please_submit_unfinished_work_order);
                        return;
                    }
                }
            }
        }
        //是否开启 温馨提示
        if (BaseApplication.getInstance().dispatchWorkerVersion() && BaseApplication.longitude != null && BaseApplication.latitude != null && NetStateUtil.checkNet(mContext)) {
            theDoorWarning();
        } else {
            dropIn();
        }
    }


    /**
     * 上门温馨提示
     */
    private void theDoorWarning() {

        // The progress opened here is closed in both the success and the failure callback.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().theDoorWarning(null, "TAG_VELLOY", mEmpSvcWorkOrderPo.getWorkOrderId() + "",
                BaseApplication.longitude, BaseApplication.latitude, "1", new RequestListener() {
                    @Override
                    public void requestSuccess(String action, String jsonData, String returnCode) {
                        CustomProgress.closeprogress();
                        // An empty payload means there is no warning to show, so the flow goes
                        // straight to confirmation.
                        if (TextUtils.isEmpty(jsonData)) {
                            dropIn();
                            return;
                        }
                        // The dialog shows returnCode as its message. Only the right button
                        // proceeds to dropIn; the left button and dismiss end the flow without
                        // notifying the listener.
                        MyDialog.dialog2Btn(mContext, "温馨提示", returnCode, null, null, new MyDialog.Dialog2Listener() {
                            @Override
                            public void rightOnclick() {
                                dropIn();
                            }

                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    }

                    @Override
                    public void requestFail(String action, String jsonData, int requestTypeCode, String message) {
                        CustomProgress.closeprogress();
                        dropIn();
                    }
                });
    }


    /**
     * 确认已经上门
     */
    private void dropIn() {
        // Without a context no dialog can be shown, so the listener is never called.
        if (mContext == null) {
            return;
        }
        // When the stored "force_toast" flag reads false, a single-action dialog is shown and its
        // click reports the order. Otherwise a yes/no dialog asks for confirmation, and only the
        // right button reports it.
        if (!SpUtil.getBooleanShareData("force_toast")) {
            MyDialog.dialogForceToast(mContext, new MyDialog.ForceToastListener() {
                @Override
                public void onClick() {
                    if (mListener != null) {
                        mListener.dropIn(mEmpSvcWorkOrderPo);
                    }
                }
            });
        } else {
            MyDialog.dialog2Btn(mContext, "是否确定已经上门?", null, null, new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {
                    if (mListener != null) {
                        mListener.dropIn(mEmpSvcWorkOrderPo);
                    }
                }

                @Override
                public void leftOnclick() {

                }

                @Override
                public void dismiss() {
                }
            });
        }

    }

    /**
     * Receives the order loaded in the constructor once arrival has been confirmed.
     */
    public interface DailyToDoorControlListener {
        void dropIn(EmpSvcWorkOrderPo empSvcWorkOrderPo);
    }
}
