/*
 * Shows a list of past gas purchases for the card held in the BlueUserInfoBean singleton, with
 * pull-to-refresh and an error view that can retry. initViewsAndEvents wires the list, its adapter
 * and the refresh header, then fires the first history request. The pull handler and the retry
 * button send the same request with the singleton's cardid, agano, fcano and bukrs. Every request
 * reports back to this activity through requestSuccess or requestFail. Both end the refresh and
 * hide the loading view, then either refill the adapter from the JSON array or hand off to
 * showError.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BlueCardBuyGasHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardBuyGasHistoryBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.TLog;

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

public class BuyGasHistoryActivity extends BaseActivity implements OnLoadMoreListener, RequestListener {
    /**
     * Both views are filled by the Butter Knife binder for this class.
     */
    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * The adapter holds the rows on screen; requestSuccess replaces its contents only after a
     * whole response has parsed.
     */
    private BlueCardBuyGasHistoryAdapter blueCardBuyGasHistoryAdapter;
    /**
     * Rebuilt from scratch on each successful response before it is passed to the adapter.
     */
    private List<BlueCardBuyGasHistoryBean> blueCardBuyGasHistoryBeanList;
    /**
     * Passed with every history request; its value is the activity's simple class name.
     */
    private final String TAG = BuyGasHistoryActivity.class.getSimpleName();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_buy_gas_history;
    }

    @Override
    protected void initViewsAndEvents() {
        this.setTitleString("购气历史");
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        // The same PtrHeader is set both as the visible header and as a UI handler, so it can
        // follow the frame's pull and refresh states.
        final PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // onRefreshBegin only starts the request; the refresh ends when requestSuccess or
        // requestFail calls refreshComplete.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The card values are read from the singleton at pull time, so if they changed
                // since the screen opened, the new ones are used.
                HttpRequestHelper.getInstance().blueCardHistory("https://service.example//v1/blueCard/empBlueCardHistory",
                        (Activity) mContext, TAG,BlueUserInfoBean.getInstance().getCardid(),
                        BlueUserInfoBean.getInstance().getAgano(),BlueUserInfoBean.getInstance().getFcano(),
                        BlueUserInfoBean.getInstance().getBukrs(), BuyGasHistoryActivity.this);
            }

        });
        // The adapter is attached before the first request, so any response has a list to fill.
        blueCardBuyGasHistoryAdapter = new BlueCardBuyGasHistoryAdapter(mContext);
        loadmoreList.setAdapter(blueCardBuyGasHistoryAdapter);
        // Only the first load and the retry show the loading view; a pull refresh relies on the
        // header instead.
        showLoading("获取购气历史数据...");
        HttpRequestHelper.getInstance().blueCardHistory("https://service.example//v1/blueCard/empBlueCardHistory",
                BuyGasHistoryActivity.this, TAG, BlueUserInfoBean.getInstance().getCardid(),
                BlueUserInfoBean.getInstance().getAgano(),BlueUserInfoBean.getInstance().getFcano(),
                BlueUserInfoBean.getInstance().getBukrs(), BuyGasHistoryActivity.this);
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    public void requestSuccess(String url, String data, String method) {
        TLog.e("购气历史" + "url->" + url);
        // The refresh header and the loading view are closed for any URL, but only the history
        // URL's data is parsed. A response for another URL just ends the spinners.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        hideLoading();
        if ("https://service.example//v1/blueCard/empBlueCardHistory".equals(url)) {
            try {
                // Rows are built into a fresh list before the adapter is touched. If any entry
                // fails to parse, the old rows stay in the adapter under the error view.
                blueCardBuyGasHistoryBeanList = new ArrayList<BlueCardBuyGasHistoryBean>();
                JSONArray jsonArray = new JSONArray(data);
                // An empty array clears the adapter, so a card with no purchases shows an empty
                // list rather than the old rows. For example, three entries give three beans,
                // which replace whatever was shown.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++){
                        BlueCardBuyGasHistoryBean blueCardBuyGasHistoryBean = new BlueCardBuyGasHistoryBean();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String cardId = jsonObject.getString("cardId");
                        // Every key must be present. gmenge, higmng, mormng and resmenge must be
                        // numbers or numeric strings for getInt; the other fields are read as text
                        // whatever their JSON type.
                        int gmenge = jsonObject.getInt("gmenge");
                        String yjval = jsonObject.getString("yjval");
                        String gqdat = jsonObject.getString("gqdat");
                        String mgqno = jsonObject.getString("mgqno");
                        String price = jsonObject.getString("price");
                        String normng = jsonObject.getString("normng");
                        String higprice = jsonObject.getString("higprice");
                        String morprice = jsonObject.getString("morprice");
                        String resprice = jsonObject.getString("resprice");
                        int higmng = jsonObject.getInt("higmng");
                        int mormng = jsonObject.getInt("mormng");
                        int resmenge = jsonObject.getInt("resmenge");
                        blueCardBuyGasHistoryBean.setCardId(cardId);
                        blueCardBuyGasHistoryBean.setGmenge(gmenge);
                        blueCardBuyGasHistoryBean.setYjval(yjval);
                        blueCardBuyGasHistoryBean.setGqdat(gqdat);
                        blueCardBuyGasHistoryBean.setMgqno(mgqno);
                        blueCardBuyGasHistoryBean.setPrice(price);
                        blueCardBuyGasHistoryBean.setNormng(normng);
                        blueCardBuyGasHistoryBean.setHigprice(higprice);
                        blueCardBuyGasHistoryBean.setMorprice(morprice);
                        blueCardBuyGasHistoryBean.setResprice(resprice);
                        blueCardBuyGasHistoryBean.setHigmng(higmng);
                        blueCardBuyGasHistoryBean.setMormng(mormng);
                        blueCardBuyGasHistoryBean.setResmenge(resmenge);
                        blueCardBuyGasHistoryBeanList.add(blueCardBuyGasHistoryBean);
                    }
                    // clearList and addListBottom run only after the loop has finished, so the
                    // list is never shown half filled.
                    blueCardBuyGasHistoryAdapter.clearList();
                    blueCardBuyGasHistoryAdapter.addListBottom(blueCardBuyGasHistoryBeanList);
                } else {
                    blueCardBuyGasHistoryAdapter.clearList();
                }

            } catch (JSONException e) {
                // Parse failures are logged and shown as an error view with a retry.
                e.printStackTrace();
                showError("购气历史数据解析失败");
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int errorCode, String method) {
        // Passes its method argument to showError as the message. showError only checks the text,
        // so the exact no-data message shows the empty state here too, and any other text shows
        // the retry view.
        TLog.e("购气历史" + "fail-url->" + url);
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        showError(method);
        hideLoading();
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    /**
     * Chooses between two states by exact text. "没有查询到数据" shows the no-data image with "暂无数据"; any
     * other message shows the error view, whose click reloads the history. The parse-failure
     * message from requestSuccess always takes the retry branch.
     */
    @Override
    public void showError(String message) {
        hideLoading();
        hideLoading();
        if (message.equals("没有查询到数据")) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
        } else {
            toggleShowError(true, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reads the card values from the singleton again at click time, like
                    // the pull handler.
                    showLoading("获取购气历史数据...");
                    HttpRequestHelper.getInstance().blueCardHistory("https://service.example//v1/blueCard/empBlueCardHistory",
                            (Activity) mContext, TAG,BlueUserInfoBean.getInstance().getCardid(),
                            BlueUserInfoBean.getInstance().getAgano(),BlueUserInfoBean.getInstance().getFcano(),
                            BlueUserInfoBean.getInstance().getBukrs(), BuyGasHistoryActivity.this);
                }
            });
        }
    }
    @Override
    public void loadMore() {

    }
}
