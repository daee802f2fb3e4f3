/*
 * Shows the chosen service items as list rows, each with a quantity stepper. The counts live in a
 * map that the caller supplies. That map is keyed by a string built from each item. Increase and
 * decrease clicks change the map, pass the map to an optional listener and then redraw the list.
 * setSelectedMap must be called before the first row is drawn, because createView reads the map
 * with no null check. Lowering a count to zero first asks for confirmation, then removes the item
 * from both the list and the map, unless the item is flagged as not deletable. Two static helpers
 * dim the activity window and restore it.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;

import java.util.Map;

public class SelectedServerItemAdapter extends MyBaseAdapter<SvcServiceItemBean> {
    /**
     * Optional listener that is told about every change to the map. It is null-checked before each
     * call.
     */
    OnMapChangeListener mapChangeListener;
    /**
     * When true, the price text is hidden with INVISIBLE rather than GONE, so the row layout keeps
     * its spacing.
     */
    boolean isBOrder = false;
    /**
     * The map reference is stored as given, so every put, remove or count change made here lands
     * in the caller's own map.
     */
    Map<String, SvcServiceItemBean> selectedMap;

    public SelectedServerItemAdapter(Context context) {
        super(context);
    }

    public SelectedServerItemAdapter(Context context, boolean isBOrder) {
        super(context);
        this.isBOrder = isBOrder;
    }

    public void setSelectedMap(Map<String, SvcServiceItemBean> selectedMap) {
        this.selectedMap = selectedMap;
    }

    /**
     * Builds the map key. In multi-company mode it is companyId_stationId_itemId, otherwise just
     * itemId. A non-empty sale order number is appended, so company 3, station 7, item 12 and
     * order A1 give "3_7_12_A1".
     */
    private String getSelecteServiceItemKey(SvcServiceItemBean serviceItemBean) {
        String key = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            key = serviceItemBean.getCompanyId() + "_" + serviceItemBean.getStationId() + "_" + serviceItemBean.getService_item_id().intValue();
        } else {
            key = serviceItemBean.getService_item_id().intValue() + "";
        }
        // Appending the order number keeps the same service item under different sale orders as
        // separate map entries.
        if (!TextUtils.isEmpty(serviceItemBean.getSaleOrderNo())) {
            key += "_" + serviceItemBean.getSaleOrderNo();
        }
        return key;
    }

    /**
     * 自定义map内容监听
     */
    public void setOnMapChangeListener(OnMapChangeListener mapChangeListener) {
        this.mapChangeListener = mapChangeListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the reduce click handler can read this row's tv_number later.
        final ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = XMLParseInstrumentation.inflate(mContext, R.layout.item_selected_material, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
            holder.iv_increase = (ImageView) view.findViewById(R.id.iv_increase);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.button = view.findViewById(R.id.botton_view);
            holder.ll_amount_wrapper = view.findViewById(R.id.ll_amount_wrapper);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Captured at bind time so the delete path still builds the right key after list.remove
        // has shifted positions.
        final SvcServiceItemBean svcServiceItemBean = list.get(position);
        holder.tv_name.setText(svcServiceItemBean.service_item_name);

        if (isBOrder) {
            holder.tv_price.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
        }

        holder.tv_price.setText("¥ " + MathUtil.formatBigDecimal(svcServiceItemBean.service_fee));
        // A new listener is attached on every bind, replacing the one from the recycled row, so
        // position always refers to the row now shown.
        holder.iv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectedServerItemAdapter.class);
                // Stops at 999. For example, a list item whose calcAmount is 999 gives 1000 >
                // 999.99, and the click returns without any change.
                if (getItem(position).calcAmount + 1 > 999.99) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // When the key is absent, the list bean itself is stored and its calcAmount is not
                // incremented. Because the map then holds that same object, later count changes
                // through the map also change the bean in the list.
                if (!selectedMap.containsKey(getSelecteServiceItemKey(list.get(position)))) {
                    selectedMap.put(getSelecteServiceItemKey(list.get(position)), list.get(position));
                } else {
                    int count = selectedMap.get(getSelecteServiceItemKey(list.get(position))).getCalcAmount();
                    count++;
                    selectedMap.get(getSelecteServiceItemKey(list.get(position))).setCalcAmount(count);
                }
                if (mapChangeListener != null) {
                    mapChangeListener.onChange(selectedMap);
                }
                // The redraw rereads the count text from the map for every row.
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectedServerItemAdapter.class);
                // Decides from the number on screen, not from the map. A row showing "1" gives 1 -
                // 1 = 0, so the delete dialog opens instead of a decrement.
                if (Double.valueOf(holder.tv_number.getText().toString()) - 1 <= 0) {
                    //减1后小于等于0时，出现提示框
                    MyDialog.dialog2Btn(mContext, "是否确定删除服务项?", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            // Only the exact string "false" blocks deletion. Null or any other
                            // value lets the item be removed.
                            if ("false".equals(list.get(position).getCanDelete())) {
                                DialogViewUtils.showDialog1Button1(mContext, "温馨提示",
                                        "我知道了",
                                        "下单品类为" + list.get(position).getServiceClassName() + "不支持删除对应服务项目", false, false, null);
                            } else {
                                // The count is zeroed before removal, so the bean shows zero if
                                // other code still holds it.
                                list.get(position).setCalcAmount(0);
                                list.get(position).calcAmount = 0;
                                // Uses the position captured at bind time, while the map key comes
                                // from the bean captured at that same bind.
                                list.remove(position);
                                selectedMap.remove(getSelecteServiceItemKey(svcServiceItemBean));
                                notifyDataSetChanged();
                                if (mapChangeListener != null) {
                                    mapChangeListener.onChange(selectedMap);
                                }
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                } else {
                    // As in the increase path, an absent key inserts the list bean without
                    // changing its count. Otherwise the stored entry's calcAmount is decremented
                    // directly.
                    if (selectedMap.get(getSelecteServiceItemKey(list.get(position))) == null) {
                        selectedMap.put(getSelecteServiceItemKey(list.get(position)), list.get(position));
                    } else {
                        selectedMap.get(getSelecteServiceItemKey(list.get(position))).calcAmount--;
                    }
                    if (mapChangeListener != null) {
                        mapChangeListener.onChange(selectedMap);
                    }
                    notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // Reset to VISIBLE first because rows are recycled. Items tied to a sale order then hide
        // the stepper, so their quantity cannot be changed here.
        holder.ll_amount_wrapper.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(svcServiceItemBean.getSaleOrderNo())) {
            holder.ll_amount_wrapper.setVisibility(View.INVISIBLE);
        }

        // Cleared first so a recycled row does not keep an old count. A non-zero count in the map
        // is shown formatted, and every other case falls through to "0".
        holder.tv_number.setText("");
        if (svcServiceItemBean != null && selectedMap.get(getSelecteServiceItemKey(svcServiceItemBean)) != null && selectedMap.get(getSelecteServiceItemKey(svcServiceItemBean)).getCalcAmount() != 0) {
            holder.tv_number.setText(MathUtil.formatMoney(selectedMap.get(getSelecteServiceItemKey(svcServiceItemBean)).getCalcAmount()));
        }
        if (TextUtils.isEmpty(holder.tv_number.getText().toString())) {
            holder.tv_number.setText("0");

        }

        // The reduce button appears only while the shown count is above zero.
        if (Double.valueOf(holder.tv_number.getText().toString()) > 0) {
            holder.iv_reduce.setVisibility(View.VISIBLE);
        } else {
            holder.iv_reduce.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class ViewHolder {
        TextView tv_price;
        TextView tv_name;
        ImageView iv_reduce;
        ImageView iv_increase;
        TextView tv_number;
        View button;
        LinearLayout ll_amount_wrapper;
    }

    /**
     * Rows themselves are not selectable; only the buttons inside them react to taps.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Receives the shared map after each add, change or removal.
     */
    public interface OnMapChangeListener {
        public void onChange(Map<String, SvcServiceItemBean> selectedMap);
    }

    /**
     * Dims the window by setting alpha 0.3 and FLAG_DIM_BEHIND. cancelBackground undoes both, so
     * the two calls are meant to be used as a pair.
     */
    public static void lucencyBackground(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);

    }

    public static void cancelBackground(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }
}
