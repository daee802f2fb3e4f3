/*
 * Binds a list of connection service items, each row showing a name, a price with an optional
 * deferred fee, and a count with minus, plus and editable-number controls. A map keyed by service
 * item id holds the rows currently selected. The plus button adds a bean when its count reaches 1.
 * The minus button and the edit dialog remove it once the count drops below 1. Each change calls
 * the optional listener's onChange and then redraws the list, and when type is "0" the count
 * cannot be typed in and the whole list is capped at one unit.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ConnectionServiceItemBean;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;

import java.util.HashMap;
import java.util.Map;

public class OrderServiceConnectionServiceItemAdapter extends MyBaseAdapter<ConnectionServiceItemBean> {

	/**
	 * Selected items keyed by service item id; rows found here show the minus button and take
	 * their displayed count from the mapped bean, not from the list bean.
	 */
	private Map<Integer, ConnectionServiceItemBean> mSelectServiceItemMap = new HashMap<>();
	/**
	 * Mode string; only the value "0" is checked, which removes number editing and caps the whole
	 * list at one unit.
	 */
	private String type;

	public void setType(String type) {
		this.type = type;
	}

	public void setOrderServiceConnectionServiceItemAdapterListener(OrderServiceConnectionServiceItemAdapterListener listener) {
		mListener = listener;
	}

	public OrderServiceConnectionServiceItemAdapter(Context context) {
		super(context);
	}

	/**
	 * Stores the caller's map itself, so later additions and removals made by the buttons and the
	 * dialog are seen through the reference the caller passed in.
	 */
	public void setSelectMap(Map<Integer, ConnectionServiceItemBean> beanMap) {
		this.mSelectServiceItemMap = beanMap;
	}

	/**
	 * listener
	 **/
	private OrderServiceConnectionServiceItemAdapterListener mListener;

	/**
	 * Fired after each count change made in a row, just before the list is redrawn.
	 */
	public interface OrderServiceConnectionServiceItemAdapterListener {
		void onChange();
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates the row and caches its views in a ViewHolder on first use; a recycled view gets
		// the cached holder back from its tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_order_service_connection_service_item, null);
			holder = new ViewHolder();

			holder.item_order_service_connection_service_item_title = (TextView) convertView.findViewById(R.id.item_order_service_connection_service_item_title);
			holder.item_order_service_connection_service_item_price = (TextView) convertView.findViewById(R.id.item_order_service_connection_service_item_price);
			holder.item_order_service_connection_service_item_reduce = (ImageView) convertView.findViewById(R.id.item_order_service_connection_service_item_reduce);
			holder.item_order_service_connection_service_item_increase = (ImageView) convertView.findViewById(R.id.item_order_service_connection_service_item_increase);
			holder.item_order_service_connection_service_item_number = (TextView) convertView.findViewById(R.id.item_order_service_connection_service_item_number);
			// 递延费
			holder.item_order_service_connection_service_item_deferred = (TextView) convertView.findViewById(R.id.item_order_service_connection_service_item_deferred);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ConnectionServiceItemBean item = getItem(position);
		holder.item_order_service_connection_service_item_title.setText(item.getServiceItemName());
		// Visibility and text are set in both branches because a recycled row keeps whatever an
		// earlier position left on it.
		if (mSelectServiceItemMap.containsKey(item.getServiceItemId())) {
			holder.item_order_service_connection_service_item_reduce.setVisibility(View.VISIBLE);
			holder.item_order_service_connection_service_item_number.setText(mSelectServiceItemMap.get(item.getServiceItemId()).getNumber() + "");
		} else {
			holder.item_order_service_connection_service_item_number.setText(item.getNumber() + "");
			holder.item_order_service_connection_service_item_reduce.setVisibility(View.GONE);
		}
		// 递延费
		if (item.getDeferredType() != null && 1 == item.getDeferredType() && item.getDeferredItemPrice() != null
				&& item.getDeferredItemPrice() > 0.00) {
			// The fee note shows only when the deferred type equals 1 and its price is non-null
			// and above zero; then the price line is built from the fee and the item price
			// together, otherwise the plain item price is shown.
			holder.item_order_service_connection_service_item_deferred.setVisibility(View.VISIBLE);
			holder.item_order_service_connection_service_item_deferred.setText("(含递延费¥" + item.getDeferredItemPrice() + ")");
			holder.item_order_service_connection_service_item_price
					.setText(item.getDeferredItemPrice() + item.getItemPrice() + "");
		} else {
			holder.item_order_service_connection_service_item_deferred.setVisibility(View.GONE);
			holder.item_order_service_connection_service_item_price.setText(item.getItemPrice() + "");
		}
		// Listeners are reattached on every bind so they act on the bean at this position rather
		// than one a recycled view showed before.
		holder.item_order_service_connection_service_item_reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectionServiceItemBean item = getItem(position);
				// The count never goes below zero; pressing at 1 gives 0, which drops the id from
				// the map and hides the minus button on redraw.
				if (item.getNumber() > 0) {
					item.setNumber(item.getNumber() - 1);
				}
				if (mSelectServiceItemMap.containsKey(item.getServiceItemId()) && item.getNumber() < 1) {
					mSelectServiceItemMap.remove(item.getServiceItemId());
				}
				if (mListener != null) {
					mListener.onChange();
				}
				notifyDataSetChanged();
			}
		});
		// Typing a count is offered only when type is not "0".
		if (!TextUtils.equals("0", type)) {
			final ViewHolder finalHolder = holder;
			holder.item_order_service_connection_service_item_number.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyDialog.dialog2BtnEiteText(mContext, "修改数量", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
						@Override
						public void rightOnclick(EditText editText) {
							// A non-numeric entry makes Integer.valueOf throw; the exception is
							// caught and printed, leaving the count and the map as they were.
							try {
								String num = editText.getText().toString();
								// An empty entry changes nothing. Example: entering 3 sets the
								// count to 3 and puts the id into the map if absent, while
								// entering 0 sets 0 and removes it.
								if (num.length() > 0) {
									ConnectionServiceItemBean item = getItem(position);
									item.setNumber(Integer.valueOf(num));
									if (item.getNumber() > 0) {
										if (!mSelectServiceItemMap.containsKey(item.getServiceItemId())) {
											mSelectServiceItemMap.put(item.getServiceItemId(), item);
										}
									} else {
										if (mSelectServiceItemMap.containsKey(item.getServiceItemId())) {
											mSelectServiceItemMap.remove(item.getServiceItemId());
										}
									}

									if (mListener != null) {
										mListener.onChange();
									}
									notifyDataSetChanged();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void leftOnclick() {

						}

						@Override
						public void changEdit(EditText editText) {

						}

						@Override
						public void dismiss() {

						}
					}, 999, finalHolder.item_order_service_connection_service_item_number.getText().toString(), 0);
				}
				
			});
		}

		holder.item_order_service_connection_service_item_increase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectionServiceItemBean item = getItem(position);
				// type为0时最多只能添加一个服务项目
				if (TextUtils.equals("0", type)) {
					// Any row with a positive count, this one included, blocks the press, so the
					// total across the list stays at one unit; the context must be an Activity for
					// the toast's cast.
					for (ConnectionServiceItemBean bean : getList()) {
						if (bean.getNumber() > 0) {
							ToastAlone.showToastShort((Activity) mContext, "最多只能添加一个服务项目");
							return;
						}
					}
				}
				item.setNumber(item.getNumber() + 1);
				// Only the step from 0 to 1 adds to the map; higher counts are already keyed
				// there.
				if (item.getNumber() == 1) {
					mSelectServiceItemMap.put(item.getServiceItemId(), item);
				}
				if (mListener != null) {
					mListener.onChange();
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {

		TextView item_order_service_connection_service_item_title;
		TextView item_order_service_connection_service_item_price;
		ImageView item_order_service_connection_service_item_reduce;
		ImageView item_order_service_connection_service_item_increase;
		TextView item_order_service_connection_service_item_number;
		TextView item_order_service_connection_service_item_deferred;
	}
}
