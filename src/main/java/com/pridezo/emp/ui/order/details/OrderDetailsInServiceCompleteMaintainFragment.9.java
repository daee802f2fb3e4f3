package com.pridezo.emp.ui.order.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.ui.order.OrderDefenseAlertReasonActivity;
import com.pridezo.emp.ui.order.ReductionReasonActivity;
import com.pridezo.emp.ui.order.RegistrationTelephoneActivity;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.ui.order.control.OrderChangePriceVerificationControl;
import com.pridezo.emp.ui.order.customer.CustomerMainInfoActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.serve.SelectTableActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
    public int workOrderId;
    public String userId;
    public String houseId = null;
    private IHousePropertyService iHousePropertyService;
    ICustomerInfoService iCustomerInfoService;
    private IOrderDetailService iOrderDetailService;
    public ServiceManager serviceManager;

    private ISysDictionaryService mISysDictionaryService;
    private InsuranceControl mInsuranceControl;
    @BindView(R.id.tv_add_registration_telephone)
    public TextView tv_add_registration_telephone;
    @BindView(R.id.rl_registration_telephone)
    public RelativeLayout rl_registration_telephone;

    private Integer mVpSelectPoint;

    private String mClickType;
    private int mRelevance;

    /**
     * 1：跳转客户信息；其他：刷新工单后查询或关联用户
     */
    public int showType;

    @BindView(R.id.tv_replaccement_selecte)
    TextView tv_replaccement_selecte;
    @BindView(R.id.rl_insure)
    RelativeLayout rl_insure;

    @BindView(R.id.layout_replacement)
    LinearLayout layout_replacement;
    @BindView(R.id.tv_install_meter_selecte)
    TextView tv_install_meter_selecte;
    @BindView(R.id.layout_install_meter_date)
    LinearLayout layout_install_meter_date;
    @BindView(R.id.rl_alert_reason)
    RelativeLayout rl_alert_reason;
    @BindView(R.id.rl_riser_reason)
    RelativeLayout rl_riser_reason;
    @BindView(R.id.rl_substitution_check)
    RelativeLayout rl_substitution_check;
    @BindView(R.id.layout_main_riser)
    LinearLayout layout_main_riser;
    @BindView(R.id.iv_business)
    ImageView iv_business;
    @BindView(R.id.tv_install_meter_state)
    TextView tv_install_meter_state;
    @BindView(R.id.tv_replaccement_state)
    TextView tv_replaccement_state;
    @BindView(R.id.tvGotoBuy)
    TextView tvGotoBuy;
    private int replaccementState;

    @BindView(R.id.include_order_reduction)
    View include_order_reduction;
    @BindView(R.id.include_order_reduction_content_tv)
    TextView include_order_reduction_content_tv;

    /**
     * 是否点击过用户按钮
     */
    private Boolean isClickUserBtn = false;
    private String orderType_zg = "";

    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    @BindView(R.id.tv_select_pay_type)
    TextView tv_select_pay_type;
    public BaseDetailsContainer detailsContainer;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private EmpHousePropertyPo empHousePropertyPo;

    private boolean isMaintenance = false;

    /**
     * -1 means "no material", and openMeterList then leaves materialUsedId out of the bundle.
     */
    private void goToSelectTable(int flag) {
        goToSelectTable(flag, -1);
    }

    /**
     * Only flag 1 goes through the multi-meter check. When it applies, this opens
     * MeterSearchListActivity (fromType 4) instead of the table picker. Any exception is printed
     * and swallowed, so a failed lookup leaves the user where they were.
     */
    private void goToSelectTable(int flag, int materialUsedId) {
        try {
            // 多表且未绑定合同时先选择燃气表
            if (flag == 1 && hasMainData() && getEmpHousePropertyPo() != null
                    && "2".equals(getEmpHousePropertyPo().getFamilyType())
                    && TextUtils.isEmpty(getContractNo())) {
                List<EmpMeterInfoPo> meterList = iCustomerInfoService.getMeterInfos(houseId);
                if (meterList != null && meterList.size() > 1) {
                    Bundle data = new Bundle();
                    data.putString("housePropertyId", houseId);
                    data.putInt("workOrderId", workOrderId);
                    // Without a cached order the work order number is sent as an empty string.
                    data.putString("workOrderNo", empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getWorkOrderNo() : "");
                    data.putInt("fromType", 4);
                    readyGo(MeterSearchListActivity.class, data);
                    return;
                }
            }
            openMeterList(flag, materialUsedId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMeterList(int flag, int materialUsedId) {
        Bundle data = new Bundle();
        data.putString("house_property_id", houseId);
        data.putInt("work_order_id", workOrderId);
        // The details are loaded on demand so the work order number below can be read from
        // orderDetailInfo.
        if (detailsContainer.orderDetailInfo == null) {
            detailsContainer.initData();
        }
        data.putString("work_order_no", detailsContainer.orderDetailInfo.getWorkOrderNo());
        data.putInt("flag", flag);
        if (materialUsedId != -1) {
            data.putInt("materialUsedId", materialUsedId);
        }
        data.putString("familyType", empHousePropertyPo != null ? empHousePropertyPo.getFamilyType() : "");
        data.putString("contractNo", getContractNo());
        // The request code tells the two results apart: 10012 for flag 1 and 10022 for every other
        // flag.
        if (flag == 1) {
            readyGoForResult(SelectTableActivity.class, 10012, data);
        } else {
            readyGoForResult(SelectTableActivity.class, 10022, data);
        }
    }

    @OnClick({2131299257, 2131299357, 2131299321, 2131301869, 2131299269, 2131300352, 2131299356, 2131297819,
            2131300039, 2131299301, 2131301727, 2131301726, 2131301030, 2131301029, 2131299375, 2131297503, 2131297505,
            2131298113})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_replaccement_state:
            case R.id.tv_replaccement_selecte:
                showReplacementPopwindow(layout_replacement);
                break;
            case R.id.tv_install_meter_selecte:
            case R.id.tv_install_meter_state:
                showReplacementPopwindow(layout_install_meter_date);
                break;
            case R.id.rl_substitution_check:
                Bundle data = new Bundle();
                data.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.DISPLACE_TESTING.code);
                HtfBundle htfBundle = new HtfBundle();
                htfBundle.houseId = houseId;
                data.putSerializable("HtfBundle", htfBundle);
                readyGo(PressureMonitoringActivity.class, data);
                break;
            case R.id.rl_riser_reason:
                toAlertReasonActivity("1");
                break;
            case R.id.rl_alert_reason:
                toAlertReasonActivity("0");
                break;
            case R.id.iv_business:
                // Both callbacks are empty because the dialog only shows information.
                MyDialog.dialog1Btn(mContext, getString(R.string.order_business), "朕知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            case R.id.layout_main_riser://选择立管
                // Riser selection needs the user's main data linked first. Without it this shows a
                // toast and does nothing else.
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                final List<SysDictionaryPo> riserList = serviceManager.dictionaryManager.findByType(DictionaryType.TYPE_TULBE_MAGESS);

                if (null != riserList && riserList.size() != 0) {
                    List<String> riserNameList = new ArrayList<>();
                    // Stays -1 when no dictionary code matches the house's current riser code. If
                    // several entries match, the last one wins.
                    int finalIndex = -1;
                    for (int i = 0; i < riserList.size(); i++) {
                        riserNameList.add(riserList.get(i).getDictName());
                        if (empHousePropertyPo != null && !TextUtils.isEmpty(empHousePropertyPo.getMainRiserCode()) && empHousePropertyPo.getMainRiserCode().equals(riserList.get(i).getDictCode())) {
                            finalIndex = i;
                        }
                    }
                    MyPopuwindow popuwindow = new MyPopuwindow();
                    popuwindow.setFinalIndex(finalIndex);
                    popuwindow.setTitle("立管选择", true);
                    popuwindow.setData(riserNameList);
                    popuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
                        @Override
                        public void onClick(int groupPosition) {
                            // popup positions index riserList directly, which holds only because
                            // riserNameList was filled in the same order. The code is saved
                            // through the service first, then copied onto the cached house so
                            // setMainRiserData(true) shows the new value.
                            iHousePropertyService.updateHousePropertyMainRiserCode(houseId, riserList.get(groupPosition).getDictCode());
                            empHousePropertyPo.setMainRiserCode(riserList.get(groupPosition).getDictCode());
                            setMainRiserData(true);
                        }
                    });
                    popuwindow.setLocation(layout_main_riser);
                } else {
                    ToastAlone.toast(mContext, "请配置立管数据");
                    return;
                }
                break;
            case R.id.tv_add_registration_telephone:
            case R.id.rl_registration_telephone:
                Bundle bundle = new Bundle();
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                // The registration number is passed only when non-empty, so the next screen gets
                // no key rather than an empty string.
                if (!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                    bundle.putString("securityRegisterMobile", svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
                }
                readyGoForResult(RegistrationTelephoneActivity.class, 10020, bundle);
                break;
            case R.id.rl_insure:
            case R.id.tvGotoBuy:
                // Buying insurance needs the same main-data link as riser selection.
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                mInsuranceControl.goActivity();
                break;
            case R.id.tv_select_pay_type:
                setDeviceHiddenVerify(1);
                break;
            case R.id.include_order_reduction:
                Bundle mBundle = new Bundle();
                mBundle.putString("result", include_order_reduction_content_tv.getText().toString());
                readyGoForResult(ReductionReasonActivity.class, 10073, mBundle);
                break;
            case R.id.include_order_reduction_help_iv:
                String content = "";
                List<SysDictionaryPo> reductionList = mISysDictionaryService.findByType(DictionaryType.EMP_DEDUCTION_REASON);
                // Entries are sorted by display index so the numbering in the dialog follows the
                // dictionary's display order.
                Collections.sort(reductionList, new Comparator<SysDictionaryPo>() {
                    @Override
                    public int compare(SysDictionaryPo lhs, SysDictionaryPo rhs) {
                        return lhs.getDisplayIndex().compareTo(rhs.getDisplayIndex());
                    }
                });
                if (reductionList != null && reductionList.size() > 0) {
                    for (int i = 0; i < reductionList.size(); i++) {
                        // Each entry becomes one line "n、name:remark". Two entries give
                        // "1、A:x\n2、B:y\n".
                        content += (i + 1) + "、" + reductionList.get(i).getDictName() + ":" + reductionList.get(i).getRemark() + "\n";
                    }
                }
                MyDialog.dialogfork(mContext, "注释", content);
                break;
        }
    }

    private void toAlertReasonActivity(String reasonType) {
        Bundle data = new Bundle();
        data.putString("reasonType", reasonType);
        data.putString("housePropertyId", houseId);
        data.putString("workOrderNo", empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getWorkOrderNo() : "");
        readyGo(OrderDefenseAlertReasonActivity.class, data);
    }

    /**
     * With showType 1 the house must already exist locally. When vpSelectPoint is -1 and the
     * intent flag allows it, this goes to CustomerMainInfoActivity; otherwise it opens the message
     * screen with Relevance 1. Any other showType refreshes the order first. If the house is found
     * locally, it opens the message screen with Relevance 0. If houseId is set but not found, it
     * asks the server to relate user and house, with this fragment as listener. With no houseId it
     * opens the customer search under request code 10013.
     */
    private void customerInfo(Integer vpSelectPoint) {
        try {
            // This is set before any branch, so it stays true even when the lookup below finds
            // nothing or throws.
            isClickUserBtn = true;
            if (showType == 1) {
                if (StringUtils.isNotEmpty(houseId)) {
                    HousePropertyPo housePropretyPo = iHousePropertyService.findById(houseId);
                    if (housePropretyPo != null) {
                        // vpSelectPoint is unboxed by this comparison, so it must be non-null
                        // whenever showType is 1. A null value throws, and the catch below
                        // swallows it, so nothing opens.
                        if (-1 == vpSelectPoint) {
                            boolean allowHorseRelated = getIntentFlag();
                            if (allowHorseRelated) {
                                Bundle bundle = new Bundle();
                                bundle.putString("housePropertyId", houseId);
                                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                                bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                                bundle.putBoolean("isConnectionOrder", isConnectionOrder());
                                bundle.putString("contractNo", getContractNo());
                                readyGo(CustomerMainInfoActivity.class, bundle);

                            } else {
                                intentCustomerMessageActivity(null, 1, vpSelectPoint);
                            }
                        } else {
                            intentCustomerMessageActivity(null, 1, vpSelectPoint);
                        }
                    } else {
                        ToastAlone.showToastShort(getActivity(), "没有搜索到相应的结果");
                    }
                } else {
                    ToastAlone.showToastShort(getActivity(), "没有搜索到相应的结果");
                }
            } else {
                initDetailInfo();
                initOrderStates();
                if (StringUtils.isNotEmpty(houseId)) {
                    HousePropertyPo housePropretyPo = iHousePropertyService.findById(houseId);
                    if (housePropretyPo != null) {
                        intentCustomerMessageActivity(null, 0, vpSelectPoint);
                    } else {
                        CustomProgress.openprogress(mContext);
                        // A progress dialog is opened before the request; the result arrives on
                        // this fragment's RequestListener callbacks.
                        HttpRequestHelper.getInstance().relevanceUserHorse("https://api.example/v1/order/connectUserAndHousePropertyRelation", getActivity(), TAG_VELLOY,
                                workOrderId, houseId, this);
                    }
                } else {
                    // Without a house id the user must search for a customer first.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For a family type "2" house with more than one meter and no contract number, this opens the
     * meter search (fromType 3) and returns without calling openAct. clickType, Relevance and
     * vpSelectPoint are kept in fields because they are not passed on. With exactly one meter and
     * no meter code id, that meter is written to the local order, the cached order and the server
     * (no listener) before openAct runs.
     */
    private void intentCustomerMessageActivity(String clickType, int Relevance, Integer vpSelectPoint) {
        if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
            HousePropertyPo housePropertyPo = iHousePropertyService.findById(houseId);
            if (housePropertyPo != null && "2".equals(housePropertyPo.getFamilyType())) {
                List<EmpMeterInfoPo> meterList = iCustomerInfoService.getMeterInfos(empSvcWorkOrderPo.getHousePropertyId());
                if (meterList != null && meterList.size() > 1 && TextUtils.isEmpty(empSvcWorkOrderPo.getContractNo())) {
                    mClickType = clickType;
                    mVpSelectPoint = vpSelectPoint;
                    mRelevance = Relevance;

                    Bundle data = new Bundle();
                    data.putString("housePropertyId", empSvcWorkOrderPo.getHousePropertyId());
                    data.putInt("workOrderId", workOrderId);
                    data.putString("workOrderNo", empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getWorkOrderNo() : "");
                    data.putInt("fromType", 3);

                    readyGo(MeterSearchListActivity.class, data);
                    return;
                } else if (meterList != null && meterList.size() == 1
                        && TextUtils.isEmpty(empSvcWorkOrderPo.getMeterCodeId())) {
                    SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                    svcWorkOrderPo.setWorkOrderId(workOrderId);
                    svcWorkOrderPo.setContractNo(meterList.get(0).getContractNo());
                    svcWorkOrderPo.setMeterCodeId(meterList.get(0).getMeterId());
                    iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

                    empSvcWorkOrderPo.setContractNo(meterList.get(0).getContractNo());
                    empSvcWorkOrderPo.setMeterCodeId(meterList.get(0).getMeterId());
                    /** 关联订单及燃气表档案接口 */
                    HttpRequestHelper.getInstance().relateOrderMeter(getActivity(),
                            TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(), meterList.get(0).getMeterId(), null);
                }
            }
        }
        openAct(clickType, Relevance, vpSelectPoint);
    }

    /**
     * vpSelectPoint and clickType are added only when present. The result comes back under request
     * code 10016.
     */
    private void openAct(String clickType, int Relevance, Integer vpSelectPoint) {
        Bundle mBundle = new Bundle();
        mBundle.putString("type", "1");
        mBundle.putString("housePropertyId", houseId);
        mBundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        mBundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
        mBundle.putString("userId", userId);
        mBundle.putInt("Relevance", Relevance);
        mBundle.putInt("replaccementState", replaccementState);
        mBundle.putBoolean("isConnectionOrder", isConnectionOrder());
        mBundle.putString("contractNo", getContractNo());
        if (null != vpSelectPoint) {
            mBundle.putInt("vpSelectPoint", vpSelectPoint);
        }
        if (!TextUtils.isEmpty(clickType)) {
            mBundle.putString("clickType", clickType);
        }
        readyGoForResult(CustomerMessageActivity.class, 10016, mBundle);
    }


    /**
     * 改价校验通过后选择支付方式或提交工单
     */
    private void changePriceSubmit(final int submitOrderType) throws Exception {
        // Server verification is skipped only when the reduction section is hidden or the order is
        // all-sale, and the order is not maintenance. In every other case submission waits for
        // complete(); fail() only shows the message and submits nothing.
        if (include_order_reduction.getVisibility() == View.GONE || isServiceAllSaleOrder()) {
            if (!isMaintenance) {
                selectPayTypeOrSubmitOrder(submitOrderType);
                return;
            }
        }
        OrderChangePriceVerificationControl orderChangePriceVerificationControl = new OrderChangePriceVerificationControl(mContext);
        orderChangePriceVerificationControl.requetVerification(include_order_reduction.getVisibility() == View.VISIBLE, isMaintenance, workOrderId, new OrderChangePriceVerificationControl.OrderChangePriceVerificationControlListener() {
            @Override
            public void complete() throws Exception {
                selectPayTypeOrSubmitOrder(submitOrderType);

            }

            @Override
            public void fail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }
}
