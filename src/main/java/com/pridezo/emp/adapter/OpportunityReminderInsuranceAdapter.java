/*
 * Displays BusinessMachineBean items in a RecyclerView, one row per bean, with a name, a status
 * badge, a due-time line and an optional feedback line. onCreateViewHolder inflates
 * item_lv_opportunity_reminder_device and wraps it in an RViewHolder, which finds its views and
 * saves the badge's starting text colors. onBindVH reads the bean at the position and picks one of
 * four display cases from its status string. Each case sets the visibility of the badge and both
 * time lines, because holders are reused across beans.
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

public class OpportunityReminderInsuranceAdapter extends BaseRecyclerViewAdapter<BusinessMachineBean> {

    public OpportunityReminderInsuranceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater inflater) {
        // inflater is declared as LayoutInflater, so the instanceof test holds for any non-null
        // inflater and XMLParseInstrumentation.inflate does the work; attachToRoot false leaves
        // adding the row to the RecyclerView.
        View view = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_opportunity_reminder_device, viewGroup, false) : inflater.inflate(R.layout.item_lv_opportunity_reminder_device, viewGroup, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder viewHolder, int position, int type, BusinessMachineBean bean) {
        RViewHolder rViewHolder = (RViewHolder) viewHolder;
        // The bean argument is overwritten with the list entry at position, so the row reflects
        // getList() rather than what the caller passed.
        bean = getList().get(position);
        rViewHolder.tvName.setText(bean.getName());
        // expireday arrives as text. Each case that uses it checks for empty first, and
        // Integer.parseInt then throws NumberFormatException on any non-numeric value.
        String expiredDay = bean.getExpireday();
        if ("即将超期".equals(bean.getStatus())) {
            rViewHolder.tvState.setText("将过期");
            // Restores the colors saved in the holder's constructor, which undoes color_666666 if
            // this holder last showed a not-installed row.
            rViewHolder.tvState.setTextColor(rViewHolder.defaultStateColors);
            rViewHolder.tvState.setBackgroundResource(R.drawable.shape_bg_solid_ee8b49);
            rViewHolder.tvState.setVisibility(View.VISIBLE);
            rViewHolder.tvTimeInfo.setVisibility(View.GONE);
            rViewHolder.tvWarnTimeInfo.setVisibility(View.VISIBLE);
            //计算到期日时间
            if (!TextUtils.isEmpty(expiredDay)) {
                String times = ViewDataUtils.getBeOverdueOrWillBeOverdue(Integer.parseInt(expiredDay));
                rViewHolder.tvWarnTimeInfo.setText("(" + times + "后到期)");
            } else {
                // Blanks the warning text when expireday is empty, so a reused holder shows no
                // earlier bean's date.
                rViewHolder.tvWarnTimeInfo.setText("");
            }
        } else if ("已超期".equals(bean.getStatus())) {
            rViewHolder.tvState.setText("已过期");
            rViewHolder.tvState.setTextColor(rViewHolder.defaultStateColors);
            rViewHolder.tvState.setBackgroundResource(R.drawable.shape_bg_solid_fb634a);
            rViewHolder.tvState.setVisibility(View.VISIBLE);
            rViewHolder.tvTimeInfo.setVisibility(View.VISIBLE);
            rViewHolder.tvWarnTimeInfo.setVisibility(View.GONE);
            //计算到期日时间
            if (!TextUtils.isEmpty(expiredDay)) {
                String times = ViewDataUtils.getBeOverdueOrWillBeOverdue(Integer.parseInt(expiredDay));
                rViewHolder.tvTimeInfo.setText("已超期" + times);
            }
        } else if ("无".equals(bean.getStatus()) || "无安装日期".equals(bean.getStatus())) {
            rViewHolder.tvState.setText("未安装");
            rViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            rViewHolder.tvState.setBackgroundResource(R.drawable.shape_bg_solid_1a666666);
            rViewHolder.tvState.setVisibility(View.VISIBLE);
            rViewHolder.tvTimeInfo.setVisibility(View.GONE);
            rViewHolder.tvWarnTimeInfo.setVisibility(View.GONE);
        } else {
            rViewHolder.tvState.setVisibility(View.GONE);
            rViewHolder.tvTimeInfo.setVisibility(View.GONE);
            rViewHolder.tvWarnTimeInfo.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so feedback shows only for non-empty text.
        if (TextUtils.isEmpty(bean.getFeedbackText())) {
            rViewHolder.tvFeedback.setVisibility(View.GONE);
        } else {
            rViewHolder.tvFeedback.setVisibility(View.VISIBLE);
            rViewHolder.tvFeedback.setText(bean.getFeedbackText());
        }

    }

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
        ColorStateList defaultStateColors;

        public RViewHolder(View itemView) {
            super(itemView);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            // Captured right after tvState is found and before any bind changes it, so it keeps
            // the layout's own text colors for the two overdue cases to reuse.
            defaultStateColors = tvState.getTextColors();
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTimeInfo = (TextView) itemView.findViewById(R.id.tvTimeInfo);
            tvWarnTimeInfo = (TextView) itemView.findViewById(R.id.tvWarnTimeInfo);
            tvFeedback = (TextView) itemView.findViewById(R.id.tvFeedback);
        }
    }
}
