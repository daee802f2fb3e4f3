/*
 * Shows community search results in a RecyclerView. Each row's label is the community name, the
 * building name or the mName field, depending on the bean's type. Every bind first resets the row
 * to its unselected look and then restyles it. The background rounds the top corners of the first
 * row and the bottom corners of the last when there are several rows. Selected beans get bold blue
 * text and a visible check icon.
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
import com.pridezo.emp.bean.CommunityListBean;
import com.pridezo.emp.utils.FontUtil;

public class ChooseCommunityAdapter extends BaseRecyclerViewAdapter<CommunityListBean> {

    public ChooseCommunityAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflating against the parent without attaching it gives the row the RecyclerView's
        // layout params while leaving attachment to the RecyclerView.
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_riser_search_result, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, CommunityListBean chooseCommunityBean) {
        ViewHolder mholder = (ViewHolder) holder;
        // Type 1 shows the community name and type 2 the building name; any other value falls back
        // to getmName.
        if (chooseCommunityBean.getType() == 1){
            mholder.tv_item_name.setText(chooseCommunityBean.getCommunityName());
        }else if (chooseCommunityBean.getType() == 2){
            mholder.tv_item_name.setText(chooseCommunityBean.getBuildingName());
        }else{
            mholder.tv_item_name.setText(chooseCommunityBean.getmName());
        }


        // Defaults are restored on every bind because holders are reused across positions, and the
        // state-dependent styling below only sets what differs.
        FontUtil.setTvBoldOrNormal(mholder.tv_item_name, false);
        mholder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        mholder.iv_item_right.setImageResource(R.mipmap.icon_select_acacac);
        mholder.llayout_item.setBackgroundResource(R.drawable.shape_bg_solid_white);

        // With several rows, for example three, position 0 gets rounded top corners, position 1
        // plain white and position 2 rounded bottom corners. A single row keeps the solid white
        // shape set just above.
        if (mList.size() > 1) {
            if (position == 0) {
                mholder.llayout_item.setBackgroundResource(R.drawable.shap_corners_radius_5_white_top);
            } else if (position == mList.size() - 1) {
                mholder.llayout_item.setBackgroundResource(R.drawable.shap_corners_radius_5_white_bottom);
            } else {
                mholder.llayout_item.setBackgroundResource(R.color.white);
            }
        }

        // Unselected rows hide the icon entirely, so the grey icon image set above is never
        // visible on its own.
        if (chooseCommunityBean.isSelect()) {
            FontUtil.setTvBoldOrNormal(mholder.tv_item_name, true);
            mholder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            mholder.iv_item_right.setImageResource(R.mipmap.icon_selected_00a2d0);
            mholder.iv_item_right.setVisibility(View.VISIBLE);
        } else {
            FontUtil.setTvBoldOrNormal(mholder.tv_item_name, false);
            mholder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            mholder.iv_item_right.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up the row's views once when the holder is created; onBindVH only uses the name text,
     * the right-hand icon and llayout_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view_item_top;
        TextView tv_item_name;

        ImageView iv_item_right;

        LinearLayout llayout_item;
        View view_item_bottom;
        View view_item_bottom_single_choice;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
            iv_item_right = (ImageView) itemView.findViewById(R.id.iv_item_right);
            llayout_item = (LinearLayout) itemView.findViewById(R.id.llayout_item);
            view_item_bottom = itemView.findViewById(R.id.view_item_bottom);
            view_item_top = itemView.findViewById(R.id.view_item_top);
            view_item_bottom_single_choice = itemView.findViewById(R.id.view_item_bottom_single_choice);

        }
    }

}
