/*
 * Shows a pull-to-refresh list of past insurance policies for the gas code passed in the bundle,
 * and offers a button that starts a new insurance flow. initByBundle stores gascode before
 * initViewsAndEvents builds the list and sends the first list request. Pull-to-refresh and the
 * error retry both go through refreshData. requestSuccess fills the adapter and stores the itcode
 * that the insure button later forwards, so pressing the button before any successful response
 * passes a null itcode. hideLoading is overridden so that both the success path and the failure
 * path also stop the refresh header and the load-more footer.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PolicyDetailAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史保单
 *
 */
public class HistoryPolicyActivity extends BaseActivity implements OnLoadMoreListener,RequestListener {
    @BindView(R.id.loadmoreList)
    LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private PolicyDetailAdapter policyDetailAdapter;
    @BindView(R.id.btn_insure)
    Button btn_insure;
    /**
     * Page counter that refreshData resets to 1 and each parsed list response increments. While it
     * equals 1, a response replaces the adapter contents instead of appending to them.
     */
    private int pageNum = 1;
	private String gascode;
	/**
	 * Taken from the itcode field of the last successful list response and still null before one
	 * arrives.
	 */
	private String itcode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_policy;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
		// Bundle.getString with a default returns the empty string when the key is missing or
		// mapped to null, so the adapter and the requests get a non-null gas code.
		gascode = bundle.getString("gascode", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("历史保单");
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
		PtrHeader ptrHeader = new PtrHeader(this);
		ptrClassicFrameLayout.setHeaderView(ptrHeader);
		ptrClassicFrameLayout.addPtrUIHandler(ptrHeader);
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshData();
			}
		});
		ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
		ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
		// Horizontal drags are not treated as pulls, and a new pull can start while the header is
		// still returning.
		ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // Built after initByBundle, so the adapter receives the gas code from the bundle.
        policyDetailAdapter = new PolicyDetailAdapter(mContext, gascode);
		loadmoreList.setAdapter(policyDetailAdapter);
        loadmoreList.setOnLoadMoreListener(this);
		// First load, run with pageNum already at 1, so its response clears the adapter before
		// adding rows.
		HttpRequestHelper.getInstance().getPolicyType("https://api.insurance.example/v1/insurance/getList", this, TAG_VELLOY, gascode, this);
	}
	
	private void refreshData() {
        // Resetting before the request makes the next response replace the list rather than append
        // to it.
        pageNum = 1;
        HttpRequestHelper.getInstance().getPolicyType("https://api.insurance.example/v1/insurance/getList", this, TAG_VELLOY, gascode, this);
	}

    @Override
    public void loadMore() {
    }

    @OnClick(R.id.btn_insure)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The itcode comes from the last list response, and the second setGasCode argument is
            // empty here, whereas the detail screen passes an order id.
            case R.id.btn_insure:
				InsureBean bean = new InsureBean();
				bean.itcode = itcode;
				new InsuranceControl(this).setGasCode(gascode, "").setInsureBean(bean).goActivity();
                break;
        }
    }

    @Override
    public void requestSuccess(String actionUrl, String jsonObject, String tag) {
        if ("https://api.insurance.example/v1/insurance/getList".equals(actionUrl)) {
            // showError hides the list after a failure, so a later success has to make it visible
            // again.
            if (ptrClassicFrameLayout.getVisibility() == View.GONE)
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            hideLoading();
            try {
                JSONObject jsonObj = new JSONObject(jsonObject);
				itcode = jsonObj.optString("itcode");
                String posList = jsonObj.optString("insuranceRecordVOList");
                // Turns the insuranceRecordVOList string into Insure objects; a null result is
                // replaced by an empty list so the size check and the append below still work.
                List<InsureBean.Insure> policeArray = JsonUtils.object(posList, new TypeToken<List<InsureBean.Insure>>() {
                }.getType());
                if (policeArray == null)
                    policeArray = new ArrayList<>();
                int len = policeArray.size();
                if (pageNum == 1) {
                    policyDetailAdapter.clearListNoRefreshView();
                    // The empty-state placeholder appears only for the first page; an empty later
                    // page just appends nothing.
                    if (len == 0){
                        showNoSearchInfo(R.mipmap.ic_no_message, "暂无历史保单");
                    }
                }
                policyDetailAdapter.addListBottom(policeArray);
                // Example: a refresh sets the counter to 1, the response clears and appends, and
                // the counter becomes 2.
                pageNum++;
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String actionUrl, String jsonObject, int errType, String errMsg) {
		showError(errMsg);
		hideLoading();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		// Runs whenever the base loading state is cleared, so the pull header and the list footer
		// never stay spinning after a request ends.
		ptrClassicFrameLayout.refreshComplete();
		loadmoreList.onLoadMoreComplete();
	}

	@Override
	public void showError(String msg) {
		hideLoading();
		// Hides the list behind an error view whose click shows loading and then refreshes, which
		// resets the page counter to 1.
		ptrClassicFrameLayout.setVisibility(View.GONE);
		toggleShowError(true, msg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading("");
				refreshData();
			}
		});
	}
}
