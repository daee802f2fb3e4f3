/*
 * Binds paid meter-reading detail records into display-only list rows, with no click handling. It
 * reuses the should-pay row layout but hides its checkbox and both marker images. Each row shows
 * the plan number, the creation time, an address built from four fields and the paid amount with a
 * currency prefix.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.QueryPaidHistoryDetailListBean;
import com.pridezo.emp.utils.DateUtil;

public class MeterReadingPaymentOrderAdapter extends MyBaseAdapter<QueryPaidHistoryDetailListBean> {


    public MeterReadingPaymentOrderAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        LinearLayout itemAll;
        ImageView imgSpecial, imgShop;
        CheckBox cbSelect;
        TextView tvWorkOrderNo, tvPayTime, tvDetailAddress, tvPaidMoney;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_should_pay, null);
            viewHolder = new ViewHolder();
            viewHolder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            // The white background and hidden checkbox are set only when the row is first
            // inflated; recycled rows come back with these already applied.
            viewHolder.itemAll.setBackgroundResource(R.color.white);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            viewHolder.cbSelect.setVisibility(View.GONE);
            viewHolder.tvWorkOrderNo = (TextView) convertView.findViewById(R.id.tvWorkOrderNo);
            viewHolder.tvPayTime = (TextView) convertView.findViewById(R.id.tvPayTime);
            viewHolder.tvDetailAddress = (TextView) convertView.findViewById(R.id.tvDetailAddress);
            viewHolder.tvPaidMoney = (TextView) convertView.findViewById(R.id.tvPaidMoney);
            viewHolder.imgSpecial = (ImageView) convertView.findViewById(R.id.img_special);
            viewHolder.imgShop = (ImageView) convertView.findViewById(R.id.img_shop);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QueryPaidHistoryDetailListBean bean = getList().get(position);
        // Both marker images are hidden on every bind, whatever the record holds.
        viewHolder.imgSpecial.setVisibility(View.GONE);
        viewHolder.imgShop.setVisibility(View.GONE);
        viewHolder.tvWorkOrderNo.setText(bean.getMeterPlanNo());// meterPlanNo;
        viewHolder.tvPayTime.setText(DateUtil.getYearMonthDay2(bean.getScreateTime()));//screateTime
        // A fixed prefix is followed by community, building, unit and room joined with no
        // separator between them.
        viewHolder.tvDetailAddress.setText("地址：" + bean.getCommunityName() + bean.getBuilding() + bean.getHouseUnit() + bean.getRoomNo());//communityName,building,houseUnit,roomNo
        // The currency text comes from the yuan string resource, then a space, then the amount in
        // the app's default price format.
        viewHolder.tvPaidMoney.setText(mContext.getResources().getString(R.string.yuan) + " " + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.getPaidMoney()));
        return convertView;
    }
}
