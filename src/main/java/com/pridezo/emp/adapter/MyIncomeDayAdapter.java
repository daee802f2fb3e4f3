/*
 * Renders one order-income record per row from a MyIncomeDayBean: start and end times, the total,
 * a star rating with its numeric score, the address, and service, evaluation and parts income.
 * Views are inflated once per row and cached in a ViewHolder tag. Each bind reads the bean at the
 * position and sets every field, so no value from a previous bean survives on a recycled row.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MyIncomeDayBean;

/**
 * 收益对应item 的listview 的adapter
 */
public class MyIncomeDayAdapter extends MyBaseAdapter<MyIncomeDayBean> {

    public MyIncomeDayAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_my_income_day, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_income_day, null);
            }
            viewHolder = new ViewHolder();

            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);//开始结束时间

            viewHolder.tvTotalMoney = (TextView) convertView.findViewById(R.id.tvTotalMoney);//总金额

            viewHolder.rbXianshi = (RatingBar) convertView.findViewById(R.id.rbXianshi);//事例客户满意度

            viewHolder.tvStar = (TextView) convertView.findViewById(R.id.tvStar);//客户评级
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);//详细地址

            viewHolder.tvServiceMoney = (TextView) convertView.findViewById(R.id.tvServiceMoney);//服务收入
            viewHolder.tvMaterialMoney = (TextView) convertView.findViewById(R.id.tvMaterialMoney);//配件收入
            viewHolder.tvEvaluateMoney = (TextView) convertView.findViewById(R.id.tvEvaluateMoney);//评价收入

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The two time strings are printed as they are around a dash line, so createTime 09:00 and
        // payEndTime 10:30 show as three lines: 09:00, -, 10:30. Evaluation money is held as a
        // string: empty or null shows "--", otherwise Double.valueOf parses it before formatting.
        // Parts money is parsed by Double.valueOf with no such check, so it must hold a number.
        MyIncomeDayBean bean = getList().get(position);

        //开始结束时间
        viewHolder.tvTime.setText(bean.createTime+"\n-\n"+bean.payEndTime);
        //总金额
        viewHolder.tvTotalMoney.setText("¥ " + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.totalMoney));
        //事例客户满意度
        viewHolder.rbXianshi.setRating((float) bean.slevel);
        //客户评级
        if (bean.slevel != 0) viewHolder.tvStar.setTextColor(mContext.getResources().getColor(R.color.color_ec9820));
        else viewHolder.tvStar.setTextColor(mContext.getResources().getColor(R.color.color_dedede));
        // The text color chosen just above is color_ec9820 for any nonzero slevel and color_dedede
        // for zero, so a score of 0 is still printed, only in the other color; the RatingBar gets
        // the same slevel cast to float.
        viewHolder.tvStar.setText(BaseApplication.ONE_PRICE_COUNT.format(bean.slevel));
        //详细地址
        viewHolder.tvAddress.setText(bean.detailAddress);
        //服务收入
        viewHolder.tvServiceMoney.setText("计件收入\n" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.serviceMoney));
        //评价收入
        if (TextUtils.isEmpty(bean.evaluateMoney))
            viewHolder.tvEvaluateMoney.setText("评价收入\n--");
        else
            viewHolder.tvEvaluateMoney.setText("评价收入\n" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(Double.valueOf(bean.evaluateMoney)));
        //配件收入
        viewHolder.tvMaterialMoney.setText("配件收入\n" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(Double.valueOf(bean.materialMoney)));

        return convertView;
    }

    /**
     * Holds the eight views found at inflation; the fields are package-private so createView can
     * fill them directly on every bind.
     */
    public class ViewHolder {
        TextView tvTime;//开始结束时间
        TextView tvTotalMoney;//总金额
        RatingBar rbXianshi;//客户满意度
        TextView tvStar;//客户评级
        TextView tvAddress;//详细地址
        TextView tvServiceMoney;//服务收入
        TextView tvMaterialMoney;//配件收入
        TextView tvEvaluateMoney;//评价收入
    }
}
