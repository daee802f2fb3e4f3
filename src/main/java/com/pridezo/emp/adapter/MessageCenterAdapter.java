/*
 * Binds message-category summary rows in a RecyclerView. onCreateViewHolder inflates the item
 * layout into a ViewHolder, and onBindVH maps the row's messageType code to an icon and label,
 * attaches a badge to the count view, and fills in the time and header text. The bean is read from
 * getList() by index, and the badge is built in code rather than found in the layout, then tied to
 * tvNum at bind time.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MessageCenterBean;
import com.pridezo.emp.widgets.BadgeView;

public class MessageCenterAdapter extends BaseRecyclerViewAdapter<MessageCenterBean> {


    public MessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_message_center, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder viewHolder, int i, int type, MessageCenterBean messageCenterBean) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The row data comes from the list by index rather than from the messageCenterBean
        // parameter.
        MessageCenterBean bean = getList().get(i);
        // Codes 5 and 6 share the same icon. An unknown code, such as 8, falls to default and
        // leaves the icon and name from whatever row this holder showed before.
        switch (bean.messageType) {//消息类型(1:订单消息、2:物料消息、3:收入消息、4:系统消息、5:专项消息、6:激励消息、7:审核消息、10:商机消息)
            case 1:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_orders);
                holder.tvMessageName.setText("订单消息");
                break;
            case 2:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_materiel);
                holder.tvMessageName.setText("物料消息");
                break;
            case 3:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_income);
                holder.tvMessageName.setText("收入消息");
                break;
            case 4:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_system);
                holder.tvMessageName.setText("系统消息");
                break;
            case 5:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_zxrw);
                holder.tvMessageName.setText("专项消息");
                break;
            case 6:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_zxrw);
                holder.tvMessageName.setText("激励消息");
                break;
            case 7:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_shfk);
                holder.tvMessageName.setText("审核消息");
                break;
            case 10:
                holder.imgIcon.setImageResource(R.mipmap.ic_message_sjxx);
                holder.tvMessageName.setText("商机消息");
                break;
            default:
                break;
        }
        // The badge's target, gravity and background are set again on every bind, so a recycled
        // holder gets the same setup as a new one.
        holder.badgeView.setTargetView(holder.tvNum);
        holder.badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.badgeView.setBackground(12, Color.parseColor("#F15352"));
        // Counts above 99 are capped, so a count of 150 shows "99"; a count of 99 also shows "99",
        // and 0 shows "0".
        if (bean.count > 99) {
            holder.badgeView.setText("99");
        } else {
            holder.badgeView.setText(String.valueOf(bean.count));
        }
        holder.tvCreateTime.setText(bean.createTime);
        holder.tvMessageHeader.setText(bean.messageHeader);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemAll;
        TextView tvMessageName, tvNum, tvCreateTime, tvMessageHeader;
        ImageView imgIcon;
        BadgeView badgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemAll = itemView.findViewById(R.id.itemAll);
            tvMessageName = itemView.findViewById(R.id.tvMessageName);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvNum = itemView.findViewById(R.id.tvNum);
            // The badge is not part of the inflated layout; it is created here with the adapter's
            // context and only attached to tvNum in onBindVH.
            badgeView = new BadgeView(mContext);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvMessageHeader = itemView.findViewById(R.id.tvMessageHeader);
        }
    }
}
