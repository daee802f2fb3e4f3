/*
 * Shows and collects the refund part of an after-sale form: which after-sale orders are linked,
 * and the return reason. The constructor's isEdit flag picks one of two modes. In edit mode the
 * order field opens a picker activity and the reason field opens a bottom list dialog; in
 * read-only mode the linked items are listed in a RecyclerView. The host fills the view through
 * setData and setDataView, forwards activity results to onActivityResult_2, and reads the results
 * back through isMustEditComplete, the reason getters and getSaleOrderData. Linked orders come
 * either from saved data (mSaleOrderPos) or from the picker (mOrderBean), and the picker's list
 * wins when it is non-empty.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.AfterSaleServiceSearchSaleOrderActivity;
import com.pridezo.emp.ui.order.adapter.AfterSaleServiceRefundSaleAdapter;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceSearchSaleOrderBean;
import com.pridezo.emp.ui.order.listener.AfterSaleServiceViewOnListener;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.assembly.BaseView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleServiceRefundView extends BaseView implements View.OnClickListener {

    @BindView(R.id.tv_after_sale_service_device_refund_order)
    TextView tv_after_sale_service_device_refund_order;
    @BindView(R.id.iv_after_sale_service_device_refund_order)
    ImageView iv_after_sale_service_device_refund_order;
    @BindView(R.id.tv_after_sale_service_device_refund_order_title)
    TextView tv_after_sale_service_device_refund_order_title;
    @BindView(R.id.tv_after_sale_service_device_refund_reason)
    TextView tv_after_sale_service_device_refund_reason;
    @BindView(R.id.iv_after_sale_service_device_refund_reason)
    ImageView iv_after_sale_service_device_refund_reason;
    @BindView(R.id.view_after_sale_service_device_refund_sale)
    View view_after_sale_service_device_refund_sale;
    @BindView(R.id.rcv_after_sale_service_device_refund_sale)
    RecyclerView rcv_after_sale_service_device_refund_sale;
    @BindView(R.id.tv_after_sale_service_device_refund_must)
    TextView tv_after_sale_service_device_refund_must;

    private boolean mIsEdit = true;//false 已关联售后单
    /**
     * Filled only from the picker result in onActivityResult_2; when non-empty it takes priority
     * over mSaleOrderPos in getSaleOrderData and getSaleOrderBeanList.
     */
    private List<AfterSaleServiceSearchSaleOrderBean> mOrderBean;//关联的售后单
    private String mHouseId;
    /**
     * Dictionary id of the chosen reason as a decimal string, or an empty string for a typed
     * custom reason; it stays null until setDataView or the dialog sets it.
     */
    private String mRefundReasonId;

    private ISysDictionaryService mISysDictionaryService;
    private AfterSaleServiceRefundSaleAdapter mAfterSaleServiceRefundSaleAdapter;
    /**
     * Only setDataView in edit mode fills this, and it replaces the contents rather than
     * appending.
     */
    private List<EmpAfterSaleServiceSaleOrderPo> mSaleOrderPos = new ArrayList<>();//服务保存的售后的数据
    private AfterSaleServiceViewOnListener mListener;
    private Fragment mFragment;

    /**
     * The house id is sent to the picker activity under IntentKey.HOUSE_PROPERTY_ID, so it should
     * be set before the order field is tapped.
     */
    public void setData(String houseId) {
        mHouseId = houseId;
    }

    public AfterSaleServiceRefundView(Context context, Fragment fragment, AfterSaleServiceViewOnListener listener, boolean isEdit) {
        super(context);
        mFragment = fragment;
        mListener = listener;
        // The field initializer runs right after super returns, so this assignment overrides the
        // default true before initView() reads it to choose listeners and visibility.
        mIsEdit = isEdit;
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_after_sale_service_refund;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // The sales-item list starts with an empty adapter, which setDataView fills only in
        // read-only mode.
        mISysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        //销售单
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcv_after_sale_service_device_refund_sale.setLayoutManager(manager);
        RycyclerviewDivider divider = new RycyclerviewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, mContext.getResources().getColor(R.color.color_f3f3f3), true, false);
        rcv_after_sale_service_device_refund_sale.addItemDecoration(divider);
        mAfterSaleServiceRefundSaleAdapter = new AfterSaleServiceRefundSaleAdapter(mContext);
        rcv_after_sale_service_device_refund_sale.setAdapter(mAfterSaleServiceRefundSaleAdapter);
    }

    /**
     * Edit mode makes the order and reason fields clickable, shows their arrow icons and the
     * required mark, and hides the item list. Read-only mode attaches no click listeners to these
     * fields and shows the list instead.
     */
    private void initView() {
        if (mIsEdit) {
            tv_after_sale_service_device_refund_order_title.setText("关联售后单");
            tv_after_sale_service_device_refund_order.setOnClickListener(this);
            tv_after_sale_service_device_refund_reason.setOnClickListener(this);
            iv_after_sale_service_device_refund_order.setVisibility(View.VISIBLE);
            iv_after_sale_service_device_refund_reason.setVisibility(View.VISIBLE);
            view_after_sale_service_device_refund_sale.setVisibility(View.GONE);
            rcv_after_sale_service_device_refund_sale.setVisibility(View.GONE);
            tv_after_sale_service_device_refund_must.setVisibility(View.VISIBLE);
        } else {
            tv_after_sale_service_device_refund_order_title.setText("已关联售后单");
            iv_after_sale_service_device_refund_order.setVisibility(View.GONE);
            iv_after_sale_service_device_refund_reason.setVisibility(View.GONE);
            view_after_sale_service_device_refund_sale.setVisibility(View.VISIBLE);
            rcv_after_sale_service_device_refund_sale.setVisibility(View.VISIBLE);
            tv_after_sale_service_device_refund_must.setVisibility(View.GONE);
        }
    }

    //设置界面显示数据
    public void setDataView(List<EmpAfterSaleServiceSaleOrderPo> saleOrderPos, String retrunReason, String refundReasonId) {
        // Clearing first means that a null or empty list leaves the order field blank, so
        // isMustEditComplete returns false.
        tv_after_sale_service_device_refund_order.setText("");
        if (null != saleOrderPos && saleOrderPos.size() > 0) {
            if (mIsEdit) {
                tv_after_sale_service_device_refund_order.setText("已关联");
                mSaleOrderPos.clear();
                mSaleOrderPos.addAll(saleOrderPos);
            } else {
                // A single space is not empty for TextUtils.isEmpty, so isMustEditComplete still
                // returns true in read-only mode even though nothing visible is shown.
                tv_after_sale_service_device_refund_order.setText(" ");
                mAfterSaleServiceRefundSaleAdapter.setList(saleOrderPos);
            }
        }
        // With an empty reason, edit mode keeps the existing text and id, while read-only mode
        // shows the placeholder for none.
        if (!TextUtils.isEmpty(retrunReason)) {
            tv_after_sale_service_device_refund_reason.setText(retrunReason);
            mRefundReasonId = refundReasonId;
        } else {
            if (!mIsEdit) {
                tv_after_sale_service_device_refund_reason.setText("无");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The enter call is paired with an end call on every exit path, including the early return
        // when no reasons exist.
        MethodInfo.onClickEventEnter(v, AfterSaleServiceRefundView.class);
        switch (v.getId()) {
            case R.id.tv_after_sale_service_device_refund_order: //关联售后单
                Bundle bundle = new Bundle();
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, mHouseId);
                // Sends the current links to the picker; getSaleOrderBeanList rebuilds them from
                // saved data when the picker has not returned yet.
                bundle.putSerializable("AfterSaleServiceSearchSaleOrderBean", (Serializable) getSaleOrderBeanList());
                // Request code 10093 must match the check in onActivityResult_2, or the result is
                // never picked up.
                readyGoForResult(AfterSaleServiceSearchSaleOrderActivity.class, 10093, bundle);
                break;
            case R.id.tv_after_sale_service_device_refund_reason: //退货原因
                List<String> list = new ArrayList<>();
                List<SysDictionaryPo> sysFaultReason = mISysDictionaryService.findByType(DictionaryType.AFTER_SALE_RETURN_REASON);
                if (sysFaultReason == null || sysFaultReason.size() == 0) {
                    ToastAlone.toast(mContext, "暂无数据");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                for (SysDictionaryPo po : sysFaultReason) {
                    list.add(po.getDictName());
                }
                // select is the dialog index to highlight: the matching dictionary entry, or -1
                // when nothing matches.
                int select = -1;
                if (!TextUtils.isEmpty(tv_after_sale_service_device_refund_reason.getText().toString())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(tv_after_sale_service_device_refund_reason.getText().toString())) {
                            select = i;
                            break;
                        }
                    }
                }
                // A non-empty reason that matches no dictionary entry was typed by hand, so it is
                // appended as an extra other entry and selected. For example, three dictionary
                // names and the text "scratched" give select 3 and a fourth entry "其他:scratched".
                // Otherwise a bare "其他:" entry is appended, so both branches offer custom input.
                if (select == -1 && !TextUtils.isEmpty(tv_after_sale_service_device_refund_reason.getText().toString())) {
                    select = list.size();
                    list.add("其他:" + tv_after_sale_service_device_refund_reason.getText().toString());
                } else {
                    list.add("其他:");
                }
                DialogViewUtils.showBottomListSelect(mContext, "退货原因", select, true, "请输入", list, true, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String data) {
                        // The prefix is stripped so that a custom reason is stored as plain text.
                        // Positions below the dictionary size map to that entry's id; the trailing
                        // other entry, at index size, gets an empty id.
                        tv_after_sale_service_device_refund_reason.setText(data.replace("其他:", ""));
                        if (position < sysFaultReason.size()) {
                            mRefundReasonId = "" + sysFaultReason.get(position).getDictId().intValue();
                        } else {
                            mRefundReasonId = "";
                        }
                    }
                });
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Returns true for request code 10093 whatever the result code, so the host knows the result
     * was handled. Only RESULT_OK replaces mOrderBean, updates the order field and notifies the
     * listener.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (10093 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                mOrderBean = (List<AfterSaleServiceSearchSaleOrderBean>) data.getSerializableExtra("data");
                if (mOrderBean != null && mOrderBean.size() > 0) {
                    tv_after_sale_service_device_refund_order.setText("已关联");
                } else {
                    tv_after_sale_service_device_refund_order.setText("");
                }
                mListener.onDataChange();
            }
            return true;
        }
        return false;
    }

    /**
     * The required field counts as done whenever the order field has any text. setDataView and
     * onActivityResult_2 set that text only when at least one order is linked.
     */
    public boolean isMustEditComplete() {
        return !TextUtils.isEmpty(tv_after_sale_service_device_refund_order.getText());
    }

    public String getRetrunReason() {
        if (!TextUtils.isEmpty(tv_after_sale_service_device_refund_reason.getText())) {
            return tv_after_sale_service_device_refund_reason.getText().toString();
        }
        return "";
    }

    public String getRetrunReasonId() {
        return mRefundReasonId;
    }

    /**
     * Prefers the picker's selection and flattens it into one record per material item. For
     * example, order A1 with items S9 and S10 gives two records whose sale order SKU numbers are
     * A1_S9 and A1_S10. Without a picker result it returns a new list holding the saved records,
     * and with neither it returns an empty list.
     */
    public List<EmpAfterSaleServiceSaleOrderPo> getSaleOrderData() {
        List<EmpAfterSaleServiceSaleOrderPo> list = new ArrayList<>();
        if (null != mOrderBean && mOrderBean.size() > 0) {
            for (AfterSaleServiceSearchSaleOrderBean bean : mOrderBean) {
                if (null != bean.getItems() && bean.getItems().size() > 0) {
                    for (AfterSaleServiceSearchSaleOrderBean.MaterialItem item : bean.getItems()) {
                        EmpAfterSaleServiceSaleOrderPo po = new EmpAfterSaleServiceSaleOrderPo();
                        po.setMarketAfterSaleOrderNo(bean.getAfterSaleNo());
                        po.setMaterialNo(item.getMaterialNo());
                        po.setMaterialName(item.getMaterialName());
                        po.setMaterialCount(item.getRefundNum());
                        po.setUnpack(item.getUnpack());
                        po.setSaleOrderSkuNo(bean.getAfterSaleNo() + "_" + item.getSkuNo());
                        po.setMaterialId(item.getMaterialId());
                        po.setDeviceCode(item.getDeviceCode());
                        po.setDeviceKey(item.getDeviceKey());
                        po.setEquipmentId(item.getEquipmentId());
                        list.add(po);
                    }
                }
            }
        } else if (null != mSaleOrderPos && mSaleOrderPos.size() > 0) {
            list.addAll(mSaleOrderPos);
        }
        return list;
    }

    /**
     * Rebuilds picker beans from saved records by grouping them by after-sale order number,
     * copying only the material number, unpack flag and device code. Saved order numbers A, A, B
     * give two beans, with A holding two items; the HashMap does not keep the beans in their
     * original order.
     */
    private List<AfterSaleServiceSearchSaleOrderBean> getSaleOrderBeanList() {
        if (null != mOrderBean && mOrderBean.size() > 0) {
            return mOrderBean;
        } else if (null != mSaleOrderPos && mSaleOrderPos.size() > 0) {
            Map<String, AfterSaleServiceSearchSaleOrderBean> map = new HashMap<>();
            for (EmpAfterSaleServiceSaleOrderPo po : mSaleOrderPos) {
                if (null == map.get(po.getMarketAfterSaleOrderNo())) {
                    AfterSaleServiceSearchSaleOrderBean bean = new AfterSaleServiceSearchSaleOrderBean();
                    bean.setItems(new ArrayList<AfterSaleServiceSearchSaleOrderBean.MaterialItem>());
                    bean.setAfterSaleNo(po.getMarketAfterSaleOrderNo());
                    map.put(po.getMarketAfterSaleOrderNo(), bean);
                }
                // MaterialItem is an inner class, so it must be created through the bean it
                // belongs to.
                AfterSaleServiceSearchSaleOrderBean.MaterialItem item = map.get(po.getMarketAfterSaleOrderNo()).new MaterialItem();
                item.setMaterialNo(po.getMaterialNo());
                item.setUnpack(po.getUnpack());
                item.setDeviceCode(po.getDeviceCode());
                map.get(po.getMarketAfterSaleOrderNo()).getItems().add(item);
            }
            return new ArrayList<>(map.values());
        }
        return new ArrayList<>();
    }

    /**
     * Starting from the fragment sends the result to the fragment's onActivityResult rather than
     * the activity's, so the host fragment has to forward it to onActivityResult_2.
     */
    private void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (null != bundle) intent.putExtras(bundle);
        mFragment.startActivityForResult(intent, requestCode);
    }
}
