package com.pridezo.emp.ui.order.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.base.impl.SvcPreemptiveHiddenDangerPoServiceImpl;
import com.pridezo.bussinesslogic.base.service.SvcPreemptiveHiddenDangerPoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.HiddenLeakType;
import com.pridezo.dataaccess.enums.RescueHiddenState;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Completed-maintain tab of the order details. The private checks below decide whether a work
 * order may be submitted, and most return true to show a hint or block submission.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;//主流程数据
    @BindView(R.id.llBasicIndoorInfoSpecial)
    LinearLayout llBasicIndoorInfoSpecial;//only special数据

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private EmpHousePropertyPo empHousePropertyPo;
    ICustomerInfoService iCustomerInfoService;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    //录音文件
    private IOrderAudioService tIOrderAudioService;
    @BindView(R.id.tv_audio_add)
    TextView tv_audio_add;
    @BindView(R.id.tv_audio_complete)
    TextView tv_audio_complete;
    @BindView(R.id.iv_right_audio)
    ImageView iv_right_audio;
    //工单号
    public int workOrderId;
    public int showType;
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    @BindView(R.id.ll_scene_service)
    LinearLayout ll_scene_service;
    private ServiceItemSeceneService mServiceItemSeceneService;
    @BindView(R.id.ll_before_scene_service)
    LinearLayout ll_before_scene_service;

    public String heatingServiceFlag;

    /**
     * Read by manyCompanySecurity(). An empty list means no service item asks for a security
     * check.
     */
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    private SvcServiceClassDao svcServiceClassDao;

    //抢占隐患开关数据
    private PreemptiveOrderInfoPo mPreemptiveOrderInfoPo;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;

    private MdEquipmentCheckService mMdEquipmentCheckService;
    private OrderIndoorInfoBaseView orderIndoorInfoView;
    /**
     * Stays null until set; isLeakToast, isSubstitutionQualified and noHiddenNotColoseOrder pass
     * it straight to their queries.
     */
    public String houseId = null;

    /**
     * 抢占隐患
     * 可以提交工单，但是隐患排查未填写和【不整改】
     *
     * @return true:显示错误提示;false 不显示提示
     */
    private boolean hasHiddenNoRectify() {
        // Applies only to preemptive orders on showType 0 whose rectify status is one of the three
        // close states. Either cached source matching findByCityId returns true at once.
        if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()) && showType == 0) {
            if (mPreemptiveOrderInfoPo != null && mPreemptiveOrderInfoPo.getRectifyStatus() != null
                    && (mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode() || mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode()
                    || mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.NO_RECTIFY_COLOSE_ORDER.getCode())) {
                //检测此房屋是否未整改
                SvcPreemptiveHiddenDangerPoService service = (SvcPreemptiveHiddenDangerPoService) ServiceFactory.getService(SvcPreemptiveHiddenDangerPoServiceImpl.class);

                try {
                    //通过抢占订单缓存数据
                    List<EmpSvcHiddenDangerInfoPo> list = mIOrderHiddenDangerInfoService.getLastHiddenDangerInfoByHouseId(empSvcWorkOrderPo.getHousePropertyId(), "-1", 0);
                    for (EmpSvcHiddenDangerInfoPo po : list) {
                        if (!TextUtils.isEmpty(po.getHiddenDangerDescType())) {
                            List<SvcPreemptiveHiddenDangerPo> list1 = service.findByCityId(po.getHiddenDangerDescType());
                            if (list1 != null && list1.size() > 0) {
                                return true;
                            }
                        }
                    }
                    //通过completion填写的缓存数据
                    List<SvcHiddenDangerInfoOrderExpandBean> listHidenOrder = mIOrderHiddenDangerInfoService.getOrderHiddenDangerInfoListNoRectify(empSvcWorkOrderPo.getWorkOrderId(), 0, 0);
                    for (SvcHiddenDangerInfoOrderExpandBean bean : listHidenOrder) {
                        if (!TextUtils.isEmpty(bean.getHiddenDangerDesc())) {
                            List<SvcPreemptiveHiddenDangerPo> list1 = service.findByCityId(bean.getHiddenDangerDesc());
                            if (list1 != null && list1.size() > 0) {
                                return true;
                            }
                        }
                    }
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 可以提交工单，隐患排查未填写，
     * 抢占隐患，
     * 已处理, 事件
     * @return true:显示错误提示;false 不显示提示
     */
    private boolean noHiddenRectification() {
        if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()) && showType == 0) {
            // Narrower than hasHiddenNoRectify: the event type must be "事件", and
            // NO_RECTIFY_COLOSE_ORDER is excluded.
            if (mPreemptiveOrderInfoPo != null && mPreemptiveOrderInfoPo.getRectifyStatus() != null
                    && (mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode()
                    || mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode())
                    //抢占事件
                    && "事件".equals(mPreemptiveOrderInfoPo.getEventTypeName())) {
                //检测此房屋是否未整改
                IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
                try {
                    //通过抢占订单缓存数据
                    List<EmpSvcHiddenDangerInfoPo> list = mIOrderHiddenDangerInfoService.getLastHiddenDangerInfoByHouseId(empSvcWorkOrderPo.getHousePropertyId(), "-1", 1);
                    List<SvcHiddenDangerInfoOrderExpandBean> listHidenOrder = mIOrderHiddenDangerInfoService.getOrderHiddenDangerInfoListNoRectify(empSvcWorkOrderPo.getWorkOrderId().intValue(), 0, 1);
                    // True means the work order has no records from
                    // getOrderHiddenDangerInfoListNoRectify with these arguments. The house list
                    // fetched above does not affect the result.
                    if (listHidenOrder.size() == 0) {
                        return true;
                    }
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 可以提交工单，隐患排查未填写，
     * 抢占隐患，
     * 已处理, 不抢占事件
     *
     * @return true:阻止提交;false 不提示
     */
    private boolean noHiddenNotColoseOrder() {
        if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()) && showType == 0) {
            if (mPreemptiveOrderInfoPo != null && mPreemptiveOrderInfoPo.getRectifyStatus() != null
                    && (mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode()
                    || mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode())) {
                //查询是否存在漏气的隐患
                List<SvcHiddenDangerInfoOrderWithImages> list = mIOrderHiddenDangerInfoService.getAllHiddenDangerInfo(workOrderId, houseId, 0, getContractNo());
                if (list != null && list.size() > 0) {
                    for (SvcHiddenDangerInfoOrderWithImages images : list) {
                        //判断是漏气隐患
                        if (HiddenLeakType.isLeakType(images.getDangerInfo().getHiddenDangerType()) && images.getDangerInfo().getImproveStatus() != null
                                && images.getDangerInfo().getImproveStatus().intValue() != 1) {
                            // Under NO_HIDDEN_COLOSE_ORDER any unimproved leak hazard blocks the
                            // order. Under TAKE_STEPS_COLOSE_ORDER it blocks only when
                            // takeStepsState is not "1". A null improveStatus is skipped, and the
                            // first blocking hazard ends the scan.
                            if (mPreemptiveOrderInfoPo.getRectifyStatus().intValue() == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode()) {
                                toast("详情页中存在漏气隐患未整改，无法提交");
                                return true;
                            } else {
                                if (!"1".equals(images.getDangerInfo().getTakeStepsState())) {
                                    toast("详情页中存在漏气隐患未整改且未采取措施，无法提交");
                                    return true;
                                }
                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    //初始化录音
    private void initAudio() {
        if (getTaskPlanOrSpecialSecurity() && BaseApplication.getInstance().getUserBean().recording == 1) {
            // With heatingServiceFlag "1" the panel stays hidden, but the add and complete state
            // below is still updated.
            if (!TextUtils.equals("1", heatingServiceFlag)) {
                rl_audio.setVisibility(View.VISIBLE);
            }
            // Looks up the audio by the user-level task detail id as text with type "2", so
            // svcUserLevelTaskDetailBean must be set whenever getTaskPlanOrSpecialSecurity() is
            // true.
            OrderAudioPo audioPo = tIOrderAudioService.findInfoByOrderId("" + svcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue(), "2");
            // Starts in the "add" state and switches to "complete" only when a recording exists.
            tv_audio_add.setVisibility(View.VISIBLE);
            tv_audio_complete.setVisibility(View.GONE);
            iv_right_audio.setVisibility(View.GONE);
            if (audioPo != null) {
                tv_audio_add.setVisibility(View.GONE);
                tv_audio_complete.setVisibility(View.VISIBLE);
                iv_right_audio.setVisibility(View.VISIBLE);
            }
        } else {
            rl_audio.setVisibility(View.GONE);
        }
    }

    //是否需要提示录音
    private boolean isAudioToast() {
        if (getTaskPlanOrSpecialSecurity() && BaseApplication.getInstance().getUserBean().recording == 1) {
            return tIOrderAudioService.findInfoByOrderId("" + svcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue(), "2") == null;
        }
        // Hides the audio panel as a side effect when no recording is required.
        rl_audio.setVisibility(View.GONE);
        return false;
    }

    //检漏浓度大于0但未关联隐患时提示
    private boolean isLeakToast() {
        List<EmpMdEquipmentCheckPo> list = mMdEquipmentCheckService.findData(houseId, "" + TestingType.LEAK_HUNTING.code);
        if (list != null && list.size() > 0) {
            for (EmpMdEquipmentCheckPo po : list) {
                // "0" or "0.0" never count. A reading such as "0.5" needs at least one linked
                // hidden-danger record, or this returns true.
                if (!TextUtils.isEmpty(po.getConcentrationValue()) && Double.parseDouble(po.getConcentrationValue()) > 0.0) {
                    List<SvcHiddenDangerInfoOrderPo> list1 = mMdEquipmentCheckService.findHiddenData(po.getEquipmentCheckCodeId());
                    if (list1 == null || list1.size() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isSceneServiceShow() {
        // The scene service section is always hidden here; only the "before" section follows the
        // list of needed items.
        ll_scene_service.setVisibility(View.GONE);
        if (getNeedSecenServiceItemBeanList().size() > 0) {
            ll_before_scene_service.setVisibility(View.VISIBLE);
            return true;
        } else {
            ll_before_scene_service.setVisibility(View.GONE);
            return false;
        }
    }

    //存在未完成必须操作的场景服务项
    private boolean isSceneServiceItem() {
        List<SvcServiceItemBean> needSecenServiceItemBeanList = getNeedSecenServiceItemBeanList();
        if (needSecenServiceItemBeanList.size() == 0) {
            return false;
        }
        for (SvcServiceItemBean bean : needSecenServiceItemBeanList) {
            // True as soon as one needed item's scene info reports isMustOperation() false. That
            // lookup must return an object for every needed item.
            if (!mServiceItemSeceneService.findEmpServiceItemSeceneInfoBean(bean.getItem_id().intValue(), workOrderId, bean.getCompanyId()).isMustOperation()) {
                return true;
            }
        }
        return false;
    }

    //置换检测无数据或存在合格记录视为合格
    private boolean isSubstitutionQualified() {
        List<EmpMdEquipmentCheckPo> list = mMdEquipmentCheckService.findData(houseId, "" + TestingType.DISPLACE_TESTING.code);
        // No displacement records at all counts as qualified. Once records exist, at least one
        // must read "合格".
        if (list != null && list.size() > 0) {
            for (EmpMdEquipmentCheckPo po : list) {
                if ("合格".equals(po.getCheckResult())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private boolean findPressureState() {
        if (empHousePropertyPo == null) {
            // Requires empSvcWorkOrderPo to be set. The looked-up house is cached for later calls.
            Map<String, Object> houseProperty = iCustomerInfoService.getHouseProperty(empSvcWorkOrderPo.getHousePropertyId());
            if (houseProperty != null) {
                empHousePropertyPo = (EmpHousePropertyPo) houseProperty.get("housePropertyInfo");
            }
        }
        return empHousePropertyPo != null && "true".equals(empHousePropertyPo.getRunningPressureSwitch());
    }

    private EmpHousePropertyPo getEmpHousePropertyPo() {
        if (hasMainData()) {
            // Shares the cached field with findPressureState, which looks it up by the work
            // order's house id. Whichever runs first fills it, and without main data the cache is
            // cleared.
            if (empHousePropertyPo == null) {
                Map<String, Object> houseProperty = iCustomerInfoService.getHouseProperty(getHouseId());
                if (houseProperty != null) {
                    empHousePropertyPo = (EmpHousePropertyPo) houseProperty.get("housePropertyInfo");
                }
            }
        } else {
            empHousePropertyPo = null;
        }
        return empHousePropertyPo;
    }

    private DeviceEditBundleBean getDeviceEditBundleBean() {
        DeviceEditBundleBean bean = new DeviceEditBundleBean();
        if (getEmpHousePropertyPo() != null) {
            bean.streetName = getEmpHousePropertyPo().getStreetName();
            bean.communityName = getEmpHousePropertyPo().getCommunityName();
            bean.communityId = "" + getEmpHousePropertyPo().getCommunityId();
            // Parts are joined with no separator: building "3", unit "2", room "301" give "32301".
            bean.address = getEmpHousePropertyPo().getBuilding() + getEmpHousePropertyPo().getHouseUnit() + getEmpHousePropertyPo().getRoomNo();
            bean.longitude = getEmpHousePropertyPo().getLongitude();
            bean.latitude = getEmpHousePropertyPo().getLatitude();
        }
        if (getCustomerPo() != null) {
            bean.userName = getCustomerPo().getName();
            bean.cellphone = getCustomerPo().getCellphone1();
        }
        return bean;
    }

    /**
     * Uses the work order's house id, so empSvcWorkOrderPo must be set.
     */
    private HtfBundle getHtfBundle() {
        HtfBundle bundle = new HtfBundle();
        bundle.houseId = empSvcWorkOrderPo.getHousePropertyId();
        return bundle;
    }

    //安检信息未填写完整时提示
    private boolean isSecurity() {
        // With both indoor sections hidden there is nothing to check. A missing indoor view yields
        // an empty hint, which also passes.
        if (llBasicIndoorInfoSpecial.getVisibility() == View.GONE && llBasicIndoorInfo.getVisibility() == View.GONE) {
            return false;
        }
        String submitOrderHint = orderIndoorInfoView != null ? orderIndoorInfoView.getSubmitOrderHint(isMustCheckSecurity()) : "";
        if (TextUtils.isEmpty(submitOrderHint)) {
            return false;
        }
        showToast(submitOrderHint);
        return true;
    }

    public boolean isMustCheckSecurity() {
        // Java binds && tighter than ||, so this reads: connection orders never need the check;
        // otherwise any one of task plan or special security, a preemptive order on showType 0, or
        // the company-specific rule is enough. Outside many-company mode that rule is
        // securityStatus 1 on showType 0, or securityCheckStatus 1 on showType 1.
        return !isConnectionOrder() && (getTaskPlanOrSpecialSecurity()
                || showType == 0 && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus())
                || (BaseApplication.getInstance().isManyCompany() ? manyCompanySecurity()
                : showType == 0 && empSvcWorkOrderPo.getSecurityStatus() != null && empSvcWorkOrderPo.getSecurityStatus().intValue() == 1
                || showType == 1 && empSvcWorkOrderPo.getSecurityCheckStatus() != null && empSvcWorkOrderPo.getSecurityCheckStatus().intValue() == 1));
    }

    //多公司时按服务项的安检配置判断
    public boolean manyCompanySecurity() {
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (SvcServiceItemBean bean : serviceItemDetailsItemBeanList) {
                String securityStatus = bean.getSecurityStatus();
                String securityCheckStatus = bean.getSecurityCheckStatus();
                // If either item flag is empty, both are replaced from the service class, even the
                // one that was set. A missing class yields "" for both, so that item never counts.
                if (TextUtils.isEmpty(securityStatus) || TextUtils.isEmpty(securityCheckStatus)) {
                    SvcServiceClassPo po = svcServiceClassDao.findById(bean.getService_class_id(), bean.getCompanyId());
                    securityStatus = po != null ? po.getSecurityStatus() : "";
                    securityCheckStatus = po != null ? po.getSecurityCheckStatus() : "";
                }
                if (showType == 0 && "1".equals(securityStatus) || showType == 1 && "1".equals(securityCheckStatus)) {
                    return true;
                }
            }
        }
        return false;
    }

}
