/*
 * Binds one list row per EmpSvcHiddenDangerInfoOrderPo with its content name, attachment name,
 * improve date and improve status. createView inflates item_elv_order_safe_child only when no view
 * is offered for reuse, caches its children in a ViewHolder tag, and hides the divider view under
 * the final row.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class OrderDetailSafeBenAdapter extends MyBaseAdapter<EmpSvcHiddenDangerInfoOrderPo> {



	public OrderDetailSafeBenAdapter(Context context) {
		super(context);

	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_elv_order_safe_child, null) : inflater.inflate(R.layout.item_elv_order_safe_child, null);
			holder = new ViewHolder();
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_suoshu = (TextView) convertView.findViewById(R.id.tv_suoshu);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_zhenggai = (TextView) convertView.findViewById(R.id.tv_zhenggai);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			holder.view =  convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		}else{
			// A reused view's tag is expected to be the ViewHolder set above.
			holder = (ViewHolder)convertView.getTag();
		}
		// The image view is hidden on every call; nothing here shows it.
		holder.iv.setVisibility(View.GONE);
		holder.tv_type.setText(getList().get(position).getHiddenDangerContentName());
		holder.tv_suoshu.setText(getList().get(position).getHiddenDangerAttachName());
		holder.tv_time.setText(getList().get(position).getImproveDateFmt());
		holder.tv_zhenggai.setText(getList().get(position).getImproveStatusName());
		// With 4 items, position 3 hides the divider and positions 0 to 2 show it; both branches
		// set visibility because views are reused.
		if (getList()!=null && getList().size()-1==position){
			holder.view.setVisibility(View.GONE);
		}else {
			holder.view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder{
		TextView tv_type, tv_suoshu, tv_time,tv_zhenggai;
		ImageView iv;
		View view;
	}

}
