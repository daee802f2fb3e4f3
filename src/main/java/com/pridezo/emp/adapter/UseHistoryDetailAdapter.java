/*
 * Renders each gas ladder-price entry as one list row that shows the tier, the purchased volume
 * and the formatted price. Rows are built in the createView override, which inflates the row
 * layout only when no view is given to recycle and caches its text views in a ViewHolder stored as
 * the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.customer.meter.bean.GasLadderPrice;
import com.pridezo.emp.utils.MathUtil;

/**
 * 使用历史详情
 */
public class UseHistoryDetailAdapter extends MyBaseAdapter<GasLadderPrice> {

    public UseHistoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // three views are looked up once; otherwise the holder saved with setTag is read back.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_use_history_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_jie = (TextView) convertView.findViewById(R.id.tv_jie);
            viewHolder.tv_lifang = (TextView) convertView.findViewById(R.id.tv_lifang);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (getList() != null) {
            if (!TextUtils.isEmpty(getList().get(position).getLadder())){
                viewHolder.tv_jie.setText(getList().get(position).getLadder() + "");
            }
            // The volume is shown with a '立方' suffix, and the price goes through
            // MathUtil.formatBigDecimal and gets a '元' suffix.
            if (getList().get(position).getPurchaseVolume() != null) {
                viewHolder.tv_lifang.setText(getList().get(position).getPurchaseVolume() + "立方");
            }
            if (getList().get(position).getGasPrice() != null) {
                viewHolder.tv_money.setText(MathUtil.formatBigDecimal(getList().get(position).getGasPrice()) + "元");
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_jie;
        TextView tv_lifang;
        TextView tv_money;
    }
}
