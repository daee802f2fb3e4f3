/*
 * Lists text rows in which each tap toggles a check mark, keeping the checked rows as their
 * positions in selectList. A tap flips that position in or out of the set, tells the listener
 * whether the last row is now checked, and redraws the list so every visible row reads its mark
 * from the set again.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisassembledTableAdapter extends MyBaseAdapter<String>{
	
	/**
	 * Optional; when null, taps still toggle marks but nothing is reported.
	 */
	private DisassembledTableAdapterLisentner lisentner;
	
	public void setDisassembledTableAdapterLisentner(
			DisassembledTableAdapterLisentner disassembledTableAdapterLisentner) {
		this.lisentner = disassembledTableAdapterLisentner;
	}
	
	/**
	 * 已选中的位置
	 */
	private List<Integer> selectList = new ArrayList<Integer>();

	public DisassembledTableAdapter(Context context) {
		super(context);
	}

	public interface DisassembledTableAdapterLisentner {
		void onOtherClick(boolean type);
	}
	
	public class ViewHolder {
		TextView tv;
		ImageView iv;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext) , R.layout.item_lv_disassembled_table, null);
			viewHolder = new ViewHolder();
			viewHolder.tv = convertView
					.findViewById(R.id.tv_disassembled_table_name);
			viewHolder.iv = convertView
					.findViewById(R.id.iv_disassembled_table);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv.setText(list.get(position));
		// Recycled views keep their last visibility, so each bind sets the mark explicitly from
		// selectList.
		if(selectList.contains(position)){
			viewHolder.iv.setVisibility(View.VISIBLE);
		}else{
			viewHolder.iv.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, DisassembledTableAdapter.class);
				if(selectList.contains(position)){
					// Integer.valueOf makes this remove by value; remove(int) would instead drop
					// the element at that index.
					selectList.remove(Integer.valueOf(position));
				}else{
					selectList.add(Integer.valueOf(position));
				}
				// 最后一项（其他）是否被选中
				if(lisentner!=null){
					// With five rows the last index is 4, so this reports true only while position
					// 4 is in the set, whatever else is checked.
					lisentner.onOtherClick(selectList.contains(list.size()-1));
				}
				DisassembledTableAdapter.this.notifyDataSetChanged();
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	/**
	 * Returns the field itself, so callers see later taps, and any change they make alters the
	 * marks shown.
	 */
	public List<Integer> getSelectList() {
		return selectList;
	}
}
