/*
 * Runs the daily-task reminder flow for one house property and work order. getUsualTask looks up
 * the order's identify record and sends the property id with the record's submit time in
 * milliseconds. A non-empty reply is shown in a multi-select dialog. The chosen items are stamped
 * with today's date and the current employee, then posted. The server's reply, a JSON array of
 * task ids, drives the same local delete and plan download as the special-task flow. Each ending
 * goes through setlistenerCallBack, which calls onSuccess whether or not any step worked.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Context;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.SpecialTaskDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.domain.SvcServerOrderIdentifyPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.bean.SpecialTaskPlanBean;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 日常任务计划
 */
public class UsualTaskPlanControl {
    //上下文
    private Context mContext;
    /**
     * May stay null; when set, it is called at the end of each flow, whatever the outcome.
     */
    private UsualTaskPlanListener mListener;
    /**
     * Sent as-is with the daily reminder request.
     */
    private String housePropertyId;

    /**
     * Used only to look up the order identify record whose submit time is sent with the request.
     */
    private String workOrderNo;

    private SpecialTaskDownloadService mSpecialTaskDownloadService;
    private IUserLevelTaskDetailService mIuserLevelTaskDetailService;
    /**
     * Used only by getUsualTask, to find the identify record for workOrderNo.
     */
    private IOrderDetailService orderDetailService;


    public UsualTaskPlanControl(Context context, String housePropertyId, String workOrderNo) {
        this.mContext = context;
        this.housePropertyId = housePropertyId;
        this.workOrderNo = workOrderNo;
        mIuserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        mSpecialTaskDownloadService =
                (SpecialTaskDownloadService) ServiceFactory.getService(SpecialTaskDownloadServiceImpl.class);
        orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
    }

    public void setListener(UsualTaskPlanListener listener) {
        this.mListener = listener;
    }

    public void getUsualTask() {
        // The lookup must return a record with a non-null submit time; otherwise getTime throws
        // before any request goes out.
        SvcServerOrderIdentifyPo svcServerOrderIdentifyPo = orderDetailService.getSvcServerOrderIdentifyPo(workOrderNo);
        // The submit time goes out as epoch milliseconds turned into a string by appending it to
        // "". Unlike the other requests here, an empty string is passed where they pass the
        // context's class name.
        HttpRequestHelper.getInstance().getUsualTaskData("https://emp.example/v1/order/getDailyEntryReminderInfo",
                (Activity) mContext, "", housePropertyId,
                svcServerOrderIdentifyPo.getSubmitTime().getTime() + "", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String jsonString, String tag) {
                        // A null or empty parse result ends the flow without showing the dialog.
                        List<SpecialTaskPlanBean> bodyList = JsonUtils.json2List(jsonString, SpecialTaskPlanBean.class);
                        if (null != bodyList && bodyList.size() > 0) {
                            showDialog(bodyList);
                        } else {
                            setlistenerCallBack();
                        }

                    }

                    @Override
                    public void requestFail(String url, String errorCode, int type, String message) {
                        ToastAlone.toast(mContext, message);
                        setlistenerCallBack();
                    }
                });
    }

    private void showDialog(final List<SpecialTaskPlanBean> bodyList) {
        CustomProgress.closeprogress();
        // The dialog returns the chosen beans through itemClick, and cancelling ends the flow.
        DialogViewUtils.showTaskHint(mContext, false, bodyList,
                new DialogViewUtils.DialogMultipleListener<SpecialTaskPlanBean>() {
                    @Override
                    public void itemClick(List<SpecialTaskPlanBean> selecteDatas) {
                        usualTaskPlan(selecteDatas);
                    }

                    @Override
                    public void cancleClick() {
                        setlistenerCallBack();
                    }
                });
    }

    private void usualTaskPlan(List<SpecialTaskPlanBean> selecteDatas) {
        // Each chosen bean is changed in place before it is sent, so these are the same objects
        // the dialog held. The plan date uses the DateUtil.ymd format, and the numeric employee id
        // is turned into a string.
        for (SpecialTaskPlanBean specialTaskPlanBean : selecteDatas) {
            specialTaskPlanBean.setPlanDate(DateUtil.getCurrentTime(DateUtil.ymd));
            specialTaskPlanBean.setEmpId(BaseApplication.getInstance().getEmpId() + "");
            specialTaskPlanBean.setEmpName(BaseApplication.getInstance().getEmpName());
        }
        // The whole bean list is posted, not a "#"-joined id string as in the special-task flow.
        HttpRequestHelper.getInstance().usualTaskPlanHint("https://sercurity.example/ssc/v1/specialtask/empSuggestDetailPlan",
                (Activity) mContext, mContext.getClass().getName(), selecteDatas,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String jsonString, String tag) {
                        // The listener is not called here; it runs only after the download step.
                        ToastAlone.toast(mContext, "计划成功");
                        //计划成功后下载任务
                        List<Integer> taskIdList = new ArrayList<>();
                        try {
                            // The reply must be a JSON array of integers; for example [31,32]
                            // gives taskIdList [31, 32]. An empty array gives an empty list, and
                            // the download still runs.
                            JSONArray jsonArray = new JSONArray(jsonString);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    taskIdList.add(jsonArray.getInt(i));
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        downloadSpecialTask(taskIdList);
                    }

                    @Override
                    public void requestFail(String url, String errorCode, int errorType,
                                            String errorMessage) {
                        ToastAlone.toast(mContext, errorMessage);
                        setlistenerCallBack();
                    }
                });
    }

    //计划成功后下载任务
    private void downloadSpecialTask(List<Integer> taskIdList) {
        // Local rows for the server-returned ids are deleted first. Then the
        // getNearlyTaskDetailList result is sent for download, with null replaced by an empty
        // list.
        mIuserLevelTaskDetailService.deletePartSpecialTask(taskIdList);
        List<SvcUserLevelTaskDetailPo> fileList = mIuserLevelTaskDetailService.getNearlyTaskDetailList();
        //下载订单
        HttpRequestHelper.getInstance().downloadSpecialTaskOrders("https://emp.example/v1/special/catchSpecialPlans",
                (Activity) mContext, mContext.getClass().getName(), null != fileList ? fileList : new ArrayList(),
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String downloadOrder, String tag) {
                        // The body is decrypted before it is inserted. A false result only shows a
                        // toast, and the flow still ends through the callback.
                        if (!mSpecialTaskDownloadService.insertTaskDatabase(AESUtil.decrypt(downloadOrder))) {
                            ToastAlone.toast(mContext, "任务下载失败!");
                        }
                        setlistenerCallBack();
                    }

                    @Override
                    public void requestFail(String url, String errorCode, int errorType,
                                            String errorMessage) {
                        ToastAlone.toast(mContext, errorMessage);
                        setlistenerCallBack();
                    }

                });
    }

    /**
     * The only place the listener is called. It also closes the progress, though this class never
     * opens one itself.
     */
    private void setlistenerCallBack() {
        CustomProgress.closeprogress();
        if (null != mListener) {
            mListener.onSuccess();
        }
    }

    /**
     * onSuccess marks the end of the flow rather than success: failures and cancels call it too.
     */
    public interface UsualTaskPlanListener {
        void onSuccess();
    }
}
