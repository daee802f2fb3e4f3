/*
 * Runs a safety-valve check screen's three server calls and routes each response to the view:
 * issuing a check instruction, fetching check reports and looking up the valve fitted to a house.
 * The caller's facility type is forwarded to the first two calls. Every request opens the view's
 * progress indicator and either callback closes it, and failures of known requests show errorMsg
 * as a toast.
 */
package com.pridezo.emp.ui.order.customer.device.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.bean.SafeVavleBean;
import com.pridezo.emp.ui.order.customer.device.contract.FacilitySafeValveCheckContract;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

public class FacilitySafeValveCheckContractPresenter implements FacilitySafeValveCheckContract.Presenter, RequestListener {
    private FacilitySafeValveCheckContract.View mView;
    private Context mContext;

    /**
     * context must be an Activity, since each request casts it, and its class name is sent with
     * every request.
     */
    public FacilitySafeValveCheckContractPresenter(Context context, FacilitySafeValveCheckContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void startCheck(String productNumber, String faciType) {
        mView.openprogress();
        HttpRequestHelper.getInstance().issueInstruction("https://api.example/v1/device/safetyValve/issueInstruction", (Activity) mContext, mContext.getClass().getName(),
                productNumber, faciType, this);
    }

    @Override
    public void findReport(String productNumber, String timeString, String faciType) {
        mView.openprogress();
        // Unlike the riser presenter, this passes an empty second string argument and the caller's
        // faciType instead of fixed values.
        HttpRequestHelper.getInstance().getAiSafetyValveChecks("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks", (Activity) mContext, mContext.getClass().getName(),
                0, "", productNumber, timeString, faciType, this);
    }

    @Override
    public void requestSafeValveMsg(String house, String facilityNumber) {
        mView.openprogress();
        RequestParams params = new RequestParams();
        params.put("housePropertyId", house);
        // The facility number is sent under fittingCodeNo, not facilityNumber as in the riser
        // lookup.
        params.put("fittingCodeNo", facilityNumber);
        HttpRequestHelper.getInstance().findAiSafetyValveByHouseId("https://api.example/v1/master-data/equipment/fitting/findAiSafetyValveByHouseId", (Activity) mContext, mContext.getClass().getName(), params, this);
    }

    //联网请求回调
    @Override
    public void requestSuccess(String url, String successResponse, String code) {
        mView.closeprogress();
        // Matching is by substring for the first two endpoints and by equality for the third, so
        // the order of the checks matters.
        if ("https://api.example/v1/device/safetyValve/issueInstruction".contains(url)) {
            if (TextUtils.isEmpty(successResponse)) {
                mView.toast("检测失败");
            } else {
                mView.checkSuccess(successResponse);
            }
        } else if ("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks".contains(url)) {
            mView.reportData(JsonUtils.object(successResponse, SafeValveCheckReoprtPo.class));
        } else if ("https://api.example/v1/master-data/equipment/fitting/findAiSafetyValveByHouseId".equals(url)) {
            List<SafeVavleBean> list = JsonUtils.json2List(successResponse, SafeVavleBean.class);
            // The response is parsed as a list and only its first element is shown; a null or
            // empty list hands null to safeValveMsg.
            mView.safeValveMsg(list != null && list.size() > 0 ? list.get(0) : null);
        }
    }

    //联网请求失败回调
    @Override
    public void requestFail(String requestType, String errorResponse, int errorCode, String errorMsg) {
        // Unmatched request types only close the progress indicator.
        mView.closeprogress();
        if ("https://api.example/v1/device/safetyValve/issueInstruction".contains(requestType)) {
            mView.toast(errorMsg);
        } else if ("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks".contains(requestType)) {
            mView.toast(errorMsg);
        } else if ("https://api.example/v1/master-data/equipment/fitting/findAiSafetyValveByHouseId".equals(requestType)) {
            mView.toast(errorMsg);
        }
    }
}
