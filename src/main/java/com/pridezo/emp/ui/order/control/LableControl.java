/*
 * Requests label data (either a list or a short URL) for a phone number, source and house code,
 * and reports the outcome through LableControlListener. The control itself is the RequestListener
 * for both requests, so both share one pair of callbacks and the same listener. Both requests are
 * skipped, with a no-internet failure, when the network is down. getSourceHouseCodeNo looks up a
 * house's source code locally so it can be passed in as houseCodeNo.
 */
package com.pridezo.emp.ui.order.control;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;

public class LableControl implements RequestListener {

    private Context mContext;

    private String TAG = "LableControl";
    private LableControlListener mListener;

    public LableControl(Context context) {
        this.mContext = context;
        // The request tag becomes the caller's class name, replacing the default.
        TAG = context.getClass().getName();
    }

    /**
     * The offline failure reaches the listener only if setmListener was called first.
     */
    public LableControl requestData(String phone, String sourceFrom, String houseCodeNo) {
        if (!NetStateUtil.checkNet(mContext)) {
            if (mListener != null) {
                mListener.fail(mContext.getString(R.string.no_internet));
            }
            return this;
        }
        // No progress is opened here, but the shared callbacks still call closeprogress.
        HttpRequestHelper.getInstance().bigDataLable("https://api.example/v1/bigDataLabelList", null, TAG, phone, sourceFrom, houseCodeNo, this);
        return this;
    }

    public LableControl requestUrl(String phone, String sourceFrom, String houseCodeNo) {
        if (!NetStateUtil.checkNet(mContext)) {
            if (mListener != null) {
                mListener.fail(mContext.getString(R.string.no_internet));
            }
            return this;
        }
        // The progress opened here is closed in requestSuccess or requestFail.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getBigDataLabelSmallUrl("https://api.example/v1/getBigDataLabelSmallUrl", null, TAG, phone, sourceFrom, houseCodeNo, this);
        return this;
    }

    public LableControl setmListener(LableControlListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * Returns an empty string when the id is empty, the house is not found, or its source code is
     * empty.
     */
    public String getSourceHouseCodeNo(String housePropertyId) {
        String sourceHouseCodeNo = "";
        if (!TextUtils.isEmpty(housePropertyId)) {
            IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
            HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
            if (housePropertyPo != null && (!TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())))
                sourceHouseCodeNo = housePropertyPo.getSourceHouseCodeNo();
        }
        return sourceHouseCodeNo;
    }

    @Override
    public void requestSuccess(String action, String jsonData, String returnCode) {
        CustomProgress.closeprogress();
        if (mListener != null) {
            // jsonData is passed as both the data and the returnCode argument; the server's
            // returnCode is not forwarded.
            mListener.success(jsonData, jsonData);
        }
    }

    @Override
    public void requestFail(String action, String jsonData, int requestTypeCode, String message) {
        CustomProgress.closeprogress();
        if (mListener != null) {
            mListener.fail(message);
        }
    }

    public interface LableControlListener {
        void fail(String message);

        void success(String data, String returnCode);
    }
}
