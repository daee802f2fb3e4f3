/*
 * Loads a user's work orders through HttpRequestHelper.blueCardUserOrder, lists them with
 * pull-to-refresh, lets the user pick one, and returns its workOrderNo when the right title text
 * is tapped. Selection state lives in two places that must stay in step. listViewSelectPosition
 * holds the chosen index, with -1 meaning none. The select flag on each BlueCardUserOrder in
 * blueCardUserOrderList drives how the adapter draws each row. Every successful response rebuilds
 * blueCardUserOrderList from the JSON array, and a pull-to-refresh clears both the adapter and the
 * selection before requesting again.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.UserOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.BlueCardUserOrder;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;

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
 * 蓝牙卡用户工单
 */
public class UserOrderActivity extends BaseActivity implements OnLoadMoreListener, RequestListener {

    /**
     * Filled by UserOrderActivity_ViewBinding and set back to null on unbind, hence the null
     * checks in the callbacks.
     */
    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Null until the first successful response and replaced on each one. Item clicks and the
     * confirm button index into it by list position.
     */
    List<BlueCardUserOrder> blueCardUserOrderList;
    private final String TAG = UserOrderActivity.class.getSimpleName();
    private UserOrderAdapter userOrderAdapter;
    /**
     * Chosen row index, or -1 for none. Item clicks set it and a refresh resets it.
     */
    private int listViewSelectPosition = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_order;
    }

    /**
     * This screen reads nothing from the launching bundle.
     */
    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("用户工单");
        // The right title text serves as the confirm button, handled in onClick.
        tvRight.setText("确定");
        tvRight.setOnClickListener(this);

        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        loadmoreList.setHasLoadMore(false);

        // After a 1000 ms delay the adapter is emptied and the selection reset to -1 before the
        // request is resent, so a position from the old list cannot be confirmed against the new
        // one.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadmoreList.setHasLoadMore(false);
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userOrderAdapter.clearList();
                        listViewSelectPosition = -1;
                        HttpRequestHelper.getInstance().blueCardUserOrder("https://emp.app.example//v1/blueCard/UserOrder", (Activity) mContext, TAG, "1", UserOrderActivity.this);
                    }
                }, 1000);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        userOrderAdapter = new UserOrderAdapter(mContext);
        loadmoreList.setAdapter(userOrderAdapter);
        loadmoreList.setOnLoadMoreListener(this);
        // Single selection. Every item's flag is cleared, the tapped one is set, and the adapter
        // redraws. Example: with 3 orders and a tap at position 1, the flags become false, true,
        // false and listViewSelectPosition becomes 1. The click position is used directly as an
        // index into blueCardUserOrderList.
        loadmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewSelectPosition = position;
                for (int i = 0; i < blueCardUserOrderList.size(); i++) {
                    blueCardUserOrderList.get(i).setSelect(false);
                }
                blueCardUserOrderList.get(position).setSelect(true);
                userOrderAdapter.notifyDataSetChanged();
            }
        });
        loadmoreList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The progress dialog stays open until requestSuccess or requestFail closes it.
        CustomProgress.openprogress(mContext, "获取用户工单...");
        HttpRequestHelper.getInstance().blueCardUserOrder("https://emp.app.example//v1/blueCard/UserOrder", this, TAG, "1", this);
    }

    /**
     * Confirming with nothing chosen shows a toast and stays. Otherwise the chosen order's
     * workOrderNo is put on this activity's intent as the RESULT_OK result and the screen closes.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRight) {
            if (listViewSelectPosition == -1) {
                Toast.makeText(mContext, "没有选择用户工单", Toast.LENGTH_SHORT).show();
                return;
            }
            String workOrderNo = blueCardUserOrderList.get(listViewSelectPosition).getWorkOrderNo();
            Bundle bundle = new Bundle();
            bundle.putString("workOrderNo", workOrderNo);
            ((Activity) mContext).setResult(Activity.RESULT_OK, ((Activity) mContext).getIntent().putExtras(bundle));
            finish();
        }
    }

    /**
     * Builds exactly two BaseEntity items whose second argument is a fixed text followed by the
     * index 0 or 1.
     */
    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> baseDatas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            BaseEntity baseEntity = new BaseEntity("" + i, "AAAAAAAAAABBBBBBBBCCCCCCCC" + i);
            baseDatas.add(baseEntity);
        }
        return baseDatas;
    }

    @Override
    public void loadMore() {

    }

    /**
     * The dialog and refresh are closed before parsing. A missing key makes getString throw
     * JSONException, which skips the adapter update below.
     */
    @Override
    public void requestSuccess(String url, String result, String description) {
        CustomProgress.closeprogress();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        Log.e(TAG, "用户工单返回数据->" + result);
        // Replaced before parsing, so selection flags from the earlier list are not carried over.
        blueCardUserOrderList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    BlueCardUserOrder blueCardUserOrder = new BlueCardUserOrder();
                    JSONObject jsonObjects = jsonArray.getJSONObject(i);
                    String createTime = jsonObjects.getString("createTime");
                    String orderStatus = jsonObjects.getString("orderStatus");
                    String workOrderId = jsonObjects.getString("workOrderId");
                    String workOrderNo = jsonObjects.getString("workOrderNo");
                    String serviceClassName = jsonObjects.getString("serviceClassName");

                    blueCardUserOrder.setCreateTime(createTime);
                    blueCardUserOrder.setOrderStatus(orderStatus);
                    blueCardUserOrder.setWorkOrderId(workOrderId);
                    blueCardUserOrder.setWorkOrderNo(workOrderNo);
                    blueCardUserOrder.setServiceClassName(serviceClassName);
                    // Every order starts unselected, matching a fresh or reset
                    // listViewSelectPosition.
                    blueCardUserOrder.setSelect(false);
                    blueCardUserOrderList.add(blueCardUserOrder);
                }
                // The adapter is updated only for a non-empty array. An empty one leaves its rows
                // as they were, which after a refresh means already empty.
                userOrderAdapter.clearList();
                userOrderAdapter.addListBottom(blueCardUserOrderList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure only closes the dialog and ends the refresh; no message is shown and the list is
     * left unchanged.
     */
    @Override
    public void requestFail(String url, String result, int statusCode, String message) {
        CustomProgress.closeprogress();
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }
}
