/*
 * Screen that loads the suppliers and stores for one material id and shows them in a two-level
 * list that stays expanded. initByBundle reads the ids first. initViewsAndEvents then starts the
 * request, and requestSuccess parses the reply into a ThirdMallBean and builds a fresh adapter
 * around its supplier list. goodsOccupyDeliverId is public so the adapter's select action can send
 * it with the chosen store.
 */
package com.pridezo.emp.ui.order.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.mall.adapter.ThirdMallAdapter;
import com.pridezo.emp.ui.order.mall.bean.SupplierInfo;
import com.pridezo.emp.ui.order.mall.bean.ThirdMallBean;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方商家页面
 */
public class ThirdMallActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, RequestListener {


    @BindView(R.id.list_third_mall)
    ExpandableListView list_third_mall;


    /**
     * Rebuilt on every successful load rather than updated in place.
     */
    private ThirdMallAdapter thirdMallAdapter = null;
    /**
     * After a load this points at the list parsed from the response, the same list the adapter
     * reads.
     */
    List<SupplierInfo> thirdMallList = null;
    private String materialId;
    public String goodsOccupyDeliverId;

    @Override
    protected void initByBundle(Bundle bundle) {
        materialId = bundle.getString("materialId");
        goodsOccupyDeliverId = bundle.getString("goodsOccupyDeliverId");
    }


    @Override
    protected View getLoadingTargetView() {
        return list_third_mall;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("第三方商家");

        thirdMallList = new ArrayList<>();
        getDataFromNet();
    }

    private void getDataFromNet() {
        showLoading();
        // The activity serves as both the request's tag context and its listener, so the reply
        // comes back to requestSuccess or requestFail below.
        HttpRequestHelper.getInstance().getThirdMall("https://api.example/v1/suppliers/third", this, "", materialId, this);
    }

    /**
     * Expands every group and hides the expand indicator; with zero groups nothing is changed.
     */
    private void initExpandableListView() {
        int groupCount = thirdMallAdapter.getGroupCount();
        if (groupCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                list_third_mall.expandGroup(i);
            }
            //默认数据展开列表不关闭
            list_third_mall.setGroupIndicator(null);
            list_third_mall.setOnGroupClickListener(this);
        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        hideLoading();
        // The response is used only when its URL equals this string with materialId appended; any
        // other URL is ignored after the loading view is hidden.
        if (url.equals("https://emp.vendor.example/v1/suppliers/third/" + materialId)) {
            changeViewByData(JsonUtils.object(data, ThirdMallBean.class));
        }

    }


    @Override
    public void requestFail(String url, String data, int errorCode, String msg) {
        hideLoading();
        showError(msg);
        ToastAlone.showToastShort(ThirdMallActivity.this,msg);
    }

    private void changeViewByData(ThirdMallBean thirdMallBean) {
        // Clears first so that a null bean leaves an empty list, which then shows the no-data view
        // below.
        thirdMallList.clear();
        if (thirdMallBean != null) {
            thirdMallList = thirdMallBean.suppliers;
        }
        thirdMallAdapter = new ThirdMallAdapter(this, thirdMallList);
        list_third_mall.setAdapter(thirdMallAdapter);
        initExpandableListView();
        if (thirdMallList.size() <= 0) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
        }
        thirdMallAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_third_mall;
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
