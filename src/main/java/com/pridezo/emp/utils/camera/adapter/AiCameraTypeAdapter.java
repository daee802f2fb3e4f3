/*
 * Lists SecurityType values as selectable labels, showing each value's description. The selected
 * row is drawn in the highlight color, bold, at size 13. Other rows use the dim color, normal
 * weight and size 12.
 */
package com.pridezo.emp.utils.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.enums.SecurityType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.FontUtil;

public class AiCameraTypeAdapter extends BaseRecyclerViewAdapter<SecurityType> {
    public AiCameraTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_ai_camera_type, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, SecurityType item) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.tv_ai_camera_type.setText(item.getDescription());
        // Both branches set color, weight and size. A reused holder therefore never keeps the
        // selected style from a previous row.
        if(mSelectPositon == position){
            itemHolder.tv_ai_camera_type.setTextColor(mContext.getResources().getColor(R.color.color_ffea00));
            FontUtil.setTvBoldOrNormal(itemHolder.tv_ai_camera_type,true);
            FontUtil.setTvSize(itemHolder.tv_ai_camera_type,13);
        }else{
            itemHolder.tv_ai_camera_type.setTextColor(mContext.getResources().getColor(R.color.color_b3ffffff));
            FontUtil.setTvBoldOrNormal(itemHolder.tv_ai_camera_type,false);
            FontUtil.setTvSize(itemHolder.tv_ai_camera_type,12);
        }
    }

    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    /**
     * Holds the single label view found in the inflated item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ai_camera_type;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_ai_camera_type = (TextView) itemView.findViewById(R.id.tv_ai_camera_type);
        }
    }
}
