/*
 * Renders meter-reading records (抄表记录) as rows of meter label, readings and a grid of reading
 * photos. Gas-volume rows appear only for card-type meters. Tapping a photo builds the list of
 * non-empty image summaries plus the tapped photo's index in that list, and opens
 * ImageViewActivity in view mode through ActivityIntentUtil.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.EmpSvcMeterReadInfo;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 抄表记录
 *
 */
public class ReadInfoTableAdapter extends MyBaseAdapter<EmpSvcMeterReadInfo> {

    public ReadInfoTableAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // contentView is the row returned; it is either freshly inflated with a new holder in its
        // tag, or the recycled convertView with its stored holder.
        View contentView = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                contentView = inflater.inflate(R.layout.item_lv_normal_table, null);
            }else{
                contentView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_normal_table, null);
            }
            holder = new ViewHolder();
            holder.gv1 = (GridView) contentView.findViewById(R.id.gv1);
            holder.tv_type = (TextView) contentView.findViewById(R.id.tv_type);
            holder.tv_num = (TextView) contentView.findViewById(R.id.tv_num);
            holder.tv_thisReading = (TextView) contentView.findViewById(R.id.tv_bencidushu);
            holder.tv_elecMeterRemainVolume = (TextView) contentView.findViewById(R.id.tv_elecMeterRemainVolume);
            holder.tv_elecMeterBase = (TextView) contentView.findViewById(R.id.tv_elecMeterBase);
            holder.relat_elecMeterRemainVolume = (RelativeLayout) contentView.findViewById(R.id.relat_elecMeterRemainVolume);
            holder.relat_elecMeterBase = (RelativeLayout) contentView.findViewById(R.id.relat_elecMeterBase);
            holder.rly_icon = (RelativeLayout) contentView.findViewById(R.id.rly_icon);
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();
        }
        final EmpSvcMeterReadInfo empSvcMeterReadInfo = getList().get(position);
        // A null item skips all binding, so a recycled row keeps the texts and visibilities from
        // the record it showed before.
        if (empSvcMeterReadInfo != null) {
            // The photo icon area is shown only when the image list is non-null and has at least
            // one entry.
            if (null != empSvcMeterReadInfo.getMeterReadImageList() && empSvcMeterReadInfo.getMeterReadImageList().size() > 0) {
                holder.rly_icon.setVisibility(View.VISIBLE);
            } else {
                holder.rly_icon.setVisibility(View.GONE);
            }
            // A new grid adapter is created and filled with this record's image list on every
            // bind, so the grid never shows the previous record's photos.
            OrderReadMeterImageAdapter adapter = new OrderReadMeterImageAdapter(mContext);
            holder.gv1.setAdapter(adapter);
            adapter.addListBottom(empSvcMeterReadInfo.getMeterReadImageList());
            // Joins code number and description with a colon, e.g. code "01" and description "厨房"
            // give "01:厨房". The readings use + "" so numeric or null values become text.
            holder.tv_type.setText(empSvcMeterReadInfo.getMeterDescCodeNo() + ":" + empSvcMeterReadInfo.getMeterDesc());
            holder.tv_num.setText(empSvcMeterReadInfo.getRealSteelGrade());
            holder.tv_thisReading.setText(empSvcMeterReadInfo.getMechanicalMeterBase() + "");
            holder.tv_elecMeterRemainVolume.setText(empSvcMeterReadInfo.getElecMeterRemainVolume() + "");
            holder.tv_elecMeterBase.setText(empSvcMeterReadInfo.getElecMeterBase() + "");
            // Only when the record's meter type equals MeterType.CARD's code are the
            // remaining-volume and current-volume rows shown. Every other type, including a null
            // type, hides them.
            if (MeterType.CARD.getCode().equals(empSvcMeterReadInfo.getMeterType())) {
                holder.relat_elecMeterRemainVolume.setVisibility(View.VISIBLE);
                holder.relat_elecMeterBase.setVisibility(View.VISIBLE);
            } else {
                holder.relat_elecMeterRemainVolume.setVisibility(View.GONE);
                holder.relat_elecMeterBase.setVisibility(View.GONE);
            }
        }

        // The inner position parameter shadows the row position. Here it is the grid cell index,
        // and the loop compares it with indexes into the image list.
        holder.gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ReadInfoTableAdapter.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSee", true);
                List<String> imgurls = new ArrayList<String>();
                // image_index counts only the grid cells kept here, those with a non-empty
                // summary.
                int imageIndex = 0;
                List<SvcMeterReadImagePo> images = empSvcMeterReadInfo.getMeterReadImageList();
                // Empty summaries are left out of the URL list, so the index must skip them too.
                // Example: summaries ["a", "", "c"] and cell 2 tapped: i=0 counts, i=1 is skipped,
                // i=2 is not below 2, so imageIndex is 1 and image_urls is [a, c], pointing at
                // "c".
                for (int i = 0; i < images.size(); i++) {
                    SvcMeterReadImagePo svcMeterReadImagePo = images.get(i);
                    if (!TextUtils.isEmpty(svcMeterReadImagePo.getImageSummary())) {
                        if (i < position) {
                            imageIndex++;
                        }
                        imgurls.add(svcMeterReadImagePo.getImageSummary());
                    }
                }
                bundle.putInt("image_index", imageIndex);
                // The cast works because ArrayList implements Serializable. isSee and image_index
                // travel in the same Bundle.
                bundle.putSerializable("image_urls", (Serializable) imgurls);
                ActivityIntentUtil.readyGo(mContext, ImageViewActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });

        return contentView;
    }

    /**
     * Caches the row's views. The two elec* fields and their RelativeLayout wrappers belong to the
     * card-meter-only rows.
     */
    public class ViewHolder {
        TextView tv_type;
        TextView tv_num;
        TextView tv_thisReading;
        TextView tv_elecMeterRemainVolume;// 当前剩余气量
        TextView tv_elecMeterBase;// 当前气量
        RelativeLayout relat_elecMeterRemainVolume;
        RelativeLayout relat_elecMeterBase;
        GridView gv1;
        RelativeLayout rly_icon;
    }
}
