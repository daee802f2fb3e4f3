/*
 * Lists recommendation groups as collapsible sections. Each header shows the class name with "推荐",
 * the count with "户", and an arrow, with a nested RecyclerView of that group's contacts below it.
 * Each holder creates its own HomeBusinessRecommendAdapter once, and a bind only swaps that
 * adapter's data through setList. Tapping the header toggles the nested list and its bottom spacer
 * together, and flips the arrow through setImageSate, whose true case is the expanded look.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HomeRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBusinessRecommendHeaderAdapter extends RecyclerView.Adapter<HomeBusinessRecommendHeaderAdapter.RViewHolder> {
    private Context mContext;
    private List<HomeRecommendBean> mList = new ArrayList<>();

    public HomeBusinessRecommendHeaderAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the groups into the adapter's own list and redraws everything; a null list clears it.
     */
    public void setList(List<HomeRecommendBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<HomeRecommendBean> getList() {
        return mList;
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView;
        if (inflater instanceof LayoutInflater) {
            itemView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_recommend_insurance, viewGroup, false);
        } else {
            itemView = inflater.inflate(R.layout.layout_recommend_insurance, viewGroup, false);
        }
        return new RViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RViewHolder viewHolder, int position) {
        final HomeRecommendBean bean = mList.get(position);
        // A group with class name "X" and count 3 shows "X推荐" and "3户".
        viewHolder.tv_device_title.setText(bean.getRecommendClassName() + "推荐");
        viewHolder.tv_insurance_number.setText(bean.getRecommendCount() + "户");
        // A fresh vertical layout manager is set on every bind. Turning nested scrolling off stops
        // the inner list from dispatching nested scroll events to the outer list.
        viewHolder.rv_insurance.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewHolder.rv_insurance.setNestedScrollingEnabled(false);
        viewHolder.insurance_adapter.setList(bean.getRecommendDetailDTOList());
        // The expanded state is kept only in the inner list's visibility, which bind resets to open.
        // A recycled row therefore starts open for its new group.
        viewHolder.rv_insurance.setVisibility(View.VISIBLE);
        viewHolder.view_space_bottom.setVisibility(View.VISIBLE);
        setImageSate(true, viewHolder.iv_insurance);
        viewHolder.llayout_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, HomeBusinessRecommendHeaderAdapter.class);
                // The inner list's current visibility is the only expanded flag, so the click
                // reads it to decide which way to toggle; the spacer and the icon always follow
                // it.
                if (viewHolder.rv_insurance.getVisibility() == View.VISIBLE) {
                    viewHolder.rv_insurance.setVisibility(View.GONE);
                    viewHolder.view_space_bottom.setVisibility(View.GONE);
                    setImageSate(false, viewHolder.iv_insurance);
                } else {
                    viewHolder.rv_insurance.setVisibility(View.VISIBLE);
                    viewHolder.view_space_bottom.setVisibility(View.VISIBLE);
                    setImageSate(true, viewHolder.iv_insurance);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * @Description 图标切换
     */
    public void setImageSate(boolean isBln, ImageView imageView) {
        // true means expanded and shows the down arrow; false shows the up arrow used while
        // collapsed.
        if (isBln) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_666666));
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_666666));
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llayout_insurance;
        TextView tv_device_title;
        TextView tv_insurance_number;
        ImageView iv_insurance;
        RecyclerView rv_insurance;
        HomeBusinessRecommendAdapter insurance_adapter;
        View view_space_bottom;

        /**
         * Runs once per created holder. The inner adapter built here is reused for every later
         * bind of this holder, and mContext comes from the enclosing adapter instance.
         */
        public RViewHolder(View itemView) {
            super(itemView);
            llayout_insurance = (LinearLayout) itemView.findViewById(R.id.llayout_insurance);
            tv_device_title = (TextView) itemView.findViewById(R.id.tv_device_title);
            tv_insurance_number = (TextView) itemView.findViewById(R.id.tv_insurance_number);
            rv_insurance = (RecyclerView) itemView.findViewById(R.id.rv_insurance);
            iv_insurance = (ImageView) itemView.findViewById(R.id.iv_insurance);
            // Kept as a plain View because only its visibility is toggled.
            view_space_bottom = itemView.findViewById(R.id.view_space_bottom);
            insurance_adapter = new HomeBusinessRecommendAdapter(mContext);
            rv_insurance.setAdapter(insurance_adapter);
        }
    }
}
