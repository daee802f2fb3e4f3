/*
 * Lists survey orders (SurceyBean) with order number, status text, joined service item names,
 * creation time and action buttons. Every bind first resets the button bar, the line and all four
 * action buttons to GONE. It then shows some of them according to order status and isHistoryOrder;
 * in history mode all actions stay hidden. Button clicks report the row position to a
 * SurveyBusinessHallAdapterListener, which decides what paying, printing, messaging or cancelling
 * does. Button widths are recomputed from the screen width on every bind.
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
import com.pridezo.emp.bean.SurceyBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.lib.utils.DensityUtils;

public class SurveyHistoryOrderAdapter extends MyBaseAdapter<SurceyBean> {

    private SurveyBusinessHallAdapterListener mListener;
    /**
     * Defaults to false. Changing it does not redraw the list; rows pick up the new value on their
     * next bind.
     */
    private boolean isHistoryOrder;


    public void setHistoryOrder(boolean historyOrder) {
        isHistoryOrder = historyOrder;
    }

    public SurveyHistoryOrderAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Only one listener is held and a later call replaces it. While it is null, every button click
     * does nothing but record the click event.
     */
    public void setConnectionBusinessHallAdapterListener(SurveyBusinessHallAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater,R.layout.item_survey_business_hall_order, null);
            } else {
                convertView = inflater.inflate(R.layout.item_survey_business_hall_order, null);
            }
            holder.item_business_hall_order_number = (TextView) convertView.findViewById(R.id.item_business_hall_order_number);
            holder.item_business_hall_pay = (TextView) convertView.findViewById(R.id.item_business_hall_pay);
            holder.item_business_hall_order_state = (TextView) convertView.findViewById(R.id.item_business_hall_order_state);
            holder.item_business_hall_service = (TextView) convertView.findViewById(R.id.item_business_hall_service);
            holder.item_business_hall_create_time = (TextView) convertView.findViewById(R.id.item_business_hall_create_time);
            holder.item_business_hall_send_msg = (TextView) convertView.findViewById(R.id.item_business_hall_send_msg);
            holder.item_business_hall_cancle_order = (TextView) convertView.findViewById(R.id.item_business_hall_cancle_order);
            holder.item_printreceipts = (TextView) convertView.findViewById(R.id.item_printreceipts);
            holder.line = (TextView) convertView.findViewById(R.id.line);
            holder.rl_btn = (RelativeLayout) convertView.findViewById(R.id.rl_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is used without a null check, so every entry in the list must be non-null.
        SurceyBean domain = list.get(position);
        //按钮宽度：屏幕宽度（dp）减去边距及按钮间距后四等分
        int w = (DensityUtils.px2dip(mContext, DeviceInfoUtil.getScreenWidth(mContext)) - 35 - 20 - 35) / 4;
        // For a 360 dp wide screen, w = (360 − 35 − 20 − 35) / 4 = 270 / 4 = 67 dp after integer
        // division, and pw is that converted back to pixels. Pay, cancel and send-message share
        // this width; print-receipt keeps its layout width.
        int pw = DensityUtils.dip2px(mContext, w);
        holder.item_business_hall_pay.setWidth(pw);
        holder.item_business_hall_cancle_order.setWidth(pw);
        holder.item_business_hall_send_msg.setWidth(pw);

        // Listeners are replaced on every bind and capture the final position, so a recycled view
        // reports the row it currently shows.
        holder.item_business_hall_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SurveyHistoryOrderAdapter.class);
                if (null != mListener) {
                    mListener.pay(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.item_printreceipts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SurveyHistoryOrderAdapter.class);
                if (null != mListener) {
                    mListener.printrece(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.item_business_hall_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SurveyHistoryOrderAdapter.class);
                if (null != mListener) {
                    mListener.sendMsg(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.item_business_hall_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SurveyHistoryOrderAdapter.class);
                if (null != mListener) {
                    mListener.cancle(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // All action views start hidden, so nothing carries over from a recycled view; the status
        // branches below only turn on what they allow.
        holder.line.setVisibility(View.GONE);
        holder.rl_btn.setVisibility(View.GONE);
        holder.item_printreceipts.setVisibility(View.GONE);
        holder.item_business_hall_pay.setVisibility(View.GONE);
        holder.item_business_hall_cancle_order.setVisibility(View.GONE);
        holder.item_business_hall_send_msg.setVisibility(View.GONE);
        //0：未支付，1：已付款，2、7：已取消，其余：已完成
        if (domain.getOrderStatus() == 0) {
            holder.item_business_hall_order_state.setText("未支付");
            // For an unpaid order outside history mode, the pay and cancel buttons are shown
            // together with the bar and line; in history mode all of them stay hidden. The two
            // isHistoryOrder checks set the line and bar the same way.
            if (isHistoryOrder) {
                holder.item_business_hall_pay.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.rl_btn.setVisibility(View.GONE);
            } else {
                holder.item_business_hall_pay.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.rl_btn.setVisibility(View.VISIBLE);
            }
            if (isHistoryOrder) {
                holder.line.setVisibility(View.GONE);
                holder.rl_btn.setVisibility(View.GONE);
                holder.item_business_hall_cancle_order.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.rl_btn.setVisibility(View.VISIBLE);
                holder.item_business_hall_cancle_order.setVisibility(View.VISIBLE);
            }
        } else if (1 == domain.getOrderStatus()) {
            // For a paid order, only the send-message button is offered, and only outside history
            // mode.
            holder.item_business_hall_order_state.setText("已付款");
            if (isHistoryOrder) {
                holder.line.setVisibility(View.GONE);
                holder.rl_btn.setVisibility(View.GONE);
                holder.item_business_hall_send_msg.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.rl_btn.setVisibility(View.VISIBLE);
                holder.item_business_hall_send_msg.setVisibility(View.VISIBLE);

            }
        } else if (2 == domain.getOrderStatus() || 7 == domain.getOrderStatus()) {
            // Statuses 2 and 7 both read as cancelled and keep every action hidden, as set by the
            // reset above.
            holder.item_business_hall_order_state.setText("已取消");
        } else {
            // Any other status, including unlisted codes, is shown as completed and offers only
            // send-message outside history mode.
            holder.item_business_hall_order_state.setText("已完成");
            if (isHistoryOrder) {
                holder.rl_btn.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.item_business_hall_send_msg.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.rl_btn.setVisibility(View.VISIBLE);
                holder.item_business_hall_send_msg.setVisibility(View.VISIBLE);
            }
        }
        holder.item_business_hall_order_number.setText(domain.getLocalOrderNo());
        String serviceName = "";

        // Each service item name is followed by "、". getItemList must not return null, or the loop
        // throws; an empty list leaves the text empty.
        for (SurceyBean.GasltemServiceClassModel gasltemServiceClassModel : domain.getItemList()) {
            serviceName += gasltemServiceClassModel.getServiceItemName() + "、";
        }
        // Dropping the last character removes the trailing separator, e.g. items A and B build
        // "A、B、", which is shown as "A、B".
        holder.item_business_hall_service.setText(serviceName.isEmpty() ? "" : serviceName.substring(0, serviceName.length() - 1));
        // A null creation time shows an empty string instead of calling the date formatter.
        holder.item_business_hall_create_time.setText(domain.getCreateTime() != null ? DateUtil.getDateString(domain.getCreateTime()) : "");
        return convertView;
    }

    class ViewHolder {
        TextView item_business_hall_order_number, item_business_hall_pay, item_business_hall_order_state,
                item_business_hall_service, item_business_hall_create_time, item_business_hall_send_msg,
                item_business_hall_cancle_order, item_printreceipts, line;
        RelativeLayout rl_btn;
    }

    /**
     * Each callback receives the list position rather than the bean, so the implementer looks the
     * order up in the adapter's list itself.
     */
    public interface SurveyBusinessHallAdapterListener {
        void pay(int position);

        // 打印小票
        void printrece(int position);

        // 发送短信
        void sendMsg(int position);

        // 取消订单
        void cancle(int position);

    }
}
