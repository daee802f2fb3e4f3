/*
 * Renders SelectBean names as a grouped list of choices, highlighting rows whose id is present in
 * mSelecteMap with bold blue text and a selected icon. The handle type from setHandleType decides
 * whether unselected rows show the grey icon and which bottom divider the last row gets. Each bind
 * first resets the row to its unselected style. It then applies the highlight and a rounded top,
 * plain middle or rounded bottom background based on the row's position in mList.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.pridezo.emp.bean.SelectBean;
import com.pridezo.emp.utils.FontUtil;

/**
 * @Description: 立管管理查询结果   适配器
 * @Package: com.pridezo.emp.ui.management_of_the_riser.adapter
 */
public class RiserSearchResultAdapter extends BaseRecyclerViewAdapter<SelectBean> {

    /**
     * Only "1" and "2" are tested; any other value behaves exactly like "1" for both icons and the
     * bottom divider.
     */
    private String mHandleType = "1";

    public RiserSearchResultAdapter(Context context) {
        super(context);
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their icon and divider state
     * until rebound.
     */
    public void setHandleType(String handleType) {
        mHandleType = handleType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflating against parent with attachToRoot false keeps the item layout's own size
        // parameters and leaves attaching to RecyclerView.
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_riser_search_result,parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, SelectBean riserSearchBean) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv_item_name.setText(riserSearchBean.getmName());

        // The unselected style is applied first because a recycled holder may still carry a
        // previous row's highlight.
        FontUtil.setTvBoldOrNormal(viewHolder.tv_item_name, false);
        viewHolder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        viewHolder.iv_item_right.setImageResource(R.mipmap.icon_select_acacac);

        // 当前选中的字段 高亮显示
        viewHolder.iv_item_right.setVisibility(View.GONE);
        // A row with a null or empty id is never highlighted, even if the map holds an entry for
        // an empty key.
        if (!TextUtils.isEmpty(riserSearchBean.getmId()) && mSelecteMap.get(riserSearchBean.getmId()) != null) {
            FontUtil.setTvBoldOrNormal(viewHolder.tv_item_name, true);
            viewHolder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            viewHolder.iv_item_right.setImageResource(R.mipmap.icon_selected_00a2d0);
            viewHolder.iv_item_right.setVisibility(View.VISIBLE);
        } else {
            // For unselected rows, "2" shows the grey icon and "1" keeps it hidden.
            if ("1".equals(mHandleType)) {
                viewHolder.iv_item_right.setVisibility(View.GONE);
            } else if ("2".equals(mHandleType)) {
                viewHolder.iv_item_right.setVisibility(View.VISIBLE);
            }
        }

        // Dividers and background are also reset on every bind before the position rules below.
        viewHolder.view_item_bottom.setVisibility(View.GONE);
        viewHolder.view_item_top.setVisibility(View.GONE);
        viewHolder.view_item_bottom_single_choice.setVisibility(View.GONE);
        viewHolder.llayout_item.setBackgroundResource(R.drawable.shape_bg_solid_white);
        // With one item no branch runs, so the single row keeps the plain white shape and no
        // dividers. With three items, position 0 gets the top corners and top divider, position 1
        // gets plain white, and position 2 gets the bottom corners plus a divider chosen by handle
        // type.
        if (mList.size() > 1) {
            if (position == 0) {
                viewHolder.view_item_top.setVisibility(View.VISIBLE);
                viewHolder.llayout_item.setBackgroundResource(R.drawable.shap_corners_radius_5_white_top);
            } else if (position == mList.size() - 1) {
                viewHolder.llayout_item.setBackgroundResource(R.drawable.shap_corners_radius_5_white_bottom);
                if ("2".equals(mHandleType)) {
                    viewHolder.view_item_bottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.view_item_bottom_single_choice.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.llayout_item.setBackgroundResource(R.color.white);
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_name;
        ImageView iv_item_right;

        View view_item_bottom;
        View view_item_top;
        View view_item_bottom_single_choice;//处理类型:单选  分割线

        LinearLayout llayout_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            iv_item_right = itemView.findViewById(R.id.iv_item_right);
            llayout_item = itemView.findViewById(R.id.llayout_item);

            view_item_bottom = itemView.findViewById(R.id.view_item_bottom);
            view_item_top = itemView.findViewById(R.id.view_item_top);
            view_item_bottom_single_choice = itemView.findViewById(R.id.view_item_bottom_single_choice);
        }
    }
}
