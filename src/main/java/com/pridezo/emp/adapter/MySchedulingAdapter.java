/*
 * Pages a list of fragments, one per schedule date, and supplies both plain page titles and custom
 * tab views from a parallel list of ScheduleDateBean. The page count comes from the fragment list
 * alone, while getPageTitle and getTabView index the title list by the same position, so both
 * lists are expected to line up.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.ScheduleDateBean;

import java.util.List;

public class MySchedulingAdapter extends FragmentStatePagerAdapter {
    /**
     * titles容器，用来装载tab的名字列表
     */
    List<ScheduleDateBean> mTitle = null;
    /**
     * fragments 容器，用来装载Tab对应的View
     */
    List<BaseFragment> mFragment = null;

    Context context;

    public MySchedulingAdapter(FragmentManager fm, List<ScheduleDateBean> title, List<BaseFragment> fragment, Context context) {
        super(fm);
        this.mTitle = title;
        this.mFragment = fragment;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragment != null) {
            // Out-of-range positions, including negative ones, return null rather than throwing.
            if (position > -1 && position < mFragment.size()) {
                return mFragment.get(position);
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    @Override
    public int getCount() {
        return mFragment != null ? mFragment.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when there is no title list; otherwise the title is the bean's showDate for
        // that position.
        return mTitle != null ? mTitle.get(position).showDate : null;
    }

    /**
     * Builds a tab view showing the bean's showDate on the first line and its date on the second.
     * Only position 0 is marked selected, so a newly built tab strip starts with the first tab
     * highlighted.
     */
    public View getTabView(int position) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_appointmenttime_tab_title, null);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_appointmenttime_tab_title, null);
        }
        TextView tvAppointmenttimOne = (TextView) view.findViewById(R.id.tvAppointmenttimOne);
        TextView tvAppointmenttimTwo = (TextView) view.findViewById(R.id.tvAppointmenttimTwo);
        tvAppointmenttimOne.setText(mTitle.get(position).showDate);
        tvAppointmenttimTwo.setText(mTitle.get(position).date);
        if (position == 0) {
            view.setSelected(true);
        }
        return view;
    }

}
