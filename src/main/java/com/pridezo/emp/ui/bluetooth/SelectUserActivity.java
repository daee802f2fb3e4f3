/*
 * Shows a pull-to-refresh list of recently served customers loaded through
 * HttpRequestHelper.latelyOrder, and offers four search entries that open search screens and wait
 * for a result. The activity is its own RequestListener. requestSuccess parses a JSON array into
 * BlueUserInfoBean rows and replaces the adapter contents. requestFail ends the refresh and shows
 * an error view with a retry. mType comes from the launching bundle under "workYytClickType"; it
 * is handed to the adapter and forwarded to every search screen, and it decides whether this
 * screen closes right after launching one. When a search screen returns RESULT_OK with extras,
 * those extras are copied onto this activity's own intent and returned to its caller.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.LatelyServiceClientAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择用户
 */
public class SelectUserActivity extends BaseActivity implements RequestListener, OnLoadMoreListener {

    /**
     * Filled by SelectUserActivity_ViewBinding and set back to null on unbind, which is why the
     * request callbacks check ptrClassicFrameLayout for null before using it.
     */
    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.llSearchAdr)
    LinearLayout llSearchAdr;
    @BindView(R.id.llSearchName)
    LinearLayout llSearchName;
    @BindView(R.id.llSearchCall)
    LinearLayout llSearchCall;
    @BindView(R.id.llSearchCode)
    LinearLayout llSearchCode;

    /**
     * Sent as the request tag with every latelyOrder call and also used for logging.
     */
    private final String TAG = SelectUserActivity.class.getSimpleName();
    /**
     * Created in initViewsAndEvents. The refresh runnable and both request callbacks write into
     * it, so they rely on that method having run first.
     */
    private LatelyServiceClientAdapter latelyServiceClientAdapter;
    /**
     * Rebuilt from scratch on every successful response and holds only the rows parsed last.
     */
    private List<BlueUserInfoBean> blueUserInfoBeanList;
    /**
     * Screen mode given by the caller, compared against StoresType codes in onClick. It stays 0
     * when no bundle or key is supplied.
     */
    private int mType = 0;
    private Context context;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_user;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A null bundle leaves mType at its default of 0.
        if (bundle != null) {
            mType = bundle.getInt("workYytClickType", 0);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择客户");
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        // Paging starts switched off; only loadMore turns it back on.
        loadmoreList.setHasLoadMore(false);

        // The header is both the visible pull header and a UI handler, so it receives the pull and
        // refresh state changes it draws.
        final PtrHeader header = new PtrHeader(this);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);

        // On pull, paging is switched off. After a 1000 ms delay the adapter is emptied and the
        // same recent-customer request as on open is sent again. requestSuccess or requestFail
        // then ends the refresh through refreshComplete.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadmoreList.setHasLoadMore(false);
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        latelyServiceClientAdapter.clearList();
                        HttpRequestHelper.getInstance().latelyOrder("https://emp.app.example/v1/blueCard/searchMasterInfoBylatelyOrder", SelectUserActivity.this, TAG, SelectUserActivity.this);
                    }
                }, 1000);
            }
        });

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // The adapter must exist before the first request below is sent, because requestSuccess
        // fills it.
        latelyServiceClientAdapter = new LatelyServiceClientAdapter(mContext, 0);
        // The adapter gets the same mode value that onClick forwards to the search screens.
        latelyServiceClientAdapter.setType(mType);
        loadmoreList.setAdapter(latelyServiceClientAdapter);
        loadmoreList.setOnLoadMoreListener(this);


        // All four entries are routed to this activity's onClick.
        llSearchAdr.setOnClickListener(this);
        llSearchName.setOnClickListener(this);
        llSearchCall.setOnClickListener(this);
        llSearchCode.setOnClickListener(this);

        // First load. Both requestSuccess and requestFail call hideLoading, so the loading state
        // ends whichever way the request finishes.
        showLoading("获取最近服务用户...");
        HttpRequestHelper.getInstance().latelyOrder("https://emp.app.example/v1/blueCard/searchMasterInfoBylatelyOrder", this, TAG, this);

    }

    /**
     * Each entry starts its target for request code 0 and passes the current mode. Address search
     * also gets "resource" = 1. The three client searches differ only in "searchTag": name, call
     * or code.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llSearchAdr:
                bundle.putInt("resource", 1);
                bundle.putInt("workYytClickType", mType);
                readyGoForResult(SearchAddressActivity.class, 0, bundle);
                break;
            case R.id.llSearchName:
                bundle.putString("searchTag", "name");
                bundle.putInt("workYytClickType", mType);
                readyGoForResult(SearchClientActivity.class, 0, bundle);
                break;
            case R.id.llSearchCall:
                bundle.putString("searchTag", "call");
                bundle.putInt("workYytClickType", mType);
                readyGoForResult(SearchClientActivity.class, 0, bundle);
                break;
            case R.id.llSearchCode:
                bundle.putString("searchTag", "code");
                bundle.putInt("workYytClickType", mType);
                readyGoForResult(SearchClientActivity.class, 0, bundle);
                break;
        }
        // In OPEN_CARD or REPLACE_CARD mode the activity finishes right after starting the search
        // screen instead of staying open for its result.
        if (StoresType.OPEN_CARD.getCode() == mType || StoresType.REPLACE_CARD.getCode() == mType) {
            finish();
        }
    }

    /**
     * 执行onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null extras bundle is passed on; any other result leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The search screen's extras are merged into this activity's launching intent, set as
            // its RESULT_OK result, and the screen closes, so those extras reach this screen's
            // caller.
            if (bundle != null) {
                ((Activity) mContext).setResult(Activity.RESULT_OK, ((Activity) mContext).getIntent().putExtras(bundle));
                finish();
            }
        }
    }


    /**
     * Builds exactly 15 BlueUserInfoBean entries with an empty address and no other fields set;
     * loadMore appends them.
     */
    private List<BlueUserInfoBean> getBaseEntities() {
        List<BlueUserInfoBean> baseDatas = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            BlueUserInfoBean baseEntity = new BlueUserInfoBean();
            baseEntity.setAddress("");
            baseDatas.add(baseEntity);
        }
        return baseDatas;
    }


    @Override
    public void loadMore() {
        // After 1000 ms, 15 entries are appended. Paging stays on while the adapter holds fewer
        // than 30 rows. Example: starting at 0 rows, the first call gives 15 and keeps paging on;
        // the second gives 30 and switches it off. onLoadMoreComplete ends the footer's loading
        // state either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                latelyServiceClientAdapter.addListBottom(getBaseEntities());
                if (latelyServiceClientAdapter.getCount() >= 30) {
                    loadmoreList.setHasLoadMore(false);
                } else {
                    loadmoreList.setHasLoadMore(true);
                }
                loadmoreList.onLoadMoreComplete();
            }
        }, 1000);
    }


    /**
     * The refresh and loading state are ended before parsing, so they stop even if parsing fails.
     */
    @Override
    public void requestSuccess(String url, String result, String description) {
        Log.e(TAG, "请求成功->" + result);
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        hideLoading();
        try {
            blueUserInfoBeanList = new ArrayList<>();
            // Expects a top-level JSON array. getString throws JSONException when any of the five
            // keys is missing, which aborts the loop before the adapter is touched.
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    BlueUserInfoBean blueUserInfoBean = new BlueUserInfoBean();
                    JSONObject jsonObjects = jsonArray.getJSONObject(i);
                    String address = jsonObjects.getString("housePropertyAddress");
                    String name_last = jsonObjects.getString("name");
                    String tel_number1 = jsonObjects.getString("telephone");
                    String realSteelGrade = jsonObjects.getString("realSteelGrade");
                    String sernr = jsonObjects.getString("meterSerialNo");

                    blueUserInfoBean.setAddress(address);
                    blueUserInfoBean.setName_LAST(name_last);
                    blueUserInfoBean.setTel_NUMBER1(tel_number1);
                    blueUserInfoBean.setSernr(sernr);
                    blueUserInfoBean.setRealSteelGrade(realSteelGrade);
                    blueUserInfoBeanList.add(blueUserInfoBean);
                }
                // Replaces rather than appends, so both the first load and every refresh show only
                // the newest response.
                latelyServiceClientAdapter.clearList();
                latelyServiceClientAdapter.addListBottom(blueUserInfoBeanList);
            } else {
                // An empty array empties the list.
                latelyServiceClientAdapter.clearList();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the refresh and passes the server message to showError.
     */
    @Override
    public void requestFail(String url, String result, int statusCode, String message) {
        Log.e(TAG, "请求失败");
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        showError(message);
        hideLoading();
    }

    /**
     * msg must be non-null because equals is called on it. One exact message text switches to the
     * no-search-result view. Any other text shows an error view whose click shows the loading
     * state and sends the first-load request again.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        if (msg.equals("没有搜索到该客户的信息")) {
            showNoSearchInfo("");
        } else {
            toggleShowErrorNoImage(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading("获取最近服务用户...");
                    HttpRequestHelper.getInstance().latelyOrder("https://emp.app.example/v1/blueCard/searchMasterInfoBylatelyOrder", SelectUserActivity.this, TAG, SelectUserActivity.this);
                }
            });
        }
    }

}
