/*
 * Lists daily income rows for a month, one MyIncomeDetailsBean each. Each row shows a sort label,
 * a month.day date, counts and formatted amounts for service and evaluation, parts income, and the
 * day's total with 元. The layout is inflated once per row, its views are cached in a ViewHolder
 * tag, and every field is set again on each bind. A tap on the row passes the bean's raw daTime
 * string, not the formatted date, to the OnClickItem callback given to the constructor.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MyIncomeDetailsBean;
import com.pridezo.emp.utils.ViewDataUtils;

/**
 * 收益对应item 的listview 的adapter
 */
public class MyIncomeMonthAdapter extends MyBaseAdapter<MyIncomeDetailsBean> {

    /**
     * May be null; the click handler checks it before calling.
     */
    private OnClickItem onClickItem;

    public MyIncomeMonthAdapter(Context context, OnClickItem onClickItem) {
        super(context);
        this.onClickItem = onClickItem;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_my_income_month, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_income_month, null);
            }
            viewHolder = new ViewHolder();

            viewHolder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.tvMonthSort = (TextView) convertView.findViewById(R.id.tvMonthSort);//日期排序
            viewHolder.tvDaTime = (TextView) convertView.findViewById(R.id.tvDaTime);//月份.日
            viewHolder.tvServerCount = (TextView) convertView.findViewById(R.id.tvServerCount);//服务次数
            viewHolder.tvServiceMoney = (TextView) convertView.findViewById(R.id.tvServiceMoney);//计件收益
            viewHolder.tvEvaluateCount = (TextView) convertView.findViewById(R.id.tvEvaluateCount);//评价次数
            viewHolder.tvEvaluateMoney = (TextView) convertView.findViewById(R.id.tvEvaluateMoney);//评价收益
            viewHolder.tvTotalMoney = (TextView) convertView.findViewById(R.id.tvTotalMoney);//总金额
            viewHolder.tvMaterialMoney = (TextView) convertView.findViewById(R.id.tvMaterialMoney);//配件

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below can capture the bean of this bind.
        final MyIncomeDetailsBean bean = getList().get(position);
        viewHolder.tvMonthSort.setText(bean.daySort);//日期排序
        // daTime is read twice with DateUtils.FMT_YMD_POINT, once for the month and once for the
        // day, and the two results are joined by a dot, so if getMonth gives 3 and getDay gives 9
        // the label reads 3.9.
        viewHolder.tvDaTime.setText(ViewDataUtils.getMonth(bean.daTime, DateUtils.FMT_YMD_POINT) + "." + ViewDataUtils.getDay(bean.daTime, DateUtils.FMT_YMD_POINT));//月份.日
        viewHolder.tvTotalMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.totalMoney) + "元");//总金额

        //服务
        viewHolder.tvServerCount.setText(bean.serviceCount);//次数
        viewHolder.tvServiceMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.serviceMoney));//计件收益
        //评价
        viewHolder.tvEvaluateCount.setText(bean.evaluateCount);//次数
        viewHolder.tvEvaluateMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.evaluateMoney));//评价收益
        //配件收入
        viewHolder.tvMaterialMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.materialMoney));

        // The listener is attached again on every bind so a recycled row reports the bean now at
        // its position.
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyIncomeMonthAdapter.class);
                if (onClickItem != null)
                    onClickItem.OnClick(bean.daTime);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        LinearLayout itemAll;//整个item布局
        TextView tvMonthSort;//日期排序
        TextView tvDaTime;//月份.日
        TextView tvTotalMoney;//总金额
        TextView tvServerCount;//服务次数
        TextView tvServiceMoney;//计件收益
        TextView tvEvaluateCount;//评价次数
        TextView tvEvaluateMoney;//评价收益
        TextView tvMaterialMoney;//配件
    }

    /**
     * Receives the raw daTime of the tapped row, unlike MyIncomeAdapter's callback, which gets the
     * derived month.
     */
    public interface OnClickItem {
        void OnClick(String time);
    }
}
