/*
 * Shows one selectable row per MasterDataSelectBean, with name and phone, service address and a
 * toggle button that links or unlinks the row. The selection lives in mSelecteMap, inherited from
 * BaseRecyclerViewAdapter, keyed by housePropertyId + "_" + personalPlanState. A click adds or
 * removes that key, redraws the row and then tells mListener, so the screen can read the map back
 * as the set of linked records. mListener must implement MasterDataSelectOnClick, or the cast in
 * the click handler throws ClassCastException.
 */
package com.pridezo.emp.ui.workbench.technicalMeans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MasterDataSelectBean;

public class MasterDataSelectAdapter extends BaseRecyclerViewAdapter<MasterDataSelectBean> {
    public MasterDataSelectAdapter(Context context){super(context);}
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new ViewHolder(mInflater.inflate(R.layout.item_master_data_select, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final MasterDataSelectBean masterDataSelectBean) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // TextUtils.isEmpty treats null and "" alike, so a missing phone shows only the name;
        // otherwise the text reads like "A | 123".
        if (TextUtils.isEmpty(masterDataSelectBean.getCellphone())){
            viewHolder.tv_name_phone.setText(masterDataSelectBean.getName());
        }else {
            viewHolder.tv_name_phone.setText(masterDataSelectBean.getName()+" | "+masterDataSelectBean.getCellphone());
        }
        viewHolder.tv_address.setText(masterDataSelectBean.getServeAddr());
       // The key joins both fields, so house 12 in state 3 gives "12_3" and is a separate entry
       // from "12_4". Any non-null value counts as linked.
       if (mSelecteMap.get(masterDataSelectBean.getHousePropertyId()+"_"+masterDataSelectBean.getPersonalPlanState())!=null){
           viewHolder.tv_select.setBackgroundResource(R.drawable.shape_color_f3f3f3_45);
           viewHolder.tv_select.setText("取消关联");
           viewHolder.tv_select.setTextColor(mContext.getResources().getColor(R.color.color_666666));
       }else {
           viewHolder.tv_select.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);
           viewHolder.tv_select.setText("关联");
           viewHolder.tv_select.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
       }
       viewHolder.tv_select.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The map is checked again at click time rather than using the state seen at bind,
               // so repeated taps alternate between adding and removing the entry.
               if (mSelecteMap.get(masterDataSelectBean.getHousePropertyId()+"_"+
                       masterDataSelectBean.getPersonalPlanState())!=null){
                   mSelecteMap.remove(masterDataSelectBean.getHousePropertyId()+"_"+
                           masterDataSelectBean.getPersonalPlanState());
               }else {
                   mSelecteMap.put(masterDataSelectBean.getHousePropertyId()+"_"+
                                   masterDataSelectBean.getPersonalPlanState()
                           ,masterDataSelectBean);
               }
               // The row is redrawn before the callback, so its button style already matches the
               // new map state when the listener runs.
               notifyItemChanged(position);
               ((MasterDataSelectOnClick)mListener).onClickSelect(position);
           }
       });
    }

   /**
    * Caches the three text views of item_master_data_select, so binding does not look them up
    * again for each row.
    */
   class ViewHolder extends RecyclerView.ViewHolder {
       TextView tv_name_phone;
       TextView tv_address;
       TextView tv_select;

       public ViewHolder(View itemView) {
           super(itemView);
           tv_name_phone=(TextView)itemView.findViewById(R.id.tv_name_phone);
           tv_address=(TextView)itemView.findViewById(R.id.tv_address);
           tv_select=(TextView)itemView.findViewById(R.id.tv_select);

       }
   }

   /**
    * The screen's listener must implement this, because the click handler casts mListener to it
    * and calls onClickSelect after each toggle.
    */
   public interface  MasterDataSelectOnClick extends OnRecyclerViewItemClickListener{
        void onClickSelect(int position);
    }
}
