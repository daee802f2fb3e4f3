/*
 * Lists communities that match a search term and returns the tapped one to the caller. On start, a
 * request goes out with the field's current text. Tapping tv_search clears the list and sends the
 * request again with the typed text. Results are appended to the list handed to the adapter, and
 * notifyDataSetChanged refreshes the rows. Tapping a row returns that community under "type" with
 * result code 2 and closes the screen.
 */
package com.pridezo.emp.ui.workbench.heatingfee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CommunityAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CommunityBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：热费用户小区搜索
 */
public class HeatingFeeSearchHouseActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.lv_num)
    ListView lv_num;
    private CommunityAdapter searchCustomerMessageHouseAdapter;
    /**
     * Handed to the adapter through setList. In this class it is only cleared or appended to,
     * never reassigned.
     */
    List<CommunityBean> svcCommunityPoList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_heating_fee_search_house;
    }

    @Override
    protected void initViewsAndEvents() {
        et_searchNameCode.setHint("请输入搜索内容");

        searchCustomerMessageHouseAdapter = new CommunityAdapter(mContext);
        searchCustomerMessageHouseAdapter.setList(svcCommunityPoList);
        lv_num.setAdapter(searchCustomerMessageHouseAdapter);

        tv_search.setOnClickListener(this);
        // Clicks on the edit field reach onClick, but only the base handler acts on them.
        et_searchNameCode.setOnClickListener(this);
        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Takes the row at the tapped position from the adapter's list and passes it as a
                // Serializable.
                intent.putExtra("type", (Serializable) searchCustomerMessageHouseAdapter.getList().get(position));
                // Result code 2 is the value HeatingFeeSearchAddressActivity checks for a
                // community choice.
                setResult(2, intent);
                finish();
            }
        });
        getData();
    }

    private void getData() {
        CustomProgress.openprogress(mContext);
        // The search term is sent as text, so an empty field sends an empty string.
        HttpRequestHelper.getInstance().blueCardSearchCommunityInfo("https://api.example//v1/blueCard/searchCommunityInfo",
                this, TAG_VELLOY, et_searchNameCode.getText() + "", this);
    }

    /**
     * Appends the parsed communities to the existing rows. The clear in onClick keeps repeated
     * searches from piling up results.
     */
    private void handleData(String responseString) {
        if (!TextUtils.isEmpty(responseString)) {
            List<CommunityBean> svcCommunityPoList2 = JsonUtils.json2List(responseString, CommunityBean.class);
            if (svcCommunityPoList2 != null) {
                svcCommunityPoList.addAll(svcCommunityPoList2);
            }
        }
        // The adapter is notified only when rows exist. For an empty result, the clear in onClick
        // has already refreshed it, and the empty tip is shown.
        if (svcCommunityPoList != null && svcCommunityPoList.size() > 0) {
            tv_content.setVisibility(View.GONE);
            searchCustomerMessageHouseAdapter.notifyDataSetChanged();
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initByBundle(Bundle mBundle) {

    }

    @Override
    public void requestSuccess(String url, String responseString, String description) {
        CustomProgress.closeprogress();
        handleData(responseString);
    }

    @Override
    public void requestFail(String url, String responseString, int typeCode, String description) {
        CustomProgress.closeprogress();
        // A failure shows the empty tip but leaves any rows already in the list.
        tv_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            // Clears and refreshes before the request, so old rows disappear while the new search
            // runs.
            svcCommunityPoList.clear();
            searchCustomerMessageHouseAdapter.notifyDataSetChanged();
            getData();
        }
    }
}
