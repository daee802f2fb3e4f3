/*
 * Adapter that lists service items as rows of name and formatted fee, using the same
 * price_info_item layout and binding as SvcServiceAdapter but leaving each row's divider at the
 * height the layout gives it. Recycled rows reuse the ViewHolder kept in the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;

public class SvcServicePriceAdapter extends MyBaseAdapter<SvcServiceItemBean> {

    public SvcServicePriceAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating with a null parent means the root's layout_* attributes from XML are not
            // applied.
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.price_info_item, null);
            holder.accessories_name = (TextView) convertView.findViewById(R.id.material_name);
            holder.accessories_price = (TextView) convertView.findViewById(R.id.material_price);
            holder.last_view_divider = convertView.findViewById(R.id.last_view_divider);
            convertView.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
        }

        SvcServiceItemBean item = getItem(position);
        // A null item leaves the texts from the row this view showed before.
        if (item != null ) {
            holder.accessories_name.setText(item.service_item_name);
            holder.accessories_price.setText("¥ " + MathUtil.formatBigDecimal(item.service_fee));
        }
        return convertView;
    }

    class ViewHolder {
        TextView accessories_name;    //配件名称
        TextView accessories_price;    //配件价格
        View last_view_divider;
    }

}
