/*
 * Fills the inner image grid of a take-steps history row: each SvcHiddenDangerImagePo is shown
 * through ImageShower from its image summary, in a square cell sized from the display width.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.lib.utils.DensityUtils;

public class HiddenMeasuresHistoryDetailImageAdapter extends BaseRecyclerViewAdapter<SvcHiddenDangerImagePo> {

    public HiddenMeasuresHistoryDetailImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_hidden_measures_history_detail_img, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final SvcHiddenDangerImagePo hiddenTakeStepsBean) {
        MyViewHolder hlder = (MyViewHolder) holder;
        // Only the image summary is loaded here, with false as ImageShower's third argument.
        ImageShower.getInstance().showImage(hlder.item_measures_detail_img_iv,hiddenTakeStepsBean.getImageSummary(),false);

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_measures_detail_img_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The cell side is the display width minus dip2px(60f), split four ways to match the
            // parent's four-column grid, with integer division truncating. If the width is 1080
            // and dip2px returns 180, each cell is (1080 - 180) / 4 = 225 square. The size is
            // fixed once per holder and is not recalculated on bind.
            int itemsize = (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dip2px(mContext, 60f)) / 4;
            itemView.setLayoutParams(new AbsListView.LayoutParams(itemsize,
                    itemsize));
            item_measures_detail_img_iv = itemView.findViewById(R.id.item_measures_detail_img_iv);

        }
    }
}
