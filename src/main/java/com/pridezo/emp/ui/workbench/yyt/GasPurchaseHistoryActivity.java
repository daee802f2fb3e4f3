/*
 * Shows the gas purchase history of one card read through a Bluetooth reader and opens a detail
 * page for a tapped record. The card bean arrives in the start bundle via initByBundle.
 * initViewsAndEvents then attaches the adapter and click handler and requests the history using
 * the card's id, count, remark and company code. The reply lands in requestSuccess or requestFail.
 * Both show the "暂无数据" placeholder when the adapter is still empty after handling it.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.yyt.GasPurchaseHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.GasPurchaseHistroyBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

/**
 * 燃气购卡:燃气购卡历史页面
 *
 */

public class GasPurchaseHistoryActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.gaspurchase_history_lv)
    ListView gaspurchase_history_lv;//历史记录列表
    @BindView(R.id.llayoutParent)
    LinearLayout llayoutParent;
    private GasPurchaseHistoryAdapter mGasPurchaseHistoryAdapter;//适配器
    /**
     * Null when the bundle lacks the "BluetoothReadCardBean" entry; in that case no history
     * request is ever sent.
     */
    private BluetoothReadCardBean mBluetoothReadCardBean;//蓝牙读卡器读取的卡信息对象

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            // The key must match the one the starting screen puts into its bundle, and this screen
            // passes it on under the same key to the detail page.
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");//通过参数传递过来
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("购气历史");
        mGasPurchaseHistoryAdapter = new GasPurchaseHistoryAdapter(mContext);
        gaspurchase_history_lv.setAdapter(mGasPurchaseHistoryAdapter);
        gaspurchase_history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The MethodInfo enter and end calls bracket the click handling, so new click
                // logic belongs between them.
                MethodInfo.onItemClickEnter(parent, position, GasPurchaseHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                // position indexes the adapter's list directly, which only lines up while the
                // ListView has no header rows.
                bundle.putString("sapOrderNo", mGasPurchaseHistoryAdapter.getList().get(position).getSapOrderNo());//把sapOrderNo传递过去
                readyGo(GasPurchaseDetailHistoryActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });
        // Runs after setAdapter, because the response handlers append rows to this adapter.
        getGasPurchaseHistoryData();
    }

    /**
     * 获取购卡记录信息
     */
    private void getGasPurchaseHistoryData() {
        // With no card there is nothing to query, and since no callback fires, the list stays
        // blank without the placeholder.
        if (mBluetoothReadCardBean == null) {
            return;
        }
        HttpRequestHelper.getInstance().getGasPurchaseHistoryList("https://hall-api.example//v1/hall/getBlueCardBuyGasRecord",
                this, TAG_VELLOY, mBluetoothReadCardBean.getCardId(),
                mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "",
                mBluetoothReadCardBean.getCompanyCode(), this);
    }

    @Override
    protected View getLoadingTargetView() {
        return llayoutParent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_history;
    }

    @Override
    public void requestSuccess(String url, String json, String method) {
        List<GasPurchaseHistroyBean> list = JsonUtils
                .json2List(json, GasPurchaseHistroyBean.class);
        // Appends rather than replaces, so each successful reply adds rows below any already
        // shown.
        mGasPurchaseHistoryAdapter.addListBottom(list);
        //没数据显示提示图标
        if (mGasPurchaseHistoryAdapter.getList().size() == 0) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
        }
    }

    @Override
    public void requestFail(String url, String json, int code, String method) {
        // The method argument is shown as the toast text, then the same empty-list check as on
        // success decides on the placeholder.
        showToast(method);
        //没数据显示提示图标
        if (mGasPurchaseHistoryAdapter.getList().size() == 0) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
        }
    }

}
