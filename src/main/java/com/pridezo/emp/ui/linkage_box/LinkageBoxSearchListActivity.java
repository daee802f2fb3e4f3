/*
 * Result list for an address search. initByBundle copies the community and building ids and names
 * passed by the search screen into fields. onResume calls getData, which sends them as request
 * parameters. requestSuccess parses the JSON into LinkageBoxSearch rows and shows either the list
 * or the no-data text. Tapping a row opens LinkageBoxCreateActivity in details mode for that row's
 * box code.
 */
package com.pridezo.emp.ui.linkage_box;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.LinkageBoxSearch;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.linkage_box.adapter.LinkageBoxSearchAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

/**
 * 查询联动箱列表页
 */
public class LinkageBoxSearchListActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerview_search;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.tvRight)
    TextView tvRight;

    //小区id
    private String communityId = "";
    //楼栋id
    private String buildingid = "";
    /**
     * Names start empty and are replaced in initByBundle; they are sent to the server along with
     * the ids.
     */
    private String buildingName = "";
    private String communityName = "";

    /**
     * Holds the current rows; the click handler reads the tapped row back by position.
     */
    private LinkageBoxSearchAdapter mAterSalesOrderSearchAdapter;

    @Override
    protected void initByBundle(Bundle extras) {
        // The default of empty string means a missing key becomes "" rather than null.
        communityId = extras.getString("communityId", "");
        buildingid = extras.getString("buildingid", "");
        communityName = extras.getString("communityName", "");
        buildingName = extras.getString("buildingName", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("联动箱信息");
        //设置列表分割线间距及颜色
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinkageBoxSearchListActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerview_search.setLayoutManager(linearLayoutManager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this,
                0, 10, Color.WHITE);
        recyclerview_search.addItemDecoration(divider);

        //设置适配器
        mAterSalesOrderSearchAdapter = new LinkageBoxSearchAdapter(LinkageBoxSearchListActivity.this);
        recyclerview_search.setAdapter(mAterSalesOrderSearchAdapter);
        // The position given to the click handler indexes the adapter's current list, so the box
        // code is read from the row that was tapped.
        mAterSalesOrderSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("linkageBoxCode", mAterSalesOrderSearchAdapter.getItem(listPosition).getLinkageBoxCode());
                bundle.putBoolean("isDetails", true);
                readyGo(LinkageBoxCreateActivity.class, bundle);
            }
        });
    }


    /**
     * Opens a progress dialog that both requestSuccess and requestFail close.
     */
    private void getData() {
        CustomProgress.openprogress(this);
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        // The building id is sent under the key "buildingCodeId".
        params.put("buildingCodeId", buildingid);
        params.put("communityName", communityName);
        params.put("buildingName", buildingName);
        HttpRequestHelper.getInstance().findLinkageBoxCodeByAddress("https://api.example/v1/linkageBox/findLinkageBoxCodeByAddress", this, TAG_VELLOY, params, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_linkage_box_search_list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tvRight case does nothing.
        switch (v.getId()) {
            case R.id.tvRight:

                break;
            default:
                break;
        }
    }

    /***
     * 回调接口
     */
    @Override
    public void requestSuccess(String tag, String object, String msg) {
        CustomProgress.closeprogress();
        //json字符串转自定义JavaBean列表
        List<LinkageBoxSearch> mWorkBenchWorkOrderListBean = JsonUtils.json2List(object, LinkageBoxSearch.class);
        // A null or empty parse result shows the no-data text in place of the list.
        if (mWorkBenchWorkOrderListBean != null && mWorkBenchWorkOrderListBean.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            recyclerview_search.setVisibility(View.VISIBLE);
            //给适配器设置数据
            mAterSalesOrderSearchAdapter.setList(mWorkBenchWorkOrderListBean);
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
            recyclerview_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String tag, String status, int errorcode, String errormessage) {
        // Every failure, whatever its code, shows the same empty state together with a toast.
        CustomProgress.closeprogress();
        //Toast提示暂无数据
        ToastAlone.toast(LinkageBoxSearchListActivity.this, "暂无数据");
        tv_no_data.setVisibility(View.VISIBLE);
        recyclerview_search.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // The list is fetched again on every resume, including a return from the details screen.
        super.onResume();
        //请求列表数据
        getData();
    }
}
