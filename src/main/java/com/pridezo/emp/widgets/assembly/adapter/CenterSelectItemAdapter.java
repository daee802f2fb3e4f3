/*
 * Binds a list of strings into centred select rows, each a label with a checkbox. The checkbox is
 * ticked when the inherited mSelecteMap has an entry for the row's position, so selection is only
 * displayed here and is kept by the base adapter.
 */
package com.pridezo.emp.widgets.assembly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class CenterSelectItemAdapter extends BaseRecyclerViewAdapter<String> {
	public CenterSelectItemAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		return new HolderView(XMLParseInstrumentation.inflate(inflater,R.layout.item_select_center, parent, false));
	}

	private class HolderView extends RecyclerView.ViewHolder {
		TextView center_tv;
		CheckBox center_cb;

		public HolderView(View itemView) {
			super(itemView);
			center_tv = itemView.findViewById(R.id.center_tv);
			center_cb = itemView.findViewById(R.id.center_cb);
		}
	}

	
	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final String item) {
		HolderView holderView = (HolderView) holder;
			holderView.center_tv.setText(item);
			// Lookup uses the position as a string key, so row 0 is "0". Any non-null value ticks
			// the box, and the else branch untick clears state from a recycled holder.
			if(mSelecteMap.get(""+position) != null){
				holderView.center_cb.setChecked(true);
			}else{
				holderView.center_cb.setChecked(false);
			}
	}
	
	@Override
	protected boolean isDoubleClick() {
		return false;
	}
}
