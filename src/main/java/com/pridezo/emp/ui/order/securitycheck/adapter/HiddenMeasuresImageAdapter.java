/*
 * Shows rectification images in a four-per-row grid, where an item of image type 0 appears as the
 * camera placeholder and any other type as a loaded image. mSelecte marks the one position drawn
 * without the overlay view. Callers set it with setSelecte, and the change only shows once rows
 * are bound again, since nothing here refreshes the list. Clicks are forwarded by position to the
 * base adapter's mListener.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenMeasuresImageBean;
import com.pridezo.lib.utils.DensityUtils;

/**
 * 隐患整改图片
 */
public class HiddenMeasuresImageAdapter extends BaseRecyclerViewAdapter<HiddenMeasuresImageBean> {
    /**
     * -1 matches no adapter position, so at the start every item keeps its overlay visible.
     */
    private int mSelecte = -1;

    public HiddenMeasuresImageAdapter(Context context) {
        super(context);
    }

    public int getSelecte() {
        return mSelecte;
    }

    public void setSelecte(int mSelecte) {
        this.mSelecte = mSelecte;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_hidden_measures_image, parent, false);
        // Height is (display width - dip2px(35f)) / 4 while width fills the grid cell. With a
        // width of 1080 and dip2px returning 105, the height is 975 / 4 = 243 after integer
        // division.
        int itemsize = (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dip2px(mContext, 35f)) / 4;
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemsize));
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final HiddenMeasuresImageBean hiddenMeasuresImageBean) {
        ViewHolder hlder = (ViewHolder) holder;

        // Both views are hidden first so a recycled row never shows both the camera and the image.
        hlder.item_hidden_measures_camera.setVisibility(View.GONE);
        hlder.item_hidden_measures_iv.setVisibility(View.GONE);
        if(mList.get(position).getImageType() == 0){
            hlder.item_hidden_measures_camera.setVisibility(View.VISIBLE);
        }else{
            hlder.item_hidden_measures_iv.setVisibility(View.VISIBLE);
        }
        // A non-empty image URL wins, and the summary loads only when the URL is null or empty.
        // The summary path passes true and the URL path false as ImageShower's third argument.
        if(TextUtils.isEmpty(mList.get(position).getImageUrl())){
            ImageShower.getInstance().showImage(hlder.item_hidden_measures_iv,mList.get(position).getImageSummary(),true);
        }else{
            ImageShower.getInstance().showImage(hlder.item_hidden_measures_iv,mList.get(position).getImageUrl(),false);
        }
        if (mSelecte == position) {
            hlder.item_hidden_trouble_measurese_bg.setVisibility(View.GONE);
        } else {
            hlder.item_hidden_trouble_measurese_bg.setVisibility(View.VISIBLE);
        }
        // The click reads mListener at click time, so a listener set after binding still receives
        // it; position is the one captured at bind.
        hlder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(position);
                }
            }
        });
    }
    private class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView item_hidden_measures_iv, item_hidden_measures_camera, item_hidden_trouble_measurese_bg;
        public ViewHolder(View itemView) {
            super(itemView);
            item_hidden_measures_iv = itemView.findViewById(R.id.item_hidden_measures_iv);
            item_hidden_measures_camera = itemView.findViewById(R.id.item_hidden_measures_camera);
            item_hidden_trouble_measurese_bg = itemView.findViewById(R.id.item_hidden_trouble_measurese_bg);
        }
    }
}
