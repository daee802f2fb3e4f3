/*
 * Binds message detail rows in a RecyclerView, showing each message's time, header and content,
 * with the content split on '#' into separate lines. The messageType set through setMessageType
 * applies to every row. When it is 7, the header becomes fixed review text, and a bottom bar shows
 * the feedback state and opens FeedbackDetailsActivity for that row. The last row hides its
 * divider.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MessageDetailsBean;
import com.pridezo.emp.ui.workbench.FeedbackDetailsActivity;

public class MessageDetailsAdapter extends BaseRecyclerViewAdapter<MessageDetailsBean> {

    /**
     * Defaults to 0, so until setMessageType is called every row uses the plain header and hides
     * the bottom bar.
     */
    private int messageType;

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public MessageDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_message_details, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder viewHolder, int i, int type, final MessageDetailsBean messageDetailsBean) {
        final MessageDetailsBean bean = getList().get(i);
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.tvCreateTime.setText(bean.createTime);
        // String.split drops trailing empty pieces, so "A # B#" yields "A " and " B", which join
        // below as "A\nB".
        String[] ss = bean.messageContent.split("#");
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < ss.length; j++) {
            builder.append(ss[j].trim());
            // A newline goes only between pieces, so the content never ends with an empty line.
            if (j != ss.length - 1) {
                builder.append("\n");
            }
        }
        if (messageType == 7) {
            holder.tvMessageHeader.setText("您收到一条审核消息");
            holder.ll_bottom.setVisibility(View.VISIBLE);
            // A feedbackStatus of 0 shows "去反馈", and any other value shows "已反馈".
            if (messageDetailsBean.feedbackStatus == 0) {
                holder.button_view1.setText("去反馈");
            } else {
                holder.button_view1.setText("已反馈");
            }
        } else {
            holder.tvMessageHeader.setText(bean.messageHeader.trim());
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // i + 1 equals the count only for the last row; for example, with 5 items the divider is
        // hidden at i = 4.
        if (i + 1 == getCount()) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.tvMessageContent.setText(builder);
        // The listener is replaced on every bind so a recycled holder opens this row's data; the
        // bar is GONE unless messageType is 7, so it can only be tapped then.
        holder.ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paired onClickEventEnter and onClickEventEnd calls wrap the whole body of
                // the click handler.
                MethodInfo.onClickEventEnter(view, MessageDetailsAdapter.class);
                Intent intent = new Intent(mContext, FeedbackDetailsActivity.class);
                // The activity gets the row's feedback status and work order number as extras.
                intent.putExtra("feedbackStatus", messageDetailsBean.feedbackStatus);
                intent.putExtra("workOrderNo", bean.workOrderNo);
                mContext.startActivity(intent);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemAll, ll_bottom;
        TextView tvCreateTime, tvMessageHeader, tvMessageContent, button_view1;
        View vLine;


        public ViewHolder(View itemView) {
            super(itemView);
            itemAll = itemView.findViewById(R.id.itemAll);
            tvMessageHeader = itemView.findViewById(R.id.tvMessageHeader);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvMessageContent = itemView.findViewById(R.id.tvMessageContent);
            button_view1 = itemView.findViewById(R.id.button_view1);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            vLine = itemView.findViewById(R.id.vLine);

        }
    }
}
