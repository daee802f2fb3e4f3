/*
 * Shows the materials picked for an order and lets the user raise or lower each quantity, keeping
 * a caller-supplied map of selected materials in step. Each row reads its bean from the adapter
 * list and looks up its selected copy in the map by a key from getSelectKey. The increase and
 * reduce handlers write into that map, tell the registered listener, then redraw every row.
 * setSelectedMap must be called before rows are drawn, because createView reads the map on every
 * bind.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;

import java.math.BigDecimal;
import java.util.Map;

public class SelectedMaterialAdapter extends MyBaseAdapter<EmpSampleMaterialBean> {
    /**
     * Holds the caller's map object itself, so the puts and removes below are seen by the caller;
     * keyed by getSelectKey.
     */
    Map<String, EmpSampleMaterialBean> selectedMap;
    OnMapChangeListener mapChangeListener;
    /**
     * When true, the stock limit on increase is skipped.
     */
    boolean isFromSampleFlag = false;

    public SelectedMaterialAdapter(Context context, boolean isFromSampleFlag) {
        super(context);
        this.isFromSampleFlag = isFromSampleFlag;
    }

    public void setSelectedMap(Map<String, EmpSampleMaterialBean> map) {
        selectedMap = map;
    }

    public void setOnMapChangeListener(OnMapChangeListener listener) {
        mapChangeListener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are inflated once and cached in a ViewHolder tag; recycled rows reuse the
        // cached views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(mContext, R.layout.item_selected_material, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.iv_reduce = convertView.findViewById(R.id.iv_reduce);
            viewHolder.iv_increase = convertView.findViewById(R.id.iv_increase);
            viewHolder.tv_number = convertView.findViewById(R.id.tv_number);
            viewHolder.tv_stock_total = convertView.findViewById(R.id.tv_stock_total);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final EmpSampleMaterialBean empSampleMaterialBean = getItem(position);
        viewHolder.tv_name.setText(empSampleMaterialBean.getMaterialNo() + empSampleMaterialBean.getMaterialName() + "   " + (empSampleMaterialBean.getMaintenanceChannelMark() == null ? "" : empSampleMaterialBean.getMaintenanceChannelMark()));
        viewHolder.tv_price.setText("¥ " + MathUtil.formatMoney(empSampleMaterialBean.getSalePrice().doubleValue()));
        viewHolder.tv_stock_total.setText("库存 " + list.get(position).getStockCount());

        viewHolder.iv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectedMaterialAdapter.class);
                // Blocks the increase only when all three hold: amount plus one exceeds stock,
                // negative-stock checking is on, and the list is not from samples. For example,
                // amount 5 with stock 5 gives 6 > 5, so the toast shows and nothing changes.
                if (list.get(position).getAmount().add(BigDecimal.ONE).compareTo
                        (list.get(position).getStockCount()) == 1 && getNegativeStock() == true && !isFromSampleFlag) {
                    ToastAlone.toast(mContext, "您添加的物料数量大于库存数量，请重新添加");
                } else {
                    // On the first tap for a material, the row's own bean goes into the map, with
                    // its current amount saved in originAmount. Later taps add 1 to calcAmount and
                    // copy it into amount.
                    if (selectedMap.get(getSelectKey(list.get(position))) == null) {
                        list.get(position).originAmount = list.get(position).getAmount().doubleValue();
                        selectedMap.put(getSelectKey(list.get(position)), list.get(position));
                    } else {
                        selectedMap.get(getSelectKey(list.get(position))).calcAmount += 1;
                        selectedMap.get(getSelectKey(list.get(position))).setAmount(new BigDecimal("" + selectedMap.get(getSelectKey(list.get(position))).calcAmount));
                    }

                    // The map entry may be a different object from the row bean, so the decimal
                    // scale is copied across.
                    selectedMap.get(getSelectKey(list.get(position))).decimalScale = list.get(position).decimalScale;//保存小数

                    if (mapChangeListener != null) {
                        mapChangeListener.onChange(selectedMap);
                    }
                    notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectedMaterialAdapter.class);
                // Uses the number shown on screen, not the bean. A display of "1.0" gives 0, so
                // the delete dialog opens instead of reducing the quantity.
                if (sub(Double.valueOf(viewHolder.tv_number.getText().toString()), Double.valueOf(1)) <= 0) {

                    MyDialog.dialog2Btn(mContext, "是否确定删除物料?", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            // The list may have shrunk while the dialog was open, so a position
                            // past the end is ignored.
                            if ((list.size() - 1 < position)) {
                                return;
                            }
                            // Amount and calcAmount are zeroed before removal, so a bean object
                            // that is still held elsewhere reads as unselected.
                            list.get(position).setAmount(new BigDecimal("0.00"));
                            list.get(position).calcAmount = 0d;
                            list.remove(position);
                            // Removes by the key of the bean captured at bind time, not the one
                            // now at this position.
                            selectedMap.remove(getSelectKey(empSampleMaterialBean));
                            notifyDataSetChanged();

                            if (mapChangeListener != null) {
                                mapChangeListener.onChange(selectedMap);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    MethodInfo.onClickEventEnd();
                    return;
                } else {
                    if (selectedMap.get(getSelectKey(list.get(position))) == null) {
                        list.get(position).originAmount = list.get(position).getAmount().doubleValue();
                        selectedMap.put(getSelectKey(list.get(position)), list.get(position));
                    } else {
                        // Subtracts through sub so that decimal quantities do not drift, then
                        // copies the result into amount.
                        selectedMap.get(getSelectKey(list.get(position))).calcAmount = sub(selectedMap.get(getSelectKey(list.get(position))).calcAmount, 1d);
                        selectedMap.get(getSelectKey(list.get(position))).setAmount(new BigDecimal("" + selectedMap.get(getSelectKey(list.get(position))).calcAmount));
                    }

                    selectedMap.get(getSelectKey(list.get(position))).decimalScale = list.get(position).decimalScale;//保存小数
                    if (mapChangeListener != null) {
                        mapChangeListener.onChange(selectedMap);
                    }
                    notifyDataSetChanged();
                    MethodInfo.onClickEventEnd();
                }
            }
        });

        // The number is cleared first, because recycled views still hold the previous row's text.
        viewHolder.tv_number.setText("");
        if (empSampleMaterialBean != null) {
            // Shows the map's amount as a double string such as "3.0". Materials that are not in
            // the map fall back to "0".
            if (selectedMap.get(getSelectKey(empSampleMaterialBean)) != null) {
                if (selectedMap.get(getSelectKey(empSampleMaterialBean)).getAmount() != null)
                    viewHolder.tv_number.setText(selectedMap.get(getSelectKey(empSampleMaterialBean)).getAmount().doubleValue() + "");
            }
        }

        if (TextUtils.isEmpty(viewHolder.tv_number.getText().toString())) {
            viewHolder.tv_number.setText("0");
        }

        // The reduce button is hidden at zero but stays in the layout with INVISIBLE, so the row
        // does not shift.
        if (Double.valueOf(viewHolder.tv_number.getText().toString()) > 0) {
            viewHolder.iv_reduce.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_reduce.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_number;
        TextView tv_stock_total;
        ImageView iv_reduce, iv_increase;
    }

    // 是否判断负库存
    private boolean getNegativeStock() {
        return BaseApplication.getInstance().getNegativeStock();
    }


    public interface OnMapChangeListener {
        void onChange(Map<String, EmpSampleMaterialBean> map);
    }

    /**
     * <pre>说明:
     *  提供精确的减法运算。
     * </pre>
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    // 物料选择key用于匹配物料数据
    private String getSelectKey(EmpSampleMaterialBean materialBean) {
        // In many-company mode the key joins service company id, station id and material id. For
        // example, company 12, station 7 and material "M001" give "12_7_M001", so the same
        // material at different stations is kept apart. Otherwise the material id alone is the
        // key.
        if (BaseApplication.getInstance().isManyCompany()) {
            return materialBean.getServiceCompanyId().intValue() + "_" + materialBean.stationId + "_" + materialBean.getMaterialId();
        }

        return materialBean.getMaterialId();
    }
}
