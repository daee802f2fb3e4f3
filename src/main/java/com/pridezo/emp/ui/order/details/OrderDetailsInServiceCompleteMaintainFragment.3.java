package com.pridezo.emp.ui.order.details;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.alarm.impl.AlarmImpl;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.hiddendanger.impl.DeviceHiddenDangerRelationConfigServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.DeviceHiddenDangerRelationConfigService;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.SafeValveCheckReoprtImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.houseinfo.service.SafeValveCheckReoprtService;
import com.pridezo.bussinesslogic.order.impl.AiSafetyValveCheckImageServiceImpl;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.IOrderAudioServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.PreemptiveOrderInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.ServiceItemSeceneServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcSaleOrderServiceImp;
import com.pridezo.bussinesslogic.order.service.IAiSafetyValveCheckImageService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.PreemptiveOrderInfoService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.StrongLinearLayout;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.control.BusinessMachineControl;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.ui.order.widgets.OrderChangeMeterView;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderLinkageBoxView;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.FloatDragView;
import com.pridezo.emp.widgets.MyPopuwindow;

/**
 * Order detail screen shown after arrival ("上门后" in the analytics event). It fetches its services,
 * builds each page section in turn, then hides nearly all sections when heatingServiceFlag is "1".
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener,RequestListener {

    private AlarmService alarmService;


    @BindView(R.id.hidden_danger_new_view)
    HiddenDangerNewView hidden_danger_new_view;



    private DeviceHiddenDangerRelationConfigService mDeviceHiddenDangerRelationConfigService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;



    @BindView(R.id.rl_connection)
    RelativeLayout rl_connection;


    @BindView(R.id.llBasicIndoorInfoSpecial)
    LinearLayout llBasicIndoorInfoSpecial;


    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;


    /**
     * Also picks the order-type label sent to analytics and device loading, and where
     * heatingServiceFlag is read from.
     */
    public  int showType;//0 日常单，1专项单
    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;

    @BindView(R.id.lly_businessmen)
    LinearLayout lly_businessmen;




    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;

    @BindView(R.id.order_linkage_box_view)
    OrderLinkageBoxView order_linkage_box_view;

    @BindView(R.id.include_order_reduction)
    View include_order_reduction;

    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;

    @BindView(R.id.clayout_order_pessurize_detection)
    ConstraintLayout clayout_order_pessurize_detection;

    @BindView(R.id.llRescueOrderInfo)
    LinearLayout llRescueOrderInfo;

    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;

    @BindView(R.id.ll_check_save)
    StrongLinearLayout ll_check_save;
    @BindView(R.id.rll_business)
    public RelativeLayout rll_business;

    @BindView(R.id.rll_store)
    public RelativeLayout rll_store;


    @BindView(R.id.rl_registration_telephone)
    public RelativeLayout rl_registration_telephone;

    @BindView(R.id.order_detail_meter)
    View order_detail_meter;

    @BindView(R.id.ll_scene_condition_wrapper)
    LinearLayout ll_scene_condition_wrapper;
    @BindView(R.id.sv)
    NestedScrollView sv;

    @BindView(R.id.ll_before_scene_condition_wrapper)
    LinearLayout ll_before_scene_condition_wrapper;


    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;

    @BindView(R.id.llKeyPosition)
    LinearLayout llKeyPosition;
    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;
    @BindView(R.id.rl_insure)
    RelativeLayout rl_insure;

    @BindView(R.id.layout_replacement)
    LinearLayout layout_replacement;
    @BindView(R.id.rlayout_float)
    RelativeLayout rlayout_float;

    @BindView(R.id.rl_club_crad)
    RelativeLayout rl_club_crad;

    @BindView(R.id.rl_customer_sign)
    RelativeLayout rl_customer_sign;

    @BindView(R.id.hidden_danger_new_view_default)
    HiddenDangerNewView hidden_danger_new_view_default;

    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private IEquipmentInfoService mIEquipmentInfoService;
    OrderHiddenDangerInfoRectifyServiceImpl orderHiddenDangerInfoRectifyService;



    ICustomerInfoService iCustomerInfoService;

    private IMeterReadInfoService iMeterReadInfoService;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean;

    private ServiceItemSeceneService mServiceItemSeceneService;
    private MdEquipmentCheckService mMdEquipmentCheckService;
    private SvcServiceItemDao svcServiceItemDao;
    private SvcServiceClassDao svcServiceClassDao;
    private PreemptiveOrderInfoService mPreemptiveOrderInfoService;
    IMeterInfoService iMeterInfoService;



    private SyncOrderUploadDao mSyncOrderUploadDao;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;
    private SvcCompanyInfoService mSvcCompanyInfoService;
    private ISysDictionaryService mISysDictionaryService;
    private SvcSaleOrderService mSvcSaleOrderService;
    private IHousePropertyService iHousePropertyService;
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    /**
     * Set once when the page opens in initViewsAndEvents.
     */
    private long startDate;
    /**
     * Compared only against "1"; null or any other value leaves the sections visible.
     */
    public String heatingServiceFlag;
    ISvcOrderSvcItemService svcOrderSvcItemService;
    private IOrderDetailService iOrderDetailService;
    /**
     * Source of heatingServiceFlag and the task detail id when showType is 1; null gives empty
     * strings in both places.
     */
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    private IAiSafetyValveCheckImageService safetyValveCheckImageService;

    @Override
    protected void initViewsAndEvents() {
        //上门
        try {
            // Any exception from here down skips every remaining setup step, but the catch lets
            // the analytics event and heating-flag handling below still run.
            startDate= System.currentTimeMillis();
            securityCheckNewService = ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
            iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
            alarmService = ServiceFactory.getService(AlarmImpl.class);
            svcOrderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
            // May be null; later reads of the work order number and heating flag fall back to ""
            // in that case.
            empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
            orderHiddenDangerInfoRectifyService = new OrderHiddenDangerInfoRectifyServiceImpl(mContext);
            iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
            iMeterReadInfoService = ServiceFactory.getService(MeterReadInfoServiceImpl.class);
            svcServiceItemDao = new SvcServiceItemDao(mContext);
            svcServiceClassDao = new SvcServiceClassDao(mContext);
            mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
            iMeterInfoService = ServiceFactory.getService(MeterInfoServiceImpl.class);
            mPreemptiveOrderInfoService = ServiceFactory.getService(PreemptiveOrderInfoServiceImpl.class);
            empSvcMeterReadInfoBean = new EmpSvcMeterReadInfoBean();
            tIOrderAudioService = ServiceFactory.getService(IOrderAudioServiceImpl.class);
            mServiceItemSeceneService = ServiceFactory.getService(ServiceItemSeceneServiceImpl.class);
            mMdEquipmentCheckService = ServiceFactory.getService(MdEquipmentCheckServiceImpl.class);
            mSvcOrderServiceCompanyService = ServiceFactory.getService(SvcOrderServiceCompanyServiceImpl.class);
            mSvcCompanyInfoService = ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            mMdFacilitiesPoService = ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
            mISysDictionaryService = ServiceFactory.getSysDictionaryService();
            mSvcSaleOrderService = ServiceFactory.getService(SvcSaleOrderServiceImp.class);
            iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
            mIOrderHiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);

            mDeviceAndFacilityControl = new DeviceAndFacilityControl(mContext);
            mDeviceHiddenDangerRelationConfigService = ServiceFactory.getService(DeviceHiddenDangerRelationConfigServiceImpl.class);
            mIEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
            mSafeValveCheckReoprtService = ServiceFactory.getService(SafeValveCheckReoprtImpl.class);
            safetyValveCheckImageService = ServiceFactory.getService(AiSafetyValveCheckImageServiceImpl.class);

            // Values other than 0 or 1 leave orderType_zg unchanged, and that value is still
            // passed to analytics and getDeviceData.
            if (showType==0){
                orderType_zg= "日常单";
            }else  if (showType==1){
                orderType_zg="专项单";
            }

            FloatDragView floatDragView = new FloatDragView(getActivity(), SizeUtil.dp2px(50.0F));
            OrderChangeMeterView orderChangeMeterView = new OrderChangeMeterView(getActivity());
            // The lambda reads empSvcWorkOrderPo when tapped, so it sees the order loaded above,
            // or "" for the number if that load returned null.
            orderChangeMeterView.setClick(() -> {
                Intent intent = new Intent(getContext(),MeterSearchListActivity.class );
                intent.putExtra("housePropertyId",houseId);
                intent.putExtra("workOrderId",workOrderId);
                intent.putExtra("workOrderNo", ((empSvcWorkOrderPo!=null)?empSvcWorkOrderPo.getWorkOrderNo():""));
                // Request code 10100 is what tells this result apart in the activity result
                // callback.
                startActivityForResult(intent, 10100);
            });
            orderChangeMeterView.setFloatDragView(floatDragView);
            // The drag view lives inside rlayout_float, so hiding that layout also hides the
            // meter-change button.
            floatDragView.addFloatDragView(rlayout_float,orderChangeMeterView,true );

            // 页面初始化
            initViews();
            // 页面参数初始化
            initArgs();
            //各管理类初始化
            initManagers();
            // 初始化工单基本信息
            initDetailInfo();
            // 初始化工单状态，及流程按钮
            initOrderStates();
            // 初始化服务项内容
            initServiceItem();
            // 初始化安检
            initSecurityCheck();
            // 初始化主表位置
            initMainLocation();
            // 初始化现场情况
            initSceneCondition();
            // 初始化客户签名界面
            initSignature();
            // 初始化备注
            initRemark();
            // 初始化表读数
            initMeterInfo();

            getPolicy();
            //初始化报警小组
            initAlarm();
            handleNewSecurityView();
            //初始化互换表具
            setReplacementView();
            //初始化房屋标签
            initHouseLable();
            initSalvageDanger();
            initAudio();
            //初始化全屋散弹
            initAllToScattered();
            //初始化联动控制器
            initLinkageBoxOrder();
            initSceneService();
            //设备
            BusinessMachineControl businessMachineControl = new BusinessMachineControl(getActivity());
            // Missing house property or task detail id are sent as "", never null. The id is
            // turned into a string, e.g. 42 becomes "42".
            businessMachineControl.getDeviceData(orderType_zg, workOrderId, getEmpHousePropertyPo()!=null?getEmpHousePropertyPo().getFamilyType():"",getDeviceEditBundleBean(),getContractNo(),
                    (svcUserLevelTaskDetailBean!=null&&svcUserLevelTaskDetailBean.getUserLevelTaskDetailId()!=null)?""+svcUserLevelTaskDetailBean.getUserLevelTaskDetailId():"",
                    new BusinessMachineControl.Listener() {
                        @Override
                        public void onCompleted() {
                            // Runs only after device data has loaded, so the quick module view is
                            // built from the fetched devices, not during this method.
                            initOrderQuickModuleView();
                        }
                    });
            // Reads the visibility of the riser, meter and club-card dividers, so it must run
            // after the steps that set them. heatingServiceFlag is only assigned after the try
            // block. That means the flag check inside may see an older value, but the block at the
            // end hides view_customer_sign anyway when the flag is "1".
            setViewCustomerSignVisibility();
            updatePressureData();
            initMerchant();
            setSafeValveCheckShow();
            //立管切断阀门显示
            setRiserValveCheckShow();
            initSaleLabel();
            setSporadicView();
            // Posted so the scroll runs after layout. Scrolling now would be undone when the
            // sections added above lay themselves out.
            sv.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable can run after the views are unbound, so sv may be null by then.
                    if (sv!=null){
                        sv.scrollTo(0,0);
                    }
                }
            });

        } catch (Exception e){
            // Errors are only printed. The page stays partly built and this method still goes on
            // below.
            e.printStackTrace();
        }
        // Sent even when setup failed part way; orderType_zg then holds whatever was set before
        // the failure.
        ZhuGeControl.getInstance().eventData("订单详情页","上门后","功能页","","","","打开页面",orderType_zg,""+workOrderId);
        // Daily orders take the flag from the work order, special orders from the task detail. Any
        // other showType keeps the current value of heatingServiceFlag.
        if (showType==0){
            heatingServiceFlag=(empSvcWorkOrderPo!=null)?empSvcWorkOrderPo.getHeatingServiceFlag():"";
            // Meter-change display is only updated for daily orders.
            setMeterChangeShow();
        }else if (showType==1){
            heatingServiceFlag=(svcUserLevelTaskDetailBean!=null)?svcUserLevelTaskDetailBean.getHeatingServiceFlag():"";
        }
        // Runs last so these GONE settings override any visibility the setup steps chose. A
        // section added later must also be hidden here, or it stays visible for heating orders.
        if (TextUtils.equals("1",heatingServiceFlag)){
            order_head_hint_view.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            v_store.setVisibility(View.GONE);
            rll_store.setVisibility(View.GONE);
            rl_registration_telephone.setVisibility(View.GONE);
            llBasicIndoorInfoSpecial.setVisibility(View.GONE);
            hidden_danger_new_view.setVisibility(View.GONE);
            rl_audio.setVisibility(View.GONE);
            llKeyPosition.setVisibility(View.GONE);
            rl_connection.setVisibility(View.GONE);
            include_sale_order_llayout.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
            rl_add_survey_item_1.setVisibility(View.GONE);
            order_linkage_box_view.setVisibility(View.GONE);
            include_order_reduction.setVisibility(View.GONE);
            clayout_order_pessurize_detection.setVisibility(View.GONE);
            llRescueOrderInfo.setVisibility(View.GONE);
            llBasicIndoorInfo.setVisibility(View.GONE);
            ll_check_save.setVisibility(View.GONE);
            hidden_danger_new_view_default.setVisibility(View.GONE);
            include_layout_order_merchant_status.setVisibility(View.GONE);
            order_detail_meter.setVisibility(View.GONE);
            ll_alarm.setVisibility(View.GONE);
            ll_before_scene_condition_wrapper.setVisibility(View.GONE);
            ll_scene_condition_wrapper.setVisibility(View.GONE);
            rl_insure.setVisibility(View.GONE);
            layout_replacement.setVisibility(View.GONE);
            v_club_crad.setVisibility(View.GONE);
            rl_club_crad.setVisibility(View.GONE);
            view_customer_sign.setVisibility(View.GONE);
            rl_customer_sign.setVisibility(View.GONE);
            rlPressure.setVisibility(View.GONE);
            // This section has no bound field, so it is looked up by id each time.
            findViewById(R.id.llFourInOneDetection).setVisibility(View.GONE);


        }



    }
    /**
     * The sign divider is hidden only when all three dividers above it are gone. Otherwise it is
     * shown, unless the heating flag is "1", in which case it is left as it is.
     */
    private void setViewCustomerSignVisibility(){
        if (v_main_riser.getVisibility()==View.GONE&&v_install_meter_divider.getVisibility()==View.GONE&&v_club_crad.getVisibility()==View.GONE){
            view_customer_sign.setVisibility(View.GONE);
        }else {
            if (!TextUtils.equals("1",heatingServiceFlag)) {
                view_customer_sign.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(int position) {
        // Clicks are ignored unless state is 1.
        if(state==1){
            // position indexes listState, so the popup must list its entries in the same order as
            // listState.
            String s = listState.get(position);
            // A label matching no case keeps 0, the same code as "保外".
            int i=0;
            switch (s){
                case "保外":
                    i=0;
                    break;
                case "保内":
                    i=1;
                    break;
                case "保外不收费":
                    i=2;
                    break;
            }
            // Uses the item positions held in mParentPosition and mPosition together with the
            // mapped code 0, 1 or 2.
            handleMaterialMaintenanceBack(mParentPosition,mPosition,i);

        }
    }
}
