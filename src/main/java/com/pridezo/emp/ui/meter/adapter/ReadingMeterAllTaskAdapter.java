/*
 * Builds ListView rows for meter-reading plan tasks from a list of AmrReadMeterPlanPo. Each row
 * shows a space-joined address, a cut-off date suffixed with 止 and, only for plans with employee
 * status 1, the employee's planned date. Row views are reused through the convertView/tag holder
 * pattern. For this reason, every bind sets each field and visibility explicitly.
 */
package com.pridezo.emp.ui.meter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class ReadingMeterAllTaskAdapter extends MyBaseAdapter<AmrReadMeterPlanPo> {


    public ReadingMeterAllTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // 获得ViewHolder对象
        ViewHolder holder;
        // A new row is inflated only when the list has no view to recycle. Its three text views
        // are cached in a holder stored as the view's tag, so reuse skips the id lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.read_meter_task_item, null);
            holder.tvUserAddress = convertView
                    .findViewById(R.id.tvUserAddress);
            holder.tvCutOffTime = convertView
                    .findViewById(R.id.tvCutOffTime);
            holder.tv_planDate = convertView.findViewById(R.id.tv_planDate);

            convertView.setTag(holder);
        } else {
            // 获得ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the item by position straight from the backing list, so position must be within
        // its current size.
        AmrReadMeterPlanPo bean = getList().get(position);

        // For example, community A, building 3, unit 2 and room 101 become "A 3 2 101". A null
        // part is concatenated as the text null.
        String UserAddress = bean.getCommunityName() // 小区
                + " " + bean.getBuilding() // 栋
                + " " + bean.getHouseUnit() //单元
                + " " + bean.getRoomNo();  //户号
        holder.tvUserAddress.setText(UserAddress);

        // The plan read date is formatted with FMT_YMD_POINT, and 止 is appended.
        String time = DateUtils.getFormatDate(bean.getPlanReadMeterDate(), DateUtils.FMT_YMD_POINT) + "止";
        holder.tvCutOffTime.setText(time);
        // Status 1 shows the employee plan date in month-day form. Any other status sets GONE,
        // which also hides a date left over in a recycled row and frees its space.
        if (bean.getEmpPlanStatus() == 1) {
            holder.tv_planDate.setVisibility(View.VISIBLE);
            holder.tv_planDate.setText(DateUtils.getFormatDate(bean.getEmpPlanDate(), DateUtils.FMT_MD_POINT));
        } else {
            holder.tv_planDate.setVisibility(View.GONE);
        }
        return convertView;
    }

    // ViewHolder类
    class ViewHolder {
        TextView tvUserAddress;
        TextView tvCutOffTime;
        TextView tv_planDate;

    }

}
