/*
 * Shows family role entries in a list row with name, phone and role description, reusing rows
 * through a ViewHolder stored in the view tag. The role text is looked up from the customer type
 * code through CustomerRoleType. A tap on a row's "more" area reports that row's position to the
 * registered CallBackInterface.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.enums.CustomerRoleType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class OtherRoleAdapter extends MyBaseAdapter<FamilyRolesInfoPo> {

	class ViewHolder {

		LinearLayout moreLayout;
		TextView tv_other_name;
		TextView tv_other_cell;
		TextView tv_role_name;
	}

	/**
	 * Receives the position of the row whose "more" area was tapped.
	 */
	public interface CallBackInterface {
		void callBack(int position);
	}

	CallBackInterface callBackInterface;

	public CallBackInterface getCallBackInterface() {
		return callBackInterface;
	}

	public void setCallBackInterface(CallBackInterface callBackInterface) {
		this.callBackInterface = callBackInterface;
	}

	public OtherRoleAdapter(Context c) {
		super(c);
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are looked up only once. Reused rows get the holder
		// back from getTag().
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_other_role, null);
			holder.moreLayout = convertView.findViewById(R.id.ll_more);
			holder.tv_other_name = (TextView) convertView.findViewById(R.id.tv_other_name);
			holder.tv_other_cell = (TextView) convertView.findViewById(R.id.tv_other_cell);
			holder.tv_role_name = (TextView) convertView.findViewById(R.id.tv_role_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_other_name.setText(getList().get(position).getName());
		holder.tv_other_cell.setText(getList().get(position).getCellphone1());
		// The role text is cleared, then set only when the customer type is non-null and parses to a known
		// CustomerRoleType.
		holder.tv_role_name.setText("");
		if (getList().get(position).getCustomerType() != null) {
			CustomerRoleType customerRoleType = CustomerRoleType.parseCustomerRoleTypeCode(getList().get(position).getCustomerType());
			if (customerRoleType != null) {
				holder.tv_role_name.setText(customerRoleType.getDescription());
			}
		}
		// A new listener is attached on each bind so that it captures this row's current position.
		// callBackInterface must be set before any tap, or onClick throws NullPointerException.
		holder.moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBackInterface.callBack(position);
			}
		});
		return convertView;
	}

}
