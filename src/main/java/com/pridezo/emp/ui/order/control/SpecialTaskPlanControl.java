/*
 * Runs the special-task key-reminder flow for one task detail id: getData opens a progress dialog
 * and asks the server for a reminder flag, and only a body of "1" goes on to fetch the task list.
 * A non-empty list is shown in a multi-select dialog. The picked ids are submitted with today's
 * date, after which the matching local tasks are deleted and plans are downloaded, decrypted and
 * stored. Every ending (no flag, empty list, cancel, any failed request or a finished download)
 * goes through setlistenerCallBack, which closes the progress and calls onSuccess. setListener
 * must be called before getData for that final call to be heard.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.specialtask.impl.SpecialTaskDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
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

/**
 * 特殊任务计划（特殊任务重点提示）
 */
public class SpecialTaskPlanControl {
    //上下文
    private Context mContext;
    /**
     * May stay null; when set, it is called once at the end of each getData run, whatever the
     * outcome.
     */
    private SpecialTaskPlanListener mListener;
    /**
     * Sent unchanged as the id for both the reminder-flag request and the task-list request.
     */
    private String mUserLevelTaskDetailId;

    private SpecialTaskDownloadService mSpecialTaskDownloadService;
    private IUserLevelTaskDetailService mIuserLevelTaskDetailService;

    public SpecialTaskPlanControl(Context context, String userLevelTaskDetailId) {
        this.mContext = context;
        this.mUserLevelTaskDetailId = userLevelTaskDetailId;
        // Both services come from ServiceFactory by implementation class and are used only in
        // downloadSpecialTask, to delete local rows and to insert downloaded plans.
        mIuserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        mSpecialTaskDownloadService = (SpecialTaskDownloadService) ServiceFactory.getService(SpecialTaskDownloadServiceImpl.class);

    }

    public void setListener(SpecialTaskPlanListener listener) {
        this.mListener = listener;
    }

    /**
     * 请求数据
     */
    public void getData() {
        // This progress is closed either in showDialog, before the choice dialog appears, or in
        // setlistenerCallBack on every other path.
        CustomProgress.openprogress(mContext);
        //获取 重点提醒项
        HttpRequestHelper.getInstance().getSpecialTaskEntryReminderFlag((Activity) mContext, mContext.getClass().getName(), mUserLevelTaskDetailId, new RequestListener() {
            @Override
            public void requestSuccess(String url, String jsonString, String tag) {
                // Only the exact body "1" goes on to fetch tasks; any other body, null included,
                // ends the flow at once.
                if ("1".equals(jsonString)) {
                    getSpecialTask();
                } else {
                    setlistenerCallBack();
                }
            }

            @Override
            public void requestFail(String url, String errorCode, int type, String message) {
                // A failed flag request ends the flow with no toast, unlike the later requests.
                setlistenerCallBack();
            }
        });
    }

    private void getSpecialTask() {
        HttpRequestHelper.getInstance().getSpecialTaskData((Activity) mContext, mContext.getClass().getName(), mUserLevelTaskDetailId, new RequestListener() {
            @Override
            public void requestSuccess(String url, String jsonString, String tag) {
                // A null or empty parse result means there is nothing to plan, so the dialog is
                // skipped.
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
        // The progress is closed so the dialog shows on its own; the submit and download requests
        // that follow run with no progress shown.
        CustomProgress.closeprogress();
        DialogViewUtils.showSpecialTaskHint(mContext, bodyList, new DialogViewUtils.DialogMultipleListener<SpecialTaskPlanBean>() {
            @Override
            public void itemClick(List<SpecialTaskPlanBean> selecteDatas) {
                specialPlan(selecteDatas);
            }

            @Override
            public void cancleClick() {
                setlistenerCallBack();
            }
        });
    }

    private void specialPlan(List<SpecialTaskPlanBean> selecteDatas) {
        // Holds the same ids as integers so the local copies can be deleted once the plan is
        // accepted.
        final List<Integer> userLevelIdS = new ArrayList<>();
        //需要提交的key
        String string = "";
        // Joins the ids with "#" and adds the separator only once the string holds text, so the
        // ids 12, 15 and 20 give "12#15#20". An empty selection sends "".
        for (SpecialTaskPlanBean data : selecteDatas) {
            if (!TextUtils.isEmpty(string)) {
                string += "#";
            }
            string += data.getUserLevelTaskDetailId();
            // Each id must parse as an int; otherwise parseInt throws before the request is sent.
            userLevelIdS.add(Integer.parseInt(data.getUserLevelTaskDetailId()));
        }
        HttpRequestHelper.getInstance().specialTaskPlanHint((Activity) mContext, mContext.getClass().getName(), string, DateUtil.getCurrentTime(DateUtil.ymd), new RequestListener() {
            @Override
            public void requestSuccess(String url, String jsonString, String tag) {
                // The listener is not called here; it fires only after the download step finishes.
                ToastAlone.toast(mContext, "计划成功");
                //特殊任务计划成功后下载任务
                downloadSpecialTask(userLevelIdS);

            }

            @Override
            public void requestFail(String url, String errorCode, int type, String message) {
                ToastAlone.toast(mContext, message);
                setlistenerCallBack();
            }
        });
    }

    //计划成功后下载任务
    private void downloadSpecialTask(List<Integer> userLevelIdS) {
        // Local rows for the planned ids are deleted first. Then the list from
        // getNearlyTaskDetailList is sent with the download request, with null replaced by an
        // empty list.
        mIuserLevelTaskDetailService.deletePartSpecialTask(userLevelIdS);
        List<SvcUserLevelTaskDetailPo> fileList = mIuserLevelTaskDetailService.getNearlyTaskDetailList();
        //下载订单
        HttpRequestHelper.getInstance().downloadSpecialTaskOrders("https://emp.example/v1/special/catchSpecialPlans",
                (Activity) mContext, mContext.getClass().getName(), null != fileList ? fileList : new ArrayList(),
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String downloadOrder, String tag) {
                        // The body is decrypted before it is inserted. An insert returning false
                        // only shows a toast, and the flow still ends through the callback.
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
     * The single exit of the flow. Closing the progress here is harmless even when showDialog has
     * already closed it.
     */
    private void setlistenerCallBack() {
        CustomProgress.closeprogress();
        if (null != mListener) {
            mListener.onSuccess();
        }
    }

    /**
     * onSuccess marks the end of the flow, not success: failures and cancels call it too.
     */
    public interface SpecialTaskPlanListener {
        void onSuccess();
    }
}
