/*
 * Binds a list of strings into select rows showing a title with an optional select icon. It
 * supports single selection through the inherited mSelectPositon and multiple selection through
 * mSelecteMap keyed by position strings. Each bind first resets colour, height, size, weight,
 * background and icon, then applies the selected style on top. Setters switch the list between
 * icon-marked and text-only selection, and enable a top-rounded background for a selected last
 * row.
 */
package com.pridezo.emp.widgets.assembly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.SizeUtil;

public class SelectItemAdapter extends BaseRecyclerViewAdapter<String> {
	public SelectItemAdapter(Context context) {
		super(context);
	}

	private boolean isMuSelect;//是否是多选，默认不是
	/**
	 * isOtherEdit only affects the background of a selected last row in single mode.
	 * isShowSelctImage switches selection between an icon and larger text.
	 */
	private boolean isOtherEdit = true;
	private boolean isShowSelctImage = true;

	public void setIsMuSelect(boolean isMuSelect) {
		this.isMuSelect = isMuSelect;
	}

	public void setShowSelctImage(boolean isShow) {
		this.isShowSelctImage = isShow;
	}

	public void setOtherEdit(boolean isOtherEdit) {
		this.isOtherEdit = isOtherEdit;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		return new HolderView(XMLParseInstrumentation.inflate(inflater,R.layout.item_select_bottom, parent, false));
	}

	private class HolderView extends RecyclerView.ViewHolder {
		TextView tv_item_title;
		ImageView iv_select;
		RelativeLayout rlayout_item_parent;

		public HolderView(View itemView) {
			super(itemView);
			tv_item_title = itemView.findViewById(R.id.tv_item_title);
			iv_select = itemView.findViewById(R.id.iv_select);
			rlayout_item_parent = itemView.findViewById(R.id.rlayout_item_parent);
		}
	}


	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final String item) {
		HolderView holderView = (HolderView) holder;
		// An item such as "其他:abc" displays only "其他", and the text after the colon is not shown.
		if (item.startsWith("其他:")) {
			holderView.tv_item_title.setText("其他");
		} else {
			holderView.tv_item_title.setText(item);
		}
		// Colour and row height depend on the style, 40dp with icons and 45dp without. The resets
		// below are needed because recycled holders keep earlier styling.
		if (isShowSelctImage) {
			holderView.tv_item_title.setTextColor(mContext.getResources().getColor(R.color.color_585858));
			holderView.tv_item_title.getLayoutParams().height = SizeUtil.dp2px(40);
		} else {
			holderView.tv_item_title.setTextColor(mContext.getResources().getColor(R.color.color_969696));
			holderView.tv_item_title.getLayoutParams().height = SizeUtil.dp2px(45);
		}
		holderView.tv_item_title.setTextSize(14);
		holderView.tv_item_title.getPaint().setFakeBoldText(false);
		holderView.rlayout_item_parent.setBackgroundResource(R.drawable.shape_white_radius_5);
		holderView.iv_select.setVisibility(View.GONE);
		// In multi-select every row shows the unselected icon, which the selected branch may then
		// swap.
		if (isMuSelect) {
			holderView.iv_select.setVisibility(View.VISIBLE);
			holderView.iv_select.setImageResource(R.mipmap.icon_select_acacac);
		}
		// Single mode compares with the one mSelectPositon. Multi mode looks the position up as a
		// string key in mSelecteMap, so row 1 is "1".
		if ((!isMuSelect && mSelectPositon == position) || (isMuSelect && mSelecteMap.get("" + position) != null)) {
			holderView.tv_item_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
			holderView.tv_item_title.getPaint().setFakeBoldText(true);
			if (isShowSelctImage) {
				holderView.iv_select.setVisibility(View.VISIBLE);
				holderView.iv_select.setImageResource(R.mipmap.icon_selected_00a2d0);
			} else {
				// Without icons, selection is shown only by raising the text from 14sp to 15sp
				// next to the colour and bold change.
				holderView.tv_item_title.setTextSize(15);
			}
		}
		// For example, with getCount() at 6 and mSelectPositon at 5, row 5 in single mode gets the
		// top-rounded background when isOtherEdit is set.
		if (!isMuSelect && mSelectPositon == getCount() - 1 && isOtherEdit && mSelectPositon == position) {
			holderView.rlayout_item_parent.setBackgroundResource(R.drawable.shap_corners_top_radius_5_white);
		}
	}

	@Override
	protected boolean isDoubleClick() {
		return false;
	}
}
