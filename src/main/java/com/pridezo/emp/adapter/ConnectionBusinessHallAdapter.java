/*
 * Renders business-hall order rows with an order number, the joined service names, the creation
 * time and a status label, plus action buttons chosen by order status. Each button click passes
 * the row position to the single ConnectionBusinessHallAdapterListener if one is set, which then
 * pays, prints a receipt, sends a message or cancels. Every bind first hides all buttons and
 * re-anchors the divider, then shows what the status allows, because recycled rows keep their
 * earlier state.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BusinessHallBean;
import com.pridezo.emp.utils.DateUtil;

/**
 * 营业厅下单列表的adapter
 */
public class ConnectionBusinessHallAdapter extends
        MyBaseAdapter<BusinessHallBean> {

    /**
     * Callbacks receive the position of the row whose button was tapped. The listener is checked
     * for null at click time, so setting it after rows are drawn still works.
     */
    public interface ConnectionBusinessHallAdapterListener {
        void pay(int postion);

        void printrece(int position);

        void sendMsg(int position);

        void cancle(int position);
    }

    private ConnectionBusinessHallAdapterListener mListener;

    public void setConnectionBusinessHallAdapterListener(ConnectionBusinessHallAdapterListener listener) {
        mListener = listener;
    }

    public ConnectionBusinessHallAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_connection_business_hall_order, null);
            viewHolder = new ViewHolder();

            viewHolder.item_business_hall_order_number = (TextView) convertView.findViewById(R.id.item_business_hall_order_number);
            viewHolder.item_business_hall_pay = (TextView) convertView.findViewById(R.id.item_business_hall_pay);
            viewHolder.item_business_hall_order_state = (TextView) convertView.findViewById(R.id.item_business_hall_order_state);
            viewHolder.item_business_hall_service = (TextView) convertView.findViewById(R.id.item_business_hall_service);
            viewHolder.item_business_hall_create_time = (TextView) convertView.findViewById(R.id.item_business_hall_create_time);
            viewHolder.item_business_hall_send_msg = (TextView) convertView.findViewById(R.id.item_business_hall_send_msg);
            viewHolder.item_business_hall_cancle_order = (TextView) convertView.findViewById(R.id.item_business_hall_cancle_order);
            viewHolder.item_printreceipts = (TextView) convertView.findViewById(R.id.item_printreceipts);
            viewHolder.item_business_hall_line = convertView.findViewById(R.id.item_business_hall_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BusinessHallBean bean = list.get(position);

        // Listeners are replaced on every bind, so each one carries this row's position rather
        // than the position the recycled view was first built for.
        viewHolder.item_business_hall_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.pay(position);
                }
            }
        });
        viewHolder.item_printreceipts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.printrece(position);
                }
            }
        });

        viewHolder.item_business_hall_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.sendMsg(position);
                }
            }
        });
        viewHolder.item_business_hall_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancle(position);
                }
            }
        });

        // Resets a recycled row. All four action buttons are hidden and the divider is placed
        // below the service text, which is where it stays for cancelled orders, since they show no
        // button.
        viewHolder.item_printreceipts.setVisibility(View.GONE);
        viewHolder.item_business_hall_pay.setVisibility(View.GONE);
        viewHolder.item_business_hall_cancle_order.setVisibility(View.GONE);
        viewHolder.item_business_hall_send_msg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.item_business_hall_line.getLayoutParams();
        // addRule with the same verb replaces the earlier anchor, so the branches below can move
        // the divider under whichever button they reveal.
        layoutParams.addRule(RelativeLayout.BELOW, viewHolder.item_business_hall_service.getId());

        // Status 0 means unpaid. The pay and cancel buttons appear, and the divider goes below the
        // pay button.
        if (bean.getOrderStatus() == 0) {
            //未支付
            viewHolder.item_business_hall_order_state.setText("未支付");
            viewHolder.item_business_hall_pay.setVisibility(View.VISIBLE);
            viewHolder.item_business_hall_cancle_order.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, viewHolder.item_business_hall_pay.getId());

        } else if (1 == bean.getOrderStatus()) {
            // Status 1 means paid. The receipt button appears only when templateStatus is 1,
            // messaging is always offered, and the divider goes below the message button.
            viewHolder.item_business_hall_order_state.setText("已付款");
            if (1 == bean.getTemplateStatus()) {
                viewHolder.item_printreceipts.setVisibility(View.VISIBLE);
            } else {
                viewHolder.item_printreceipts.setVisibility(View.GONE);
            }
            viewHolder.item_business_hall_send_msg.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, viewHolder.item_business_hall_send_msg.getId());
        } else if (2 == bean.getOrderStatus() || 7 == bean.getOrderStatus()) {
            // Statuses 2 and 7 both show as cancelled and keep every button hidden.
            viewHolder.item_business_hall_order_state.setText("已取消");

        } else {
            // Any other status, for example 3, shows as completed, with the same buttons and
            // divider position as a paid order.
            viewHolder.item_business_hall_order_state.setText("已完成");
            if (1 == bean.getTemplateStatus()) {
                viewHolder.item_printreceipts.setVisibility(View.VISIBLE);
            } else {
                viewHolder.item_printreceipts.setVisibility(View.GONE);
            }
            viewHolder.item_business_hall_send_msg.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, viewHolder.item_business_hall_send_msg.getId());
        }

        // Both default to empty, so a row with no services or no creation time clears the text a
        // recycled row left behind.
        String serviceName = "";
        String createTime = "";

        if (bean.getGasItemServiceClassModelList() != null) {
            // The separator is added only once serviceName is non-empty, so ["A", "B"] gives "A、B"
            // with no leading separator.
            for (String string : bean.getGasItemServiceClassModelList()) {
                if (!TextUtils.isEmpty(serviceName)) {
                    serviceName = serviceName + "、";
                }
                serviceName = serviceName + string;
            }
        }
        viewHolder.item_business_hall_order_number.setText(bean.getLocalOrderNo());
        viewHolder.item_business_hall_service.setText(serviceName);
        // The creation time is formatted by DateUtil.getDateString only when it is present.
        // Otherwise the empty default is shown.
        if (bean.getCreateTime() != null) {
            createTime = DateUtil.getDateString(bean.getCreateTime());
        }
        viewHolder.item_business_hall_create_time.setText(createTime);

        return convertView;
    }

    /**
     * Caches the row's views in the convertView tag so the lookups happen only when a row is
     * inflated.
     */
    class ViewHolder {
        TextView item_business_hall_order_number;
        TextView item_business_hall_pay;
        TextView item_business_hall_order_state;//下单状态
        TextView item_business_hall_service;//服务
        TextView item_business_hall_create_time;
        TextView item_business_hall_send_msg;
        TextView item_business_hall_cancle_order;
        TextView item_printreceipts;
        View item_business_hall_line;
    }
}
