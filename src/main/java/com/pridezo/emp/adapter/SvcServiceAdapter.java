/*
 * Adapter that lists service items as rows of name and formatted fee in the price_info_item
 * layout. Each bind also sets the height of the row's divider, giving the last row a thinner line
 * than the others. Recycled rows reuse the ViewHolder kept in the view's tag.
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
import com.pridezo.emp.utils.WUtil;

public class SvcServiceAdapter extends MyBaseAdapter<SvcServiceItemBean> {

    public SvcServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.price_info_item, null);
            holder.accessories_name = (TextView) convertView.findViewById(R.id.material_name);
            holder.accessories_price = (TextView) convertView.findViewById(R.id.material_price);
            holder.last_view_divider = convertView.findViewById(R.id.last_view_divider);
            convertView.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
        }

        SvcServiceItemBean item = getItem(position);
        // A null item leaves the name and price from whatever row this view showed before.
        if (item != null ) {
            holder.accessories_name.setText(item.service_item_name);
            holder.accessories_price.setText("¥ " + MathUtil.formatBigDecimal(item.service_fee));
        }
        // Height is reset on every bind because recycled views keep the height set for their
        // previous position. With five items, position 4 gets 0.5dp and positions 0 to 3 get 1dp.
        float width = 1;
        if (position == getList().size() - 1) {
            width = 0.5f;
        }
        ViewGroup.LayoutParams params = holder.last_view_divider.getLayoutParams();
        params.height = WUtil.dp2px(width);
        holder.last_view_divider.setLayoutParams(params);
        return convertView;
    }

    /**
     * Named for accessories, but here it is filled with service item names and fees.
     */
    class ViewHolder {
        TextView accessories_name;    //配件名称
        TextView accessories_price;    //配件价格
        View last_view_divider;
    }

}
