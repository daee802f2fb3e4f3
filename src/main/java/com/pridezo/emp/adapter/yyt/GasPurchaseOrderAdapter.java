/*
 * Renders each gas top-up order as a list row and sends the row's button taps back to a listener
 * supplied by the host screen. createView inflates a new row or reuses a recycled one. It fills
 * the row from the order at that position and from three screen-wide strings (user name, address
 * and card id) set through the setters. It then picks the title, the card label, the button bar
 * and the visible buttons from the order's business type, trade class and order status codes.
 * Because rows are recycled, each view that depends on the order is reset or set on every call,
 * and the click handlers are rebuilt each time so they act on the row's current order.
 */
package com.pridezo.emp.adapter.yyt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderBean;
import com.pridezo.emp.utils.DateUtil;

/**
 * 燃气充值订单
 */

public class GasPurchaseOrderAdapter extends MyBaseAdapter<GasPurchaseOrderBean> {

    /**
     * Shown in every row rather than per order; the setters only store the value and do not
     * refresh the list, so set them before rows are bound.
     */
    private String mUserName = "";

    /**
     * Address text that is the same for all rows; it is set through setmUrderAddress.
     */
    private String mUrderAddress = "";

    private String mCardId = "";

    /**
     * Receives the row button actions; it may stay null, in which case every click handler skips
     * the call.
     */
    private GasPurchaseOrderListener mGasPurchaseOrderListener;

    public GasPurchaseOrderAdapter(Context mContext) {
        super(mContext);
    }

