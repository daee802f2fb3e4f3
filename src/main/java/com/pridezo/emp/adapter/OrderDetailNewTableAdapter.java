/*
 * Binds one list row per EmpMeterOperationHistoryPo: meter code and description, grade, three
 * readings, a photo grid, and two rows that apply only to card meters. createView inflates
 * item_lv_new_table only when no view is offered for reuse. It keeps the child views in a
 * ViewHolder stored as the view's tag, and on every call rebinds all fields from
 * getList().get(position). The photo block and the two card-meter rows have their visibility set
 * both ways, since a reused view may carry the other state.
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
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class OrderDetailNewTableAdapter extends MyBaseAdapter<EmpMeterOperationHistoryPo> {
	/**
	 * Rows do not bind this adapter; each bind with photos gives its grid its own icon adapter. Field
	 * initializers run after super(context), so this reads mContext after the base constructor has
	 * run.
	 */
	OrderMeterOldIconAdapter orderMeterOldIconAdapter=new OrderMeterOldIconAdapter(mContext);
	public OrderDetailNewTableAdapter(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_new_table, null) : inflater.inflate(R.layout.item_lv_new_table, null);
			holder = new ViewHolder();
			holder.gv3 = (GridView) convertView.findViewById(R.id.gv3);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_jibiaodushu = (TextView) convertView.findViewById(R.id.tv_jibiaodushu);
			holder.tv_biaoneiyuliang = (TextView) convertView.findViewById(R.id.tv_biaoneiyuliang);
			holder.tv_yingjingyongliang = (TextView) convertView.findViewById(R.id.tv_yingjingyongliang);
			holder.rly_icon=(RelativeLayout) convertView.findViewById(R.id.rly_icon);
			holder.relat_elecMeterRemainVolume=(RelativeLayout) convertView.findViewById(R.id.relat_elecMeterRemainVolume);
			holder.relat_elecMeterBase=(RelativeLayout) convertView.findViewById(R.id.relat_elecMeterBase);

			// Storing the holder as the tag lets a reused view skip the findViewById lookups.
			convertView.setTag(holder);
		}else{
			// Reused views are expected to come from this method; a tag of another type would
			// throw ClassCastException here.
			holder = (ViewHolder)convertView.getTag();
		}

		// Joins code number and description with a colon, e.g. "A1" and "Main" give "A1:Main".
		holder.tv_type.setText(getList().get(position).getMeterDescCodeNo()+":"+getList().get(position).getMeterDesc());
		holder.tv_num.setText(getList().get(position).getRealSteelGrade());
		// Concatenating with "" turns each reading into text and keeps setText from taking an int
		// as a string resource id.
		holder.tv_jibiaodushu.setText(""+getList().get(position).getMechanicalMeterBase());
		holder.tv_biaoneiyuliang.setText(""+getList().get(position).getElecMeterRemainVolume());
		holder.tv_yingjingyongliang.setText(""+getList().get(position).getElecMeterBase());
		// A null or empty atlas list hides the whole photo block; otherwise gv3 gets a new
		// OrderMeterOldIconAdapter over just this row's list.
		if (getList().get(position).getMeterOperationAtlasList()!=null && getList().get(position).getMeterOperationAtlasList().size()>0){
			OrderMeterOldIconAdapter rowIconAdapter=new OrderMeterOldIconAdapter(mContext);
			rowIconAdapter.setList(getList().get(position).getMeterOperationAtlasList());
			holder.gv3.setAdapter(rowIconAdapter);
			holder.rly_icon.setVisibility(View.VISIBLE);
		}else {
			holder.rly_icon.setVisibility(View.GONE);
		}
		// equals is called on the CARD code so that a null meter type falls to the hidden branch
		// instead of throwing.
		if (MeterType.CARD.getCode().equals(getList().get(position).getMeterType())){
			holder.relat_elecMeterRemainVolume.setVisibility(View.VISIBLE);
			holder.relat_elecMeterBase.setVisibility(View.VISIBLE);
		}else {
			holder.relat_elecMeterRemainVolume.setVisibility(View.GONE);
			holder.relat_elecMeterBase.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder{
		TextView tv_type, tv_num, tv_jibiaodushu, tv_biaoneiyuliang, tv_yingjingyongliang;
		GridView gv3;
		RelativeLayout rly_icon,relat_elecMeterRemainVolume,relat_elecMeterBase;
	}

}
