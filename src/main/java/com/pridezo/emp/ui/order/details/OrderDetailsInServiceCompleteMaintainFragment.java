package com.pridezo.emp.ui.order.details;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.hiddendanger.service.DeviceHiddenDangerRelationConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.houseinfo.service.SafeValveCheckReoprtService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.service.IAiSafetyValveCheckImageService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.PreemptiveOrderInfoService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.ConditionBean;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.bean.ServiceItemSceneMessageItemBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.layout.StrongLinearLayout;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.details.bean.QueryPreemptiveBasicData;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.details.signature.SignState;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderLinkageBoxView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.ui.order.widgets.dialog.DeviceAndHiddenDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.popupwindow.AddServiceItemCompanyPopuwindow;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
    /**
     * This map starts out null because it has no initializer. Its keys depend on equals and
     * hashCode of SvcServiceItemBean. Changing a key's fields after it is put in can make that
     * entry impossible to find.
     */
    Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMapFlow;
    public BaseDetailsContainer detailsContainer;
    @BindView(R.id.fl_details_container)
    ViewGroup fl_details_container;

    @BindView(R.id.rl_alert_reason)
    RelativeLayout rl_alert_reason;

    /**
     * These three lists start out empty rather than null, so they can be iterated or cleared
     * before anything loads. Replacing one with null removes that guarantee for every reader.
     */
    List<ServiceItemBean> mServiceItemBeanList = new ArrayList<>();
    List<ServiceItem> mServiceItemList = new ArrayList<>();
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    /***---------------服务项start */
    @BindView(R.id.tvGotoBuy)
    TextView tvGotoBuy;
    @BindView(R.id.ll_service_item_wrapper)
    LinearLayout ll_service_item_wrapper;

    @BindView(R.id.llKeyPosition)
    LinearLayout llKeyPosition;
    @BindView(R.id.lv_mainLocation)
    ListViewForScrollView lv_mainLocation;

    @BindView(R.id.llOrderQuickModuleInService)
    LinearLayout llOrderQuickModuleInService;

    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;

    @BindView(R.id.llRescueOrderInfo)
    LinearLayout llRescueOrderInfo;

    @BindView(R.id.llBasicIndoorInfoSpecial)
    LinearLayout llBasicIndoorInfoSpecial;
    @BindView(R.id.order_detail_meter)
    View order_detail_meter;
    @BindView(R.id.layout_install_meter_date)
    LinearLayout layout_install_meter_date;
    @BindView(R.id.v_install_meter_divider)
    View v_install_meter_divider;

    /**
     * This field and orderDetailService have the same type but are assigned separately. Setting
     * one never fills in the other, so each must be initialized before it is used.
     */
    private IOrderDetailService iOrderDetailService;

    private IOrderDetailService orderDetailService;

    private OrderQuickModuleView orderQuickModuleView;

    private OrderIndoorInfoBaseView orderIndoorInfoView;

    @BindView(R.id.order_linkage_box_view)
    OrderLinkageBoxView order_linkage_box_view;

    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;

    @BindView(R.id.ivServiceItemInfo)
    ImageView ivServiceItemInfo;

    @BindView(R.id.btn_commit_order)
    Button btn_commit_order;



    /**
     * TYPE_ORDER_DETAILS and TYPE_SPECIAL_MISSION share one int space. Any new type needs a value
     * other than 0 and 1, or the checks that compare them can no longer tell the types apart.
     */
    public static final int TYPE_ORDER_DETAILS = 0;

    public static final int TYPE_SPECIAL_MISSION = 1;

    public int showType;

    /**
     * Unlike the lists above, this one has no initializer and stays null until it is assigned.
     * Reading it earlier needs a null check.
     */
    List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList;

    OrderHiddenDangerInfoRectifyServiceImpl orderHiddenDangerInfoRectifyService;

    //维修状态
    MaintanceStatus maintanceStatus;

    private IMaintenanceService maintenanceService;

    EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean;

    ICustomerInfoService iCustomerInfoService;

    IMeterInfoService iMeterInfoService;

    private IHousePropertyService iHousePropertyService;

    private EmpHousePropertyPo empHousePropertyPo;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    SignState signState;

    UserBean userBean;

    private AlarmService alarmService;

    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;

    private long startDate;
    private long endDate;

    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    public ServiceManager serviceManager;


    public String userId;

    ISvcOrderSvcItemService svcOrderSvcItemService;

    /**
     * This list starts out null, as do detailsList, mConditionBeanList and
     * needPhotoFlagServiceItemBeanList. Code that reads any of them before assignment has to allow
     * for null.
     */
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;

    private SvcServiceClassDao svcServiceClassDao;
    private SvcServiceItemDao svcServiceItemDao;

    @BindView(R.id.tv_main_riser)
    TextView tv_main_riser;
    @BindView(R.id.v_main_riser)
    View v_main_riser;
    @BindView(R.id.tv_main_riser_selecte)
    TextView tv_main_riser_selecte;
    @BindView(R.id.layout_main_riser)
    LinearLayout layout_main_riser;

    SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderExpandBean;

    /**
     * 缴费信息
     */
    @BindView(R.id.ll_pay_wrapper)
    LinearLayout ll_pay_wrapper;
    @BindView(R.id.tv_arrears_icon)
    TextView tv_arrears_icon;
    @BindView(R.id.rl_pay_wrapper)
    RelativeLayout rl_pay_wrapper;
    @BindView(R.id.tv_select_pay_type)
    TextView tv_select_pay_type;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.include_order_reduction_content_tv)
    TextView include_order_reduction_content_tv;
    @BindView(R.id.iv_right_audio)
    ImageView iv_right_audio;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    @BindView(R.id.tv_audio_add)
    TextView tv_audio_add;
    @BindView(R.id.tv_audio_complete)
    TextView tv_audio_complete;
    @BindView(R.id.rl_riser_reason)
    RelativeLayout rl_riser_reason;
    @BindView(R.id.tv_problem)
    TextView tv_problem;

    @BindView(R.id.tv_add_service_item_1)
    TextView tv_add_service_item_1;

    /**
     * 电子签名
     */
    @BindView(R.id.view_customer_sign)
    View view_customer_sign;

    //签名
    @BindView(R.id.tvStarSign)
    TextView tvStarSign;
    @BindView(R.id.tv_sign_desc)
    TextView tv_sign_desc;

    @BindView(R.id.tv_security_check_new_sign)
    TextView tv_security_check_new_sign;
    @BindView(R.id.rl_customer_sign)
    RelativeLayout rl_customer_sign;

    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;
    private SvcCompanyInfoService mSvcCompanyInfoService;

    @BindView(R.id.rl_club_crad)
    RelativeLayout rl_club_crad;
    @BindView(R.id.tv_club_crad_money)
    TextView tv_club_crad_money;
    @BindView(R.id.v_club_crad)
    View v_club_crad;
    @BindView(R.id.include_sale_order_hint)
    TextView include_sale_order_hint;
    @BindView(R.id.include_order_after_sale_service)
    LinearLayout include_order_after_sale_service;
    @BindView(R.id.tv_order_after_sale_service_status)
    TextView tv_order_after_sale_service_status;

    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;
    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;
    @BindView(R.id.lly_club_crad)
    LinearLayout lly_club_crad;

    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;

    @BindView(R.id.view_order_sale_label)
    OrderSaleLabelView view_order_sale_label;

    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;
    @BindView(R.id.ll_add_table_info_wrapper)
    LinearLayout ll_add_table_info_wrapper;
    /**
     * 表具信息
     */
    @BindView(R.id.ll_table_wrapper)
    StrongLinearLayout ll_table_wrapper;
    @BindView(R.id.tv_receivable_price)
    TextView tv_receivable_price;
    @BindView(R.id.tv_real_receive_price)
    TextView tv_real_receive_price;
    /**
     * 检查费
     */
    @BindView(R.id.ll_check_save)
    StrongLinearLayout ll_check_save;
    /**
     * This bound view is public so code outside the class can reach it. It still has to stay
     * non-private and non-static for binding to work. The same applies to tv_money and to the
     * public bound views further down.
     */
    @BindView(R.id.tv_gathering)
    public TextView tv_gathering;
    @BindView(R.id.tv_gathering_business)
    TextView tv_gathering_business;
    @BindView(R.id.rl_connection)
    RelativeLayout rl_connection;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.ll_settle_account_wrapper)
    LinearLayout ll_settle_account_wrapper;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.rl_maintain_customer_info_lable)
    ImageView rl_maintain_customer_info_lable;
    @BindView(R.id.include_order_reduction)
    View include_order_reduction;

    @BindView(R.id.rl_insure)
    RelativeLayout rl_insure;

    MyPopuwindow popInsuranceSituation;

    @BindView(R.id.clayout_order_pessurize_detection)
    ConstraintLayout clayout_order_pessurize_detection;

    @BindView(R.id.llayout_order_pressurize_detetion)
    LinearLayout llayout_order_pressurize_detetion;
    @BindView(R.id.tv_order_pressurize_detection_check)
    TextView tv_order_pressurize_detection_check;


    @BindView(R.id.iv_safe_warn_no)
    ImageView iv_safe_warn_no;


    @BindView(R.id.lly_home_fee)
    LinearLayout lly_home_fee;
    @BindView(R.id.tv_home_fee)
    TextView tv_home_fee;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_des_real_receive_price)
    TextView tv_des_real_receive_price;

    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;
    @BindView(R.id.tv_add_survey_item_1)
    TextView tv_add_survey_item_1;

    /**
     * 商家
     */
    @BindView(R.id.lly_businessmen)
    LinearLayout lly_businessmen;
    @BindView(R.id.tv_businessmen_information)
    TextView tv_businessmen_information;
    @BindView(R.id.tv_businessmen_person)
    TextView tv_businessmen_person;
    @BindView(R.id.tv_businessmen_phone)
    TextView tv_businessmen_phone;
    @BindView(R.id.businessmen_imgPhone)
    ImageView businessmen_imgPhone;
    @BindView(R.id.tv_businessmen_adress)
    TextView tv_businessmen_adress;

    /**
     * 维修信息
     */
    @BindView(R.id.tv_replaccement_state)
    TextView tv_replaccement_state;
    @BindView(R.id.clayout_order_main_pipe)
    ConstraintLayout clayout_order_main_pipe;
    @BindView(R.id.clayout_order_ai_riser_valve)
    ConstraintLayout clayout_order_ai_riser_valve;

    @BindView(R.id.tv_order_ai_riser_valve_data)
    TextView tv_order_ai_riser_valve_data;
    @BindView(R.id.iv_order_ai_riser_valve_data_right)
    ImageView iv_order_ai_riser_valve_data_right;
    @BindView(R.id.tv_install_meter_state)
    TextView tv_install_meter_state;
    @BindView(R.id.tv_salvage_danger_state)
    TextView tv_salvage_danger_state;
    @BindView(R.id.tv_problem_hint)
    TextView tv_problem_hint;

    //安全隐患：新--
    @BindView(R.id.tv_security_check_new)
    TextView tv_security_check_new;
    @BindView(R.id.tv_security_check_new_finish)
    TextView tv_security_check_new_finish;

    //安全角阀
    @BindView(R.id.clayout_order_safe_valve)
    ConstraintLayout clayout_order_safe_valve;

    @BindView(R.id.iv_problem)
    ImageView iv_problem;
    //新数据
    @BindView(R.id.hidden_danger_new_view)
    HiddenDangerNewView hidden_danger_new_view;
    @BindView(R.id.hidden_danger_new_view_default)
    HiddenDangerNewView hidden_danger_new_view_default;

    @BindView(R.id.tv_safe_check_new_time)
    TextView tv_safe_check_new_time;


    @BindView(R.id.tv_order_safe_valve_data)
    TextView tv_order_safe_valve_data;
    @BindView(R.id.iv_order_safe_valve_data_right)
    ImageView iv_order_safe_valve_data_right;


    @BindView(R.id.tv_order_main_pipe_valve_state)
    TextView tv_order_main_pipe_valve_state;
    @BindView(R.id.tv_danger_level_state)
    TextView tv_danger_level_state;
    @BindView(R.id.tv_danger_sort_state)
    TextView tv_danger_sort_state;
    @BindView(R.id.tv_replaccement_selecte)
    TextView tv_replaccement_selecte;
    @BindView(R.id.tv_install_meter_selecte)
    TextView tv_install_meter_selecte;
    @BindView(R.id.tv_salvage_danger_selecte)
    TextView tv_salvage_danger_selecte;
    @BindView(R.id.tv_danger_level_selecte)
    TextView tv_danger_level_selecte;
    @BindView(R.id.tv_danger_sort_selecte)
    TextView tv_danger_sort_selecte;

    @BindView(R.id.rl_substitution_check)
    RelativeLayout rl_substitution_check;
    @BindView(R.id.rl_salvage_danger)
    RelativeLayout rl_salvage_danger;
    @BindView(R.id.rl_danger_level)
    RelativeLayout rl_danger_level;
    @BindView(R.id.rl_danger_sort)
    RelativeLayout rl_danger_sort;


    @BindView(R.id.clayout_order_sporadic_business)
    ConstraintLayout clayout_order_sporadic_business;


    @BindView(R.id.tv_sporadic_business_valve_data)
    TextView tv_sporadic_business_valve_data;
    @BindView(R.id.clayout_order_sporadic_business_complete_state)
    ConstraintLayout clayout_order_sporadic_business_complete_state;
    @BindView(R.id.tv_sporadic_business_complete_state_valve_data)
    TextView tv_sporadic_business_complete_state_valve_data;

    @BindView(R.id.layout_replacement)
    LinearLayout layout_replacement;

    @BindView(R.id.rl_table_info)
    RelativeLayout rl_table_info;


    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;

    @BindView(R.id.rlayout_float)
    RelativeLayout rlayout_float;

    @BindView(R.id.sv)
    NestedScrollView sv;

    public int warnIcon;

    public  int workOrderId;

    public int  activityBudgetId;

    private QueryPreemptiveBasicData mQueryPreemptiveBasicData;

    private PreemptiveOrderInfoPo mPreemptiveOrderInfoPo;

    private PreemptiveOrderInfoService mPreemptiveOrderInfoService;

    private int mRelevance;

    private int state;
    private boolean hasChannel;
    /**
     * These public bound views are null until the fragment's views are bound. Any caller outside
     * the class has to wait until binding has run.
     */
    @BindView(R.id.rl_registration_telephone)
    public RelativeLayout rl_registration_telephone;
    @BindView(R.id.iv_right_registration_telephone)
    public ImageView iv_right_registration_telephone;
    @BindView(R.id.tv_add_registration_telephone)
    public TextView tv_add_registration_telephone;
    @BindView(R.id.tv_telephone)
    public TextView tv_telephone;
    @BindView(R.id.tvStart)
    TextView tvStart;


    /**
     * The explicit null matches the default. Readers of houseId must handle null until an id is
     * assigned.
     */
    public String houseId = null;
    boolean isReductionDetail;
    private SvcSaleOrderService mSvcSaleOrderService;

    /**
     * payType starts at -1, not the int default of 0. A read before any assignment therefore gets
     * -1.
     */
    public int payType = -1;

    private String gascode;
    private String itcode;
    private IMeterReadInfoService iMeterReadInfoService;
    private IEquipmentInfoService mIEquipmentInfoService;

    private int replaccementState;
    /**
     * The explicit false matches the boolean default. It is only a starting value.
     */
    boolean isReadingTable = false;
    private IOrderAudioService tIOrderAudioService;

    List<SvcSecurityCheckItemWithDetails> detailsList;
    @BindView(R.id.iv_business)
    ImageView iv_business;
    @BindView(R.id.rll_business)
    public RelativeLayout rll_business;
    @BindView(R.id.tv_business_order)
    public TextView tv_business_order;
    @BindView(R.id.v_business)
    public View v_business;
    @BindView(R.id.rll_store)
    public RelativeLayout rll_store;
    @BindView(R.id.tv_store_order)
    public TextView tv_store_order;
    @BindView(R.id.v_store)
    public View v_store;
    private IAiSafetyValveCheckImageService safetyValveCheckImageService;

    boolean isAddServer;

    private DialogManager dialogManager;

    @BindView(R.id.ll_scene_service)
    LinearLayout ll_scene_service;
    @BindView(R.id.ll_scene_condition_wrapper)
    LinearLayout ll_scene_condition_wrapper;

    List<ConditionBean> mConditionBeanList;

    private InsuranceControl mInsuranceControl;

    private String mClickType;

    @BindView(R.id.ll_before_scene_service)
    LinearLayout ll_before_scene_service;
    @BindView(R.id.ll_before_scene_condition_wrapper)
    LinearLayout ll_before_scene_condition_wrapper;

    List<SvcServiceItemBean> needPhotoFlagServiceItemBeanList;

    private AddServiceItemCompanyPopuwindow mServiceItemCompanyPopupWindow;
    private ServiceItemSeceneService mServiceItemSeceneService;

    private int mParentPosition;
    private int mPosition;
    /**
     * This is a boxed Integer, so it can hold null where an int field could not. Auto-unboxing it
     * into an int while it is null throws NullPointerException.
     */
    private Integer mVpSelectPoint;

    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private DeviceHiddenDangerRelationConfigService mDeviceHiddenDangerRelationConfigService;
    private DeviceAndHiddenDialog mHiddenDialog;
    private HiddenTroubleInfoItem mHiddenTroubleInfoItem;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private MdEquipmentCheckService mMdEquipmentCheckService;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    private SyncOrderUploadDao mSyncOrderUploadDao;

    public String heatingServiceFlag;

    private ISysDictionaryService mISysDictionaryService;

    /**
     * Unlike the other boolean flags here, allFaultDesc starts true. Any check against it passes
     * until something sets it to false.
     */
    private boolean allFaultDesc = true;

}
