/*
 * Lists the materials of a sporadic repair completion form, showing each material's number and
 * name, unit price and used count. In edit mode each row offers a stepper for the outbound
 * quantity, capped at the used count, and a tappable outbound money that can be overridden through
 * a bottom dialog. Every edit is written back into the adapter's item, the row is rebound with
 * notifyItemChanged, and then the optional listener's onMoneyChange is called. In read-only mode
 * the same values appear as plain text.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteMaterialBean;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.widgets.assembly.NumberSelectView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 零星维修-完成
 * 物料项目Adapter
 **/
public class SporadicCompleteMaterialItemAdapter extends BaseRecyclerViewAdapter<SporadicBusinessCompleteMaterialBean.MaterialItemBean> {
    //是否编辑
    private boolean mIsEdit = true;
    //物料项目适配器监听
    private SporadicCompleteMaterialItemAdapterListener materialItemAdapterListener;

    public SporadicCompleteMaterialItemAdapter(Context context) {
        super(context);
    }

    /**
     * Read at bind time, so it only affects rows bound after the call; rows already on screen keep
     * their mode until rebound. The default is editable.
     */
    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

    /**
     * Called after an outbound quantity or money change has been stored in an item; it carries no
     * values, so the listener has to read the updated items itself.
     */
    public interface SporadicCompleteMaterialItemAdapterListener {
        void onMoneyChange();
    }

