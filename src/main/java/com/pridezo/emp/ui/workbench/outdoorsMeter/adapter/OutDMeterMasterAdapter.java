/*
 * Binds each outdoor-meter house record from the inherited list to a row of
 * item_outd_meter_master, and reuses recycled rows through a ViewHolder kept in the row's tag.
 * Each row shows the name and address, the steel grade or a placeholder, and a photo state. The
 * state depends on whether the record has any images: with images, the first image's creation time
 * and the arrow are shown and the camera icon is hidden; without, only the camera icon is shown.
 */
package com.pridezo.emp.ui.workbench.outdoorsMeter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.houseinfo.domain.OutDMeterHousePropertyPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 室外表抄表adapter
 *
 */
public class OutDMeterMasterAdapter extends MyBaseAdapter<OutDMeterHousePropertyPo> {

    public OutDMeterMasterAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int postion, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A new row is inflated and its child views are looked up once, then stored in the tag;
        // the cast on the else path relies on every row having passed through this branch first.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_outd_meter_master, null);

            mHolder.tv_name_and_address = (TextView) convertView
                    .findViewById(R.id.tv_name_and_address);
            mHolder.tv_table_steel_grade = (TextView) convertView
                    .findViewById(R.id.tv_table_steel_grade);
            mHolder.tv_camera_state = (TextView) convertView
                    .findViewById(R.id.tv_camera_state);
            mHolder.tv_photo_time= (TextView) convertView
                    .findViewById(R.id.tv_photo_time);
            mHolder.iv_camera_state_right = (ImageView) convertView
                    .findViewById(R.id.iv_camera_state_right);
            mHolder.iv_camera = (ImageView) convertView
                    .findViewById(R.id.iv_camera);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Name and address are joined with " | "; a null part shows as the text null through
        // string concatenation.
        mHolder.tv_name_and_address.setText(list.get(postion).getName() + " | " + list.get(postion).getAddress());
        // A null or empty grade shows the placeholder 无 instead of a blank after the label.
        mHolder.tv_table_steel_grade.setText("表钢号：" + (TextUtils.isEmpty(list.get(postion).getTableSteelGrade()) ? "无" : list.get(postion).getTableSteelGrade()));
        mHolder.tv_photo_time.setText("拍照时间："+list.get(postion).getPhotoTime());
        if (list.get(postion).getImages() != null && list.get(postion).getImages().size() > 0) {
            mHolder.tv_camera_state.setText("拍照状态：已拍照  ");
            // When images exist, this replaces the prefixed text set just above with only the
            // creation time of the image at index 0, formatted with fullPattern2.
            mHolder.tv_photo_time.setText(DateUtils.format(list.get(postion).getImages().get(0).getCreateTime(), DateUtils.fullPattern2));
            // Both branches set every visibility because a recycled row keeps whatever state its
            // previous record left behind.
            mHolder.iv_camera_state_right.setVisibility(View.VISIBLE);
            mHolder.tv_photo_time.setVisibility(View.VISIBLE);
            mHolder.iv_camera.setVisibility(View.GONE);
        } else {
            mHolder.tv_camera_state.setText("拍照状态：未拍照");
            mHolder.iv_camera.setVisibility(View.VISIBLE);
            mHolder.tv_photo_time.setVisibility(View.GONE);
            mHolder.iv_camera_state_right.setVisibility(View.GONE);
        } 

        return convertView;
    }

    /**
     * Holds the row's child views so rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_name_and_address;// 姓名和地址
        TextView tv_table_steel_grade;// 表钢号
        TextView tv_camera_state;// 拍照状态
        TextView tv_photo_time;//拍照时间
        ImageView iv_camera_state_right;// 箭头
        ImageView iv_camera;// 拍照
    }

}
