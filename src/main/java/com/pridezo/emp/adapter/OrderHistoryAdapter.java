/*
 * Binds history work-order records to list rows: amount, date, address, status, service class and
 * badges, plus two optional actions in a bottom bar. The hidden-danger action asks
 * HiddenDangerGoOrderControl whether an order may be placed, then opens HiddenKeepActivity. The
 * appointment action picks a path by order source: connection, H5 and shop orders are checked with
 * a server call before ReservationOrderActivity opens. Both actions build an EmpSvcWorkOrderPo
 * from the row's record through getEmpSvcWorkOrderPo. Both use the adapter's context as an
 * Activity, so the adapter must be created with one.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.MallOrderType;
import com.pridezo.emp.ui.order.HiddenKeepActivity;
import com.pridezo.emp.ui.order.ReservationOrderActivity;
import com.pridezo.emp.ui.order.securitycheck.control.HiddenDangerGoOrderControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryAdapter extends MyBaseAdapter<HistoryOrderInfo> {

	public OrderHistoryAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up only when a row is first inflated; later binds reuse the holder
		// stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.all_order_history_item, null);
			viewHolder.tv_actual_delivery = (TextView) convertView
					.findViewById(R.id.tv_actual_delivery);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.tv_des = (TextView) convertView
					.findViewById(R.id.tv_des);
			viewHolder.tv_address = (HideTextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			viewHolder.tv_serviceCategory = (TextView) convertView
					.findViewById(R.id.tv_serviceCategory);
			viewHolder.lin_actual_delivery = (LinearLayout) convertView
					.findViewById(R.id.lin_actual_delivery);
			viewHolder.img_right = (ImageView) convertView
					.findViewById(R.id.img_right);
			viewHolder.tv_actual_head = (TextView) convertView
					.findViewById(R.id.tv_actual_head);
			viewHolder.img_shopIcon = (ImageView) convertView
					.findViewById(R.id.img_shopIcon);
			viewHolder.survey_name=(LabelView3)convertView.findViewById(R.id.survey_name);
			viewHolder.sporadic_name=(LabelView3) convertView.findViewById(R.id.sporadic_name);
			viewHolder.tv_hidden=(TextView)convertView.findViewById(R.id.tv_hidden);
			viewHolder.tv_appointment=(TextView)convertView.findViewById(R.id.tv_appointment);
			viewHolder.relat_bottom=(RelativeLayout)convertView.findViewById(R.id.relat_bottom);
			viewHolder.line_bottom=convertView.findViewById(R.id.line_bottom);
			viewHolder.tvShop=(TextView)convertView.findViewById(R.id.tvShop);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null record skips all binding, so the returned view keeps whatever a recycled row last
		// showed.
		final HistoryOrderInfo historyOrderInfoBean = getList().get(position);
		if (historyOrderInfoBean != null) {
			// The bottom bar and its divider appear when at least one of the two actions applies,
			// and each action text is then toggled on its own.
			if(historyOrderInfoBean.isChangeAppointment()||historyOrderInfoBean.isHasHiddenDanger()){
				viewHolder.relat_bottom.setVisibility(View.VISIBLE);
				viewHolder.line_bottom.setVisibility(View.VISIBLE);
			}else{
				viewHolder.relat_bottom.setVisibility(View.GONE);
				viewHolder.line_bottom.setVisibility(View.GONE);
			}
			if(historyOrderInfoBean.isChangeAppointment()){
				viewHolder.tv_appointment.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tv_appointment.setVisibility(View.GONE);
			}
			if(historyOrderInfoBean.isHasHiddenDanger()){
				viewHolder.tv_hidden.setVisibility(View.VISIBLE);
			}else{
				// Unlike the appointment text, the hidden-danger text becomes INVISIBLE rather
				// than GONE, so it keeps its space in the bar.
				viewHolder.tv_hidden.setVisibility(View.INVISIBLE);
			}
			// The null check comes first because comparing a null Integer with 1 would unbox it
			// and throw.
			if(historyOrderInfoBean.getSurveyOrderFlag()!=null&&historyOrderInfoBean.getSurveyOrderFlag()==1){
				viewHolder.survey_name.setVisibility(View.VISIBLE);
			}else{
				viewHolder.survey_name.setVisibility(View.GONE);
			}
			// Comparing from the literal side treats a null status as not sporadic.
			if("true".equals(historyOrderInfoBean.getSporadicBusinessStatus())){
				viewHolder.sporadic_name.setVisibility(View.VISIBLE);
			}else{
				viewHolder.sporadic_name.setVisibility(View.GONE);
			}

			viewHolder.tv_hidden.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The record is converted when tapped, not at bind time, and the same object
					// is passed to the check and to the opened screen.
					final EmpSvcWorkOrderPo empSvcWorkOrderPo = getEmpSvcWorkOrderPo(historyOrderInfoBean);
					UmengEventUtil.onEvent(mContext,"history_order_list_daily_hidden_order");

					new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
						@Override
						public void onSuccess(boolean isPlaceOrder, String msg) {
							if (isPlaceOrder) {
								Intent intent1 = new Intent(mContext, HiddenKeepActivity.class);
								// PAGE_TYPE 1 and daily_or_special 1 are passed along with the
								// work order; when the check refuses, its message is shown
								// instead.
								intent1.putExtra("PAGE_TYPE", 1);
								intent1.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
								intent1.putExtra("daily_or_special", 1);
								mContext.startActivity(intent1);
							} else {
								ToastAlone.showToastShort((Activity) mContext, msg);
							}
						}
					}).getIsHasHiddenDanger(mContext, empSvcWorkOrderPo.getHousePropertyId() + "", empSvcWorkOrderPo.getWorkOrderId(), null);
				}
			});
			viewHolder.tv_appointment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UmengEventUtil.onEvent(mContext,"history_order_complete_appointment");
					// Order source is unboxed here with intValue, so a record without one throws
					// on tap. The chain sends connection orders and H5 or shop orders through a
					// server check, and every other source straight to the reservation screen.
					if(historyOrderInfoBean.getOrderSource().intValue()==OrderSource.CONNECTION.getCode().intValue()){
						// The progress dialog opened here is closed in both the success and
						// failure callbacks.
						CustomProgress.openprogress(mContext);
						HttpRequestHelper.getInstance().selectGasItemOrderStatus("https://api.example/v1/gasConnectItem/selectGasItemOrderStatus", (Activity) mContext,
								"AllOrderHistoryFrag", historyOrderInfoBean.getThirdOrderNo(), new RequestListener() {
									@Override
									public void requestSuccess(String url, String json, String msg) {
										CustomProgress.closeprogress();
										try {
											JSONObject jsonObject = new JSONObject(json);
											// Rescheduling is refused only when orderStatus is 1
											// and the local status name contains 已取消. Any other
											// status opens the reservation screen. A JSON error is
											// logged and shown as a message, and nothing opens.
											if (jsonObject.getInt("orderStatus") == 1) {
												if (historyOrderInfoBean.orderStatusName != null && historyOrderInfoBean.orderStatusName.contains("已取消")) {
													ToastAlone.toast(mContext, "请在营业厅预约接驳服务单");
												} else {
													intentReservationOrderActivity(historyOrderInfoBean);
												}
											} else {
												intentReservationOrderActivity(historyOrderInfoBean);
											}
										} catch (JSONException e) {
											e.printStackTrace();
											ToastAlone.toast(mContext, "订单状态获取失败，请稍后重试");
										}
									}

									@Override
									public void requestFail(String url, String json, int errorType, String msg) {
										ToastAlone.toast(mContext, msg);
										CustomProgress.closeprogress();
									}
								});
					}else if(historyOrderInfoBean.getOrderSource().intValue() == OrderSource.H5.getCode().intValue()
							|| historyOrderInfoBean.getOrderSource().intValue() == OrderSource.SHOP.getCode().intValue()){
						// For H5 and shop orders the goods details are parsed into
						// MallOrderBasicInfo. A completed mall order shows a refusal message; a
						// null parse result, a missing state or any other state opens the
						// reservation screen.
						CustomProgress.openprogress(mContext);
						HttpRequestHelper.getInstance().goodsDetails("https://api.example/v1/goods/details", (Activity) mContext,
								"AllOrderHistoryFrag", historyOrderInfoBean.getThirdOrderNo(), historyOrderInfoBean.getWorkOrderId() + "", new RequestListener() {
							@Override
							public void requestSuccess(String api, String json, String msg) {
								CustomProgress.closeprogress();
								MallOrderBasicInfo mallOrderBasicInfo = (MallOrderBasicInfo) JsonUtils.object(json,new TypeToken<MallOrderBasicInfo>(){}.getType());
								if (mallOrderBasicInfo!=null && mallOrderBasicInfo.getOrderState() != null && mallOrderBasicInfo.getOrderState() == MallOrderType.COMPLETED.getCode()) {
									ToastAlone.showToastShort((Activity) mContext, R.string.goods_order_complete_irreducible_new);
								} else {
									intentReservationOrderActivity(historyOrderInfoBean);
								}
							}
							@Override
							public void requestFail(String api, String json, int errorType, String msg) {
								// Any failure shows the fixed no-internet text, not the server's
								// message as the connection branch does.
								CustomProgress.closeprogress();
								ToastAlone.showToastShort((Activity) mContext, R.string.no_internet);
							}
						});
					}else {
						// Sources other than connection, H5 and shop open the reservation screen
						// with no server check.
						intentReservationOrderActivity(historyOrderInfoBean);
					}
				}
			});
			// A missing paid amount is replaced with zero on the record itself, so later binds of
			// the same record skip this step and the row shows the formatted zero amount.
			if (historyOrderInfoBean.paidMoney == null) {
				historyOrderInfoBean.paidMoney = new BigDecimal(0);
			}
			viewHolder.tv_actual_delivery
					.setText("¥"
							+ BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(historyOrderInfoBean.paidMoney.doubleValue()));
			viewHolder.tv_des.setText(historyOrderInfoBean.getFaultDesc());
			// Built by string concatenation, so any value type is shown through its text form.
			viewHolder.tv_date
					.setText(historyOrderInfoBean.serviceTime + "");
			String adress;
			// The community name, when present, is joined directly before the detail address with
			// no separator; for example, community A and address 3单元 give A3单元.
			if(historyOrderInfoBean.getCommunity()==null){
				adress=historyOrderInfoBean.getDetailAddress();
			}else{
				adress=historyOrderInfoBean.getCommunity()+historyOrderInfoBean.getDetailAddress();
			}
			// The isShowDataHistory preference, false when unset, chooses between the full address
			// and HideTextView's setTextStrEnd form with 单元 and 1. clear runs first because the
			// same recycled view may last have been bound through that form.
			if (SpUtil.getBooleanShareData("isShowDataHistory",false)){
				viewHolder.tv_address.clear();
				viewHolder.tv_address.setText(adress);
			}else {
				viewHolder.tv_address.setTextStrEnd(adress, "单元", 1);
			}
			viewHolder.tv_state.setText(historyOrderInfoBean.orderStatusName);
			// Both badge views are hidden first so a recycled row drops the previous record's
			// badge. The chain below then shows at most one, the first that matches in this order:
			// delivery-sale text, all-to-scattered text, mall icon, connection icon, B icon.
			viewHolder.img_shopIcon.setVisibility(View.GONE);
			viewHolder.tvShop.setVisibility(View.GONE);
			if("true".equals(historyOrderInfoBean.getDeliverySaleOrderStatus())){//送装一体
				viewHolder.tvShop.setVisibility(View.VISIBLE);
				viewHolder.tvShop.setText("送装一体");
			}else if("true".equals(historyOrderInfoBean.getAllToScatteredStatus())){//整体转零散
				viewHolder.tvShop.setVisibility(View.VISIBLE);
				viewHolder.tvShop.setText("整体转零散");
			}else if(OrderSource.isMallOrder(historyOrderInfoBean.getOrderSource())){
				viewHolder.img_shopIcon.setImageResource(R.mipmap.shop_icon);
				viewHolder.img_shopIcon.setVisibility(View.VISIBLE);
			}else if(historyOrderInfoBean.getOrderSource() == OrderSource.CONNECTION.getCode()){
				viewHolder.img_shopIcon.setImageResource(R.mipmap.ic_connection);
				viewHolder.img_shopIcon.setVisibility(View.VISIBLE);
			}else if(OrderSource.isB(historyOrderInfoBean.getOrderSource())){
				viewHolder.img_shopIcon.setImageResource(R.mipmap.ic_b);
				viewHolder.img_shopIcon.setVisibility(View.VISIBLE);
			}else {
				viewHolder.img_shopIcon.setVisibility(View.GONE);
			}

			viewHolder.tv_serviceCategory.setText(historyOrderInfoBean.serviceClassName);
		}
		return convertView;
	}

	/**
	 * Every appointment path that passes its checks ends here; the screen receives
	 * daily_or_special 1 and a freshly built work order.
	 */
	private void intentReservationOrderActivity(final HistoryOrderInfo historyOrderInfoBean) {
		final EmpSvcWorkOrderPo empSvcWorkOrderPo = getEmpSvcWorkOrderPo(historyOrderInfoBean);
		Intent intent1 = new Intent(mContext, ReservationOrderActivity.class);
		intent1.putExtra("daily_or_special", 1);
		intent1.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
		mContext.startActivity(intent1);
	}

	/**
	 * Copies eleven fields of the history record into a new work order object. Booking start and
	 * end are wrapped with Date(long), which reads them as milliseconds since the epoch, so a
	 * value of 0 becomes the epoch start itself.
	 */
	private EmpSvcWorkOrderPo getEmpSvcWorkOrderPo(HistoryOrderInfo historyOrderInfoBean) {
		EmpSvcWorkOrderPo empSvcWorkOrderPo = new EmpSvcWorkOrderPo();
		empSvcWorkOrderPo.setWorkOrderId(historyOrderInfoBean.getWorkOrderId());
		empSvcWorkOrderPo.setHousePropertyId(historyOrderInfoBean.getHousePropertyId());
		empSvcWorkOrderPo.setServiceClassId(historyOrderInfoBean.getServiceClassId());
		empSvcWorkOrderPo.setOrderSource(historyOrderInfoBean.getOrderSource());
		empSvcWorkOrderPo.setBookTimeDis(historyOrderInfoBean.getBookTimeDis());
		empSvcWorkOrderPo.setBookEndTime(new Date(historyOrderInfoBean.getBookEndTime()));
		empSvcWorkOrderPo.setBookStartTime(new Date(historyOrderInfoBean.getBookStartTime()));
		empSvcWorkOrderPo.setServiceClassName(historyOrderInfoBean.getServiceClassName());
		empSvcWorkOrderPo.setCombinationFlag(historyOrderInfoBean.getCombinationFlag());
		empSvcWorkOrderPo.setLatitude(historyOrderInfoBean.getLatitude());
		empSvcWorkOrderPo.setLongitude(historyOrderInfoBean.getLongitude());
		return empSvcWorkOrderPo;
	}
	/**
	 * Caches the row's views so binds after the first skip the findViewById lookups.
	 */
	public class ViewHolder {
		TextView tv_actual_delivery;
		TextView tv_date;
		TextView tv_des;
		HideTextView tv_address;
		TextView tv_state;
		ImageView img_right;
		TextView tv_serviceCategory;
		TextView tv_actual_head;
		LinearLayout lin_actual_delivery;
		ImageView img_shopIcon;// 商城订单显示该图标
		LabelView3 survey_name;//测量订单标志
		LabelView3 sporadic_name;//零星维修标志
		TextView tv_hidden;
		TextView tv_appointment;
		RelativeLayout relat_bottom;
		TextView tvShop;//送装一体 整体转零散 跟商品标记同层级
		View line_bottom;
	}
}
