/*
 * Shows the sale orders attached to a work order as a selectable list and commits the chosen ones
 * through SaleOrderPresenter. initByBundle reads the mode, area, order type and work order ID from
 * the launching bundle, plus a prepared list when opened as history. initViewsAndEvents then
 * builds the adapter, wires the clicks and loads the data. Selection lives in the adapter's map,
 * keyed by sale order number; item clicks, the select-all label and the commit button all read and
 * change it. submitFail and submitSuccess are the contract's callbacks for a commit: the first
 * marks items with hints, the second returns a result and closes.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SaleOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.contract.SaleOrderContract;
import com.pridezo.emp.ui.order.presenter.SaleOrderPresenter;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleOrderActvity extends BaseActivity implements SaleOrderContract.View {
    private SaleOrderContract.Presenter mPresenter;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    @BindView(R.id.sale_order_rview)
    RecyclerView sale_order_rview;
    @BindView(R.id.sale_order_btn)
    Button sale_order_btn;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.sale_order_top_hint_tv)
    TextView sale_order_top_hint_tv;
    private SaleOrderAdapter mSaleOrderAdapter;
    private int mHandleType = 0;//1受理0取消
    private Integer serviceAreaId;
    private boolean isHistory = false;//是否是点击历史工单跳转的
    private List<EmpSvcSaleOrderPo> mList;
    private int mServiceOrderType;
    private int mWorkOrderId;


    @Override
    protected void initByBundle(Bundle bundle) {
        mHandleType = bundle.getInt("handleType", 0);
        isHistory = bundle.getBoolean("isHistory", false);
        // The area ID arrives as a string. A missing value becomes 0, and a non-numeric one makes
        // parseInt throw NumberFormatException.
        serviceAreaId = Integer.parseInt(bundle.getString("serviceAreaId", "0"));
        // The order type picks the title and empty-list text, and it is passed to the adapter and
        // to commit. It defaults to 100 when absent.
        mServiceOrderType = bundle.getInt("serviceOrderType", 100);
        // A passed-in list is used only in history mode. Otherwise mList stays null and setData
        // asks the presenter for the data.
        if (isHistory) {
            Serializable sa = bundle.getSerializable("SvcSaleOrderPo");
            if (sa != null)
                mList = (List<EmpSvcSaleOrderPo>) sa;
        }
        // An absent work order ID becomes 0, and that is then the ID used by findByOrderWorkId and
        // commit.
        mWorkOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID, 0);
    }

    @Override
    protected void initViewsAndEvents() {
        // Any type other than SEND_INSTALL_ONE_BODY gets the second title and empty-list text.
        if (mServiceOrderType == ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode()) {
            setTitleString("送装一体化订单");
            no_data_message_info.setText("无送装一体订单数据");
        } else {
            setTitleString("整体转零散订单");
            no_data_message_info.setText("无整体转零散订单数据");
        }
        // The presenter must exist before setData below, which may load the list through it.
        mPresenter = new SaleOrderPresenter(this, this);
        sale_order_btn.setOnClickListener(this);
        tvRight.setText("全选");
        tvRight.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sale_order_rview.setLayoutManager(linearLayoutManager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, LinearLayoutManager.HORIZONTAL, 10,
                getResources().getColor(R.color.color_e9e9e9));
        sale_order_rview.addItemDecoration(divider);
        mSaleOrderAdapter = new SaleOrderAdapter(this);
        // Mode, history flag and order type are set on the adapter before it is attached to the
        // RecyclerView.
        mSaleOrderAdapter.setHandleType(mHandleType);
        mSaleOrderAdapter.setHistoryOrder(isHistory);
        mSaleOrderAdapter.setmServiceOrderType(mServiceOrderType);
        sale_order_rview.setAdapter(mSaleOrderAdapter);
        mSaleOrderAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items whose operation status is "1" cannot be toggled. setCommitViewState and
                // setAllSelectView still count them.
                if ("1".equals(mSaleOrderAdapter.getList().get(position).getOperationStatus()))
                    return;
                // A click toggles membership by sale order number: the first click stores the item
                // and the next removes it. Two rows with the same number share one entry, so they
                // toggle together.
                if (mSaleOrderAdapter.getSelecteMap().get(mSaleOrderAdapter.getList().get(position).getSaleOrderNo()) == null) {
                    mSaleOrderAdapter.getSelecteMap().put(mSaleOrderAdapter.getList().get(position).getSaleOrderNo(), mSaleOrderAdapter.getList().get(position));
                } else {
                    mSaleOrderAdapter.getSelecteMap().remove(mSaleOrderAdapter.getList().get(position).getSaleOrderNo());
                }
                // Refreshes the rows, then recomputes the button state and the select-all label
                // from the updated map.
                mSaleOrderAdapter.notifyDataSetChanged();
                setCommitViewState();
                setAllSelectView();
            }
        });

        // Only accept mode (1) shows select-all, the commit button and the hint, so in other modes
        // nothing can be committed from this screen.
        if (mHandleType == 1) {
            tvRight.setVisibility(View.VISIBLE);
            sale_order_btn.setVisibility(View.VISIBLE);
            sale_order_top_hint_tv.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
            sale_order_btn.setVisibility(View.GONE);
            sale_order_top_hint_tv.setVisibility(View.GONE);
        }
        // The label keeps the "全选" set above until the first item click or select-all.
        setData();
        setCommitViewState();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sale_order_btn:
                // Sends a new list copied from the selected map's values, so later changes to the
                // map do not alter what was passed.
                mPresenter.commit(new ArrayList<>(mSaleOrderAdapter.getSelecteMap().values()), mWorkOrderId, serviceAreaId, mServiceOrderType);
                break;
            case R.id.tvRight:
                // handleAllSelect sets the label itself, so only the commit button state needs
                // recomputing here.
                handleAllSelect();
                setCommitViewState();
                break;
        }
    }

    private void setData() {
        // An empty passed-in list is treated like no list and falls back to the presenter, with
        // the work order ID turned into a string (25 becomes "25").
        if (mList != null && mList.size() > 0)
            mSaleOrderAdapter.setList(mList);
        else {
            mSaleOrderAdapter.setList(mPresenter.findByOrderWorkId(mWorkOrderId + ""));
        }

        // Shows the list first, then swaps to the empty layout only if the adapter ended up with
        // no items.
        sale_order_rview.setVisibility(View.VISIBLE);
        layoutNoData.setVisibility(View.GONE);

        if (mSaleOrderAdapter.getCount() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            sale_order_rview.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.no_data_message_info)
    TextView no_data_message_info;

    private void setCommitViewState() {
        // The button is enabled when anything is selected, or when at least one item has status
        // "1". It is disabled only when neither holds, for example with three unselected items and
        // none with status "1".
        if (mSaleOrderAdapter.getSelecteMap().size() > 0) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, sale_order_btn, true);
            return;
        }
        for (EmpSvcSaleOrderPo e : mSaleOrderAdapter.getList()) {
            if ("1".equals(e.getOperationStatus())) {
                ViewDataUtils.setButtonClickableStyleRadius45(this, sale_order_btn, true);
                return;
            }
        }
        ViewDataUtils.setButtonClickableStyleRadius45(this, sale_order_btn, false);
    }

    private void setAllSelectView() {//如果全部选中了则按钮变成取消
        // An empty list has nothing to compare, so the label is left as it is.
        if (mSaleOrderAdapter.getCount() == 0)
            return;
        int mNum = 0;
        for (EmpSvcSaleOrderPo e : mSaleOrderAdapter.getList()) {
            if ("1".equals(e.getOperationStatus()) || mSaleOrderAdapter.getSelecteMap().get(e.getSaleOrderNo()) != null) {
                mNum++;
            }
        }
        // Items with status "1" or a selected sale order number count as covered. For example, with
        // 5 items, 2 with status "1" and 3 selected, all 5 are covered, so the label becomes "取消".
        if (mSaleOrderAdapter.getCount() == mNum) {
            tvRight.setText("取消");
        } else {
            tvRight.setText("全选");
        }
    }

    private void handleAllSelect() {
        if (mSaleOrderAdapter.getCount() == 0)
            return;
        // The map is cleared first in both branches, so select-all rebuilds the selection from
        // scratch and cancel leaves it empty.
        mSaleOrderAdapter.getSelecteMap().clear();
        // The current label decides the action. "全选" selects every item whose status is not "1"
        // and switches the label to "取消"; any other label leaves nothing selected and switches it
        // back.
        if ("全选".equals(tvRight.getText().toString())) {
            tvRight.setText("取消");
            for (EmpSvcSaleOrderPo e : mSaleOrderAdapter.getList()) {
                if (!"1".equals(e.getOperationStatus())) {
                    mSaleOrderAdapter.getSelecteMap().put(e.getSaleOrderNo(), e);
                }
            }
        } else {
            tvRight.setText("全选");
        }
        mSaleOrderAdapter.notifyDataSetChanged();

    }

    @Override
    public void submitFail(Map<String, String> noServiceItemMap, Map<String, String> noCompanyServiceItemMap) {
        // Looks up each item's service item ID, as a decimal string, in the two maps. An ID found
        // in the first map gets the not-undertaken hint, and the second map is then not checked
        // for it. Items found in neither map keep their current hint.
        for (int i = 0; i < mSaleOrderAdapter.getCount(); i++) {
            //未承接的
            if (noServiceItemMap.get("" + mSaleOrderAdapter.getList().get(i).getServiceItemId().intValue()) != null) {
                mSaleOrderAdapter.getList().get(i).setHint("当前服务项目未承接！");
            } else if (noCompanyServiceItemMap.get("" + mSaleOrderAdapter.getList().get(i).getServiceItemId().intValue()) != null) {
                mSaleOrderAdapter.getList().get(i).setHint("当前服务项目与已添加服务项目归属公司不一致，请联系管理员配置！");
            }
        }
        mSaleOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitSuccess() {
        // Hands result code 10074 back to the launching screen before closing.
        setResult(10074);
        finish();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sale_order;
    }
}
