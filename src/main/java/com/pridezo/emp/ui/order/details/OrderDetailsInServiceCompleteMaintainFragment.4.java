package com.pridezo.emp.ui.order.details;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.PreemptiveOrderInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.RescueHiddenState;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.StrongLinearLayout;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 维修详情
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.order_detail_meter)
    View order_detail_meter;

    @BindView(R.id.v_club_crad)
    View v_club_crad;
    @BindView(R.id.rl_club_crad)
    RelativeLayout rl_club_crad;

    @BindView(R.id.tv_danger_sort_state)
    TextView tv_danger_sort_state;
    @BindView(R.id.tv_danger_sort_selecte)
    TextView tv_danger_sort_selecte;
    @BindView(R.id.tv_danger_level_state)
    TextView tv_danger_level_state;
    @BindView(R.id.tv_danger_level_selecte)
    TextView tv_danger_level_selecte;
    @BindView(R.id.tv_salvage_danger_state)
    TextView tv_salvage_danger_state;
    @BindView(R.id.tv_salvage_danger_selecte)
    TextView tv_salvage_danger_selecte;
    @BindView(R.id.ivServiceItemInfo)
    ImageView ivServiceItemInfo;
    @BindView(R.id.rl_connection)
    RelativeLayout rl_connection;

    @BindView(R.id.ll_check_save)
    StrongLinearLayout ll_check_save;

    @BindView(R.id.rl_table_info)
    RelativeLayout rl_table_info;
    @BindView(R.id.ll_table_wrapper)
    StrongLinearLayout ll_table_wrapper;
    @BindView(R.id.ll_add_table_info_wrapper)
    LinearLayout ll_add_table_info_wrapper;
    @BindView(R.id.rl_customer_sign)
    RelativeLayout rl_customer_sign;
    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;
    @BindView(R.id.tv_add_survey_item_1)
    TextView tv_add_survey_item_1;
    @BindView(R.id.iv_safe_warn_no)
    ImageView iv_safe_warn_no;

    @BindView(R.id.rl_registration_telephone)
    public RelativeLayout rl_registration_telephone;
    @BindView(R.id.iv_right_registration_telephone)
    public ImageView iv_right_registration_telephone;
    @BindView(R.id.tv_telephone)
    public TextView tv_telephone;
    @BindView(R.id.tv_add_registration_telephone)
    public TextView tv_add_registration_telephone;

    @BindView(R.id.llKeyPosition)
    LinearLayout llKeyPosition;

    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;

    @BindView(R.id.llBasicIndoorInfoSpecial)
    LinearLayout llBasicIndoorInfoSpecial;
    @BindView(R.id.rll_business)
    public RelativeLayout rll_business;
    @BindView(R.id.v_business)
    public View v_business;

    @BindView(R.id.rll_store)
    public RelativeLayout rll_store;
    @BindView(R.id.v_store)
    public View v_store;

    @BindView(R.id.rl_alert_reason)
    RelativeLayout rl_alert_reason;


    @BindView(R.id.rl_riser_reason)
    RelativeLayout rl_riser_reason;
    private OrderIndoorInfoBaseView orderIndoorInfoView;
    private PreemptiveOrderInfoService mPreemptiveOrderInfoService;
    private ArrayList<String> listState = null;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    EmpCustomerPo empCustomerPo = null;
    ICustomerInfoService iCustomerInfoService;
    MyPopuwindow popInsuranceSituation;
    public int workOrderId;
    public int showType;// 1专项、0维修
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    public ServiceManager serviceManager;
    public String heatingServiceFlag;
    public int warnIcon;
    private PreemptiveOrderInfoPo mPreemptiveOrderInfoPo;
    private boolean hasChannel;
    private IMaintenanceService maintenanceService;
    UserBean userBean;
    private IOrderDetailService iOrderDetailService;

    /**
     * Visibility depends on showType: 0 is maintenance and 1 is special. Any other value only
     * reaches the alarm-reason rows at the end. userBean must be non-null. The maintenance branch
     * reads empSvcWorkOrderPo without a null check, so it must be loaded before this runs.
     */
    private void initViews() {

        popInsuranceSituation = new MyPopuwindow();
        listState = new ArrayList<>();
        popInsuranceSituation.setOnPopClickListener(this);
        userBean = BaseApplication.getInstance().getUserBean();
        if (showType == 0) {
            // Orders from a B source hide the security-check section even when daily checks are
            // enabled.
            if (userBean.dailyCheck == 0 || OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                securityCheckGone();
            }

            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                tvStart.setVisibility(View.GONE);
                ivServiceItemInfo.setVisibility(View.VISIBLE);
                ivServiceItemInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter and end calls bracket the click body, so any new code in the
                        // handler belongs between them.
                        MethodInfo.onClickEventEnter(v, OrderDetailsInServiceCompleteMaintainFragment.class);
                        // Both dialog callbacks do nothing, so the dialog is purely informational.
                        MyDialog.dialog1Btn(mContext, "服务项目只可添加属于商家配置的服务项目哦", "朕知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void centerOnclick() {

                            }

                        });
                        MethodInfo.onClickEventEnd();
                    }
                });

            }

            if (userBean.dailyRemoteMeter == 0) {
                findViewById(R.id.rl_table_info).setVisibility(View.GONE);
                ll_table_wrapper.setVisibility(View.GONE, true);
                ll_add_table_info_wrapper.setVisibility(View.GONE);
            }
            rl_registration_telephone.setVisibility(View.GONE);
            llKeyPosition.setVisibility(View.GONE);
            if (isSurveyOrder()) {
                //勘察单显示专属项目
                rl_add_survey_item_1.setVisibility(View.VISIBLE);
                ll_check_save.setVisibility(View.GONE);
                llBasicIndoorInfo.setVisibility(View.GONE);
                // A null installOrderFlag, or any value other than 0–3, leaves the layout's
                // default text. Both 0 and 3 show "去创建", but 0 uses the lighter grey and 3 the
                // darker one.
                if (empSvcWorkOrderPo.getInstallOrderFlag() != null && empSvcWorkOrderPo.getInstallOrderFlag() == 0) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_acacac));
                    tv_add_survey_item_1.setText("去创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && empSvcWorkOrderPo.getInstallOrderFlag() == 1) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("已创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && empSvcWorkOrderPo.getInstallOrderFlag() == 2) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("无需创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && empSvcWorkOrderPo.getInstallOrderFlag() == 3) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("去创建");
                }
            } else {
                //其余隐藏
                rl_add_survey_item_1.setVisibility(View.GONE);
            }

            // Both branches hide the club card row, so isVipCard does not change what is shown.
            if (empSvcWorkOrderPo.isVipCard()) {
                v_club_crad.setVisibility(View.GONE);
                rl_club_crad.setVisibility(View.GONE);
            } else {
                v_club_crad.setVisibility(View.GONE);
                rl_club_crad.setVisibility(View.GONE);
            }
        } else if (showType == 1) {

            // The special security section needs both specialCheck and specialEntirety to be
            // non-zero.
            if (userBean.specialCheck == 0 || userBean.specialEntirety == 0) {
                securityCheckGone();
            } else {
                if (getTaskPlanOrSpecialSecurity()) {
                    dailySecurityCheckGone();
                    // A heatingServiceFlag of "1" keeps this block hidden. A null flag does not
                    // equal "1", so the block is shown.
                    if (!TextUtils.equals("1", heatingServiceFlag)) {
                        llBasicIndoorInfoSpecial.setVisibility(View.VISIBLE);
                    }
                    // The indoor info view is built only on the first pass. Later passes reuse the
                    // existing instance.
                    if (orderIndoorInfoView == null) {
                        initOrderIndoorInfoView(llBasicIndoorInfoSpecial);
                    }
                    initFourInOneDetection();
                }
            }
            // Like the security section, the meter rows need both specialRemoteMeter and
            // specialEntirety to be non-zero.
            if (userBean.specialRemoteMeter == 0 || userBean.specialEntirety == 0) {
                findViewById(R.id.rl_table_info).setVisibility(View.GONE);
                ll_table_wrapper.setVisibility(View.GONE, true);
                ll_add_table_info_wrapper.setVisibility(View.GONE);
            }
            // The warning icon is shown only when warnIcon is exactly 1.
            if (1 == warnIcon) {
                iv_safe_warn_no.setVisibility(View.VISIBLE);
            } else {
                iv_safe_warn_no.setVisibility(View.GONE);
            }
            v_store.setVisibility(View.GONE);
            rll_store.setVisibility(View.GONE);
            v_business.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            v_club_crad.setVisibility(View.GONE);
            rl_club_crad.setVisibility(View.GONE);
            initSpecialRegisterTelephone();
            // For connection orders, rl_connection is shown unless heatingServiceFlag is "1".
            // Several sections shown above are hidden again here.
            if (isConnectionOrder()) {
                if (!TextUtils.equals("1", heatingServiceFlag)) {
                    rl_connection.setVisibility(View.VISIBLE);
                }
                rl_club_crad.setVisibility(View.GONE);
                ll_check_save.setVisibility(View.GONE);
                order_detail_meter.setVisibility(View.GONE);
                rl_customer_sign.setVisibility(View.GONE);
                llBasicIndoorInfo.setVisibility(View.GONE);
            }
        }

        // Only the exact string "true" shows the row. When empSvcWorkOrderPo is null, the
        // comparison is against "", so the row keeps its layout visibility. Nothing here ever
        // hides it.
        if (TextUtils.equals("true", empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getAlarmReasonSwitch() : "")) {
            rl_alert_reason.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals("true", empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getAiRiserValueAlarmReasonSwitch() : "")) {
            rl_riser_reason.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The number shown comes from the first source that has one: the stored registration record
     * (mobile, else its reason), then the customer's cellphone1, then the task detail bean
     * (mobile, else reason). If none has a value, the add prompt is shown instead.
     * svcUserLevelTaskDetailBean must be set whenever no stored record exists.
     */
    private void initSpecialRegisterTelephone() {
        if (!TextUtils.equals("1", heatingServiceFlag)) {
            rl_registration_telephone.setVisibility(View.VISIBLE);
        }
        SvcSecurityCheckRegInfoPo securityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo(workOrderId + "");
        if (securityCheckRegInfoPo != null) {
            if (!TextUtils.isEmpty(securityCheckRegInfoPo.getSecurityRegisterMobile())) {
                tv_telephone.setText(securityCheckRegInfoPo.getSecurityRegisterMobile());
            } else {
                // The reason is shown when the stored mobile is empty. If the reason is empty too,
                // the row is still shown, with blank text.
                tv_telephone.setText(securityCheckRegInfoPo.getCanNotGetReason());
            }
            tv_add_registration_telephone.setVisibility(View.GONE);
            tv_telephone.setVisibility(View.VISIBLE);
            iv_right_registration_telephone.setVisibility(View.VISIBLE);
        } else {
            String cellPhone1 = getCellPhone1();
            if (!TextUtils.isEmpty(cellPhone1)) {
                // The customer's number is written back as the registration mobile with an empty
                // reason before it is displayed.
                iOrderDetailService.updateSvcSecurityCheckRegInfoPo(workOrderId + "", cellPhone1, "");
                tv_telephone.setText(cellPhone1);
                tv_add_registration_telephone.setVisibility(View.GONE);
                tv_telephone.setVisibility(View.VISIBLE);
                iv_right_registration_telephone.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())
                        || !TextUtils.isEmpty(svcUserLevelTaskDetailBean.getCanNotGetReason())) {
                    if (!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                        tv_telephone.setText(svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
                    } else {
                        tv_telephone.setText(svcUserLevelTaskDetailBean.getCanNotGetReason());
                    }
                    tv_add_registration_telephone.setVisibility(View.GONE);
                    tv_telephone.setVisibility(View.VISIBLE);
                    iv_right_registration_telephone.setVisibility(View.VISIBLE);
                } else {
                    tv_add_registration_telephone.setVisibility(View.VISIBLE);
                    tv_telephone.setVisibility(View.GONE);
                    iv_right_registration_telephone.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Returns "" when the house property has no map. When a map exists, it must hold a
     * "customerInfo" entry, because the entry is cast and read without a check.
     */
    private String getCellPhone1() {
        Map<String, Object> map = iCustomerInfoService.getHouseProperty(svcUserLevelTaskDetailBean.getHousePropertyId());
        if (map != null) {
            EmpCustomerPo customerPo = (EmpCustomerPo) map.get("customerInfo");
            return customerPo.getCellphone1();
        }
        return "";
    }

    /**
     * Returns the cached customer when there is one. Only a non-null result stays cached, so while
     * no customer is found every call repeats the house-property lookup.
     */
    public EmpCustomerPo getCustomerPo() {
        if (empCustomerPo != null) {
            return empCustomerPo;
        }
        Map<String, Object> map = iCustomerInfoService.getHouseProperty(empSvcWorkOrderPo.getHousePropertyId());
        if (map != null) {
            empCustomerPo = (EmpCustomerPo) map.get("customerInfo");

            return empCustomerPo;
        } else {
            return null;
        }
    }

    /**
     * clickSecurityPosition must be a valid index into the list reloaded for workOrderId.
     * specialSecurityCheck runs afterwards even when that list is null.
     */
    private void deleteHiddenDangerInfo(int clickSecurityPosition, String generatedDangerTaskId, Integer isExist) {
        List<SvcSecurityCheckItemWithDetails> securityCheckItemListByOrderId = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(
                workOrderId, 0);
        if (securityCheckItemListByOrderId != null) {
            List<SvcSecurityCheckDetailExpandBean> detailExpandBeanList = securityCheckItemListByOrderId.get(clickSecurityPosition)
                    .getDetailExpandBeanList();
            if (detailExpandBeanList != null && detailExpandBeanList.size() > 0) {
                ArrayList<SvcHiddenDangerInfoOrderWithImages> svcHiddenDangerInfoOrderWithImages = new ArrayList<>();
                // The hidden-danger step gets an empty list plus generatedDangerTaskId before the
                // item's detail list is set to null. It is skipped when the item had no details.
                serviceManager.hiddenTrouble.addHiddenDangerInfoWithImages(svcHiddenDangerInfoOrderWithImages, workOrderId, 0, false, generatedDangerTaskId);
                securityCheckItemListByOrderId.get(clickSecurityPosition).setDetailExpandBeanList(null);
            }

            securityCheckItemListByOrderId.get(clickSecurityPosition).getCheckItemExpandBean().setExistFlag(isExist);
            // The whole reloaded list is written back, so the existFlag change and the cleared
            // details are saved together.
            serviceManager.securityCheck.addOrderItemWithCheckItemDetailList(securityCheckItemListByOrderId, 0);
        }
        specialSecurityCheck();
    }

    /**
     * securityCheckGone and dailySecurityCheckGone hide the same layout in the same way.
     */
    private void securityCheckGone() {
        ll_check_save.setVisibility(View.GONE, true);
    }

    private void dailySecurityCheckGone() {
        ll_check_save.setVisibility(View.GONE, true);
    }

    private void initArgs() {
        maintenanceService = (IMaintenanceService) ServiceFactory.getService(MaintenanceServiceImpl.class);
        // The channel check is made with an empty string argument.
        hasChannel = maintenanceService.hasChannel("");


    }

    @Override
    public void onResume() {
        super.onResume();
        initAlarm();
    }

    private void initSalvageDanger() {
        // The rescue layout needs a preemptive status of exactly "true" and a maintenance order
        // (showType 0).
        if ("true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()) && showType == 0) {       //显示抢险工单
            setShowSalvageDangerAllLayout(true);

            mPreemptiveOrderInfoPo = mPreemptiveOrderInfoService.findPreemptiveOrderInfoPo(workOrderId + "");
            if (mPreemptiveOrderInfoPo != null) {
                switchDangerStateCanSelect(true, tv_salvage_danger_selecte, tv_salvage_danger_state);

                Integer result = mPreemptiveOrderInfoPo.getRectifyStatus();
                tv_salvage_danger_state.setText(RescueHiddenState.getStringByCode(result));
                if (result == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode() || result == RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode()) {
                    // Without network, the danger class and grade rows stay hidden even for the
                    // closing states.
                    if (!NetStateUtil.checkNet(mContext)) {
                        setShowSalvageDangerLayout(false);
                    } else {
                        setShowSalvageDangerLayout(true);
                        // An empty code leaves the field selectable. A stored code locks the field
                        // and shows its name.
                        if (TextUtils.isEmpty(mPreemptiveOrderInfoPo.getDangerClassCode())) {
                            switchDangerStateCanSelect(true, tv_danger_sort_state, tv_danger_sort_selecte);
                        } else {
                            switchDangerStateCanSelect(false, tv_danger_sort_state, tv_danger_sort_selecte);
                            tv_danger_sort_state.setText(mPreemptiveOrderInfoPo.getDangerClassName());
                        }

                        if (TextUtils.isEmpty(mPreemptiveOrderInfoPo.getDangerGradeCode())) {
                            switchDangerStateCanSelect(true, tv_danger_level_state, tv_danger_level_selecte);
                        } else {
                            switchDangerStateCanSelect(false, tv_danger_level_state, tv_danger_level_selecte);
                            tv_danger_level_state.setText(mPreemptiveOrderInfoPo.getDangerGradeName());
                        }
                    }
                } else {
                    setShowSalvageDangerLayout(false);
                }
            } else {//不显示抢险工单
                // With no preemptive record, the outer rescue layout stays visible while the inner
                // danger layout is hidden.
                setShowSalvageDangerLayout(false);
            }
        } else {//不显示抢险工单
            setShowSalvageDangerAllLayout(false);
        }
    }
}
