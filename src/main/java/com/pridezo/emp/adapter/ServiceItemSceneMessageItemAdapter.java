/*
 * Top tab strip in the service item scene information form. There is one tab per item, labelled
 * with its flow name. The selected index gets a visible underline and accent text. The listener
 * given here also reports whether a position must be filled in, and that drives the "must" marker.
 * When there are fewer than three items, tab width is set so the tabs split the screen evenly;
 * otherwise each tab wraps its content.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.lib.utils.DensityUtils;

/**
 * 服务项目-场景信息填写-顶部item适配器
 */
public class ServiceItemSceneMessageItemAdapter extends BaseRecyclerViewAdapter<SvcServiceItemBean> {
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is selected by default.
     */
    private int mSelectPosition = 0;

    public ServiceItemSceneMessageItemAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Takes the extended listener type because onBindVH casts mListener to it, so the listener
     * should be set through this method.
     */
    public void setOnItemClickListener(ServiceItemSceneMessageItemAdapterListener listener) {
        super.setOnItemClickListener(listener);
    }

    /**
     * Only stores the index. The caller must notify the adapter so the tabs are redrawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view;
        if(inflater instanceof LayoutInflater){
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_service_scene_message_item, parent, false);
        }else{
            view = inflater.inflate(R.layout.item_service_scene_message_item, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int pos, int type, SvcServiceItemBean data) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_item_service_scene_message_item_title.setText(data.getFlowName());
        // INVISIBLE rather than GONE keeps the underline's space, so tab height does not jump when
        // selection moves.
        if (mSelectPosition == pos) {//选中
            myViewHolder.view_item_service_scene_message_item_line.setVisibility(View.VISIBLE);
            myViewHolder.tv_item_service_scene_message_item_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            myViewHolder.view_item_service_scene_message_item_line.setVisibility(View.INVISIBLE);
            myViewHolder.tv_item_service_scene_message_item_title.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        }
        //是否必须展示表
        if (mListener != null && ((ServiceItemSceneMessageItemAdapterListener) mListener).isMustMaintain(pos)) {
            myViewHolder.tv_item_service_scene_message_item_must.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_item_service_scene_message_item_must.setVisibility(View.GONE);
        }
    }

    public interface ServiceItemSceneMessageItemAdapterListener extends OnRecyclerViewItemClickListener {
        //是否必须展示表
        boolean isMustMaintain(int position);
    }

    /**
     * Finds the tab views and sets the tab size once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_service_scene_message_item_title;
        public TextView tv_item_service_scene_message_item_must;
        public View view_item_service_scene_message_item_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_service_scene_message_item_title = (TextView) itemView.findViewById(R.id.tv_item_service_scene_message_item_title);
            tv_item_service_scene_message_item_must = (TextView) itemView.findViewById(R.id.tv_item_service_scene_message_item_must);
            view_item_service_scene_message_item_line = itemView.findViewById(R.id.view_item_service_scene_message_item_line);
            // Width uses the item count at creation time. Example: a 1080 px display where 10 dp
            // is 30 px, with 2 items, gives (1080 - 30) / 2 = 525 px per tab, each 58 dp tall.
            // Holders made earlier keep their size if the count changes later.
            if (getItemCount() < 3) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dip2px(mContext, 10)) / getItemCount(),
                        DensityUtils.dip2px(mContext, 58));
                itemView.setLayoutParams(layoutParams);
            } else {
                // With three or more items each tab wraps its title, so the strip can be wider
                // than the screen.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dip2px(mContext, 58));
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

}
