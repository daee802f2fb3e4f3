/*
 * Fills list rows from CommunityBean items, and each row shows only the community name taken from
 * the bean at that position.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.CommunityBean;

public class CommunityAdapter extends MyBaseAdapter<CommunityBean> {

	public CommunityAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row's TextView is looked up once, when the row is inflated, and kept in a ViewHolder
		// tag, so recycled rows skip findViewById.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.item_bt_community, null);
			viewHolder = new ViewHolder();
			viewHolder.communityName = (TextView) convertView
					.findViewById(R.id.communityName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommunityBean t = this.getItem(position);
		// The text is set on every call so that a reused row never shows the previous item's name.
		viewHolder.communityName.setText(t.getCommunityName());
		return convertView;
	}

	public class ViewHolder {
		TextView communityName;// 小区名字
	}
}
