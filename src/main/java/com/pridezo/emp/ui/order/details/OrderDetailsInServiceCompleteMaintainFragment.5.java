package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.PreemptiveOrderInfoService;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.HiddenLeakType;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.RescueHiddenState;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.container.OrderDetailsContainer;
import com.pridezo.emp.ui.order.container.SpecialTaskContainer;
import com.pridezo.emp.ui.order.customer.AlertorCheckActivity;
import com.pridezo.emp.ui.order.details.bean.QueryPreemptiveBasicData;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
	@BindView(R.id.fl_details_container)
	ViewGroup fl_details_container;
	@BindView(R.id.tv_channel)
	TextView tv_channel;
	@BindView(R.id.rl_danger_sort)
	RelativeLayout rl_danger_sort;
	@BindView(R.id.ll_alarm)
	LinearLayout ll_alarm;
	@BindView(R.id.lly_businessmen)
	LinearLayout lly_businessmen;
	@BindView(R.id.tv_businessmen_information)
	TextView tv_businessmen_information;
	@BindView(R.id.tv_businessmen_person)
	TextView tv_businessmen_person;
	@BindView(R.id.tv_businessmen_phone)
	TextView tv_businessmen_phone;
	@BindView(R.id.tv_businessmen_adress)
	TextView tv_businessmen_adress;
	@BindView(R.id.businessmen_imgPhone)
	ImageView businessmen_imgPhone;
	@BindView(R.id.tv_danger_level_selecte)
	TextView tv_danger_level_selecte;
	@BindView(R.id.tv_danger_level_state)
	TextView tv_danger_level_state;
	@BindView(R.id.tv_danger_sort_selecte)
	TextView tv_danger_sort_selecte;
	@BindView(R.id.tv_danger_sort_state)
	TextView tv_danger_sort_state;

	public BaseDetailsContainer detailsContainer;
	private DialogManager dialogManager;
	public String heatingServiceFlag;
	public int showType;
	private int state;
	public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
	public int workOrderId;
	public String houseId = null;
	private String orderType_zg = "";
	private IOrderDetailService orderDetailService;
	public ServiceManager serviceManager;
	private IOrderDetailService iOrderDetailService;
	private PreemptiveOrderInfoService mPreemptiveOrderInfoService;
	private QueryPreemptiveBasicData mQueryPreemptiveBasicData;
	private PreemptiveOrderInfoPo mPreemptiveOrderInfoPo;
	private AlarmService alarmService;
	private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
	
	/**
	 * The two lists are filled in step, in enum declaration order, so a popup position indexes
	 * both. currentIndex stays -1 when there is no saved record or no rectify status matches.
	 */
	private void showDangerPopwindow(final View view) {
		List<String> list = new ArrayList<>();
		final List<RescueHiddenState> rescueHiddenStateList = new ArrayList<>();
		RescueHiddenState[] values = RescueHiddenState.values();
		int currentIndex = -1;
		for (RescueHiddenState rescueHiddenState : values) {
			if (mPreemptiveOrderInfoPo != null && mPreemptiveOrderInfoPo.getRectifyStatus() != null &&
					mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == rescueHiddenState.getCode()) {
				currentIndex = list.size();
			}
			list.add(rescueHiddenState.getString());
			rescueHiddenStateList.add(rescueHiddenState);
		}
		DialogViewUtils.showBottomListSelect(mContext, "路线推荐规则", currentIndex, false, "", list, true, true, false, new DialogViewUtils.DialogListItemListener() {
			@Override
			public void itemClick(int position, String s) {

				// Picking a closing state is refused while any leak-type hidden danger is
				// unimproved; a null improve status counts as unimproved and only 1 counts as
				// done. Returning here leaves the saved rectify status unchanged.
				if (rescueHiddenStateList.get(position).getCode() == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode()
					||	rescueHiddenStateList.get(position).getCode() == RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode()	) {
					//存在未整改的漏气隐患时，不允许选择关单状态

					List<SvcHiddenDangerInfoOrderWithImages> hiddenList =mIOrderHiddenDangerInfoService.getAllHiddenDangerInfo(workOrderId,houseId,0 , getContractNo());//查询所有隐患信息
					if(hiddenList != null && hiddenList.size()>0){

						for (SvcHiddenDangerInfoOrderWithImages hiddenInfoPo : hiddenList) {
							if(HiddenLeakType.isLeakType(hiddenInfoPo.getDangerInfo().getHiddenDangerType())
								&& (hiddenInfoPo.getDangerInfo().getImproveStatus() == null || hiddenInfoPo.getDangerInfo().getImproveStatus() != 1)){
								// A no-hidden close is refused for any such leak, but a take-steps
								// close is refused only when that leak's take-steps state is not
								// "1".
								if(rescueHiddenStateList.get(position).getCode() == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode()) {
									toast("详情页中存在漏气隐患未整改，暂不支持选择");
									return;
								}
								if(!"1".equals( hiddenInfoPo.getDangerInfo().getTakeStepsState())){

									toast("详情页中存在漏气隐患未整改且未采取措施，暂不支持选择");
									return;
								}
							}
						}
					}
				}

				PreemptiveOrderInfoPo mPreemptiveOrderInfoUpdate = new PreemptiveOrderInfoPo();
				mPreemptiveOrderInfoUpdate.setWorkOrderId(workOrderId);
				mPreemptiveOrderInfoUpdate.setRectifyStatus(rescueHiddenStateList.get(position).getCode());
				// Choosing a non-closing state clears the danger class, grade and first-level
				// class to empty strings, so a classification made under a closing state does not
				// outlive it. Closing states leave those fields unset on this update record.
				if (rescueHiddenStateList.get(position).getCode() != RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode()
						&& rescueHiddenStateList.get(position).getCode() != RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode()) {
					mPreemptiveOrderInfoUpdate.setDangerClassCode("");
					mPreemptiveOrderInfoUpdate.setDangerClassName("");
					mPreemptiveOrderInfoUpdate.setDangerGradeCode("");
					mPreemptiveOrderInfoUpdate.setDangerGradeName("");
					mPreemptiveOrderInfoUpdate.setFirstDangerClassCode("");
					mPreemptiveOrderInfoUpdate.setFirstDangerClassName("");
				}
				// The update is saved before initSalvageDanger refreshes the section, so the
				// refresh reads the new state.
				mPreemptiveOrderInfoService.addPreemptiveOrderInfoDao(mPreemptiveOrderInfoUpdate);
				initSalvageDanger();
			}
		}, false, "", null, false, 0, true, true, null);
	}
	
	/**
	 * Basic data is fetched once and then reused. A response missing either list resets the cache
	 * to null, so the next tap fetches again instead of reusing a partial result.
	 */
	private void getSalvageData(final View view) {
		if (mQueryPreemptiveBasicData != null) {
			showDangerSortPopwindow(view);
			return;
		}
		CustomProgress.openprogress(mContext);
		HttpRequestHelper.getInstance().getSalvageData((Activity) mContext, TAG_VELLOY, new RequestListener() {
			@Override
			public void requestSuccess(String requestUrl, String response, String message) {
				// The progress dialog is closed on both success and failure, before anything else
				// runs.
				CustomProgress.closeprogress();
				mQueryPreemptiveBasicData = JsonUtils.object(response, QueryPreemptiveBasicData.class);
				if (mQueryPreemptiveBasicData == null || mQueryPreemptiveBasicData.getPublicRiskBeanList() == null || mQueryPreemptiveBasicData.getPublicRiskBeanList().size() <= 0 || mQueryPreemptiveBasicData.getRiskGradeBeanList() == null || mQueryPreemptiveBasicData.getRiskGradeBeanList().size() <= 0) {
					mQueryPreemptiveBasicData = null;
					showToast("暂无数据");
					return;
				}
				showDangerSortPopwindow(view);
			}
			
			@Override
			public void requestFail(String requestUrl, String response, int requestType, String message) {
				CustomProgress.closeprogress();
				showToast(message);
			}
		});
	}
	
	/**
	 * Which list is shown depends only on view identity: rl_danger_sort gets the risk sort names,
	 * and any other view gets the grade names. This relies on mQueryPreemptiveBasicData holding
	 * non-empty lists, which getSalvageData ensures before calling here.
	 */
	private void showDangerSortPopwindow(final View view) {
		List<String> list = new ArrayList<>();
		int currentIndex = -1;
		if (view == rl_danger_sort) {
			List<QueryPreemptiveBasicData.RiskSortBean> publicRiskBeanList = mQueryPreemptiveBasicData.getPublicRiskBeanList();
			for (int i = 0; i < publicRiskBeanList.size(); i++) {
				// If several entries match the saved code, the last one becomes the highlighted
				// index.
				if (mPreemptiveOrderInfoPo != null && publicRiskBeanList.get(i).getQuestionCategoryId().equals(mPreemptiveOrderInfoPo.getDangerClassCode())) {
					currentIndex = i;
				}
				list.add(publicRiskBeanList.get(i).getName());
			}
		} else {
			List<QueryPreemptiveBasicData.RiskGradeBean> riskGradeBeanList = mQueryPreemptiveBasicData.getRiskGradeBeanList();
			for (int i = 0; i < riskGradeBeanList.size(); i++) {
				if (mPreemptiveOrderInfoPo != null && riskGradeBeanList.get(i).getCode().equals(mPreemptiveOrderInfoPo.getDangerGradeCode())) {
					currentIndex = i;
				}
				list.add(riskGradeBeanList.get(i).getName());
			}
		}
		
		MyPopuwindow mMyPopuwindow = new MyPopuwindow();
		mMyPopuwindow.setData(list);
		// When nothing matches, or no saved record exists, no item is preselected.
		if (currentIndex != -1) {
			mMyPopuwindow.setFinalIndex(currentIndex);
		}
		mMyPopuwindow.setLocation(view);
		mMyPopuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
			@Override
			public void onClick(int index) {
				// This local shadows the field of the same name. The record carries only the work
				// order id, the chosen class or grade, and the first-level class, which is written
				// from either list.
				PreemptiveOrderInfoPo mPreemptiveOrderInfoPo = new PreemptiveOrderInfoPo();
				mPreemptiveOrderInfoPo.setWorkOrderId(workOrderId);
				if (view == rl_danger_sort) {
					switchDangerStateCanSelect(false, tv_danger_sort_state, tv_danger_sort_selecte);
					mPreemptiveOrderInfoPo.setDangerClassCode(mQueryPreemptiveBasicData.getPublicRiskBeanList().get(index).getQuestionCategoryId());
					mPreemptiveOrderInfoPo.setDangerClassName(mQueryPreemptiveBasicData.getPublicRiskBeanList().get(index).getName());
					mPreemptiveOrderInfoPo.setEventTypeName(mQueryPreemptiveBasicData.getPublicRiskBeanList().get(index).getEventTypeName());
				} else {
					switchDangerStateCanSelect(false, tv_danger_level_state, tv_danger_level_selecte);
					mPreemptiveOrderInfoPo.setDangerGradeCode(mQueryPreemptiveBasicData.getRiskGradeBeanList().get(index).getCode());
					mPreemptiveOrderInfoPo.setDangerGradeName(mQueryPreemptiveBasicData.getRiskGradeBeanList().get(index).getName());
				}
				mPreemptiveOrderInfoPo.setFirstDangerClassName(mQueryPreemptiveBasicData.getFirstDangerClassName());
				mPreemptiveOrderInfoPo.setFirstDangerClassCode(mQueryPreemptiveBasicData.getFirstDangerClassCode());
				mPreemptiveOrderInfoService.addPreemptiveOrderInfoDao(mPreemptiveOrderInfoPo);
				initSalvageDanger();
				
			}
		});
	}
	
	/**
	 * The old rows are removed first so that repeated calls do not stack duplicate alarm rows.
	 * Rows are built only for showType 0.
	 */
	private void initAlarm() {
		ll_alarm.removeAllViews();
		if (showType == 0) {
			List<AlarmInfoPo> alarmInfoList = alarmService.getAlarmInfoPo(workOrderId + "");
			if (alarmInfoList != null && alarmInfoList.size() > 0) {
				for (int i = 0; i < alarmInfoList.size(); i++) {
					View view = XMLParseInstrumentation.inflate(mContext, R.layout.alertor_details, null);
					TextView tvScan = (TextView) view.findViewById(R.id.tv_Scan);
					final AlarmInfoPo alarmInfoPo = alarmInfoList.get(i);
					if (!StringUtil.isEmpty(alarmInfoPo.getEquipmentNo())) {
						tvScan.setText("已扫");
					} else {
						tvScan.setText("扫码");
					}
					tvScan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, OrderDetailsInServiceCompleteMaintainFragment.class);
							// A non-empty equipment number means the alarm was already scanned, so
							// the tap opens the check screen instead of the scanner. Both screens
							// use request code 10029, so the result cannot tell them apart by
							// code.
							if (!StringUtil.isEmpty(alarmInfoPo.getEquipmentNo())) {
								Intent intent = new Intent(getContext(), AlertorCheckActivity.class);
								intent.putExtra("alarmInfoPo", alarmInfoPo);
								startActivityForResult(intent, 10029);
							} else {
								Intent intent = new Intent(getContext(), ScanNumberActivity.class);
								intent.putExtra("alarmInfoPo", alarmInfoPo);
								intent.putExtra("alarmType", 0);
								startActivityForResult(intent, 10029);
							}
							MethodInfo.onClickEventEnd();
						}
					});
					ll_alarm.addView(view);
				}
			}
		}
	}
	
	/**
	 * Only showType 0 or 1 assigns detailsContainer, and the container added below must already be
	 * set.
	 */
	private void initManagers() {
		if (showType == 0) {
			detailsContainer = new OrderDetailsContainer(tv_channel, this, mContext, workOrderId, orderType_zg);
			
			final EmpSvcWorkOrderPo orderDetailInfo = iOrderDetailService.getOrderDetailInfo(workOrderId);
			if (OrderSource.isB(orderDetailInfo.getOrderSource())) {
				// Heating-service orders never make the business block visible here. They keep
				// whatever visibility the layout gave it.
				if (!TextUtils.equals("1", heatingServiceFlag)) {
					lly_businessmen.setVisibility(View.VISIBLE);
				}
				
				String bussinessName = orderDetailInfo.getBussinessName();
				// Each field is set only when it is non-empty, so an empty value leaves the
				// layout's existing text in place.
				if (!TextUtils.isEmpty(bussinessName)) {
					tv_businessmen_information.setText(bussinessName);
				}
				String bussinessContactName = orderDetailInfo.getBussinessContactName();
				if (!TextUtils.isEmpty(bussinessContactName)) {
					tv_businessmen_person.setText(bussinessContactName);
				}
				String bussinessMobileNo = orderDetailInfo.getBussinessMobileNo();
				if (!TextUtils.isEmpty(bussinessMobileNo)) {
					tv_businessmen_phone.setText(bussinessMobileNo);
				}
				
				String bussinessAddress = orderDetailInfo.getBussinessAddress();
				if (!TextUtils.isEmpty(bussinessAddress)) {
					tv_businessmen_adress.setText(bussinessAddress);
				}
				businessmen_imgPhone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, OrderDetailsInServiceCompleteMaintainFragment.class);
						// The number is read again at tap time, and the order is marked as called
						// ("1") locally whether or not the call connects.
						PhoneUtils.call(mContext, orderDetailInfo.getBussinessMobileNo());
						SvcWorkOrderPo updataOrder = new SvcWorkOrderPo();
						updataOrder.setWorkOrderId(workOrderId);
						updataOrder.setIsCallPhone("1");
						iOrderDetailService.updataOrderDetailInfo(updataOrder);
						MethodInfo.onClickEventEnd();
					}
				});
			} else {
				lly_businessmen.setVisibility(View.GONE);
			}
		} else if (showType == 1) {
			detailsContainer = new SpecialTaskContainer(mContext, this, svcUserLevelTaskDetailBean, workOrderId);
			lly_businessmen.setVisibility(View.GONE);
		}
		
		fl_details_container.removeAllViews();
		fl_details_container.addView(detailsContainer.getRootView());
		orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
		serviceManager = ServiceManager.getServiceManager();
		dialogManager = new DialogManager(mContext);
	}


}
