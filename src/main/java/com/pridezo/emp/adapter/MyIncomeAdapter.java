/*
 * Lists monthly income summaries, one MyIncomeDetailsBean per row. Each row shows a sort label,
 * the month taken from the bean's date, the total, and three breakdown lines for service,
 * evaluation and parts income. All amounts go through the shared price formatter in
 * BaseApplication and get the 元 unit. Tapping anywhere on a row hands that row's month string to
 * the OnClickItem callback supplied at construction.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * listview adapter
 */
public class MyIncomeAdapter extends MyBaseAdapter<MyIncomeDetailsBean> {

    /**
     * Set once by the constructor; it may be null, in which case taps do nothing beyond the click
     * bookkeeping.
     */
    private OnClickItem onClickItem;

    public MyIncomeAdapter(Context context,OnClickItem onClickItem) {
        super(context);
        this.onClickItem = onClickItem;//设置监听器
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_my_income, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_income, null);
            }
            viewHolder = new ViewHolder();

            viewHolder.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.tvMonthSort = (TextView) convertView.findViewById(R.id.tvMonthSort);//日期排序
            viewHolder.tvDaTime = (TextView) convertView.findViewById(R.id.tvDaTime);//月份
            viewHolder.tvTotalMoney = (TextView) convertView.findViewById(R.id.tvTotalMoney);//总金额
            viewHolder.tvServerCountMoney = (TextView) convertView.findViewById(R.id.tvServerCountMoney);//计件收益
            viewHolder.tvEvaluateCountMoney = (TextView) convertView.findViewById(R.id.tvEvaluateCountMoney);//评价收益
            viewHolder.tvMaterialMoney = (TextView) convertView.findViewById(R.id.tvMaterialMoney);//配件收益

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the click listener below can capture it.
        final MyIncomeDetailsBean bean = getList().get(position);

        viewHolder.tvMonthSort.setText(bean.monthSort);//日期排序
        // ViewDataUtils.getMonth reads daTime with DateUtils.FMT_YMD_POINT; the click handler
        // repeats the same call with the same arguments, so the callback gets the month derived
        // the same way as the text shown here.
        viewHolder.tvDaTime.setText(ViewDataUtils.getMonth(bean.daTime,DateUtils.FMT_YMD_POINT));//月份
        viewHolder.tvTotalMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.totalMoney) + "元");//总金额

        //服务
        viewHolder.tvServerCountMoney.setText("服务：" + bean.serviceCount + "次，收入 "+ BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.serviceMoney)+"元");//计件收益
        //评价
        viewHolder.tvEvaluateCountMoney.setText("评价：" + bean.evaluateCount + "次，收入 "+ BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.evaluateMoney)+"元");//评价收益
        //配件收入
        viewHolder.tvMaterialMoney.setText("配件收入：" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.materialMoney)+"元");

        // The listener is attached on every bind rather than once at inflation, because a recycled
        // row must report the bean now at its position, not the one it was first built for.
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyIncomeAdapter.class);
                // The null check lets the adapter be built without a listener.
                if (onClickItem != null)
                    onClickItem.OnClick(ViewDataUtils.getMonth(bean.daTime,DateUtils.FMT_YMD_POINT));
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        RelativeLayout itemAll;//整个item布局
        TextView tvMonthSort;//日期排序
        TextView tvDaTime;//月份
        TextView tvTotalMoney;//总金额
        TextView tvServerCountMoney;//计件收益
        TextView tvEvaluateCountMoney;//评价收益
        TextView tvMaterialMoney;//配件收入
    }

    /**
     * Callback for row taps; time carries the month string derived from the tapped bean's daTime,
     * not the raw date.
     */
    public interface OnClickItem{
        void OnClick(String time);
    }
}
