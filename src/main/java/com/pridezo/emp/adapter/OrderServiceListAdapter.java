/*
 * Shows service orders as cards, each holding two nested vertical lists, one for service items and
 * one for materials. The adapters for these lists are created once per view holder and refilled on
 * every bind. Binding chooses the company suffix and the order number by order flag and shows the
 * total amount. It also picks the status text and either the pay or the comment button from the
 * numeric order status. A bottom area is hidden while merge pay is on, and pay, comment and copy
 * presses hand the bean at the bound position to the listener when one is set.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.OrderServiceListItemBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

public class OrderServiceListAdapter extends BaseRecyclerViewAdapter<OrderServiceListItemBean> {
	private OrderServiceListAdapterLisenter mListener;
	/**
	 * Defaults to true, which hides each card's bottom layout and line until setMergePay(false) is
	 * called; the flag is read during bind, so cards already drawn change only when rebound.
	 */
	private boolean isMergePay = true;

	public boolean isMergePay() {
		return isMergePay;
	}

	public void setMergePay(boolean mergePay) {
		isMergePay = mergePay;
	}

	public OrderServiceListAdapter(Context context) {
		super(context);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		// Inflated against the parent for layout params but not attached, since RecyclerView adds
		// item views itself.
		return new ViewHlder(inflater.inflate(R.layout.item_order_service_list, parent, false));
	}

	/**
	 * Looks up each view once and gives both nested lists their layout manager, divider and
	 * adapter here, so binding only swaps data and never stacks another divider.
	 */
	class ViewHlder extends RecyclerView.ViewHolder {

		private RecyclerView item_order_service_list_service_rview;
		private RecyclerView item_order_service_list_material_rview;
		private TextView item_order_service_list_pay;
		private TextView item_order_service_list_comment;
		private TextView item_order_service_list_company_name;
		private TextView item_order_service_list_order_no;
		private TextView item_order_service_list_status;
		private TextView item_order_service_list_money;
		private TextView item_order_service_list_material_title;
		private TextView item_order_service_list_service_title;

		private RelativeLayout item_order_service_list_bottom_rlayout;
		private TextView item_order_service_list_copy;

		private View item_order_service_list_bottom_line;



		public ViewHlder(View itemView) {
			super(itemView);
			item_order_service_list_service_rview = itemView.findViewById(R.id.item_order_service_list_service_rview);
			item_order_service_list_material_rview = itemView.findViewById(R.id.item_order_service_list_material_rview);

			item_order_service_list_pay = itemView.findViewById(R.id.item_order_service_list_pay);
			item_order_service_list_comment = itemView.findViewById(R.id.item_order_service_list_comment);
			item_order_service_list_company_name = itemView.findViewById(R.id.item_order_service_list_company_name);
			item_order_service_list_order_no = itemView.findViewById(R.id.item_order_service_list_order_no);
			item_order_service_list_status = itemView.findViewById(R.id.item_order_service_list_status);
			item_order_service_list_money = itemView.findViewById(R.id.item_order_service_list_money);
			item_order_service_list_service_title = itemView.findViewById(R.id.item_order_service_list_service_title);
			item_order_service_list_material_title = itemView.findViewById(R.id.item_order_service_list_material_title);

			/** copy**/
			item_order_service_list_copy = itemView.findViewById(R.id.item_order_service_list_copy);

			item_order_service_list_bottom_rlayout = itemView.findViewById(R.id.item_order_service_list_bottom_rlayout);
			item_order_service_list_bottom_line = itemView.findViewById(R.id.item_order_service_list_bottom_line);

			LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
			RycyclerviewDivider divider = new RycyclerviewDivider(mContext,
					LinearLayoutManager.HORIZONTAL, 2,mContext.getResources().getColor(R.color.white) );
			item_order_service_list_service_rview.setLayoutManager(manager);
			item_order_service_list_service_rview.addItemDecoration(divider);
			// The adapters set here are cast back to these exact types in onBindVH, so changing
			// either type means changing those casts too.
			item_order_service_list_service_rview.setAdapter(new OrderServiceListServiceAdapter(mContext));

			LinearLayoutManager manager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
			RycyclerviewDivider divider1 = new RycyclerviewDivider(mContext,
					LinearLayoutManager.HORIZONTAL, 2,mContext.getResources().getColor(R.color.white));
			item_order_service_list_material_rview.setLayoutManager(manager1);
			item_order_service_list_material_rview.addItemDecoration(divider1);
			item_order_service_list_material_rview.setAdapter(new OrderServiceListMaterialAdapter(mContext));
		}
	}

	@Override
	protected void onBindVH(RecyclerView.ViewHolder viewHolder, final int position, int type, OrderServiceListItemBean orderServiceListItemBean) {
		final ViewHlder hlder = (ViewHlder) viewHolder;

		// A null or empty service list hides both the title and its nested list; otherwise the
		// order flag is handed to the nested adapter before its list is replaced.
		if (orderServiceListItemBean.getOrderItemList() != null && orderServiceListItemBean.getOrderItemList().size() > 0) {
			hlder.item_order_service_list_service_title.setVisibility(View.VISIBLE);
			hlder.item_order_service_list_service_rview.setVisibility(View.VISIBLE);
			((OrderServiceListServiceAdapter) (hlder.item_order_service_list_service_rview.getAdapter())).setOrderFlag(orderServiceListItemBean.getOrderFlag());
			((OrderServiceListServiceAdapter) (hlder.item_order_service_list_service_rview.getAdapter())).setList(orderServiceListItemBean.getOrderItemList());
		} else {
			hlder.item_order_service_list_service_title.setVisibility(View.GONE);
			hlder.item_order_service_list_service_rview.setVisibility(View.GONE);
		}
		// Same rule for the material list, which is given no order flag.
		if (orderServiceListItemBean.getOrderMaterialList() != null && orderServiceListItemBean.getOrderMaterialList().size() > 0) {
			hlder.item_order_service_list_material_title.setVisibility(View.VISIBLE);
			hlder.item_order_service_list_material_rview.setVisibility(View.VISIBLE);
			((OrderServiceListMaterialAdapter) (hlder.item_order_service_list_material_rview.getAdapter())).setList(orderServiceListItemBean.getOrderMaterialList());
		} else {
			hlder.item_order_service_list_material_title.setVisibility(View.GONE);
			hlder.item_order_service_list_material_rview.setVisibility(View.GONE);
		}
		// Order flag "2" pairs the company name with the product name and shows the special order
		// number; any other flag, null included, uses the station name and the work order number.
		// An empty suffix leaves the name alone, so name "A" with station "B" shows "A | B" but
		// with no station shows "A".
		if("2".equals(orderServiceListItemBean.getOrderFlag())){
			hlder.item_order_service_list_company_name.setText(orderServiceListItemBean.getCompanyName() + (TextUtils.isEmpty(orderServiceListItemBean.getProductName()) ? "" : " | " + orderServiceListItemBean.getProductName()));
		}else {
			hlder.item_order_service_list_company_name.setText(orderServiceListItemBean.getCompanyName() + (TextUtils.isEmpty(orderServiceListItemBean.getStationName()) ? "" : " | " + orderServiceListItemBean.getStationName()));
		}
		if("2".equals(orderServiceListItemBean.getOrderFlag())){
			hlder.item_order_service_list_order_no.setText(orderServiceListItemBean.getSpecialOrderNo());
		}else {
			hlder.item_order_service_list_order_no.setText(orderServiceListItemBean.getWorkOrderNo());
		}

		// A null total shows "0"; any other goes through doubleValue, so a total of 12.50 is shown
		// as 12.5.
		hlder.item_order_service_list_money.setText(orderServiceListItemBean.getTotalAmt() != null ? (orderServiceListItemBean.getTotalAmt().doubleValue()) + "" : "0");

		// Both buttons are hidden first so a recycled card never keeps the button of the order it
		// showed before.
		hlder.item_order_service_list_pay.setVisibility(View.GONE);
		hlder.item_order_service_list_comment.setVisibility(View.GONE);
		// A non-empty status must parse as an integer or parseInt throws. A value of 6 or above
		// counts as completed and shows the comment button, while anything lower, or an empty
		// status, shows pending payment with the pay button.
		if (!TextUtils.isEmpty(orderServiceListItemBean.getOrderStatus()) && Integer.parseInt(orderServiceListItemBean.getOrderStatus()) >= 6) {
			hlder.item_order_service_list_comment.setVisibility(View.VISIBLE);
			hlder.item_order_service_list_status.setText("已完成");
		} else {
			hlder.item_order_service_list_pay.setVisibility(View.VISIBLE);
			hlder.item_order_service_list_status.setText("待支付");
		}

		if(isMergePay){
			hlder.item_order_service_list_bottom_rlayout.setVisibility(View.GONE);
			hlder.item_order_service_list_bottom_line.setVisibility(View.GONE);
		}else{
			hlder.item_order_service_list_bottom_rlayout.setVisibility(View.VISIBLE);
			hlder.item_order_service_list_bottom_line.setVisibility(View.VISIBLE);
		}

		// Each press looks the bean up again by the position captured at bind time and does
		// nothing when no listener is set.
		hlder.item_order_service_list_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.payOrder(getItem(position));
				}
			}
		});
		hlder.item_order_service_list_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.comment(getItem(position));
				}
			}
		});
		hlder.item_order_service_list_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.copy(getItem(position));
				}
			}
		});
	}

	public void setOrderServiceListAdapterLisenter(OrderServiceListAdapterLisenter lisenter) {
		mListener = lisenter;
	}

	/**
	 * Action callbacks added on top of the base item click listener; copy is wired to the copy
	 * view, and pay and comment to whichever button the status made visible.
	 */
	public interface OrderServiceListAdapterLisenter extends BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {
		void payOrder(OrderServiceListItemBean orderServiceListItemBean);

		void comment(OrderServiceListItemBean orderServiceListItemBean);

		 void copy(OrderServiceListItemBean orderServiceListItemBean);
	}

}
