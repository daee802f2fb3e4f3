/*
 * Shows a list of door-to-door workers for one work order and returns the one the user picks to
 * the caller. `initByBundle` reads the order, service class and location, plus an optional earlier
 * choice. `initViewsAndEvents` sets up the list and starts two chained requests: a guid request,
 * whose success triggers the worker-list request with that guid. The list response is parsed, any
 * earlier choice is preselected by employee id, and the confirm button then returns the selected
 * item as the activity result.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HiddenKeepSelectMasterAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HiddenKeepSelectMasterBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 暗管保选择上门师傅列表
 */
public class HiddenKeepSelectMasterActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_data_hint)
    TextView tv_no_data_hint;
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    /**
     * `mGuid` is filled only by the first request's response and is sent with the worker-list
     * request.
     */
    private String mGuid, mWorkOrderId, mServiceclassId; //服务分类ID
    private String mLatitude, mLongitude;
    private HiddenKeepSelectMasterAdapter mAdapter;
    /**
     * The worker chosen on a previous visit, if the caller passed one. It is used only to
     * preselect the matching row when the list arrives.
     */
    private HiddenKeepSelectMasterBean mHiddenKeepSelectMasterBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_keep_select_master;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Absent extras default to empty strings, so the list request never gets null for these
        // four values.
        mWorkOrderId = extras.getString(IntentKey.WORK_ORDER_ID, "");
        mServiceclassId = extras.getString(IntentKey.SERVICE_CLASS_ID, "");
        mLatitude = extras.getString(IntentKey.LATITUDE, "");
        mLongitude = extras.getString(IntentKey.LONGITUDE, "");
        // Uses the same key that `onClick` writes into the result, so a caller can hand back a
        // previous result to restore the selection.
        Serializable dataSerializable = extras.getSerializable("HiddenKeepSelectMasterBean");
        if (dataSerializable != null)
            mHiddenKeepSelectMasterBean = (HiddenKeepSelectMasterBean) dataSerializable;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("上门师傅");
        button_view1.setOnClickListener(this);
        //recyclerview
        recyclerview.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new RycyclerviewDivider(this,
                0, 10, 0, false, false));
        mAdapter = new HiddenKeepSelectMasterAdapter(this);
        recyclerview.setAdapter(mAdapter);
        // A row's call action dials the worker's number. Tapping a row selects it and updates the
        // confirm button.
        mAdapter.setOnItemClickListener(new HiddenKeepSelectMasterAdapter.HiddenKeepSelectMasterAdapterListener() {

            @Override
            public void call(String mobile) {
                PhoneUtils.call(mContext, mobile);
            }

            @Override
            public void onItemClick(int position) {
                mAdapter.setmSelectPositon(position);
                // Rebinds every row, so the newly selected position shows and the old one no
                // longer does.
                mAdapter.notifyDataSetChanged();
                setBtnState();
            }
        });
        // Only the guid is requested here. The worker list is requested from `requestSuccess` once
        // the guid has arrived.
        HttpRequestHelper.getInstance().getGuid("https://service.example/v1/order/getGuid", this, TAG_VELLOY, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.button_view1) {
            Intent intent = new Intent();
            // Returns the adapter item at the selected position under the same key that
            // `initByBundle` reads.
            intent.putExtra("HiddenKeepSelectMasterBean", mAdapter.getItem(mAdapter.getmSelectPositon()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 设置上门师傅按钮状态
     */
    private void setBtnState() {
        // A position of -1 means no row is selected, and any index from 0 upward enables the
        // button.
        if (mAdapter.getmSelectPositon() > -1) {
            button_view1.setButtonState(true);
        } else {
            button_view1.setButtonState(false);
        }
    }

    @Override
    public void requestSuccess(String httpUrl, String response, String userTag) {
        // Responses are told apart by URL. Every other successful response is treated as the
        // worker-list JSON.
        if ("https://service.example/v1/order/getGuid".equals(httpUrl)) {
            mGuid = response;
            HttpRequestHelper.getInstance().getFlexibleEmpList(HiddenKeepSelectMasterActivity.this, TAG_VELLOY, mGuid, mWorkOrderId, mServiceclassId,
                    mLatitude, mLongitude, HiddenKeepSelectMasterActivity.this);
            return;
        }
        // The list is shown first and hidden again below if the parsed result turns out empty.
        tv_no_data_hint.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        button_view1.setVisibility(View.VISIBLE);

        List<HiddenKeepSelectMasterBean> mList = JsonUtils.json2List(response, HiddenKeepSelectMasterBean.class);
        // Preselection runs only when the caller passed an earlier choice. For example, if that
        // choice's empId equals the empId at index 2, position 2 is selected and the loop stops at
        // that first match.
        if (mList != null && mList.size() > 0 && mHiddenKeepSelectMasterBean != null) {

            for (int i = 0; i < mList.size(); i++) {
                if (mHiddenKeepSelectMasterBean.getEmpId().equals(mList.get(i).getEmpId())) {
                    mAdapter.setmSelectPositon(i);
                    break;
                }
            }
        }


        // The list is set before `setBtnState`, so the button reflects any preselected position.
        mAdapter.setList(mList);
        setBtnState();
        // An empty or unparsable response leaves no items, so the no-data hint replaces the list
        // and the button.
        if (mAdapter.getCount() == 0) {
            tv_no_data_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            button_view1.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String httpUrl, String response, int errorCode, String errorMsg) {
        // Failure of either chained request ends in the same no-data view, because the list
        // request is never sent without a guid.
        tv_no_data_hint.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        button_view1.setVisibility(View.GONE);
    }
}
