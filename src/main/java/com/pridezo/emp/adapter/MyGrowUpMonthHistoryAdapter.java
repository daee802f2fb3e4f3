/*
 * Shows salary-plan history grouped by year: the adapter's list holds year strings, and the
 * TreeMap passed in maps each year to that year's month entries. Each row prints the year with the
 * 年 suffix and fills a nested ListView with a new month adapter for that year's entries. Tapping a
 * month reads the month text from the tapped row and the salaryPlanId from the map's list at the
 * same position, then opens the details activity with a title and that id in a Bundle.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BlueCardBuyGasHistoryBean;
import com.pridezo.emp.bean.MyGrowUpMonthHistoryMonthBean;
import com.pridezo.emp.ui.mine.MyGrowUpMonthHistoryDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 描述：薪酬方案
 */
public class MyGrowUpMonthHistoryAdapter extends MyBaseAdapter<String> {

    private Context mContext;
    private MyGrowUpMonthHistoryMonthAdapter myGrowUpMonthHistoryMonthAdapter;
    /**
     * Each row looks up its months with its exact year string from the adapter list, so keys here
     * must match those strings character for character.
     */
    private TreeMap<String, List<MyGrowUpMonthHistoryMonthBean>> stringListTreeMap;

    public MyGrowUpMonthHistoryAdapter(Context context, TreeMap<String, List<MyGrowUpMonthHistoryMonthBean>> stringListTreeMap) {
        super(context);
        this.mContext = context;
        this.stringListTreeMap = stringListTreeMap;
    }

    /**
     * The count comes straight from the inherited list of years, one row per year.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_my_growup_month_history, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_growup_month_history, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            viewHolder.lvMonth = (ListView) convertView.findViewById(R.id.lvMonth);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String year = getItem(position);
        viewHolder.tvYear.setText(year + "年");

        // A fresh month adapter is made on every bind, so a recycled row never keeps the previous
        // year's months; the field only refers to the most recently bound one.
        myGrowUpMonthHistoryMonthAdapter = new MyGrowUpMonthHistoryMonthAdapter(mContext);
        viewHolder.lvMonth.setAdapter(myGrowUpMonthHistoryMonthAdapter);
        myGrowUpMonthHistoryMonthAdapter.addListBottom(stringListTreeMap.get(year));

        // The listener is set again on every bind so that the captured year and viewHolder belong
        // to the row currently on screen.
        viewHolder.lvMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MyGrowUpMonthHistoryAdapter.class);
                TextView tvMonth = (TextView) viewHolder.lvMonth.getChildAt(position).findViewById(R.id.tvMonth);
                String month = "";
                if (tvMonth != null) {
                    month = tvMonth.getText().toString();
                }
                int salaryPlanId = stringListTreeMap.get(year).get(position).getSalaryPlanId();
                Intent intent = new Intent();
                intent.setClass(mContext, MyGrowUpMonthHistoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The title joins the year, 年 and the month text; when no tvMonth is found the
                // month stays empty and the title is just the year with 年.
                bundle.putString("title", year + "年" + month);
                bundle.putInt("salaryPlanId", salaryPlanId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                MethodInfo.onItemClickEnd();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView tvYear;
        ListView lvMonth;
    }

    private List<BlueCardBuyGasHistoryBean> getBaseEntities() {

        List<BlueCardBuyGasHistoryBean> beanList = new ArrayList<>();
        BlueCardBuyGasHistoryBean blueCardBuyGasHistoryBean = null;
        for (int i = 0; i < 5; i++) {
            blueCardBuyGasHistoryBean = new BlueCardBuyGasHistoryBean();
            beanList.add(blueCardBuyGasHistoryBean);
        }

        return beanList;
    }
}
