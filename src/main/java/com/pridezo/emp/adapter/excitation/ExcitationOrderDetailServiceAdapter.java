/*
 * Renders the service rows of an excitation order detail, either as a plain list or inside a
 * dialog, depending on a flag set through setDialogShow. onBindVH first styles the three text
 * columns for the current mode and writes the amount. It then picks exactly one layout branch from
 * the item type, an adjustment remark, a star rating or the plain item, and finally fills a nested
 * list of calculation lines for the row. That nested list gets its own
 * ExcitationOrderDetailServiceMoneyDetailAdapter once per ViewHolder, and onBindVH reuses it by
 * handing it the row's quantity, item type and calc items.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationOrderDetailBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

public class ExcitationOrderDetailServiceAdapter extends BaseRecyclerViewAdapter<ExcitationOrderDetailBean.ServiceItemBean> {

    // true 是弹窗显示，否则列表显示
    private boolean isDialog = false;

    public ExcitationOrderDetailServiceAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Read only at bind time, so call it before rows are bound; a later change affects only rows
     * bound afterwards unless the list is refreshed.
     */
    public void setDialogShow(boolean isDialog) {
        this.isDialog = isDialog;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new ViewHolder(mInflater.inflate(R.layout.item_excitation_order_detail_service, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ExcitationOrderDetailBean.ServiceItemBean serviceItemBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both branches set colour and typeface on every bind because ViewHolders are recycled;
        // dropping one would let a row keep the style of whichever row used that holder before.
        if (isDialog) {
            viewHolder.tv_item_excitation_order_detail_service_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            viewHolder.tv_item_excitation_order_detail_service_name.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.tv_item_excitation_order_detail_service_quantity.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            viewHolder.tv_item_excitation_order_detail_service_quantity.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.tv_item_excitation_order_detail_service_money.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            viewHolder.tv_item_excitation_order_detail_service_money.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.tv_item_excitation_order_detail_service_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            viewHolder.tv_item_excitation_order_detail_service_name.setTypeface(Typeface.DEFAULT);
            viewHolder.tv_item_excitation_order_detail_service_quantity.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            viewHolder.tv_item_excitation_order_detail_service_quantity.setTypeface(Typeface.DEFAULT);
            viewHolder.tv_item_excitation_order_detail_service_money.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            viewHolder.tv_item_excitation_order_detail_service_money.setTypeface(Typeface.DEFAULT);
        }

        // stripTrailingZeros then toPlainString turns 12.50 into "12.5元" and 100.00 into "100元"
        // rather than "1E+2元"; a null amount shows "0元".
        if (serviceItemBean.getCommissionAmount() != null) {
            viewHolder.tv_item_excitation_order_detail_service_money.setText(serviceItemBean.getCommissionAmount().stripTrailingZeros().toPlainString() + "元");
        }else {
            viewHolder.tv_item_excitation_order_detail_service_money.setText( "0元");
        }
        // Hidden up front so that only the type 17 list-mode path with a quantity can show it;
        // without this a recycled holder could keep a stale detail line.
        viewHolder.tv_item_excitation_order_detail_add_details.setVisibility(View.GONE);
        // 16其他激励 17安装激励（列表中名称为“安装激励”，弹窗中为项目名称）
        if ("16".equals(serviceItemBean.getItemType())) {
            viewHolder.rbar_item_excitation_order_detail_service_level.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_quantity.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_money.setVisibility(View.VISIBLE);
            // The quantity view is hidden in this branch, so the remark set here is not visible
            // for type 16 rows.
            viewHolder.tv_item_excitation_order_detail_service_quantity.setText(serviceItemBean.getRedressRemark());
            if (isDialog) {
                viewHolder.tv_item_excitation_order_detail_service_name.setText(serviceItemBean.getItemName());
            } else {
                // In list mode the name is wrapped, e.g. item name A gives 其他激励（A).
                viewHolder.tv_item_excitation_order_detail_service_name.setText("其他激励（" + serviceItemBean.getItemName() + ")");

            }
        } else if ("17".equals(serviceItemBean.getItemType())) {
            viewHolder.rbar_item_excitation_order_detail_service_level.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_quantity.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_money.setVisibility(View.VISIBLE);
            viewHolder.tv_item_excitation_order_detail_service_quantity.setText(serviceItemBean.getRedressRemark());
            if (isDialog) {
                viewHolder.tv_item_excitation_order_detail_service_name.setText(serviceItemBean.getItemName());
            } else {
                viewHolder.tv_item_excitation_order_detail_service_name.setText("安装激励");
                // The extra detail line appears only with a quantity, e.g. name A with quantity
                // 2.00 reads "A    x2"; with a null quantity it stays hidden from the reset above.
                if(serviceItemBean.getQuntity()!=null){
                    viewHolder.tv_item_excitation_order_detail_add_details.setVisibility(View.VISIBLE);
                    viewHolder.tv_item_excitation_order_detail_add_details.setText(serviceItemBean.getItemName()+"    x"+serviceItemBean.getQuntity().stripTrailingZeros().toPlainString());
                }


            }
        } else if (!TextUtils.isEmpty(serviceItemBean.getRedressRemark())) {
            // Rows carrying an adjustment remark show a fixed label with the remark in the
            // quantity column and hide the amount, even though the amount text was already set
            // above.
            viewHolder.rbar_item_excitation_order_detail_service_level.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_quantity.setVisibility(View.VISIBLE);
            viewHolder.tv_item_excitation_order_detail_service_money.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_name.setText("激励调整原因:");
            viewHolder.tv_item_excitation_order_detail_service_quantity.setText(serviceItemBean.getRedressRemark());

        } else if (serviceItemBean.getEvaluateStarLevel() != null && serviceItemBean.getEvaluateStarLevel().intValue() > 0) {
            viewHolder.rbar_item_excitation_order_detail_service_level.setVisibility(View.VISIBLE);
            viewHolder.tv_item_excitation_order_detail_service_money.setVisibility(View.VISIBLE);
            viewHolder.tv_item_excitation_order_detail_service_name.setText("评价");
            // Cleared and hidden so a recycled holder shows no stale quantity beside the stars;
            // setRating gets the integer part, so any fraction in the level is dropped.
            viewHolder.tv_item_excitation_order_detail_service_quantity.setText("");
            viewHolder.tv_item_excitation_order_detail_service_quantity.setVisibility(View.GONE);
            viewHolder.rbar_item_excitation_order_detail_service_level.setRating(serviceItemBean.getEvaluateStarLevel().intValue());
        } else {
            // Fallback layout showing the item name and its quantity, e.g. 3.0 shows as "x3"; a
            // null quantity clears the text so a recycled value is not left behind.
            viewHolder.tv_item_excitation_order_detail_service_quantity.setVisibility(View.VISIBLE);
            viewHolder.rbar_item_excitation_order_detail_service_level.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_service_name.setText(serviceItemBean.getItemName());
            viewHolder.tv_item_excitation_order_detail_service_money.setVisibility(View.VISIBLE);
            if (serviceItemBean.getQuntity() != null) {
                viewHolder.tv_item_excitation_order_detail_service_quantity.setText("x" + serviceItemBean.getQuntity().stripTrailingZeros().toPlainString());
            }else {
                viewHolder.tv_item_excitation_order_detail_service_quantity.setText("");
            }

        }

        // 数据二级列表
        if (serviceItemBean.getCalcItemList() != null && serviceItemBean.getCalcItemList().size() > 0) {
            viewHolder.recyclerview_item_excitation_order_detail.setVisibility(View.VISIBLE);
            // The cast relies on the adapter installed in the ViewHolder constructor.
            ExcitationOrderDetailServiceMoneyDetailAdapter excitationOrderDetailServiceMoneyDetailAdapter = (ExcitationOrderDetailServiceMoneyDetailAdapter) viewHolder.recyclerview_item_excitation_order_detail.getAdapter();
            // Quantity and item type are stored on the child adapter and change how each of its
            // lines formats its text, so they must come from the same service item as the list
            // passed in.
            excitationOrderDetailServiceMoneyDetailAdapter.setQuntity(serviceItemBean.getQuntity());
            excitationOrderDetailServiceMoneyDetailAdapter.setList(serviceItemBean.getCalcItemList());
            excitationOrderDetailServiceMoneyDetailAdapter.setItemType(serviceItemBean.getItemType());
        } else {
            viewHolder.recyclerview_item_excitation_order_detail.setVisibility(View.GONE);
        }

    }

    /**
     * Inner (non-static) class so it can reach the outer adapter's mContext while building the
     * nested list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_excitation_order_detail_add_details, tv_item_excitation_order_detail_service_name, tv_item_excitation_order_detail_service_quantity, tv_item_excitation_order_detail_service_money;
        RatingBar rbar_item_excitation_order_detail_service_level;
        RecyclerView recyclerview_item_excitation_order_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_excitation_order_detail_add_details = (TextView) itemView.findViewById(R.id.tv_item_excitation_order_detail_add_details);
            tv_item_excitation_order_detail_service_name = (TextView) itemView.findViewById(R.id.tv_item_excitation_order_detail_service_name);
            tv_item_excitation_order_detail_service_quantity = (TextView) itemView.findViewById(R.id.tv_item_excitation_order_detail_service_quantity);
            tv_item_excitation_order_detail_service_money = (TextView) itemView.findViewById(R.id.tv_item_excitation_order_detail_service_money);
            rbar_item_excitation_order_detail_service_level = (RatingBar) itemView.findViewById(R.id.rbar_item_excitation_order_detail_service_level);
            recyclerview_item_excitation_order_detail = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_excitation_order_detail);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer one, and fixed size tells RecyclerView its own size does not change with
            // adapter contents.
            recyclerview_item_excitation_order_detail.setNestedScrollingEnabled(false);
            recyclerview_item_excitation_order_detail.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerview_item_excitation_order_detail.setLayoutManager(linearLayoutManager);

            // One child adapter per holder, created once here and refilled on each bind by
            // onBindVH.
            ExcitationOrderDetailServiceMoneyDetailAdapter serviceMoneyDetailAdapter = new ExcitationOrderDetailServiceMoneyDetailAdapter(mContext);
            recyclerview_item_excitation_order_detail.setAdapter(serviceMoneyDetailAdapter);
            // 分割线
            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, Color.WHITE);
            recyclerview_item_excitation_order_detail.addItemDecoration(divider);

        }
    }
}
