/*
 * Shows houses that can be linked to a loop and lets the user toggle each one in or out of a
 * selection. The selection lives in the base adapter's map, keyed by loop code, house code id and
 * association status joined with underscores. Binding reads that map to draw each row's button as
 * 关联 or 取消关联. A click adds or removes the key, redraws the row and reports the position to the
 * listener. setLoopCode should be called before rows are bound so the keys carry the right loop.
 */
package com.pridezo.emp.ui.linkage_box.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.LinkageBox;

/**
 * @Description 选中需要关联的列表
 */
public class LinkageHouseSelectAdapter extends BaseRecyclerViewAdapter<LinkageBox.AssociationHouse> {
    private String loopCode;
    private String communityId;
    private String buldingid;
    private String houseUnit;
    private String mainRiserCode;

    public LinkageHouseSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the loop context for later selections; only loopCode enters the keys, so the same
     * house picked under two loops gives two separate entries.
     */
    public void setLoopCode(String loopCode, String communityId, String buldingid, String houseUnit, String mainRiserCode) {
        this.loopCode = loopCode;
        this.communityId = communityId;
        this.buldingid = buldingid;
        this.houseUnit = houseUnit;
        this.mainRiserCode = mainRiserCode;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_master_data_select, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final LinkageBox.AssociationHouse masterDataSelectBean) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // With no phone (null or empty) only the name shows; otherwise name and phone are joined
        // by a spaced bar.
        if (TextUtils.isEmpty(masterDataSelectBean.getCellphone())) {
            viewHolder.tv_name_phone.setText(masterDataSelectBean.getName());
        } else {
            viewHolder.tv_name_phone.setText(masterDataSelectBean.getName() + " | " + masterDataSelectBean.getCellphone());
        }
        viewHolder.tv_address.setText(masterDataSelectBean.getAddress());
        // Key example: loopCode 2, house code id 15 and status 0 give 2_15_0. A null loopCode
        // gives a key starting with null_, which will not match keys built after setLoopCode is
        // called.
        if (mSelecteMap.get(loopCode + "_" + masterDataSelectBean.getHouseCodeId() +
                "_" + masterDataSelectBean.getAssociationStatus()) != null) {
            viewHolder.tv_select.setBackgroundResource(R.drawable.shape_color_f3f3f3_45);
            viewHolder.tv_select.setText("取消关联");
            viewHolder.tv_select.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            viewHolder.tv_select.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);
            viewHolder.tv_select.setText("关联");
            viewHolder.tv_select.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }
        viewHolder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextUtils.equals("取消关联", viewHolder.tv_select.getText());
                // Toggle: an existing key is removed, otherwise the bean is stored under it, so
                // each house holds at most one entry per loop and status.
                if (mSelecteMap.get(loopCode + "_" + masterDataSelectBean.getHouseCodeId() +
                        "_" + masterDataSelectBean.getAssociationStatus()) != null) {
                    mSelecteMap.remove(loopCode + "_" + masterDataSelectBean.getHouseCodeId() +
                            "_" + masterDataSelectBean.getAssociationStatus());
                } else {
                    mSelecteMap.put(loopCode + "_" + masterDataSelectBean.getHouseCodeId() +
                            "_" + masterDataSelectBean.getAssociationStatus(), masterDataSelectBean);
                }
                // Only this row is redrawn so its button flips state, then the listener is told;
                // the base adapter's listener must be non-null and implement
                // LinkageHouseSelectOnClick, or the cast or call throws.
                notifyItemChanged(position);
                ((LinkageHouseSelectOnClick) mListener).onClickSelect(position);
            }

        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_phone;
        TextView tv_address;
        TextView tv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_phone = (TextView) itemView.findViewById(R.id.tv_name_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_select = (TextView) itemView.findViewById(R.id.tv_select);
        }
    }

    /**
     * Listener type the click handler casts to; onClickSelect receives the row position after the
     * selection map has already been updated.
     */
    public interface LinkageHouseSelectOnClick extends BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {
        void onClickSelect(int position);
    }
}
