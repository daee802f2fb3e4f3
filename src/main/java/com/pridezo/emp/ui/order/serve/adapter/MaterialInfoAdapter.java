/*
 * Renders a quantity-picker list with two kinds of rows: sample rows, whose empSampleBean bundles
 * a detail list of materials, and plain material rows. Reduce and increase buttons and a
 * number-entry dialog change a row's quantity, and each change is mirrored into selectedMap, keyed
 * by material id, which is then passed to OnArrayChangedListener. A sample row does not enter the
 * map itself. Instead it adds or removes its detail materials' amounts, scaled by the sample
 * count, under those materials' ids. setSelectedMap is meant to run before rows are bound, so that
 * previously chosen quantities can be added back to the stock on first display. Stock limits are
 * enforced only while getNegativeStock() returns true.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.pridezo.emp.utils.WUtil;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @ClassName MaterialInfoAdapter
 */
public class MaterialInfoAdapter extends MyBaseAdapter<EmpSampleMaterialBean> {
    /**
     * When true, plain material rows hide the stock label, and increase or dialog edits on them
     * skip the stock-limit check.
     */
    private boolean isFromFlag = false;
    /**
     * Receives the live selectedMap after each quantity change, and also each time a row that is
     * already selected is bound (see the end of createView).
     */
    OnArrayChangedListener onArrayChangedListener;

    /**
     * Maps a material id to the bean holding its selected quantity in calcAmount and amount. For
     * plain rows the value is often the list's own bean object, so edits through either reference
     * change the same quantity.
     */
    Map<String, EmpSampleMaterialBean> selectedMap = new LinkedHashMap<>();
    /**
     * setSelectedMap assigns it the same map instance as selectedMap.
     */
    Map<String, EmpSampleMaterialBean> selectedMapOld = new LinkedHashMap<>();
    /**
     * Snapshot of each id's calcAmount taken in setSelectedMap. Because the values are boxed
     * doubles, later edits to the beans do not change them. createView adds them back onto the
     * stock the first time a row is shown.
     */
    private final Map<String, Double> selectedAmountOld = new LinkedHashMap<>();

    Map<Integer, EmpSampleMaterialBean> templateSelectedMap = new LinkedHashMap<>();

    public MaterialInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Same as the one-argument constructor, but sets the isFromFlag behaviour.
     */
    public MaterialInfoAdapter(Context context, boolean isFromFlag) {
        super(context);
        this.isFromFlag = isFromFlag;
    }

