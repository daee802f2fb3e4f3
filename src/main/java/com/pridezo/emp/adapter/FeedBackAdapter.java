/*
 * Binds FeedBackBean items to RecyclerView rows through BaseRecyclerViewAdapter's
 * onCreateViewHolder and onBindVH hooks. Each row shows a type label, the service name, the
 * address, the reason, the deadline, and either an evaluation status or a feedback time. Which of
 * those last two appears depends on one adapter-wide feedbackStatus, not on the item. Only the
 * last row shows a bottom divider. A tap on a row reports its position to an optional OnClickItem.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.pridezo.emp.bean.FeedBackBean;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class FeedBackAdapter extends BaseRecyclerViewAdapter<FeedBackBean> {
    private final String TAG = FeedBackAdapter.class.getSimpleName();
    /**
     * Applies to every row alike. Set it before the list is bound, or rebind afterwards.
     */
    private int feedbackStatus;
    private OnClickItem clickItem;

    public FeedBackAdapter(Context context) {
        super(context);
    }

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        View view = null;
        // The parent is passed with attachToRoot false so that the item's layout params come from
        // the RecyclerView without adding the view to it twice.
        if (mInflater instanceof android.view.LayoutInflater) {
            view = XMLParseInstrumentation.inflate(mInflater, R.layout.item_feedback, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_feedback, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, FeedBackBean data) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        FeedBackBean feedBackBean = data;
        // Only an order type of exactly "1" gets the first label. Any other value, including null,
        // falls to the second.
        if (TextUtils.equals("1", feedBackBean.getOrderType())) {
            viewHolder.labelView.setText("日常");
        } else {
            viewHolder.labelView.setText("专项");
        }

        // A status of 0 shows the evaluation result and hides both the feedback date and its
        // caption. Any other value swaps them.
        if (feedbackStatus == 0) {
            viewHolder.tv_feedback_date.setVisibility(View.GONE);
            viewHolder.tv_feedback_date_text.setVisibility(View.GONE);
            viewHolder.tv_status.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_feedback_date.setVisibility(View.VISIBLE);
            viewHolder.tv_feedback_date_text.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setVisibility(View.GONE);
        }

        // The divider appears only on the final row. For example, with 5 items it shows at
        // position 4 and is hidden at positions 0 to 3.
        if (position + 1 == getList().size()) {
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottom_line.setVisibility(View.GONE);
        }

        viewHolder.tv_name.setText(feedBackBean.getServiceClassName());
        viewHolder.tv_status.setText(feedBackBean.getEvaluateResult());
        viewHolder.tv_service_address.setTextStrEnd(feedBackBean.getAddress(),"单元",1);
        viewHolder.tv_reson.setText(feedBackBean.getFeedbackReason());
        viewHolder.tv_deadline.setText(feedBackBean.getFeedbackDeadline());
        viewHolder.tv_feedback_date.setText(feedBackBean.getFeedbackTime());

        // The position is captured at bind time. If clickItem is null, a tap does nothing beyond
        // the click bracketing.
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FeedBackAdapter.class);
                if (clickItem != null) {
                    clickItem.OnClick(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;
        HideTextView tv_service_address;
        TextView tv_feedback_date_text;
        TextView tv_reson;
        TextView tv_deadline;
        TextView tv_feedback_date;
        LabelView1 labelView;
        LinearLayout itemAll;
        View bottom_line;

        /**
         * All child views are looked up once per holder, so binds only set their values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_service_address = itemView.findViewById(R.id.tv_service_address);
            tv_feedback_date_text = itemView.findViewById(R.id.tv_feedback_date_text);
            tv_reson = itemView.findViewById(R.id.tv_reson);
            tv_deadline = itemView.findViewById(R.id.tv_deadline);
            tv_feedback_date = itemView.findViewById(R.id.tv_feedback_date);
            labelView = itemView.findViewById(R.id.labelView);
            itemAll = itemView.findViewById(R.id.itemAll);
            bottom_line = itemView.findViewById(R.id.bottom_line);
        }
    }

    public interface OnClickItem {
        void OnClick(int position);
    }

}
