/*
 * Renders an after-sales order's service items as rows where the user picks how many units to
 * return, and each row nests a material list with its own adapter. setList keeps the given beans
 * as the unmodified source and builds one editable copy per service item in mSelecteMap, keyed by
 * the item id as a string. Bound rows read limits and amounts from the source and the chosen count
 * from the copy. Plus and minus clicks go through setSelectData, which rewrites the copy's count
 * and refund amount, rebinds the row and notifies the listener. Material edits reach the same copy
 * through the nested adapter's callback.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.AfterSalesOrderServiceItemBean;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AfterSalesOrderCreateAdapter extends BaseRecyclerViewAdapter<AfterSalesOrderServiceItemBean> {
    /**
     * Optional receiver of selection changes; while it is null, changes are still stored but
     * nobody is told.
     */
    private AfterSalesOrderCreateAdapterListener mAdapterListener;

    public AfterSalesOrderCreateAdapter(Context mContext) {
        super(mContext);
    }

    public void setAdapterListener(AfterSalesOrderCreateAdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_after_sales_order_create,parent,false));
    }

    /**
     * Binds one row from the source bean, but the refund count shown comes from the copy in
     * mSelecteMap, so setList must have run for this list first or the lookup finds no copy.
     */
    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, AfterSalesOrderServiceItemBean afterSalesOrderServiceItemBean) {
        //列表加载
        ViewHolder viewHolder = (ViewHolder)holder;
        //根据 退货item 隐藏/显示
        if (afterSalesOrderServiceItemBean.getRefundItemNum()!=null&&afterSalesOrderServiceItemBean.getRefundItemNum()!=0 && afterSalesOrderServiceItemBean.getItemPaidAmt()!=null&&afterSalesOrderServiceItemBean.getItemPaidAmt().doubleValue()!=0.){
            // The service part shows only when the source has a non-null, non-zero refundable
            // count and a non-null, non-zero paid amount; e.g. refundItemNum 2 with a paid amount
            // of 0.00 hides it.
            viewHolder.constraintlayout_service_item.setVisibility(View.VISIBLE);
        }else{
            viewHolder.constraintlayout_service_item.setVisibility(View.GONE);
        }

        //configure materialInfoAdapter
        final AfterSalesOrderCreateMaterialAdapter materialInfoAdapter = (AfterSalesOrderCreateMaterialAdapter) viewHolder.item_after_sales_order_create_material_recyclerview.getAdapter();

        //物料数据 隐藏/显示/赋值
        if (afterSalesOrderServiceItemBean.getAfterSaleOrderMaterialRespDTOList()!=null &&afterSalesOrderServiceItemBean.getAfterSaleOrderMaterialRespDTOList().size()>0){
            // The nested adapter was created once in the ViewHolder constructor and is reused
            // across rebinds, so only its data is swapped here.
            viewHolder.item_after_sales_order_create_material.setVisibility(View.VISIBLE);
            viewHolder.item_after_sales_order_create_material_recyclerview.setVisibility(View.VISIBLE);

            //配置物料数据
            materialInfoAdapter.setSelectList(mSelecteMap.get(""+getItem(position).getServiceItemId()).getAfterSaleOrderMaterialRespDTOList());
            materialInfoAdapter.setList(afterSalesOrderServiceItemBean.getAfterSaleOrderMaterialRespDTOList());
        }else{
            viewHolder.item_after_sales_order_create_material.setVisibility(View.GONE);
            viewHolder.item_after_sales_order_create_material_recyclerview.setVisibility(View.GONE);

        }

        //配置 服务项目退货 视图数据
        viewHolder.item_after_sales_order_create_service_item.setText(afterSalesOrderServiceItemBean.getItemName());
        //单价最多显示3位小数，去掉尾部 0
        viewHolder.item_after_sales_order_create_unit_price.setText("￥"+afterSalesOrderServiceItemBean.getItemUnitAmt().setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        //配置数量
        viewHolder.item_after_sales_order_create_number.setText("X"+afterSalesOrderServiceItemBean.getItemNum());
        //实收
        viewHolder.item_after_sales_order_create_paid_money.setText("实收:￥"+afterSalesOrderServiceItemBean.getItemPaidAmt().setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        // 配置退货数量
        viewHolder.item_after_sales_order_create_return_number.setText(mSelecteMap.get(""+afterSalesOrderServiceItemBean.getServiceItemId()).getRefundItemNum()+"");
        //根据退货数量，改变减号按钮图标
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_subtraction_bg_00a2d0);
        // The count is read back from the text just set; at zero the minus icon drops to alpha 51
        // of 255, about 20%, and mutate() gives this drawable its own state so the dimming doesn't
        // spread to other drawables loaded from the same resource.
        if (Integer.parseInt(viewHolder.item_after_sales_order_create_return_number.getText().toString())==0){
            drawable.mutate().setAlpha(51);
        }
        viewHolder.item_after_sales_order_create_return_number_reduce.setImageDrawable(drawable);

        //判断 是否显示白线
        if (viewHolder.constraintlayout_service_item.getVisibility()==View.VISIBLE &&viewHolder.item_after_sales_order_create_material_recyclerview.getVisibility()==View.VISIBLE){
            // The divider shows only when both the service part and the material list are visible.
            viewHolder.view_line_white.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view_line_white.setVisibility(View.GONE);
        }

        //减号
        viewHolder.item_after_sales_order_create_return_number_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus works from the displayed count: 3 becomes 2, and 0 stays 0 because the
                // result is clamped.
                int returnNumber = Integer.parseInt(viewHolder.item_after_sales_order_create_return_number.getText().toString())-1;
                if (returnNumber<=0){
                    returnNumber = 0;
                }
                setSelectData(position, returnNumber);
            }
        });

        //加号
        viewHolder.item_after_sales_order_create_return_number_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int returnNumber = Integer.parseInt(viewHolder.item_after_sales_order_create_return_number.getText().toString());
                // The upper limit is the source bean's refundItemNum, which edits to the copy
                // never change; at the limit a toast is shown and the +1 below is clamped back, so
                // with a limit of 2 and 2 shown the count stays 2.
                if (returnNumber==getItem(position).getRefundItemNum()){
                    ToastAlone.toast(mContext,"当前服务项目或物料已达到退货上限");
                }
                returnNumber=returnNumber+1;
                if (returnNumber>getItem(position).getRefundItemNum()){
                    returnNumber=getItem(position).getRefundItemNum();
                }
                setSelectData(position, returnNumber);
            }
        });
    }

    /**
     * Builds a fresh editable copy for each incoming item before handing the list to the base
     * class; earlier copies are dropped, so every previous selection is lost, and items sharing a
     * serviceItemId share one map entry with the later one winning.
     */
    @Override
    public void setList(List<AfterSalesOrderServiceItemBean> list) {
        //为每个新数据生成一份原数据
        mSelecteMap.clear();
        for (AfterSalesOrderServiceItemBean afterSalesOrderServiceItemBean:list){
            AfterSalesOrderServiceItemBean afterSalesOrderServiceItemBean1 = new AfterSalesOrderServiceItemBean();
            afterSalesOrderServiceItemBean.copyToSibling(afterSalesOrderServiceItemBean1);
            //退货数量处理、拆分项目处理
            if (afterSalesOrderServiceItemBean1.getItemPaidAmt().doubleValue()==0){
                afterSalesOrderServiceItemBean1.setRefundItemNum(0);
            }
            else if (afterSalesOrderServiceItemBean1.getItemNum().intValue() != afterSalesOrderServiceItemBean1.getRefundItemNum().intValue()){
                afterSalesOrderServiceItemBean1.setItemPaidAmt(afterSalesOrderServiceItemBean1.getRefundableItemAmt());
            }

            //物料列表
            if (afterSalesOrderServiceItemBean1.getAfterSaleOrderMaterialRespDTOList()!=null && afterSalesOrderServiceItemBean1.getAfterSaleOrderMaterialRespDTOList().size()>0){
               List<AfterSalesOrderServiceItemBean.MaterialItemBean> list1 = new ArrayList<>();
                for (AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean:afterSalesOrderServiceItemBean1.getAfterSaleOrderMaterialRespDTOList()){
                    // MaterialItemBean is an inner class, so creating one needs an enclosing
                    // AfterSalesOrderServiceItemBean instance; each material gets its own fresh
                    // bean, which keeps nested edits away from the source list's materials.
                    AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean1 = new AfterSalesOrderServiceItemBean().new MaterialItemBean();
                    materialItemBean.copyToSibling(materialItemBean1);
                    //退货数量处理、拆分项目处理
                    if (materialItemBean1.getMaterialNum().doubleValue() != materialItemBean1.getMaterialRefundNum().doubleValue()){
                        materialItemBean1.setMaterialPaidAmt(materialItemBean1.getMaterialRefundableAmt());
                    }
                    list1.add(materialItemBean1);
                }
                afterSalesOrderServiceItemBean1.setAfterSaleOrderMaterialRespDTOList(list1);
            }

            mSelecteMap.put(""+afterSalesOrderServiceItemBean1.getServiceItemId(), afterSalesOrderServiceItemBean1);
        }
        // The source beans go to the base list unchanged; bound rows use them for limits and
        // display.
        super.setList(list);
    }
    /**
     * 更改选择数量的数据,退货数量有变化
     */
    private void setSelectData(int position, int returnNumber){

        // 当前数据
        AfterSalesOrderServiceItemBean afterSalesOrderServiceItemBean = getItem(position);

        // 退货数量更改
        mSelecteMap.get(""+getItem(position).getServiceItemId()).setRefundItemNum(returnNumber);

            //若数据被拆分
            if (returnNumber==afterSalesOrderServiceItemBean.getRefundItemNum()){
                //用原金额
                mSelecteMap.get(""+afterSalesOrderServiceItemBean.getServiceItemId()).setItemPaidAmt(afterSalesOrderServiceItemBean.getRefundableItemAmt());
            }else{
                //按单价（保留5位小数）重新计算
                BigDecimal price = afterSalesOrderServiceItemBean.getItemPaidAmt().divide(new BigDecimal(afterSalesOrderServiceItemBean.getItemNum()),5,BigDecimal.ROUND_DOWN);
                // When the count equals the source refundItemNum, refundableItemAmt is used
                // unchanged; otherwise the unit price is the source paid amount over itemNum cut
                // to 5 decimals, times the new count, cut to 2 decimals: paid 100 with itemNum 3
                // gives 33.33333, and a count of 2 gives 66.66666, stored as 66.66.
                mSelecteMap.get(""+afterSalesOrderServiceItemBean.getServiceItemId()).setItemPaidAmt(price.multiply(new BigDecimal(mSelecteMap.get(""+getItem(position).getServiceItemId()).getRefundItemNum())).setScale(2,BigDecimal.ROUND_DOWN));
            }
        // Rebinding redraws the count and minus icon from the copy; the listener then gets the row
        // index, with -1 as the material index.
        notifyItemChanged(position);
        if (null != mAdapterListener){
            mAdapterListener.onSelectChange(position,-1);
        }
    }

    /**
     * Looks up the row's views once and gives each holder its own nested material list and
     * adapter, which onBindVH reuses.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout constraintlayout_service_item;
        TextView item_after_sales_order_create_service_item;
        TextView item_after_sales_order_create_unit_price;
        TextView item_after_sales_order_create_number;
        TextView item_after_sales_order_create_paid_money;
        ImageView item_after_sales_order_create_return_number_reduce;
        TextView item_after_sales_order_create_return_number;
        ImageView item_after_sales_order_create_return_number_add;

        TextView item_after_sales_order_create_material;
        RecyclerView item_after_sales_order_create_material_recyclerview;

        View view_line_white;

        public ViewHolder(View itemView) {
            super(itemView);
            item_after_sales_order_create_material_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_after_sales_order_create_material_recyclerview);
            item_after_sales_order_create_service_item = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_service_item);
            item_after_sales_order_create_unit_price = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_unit_price);
            item_after_sales_order_create_number = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_number);
            item_after_sales_order_create_paid_money = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_paid_money);
            item_after_sales_order_create_return_number_reduce = (ImageView) itemView.findViewById(R.id.item_after_sales_order_create_return_number_reduce);
            item_after_sales_order_create_return_number = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_return_number);
            item_after_sales_order_create_return_number_add = (ImageView) itemView.findViewById(R.id.item_after_sales_order_create_return_number_add);
            item_after_sales_order_create_material = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_material);
            constraintlayout_service_item = (ConstraintLayout) itemView.findViewById(R.id.constraintlayout_service_item);
            view_line_white = itemView.findViewById(R.id.view_line_white);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
            item_after_sales_order_create_material_recyclerview.setLayoutManager(linearLayoutManager);
            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, RecyclerView.HORIZONTAL, 1, mContext.getResources().getColor(R.color.color_f9f9f9),true,false);
            item_after_sales_order_create_material_recyclerview.addItemDecoration(divider);
            final AfterSalesOrderCreateMaterialAdapter materialAdapter = new AfterSalesOrderCreateMaterialAdapter(mContext);
            item_after_sales_order_create_material_recyclerview.setAdapter(materialAdapter);
            // When a material quantity changes, the parent copy is found by the serviceItemId the
            // material carries, its material list is replaced by the nested selection map's
            // values, and the listener gets -1 as the item index together with the material
            // position.
            materialAdapter.setAdapterListener(new AfterSalesOrderCreateMaterialAdapter.AfterSalesOrderCreateMaterialAdapterListener() {
                @Override
                public void onSelectChange(int position) {
                    //materialBean/itemBean 更新数据同步到 原单位mSelecteMap
                    mSelecteMap.get(""+materialAdapter.getItem(position).getServiceItemId()).setAfterSaleOrderMaterialRespDTOList(new ArrayList<>(materialAdapter.getSelecteMap().values()));
                    if (null != mAdapterListener){
                        mAdapterListener.onSelectChange(-1,position);
                    }
                }
            });
        }

    }

    /**
     * Called after a selection change, with either the changed service-item row and -1 for the
     * material, or -1 and the material row within its nested list.
     */
    public interface AfterSalesOrderCreateAdapterListener{
        void onSelectChange(int mItemIndex,int mMaterialIndex);
    }
}
