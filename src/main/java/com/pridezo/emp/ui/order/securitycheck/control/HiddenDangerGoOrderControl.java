/*
 * Asks the server whether a house on a work order has a hidden danger and reports the answer to a
 * listener. A caller builds the control with a listener, then calls getIsHasHiddenDanger, which
 * opens the progress indicator and either sends the request at once or after a one-second delay.
 * The callbacks in requestData close that indicator and pass a boolean plus the server message to
 * the listener.
 */
package com.pridezo.emp.ui.order.securitycheck.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;

public class HiddenDangerGoOrderControl {

    private final int mTime = 1000;
    private HiddenDangerGoOrderControlListener mListener;

    public interface HiddenDangerGoOrderControlListener {
        void onSuccess(boolean isSave, String msg);
    }


    public HiddenDangerGoOrderControl(HiddenDangerGoOrderControlListener listener) {
        this.mListener = listener;
    }

    public HiddenDangerGoOrderControl getIsHasHiddenDanger(final Context mContext, String houseId, Integer workOrderId, String userLevelTaskDetailId) {
        return getIsHasHiddenDanger(mContext, houseId, workOrderId, userLevelTaskDetailId, false);
    }

    /**
     * Returns this so the call can chain off the constructor. The Handler binds to the calling
     * thread, so the delayed form needs a thread with a Looper.
     */
    public HiddenDangerGoOrderControl getIsHasHiddenDanger(final Context mContext, final String houseId, final Integer workOrderId, final String userLevelTaskDetailId, boolean isDelay) {
        CustomProgress.openprogress(mContext);
        if (isDelay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestData(mContext, houseId, workOrderId, userLevelTaskDetailId);
                }
            }, mTime);
        } else {
            requestData(mContext, houseId, workOrderId, userLevelTaskDetailId);
        }
        return this;
    }

    /**
     * The context is cast to Activity, so callers must pass one.
     */
    private void requestData(final Context mContext, String houseId, Integer workOrderId, String userLevelTaskDetailId) {
        //获取是否存在隐患
        HttpRequestHelper.getInstance().hasHiddenDangerInfo((Activity) mContext, mContext.getClass().getName(),
                houseId, workOrderId,
                userLevelTaskDetailId, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String msg) {
                        CustomProgress.closeprogress();
                        // Only the exact text "true" counts as a hidden danger; "True" or "1" give
                        // false.
                        boolean isHasHiddenDanger = result.equals("true") ? true : false;
                        if (null != mListener) {
                            mListener.onSuccess(isHasHiddenDanger, msg);
                        }

                    }

                    @Override
                    public void requestFail(String url, String errorMessage, int errorCode, String msg) {
                        CustomProgress.closeprogress();
                        if (null != mListener) {
                            mListener.onSuccess(false, msg);
                        }
                    }
                });


    }


}
