/*
 * Lists a device's EmpPartsInfoPo parts with fitting name, warranty range, seller name and install
 * date. Every text view is painted with one of two color schemes chosen by the flag. setFlag
 * changes the flag and at once redraws all rows through notifyDataSetChanged. Row views are reused
 * through the ViewHolder kept as the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

public class DeviceDetailAdapter extends MyBaseAdapter<EmpPartsInfoPo> {


    public DeviceDetailAdapter(Context mContext) {
        super(mContext);

    }

    /**
     * true, the default, selects black for the four views named in the _l and title fields and
     * color_585858 for the other four; false paints all eight color_c6c6c6.
     */
    boolean flag = true;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        // The redraw is needed because createView reads flag only while binding; without it, rows
        // already on screen would keep their old colors until rebound.
        notifyDataSetChanged();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_device_detail, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_baozhiqi = (TextView) convertView.findViewById(R.id.tv_baozhiqi);
            vh.tv_xiaoshoushang = (TextView) convertView.findViewById(R.id.tv_xiaoshoushang);
            vh.tv_name_l = (TextView) convertView.findViewById(R.id.tv_name_l);
            vh.tv_baozhiqi_l = (TextView) convertView.findViewById(R.id.tv_baozhiqi_l);
            vh.tv_xiaoshoushang_l = (TextView) convertView.findViewById(R.id.tv_xiaoshoushang_l);
            vh.tv_install_date = (TextView) convertView.findViewById(R.id.tv_install_date);
            vh.tv_install_date_title = (TextView) convertView.findViewById(R.id.tv_install_date_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_name.setText(getList().get(position).getFittingName());
        // The begin and end dates are each formatted by DateUtil.getString and joined with "  至  "
        // between them.
        vh.tv_baozhiqi.setText(DateUtil.getString(getList().get(position).getWarrantyBeginDate()) + "  至  " + DateUtil.getString((getList().get(position).getWarrantyEndDate())));
        vh.tv_xiaoshoushang.setText(getList().get(position).getSellerName());
        vh.tv_install_date.setText(DateUtil.getString((getList().get(position).getInstallDate())));
        // All eight views get a color in both branches, so a recycled row never keeps the scheme
        // of the row it showed before.
        if (flag) {
            vh.tv_name_l.setTextColor(mContext.getResources().getColor(R.color.black));
            vh.tv_baozhiqi_l.setTextColor(mContext.getResources().getColor(R.color.black));
            vh.tv_xiaoshoushang_l.setTextColor(mContext.getResources().getColor(R.color.black));
            vh.tv_install_date_title.setTextColor(mContext.getResources().getColor(R.color.black));

            vh.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            vh.tv_baozhiqi.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            vh.tv_xiaoshoushang.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            vh.tv_install_date.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        } else {
            vh.tv_name_l.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            vh.tv_baozhiqi_l.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            vh.tv_xiaoshoushang_l.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            vh.tv_install_date_title.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));

            vh.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            vh.tv_baozhiqi.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            vh.tv_xiaoshoushang.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            vh.tv_install_date.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
        }
        return convertView;
    }

    /**
     * The three _l views and tv_install_date_title only receive colors, while the other four also
     * receive text from the item.
     */
    public class ViewHolder {
        TextView tv_name;
        TextView tv_baozhiqi;
        TextView tv_xiaoshoushang;
        TextView tv_install_date;
        TextView tv_name_l;
        TextView tv_baozhiqi_l;
        TextView tv_xiaoshoushang_l;
        TextView tv_install_date_title;
    }
}
