package com.pridezo.emp.ui.order.details;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.SpUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详细页面
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

	public int workOrderId;

	@BindView(R.id.clayout_order_sporadic_business)
	ConstraintLayout clayout_order_sporadic_business;
	@BindView(R.id.tv_sporadic_business_valve_data)
	TextView tv_sporadic_business_valve_data;
	@BindView(R.id.clayout_order_sporadic_business_complete_state)
	ConstraintLayout clayout_order_sporadic_business_complete_state;
	@BindView(R.id.tv_sporadic_business_complete_state_valve_data)
	TextView tv_sporadic_business_complete_state_valve_data;

	private String orderType_zg = "";
	private IOrderDetailService iOrderDetailService;
	List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();
	private EmpSvcWorkOrderPo empSvcWorkOrderPo;

	private void setSporadicView() {
		// Both rows are reset to hidden and blank first, so a refresh never leaves the previous
		// order's values showing.
		clayout_order_sporadic_business.setVisibility(View.GONE);
		tv_sporadic_business_valve_data.setText("");
		empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
		if (BaseApplication.getInstance().isManyCompany() && hasMainData() && !TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo())) {
			clayout_order_sporadic_business.setVisibility(View.VISIBLE);
			// For example, an amount of "12.50" shows "实收12.50元". An empty amount keeps the row
			// visible with blank text.
			tv_sporadic_business_valve_data.setText(!TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount()) ? "实收" + empSvcWorkOrderPo.getSaleOrderDisplayAmount() + "元" : "");
		}
		// The completion-state view reads empSvcWorkOrderPo, so it must run after the order is
		// loaded above.
		setSporadicCompleteStateView();
	}

	private void setSporadicCompleteStateView() {
		clayout_order_sporadic_business_complete_state.setVisibility(View.GONE);
		tv_sporadic_business_complete_state_valve_data.setText("");

		if (BaseApplication.getInstance().isManyCompany() && hasMainData() && !TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo()) && serviceItemDetailsItemBeanList.size() > 0) {
			// The section appears if any item has sale type "1". Each match rewrites the same text
			// from the one order status, so the result does not depend on item order.
			for (SvcServiceItemBean bean : serviceItemDetailsItemBeanList) {
				if ("1".equals(bean.getSaleItemType())) {
					clayout_order_sporadic_business_complete_state.setVisibility(View.VISIBLE);
					if ("20".equals(empSvcWorkOrderPo.getSaleOrderStatus())) {
						tv_sporadic_business_complete_state_valve_data.setText("已完结");  //20:已完结 21 未完结
					} else if ("21".equals(empSvcWorkOrderPo.getSaleOrderStatus())) {
						tv_sporadic_business_complete_state_valve_data.setText("未完结");
					} else {
						// Any status other than 20 or 21 shows blank text.
						tv_sporadic_business_complete_state_valve_data.setText("");
					}
				}
			}
		}

	}

	@Override
	public void onDestroy() {
		SpUtil.putBooleanShareData("viewedOrderGuide", true);//订单详情新手引导
		// orderType_zg stays empty unless set elsewhere. The order id is sent as text.
		ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "页面销毁", "", "", "", "关闭页面", orderType_zg, workOrderId + "");
		super.onDestroy();
	}

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}

	private void currentHiddenDangerInfo() {
	}

	private void initSpecialSecurityCheckAdapter() {
	}

	private void toSecurityCheckActivity() {
	}

	public class whetherCanCommitRl implements RequestListener {
		/**
		 * On success, any type other than 0 or 1 does nothing.
		 */
		int type;//0 提交订单，1 收款

		whetherCanCommitRl(int type) {
			this.type = type;
		}

		@Override
		public void requestSuccess(String action, String data, String message) {
			// Only "true" (any case) counts as allowed. Any other text, or null, falls through to
			// the toast.
			boolean res = Boolean.valueOf(data);
			if (res) {
				switch (type) {
					case 0:
						submitOrder();
						break;
					case 1:
						choosePayMethod();
						break;
				}
			} else {
				showToast(message);
			}
		}

		@Override
		public void requestFail(String action, String data, int statusCode, String message) {
			showToast(message);
		}
	}

	interface SuccessStockListener {
		void comOrder();
	}

	static class IDsBean {
		List<Integer> pro;
		List<Integer> si;
		List<Integer> st;
	}

}
