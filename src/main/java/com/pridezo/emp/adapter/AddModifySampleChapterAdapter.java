/*
 * Lets the user edit quantities of sample materials: each row shows the name, a price or an
 * "unpriced" marker, and the amount, with add, reduce and tap-to-edit controls. Each control
 * writes bean.amount into the adapter's list and calls notifyDataSetChanged so the rows redraw.
 * Reducing an amount of 1 or less hands removal to the owning activity's deleteSample. Each click
 * handler is wrapped in MethodInfo.onClickEventEnter and onClickEventEnd calls.
 */
package com.pridezo.emp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.mine.AddModifySampleChapterActivity;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.math.BigDecimal;

public class AddModifySampleChapterAdapter extends MyBaseAdapter<EmpSampleDetailMaterial> {

    /**
     * Kept as the concrete activity type so rows can call deleteSample and show toasts on it.
     */
    AddModifySampleChapterActivity addModifySampleChapterActivity;

    public AddModifySampleChapterAdapter(AddModifySampleChapterActivity context) {
        super(context);
        addModifySampleChapterActivity = context;

    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        //获取条目的结构
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_add_modify_sample_chapter, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_add_modify_sample_chapter, null);
            }

            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvNnpriced = (TextView) convertView.findViewById(R.id.unpriced);
            viewHolder.imgbtnReduce = (ImageButton) convertView.findViewById(R.id.imgbtnReduce);
            viewHolder.editNum = (TextView) convertView.findViewById(R.id.editNum);
            viewHolder.imgbtnAdd = (ImageButton) convertView.findViewById(R.id.imgbtnAdd);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //处理条目
        if (position + 1 == this.getCount()) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }
        // Read straight from the list by position; a null entry skips binding, leaving the
        // recycled row's old content.
        final EmpSampleDetailMaterial empSampleDetailMaterial = getList().get(position);
        if (empSampleDetailMaterial != null) {
            viewHolder.tvName.setText(empSampleDetailMaterial.materialNo + empSampleDetailMaterial.materialName + StringUtil.getSpace() + empSampleDetailMaterial.maintenanceChannelMark);
            // amount is a double, so a whole amount such as 2 is shown as "2.0".
            viewHolder.editNum.setText(empSampleDetailMaterial.amount + "");

            // The string "-1" marks an unpriced material and is checked before parsing; any other
            // value is parsed with the BigDecimal string constructor, which throws
            // NumberFormatException on non-numeric text.
            if ("-1".equals(empSampleDetailMaterial.salePrice)) {
                viewHolder.tvNnpriced.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setVisibility(View.GONE);
            } else {
                viewHolder.tvNnpriced.setVisibility(View.GONE);
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setText("¥" + MathUtil.formatBigDecimal(new BigDecimal(empSampleDetailMaterial.salePrice)));
            }

        }

        // Listeners are set again on every bind so they capture this row's position, not the
        // position a recycled view held before.
        viewHolder.imgbtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleChapterAdapter.class);
                EmpSampleDetailMaterial bean = getList().get(position);
                BigDecimal num = new BigDecimal(1);
                // Adds 1 through BigDecimal and converts back to double, for example 2.5 becomes
                // 3.5.
                bean.amount = new BigDecimal(bean.amount).add(num).doubleValue();
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.imgbtnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleChapterAdapter.class);
                EmpSampleDetailMaterial bean = getList().get(position);
                BigDecimal num = new BigDecimal(1);
                // An amount of 1, or a fractional one such as 0.5, is deleted through the activity
                // instead of being reduced to zero or below.
                if (bean.amount <= 1) {
                    addModifySampleChapterActivity.deleteSample(position);
                } else {
                    bean.amount = new BigDecimal(bean.amount).subtract(num).doubleValue();
                    notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.editNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleChapterAdapter.class);
                // The decimal scale comes from the material bound at this position and is passed
                // to the edit dialog.
                int scale = empSampleDetailMaterial.decimalScale;
                MyDialog.dialog2BtnEiteText(mContext, "修改数量", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                    @Override
                    public void rightOnclick(EditText editText) {
                        String priceStr = editText.getText().toString();
                        // Input must be non-empty and parse to a number above zero: "abc" gives -1
                        // from parseAmount and "0" gives 0, so both show the toast, while "2.5" is
                        // accepted.
                        if (priceStr.length() > 0 && parseAmount(priceStr) > 0) {
                            // The bean is fetched again by position when the user confirms, and
                            // the text is parsed a second time to store the new amount.
                            EmpSampleDetailMaterial bean = getList().get(position);

                            double num = Double.parseDouble(priceStr);
                            bean.amount = Double.parseDouble(priceStr);
                            notifyDataSetChanged();
                        } else {
                            ToastAlone.showToastShort(addModifySampleChapterActivity, "请正确输入物料数量");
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
                }, 999.0, "", scale);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Returns -1 for text that is not a number, so the caller's "greater than zero" check rejects
     * it along with zero and negative input.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * editNum is a TextView used as a tap target that opens the edit dialog, not an inline editor.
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
}
