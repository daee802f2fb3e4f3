/*
 * Binds one list row per EmpMeterOperationHistoryPo: code and description, grade, current reading,
 * settlement type, amount and reason, plus a photo grid. createView reuses a passed-in view
 * through the ViewHolder stored in its tag, inflating item_lv_old_table only when none is given.
 * It then fills every view from the list entry at position.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;

public class OrderDetailOldTableAdapter extends MyBaseAdapter<EmpMeterOperationHistoryPo> {
	/**
	 * An OrderMeterOldIconAdapter held by this adapter; each bound row with photos gets its own
	 * instance.
	 */
	OrderMeterOldIconAdapter orderMeterOldIconAdapter=new OrderMeterOldIconAdapter(mContext);
	public OrderDetailOldTableAdapter(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// A null root means the row is inflated unattached; the instanceof test passes for any
			// non-null inflater, so XMLParseInstrumentation.inflate runs.
			convertView = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_old_table, null) : inflater.inflate(R.layout.item_lv_old_table, null);
			holder = new ViewHolder();
			holder.gv2 = (GridView) convertView.findViewById(R.id.gv2);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_bencidushu = (TextView) convertView.findViewById(R.id.tv_bencidushu);
			holder.tv_jiesuanfangshi = (TextView) convertView.findViewById(R.id.tv_jiesuanfangshi);
			holder.tv_jiesuanjine = (TextView) convertView.findViewById(R.id.tv_jiesuanjine);
			holder.tv_caibiaoyuanyin = (TextView) convertView.findViewById(R.id.tv_caibiaoyuanyin);
			holder.rly_icon=(RelativeLayout) convertView.findViewById(R.id.rly_icon);
			// Later calls that receive this view take the holder from the tag instead of searching
			// again.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// A null entry skips all binding and returns the view as it was.
		EmpMeterOperationHistoryPo po = this.getList().get(position);
		if (po!=null) {
			holder.tv_type.setText(po.getMeterDescCodeNo()+":"+po.getMeterDesc());
			holder.tv_num.setText(po.getRealSteelGrade());
			// Concatenating with "" converts the reading to text rather than passing a number to
			// setText.
			holder.tv_bencidushu.setText(""+po.getCurrentReading());
			holder.tv_jiesuanfangshi.setText(po.getRemoveSettleTypeName());
			// The amount is formatted with MathUtil.formatBigDecimal only when present. Otherwise
			// tv_jiesuanjine is cleared.
			if (po.getRemoveSettleMoney()!=null) {
				holder.tv_jiesuanjine.setText(MathUtil.formatBigDecimal(po.getRemoveSettleMoney()));
			} else {
				holder.tv_jiesuanjine.setText("");
			}
			holder.tv_caibiaoyuanyin.setText(po.getOperaterReason());
			//设置旧表拍照
			if (po.getMeterOperationAtlasList()!=null && po.getMeterOperationAtlasList().size()>0){
				OrderMeterOldIconAdapter rowIconAdapter=new OrderMeterOldIconAdapter(mContext);
				rowIconAdapter.setList(po.getMeterOperationAtlasList());
				holder.gv2.setAdapter(rowIconAdapter);
				holder.rly_icon.setVisibility(View.VISIBLE);
			}else {
				holder.rly_icon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so a reused view is bound without findViewById.
	 */
	public class ViewHolder{
		TextView tv_type, tv_num, tv_bencidushu, tv_jiesuanfangshi,
				tv_jiesuanjine,tv_caibiaoyuanyin;
		GridView gv2;
		RelativeLayout rly_icon;
	}

}
