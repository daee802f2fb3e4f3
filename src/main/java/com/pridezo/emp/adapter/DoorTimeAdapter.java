/*
 * Pages a view pager through one fragment per bookable day, with titles and custom tab views taken
 * from a list of day beans at the same index. Each tab view stacks the weekday label over a
 * month-day date. Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages
 * instead of keeping existing ones.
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
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.utils.ViewDataUtils;

import java.util.List;

public class DoorTimeAdapter extends FragmentStatePagerAdapter {

	List<BaseFragment> mFragment;

	List<CanBookDaysBean> mTitle;

	Context context;

	public DoorTimeAdapter(FragmentManager fm,
			List<CanBookDaysBean> title,
			List<BaseFragment> fragment,Context context) {
		super(fm);
		mTitle = title;
		mFragment = fragment;
		this.context = context;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// Out-of-range positions or a null list give null rather than throwing.
		if (mFragment != null && position > -1 && position < mFragment.size()) {
			return mFragment.get(position);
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
		// The title list must have at least as many entries as there are fragments, because
		// getCount counts only fragments.
		return mTitle != null ? mTitle.get(position).weekTab : null;
	}

	public View getTabView(int position) {
		View v = XMLParseInstrumentation.inflate(LayoutInflater.from(context) , R.layout.item_appointmenttime_tab_title , null);
		TextView tvAppointmenttimOne = (TextView) v.findViewById(R.id.tvAppointmenttimOne);
		TextView tvAppointmenttimTwo = (TextView) v.findViewById(R.id.tvAppointmenttimTwo);
		tvAppointmenttimOne.setText(mTitle.get(position).weekTab);
		String date = mTitle.get(position).dateTab;
		// The date text is read with the DateUtils default pattern, and the month and day are
		// joined with a hyphen.
		String mouth = ViewDataUtils.getMonth(date, DateUtils.defaultPattern);
		String day = ViewDataUtils.getDay(date, DateUtils.defaultPattern);
		tvAppointmenttimTwo.setText(mouth+"-"+day);
		// Only the first tab starts selected; the others are left unselected here.
		if(position==0) v.setSelected(true);
		return v;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
