/*
 * Shows a list of recommended business opportunities passed in the bundle. It sends statistics
 * events through ZhuGeControl when the page opens and when it is destroyed, with the order type
 * from the bundle attached to both. The list reaches the adapter only when it is non-empty, so a
 * missing or empty extra leaves the list blank.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HomeBusinessRecommendHeaderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.statistics.ZhuGeControl;

import java.util.List;

/**
 * 商机推荐
 */
public class HomeBusinessRecommendActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_insurance)
    RecyclerView rv_insurance;

    HomeBusinessRecommendHeaderAdapter headerAdapter;
    List<HomeRecommendBean> mData;
    private String orderType_zg;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_business_recommend;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Unchecked cast; the list must have been stored as a Serializable under this key, and a
        // missing key gives null.
        mData = (List<HomeRecommendBean>) extras.getSerializable("homeRecommendBeans");
        orderType_zg = extras.getString("orderType_zg");
    }

    @Override
    protected void initViewsAndEvents() {
        rv_insurance.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rv_insurance.setNestedScrollingEnabled(false);
        headerAdapter = new HomeBusinessRecommendHeaderAdapter(this);
        rv_insurance.setAdapter(headerAdapter);

        setTitleString("商机推荐");
        // Skips setList for null or empty data, so the adapter keeps its initial contents.
        if (mData != null && mData.size() > 0){
            headerAdapter.setList(mData);
        }
        //商机列表页加载统计
        ZhuGeControl.getInstance().eventData("列表页", "商机列表", "功能页", "", "", "",
                "打开页面", orderType_zg, "");
    }

    @Override
    protected void onDestroy() {
        // The close event is sent after the base class has run its own teardown.
        super.onDestroy();
        //商机列表页销毁统计
        ZhuGeControl.getInstance().eventData("列表页", "商机列表", "页面销毁", "", "", "",
                "关闭页面", orderType_zg, "");
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here, so every click only reaches the base class.
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

}
