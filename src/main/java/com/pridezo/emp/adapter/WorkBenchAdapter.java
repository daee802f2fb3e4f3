/*
 * Feeds a grid of workbench entries; each cell shows a name and an image resource taken from a
 * WorkbenchTypeBean. It extends BaseAdapter directly and keeps the list given to its constructor.
 * getCount and the lookups read that list without a null check, so the list must be non-null.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.lib.utils.DensityUtils;

import java.util.List;

public class WorkBenchAdapter extends BaseAdapter {

	List<WorkbenchTypeBean> typeBeanList = null;
	Context context;

	public WorkBenchAdapter(Context context, List<WorkbenchTypeBean> list) {
		this.typeBeanList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return typeBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return typeBeanList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.workbench_item, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_work);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_workname);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置gridView item的宽高
		convertView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.getDisplayWidth(context) / 5, DensityUtils.dip2px(context, 75)));
		// The layout params above are applied on every bind, giving each cell a fifth of the
		// screen width and a 75dp height; for example, a 1080px-wide display gives 216px-wide
		// cells.
		WorkbenchTypeBean workbenchTypeBean = typeBeanList.get(position);
		if (workbenchTypeBean != null) {
			viewHolder.name.setText(workbenchTypeBean.typeName);
			viewHolder.imageView.setImageResource(workbenchTypeBean.typeImageId);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the entries
		// themselves.
		return position;
	}

	class ViewHolder {
		ImageView imageView;
		TextView name;
	}
}
