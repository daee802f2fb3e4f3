/*
 * Binds a list of strings into centred select rows, each a label with an icon beside it. A row
 * counts as selected when the inherited mSelecteMap holds an entry under its position as a string.
 * Selected rows get the icon, larger bold text and the accent colour, and other rows get plain
 * styling. Both branches set every style, so a reused holder never keeps the previous row's look.
 */
package com.pridezo.emp.widgets.assembly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.FontUtil;

public class CenterSelectButton2ItemAdapter extends BaseRecyclerViewAdapter<String> {
	public CenterSelectButton2ItemAdapter(Context context) {
		super(context);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		return new HolderView(XMLParseInstrumentation.inflate(inflater,R.layout.item_select_center_button2, parent, false));
	}

	private class HolderView extends RecyclerView.ViewHolder {
		TextView center_tv;
		ImageView center_iv;

		public HolderView(View itemView) {
			super(itemView);
			center_tv = itemView.findViewById(R.id.center_tv);
			center_iv = itemView.findViewById(R.id.center_iv);
		}
	}


	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final String item) {
		HolderView holderView = (HolderView) holder;
			holderView.center_tv.setText(item);
			// A non-null entry under the stringified position (row 2 is looked up as "2") marks
			// the row selected. setTextSize with a bare number is in sp, so selection raises the
			// label from 12sp to 13sp.
			if(mSelecteMap.get(""+position) != null) {
				holderView.center_iv.setVisibility(View.VISIBLE);
				holderView.center_tv.setTextSize(13);
				FontUtil.setTvBoldOrNormal(holderView.center_tv,true);
				holderView.center_tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
			}else{
				// INVISIBLE rather than GONE keeps the icon's space reserved, so the label does
				// not shift sideways when a row's selection changes.
				holderView.center_iv.setVisibility(View.INVISIBLE);
				holderView.center_tv.setTextSize(12);
				FontUtil.setTvBoldOrNormal(holderView.center_tv,false);
				holderView.center_tv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
			}
	}

	@Override
	protected boolean isDoubleClick() {
		return false;
	}
}
