/*
 * Formats each calculation line shown under a service row as one text string. The owning row
 * adapter supplies the item type and quantity through setItemType and setQuntity, and these apply
 * to every line in the list. onBindVH chooses a format from the line's source and calc flag first,
 * then from that item type, and otherwise builds a rule breakdown with amount, type name and
 * value.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationOrderDetailBean;

import java.math.BigDecimal;

public class ExcitationOrderDetailServiceMoneyDetailAdapter extends BaseRecyclerViewAdapter<ExcitationOrderDetailBean.ServiceItemBean.CalcItem> {

    /**
     * Both values are read at bind time for every line, so all lines in one list share them.
     */
    private String itemType;
    private BigDecimal quntity;

    public void setQuntity(BigDecimal quntity) {
        this.quntity = quntity;
    }

    public ExcitationOrderDetailServiceMoneyDetailAdapter(Context mContext) {
        super(mContext);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new ViewHolder(mInflater.inflate(R.layout.item_excitation_order_detail_service_money_detail, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ExcitationOrderDetailBean.ServiceItemBean.CalcItem calcItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StringBuffer sBuffer = new StringBuffer();
        // Sources 12 and 13 and calc flag 10 take priority over the item type and show only the
        // commission remark.
        if (TextUtils.equals("12", calcItem.getItemSource()) || TextUtils.equals("13", calcItem.getItemSource()) || "10".equals(calcItem.getCalcFlag())) {
            sBuffer.append(calcItem.getCommissionRemark());
        } else if ("16".equals(itemType)) {
            sBuffer.append(calcItem.getCommissionRemark());
        } else if ("17".equals(itemType)) {
            // Type 17 appends the parent quantity, e.g. remark R with quantity 2.50 reads "R
            // x2.5".
            if (quntity != null) {
                sBuffer.append(calcItem.getCommissionRemark() + "  x" + quntity.stripTrailingZeros().toPlainString());
            } else {
                sBuffer.append(calcItem.getCommissionRemark());
            }
        } else {
            sBuffer.append(calcItem.getRuleGroupName());
            // 非负金额加上“+”号
            if (calcItem.getCommissionAmount() == null || calcItem.getCommissionAmount().doubleValue() >= 0) {
                sBuffer.append("+");
            }
            if (calcItem.getCommissionAmount() != null) {
                sBuffer.append(calcItem.getCommissionAmount().stripTrailingZeros().toPlainString());
            }

            sBuffer.append("元");
            // Example with rule group G, amount 5.00, type name T, value 0.10 and unit U:
            // "G+5元（T：0.1U）" normally, or "G+5元（T：U0.1）" for type 22.
            sBuffer.append("（").append(calcItem.getRuleCommissionTypeName()).append("：");
            // 提成类型 22 时单位在数值前
            if (calcItem.getRuleCommissionType() == 22) {
                sBuffer.append(calcItem.getRuleCommissionTypeUnitName());
                sBuffer.append(calcItem.getRuleCommissionValue().stripTrailingZeros().toPlainString());
            }else {
                sBuffer.append(calcItem.getRuleCommissionValue().stripTrailingZeros().toPlainString());
                sBuffer.append(calcItem.getRuleCommissionTypeUnitName());
            }
            sBuffer.append("）");
        }


        viewHolder.tv_item_excitation_order_detail_service_money_detail_title.setText(sBuffer.toString());

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_excitation_order_detail_service_money_detail_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_excitation_order_detail_service_money_detail_title = (TextView) itemView.findViewById(R.id.tv_item_excitation_order_detail_service_money_detail_title);
        }
    }
}
