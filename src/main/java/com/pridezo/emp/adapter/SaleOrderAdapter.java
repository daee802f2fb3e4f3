/*
 * Shows paid or completed sale orders as cards in a RecyclerView list. Before binding, the caller
 * sets three adapter-wide values through the setters: the service order type picks the material
 * title, the handle type turns on a selection checkbox, and the history flag picks the status
 * text. onBindVH then fills each card from one EmpSvcSaleOrderPo and resets every view it touches,
 * so recycled holders never carry values from an earlier order. It also consults the inherited
 * mSelecteMap, keyed by sale order number, to restore checkbox state.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class SaleOrderAdapter extends BaseRecyclerViewAdapter<EmpSvcSaleOrderPo> {
    /**
     * Compared with the code of ServiceItemOrderType.SEND_INSTALL_ONE_BODY to choose the material
     * title text.
     */
    private int mServiceOrderType;
    /**
     * Only the value 1 shows the checkbox; the default 0 and any other value hide it.
     */
    private int mHandleType = 0;
    /**
     * True shows the completed status text; false shows the paid one.
     */
    private boolean isHistoryOrder = false;

    public SaleOrderAdapter(final Context context) {
        super(context);
    }

    public void setmServiceOrderType(final int serviceOrderType) {
        mServiceOrderType = serviceOrderType;
    }

    public void setHandleType(final int type) {
        mHandleType = type;
    }

    public void setHistoryOrder(final boolean historyOrder) {
        isHistoryOrder = historyOrder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType, final LayoutInflater layoutInflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_sale_order, parent, false));
    }

    @Override
    protected void onBindVH(final RecyclerView.ViewHolder holder, final int position, final int type, final EmpSvcSaleOrderPo empSvcSaleOrderPo) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        // Hide and uncheck first because holders are reused; without this, a checkbox shown or
        // checked for one order would stay visible on the next.
        viewHolder.item_sale_order_cb.setVisibility(View.GONE);
        viewHolder.item_sale_order_cb.setChecked(false);
        if (mHandleType == 1) {
            viewHolder.item_sale_order_cb.setVisibility(View.VISIBLE);
            // An operation status of "1" always shows as checked; otherwise the box is checked
            // only when mSelecteMap holds an entry for this order's sale order number.
            if ("1".equals(empSvcSaleOrderPo.getOperationStatus())) {
                viewHolder.item_sale_order_cb.setChecked(true);
            } else {
                if (mSelecteMap.get(empSvcSaleOrderPo.getSaleOrderNo()) != null) {
                    viewHolder.item_sale_order_cb.setChecked(true);
                }
            }
        }
        // Only the first card shows the top spacer and only the last shows the bottom one. With a
        // single item both are visible, since position 0 is also getCount() - 1.
        if (position == 0) {
            viewHolder.item_sale_order_top_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_sale_order_top_view.setVisibility(View.GONE);
        }
        if (position == getCount() - 1) {
            viewHolder.item_sale_order_bottom_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_sale_order_bottom_view.setVisibility(View.GONE);
        }
        // With a non-empty hint, the hint text is shown and the card body switches to the _top
        // variant of the rounded white background; without a hint the body uses the plain rounded
        // drawable.
        if (TextUtils.isEmpty(empSvcSaleOrderPo.getHint())) {
            viewHolder.item_sale_order_hint_tv.setVisibility(View.GONE);
            viewHolder.item_sale_order_llayout.setBackgroundResource(R.drawable.shap_corners_radius_5_white);
        } else {
            viewHolder.item_sale_order_hint_tv.setVisibility(View.VISIBLE);
            viewHolder.item_sale_order_hint_tv.setText(empSvcSaleOrderPo.getHint());
            viewHolder.item_sale_order_llayout.setBackgroundResource(R.drawable.shap_corners_radius_5_white_top);
        }
        // Missing fields get empty text explicitly, so a recycled row clears the previous order's
        // value; the same pattern repeats for company, service class, service item and material
        // remark.
        if (TextUtils.isEmpty(empSvcSaleOrderPo.getSaleOrderNo())) {
            viewHolder.item_sale_order_no_number_tv.setText("");
        } else {
            viewHolder.item_sale_order_no_number_tv.setText(empSvcSaleOrderPo.getSaleOrderNo());
        }
        if (isHistoryOrder) {
            viewHolder.item_sale_order_stauts_tv.setText("已完成");
        } else {
            viewHolder.item_sale_order_stauts_tv.setText("已支付");
        }
        if (TextUtils.isEmpty(empSvcSaleOrderPo.getCompanyName())) {
            viewHolder.item_sale_order_company_name_tv.setText("");
        } else {
            viewHolder.item_sale_order_company_name_tv.setText(empSvcSaleOrderPo.getCompanyName());
        }
        if (TextUtils.isEmpty(empSvcSaleOrderPo.getServiceClassName())) {
            viewHolder.item_sale_order_service_class_tv.setText("");
        } else {
            viewHolder.item_sale_order_service_class_tv.setText(empSvcSaleOrderPo.getServiceClassName());
        }
        if (TextUtils.isEmpty(empSvcSaleOrderPo.getServiceItemName())) {
            viewHolder.item_sale_order_service_item_tv.setText("");
        } else {
            viewHolder.item_sale_order_service_item_tv.setText(empSvcSaleOrderPo.getServiceItemName());
        }
        // Appends a quantity suffix only for a positive count. Item name "Valve" with count 3
        // becomes "Valve X3", while a missing name gives " X3" from the empty text set above.
        if (empSvcSaleOrderPo.getItemNum() != null && empSvcSaleOrderPo.getItemNum().intValue() > 0) {
            viewHolder.item_sale_order_service_item_tv.setText(viewHolder.item_sale_order_service_item_tv.getText() + " X" + empSvcSaleOrderPo.getItemNum().intValue());
        }
        // The send-and-install order type labels this field as goods; every other type labels it
        // as material description.
        if (mServiceOrderType == ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode()) {
            viewHolder.item_sale_order_material_desc_title_tv.setText("商品");
        } else {
            viewHolder.item_sale_order_material_desc_title_tv.setText("物料描述");
        }
        if (TextUtils.isEmpty(empSvcSaleOrderPo.getSapMaterialRemark())) {
            viewHolder.item_sale_order_material_desc_tv.setText("");
        } else {
            viewHolder.item_sale_order_material_desc_tv.setText(empSvcSaleOrderPo.getSapMaterialRemark());
        }
        // The material quantity is printed as a double, so a quantity of 2 renders as "X2.0" after
        // the remark text.
        if (empSvcSaleOrderPo.getSapMaterialNum() != null && empSvcSaleOrderPo.getSapMaterialNum().doubleValue() > 0) {
            viewHolder.item_sale_order_material_desc_tv.setText(viewHolder.item_sale_order_material_desc_tv.getText() + " X" + empSvcSaleOrderPo.getSapMaterialNum().doubleValue());
        }
    }

    /**
     * Caches the card's twelve views, found by id in the inflated item_sale_order layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View item_sale_order_top_view;
        private CheckBox item_sale_order_cb;
        private TextView item_sale_order_no_number_tv;
        private TextView item_sale_order_stauts_tv;
        private TextView item_sale_order_company_name_tv;
        private TextView item_sale_order_service_class_tv;
        private TextView item_sale_order_service_item_tv;
        private TextView item_sale_order_material_desc_tv;
        private TextView item_sale_order_hint_tv;
        private LinearLayout item_sale_order_llayout;
        private View item_sale_order_bottom_view;
        private TextView item_sale_order_material_desc_title_tv;

        public ViewHolder(final View itemView) {
            super(itemView);
            item_sale_order_top_view = itemView.findViewById(R.id.item_sale_order_top_view);
            item_sale_order_cb = (CheckBox) itemView.findViewById(R.id.item_sale_order_cb);
            item_sale_order_no_number_tv = (TextView) itemView.findViewById(R.id.item_sale_order_no_number_tv);
            item_sale_order_stauts_tv = (TextView) itemView.findViewById(R.id.item_sale_order_stauts_tv);
            item_sale_order_company_name_tv = (TextView) itemView.findViewById(R.id.item_sale_order_company_name_tv);
            item_sale_order_service_class_tv = (TextView) itemView.findViewById(R.id.item_sale_order_service_class_tv);
            item_sale_order_service_item_tv = (TextView) itemView.findViewById(R.id.item_sale_order_service_item_tv);
            item_sale_order_material_desc_tv = (TextView) itemView.findViewById(R.id.item_sale_order_material_desc_tv);
            item_sale_order_hint_tv = (TextView) itemView.findViewById(R.id.item_sale_order_hint_tv);
            item_sale_order_llayout = (LinearLayout) itemView.findViewById(R.id.item_sale_order_llayout);
            item_sale_order_bottom_view = itemView.findViewById(R.id.item_sale_order_bottom_view);
            item_sale_order_material_desc_title_tv = (TextView) itemView.findViewById(R.id.item_sale_order_material_desc_title_tv);
        }
    }
}
