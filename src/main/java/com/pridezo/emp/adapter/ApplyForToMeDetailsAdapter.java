/*
 * Lists MaterialAppDetailsBean rows through MyBaseAdapter, showing each material's stock,
 * requested and actual counts. Tapping the actual count opens a number-entry dialog. A confirmed
 * value above 0 and no greater than the row's stockCount is stored in actualCount, and the list
 * then refreshes; other values show a toast and leave the bean unchanged.
 */
package com.pridezo.emp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MaterialAppDetailsBean;
import com.pridezo.emp.ui.workbench.ApplyForToMeDetailsActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.math.BigDecimal;

public class ApplyForToMeDetailsAdapter extends MyBaseAdapter<MaterialAppDetailsBean> {
    ApplyForToMeDetailsActivity mContext;

    public ApplyForToMeDetailsAdapter(ApplyForToMeDetailsActivity applyForToMeDetailsActivity) {
        super(applyForToMeDetailsActivity);
        mContext = applyForToMeDetailsActivity;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the row's views only on first use; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.material_info_tome_item, null);
            holder.tv_meterialName = (TextView) convertView.findViewById(R.id.tv_meterialName);
            holder.tv_stockNum = (TextView) convertView.findViewById(R.id.tv_stockNum);
            holder.tv_meterialApplyNum = (TextView) convertView.findViewById(R.id.tv_meterialApplyNum);
            holder.edit_meterialActiveNum = (TextView) convertView.findViewById(R.id.tv_meterialActiveNum);
            holder.tv_unitStockNum = (TextView) convertView.findViewById(R.id.tv_unitStockNum);
            holder.tv_unitApplyNum = (TextView) convertView.findViewById(R.id.tv_unitApplyNum);
            holder.tv_unitName = (TextView) convertView.findViewById(R.id.tv_unitName);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MaterialAppDetailsBean materialAppDetailsBean = getItem(position);
        if (materialAppDetailsBean != null) {
            // Replaces a null channel mark with the empty string in the bean itself so "null" is
            // not shown in the label.
            if (materialAppDetailsBean.maintenanceChannelMark == null) {
                materialAppDetailsBean.maintenanceChannelMark = "";
            }
            holder.tv_meterialName.setText(materialAppDetailsBean.materialNo + " " + materialAppDetailsBean.materialName + StringUtil.getSpace() + materialAppDetailsBean.maintenanceChannelMark);

            // Stock and requested counts are padded with spaces; the unit name goes into three
            // separate fields beside them.
            holder.tv_stockNum.setText("   " + materialAppDetailsBean.stockCount + " ");
            holder.tv_meterialApplyNum.setText("   " + materialAppDetailsBean.applyCount + " ");
            holder.tv_unitStockNum.setText(materialAppDetailsBean.unitName);
            holder.tv_unitApplyNum.setText(materialAppDetailsBean.unitName);
            holder.tv_unitName.setText(materialAppDetailsBean.unitName);
        }
        holder.edit_meterialActiveNum.setText(materialAppDetailsBean.actualCount + "");
        holder.edit_meterialActiveNum.setOnClickListener(new View.OnClickListener() {
            // Read when the listener is created at bind time, so it reflects the bean as it was
            // then.
            int decimalScale = materialAppDetailsBean.decimalScale;

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyForToMeDetailsAdapter.class);
                MyDialog.dialog2BtnEiteText(mContext, "请输入申领物料数量", "取消`", "确定`", new MyDialog.Dialog2EditTextListener() {
                    @Override
                    public void rightOnclick(EditText editText) {
                        String s = editText.getText().toString();
                        if (s.length() > 0) {
                            // The item is fetched again by position when the dialog is confirmed.
                            MaterialAppDetailsBean materialAppDetailsBean = getItem(position);

                            BigDecimal bigDecimal;
                            try {
                                bigDecimal = new BigDecimal(s);
                            } catch (NumberFormatException e) {
                                ToastAlone.showToastShort(mContext, "请重新输入数量");
                                return;
                            }
                            // Rejects zero and negatives through doubleValue, so "0.00" and "-1"
                            // both stop here with the must-be-greater-than-0 toast.
                            if (bigDecimal.doubleValue() <= 0) {
                                ToastAlone.showToast(mContext, "数量必须大于0", Toast.LENGTH_SHORT);
                                return;
                            }
                            // Despite its name, this holds the stock count; a null stock counts as
                            // zero, so every positive entry then fails the upper bound.
                            BigDecimal applyCount = materialAppDetailsBean.stockCount == null ? BigDecimal.ZERO : materialAppDetailsBean.stockCount;
                            // With stock 10, entering 10 is stored, while 10.5 shows the re-enter
                            // toast and keeps the old actualCount.
                            if (bigDecimal.compareTo(new BigDecimal(0)) == -1 || bigDecimal.compareTo(applyCount) == 1) {
                                ToastAlone.showToastShort(mContext, "请重新输入数量");
                            } else {
                                materialAppDetailsBean.actualCount = bigDecimal;
                            }
                            // Refreshes whether or not the value was accepted.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void changEdit(EditText editText) {

                    }


                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                }, 999, "", decimalScale);
                MethodInfo.onClickEventEnd();
            }
        });
        // The last row's divider is made INVISIBLE, keeping its space; all other rows show it,
        // resetting recycled rows.
        if (getCount() - 1 == position) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class ViewHolder {
        TextView tv_meterialName;
        TextView tv_stockNum;
        TextView tv_meterialApplyNum;
        TextView edit_meterialActiveNum;
        TextView tv_unitStockNum;
        TextView tv_unitApplyNum;
        TextView tv_unitName;
        View line;

    }
}
