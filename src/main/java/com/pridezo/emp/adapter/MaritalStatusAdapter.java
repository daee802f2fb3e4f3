/*
 * Renders a list of marital status options, one row per MaritalStatusBean, showing the option
 * name. A bean with isSelect true gets the check image and color_primary_dark text. Any other bean
 * hides the check and uses color_585858. Selection state lives only in the beans, and binding just
 * mirrors it.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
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
import com.pridezo.emp.bean.MaritalStatusBean;

public class MaritalStatusAdapter extends BaseRecyclerViewAdapter<MaritalStatusBean> {

    public MaritalStatusAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mLayoutInflater) {
        // The row is inflated against parent without attaching, so the RecyclerView uses the
        // parent's layout params and adds the view itself.
        return new ViewHolder(!(mLayoutInflater instanceof LayoutInflater)?mLayoutInflater.inflate(R.layout.item_lv_marital_status, parent, false):XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.item_lv_marital_status, parent, false));
    }

    @Override
    protected void onBindVH(final RecyclerView.ViewHolder holder, final int position, int itemType, MaritalStatusBean item) {
        // The bean is read from getList() by position rather than from the item argument.
        MaritalStatusBean bean = getList().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // getCount() - 1 identifies the final row, which hides its divider. Both branches are set
        // because holders are reused at other positions.
        if (position == getCount() - 1) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

        viewHolder.tvName.setText(bean.name);

        // Both visibility and text color are set in each branch, so a recycled holder never keeps
        // the previous option's selected look.
        if (bean.isSelect) {
            viewHolder.imgChoice.setVisibility(View.VISIBLE);
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
        } else {
            viewHolder.imgChoice.setVisibility(View.GONE);
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvName;
        ImageView imgChoice;

        View vLine;

        /**
         * Views are looked up once per holder, so binding only sets their content.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            llRoot = (LinearLayout) itemLayoutView.findViewById(R.id.llRoot);
            tvName = (TextView) itemLayoutView.findViewById(R.id.tvName);
            imgChoice = (ImageView) itemLayoutView.findViewById(R.id.imgChoice);
            vLine = itemLayoutView.findViewById(R.id.vLine);
        }
    }

}
