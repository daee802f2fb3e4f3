/*
 * Shows customer search results, one row per master-data record, with name, property address, up
 * to three phone numbers and a nested list holding the first real steel grade. Taps on the link
 * label and on the more area are passed, with the row position, to the listener given to
 * setOnListener, so the caller decides what to do with that record. The constructor's flag
 * controls whether the more area is shown at all.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MasterData;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerMessageResultAdapter extends MyBaseAdapter<MasterData> {
    OnRelevanceListener onRelevanceListener;
    /**
     * Shared by all rows. Each bind that has grades replaces these with a fresh list and adapter,
     * so they only refer to the row bound last; each nested ListView keeps its own adapter.
     */
    List<String> stringList;
    RealSteelGradeAdapter realSteelGradeAdapter;
    /**
     * Set by the constructor and read on every bind to show or hide the more area.
     */
    boolean isShowMore = true;
    /**
     * Kept alongside the base adapter's mContext and used to build each nested grade adapter.
     */
    Context context;

    public SearchCustomerMessageResultAdapter(Context context, boolean isShowMore) {
        super(context);
        this.context = context;
        this.isShowMore = isShowMore;
    }

    public void setOnListener(OnRelevanceListener onRelevanceListener) {
        this.onRelevanceListener = onRelevanceListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_customer_message_sreach, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater,
                        R.layout.item_customer_message_sreach, null);
            }
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
            holder.tv_ganglian = (TextView) convertView.findViewById(R.id.tv_ganglian);
            holder.tv_tle1 = (TextView) convertView.findViewById(R.id.tv_tle1);
            holder.tv_tle2 = (TextView) convertView.findViewById(R.id.tv_tle2);
            holder.tv_tle3 = (TextView) convertView.findViewById(R.id.tv_tle3);
            holder.lv_detail = (ListView) convertView.findViewById(R.id.lv_detail);
            holder.lly = (LinearLayout) convertView.findViewById(R.id.lly);
            holder.lly_more = (LinearLayout) convertView.findViewById(R.id.lly_more);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null name, address or second or third phone is cleared so a recycled row does not keep
        // the text of the row last bound to it.
        if (getList().get(position).getName() != null) {
            holder.tv_name.setText(getList().get(position).getName());
        } else {
            holder.tv_name.setText("");
        }
        if (getList().get(position).getHousePropertyAddress() != null) {
            holder.tv_adress.setText(getList().get(position).getHousePropertyAddress());
        } else {
            holder.tv_adress.setText("");
        }
        if (getList().get(position).getCellphone1() != null) {
            holder.tv_tle1.setText(getList().get(position).getCellphone1());
        }

        if (getList().get(position).getCellphone2() != null) {
            holder.tv_tle2.setText(getList().get(position).getCellphone2());
        } else {
            holder.tv_tle2.setText("");
        }
        if (getList().get(position).getCellphone3() != null) {
            holder.tv_tle3.setText(getList().get(position).getCellphone3());
        } else {
            holder.tv_tle3.setText("");
        }
        // Only the first grade is listed, so the nested list is sized for one 44dp row. A row with
        // no grades gets an empty nested list of zero height.
        if (getList().get(position).getRealSteelGrade() != null && getList().get(position).getRealSteelGrade().size() > 0) {
            stringList = new ArrayList<>();
            stringList.add(getList().get(position).getRealSteelGrade().get(0));
            // Both sizes start as MATCH_PARENT, but the height is overwritten on the next line, so
            // only the width stays match-parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With one grade the height is 1 × dp2px(44): 88 px at density 2.0, 132 px at density
            // 3.0.
            params.height = stringList.size() * dp2px(44.0f);
            holder.lly.setLayoutParams(params);
            realSteelGradeAdapter = new RealSteelGradeAdapter(context );
            realSteelGradeAdapter.addListBottom(stringList);
            holder.lv_detail.setAdapter(realSteelGradeAdapter);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            holder.lly.setLayoutParams(params);
            // Removing the adapter keeps a recycled row from showing the grade of the record it
            // was last bound to.
            holder.lv_detail.setAdapter(null);
        }

        if (isShowMore) {
            holder.lly_more.setVisibility(View.VISIBLE);
        } else {
            holder.lly_more.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so the captured position always matches the
        // record now in this row. onRelevanceListener must be set before the first tap, because it
        // is called without a null check.
        holder.tv_ganglian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SearchCustomerMessageResultAdapter.class);
                onRelevanceListener.OnRelevance(position);
                MethodInfo.onClickEventEnd();
            }
        });
        holder.lly_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SearchCustomerMessageResultAdapter.class);
                onRelevanceListener.OnMore(position);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * Converts dp to pixels for the current display and adds 0.5 before the int cast, so the
     * result rounds to nearest instead of truncating. For example, 10 dp at density 1.25 gives
     * 12.5 + 0.5 = 13, and 44 dp at 1.5 gives 66.0 + 0.5 = 66.5, which casts to 66.
     */
    int dp2px(float dpVal) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, mContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Receives the row position from the link label (OnRelevance) and from the more area (OnMore).
     * Positions index the adapter's current list.
     */
    public interface OnRelevanceListener {
        void OnRelevance(int position);

        void OnMore(int position);
    }

    public class ViewHolder {
        TextView tv_name;
        TextView tv_adress;
        TextView tv_ganglian;
        TextView tv_tle1;
        TextView tv_tle2;
        TextView tv_tle3;
        ListView lv_detail;
        LinearLayout lly;
        LinearLayout lly_more;
    }
}