    public void setmCardId(String mCardId) {
        this.mCardId = mCardId;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setmUrderAddress(String mUrderAddress) {
        this.mUrderAddress = mUrderAddress;
    }

    public void setmGasPurchaseOrderListener(GasPurchaseOrderListener mGasPurchaseOrderListener) {
        this.mGasPurchaseOrderListener = mGasPurchaseOrderListener;
    }

    /**
     * A null convertView means a fresh row: its views are looked up once and cached as a
     * ViewHolder tag. Otherwise the cached holder is reused, so every field below must be
     * overwritten or a previous order's state would show.
     */
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_gaspurchase_order, null);
            viewHolder = new ViewHolder();
            viewHolder.item_gaspurchase_order_title = convertView.findViewById(R.id.item_gaspurchase_order_title);
            viewHolder.item_gaspurchase_order_state = convertView.findViewById(R.id.item_gaspurchase_order_state);
            viewHolder.item_gaspurchase_order_bluetooth_cardnumber = convertView.findViewById(R.id.item_gaspurchase_order_bluetooth_cardnumber);
            viewHolder.item_gaspurchase_order_bluetooth_time = convertView.findViewById(R.id.item_gaspurchase_order_bluetooth_time);
            viewHolder.item_gaspurchase_order_bluetooth_money = convertView.findViewById(R.id.item_gaspurchase_order_bluetooth_money);
            viewHolder.item_gaspurchase_btn_do = convertView.findViewById(R.id.item_gaspurchase_btn_do);
            viewHolder.item_gaspurchase_order_bluetooth_username = convertView.findViewById(R.id.item_gaspurchase_order_bluetooth_username);
            viewHolder.item_gaspurchase_order_bluetooth_useraddress = convertView.findViewById(R.id.item_gaspurchase_order_bluetooth_useraddress);
            viewHolder.item_gaspurchase_btn_print = convertView.findViewById(R.id.item_gaspurchase_btn_print);
            viewHolder.item_gaspurchase_btn_sendmsg = convertView.findViewById(R.id.item_gaspurchase_btn_sendmsg);
            viewHolder.item_gaspurchase_order_bluetooth_title_cardnumber = convertView.findViewById(R.id.item_gaspurchase_order_bluetooth_title_cardnumber);
            viewHolder.item_gaspurchase_btn_llayout = convertView.findViewById(R.id.item_gaspurchase_btn_llayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click handlers created below capture the order bound to this row during
        // this call.
        final GasPurchaseOrderBean bean = list.get(position);
        viewHolder.item_gaspurchase_order_bluetooth_username.setText(mUserName);
        viewHolder.item_gaspurchase_order_bluetooth_useraddress.setText(mUrderAddress);
        viewHolder.item_gaspurchase_order_bluetooth_cardnumber.setText(mCardId);
        // The amount is prefixed with the yuan sign and shown exactly as the bean returns it, with
        // no number formatting.
        viewHolder.item_gaspurchase_order_bluetooth_money.setText("￥" + bean.getPayableMoney());
        // Reset to the Bluetooth label on every bind, because the IC branch below overwrites it
        // and a recycled row would otherwise keep the IC wording.
        viewHolder.item_gaspurchase_order_bluetooth_title_cardnumber.setText("蓝牙卡号：");
        // Business type picks the title: "6" gives the Bluetooth smart card title, and "20" gives
        // the IC card title plus the IC label. Any other code clears the title so no stale text
        // remains.
        if ("6".equals(bean.getBusinessType())) {
            viewHolder.item_gaspurchase_order_title.setText("燃气蓝牙智能卡");
        } else if ("20".equals(bean.getBusinessType())) {
            viewHolder.item_gaspurchase_order_title.setText("燃气IC卡");
            viewHolder.item_gaspurchase_order_bluetooth_title_cardnumber.setText("IC 卡 号：");
        } else {
            viewHolder.item_gaspurchase_order_title.setText("");
        }
        // A null or empty create time blanks the field. Otherwise DateUtil reformats it, and if
        // that throws, the raw string is shown unchanged.
        if (TextUtils.isEmpty(bean.getCreateTime())) {
            viewHolder.item_gaspurchase_order_bluetooth_time.setText("");
        } else {
            try {
                viewHolder.item_gaspurchase_order_bluetooth_time.setText(DateUtil.getDateStringByString(bean.getCreateTime()));
            } catch (Exception e) {
                viewHolder.item_gaspurchase_order_bluetooth_time.setText(bean.getCreateTime());
            }
        }
        //判断交易渠道
        if ("T7".equals(bean.getTradeClass())) {
            // Trade class "T7" hides the whole print/SMS button bar, whatever the status branch
            // below makes visible; any other class shows it.
            viewHolder.item_gaspurchase_btn_llayout.setVisibility(View.GONE);
        } else {
            viewHolder.item_gaspurchase_btn_llayout.setVisibility(View.VISIBLE);
        }

        //去完成按钮显示隐藏
        viewHolder.item_gaspurchase_btn_do.setVisibility(View.GONE);
        // All action views and the status label start hidden, and the do-button text is cleared,
        // so each status branch turns on only what it needs. Statuses not listed leave the row
        // with none of them shown.
        viewHolder.item_gaspurchase_btn_do.setText("");
        viewHolder.item_gaspurchase_btn_print.setVisibility(View.GONE);
        viewHolder.item_gaspurchase_btn_sendmsg.setVisibility(View.GONE);
        viewHolder.item_gaspurchase_order_state.setVisibility(View.GONE);
        // Status "3" shows the label with print and SMS but no do-button.
        if ("3".equals(bean.getOrderStatus())) {//已完成
            viewHolder.item_gaspurchase_order_state.setText("已完成");
            viewHolder.item_gaspurchase_order_state.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_print.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_sendmsg.setVisibility(View.VISIBLE);

        } else if ("4".equals(bean.getOrderStatus()) || "5".equals(bean.getOrderStatus())) {
            //待充卡
            viewHolder.item_gaspurchase_order_state.setText("待充卡");
            // Statuses "4" and "5" both mean the card still needs writing: the do-button reads 去充卡
            // and its click calls writeCard.
            viewHolder.item_gaspurchase_btn_do.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_do.setText("去充卡");
            viewHolder.item_gaspurchase_btn_do.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_order_state.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_print.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_sendmsg.setVisibility(View.VISIBLE);
        } else if ("6".equals(bean.getOrderStatus())) {//待插表
            viewHolder.item_gaspurchase_order_state.setText("待插表");
            viewHolder.item_gaspurchase_btn_do.setText("去插表");
            viewHolder.item_gaspurchase_btn_do.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_order_state.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_print.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_sendmsg.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getOrderStatus())) {//待支付
            viewHolder.item_gaspurchase_order_state.setText("待支付");
        } else if ("2".equals(bean.getOrderStatus())) {//已取消
            // Statuses "2" and "7" show only the status label and no buttons.
            viewHolder.item_gaspurchase_order_state.setText("已取消");
            viewHolder.item_gaspurchase_order_state.setVisibility(View.VISIBLE);
        } else if ("7".equals(bean.getOrderStatus())) {//已冲销
            viewHolder.item_gaspurchase_order_state.setText("已冲销");
            viewHolder.item_gaspurchase_order_state.setVisibility(View.VISIBLE);
        } else if ("13".equals(bean.getOrderStatus())) {//待处理
            // Status "13" shows the label with print and SMS but no do-button, the same layout as
            // completed.
            viewHolder.item_gaspurchase_order_state.setText("待处理");
            viewHolder.item_gaspurchase_order_state.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_print.setVisibility(View.VISIBLE);
            viewHolder.item_gaspurchase_btn_sendmsg.setVisibility(View.VISIBLE);
        }

