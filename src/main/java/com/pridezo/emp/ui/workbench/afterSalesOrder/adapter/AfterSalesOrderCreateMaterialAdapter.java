/*
 * Renders the materials under one service item, where the returned quantity may be fractional and
 * is changed by minus, by plus or by typing into a popup. The owner passes the editable material
 * beans through setSelectList, which stores them in mSelecteMap by materialUsedId, and passes the
 * unmodified ones through setList. Rows show source data with the editable count, and the source
 * refund number caps every change. Each change runs through setSelectData, which updates the count
 * and refund amount in the editable bean, rebinds the row and notifies the listener.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.AfterSalesOrderServiceItemBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.MyPopupWindowUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.math.BigDecimal;
import java.util.List;

public class AfterSalesOrderCreateMaterialAdapter extends BaseRecyclerViewAdapter<AfterSalesOrderServiceItemBean.MaterialItemBean> {
    private AfterSalesOrderCreateMaterialAdapterListener mAdapterListener;

    /**
     * Used only to look up how many decimals a material's quantity accepts when it is typed in.
     */
    private IEmpMaterialService miEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);

    public AfterSalesOrderCreateMaterialAdapter(Context mContext) {
        super(mContext);
    }

    public void setAdapterListener(AfterSalesOrderCreateMaterialAdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_after_sales_order_create_material,parent,false));
    }

    /**
     * Amounts and counts are shown with at most 3 decimals, rounded half up with trailing zeros
     * stripped; toPlainString shows 10.000 as "10" rather than 1E+1.
     */
    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean) {
        //列表加载
        final ViewHolder viewHolder = (ViewHolder)holder;
        //配置 物料数据 视图数据
        viewHolder.item_after_sales_order_create_material_name.setText(materialItemBean.getMaterialNo()+materialItemBean.getMaterialName());
        viewHolder.item_after_sales_order_create_material_unit_price.setText("￥"+materialItemBean.getMaterialUnitAmt().setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        viewHolder.item_after_sales_order_create_material_number.setText("X"+materialItemBean.getMaterialNum().setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        viewHolder.item_after_sales_order_create_material_paid_money.setText("实收："+materialItemBean.getMaterialPaidAmt().setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        //配置退货数量
        viewHolder.item_after_sales_order_create_material_return_number.setText(mSelecteMap.get(""+materialItemBean.getMaterialUsedId()).getMaterialRefundNum().setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        //根据退货数量，改变减号按钮图标
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_subtraction_bg_00a2d0);
        // The displayed count decides the dimming: at zero the minus icon gets alpha 51 of 255,
        // and mutate() keeps this from reaching other drawables of the same resource.
        if (new BigDecimal(viewHolder.item_after_sales_order_create_material_return_number.getText().toString()).doubleValue()==0){
            drawable.mutate().setAlpha(51);
        }
        viewHolder.item_after_sales_order_create_material_return_number_reduce.setImageDrawable(drawable);


        //减号
        viewHolder.item_after_sales_order_create_material_return_number_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal returnNum = new BigDecimal(viewHolder.item_after_sales_order_create_material_return_number.getText().toString());
                // Minus subtracts 1 and floors at 0, so 2.5 becomes 1.5 and 0.5 becomes 0.
                BigDecimal confirmNum = returnNum.subtract(new BigDecimal(1)).doubleValue()>0?returnNum.subtract(new BigDecimal(1)):new BigDecimal(0);
                setSelectData(position, confirmNum);
            }
        });

        //加号
        viewHolder.item_after_sales_order_create_material_material_return_number_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal returnNum = new BigDecimal(viewHolder.item_after_sales_order_create_material_return_number.getText().toString());
                BigDecimal confirmNum;
                // compareTo ignores scale, so a shown 2 matches a limit of 2.00; at the limit a
                // toast is shown and the value below stays capped.
                if (returnNum.compareTo(getItem(position).getMaterialRefundNum())==0){
                    ToastAlone.toast(mContext,"当前服务项目或物料已达到退货上限");
                }
                //计算结果大于能退货的总数，则为可退货的
                if (returnNum.add(new BigDecimal(1)).doubleValue()>getItem(position).getMaterialRefundNum().doubleValue()){
                    // Plus is capped at the source refund number: with a limit of 2.5, a count of
                    // 2 goes to 2.5, not 3.
                    confirmNum = getItem(position).getMaterialRefundNum();
                }else{
                    confirmNum = returnNum.add(new BigDecimal(1));
                }
                setSelectData(position, confirmNum);
            }
        });

        //数量
        viewHolder.item_after_sales_order_create_material_return_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //材料支持小数点，查询小数点后位数
                int Scale = miEmpMaterialService.getDecimalScaleByMaterialNo(getItem(position).getMaterialNo());
                // The adapter's context must be an Activity here, or the cast throws.
                MyPopupWindowUtil.showPopupWindowEditextAndBtn((Activity)mContext, "修改数量", 999, "", Scale, new MyPopupWindowUtil.MyPopupWindowListener() {
                    @Override
                    public void Ok(String strEdit) {
                        try {
                            // Empty input is ignored, and typed values are clamped to the range
                            // from 0 to the source refund number, e.g. 7 with a limit of 4 becomes
                            // 4; text that isn't a number throws inside the try and is only
                            // logged, so the count stays unchanged.
                            if (strEdit.length() > 0) {
                                BigDecimal inputNum = new BigDecimal(strEdit);
                                BigDecimal finalNum;
                                if (inputNum.doubleValue()>getItem(position).getMaterialRefundNum().doubleValue()){
                                    finalNum = getItem(position).getMaterialRefundNum();
                                }else if (inputNum.doubleValue()<0){
                                    finalNum = new BigDecimal(0);
                                }else{
                                    finalNum = inputNum;
                                }
                                setSelectData(position,finalNum);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                         }
                });
            }
        });
    }

    /**
     * 单位退货数量列表
     */
    public void setSelectList(List<AfterSalesOrderServiceItemBean.MaterialItemBean> materialItemBeanList){
        // Replaces the whole selection, and a null or empty list leaves it empty; the beans are
        // stored as given rather than copied, so later edits change the owner's objects too.
        mSelecteMap.clear();
        if (materialItemBeanList!=null && materialItemBeanList.size()>0){
            for (AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean:materialItemBeanList){
                mSelecteMap.put(""+materialItemBean.getMaterialUsedId(), materialItemBean);
            }
        }
    }

    /**
     * 更改选择数量的数据,退货数量有变化
     */
    private void setSelectData(int position, BigDecimal returnNumber){

        // 当前数据
        AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean = getItem(position);

        // 退货数量更改
        mSelecteMap.get(""+getItem(position).getMaterialUsedId()).setMaterialRefundNum(returnNumber);

        //处理申请退货金额
        if (materialItemBean.getMaterialRefundNum().compareTo(returnNumber)==0){
                // When the new count equals the source refund number, the refundable amount is
                // taken as it is.
                mSelecteMap.get(""+materialItemBean.getMaterialUsedId()).setMaterialPaidAmt(materialItemBean.getMaterialRefundableAmt());
            }else{
                //按单价（保留5位小数）重新计算
                BigDecimal price = materialItemBean.getMaterialPaidAmt().divide(materialItemBean.getMaterialNum(),5,BigDecimal.ROUND_DOWN);
                // Otherwise the unit price is the source paid amount over the material count cut
                // to 5 decimals, times the new count, cut to 2 decimals: paid 10 over 3 gives
                // 3.33333, and a count of 1.5 gives 4.999995, stored as 4.99.
                mSelecteMap.get(""+materialItemBean.getMaterialUsedId()).setMaterialPaidAmt(price.multiply(mSelecteMap.get(""+getItem(position).getMaterialUsedId()).getMaterialRefundNum()).setScale(2,BigDecimal.ROUND_DOWN));
            }
        // After the rebind the listener receives the material row, which the parent adapter uses
        // to copy the selection back into its service-item copy.
        notifyItemChanged(position);
        if (null != mAdapterListener){
            mAdapterListener.onSelectChange(position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_after_sales_order_create_material_name;
        TextView item_after_sales_order_create_material_unit_price;
        TextView item_after_sales_order_create_material_number;
        TextView item_after_sales_order_create_material_paid_money;
        ImageView item_after_sales_order_create_material_return_number_reduce;
        TextView item_after_sales_order_create_material_return_number;
        ImageView item_after_sales_order_create_material_material_return_number_add;

        public ViewHolder(View itemView) {
            super(itemView);
            item_after_sales_order_create_material_name = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_material_name);
            item_after_sales_order_create_material_unit_price = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_material_unit_price);
            item_after_sales_order_create_material_number = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_material_number);
            item_after_sales_order_create_material_paid_money = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_material_paid_money);
            item_after_sales_order_create_material_return_number_reduce = (ImageView) itemView.findViewById(R.id.item_after_sales_order_create_material_return_number_reduce);
            item_after_sales_order_create_material_return_number = (TextView) itemView.findViewById(R.id.item_after_sales_order_create_material_return_number);
            item_after_sales_order_create_material_material_return_number_add = (ImageView) itemView.findViewById(R.id.item_after_sales_order_create_material_material_return_number_add);
        }

    }

    /**
     * Called with the material row index after that row's returned quantity changes.
     */
    public interface AfterSalesOrderCreateMaterialAdapterListener{
        void onSelectChange(int mMaterialIndex);
    }
}
