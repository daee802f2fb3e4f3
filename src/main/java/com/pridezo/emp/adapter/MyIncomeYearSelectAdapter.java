/*
 * Shows a list of year strings as rows reading the year plus 年, and reports taps through
 * OnClickCell. createView reuses recycled rows through the ViewHolder stored in the view tag,
 * hides the divider on the final row, and rebinds a listener that passes the raw list string to
 * the callback.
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
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 我的收入年份选择
 */
public class MyIncomeYearSelectAdapter extends MyBaseAdapter<String> {

    private OnClickCell onClickCell;


    public interface OnClickCell {
        void Onclick(String date);
    }

    public MyIncomeYearSelectAdapter(Context context, OnClickCell onClickCell) {
        super(context);
        this.onClickCell = onClickCell;
    }


    public class ViewHolder {
        LinearLayout itemAll;
        TextView tvYear;
        View vLine;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        // Without a recycled row, a new one is inflated and its views are cached in the tag;
        // otherwise the cached holder is read back.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                view = inflater.inflate(R.layout.item_lv_my_income_year_select, null);
            } else {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_income_year_select, null);
            }
            holder.itemAll = (LinearLayout) view.findViewById(R.id.itemAll);
            holder.tvYear = (TextView) view.findViewById(R.id.tvYear);
            holder.vLine = view.findViewById(R.id.vLine);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        //最后一条没有线
        if (position == getCount() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches, since a recycled row may still have its divider
            // hidden from an earlier last position.
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // Final so the listener captures this bind's year: with items "2022" and "2023", position
        // 1 shows "2023年" without a divider, and a tap passes "2023".
        final String year = getList().get(position);
        holder.tvYear.setText(year + "年");
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyIncomeYearSelectAdapter.class);
                if (onClickCell != null) {
                    onClickCell.Onclick(year);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }
}
