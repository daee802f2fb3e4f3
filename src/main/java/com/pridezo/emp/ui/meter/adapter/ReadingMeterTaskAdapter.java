/*
 * Builds ListView rows for meter-reading tasks. Each row shows the task's address and a status
 * label. A shared-preference flag decides whether the address is set as plain text or passed to
 * HideTextView.setTextStrEnd. The label appears only for tasks whose pay status is "2". Rows are
 * recycled through a tag holder, so both views are reset on every bind.
 */
package com.pridezo.emp.ui.meter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView2;
import com.pridezo.lib.utils.SpUtil;

public class ReadingMeterTaskAdapter extends MyBaseAdapter<AmrReadMeterPlanPo> {


    public ReadingMeterTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // 获得ViewHolder对象
        ViewHolder holder;
        // Inflates and caches the two views only for a new row; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.reading_meter_item,null);
            holder.tvUserAddress = (HideTextView) convertView.findViewById(R.id.tvUserAddress);
            holder.lv_status = (LabelView2) convertView.findViewById(R.id.lv_status);
            convertView.setTag(holder);
        } else {
            // 获得ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        AmrReadMeterPlanPo bean = getList().get(position);
        String UserAddress = bean.getCommunityName() // 小区
                + " " + bean.getBuilding() // 栋
                + " " + bean.getHouseUnit() //单元
                + " " + bean.getRoomNo();  //户号

        // Reads the isShowData preference on every bind, with false as the default. When it is
        // true, the view is cleared and given the full address. Otherwise the address goes to
        // setTextStrEnd together with "单元" and 1.
        if(SpUtil.getBooleanShareData("isShowData", false)){
            holder.tvUserAddress.clear();
            holder.tvUserAddress.setText(UserAddress);
        }else{
            holder.tvUserAddress.setTextStrEnd(UserAddress, "单元",1);
        }

        // TextUtils.equals returns false for a null pay status, so the label stays hidden unless
        // the status is exactly "2".
        if(TextUtils.equals("2", bean.getPayStatus())){
            holder.lv_status.setVisibility(View.VISIBLE);
        }else {
            holder.lv_status.setVisibility(View.GONE);
        }

        return convertView;
    }

    // ViewHolder类
    class ViewHolder {
        HideTextView tvUserAddress;
        LabelView2 lv_status;
    }

}
