/*
 * Lists SpecialTaskPlanBean results, each with a check icon, an address line and an XCFlowLayout
 * of coloured LabelView1 tags. isUsualTask, set through setUsualTask, switches two things: the
 * address source and the label source. The address is either the street, community, building, unit
 * and room joined together, or getServeAddr. The labels come from either two string arrays or two
 * '#'-separated strings. Both label paths end in the array overload of addLable, which rebuilds
 * the flow layout from nothing on every bind. The check state is read from the inherited
 * mSelecteMap, keyed by position as a string.
 */
package com.pridezo.emp.utils.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.SpecialTaskPlanBean;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.emp.widgets.assembly.enums.ColorType;
import com.pridezo.lib.utils.DensityUtils;

/**
 * 特殊任务计划返回结果列表
 */
public class DialogSpecialTaskHintAdapter extends BaseRecyclerViewAdapter<SpecialTaskPlanBean> {

    public DialogSpecialTaskHintAdapter(Context mContext) {
        super(mContext);
    }

    /* 区分常规任务与特殊任务 */
    private boolean isUsualTask;

    /**
     * Only rows bound after this call use the new mode, so the flag is best set before items are
     * shown. Until it is called the field defaults to false, which selects the serveAddr and
     * '#'-string path.
     */
    public void setUsualTask(boolean usualTask) {
        isUsualTask = usualTask;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new DialogSpecialTaskHintViewHolder(mInflater.inflate(R.layout.item_dialog_special_task_plan, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, SpecialTaskPlanBean specialTaskPlanBean) {
        DialogSpecialTaskHintViewHolder taskHintViewHolder = (DialogSpecialTaskHintViewHolder) holder;

        // A null entry for "position" means unchecked and shows the grey icon. Any value shows the
        // blue selected icon.
        if (mSelecteMap.get(position + "") == null) {
            taskHintViewHolder.iv_dialog_special_task_plan.setImageResource(R.mipmap.icon_select_acacac);
        } else {
            taskHintViewHolder.iv_dialog_special_task_plan.setImageResource(R.mipmap.icon_selected_00a2d0);
        }

        if (isUsualTask) {
            // The five parts are joined with no separators, and a null part prints as "null"
            // through string concatenation.
            taskHintViewHolder.tv_special_task_plan.setText(specialTaskPlanBean.getStreetName() + specialTaskPlanBean.getCommunityName() +
                                                                    specialTaskPlanBean.getBuildingName() +
                                                                    specialTaskPlanBean.getHouseUnit() +
                                                                    specialTaskPlanBean.getRoomNo());
        } else {
            taskHintViewHolder.tv_special_task_plan.setText(specialTaskPlanBean.getServeAddr());
        }

        /* 常规任务使用标签数组，特殊任务使用以 # 分隔的标签字符串 */
        if (isUsualTask) {
            // The tags are shown when at least one of the two arrays is non-null and non-empty.
            // The other array may be null, because addLable checks each one.
            if ((specialTaskPlanBean.getInsuranceLabels() != null && specialTaskPlanBean.getInsuranceLabels().length > 0) ||
                    (specialTaskPlanBean.getCommonLabels() != null && specialTaskPlanBean.getCommonLabels().length > 0)) {
                taskHintViewHolder.xlayout_special_task_plan.setVisibility(View.VISIBLE);
                addLable(taskHintViewHolder.xlayout_special_task_plan, specialTaskPlanBean.getInsuranceLabels(), specialTaskPlanBean.getCommonLabels());
            } else {
                taskHintViewHolder.xlayout_special_task_plan.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(specialTaskPlanBean.getInsureLabel()) || !TextUtils.isEmpty(specialTaskPlanBean.getOtherLabels())) {
                taskHintViewHolder.xlayout_special_task_plan.setVisibility(View.VISIBLE);
                addLable(taskHintViewHolder.xlayout_special_task_plan, specialTaskPlanBean.getInsureLabel(), specialTaskPlanBean.getOtherLabels());
            } else {
                taskHintViewHolder.xlayout_special_task_plan.setVisibility(View.GONE);
            }
        }
    }

    // 按 # 分割标签字符串
    private void addLable(XCFlowLayout xcFlowLayout, String insureLabel, String otherLabels) {
        // An empty or null string becomes an empty array. Otherwise split("#") drops trailing
        // empties: "A#B#" gives ["A","B"], but "A##B" keeps an empty middle element, which becomes
        // a blank tag.
        String[] insureLabels = !TextUtils.isEmpty(insureLabel) ? insureLabel.split("#") : new String[] {};
        String[] otherLabel = !TextUtils.isEmpty(otherLabels) ? otherLabels.split("#") : new String[] {};
        addLable(xcFlowLayout, insureLabels, otherLabel);
    }

    private void addLable(XCFlowLayout xcFlowLayout, final String[] insureLabels, String[] otherLabels) {
        // The layout is cleared first because holders are recycled. Without this, a reused row
        // would keep the previous item's tags and add the new ones after them.
        xcFlowLayout.removeAllViews();
        // A single MarginLayoutParams object is passed to every addView call, giving each tag a
        // 5dp gap to its right and below it and none on the left or top.
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        param.leftMargin = 0;
        param.rightMargin = DensityUtils.dip2px(mContext, 5);
        param.topMargin = 0;
        param.bottomMargin = DensityUtils.dip2px(mContext, 5);
        // 保险标签
        if (insureLabels != null && insureLabels.length > 0) {
            for (int i = 0; insureLabels.length > i; i++) {
                LabelView1 iv = new LabelView1(mContext);
                // Insurance tags use ColorType.ORANGE_EE8B49 and are added first. The other tags
                // follow in RED_FB634A, so the orange tags always come before the red ones.
                iv.setLableState(ColorType.ORANGE_EE8B49.getType());
                iv.setText(insureLabels[i]);
                xcFlowLayout.addView(iv, param);
            }
        }
        // 其它标签
        if (otherLabels != null && otherLabels.length > 0) {
            for (int i = 0; otherLabels.length > i; i++) {
                LabelView1 iv = new LabelView1(mContext);
                iv.setLableState(ColorType.RED_FB634A.getType());
                iv.setText(otherLabels[i]);
                xcFlowLayout.addView(iv, param);
            }
        }
    }

    class DialogSpecialTaskHintViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_dialog_special_task_plan;
        TextView tv_special_task_plan;
        XCFlowLayout xlayout_special_task_plan;

        public DialogSpecialTaskHintViewHolder(View itemView) {
            super(itemView);
            iv_dialog_special_task_plan = itemView.findViewById(R.id.iv_dialog_special_task_plan);
            tv_special_task_plan = itemView.findViewById(R.id.tv_special_task_plan);
            xlayout_special_task_plan = itemView.findViewById(R.id.xlayout_special_task_plan);
        }
    }
}
