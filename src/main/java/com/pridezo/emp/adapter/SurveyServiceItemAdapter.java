/*
 * Adapter that turns a list of ConnectionServiceItemBean into survey service rows, each showing a
 * name, a unit price, a fixed quantity of one and the current charge. setPayStatus decides for
 * every row whether the modify button shows, and setConnectionServiceItemAdapterListenner supplies
 * the callback that button fires. Rows with a positive deferred price show a deferred marker and a
 * combined price, while other rows show the plain item price. Row views are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ConnectionServiceItemBean;
import com.pridezo.emp.common.view.ReadonlyEditText;
import com.pridezo.emp.utils.WUtil;

/**
 * 服务项目
 *
 */
public class SurveyServiceItemAdapter extends MyBaseAdapter<ConnectionServiceItemBean> {
    /**
     * Read only when the modify button is clicked, so it may be set or replaced after rows are
     * bound.
     */
    private ConnectionServiceItemAdapterListenner mListenner;
    private Context context;
    /**
     * -1 matches none of the states 0, 1 or 2 that hide the modify button, so until setPayStatus
     * is called every row shows it.
     */
    private int payStatus = -1;

    public SurveyServiceItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Takes effect only on rows bound afterwards; rows already on screen keep their button state
     * until the list is redrawn.
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its child views are cached in a new holder; otherwise the holder saved in the tag is
        // reused without further lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_survey_service, null);
            holder.item_connection_service_name = (TextView) convertView.findViewById(R.id.item_connection_service_name);
            holder.item_connection_unit_price = (TextView) convertView.findViewById(R.id.item_connection_unit_price);
            holder.item_connection_number = (TextView) convertView.findViewById(R.id.item_connection_number);
            holder.item_connection_service_current_money = (ReadonlyEditText) convertView.findViewById(R.id.item_connection_service_current_money);
            holder.item_connection_service_modified_type = (TextView) convertView.findViewById(R.id.item_connection_service_modified_type);
            holder.item_connection_deferred = (TextView) convertView.findViewById(R.id.item_connection_deferred);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, recycled rows included, and it passes no
        // position, so the callback cannot tell which row was clicked.
        holder.item_connection_service_modified_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SurveyServiceItemAdapter.class);
                if (null != mListenner) {
                    mListenner.modified();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        final ConnectionServiceItemBean item = list.get(position);
        // 支付状态为0、1、2时隐藏修改按钮
        if (payStatus == 0 || 1 == payStatus || 2 == payStatus) {
            // The name's right margin is 10dp without the button and 14dp with it; the cast
            // requires the name view to sit in a RelativeLayout, otherwise it throws
            // ClassCastException.
            holder.item_connection_service_modified_type.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) holder.item_connection_service_name.getLayoutParams()).rightMargin = WUtil.dp2px(10f);
        } else {
            holder.item_connection_service_modified_type.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) holder.item_connection_service_name.getLayoutParams()).rightMargin = WUtil.dp2px(14f);
        }
        // Quantity is always shown as 1, whatever the bean holds.
        holder.item_connection_number.setText("1");

        // Both null checks run before unboxing, so a missing deferred type or price falls to the
        // plain branch instead of throwing; a deferred price of 0 also takes the plain branch.
        if (item.getDeferredType() != null && 1 == item.getDeferredType()
                && item.getDeferredItemPrice() != null && item.getDeferredItemPrice() > 0) {
            holder.item_connection_deferred.setVisibility(View.VISIBLE);
            // The parentheses combine the two prices before the ¥ prefix is joined; without them
            // each value would be appended to the text separately. The same string fills both unit
            // price and current money.
            String price = "¥ " + (item.getDeferredItemPrice() + item.getItemPrice());
            holder.item_connection_unit_price.setText(price);
            holder.item_connection_service_current_money.setText(price);
            // While the deferred marker is visible, five placeholder strings from resources are
            // put before the service name.
            holder.item_connection_service_name.setText(context.getString(R.string.place_holder_u3000) +
                    context.getString(R.string.place_holder_u3000) +
                    context.getString(R.string.place_holder_160) +
                    context.getString(R.string.place_holder_160) +
                    context.getString(R.string.place_holder_160) +
                    item.getServiceItemName());
        } else {
            // Prefixing an empty string turns a null name into the text "null" rather than passing
            // null to setText.
            holder.item_connection_service_name.setText("" + item.getServiceItemName());
            holder.item_connection_deferred.setVisibility(View.GONE);
            holder.item_connection_unit_price.setText("¥ " + item.getItemPrice());
            holder.item_connection_service_current_money.setText("¥ " + item.getItemPrice());
        }

        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView item_connection_service_name;    //服务项名称
        TextView item_connection_unit_price;    //单价
        TextView item_connection_number;    //数量
        ReadonlyEditText item_connection_service_current_money;    //当前费用
        TextView item_connection_service_modified_type;    //可修改类型
        TextView item_connection_deferred;
    }

    public void setConnectionServiceItemAdapterListenner(ConnectionServiceItemAdapterListenner mListenner) {
        this.mListenner = mListenner;
    }

    /**
     * Callback fired with no arguments when any row's modify button is clicked and a listener has
     * been set.
     */
    public interface ConnectionServiceItemAdapterListenner {
        public void modified();
    }

}
