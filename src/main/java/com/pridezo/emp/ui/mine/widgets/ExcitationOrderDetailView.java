/*
 * A FrameLayout that lists ExcitationOrderDetailBean rows. When a row is tapped, it fetches that
 * order's detail over HTTP and shows it in a dialog. The view is its own RequestListener. A tap
 * opens a progress indicator and sends the request, and then either requestSuccess opens the
 * dialog or requestFail shows a toast, each after closing the indicator. setData fills the list
 * and switches to a no-data text when the list is empty.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.excitation.ExcitationOrderDetailAdapter;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

public class ExcitationOrderDetailView extends FrameLayout implements RequestListener {
    @BindView(R.id.rcview_excitation_order_detail)
    RecyclerView rcview_excitation_order_detail;
    @BindView(R.id.tv_excitation_order_no_data)
    TextView tv_excitation_order_no_data;

    private ExcitationOrderDetailAdapter mAdapter;

    public ExcitationOrderDetailView(Context context) {
        super(context);
        init();
    }

    public ExcitationOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExcitationOrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExcitationOrderDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, so that both annotated
     * views exist to be found.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater instanceof LayoutInflater) {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_excitation_order_detail, this);
        } else {
            inflater.inflate(R.layout.view_excitation_order_detail, this);
        }
        ButterKnife.bind(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcview_excitation_order_detail.setLayoutManager(linearLayoutManager);
        // 添加分割线
        RycyclerviewDivider divider = new RycyclerviewDivider(getContext(), 0, 5, Color.WHITE);
        rcview_excitation_order_detail.addItemDecoration(divider);
        mAdapter = new ExcitationOrderDetailAdapter(getContext());
        rcview_excitation_order_detail.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(int listPosition) {
                // The indicator opens before the request so that either callback can close it. The
                // request carries the calling context's class name, the current employee id turned
                // into a string, and the tapped row's order number.
                CustomProgress.openprogress(getContext());
                HttpRequestHelper.getInstance().findOrderData("https://api.example/v1/empExcitate/findOrderData", null, ExcitationOrderDetailView.this.getContext().getClass().getName(), BaseApplication.getInstance().getEmpId()+"", mAdapter.getItem(listPosition).getOrderNo(), ExcitationOrderDetailView.this);
            }
        });
    }

    /**
     * Restores the list state before loading. notifyDataSetChanged redraws the rows after setList.
     * If the adapter then reports zero items, the view falls back to the no-data text.
     */
    public void setData(List<ExcitationOrderDetailBean> list) {
        tv_excitation_order_no_data.setVisibility(View.GONE);
        rcview_excitation_order_detail.setVisibility(View.VISIBLE);
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() == 0) {
            tv_excitation_order_no_data.setVisibility(View.VISIBLE);
            rcview_excitation_order_detail.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        ExcitationOrderDetailBean excitationOrderDetailBean=JsonUtils.object(json,ExcitationOrderDetailBean.class);
        MyDialog.dialogExcitationOrderDetail(getContext(),excitationOrderDetailBean, false);
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        ToastAlone.toast(getContext(), msg);
    }
}
