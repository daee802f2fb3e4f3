/*
 * Lists rule items for a dialog. Each row shows a title, a description and a wrapping row of small
 * label chips built from the item's label list. The chips are created in code on every bind, after
 * the flow layout is emptied, and the flow layout is hidden when the item has no labels.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.QuotaDetailPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.lib.utils.DensityUtils;

import java.util.List;

public class DialogRulesCenterListAdapter extends BaseRecyclerViewAdapter<QuotaDetailPo.Lable> {

    public DialogRulesCenterListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_rules_center_list, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, QuotaDetailPo.Lable bean) {
        // The fully qualified name picks this adapter's own ViewHolder type.
        com.pridezo.emp.adapter.DialogRulesCenterListAdapter.ViewHolder viewHolder = (com.pridezo.emp.adapter.DialogRulesCenterListAdapter.ViewHolder) holder;
        viewHolder.tv_dialog_title.setText(bean.getHiddenContextDesc());
        viewHolder.tv_dialog_content.setText(bean.getHiddenDangerDesc());

        //标签
        if (bean.getLabelList() != null && bean.getLabelList().size() > 0) {
            // Only reached for a non-null, non-empty label list; addTabView relies on this and
            // calls size() without a null check.
            addTabView(viewHolder.tv_dialog_label, bean.getLabelList());
            viewHolder.tv_dialog_label.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_dialog_label.setVisibility(View.GONE);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dialog_title;
        TextView tv_dialog_content;
        XCFlowLayout tv_dialog_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dialog_title = itemView.findViewById(R.id.tv_dialog_title);
            tv_dialog_content = itemView.findViewById(R.id.tv_dialog_content);
            tv_dialog_label = itemView.findViewById(R.id.tv_dialog_label);
        }
    }

    private void addTabView(XCFlowLayout flowlayout, List<String> technicalConfigs) {
        // The holder may be recycled, so the chips from the previous item are removed first.
        // Without this step, labels would keep adding up across binds.
        flowlayout.removeAllViews();

        // One params object is shared by every chip. Each chip gets the same spacing: 5dp to its
        // right and 5dp below, and none on the left or top.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        mlp.leftMargin = 0;
        mlp.rightMargin = DensityUtils.dip2px(mContext, 5);
        mlp.topMargin = 0;
        mlp.bottomMargin = DensityUtils.dip2px(mContext, 5);

        // One TextView is built per label, in list order. Three labels produce three chips in the
        // same flow layout.
        for (int i = 0; i < technicalConfigs.size(); i++) {
            TextView text = new TextView(mContext);
            text.setText(technicalConfigs.get(i));
            text.setTextSize(10);
            text.setGravity(Gravity.CENTER);

            // Padding is 5dp horizontally and 2dp vertically, converted to pixels for the current
            // screen density.
            text.setPadding(DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2));
            text.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));

            text.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_1a666666_2));
            text.setIncludeFontPadding(false);
            text.setTag("1");

            flowlayout.addView(text, mlp);

        }
    }
}
