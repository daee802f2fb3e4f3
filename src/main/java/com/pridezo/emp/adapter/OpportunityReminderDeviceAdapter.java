/*
 * Fills a RecyclerView of BusinessMachineBean entries, each row showing a device name, a status
 * label, expiry text and optional feedback. onCreateViewHolder inflates
 * item_lv_opportunity_reminder_device into an RViewHolder, and onBindVH maps the bean's status
 * string to one of four layouts for the label and the two time lines. RViewHolder keeps the
 * label's original text colors so that the grey "未购买" state can be undone when the row is rebound.
 * Expiry text comes from ViewDataUtils.getBeOverdueOrWillBeOverdue applied to the parsed
 * expireday.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.utils.ViewDataUtils;

/**
 * 业务提醒-- 设备信息
 */

public class OpportunityReminderDeviceAdapter extends BaseRecyclerViewAdapter<BusinessMachineBean> {

    public OpportunityReminderDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The view is inflated against parent without being attached, which RecyclerView requires;
        // the instanceof test is true, so XMLParseInstrumentation.inflate is used.
        View view = !(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_lv_opportunity_reminder_device, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_opportunity_reminder_device, parent, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder1, int position, int type, BusinessMachineBean businessMachineBean) {
        // Every holder made by this adapter is an RViewHolder, which is what makes this cast hold.
        RViewHolder holder = (RViewHolder)holder1;
        // The row reads its bean from getList() by position; the businessMachineBean and type
        // arguments are not used.
        BusinessMachineBean bean = getList().get(position);
        holder.tvName.setText(bean.getName());

        // expireday is read once and used by both expiry branches.
        String expireDay = bean.getExpireday();
        if ("即将超期".equals(bean.getStatus())) {
            // The "即将超期" status shows label "将过期" on the ee8b49 background and uses the warning
            // line instead of the time line; for example, expireday "5" gives "(" + info + "后到期)"
            // built from 5.
            holder.tvState.setText("将过期");
            holder.tvState.setTextColor(holder.stateTextColors);
            holder.tvState.setBackgroundResource(R.drawable.shape_bg_solid_ee8b49);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvTimeInfo.setVisibility(View.GONE);
            holder.tvWarnTimeInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(expireDay)) {
                // expireDay must hold an integer string, or parseInt throws. When it is empty, the
                // warning line is hidden.
                String info = ViewDataUtils.getBeOverdueOrWillBeOverdue(Integer.parseInt(expireDay));
                holder.tvWarnTimeInfo.setText("(" + info + "后到期)");
            } else {
                holder.tvWarnTimeInfo.setVisibility(View.GONE);
            }
        } else if ("已超期".equals(bean.getStatus())) {
            // The "已超期" status shows "已过期" on the fb634a background and uses tvTimeInfo with the
            // prefix "已超期" instead of the warning line.
            holder.tvState.setText("已过期");
            holder.tvState.setTextColor(holder.stateTextColors);
            holder.tvState.setBackgroundResource(R.drawable.shape_bg_solid_fb634a);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvTimeInfo.setVisibility(View.VISIBLE);
            holder.tvWarnTimeInfo.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(expireDay)) {
                String info = ViewDataUtils.getBeOverdueOrWillBeOverdue(Integer.parseInt(expireDay));
                // As in the other branch, expireday must be an integer string for parseInt.
                holder.tvTimeInfo.setText("已超期" + info);
            }
        } else if ("无".equals(bean.getStatus()) || "无安装日期".equals(bean.getStatus())) {
            holder.tvState.setText("未购买");
            // This branch sets the label's text color to grey. The other visible branches restore
            // the label's original color.
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            holder.tvState.setBackgroundResource(R.drawable.shape_bg_solid_1a666666);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvTimeInfo.setVisibility(View.GONE);
            holder.tvWarnTimeInfo.setVisibility(View.GONE);
        } else {
            // Any other status hides the label and both time lines.
            holder.tvState.setVisibility(View.GONE);
            holder.tvTimeInfo.setVisibility(View.GONE);
            holder.tvWarnTimeInfo.setVisibility(View.GONE);
        }
        // The feedback line is shown only for non-empty text, and hidden otherwise so that a
        // recycled row drops old feedback.
        if (TextUtils.isEmpty(bean.getFeedbackText())) {
            holder.tvFeedback.setVisibility(View.GONE);
        } else {
            holder.tvFeedback.setVisibility(View.VISIBLE);
            holder.tvFeedback.setText(bean.getFeedbackText());
        }
    }


    /**
     * Holds the five row views, which its constructor looks up directly with findViewById, along
     * with the label's starting text colors.
     */
    class RViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTimeInfo)
        TextView tvTimeInfo;
        @BindView(R.id.tvWarnTimeInfo)
        TextView tvWarnTimeInfo;
        @BindView(R.id.tvFeedback)
        TextView tvFeedback;
        /**
         * Taken from the freshly inflated label, before any bind changes it, so the expiry
         * branches can restore the layout's colors.
         */
        private ColorStateList stateTextColors;

        public RViewHolder(View itemView) {
            super(itemView);

            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTimeInfo = (TextView) itemView.findViewById(R.id.tvTimeInfo);
            tvWarnTimeInfo = (TextView) itemView.findViewById(R.id.tvWarnTimeInfo);
            tvFeedback = (TextView) itemView.findViewById(R.id.tvFeedback);
            // This must run after tvState is assigned, or getTextColors would be called on null.
            stateTextColors = tvState.getTextColors();
        }
    }
}
