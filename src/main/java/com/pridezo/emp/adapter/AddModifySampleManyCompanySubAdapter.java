/*
 * Shows a list of sample materials: each row has a name, a price or a pending-price label, and an
 * editable amount that the user changes in place. createView binds one row from the adapter's list
 * and attaches click handlers. These handlers write the item's amount field directly and then call
 * notifyDataSetChanged, so every visible row is bound again. Rows are never removed here. When a
 * reduce press finds the amount at 1 or less, or on a long press, the row position goes to the
 * Listener, which must take care of the removal.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyPopupWindowUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.math.BigDecimal;

public class AddModifySampleManyCompanySubAdapter extends MyBaseAdapter<EmpSampleDetailMaterial> {

    /**
     * Receives delete requests. It may be null, and then reduce-at-one and long presses do
     * nothing.
     */
    private Listener listener;

    public AddModifySampleManyCompanySubAdapter(Context mContext, Listener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when none is recycled. Its ViewHolder is stored as the tag, so
        // findViewById runs once for each inflated view.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_add_modify_sample_chapter, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvPrice = convertView.findViewById(R.id.tvPrice);
            holder.tvNnpriced = convertView.findViewById(R.id.unpriced);
            holder.imgbtnReduce = convertView.findViewById(R.id.imgbtnReduce);
            holder.editNum = convertView.findViewById(R.id.editNum);
            holder.imgbtnAdd = convertView.findViewById(R.id.imgbtnAdd);
            holder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider under the last row is hidden. With 3 items, position 2 gives 2 + 1 == 3, so
        // vLine is GONE. Both branches set visibility because a recycled view keeps its old state.
        if (position + 1 == getCount()) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        EmpSampleDetailMaterial empSampleDetailMaterial = getList().get(position);

        if (empSampleDetailMaterial != null) {
            // The material number and name are joined with no separator, followed by
            // StringUtil.getSpace() and then the channel mark.
            holder.tvName.setText(empSampleDetailMaterial.materialNo + empSampleDetailMaterial.materialName + StringUtil.getSpace() +
                    empSampleDetailMaterial.maintenanceChannelMark);
            // amount is a double, so a count of two shows as "2.0".
            holder.editNum.setText(empSampleDetailMaterial.amount + "");
            //价格为-1，显示待询价
            if ("-1".equals(empSampleDetailMaterial.salePrice)) {
                holder.tvNnpriced.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                holder.tvNnpriced.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                // salePrice is a String parsed by BigDecimal and formatted by MathUtil before the
                // currency sign is prepended.
                holder.tvPrice.setText("¥" + MathUtil.formatBigDecimal(new BigDecimal(empSampleDetailMaterial.salePrice)));
            }
        }

        holder.imgbtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleManyCompanySubAdapter.class);
                // The item is looked up again at click time by the position captured when the row
                // was bound.
                EmpSampleDetailMaterial empSampleDetailMaterial1 = getList().get(position);
                BigDecimal bg = new BigDecimal(1);
                // One is added through a BigDecimal built from the double amount, so 2.5 becomes
                // 3.5, and the result is stored back as a double.
                double add = new BigDecimal(empSampleDetailMaterial1.amount).add(bg).doubleValue();
                empSampleDetailMaterial1.amount = add;
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });

        holder.imgbtnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleManyCompanySubAdapter.class);
                EmpSampleDetailMaterial empSampleDetailMaterial1 = getList().get(position);
                BigDecimal bg = new BigDecimal(1);
                // At 1 or less the row is not decreased to zero; deletion is requested instead. So
                // 1.0 calls deleteSample, while 2.0 becomes 1.0.
                if (empSampleDetailMaterial1.amount <= 1) {
                    if (listener != null) {
                        listener.deleteSample(position);
                    }
                } else {
                    double amount = new BigDecimal(empSampleDetailMaterial1.amount).subtract(bg).doubleValue();
                    empSampleDetailMaterial1.amount = amount;
                    notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        holder.editNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleManyCompanySubAdapter.class);
                // decimalScale comes from the item bound when the row was drawn. It is passed to
                // the popup together with the title, 999 and an empty initial text.
                int decimalScale = empSampleDetailMaterial.decimalScale;
                MyPopupWindowUtil.showPopupWindowEditextAndBtn((Activity) mContext, "修改数量", 999, "", decimalScale, new MyPopupWindowUtil.MyPopupWindowListener() {
                    @Override
                    public void Ok(String text) {
                        // Only non-empty text that parses to a value above zero is stored, so
                        // "0.5" sets the amount to 0.5. An empty entry or "0" shows a toast and
                        // leaves the amount unchanged.
                        if (text.length() > 0 && Double.parseDouble(text) > 0) {
                            EmpSampleDetailMaterial empSampleDetailMaterial1 = getList().get(position);
                            double num = Double.parseDouble(text);
                            empSampleDetailMaterial1.amount = Double.parseDouble(text);
                            notifyDataSetChanged();
                        } else {
                            ToastAlone.toast(mContext, "请正确输入物料数量");
                        }
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });

        // A long press anywhere on the row also requests deletion of this position.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.deleteSample(position);
                }
                return false;
            }
        });

        return convertView;
    }


    /**
     * Caches the row's child views. editNum is a TextView that opens the quantity popup rather
     * than taking typed input.
     */
    public class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvNnpriced;
        ImageButton imgbtnReduce;
        TextView editNum;
        ImageButton imgbtnAdd;
        View vLine;
    }

    /**
     * The adapter never removes items itself. The implementer gets the adapter position pos and
     * handles removing that item from the list.
     */
    public interface Listener {
        void deleteSample(int pos);
    }


}
