/*
 * Shows building rooms in a grid, coloring each room number by its heating payment status. When
 * more than four columns are set, each cell is given a fixed width of one fifth of the screen. A
 * location marker is shown only on the cell whose room number matches the bean's current room.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.details.bean.BuildingUnitResultDTO;
import com.pridezo.lib.utils.DensityUtils;

public class PayStatusRoomAdapter extends BaseRecyclerViewAdapter<BuildingUnitResultDTO.BuildingPayStatusResultDTO> {

	/**
	 * The grid's column count, set by the caller. It defaults to 0, which leaves the layout's own
	 * width in place.
	 */
	private int spanCount;

	public PayStatusRoomAdapter(Context mContext) {
		super(mContext);
	}

	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		//加载布局
		View convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_pay_status_room_detail, parent, false);
		return new ViewHolder(convertView);
	}

	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, BuildingUnitResultDTO.BuildingPayStatusResultDTO bean) {
		ViewHolder viewHolder = (ViewHolder) holder;
		if (spanCount > 4) {
			// The division is integer division done before the value becomes a double. For
			// example, 1080 / 5 gives 216 pixels, and any remainder is dropped.
			double width = DensityUtils.getDisplayWidth(mContext) / 5;
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
			viewHolder.item_view.setLayoutParams(layoutParams);
		}
		// The marker is hidden unless nowRoomNo is non-empty and equal to roomNo. INVISIBLE keeps
		// its space, so room numbers stay aligned.
		if (TextUtils.isEmpty(bean.getNowRoomNo()) || !TextUtils.equals(bean.getRoomNo(), bean.getNowRoomNo())) {
			//不显示
			viewHolder.im_location.setVisibility(View.INVISIBLE);
		} else {
			//显示
			viewHolder.im_location.setVisibility(View.VISIBLE);
		}
		// Green is for "已缴暖费", orange for "未缴暖费", and grey for any other status, including null.
		if (TextUtils.equals("已缴暖费", bean.getHeatMeterPayStatus())) {
			viewHolder.item_title.setTextColor(mContext.getResources().getColor(R.color.color_01ab28));
		} else if (TextUtils.equals("未缴暖费", bean.getHeatMeterPayStatus())) {
			viewHolder.item_title.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
		} else {
			viewHolder.item_title.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
		}
		viewHolder.item_title.setText(bean.getRoomNo());
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		ImageView im_location;
		TextView item_title;
		LinearLayout item_view;

		public ViewHolder(View itemView) {
			super(itemView);
			im_location = (ImageView) itemView.findViewById(R.id.im_location);
			item_title = (TextView) itemView.findViewById(R.id.item_title);
			item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
		}
	}
}
