/*
 * Runs a riser-valve check screen's three server calls and routes each response to the view:
 * issuing a check instruction, fetching check reports and looking up facility data by house. Every
 * request opens the view's progress indicator, and either callback closes it. On success the view
 * gets the parsed result; on a failure of a known request it gets errorMsg as a toast.
 */
package com.pridezo.emp.ui.order.customer.device.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.bean.RiserVavleBean;
import com.pridezo.emp.ui.order.customer.device.contract.FacilityRiserValveCheckContract;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;

public class FacilityRiserValveCheckContractPresenter implements FacilityRiserValveCheckContract.Presenter, RequestListener {
    private FacilityRiserValveCheckContract.View mView;
    private Context mContext;

    /**
     * context must be an Activity, since each request casts it, and its class name is passed along
     * with every request.
     */
    public FacilityRiserValveCheckContractPresenter(Context context, FacilityRiserValveCheckContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void startCheck(String productNumber) {
        mView.openprogress();
        HttpRequestHelper.getInstance().issueInstructionRiser("https://api.example/v1/device/riserValue/issueInstruction", (Activity) mContext, mContext.getClass().getName(),
                productNumber, this);
    }

    @Override
    public void findReport(String productNumber, String timeString) {
        mView.openprogress();
        // Forwards the fixed arguments 0, "3" and "51" around the caller's product number and time
        // string.
        HttpRequestHelper.getInstance().getAiSafetyValveChecks("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks", (Activity) mContext, mContext.getClass().getName(),
                0, "3", productNumber, timeString, "51", this);
    }

    @Override
    public void requestSafeValveMsg(String house, String facilityNumber) {
        mView.openprogress();
        RequestParams params = new RequestParams();
        params.put("housePropertyId", house);
        params.put("facilityNumber", facilityNumber);
        // Asks for the facility by house id and facility number; the response is parsed as a
        // single RiserVavleBean.
        HttpRequestHelper.getInstance().findAiSafetyValveByHouseId("https://api.example/v1/master-data/facilities/findFacilitiesByHouseIdAndCode", (Activity) mContext, mContext.getClass().getName(), params, this);
    }

    //联网请求回调
    @Override
    public void requestSuccess(String url, String successResponse, String code) {
        mView.closeprogress();
        // The first two branches match when the endpoint string contains the reported url, so a
        // url that is part of the endpoint also matches and the order of checks decides; the third
        // branch needs an exact match.
        if ("https://api.example/v1/device/riserValue/issueInstruction".contains(url)) {
            // An empty body counts as a failed check and is shown as a toast instead of calling
            // checkSuccess.
            if (TextUtils.isEmpty(successResponse)) {
                mView.toast("检测失败");
            } else {
                mView.checkSuccess(successResponse);
            }
        } else if ("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks".contains(url)) {
            mView.reportData(JsonUtils.object(successResponse, SafeValveCheckReoprtPo.class));
        } else if ("https://api.example/v1/master-data/facilities/findFacilitiesByHouseIdAndCode".equals(url)) {
            mView.safeValveMsg(JsonUtils.object(successResponse, RiserVavleBean.class));
        }
    }

    //联网请求失败回调
    @Override
    public void requestFail(String requestType, String errorResponse, int errorCode, String errorMsg) {
        // Unmatched request types only close the progress indicator.
        mView.closeprogress();
        if ("https://api.example/v1/device/riserValue/issueInstruction".contains(requestType)) {
            mView.toast(errorMsg);
        } else if ("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks".contains(requestType)) {
            mView.toast(errorMsg);
        } else if ("https://api.example/v1/master-data/facilities/findFacilitiesByHouseIdAndCode".equals(requestType)) {
            mView.toast(errorMsg);
        }
    }
}
