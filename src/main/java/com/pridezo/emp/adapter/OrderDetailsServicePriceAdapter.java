/*
 * Feeds an ExpandableListView with one group per SvcServiceClassEntity, each showing
 * big_class_name, and highlights one selected group and one selected child. A group's children
 * come from SvcServiceClassList when that is non-null, otherwise from serviceClassDevicePoList;
 * getChildrenCount, getChild and getChildView all make this same choice so counts and rows agree.
 * Both selections are set from outside and the adapter does not refresh itself, so the caller must
 * notify the list after changing them. Choosing a group clears the child selection.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.emp.R;

import java.util.List;

public class OrderDetailsServicePriceAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied, so changes by the caller appear on the next refresh; a null
	 * list makes getGroupCount throw.
	 */
	private List<SvcServiceClassEntity> exBaseEntityList = null;
	private int gPosition = 0;
	/**
	 * Child selection, -1 for none; it is compared only with childPosition, so the child at that
	 * index is highlighted in any group that is expanded.
	 */
	private int cPosition;

    public OrderDetailsServicePriceAdapter(Context context, List<SvcServiceClassEntity> exBaseEntityList) {
		this.cPosition = -1;
		this.mContext = context;
		this.exBaseEntityList = exBaseEntityList;
	}

	/**
	 * Resets the child to -1 so a child highlighted in the old group is not carried over to the
	 * new one.
	 */
	public void setGroupPositionSelect(int gPosition) {
		this.gPosition = gPosition;
		this.cPosition = -1;
	}

	public void setChildPositionSelect(int c) {
		this.cPosition = c;
	}

	@Override
	public int getGroupCount() {
		return exBaseEntityList.size();
	}

    @Override
    public int getChildrenCount(int groupPosition) {
        // When SvcServiceClassList is null, serviceClassDevicePoList must be non-null or this
        // throws.
        if (exBaseEntityList.get(groupPosition).SvcServiceClassList!=null){
            return exBaseEntityList.get(groupPosition).SvcServiceClassList.size();
        }else {
            return exBaseEntityList.get(groupPosition).serviceClassDevicePoList.size();
        }
    }

	@Override
	public Object getGroup(int groupPosition) {
		return exBaseEntityList.get(groupPosition);
	}

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (exBaseEntityList.get(groupPosition).SvcServiceClassList!=null){
            return exBaseEntityList.get(groupPosition).SvcServiceClassList.get(childPosition);
        }else {
            return exBaseEntityList.get(groupPosition).serviceClassDevicePoList.get(childPosition);
        }
    }

	/**
	 * Ids are just positions, which is why hasStableIds reports false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a fresh row: the view is inflated and its holder stored in the
		// tag; a recycled view reuses that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.accessories_type_item, null);
			holder.viewLine = convertView.findViewById(R.id.viewLine);
			holder.tv_accessoriesType = (TextView) convertView
					.findViewById(R.id.accessories_type);
			holder.bg_select = (LinearLayout) convertView
					.findViewById(R.id.bg_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_accessoriesType
				.setText(exBaseEntityList.get(groupPosition).big_class_name);

		// The selected group shows its line, a white background and the highlight text colour; the
		// else branch resets all three for recycled views.
		if (groupPosition == gPosition) {
			holder.viewLine.setVisibility(View.VISIBLE);
			holder.bg_select.setBackgroundColor(mContext.getResources()
					.getColor(R.color.white));
			holder.tv_accessoriesType.setTextColor(mContext.getResources()
					.getColor(R.color.color_00a2d0));
		} else {
			holder.viewLine.setVisibility(View.GONE);
			holder.bg_select.setBackgroundColor(mContext.getResources()
					.getColor(R.color.sr_window_background));
			holder.tv_accessoriesType.setTextColor(mContext.getResources()
					.getColor(R.color.color_585858));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.service_type_item, null);
			holder.tv_service_type = (TextView) convertView
					.findViewById(R.id.service_type);
			holder.bg_select = (LinearLayout) convertView
					.findViewById(R.id.bg_select);
			convertView.setTag(holder);

		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
        // Same list choice as getChildrenCount, so the child index always refers to the list that
        // was counted.
        if (exBaseEntityList.get(groupPosition).SvcServiceClassList!=null) {
            holder.tv_service_type
                    .setText(exBaseEntityList.get(groupPosition).SvcServiceClassList.get(childPosition).service_class_name);
        }else {
            holder.tv_service_type
                    .setText(exBaseEntityList.get(groupPosition).serviceClassDevicePoList.get(childPosition).getDeviceName());
        }

		// Both branches set background and text colour, so a recycled child view never keeps an
		// old highlight.
		if (childPosition == cPosition) {
			holder.bg_select.setBackgroundColor(mContext.getResources()
					.getColor(R.color.white));
			holder.tv_service_type.setTextColor(mContext.getResources()
					.getColor(R.color.color_00a2d0));
		} else {
			holder.bg_select.setBackgroundColor(mContext.getResources()
					.getColor(R.color.color_c6c6c6));
			holder.tv_service_type.setTextColor(mContext.getResources()
					.getColor(R.color.color_585858));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets every child receive click events from the ExpandableListView.
		return true;
	}

	class ViewHolder {
		TextView tv_accessoriesType;
		LinearLayout bg_select;
		View viewLine;
	}

	class ChildViewHolder {
		TextView tv_service_type;
		LinearLayout bg_select;
	}

}