        //去完成按钮
        viewHolder.item_gaspurchase_btn_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and end calls bracket the handler body in every one of these click
                // handlers.
                MethodInfo.onClickEventEnter(v, GasPurchaseOrderAdapter.class);
                if (mGasPurchaseOrderListener != null) {
                    // Status is read again at click time from the captured bean. For any status
                    // other than 4, 5 or 6 the click does nothing, and the button is hidden for
                    // those statuses anyway.
                    if ("4".equals(bean.getOrderStatus()) || "5".equals(bean.getOrderStatus())) {
                        mGasPurchaseOrderListener.writeCard(bean);
                    } else if ("6".equals(bean.getOrderStatus())) {
                        mGasPurchaseOrderListener.addMeter(bean);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        //打印
        viewHolder.item_gaspurchase_btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GasPurchaseOrderAdapter.class);
                if (mGasPurchaseOrderListener != null) {
                    // Print and SMS pass the whole order and check only that a listener exists,
                    // not the status.
                    mGasPurchaseOrderListener.print(bean);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        //发送短信
        viewHolder.item_gaspurchase_btn_sendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GasPurchaseOrderAdapter.class);
                if (mGasPurchaseOrderListener != null) {
                    mGasPurchaseOrderListener.sendMsg(bean);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * Holds the view references found once per inflated row, so rebinding skips findViewById.
     */
    class ViewHolder {

        TextView item_gaspurchase_order_title;

        TextView item_gaspurchase_order_state;

        TextView item_gaspurchase_order_bluetooth_title_cardnumber;

        TextView item_gaspurchase_order_bluetooth_cardnumber;

        TextView item_gaspurchase_order_bluetooth_time;

        TextView item_gaspurchase_order_bluetooth_money;

        TextView item_gaspurchase_btn_do;

        TextView item_gaspurchase_order_bluetooth_username;

        TextView item_gaspurchase_order_bluetooth_useraddress;

        TextView item_gaspurchase_btn_print;

        TextView item_gaspurchase_btn_sendmsg;

        LinearLayout item_gaspurchase_btn_llayout; //打印和发送短信按钮

    }

    /**
     * Implemented by the host screen; each method receives the order of the tapped row. writeCard
     * and addMeter come from the do-button depending on status, while print and sendMsg come from
     * their own buttons.
     */
    public interface GasPurchaseOrderListener {

        public void writeCard(GasPurchaseOrderBean orderBean);

        public void print(GasPurchaseOrderBean orderBean);

        public void sendMsg(GasPurchaseOrderBean orderBean);

        public void addMeter(GasPurchaseOrderBean orderBean);


    }

}
