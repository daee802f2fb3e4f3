/*
 * Binds meter-reading receivable records into selectable rows. Each row shows the plan number, the
 * actual reading date, a joined address and the amount, with a checkbox that mirrors the bean's
 * selected flag. Tapping anywhere on the row flips that flag, resyncs the checkbox from it and
 * then notifies the SelectListener. Selection is held in the beans, not the views, so it survives
 * row recycling.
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
import com.pridezo.emp.bean.QueryMeterReceiveDetailBean;
import com.pridezo.emp.utils.DateUtil;

public class MeterReadingShouldPayAdapter extends MyBaseAdapter<QueryMeterReceiveDetailBean> {

    /**
     * Notified after every selection change; may be null, in which case nothing is notified.
     */
    private SelectListener selectListener;

    public MeterReadingShouldPayAdapter(Context context, SelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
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
            viewHolder.itemAll.setBackgroundResource(R.color.white);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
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
        final QueryMeterReceiveDetailBean bean = getList().get(position);
        // The checkbox is set from the bean on every bind, so a recycled row does not keep the
        // check of the record it showed before.
        if (bean.isSelecte()) {
            viewHolder.cbSelect.setChecked(true);
        } else {
            viewHolder.cbSelect.setChecked(false);
        }
        viewHolder.imgSpecial.setVisibility(View.GONE);
        viewHolder.imgShop.setVisibility(View.GONE);
        viewHolder.tvWorkOrderNo.setText(bean.getMeterPlanNo());// meterPlanNo;
        viewHolder.tvPayTime.setText(DateUtil.getYearMonthDay2(bean.getActualReadMeterDate()));
        viewHolder.tvDetailAddress.setText("地址：" + bean.getCommunityName() + bean.getBuilding() + bean.getHouseUnit() + bean.getRoomNo());//communityName,building,houseUnit,roomNo
        viewHolder.tvPaidMoney.setText("￥ " + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.getPaidMoney()));
        // A final copy lets the click listener reach this row's views.
        final ViewHolder holder = viewHolder;
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the checkbox, writes the opposite value to the bean, then sets
                // the checkbox from the bean so both agree: a checked row becomes unselected and
                // unchecked.
                if (holder.cbSelect.isChecked()) {
                    bean.setSelecte(false);
                } else {
                    bean.setSelecte(true);
                }
                holder.cbSelect.setChecked(bean.isSelecte());
                // The listener fires after the bean is updated, so a caller reading the beans at
                // that point sees the new selection.
                if (selectListener != null) {
                    selectListener.onSelect();
                }
            }
        });
        return convertView;
    }

    /**
     * Carries no arguments; callers learn the current selection from each bean's isSelecte() flag.
     */
    public interface SelectListener {
        void onSelect();
    }
}