    /**
     * Keeps the given map by reference rather than copying it, so the caller and the adapter share
     * later edits. On null the snapshot simply stays empty.
     */
    public void setSelectedMap(Map<String, EmpSampleMaterialBean> selectedMap) {
        this.selectedMap = selectedMap;
        selectedMapOld = selectedMap;
        // Cleared first so that ids from a previously set map do not keep adding stock back.
        selectedAmountOld.clear();
        if (selectedMap != null) {
            for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
                // For example, the map {"A": bean with calcAmount 3.0} leaves selectedAmountOld as
                // {"A": 3.0}.
                selectedAmountOld.put(entry.getKey(), entry.getValue().calcAmount);
            }
        }
    }

    /**
     * Returns the live map that the click handlers mutate, not a copy.
     */
    public Map<String, EmpSampleMaterialBean> getSelectedMap() {
        return selectedMap;
    }


    public void setOnArrayChangedListener(OnArrayChangedListener onArrayChangedListener) {
        this.onArrayChangedListener = onArrayChangedListener;
    }

    /**
     * Binds one row. A sample row is filled and returns early; a material row falls through to the
     * shared count and visibility step at the end. Every handler reads list.get(position) when it
     * runs, so it sees any bean swapped into the list after binding. Any exception is printed and
     * the view is returned as it stands.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            if (convertView != null) {
                try {
                    // If the tag of a recycled view is not a ViewHolder, the cast throws and the
                    // view is returned without being rebound.
                    holder = (ViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                    return convertView;
                }
            } else {
                holder = new ViewHolder();
                // Inflated with no parent; convertView.setTag below lets later recycles skip the
                // findViewById calls.
                convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.material_info_item, null);
                holder.material_name = (TextView) convertView.findViewById(R.id.material_name);
                holder.material_price = (TextView) convertView.findViewById(R.id.material_price);
                holder.unknown_price = (TextView) convertView.findViewById(R.id.unknown_price);
                holder.iv_reduce = convertView.findViewById(R.id.iv_reduce);
                holder.iv_increase = convertView.findViewById(R.id.iv_increase);
                holder.ll_item_wrapper = (LinearLayout) convertView.findViewById(R.id.ll_item_wrapper);
                holder.lin_changNum = (LinearLayout) convertView.findViewById(R.id.lin_changNum);
                holder.tv_number = convertView.findViewById(R.id.tv_number);
                holder.material_stock = (TextView) convertView.findViewById(R.id.material_stock);
                holder.lin_stock_empty = (LinearLayout) convertView.findViewById(R.id.lin_stock_empty);
                convertView.setTag(holder);
            }

            final ViewHolder finalHolder = holder;

            // In the sample branch this captured bean supplies the detail list to the click
            // handlers, while counts are written through list.get(position).
            final EmpSampleMaterialBean materialInfoBean = getItem(position);

            //如果是样章，按这种方式设置值
            if (materialInfoBean != null && materialInfoBean.empSampleBean != null) {
                // Sample rows never show a stock label; their stock state is shown through
                // lin_stock_empty instead.
                finalHolder.material_stock.setVisibility(View.GONE);
                finalHolder.material_name.setText(materialInfoBean.empSampleBean.getSamplePo().getSampleName());
                finalHolder.material_price.setText("¥ " + MathUtil.formatMoney(materialInfoBean.empSampleBean.getSampleSumPrice()));
                // A sum price of -1 is treated as unknown: the unknown-price view replaces the
                // price text.
                if (!MathUtil.formatMoney(materialInfoBean.empSampleBean.getSampleSumPrice()).equals(MathUtil.formatMoney(-1D))){
                    finalHolder.material_price.setVisibility(View.VISIBLE);
                    finalHolder.unknown_price.setVisibility(View.GONE);
                } else {
                    finalHolder.material_price.setVisibility(View.GONE);
                    finalHolder.unknown_price.setVisibility(View.VISIBLE);
                }

                // The count shows only the integer part of the amount, so 2.00 shows as "2"; a
                // null amount means no samples chosen yet.
                if (list.get(position).getAmount() == null) {
                    finalHolder.tv_number.setText("0");
                } else {
                    finalHolder.tv_number.setText("" + list.get(position).getAmount().intValue());
                }

                // Cleared because a recycled view still holds the detail views of the row it
                // showed before.
                finalHolder.ll_item_wrapper.removeAllViews();

                boolean isAllHasStock = true;// 子项是否都有库存
                for (EmpSampleMaterialBean sampleMaterialBean : materialInfoBean.empSampleBean.getSampleDetailList()) {
                    // Each detail material gets its own ItemTemplateSubItem view, stacked inside
                    // the wrapper.
                    ItemTemplateSubItem template2WrapperAdapter = new ItemTemplateSubItem(mContext);
                    template2WrapperAdapter.setData(sampleMaterialBean);
                    finalHolder.ll_item_wrapper.addView(template2WrapperAdapter.getRootView());
                    // The cast is valid because LinearLayout.addView assigns default LinearLayout
                    // params when the child has none; only the 2dp bottom margin is changed.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) template2WrapperAdapter.
                            getRootView().getLayoutParams();
                    layoutParams.bottomMargin = WUtil.dp2px(2.0F);
                    template2WrapperAdapter.getRootView().setLayoutParams(layoutParams);

                    // compareTo returning 1 means one sample's worth of this material exceeds its
                    // stock. For example, amount 3 with stock 2 clears isAllHasStock.
                    if (sampleMaterialBean.getAmount().compareTo(sampleMaterialBean.getStockCount()) == 1) {
                        isAllHasStock = false;
                    }
                }

                // The count controls are swapped for the empty-stock layout only when stock limits
                // are enforced; otherwise a short detail still lets the user change the count.
                if (isAllHasStock == false && getNegativeStock()) {
                    finalHolder.lin_changNum.setVisibility(View.GONE);
                    finalHolder.lin_stock_empty.setVisibility(View.VISIBLE);
                } else {
                    finalHolder.lin_changNum.setVisibility(View.VISIBLE);
                    finalHolder.lin_stock_empty.setVisibility(View.GONE);
                }

                finalHolder.iv_increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MaterialInfoAdapter.class);
                        try {
                            // The 999.99 cap is checked against calcAmount, but the new count
                            // comes from the displayed text, so tv_number "2" gives number 3.
                            double d = list.get(position).calcAmount;
                            d = d + 1.0;
                            boolean isHaveStock = true;
                            if (d > 999.99) {
                                MethodInfo.onClickEventEnd();
                                return;
                            }
                            Integer number = Double.valueOf(finalHolder.tv_number.getText().toString()).intValue() + 1;

                            // Checks every detail for the new total. For example, a detail amount
                            // of 2 with number 3 needs 6; against stock 5 this toasts and breaks,
                            // leaving the count unchanged.
                            for (EmpSampleMaterialBean sampleMaterialBean : materialInfoBean.empSampleBean.getSampleDetailList()) {
                                if (sampleMaterialBean.getAmount().multiply(new BigDecimal(number)).compareTo(sampleMaterialBean.getStockCount()) == 1
                                        && getNegativeStock()) {
                                    isHaveStock = false;// 如果配件不足那就不改变tv_number数量
                                    ToastAlone.toast(mContext, "样章中库存数量不足，请重新添加");
                                    break;
                                }
                            }

                            if (isHaveStock) {
                                // The count is stored both as the BigDecimal amount and as the
                                // double calcAmount, because other code reads each of them.
                                list.get(position).setAmount(new BigDecimal("" + number));
                                list.get(position).calcAmount = number;

                                notifyDataSetChanged();

                                // Adds one sample's worth of each detail material to selectedMap.
                                for (EmpSampleMaterialBean sampleMaterialBean : materialInfoBean.empSampleBean.getSampleDetailList()) {
                                    if (selectedMap.get(sampleMaterialBean.getMaterialId()) != null) {
                                        EmpSampleMaterialBean selectedSampleMaterialBean = selectedMap.get(sampleMaterialBean.getMaterialId());
                                        // The inner loop adds the amount of every detail entry
                                        // that shares this material id. For example, a selected
                                        // calcAmount of 4 plus a detail amount of 2 becomes 6, and
                                        // amount is then rebuilt from that double.
                                        for (EmpSampleMaterialBean currentSampleMaterialBean : materialInfoBean.empSampleBean.getSampleDetailList()) {
                                            if (selectedSampleMaterialBean.getMaterialId().equals(currentSampleMaterialBean.getMaterialId())) {
                                                selectedSampleMaterialBean.calcAmount += currentSampleMaterialBean.getAmount().doubleValue();
                                            }
                                        }
                                        selectedSampleMaterialBean.setAmount(new BigDecimal("" + selectedSampleMaterialBean.calcAmount));
                                    } else {
                                        // For a material not yet selected, the detail bean's
                                        // calcAmount and originAmount are set to one sample's
                                        // amount, and the object returned by newBean() is stored
                                        // under its id.
                                        sampleMaterialBean.calcAmount = sampleMaterialBean.getAmount().doubleValue();
                                        sampleMaterialBean.originAmount = sampleMaterialBean.getAmount().doubleValue();
                                        selectedMap.put(sampleMaterialBean.getMaterialId(), (EmpSampleMaterialBean) sampleMaterialBean.newBean());
                                    }

                                }

                                // The listener is called only when the increase was accepted; a
                                // capped or short-stock click leaves selectedMap unchanged and
                                // sends no callback.
                                if (onArrayChangedListener != null) {
                                    onArrayChangedListener.onChange(selectedMap);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });

                finalHolder.iv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MaterialInfoAdapter.class);
                        try {
                            // Reduce reads the displayed count. When it would reach zero, a
                            // confirmation dialog decides instead of decrementing straight away.
                            double d = Double.valueOf(finalHolder.tv_number.getText().toString());
                            d = d - 1;
                            if (d <= 0) {
                                // 弹出确认删除物料窗口
                                MyDialog.dialog2Btn(mContext, "是否确定删除样章?", new MyDialog.Dialog2Listener() {
                                    @Override
                                    public void rightOnclick() {
                                        // After confirmation the count is zeroed. Since it was 1
                                        // here, one sample's worth of each detail amount is
                                        // subtracted from selectedMap, and an entry is removed
                                        // once the subtraction would leave it at or below zero.
                                        list.get(position).setAmount(new BigDecimal("0.00"));
                                        list.get(position).calcAmount = 0;
                                        notifyDataSetChanged();
                                        for (EmpSampleMaterialBean sampleMaterialBean : materialInfoBean.empSampleBean.getSampleDetailList()) {
                                            if (selectedMap.get(sampleMaterialBean.getMaterialId()) != null) {
                                                if (selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount - sampleMaterialBean.getAmount().doubleValue() <= 0) {
                                                    selectedMap.remove(sampleMaterialBean.getMaterialId());
                                                } else {
                                                    selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount -= sampleMaterialBean.getAmount().doubleValue();
                                                    selectedMap.get(sampleMaterialBean.getMaterialId()).setAmount(new BigDecimal(selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount));
                                                }
                                            }
                                        }

                                        if (onArrayChangedListener != null) {
                                            onArrayChangedListener.onChange(selectedMap);
                                        }
                                    }

                                    // Cancelling or dismissing leaves the count and selectedMap
                                    // untouched.
                                    @Override
                                    public void dismiss() {
                                    }

                                    @Override
                                    public void leftOnclick() {
                                    }
                                });
                            } else {
                                // Otherwise the count drops by one, for example from 3 to 2, and
                                // amount is rebuilt from the formatted string.
                                list.get(position).setAmount(new BigDecimal(MathUtil.formatMoney(d)));
                                list.get(position).calcAmount = d;
                                notifyDataSetChanged();

                                for (EmpSampleMaterialBean sampleMaterialBean : materialInfoBean.empSampleBean.getSampleDetailList()) {
                                    if (selectedMap.get(sampleMaterialBean.getMaterialId()) != null) {
                                        // An entry is removed when its calcAmount minus the
                                        // detail's originAmount is at or below zero. Otherwise one
                                        // detail amount is subtracted, for example 6 - 2 = 4.
                                        if (selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount - sampleMaterialBean.originAmount <= 0) {
                                            selectedMap.remove(sampleMaterialBean.getMaterialId());
                                        } else {
                                            selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount = selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount - sampleMaterialBean.getAmount().doubleValue();
                                            selectedMap.get(sampleMaterialBean.getMaterialId()).setAmount(new BigDecimal(selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount));
                                        }
                                    }
                                }

                                if (onArrayChangedListener != null) {
                                    onArrayChangedListener.onChange(selectedMap);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });

                finalHolder.tv_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MaterialInfoAdapter.class);
                        // Type 1 opens the dialog in sample mode, which accepts whole numbers
                        // only.
                        dialog2BtnEiteText(1, list.get(position));
                        MethodInfo.onClickEventEnd();
                    }
                });

                try {
                    // Empty or non-positive text is normalised to "0". Text that is not numeric
                    // throws here and is caught, leaving the visibility as it was.
                    if (TextUtils.isEmpty(finalHolder.tv_number.getText().toString()) ||
                            Double.valueOf(finalHolder.tv_number.getText().toString()) <= 0D) {
                        finalHolder.tv_number.setText("0");
                    }
                    // At zero the reduce button and count are hidden, so only the increase button
                    // remains.
                    if (Double.valueOf(finalHolder.tv_number.getText().toString()) > 0) {
                        finalHolder.iv_reduce.setVisibility(View.VISIBLE);
                        finalHolder.tv_number.setVisibility(View.VISIBLE);
                    } else {
                        finalHolder.iv_reduce.setVisibility(View.GONE);
                        finalHolder.tv_number.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sample rows return here and skip the plain-material binding below.
                return convertView;
            }

            if (materialInfoBean != null) {
                // Cleared and hidden because a recycled view may last have shown a sample row with
                // detail views and the empty-stock layout.
                holder.ll_item_wrapper.removeAllViews();
                holder.lin_stock_empty.setVisibility(View.GONE);
                try {
                    // A sale price of -1 marks an unknown price; the increase handler below
                    // refuses to add such a material.
                    if (-1 == materialInfoBean.getSalePrice().doubleValue()) {
                        holder.unknown_price.setVisibility(View.VISIBLE);
                        holder.material_price.setVisibility(View.GONE);
                    } else {
                        holder.unknown_price.setVisibility(View.GONE);
                        holder.material_price.setVisibility(View.VISIBLE);

                    }
                    if (this.isFromFlag) {
                        holder.material_stock.setVisibility(View.GONE);
                    } else {
                        holder.material_stock.setVisibility(View.VISIBLE);
                    }
                    // When the material is already selected, the map's bean replaces the list
                    // entry, so the row and later clicks use the selected object. The list bean's
                    // unitName is copied onto it first so the stock label keeps its unit.
                    if (selectedMap.get(materialInfoBean.getMaterialId()) != null) {
                        selectedMap.get(materialInfoBean.getMaterialId()).setUnitName(list.get(position).unitName);
                        list.set(position, selectedMap.get(materialInfoBean.getMaterialId()));
                    }

                    holder.material_name.setText(materialInfoBean.getMaterialNo() + " " + materialInfoBean.getMaterialName()+ "   " +
                            (materialInfoBean.getMaintenanceChannelMark() == null ? "" : materialInfoBean.getMaintenanceChannelMark()));

                    holder.material_price.setText("¥ " + MathUtil.formatMoney(materialInfoBean.getSalePrice()
                            .doubleValue()));
                    // The count shows the selected calcAmount, or "0" if the material is not
                    // selected. The row's sale price is pushed into the selected bean so the
                    // listener sees the current price.
                    if (selectedMap.get(list.get(position).getMaterialId()) == null) {
                        holder.tv_number.setText("0");
                    } else {
                        if (selectedMap.get(list.get(position).getMaterialId()) != null) {
                            selectedMap.get(list.get(position).getMaterialId()).setSalePrice(materialInfoBean.getSalePrice());
                        }
                        holder.tv_number.setText(MathUtil.formatMoney(selectedMap.get(list.get(position).getMaterialId()).calcAmount));
                    }

                    // isFirstShow makes this adjustment run once per bean. For example, stock 5
                    // with a previously selected 3 is shown as stock 8, so the quantity already
                    // held counts as available.
                    if (list.get(position).isFirstShow) {
                        list.get(position).isFirstShow = false;
                        //如果存在这个物料，就加上库存的值重新赋值
                        if (selectedAmountOld.get(list.get(position).getMaterialId()) != null) {
                            list.get(position).setStockCount(materialInfoBean.getStockCount().add(new BigDecimal("" + selectedAmountOld.get(list.get(position).getMaterialId()))));
                        }
                    }

                    holder.material_stock.setText("库存 " + list.get(position).getStockCount() + " " + list.get(position).unitName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean isHaveStock = true;// 是否有库存
                // ZERO.compareTo(stock) is not -1 when the stock is zero or negative. For example,
                // stock 0 counts as having no stock.
                if (BigDecimal.ZERO.compareTo(list.get(position).getStockCount()) != -1) {
                    isHaveStock = false;
                }

                // INVISIBLE keeps the row's layout space, unlike the GONE used for sample rows.
                // isFromFlag rows keep their controls even without stock.
                if (isHaveStock == false && getNegativeStock() && !isFromFlag) {
                    holder.lin_changNum.setVisibility(View.INVISIBLE);
                } else {
                    holder.lin_changNum.setVisibility(View.VISIBLE);
                }

                final ViewHolder finalHolder1 = holder;

                holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MaterialInfoAdapter.class);
                        try {
                            // sub does decimal subtraction so that fractional counts step cleanly.
                            // For example, "2.5" becomes 1.5.
                            double d = Double.valueOf(finalHolder1.tv_number.getText().toString());
                            d = sub(d, 1.00);
                            if (d <= 0) {
                                // 弹出确认删除物料窗口
                                MyDialog.dialog2Btn(mContext, "是否确定删除物料?", new MyDialog.Dialog2Listener() {
                                    @Override
                                    public void rightOnclick() {
                                        list.get(position).setAmount(new BigDecimal("0.00"));
                                        list.get(position).calcAmount = 0;
                                        notifyDataSetChanged();
                                        // After confirmation the material leaves selectedMap
                                        // entirely, whatever its previous quantity.
                                        selectedMap.remove(materialInfoBean.getMaterialId());
                                        if (onArrayChangedListener != null) {
                                            onArrayChangedListener.onChange(selectedMap);
                                        }
                                    }

                                    @Override
                                    public void dismiss() {
                                    }

                                    @Override
                                    public void leftOnclick() {
                                    }
                                });
                            } else {

                                // If the material is not yet in the map, the list bean itself is
                                // stored with originAmount taken from its amount. Otherwise the
                                // stored calcAmount is lowered by 1 and amount is rebuilt from it.
                                if (selectedMap.get(list.get(position).getMaterialId()) == null) {
                                    list.get(position).originAmount = list.get(position).getAmount().doubleValue();
                                    selectedMap.put(list.get(position).getMaterialId(), list.get(position));
                                } else {
                                    selectedMap.get(list.get(position).getMaterialId()).calcAmount = sub(selectedMap.get(list.get(position).getMaterialId()).calcAmount, 1.00);
                                    selectedMap.get(list.get(position).getMaterialId()).setAmount(new BigDecimal(selectedMap.get(list.get(position).getMaterialId()).calcAmount));
                                }
                                // The scale is copied so later dialog edits of the selected bean
                                // use the list bean's decimal scale.
                                selectedMap.get(list.get(position).getMaterialId()).decimalScale = list.get(position).decimalScale;

                                notifyDataSetChanged();

                                if (onArrayChangedListener != null) {
                                    onArrayChangedListener.onChange(selectedMap);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });


                holder.iv_increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MaterialInfoAdapter.class);

                        // A material with an unknown price cannot be added; the click ends after a
                        // toast.
                        if (-1 == materialInfoBean.getSalePrice().doubleValue()) {
                            ToastAlone.toast(mContext,"无法添加，请联系运营后台维护价格");
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                        try {
                            // The cap uses calcAmount. For example, 999 + 1 = 1000 is above
                            // 999.99, so the click is ignored.
                            double d = list.get(position).calcAmount;
                            d = d + 1;
                            if (d > 999.99) {
                                MethodInfo.onClickEventEnd();
                                return;
                            }
                            double number = Double.valueOf(finalHolder1.tv_number.getText().toString());

                            if (!isFromFlag){
                                // The stock check applies only when isFromFlag is false and
                                // getNegativeStock() is true. If the count plus 1 would exceed the
                                // stock, a material with decimalScale above 0 and a count still
                                // below the stock is clamped to the stock (count 2 with stock 2.5
                                // becomes 2.5). Any other case toasts and stops.
                                if ((new BigDecimal(number + 1).compareTo(list.get(position).getStockCount()) == 1) && getNegativeStock()) {
                                    if (!(list.get(position).decimalScale <= 0 || new BigDecimal(number).compareTo(list.get(position).getStockCount()) != -1)) {
                                        number = list.get(position).getStockCount().doubleValue();
                                    } else {
                                        ToastAlone.toast(mContext, "您添加的物料数量大于库存数量，请重新添加");
                                        MethodInfo.onClickEventEnd();
                                        return;
                                    }
                                }else {
                                    // Adds 1 through BigDecimal. For example, 2.5 becomes 3.5.
                                    number = new BigDecimal("1").add(new BigDecimal(number)).doubleValue();
                                }
                            }else {
                                number = new BigDecimal("1").add(new BigDecimal(number)).doubleValue();
                            }

                            // The list bean gets the new amount first, so that a first-time entry
                            // below takes its originAmount from the new value.
                            list.get(position).setAmount(new BigDecimal(MathUtil.formatMoney(number)));
                            list.get(position).calcAmount = number;

                            // The list bean is inserted only if absent. Then calcAmount, amount,
                            // scale and special flag are set on whichever bean the map holds.
                            if (selectedMap.get(list.get(position).getMaterialId()) == null) {
                                list.get(position).originAmount = list.get(position).getAmount().doubleValue();
                                selectedMap.put(list.get(position).getMaterialId(), list.get(position));
                            }
                            selectedMap.get(list.get(position).getMaterialId()).calcAmount = number;
                            // BigDecimal.valueOf goes through the double's decimal string, so 3.5
                            // is stored as 3.5 rather than as a long binary expansion.
                            selectedMap.get(list.get(position).getMaterialId()).setAmount(BigDecimal.valueOf(selectedMap.get(list.get(position).getMaterialId()).calcAmount));
                            selectedMap.get(list.get(position).getMaterialId()).decimalScale = list.get(position).decimalScale;
                            selectedMap.get(list.get(position).getMaterialId()).setSpecialMaterialFlag(list.get(position).getSpecialMaterialFlag());

                            notifyDataSetChanged();

                            if (onArrayChangedListener != null) {
                                onArrayChangedListener.onChange(selectedMap);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });

                holder.tv_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MaterialInfoAdapter.class);
                        // Type 2 opens the dialog in material mode, using the bean's own decimal
                        // scale.
                        dialog2BtnEiteText(2, list.get(position));
                        MethodInfo.onClickEventEnd();
                    }
                });
            }

            try {
                // For a selected material, the count text is overwritten with the amount as a
                // double, for example "2.0". The listener is called on every such bind, so
                // scrolling sends repeated callbacks.
                if (materialInfoBean != null && selectedMap.get(materialInfoBean.getMaterialId()) != null) {
                    holder.tv_number.setText("" + selectedMap.get(materialInfoBean.getMaterialId()).getAmount().doubleValue());

                    if (onArrayChangedListener != null) {
                        onArrayChangedListener.onChange(selectedMap);
                    }
                }

                // Same zero rule as in the sample branch: at zero the reduce button and count are
                // hidden.
                if (TextUtils.isEmpty(holder.tv_number.getText().toString())) {
                    holder.tv_number.setText("0");
                }
                if (Double.valueOf(holder.tv_number.getText().toString()) > 0) {
                    holder.iv_reduce.setVisibility(View.VISIBLE);
                    holder.tv_number.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_reduce.setVisibility(View.GONE);
                    holder.tv_number.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Opens a number-entry dialog. Type 1 edits a sample count with scale 0; any other type edits
     * a material quantity with the bean's decimalScale. The 999 and the scale are passed on to
     * MyDialog.dialog2BtnEiteText.
     */
    private void dialog2BtnEiteText(final int type, final EmpSampleMaterialBean materialBean) {
        int decimalScale;
        if (type == 1) {
            decimalScale = 0;
        } else {
            decimalScale = materialBean.decimalScale;
        }
        final int finalDecimalScale = decimalScale;
        MyDialog.dialog2BtnEiteText(mContext, "修改数量", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
            @Override
            public void rightOnclick(EditText editText) {
                try {
                    String num = editText.getText().toString();
                    // Empty input is ignored, and the dialog's confirm changes nothing.
                    if (num.length() > 0) {
                        switch (type) {
                            case 1:
                                // Each detail's amount times the new count is checked against its
                                // stock, and the first shortage aborts the whole edit before any
                                // value changes.
                                for (EmpSampleMaterialBean sampleMaterialBean : materialBean.empSampleBean.getSampleDetailList()) {
                                    BigDecimal multiply = sampleMaterialBean.getAmount().multiply(new BigDecimal(Double.valueOf(num)));
                                    int compareTo = multiply.compareTo(sampleMaterialBean.getStockCount());
                                    if (compareTo == 1 && getNegativeStock()) {
                                        ToastAlone.toast(mContext, "样章中库存数量不足，请重新添加");
                                        return;
                                    }
                                }
                                // 原数量数量
                                BigDecimal oldAmount = materialBean.getAmount() == null ? new BigDecimal(0) : materialBean.getAmount();
                                // 变更成新的数量
                                materialBean.setAmount(new BigDecimal(num));
                                // calcAmount is kept in step with amount, because the increase
                                // handler reads calcAmount for its cap.
                                materialBean.calcAmount = Double.valueOf(num);

                                // 数量改变的差值
                                BigDecimal diffAmount = materialBean.getAmount().subtract(oldAmount);

                                // The detail materials are moved by the difference rather than the
                                // new total. For example, going from 2 to 5 samples gives a
                                // difference of 3, and a detail amount of 2 then adds 6 to that
                                // material's selected calcAmount.
                                notifyDataSetChanged();
                                for (EmpSampleMaterialBean sampleMaterialBean : materialBean.empSampleBean.getSampleDetailList()) {
                                    if (selectedMap.get(sampleMaterialBean.getMaterialId()) != null) {
                                        selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount += (sampleMaterialBean.getAmount().multiply(diffAmount).doubleValue());
                                        // A negative difference can bring an entry to zero or
                                        // below, which removes it from the map.
                                        if (selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount <= 0) {
                                            selectedMap.remove(sampleMaterialBean.getMaterialId());
                                        } else {
                                            selectedMap.get(sampleMaterialBean.getMaterialId()).setAmount(new BigDecimal(selectedMap.get(sampleMaterialBean.getMaterialId()).calcAmount));
                                        }
                                    } else {
                                        // For a material not yet selected, calcAmount becomes the
                                        // detail amount times the entered count (2 × 3 = 6). The
                                        // newBean() result is stored with that amount.
                                        sampleMaterialBean.calcAmount = sampleMaterialBean.getAmount().multiply(new BigDecimal(num)).doubleValue();
                                        sampleMaterialBean.originAmount = sampleMaterialBean.getAmount().doubleValue();
                                        EmpSampleMaterialBean empSampleMaterialBean = (EmpSampleMaterialBean) sampleMaterialBean.newBean();
                                        empSampleMaterialBean.setAmount(new BigDecimal(sampleMaterialBean.calcAmount));

                                        selectedMap.put(sampleMaterialBean.getMaterialId(), empSampleMaterialBean);
                                    }
                                }

                                if (onArrayChangedListener != null) {
                                    onArrayChangedListener.onChange(selectedMap);
                                }
                                break;
                            case 2:
                                // Unless isFromFlag is set, a value above the stock is rejected
                                // when limits are enforced, before anything is changed.
                                if (!isFromFlag){
                                    if (new BigDecimal(num).compareTo(materialBean.getStockCount()) == 1 && getNegativeStock()) {
                                        ToastAlone.toast(mContext, "您添加的物料数量大于库存数量，请重新添加");
                                        return;
                                    }
                                }
                                materialBean.setAmount(new BigDecimal(num));
                                materialBean.calcAmount = Double.valueOf(num);

                                notifyDataSetChanged();

                                // When the row was bound after selection, materialBean is already
                                // the map's own bean, because createView swapped it into the list;
                                // so the amount set above is already the selected quantity.
                                // Otherwise the list bean is inserted here.
                                if (selectedMap.get(materialBean.getMaterialId()) == null) {
                                    materialBean.originAmount = materialBean.getAmount().doubleValue();
                                    selectedMap.put(materialBean.getMaterialId(), materialBean);
                                }
                                selectedMap.get(materialBean.getMaterialId()).decimalScale = finalDecimalScale;
                                // An entry below 0.01, for example 0, deselects the material.
                                if (Double.valueOf(num) < 0.01) {
                                    selectedMap.remove(materialBean.getMaterialId());
                                }
                                if (onArrayChangedListener != null) {
                                    onArrayChangedListener.onChange(selectedMap);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void changEdit(EditText editText) {

            }

            @Override
            public void dismiss() {

            }

            @Override
            public void leftOnclick() {

            }
        }, 999, "", finalDecimalScale);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        // Going through Double.toString uses the shortest decimal form of each double. So sub(0.3,
        // 0.1) returns 0.2, where plain double subtraction gives 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Row views looked up once at inflation and kept as the convertView's tag for reuse.
     */
    class ViewHolder {
        TextView material_price;
        TextView material_name;
        View iv_reduce;
        View iv_increase;
        LinearLayout ll_item_wrapper;
        LinearLayout lin_changNum;
        TextView tv_number;
        TextView material_stock;
        LinearLayout lin_stock_empty;
        TextView unknown_price;
    }

    /**
     * Callback receiving the adapter's live selectedMap after quantity changes; it is the same
     * instance the adapter keeps mutating.
     */
    public interface OnArrayChangedListener {
        void onChange(Map<String, EmpSampleMaterialBean> selectedMap);
    }

    /**
     * Reads the application-wide flag on every call. When it returns true, every stock-limit check
     * in this adapter is enforced.
     */
    private boolean getNegativeStock() {
        return BaseApplication.getInstance().getNegativeStock();
    }
}
