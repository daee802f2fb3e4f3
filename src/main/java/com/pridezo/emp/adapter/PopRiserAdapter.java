/*
 * Lists riser options in a popup and marks the one whose dict code equals the selected id.
 * createView reuses rows through a tag-stored ViewHolder. It first resets each row to its
 * unselected look, then sets a rounded background by position, then applies the selected style.
 * setSelectedId redraws the list so the mark moves at once.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.RiserBean;
import com.pridezo.emp.utils.FontUtil;

public class PopRiserAdapter extends MyBaseAdapter<RiserBean> {
	/**
	 * Dict code of the selected riser; a null value matches no row.
	 */
	private String selectedId;
	
	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
		// Refreshes at once so the previous row loses its mark and the new one gains it.
		this.notifyDataSetChanged();
	}
	
	public PopRiserAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			if(!(inflater instanceof LayoutInflater)){
				convertView = inflater.inflate(R.layout.item_select_address_riser,null);
			}else{
				convertView = XMLParseInstrumentation.inflate(inflater,R.layout.item_select_address_riser,null);
			}
			vh = new ViewHolder();
			vh.tv = (TextView) convertView.findViewById(R.id.tv_item_name);
			vh.itemRight = (ImageView) convertView.findViewById(R.id.iv_item_right);
			vh.layout_item = convertView.findViewById(R.id.llayout_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Resets font, color, icon and background first, because recycled rows may still carry
		// another item's styling.
		FontUtil.setTvBoldOrNormal(vh.tv, false);
		vh.tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
		vh.itemRight.setImageResource(R.mipmap.icon_select_acacac);
		vh.itemRight.setVisibility(View.GONE);
		vh.layout_item.setBackgroundResource(R.drawable.shape_bg_solid_white);
		final RiserBean riserBean = getList().get(position);
		vh.tv.setText(riserBean.getDictName());
		// With one item the plain white shape set above stays; for example, with three items, row
		// 0 gets rounded top corners, row 1 plain white and row 2 rounded bottom corners.
		if(getList().size() > 1){
			if(position == 0){//第一条，上圆角
				vh.layout_item.setBackgroundResource(R.drawable.shap_corners_radius_5_white_top);
			}else if(position == getList().size() - 1){
				vh.layout_item.setBackgroundResource(R.drawable.shap_corners_radius_5_white_bottom);
			}else{//中间的
				vh.layout_item.setBackgroundResource(R.color.white);
			}
		}

		// Compares the row's code against the selected id, so only rows whose code equals it are
		// bolded and checked.
		if(riserBean.getDictCode().equals(selectedId)){
			FontUtil.setTvBoldOrNormal(vh.tv, true);
			vh.tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
			vh.itemRight.setImageResource(R.mipmap.icon_selected_00a2d0);
			vh.itemRight.setVisibility(View.VISIBLE);
		}else {
			FontUtil.setTvBoldOrNormal(vh.tv, false);
			vh.tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			vh.itemRight.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's text, check icon and background view so recycled rows skip the id lookups.
	 */
	public class ViewHolder {
		TextView tv; 
		ImageView itemRight;
		View layout_item;
	}
}