    /**
     * Optional: every call site checks for null, so leaving it unset simply skips the
     * notifications.
     */
    public void setListener(SporadicCompleteMaterialItemAdapterListener materialItemAdapterListener) {
        this.materialItemAdapterListener = materialItemAdapterListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Every row uses this one layout regardless of viewType.
        return new SporadicCompleteMaterialIteViewHolder(inflater.inflate(R.layout.item_sporadic_complete_material, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int pos, int viewType, final SporadicBusinessCompleteMaterialBean.MaterialItemBean list) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        SporadicCompleteMaterialIteViewHolder viewHolder = (SporadicCompleteMaterialIteViewHolder) holder;
        // Number and name are concatenated with no separator, e.g. number A01 and name Valve show
        // as A01Valve.
        viewHolder.tv_item_sporadic_complete_material_name.setText(list.getFittingNo() + list.getFittingName());
        // stripTrailingZeros plus toPlainString prints the shortest plain form, e.g. 2.500 shows
        // 2.5 and 10.00 shows 10 rather than 1E+1; null shows a blank.
        viewHolder.tv_item_sporadic_complete_material_price.setText(list.getUnitPrice() != null ? list.getUnitPrice().stripTrailingZeros().toPlainString() : "");
        viewHolder.tv_item_sporadic_complete_material_used_number.setText(list.getUsedCount() != null ? list.getUsedCount().stripTrailingZeros().toPlainString() : "");
        // Both branches set the visibility of every toggled view, because a recycled holder may
        // still carry the other mode's state.
        if (mIsEdit) {
            viewHolder.nsv_item_sporadic_complete_material_out_number.setVisibility(View.VISIBLE);
            viewHolder.tv_item_sporadic_complete_material_out_number_show.setVisibility(View.GONE);
            // The stepper starts at the stored outbound quantity and is capped by the used count.
            viewHolder.nsv_item_sporadic_complete_material_out_number.setNumberData(list.getPackageOutQuantity());
            viewHolder.nsv_item_sporadic_complete_material_out_number.setMaxNumber(list.getUsedCount());
            // A new listener is set on each bind, so it captures this bind's pos and item rather
            // than those of the row this holder showed before.
            viewHolder.nsv_item_sporadic_complete_material_out_number.setNumberSelectViewListener(new NumberSelectView.NumberSelectViewListener() {
                // Outbound money is recomputed from the new quantity and truncated to 3 decimals
                // toward zero, e.g. 3 × 1.2345 = 3.7035 becomes 3.703, replacing any amount typed
                // earlier. notifyItemChanged rebinds the row to show it, then the listener is
                // told.
                @Override
                public void numberChange(BigDecimal number) {
                    //更改出库数量
                    getItem(pos).setPackageOutQuantity(number);
                    //更新出库金额
                    getItem(pos).setPackageOutMoney(number.multiply(list.getUnitPrice()).setScale(3, RoundingMode.DOWN));
                    //局部刷新金额
                    notifyItemChanged(pos);
                    if (materialItemAdapterListener != null) {
                        materialItemAdapterListener.onMoneyChange();
                    }
                }
            });
            viewHolder.tv_item_sporadic_complete_material_out_money.setVisibility(View.VISIBLE);
            viewHolder.iv_item_sporadic_complete_material_out_money.setVisibility(View.VISIBLE);
            viewHolder.tv_item_sporadic_complete_material_out_money_show.setVisibility(View.GONE);
            // The editable money text shows the stored outbound money; tapping it opens the amount
            // dialog.
            viewHolder.tv_item_sporadic_complete_material_out_money.setText(list.getPackageOutMoney() != null ? list.getPackageOutMoney().stripTrailingZeros().toPlainString() : "");
            viewHolder.tv_item_sporadic_complete_material_out_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog only opens once a nonzero outbound quantity is set; with a null
                    // or zero quantity the tap does nothing.
                    if (getItem(pos).getPackageOutQuantity() != null && getItem(pos).getPackageOutQuantity().doubleValue() != 0) {
                        // Passes used count times unit price, e.g. 4 × 2.5 = 10.0, together with
                        // the current outbound money, the value 2 and the prompt text.
                        DialogViewUtils.showBottomEditNumber(mContext, list.getUsedCount().multiply(list.getUnitPrice()), list.getPackageOutMoney(), 2, "请输入金额",new DialogViewUtils.DialogListener() {
                            @Override
                            public void onClick(String text) {
                                // The typed text becomes the new outbound money and overrides the
                                // quantity-based amount until the quantity changes again.
                                getItem(pos).setPackageOutMoney(new BigDecimal(text));
                                notifyItemChanged(pos);
                                if (materialItemAdapterListener != null) {
                                    materialItemAdapterListener.onMoneyChange();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Read-only mode: the stepper and the editable money give way to plain texts that use
            // the same trailing-zero formatting.
            viewHolder.nsv_item_sporadic_complete_material_out_number.setVisibility(View.GONE);
            viewHolder.tv_item_sporadic_complete_material_out_number_show.setVisibility(View.VISIBLE);
            viewHolder.tv_item_sporadic_complete_material_out_number_show.setText(list.getPackageOutQuantity() != null ? list.getPackageOutQuantity().stripTrailingZeros().toPlainString() : "");
            viewHolder.tv_item_sporadic_complete_material_out_money.setVisibility(View.GONE);
            viewHolder.iv_item_sporadic_complete_material_out_money.setVisibility(View.GONE);
            viewHolder.tv_item_sporadic_complete_material_out_money_show.setVisibility(View.VISIBLE);
            viewHolder.tv_item_sporadic_complete_material_out_money_show.setText(list.getPackageOutMoney() != null ? list.getPackageOutMoney().stripTrailingZeros().toPlainString() : "");
        }
    }

    /**
     * Holds both an editable and a display variant of the outbound quantity and money, and
     * onBindVH shows exactly one of each pair.
     */
    private class SporadicCompleteMaterialIteViewHolder extends RecyclerView.ViewHolder {
        //名称
        TextView tv_item_sporadic_complete_material_name;
        //单价
        TextView tv_item_sporadic_complete_material_price;
        //使用数量
        TextView tv_item_sporadic_complete_material_used_number;
        //数量选择
        NumberSelectView nsv_item_sporadic_complete_material_out_number;
        //金额-编辑
        TextView tv_item_sporadic_complete_material_out_money;
        //数量-展示
        TextView tv_item_sporadic_complete_material_out_number_show;
        //金额图样
        ImageView iv_item_sporadic_complete_material_out_money;
        //金额-展示
        TextView tv_item_sporadic_complete_material_out_money_show;

        public SporadicCompleteMaterialIteViewHolder(View itemView) {
            super(itemView);
            tv_item_sporadic_complete_material_name = itemView.findViewById(R.id.tv_item_sporadic_complete_material_name);
            tv_item_sporadic_complete_material_price = itemView.findViewById(R.id.tv_item_sporadic_complete_material_price);
            tv_item_sporadic_complete_material_used_number = itemView.findViewById(R.id.tv_item_sporadic_complete_material_used_number);
            nsv_item_sporadic_complete_material_out_number = itemView.findViewById(R.id.nsv_item_sporadic_complete_material_out_number);
            tv_item_sporadic_complete_material_out_money = itemView.findViewById(R.id.tv_item_sporadic_complete_material_out_money);
            tv_item_sporadic_complete_material_out_number_show = itemView.findViewById(R.id.tv_item_sporadic_complete_material_out_number_show);
            iv_item_sporadic_complete_material_out_money = itemView.findViewById(R.id.iv_item_sporadic_complete_material_out_money);
            tv_item_sporadic_complete_material_out_money_show = itemView.findViewById(R.id.tv_item_sporadic_complete_material_out_money_show);
        }
    }

}
