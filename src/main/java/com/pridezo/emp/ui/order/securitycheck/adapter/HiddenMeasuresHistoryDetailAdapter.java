/*
 * Binds a list of take-steps records, each row showing the record's time formatted as yyyy.MM.dd,
 * its step text, and a nested four-column grid of its images. Each row holder builds its own inner
 * RecyclerView with a HiddenMeasuresHistoryDetailImageAdapter once, in its constructor. Each bind
 * then only swaps that inner adapter's list, so the cast in onBindVH relies on the holder having
 * installed that adapter type.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;

import java.util.ArrayList;

public class HiddenMeasuresHistoryDetailAdapter extends BaseRecyclerViewAdapter<HiddenTakeStepsBean> {

    public HiddenMeasuresHistoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_hidden_measures_history_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final HiddenTakeStepsBean hiddenTakeStepsBean) {
        MyViewHolder hlder = (MyViewHolder) holder;
        hlder.item_measures_detail_title_tv.setText(DateUtil.getFormatDate(hiddenTakeStepsBean.getTakeStepsTime(), "yyyy.MM.dd"));
        hlder.item_measures_detail_content_tv.setText(hiddenTakeStepsBean.getTakeSteps() != null ? hiddenTakeStepsBean.getTakeSteps() : "");
        if (hiddenTakeStepsBean.getTakeStepImages() != null) {
            ((HiddenMeasuresHistoryDetailImageAdapter) hlder.item_measures_detail_imgs_rview.getAdapter()).setList(hiddenTakeStepsBean.getTakeStepImages());
        } else {
            ((HiddenMeasuresHistoryDetailImageAdapter) hlder.item_measures_detail_imgs_rview.getAdapter()).setList(new ArrayList<SvcHiddenDangerImagePo>());
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_measures_detail_title_tv, item_measures_detail_content_tv;
        RecyclerView item_measures_detail_imgs_rview;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_measures_detail_title_tv = itemView.findViewById(R.id.item_measures_detail_title_tv);
            item_measures_detail_content_tv = itemView.findViewById(R.id.item_measures_detail_content_tv);
            item_measures_detail_imgs_rview = itemView.findViewById(R.id.item_measures_detail_imgs_rview);
            // Layout manager, divider and adapter are attached here rather than in onBindVH.
            // Rebinding a recycled holder therefore does not add another divider decoration or
            // replace the adapter each time.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false);
            RecyclerViewGridLayoutDivider divider = new RecyclerViewGridLayoutDivider(10);
            item_measures_detail_imgs_rview.setLayoutManager(manager);
            item_measures_detail_imgs_rview.addItemDecoration(divider);
            HiddenMeasuresHistoryDetailImageAdapter adapter = new HiddenMeasuresHistoryDetailImageAdapter(mContext);
            item_measures_detail_imgs_rview.setAdapter(adapter);
        }
    }
}
