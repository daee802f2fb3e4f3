/*
 * Renders one row per material in a price list, showing the material number, name and channel
 * mark, then either a formatted price or a grey "未定价" label, then an optional unit line. Rows are
 * recycled: a new view is inflated only when convertView is null, and its child views are cached
 * in a ViewHolder stored as the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.StringUtil;

public class AccessoriesInfoAdapter extends MyBaseAdapter<MaterialInfoBean> {

    public AccessoriesInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.price_info_item, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.price_info_item, null);
            }

            viewHolder.accessories_name = (TextView) convertView.findViewById(R.id.material_name);
            viewHolder.accessories_price = (TextView) convertView.findViewById(R.id.material_price);
            viewHolder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // If the item is null, nothing below runs, so a recycled view keeps the text and colours
        // of whatever row it last showed.
        MaterialInfoBean bean = getItem(position);
        if (bean != null) {
            // Replacing a null mark with an empty string stops the concatenation below from
            // printing "null"; it also changes the bean itself, not just the displayed text.
            if (bean.maintenance_channel_mark == null) {
                bean.maintenance_channel_mark = "";
            }
            viewHolder.accessories_name.setText(bean.material_no + StringUtil.getSpace() + bean.material_name
                    + " " + bean.maintenance_channel_mark);

            // A price that formats to "-1" means the material has no price yet; every other value,
            // for example 12.5, is shown as "¥ " plus its formatted amount in orange.
            if ("-1".equals(MathUtil.formatBigDecimal(Double.valueOf(bean.sale_price)))) {
                viewHolder.accessories_price.setText("未定价");
                viewHolder.accessories_price.setTextColor(mContext.getResources().getColor(R.color.color_b5b5b5)); // 灰色
            } else {
                viewHolder.accessories_price.setTextColor(mContext.getResources().getColor(R.color.color_ef9a03)); // 橘黄色
                viewHolder.accessories_price.setText("¥ " + "" + MathUtil.formatBigDecimal(Double.valueOf(bean.sale_price)));
            }

            // TextUtils.isEmpty is true for both null and "", so the unit line is hidden in either
            // case and only shown with a real unit name.
            if (TextUtils.isEmpty(bean.unit_name)) {
                viewHolder.tvUnit.setVisibility(View.GONE);
            } else {
                viewHolder.tvUnit.setVisibility(View.VISIBLE);
                viewHolder.tvUnit.setText("单位：" + bean.unit_name);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView accessories_name;
        TextView accessories_price;
        TextView tvUnit;
    }
}
