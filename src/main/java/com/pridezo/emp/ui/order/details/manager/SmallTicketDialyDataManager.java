/*
 * Fetches daily small-ticket records for one or more work orders over HTTP and hands the parsed
 * list to a listener. The single-id overload wraps the id in a one-element list and defers to the
 * list overload, which sends the ids serialised with JsonUtils. Each outcome ends in one listener
 * call: a non-empty list on success, or null for an empty response, an empty or unparsed list, or
 * a failed request. Set the listener before requesting, since the callbacks call it.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallTicketDialyDataManager {

    //--------------------- 成员变量 ---------------------
    private Activity mActivity;
    private SmallTicketDialyDataManagerListener mListener;

    public void setListener(SmallTicketDialyDataManagerListener mListener) {
        this.mListener = mListener;
    }

    //--------------------- 构造器、静态代码块、实例初始化块 ---------------------
    public SmallTicketDialyDataManager(Activity mActivity) {
        this.mActivity = mActivity;
    }

    //--------------------- 业务方法 ---------------------
    public void getDailySmallTicket(String workOrderId){
        List<String> workOrderIds = new ArrayList<>();
        workOrderIds.add(workOrderId);
        getDailySmallTicket(workOrderIds);
    }

    public void getDailySmallTicket(List<String> workOrderIds){

        // The activity and its class name are passed to the helper along with the JSON id list,
        // and the result arrives asynchronously through the RequestListener.
        HttpRequestHelper.getInstance().daliyselecttemplate("https://api.example/v1/daily/selectTemplate",
                mActivity, mActivity.getClass().getName(),
                JsonUtils.toJson(workOrderIds), new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String result, String msg) {
                        if (TextUtils.isEmpty(result)) {
                            mListener.smallTicketData(null);
                            return;
                        }

                        List<HistorySmallTicketBean> smallTicketBeans = JsonUtils.json2List(result, HistorySmallTicketBean.class);
                        // Only a non-empty parsed list is forwarded; any other parse result is
                        // reported as null.
                        if (smallTicketBeans != null && smallTicketBeans.size() > 0 && mListener != null) {
                            mListener.smallTicketData(smallTicketBeans);
                        } else {
                            mListener.smallTicketData(null);
                        }

                    }

                    @Override
                    public void requestFail(String url, String errorMsg, int direction, String result) {
                        mListener.smallTicketData(null);

                    }

                });

    }

    public interface SmallTicketDialyDataManagerListener {
        void smallTicketData(List<HistorySmallTicketBean>  smallTicketBions);
    }


}
