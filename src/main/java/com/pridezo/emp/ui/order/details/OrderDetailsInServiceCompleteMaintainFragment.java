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
import android.view.LayoutInflater;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.emp.ui.order.details.items.CurMeterItem;
import com.pridezo.emp.ui.order.details.items.NewMeterItem;
import com.pridezo.emp.ui.order.details.items.OldMeterItem;
import com.pridezo.emp.ui.order.securitycheck.CheckViewContainer;
import com.pridezo.emp.utils.SystemCameraUtil;
import java.util.HashMap;
import android.content.Intent;
import android.text.TextUtils;
import com.pridezo.bussinesslogic.alarm.impl.AlarmImpl;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.impl.DeviceHiddenDangerRelationConfigServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.SafeValveCheckReoprtImpl;
import com.pridezo.bussinesslogic.order.impl.AiSafetyValveCheckImageServiceImpl;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.IOrderAudioServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.PreemptiveOrderInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.ServiceItemSeceneServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcSaleOrderServiceImp;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.control.BusinessMachineControl;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.widgets.OrderChangeMeterView;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.widgets.FloatDragView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.RescueHiddenState;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import android.app.Activity;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.HiddenLeakType;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.container.OrderDetailsContainer;
import com.pridezo.emp.ui.order.container.SpecialTaskContainer;
import com.pridezo.emp.ui.order.customer.AlertorCheckActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import android.os.Bundle;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.ui.order.NewSecurityCheckActivity;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import java.math.BigDecimal;
import android.graphics.Color;
import android.graphics.Paint;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.adapter.MainLocationShowAdapter;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity;
import com.pridezo.emp.ui.order.details.operatable.ExchangeNewTableActivity;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.SpUtil;
import java.util.Iterator;
import android.util.Log;
import butterknife.OnClick;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.emp.bean.BusinessDetailsIntentBean;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.ui.connection.ConnectionActivity;
import com.pridezo.emp.ui.order.AfterSaleServiceActivity;
import com.pridezo.emp.ui.order.AudioActivity;
import com.pridezo.emp.ui.order.BusinessHallOrderActivity;
import com.pridezo.emp.ui.order.ClubCardActivity;
import com.pridezo.emp.ui.order.CommodityOrderActivity;
import com.pridezo.emp.ui.order.SaleOrderActvity;
import com.pridezo.emp.ui.order.SceneConditionActivity;
import com.pridezo.emp.ui.order.ServiceItemSceneActivity;
import com.pridezo.emp.ui.order.SporadicBusinessCompleteStateActivity;
import com.pridezo.emp.ui.order.SporadicBusinessSaleOrderActivity;
import com.pridezo.emp.ui.order.details.signature.MeterSignatureActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.ui.survey.AddSurveyActivity;
import com.pridezo.emp.utils.ToastAlone;
import java.io.Serializable;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.ui.order.OrderDefenseAlertReasonActivity;
import com.pridezo.emp.ui.order.ReductionReasonActivity;
import com.pridezo.emp.ui.order.RegistrationTelephoneActivity;
import com.pridezo.emp.ui.order.control.OrderChangePriceVerificationControl;
import com.pridezo.emp.ui.order.customer.CustomerMainInfoActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.serve.SelectTableActivity;
import java.util.Collections;
import java.util.Comparator;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.emp.enums.MallOrderType;
import com.pridezo.lib.eventbus.EventCenter;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import org.greenrobot.eventbus.EventBus;
import com.pridezo.dataaccess.basedata.domain.DeviceHiddenDangerRelationConfigPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.enums.DeviceAndHiddenType;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.emp.ui.order.control.OrderControl;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.enums.MaintenanceType;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import android.widget.Toast;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.emp.ui.order.details.bean.ServiceItemDetailsItemBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.enums.ThreepartyMerchanCost;
import com.pridezo.emp.ui.order.control.ServiceItemSceneControl;
import com.pridezo.emp.ui.order.details.manager.lisetener.OrderSporadicListener;
import java.util.Collection;
import com.pridezo.dataaccess.enums.SpecialMaterialFlag;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.emp.ui.order.customer.device.DeviceMessageEditorActivity;
import com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity;
import java.util.LinkedHashMap;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.emp.utils.MathUtil;
import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.bean.ReductionDetailBean;
import com.pridezo.emp.bean.ServiceIdBean;
import com.pridezo.emp.ui.special.TaskDetailsLaterActivity;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.emp.bean.PayOrderBean;
import com.pridezo.emp.bean.PayOrderDetailBean;
import com.pridezo.emp.bean.ReductionBean;
import com.google.gson.reflect.TypeToken;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoMerchantView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoView;
import com.pridezo.bussinesslogic.base.impl.SvcPreemptiveHiddenDangerPoServiceImpl;
import com.pridezo.bussinesslogic.base.service.SvcPreemptiveHiddenDangerPoService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.emp.common.sync.utils.CacheOrderRequest;
import com.pridezo.emp.ui.order.OrderServiceListActivity;
import com.pridezo.emp.ui.order.control.OrderSplitControl;
import com.pridezo.emp.ui.order.control.OrderSporadicControl;
import com.pridezo.emp.ui.workbench.OrderDetailsServicePriceActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.emp.ui.order.customer.device.FacilityFirstSafeValueActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityRiserValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.FacilitySafeValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.FacilitySafeValveWifiCheckActivity;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import org.json.JSONException;
import org.json.JSONObject;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.enums.AfterSaleServiceImageType;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;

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

    /**
     * Read by manyCompanySecurity(). An empty list means no service item asks for a security
     * check.
     */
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
    LinearLayout llBasicIndoorInfo;//屋内检测布局

    @BindView(R.id.llRescueOrderInfo)
    LinearLayout llRescueOrderInfo;
    @BindView(R.id.llBasicIndoorInfoSpecial)
    LinearLayout llBasicIndoorInfoSpecial;//only special数据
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


    /**
     * Also picks the order-type label sent to analytics and device loading, and where
     * heatingServiceFlag is read from.
     */
    public  int showType;//0 日常单，1专项单

    /**
     * Unlike the lists above, this one has no initializer and stays null until it is assigned.
     * Reading it earlier needs a null check.
     */
    List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList;

    OrderHiddenDangerInfoRectifyServiceImpl orderHiddenDangerInfoRectifyService;

    //维修状态
    MaintanceStatus maintanceStatus;
    /**
     * 保险服务
     */
    private IMaintenanceService maintenanceService;

    EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean;
     //客户基础信息接口实例
     ICustomerInfoService iCustomerInfoService;

    IMeterInfoService iMeterInfoService;

    private IHousePropertyService iHousePropertyService;

    private EmpHousePropertyPo empHousePropertyPo;
    /**
     * 工单信息
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    SignState signState;

    UserBean userBean;

    private AlarmService alarmService;

    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;
    /**
     * Set once when the page opens in initViewsAndEvents.
     */
    private long startDate;
    private long endDate;
    /**
     * Source of heatingServiceFlag and the task detail id when showType is 1; null gives empty
     * strings in both places.
     */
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
    TextView tv_main_riser;// 选择口径值
    @BindView(R.id.v_main_riser)
    View v_main_riser;

    @BindView(R.id.tv_main_riser_selecte)
    TextView tv_main_riser_selecte;// 选择

    @BindView(R.id.layout_main_riser)
    LinearLayout layout_main_riser;//选择主立管口径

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
    /********************
     * 实收
     *******************************/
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
    TextView tv_problem;  //设备异常 无法安检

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
    TextView tv_security_check_new_sign;//安检标签
    @BindView(R.id.rl_customer_sign)
    RelativeLayout rl_customer_sign;

    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;
    private SvcCompanyInfoService mSvcCompanyInfoService;

    @BindView(R.id.rl_club_crad)
    RelativeLayout rl_club_crad;
    /********************
     * 会员卡优惠金额
     *******************************/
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
    /********************
     * 会员卡
     *******************************/
    @BindView(R.id.lly_club_crad)
    LinearLayout lly_club_crad;

    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;

    /**
     * 关联销售 标签
     **/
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

    /********************
     * 暂无优惠使用
     *******************************/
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
    /********************
     * 家庭费用
     *******************************/
    @BindView(R.id.lly_home_fee)
    LinearLayout lly_home_fee;
    /********************
     * 家庭费用
     *******************************/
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

    @BindView(R.id.tv_replaccement_state)
    TextView tv_replaccement_state;//是（否）需要替换
    @BindView(R.id.clayout_order_main_pipe)
    ConstraintLayout clayout_order_main_pipe;

    /**
     * 立管阀布局
     */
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
    TextView tv_problem_hint;//无法安检提示

    //安全隐患：新--
    @BindView(R.id.tv_security_check_new)
    TextView tv_security_check_new;
    @BindView(R.id.tv_security_check_new_finish)
    TextView tv_security_check_new_finish;//已安检显示状态

    //安全角阀
    @BindView(R.id.clayout_order_safe_valve)
    ConstraintLayout clayout_order_safe_valve;
    @BindView(R.id.iv_problem)
    ImageView iv_problem;//设备异常 无法安检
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
    TextView tv_replaccement_selecte;//是（否）需要替换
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
    // 安防隐患
    @BindView(R.id.rl_salvage_danger)
    RelativeLayout rl_salvage_danger;

    // 风险等级
    @BindView(R.id.rl_danger_level)
    RelativeLayout rl_danger_level;
    // 分类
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
    LinearLayout layout_replacement;//是否需要替换

    @BindView(R.id.rl_table_info)
    RelativeLayout rl_table_info;

    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;//运行压力检测

    @BindView(R.id.rlayout_float)
    RelativeLayout rlayout_float;

    @BindView(R.id.sv)
    NestedScrollView sv;

    public int warnIcon;
    /**
     * 工单id
     */
    public int workOrderId;

    public int  activityBudgetId;

    private QueryPreemptiveBasicData mQueryPreemptiveBasicData;

    //抢占隐患开关数据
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
     * Stays null until set; isLeakToast, isSubstitutionQualified and noHiddenNotColoseOrder pass
     * it straight to their queries.
     */
    public String houseId = null;

    //源服务是否有减免项目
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

    /**
     * 设备服务，查询AI安全阀
     **/
    private IEquipmentInfoService mIEquipmentInfoService;


    private int replaccementState;//是否更换：是 1，否 0
    /**
     * Set after a meter reading returns under 10012, and cleared when the warning shown after a
     * 10022 return closes.
     */
    boolean isReadingTable = false;
    //录音文件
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

    /**
     * Ai安全阀图片服务
     */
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


    /**
     * 场景服务需要拍照的增值项
     */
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
    /**
     * 设施服务
     **/
    private MdFacilitiesPoService mMdFacilitiesPoService;


    /**
     * 安检报告服务
     */
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    private SyncOrderUploadDao mSyncOrderUploadDao;
    /**
     * The value "1" keeps the linkage box, merchant status and pressure row from being shown.
     */
    public String heatingServiceFlag;

    private ISysDictionaryService mISysDictionaryService;

    /**
     * Unlike the other boolean flags here, allFaultDesc starts true. Any check against it passes
     * until something sets it to false.
     */
    private boolean allFaultDesc = true;

    private Map<String, Object> mapHouse = null;
    private ArrayList<String> listState = null;

    /**
     * 是否点击过用户按钮
     */
    private Boolean isClickUserBtn = false;
    /**
     * Starts at -1. initServiceItem overwrites it with the company of the first material of each
     * item that has materials, so the last such item wins.
     */
    private Integer serviceCompanyId = -1;

    /**
     * Keyed by getbeforeAlarmInfoKey and holding service item quantities recorded while the order
     * had no alarm info. Both maps are always filled and cleared together in this class.
     */
    Map<String, Integer> beforeAlarmInfo = new HashMap<String, Integer>();

    /**
     * Quantity per service item before editing, keyed by getbeforeAlarmInfoKey. Entries are
     * consumed when the edit result is checked.
     */
    Map<String, Integer> beforeAlarmInfo1 = new HashMap<>();

    /**
     * Set whenever the work order's alarms are deleted after an edit.
     */
    boolean alarmFlag = false;
    EmpCustomerPo empCustomerPo = null;
    CheckViewContainer checkViewContainer = null;
    SecurityCheckNewService securityCheckNewService = null;
    private String orderType_zg = ""; // 统计用订单类型

    private boolean isMaintenance = false;//true 构成保养

    // 表具信息
    List<CurMeterItem> curMeterItemList = new ArrayList<>();
    List<OldMeterItem> oldMeterItemList = new ArrayList<>();
    List<NewMeterItem> newMeterItemList = new ArrayList<>();
    private boolean isShowHint = false;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * The original photo path read by the 10024 and 10025 handlers when they build the
     * rectification image row.
     */
    private String imgPath = "";
    SvcUserSignaturePo signature = null;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return XMLParseInstrumentation.inflate(inflater, R.layout.frag_order_detail_in_service_cm, null);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        // Without a container nothing on this screen is refreshed, including the house id and the
        // views below.
        if (detailsContainer == null) {
            return;
        }
        initMeterInfo();
        initSecurityCheck();
        // This runs before the house id is read from detailsContainer.orderDetailInfo below.
        detailsContainer.initData();
        handleNewSecurityCheck();
        setReplacementView();

        initAudio();
        setViewCustomerSignVisibility();

        // Any exception in this block is printed and swallowed. The steps after the failing call
        // are skipped, so a failure in getOrderDetailInfo leaves the quick-module, indoor,
        // pressure and valve views unchanged.
        try {
            empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

            // A showType of 0 takes the house from the order details and 1 from the task bean. Any
            // other value keeps the previous houseId and heatingServiceFlag, and houseId starts as
            // null.
            if(this.showType == 0) {
                houseId = detailsContainer.orderDetailInfo.getHousePropertyId();
                heatingServiceFlag = detailsContainer.orderDetailInfo.getHeatingServiceFlag();
            } else if(this.showType == 1) {
                // A null svcUserLevelTaskDetailBean throws here and is caught below.
                houseId = svcUserLevelTaskDetailBean.getHousePropertyId();
                heatingServiceFlag = svcUserLevelTaskDetailBean.getHeatingServiceFlag();
            }

            // The quick-module and indoor views are only filled when they exist.
            if (orderQuickModuleView != null) {
                orderQuickModuleView.setCustomerText(houseId);
                orderQuickModuleView.setTvDeviceText(houseId, getContractNo());
                setTvMeterText();
            }

            if (orderIndoorInfoView != null) {
                orderIndoorInfoView.setHouseId(houseId);
                // Only showType 0 shows a work order number and reads empSvcWorkOrderPo. Other
                // types get an empty string.
                orderIndoorInfoView.setWorkNo(this.showType == 0 ? empSvcWorkOrderPo.getWorkOrderNo() : "");
            }

            updatePressureData();
            setSafeValveCheckShow();
            setRiserValveCheckShow();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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

                // A record without a rectify status yet shows no state and counts as not closing.
                Integer result = mPreemptiveOrderInfoPo.getRectifyStatus();
                tv_salvage_danger_state.setText(result == null ? "" : RescueHiddenState.getStringByCode(result));
                if (result != null && (result == RescueHiddenState.NO_HIDDEN_COLOSE_ORDER.getCode() || result == RescueHiddenState.TAKE_STEPS_COLOSE_ORDER.getCode())) {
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


    /**
     * Daily orders (showType 0) take the house and user from the order detail. Special orders (1)
     * take the house from the task bean and leave userId unchanged. A null activity id becomes 0.
     */
    private void initOrderStates() {
        if (showType == 0) {
            houseId = detailsContainer.orderDetailInfo.getHousePropertyId();
            userId = detailsContainer.orderDetailInfo.getUserId() != null ? detailsContainer.orderDetailInfo.getUserId() : "";
            activityBudgetId = detailsContainer.orderDetailInfo.getActivityId() != null ? detailsContainer.orderDetailInfo.getActivityId() : 0;
        } else if (showType == 1) {
            houseId = svcUserLevelTaskDetailBean.getHousePropertyId();
            activityBudgetId = detailsContainer.orderDetailInfo.getActivityId() != null ? detailsContainer.orderDetailInfo.getActivityId() : 0;
        }
        // The empty map is replaced at once by the service result. A null result leaves
        // empHousePropertyPo and gascode at their earlier values.
        mapHouse = new HashMap<>();
        mapHouse = iCustomerInfoService.getHouseProperty(houseId);
        if (mapHouse != null) {
            // A non-null map is expected to hold an EmpHousePropertyPo under the key
            // housePropertyInfo.
            empHousePropertyPo = (EmpHousePropertyPo) mapHouse.get("housePropertyInfo");
            gascode = empHousePropertyPo.getSourceHouseCodeNo();
        }
        List<EmpMeterInfoPo> empMeterInfoPos = iCustomerInfoService.getMeterInfos(houseId);
        List<BigDecimal> balance = new ArrayList<>();
        // Each meter overwrites the arrears icon, so the last meter in the list decides whether it
        // shows. The balance list grows every pass, so the size check is always true.
        if (empMeterInfoPos != null) {
            for (int i = 0; i < empMeterInfoPos.size(); i++) {
                balance.add(empMeterInfoPos.get(i).getAccountBalance());
                if (balance.size() > 0) {
                    // The balance goes through its decimal string so the comparison uses the
                    // printed value, not the binary double. For example, -0.01 compares below
                    // zero.
                    BigDecimal accountBalance = new BigDecimal(String.valueOf(empMeterInfoPos.get(i).getAccountBalance()));
                    BigDecimal bigDecimal = BigDecimal.ZERO;
                    int oCompare = accountBalance.compareTo(bigDecimal);// 当用气余额小于0时 结果为-1
                    if (oCompare < 0) {
                        tv_arrears_icon.setVisibility(View.VISIBLE);
                    } else {
                        tv_arrears_icon.setVisibility(View.GONE);
                    }
                }
            }
        }
        order_head_hint_view.setData(warnIcon, houseId, getContractNo());
        order_head_hint_view.setOnItemClick(new OrderHeadHintView.OnItemClick() {
            @Override
            public void onItemClick(int position, String content) {
                // Only head-hint items whose text contains 事故事件 open the customer message page.
                if (content.contains("事故事件")) {
                    intentCustomerMessageActivity("1", 0, null);
                }
            }
        });
    }


    private void initOrderQuickModuleView() {
        // Without the bound container, no quick module view is built, and setTvMeterText later
        // returns early.
        if (llOrderQuickModuleInService == null) {
            return;
        }
        orderQuickModuleView = new OrderQuickModuleView(llOrderQuickModuleInService);
        orderQuickModuleView.setFamilyType(empHousePropertyPo != null ? empHousePropertyPo.getFamilyType() : "");
        orderQuickModuleView.setListener(new OrderQuickModuleView.OrderQuickModuleListener() {
            @Override
            public void viewCustomerInformation() {
                customerInfo(-1);
            }

            @Override
            public void viewCustomer() {
                customerInfo(0);
            }

            @Override
            public void viewMeter() {
                // Without main data, special orders only show a hint, while daily orders open the
                // customer search to link one.
                if (!hasMainData()) {
                    if (showType == 1) {
                        showToast("请先关联用户主数据");
                    } else {
                        intentSearchCustomerMessageActivity();
                    }
                    return;
                }
                Map<String, List> meterInfoMap = serviceManager.meterInfoManager.getAllMeterInfo(workOrderId);
                // No meter data at all: when daily remote metering is on, B-source orders open
                // customer info on tab 1 and other orders go to meter selection. When it is off,
                // customer info tab 1 opens.
                if (meterInfoMap == null || (meterInfoMap.get("empSvcMeterReadInfos") == null && meterInfoMap.get("empSvcMeterReadInfos") == null && meterInfoMap.get("meterOperationHistoryOlds") == null)) {
                    if (userBean.dailyRemoteMeter != 0) {
                        if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                            customerInfo(1);
                            return;
                        }
                        UmengEventUtil.onEvent(mContext, "meter_info");
                        if (!hasMainData()) {
                            intentSearchCustomerMessageActivity();
                            return;
                        }
                        goToSelectTable(1);
                    } else {
                        customerInfo(1);
                    }
                } else {
                    UmengEventUtil.onEvent(mContext, "meter_info");
                    if (!hasMainData()) {
                        intentSearchCustomerMessageActivity();
                        return;
                    }
                    goToSelectTable(1);
                }
            }

            @Override
            public void viewDevice() {
                customerInfo(2);
            }

            @Override
            public void viewInsure() {
                if (!hasMainData()) {
                    if (showType == 1) {
                        showToast("请先关联用户主数据");
                    } else {
                        intentSearchCustomerMessageActivity();
                    }
                    return;
                }
                mInsuranceControl.goActivity();
            }
        });

        OrderQuickModuleView.OrderQuickModuleBean entity = new OrderQuickModuleView.OrderQuickModuleBean();
        entity.type = 2;
        if (showType == 0) {
            entity.orderType_zg = "日常单";
        } else if (showType == 1) {
            entity.orderType_zg = "专项单";
        }
        entity.workOrderId = workOrderId;
        orderQuickModuleView.addData(entity);
        orderQuickModuleView.setCustomerText(houseId);
        // Daily orders with a house show the first stored security check's time. Special orders
        // show the task bean's last annual inspection and its result. Otherwise the text is
        // cleared.
        if (showType == 0 && !TextUtils.isEmpty(houseId)) {
            List<SecurityCheckPo> securityCheckPo = mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(houseId);
            String str = securityCheckPo != null && securityCheckPo.size() > 0 ? "上次安检:" + DateUtil.getFormatDate(securityCheckPo.get(0).getCheckTime(), DateUtil.ymdhm2) : "";
            orderQuickModuleView.setCheckTimeText(str);
        } else if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getLastInspectionAnnual() != null) {
            String str = "上次安检:" + DateUtil.getFormatDate(svcUserLevelTaskDetailBean.getLastInspectionAnnual(), DateUtil.ymdhm2);
            orderQuickModuleView.setCheckTimeText(str);
            orderQuickModuleView.setLastCheckResult(svcUserLevelTaskDetailBean.getLastCheckResult());
        } else {
            orderQuickModuleView.setCheckTimeText("");
        }
        setTvMeterText();
        orderQuickModuleView.setTvDeviceText(houseId, getContractNo());
    }

    /**
     * Request code 10013 identifies the customer search result when it comes back.
     */
    private void intentSearchCustomerMessageActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
    }

    private void setTvMeterText() {
        if (orderQuickModuleView == null) {
            return;
        }
        // An empty house id or "0" means no house is linked, so there is nothing to read yet.
        if (StringUtils.isEmpty(houseId) || "0".equals(houseId)) {
            orderQuickModuleView.setTvMeterText("去查看");
            return;
        }
        List<EmpMeterInfoPo> meterInfos = iCustomerInfoService.getMeterInfos(houseId);
        Map<String, List> meterInfoMap = serviceManager.meterInfoManager.getAllMeterInfo(workOrderId);
        if (meterInfos == null || meterInfoMap == null || meterInfoMap.get("empSvcMeterReadInfos") == null) {
            orderQuickModuleView.setTvMeterText("去抄表");
            return;
        }
        List readInfos = meterInfoMap.get("empSvcMeterReadInfos");
        // With several meters, fewer readings than meters means some meter is still unread. A
        // single meter skips this check and is judged only by its readings.
        if (meterInfos.size() != 1 && readInfos.size() < meterInfos.size()) {
            orderQuickModuleView.setTvMeterText("去抄表");
            return;
        }
        // a reading counts as not read when it has a reason for not reading or identification 0
        int notReadCount = 0;
        for (int i = 0; i < readInfos.size(); i++) {
            EmpSvcMeterReadInfoPo readInfo = (EmpSvcMeterReadInfoPo) readInfos.get(i);
            if (!TextUtils.isEmpty(readInfo.getNoReasonToCopy()) || readInfo.getMeterIdentification().intValue() == 0) {
                notReadCount++;
            }
        }
        boolean notRead = meterInfos.size() == 1 ? notReadCount > 0 : notReadCount == meterInfos.size();
        orderQuickModuleView.setTvMeterText(notRead ? "不抄表" : "已抄表");
    }

    public void getPolicy() {
        mInsuranceControl = new InsuranceControl(mContext);
        mInsuranceControl.getInsuranceData(gascode, new InsuranceControl.InsuranceControlListener() {
            @Override
            public void handleData(InsureBean ib, String msg) {
                // When heatingServiceFlag is "1", the insurance row is never made visible here.
                if (!TextUtils.equals("1", heatingServiceFlag)) {
                    setRlInsure(View.VISIBLE);
                }
                // itcode keeps its previous value when no insurance bean comes back.
                if (ib != null) {
                    itcode = ib.itcode;
                }
                // The bound views can be null when the insurance result arrives. Then only the
                // labels that still exist are updated.
                if (tvGotoBuy != null) {
                    if (mInsuranceControl.getInsureFlag()) {
                        tvGotoBuy.setText("查看");
                        if (orderQuickModuleView != null) {
                            orderQuickModuleView.setTvInsureText("去查看");
                        }

                    } else {
                        tvGotoBuy.setText("购买");
                        if (orderQuickModuleView != null) {
                            orderQuickModuleView.setTvInsureText("去购买");
                        }

                    }
                }
            }
        }, false);
    }

    private void setRlInsure(int type) {
        // Does nothing when the row is not bound.
        if (rl_insure != null) rl_insure.setVisibility(type);
    }


    /**
     * Order of steps matters: the container is loaded first, then the stored state decides where
     * to go. Unpaid orders open the payment view, closed orders finish the activity, and every
     * other state is set to serving. The casts need mContext to be an OrderDetailsActivity.
     */
    private void initDetailInfo() throws Exception {
        detailsContainer.initData();
        int orderState = orderDetailService.getOrderStateByOrderId(workOrderId);
        if (OrderStatus.ORDER_NOPAY.code() == orderState) {
            int payType = serviceManager.detailManager.findWorkOrderPayType(workOrderId).getCode();

            // The two collection-code pay types map to fixed view codes 5 (WeChat) and 6 (Alipay).
            // Any other pay type passes its own code through unchanged.
            if (payType == WorkOrderPayType.WECHAT_COLLECTION_CODE.getCode()) {
                ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(5, 0.0);
            } else if (payType == WorkOrderPayType.ALIPAY_COLLECTION_CODE.getCode()) {
                ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(6, 0.0);
            } else {
                ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(payType, 0.0);
            }
        } else if (OrderStatus.ORDER_NOCOMMENT.code() == orderState
                || OrderStatus.ORDER_COMPLETED.code() == orderState
                || OrderStatus.ORDER_CANCLE.code() == orderState) {
            getActivity().finish();
        } else {
            serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_SERVING);
        }
    }

    /**
     * A showType other than 0 or 1 loads no security check.
     */
    public void initSecurityCheck() {
        if (showType == 0) {
            handleSecurityCheck();
        } else if (showType == 1) {
            if (getTaskPlanOrSpecialSecurity()) {
                specialSecurityCheck();
            } else {
                handleSecurityCheck();
            }
        }
    }

    /**
     * 获取专项是否是安检单
     *
     * @return
     */
    private boolean getTaskPlanOrSpecialSecurity() {
        // Daily orders, and special orders without a task bean or task id, never count as security
        // tasks.
        if (showType == 0 || svcUserLevelTaskDetailBean == null || svcUserLevelTaskDetailBean.getSpecialTaskId() == null) {
            return false;
        }
        SvcSpecialTaskPo taskPo = iOrderDetailService.selectSpecialTaskById(svcUserLevelTaskDetailBean.getSpecialTaskId().toString());
        // An unknown task or a task without a type also counts as not a security task.
        if (taskPo != null && taskPo.getTaskType() != null) {
            TaskType taskType = TaskType.getTaskType(taskPo.getTaskType());
            switch (taskType) {
                case PLAN_SECURITY:
                case SPECIAL_SECURITY:
                case SPECIAL_HIDDEN:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }


    /**
     * 获取专项是否是集表更换重点用户专项
     *
     * @return
     */
    private boolean getTaskFocusOnTheTableOrCentralizedReplacement() {
        // Unlike the security-task check, this one has no null checks. It requires the task bean,
        // its task id, the stored task and its type to be present.
        SvcSpecialTaskPo taskPo = iOrderDetailService.selectSpecialTaskById(svcUserLevelTaskDetailBean.getSpecialTaskId().toString());
        TaskType taskType = TaskType.getTaskType(taskPo.getTaskType());
        switch (taskType) {
            case FOCUS_ON_THE_TABLE:
            case CENTRALIZED_REPLACEMENT:
            case OTHER_TASKS:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check items load on a pool thread, and the hidden-danger views are updated back on the UI
     * thread. Exceptions are only printed.
     */
    public void specialSecurityCheck() {
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Items already saved for the order come first. Only when there are none is
                    // the full item list built, with every item flagged not installed.
                    detailsList = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, 0);
                    if (detailsList == null || detailsList.size() <= 0) {
                        if (ViewDataUtils.isShowOtherPosition("1")) {
                            detailsList = serviceManager.securityCheck.getAllCheckItems(workOrderId, SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                        } else {
                            detailsList = serviceManager.securityCheck.getNewAllCheckItems(workOrderId, 0, SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                        }
                    }
                    List<SvcSecurityCheckItemWithDetails> finalDetailsList = detailsList;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lastHiddenDangerInfo();
                            maintanceStatus = serviceManager.hiddenTrouble.retrieveMaintenanceStatus(workOrderId, 0);
                            // Current hidden-danger info is shown when no maintenance status
                            // exists or its status is above 0.
                            if (maintanceStatus == null || maintanceStatus.getStatus() > 0) {
                                currentHiddenDangerInfo();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void initSceneCondition() {
        handleSceneCondition();
    }


    /*
     * 初始化主要位置照片
     */
    private void initMainLocation() {

        // Builds one entry for each configured key location that has at least one photo for this
        // order. Locations without photos are left out, so the list never shows an empty group.
        MainLocationService mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);
        MainLocationShowAdapter adapter;

        mainLocationPhotoShowBeanList = new ArrayList<>();

        // The locations come from the logged-in user's switch settings. If that list is null or
        // empty there are no entries and the section is hidden.
        List<MainLocationInfo> mainLocationInfos = BaseApplication.getInstance().getUserBean().wholeSwitchSetting.specialParameterSettingList;
        if (mainLocationInfos != null && mainLocationInfos.size() > 0) {
            for (MainLocationInfo locationInfo : mainLocationInfos) {
                MainLocationPhotoShowBean bean = new MainLocationPhotoShowBean();
                List<SvcPivotalPlaceRecordImagePo> svcPivotalPlaceRecordImagePoList = mainLocationService.getPivotalPlaceRecordImages(workOrderId, locationInfo.getSvcSpecialImportantStepSettingId(),0);
                if (svcPivotalPlaceRecordImagePoList != null && svcPivotalPlaceRecordImagePoList.size() > 0) {
                    bean.setName(locationInfo.getImportantStepName());
                    bean.setImagePoList(svcPivotalPlaceRecordImagePoList);
                    bean.setPrompt(locationInfo.getPrompt());
                    mainLocationPhotoShowBeanList.add(bean);
                }
            }
        }

        // The section is filled only when there are photos and getTaskPlanOrSpecialSecurity() is
        // true. Otherwise it is hidden.
        if (mainLocationPhotoShowBeanList.size() > 0 && getTaskPlanOrSpecialSecurity()) {
            adapter = new MainLocationShowAdapter(mContext);
            adapter.setOnCityClickListener(new MainLocationShowAdapter.OnCityClickListener() {
                @Override
                public void onCityClick(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isShowMark", true);
                    ArrayList<BigPicActivity.BigPicBean> mList = new ArrayList<>();
                    // position indexes mainLocationPhotoShowBeanList, which the adapter received
                    // in the same order through addListBottom.
                    for (SvcPivotalPlaceRecordImagePo po : mainLocationPhotoShowBeanList.get(position).getImagePoList()) {
                        BigPicActivity.BigPicBean bpb = new BigPicActivity.BigPicBean();
                        bpb.imgPath = po.getImagePath();
                        bpb.createTime = DateUtil.getFormatDate(po.getScreateTime(), "yyyy-MM-dd HH:mm:ss");
                        // empSvcWorkOrderPo is read at click time, not when the list is built, so
                        // it must be set before any photo is tapped.
                        bpb.name = empSvcWorkOrderPo.getContactsName();
                        bpb.address = empSvcWorkOrderPo.getAddress();
                        mList.add(bpb);
                    }
                    bundle.putSerializable("big_pic_list", mList);
                    readyGoForResult(BigPicActivity.class, 10014, bundle);
                }
            });
            lv_mainLocation.setAdapter(adapter);
            adapter.addListBottom(mainLocationPhotoShowBeanList);
            // When heatingServiceFlag is "1" the list is still filled, but the wrapper's
            // visibility is left as it was.
            if (!TextUtils.equals("1", heatingServiceFlag)) {
                llKeyPosition.setVisibility(View.VISIBLE);
            }
        } else {
            llKeyPosition.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化表具
     */
    @SuppressWarnings("unchecked")
    private void initMeterInfo() {
        try {
            // The map is keyed by "empSvcMeterReadInfos" (current readings),
            // "meterOperationHistoryNews" and "meterOperationHistoryOlds".
            Map<String, List> maps = serviceManager.meterInfoManager.getAllMeterInfo(workOrderId);


            // && binds tighter than ||, so the section counts as empty only when the map is null
            // or all three lists are null. An empty but non-null list still shows the section
            // header.
            if (maps == null || maps.get("empSvcMeterReadInfos") == null && maps.get("meterOperationHistoryNews") == null && maps.get("meterOperationHistoryOlds") == null) {
                ll_table_wrapper.setVisibility(View.GONE);
                rl_table_info.setVisibility(View.GONE);
                // The add-meter entry is offered only when dailyRemoteMeter is nonzero and the
                // order source is not B.
                if (userBean.dailyRemoteMeter != 0 && !OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                    ll_add_table_info_wrapper.setVisibility(View.VISIBLE);
                } else {
                    ll_add_table_info_wrapper.setVisibility(View.GONE);
                }
                return;
            }

            ll_table_wrapper.setVisibility(View.VISIBLE);
            rl_table_info.setVisibility(View.VISIBLE);
            ll_add_table_info_wrapper.setVisibility(View.GONE);

            // Everything is cleared before rebuilding, so calling this again does not duplicate
            // rows.
            ll_table_wrapper.removeAllViews();
            curMeterItemList.clear();
            oldMeterItemList.clear();
            newMeterItemList.clear();

            // A 0.5dp grey divider goes at the top. Its MATCH_PARENT height is replaced by
            // params.height.
            View top = new View(mContext);
            top.setBackgroundColor(Color.parseColor("#e9e9e9"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.height = WUtil.dp2px(0.5f);
            top.setLayoutParams(params);
            ll_table_wrapper.addView(top);

            /*
             * 本次
             */
            List<EmpSvcMeterReadInfoPo> empSvcMeterReadInfos = maps.get("empSvcMeterReadInfos");
            if (empSvcMeterReadInfos != null && empSvcMeterReadInfos.size() > 0) {
                for (int i = 0; i < empSvcMeterReadInfos.size(); i++) {
                    final EmpSvcMeterReadInfoPo poInfo = empSvcMeterReadInfos.get(i);
                    CurMeterItem curMeterItem = new CurMeterItem(mContext);
                    // Only the first row of each group keeps its top padding, so the group gets a
                    // single gap above it.
                    if (i == 0) {
                        curMeterItem.setTopPaddingVisible();
                    } else {
                        curMeterItem.setTopPaddingGone();
                    }
                    curMeterItem.setData(poInfo);
                    curMeterItem.setOnEntityClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            /** 埋点方法调用 */
                            MethodInfo.onClickEventEnter(v, OrderDetailsInServiceCompleteMaintainFragment.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("meterId", poInfo.getMeterId());
                            bundle.putString("meterType", poInfo.getMeterType());
                            bundle.putInt("workOrderId", workOrderId);
                            // The order number may not be loaded yet when the row is tapped. The
                            // next line reads orderDetailInfo again, so it must be non-null once
                            // initData returns.
                            if (detailsContainer.orderDetailInfo == null || TextUtils.isEmpty(detailsContainer.orderDetailInfo.getWorkOrderNo())) {
                                detailsContainer.initData();
                            }
                            bundle.putString("work_order_no", detailsContainer.orderDetailInfo.getWorkOrderNo());
                            bundle.putString("housepropertyid", houseId);
                            // An unknown house property sends an empty family type instead of
                            // null.
                            bundle.putString("familyType", empHousePropertyPo != null ? empHousePropertyPo.getFamilyType() : "");
                            ActivityIntentUtil.readyGoForResult(mContext, MeterMessageTableEditerActivity.class, 3000, bundle);

                            /** 埋点方法结束 */
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    curMeterItemList.add(curMeterItem);
                    ll_table_wrapper.addView(curMeterItem.getRootView());
                }
            }

            List<EmpMeterOperationHistoryPo> meterOperationHistoryOlds = maps.get("meterOperationHistoryOlds");

            /*
             *  新表
             */
            List<EmpMeterOperationHistoryPo> meterOperationHistoryNews = maps.get("meterOperationHistoryNews");
            if (meterOperationHistoryNews != null && meterOperationHistoryNews.size() > 0) {
                for (int i = 0; i < meterOperationHistoryNews.size(); i++) {
                    final EmpMeterOperationHistoryPo po = meterOperationHistoryNews.get(i);
                    NewMeterItem newMeterItem = new NewMeterItem(mContext);
                    if (i == 0) {
                        newMeterItem.setTopPaddingVisible();
                    } else {
                        newMeterItem.setTopPaddingGone();
                    }
                    newMeterItem.setData(po);
                    newMeterItem.setOnEntityClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            /** 埋点方法调用 */
                            MethodInfo.onClickEventEnter(v, OrderDetailsInServiceCompleteMaintainFragment.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("mi", po.getMeterId());
                            bundle.putString("housepropertyid", houseId);
                            bundle.putString("meterType", po.getMeterType());
                            bundle.putString("from", OrderDetailsInServiceCompleteMaintainFragment.class.getName());
                            bundle.putInt("materialUsedId", -1);
                            readyGoForResult(ExchangeNewTableActivity.class, 1000, bundle);

                            /** 埋点方法结束 */
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    newMeterItemList.add(newMeterItem);
                    ll_table_wrapper.addView(newMeterItem.getRootView());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化签名状态
    private void initSignature() {
        try {
            // With no signature record, signState keeps its previous value and the view is not
            // refreshed. A record with an empty image path counts as not signed.
            SvcUserSignaturePo po = serviceManager.signatureManager.findSignature(workOrderId);
            if (po != null) {
                if (TextUtils.isEmpty(po.getImagePath())) {
                    signState = SignState.NO_SIGN;
                } else {
                    signState = SignState.SIGN_SUCCEED;
                }
                refreshSignatureViewByState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化优惠备注说明
    private void initRemark() {
        try {
            String remark = serviceManager.orderOperationManager.getAdjustPriceReason(workOrderId);
            // A null remark shows as empty text, and surrounding whitespace is trimmed.
            include_order_reduction_content_tv.setText(remark == null ? "" : remark.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化维修项目
    private void initServiceItem() {
        // This list is cleared even when the method returns early below.
        serviceItemDetailsItemBeanList.clear();

        // Nothing is queried while the views are not bound.
        if(tv_origin_price == null) {
            return;
        }

        // setFlags replaces all paint flags, anti-alias included, with strike-through alone.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mServiceItemBeanList.clear();
        mServiceItemList.clear();
        ll_service_item_wrapper.removeAllViews();
        // The result is iterated without a null check, so queryAll must return a list.
        svcOrderServiceItemPos = serviceManager.serviceItem.queryAll(workOrderId);

        // 过滤出检测上门费项目
        Iterator<SvcOrderServiceItemPo> serviceItemPoIterator = svcOrderServiceItemPos.iterator();
        while (serviceItemPoIterator.hasNext()) {
            SvcOrderServiceItemPo serviceItemPo = serviceItemPoIterator.next();
            if (serviceItemPo.getItemId().equals(BaseApplication.getInstance().getUserBean().visitFeeDTO.visitingFeeServiceItem)) {
                serviceItemPoIterator.remove();
            }
        }
        for (SvcOrderServiceItemPo po : svcOrderServiceItemPos) {
            // The item's company narrows the catalog lookup only in multi-company mode.
            SvcServiceItemPo itemPo = svcServiceItemDao.findServiceItemByServiceItemId(po.getItemId(), BaseApplication.getInstance().isManyCompany() ? po.getItemCompanyId() : "");
            // Items with no catalog entry are neither shown nor given materials below.
            if (itemPo != null) {
                po.setScanQrFlag(itemPo.getScanQrFlag());
                po.setNeedPhotoFlag(itemPo.getNeedPhotoFlag());
                po.setNeedReasonResultFlag(itemPo.getNeedReasonResultFlag());
                addServiceItem(new SvcServiceItemBean(po), po);
                // The stored value is the running count, so after the loop it holds the number of
                // items shown.
                SpUtil.putIntShareData(SpConstants.SERVICEPRO, mServiceItemList.size());
            }
        }
        initAlarm();

        // 为每个维修项目加载其使用的材料
        for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
            // The == identity test matches the ServiceItem built from this exact po in
            // addServiceItem. An equal copy would not match.
            for (ServiceItem serviceItem : mServiceItemList) {
                if (serviceItem.getSvcOrderServiceItemPo() == svcOrderServiceItemPo) {
                    List<MaterialUsedExpandPo> materialUsedExpandPoList = serviceManager.materialItem.queryAll(svcOrderServiceItemPo.getServiceItemId());
                    if( materialUsedExpandPoList != null && materialUsedExpandPoList.size() > 0 ) {
                        serviceCompanyId = materialUsedExpandPoList.get(0).serviceCompanyId;
                    }
                    // This relies on mServiceItemBeanList and mServiceItemList staying in the same
                    // order, index for index.
                    ServiceItemBean serviceItemBean = mServiceItemBeanList.get(mServiceItemList.indexOf(serviceItem));
                    for (MaterialUsedExpandPo po : materialUsedExpandPoList) {
                        EmpSampleMaterialBean materialBean = po.copyToSibling(new EmpSampleMaterialBean());
                        materialBean.setAmount(po.getUsedCount());
                        materialBean.setMaterialId(po.getFittingId());
                        materialBean.equipmentId = po.getEquipmentId();
                        materialBean.inGuarantee = po.isUnderWarranty;
                        materialBean.setMaterialName(po.getFittingName());
                        materialBean.setMaterialNo(po.getFittingNo());
                        materialBean.setMaterialClass(po.getMaterialClass());
                        // A null paid amount becomes 0. A not-charged insurance mark forces the
                        // price to 0 whatever was paid.
                        materialBean.actualPrice = po.getPaidMoney() == null ? 0d : po.getPaidMoney().doubleValue();
                        if (MaintenanceStatus.notCharge(po.getInsuranceMark())) {
                            materialBean.actualPrice = 0d;
                        }
                        // new BigDecimal(double) keeps the double's binary value. For example, 0.1
                        // becomes 0.1000000000000000055511151231257827….
                        materialBean.setSalePrice(new BigDecimal(po.getUnitPrice() == null ? 0d : po.getUnitPrice().doubleValue()));
                        materialBean.materialUsedId = po.getMaterialUsedId();
                        materialBean.setStockCount(new BigDecimal(po.stockCount));
                        materialBean.setStockInventoryId(po.getStockInventoryId());
                        materialBean.setMaterialType(po.getFittingType());
                        materialBean.setSpecialMaterialFlag(po.getRelatedEquipFlag());
                        materialBean.setRelatedEquipFlag(po.getRelatedEquipFlag());
                        materialBean.setSpecialMaterialFlag(po.getSpecialMaterialFlag());
                        materialBean.setMaintenanceChannelId(po.getMaintenanceChannelId());
                        materialBean.setInsuranceMark(po.getInsuranceMark());
                        materialBean.setMaintenanceChannelMark(po.getMaintenanceChannelMark());
                        materialBean.setServiceItemMaintenanceStatus(svcOrderServiceItemPo.getInsuranceMark());
                        materialBean.setServiceItemMaintenanceChannelId(svcOrderServiceItemPo.getMaintenanceChannelId());
                        materialBean.setMaintenanceChannelMark(po.getMaintenanceChannelMark());
                        // The material company id must be empty or a decimal integer string,
                        // otherwise parseInt throws.
                        materialBean.setServiceCompanyId(TextUtils.isEmpty(po.getMaterialCompanyId()) ? 0 : Integer.parseInt(po.getMaterialCompanyId()));

                        if (po.getWarrantyBeginDate() != null && po.getWarrantyEndDate() != null) {
                            materialBean.setPlatformGuarantee(DateUtils.getPlatformGuarrantee(po.getWarrantyBeginDate(), po.getWarrantyEndDate()));
                        }
                        // In multi-company mode the prefix is "company_station_", or "station_"
                        // when there is no company. Otherwise it is empty. Example: company "12",
                        // station 5, service item 7, fitting 30, name "Valve", number "A1" gives
                        // "calc_amount_12_5_730ValveA1".
                        String keyStr = BaseApplication.getInstance().isManyCompany() ? ((!TextUtils.isEmpty(po.getMaterialCompanyId()) ? po.getMaterialCompanyId() + "_" : "") + po.getMaterailStationId() + "_") : "";
                        // Double.parseDouble throws on null or non-numeric text and nothing here
                        // catches it, so these three keys must already hold numbers.
                        materialBean.calcAmount = Double.parseDouble(SpUtil.getShareData("calc_amount_" + keyStr + serviceItem.getSvcOrderServiceItemPo().getServiceItemId() + po.getFittingId() + po.getFittingName() + po.getFittingNo()));
                        materialBean.originAmount = Double.parseDouble(SpUtil.getShareData("origin_amount_" + keyStr + serviceItem.getSvcOrderServiceItemPo().getServiceItemId() + po.getFittingId() + po.getFittingName() + po.getFittingNo()));
                        materialBean.usedCount = Double.parseDouble(SpUtil.getShareData("used_count_" + keyStr + serviceItem.getSvcOrderServiceItemPo().getServiceItemId() + po.getFittingId() + po.getFittingName() + po.getFittingNo()));
                        // Unlike the three keys above, this prefix has no underscore. A stored
                        // "null" is treated as absent and leaves decimalScale unchanged.
                        String decimalScale = SpUtil.getShareData("decimalScale" + keyStr + serviceItem.getSvcOrderServiceItemPo().getServiceItemId() + po.getFittingId() + po.getFittingName() + po.getFittingNo());
                        if (!TextUtils.isEmpty(decimalScale) && !decimalScale.equals("null")) {
                            materialBean.decimalScale = Integer.parseInt(decimalScale);
                        }
                        materialBean.orderType = svcOrderServiceItemPo.getOrderType();
                        materialBean.isThreepartyMerchanCost = po.getIsThreepartyMerchanCost();
                        materialBean.stationId = po.getMaterailStationId();
                        materialBean.setSellFlag(po.getSellFlag());
                        materialBean.storageBusType = po.getStorageBusType();
                        // An empty storage id becomes null rather than 0.
                        materialBean.storageLocationId = TextUtils.isEmpty(po.getMaterialStorageId()) ? null : Integer.valueOf(Integer.parseInt(po.getMaterialStorageId()));
                        if (BaseApplication.getInstance().isManyCompany()) {
                            // In multi-company mode the reduction comes from the material's
                            // company record, and is 0 when that record or its value is missing.
                            // Otherwise it comes from the user.
                            SvcCompanyInfoPo svcCompanyInfoPo = mSvcCompanyInfoService.findSvcCompanyInfoByCompanyId(po.getMaterialCompanyId() != null ? po.getMaterialCompanyId() : "");
                            if (svcCompanyInfoPo != null && !TextUtils.isEmpty(svcCompanyInfoPo.getEmpReduction())) {
                                materialBean.empReduction = Integer.parseInt(svcCompanyInfoPo.getEmpReduction());
                            } else {
                                materialBean.empReduction = 0;
                            }
                        } else {
                            materialBean.empReduction = BaseApplication.getInstance().getUserBean().empReduction;
                        }
                        materialBean.saleOrderNo = po.getSaleOrderNo();
                        materialBean.sporadicBusinessFlag = svcOrderServiceItemPo.getSaleItemType();//零星业务标识
                        materialBean.setEquipmentCode(po.getEquipmentCode());
                        serviceItemBean.serviceMaterialItemBeanList.add(materialBean);
                        // The item is refreshed after each material is added, not once per item.
                        serviceItem.notifyDataChanged();
                    }
                }
            }
        }

        // 计算结算
        calcSettleAccount();

        // 售后服务
        setAfterSaleService();
    }

    /**
     * One handler serves every bound view. Views that lead to the same screen share a case below.
     */
    @OnClick({R.id.lly_club_crad, R.id.tv_use, R.id.rl_table_info, R.id.ll_before_scene_service, R.id.ll_scene_service, R.id.tv_reading_table, R.id.tv_add_service_item_1, R.id.rl_add_survey_item_1, R.id.rl_connection, R.id.rl_audio,
            R.id.rl_customer_sign, R.id.rll_business, R.id.rll_store, R.id.tv_security_check, R.id.tv_scene_condition_check, R.id.tv_include_order_merchant_status,
            R.id.include_sale_order_llayout, R.id.include_order_after_sale_service, R.id.clayout_order_sporadic_business, R.id.clayout_order_sporadic_business_complete_state,
            R.id.clayout_order_ai_riser_valve, R.id.clayout_order_safe_valve, R.id.clayout_order_main_pipe, R.id.clayout_order_pessurize_detection, R.id.tv_scene_condition, R.id.tv_security_check_new, R.id.tv_security_check_new_finish,
            R.id.rl_salvage_danger, R.id.rl_danger_sort, R.id.rl_danger_level
    })
    void onOperate(View v) {
        // A new Bundle is built in each case, so no keys carry over between clicks.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_add_survey_item_1:
                //调查资料
                Log.d("limouren", "onOperate: " + workOrderId);
                List<EmpMeterInfoPo> meterInfos = iCustomerInfoService.getMeterInfos(houseId);
                bundle = new Bundle();
                // The company code comes from the first meter of the house. It is empty when the
                // house has no meter info.
                bundle.putString("company_code", meterInfos != null && meterInfos.size() > 0 ? meterInfos.get(0).getComanyCodeNo() : "");
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, houseId);
                bundle.putString(IntentKey.WORK_ORDER_ID, workOrderId + "");
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo() + "");
                // A missing install-order flag is sent as 0.
                bundle.putInt("installOrderFlag", empSvcWorkOrderPo.getInstallOrderFlag() == null ? 0 : empSvcWorkOrderPo.getInstallOrderFlag());


                // Each screen started for a result uses its own request code (10085 here, 10000
                // for signature, and so on), so returning results can be told apart.
                readyGoForResult(AddSurveyActivity.class, 10085, bundle);
                break;
            case R.id.rl_audio:
                bundle = new Bundle();
                bundle.putInt("orderType", 2);
                // A missing task detail id is sent as "0".
                bundle.putString("orderId", svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() != null ? svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "" : "0");
                readyGo(AudioActivity.class, bundle);
                break;
            case R.id.rl_connection:
                Log.d("limouren", "onOperate: " + workOrderId);
                meterInfos = iCustomerInfoService.getMeterInfos(houseId);
                bundle = new Bundle();
                bundle.putString("company_code", meterInfos != null && meterInfos.size() > 0 ? meterInfos.get(0).getComanyCodeNo() : "");
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, houseId);
                bundle.putString("house_Property_Addr", svcUserLevelTaskDetailBean.getServeAddr());
                bundle.putString("taskType", svcUserLevelTaskDetailBean.getTaskType() + "");
                bundle.putString("user_level_task_id", svcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue() + "");

                readyGo(ConnectionActivity.class, bundle);
                break;
            case R.id.rl_customer_sign:
                //签名信息
                UmengEventUtil.onEvent(mContext, "customer_signature_click");
                bundle = new Bundle();
                // The existing image path is only passed when the order already has a signature
                // (status 1), so the signature screen can show it.
                if (getSignStatus() == 1) {
                    bundle.putString("showsignimageurl", signature.getImagePath());
                }
                bundle.putInt("signFrom", 1);
                // Daily orders key the signature by work order number. All other order types key
                // it by house property id.
                if (OrderType.DAILY.getCode().equals(empSvcWorkOrderPo.getOrderType())) {
                    bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                } else {
                    bundle.putString("housePropertyId", empSvcWorkOrderPo.getHousePropertyId() + "");
                }
                readyGoForResult(MeterSignatureActivity.class, 10000, bundle);
                break;
            case R.id.rll_business:
                // The business-hall screen needs a selected gas item order status. Without one, a
                // toast is shown and no screen opens.
                if (detailsContainer.selectGasItemOrderStatusBean != null) {
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKey.BUSINESS_DETAILS_INTENT_BEAN,
                            new BusinessDetailsIntentBean(detailsContainer.selectGasItemOrderStatusBean.getLocalOrderStatus(),
                                    detailsContainer.orderDetailInfo.getThirdOrderNo(), detailsContainer.orderDetailInfo.getWorkOrderId()));
                    readyGoForResult(BusinessHallOrderActivity.class, 10023, bundle);
                } else {
                    ToastAlone.showToastShort((OrderDetailsActivity) mContext, "营业厅订单信息查看失败");
                }
                break;
            case R.id.rll_store:
                // Without mall order basic info, a toast is shown and no screen opens.
                if (detailsContainer.mallOrderBasicInfo != null) {
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKey.GOODS_DEDAILS, detailsContainer.mallOrderBasicInfo);
                    readyGoForResult(CommodityOrderActivity.class, 10021, bundle);
                } else {
                    ToastAlone.showToastShort((OrderDetailsActivity) mContext, "商品信息查看失败");
                }
                break;
            case R.id.tv_add_service_item_1:

                ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "按钮", "服务项目--添加", "B_APP_SVR_ORDER_D2DAFT_BTN_SVCADD",
                        "否", "页面点击", orderType_zg, workOrderId + "");

                // Only for showType 0 and connection-sourced orders, adding a service item
                // requires at least one existing service item. The return skips goServiceAct.
                // intValue() compares the numbers rather than the Integer objects.
                if (showType == 0 && empSvcWorkOrderPo != null && empSvcWorkOrderPo.getOrderSource() != null
                        &&
                        empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
                    // 营业厅来源的订单需先维护营业厅订单
                    if (mServiceItemBeanList == null || mServiceItemBeanList.size() == 0) {
                        ToastAlone.toast(mContext, "请先维护营业厅订单");
                        return;
                    }
                }
                goServiceAct(-1);
                break;
            // The meter row and the reading-table button share this path. Both require the order
            // to be linked to user master data first.
            case R.id.rl_table_info:
            case R.id.tv_reading_table:
                UmengEventUtil.onEvent(mContext, "meter_info");
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                } else {
                    goToSelectTable(1);
                }
                break;
            case R.id.ll_before_scene_service:
            case R.id.ll_scene_service:
                //现场服务
                List<SvcServiceItemBean> mlist = getNeedSecenServiceItemBeanList();
                // Only service items that need on-site service are sent. An empty list shows a
                // toast instead of opening the screen.
                if (mlist.size() > 0) {
                    Intent intent = new Intent(getActivity(), ServiceItemSceneActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("serviceItemDetailsItemBeanList", (Serializable) mlist);
                    bundle.putInt("workOrderId", workOrderId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10087);
                } else {
                    ToastAlone.toast(mContext, "没有服务项目需要维护现场服务");
                }
                break;

            case R.id.lly_club_crad:
            case R.id.tv_use:
                // The club card screen is only opened when the network check passes.
                if (NetStateUtil.checkNet(mContext)) {
                    UmengEventUtil.onEvent(mContext, "customer_signature_click");
                    bundle = new Bundle();
                    bundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                    readyGoForResult(ClubCardActivity.class, 10028, bundle);
                } else {
                    ToastAlone.showToastShort(getActivity(), "网络不给力哦");
                }
                break;
            case R.id.tv_include_order_merchant_status:
                //商户状态
                List<String> mList = new ArrayList<>();
                mList.add("正常营业");
                mList.add("关门停业");
                mList.add("暂停营业");
                // Merchant status is stored as a 1-based numeric string, so "1" preselects row 0
                // "正常营业" and "3" preselects row 2 "暂停营业". An empty value gives -1, meaning no row
                // is selected. A non-numeric value makes Integer.parseInt throw.
                int index = !TextUtils.isEmpty(empSvcWorkOrderPo.getMerchantStatus()) ? Integer.parseInt(empSvcWorkOrderPo.getMerchantStatus()) - 1 : -1;
                DialogViewUtils.showBottomListSelect(mContext, "当前商户状态", index, false, "", mList, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        // Stores the 1-based code, so tapping row 2 saves "3". The in-memory order
                        // is set before the refresh below so the refresh reads the new value.
                        empSvcWorkOrderPo.setMerchantStatus((position + 1) + "");
                        // A fresh object carries only the order id and the changed field into the
                        // update, not the whole loaded order.
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        svcWorkOrderPo.setMerchantStatus((position + 1) + "");
                        orderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

                        setMertanchtStatusData();
                    }
                });
                break;

            case R.id.rl_danger_level:
                //风险等级
                getSalvageData(rl_danger_level);
                break;
            case R.id.rl_danger_sort:
                //分类
                getSalvageData(rl_danger_sort);
                break;
            case R.id.rl_salvage_danger:
                //安防隐患
                showDangerPopwindow(v);
                break;
            // All three security-check entries share one path, gated on user master data.
            case R.id.tv_security_check:
            case R.id.tv_security_check_new_finish:
            case R.id.tv_security_check_new:
                UmengEventUtil.onEvent(mContext, "security_check");
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                } else {
                    toSecurityCheckActivity();
                }
                break;
            case R.id.tv_scene_condition:
            case R.id.tv_scene_condition_check:
                UmengEventUtil.onEvent(mContext, "scene_condition_click");
                // Runs before needPhotoFlagServiceItemBeanList is read a few lines below. Keep
                // this call ahead of that read.
                getNeedPhotoFlagServiceItemBeanList();
                Intent intent = new Intent(getActivity(), SceneConditionActivity.class);
                bundle = new Bundle();
                bundle.putInt("order_id", workOrderId);
                // This extra is put straight on the Intent. putExtras then adds the bundle's keys
                // alongside it, so the next screen receives both.
                intent.putExtra("needPhotoFlagServiceItemBeanList", (Serializable) needPhotoFlagServiceItemBeanList);
                bundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10005);
                break;
            case R.id.include_sale_order_llayout:
                //销售单
                bundle = new Bundle();
                bundle.putInt("handleType", 1);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                // A missing service area is sent as "0".
                bundle.putString("serviceAreaId", empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() + "" : "0");
                // Orders whose delivery sale order status is the string "true" open the sale order
                // as SEND_INSTALL_ONE_BODY. All other orders use ALL_CHAGNE_SCATTERED.
                if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode());
                } else if (empSvcWorkOrderPo != null) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode());
                }
                readyGoForResult(SaleOrderActvity.class, 10074, bundle);
                break;
            case R.id.include_order_after_sale_service:
                //售后服务
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putBoolean(IntentKey.EDIT, true);
                readyGoForResult(AfterSaleServiceActivity.class, 10096, bundle);
                break;

            case R.id.clayout_order_sporadic_business:
                //零星营业
                bundle = new Bundle();
                bundle.putString("handleType", "2");
                // edit is "1" once a sale order display amount exists, otherwise "0".
                bundle.putString("edit", TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount()) ? "0" : "1");
                bundle.putString("workOrderId", workOrderId + "");
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());

                bundle.putString("saleOrderNo", empSvcWorkOrderPo.getSporadicBusinessSaleNo());
                readyGoForResult(SporadicBusinessSaleOrderActivity.class, 10091, bundle);
                break;
            case R.id.clayout_order_sporadic_business_complete_state:
                bundle = new Bundle();
                bundle.putString("handleType", "1");
                bundle.putString("saleOrderNo", empSvcWorkOrderPo.getSporadicBusinessSaleNo());
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                bundle.putString("workOrderId", empSvcWorkOrderPo.getWorkOrderId().intValue() + "");
                // 编辑类型设置1，是还没进来的时候完工状态的编辑，2 是已经有数据的编辑
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderStatus())) {
                    bundle.putString("editType", "2");
                } else {
                    bundle.putString("editType", "1");
                }
                // Only the first service item whose sale item type is "1" supplies the item ids
                // and class name. If none matches, those keys are left out of the bundle.
                for (SvcServiceItemBean item : serviceItemDetailsItemBeanList) {
                    if ("1".equals(item.getSaleItemType())) {
                        bundle.putString("serviceItemId", item.getService_item_id().intValue() + "");
                        bundle.putString("serviceClassId", item.getService_class_id().intValue() + "");
                        bundle.putString("itemId", item.getItem_id().intValue() + "");
                        bundle.putString("serviceClassName", item.getServiceClassName());
                        break;
                    }
                }

                readyGoForResult(SporadicBusinessCompleteStateActivity.class, 10092, bundle);
                break;

            // The riser-valve, safe-valve, main-pipe and pressure-hold rows all return early until
            // user master data is linked.
            case R.id.clayout_order_ai_riser_valve:
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                getAiRiserValveStatus();
                break;
            case R.id.clayout_order_safe_valve:
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                getAiSafeValveStatus();
                break;
            case R.id.clayout_order_main_pipe:
                //主立管阀门状态
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                List<String> valveList = new ArrayList<>();
                valveList.add("已开启");
                valveList.add("未开启");
                // Maps the stored flag to a dialog row: null gives -1 (nothing preselected), 1
                // gives row 0 "已开启", and any other value gives row 1 "未开启".
                int valveIndex = empSvcWorkOrderPo.getMainRiserFlag() == null ? -1 : empSvcWorkOrderPo.getMainRiserFlag().intValue() == 1 ? 0 : 1;
                DialogViewUtils.showBottomListSelect(mContext, "选择主力管阀门状态", valveIndex, false, "", valveList, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        // Choosing "已开启" is only kept when the pressure-hold label reads exactly
                        // "合格". Otherwise a toast is shown and the valve is saved as closed (0).
                        // If no valve state was ever saved (null), nothing is written at all, and
                        // the row keeps showing no choice.
                        if (position == 0) {
                            svcWorkOrderPo.setMainRiserFlag(1);
                            // 保压检测合格才能开启阀门
                            if (!"合格".equals(tv_order_pressurize_detection_check.getText().toString())) {
                                ToastAlone.toast(mContext, "保压检测不合格或未检测，不能开启阀门状态");
                                if (empSvcWorkOrderPo.getMainRiserFlag() == null) {
                                    return;
                                }
                                svcWorkOrderPo.setMainRiserFlag(0);
                            }
                        } else {
                            svcWorkOrderPo.setMainRiserFlag(0);
                        }
                        tv_order_main_pipe_valve_state.setText(svcWorkOrderPo.getMainRiserFlag().intValue() == 1 ? "已开启" : "未开启");
                        // Keeps the in-memory order in step with what was saved, so the next time
                        // the dialog opens it preselects from the new flag.
                        empSvcWorkOrderPo.setMainRiserFlag(svcWorkOrderPo.getMainRiserFlag());
                        orderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                    }
                });
                break;
            case R.id.clayout_order_pessurize_detection:
                //保压检测
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.PRESSURE_MONITORING.code);
                HtfBundle htfBundle = new HtfBundle();
                htfBundle.houseId = houseId;
                htfBundle.workId = workOrderId;
                htfBundle.address = empSvcWorkOrderPo.getAddress();
                // The pressure-monitoring screen receives house, order and address through
                // HtfBundle, with mOrderType fixed at 0.
                htfBundle.mOrderType = 0;
                bundle.putSerializable("HtfBundle", htfBundle);
                readyGo(PressureMonitoringActivity.class, bundle);
                break;

        }
    }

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

    @OnClick(R.id.btn_commit_order)
    void onSubmit(View view) {
        setDeviceHiddenVerify(2);
    }

    /**
     * The type says what runs once the checks pass: 1 selects the payment type and 2 submits the
     * order. Site conditions and the house's coordinates are saved before the mall-order gate, so
     * they are stored even when the gate blocks.
     */
    private void selectPayTypeOrSubmitOrder(int type) throws Exception {
        if (isBusinessHallConnection()) {
            return;
        }
        if (orderIndoorInfoView != null) {
            orderIndoorInfoView.savaSiteConditions();
        }
        // The current app coordinates are written only when the work order has a property id.
        if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
            HousePropertyPo housePropertyPo = new HousePropertyPo();
            housePropertyPo.setHousePropertyId(empSvcWorkOrderPo.getHousePropertyId());
            housePropertyPo.setOrderFormLongitude(BaseApplication.longitude);
            housePropertyPo.setOrderFormLatitude(BaseApplication.latitude);
            iHousePropertyService.updateInfo(housePropertyPo);
        }
        //判断是否是商城订单，按商品订单状态处理
        if (detailsContainer.orderDetailInfo != null
                && !StringUtil.isEmpty(detailsContainer.orderDetailInfo
                .getThirdOrderNo()) && OrderSource
                .isMallOrder(detailsContainer.orderDetailInfo.getOrderSource())) {
            if (detailsContainer.mallOrderBasicInfo != null) {
                switch (MallOrderType.getMallOrderType(detailsContainer.mallOrderBasicInfo
                        .getOrderState())) {
                    // Goods that are still waiting to ship or already shipped block both actions
                    // until the goods order is handled.
                    case PENDING_OUTBOUND:
                    case HAVE_OUTBOUND:
                        showToast("请先处理商品订单");
                        break;
                    case PENDING_INSTALL:
                        // 商品订单状态为待安装，弹出对话框
                        pendingInstallDialog(type);
                        break;
                    case COMPLETED:
                        switch (type) {
                            case 1:
                                selectPayLogic();
                                break;
                            case 2:
                                submitOrderLogic();
                                break;
                            default:
                                break;
                        }
                        break;
                    // Any other goods state ends silently with no toast.
                    default:
                        break;
                }
            } else {
                showToast("获取不到商品订单状态，请检查网络");
            }
        } else {
            switch (type) {
                case 1:
                    selectPayLogic();
                    break;
                case 2:
                    submitOrderLogic();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Only the confirm button continues. Cancel and dismiss do nothing, and a type other than 1 or
     * 2 is ignored. Exceptions from submitOrderLogic are only printed.
     */
    private void pendingInstallDialog(final int type) {
        MyDialog.dialog2Btn(getActivity(), "商品订单状态为待安装，\n确认提交订单吗？", "取消", "确定", new MyDialog.Dialog2Listener() {
            @Override
            public void rightOnclick() {
                switch (type) {
                    case 1:
                        selectPayLogic();
                        break;
                    case 2:
                        try {
                            submitOrderLogic();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void leftOnclick() {

            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * The flags must be recomputed before displaceCheck and selectPayLogicCommon, because
     * selectPayLogicCommon branches on hasUpdateInitialNum.
     */
    private void selectPayLogic() {
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime  start
        setHasUpdateReplaceData();
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime   end

        if (displaceCheck()) return;
        selectPayLogicCommon();
    }

    /**
     * When the order needs its initial reading updated, firstPutMeter must be chosen. A value of 1
     * stamps the meter's install date with the current time and continues. A value of -1 continues
     * without stamping. Null or any other value stops with a toast.
     */
    private void selectPayLogicCommon() {
        if (empSvcWorkOrderPo.getHasUpdateInitialNum() != null && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
            if (empSvcWorkOrderPo.getFirstPutMeter() != null && 1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                iMeterInfoService.updateMeterInfoPoInstallStatusAndInstallDate(empSvcWorkOrderPo.getHousePropertyId() + "", 1, new Date());
                selectPayLogicMethod();
            } else if (empSvcWorkOrderPo.getFirstPutMeter() != null && -1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                selectPayLogicMethod();
            } else {
                ToastAlone.showToast((Activity) mContext, "请选择是否更新装表日期", 0);
            }
        } else {
            selectPayLogicMethod();
        }
    }

    /**
     * A mall child order, which has a parent order number, must be confirmed by the server before
     * the payment choice opens. If the goods info is missing, nothing happens.
     */
    private void selectPayLogicMethod() {
        //判断是否是商城子订单，是的话先验证订单的有效性
        if (!StringUtil.isEmpty(detailsContainer.orderDetailInfo.getThirdOrderNo()) &&
                OrderSource.isMallOrder(detailsContainer.orderDetailInfo.getOrderSource())) {
            if (StringUtil.isEmpty(detailsContainer
                    .orderDetailInfo.getParentOrderNo())) { //不是子订单
                choosePayMethod();
            } else {
                if (detailsContainer.mallOrderBasicInfo != null) {
                    // Listener type 1 opens the payment choice when the server answers true.
                    HttpRequestHelper
                            .getInstance()
                            .whetherCanCommit("https://api.example/v1/mall/whetherCanCommit",
                                    (Activity) mContext, TAG_VELLOY, String
                                            .valueOf(workOrderId),
                                    detailsContainer.mallOrderBasicInfo
                                            .getMallOrderNo(),
                                    new whetherCanCommitRl(1));
                }
            }
        } else {//不是商城订单
            choosePayMethod();
        }
    }

    /**
     * Both action buttons are always enabled or disabled together, with matching backgrounds.
     */
    public void setPayViewChange(boolean isClick) {
        if (isClick) {
            tv_select_pay_type.setClickable(true);
            tv_select_pay_type.setBackgroundResource(R.drawable.selector_pressed_round_btn);
            btn_commit_order.setClickable(true);
            btn_commit_order.setBackgroundResource(R.drawable.selector_pressed_round_btn);
        } else {
            tv_select_pay_type.setClickable(false);
            tv_select_pay_type.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            btn_commit_order.setClickable(false);
            btn_commit_order.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
        }
    }

    boolean hasMainData() {
        try {
            // 根据主表id
            String houseId = getHouseId();
            // False for an empty id, a missing house record, or any exception during lookup.
            return StringUtils.isNotEmpty(houseId) && iHousePropertyService.findById(houseId) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An explicitly set houseId wins. The work order's property id is used only when houseId is
     * null or empty.
     */
    private String getHouseId() {
        String houseId = this.houseId;
        if (TextUtils.isEmpty(houseId) && empSvcWorkOrderPo != null) {
            houseId = empSvcWorkOrderPo.getHousePropertyId();
        }
        return houseId;
    }

    /**
     * 判断是否有维护表数据或不需要维护表数据
     */
    boolean notNeedOrHasMainData() {
        // Returns false only when a service item's class id is in the asset's "pro" list and
        // hasMainData() is false. Example: item classes [3, 7] with pro [7] leave [7], so the
        // house record decides the result; with pro [5] the list empties and the result is true.
        // Any exception, such as a missing asset, bad JSON or a null pro list, gives false.
        try {
            List<Integer> ints = new ArrayList<>();
            for (ServiceItem item : mServiceItemList) {
                ints.add(item.getSvcOrderServiceItemPo().getServiceClassId());
            }
            //不需要建档或已建档返回true
            ints.retainAll(getIds().pro);
            return !(ints.size() > 0 && !hasMainData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Holds the JSON from the asset file. Only pro is read in this class.
     */
    static class IDsBean {
        List<Integer> pro;
        List<Integer> si;
        List<Integer> st;
    }

    private IDsBean getIds() throws IOException {
        // The asset is reopened and parsed on every call. Lines are joined without separators, so
        // the JSON must not depend on line breaks.
        InputStream open = mContext.getAssets().open("no_need_associate_service_class_ids");
        BufferedReader reader = new BufferedReader(new InputStreamReader(open));
        String line;
        StringBuilder builder = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        return JsonUtils.object(builder.toString(), IDsBean.class);
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case EventCode.RECTIFY_HIDDEN_TROUBLE:
                initSecurityCheck();
                break;
            case EventCode.REFRESH_METER_INFO:
                initMeterInfo();
                break;
            case EventCode.RESERVATION_OR_ALARM:
                initAlarm();
                break;
            case EventCode.ADD_SECURITY_IMAGE_REFRESH:
                if (checkViewContainer != null) {
                    checkViewContainer.getHiddenPhotoInfo();
                }
                if (orderIndoorInfoView != null)
                    orderIndoorInfoView.refreshHiddenDangerData();
                break;
            case EventCode.UPDATA_ORDER_METER_DETAIL_OPEN_METER_LIST:
                // Meter data is refreshed before the list opens, so the list shows current
                // records.
                updateOrderMeterInfo();
                openMeterList(1, -1);
                break;
            case EventCode.UPDATA_ORDER_METER_DETAIL_OPEN_CUSTOMER:
                updateOrderMeterInfo();
                // Reopens the screen with the click type, relevance and page position saved
                // earlier.
                openAct(mClickType,mRelevance,mVpSelectPoint);
                break;
            case EventCode.UPDATA_ORDER_METER:
                //更新设备信息
                updateOrderMeterInfo();
                break;
            case EventCode.REFRESH_SERVICE_ITEM:
                initServiceItem();
                break;
            case EventCode.SPORADIC_CANCLE_RELAVANCE_MASTER:
                // The work order is reloaded before the service items and sporadic view are
                // rebuilt, so both use the fresh record.
                empSvcWorkOrderPo = iOrderDetailService
                        .getOrderDetailInfo(workOrderId);
                initServiceItem();
                setSporadicView();
                break;
            case EventCode.EQUIPMENT_WARN:
                order_head_hint_view.setData(warnIcon, houseId, getContractNo());
                break;
            case EventCode.SECURITY_CHANGE_NUM:
                // The event data must be a String key that selects which photo sections refresh.
                // Keys that are not listed refresh only the check container.
                String key = (String) event.getData();
                if (checkViewContainer != null) {
                    checkViewContainer.getPhotoInfo(key);
                }
                if (orderIndoorInfoView != null) {
                    if ("1".equals(key)) {
                        orderIndoorInfoView.refreshGasMeterData();
                    } else if ("2".equals(key)) {
                        orderIndoorInfoView.refreshSitePhotosData();
                        orderIndoorInfoView.refreshHiddenDangerData();
                    } else if ("6".equals(key)) {
                        orderIndoorInfoView.refreshSitutionPhotosData();
                        orderIndoorInfoView.refreshHiddenDangerData();
                    } else if ("-1".equals(key)) {
                        orderIndoorInfoView.refreshSitePhotosData();
                        orderIndoorInfoView.refreshSitutionPhotosData();
                    } else if ("-2".equals(key)) {
                        orderIndoorInfoView.setRefreshImgData(false);
                        orderIndoorInfoView.setCheckSecurityShow();
                    } else if ("-3".equals(key)) {
                        orderIndoorInfoView.refreshGasMeterData();
                        orderIndoorInfoView.refreshSitePhotosData();
                        orderIndoorInfoView.refreshSitutionPhotosData();
                    }
                }
                break;
            default:
                break;
        }
    }

    //刷新计量表相关信息
    private void updateOrderMeterInfo() {
        // The work order is reloaded first so that getContractNo and getMeterCodeId read current
        // values. Only the hidden-danger view that matches the order kind is updated.
        empSvcWorkOrderPo = iOrderDetailService
                .getOrderDetailInfo(workOrderId);
        if (getTaskPlanOrSpecialSecurity()) {
            hidden_danger_new_view.setContractNo(
                    getContractNo(),
                    getMeterCodeId());
            hidden_danger_new_view.setHiddenTroubleData();
        }else{
            hidden_danger_new_view_default.setContractNo(
                    getContractNo(),
                    getMeterCodeId());
            hidden_danger_new_view_default.setHiddenTroubleData();
        }
        if (orderIndoorInfoView != null) {
            orderIndoorInfoView
                    .setMeterInfo(getContractNo(), getMeterCodeId());
        }
    }



    /**
     * Same order as selectPayLogic: the analytics event fires first, then the flags are recomputed
     * before the displacement check and the common step.
     */
    private void submitOrderLogic() throws IllegalAccessException, InstantiationException {
        ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "按钮", "提交订单",
                "B_APP_SVR_ORDER_D2DAFT_BTN_ORDER", "否", "页面点击", orderType_zg, workOrderId + "");
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime  start
        setHasUpdateReplaceData();
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime   end

        if (displaceCheck()) return;
        submitOrderLogicCommon();
    }

    /**
     * Recomputes both flags from scratch. They are reset to 0, then each becomes 1 if any service
     * class of the order has it set to 1. The loop stops early once both are 1. An empty or null
     * item list leaves both flags at 0.
     */
    private void setHasUpdateReplaceData() {
        if (empSvcWorkOrderPo == null) {
            return;
        }
        empSvcWorkOrderPo.setHasUpdateReplaceTime(0);
        empSvcWorkOrderPo.setHasUpdateInitialNum(0);
        if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
                SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(svcOrderServiceItemPo.getServiceClassId()
                        , BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                if (svcServiceClassPo != null && svcServiceClassPo.
                        getHasUpdateReplaceTime() != null && svcServiceClassPo.
                        getHasUpdateReplaceTime() == 1) {
                    empSvcWorkOrderPo.setHasUpdateReplaceTime(1);
                }
                if (svcServiceClassPo != null && svcServiceClassPo.
                        getHasUpdateInitialNum() != null && svcServiceClassPo.
                        getHasUpdateInitialNum() == 1) {
                    empSvcWorkOrderPo.setHasUpdateInitialNum(1);
                }
                if (empSvcWorkOrderPo.getHasUpdateReplaceTime() != null
                        && empSvcWorkOrderPo.getHasUpdateReplaceTime() == 1
                        && empSvcWorkOrderPo.getHasUpdateInitialNum() != null
                        && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
                    break;
                }
            }
        }
    }

    private void submitOrderLogicCommon() {
        if (empSvcWorkOrderPo.getHasUpdateInitialNum() != null && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
            if (empSvcWorkOrderPo.getFirstPutMeter() != null && 1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                iMeterInfoService.updateMeterInfoPoInstallStatusAndInstallDate(empSvcWorkOrderPo.getHousePropertyId() + "", 1, new Date());
                submitOrderLogicMethod();
            } else if (empSvcWorkOrderPo.getFirstPutMeter() != null && -1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                submitOrderLogicMethod();
            } else {
                ToastAlone.showToast((Activity) mContext, "请选择是否更新装表日期", 0);
            }
        } else {
            submitOrderLogicMethod();
        }
    }

    private void submitOrderLogicMethod() {
        //判断是否是商城子订单，是的话先验证订单的有效性
        if (!StringUtil.isEmpty(detailsContainer.orderDetailInfo.getThirdOrderNo()) &&
                OrderSource.isMallOrder(detailsContainer.orderDetailInfo.getOrderSource())) {
            if (StringUtil.isEmpty(detailsContainer
                    .orderDetailInfo.getParentOrderNo())) { //不是子订单
                submitOrder();
            } else {
                if (detailsContainer.mallOrderBasicInfo != null) {
                    // Listener type 0 submits the order when the server answers true.
                    HttpRequestHelper
                            .getInstance()
                            .whetherCanCommit("https://api.example/v1/mall/whetherCanCommit",
                                    (Activity) mContext, TAG_VELLOY, String
                                            .valueOf(workOrderId),
                                    detailsContainer.mallOrderBasicInfo
                                            .getMallOrderNo(),
                                    new whetherCanCommitRl(0));
                }
            }
        } else {//不是商城订单
            submitOrder();
        }

        // This runs whether the submission happened, was skipped, or is still waiting on the
        // server check.
        UmengEventMaintainOrderAverageTime();
    }

    public class whetherCanCommitRl implements RequestListener {
        int type;

        whetherCanCommitRl(int type) {
            this.type = type;
        }

        @Override
        public void requestSuccess(String url, String allBackContent,
                                   String jsonBackContent) {
            // Boolean.valueOf gives true only for the text "true", ignoring case. Any other reply,
            // including null, counts as refusal and shows the message. Type values other than 0
            // and 1 do nothing.
            boolean flag = Boolean.valueOf(allBackContent).booleanValue();
            if (flag) {
                switch (type) {
                    case 0:
                        //提交订单
                        submitOrder();
                        break;
                    case 1:
                        //选择支付方式
                        choosePayMethod();
                        break;
                }

            } else {
                showToast(jsonBackContent);
            }
        }

        @Override
        public void requestFail(String url, String allBackContent,
                                int requestTag, String jsonBackContent) {
            // A failed request only shows the message; the order is neither submitted nor sent to
            // payment.
            showToast(jsonBackContent);
        }
    }

    /**
     * Runs the device-linked hidden-danger check before setDeviceInfoChange(type). If the order
     * cannot be loaded, or the device is offline for family type "2", nothing further happens.
     */
    private void setDeviceHiddenVerify(final int type) {
        // The order is read again on every call, so the check and the commit callback use the
        // current record.
        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        if (empSvcWorkOrderPo == null) {
            return;
        }
        // Family type "2" cannot proceed offline, so the user is told and the change is not
        // applied.
        if (!NetStateUtil.checkNet(mContext)) {
            if (getEmpHousePropertyPo() != null) {
                if ("2".equals(getEmpHousePropertyPo().getFamilyType())) {
                    showToast(mContext.getResources().getString(R.string.no_internet));
                    return;
                }
            }
        }
        // The check only covers non-connection orders with a house, a loaded property and security
        // check flag 1, and never family type "2".
        if (!TextUtils.isEmpty(houseId) && !isConnectionOrder() && empHousePropertyPo != null && empSvcWorkOrderPo != null && empSvcWorkOrderPo.getSecurityCheckFlag() != null
                && empSvcWorkOrderPo.getSecurityCheckFlag() == 1 && !"2".equals(empHousePropertyPo.getFamilyType())) {
            /**
             * 设备联动
             */
            List<EmpEquipmentInfoPo> list = iCustomerInfoService.getEquipmentInfos(houseId, getContractNo());

            List<SvcHiddenDangerInfoOrderEmp> hiddenByDevice = mDeviceAndFacilityControl.getNoFindHiddenByDevice(list, houseId, workOrderId, empHousePropertyPo.getFamilyType());
            if (isConnectionOrder()) {
                /**
                 * 临时使用户号
                 * 连户单 不需要
                 */
            } else {
                if (hiddenByDevice != null && hiddenByDevice.size() > 0) {
                    // The dialog is built once and reused, so the listener is attached only on the
                    // first call.
                    if (mHiddenDialog == null) {

                        mHiddenDialog = new DeviceAndHiddenDialog(mContext);
                        mHiddenDialog.setFragment(this);
                        mHiddenDialog.setBaseData("", "", workOrderId);
                        mHiddenDialog.setDeviceAndHiddenDialogListener(new DeviceAndHiddenDialog.DeviceAndHiddenDialogListener() {
                            @Override
                            public void commit(List<SvcHiddenDangerInfoOrderEmp> list, Map<String, SvcHiddenDangerImageOrderPo> images) {
                                // Hidden dangers are saved first, so the security check and the
                                // posted event see them.
                                mDeviceAndFacilityControl.addHiddenByDevice(list, images, workOrderId, empSvcWorkOrderPo.getWorkOrderNo());
                                handleSecurityCheck();
                                EventBus.getDefault().post(new EventCenter<>(EventCode.ADD_SECURITY_IMAGE_REFRESH));
                                // Images are cleared after saving so the next dialog starts empty.
                                mHiddenDialog.clearHiddenImage();
                                setDeviceInfoChange(type);
                            }
                        });
                    }
                    mHiddenDialog.setHiddenData(hiddenByDevice);
                    mHiddenDialog.show();
                    // setDeviceInfoChange is deferred until the dialog commits.
                    return;
                }
            }
        }
        setDeviceInfoChange(type);
    }


    /**
     * 设备信息变更
     */
    private void setDeviceInfoChange(final int type) {
        // Without a house id there is no equipment to compare, so the order is committed straight
        // away at the end of the method.
        if (!TextUtils.isEmpty(houseId)) {
            // Connection orders skip the whole check. Orders whose security-check flag is null or
            // not 1 also skip it.
            if(!isConnectionOrder()){
                // 需要安检时核对隐患与设备信息
                if (null != empSvcWorkOrderPo.getSecurityCheckFlag()
                        && empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
                    // Dangers linked to the house come first, then those linked to the work order.
                    // Nothing removes a danger that appears in both lists, so such a danger is
                    // checked and can be listed twice.
                    List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfos = new ArrayList<>();
                    // The key is the danger type text taken from the danger. The value's id is
                    // compared with the DeviceAndHiddenType codes below.
                    Map<String, DeviceHiddenDangerRelationConfigPo> deviceHidden = mDeviceHiddenDangerRelationConfigService.getDeviceHidden();
                    List<String> deviceHiddenIds = new ArrayList<>();
                    Map<String, EquipmentInfoPo> needChangeDeviceInfos = new HashMap<>();
                    // If either reflection exception is thrown, it is only printed. The check
                    // continues with whatever was collected, and with an empty list the order is
                    // committed without any prompt.
                    try {
                        List<SvcHiddenDangerInfoOrderWithImages> houseHiddenDangerInfos = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(houseId, workOrderId, getContractNo());
                        if (null != houseHiddenDangerInfos && houseHiddenDangerInfos.size() > 0) {
                            hiddenDangerInfos.addAll(houseHiddenDangerInfos);
                        }
                        // The order-level dangers are queried with a second argument of 0, unlike
                        // the house query, which also passes the contract number.
                        List<SvcHiddenDangerInfoOrderWithImages> orderHiddenDangerInfos = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId, 0);
                        if (null != orderHiddenDangerInfos && orderHiddenDangerInfos.size() > 0) {
                            hiddenDangerInfos.addAll(orderHiddenDangerInfos);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    }
                    List<String> dialogMessages = new ArrayList<>();
                    boolean needShow;
                    for (SvcHiddenDangerInfoOrderWithImages hiddenDangerInfo : hiddenDangerInfos) {
                        //隐患列表 根据隐患内容找到隐患类型Hidden Code
                        String hiddenContent = "";
                        String hiddenType = "";
                        String dialogText = "";
                        // Type 1 takes the type key and the text from the "new" fields. Every
                        // other value takes them from the older fields, and the key must match a
                        // deviceHidden entry either way.
                        if (hiddenDangerInfo.getHiddenType() == 1) {
                            hiddenType = hiddenDangerInfo.getDangerInfo().getHiddenDangerDesc();//隐患类型
                            hiddenContent = hiddenDangerInfo.getDangerInfo().getHiddenDangerNewContentString() + "("
                                    + hiddenDangerInfo.getDangerInfo().getHiddenDangerNewDescString() + ")";//隐患描述
                        } else {
                            hiddenType = hiddenDangerInfo.getDangerInfo().getHiddenDangerDescType();//隐患类型
                            hiddenContent = hiddenDangerInfo.getDangerInfo().getHiddenDangerContent() + "("
                                    + hiddenDangerInfo.getDangerInfo().getHiddenDangerDesc() + ")";//隐患描述

                        }
                        // needShow is reset for each danger. It decides whether this danger adds a
                        // message, and for the direct-discharge and flameout cases it also decides
                        // whether the map is changed.
                        needShow = false;
                        // A danger whose type has no configuration entry adds no message and
                        // changes no equipment.
                        if (deviceHidden.get(hiddenType) != null) {
                            deviceHiddenIds.add(deviceHidden.get(hiddenType).getId());
                            String deiveOrFacility0 = deviceHidden.get(hiddenType).getId();
                            Integer updateDirectDischarge = null;//是否排气
                            Integer updateFlameoutProtection = null;//是否熄火保护
                            Integer updateBalancedType = null;//是否平衡式
                            // If rectified, an installed heater must have directDischarge 0. If
                            // not rectified, it must have 1. A null value counts as a mismatch,
                            // and the first mismatching heater sets the text and the value and
                            // ends the scan.
                            if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_DIRECT_DISCHARGE.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_HEATER_DIRECT_DISCHARGE.getmCode().equals(deiveOrFacility0)) {//燃气热水器、采暖炉直排式未安装烟道
                                //直排式
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                // The same type name is used both as the findList filter and as
                                // the key in needChangeDeviceInfos.
                                po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = mIEquipmentInfoService.findList(po);
                                //判断隐患是否整改
                                boolean hiddenRectification = false;
                                if (null != equipmentInfos && equipmentInfos.size() > 0) {
                                    // Equipment with installed flag "0" is ignored. Any other
                                    // value, including null, is treated as installed.
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        // The result does not depend on the equipment. A null
                                        // improve status leaves hiddenRectification false, so the
                                        // danger is treated as not rectified.
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        if (hiddenRectification){
                                            if (equipmentInfo.getDirectDischarge() != null && equipmentInfo.getDirectDischarge() == 0) {
                                                continue;
                                            }
                                            dialogText = "已整改"+hiddenContent + "隐患，设备中会自动维护成【否】";
                                            updateDirectDischarge = 0;
                                        } else {
                                            if (equipmentInfo.getDirectDischarge() != null && equipmentInfo.getDirectDischarge() == 1) {
                                                continue;
                                            }
                                            dialogText = "存在"+ hiddenContent + "隐患，设备中会自动维护成【是】";
                                            updateDirectDischarge = 1;
                                        }
                                        needShow = true;
                                        break;
                                    }
                                }
                                if (needShow) {
                                    // The map is keyed by equipment type name, so all dangers that
                                    // touch the same type share one object. A later danger setting
                                    // the same field overwrites the earlier value.
                                    if (!needChangeDeviceInfos.containsKey(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))) {
                                        EquipmentInfoPo equipmentInfo1 = new EquipmentInfoPo();
                                        equipmentInfo1.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                        needChangeDeviceInfos.put(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentInfo1);
                                    }
                                    needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setDirectDischarge(updateDirectDischarge);
                                }
                            } else if (DeviceAndHiddenType.Hidden_GAS_NO_FLAMEOUT_PROTECTION.getmCode().equals(deiveOrFacility0)) {//燃气灶具未安装熄火保护装置
                                //判断隐患是否整改
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = mIEquipmentInfoService.findList(po);
                                boolean hiddenRectification = false;
                                if (null != equipmentInfos && equipmentInfos.size() > 0) {
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        if (hiddenRectification){
                                            // If rectified, the cooker must have
                                            // flameoutProtection 1. If not rectified, it must have
                                            // 0. A null value prompts in both cases.
                                            if(equipmentInfo.getFlameoutProtection() != null && equipmentInfo.getFlameoutProtection() == 1){
                                                continue;
                                            }
                                            dialogText = "已整改"+hiddenContent + "隐患，设备中会自动维护成【有】";
                                            updateFlameoutProtection = 1;
                                        } else {
                                            if(equipmentInfo.getFlameoutProtection() != null && equipmentInfo.getFlameoutProtection() == 0){
                                                continue;
                                            }
                                            dialogText = "存在"+hiddenContent + "隐患，设备中会自动维护成【无】";
                                            updateFlameoutProtection = 0;
                                        }
                                        needShow = true;
                                        break;
                                    }
                                }
                                if (needShow) {
                                    if (!needChangeDeviceInfos.containsKey(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))) {
                                        EquipmentInfoPo equipmentInfo1 = new EquipmentInfoPo();
                                        equipmentInfo1.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                        needChangeDeviceInfos.put(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentInfo1);
                                    }
                                    needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setFlameoutProtection(updateFlameoutProtection);
                                }

                            } else if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_NO_BALANCED.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_HEATER_NO_BALANCED.getmCode().equals(deiveOrFacility0)) {//燃气热水器、采暖炉非平衡式设备安装在浴室
                                //判断隐患是否整改
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = mIEquipmentInfoService.findList(po);
                                boolean hiddenRectification = false;
                                if (null != equipmentInfos && equipmentInfos.size() > 0) {
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        if (hiddenRectification){
                                            // If rectified, the prompt fires only for a heater in
                                            // the shower room that is not marked balanced (null or
                                            // not 1). If not rectified, it fires unless showerRoom
                                            // is exactly 1 and balancedType is exactly 0. A null
                                            // in either field therefore prompts.
                                            if(equipmentInfo.getShowerRoom() != null && equipmentInfo.getShowerRoom() == 1 && (equipmentInfo.getBalancedType() == null || equipmentInfo.getBalancedType() != 1)){
                                                dialogText = "已整改"+hiddenContent + "隐患，设备中会自动将是否在浴室，维护为【是】；是否为平衡式，维护为【是】";
                                                updateBalancedType = 1;
                                                needShow = true;
                                                break;
                                            }
                                        } else {
                                            if(equipmentInfo.getShowerRoom() == null || equipmentInfo.getShowerRoom() != 1 || equipmentInfo.getBalancedType() == null || equipmentInfo.getBalancedType() != 0){
                                                dialogText = "存在"+hiddenContent + "隐患，设备中会自动将是否在浴室，维护为【是】；是否为平衡式，维护为【否】";
                                                updateBalancedType = 0;
                                                needShow = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // 在浴室标记总是写入，平衡式仅在找到需调整的设备时有值
                                if (!needChangeDeviceInfos.containsKey(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))) {
                                    EquipmentInfoPo equipmentInfo1 = new EquipmentInfoPo();
                                    equipmentInfo1.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                    needChangeDeviceInfos.put(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentInfo1);
                                }
                                needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setShowerRoom(1);
                                // updateBalancedType is still null here when no installed heater
                                // needed a change, and it is written to the map object in that
                                // case too.
                                needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setBalancedType(updateBalancedType);

                            } else if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_GAS_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_HEATER_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_ALARM_LIMIT_5_YEAR.getmCode().equals(deiveOrFacility0)) {//燃气灶具/采暖炉/燃气热水器超8年、燃气报警器超5年未更换
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = new ArrayList<>();
                                // The cut-off is 8 years for every code here except the alarm,
                                // which uses 5.
                                int limitYear = 8;
                                String deviceName1 = "";
                                // The combined heater and heating-furnace code queries both types
                                // directly and leaves deviceName1 empty, so the single-type query
                                // below is skipped.
                                if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                    equipmentInfos.addAll(mIEquipmentInfoService.findList(po));
                                    po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                    equipmentInfos.addAll(mIEquipmentInfoService.findList(po));
                                    deviceName1 = "";
                                } else if (DeviceAndHiddenType.Hidden_GAS_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.HIDDEN_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.Hidden_HEATER_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.Hidden_ALARM_LIMIT_5_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    limitYear = 5;
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                }
                                if (!TextUtils.isEmpty(deviceName1)) {
                                    po.setEquipmentType(deviceName1);
                                    List<EquipmentInfoPo> equipmentInfos1 = mIEquipmentInfoService.findList(po);
                                    if (null != equipmentInfos1 && equipmentInfos1.size() > 0) {
                                        equipmentInfos.addAll(equipmentInfos1);
                                    }
                                }
                                //判断隐患是否整改
                                boolean hiddenRectification = false;
                                // Heaters and furnaces for the combined code, and the single type
                                // otherwise, are scanned together. The first installed item that
                                // disagrees with the danger status triggers the prompt.
                                if (equipmentInfos.size() > 0) {
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        //购买日期与隐患状态一致时无需提示
                                        if (hiddenRectification){
                                            // If the danger is rectified, the prompt is skipped
                                            // when the sale date is later than
                                            // getBeforeYear(limitYear). If it is not rectified,
                                            // the prompt is skipped when the sale date is earlier.
                                            // A null sale date or an equal date always prompts.
                                            if(equipmentInfo.getSaleDate() != null && DateUtil.getBeforeYear(limitYear).compareTo(equipmentInfo.getSaleDate()) < 0){
                                                continue;
                                            }
                                        } else {
                                            if(equipmentInfo.getSaleDate() != null && DateUtil.getBeforeYear(limitYear).compareTo(equipmentInfo.getSaleDate()) > 0){
                                                continue;
                                            }
                                        }
                                        // The age-limit and hose branches set neither dialogText
                                        // nor any map entry. The prompt for them shows
                                        // hiddenContent itself, and confirming changes no
                                        // equipment for them.
                                        needShow = true;
                                        break;
                                    }
                                }
                            } else if (DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HOSE_GAS_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HOSE_HEATER_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HOSE_HEATING_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {//橡胶软管超18（月）年未更换
                                // The hose check loads equipment through the customer service
                                // because each item carries its parts list, and the hoses are
                                // found in that list.
                                List<EmpEquipmentInfoPo> device = new ArrayList<>();
                                String deviceName1 = "";
                                if (DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    // For the 18-year code, heaters, heating furnaces and cookers
                                    // are all scanned. deviceName1 stays empty, so no extra type
                                    // query is added.
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo()));
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo()));
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo()));
                                    deviceName1 = "";
                                } else if (DeviceAndHiddenType.HIDDEN_HOSE_GAS_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.HIDDEN_HOSE_HEATING_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.HIDDEN_HOSE_HEATER_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                }
                                if (!TextUtils.isEmpty(deviceName1)) {
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, deviceName1, getContractNo()));
                                }
                                if (device.size() > 0) {
                                    for (EmpEquipmentInfoPo equipmentInfoPo : device) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfoPo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        //获取设备下的橡胶软管
                                        List<EmpPartsInfoPo> rubberHoses = equipmentInfoPo.getEmpPartsInfos();
                                        if (null != rubberHoses && rubberHoses.size() > 0) {
                                            for (EmpPartsInfoPo rubberHose : rubberHoses) {
                                                // Parts whose fitting type is not the rubber-hose
                                                // name are ignored.
                                                if (!BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(rubberHose.getFittingType())) {
                                                    continue;
                                                }
                                                //销售日期与隐患状态一致时无需提示
                                                if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null && hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1) {
                                                    // This uses the same rule as the equipment age
                                                    // check, but with an 18-month cut-off on the hose
                                                    // sell date. The 18-year code and the 18-month codes
                                                    // are all handled this way.
                                                    if(rubberHose.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(rubberHose.getSellDate()) < 0){
                                                        continue;
                                                    }
                                                } else {
                                                    if(rubberHose.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(rubberHose.getSellDate()) > 0){
                                                        continue;
                                                    }
                                                }
                                                needShow = true;
                                                break;
                                            }
                                        }
                                        // One mismatching hose is enough. The device loop stops
                                        // here as well, so each danger adds at most one message.
                                        if (needShow) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (needShow) {
                            // Messages with dialogText are inserted at the front, so the last one
                            // found appears first. Plain hiddenContent messages are appended in
                            // the order they were found.
                            if (!TextUtils.isEmpty(dialogText)) {
                                if (dialogMessages.size() == 0) {
                                    dialogMessages.add(dialogText);
                                } else {
                                    dialogMessages.add(0, dialogText);
                                }
                            } else {
                                dialogMessages.add(hiddenContent);
                            }
                        }

                    }
                    // When there are messages, the commit is deferred to the dialog's confirm
                    // button. With no messages, the map is never written and the order is
                    // committed directly.
                    if (dialogMessages.size() > 0) {
                        MyDialog.dialog1List(mContext, "隐患提示", "设备页面未正确维护，请确认", dialogMessages,
                                new MyDialog.Dialog1Listener() {
                                    @Override
                                    public void centerOnclick() {
                                        //更新需要调整的设备信息
                                        if (needChangeDeviceInfos.size() > 0) {
                                            for (EquipmentInfoPo equipmentInfoPo : needChangeDeviceInfos.values()) {
                                                mIEquipmentInfoService.update(equipmentInfoPo, houseId);
                                            }
                                        }
                                        setOrderCommit(type);
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                });
                    } else {
                        setOrderCommit(type);
                    }
                    // This return is required. Without it the code would fall through to the
                    // commit below, and the order would be committed twice, or committed before
                    // the user answers the dialog.
                    return;
                }
            }

        }
        // This is reached when there is no house id, when the order is a connection order, or when
        // no security check is required.
        setOrderCommit(type);

    }

    /**
     * Validation must pass before the sale-order hint and submission. Any exception is printed and
     * the submit is abandoned.
     */
    private void setOrderCommit(final int type){
        try {
            if (!validatePresubOrder()) {
                return;
            }
            isMainTainServiceItem(type);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void isMainTainServiceItem(final int type) throws Exception {
           // Once the missing-sale-order hint has been shown, later submits skip straight to
           // changePriceSubmit, so the hint appears at most once per fragment instance.
           if(isShowHint){
               changePriceSubmit(type);
               return;
           }
           // The hint applies only when showType is 0 and the order carries one of the two "true"
           // status strings. Any other value, including null, goes straight to submit.
           if(showType==0&&empSvcWorkOrderPo!=null&&("true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())||"true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus()))){
               List<String> saleIds=svcOrderSvcItemService.selectSaleNoByWorkOrderId(new String[]{empSvcWorkOrderPo.getWorkOrderId().intValue()+""});
               if(saleIds==null||saleIds.size()==0){
                   String typeStr="";
                   if("true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())){
                       typeStr="整体转零散订单";
                   }else if("true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())){
                       typeStr="送装一体订单";
                   }
                   // Set before the dialog opens so that a second tap on submit while the dialog
                   // is up does not raise the hint again.
                   isShowHint=true;
                   // Submission resumes only from the dialog button. This method returns right
                   // after showing it, so nothing is submitted until the user confirms.
                   DialogViewUtils.showDialog1Button1(mContext, "未维护信息提示", "知道了", typeStr+"，未添加销售单\n请确认是否需要维护", -1, false, new BaseDialog.BaseDialog1Listener() {
                       @Override
                       public void centerOnclick() {
                           try {
                               changePriceSubmit(type);
                           }catch (Exception e){
                               e.printStackTrace();
                           }
                       }
                   });
                   return;
               }
           }
           changePriceSubmit(type);
    }



    /**
     * 提交验证
     *
     * @return true:验证通过，false：验证失败
     */
    private boolean validatePresubOrder() {
        // If no map comes back, the house property from an earlier pass is kept.
        // checkSecurityHintStr reads it later.
        Map<String,Object> map=iCustomerInfoService.getHouseProperty(empSvcWorkOrderPo.getHousePropertyId());
        if(map!=null){
            empHousePropertyPo=(EmpHousePropertyPo)map.get("housePropertyInfo");
        }

        List<AlarmInfoPo> alarmInfoPoList=alarmService.getAlarmInfoPo(workOrderId+"");
        for (AlarmInfoPo alarmInfoPo : alarmInfoPoList) {
            if (TextUtils.isEmpty(alarmInfoPo.getEquipmentNo())) {
                showToast("请关联报警器");
                return false;
            }
        }

        // A null install flag passes. Only a non-null flag other than 1 or 2 blocks a survey
        // order.
        if (isSurveyOrder() && ((empSvcWorkOrderPo.getInstallOrderFlag() != null) && (empSvcWorkOrderPo.getInstallOrderFlag() != 1 && empSvcWorkOrderPo.getInstallOrderFlag() != 2))) {
            showToast("请维护安装单信息");
            return false;
        }

        if (mServiceItemList.size() <= 0) {
            showToast("请选择服务项目");
            return false;
        }

        //判断所需物料是否已关联
        List<SvcOrderServiceItemPo> svcOrderServiceItemPos = serviceManager.serviceItem.queryAll(workOrderId);
        //报警器关联设备
        List<EmpEquipmentInfoPo> alarmDeviceList = iCustomerInfoService.getEquipmentInfosByDevice(houseId,
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo());
        //采暖设备关联设备
        List<EmpEquipmentInfoPo> heatDeviceList = iCustomerInfoService.getEquipmentInfosByDevice(houseId,
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo());


        // Every saved item needs a non-zero quantity, and every material under it needs a non-zero
        // used count. Material class 8 needs at least one linked alarm device, and class 10 needs
        // at least one heating-furnace device.
        for (SvcOrderServiceItemPo list : svcOrderServiceItemPos) {
            if (list.getQuantity() == null || list.getQuantity() == 0) {
                showToast("服务项目数量不能为零");
                return false;
            }

            List<MaterialUsedExpandPo> materialUsedExpandPos = serviceManager.materialItem.queryAll(list.getServiceItemId());
            for (MaterialUsedExpandPo pos : materialUsedExpandPos) {
                if (pos.getUsedCount() == null || pos.getUsedCount().doubleValue() == 0.0) {
                    showToast("服务物料数量不能为零");
                    return false;
                }
                // Both device lists are fetched once, before the loop, and are shared by every
                // material.
                if ((alarmDeviceList == null || alarmDeviceList.size() == 0) && (pos.getMaterialClass() != null && pos.getMaterialClass() == 8)) {
                    showToast("请维护报警器物料的设备信息");
                    return false;
                }

                if ((heatDeviceList == null || heatDeviceList.size() == 0) && (pos.getMaterialClass() != null && pos.getMaterialClass() == 10)) {
                    showToast("请维护采暖炉物料的设备信息");
                    return false;
                }

            }
        }

        //调价原因非空判断
        if (include_order_reduction.getVisibility() == View.VISIBLE) {
            // Text made only of whitespace counts as no reason.
            if (TextUtils.isEmpty(include_order_reduction_content_tv.getText().toString().trim())) {
                showToast("请选择调价原因");
                return false;
            }
        }

        // The checks run in a fixed order and stop at the first failure, so only one message is
        // shown per submit.
        if (needMainDateAndNoMainData()) {
            showToast("请先关联用户主数据");
            return false;
        }

        if(!getShortestServeTime()) {
            showToast("未达到最短服务时长");
            return false;
        }
        // A pending meter reading blocks submit, except on connection orders.
        if (doReadMeterInfo()&&!isConnectionOrder()) {
            showToast("请抄表");
            return false;
        }

        maintanceStatus=serviceManager.hiddenTrouble.retrieveMaintenanceStatus(workOrderId,0);
        //是否安检
        if(isSecurity()){
            // No toast is raised here when this check fails.
            return false;
        }
        // Called before situtionNoPhoto and its result is not used. It runs before the photo
        // check.
        getNeedPhotoFlagServiceItemBeanList();
        if(situtionNoPhoto()){
            showToast("请在现场情况中进行拍照");
            return false;
        }

        // 验证故障描述和处理结果是否填写
        if (!allFaultDesc) {
            showToast("请对服务项目添加故障描述和处理结果");
            return false;
        }

        if(isConnectionOrder()&&!isClickUserBtn){
            showToast("请维护客户信息");
            return false;
        }
        if(salvageDanger()){
            return false;
        }
        if(noHiddenRectification()){
            showToast("未含有抢险隐患，无法提交订单");
            return false;
        }
        if(noHiddenNotColoseOrder()){
            return false;
        }

        if (hasHiddenNoRectify()) {
            showToast("含有转给运营平台的隐患，无法关闭抢险单");
            return false;
        }
        if (isAudioToast()) {
            showToast("请进行服务录音");
            return false;
        }
        if (isLeakToast()) {
            showToast("请维护漏气隐患信息");
            return false;
        }
        if (isSceneServiceItem()) {
            showToast("标准现场服务未维护完整");
            return false;
        }
        if(isAddMobile()){
            return false;
        }
        if(isHMasterDataDeviceAndFacility()){
            showToast("请完善客户信息—设备");
            return false;
        }
        if(isMasterRiser()){
            return false;
        }
        // The security-check questions are skipped when heatingServiceFlag is "1".
        if(!TextUtils.equals("1", heatingServiceFlag)&&isCheckSecuritySelect()){
            showToast("请维护是否安检");
            return false;
        }
        if(isHiddenAndSecurity()){
            showToast("隐患信息变更，必须安检，请将是否安检维护成【是】");
            return false;
        }

        List<SecurityCheckImagePo> securityCheckImagePosList = securityCheckNewService.findSecurityCheckList(0, "2", empSvcWorkOrderPo.getWorkOrderId() + "");
        // When a security check is flagged as 1, at least one category "2" image must exist,
        // except for heating service orders.
        if (!"1".equals(heatingServiceFlag)&&empSvcWorkOrderPo.getSecurityCheckFlag() != null && empSvcWorkOrderPo.getSecurityCheckFlag() == 1
                 && (securityCheckImagePosList == null || securityCheckImagePosList.size() == 0)) {
            showToast("请维护现场全景照片信息");
            return false;
        }

        if(isAddHidden()){
            showToast("需将是否安检维护为“是”");
            return false;
        }
        if(isEiditPressure()){
            return false;
        }
        if(isEditMerchant()){
            showToast("请维护当前商户状态!");
            return false;
        }
        if(ifAiSafeValveCheck()){
            showToast("AI安全阀安检未维护!");
            return false;
        }

        // Besides the toast, this opens the meter search screen with the house and order. The
        // order number is "" when there is no order.
        if(isMerchanReletiveMeter()){
            showToast("工商户请先关联表计信息");
            Bundle bundle=new Bundle();
            bundle.putString("housePropertyId",houseId);
            bundle.putInt("workOrderId",workOrderId);
            bundle.putString("workOrderNo",empSvcWorkOrderPo!=null?empSvcWorkOrderPo.getWorkOrderNo():"");
            readyGo(MeterSearchListActivity.class,bundle);
            return false;
        }


        // The sporadic-business fields are required only while their sections are visible.
        if (clayout_order_sporadic_business.getVisibility()== View.VISIBLE&&TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount())){
            showToast("请维护【零星业务】信息");
            return false;
        }
        if (clayout_order_sporadic_business_complete_state.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderStatus())){
            showToast("请维护【零星业务是否完结】信息");
            return false;
        }
        if(isAfterSaleService()){
            return false;
        }
        return true;
    }

    public boolean isCheckedNew() {

        return OrderControl.getInstance().isChecked(empSvcWorkOrderPo);
    }

    /**
     * Returns "" when nothing is missing. The gas-meter message is returned only when the security
     * flag is 1, the house has a displace status other than riser crossing or ventilation
     * ignition, and no category "1" image exists.
     */
    private String checkSecurityHintStr() {
        SecurityCheckNewService securityCheckNewService = this.securityCheckNewService;
        String workOrderId = String.valueOf(empSvcWorkOrderPo.getWorkOrderId());
        List<SecurityCheckImagePo> securityCheckImagePosList = securityCheckNewService.findSecurityCheckList(0, "1", workOrderId + "");
        //判断是否需要上传安检
        if (empSvcWorkOrderPo.getSecurityCheckFlag() != null && empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
            //判断是否存在安检表信息数据
            if (empHousePropertyPo != null && empHousePropertyPo.getDisplaceStatus() != null && ReplacementState.riser_crossing.getCode().intValue() != empHousePropertyPo.getDisplaceStatus() && ReplacementState.ventilation_ignition.getCode().intValue() != empHousePropertyPo.getDisplaceStatus()) {
                if (securityCheckImagePosList == null || securityCheckImagePosList.size() == 0) {
                    return "请维护燃气表信息";
                }
            }

        }
        return "";
    }


    /**
     * Returns 1 when hidden-danger photos exist, otherwise 2 when the order is checked, otherwise
     * 0. Photos take precedence, and an order without an id counts as having none.
     */
    private int isHasHiddenCheckNew() {
        final int hiddenNum = empSvcWorkOrderPo!=null&&empSvcWorkOrderPo.getWorkOrderId()!=null?securityCheckNewService.findHiddenFindPhotoNum(1, empSvcWorkOrderPo.getWorkOrderId()+"", 0):0;
        if (hiddenNum > 0) {
            return 1;
        }
        if (isCheckedNew()) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns true when a meter reading is still required. This happens only when the house has
     * main data.
     */
    private boolean doReadMeterInfo() {
        if(hasMainData()){
            if(BaseApplication.getInstance().isManyCompany()){
                if(serviceItemDetailsItemBeanList!=null&&serviceItemDetailsItemBeanList.size()>0){
                    for (SvcServiceItemBean svcServiceItemBean : serviceItemDetailsItemBeanList){
                        String ordinaryTableStatus=svcServiceItemBean.getOrdinaryTableStatus();
                        String cardTableStatus=svcServiceItemBean.getCardTableStatus();
                        // If either status is empty, both are reloaded from the service class,
                        // replacing any value the item already had. A missing class gives "" for
                        // both, which never matches "1".
                        if (TextUtils.isEmpty(ordinaryTableStatus)||TextUtils.isEmpty(cardTableStatus)){
                            SvcServiceClassPo po=svcServiceClassDao.findById(svcServiceItemBean.getService_class_id(),svcServiceItemBean.getCompanyId());
                            ordinaryTableStatus=po!=null?po.getOrdinaryTableStatus():"";
                            cardTableStatus=po!=null?po.getCardTableStatus():"";
                        }
                        if("1".equals(ordinaryTableStatus)&& isRemindReadMeter(MeterType.ORDINARY.getCode())){
                            return true;
                        }
                        if("1".equals(cardTableStatus)&&isRemindReadMeter(MeterType.CARD.getCode())){
                            return true;
                        }
                    }
                }
            }else {
                // The status is 1 for an ordinary meter, 2 for a card meter and 3 for either. A ""
                // meter type is passed for the "either" case.
                if(empSvcWorkOrderPo.getMeterReadingStatus() == 1&& isRemindReadMeter(MeterType.ORDINARY.getCode())){//抄表类型: 1：普通表
                    return true;
                } else if(empSvcWorkOrderPo.getMeterReadingStatus() == 2&& isRemindReadMeter(MeterType.CARD.getCode())){
                    return true;
                } else if (empSvcWorkOrderPo.getMeterReadingStatus() == 3&&isRemindReadMeter("")){
                    return true;
                }
            }
            // An updated replacement time on a first replacement also requires a reading, whatever
            // the company mode.
            if (empSvcWorkOrderPo.getHasUpdateReplaceTime()!=null&&1 == empSvcWorkOrderPo.getHasUpdateReplaceTime()
                    && empSvcWorkOrderPo.getFirstReplacement()!=null&&1 == empSvcWorkOrderPo.getFirstReplacement()&&isRemindReadMeter("")) {
                return true;
            }


        }
        return false;
    }



    /**
     * 判断是否存在信息未维护完整的已安装表
     * */
    private boolean doMeterInfoMust() {
        if(!hasMainData()){
            return false;
        }

        List<EmpMeterInfoPo> list = iCustomerInfoService.getMeterInfos(houseId);
        if(list != null && list.size() > 0) {
            // Filters the list in place. Meters that are not installed are dropped, and so are
            // installed meters whose fields are all filled and whose subject flag passes. Whatever
            // remains is an installed meter with missing information.
            for (Iterator<EmpMeterInfoPo> iterator = list.iterator(); iterator.hasNext();) {
                EmpMeterInfoPo empMeterInfoPo = iterator.next();
                if (!MeterStatus.installed.getCode() .equals( empMeterInfoPo.getStatus())) {
                    // Removal goes through the iterator so the list can shrink during the loop
                    // without a ConcurrentModificationException.
                    iterator.remove();
                } else {
                    if (StringUtils.isNotEmpty(empMeterInfoPo.getMeterDescCodeNo())
                            && StringUtils.isNotEmpty(empMeterInfoPo.getRealSteelGrade())
                            && StringUtils.isNotEmpty(empMeterInfoPo.getUseGasType())
                            && StringUtils.isNotEmpty(empMeterInfoPo.getInstallDate() + "")
                            && StringUtils.isNotEmpty(empMeterInfoPo.getWarrantyEndDate() + "")
                            && StringUtils.isNotEmpty(empMeterInfoPo.getWarrantyBeginDate() + "")
                            && empMeterInfoPo.getInOutFlag() != null && StringUtils.isNotEmpty(empMeterInfoPo.getMeterLocation() + "")
                            && StringUtils.isNotEmpty(empMeterInfoPo.getStatus() + "")
                            && StringUtils.isNotEmpty(empMeterInfoPo.getComanyCodeNo() + "")) {
                        if(mustSubjectFlag(empMeterInfoPo))
                        iterator.remove();
                    }
                }
            }
        }
        // A null or fully filtered list means nothing is left to maintain.
        return list!=null&&list.size()>0;
    }


    /**
     * 表计标识是否已维护（旧主数据不校验）
     * */
    private boolean mustSubjectFlag(EmpMeterInfoPo empMeterInfoPo) {
        // Old master data always passes, so the subject flag is never checked for it.
        if (BaseApplication.getInstance().isOldMasterData()){
            return true;
        }
        if (StringUtils.isNotEmpty(empMeterInfoPo.getSubjectFlag())){
            return true;
        }
        return false;
    }

    /**
     * True when some meter of this type, other than those whose hot meter status is "true", has no
     * reading yet for this work order. A meter with no detail record is still checked.
     */
    private boolean isRemindReadMeter(String meterType) {
        List<String> houseIds = iCustomerInfoService.findMeterInfoByMeterType(meterType, houseId + "", getContractNo());
        if (houseIds != null && houseIds.size() > 0) {
            for (String meterId : houseIds) {
                EmpMeterInfoPo meterInfoPo = iCustomerInfoService.getMeterInfoDetail(meterId);
                if (meterInfoPo != null) {
                    if ("true".equals(meterInfoPo.getHotMeterStatus())) {
                        continue;
                    }
                }
                if (isHasReadMeterRecod(meterId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when master data is required and hasMainData() reports none.
     */
    private boolean needMainDateAndNoMainData() {
        boolean needMainDate = false;
        if (BaseApplication.getInstance().isManyCompany()) {
            if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
                for (SvcServiceItemBean svcServiceItemBean : serviceItemDetailsItemBeanList) {
                    String masterDataAssociation = svcServiceItemBean.getMasterDataAssociation();
                    // An item without its own flag takes its service class's flag. A missing class
                    // counts as not required.
                    if (TextUtils.isEmpty(masterDataAssociation)) {
                        SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(svcServiceItemBean.getService_class_id(), svcServiceItemBean.getCompanyId());
                        if (svcServiceClassPo != null) {
                            masterDataAssociation = svcServiceClassPo.getMasterDataAssociation();
                        } else {
                            masterDataAssociation = "";
                        }
                    }
                    // Only "1" marks the data as required. One such item is enough.
                    if ("1".equals(masterDataAssociation)) {
                        needMainDate = true;
                        break;
                    }
                }
            }
        } else {
            // Any non-null, non-zero flag on the work order requires master data.
            if (empSvcWorkOrderPo.getMasterDataAssociation() != null && empSvcWorkOrderPo.getMasterDataAssociation() != 0) {
                needMainDate = true;
            }
        }
        if (needMainDate) {
            if (!hasMainData()) {
                return true;
            }
        }
        return false;
    }

    private boolean isHasReadMeterRecod(String meterId) {
        try {
            return iMeterReadInfoService.getMeterReadInfoByMeterId(meterId, workOrderId) == null;// 未录入过抄表记录时返回 true
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * True only when every installed meter has a reading for this work order. A null meter list
     * also gives true.
     */
    private boolean getMeterReading() {
        List<EmpMeterInfoPo> meterInfoPos = iCustomerInfoService.getMeterInfos(houseId);
        if (meterInfoPos != null) {
            for (EmpMeterInfoPo empMeterInfoPo : meterInfoPos) {
                try {
                    if (empMeterInfoPo.getStatus().intValue() == MeterStatus.installed.getCode().intValue()) {
                        if (iMeterReadInfoService.getMeterReadInfoByMeterId(empMeterInfoPo.getMeterId(), workOrderId) == null) {
                            return false;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 10083 goes to the hidden-danger dialog whatever the result code, and nothing
            // else in this method runs for it.
            if (requestCode == 10083) {//别处已处理，直接返回
                mHiddenDialog.onActivityResult(resultCode, data);
                return;
            }

            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == 10087) {

                    // The cached scene map is replaced only when the returned map is non-null;
                    // otherwise the previous cache is kept. There is no return, so the checks
                    // below still run for 10087.
                    SerialMap tmpContainer = (SerialMap) data.getBundleExtra("serial_map").getSerializable("serial_map");
                    if (tmpContainer.getMap() != null) {
                        mCachServiceItemSceneMapFlow = tmpContainer.getMap();
                    }
                }

                if (requestCode == 10024) {
                    CustomProgress.openprogress(mContext);
                    // Compression, watermarking and the store write run on a worker thread. Only
                    // the item refresh is posted back to the UI thread, so the progress dialog can
                    // close before that refresh has run.
                    ThreadManager.getThreadProxyPool().execute(new Runnable() {
                        @Override

                        public void run() {
                            try {
                                // A new image bean is built for each photo, so an earlier row is
                                // never modified.
                                svcHiddenDangerImageOrderExpandBean = new SvcHiddenDangerImageOrderExpandBean();
                                SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = mHiddenTroubleInfoItem.getData().getDangerInfo();
                                svcHiddenDangerImageOrderExpandBean.setWorkOrderId(svcHiddenDangerInfoOrderExpandBean.getWorkOrderId());

                                svcHiddenDangerImageOrderExpandBean.setSyncStatus(0);
                                svcHiddenDangerImageOrderExpandBean.setCreateTime(DateUtils.getCurrentDate());
                                svcHiddenDangerImageOrderExpandBean.setHiddenDangerId(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
                                svcHiddenDangerImageOrderExpandBean.setImagePath(imgPath);
                                svcHiddenDangerImageOrderExpandBean.setType(0);
                                // Only the 10024 path marks the image with check state 2.
                                svcHiddenDangerImageOrderExpandBean.setCheckState(2);
                                // 整改照片 水印
                                WatermarkBean watermarkBean = new WatermarkBean();
                                watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                                watermarkBean.time = DateUtil.getCurrentTime();
                                watermarkBean.address = empSvcWorkOrderPo.getAddress();

                                // The summary and compressed path both come from the watermarked
                                // copy, so they describe the same file. imgPath itself stays
                                // stored as the original.
                                String s = PictureUtil.getCompressPath(imgPath, String.valueOf(workOrderId), watermarkBean, 1000);
                                svcHiddenDangerImageOrderExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(s));
                                svcHiddenDangerImageOrderExpandBean.setImagePathCompressed(s);

                                // The image row is stored before rectifyCur is asked. The list is
                                // reloaded only when rectifyCur returns true.
                                orderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList(svcHiddenDangerImageOrderExpandBean);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (serviceManager.hiddenTrouble.rectifyCur(svcHiddenDangerInfoOrderExpandBean, 0)) {
                                            currentHiddenDangerInfo();
                                        }
                                    }
                                });
                                CustomProgress.closeprogress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomProgress.closeprogress();
                                ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                            }
                        }
                    });
                    // The rest of this method is skipped because the result code here is RESULT_OK
                    // and would match the blocks below.
                    return;
                }
                else if (requestCode == 10025) {
                    CustomProgress.openprogress(mContext);
                    ThreadManager.getThreadProxyPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                svcHiddenDangerImageOrderExpandBean = new SvcHiddenDangerImageOrderExpandBean();
                                SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = mHiddenTroubleInfoItem.getData().getDangerInfo();
                                // Unlike 10024, the work order id comes from the loaded order
                                // rather than from the danger info, and no check state is set.
                                svcHiddenDangerImageOrderExpandBean.setWorkOrderId(empSvcWorkOrderPo.getWorkOrderId());
                                svcHiddenDangerImageOrderExpandBean.setSyncStatus(0);
                                svcHiddenDangerImageOrderExpandBean.setCreateTime(DateUtils.getCurrentDate());
                                svcHiddenDangerImageOrderExpandBean.setHiddenDangerId(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
                                svcHiddenDangerImageOrderExpandBean.setImagePath(imgPath);
                                svcHiddenDangerImageOrderExpandBean.setType(0);
                                // 整改照片 水印
                                WatermarkBean watermarkBean = new WatermarkBean();
                                watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                                watermarkBean.time = DateUtil.getCurrentTime();
                                watermarkBean.address = empSvcWorkOrderPo.getAddress();
                                String s = PictureUtil.getCompressPath(imgPath, String.valueOf(workOrderId), watermarkBean, 1000);
                                svcHiddenDangerImageOrderExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(s));
                                svcHiddenDangerImageOrderExpandBean.setImagePathCompressed(s);
                                orderHiddenDangerInfoRectifyService.addOrderHiddenDangerLastImageList(svcHiddenDangerImageOrderExpandBean);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The last rectification is recorded under the signed-in
                                        // employee's name. The list is refreshed only when it
                                        // succeeds.
                                        if (serviceManager.hiddenTrouble.rectifyLast(BaseApplication.getInstance().getUserBean().empName, workOrderId, svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId())) {
                                            lastHiddenDangerInfo();
                                        }
                                    }
                                });
                                CustomProgress.closeprogress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomProgress.closeprogress();
                                ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                            }
                        }
                    });
                    return;
                }
            }

            // This runs for any result code. It reloads the order and sets the label from the
            // install flag. Flags 0 and 3 both show 去创建 but in different colours; a null or other
            // value leaves the label as it was.
            if (requestCode == 10085) {
                // 刷新业务标签状态
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 0)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_acacac));
                    tv_add_survey_item_1.setText("去创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 1)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("已创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 2)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("无需创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 3)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("去创建");
                }
            }
            // Runs for any result code. The flag makes the next 10022 return show the
            // meter-reading warning.
            if (requestCode == 10012) {
                initServiceItem();
                initMeterInfo();
                isReadingTable = true;
            }
            if (requestCode == 10022) {
                initServiceItem();
                initMeterInfo();

                // The flag is cleared by either button or by dismissal, so the warning appears
                // once per reading.
                if (isReadingTable) {
                    MyDialog.dialog1Btn(mContext, "抄表数据以换表填写的表数为准，抄表数据将清除", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                            isReadingTable = false;
                        }

                        @Override
                        public void dismiss() {
                            isReadingTable = false;
                        }
                    });
                }
            }
            // These requests rebuild the service items and then recheck the scene conditions, for
            // any result code.
            if (requestCode == 10021 || requestCode == 10023 || requestCode == 10074) {
                initServiceItem();
                handleSceneCondition();
            }

            if (requestCode == 10073) {
                String orderremark = data.getStringExtra("result");
                include_order_reduction_content_tv.setText(orderremark);
                // The returned remark is shown and then passed on together with the work order id.
                serviceManager.orderOperationManager.reviseOrderStatus(workOrderId, orderremark);
            }

            // These two branches need the result code to equal the request code, not RESULT_OK.
            // They must stay above the RESULT_OK guard further down, or they would never run.
            if (requestCode == 10091 && resultCode == 10091) { // 零星维修

                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

                initServiceItem();
                setSporadicView();
                handleSceneCondition();
            }

            if (requestCode == 10092 && resultCode == 10092) { // 零星维修

                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

                setSporadicCompleteStateView();
            }


            // Runs for any result code.
            if (10096 == requestCode) {
                setAfterSaleService();
            }

            // Every branch below runs only on RESULT_OK.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            if (requestCode == 10000) { // 留言签字
                handleSignatureBack(data);
            } else if (requestCode == 10001) { // 设置服务项目
                // A new item selection clears the reduction-detail state and marks that service
                // items were added.
                isReductionDetail = false;
                isAddServer = true;
                // The order is reloaded before the returned items are applied, so the
                // recalculation and view refreshes that follow see the new items.
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                handleServiceItemBack(data);
                calcSettleAccount();
                handleSceneCondition();
                handleNewSecurityView();
                initSceneService();
                initMerchant();
                setSaleLabelShow();
                setSafeValveCheckShow();
                initAllToScattered();
                setRiserValveCheckShow();
            } else if (requestCode == 10002) { // 设置材料
                // The settlement is recalculated after the material change is applied, and the
                // scene and security views are refreshed after that.
                handleMaterialBack(data);
                calcSettleAccount();
                handleSceneCondition();
                handleNewSecurityView();
                initSceneService();
                setSaleLabelShow();
            } else if (requestCode == 10018) {
                final int type = data.getExtras().getInt(IntentKey.INTENT_TYPE);
                // Only the service-item package type is handled; every other maintenance type is
                // ignored.
                switch (MaintenanceType.getMaintenanceType(type)) {
                    case SERVICE_ITEM: // 服务项维保套餐
                        handleMaintenanceBack(data);
                        initServiceItem();
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 10004) {
                initServiceItem();
            } else if (requestCode == 10005) { // 需要检查场景服务项

                handleSceneCondition();
            } else if (requestCode == 10003) {
                handleNewSecurityCheck();
                handleSecurityCheck();
            } else if (requestCode == 10007) { // 隐患录入
                handleHiddenTrouble();
            } else if (requestCode == 10013) { // 客户信息录入
                if (orderQuickModuleView != null)
                    orderQuickModuleView.setTvBusinessRecommendVisibility();

                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                initDetailInfo();
                initOrderStates();
                initMerchant();
                setMeterChangeShow();
                if (resultCode != 33) {
                    // With a known, stored house id the customer screen opens directly. Otherwise
                    // the search screen opens with request code 10013, and its result comes back
                    // into this same branch.
                    if (StringUtils.isNotEmpty(houseId) && iHousePropertyService.findById(houseId) != null) {
                        intentCustomerMessageActivity(null, 0, null);
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                    }
                }
            } else if (requestCode == 10016) {
                setMeterChangeShow();
                setRiserValveCheckShow();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                // This also returns under 10013, so it goes through the customer branch above.
                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            } else if (requestCode == 10019) {
                Bundle bundle = data.getExtras();
                // The channel is saved and shown only when both the bundle and the channel object
                // are present.
                if (bundle != null) {
                    SvcOrderChannelManagePo svcOrderChannelManagePo = (SvcOrderChannelManagePo) bundle.getSerializable("SvcOrderChannelManagePo");
                    if (svcOrderChannelManagePo != null) {

                        iOrderDetailService.updateOrderChannel(workOrderId, svcOrderChannelManagePo.getChannelId(), svcOrderChannelManagePo.getChannelName());
                        tv_channel.setText(svcOrderChannelManagePo.getChannelName());
                    }
                }
            } else if (requestCode == 10020) {//重新查询安检项
                getSvcSecJurityCheckRegInfoPo();
            } else if (requestCode == 10027) {//新安检返回
                initMainLocation();

                if (data != null) {
                    // A missing extra reads as -1 and so deletes nothing. A deletion records the
                    // position as having no hidden danger.
                    int tmpPos = data.getIntExtra("clickSecurityPosition", -1);//等于-1或9时不用删除
                    String mType = data.getStringExtra("hiddenDangerType");
                    if (tmpPos != -1 && tmpPos != 9) {
                        deleteHiddenDangerInfo(tmpPos, mType, SecurityCheckexistFlag.NO_HIDDEN.getCode());
                    }
                }
            } else if (requestCode == 10006) {//隐患 跳转
                initMainLocation();

            } else if (requestCode == 10028) {//修改明细
                initViewOrderReductionDetail();
                initServiceItem();

                // The dialog only informs. Both callbacks are empty, and it shows only when the
                // count of changed service items is positive.
                if (data.getExtras().getInt("modificationServiceItem") > 0) {
                    MyDialog.dialog1Btn(mContext, getString(R.string.order_club_card), "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 10040) {
                    if (checkViewContainer != null) {
                        checkViewContainer.goNextActivity(new ArrayList<>());
                    }
                }
                if (requestCode == 10050) {
                    if (checkViewContainer != null) {
                        checkViewContainer.goFindHiddenActivity();
                    }
                }
                if (requestCode == 10051) {
                    if (checkViewContainer != null) {
                        checkViewContainer.onResult(data);
                    }
                }
                // Requests 10076, 10077 and 10080 all open the same photo gallery view.
                if (requestCode == 10076) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openGalleryCheckPhotoActivity(data);
                    }
                }
                if (requestCode == 10077) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openGalleryCheckPhotoActivity(data);
                    }
                }
                if (requestCode == 10080) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openGalleryCheckPhotoActivity(data);
                    }
                }
                if (requestCode == 10078) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openHiddenActivity(data);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the handling of this result, and the steps after the failing call
            // are skipped without notice to the user.
            e.printStackTrace();
        }

    }


    /**
     * 保险返回处理(材料)
     *
     * @param maintenanceStatus 保险状态
     */
    private void handleMaterialMaintenanceBack(int pPosition, int position, int maintenanceStatus) {
        EmpSampleMaterialBean empSampleMaterialBean = mServiceItemBeanList.get(pPosition).serviceMaterialItemBeanList.get(position);
        if (empSampleMaterialBean != null) {
            // 保存数据库
            try {
                // A failed database write is only logged; the in-memory mark below is still
                // changed.
                maintenanceService.modifyMaterialInsuranceMark(null, maintenanceStatus, empSampleMaterialBean.materialUsedId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            empSampleMaterialBean.setInsuranceMark(maintenanceStatus);
        }
        mServiceItemList.get(pPosition).notifyDataChanged();

        // Stays 0 for statuses that are not charged or when price or amount cannot be read.
        double money = 0D;
        // Outside-warranty materials charge sale price times amount, e.g. 12.5 × 2 = 25. Statuses
        // neither outside nor uncharged leave the received amount unchanged.
        if (maintenanceStatus == MaintenanceStatus.BAO_OUTER.code) {
            try {
                money = empSampleMaterialBean.getSalePrice().doubleValue() * empSampleMaterialBean.getAmount().doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mServiceItemList.get(pPosition).setMaterialActualReceived(position, money);
        } else if (MaintenanceStatus.notCharge(maintenanceStatus)) {
            mServiceItemList.get(pPosition).setMaterialActualReceived(position, money);
        }
    }

    /**
     * 保险返回处理(服务项，增值项)
     */
    private void handleMaintenanceBack(Intent data) {
        try {
            // -1 is the default when the extra is absent; a missing position ends the handler, a
            // missing mark leaves the stored mark untouched.
            Integer position = data.getIntExtra("position", -1);
            Integer insuranceMark = data.getIntExtra("maintenanceStatus", -1);

            SvcMaintenanceChannelSupplierPo mark =
                    (SvcMaintenanceChannelSupplierPo) data.getSerializableExtra("maintenanceMark");

            if (position == -1) {
                //没有位置信息，退出
                return;
            }

            if (insuranceMark != -1) {

                //设置markStatus，UI使用
                mServiceItemBeanList.get(position).serviceItemDetailsItemBeanList.get(0).markStatus = insuranceMark + 1;
                mServiceItemBeanList.get(position).serviceItemDetailsItemBeanList.get(0).insuranceMark = insuranceMark;

                //设置insuranceMark, 向数据库保存使用
                mServiceItemList.get(position).getSvcOrderServiceItemPo().setInsuranceMark(insuranceMark);
            }

            // The channel id is updated independently of the mark, so a result may change either
            // one alone.
            if (mark != null) {
                mServiceItemList.get(position).getSvcOrderServiceItemPo().setMaintenanceChannelId(mark.getMaintenanceChannelId());
            }
            mServiceItemList.get(position).notifyDataChanged();

            // Mark 0 charges activity price times quantity, e.g. 50 × 2 = 100. Mark 1 charges
            // nothing. Any other mark leaves the received amount as it was.
            if (insuranceMark == 0) {
                ServiceItemDetailsItemBean bean = mServiceItemBeanList.get(position).serviceItemDetailsItemBeanList.get(0);
                mServiceItemList.get(position).setServiceItemActualReceived(bean.activityPrice * bean.quantity);
            } else if (insuranceMark == 1) {
                mServiceItemList.get(position).setServiceItemActualReceived(0D);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐患
     */
    private void handleHiddenTrouble() {
        handleSecurityCheck();
    }

    private void handleSecurityCheck() {
        try {
            // Last and current hidden danger info are rendered before the submit status is read.
            lastHiddenDangerInfo();
            currentHiddenDangerInfo();
            //获取安检信息的提交状态
            maintanceStatus = serviceManager.hiddenTrouble.retrieveMaintenanceStatus(workOrderId, 0);
            //判断提交状态
            if (maintanceStatus.getStatus() <= 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上次安检信息渲染及处理
     */
    private void lastHiddenDangerInfo() {
        if (empSvcWorkOrderPo == null || empSvcWorkOrderPo.getOrderType() == null) {
            return;
        }
        // Connection orders hide both hidden danger views and skip loading their data.
        if (isConnectionOrder()) {//开通工单不需要安检
            hidden_danger_new_view.setVisibility(View.GONE);
            hidden_danger_new_view_default.setVisibility(View.GONE);
        } else {
            // Order types other than 1 and 2 pass an empty type label.
            String orderType = "";
            try {
                if (empSvcWorkOrderPo.getOrderType() == 1) {
                    orderType = "日常单";
                } else if (empSvcWorkOrderPo.getOrderType() == 2) {
                    orderType = "专项单";
                }
                // Planned-task and special security orders use the first view; survey and linkage
                // orders hide the default view; all other orders fill the default view.
                if (getTaskPlanOrSpecialSecurity()) {
                    //计划任务&专项单安检
                    if (!TextUtils.equals("1", heatingServiceFlag)) {
                        hidden_danger_new_view.setVisibility(View.VISIBLE);
                    }
                    hidden_danger_new_view.setData(workOrderId, houseId, empSvcWorkOrderPo.getContactsName(), empSvcWorkOrderPo.getAddress(), 0, orderType);
                    hidden_danger_new_view.setFamilyType(getEmpHousePropertyPo() == null ? "" : getEmpHousePropertyPo().getFamilyType());
                    hidden_danger_new_view.setContractNo(getContractNo(), getMeterCodeId());
                    hidden_danger_new_view.setHiddenTroubleData();
                } else if (isSurveyOrder()) {
                    hidden_danger_new_view_default.setVisibility(View.GONE);
                } else if (isLinkageOrder()) {
                    hidden_danger_new_view_default.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.equals("1", heatingServiceFlag)) {
                        hidden_danger_new_view_default.setVisibility(View.VISIBLE);
                    }
                    hidden_danger_new_view_default.setData(workOrderId, houseId, empSvcWorkOrderPo.getContactsName(), empSvcWorkOrderPo.getAddress(), 0,
                            false, empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()), orderType);
                    // The work order number is passed only when showType is 0.
                    hidden_danger_new_view_default.setWorkNo(showType == 0 ? empSvcWorkOrderPo.getWorkOrderNo() : "");
                    hidden_danger_new_view_default.setUserLevelTaskId((empSvcWorkOrderPo.getUserLevelTaskDetailId()!=null ? empSvcWorkOrderPo.getUserLevelTaskDetailId() +"" :""));
                    hidden_danger_new_view_default.setFamilyType(getEmpHousePropertyPo() == null ? "" : getEmpHousePropertyPo().getFamilyType());
                    hidden_danger_new_view_default.setContractNo(getContractNo(), getMeterCodeId());
                    hidden_danger_new_view_default.setHiddenTroubleData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理现场环境信息
     */
    void handleSceneCondition() {
        if (orderIndoorInfoView == null) {
            return;
        }
        getNeedPhotoFlagServiceItemBeanList();
        // The situation section is required only when at least one service item needs a photo.
        if (needPhotoFlagServiceItemBeanList != null && needPhotoFlagServiceItemBeanList.size() > 0) {
            orderIndoorInfoView.setSituationMustShowAndHide(true);
        } else {
            orderIndoorInfoView.setSituationMustShowAndHide(false);
        }
    }


    /**
     * 现场服务显示选项
     */
    private void initSceneService() {
        // There is no else branch, so when scene service is not shown both wrappers keep their
        // layout visibility.
        if (isSceneServiceShow()) {
            ll_scene_condition_wrapper.setVisibility(View.GONE);
            ll_before_scene_condition_wrapper.setVisibility(View.GONE);
        }
    }

    private void handleSignatureBack(final Intent data) {
        try {
            boolean noSignature = data.getBooleanExtra("no_signature", false);
            // Declining to sign still stores a signature record, with empty image path and
            // summary, so the order records that no signature was needed.
            if (noSignature) {
                SvcUserSignaturePo srcUserSignaturePo = new SvcUserSignaturePo();
                srcUserSignaturePo.setImagePath("");
                srcUserSignaturePo.setImageSummary("");
                srcUserSignaturePo.setWorkOrderId(workOrderId);

                if (serviceManager.signatureManager.addSignature(srcUserSignaturePo)) {
                    signState = SignState.NO_SIGN;
                } else {
                    signState = SignState.SIGN_FAILED;
                }
                refreshSignatureViewByState();

            } else {
                String imgPath = data.getStringExtra("img_path");
                String signUrl = data.getStringExtra("image_sign_url");

                SvcUserSignaturePo srcUserSignaturePo = new SvcUserSignaturePo();
                srcUserSignaturePo.setImagePath(imgPath);
                // The same path is stored as both the original and compressed image.
                srcUserSignaturePo.setImagePathCompressed(imgPath);
                srcUserSignaturePo.setImageSummary(ImageFileIdUtil.getSummaryByPath(imgPath));
                srcUserSignaturePo.setWorkOrderId(workOrderId);
                srcUserSignaturePo.setSignUrl(signUrl);

                if (serviceManager.signatureManager.addSignature(srcUserSignaturePo)) {
                    signState = SignState.SIGN_SUCCEED;
                } else {
                    signState = SignState.SIGN_FAILED;
                }
                refreshSignatureViewByState();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshSignatureViewByState() {
        // signState is assigned on every path just before this call, so each signature result is
        // shown.
        switch (signState) {
            case SIGN_FAILED:
                ToastAlone.showToast((Activity) mContext, "添加签名失败", Toast.LENGTH_SHORT);
                break;
            case SIGN_SUCCEED:
                findViewById(R.id.tv_customer_sign).setVisibility(View.GONE);
                tv_sign_desc.setVisibility(View.VISIBLE);
                tv_sign_desc.setText("已签");
                break;
            case NO_SIGN:
                findViewById(R.id.tv_customer_sign).setVisibility(View.GONE);
                tv_sign_desc.setVisibility(View.VISIBLE);
                tv_sign_desc.setText("无需签名");
                break;
            default:
                break;
        }
    }


    /**
     * 材料返回处理
     */
    private void handleMaterialBack(Intent data) {
        try {
            // A missing "position" reads as 0, so the first service item is updated.
            Bundle bundle = data.getBundleExtra("serial_map");
            int position = bundle.getInt("position");
            SerialMap serialMap = (SerialMap) bundle.getSerializable("serial_map");
            if (serialMap != null) {
                SvcOrderServiceItemPo itemPo = mServiceItemList.get(position).getSvcOrderServiceItemPo();
                Map<Object, EmpSampleMaterialBean> map = serialMap.getMap();
                // The item's materials are rebuilt from the returned map, so the old entries are
                // dropped first.
                mServiceItemBeanList.get(position).serviceMaterialItemBeanList.clear();
                /**服务项保险*/
                Integer serviceItemInsuranceMark = mServiceItemList.get(position).getSvcOrderServiceItemPo().getInsuranceMark();
                boolean isB = false;
                List<EmpMaterialInventoryBean> materialInventoryBeanList = new ArrayList<>();
                List<EmpSampleMaterialBean> empSampleMaterialBeanList = new ArrayList<>();
                List<EmpAfterSaleServiceMaterialInfoBean> afterSaleServiceMaterialInfoBeanList = new ArrayList<>();
                if (BaseApplication.getInstance().isManyCompany()) {
                    AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo = new AfterSaleServiceMaterialInfo();
                    afterSaleServiceMaterialInfo.setServiceItemId(itemPo.getServiceItemId().intValue() + "");
                    List<EmpAfterSaleServiceMaterialInfoBean> empAfterSaleServiceMaterialInfoBeanList = serviceManager.afterSaleServiceMaterialService.findList(afterSaleServiceMaterialInfo);
                    if (empAfterSaleServiceMaterialInfoBeanList != null && empAfterSaleServiceMaterialInfoBeanList.size() > 0) {
                        for (EmpAfterSaleServiceMaterialInfoBean empAfterSaleServiceMaterialInfoBean : empAfterSaleServiceMaterialInfoBeanList) {
                            // Keeps records whose assurance end timestamp, parsed as epoch
                            // milliseconds, lies after now. A value that is not a number throws
                            // and the outer catch abandons the whole material update.
                            if (!TextUtils.isEmpty(empAfterSaleServiceMaterialInfoBean.getAssuranceEndTimeTimestamp()) && Long.parseLong(empAfterSaleServiceMaterialInfoBean.getAssuranceEndTimeTimestamp()) > System.currentTimeMillis()) {
                                afterSaleServiceMaterialInfoBeanList.add(empAfterSaleServiceMaterialInfoBean);
                            }
                        }
                    }
                }
                for (EmpSampleMaterialBean empSampleMaterialBean : map.values()) {
                    EmpMaterialInventoryBean empMaterialInventoryBean = empSampleMaterialBean.copyToSibling(new EmpMaterialInventoryBean());
                    empMaterialInventoryBean.setEmpId(empSampleMaterialBean.getEmpId());
                    // A null amount is treated as zero used.
                    empMaterialInventoryBean.usedCount = empSampleMaterialBean.getAmount() == null ? new BigDecimal(0) : empSampleMaterialBean.getAmount();
                    empMaterialInventoryBean.setStockInventoryId(empSampleMaterialBean.getStockInventoryId());
                    empMaterialInventoryBean.setStockCount(empSampleMaterialBean.getStockCount());
                    empMaterialInventoryBean.equipmentId = empSampleMaterialBean.equipmentId;
                    empMaterialInventoryBean.setRelatedEquipFlag(empSampleMaterialBean.getRelatedEquipFlag());
                    empMaterialInventoryBean.setSpecialMaterialFlag(empSampleMaterialBean.getSpecialMaterialFlag());
                    empMaterialInventoryBean.setServiceItemInsuranceMark(serviceItemInsuranceMark);
                    empMaterialInventoryBean.setInsuranceMark(empSampleMaterialBean.getInsuranceMark());
                    empMaterialInventoryBean.setMaintenanceChannelMark(empSampleMaterialBean.getMaintenanceChannelMark());
                    empMaterialInventoryBean.setMaintenanceChannelId(empSampleMaterialBean.getMaintenanceChannelId());
                    empMaterialInventoryBean.setServiceCompanyId(empSampleMaterialBean.getServiceCompanyId());
                    empMaterialInventoryBean.unitName = empSampleMaterialBean.unitName;
                    empMaterialInventoryBean.setMaterialClass(empSampleMaterialBean.getMaterialClass());
                    empMaterialInventoryBean.setServiceCompanyId(empSampleMaterialBean.getServiceCompanyId());
                    empMaterialInventoryBean.stationId = empSampleMaterialBean.stationId;
                    empMaterialInventoryBean.setStorageLocationId(empSampleMaterialBean.storageLocationId);
                    empMaterialInventoryBean.sellFlag = empSampleMaterialBean.getSellFlag();
                    empMaterialInventoryBean.storageBusType = empSampleMaterialBean.storageBusType;
                    empMaterialInventoryBean.itemId = itemPo.getItemId() != null ? itemPo.getItemId() + "" : "";
                    // 1 marks a B-source order, -1 every other source.
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        empMaterialInventoryBean.isThreepartyMerchanCost = 1;
                    } else {
                        empMaterialInventoryBean.isThreepartyMerchanCost = -1;
                    }

                    if (!TextUtils.isEmpty(itemPo.getSaleOrderNo())) {
                        empMaterialInventoryBean.saleOrderNo = itemPo.getSaleOrderNo();
                    }
                    empMaterialInventoryBean.saleItemType = itemPo.getSaleItemType();

                    empMaterialInventoryBean.setEquipmentCode(empSampleMaterialBean.getEquipmentCode());
                    // Only materials with sellFlag "1" and storageBusType "2" consume after-sale
                    // allowances, and only when at least one unexpired record was found.
                    if (afterSaleServiceMaterialInfoBeanList.size() > 0 && "1".equals(empMaterialInventoryBean.sellFlag) && "2".equals(empMaterialInventoryBean.storageBusType)) {
                        // Working copy of the used count, consumed in turn by each matching
                        // after-sale record. For example, with 5 used and records of 3 and 4, the
                        // first record drops to 0 and 2 remain. The second record (2 < 4) becomes
                        // 4 - 2 = 2 and the loop stops.
                        BigDecimal oldUsedCount = empMaterialInventoryBean.usedCount.add(new BigDecimal(0));
                        //查询售后内容
                        for (EmpAfterSaleServiceMaterialInfoBean empAfterSaleServiceMaterialInfoBean : afterSaleServiceMaterialInfoBeanList) {
                            AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
                            afterSaleServicePo.setProcessId(empAfterSaleServiceMaterialInfoBean.getProcessId());
                            List<EmpAfterSaleServicePo> empAfterSaleServicePoList = serviceManager.afterSaleServiceService.findList(afterSaleServicePo);
                            // A null list, an empty company id on the first record, or a company
                            // id equal to this material's service company lets the record count.
                            // Any other company id skips it.
                            if (empAfterSaleServicePoList == null || TextUtils.isEmpty(empAfterSaleServicePoList.get(0).getCompanyId())
                                    || empAfterSaleServicePoList.get(0).getCompanyId().equals(empMaterialInventoryBean.getServiceCompanyId().intValue() + "")) {
                                if (empAfterSaleServiceMaterialInfoBean.getMaterialNo().equals(empMaterialInventoryBean.getMaterialNo())
                                        && empAfterSaleServiceMaterialInfoBean.getMaterialCount().doubleValue() > 0) {
                                    // The material is marked as covered inside the warranty as
                                    // soon as any matching record with a positive count exists,
                                    // even if its count is smaller than the used count.
                                    empMaterialInventoryBean.insuranceMark = MaintenanceStatus.BAO_INNER.code;
                                    // Records are shared by every material in this loop, so counts
                                    // reduced here are what later materials see. A record already
                                    // at 0 fails the > 0 check above and is skipped.
                                    if (oldUsedCount.compareTo(empAfterSaleServiceMaterialInfoBean.getMaterialCount()) >= 0) {
                                        oldUsedCount = oldUsedCount.subtract(empAfterSaleServiceMaterialInfoBean.getMaterialCount());
                                        empAfterSaleServiceMaterialInfoBean.setMaterialCount(new BigDecimal(0));
                                    } else {
                                        empAfterSaleServiceMaterialInfoBean.setMaterialCount(empAfterSaleServiceMaterialInfoBean.getMaterialCount().subtract(oldUsedCount));
                                        break;
                                    }

                                }
                            }
                        }
                    }
                    // Carries the uuid of the first stored material-used record with the same
                    // service item, company, station and material, if one exists.
                    if (BaseApplication.getInstance().isManyCompany()) {
                        MaterialUsedPo materialUsedPo = new MaterialUsedPo();
                        materialUsedPo.setServiceItemId(itemPo.getServiceItemId());
                        materialUsedPo.setMaterialCompanyId(empMaterialInventoryBean.getServiceCompanyId().intValue() + "");
                        materialUsedPo.setMaterailStationId(empMaterialInventoryBean.stationId);
                        materialUsedPo.setFittingId(empMaterialInventoryBean.getMaterialId());
                        List<MaterialUsedPo> materialUsedPoList = serviceManager.materialItem.findList(materialUsedPo);
                        if (materialUsedPoList != null && materialUsedPoList.size() > 0) {
                            empMaterialInventoryBean.materialUsedUuid = materialUsedPoList.get(0).getMaterialUsedUuid();
                        }
                    }
                    materialInventoryBeanList.add(empMaterialInventoryBean);
                    empSampleMaterialBeanList.add(empSampleMaterialBean);
                }
                // isB is true only when the item has a sale order number and the order's delivery
                // sale order status is not "true".
                if ((TextUtils.isEmpty(itemPo.getSaleOrderNo()) || ("true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())))) {
                    isB = false;
                } else {
                    isB = true;
                }
                // The per-material amounts below are stored only when the material list was saved;
                // on failure nothing is written and the service items are not reloaded.
                if (serviceManager.materialItem.addMaterialUsedList(itemPo.getServiceItemId(), itemPo.getWorkOrderId(), materialInventoryBeanList, isB)) {
                    for (EmpSampleMaterialBean empSampleMaterialBean : empSampleMaterialBeanList) {
                        String calc_amount_key = "";
                        if (BaseApplication.getInstance().isManyCompany()) {
                            calc_amount_key = (empSampleMaterialBean.getServiceCompanyId() != null ? empSampleMaterialBean.getServiceCompanyId() + "_" : "") + empSampleMaterialBean.stationId + "_";
                        }
                        // Key is the prefix, then "companyId_stationId_" only in multi-company
                        // mode, then service item id, material id, name and number joined without
                        // separators. For example, company 12, station 3, item 100, material 7
                        // gives "calc_amount_12_3_1007" followed by name and number. Readers must
                        // build the same key, including "decimalScale" having no underscore.
                        SpUtil.putShareData("calc_amount_" + calc_amount_key + itemPo.getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo(), String.valueOf(empSampleMaterialBean.calcAmount));
                        SpUtil.putShareData("origin_amount_" + calc_amount_key + itemPo.getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo(), String.valueOf(empSampleMaterialBean.originAmount));
                        SpUtil.putShareData("used_count_" + calc_amount_key + itemPo.getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo(), String.valueOf(empSampleMaterialBean.usedCount));
                        SpUtil.putShareData("decimalScale" + calc_amount_key + itemPo.getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo(), String.valueOf(empSampleMaterialBean.decimalScale));
                    }
                    // The sale order status is cleared and the order re-read before the
                    // complete-state view is refreshed, so that view sees the new status.
                    if (BaseApplication.getInstance().isManyCompany() && "1".equals(itemPo.getSaleItemType())) {
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        svcWorkOrderPo.setSaleOrderStatus("");
                        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                        setSporadicCompleteStateView();//重新设置一下
                    }
                    //材料修改成功 用修改后的材料信息重新加载服务项
                    initServiceItem();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyServiceFlowData() {
        // Nothing is copied unless a cached scene map exists and is not empty.
        if (mCachServiceItemSceneMapFlow != null && mCachServiceItemSceneMapFlow.size() > 0) {
            ServiceItemSceneControl serviceItemSceneControl = new ServiceItemSceneControl(getActivity(), workOrderId, false);
            List<SvcServiceItemBean> svcServiceItemBeanList = getNeedSecenServiceItemBeanList();
            Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> resetServiceItemSceneMap = new HashMap<>();
            Map<String, EmpServiceItemSeceneInfoBean> needUploadServiceItemSceneInfoBeanMap = new HashMap<>();
            for (int i = 0; i < svcServiceItemBeanList.size(); i++) {
                EmpServiceItemSeceneInfoBean empServiceItemSeceneInfoBean = mServiceItemSeceneService.findEmpServiceItemSeceneInfoBean(svcServiceItemBeanList.get(i).getItem_id().intValue(), workOrderId, svcServiceItemBeanList.get(i).getCompanyId());
                // An existing scene record without a start time is stamped with the current time.
                if (empServiceItemSeceneInfoBean != null && empServiceItemSeceneInfoBean.getOperateStartTime() == null) {
                    empServiceItemSeceneInfoBean.setOperateStartTime(new Date());
                }
                // With no stored scene record, an empty one is used, so the flow fields are set
                // from a blank bean.
                if (empServiceItemSeceneInfoBean == null) {
                    empServiceItemSeceneInfoBean = new EmpServiceItemSeceneInfoBean();
                }
                svcServiceItemBeanList.get(i).setFlowName(empServiceItemSeceneInfoBean.getFlowName());
                svcServiceItemBeanList.get(i).setFlowId(empServiceItemSeceneInfoBean.getFlowId());
                svcServiceItemBeanList.get(i).setFlowVersion(empServiceItemSeceneInfoBean.getFlowVersion());
                svcServiceItemBeanList.get(i).setServiceCompanyId(empServiceItemSeceneInfoBean.getServiceCompanyId());
                needUploadServiceItemSceneInfoBeanMap.put(getSecenInfoBeanMapKey(svcServiceItemBeanList.get(i)), empServiceItemSeceneInfoBean);
                List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeanList = serviceItemSceneControl.setLayoutData(false, empServiceItemSeceneInfoBean);
                resetServiceItemSceneMap.put(svcServiceItemBeanList.get(i), serviceItemSceneMessageItemBeanList);
            }
            serviceItemSceneControl.saveData(mCachServiceItemSceneMapFlow, resetServiceItemSceneMap, needUploadServiceItemSceneInfoBeanMap, "", "");
        }
    }

    /**
     * In multi-company mode the key is company and item id. For example, company 3 and item 12
     * give "3_12"; otherwise the key is "12".
     */
    private String getSecenInfoBeanMapKey(SvcServiceItemBean itemBean) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return itemBean.getCompanyId() + "_" + itemBean.getItem_id();
        } else {
            return "" + itemBean.getItem_id();
        }
    }

    /**
     * Applies the service item picker result. It inserts new items, updates changed quantities,
     * and deletes removed ones. It then settles any sporadic sale item and clears alarms when
     * quantities dropped or items disappeared.
     */
    private void handleServiceItemBack(Intent data) {
        SvcServiceItemBean deleteSporadicItem = null;
        try {
            Object object = data.getSerializableExtra("serial_map");
            if (object == null) {
                return;
            }
            Map map = ((SerialMap) object).getMap();
            List<SvcServiceItemBean> newList = new ArrayList<>();

            for (SvcServiceItemBean svcServiceItemBean : (Collection<SvcServiceItemBean>) map.values()) {
                // Picker results may lack item_id. Falling back to service_item_id lets the
                // item-id matching below work.
                if (svcServiceItemBean.item_id == null) {
                    svcServiceItemBean.item_id = svcServiceItemBean.service_item_id;
                }

                newList.add(svcServiceItemBean);
                boolean isHave = false;
                // Items with a sale order number are still put in newList, so they are not
                // deleted. They are never matched, inserted or re-priced.
                if (!TextUtils.isEmpty(svcServiceItemBean.getSaleOrderNo())) {
                    continue;
                }
                //判断修改价格和数量是否改变
                if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() >= 0) {
                    for (SvcServiceItemBean itemBean : serviceItemDetailsItemBeanList) {
                        if (TextUtils.isEmpty(itemBean.getSaleOrderNo())) {
                            if (!itemBean.getItem_id().equals(svcServiceItemBean.getItem_id())) {
                                continue;
                            }
                            // In multi-company mode, a match also needs the same company and the
                            // same station.
                            if (BaseApplication.getInstance().isManyCompany() && (!itemBean.getCompanyId().equals(svcServiceItemBean.getCompanyId()) || !itemBean.getStationId().equals(svcServiceItemBean.getStationId()))) {
                                continue;
                            }
                        } else {
                            continue;
                        }
                        // A quantity change updates the stored row and resets the price to the new
                        // service fee. It also notes whether the source item had a reduction.
                        if (itemBean.getCalcAmount() != svcServiceItemBean.getCalcAmount()) {
                            serviceManager.serviceItem.modifyServiceItemQuantity(svcServiceItemBean.getCalcAmount(), itemBean.getService_item_id());
                            itemBean.setCalcAmount(svcServiceItemBean.getCalcAmount());
                            itemBean.setCur_price(svcServiceItemBean.getService_fee());
                            if (!TextUtils.isEmpty(itemBean.reductionDetail)) {
                                isReductionDetail = true;
                            }

                        }
                        isHave = true;
                        break;
                    }
                }
                // An unmatched item is new. It is priced at its service fee, attributed to EMP,
                // and typed by whether the order source is B.
                if (!isHave) {
                    svcServiceItemBean.cur_price = svcServiceItemBean.service_fee;
                    svcServiceItemBean.mark_status = 0;
                    svcServiceItemBean.order_operation_role = OrderOperationRoleType.EMP.getCode();
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        svcServiceItemBean.order_type = ServiceItemOrderType.B_DUAN.getCode();
                        svcServiceItemBean.isThreepartyMerchanCost = ThreepartyMerchanCost.MERCHANTS_UNDERTAKE.code;
                    } else {
                        svcServiceItemBean.order_type = ServiceItemOrderType.NORMAL.getCode();
                        svcServiceItemBean.isThreepartyMerchanCost = -1;
                    }

                    serviceManager.serviceItem.insert(svcServiceItemBean, workOrderId);
                    serviceItemDetailsItemBeanList.add(svcServiceItemBean);

                } else {
                    SvcServiceItemBean useBean = null;

                    for (SvcServiceItemBean itemBean : serviceItemDetailsItemBeanList) {
                        if (!itemBean.getItem_id().equals(svcServiceItemBean.getItem_id())) {
                            continue;
                        }
                        if (BaseApplication.getInstance().isManyCompany() && (!itemBean.getCompanyId().equals(svcServiceItemBean.getCompanyId()) || !itemBean.getStationId().equals(svcServiceItemBean.getStationId()))) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(itemBean.getSaleOrderNo())) {
                            continue;
                        }
                        useBean = itemBean;
                        break;
                    }

                    if (useBean != null) {
                        if (useBean.getCalcAmount() != svcServiceItemBean.getCalcAmount()) {
                            serviceManager.serviceItem.modifyServiceItemQuantity(svcServiceItemBean.getCalcAmount(), useBean.getService_item_id());
                            useBean.setCalcAmount(svcServiceItemBean.getCalcAmount());
                            useBean.setCur_price(svcServiceItemBean.getService_fee());
                            if (!TextUtils.isEmpty(useBean.reductionDetail)) {
                                isReductionDetail = true;
                            }


                            AfterSaleServicePo po = new AfterSaleServicePo();
                            po.setServiceItemId(useBean.getService_item_id().intValue() + "");
                            List<AfterSaleServicePo> list = serviceManager.afterSaleServiceService.findListData(po);
                            if (list != null && list.size() > 0) {
                                // Trims after-sale records to the new quantity by deleting the
                                // first surplus entries. For example, 5 records and a quantity of
                                // 3 deletes the first 2.
                                if (list.size() > svcServiceItemBean.getCalcAmount()) {
                                    for (int z = 0; z < list.size() - svcServiceItemBean.getCalcAmount(); z++) {
                                        AfterSaleServicePo po1 = new AfterSaleServicePo();
                                        po1.setProcessId(list.get(z).getProcessId());
                                        serviceManager.afterSaleServiceService.delete(po1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            List<SvcServiceItemBean> temppList = new ArrayList<>();//存取本地所有有的服务项目
            temppList.addAll(serviceItemDetailsItemBeanList);
            // Only picker items that equal an entry in the local list are kept here; items
            // inserted above were also added to that list, so they survive this step.
            newList.retainAll(serviceItemDetailsItemBeanList);

            //去删除在界面中被移除的项目
            temppList.removeAll(newList);

            for (SvcServiceItemBean sercAction : temppList) {
                if (ServiceItemOrderType.NORMAL.getCode() == sercAction.order_type || ServiceItemOrderType.B_DUAN.getCode() == sercAction.order_type) {
                    // Items added by B or CONNECT stay when canDelete is "false".
                    if (sercAction.order_operation_role == OrderOperationRoleType.B.code || sercAction.order_operation_role == OrderOperationRoleType.CONNECT.code) {
                        if ("false".equals(sercAction.getCanDelete())) {
                            continue;
                        }
                    }
                    //零星销售项目，稍后交由 deleteSporadicServiceItem 处理
                    if ("1".equals(sercAction.getSaleItemType())) {
                        deleteSporadicItem = sercAction;
                        continue;
                    } else {
                        serviceManager.serviceItem.removeServiceItem(sercAction.getService_item_id());
                        //同时删除该项目的售后信息
                        serviceManager.afterSaleServiceService.delete(sercAction.getService_item_id().intValue() + "");
                    }
                    continue;
                }
            }
        } catch (Exception e) {
            showToast("服务项目保存失败");
            e.printStackTrace();
        }

        // This runs even after the catch block has shown the failure toast. deleteSporadicItem
        // holds at most one item: a later sporadic match replaces an earlier one.
        deleteSporadicServiceItem(deleteSporadicItem, true, new OrderSporadicListener() {
            @Override
            public void onFinish(boolean isSuccess, SvcServiceItemBean sporadicItem) {
                if (isSuccess) {
                    try {
                        serviceManager.serviceItem.removeServiceItem(sporadicItem.getService_item_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                List<SvcOrderServiceItemPo> afterserList = serviceManager.serviceItem.queryAll(workOrderId);


                if (afterserList.size() > 0) {
                    for (SvcOrderServiceItemPo afterserBean : afterserList) {
                        // Any item whose recorded quantity has dropped clears all alarms for the
                        // work order and stops the scan. Items whose quantity did not drop are
                        // removed from the map.
                        if (beforeAlarmInfo1.containsKey(getbeforeAlarmInfoKey(afterserBean))) {
                            if (beforeAlarmInfo1.get(getbeforeAlarmInfoKey(afterserBean)) > afterserBean.getQuantity()) {
                                alarmService.deleteAllAlarmInfoPo(workOrderId + "");
                                alarmFlag = true;
                                break;
                            } else {
                                beforeAlarmInfo1.remove(getbeforeAlarmInfoKey(afterserBean));
                            }
                        }
                    }

                } else {
                    //服务项目都没--》删除原警告
                    alarmService.deleteAllAlarmInfoPo(workOrderId + "");
                    alarmFlag = true;
                }

                // Entries still left belong to items that have no matching row, or they remain
                // because the scan stopped early. Either way the alarms are cleared.
                if (beforeAlarmInfo1.size() > 0) {
                    alarmFlag = true;
                    alarmService.deleteAllAlarmInfoPo(workOrderId + "");
                }


                // Flow data is copied before the service item list is reloaded.
                copyServiceFlowData();
                initServiceItem();
                setSporadicView();
            }
        });
    }


    /**
     * 删除零星信息
     *
     * @param checkDialog 是否显示弹窗 （true显示，否则不显示）
     */
    private void deleteSporadicServiceItem(final SvcServiceItemBean sporadicBean, boolean checkDialog, final OrderSporadicListener listener) {
        // With no sporadic sale number on the order, success is reported straight away and no
        // request is sent.
        if (TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo())) {
            if (listener != null) {
                listener.onFinish(true, sporadicBean);
            }
            return;
        }
        //删除工单绑定销售单状态
        if (sporadicBean != null && "1".equals(sporadicBean.getSaleItemType())) {
            if (checkDialog) {
                DialogViewUtils.showDialog1Button2(mContext, "温馨提示", "删除本条项目，将自动删除销售单信息，请确认？", new BaseDialog.BaseDialog2Listener() {
                    @Override
                    public void leftOnclick() {
                        if (listener != null) {
                            listener.onFinish(false, sporadicBean);
                        }
                    }

                    @Override
                    public void rightOnclick() {
                        // On confirm, the sale is unbound on the server first, and the listener is
                        // told the outcome.
                        sporadicUnBindStatus(sporadicBean, listener);
                    }
                });

            } else {
                sporadicUnBindStatus(sporadicBean, listener);
            }
            return;
        } else {
            if (listener != null) {
                listener.onFinish(true, sporadicBean);
            }
        }
    }

    private void sporadicUnBindStatus(final SvcServiceItemBean sporadicBean, final OrderSporadicListener listener) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().workOrderBindingSale((Activity) mContext, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(), empSvcWorkOrderPo.getSporadicBusinessSaleNo(), "1", new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String otherJson) {
                CustomProgress.closeprogress();
                SvcWorkOrderPo orderRequestDto = new SvcWorkOrderPo();
                orderRequestDto.setWorkOrderId(workOrderId);
                orderRequestDto.setSporadicBusinessSaleNo("");
                orderRequestDto.setSaleOrderDisplayAmount("");
                orderRequestDto.setSaleOrderStatus("");
                iOrderDetailService.updataOrderDetailInfo(orderRequestDto);
                // Reloads the order so later checks see the emptied sporadic sale number.
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                if (listener != null) {
                    // The deletion counts as successful only when the response body is exactly
                    // "true", even though the local sale fields were already cleared.
                    listener.onFinish("true".equals(json), sporadicBean);
                }
            }

            @Override
            public void requestFail(String url, String errorMsg, int code, String msg) {
                // On failure the server message is shown and the item is kept.
                CustomProgress.closeprogress();
                showToast(msg);
                if (listener != null) {
                    listener.onFinish(false, sporadicBean);
                }
            }
        });


    }


    /**
     * Records one service item and builds its view and listeners. It then appends the bean and the
     * view to the parallel lists at the same index. Any exception is printed and ends the method.
     * Entries appended before the failure stay in place.
     */
    private void addServiceItem(SvcServiceItemBean ssi, SvcOrderServiceItemPo orderServiceItemPo) {
        try {
            serviceItemDetailsItemBeanList.add(ssi);
            ll_service_item_wrapper.setVisibility(View.VISIBLE);
            // Alarm bookkeeping applies only to items whose scan QR flag is 1.
            if (orderServiceItemPo.getScanQrFlag() == 1) {
                // When a service is being added, the alarm quantity recorded earlier under the
                // same key is subtracted so only the increase is added. For example, a recorded 2
                // and a new quantity of 5 add 3. With alarmFlag set, or with nothing recorded, the
                // full quantity is added.
                if (isAddServer) {
                    if (alarmFlag) {
                        addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity());
                    } else {
                        final Integer quantity;
                        quantity = beforeAlarmInfo.get(getbeforeAlarmInfoKey(orderServiceItemPo));
                        if (quantity != null) {
                            addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity() - quantity);
                        }else{
                            addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity());
                        }
                    }
                }
                //工单还没有报警器信息时,记录服务项数量并补充报警器信息
                List<AlarmInfoPo> alarmInfoPo = alarmService.getAlarmInfoPo(workOrderId + "");
                // Only when the work order has no alarm rows yet. A key that is already recorded
                // empties both maps, all keys included. A new key is stored with its quantity in
                // both maps. In either case the full quantity is then added.
                if (alarmInfoPo == null || alarmInfoPo.size() == 0) {
                    if (beforeAlarmInfo.get(getbeforeAlarmInfoKey(orderServiceItemPo)) != null) {
                        beforeAlarmInfo.clear();
                        beforeAlarmInfo1.clear();
                    } else {
                        beforeAlarmInfo.put(getbeforeAlarmInfoKey(orderServiceItemPo), orderServiceItemPo.getQuantity());
                        beforeAlarmInfo1.put(getbeforeAlarmInfoKey(orderServiceItemPo), orderServiceItemPo.getQuantity());
                    }

                    addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity());
                }
            }
            final ServiceItem serviceItem = new ServiceItem(mContext);
            serviceItem.setSvcOrderServiceItemPo(orderServiceItemPo);
            serviceItem.setOnMaterialAssociateDevice(new ServiceItem.OnMaterialAssociateDeviceListener() {
                @Override
                public void onAssociate(int parentPosition, int position, EmpSampleMaterialBean tag) {
                    // Both association and adding a device require the user's main data to be
                    // linked first.
                    if(!hasMainData()){
                        showToast("请先关联用户主数据");
                        return;
                    }
                    Integer specialMaterialFlag = null;
                    if (tag != null && tag.getSpecialMaterialFlag() != null) {
                        specialMaterialFlag = tag.getSpecialMaterialFlag();
                    }

                    //如果是燃气表,需要显示查表页面
                    if (specialMaterialFlag != null && specialMaterialFlag == SpecialMaterialFlag.GAS_METER.code().intValue()) {
                        goToSelectTable(0,tag.materialUsedId);
                    }
                }

                @Override
                public void onMaintenance(int parentPosition, int position, EmpSampleMaterialBean tag) {
                    // The positions and state = 1 are kept so the popup's later selection can be
                    // applied to this material.
                    mParentPosition = parentPosition;
                    mPosition = position;

                    listState.clear();

                    Integer specialMaterialFlag = null;
                    if (tag != null && tag.getSpecialMaterialFlag() != null) {
                        specialMaterialFlag = tag.getSpecialMaterialFlag();
                    }

                    // Both insurance options are always offered. The third is added only for gas
                    // meters when the user's city is not an Xs city.
                    listState.add(MaintenanceStatus.BAO_OUTER.str);
                    listState.add(MaintenanceStatus.BAO_INNER.str);
                    if (specialMaterialFlag != null && specialMaterialFlag == SpecialMaterialFlag.GAS_METER.code().intValue() && !BaseApplication.getInstance().getUserBean().getIsXsCity()) {
                        listState.add(MaintenanceStatus.BAO_OUTER_NOT_CHARGE.str);
                    }
                    if (listState != null && listState.size() != 0) {
                        EmpSampleMaterialBean empSampleMaterialBean = mServiceItemBeanList.get(parentPosition).serviceMaterialItemBeanList.get(position);
                        // -1 is passed as the preselected index when the material has no insurance
                        // mark.
                        popInsuranceSituation.setFinalIndex(empSampleMaterialBean.getInsuranceMark() != null ? empSampleMaterialBean.getInsuranceMark() : -1);
                        popInsuranceSituation.setData(listState);
                        popInsuranceSituation.setLocation(getView());
                    }
                    state = 1;
                }

                @Override
                public void onMaterialMore(int parentPosition, int position, final EmpSampleMaterialBean tag) {
                    if(!hasMainData()){
                        showToast("请先关联用户主数据");
                        return;
                    }
                    String deiveOrFacility = "";
                    String equipmentTypeName = "";
                    //8：报警器  9：热水器  10：壁挂炉
                    if (tag.getMaterialClass() == 8) {
                        equipmentTypeName = DeviceType.ALARM.getDescription();
                        deiveOrFacility = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());

                    } else if (tag.getMaterialClass() == 9) {
                        equipmentTypeName = DeviceType.HEATER.getDescription();
                        deiveOrFacility = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());

                    } else if (tag.getMaterialClass() == 10) {
                        equipmentTypeName = DeviceType.HEATING_FURNACE.getDescription();
                        deiveOrFacility = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());

                    }

                    // The final copy lets the listener below use the value. The concatenation
                    // turns a null lookup result into the text "null".
                    final String equipmentType = "" + deiveOrFacility;

                    mDeviceAndFacilityControl.deviceAndFacilityManyAddHint(1, equipmentType, houseId, equipmentTypeName, getContractNo(), new DeviceAndFacilityControl.ManyTimeAddHintListener() {
                        @Override
                        public void handle() {

                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            bundle.putString("housePropertyId", houseId);
                            bundle.putString("mEquipmentType", equipmentType); // 设备类型

                            bundle.putInt("materialClass", tag.getMaterialClass());
                            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                            bundle.putBoolean("isConnectionOrder", isConnectionOrder());

                            bundle.putString("familyType", getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getFamilyType() : "");
                            bundle.putString("sourceHouseCodeNo", getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getSourceHouseCodeNo() : "");
                            bundle.putSerializable("DeviceEditBundleBean", getDeviceEditBundleBean());
                            // The device editor's result comes back under request code 10017.
                            readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);
                        }
                    });
                }
            });
            serviceItem.setOnServiceItemClickListener(new ServiceItem.OnServiceItemClickListener() {

                @Override
                public void onServiceItemClick(View view, int position) {
                    goServiceAct(position);
                }

                @Override
                public void onServiceMaterialItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("from", "from_order_details_in_maintenance");

                    SerialMap serialMap = new SerialMap();
                    // LinkedHashMap keeps the materials in list order. Materials with the same key
                    // collapse to the last one.
                    Map<String, EmpSampleMaterialBean> map = new LinkedHashMap<>();
                    serialMap.setMap(map);
                    for (EmpSampleMaterialBean bean : mServiceItemBeanList.get(position).serviceMaterialItemBeanList) {
                        map.put(getMaterialKey(bean), bean);
                    }
                    bundle.putInt("workOrderId", workOrderId);
                    bundle.putString("itemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemId().intValue() + "");
                    bundle.putString("itemName", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemName() + "");
                    bundle.putInt("serviceClassId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceClassId());
                    bundle.putInt("serviceAreaId", empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() : 0);

                    // An empty item company id becomes 0. A non-numeric id throws
                    // NumberFormatException.
                    bundle.putInt("serviceCompanyId", !TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) ? Integer.parseInt(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) : 0);
                    bundle.putString("stationId", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId());
                    bundle.putString("itemStationName", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName());
                    // The user level task detail id is sent only when showType is 1; otherwise an
                    // empty string.
                    bundle.putString("userLevelTaskDetailId", showType == 1 ? empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "" : "");
                    bundle.putString("nightShiftFlag", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getNightShiftFlag() != null ? empSvcWorkOrderPo.getNightShiftFlag() : "");
                    bundle.putString("orderNightStationId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getStationId() != null ? empSvcWorkOrderPo.getStationId() + "" : "");
                    bundle.putString("orderCompanyId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getCompanyId() != null ? empSvcWorkOrderPo.getCompanyId() : "");
                    bundle.putString("serviceItemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceItemId().intValue() + "");
                    bundle.putSerializable("serial_map", serialMap);
                    // Both material actions return under request code 10002, the add action
                    // without the serial map.
                    OrderDetailsInServiceCompleteMaintainFragment.this.readyGoForResult(CustomerInformationMaterialActivity.class, 10002, bundle);
                }

                @Override
                public void onServiceMaterialItemAddClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The channel id is put only when present, so the receiver finds no key rather
                    // than a default.
                    if(mServiceItemList.get(position).getSvcOrderServiceItemPo() != null && mServiceItemList.get(position).getSvcOrderServiceItemPo().getMaintenanceChannelId() != null){
                        bundle.putInt("maintenanceChannelId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getMaintenanceChannelId());
                    }
                    bundle.putInt("workOrderId", workOrderId);
                    bundle.putString("itemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemId().intValue() + "");
                    bundle.putString("itemName", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemName() + "");
                    bundle.putSerializable("orderServiceItem", mServiceItemList.get(position).getSvcOrderServiceItemPo());
                    bundle.putString("from", "from_order_details_in_maintenance");
                    bundle.putInt("serviceClassId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceClassId());
                    bundle.putInt("serviceAreaId", empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() : 0);
                    bundle.putInt("serviceCompanyId", !TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) ? Integer.parseInt(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) : 0);
                    bundle.putString("stationId", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId());
                    bundle.putString("itemStationName", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName());
                    bundle.putString("userLevelTaskDetailId", showType == 1 ? empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "" : "");
                    bundle.putString("nightShiftFlag", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getNightShiftFlag() != null ? empSvcWorkOrderPo.getNightShiftFlag() : "");
                    bundle.putString("orderNightStationId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getStationId() != null ? empSvcWorkOrderPo.getStationId() + "" : "");
                    bundle.putString("orderCompanyId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getCompanyId() != null ? empSvcWorkOrderPo.getCompanyId() : "");
                    bundle.putString("serviceItemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceItemId().intValue() + "");
                    OrderDetailsInServiceCompleteMaintainFragment.this.readyGoForResult(CustomerInformationMaterialActivity.class, 10002, bundle);
                }

                @Override
                public void onServiceItemMarkClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putInt("order_id", workOrderId);
                    bundle.putInt("order_service_item_id", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceItemId());
                    bundle.putSerializable("orderServiceItem", mServiceItemList.get(position).getSvcOrderServiceItemPo());
                    bundle.putInt(IntentKey.INTENT_TYPE, MaintenanceType.SERVICE_ITEM.getCode());
                    // The mark page returns under request code 10018 and receives the service item
                    // id as the order service item id.
                    OrderDetailsInServiceCompleteMaintainFragment.this.readyGoForResult(MaintenanceActivity.class,
                            10018, bundle);
                }
            });

            ServiceItemBean serviceItemBean = new ServiceItemBean();
            serviceItemBean.workOrderId = empSvcWorkOrderPo.getWorkOrderId();
            serviceItemBean.serviceItemDetailsItemBeanList = new ArrayList<>();
            ServiceItemDetailsItemBean serviceItemDetailsItemBean = new ServiceItemDetailsItemBean();
            serviceItemDetailsItemBean.originPrice = ssi.origin_price;
            serviceItemDetailsItemBean.itemName = ssi.service_item_name;
            serviceItemDetailsItemBean.curPrice = ssi.cur_price;
            serviceItemDetailsItemBean.activityPrice = ssi.service_fee;
            serviceItemDetailsItemBean.itemClassId = ssi.service_class_id;
            serviceItemDetailsItemBean.quantity = ssi.getCalcAmount();
            serviceItemDetailsItemBean.service_item_id = ssi.getService_item_id();
            serviceItemDetailsItemBean.itemId = ssi.getItem_id();
            serviceItemDetailsItemBean.orderOperationRole = orderServiceItemPo.getOrderOperationRole();
            serviceItemDetailsItemBean.orderType = orderServiceItemPo.getOrderType();
            serviceItemDetailsItemBean.companyId = orderServiceItemPo.getItemCompanyId();
            serviceItemDetailsItemBean.sporadicBusinessFlag = orderServiceItemPo.getSaleItemType();
            if (orderServiceItemPo.getInsuranceMark() != null) {
                // markStatus is the insurance mark shifted up by one, so mark 0 gives status 1.
                // With no mark, both fields keep their defaults.
                serviceItemDetailsItemBean.markStatus = orderServiceItemPo.getInsuranceMark() + 1;
                serviceItemDetailsItemBean.insuranceMark = orderServiceItemPo.getInsuranceMark();
            }
            serviceItemDetailsItemBean.maintenanceChannelId = ssi.maintenanceChannelId;
            serviceItemDetailsItemBean.isThreepartyMerchanCost = ssi.isThreepartyMerchanCost;
            serviceItemDetailsItemBean.bussinessDictId = empSvcWorkOrderPo.getBussinessRelationId();
            serviceItemDetailsItemBean.reductionDetail = ssi.reductionDetail;
            if (BaseApplication.getInstance().isManyCompany()) {
                // Daily orders are looked up by work order id, other types by the user level task
                // detail id.
                String orderId = OrderType.DAILY.getCode().equals(empSvcWorkOrderPo.getOrderType()) ? "" + workOrderId : empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "";
                EmpSvcCompanyInfoPo orderCompanyByOrderIdAndCompanyId = mSvcOrderServiceCompanyService.getOrderCompanyByOrderIdAndCompanyId(orderId, ssi.getCompanyId());
                // A missing or empty company reduction counts as 0. A non-numeric value throws and
                // is caught by the outer handler.
                serviceItemDetailsItemBean.empReduction = orderCompanyByOrderIdAndCompanyId != null && !TextUtils.isEmpty(orderCompanyByOrderIdAndCompanyId.getEmpReduction()) ? Integer.parseInt(orderCompanyByOrderIdAndCompanyId.getEmpReduction()) : 0;
                // With several companies, channel availability is decided per item company.
                // Otherwise the fragment-wide hasChannel and the user's reduction are used.
                serviceItemBean.hasChannel = maintenanceService.hasChannel(ssi.getCompanyId());
            } else {
                serviceItemBean.hasChannel = hasChannel;
                serviceItemDetailsItemBean.empReduction = BaseApplication.getInstance().getUserBean().empReduction;
            }
            serviceItemBean.serviceItemDetailsItemBeanList.add(serviceItemDetailsItemBean);
            serviceItem.setData(serviceItemBean);
            serviceItem.setOnDiffListener(new ServiceItem.OnItemDiffListener() {

                @Override
                public void onServiceItemDiff(int position, int serviceItemId) {
                    //底单服务项价格
                    double origin_price;

                    //当前服务项单价(最终价格)
                    double cur_price = mServiceItemList.get(position).getCurServiceItemPrice();

                    //计算量
                    int quantity = mServiceItemList.get(position).getQuantity();

                    //原价/量
                    origin_price = mServiceItemList.get(position).getOriginServiceItemPrice() / quantity;


                    // The current price is always stored. The origin price is stored only for
                    // orders whose source counts as B.
                    serviceManager.serviceItem.updateCurPrice(serviceItemId, cur_price);
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        serviceManager.serviceItem.updateOriginPrice(serviceItemId, origin_price, quantity);
                    }

                    // Runs after the price is written so the settlement reflects the new value.
                    calcSettleAccount();//计算结算明细

                }

                @Override
                public void onMaterialItemDiff(int parentPosition, int position) {
                    calcSettleAccount();
                    serviceManager.materialItem.alterPrice(mServiceItemList.get(parentPosition).getMaterialPrice(position), mServiceItemBeanList.get(parentPosition).serviceMaterialItemBeanList.get(position).materialUsedId);
                }
            });
            serviceItem.setOnDelListener(new ServiceItem.OnDelListener() {
                @Override
                public boolean onServiceItemDel(int position, final int serviceItemId) {
                    try {
                        Integer index = null;//当前serviceItemBean中得survice_item_id与当前的serviceItemId相匹配
                        for (SvcServiceItemBean svcServiceItemBean : serviceItemDetailsItemBeanList) {
                            if (svcServiceItemBean.getService_item_id().equals(serviceItemId)) {
                                index = serviceItemDetailsItemBeanList.indexOf(svcServiceItemBean);
                                break;
                            }
                        }
                        // Items whose canDelete text is "false" are refused with a dialog naming
                        // the service class, and nothing is deleted.
                        if (index != null && "false".equals(serviceItemDetailsItemBeanList.get(index).getCanDelete())) {
                            DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "下单品类为" + serviceItemDetailsItemBeanList.get(index).getServiceClassName() + "不支持删除对应服务项目", false, false, null);
                            return false;
                        }
                        final Integer finalIndex = index;
                        deleteSporadicServiceItem(serviceItemDetailsItemBeanList.get(index), true, new OrderSporadicListener() {
                            @Override
                            public void onFinish(boolean success, SvcServiceItemBean bean) {
                                if (!success) {
                                    return;
                                }
                                // The sale order number is read before the entry is removed,
                                // because the removal shifts later entries down and finalIndex
                                // would then point at a different bean.
                                String saleOrderNo = serviceItemDetailsItemBeanList.get(finalIndex).getSaleOrderNo();
                                if (null != finalIndex)
                                    serviceItemDetailsItemBeanList.remove((int) finalIndex);

                                try {
                                    // The local service item row is deleted first. The after-sale
                                    // record and the sale order flag are only touched when that
                                    // delete reports success.
                                    if (serviceManager.serviceItem.delete(serviceItemId)) {
                                        serviceManager.afterSaleServiceService.delete("" + serviceItemId);
                                        //售后服务项传了销售单号且售后服务项删除了，则将销售单状态字段设置成0
                                        if (!TextUtils.isEmpty(saleOrderNo))
                                            mSvcSaleOrderService.updateSaleOperation("" + workOrderId, saleOrderNo, "0");

                                        // The three lists are parallel and must lose the same
                                        // index together. Later beans then get their position
                                        // lowered so it equals their new index again. For example,
                                        // removing index 1 from positions 0,1,2,3 turns the old 2
                                        // and 3 into 1 and 2.
                                        mServiceItemBeanList.remove(position);
                                        ServiceItem serviceItem = mServiceItemList.remove(position);
                                        ll_service_item_wrapper.removeView(serviceItem.getRootView());
                                        for (int i = mServiceItemList.size() - 1; i >= position; i--) {
                                            mServiceItemBeanList.get(i).position--;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The refresh calls below run whenever the remote delete
                                // succeeded, even if the local delete returned false or threw.
                                initServiceItem();
                                setReplacementView();
                                handleSceneCondition();
                                initMerchant();
                                setSaleLabelShow();
                                setSafeValveCheckShow();
                                setRiserValveCheckShow();
                                if (null != orderIndoorInfoView) {
                                    orderIndoorInfoView.setCheckSecurityShow();
                                }
                                setSporadicView();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onMaterialItemDel(int parentPosition, int position) {
                    // The material is removed from the bean list before the view is notified and
                    // the settlement recalculated. The database row is deleted after that,
                    // together with its stock inventory id.
                    EmpSampleMaterialBean empSampleMaterialBean = mServiceItemBeanList.get(parentPosition).serviceMaterialItemBeanList.remove(position);

                    mServiceItemList.get(parentPosition).notifyDataChanged();
                    calcSettleAccount();

                    serviceManager.materialItem.delete(empSampleMaterialBean.materialUsedId, empSampleMaterialBean.getStockInventoryId());

                    String smartPhoneType = null;
                    if (BaseApplication.getInstance().isManyCompany()) {
                        smartPhoneType = (empSampleMaterialBean.getServiceCompanyId() != null ? empSampleMaterialBean.getServiceCompanyId() + "_" : "") + empSampleMaterialBean.stationId + "_";
                    } else {
                        smartPhoneType = "";
                    }

                    // These keys must match the ones the values were stored under, character for
                    // character. This includes "decimalScale" having no underscore. With several
                    // companies the key also carries the material's company id, when present, and
                    // its station id.
                    SpUtil.remove("calc_amount_" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());
                    SpUtil.remove("origin_amount_" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());
                    SpUtil.remove("used_count_" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());
                    SpUtil.remove("decimalScale" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());

                    setSaleLabelShow();
                    //如果服务项是零星服务项，删除材料之后的操作
                    if ("1".equals(mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getSaleItemType())) {
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        svcWorkOrderPo.setSaleOrderStatus("");
                        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                        setSporadicCompleteStateView();
                    }
                }
            });

            // The position is set before the add, so it equals the bean's index in the list.
            serviceItemBean.position = mServiceItemBeanList.size();
            mServiceItemBeanList.add(serviceItemBean);

            mServiceItemList.add(serviceItem);
            ll_service_item_wrapper.addView(serviceItem.getRootView());
            // The settlement section is shown once at least one item is added.
            ll_settle_account_wrapper.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One alarm record is inserted per unit sold, and zero or negative amounts insert none. A null
     * saleAmount throws on unboxing.
     */
    private void addAlarmInfoDate(SvcOrderServiceItemPo svcOrderServiceItemPo, Integer saleAmount) {
        for (int i = 0; i < saleAmount; i++) {
            AlarmInfoPo alarmInfoPo = new AlarmInfoPo();
            alarmInfoPo.setServiceItemName(svcOrderServiceItemPo.getItemName());
            alarmInfoPo.setServiceItemId(svcOrderServiceItemPo.getServiceItemId() + "");
            alarmInfoPo.setWorkOrderId(svcOrderServiceItemPo.getWorkOrderId() + "");
            alarmInfoPo.setItemId(svcOrderServiceItemPo.getItemId());
            alarmService.insertAlermInfo(alarmInfoPo);
        }
    }

    /**
     * This recomputes every total from scratch on each call. The commit and pay controls are
     * hidden first and only re-shown at the end, so any exception leaves both hidden.
     */
    public void calcSettleAccount() {
        try {
            btn_commit_order.setVisibility(View.GONE);
            ll_pay_wrapper.setVisibility(View.GONE);
            if (mServiceItemBeanList.size() <= 0) {
                ll_settle_account_wrapper.setVisibility(View.GONE);
            }
            //统计各部分的数值
            boolean isHasCompanyPay = false;
            // This is reset on every call, so it only reflects the current material list.
            isMaintenance = false;
            double maintainPrice = 0;
            boolean isHomeFee = false;
            //原价合计
            double sumOriginMoney = 0;
            double sumActivityMoney = 0;

            double sumDataActivityMoney = 0;

            //已收款
            double sumPaidMoney = 0;
            boolean hideOrderReduction = false;
            List<EmpSampleMaterialBean> tempList = new ArrayList<>();
            List<ServiceItem> tempServiceItemList = new ArrayList<>();
            // Sporadic materials (flag "1") and service items with sale item type "1" are set
            // aside here and only added after the order-reduction decision. They count toward the
            // original, maintain and display totals but never toward the reduction comparison.
            for (ServiceItemBean serviceItemBean : mServiceItemBeanList) {
                List<EmpSampleMaterialBean> serviceMaterialItemBeanList = serviceItemBean.serviceMaterialItemBeanList;
                for (EmpSampleMaterialBean empSampleMaterialBean : serviceMaterialItemBeanList) {
                    if ("1".equals(empSampleMaterialBean.sporadicBusinessFlag)) {
                        tempList.add(empSampleMaterialBean);
                    } else {
                        if (empSampleMaterialBean.getAmount() != null && empSampleMaterialBean.getSalePrice() != null) {
                            // Each line is amount times sale price, rounded half-up to 2 decimals
                            // before summing. Example: 1.5 × 3.25 = 4.875 becomes 4.88.
                            sumOriginMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            sumActivityMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            maintainPrice += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (empSampleMaterialBean.getInsuranceMark() != null) {
                                isMaintenance = true;
                                isHomeFee = true;
                            }

                            // Not-charge materials count as already paid. If any of them carries
                            // an actual price above 0, the reduction row is forced visible.
                            if (empSampleMaterialBean.getInsuranceMark() != null && MaintenanceStatus.notCharge(empSampleMaterialBean.getInsuranceMark())) {
                                if (empSampleMaterialBean.actualPrice > 0) {
                                    hideOrderReduction = true;
                                }
                                sumPaidMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                        }
                    }

                }
            }
            //统计服务项，工单自定义服务项计算
            for (ServiceItem serviceItem : mServiceItemList) {
                if ("1".equals(serviceItem.getSvcOrderServiceItemPo().getSaleItemType())) {
                    tempServiceItemList.add(serviceItem);
                } else {
                    Integer insuranceMark = serviceItem.getSvcOrderServiceItemPo().getInsuranceMark();
                    if (insuranceMark != null) {
                        isHomeFee = true;
                    }
                    if (insuranceMark != null && MaintenanceStatus.notCharge(insuranceMark)) {
                        // This index lookup assumes mServiceItemBeanList and mServiceItemList are
                        // parallel, with the same order and size, and that the matching bean has
                        // at least one details item. If either assumption fails, the exception
                        // goes to the outer catch, which skips every later step. The commit button
                        // and pay wrapper then stay hidden.
                        if (mServiceItemBeanList.get(mServiceItemList.indexOf(serviceItem)).serviceItemDetailsItemBeanList.get(0).curPrice > 0) {
                            hideOrderReduction = true;
                        }
                        sumPaidMoney += serviceItem.getActivityItemPrice();
                    }
                    // Mall-type items stay out of the activity sum used by the reduction check,
                    // but still count in maintainPrice and the display total.
                    if (!ServiceItemOrderType.isMall(serviceItem.getSvcOrderServiceItemPo().getOrderType())) {
                        sumActivityMoney += serviceItem.getActivityItemPrice();
                    }

                    sumOriginMoney += serviceItem.getOriginServiceItemPrice();

                    maintainPrice += serviceItem.getActivityItemPrice();

                    sumDataActivityMoney += serviceItem.getCurServiceItemPrice();
                    //物料
                    for (int i = 0; i < serviceItem.getMaterialItemSize(); i++) {
                        sumDataActivityMoney += serviceItem.getMaterialPrice(i);
                    }
                    // Any item carrying a sale order number counts as company pay, which forces
                    // the reduction row visible.
                    if (!isHasCompanyPay && !TextUtils.isEmpty(serviceItem.getSvcOrderServiceItemPo().getSaleOrderNo())) {
                        isHasCompanyPay = true;
                    }
                }
            }

            //如果是B客 订单减免逻辑隐藏
            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                include_order_reduction.setVisibility(View.GONE);
            } else {
                if (!hideOrderReduction && !isHasCompanyPay) {
                    if (detailsContainer.mallOrderBasicInfo != null && StringUtil.isEmpty(detailsContainer.orderDetailInfo.getParentOrderNo())
                            && detailsContainer.mallOrderBasicInfo.getPaymentMode() == 32) {
                        // The reduction row is hidden only when activity minus paid equals the
                        // display total, compared as 2-decimal money strings so that double noise
                        // is ignored. For payment mode 32 the order amount is subtracted first.
                        // Example: 100.00 activity, 20.00 paid, 80.00 display total gives a hidden
                        // row.
                        include_order_reduction.setVisibility(MathUtil.formatMoney(sumActivityMoney - sumPaidMoney).equals(MathUtil.formatMoney(sumDataActivityMoney - MathUtil.formatDouble(detailsContainer.mallOrderBasicInfo.getOrderAmount()))) ? View.GONE : View.VISIBLE);
                    } else {
                        include_order_reduction.setVisibility(MathUtil.formatMoney(sumActivityMoney - sumPaidMoney).equals(MathUtil.formatMoney(sumDataActivityMoney)) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    include_order_reduction.setVisibility(View.VISIBLE);
                }
            }
            // Whenever the row ends up hidden, its text is cleared and the order's reduction
            // status is reset to "".
            if (include_order_reduction.getVisibility() == View.GONE) {
                include_order_reduction_content_tv.setText("");
                serviceManager.orderOperationManager.reviseOrderStatus(workOrderId, "");
            }


            if (tempList.size() > 0) {
                for (EmpSampleMaterialBean empSampleMaterialBean : tempList) {
                    if (empSampleMaterialBean.getAmount() != null && empSampleMaterialBean.getSalePrice() != null) {
                        sumOriginMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        maintainPrice += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                }
            }
            if (tempServiceItemList.size() > 0) {
                for (ServiceItem serviceItem : tempServiceItemList) {
                    sumOriginMoney += serviceItem.getOriginServiceItemPrice();

                    maintainPrice += serviceItem.getActivityItemPrice();

                    sumDataActivityMoney += serviceItem.getCurServiceItemPrice();

                    for (int i = 0; i < serviceItem.getMaterialItemSize(); i++) {
                        sumDataActivityMoney += serviceItem.getMaterialPrice(i);
                    }
                }
            }

            // The order amount is added only after the reduction check, which subtracts it
            // instead. It is also persisted as the third-party collected money.
            if (detailsContainer.mallOrderBasicInfo != null && StringUtil.isEmpty(detailsContainer.orderDetailInfo.getParentOrderNo())) {
                if (detailsContainer.mallOrderBasicInfo.getPaymentMode() == 32) {
                    sumDataActivityMoney += MathUtil.formatDouble(detailsContainer.mallOrderBasicInfo.getOrderAmount());
                    iOrderDetailService.updateThirdCollectMoney(workOrderId, detailsContainer.mallOrderBasicInfo.getOrderAmount());
                }
            }
            //如果是原价大于实价，显示划线价
            if (!OrderSource.isB(empSvcWorkOrderPo.getOrderSource()) && maintainPrice < sumOriginMoney) {
                tv_origin_price.setVisibility(View.VISIBLE);
                tv_origin_price.setText(MathUtil.formatMoney(sumOriginMoney) + " 元");
                tv_origin_price.setPadding(0, 0, WUtil.dp2px(30), 0);
                tv_des_real_receive_price.setPadding(0, 0, 0, 0);
            } else {
                tv_origin_price.setVisibility(View.GONE);
                tv_des_real_receive_price.setPadding(WUtil.dp2px(30), 0, 0, 0);
            }
            //应收款
            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                tv_receivable_price.setText(MathUtil.formatMoney(sumOriginMoney));
            } else {
                tv_receivable_price.setText(MathUtil.formatMoney(maintainPrice));
            }
            if (detailsContainer.mallOrderBasicInfo != null && StringUtil.isEmpty(detailsContainer.orderDetailInfo.getParentOrderNo())
                    && detailsContainer.mallOrderBasicInfo.getPaymentMode() == 32) {
                // The order amount is subtracted again here, so the real-receive figure excludes
                // it while the total price includes it.
                tv_real_receive_price.setText(MathUtil.formatMoney(sumDataActivityMoney - MathUtil.formatDouble(detailsContainer.mallOrderBasicInfo.getOrderAmount())));
            } else {
                tv_real_receive_price.setText(MathUtil.formatMoney(sumDataActivityMoney));
            }

            // The sale order display amount is added after real-receive is set, so it reaches only
            // the total text and the stored paid money. A non-numeric string makes the BigDecimal
            // constructor throw, which ends the method in the outer catch.
            if (!TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount())) {
                sumDataActivityMoney += MathUtil.formatDouble(new BigDecimal(empSvcWorkOrderPo.getSaleOrderDisplayAmount()));
            }
            tv_total_price.setText(MathUtil.formatMoney(sumDataActivityMoney));
            serviceManager.orderOperationManager.revisePaidMoney(workOrderId, sumDataActivityMoney);
            // The home fee item is only considered for showType other than 1, and never for B,
            // mall or connection orders.
            if (showType != 1
                    && !OrderSource.isB(empSvcWorkOrderPo.getOrderSource())
                    && !OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())
                    && empSvcWorkOrderPo.getOrderSource() != OrderSource.CONNECTION.getCode())
            {

                addHomeFeeServiceItem(isHomeFee, sumDataActivityMoney);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_customer_sign.getLayoutParams();
            rl_customer_sign.setLayoutParams(layoutParams);
            // A total of zero or less goes straight to commit, and a positive total goes to
            // payment.
            btn_commit_order.setVisibility(sumDataActivityMoney > 0 ? View.GONE : View.VISIBLE);
            ll_pay_wrapper.setVisibility(sumDataActivityMoney > 0 ? View.VISIBLE : View.GONE);

            // This is checked after addHomeFeeServiceItem, and a visible home fee always forces
            // the payment path.
            if (tv_home_fee.getVisibility() == View.VISIBLE) {
                btn_commit_order.setVisibility(View.GONE);
                ll_pay_wrapper.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns 1 only when a stored signature has a non-empty image path. It also caches the
     * signature in the field.
     */
    public int getSignStatus() {
        signature = serviceManager.signatureManager.findSignature(workOrderId);
        if (signature != null) {
            if (TextUtils.isEmpty(signature.getImagePath())) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String response, String method) {
        try {
            // The progress dialog is closed before dispatching, whichever URL answered.
            CustomProgress.closeprogress();
            if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(requestUrl)) {
                MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
                try {
                    // This local houseId shadows the field, so the field keeps its old value.
                    String houseId = multiDownloadService.insertMasterData(response);
                    if (StringUtils.isNotEmpty(houseId)) {
                        IOrderDetailService iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                        iOrderDetailService.updateHouseId(workOrderId, houseId);
                        // The order is reloaded so the customer screen sees the new house id.
                        empSvcWorkOrderPo = this.iOrderDetailService.getOrderDetailInfo(workOrderId);
                        intentCustomerMessageActivity(null, 0, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        // An empty house id or a failed insert falls back to the customer search
                        // screen.
                        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }

            } else if ("https://api.example/v1/order/choosePayMethod".equals(requestUrl)) {
                choosePayMode(response);
            } else if ("https://api.example/v1/order/submit".equals(requestUrl)) {
                showSubmitOrderDialog();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestFail(String requestUrl, String errResponse, int errorType, String method) {
        try {
            CustomProgress.closeprogress();
            if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(requestUrl)) {
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }
            } else if ("https://api.example/v1/order/submit".equals(requestUrl)) {
                // A failed submit request still leads to the same submit dialog as success.
                showSubmitOrderDialog();
            } else if ("https://api.example/v1/order/choosePayMethod".equals(requestUrl)) {
                ToastAlone.showToastShort(getActivity(), "网络请求失败！");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 跳转到选择支付方式
     */
    private void choosePayMode(String token) {
        try {
            // Both prices are parsed from the displayed text after the unit signs are stripped.
            // The original price is parsed even when its row is hidden. If that text isn't
            // numeric, the exception is caught and no navigation happens.
            Double totalPrice = Double.valueOf(tv_total_price.getText().toString().replaceAll("¥", "").trim());
            Double originalPrice = Double.valueOf(tv_origin_price.getText().toString().replaceAll("元", "")
                    .replaceAll(" ", "").trim());
            if (mContext instanceof OrderDetailsActivity) {
                ((OrderDetailsActivity) mContext).turn2SelectPayMode(totalPrice, tv_origin_price.getVisibility() == View.VISIBLE ? originalPrice : totalPrice, showType, payType, houseId, detailsContainer.getHousePropertyRemark(), token);
                UmengEventMaintainOrderAverageTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSubmitOrderDialog() {
        submitOrderDialogManager(new SuccessStockListener() {
            @Override
            public void comOrder() {
                commitOrderConfirm();
            }
        });
    }

    private void submitOrderDialogManager(final SuccessStockListener successStockListener) {
        String tempHeatingServiceFlag = heatingServiceFlag;

        boolean isDangerSrue = false;
        boolean informFlag = false;
        // Heating service flag "1" skips both hidden-danger checks. Otherwise the task-plan result
        // picks which danger view is read.
        if (!"1".equals(tempHeatingServiceFlag)) {
            boolean taskPlan = getTaskPlanOrSpecialSecurity();
            if (taskPlan) {
                isDangerSrue = hidden_danger_new_view.isHasLastHidden();
                informFlag = hidden_danger_new_view.isInformHidden();
            } else {
                isDangerSrue = hidden_danger_new_view_default.isHasLastHidden();
                informFlag = hidden_danger_new_view_default.isInformHidden();
            }
        }
        // Both blocking dialogs have empty listeners, so submission stops there and the user must
        // fix the hazards first.
        if (isDangerSrue && isCheckedNew()) {
            MyDialog.dialog1Btn(mContext, "有历史隐患本单未整改且未发现，请确认：\n" + "若已整改，需提交照片并关闭；\n若未整改，请拍照重新录入。", "", "再次确认", new MyDialog.Dialog1Listener() {
                @Override
                public void dismiss() {

                }

                @Override
                public void centerOnclick() {

                }
            }, 3);
        } else if (informFlag) {
            MyDialog.dialog1Btn(mContext, "您有隐患未告知给用户，请告知后再提交", "确定", null);
        } else {
            // The door and time warnings run only for showType 0 with network available and the
            // dispatch version enabled. Missing coordinates skip the door warning.
            if (showType == 0 && NetStateUtil.checkNet(mContext) && BaseApplication.getInstance().dispatchWorkerVersion()) {
                if (BaseApplication.longitude == null || BaseApplication.latitude == null) {
                    timeWarning(successStockListener);
                } else {
                    theDoorWarning(successStockListener);
                }
            } else {
                dialogSrueOrderInfo(successStockListener);
            }
        }
    }

    /**
     * Called once the confirm steps succeed, to carry on with the actual submit.
     */
    interface SuccessStockListener {
        void comOrder();
    }


    private void theDoorWarning(final SuccessStockListener successStockListener) {
        HttpRequestHelper.getInstance().theDoorWarning(null, "TAG_VELLOY", empSvcWorkOrderPo.getWorkOrderId() + "", BaseApplication.longitude, BaseApplication.latitude, "2", new RequestListener() {
            @Override
            public void requestSuccess(String requestUrl, String response, String msg) {

                // An empty response means there is no warning to show, so the flow continues.
                if (TextUtils.isEmpty(response)) {
                    timeWarning(successStockListener);
                } else {
                    // The third callback argument is shown as the dialog text. Only the right
                    // button continues, and the left button and dismiss stop the flow.
                    MyDialog.dialog2Btn(mContext, "温馨提示", msg, null, null, new MyDialog.Dialog2Listener() {
                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            timeWarning(successStockListener);
                        }
                    });
                }
            }

            @Override
            public void requestFail(String requestUrl, String errResponse, int errorType, String method) {
                // A failed door check still continues, so a network error never blocks submission.
                timeWarning(successStockListener);
            }
        });
    }


    /**
     * 计算维护过程的平均用时
     */
    private void UmengEventMaintainOrderAverageTime() {
        // The duration runs from startDate, which has to be set before this is called.
        endDate = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        if (showType == 0) {
            sb.append("订单类型:日常");
        } else if (showType == 1) {
            sb.append("订单类型:专项");
        }
        sb.append("/").append("订单id").append(workOrderId);
        sb.append("/").append("维护时长").append(DateUtils.formatTime(endDate - startDate));
        Map<String, String> map = new HashMap<>();
        map.put("maintain_order_average_time", sb.toString());
        // Milliseconds cast to int, which holds durations up to Integer.MAX_VALUE ms (about 24.8
        // days).
        int time = (int) (endDate - startDate);
        UmengEventUtil.onEventValue(mContext, "maintain_order_average_time", map, time);
    }

    private boolean getShortestServeTime() {
        int minServerTimeConsoleFlag = 0;
        int minServerTime = 0;
        // Multi-company accounts take the flag and minimum from the order (daily) or the task
        // detail (special); other accounts take both from the logged-in user.
        if (BaseApplication.getInstance().isManyCompany()) {
            if (showType == 0) {
                minServerTimeConsoleFlag = Integer.parseInt(empSvcWorkOrderPo != null && !TextUtils
                        .isEmpty(empSvcWorkOrderPo.getMinServerTimeConsoleFlag()) ? empSvcWorkOrderPo
                        .getMinServerTimeConsoleFlag() : "0");
                if (empSvcWorkOrderPo.getMinServerTime() != null) {
                    minServerTime = empSvcWorkOrderPo.getMinServerTime();
                }
            } else if (showType == 1) {
                minServerTimeConsoleFlag = Integer.parseInt(svcUserLevelTaskDetailBean != null && !TextUtils.isEmpty
                        (svcUserLevelTaskDetailBean.getMinServerTimeConsoleFlag()) ? svcUserLevelTaskDetailBean
                        .getMinServerTimeConsoleFlag() : "0");
                if (svcUserLevelTaskDetailBean.getMinServerTime() != null) {
                    minServerTime = svcUserLevelTaskDetailBean.getMinServerTime();
                }
            }
        } else {
            minServerTimeConsoleFlag = BaseApplication.getInstance().getUserBean().minServerTimeConsoleFlag;
            minServerTime = BaseApplication.getInstance().getUserBean().minServerTime;
        }
        // A flag of 0 turns the minimum-time rule off, and a missing arrival time also lets the
        // order through.
        if (minServerTimeConsoleFlag == 0) {
            return true;
        } else {
            Date now = new Date();
            Date arriveTime = detailsContainer.orderDetailInfo.getArriveTime();
            if (arriveTime != null) {
                // Elapsed time since arrival in whole minutes: 12 minutes and 30 seconds becomes
                // 12, and 12 > 10 passes a 10-minute minimum, while exactly 10 does not, because
                // the test is strictly greater.
                long a_sec = (now.getTime() - arriveTime.getTime()) / 1000 / 60;
                return a_sec > minServerTime;
            } else {
                return true;
            }
        }

    }

    private void timeWarning(final SuccessStockListener successStockListener) {
        // One entry per service item, carrying its calculated amount and service class id.
        List<ServiceIdBean> serviceParam = new ArrayList<>();
        for (SvcServiceItemBean serviceItemDetailsItemBean : serviceItemDetailsItemBeanList) {
            ServiceIdBean serviceIdBean = new ServiceIdBean(Integer.valueOf(serviceItemDetailsItemBean
                    .getCalcAmount()), serviceItemDetailsItemBean.getService_class_id());
            serviceParam.add(serviceIdBean);
        }
        HttpRequestHelper.getInstance().timeWarning(null, "TAG_VELLOY", empSvcWorkOrderPo.getWorkOrderId() + "",
                serviceParam, new RequestListener() {
                    @Override
                    public void requestSuccess(String apiName, String data, String message) {
                        // An empty reply means no warning and the submit continues; "short" shows
                        // a one-button notice and stops here; "long" asks before continuing; any
                        // other text does nothing.
                        if (TextUtils.isEmpty(data)) {
                            dialogSrueOrderInfo(successStockListener);
                        } else {
                            if (data.equals("short")) {
                                MyDialog.dialog1Btn(mContext, "您的作业时间过短，请按照标准流程操作！",
                                        "温馨提示", "确定", null, 1);
                            } else if (data.equals("long")) {
                                dialogYuJing("您的作业时间超长，请注意按照标准工时提交订单！", successStockListener);
                            }
                        }
                    }

                    @Override
                    public void requestFail(String apiName, String errorCode, int type, String message) {
                        // A failed warning request does not block submission; it falls through to
                        // the normal confirm dialog.
                        dialogSrueOrderInfo(successStockListener);
                    }
                });
    }

    private void dialogYuJing(String content, final SuccessStockListener successStockListener) {
        MyDialog.dialog2Btn(mContext, "温馨提示", content,
                null, null, new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        dialogSrueOrderInfo(successStockListener);
                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    private void dialogSrueOrderInfo(final SuccessStockListener successStockListener) {
        dialogManager.commitOrder(new DialogManager.Dialog2Listener() {
            @Override
            public void rightOnclick() {
                // The stock check runs only online and for single-company accounts; in every other
                // case the order proceeds without it.
                if (NetStateUtil.checkNet(mContext) && !BaseApplication.getInstance().isManyCompany()) {
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().materialCheck(getActivity(), TAG_VELLOY, workOrderId, new
                            RequestListener() {
                                @Override
                                public void requestSuccess(String apiName, String data, String message) {
                                    CustomProgress.closeprogress();
                                    successStockListener.comOrder();
                                }

                                @Override
                                public void requestFail(String apiName, String errorCode, int type, String message) {
                                    CustomProgress.closeprogress();
                                    // The default text is replaced by the server message when one
                                    // is given, and comOrder is not called, so a failed stock hold
                                    // stops the submit.
                                    String str = "占用库存失败";
                                    if (StringUtils.isNotEmpty(message)) {
                                        str = message;
                                    }
                                    MyDialog.dialog1Btn(mContext, str, "确定", new MyDialog.Dialog1Listener() {
                                        @Override
                                        public void centerOnclick() {
                                        }

                                        @Override
                                        public void dismiss() {
                                        }
                                    });
                                }
                            });
                } else {
                    successStockListener.comOrder();
                }
            }
        }, maintanceStatus == null ? true : maintanceStatus.getStatus() == 1 ? true : false);
    }

    /**
     * 提交订单
     */
    private void commitOrderConfirm() {
        // Special orders skip the membership card deduction and go straight to specialCommit.
        if (showType == 1) {
            specialCommit();
            return;
        }
        if (mContext instanceof OrderDetailsActivity) {
            List<ReductionDetailBean> reductionDetailBeanListAll = ViewDataUtils.getReductionDetailBeanListAll
                    (svcOrderServiceItemPos);
            // With a membership card and at least one reduction, the card rights must be deducted
            // first; only a successful deduction leads on to dailyCommit.
            if (empSvcWorkOrderPo.isVipCard() && reductionDetailBeanListAll.size() > 0) {
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().offsCardRights((Activity) mContext,
                        TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(),
                        DateUtils.format(empSvcWorkOrderPo.getCreateTime(), DateUtils.fullPattern),
                        JsonUtils.toJson(reductionDetailBeanListAll),
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String apiName, String data, String message) {
                                CustomProgress.closeprogress();
                                dailyCommit();
                            }

                            @Override
                            public void requestFail(String apiName, String errorCode, int type, String message) {
                                CustomProgress.closeprogress();
                                showToast(message);
                            }
                        });
            } else {
                dailyCommit();
            }
        }
    }

    /**
     * 提交订单
     */
    private void dailyCommit() {
        // Online multi-company accounts split the order instead of submitting locally.
        if (BaseApplication.getInstance().isManyCompany() && NetStateUtil.checkNet(mContext)) {
            orderSplit();
        } else {
            // A positive paid amount blocks submission here, because this screen offers no payment
            // method choice.
            if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getPaidMoney() != null && empSvcWorkOrderPo
                    .getPaidMoney().doubleValue() > 0) {
                ToastAlone.toast(mContext, "工单提交时有应缴金额，未显示选择支付方式按钮，不可提交订单");
                return;
            }
            // Status and pay type are written before the upload so the uploaded order already
            // carries them.
            updateOrderStatusOrOrderPayType();
            uploadOrderOrturn2ViewDetailInfoLast();
        }

    }

    /**
     * 专项提交订单
     */
    private void specialCommit() {
        if (BaseApplication.getInstance().isManyCompany() && NetStateUtil.checkNet(mContext)) {
            orderSplit();
        } else {
            if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getPaidMoney() != null && empSvcWorkOrderPo
                    .getPaidMoney().doubleValue() > 0) {
                ToastAlone.toast(mContext, "工单提交时有应缴金额，未显示选择支付方式按钮，不可提交订单");
                return;
            }
            updateOrderStatusOrOrderPayType();
            Bundle b = new Bundle();
            b.putInt("type", 0);
            b.putDouble("amount", 0d);
            b.putInt("workOrderId", workOrderId);
            b.putString("sourceHouseCodeNo", gascode);
            // Falls back to 0 when there is no task detail or it has no id.
            b.putInt("userLevelTaskDetailId", (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean
                    .getUserLevelTaskDetailId() != null) ? svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() : 0);
            readyGo(TaskDetailsLaterActivity.class, b);
            // The current screen is closed so that going back does not return to an order that has
            // already been submitted.
            getActivity().finish();
        }
    }

    /**
     * 改变订单状态和支付方式
     */
    private void updateOrderStatusOrOrderPayType() {
        serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_NOCOMMENT);

        serviceManager.detailManager.updateWorkOrderPayType(workOrderId, WorkOrderPayType.NO_PAY);
        serviceManager.orderOperationManager.submitOrder(workOrderId);

        // Keeps the in-memory order in step with the stored pay type, since this object is handed
        // on to uploadOrder.
        empSvcWorkOrderPo.setPayType(WorkOrderPayType.NO_PAY.getCode());

    }

    /**
     * 有网络时上传订单，否则跳转查看详情
     */
    private void uploadOrderOrturn2ViewDetailInfoLast() {
        // Within this class dailyCommit is the only caller, reached only inside
        // commitOrderConfirm's OrderDetailsActivity branch, which the casts below rely on.
        if (NetStateUtil.checkNet(mContext)) {
            ((OrderDetailsActivity) mContext).uploadOrder(workOrderId, empSvcWorkOrderPo);
        } else {
            ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(0, 0);
        }
    }

    /**
     * 选择支付方式
     */
    private void choosePayMethod() {
        submitOrderDialogManager(new SuccessStockListener() {
            @Override
            public void comOrder() {
                choosePayMethodConfirm();
            }
        });
    }

    private void choosePayMethodConfirm() {
        if (BaseApplication.getInstance().isManyCompany() && NetStateUtil.checkNet(mContext)) {
            orderSplit();
        } else {
            if (NetStateUtil.checkNet(mContext)) {
                RequestParams params = new RequestParams();
                params.put("workOrderId", "" + workOrderId);
                // The token is sent only while a user is logged in; appKey and the order's alarm
                // records are always sent.
                if (BaseApplication.getInstance().isLogined()) {
                    params.put("token", BaseApplication.getInstance().getToken());
                }
                params.put("appKey", BaseApplication.getInstance().getAppKey());
                params.put("alarmInfo", JSON.toJSONString(mSyncOrderUploadDao.selectAlarmByWorkOrderId(String.valueOf
                        (workOrderId))));
                // The reply arrives through this fragment's own RequestListener methods.
                RequestManager.getInstance().postOnlyOne((Activity) mContext, TAG_VELLOY,
                        "https://api.example/v1/order/choosePayMethod",
                        params, this);
                CustomProgress.openprogress(mContext);
            } else {
                // Offline there is no retry or queue; the user has to submit again.
                ToastAlone.showToastShort(getActivity(), "请检查网络是否可用");
            }
        }
    }

    /**
     * 服务完成提交订单
     */
    private void submitOrder() {
        // The order data is inserted before the dialog is shown.
        ViewDataUtils.submitOrderInsetData(iOrderDetailService, empSvcWorkOrderPo);
        showSubmitOrderDialog();
    }

    private void getSvcSecJurityCheckRegInfoPo() {
        SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo
                (String.valueOf(workOrderId));
        // With a registration record, the phone number is shown, or the reason it could not be
        // obtained; without one, only the add entry is shown.
        if (svcSecurityCheckRegInfoPo != null) {
            if (!TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
                tv_telephone.setText(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
            } else {
                tv_telephone.setText(svcSecurityCheckRegInfoPo.getCanNotGetReason());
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

    private boolean getScmsFlag() {
        int serviceCompanyId = 0;
        // The first service item that has any materials decides the service company; with none,
        // the lookup uses company id 0 and so the key "0".
        for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
            List<MaterialUsedExpandPo> materialUsedExpandPos = serviceManager.materialItem.queryAll
                    (svcOrderServiceItemPo.getServiceItemId());
            if (materialUsedExpandPos != null && materialUsedExpandPos.size() > 0) {
                serviceCompanyId = materialUsedExpandPos.get(0).serviceCompanyId;
                return SpUtil.getScmsBool("" + serviceCompanyId);
            }
        }
        return SpUtil.getScmsBool("" + serviceCompanyId);
    }

    /**
     * Collects the items that need photos, keeping one entry per item_id (the first one seen).
     */
    private void getNeedPhotoFlagServiceItemBeanList() {
        needPhotoFlagServiceItemBeanList = new ArrayList<>();
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (int i = 0; i < serviceItemDetailsItemBeanList.size(); i++) {
                if (serviceItemDetailsItemBeanList.get(i).getNeedPhotoFlag() == 1 && isFlag(i)) {
                    needPhotoFlagServiceItemBeanList.add(serviceItemDetailsItemBeanList.get(i));
                }
            }
        }
    }

    /**
     * True when no item with the same item_id has been collected yet; it compares with equals, so
     * item_id must not be null.
     */
    private boolean isFlag(int i) {
        boolean isFlag = true;
        for (SvcServiceItemBean svcServiceItemBean : needPhotoFlagServiceItemBeanList) {
            if (svcServiceItemBean.getItem_id().equals(serviceItemDetailsItemBeanList.get(i).getItem_id())) {
                isFlag = false;
            }
        }
        return isFlag;
    }

    /**
     * Keeps one item per item_id and companyId pair that has a scene configured, for example key
     * "12_3" for item 12 of company 3; later duplicates are dropped.
     */
    private List<SvcServiceItemBean> getNeedSecenServiceItemBeanList() {
        Map<String, SvcServiceItemBean> needSceneServiceItemBeanList = new HashMap<>();
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (int i = 0; i < serviceItemDetailsItemBeanList.size(); i++) {
                //根据企业编号确定唯一场景
                boolean stat = mServiceItemSeceneService.findEmpServiceItemSeceneInfoBean(serviceItemDetailsItemBeanList.get(i).getItem_id(),
                        serviceItemDetailsItemBeanList.get(i).getCompanyId());
                if (stat) {
                    String mutilKey = serviceItemDetailsItemBeanList.get(i).getItem_id() + "_" + serviceItemDetailsItemBeanList.get(i).getCompanyId();
                    if (needSceneServiceItemBeanList.get(mutilKey) == null) {
                        needSceneServiceItemBeanList.put(mutilKey, serviceItemDetailsItemBeanList.get(i));
                    }
                }
            }
        }
        // The result follows HashMap order, not the order of the service item list.
        return new ArrayList<>(needSceneServiceItemBeanList.values());
    }

    /**
     * 客户、房屋、表具或设备信息有缺项时返回 true
     */
    private boolean getIntentFlag() {
        // The house lookup is kept in mapHouse as well as used for this check.
        ICustomerInfoService iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mapHouse = iCustomerInfoService.getHouseProperty(houseId);
        EmpCustomerPo empCustomerPo;
        List<EmpMeterInfoPo> meterInfoPos;
        // Without a house map the customer and house checks are skipped, and only meters and
        // equipment decide.
        if (mapHouse != null) {
            empCustomerPo = (EmpCustomerPo) mapHouse.get("customerInfo");
            // Customer fields come from the map, but house fields come from empHousePropertyPo,
            // which must be set before this runs.
            if (StringUtils.isEmpty(empCustomerPo.getName()) || StringUtils.isEmpty(empCustomerPo.getGender()) ||
                    StringUtils.isEmpty(empCustomerPo.getCellphone1()) || StringUtils.isEmpty(empCustomerPo.getCredentialType()) ||
                    StringUtils.isEmpty(empCustomerPo.getCredentialNo()) ||
                    StringUtils.isEmpty("" + empHousePropertyPo.getCommunityId()) ||
                    StringUtils.isEmpty(empHousePropertyPo.getBuilding()) ||
                    StringUtils.isEmpty(empHousePropertyPo.getHouseUnit()) ||
                    StringUtils.isEmpty(empHousePropertyPo.getRoomNo()) ||
                    StringUtils.isEmpty("" + empHousePropertyPo.getDisplaceStatus())) {
                return true;
            }
        }
        //燃气表信息必填字段  生产日期 失效日期 表状态 燃气种类 表类型 表钢级 表口方位 表制造厂家代码  视频抄表标识
        meterInfoPos = iCustomerInfoService.getMeterInfos(houseId);
        if (meterInfoPos != null && meterInfoPos.size() > 0) {
            // A meter is removed once every required field is filled, so whatever remains is
            // incomplete.
            for (Iterator<EmpMeterInfoPo> sListIterator = meterInfoPos.iterator(); sListIterator.hasNext(); ) {
                EmpMeterInfoPo empMeterInfoPo = sListIterator.next();
                if (StringUtils.isNotEmpty("" + empMeterInfoPo.getWarrantyEndDate()) && StringUtils.isNotEmpty("" + empMeterInfoPo.getWarrantyBeginDate()) &&
                        StringUtils.isNotEmpty("" + empMeterInfoPo.getStatus()) && StringUtils.isNotEmpty(empMeterInfoPo.getUseGasType()) &&
                        StringUtils.isNotEmpty("" + empMeterInfoPo.getMeterType()) && StringUtils.isNotEmpty("" + empMeterInfoPo.getRealSteelGrade()) &&
                        StringUtils.isNotEmpty("" + empMeterInfoPo.getMeterLocation()) && StringUtils.isNotEmpty("" + empMeterInfoPo.getComanyCodeNo()) &&
                        empMeterInfoPo.getInOutFlag() != null) {
                    sListIterator.remove();
                }
            }
        }

        // Any meter left means at least one is incomplete, so the equipment query is skipped.
        if (meterInfoPos != null && meterInfoPos.size() > 0) {
            return true;
        }
        List<EmpEquipmentInfoPo> empEquipmentInfoPos = iCustomerInfoService.getEquipmentInfos(houseId, getContractNo());
        if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
            // Equipment is pruned the same way: only items missing type, brand or a warranty date
            // remain.
            for (Iterator<EmpEquipmentInfoPo> sListIterator = empEquipmentInfoPos.iterator(); sListIterator.hasNext(); ) {
                EmpEquipmentInfoPo empEquipmentInfoPo = sListIterator.next();
                if (StringUtils.isNotEmpty(empEquipmentInfoPo.getEquipmentType()) && StringUtils.isNotEmpty(empEquipmentInfoPo.getBrand()) &&
                        StringUtils.isNotEmpty(empEquipmentInfoPo.getWarrantyBeginDate() + "") && StringUtils.isNotEmpty(empEquipmentInfoPo.getWarrantyEndDate() + "")) {
                    sListIterator.remove();
                }
            }
        }

        if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
            return true;
        }

        // Null or empty meter and equipment lists count as complete.
        return false;
    }


    /***
     * 汇总服务项中的会员卡减免金额，更新订单的减免信息
     */
    private void calculateOrderReductionDetail() {

        BigDecimal bigDecimal = new BigDecimal(0.00);
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (SvcServiceItemBean svcServiceItemBean : serviceItemDetailsItemBeanList) {
                if (!TextUtils.isEmpty(svcServiceItemBean.reductionDetail)) {
                    // Only the CARD_360 reduction amount is summed, e.g. items with 5.00 and 3.50
                    // give 8.50.
                    ReductionBean reductionBean = (ReductionBean) JsonUtils.object(svcServiceItemBean.reductionDetail, new TypeToken<ReductionBean>() {
                    }.getType());
                    bigDecimal = bigDecimal.add(reductionBean.getCARD_360_REDUCTION_AMOUNT());
                }
            }
        }
        // A zero total stores an empty string, so the order carries no reduction detail instead of
        // a zero-amount entry.
        if (bigDecimal.doubleValue() > 0) {
            PayOrderBean payOrderBean = new PayOrderBean();
            PayOrderDetailBean payOrderDetailBean = new PayOrderDetailBean();
            payOrderDetailBean.setReductionAmount(bigDecimal);
            payOrderBean.setCARD_360(payOrderDetailBean);
            iOrderDetailService.updateReductionDetail(empSvcWorkOrderPo.getWorkOrderId(), JsonUtils.toJson(payOrderBean));
        } else {
            iOrderDetailService.updateReductionDetail(empSvcWorkOrderPo.getWorkOrderId(), "");
        }

        // The view is refreshed from the stored order, which also reloads empSvcWorkOrderPo.
        initViewOrderReductionDetail();
    }

    /***
     * 初始化订单的减免信息
     *
     */
    private void initViewOrderReductionDetail() {
        // The order is reloaded so the display shows what was just saved.
        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        if (!TextUtils.isEmpty(empSvcWorkOrderPo.getReductionDetail())) {

            PayOrderBean payOrderBean = (PayOrderBean) JsonUtils.object(empSvcWorkOrderPo.getReductionDetail(), new TypeToken<PayOrderBean>() {
            }.getType());
            tv_use.setVisibility(View.GONE);
            lly_club_crad.setVisibility(View.VISIBLE);
            // A parsed detail with no CARD_360 amount falls back to the no-discount view.
            if (payOrderBean != null && payOrderBean.getCARD_360() != null && payOrderBean.getCARD_360().getReductionAmount() != null) {
                tv_club_crad_money.setText(payOrderBean.getCARD_360().getReductionAmount().toString());
            } else {
                tv_use.setVisibility(View.VISIBLE);
                lly_club_crad.setVisibility(View.GONE);
            }
        } else {
            tv_use.setVisibility(View.VISIBLE);
            lly_club_crad.setVisibility(View.GONE);
        }
    }

    /***
     * 添加家庭费用
     *
     */
    private void addHomeFeeServiceItem(boolean isext, double alldisplace) {
        try {
            // serviceItemList is a copy of the stored items. The home fee item is dropped from the
            // copy for counting, while the full list is still searched below to find an existing
            // fee item.
            List<SvcOrderServiceItemPo> svcOrderServiceItemPoList = serviceManager.serviceItem.queryAll(workOrderId);
            List<SvcOrderServiceItemPo> serviceItemList = new ArrayList<>();
            serviceItemList.addAll(svcOrderServiceItemPoList);

            //先去掉已有的家庭费用项目
            for (Iterator<SvcOrderServiceItemPo> svcOrderServiceItemPoIterator = serviceItemList.iterator(); svcOrderServiceItemPoIterator.hasNext(); ) {
                SvcOrderServiceItemPo svcOrderServiceItemPo = svcOrderServiceItemPoIterator.next();
                // Existing home fee items are excluded so they do not count toward visit-fee or
                // main service classes.
                if (svcOrderServiceItemPo.getItemId().equals(BaseApplication.getInstance().getUserBean().visitFeeDTO.visitingFeeServiceItem)) {
                    svcOrderServiceItemPoIterator.remove();
                }
            }

            UserBean userBean = BaseApplication.getInstance().getUserBean();
            int visitFlagNum = 0;//需收上门费的服务类数量
            int mainServerNum = 0;//大类为1028或991的服务类数量
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : serviceItemList) {
                // In multi-company mode the class is looked up under each item's company,
                // otherwise with an empty company id.
                SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(svcOrderServiceItemPo.getServiceClassId(), BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                if (svcServiceClassPo != null) {
                    if (svcServiceClassPo.getVisitFeeFlag() != null && svcServiceClassPo.getVisitFeeFlag() == 1) {
                        visitFlagNum += 1;
                    }

                    if (svcServiceClassPo.getBigClassId() == 1028 || svcServiceClassPo.getBigClassId() == 991) {
                        mainServerNum += 1;
                    }
                }
            }

            // These record the existing home fee item from the full list. If there are several,
            // the last one wins.
            boolean iexunjian = false;
            int serviceitemid = 0;
            if (svcOrderServiceItemPoList != null && svcOrderServiceItemPoList.size() > 0) {
                for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPoList) {
                    if (userBean.visitFeeDTO != null) {
                        if (svcOrderServiceItemPo.getItemId().equals(userBean.visitFeeDTO.visitingFeeServiceItem)) {
                            iexunjian = true;
                            serviceitemid = svcOrderServiceItemPo.getServiceItemId();
                        }
                    }
                }
            }

            // B-source orders use the parts threshold and others use the onsite threshold. With
            // nothing configured the threshold stays 0, so any non-negative amount waives the fee.
            double userOnsiteAmountThreshold = 0;//免收家庭费用的金额阈值
            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                if (userBean.visitFeeDTO != null && userBean.visitFeeDTO.busPartsAmountThreshold != null) {
                    userOnsiteAmountThreshold = userBean.visitFeeDTO.busPartsAmountThreshold.doubleValue();
                }
            } else {
                if (userBean.visitFeeDTO != null && userBean.visitFeeDTO.userOnsiteAmountThreshold != null) {
                    userOnsiteAmountThreshold = userBean.visitFeeDTO.userOnsiteAmountThreshold.doubleValue();
                }
            }

            // The home fee is waived when the amount reaches the threshold, isext is set, the
            // order has a VIP card, any item is in big class 1028 or 991, or no service class
            // requires a visit fee. An existing fee item is then deleted together with its
            // after-sale record.
            if (alldisplace >= userOnsiteAmountThreshold || isext || empSvcWorkOrderPo.isVipCard() || mainServerNum > 0 || visitFlagNum < 1) {
                if (iexunjian) {
                    serviceManager.serviceItem.delete(serviceitemid);
                    serviceManager.afterSaleServiceService.delete("" + serviceitemid);
                }

                lly_home_fee.setVisibility(View.GONE);
                tv_home_fee.setVisibility(View.GONE);
                tv_total_price.setText(MathUtil.formatMoney(alldisplace));
                return;
            }

            // The fee item is looked up by the configured id, scoped to the user's company in
            // multi-company mode.
            SvcServiceItemPo svcServiceItemPo = svcServiceItemDao.findServiceItemByServiceItemId(userBean.visitFeeDTO.visitingFeeServiceItem, BaseApplication.getInstance().isManyCompany() ? userBean.serviceCompanyId : "");
            // The fee item is inserted only when none exists, so repeated calls never add a second
            // one.
            if (!iexunjian) {
                SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
                svcServiceItemBean.setService_item_id(svcServiceItemPo.getServiceItemId());
                svcServiceItemBean.setService_item_name(svcServiceItemPo.getServiceItemName());
                svcServiceItemBean.setService_class_id(svcServiceItemPo.getServiceClassId());
                svcServiceItemBean.setBig_class_id(svcServiceItemPo.getBigClassId());
                svcServiceItemBean.setOrigin_price(svcServiceItemPo.getServiceFee().doubleValue());
                svcServiceItemBean.setCur_price(svcServiceItemPo.getServiceFee().doubleValue());
                // The fee is added as quantity 1 at its list price.
                svcServiceItemBean.setCalcAmount(1);
                svcServiceItemBean.setService_fee(svcServiceItemPo.getServiceFee().doubleValue());
                svcServiceItemBean.order_type = ServiceItemOrderType.NORMAL.getCode();
                serviceManager.serviceItem.insert(svcServiceItemBean, workOrderId);
            }
            lly_home_fee.setVisibility(View.VISIBLE);
            tv_home_fee.setVisibility(View.VISIBLE);
            tv_home_fee.setText(svcServiceItemPo.getServiceFee().toString());
            // The total includes the fee, e.g. alldisplace 80.00 with a fee of 20.00 shows 100.00.
            tv_total_price.setText(MathUtil.formatMoney(alldisplace + svcServiceItemPo.getServiceFee().doubleValue()));

        } catch (Exception e) {
            // Any exception is only printed, so whatever was inserted, deleted or displayed before
            // the failure stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * 是否是从业务管理跳转过来的 安装单
     */
    private boolean isConnectionOrder() {
        // Only showType 1 can be an installation order: task type 5 or 6, or the gas new install
        // flag "1".
        if (showType == 1) {
            if (svcUserLevelTaskDetailBean != null && (5 == svcUserLevelTaskDetailBean.getTaskType() || 6 == svcUserLevelTaskDetailBean.getTaskType() || TextUtils.equals("1", svcUserLevelTaskDetailBean.getGasNewInstallShowFlag()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是营业厅转单
     */
    private boolean isBusinessHallConnection() throws Exception {
        // Only showType 0 orders from the CONNECTION source are handled here. All others return
        // false at once.
        if (showType == 0 && empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
            //营业厅 通知 计费项
            List<SvcOrderServiceItemPo> svcOrderServiceItemPoList = new ArrayList<>();
            // This local copy of the order is used only for the item lookup, and the field is left
            // unchanged.
            EmpSvcWorkOrderPo empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

            // svcOrderServiceItemPos must be loaded before this call.
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
                // Only LOOSE_CONNECTION items are rebuilt from the service item settings under the
                // user role and sent as billing items.
                if (ServiceItemOrderType.LOOSE_CONNECTION.getCode() == svcOrderServiceItemPo.getOrderType()) {
                    EmpSvcServiceItemPo empSvcServiceItemPo = svcOrderSvcItemService.getSvcServiceItemPo(svcOrderServiceItemPo.getItemId(), svcOrderServiceItemPo.getItemCompanyId(), empSvcWorkOrderPo);
                    if (empSvcServiceItemPo != null) {

                        SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean(empSvcServiceItemPo);
                        svcServiceItemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
                        svcServiceItemBean.order_type = ServiceItemOrderType.LOOSE_CONNECTION.getCode();
                        SvcOrderServiceItemPo svcOrderServiceItemPo2 = new SvcOrderServiceItemPo();
                        svcOrderServiceItemPo2.setWorkOrderId(workOrderId);
                        svcOrderServiceItemPo2.setItemId(svcServiceItemBean.service_item_id);
                        svcOrderServiceItemPo2.setItemName(svcServiceItemBean.service_item_name);
                        svcOrderServiceItemPo2.setServiceClassId(svcServiceItemBean.service_class_id);
                        // Receivable is fee times quantity, e.g. fee 50 with quantity 2 gives 100.
                        // Total and unit price use the origin price, and paid starts at zero.
                        svcOrderServiceItemPo2.setReceivableMoney(BigDecimal.valueOf(svcServiceItemBean.service_fee * svcServiceItemBean.calcAmount));
                        svcOrderServiceItemPo2.setPaidMoney(BigDecimal.ZERO);
                        svcOrderServiceItemPo2.setTotalMoney(new BigDecimal(svcServiceItemBean.origin_price * svcServiceItemBean.calcAmount));
                        svcOrderServiceItemPo2.setUnitPrice(new BigDecimal(svcServiceItemBean.origin_price));
                        svcOrderServiceItemPo2.setQuantity(svcServiceItemBean.getCalcAmount());
                        svcOrderServiceItemPo2.setOrderOperationRole(svcServiceItemBean.order_operation_role);
                        svcOrderServiceItemPo2.setOrderType(svcServiceItemBean.order_type);
                        svcOrderServiceItemPo2.setMaintenanceChannelId(svcServiceItemBean.maintenanceChannelId);

                        svcOrderServiceItemPoList.add(svcOrderServiceItemPo2);
                    }
                }
            }

            // Returning true stops the caller: a toast is shown when there are no connection items
            // or no network.
            if (svcOrderServiceItemPoList.size() == 0) {
                showToast("请先处理营业厅订单");
                return true;
            }

            if (!NetStateUtil.checkNet(mContext)) {
                showToast("请先连接网络");
                return true;
            }
            // The notification is sent and false returned without waiting for the response.
            HttpRequestHelper.getInstance().notifyGasItemComplete(getActivity(), TAG_VELLOY, workOrderId + "", JSON.toJSONString(svcOrderServiceItemPoList), new RequestListener() {
                @Override
                public void requestSuccess(String tag, String jsonStr, String message) {
                }

                @Override
                public void requestFail(String tag, String jsonStr, int actionCode, String message) {
                }
            });
        }

        return false;
    }

    private void handleNewSecurityCheck() {
        int hasHiddenDanger = isHasHiddenCheckNew();

        boolean checked = isCheckedNew();

        // The check entry shows only when the order is unchecked and has no hidden danger.
        // Otherwise the status text shows.
        if (!checked && hasHiddenDanger != 1) {
            tv_security_check_new.setVisibility(View.VISIBLE);
            tv_security_check_new_finish.setVisibility(View.GONE);
        } else {
            tv_security_check_new.setVisibility(View.GONE);
            tv_security_check_new_finish.setVisibility(View.VISIBLE);
        }

        if (hasHiddenDanger == 1) {
            if (checked) {
                tv_security_check_new_finish.setText(MaintanceStatus.STATUS_CHECKED_HAS_HIDDEN_DANGER.getDesc());
            } else {
                tv_security_check_new_finish.setText(MaintanceStatus.STATUS_NO_CHECKED_HAS_HIDDEN_DANGER.getDesc());
            }
        } else {
            // Without hidden danger the status text is visible only when checked, so this label is
            // the checked, no-danger one.
            tv_security_check_new_finish.setText(MaintanceStatus.STATUS_CHECKED_NO_DANGER.getDesc());
        }
    }

    /**
     * showType 0 maps to "4", showType 1 with a planned or special security task to "1", other
     * showType 1 to "2", and anything else to "".
     */
    private String getOtherType() {
        String otherType = "";
        if (showType == 0) {
            otherType = "4";
        } else if (showType == 1 && getTaskPlanOrSpecialSecurity()) {
            otherType = "1";
        } else if (showType == 1) {
            otherType = "2";
        }
        return otherType;
    }

    private void deleKeyPositionImage(String key) {
        MainLocationService mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);
        List<MainLocationInfo> mainLocationInfos = ViewDataUtils.getKeyPositions(key, getOtherType());
        // Records are never deleted for key "10", but main locations are re-initialised for every
        // key.
        if (mainLocationInfos != null && mainLocationInfos.size() > 0 && !"10".equals(key)) {
            for (MainLocationInfo mainLocationInfo : mainLocationInfos) {
                mainLocationService.deleteivotalPlaceRecordAndImages(workOrderId + "", mainLocationInfo.getSvcSpecialImportantStepSettingId() + "", 0);
            }
        }
        initMainLocation();
    }

    private boolean isSurveyOrder() {
        // A null flag counts as not set.
        return empSvcWorkOrderPo.getSurveyOrderFlag() != null && 1 == empSvcWorkOrderPo.getSurveyOrderFlag();
    }

    private boolean isLinkageOrder() {
        return empSvcWorkOrderPo.getLinkageBoxFlag() != null && 1 == empSvcWorkOrderPo.getLinkageBoxFlag();
    }

    private void handleNewSecurityView() {
        // Installation, survey and linkage orders skip the whole indoor security section.
        if (isConnectionOrder() || isSurveyOrder() || isLinkageOrder()) {
            return;
        }

        // With heating service flag "1" the layout's visibility is left as it was.
        if (!TextUtils.equals("1", heatingServiceFlag)) {
            llBasicIndoorInfo.setVisibility(View.VISIBLE);
        }
        // The indoor view is built once and reused on later calls.
        if (orderIndoorInfoView == null) {
            initOrderIndoorInfoView(llBasicIndoorInfo);
        }

        initFourInOneDetection();

        // The sign is hidden first and shown again only when one of the conditions below holds.
        tv_security_check_new_sign.setVisibility(View.GONE);

        if (svcUserLevelTaskDetailBean != null) {
            if (svcUserLevelTaskDetailBean.getLastInspectionAnnual() != null) {
                tv_safe_check_new_time.setText("最近安检:" + DateUtil.getString(svcUserLevelTaskDetailBean.getLastInspectionAnnual()));
            }
        }

        if (BaseApplication.getInstance().isManyCompany()) {
            if (manyCompanySecurity()) {
                tv_security_check_new_sign.setVisibility(View.VISIBLE);
            }
        } else {
            // Single-company rule: show for showType 0 with security status 1 or preemptive status
            // "true", or showType 1 with check status 1 and a meter or centralized replacement
            // task.
            if ((showType == 0 && empSvcWorkOrderPo.getSecurityStatus() != null && empSvcWorkOrderPo.getSecurityStatus() == 1) ||
                    (showType == 1 && empSvcWorkOrderPo.getSecurityCheckStatus() != null && empSvcWorkOrderPo.getSecurityCheckStatus() == 1 && getTaskFocusOnTheTableOrCentralizedReplacement()) ||
                    (showType == 0 && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()))) {
                tv_security_check_new_sign.setVisibility(View.VISIBLE);
            }
        }

        // Planned or special security tasks hide the indoor info even if it was made visible
        // above.
        if (showType == 1 && getTaskPlanOrSpecialSecurity()) {
            llBasicIndoorInfo.setVisibility(View.GONE);
        }

        // This must run after initOrderIndoorInfoView, since the view is used without a null
        // check.
        orderIndoorInfoView.refreshCheckSecurityData(isMustCheckSecurity());
        handleNewSecurityCheck();
    }


    private void initOrderIndoorInfoView(LinearLayout layout) {

        // For heating-service orders ("1") nothing is built, and orderIndoorInfoView stays null.
        if (!TextUtils.equals("1", heatingServiceFlag)) {

            // The merchant view is used only when the user's AI hidden-danger photo flag is 1 and
            // the house is either unknown or has a family type other than "2".
            if (BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger == 1 && (getEmpHousePropertyPo() == null || !"2".equals(getEmpHousePropertyPo().getFamilyType()))) {
                orderIndoorInfoView = new OrderIndoorInfoMerchantView(this, layout);
            } else {
                orderIndoorInfoView = new OrderIndoorInfoView(this, layout);
            }
            OrderIndoorInfoBaseView.OrderIndoorInfoBean bean = new OrderIndoorInfoBaseView.OrderIndoorInfoBean();
            // A showType other than 0 or 1 leaves bean.orderType_zg unset.
            if (showType == 0) {
                bean.orderType_zg = "日常单";
            } else if (showType == 1) {
                bean.orderType_zg = "专项单";
            }
            bean.mOrderType = 0;
            bean.empSvcWorkOrderPo = empSvcWorkOrderPo;
            // empSvcWorkOrderPo is dereferenced here, so it must be set before this method runs.
            bean.houseId = empSvcWorkOrderPo.getHousePropertyId();
            // Only daily orders (showType 0) carry the work order number; every other type gets an
            // empty string.
            if (showType == 0) {
                bean.mWorkNo = empSvcWorkOrderPo.getWorkOrderNo();
            } else {
                bean.mWorkNo = "";
            }
            bean.mFamilyType = getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getFamilyType() : "";
            //合同
            bean.mContractNo = getContractNo();
            //表编号
            bean.mMeterCodeId = empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getMeterCodeId() : "";

            orderIndoorInfoView.addData(bean);

            getNeedPhotoFlagServiceItemBeanList();
            // The situation section becomes mandatory when at least one service item needs a
            // photo. A null or empty list makes it optional.
            if (needPhotoFlagServiceItemBeanList != null && needPhotoFlagServiceItemBeanList.size() > 0) {
                orderIndoorInfoView.setSituationMustShowAndHide(true);
            } else {
                orderIndoorInfoView.setSituationMustShowAndHide(false);
            }
        }
    }

    private void initFourInOneDetection() {
        // The section is hidden for heating-service orders, but both click listeners are attached
        // in either case.
        if (!TextUtils.equals("1", heatingServiceFlag)) {
            findViewById(R.id.llFourInOneDetection).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.rlLeakCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,OrderDetailsInServiceCompleteMaintainFragment.class);
                ZhuGeControl.getInstance().eventData("订单详情页", "四合一检测", "区域", "漏气检查", "B_APP_SVR_ORDER_D2DBEF_AREA_BLOWCHECK", "否", "页面点击", orderType_zg, workOrderId + "");
                Bundle bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.LEAK_HUNTING.code);
                HtfBundle bundlePo = new HtfBundle();
                // Leak checking passes a bundle carrying only houseId, while the pressure check
                // below uses getHtfBundle().
                bundlePo.houseId = houseId;
                bundle.putSerializable("HtfBundle", bundlePo);
                Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                MethodInfo.onClickEventEnd();
            }
        });
        findViewById(R.id.rlPressure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,OrderDetailsInServiceCompleteMaintainFragment.class);
                ZhuGeControl.getInstance().eventData("订单详情页", "四合一检测", "区域", "运行压力检测", "B_APP_SVR_ORDER_D2DBEF_AREA_OPERATEPRESSCHECK", "否", "页面点击", orderType_zg, workOrderId + "");
                Bundle bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.OPERATING_PRESSURE.code);
                bundle.putSerializable("HtfBundle", getHtfBundle());
                Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                MethodInfo.onClickEventEnd();
            }
        });

        setFourForDevice();
    }

    private void toCamer(final HiddenTroubleInfoItem hitem, final int resultCode) {
        MyDialog.dialog2Btn(getActivity(), "确认该隐患已经整改完毕？", "否", "是，去拍照", new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                // The item is kept so the camera result can be matched to it. resultCode is used
                // as the camera request code.
                mHiddenTroubleInfoItem = hitem;
                systemCameraUtil.setCAMERA_RESULT(resultCode);
                String filePathTemp = systemCameraUtil.getSDPath();
                String fileNameTemp = systemCameraUtil.getPhotoFileName();
                // imgPath is built from the same directory and file name passed to the camera, so
                // it points at the photo that will be taken.
                imgPath = filePathTemp + fileNameTemp;
                systemCameraUtil.intentSystemCamera(OrderDetailsInServiceCompleteMaintainFragment.this, null, filePathTemp, fileNameTemp);
            }

            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    private void setReplacementView() {
        // Without a work order no views are changed and nothing is stored.
        if (empSvcWorkOrderPo == null) return;
        setHasUpdateReplaceData();
        // A null or non-1 flag counts as not permitted.
        if (empSvcWorkOrderPo.getHasUpdateReplaceTime() != null && empSvcWorkOrderPo.getHasUpdateReplaceTime() == 1) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                layout_replacement.setVisibility(View.VISIBLE);
            setReplacementView(1);
            // Unlike the replacement row, the substitution check is shown even for heating-service
            // orders.
            rl_substitution_check.setVisibility(View.VISIBLE);
            if (!TextUtils.equals("1", heatingServiceFlag))
                findViewById(R.id.llFourInOneDetection).setVisibility(View.VISIBLE);
        } else {
            layout_replacement.setVisibility(View.GONE);
            // When the work order does not allow updating the replacement, the choice is reset to
            // 0 both in storage and on the in-memory order. This runs on every call, so an earlier
            // 1 or -1 is overwritten.
            iOrderDetailService.updataFirstReplacement(workOrderId, 0);
            empSvcWorkOrderPo.setFirstReplacement(0);
            rl_substitution_check.setVisibility(View.GONE);
            setMainRiserData(false);
        }
        // The install-meter row follows the same rule, using the initial-number flag: null or
        // non-1 hides the row and resets the choice.
        if (empSvcWorkOrderPo.getHasUpdateInitialNum() != null && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
            layout_install_meter_date.setVisibility(View.VISIBLE);
            v_install_meter_divider.setVisibility(View.VISIBLE);
            setReplacementView(2);
        } else {
            layout_install_meter_date.setVisibility(View.GONE);
            v_install_meter_divider.setVisibility(View.GONE);
            // The first-put-meter choice is reset to 0 in the same way when the initial reading
            // cannot be updated.
            iOrderDetailService.updataFirstPutMeter(workOrderId, 0);
            empSvcWorkOrderPo.setFirstPutMeter(0);
        }

        setViewCustomerSignVisibility();
    }

    private void showReplacementPopwindow(final View view) {
        // Without linked user main data, no popup is shown and nothing is stored.
        if (!hasMainData()) {
            showToast("请先关联用户主数据");
            return;
        }

        List<String> temp = new ArrayList<>();
        temp.add("是");
        temp.add("否");
        MyPopuwindow pop = new MyPopuwindow();
        pop.setData(temp);
        pop.setLocation(view);
        pop.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // The popup lists "是" then "否", so position 0 stores 1 and any other position
                // stores -1. The value 0 is never written here; elsewhere 0 marks a row the user
                // cannot answer.
                int temp = position == 0 ? 1 : -1;
                if (view == layout_replacement) {
                    iOrderDetailService.updataFirstReplacement(workOrderId, temp);
                    empSvcWorkOrderPo.setFirstReplacement(temp);
                    setReplacementView(1);
                } else if (view == layout_install_meter_date) {
                    iOrderDetailService.updataFirstPutMeter(workOrderId, temp);
                    empSvcWorkOrderPo.setFirstPutMeter(temp);
                    setReplacementView(2);
                }
            }
        });
    }

    /**
     * type 1 refreshes the replacement row and type 2 the install-meter row; any other value
     * changes nothing. empSvcWorkOrderPo must not be null.
     */
    private void setReplacementView(int type) {
        if (type == 1) {
            // The stored choice is 1 for "是", -1 for "否", and null or anything else for
            // unanswered. Unanswered shows the select prompt, and replaccementState stays 0
            // exactly as it does for "否".
            if (empSvcWorkOrderPo.getFirstReplacement() != null && 1 == empSvcWorkOrderPo.getFirstReplacement()) {
                tv_replaccement_state.setText("是");
                replaccementState = 1;
                tv_replaccement_state.setVisibility(View.VISIBLE);
                tv_replaccement_selecte.setVisibility(View.GONE);
                setMainRiserData(true);
            } else if (empSvcWorkOrderPo.getFirstReplacement() != null && -1 == empSvcWorkOrderPo.getFirstReplacement()) {
                tv_replaccement_state.setText("否");
                replaccementState = 0;
                tv_replaccement_state.setVisibility(View.VISIBLE);
                tv_replaccement_selecte.setVisibility(View.GONE);
                setMainRiserData(false);
            } else {
                tv_replaccement_state.setVisibility(View.GONE);
                tv_replaccement_selecte.setVisibility(View.VISIBLE);
                replaccementState = 0;
                setMainRiserData(false);
            }
        } else if (type == 2) {
            if (empSvcWorkOrderPo.getFirstPutMeter() != null && 1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                tv_install_meter_state.setText("是");
                tv_install_meter_state.setVisibility(View.VISIBLE);
                tv_install_meter_selecte.setVisibility(View.GONE);
            } else if (empSvcWorkOrderPo.getFirstPutMeter() != null && -1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                tv_install_meter_state.setText("否");
                tv_install_meter_state.setVisibility(View.VISIBLE);
                tv_install_meter_selecte.setVisibility(View.GONE);
            } else {
                tv_install_meter_state.setVisibility(View.GONE);
                tv_install_meter_selecte.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setMainRiserData(boolean isShow) {
        // Both riser views are hidden first, so false always leaves them hidden. When shown,
        // exactly one of the value text and the select prompt is visible.
        v_main_riser.setVisibility(View.GONE);
        layout_main_riser.setVisibility(View.GONE);
        if (isShow) {
            v_main_riser.setVisibility(View.VISIBLE);
            layout_main_riser.setVisibility(View.VISIBLE);
            tv_main_riser_selecte.setVisibility(View.GONE);
            tv_main_riser.setVisibility(View.GONE);
            if (empHousePropertyPo != null && !TextUtils.isEmpty(empHousePropertyPo.getMainRiserCode())) {
                // 口径
                SysDictionaryDao.SysDictionaryQueryObj query = new SysDictionaryDao.SysDictionaryQueryObj();
                query.setDictionaryType(DictionaryType.TYPE_TULBE_MAGESS);
                query.setDictCode(empHousePropertyPo.getMainRiserCode());
                // Only the first dictionary match is used. With no match the value row is still
                // shown, but with empty text.
                List<SysDictionaryPo> tubleLists = serviceManager.dictionaryManager.findDictionaries(query);
                if (tubleLists != null && tubleLists.size() > 0) {
                    tv_main_riser.setText(tubleLists.get(0).getDictName());
                } else {
                    tv_main_riser.setText("");
                }
                tv_main_riser.setVisibility(View.VISIBLE);

            } else {
                tv_main_riser_selecte.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initHouseLable() {
        // The label icon starts hidden. It appears only after a successful request that returns at
        // least one label; a failed request leaves it hidden.
        rl_maintain_customer_info_lable.setVisibility(View.GONE);
        if (empHousePropertyPo != null) {
            HttpRequestHelper.getInstance().getHouseLable(getActivity(), "", empHousePropertyPo.getHousePropertyId(),empHousePropertyPo.getSourceHouseCodeNo(), new RequestListener() {
                @Override
                public void requestSuccess(String methodName, String response, String identif) {

                    // The list is final so the click listener can show the same labels later.
                    final List<String> lables = JsonUtils.json2List(response, String.class);
                    if (lables != null && lables.size() > 0) {
                        rl_maintain_customer_info_lable.setVisibility(View.VISIBLE);

                        rl_maintain_customer_info_lable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v,OrderDetailsInServiceCompleteMaintainFragment.class);
                                MyDialog.dialog1BtnLable(getActivity(), lables, "关闭", null);
                                MethodInfo.onClickEventEnd();
                            }
                        });

                    }
                }

                @Override
                public void requestFail(String methodName, String response, int requestCode, String identif) {

                }
            });
        }

    }

    /**
     * The scene condition is hidden only for special orders (showType 1) when
     * getTaskPlanOrSpecialSecurity() is true.
     */
    private boolean isShowSceneCondition() {
        return showType != 1 || !getTaskPlanOrSpecialSecurity();
    }

    private void setShowSalvageDangerLayout(boolean isShow) {
        if (isShow) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                llRescueOrderInfo.setVisibility(View.VISIBLE);
            rl_danger_level.setVisibility(View.VISIBLE);
            rl_danger_sort.setVisibility(View.VISIBLE);
        } else {
            rl_danger_level.setVisibility(View.GONE);
            rl_danger_sort.setVisibility(View.GONE);
            // When hiding the level and sort rows, the rescue block stays visible if the
            // salvage-danger row is still shown.
            if (rl_salvage_danger.getVisibility() == View.VISIBLE) {
                if (!TextUtils.equals("1", heatingServiceFlag))
                    llRescueOrderInfo.setVisibility(View.VISIBLE);
            } else {
                llRescueOrderInfo.setVisibility(View.GONE);
            }
        }
    }

    private void setShowSalvageDangerAllLayout(boolean isShow) {
        if (isShow) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                llRescueOrderInfo.setVisibility(View.VISIBLE);
            rl_salvage_danger.setVisibility(View.VISIBLE);
            rl_danger_level.setVisibility(View.VISIBLE);
            rl_danger_sort.setVisibility(View.VISIBLE);
        } else {
            // Hiding the whole block is not gated by the heating flag, but showing it is.
            llRescueOrderInfo.setVisibility(View.GONE);
            rl_salvage_danger.setVisibility(View.GONE);
            rl_danger_level.setVisibility(View.GONE);
            rl_danger_sort.setVisibility(View.GONE);
        }
    }

    /**
     * isShow 为 true 时隐藏 view1、显示 view2，否则相反
     */
    private void switchDangerStateCanSelect(boolean isShow, View view1, View view2) {
        if (isShow) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * 抢险单信息有未选项时提示并返回 true
     */
    private boolean salvageDanger() {
        // Checks run in this order, and only the first unanswered row is reported. Hidden rows are
        // skipped, and a null mPreemptiveOrderInfoPo counts as unanswered.
        if (rl_salvage_danger.getVisibility() == View.VISIBLE) {
            if (mPreemptiveOrderInfoPo == null || mPreemptiveOrderInfoPo.getRectifyStatus() == null) {
                showToast("请选择是否整改抢险单隐患");
                return true;
            }
        }
        if (rl_danger_level.getVisibility() == View.VISIBLE) {
            if (mPreemptiveOrderInfoPo == null || TextUtils.isEmpty(mPreemptiveOrderInfoPo.getDangerGradeName())) {
                showToast("请选择险情等级");
                return true;
            }
        }
        if (rl_danger_sort.getVisibility() == View.VISIBLE) {
            if (mPreemptiveOrderInfoPo == null || TextUtils.isEmpty(mPreemptiveOrderInfoPo.getDangerClassName())) {
                showToast("请选择险情分类");
                return true;
            }
        }
        return false;
    }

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


    private void orderSplit() {
        // A second tap within 5000 ms is ignored, so the sporadic and split requests are not sent
        // twice.
        if (ClickUtil.isFastDoubleClick(-1, 5000L)) {
            return;
        }
        new OrderSporadicControl(mContext).setListener(new OrderSporadicControl.OrderSporadicControlListener() {
            @Override
            public void complete() {
                // This runs only once the sporadic check reports complete. On success, the cached
                // request is synced before the pay type and the status change to ORDER_NOPAY. Only
                // then is the service list opened and this activity finished.
                openprogress();
                new OrderSplitControl(OrderDetailsInServiceCompleteMaintainFragment.this.getActivity()).setSplitLisenter(new OrderSplitControl.OrderSplitControlLisenter() {
                    @Override
                    public void success(String requestJson) {
                        closeprogress();
                        CacheOrderRequest.getInstance().syn(mContext, TAG_VELLOY, "" + empSvcWorkOrderPo.getWorkOrderId().intValue(), requestJson);
                        serviceManager.detailManager.updateWorkOrderPayType(workOrderId, WorkOrderPayType.WECHAT_ALIPAY_COLLECTION_CODE);
                        serviceManager.orderOperationManager.changeOrderStatus(empSvcWorkOrderPo.getWorkOrderId(), OrderStatus.ORDER_NOPAY);
                        Bundle bundle = new Bundle();
                        bundle.putInt("workOrderId", empSvcWorkOrderPo.getWorkOrderId());
                        bundle.putString("sourceHouseCodeNo", gascode);
                        bundle.putBoolean("mIsCheckedNew", isCheckedNew());
                        HousePropertyPo housePropertyPo = serviceManager.houseInfo.service.findById(houseId);
                        if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getFamilyType())) {
                            bundle.putString("familyType", housePropertyPo.getFamilyType());
                        }
                        readyGo(OrderServiceListActivity.class, bundle);
                        // The current activity is closed so the user cannot return to an order
                        // that has already moved to ORDER_NOPAY.
                        getActivity().finish();
                    }

                    @Override
                    public void fail(String message) {
                        closeprogress();
                        ToastAlone.toast(mContext, message);
                    }
                }).requestSplit(empSvcWorkOrderPo, svcUserLevelTaskDetailBean);
            }

            @Override
            public void openSporadic() {
                Bundle bundle = new Bundle();
                bundle.putString("handleType", "2");
                bundle.putString("workOrderId", "" + workOrderId);
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                bundle.putString("saleOrderNo", empSvcWorkOrderPo.getSporadicBusinessSaleNo());
                bundle.putString("edit", TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount()) ? "0" : "1");
                // The edit flag is "1" when a sale order display amount already exists, otherwise
                // "0". The result comes back with request code 10091.
                readyGoForResult(SporadicBusinessSaleOrderActivity.class, 10091, bundle);
            }
        }).requestSporadic(workOrderId);
    }

    /**
     * 添加服务项目
     */
    private void goServiceAct(final int position) {
        if (BaseApplication.getInstance().isManyCompany()) {
            mServiceItemCompanyPopupWindow = new AddServiceItemCompanyPopuwindow(mContext);
            // The work id is the work order id when showType is 0. Otherwise it is the order's
            // user level task detail id.
            mServiceItemCompanyPopupWindow.setWorkId(showType == 0 ? workOrderId + "" : (empSvcWorkOrderPo.getUserLevelTaskDetailId() + ""));
            mServiceItemCompanyPopupWindow.setOnClickOk(new AddServiceItemCompanyPopuwindow.OnClickOk() {
                @Override
                public void onClick(EmpSvcCompanyInfoPo empSvcCompanyInfoPo, EmpSvcStationStorageBean empSvcStationStorageBean) {
                    // A null company id or station id is passed on as an empty string.
                    goServiceActEnd(position, empSvcCompanyInfoPo.getCompanyId() != null ? empSvcCompanyInfoPo.getCompanyId() : "", empSvcStationStorageBean.getStationId() != null ? empSvcStationStorageBean.getStationId() + "" : "");
                }
            });

            mServiceItemCompanyPopupWindow.init();
            mServiceItemCompanyPopupWindow.showPopupWindow(tv_add_service_item_1);
        } else {
            // In single-company mode there is no company or station to choose, so both defaults
            // are empty.
            goServiceActEnd(position, "", "");
        }


    }

    // 服务项目
    private void goServiceActEnd(int position, String mDefalutCompanyId, String mDefalutStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("mDefalutCompanyId", mDefalutCompanyId);
        bundle.putString("mDefalutStationId", mDefalutStationId);
        bundle.putString("from", "from_order_details_in_maintenance");
        bundle.putInt("position", position);
        bundle.putInt("activity_budget_id", activityBudgetId);
        bundle.putString("order_id", String.valueOf(workOrderId));
        ArrayList<SvcServiceItemBean> list = new ArrayList<>();
        // Both maps and the flag are reset on every visit to the price page, so entries from an
        // earlier visit do not carry over.
        if (beforeAlarmInfo != null) {
            beforeAlarmInfo.clear();
            beforeAlarmInfo1.clear();
            alarmFlag = false;
        }
        for (SvcServiceItemBean bean : serviceItemDetailsItemBeanList) {
            list.add((SvcServiceItemBean) bean.newBean());
            // Only items with scan QR flag 1 are recorded, keyed by getbeforeAlarmInfoKey,
            // together with their calcAmount as it was before the price page opens.
            if (bean.getScanQrFlag().intValue() == 1) {
                beforeAlarmInfo.put(getbeforeAlarmInfoKey(bean), bean.getCalcAmount());
                beforeAlarmInfo1.put(getbeforeAlarmInfoKey(bean), bean.getCalcAmount());
            }
        }
        // 传给价格页的是单价
        for (SvcServiceItemBean bean : list) {
            // The price page expects unit prices, so each copied item's totals are divided by its
            // calcAmount. For example, an origin price of 90 with calcAmount 3 is passed as 30.
            bean.setOrigin_price(bean.getOrigin_price() / bean.calcAmount);
            bean.setService_fee(bean.getService_fee() / bean.calcAmount);
        }
        bundle.putSerializable("serviceItemDetailsItemBeanList", list);
        bundle.putInt("serviceClassId", empSvcWorkOrderPo.getServiceClassId() != null ? empSvcWorkOrderPo.getServiceClassId() : 0);
        bundle.putString("order_sourse", (empSvcWorkOrderPo.getOrderSource() != null ? empSvcWorkOrderPo.getOrderSource() : 0) + "");
        bundle.putString("bussiness_dict_id", empSvcWorkOrderPo.getBussinessRelationId() + "");
        bundle.putString("service_area_id", (empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() : 0) + "");
        bundle.putInt("showType", showType);
        bundle.putBoolean("surveyOrderFlag", isSurveyOrder());
        bundle.putBoolean("isLinkageOrder", isLinkageOrder());
        // Task type and task id are passed only when a task bean with a task type is present.
        if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getTaskType() != null) {
            bundle.putString("taskType", "" + svcUserLevelTaskDetailBean.getTaskType());
            bundle.putString("USER_LEVEL_TASK_ID", "" + svcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue());
        }
        bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
        // The house id is sent only when hasMainData() is true, otherwise it is empty.
        bundle.putString("houseId", hasMainData() ? empSvcWorkOrderPo.getHousePropertyId() : "");

        bundle.putInt("orderType", empSvcWorkOrderPo.getOrderType());
        bundle.putString("sourceHouseCodeNo", getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getSourceHouseCodeNo() : "");
        // The result comes back with request code 10001.
        readyGoForResult(OrderDetailsServicePriceActivity.class, 10001, bundle);
    }

    // 用料中含加装项时校验登记手机号，不合格时提示并返回 true
    private boolean isAddMobile() {
        // Orders with showType 0 skip the mobile check entirely.
        if (showType == 0) {
            return false;
        }
        List<MaterialUsedPo> materialUsedListByOrderId = serviceManager.serviceItem.getMaterialUsedListByOrderId(workOrderId);
        // 没有用料不做处理
        if (materialUsedListByOrderId == null || materialUsedListByOrderId.size() == 0) {
            return false;
        }

        boolean flag = false;
        // The check applies only when at least one used material has attribute "1" and storage
        // business type "2".
        for (MaterialUsedPo materialUsedPo : materialUsedListByOrderId) {
            if ("1".equals(materialUsedPo.getMaterialAttribute()) && "2".equals(materialUsedPo.getStorageBusType())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return false;
        }
        // 依次检查安全登记手机号、户主电话和任务中的登记手机号
        SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId));
        String string = "注册电话应为手机号，请重新维护！";
        if (svcSecurityCheckRegInfoPo == null || TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
            if (TextUtils.isEmpty(getCellPhone1()) || !CheckUtil.isMobileNO(getCellPhone1())) {
                if (svcUserLevelTaskDetailBean == null || TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                    string = "请填写户主信息电话号码";
                    showToast(string);
                    return true;
                } else {
                    if (svcUserLevelTaskDetailBean.getSecurityRegisterMobile().length() != 11 || !CheckUtil.isMobileNO(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                        showToast(string);
                        return true;
                    }
                }
            } else {
                return false;
            }
        } else {
            if (svcSecurityCheckRegInfoPo.getSecurityRegisterMobile().length() != 11 || !CheckUtil.isMobileNO(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
                showToast(string);
                return true;
            }
        }
        return false;
    }


    /**
     * In multi-company mode the key prefixes the item name with company and station ids, so items
     * with the same name from different companies stay apart. In single-company mode the name
     * alone is the key.
     */
    private String getbeforeAlarmInfoKey(SvcOrderServiceItemPo itemPo) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return itemPo.getItemCompanyId() + itemPo.getItemStationId() + itemPo.getItemName();
        } else {
            return itemPo.getItemName();
        }
    }

    private String getbeforeAlarmInfoKey(SvcServiceItemBean itemPo) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return itemPo.getCompanyId() + itemPo.getStationId() + itemPo.getService_item_name();
        } else {
            return itemPo.getService_item_name();
        }
    }

    /**
     * 获取唯一键
     */
    private String getMaterialKey(EmpSampleMaterialBean empSampleMaterialBean) {
        // In multi-company mode this builds, for example, "5_12_M1" for company 5, station 12 and
        // material "M1". In single-company mode it is the material id alone.
        if (BaseApplication.getInstance().isManyCompany()) {
            return empSampleMaterialBean.getServiceCompanyId().intValue() + "_" + empSampleMaterialBean.stationId + "_" + empSampleMaterialBean.getMaterialId();
        } else {
            return empSampleMaterialBean.getMaterialId();
        }
    }

    /***验证是否还有必填的设备和设施未维护**/
    private boolean isHMasterDataDeviceAndFacility() {

        // The check applies only when a house id exists, isCheckedNew() is true and the house's
        // displace status equals the replacement code. In every other case nothing is reported as
        // missing.
        if (TextUtils.isEmpty(houseId) || !isCheckedNew())
            return false;
        if (empHousePropertyPo == null || empHousePropertyPo.getDisplaceStatus() == null || ReplacementState.replacement.getCode().intValue() != empHousePropertyPo.getDisplaceStatus().intValue())
            return false;

        Map<String, String> allDeviceMap = new HashMap<>();
        Map<String, String> mMustEditDeviceMap = mDeviceAndFacilityControl.getMustEditDevice(houseId);
        Map<String, String> mMustEditFacilityMap = mDeviceAndFacilityControl.getMustEditFacility(houseId);
        List<EmpEquipmentInfoPo> mEmpEquipmentInfoPoList = iCustomerInfoService.getEquipmentInfosByDevice(houseId, null, getContractNo());
        // Each required device type that already has an equipment record is removed. Whatever
        // remains is still unmaintained.
        if (mMustEditDeviceMap != null && mMustEditDeviceMap.size() > 0) {
            if (mEmpEquipmentInfoPoList != null && mEmpEquipmentInfoPoList.size() > 0) {
                for (EmpEquipmentInfoPo empHouseEquipmentPo : mEmpEquipmentInfoPoList) {
                    if (mMustEditDeviceMap.get(empHouseEquipmentPo.getEquipmentType()) != null) {
                        mMustEditDeviceMap.remove(empHouseEquipmentPo.getEquipmentType());
                    }
                }

            }
            allDeviceMap.putAll(mMustEditDeviceMap);
        }
        List<EmpMdFacilitiesPo> mEmpMdFacilitiesPoList = mMdFacilitiesPoService.findListByHouseId(houseId, null, getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (mMustEditFacilityMap != null && mMustEditFacilityMap.size() > 0) {
            if (mEmpMdFacilitiesPoList != null && mEmpMdFacilitiesPoList.size() > 0) {
                for (EmpMdFacilitiesPo empHouseFacilitiesPo : mEmpMdFacilitiesPoList) {
                    if (mMustEditFacilityMap.get(empHouseFacilitiesPo.getFacilitiesType()) != null) {
                        mMustEditFacilityMap.remove(empHouseFacilitiesPo.getFacilitiesType());
                    }
                }
            }
            // For family type "2", the gas main riser facility is dropped from the required
            // facilities when its code is configured.
            if (TextUtils.equals("2", empHousePropertyPo.getFamilyType()) && !TextUtils.isEmpty(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())))
                mMustEditFacilityMap.remove(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            allDeviceMap.putAll(mMustEditFacilityMap);
        }

        // True means at least one required device or facility type has no record yet.
        if (allDeviceMap.size() > 0)
            return true;
        return false;
    }

    private void initAllToScattered() {
        // The delivery-sale status is checked before the all-to-scattered status, so when both are
        // "true" the title reads 送装一体.
        if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
            // With heating service flag "1" the layout's visibility is left unchanged, although
            // the title and hint are still set.
            if (!TextUtils.equals("1", heatingServiceFlag))
                include_sale_order_llayout.setVisibility(View.VISIBLE);
            tv_sale_order_title.setText("送装一体");
            include_sale_order_hint.setVisibility(View.VISIBLE);
        } else if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                include_sale_order_llayout.setVisibility(View.VISIBLE);
            tv_sale_order_title.setText("整体转零散");
            include_sale_order_hint.setVisibility(View.VISIBLE);
        } else {
            // Only the layout is hidden here. The hint's visibility is not changed.
            include_sale_order_llayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to first replacements (firstReplacement == 1). Returns true to block, after
     * telling the user, when the house has no main riser code or the first facility record's code
     * differs from it.
     */
    public boolean isMasterRiser() {
        if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getFirstReplacement() != null &&
                empSvcWorkOrderPo.getFirstReplacement() == 1) {
            if (empHousePropertyPo == null || TextUtils.isEmpty(empHousePropertyPo.getMainRiserCode())) {
                showToast("请关联立管");
                return true;
            }
            List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),
                    getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            // Only the first facility record is compared. A missing list or an empty code there
            // lets the check pass.
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getMainRiserCode())) {
                if (!list.get(0).getMainRiserCode().equals(empHousePropertyPo.getMainRiserCode())) {
                    MyDialog.dialog1Btn(mContext, "当前房产关联的主立管，与设备-设施中主立管不一致，请注意更改", "确定", null);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean displaceCheck() {
        // Nothing is checked or written unless hasUpdateReplaceTime is exactly 1. Returns true
        // only when the first-replacement choice is missing.
        if (empSvcWorkOrderPo.getHasUpdateReplaceTime() != null && empSvcWorkOrderPo.getHasUpdateReplaceTime() == 1) {
            if (empSvcWorkOrderPo.getFirstReplacement() != null && 1 == empSvcWorkOrderPo.getFirstReplacement()) {
                if (isSubstitutionQualified()) {
                    iMeterReadInfoService.updateSvcMeterReadInfoPoReadMeterIsType(empSvcWorkOrderPo.getWorkOrderId() + "", 2);
                    // 房产状态更新为已置换
                    iHousePropertyService.updateHousePropertyStateAndDate(empSvcWorkOrderPo.getHousePropertyId() + "", ReplacementState.replacement.getCode(), new Date());
                }
            } else {
                // Reached when firstReplacement is anything but 1. Only -1 passes; null or any
                // other value shows the toast and blocks.
                if (empSvcWorkOrderPo.getFirstReplacement() == null || -1 != empSvcWorkOrderPo.getFirstReplacement()) {
                    ToastAlone.showToast((Activity) mContext, "请选择是否初次置换", Toast.LENGTH_SHORT);
                    return true;
                }
                IHousePropertyService housePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
                // Uses its own service instance from ServiceFactory and writes state 3 with a null
                // date, unlike the dated update in the first-replacement branch.
                housePropertyService.updateHousePropertyStateAndDate(empSvcWorkOrderPo.getHousePropertyId() + "", 3, null);
            }
        }
        return false;
    }

    private void setHiddenHint() {
        // The flag is written before the dialog opens, so the hint appears at most once for the
        // stored preferences.
        if (SpUtil.getIntShareData("hidden_hint", 0) == 0) {
            SpUtil.putIntShareData("hidden_hint", 1);
            MyDialog.dialog1HiddenHint(mContext);
        }
    }

    /**
     * 安检类型是否选择
     *
     * @return true 未填写
     */
    private boolean isCheckSecuritySelect() {
        // 这几类订单无需选择安检类型，直接将 securityCheckFlag 置为 0
        if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getSecurityCheckFlag() != null) {
            return false;
        } else if (isConnectionOrder() || isSurveyOrder() || isLinkageOrder()) {
            // Both the in-memory order and the stored record get flag 0, so the next call returns
            // at the first branch.
            empSvcWorkOrderPo.setSecurityCheckFlag(0);
            iOrderDetailService.updataOrderDetailInfoCheckSecurity(workOrderId, "0");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 存在隐患 未处理
     *
     * @return true 未处理隐患
     */
    private boolean isHiddenAndSecurity() {
        boolean isHandleHidden = orderIndoorInfoView != null && orderIndoorInfoView.isHandleHidden();
        // A security check flag of 1 overrides an unhandled hidden danger. A null indoor view
        // always yields false.
        if (isHandleHidden && orderIndoorInfoView != null && empSvcWorkOrderPo.getSecurityCheckFlag() != null) {
            if (empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
                isHandleHidden = false;
            }
        }
        return isHandleHidden;
    }

    private boolean isAddHidden() {
        try {
            List<SvcHiddenDangerInfoOrderWithImages> list = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId, 0);
            if (list != null && list.size() > 0) {
                // Recorded hidden dangers block unless the security check flag is exactly 1.
                if (empSvcWorkOrderPo == null || empSvcWorkOrderPo.getSecurityCheckFlag() == null || empSvcWorkOrderPo.getSecurityCheckFlag() != 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 有需要拍照的服务项却没有照片时返回 true（接电订单除外）
     */
    private boolean situtionNoPhoto() {
        if (needPhotoFlagServiceItemBeanList != null && needPhotoFlagServiceItemBeanList.size() > 0) {
            List<SecurityCheckImagePo> list = securityCheckNewService.findSecurityCheckList(0, "6", workOrderId + "");
            if (list == null || list.size() == 0) {
                if (isConnectionOrder()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private boolean isServiceAllSaleOrder() {
        boolean isServiceAllSale = false;
        if ((empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) || (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getAllToScatteredStatus()))) {
            // 服务项和材料都无需再收费时返回 true
            isServiceAllSale = true;
            if (mServiceItemList != null && mServiceItemList.size() > 0) {
                for (ServiceItem item : mServiceItemList) {
                    if (item.getSvcOrderServiceItemPo().getInsuranceMark() != null && MaintenanceStatus.notCharge(item.getSvcOrderServiceItemPo().getInsuranceMark())) {
                        continue;
                    }
                    // A line needs no payment when it already has a sale order number or its price
                    // was not changed.
                    if (!TextUtils.isEmpty(item.getSvcOrderServiceItemPo().getSaleOrderNo()) || item.getOriginServiceItemPrice() == item.getCurServiceItemPrice()) {
                        continue;
                    }
                    // 要收费
                    isServiceAllSale = false;
                    break;
                }
            }
            // Materials are scanned only if every service item passed. No service items and no
            // materials leaves the result true.
            if (isServiceAllSale) {
                List<MaterialUsedPo> materialUsedPoList = serviceManager.materialItem.getALLMaterialUsedPoByWorkOrderId(workOrderId);
                if (materialUsedPoList != null && materialUsedPoList.size() > 0) {
                    for (MaterialUsedPo po : materialUsedPoList) {
                        if (!TextUtils.isEmpty(po.getSaleOrderNo()) && po.getServiceItemId() != null) {
                            SvcOrderServiceItemPo svcOrderServiceItemPo = serviceManager.serviceItem.getSvcOrderServiceItemByOrderServiceItemId(po.getServiceItemId());
                            // Materials whose sale order belongs to an all-to-scattered service
                            // item are treated as settled.
                            if (svcOrderServiceItemPo.getOrderType() != null && svcOrderServiceItemPo.getOrderType() == ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode()) {
                                continue;
                            }
                        }
                        if (po.getInsuranceMark() != null && MaintenanceStatus.notCharge(po.getInsuranceMark())) {
                            continue;
                        }
                        // 优惠到0元了 直接提交
                        if (po.getReceivableMoney().subtract(po.getPaidMoney()).doubleValue() == 0) {
                            continue;
                        }
                        isServiceAllSale = false;
                        break;
                    }
                }
            }
        }
        return isServiceAllSale;
    }

    /**
     * 联动订单：显示主立管阀门状态、联动箱和保压检测
     */
    private void initLinkageBoxOrder() {
        if (!isLinkageOrder()) {
            return;
        }
        if (empSvcWorkOrderPo.getMainRiserFlag() != null) {
            // A null flag leaves whatever text the view already shows.
            tv_order_main_pipe_valve_state.setText(empSvcWorkOrderPo.getMainRiserFlag() == 1 ? "已开启" : "未开启");
        }
        // With heatingServiceFlag "1" the linkage box stays as it was, yet its data is still
        // loaded and the pressure section is shown.
        if (!TextUtils.equals("1", this.heatingServiceFlag)) {
            this.order_linkage_box_view.setVisibility(View.VISIBLE);
        }
        this.order_linkage_box_view.setLoacalDataByHouseId("" + houseId, getContractNo());
        this.llayout_order_pressurize_detetion.setVisibility(View.VISIBLE);
    }

    private void updatePressureData() {
        if (!isLinkageOrder()) {
            return;
        }
        // A pressure monitoring record takes priority. U gauge records are read only when none
        // exist, and isEiditPressure uses the same fallback.
        List<EmpMdEquipmentCheckPo> list = mMdEquipmentCheckService.findData(houseId, TestingType.PRESSURE_MONITORING.code + "");
        if (list == null || list.size() == 0) {
            list = mMdEquipmentCheckService.findData(houseId, TestingType.U_GAUGE.code + "");
        }
        if (list != null && list.size() > 0) {
            // Shows the first record's result trimmed, while isEiditPressure compares it
            // untrimmed.
            tv_order_pressurize_detection_check.setText(list.get(0).getCheckResult().trim());
        } else {
            tv_order_pressurize_detection_check.setText("");
        }
    }

    private boolean isEiditPressure() {
        if (!isLinkageOrder()) {
            return false;
        }
        List<EmpMdEquipmentCheckPo> list = mMdEquipmentCheckService.findData(houseId, TestingType.PRESSURE_MONITORING.code + "");
        if (list == null || list.size() == 0) {
            list = mMdEquipmentCheckService.findData(houseId, TestingType.U_GAUGE.code + "");
        }
        if (list == null || list.size() == 0) {
            showToast("请维护保压检测");
            return true;
        } else {
            if (empSvcWorkOrderPo.getMainRiserFlag() == null) {
                showToast("请维护主立管阀门状态");
                return true;
            } else if (!"合格".equals(list.get(0).getCheckResult()) && empSvcWorkOrderPo.getMainRiserFlag() == 1) {
                showToast("保压检测不合格或未检测，不能开启阀门状态");
                return true;
            }
        }
        return false;
    }

    private void initMerchant() {
        // Hidden first so every call starts from a clean state. Each early return below leaves it
        // hidden.
        include_layout_order_merchant_status.setVisibility(View.GONE);

        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        HousePropertyPo housePropertyPo = iHousePropertyService.findById(houseId);
        if (housePropertyPo == null) {
            return;
        }
        if (!"2".equals(housePropertyPo.getFamilyType())) {
            // 非商铺
            return;
        }
        // The section is shown only for a shop (family type "2") whose service items include the
        // user's configured ball valve item id. An empty configured id keeps it hidden.
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0
                && !TextUtils.isEmpty(BaseApplication.getInstance().getUserBean().ballValveAndBlindPlateServiceItemId)) {
            boolean hasBallValveItem = false;
            for (SvcServiceItemBean bean : serviceItemDetailsItemBeanList) {
                if (bean.getItem_id() != null && BaseApplication.getInstance().getUserBean().ballValveAndBlindPlateServiceItemId.equals(bean.getItem_id() + "")) {
                    hasBallValveItem = true;
                    break;
                }
            }
            if (!hasBallValveItem) {
                return;
            }
        } else {
            return;
        }
        if (!TextUtils.equals("1", this.heatingServiceFlag)) {
            include_layout_order_merchant_status.setVisibility(View.VISIBLE);
        }
        // Text is filled even when heatingServiceFlag keeps the layout hidden.
        setMertanchtStatusData();
    }

    private void setMertanchtStatusData() {
        tv_include_order_merchant_status.setText("");
        if (!TextUtils.isEmpty(empSvcWorkOrderPo.getMerchantStatus())) {
            tv_include_order_merchant_status.setText(empSvcWorkOrderPo.getMerchantStatusString());
        }
    }

    /**
     * The layout's visibility, set by initMerchant, decides this check. When it is hidden the
     * merchant status is cleared both in memory and in storage on every call, even for a shop
     * whose layout stayed hidden because heatingServiceFlag is "1".
     */
    private boolean isEditMerchant() {
        if (include_layout_order_merchant_status.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(empSvcWorkOrderPo.getMerchantStatus())) {
                return true;
            }
        } else {
            empSvcWorkOrderPo.setMerchantStatus("");
            SvcWorkOrderPo paramSvcWorkOrderPo = new SvcWorkOrderPo();
            paramSvcWorkOrderPo.setWorkOrderId(workOrderId);
            paramSvcWorkOrderPo.setMerchantStatus("");
            orderDetailService.updataOrderDetailInfo(paramSvcWorkOrderPo);
        }
        return false;
    }

    private void setFourForDevice() {
        if (!TextUtils.equals("1", this.heatingServiceFlag)) {
            rlPressure.setVisibility(View.VISIBLE);
        }
        // Shops always hide the pressure row, whatever the heating flag says. In the heating case
        // the row is never made visible here.
        if (getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            rlPressure.setVisibility(View.GONE);
        }

    }


    /**
     * AI 安全阀必须检查但状态或检查结果未填写时返回 true；
     * 安全阀区域隐藏时清空已保存的安全阀数据
     */
    private boolean ifAiSafeValveCheck() {
        // Visibility set by setSafeValveCheckShow is the only switch here. A hidden section wipes
        // the stored AI safety valve status and result on every call.
        if (clayout_order_safe_valve.getVisibility() == View.GONE) {
            SvcWorkOrderPo paramSvcWorkOrderPo = new SvcWorkOrderPo();
            paramSvcWorkOrderPo.setWorkOrderId(workOrderId);
            paramSvcWorkOrderPo.setAiSafetyValveStatus("");
            paramSvcWorkOrderPo.setAiSafetyValveCheckResult("");
            iOrderDetailService.updataOrderDetailInfo(paramSvcWorkOrderPo);


            empSvcWorkOrderPo.setAiSafetyValveStatus("");
            empSvcWorkOrderPo.setAiSafetyValveCheckResult("");
            return false;
        } else {
            // Here the requirement comes from isMustSafevalve(null) alone. The security-check
            // service item rule in setSafeValveCheckShow is not reapplied, so a section shown only
            // through that rule returns false.
            if (!isMustSafevalve(null)) {
                return false;
            }
            if (TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                return true;
            } else if (empSvcWorkOrderPo.getAiSafetyValveStatus().equals("1") && TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void setSafeValveCheckShow() {
        // Starts hidden. Without main data it stays hidden, which makes ifAiSafeValveCheck clear
        // the stored safety valve data.
        clayout_order_safe_valve.setVisibility(View.GONE);
        if (!hasMainData()) {
            return;
        }
        PartsInfoPo safeValve = mIEquipmentInfoService.getAiSafeValveByHouseId(houseId,
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
        boolean isMustCheck = isMustSafevalve(safeValve);
        // The configured security-check service items can force the check only when the house has
        // an AI safety valve part.
        if (!isMustCheck && safeValve != null &&
                svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0 &&
                BaseApplication.getInstance().getUserBean().securityCheckServiceItemIds != null && BaseApplication.getInstance().getUserBean().securityCheckServiceItemIds.size() > 0) {
            for (SvcOrderServiceItemPo itemId : svcOrderServiceItemPos) {
                // Item ids are compared as decimal strings against the configured list.
                if (BaseApplication.getInstance().getUserBean().securityCheckServiceItemIds.contains(itemId.getItemId().intValue() + "")) {
                    isMustCheck = true;
                    break;
                }
            }
        }
        if (isMustCheck) {
            clayout_order_safe_valve.setVisibility(View.VISIBLE);
            setSafeValveStatus();
        }
    }

    /**
     * 显示立管阀检查数据
     */

    private void setRiserValveCheckShow() {

        // 初始化立管阀布局UI
        clayout_order_ai_riser_valve.setVisibility(View.GONE);

        // When hasMainData() is false, the layout stays hidden.
        if (!hasMainData()) {
            return;
        }
        EmpMdFacilitiesPo po = null;
        // The contract number is empty unless the house family type is "2". Only the first
        // facility in the list is used.
        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (list != null && list.size() > 0) {
            po = list.get(0);
        }
        // The riser valve layout becomes visible only when a facility with a non-empty number
        // exists. Otherwise it stays hidden from the reset above.
        if (po != null && !TextUtils.isEmpty(po.getFacilityNumber())) {
            clayout_order_ai_riser_valve.setVisibility(View.VISIBLE);
            setRiserValveStatus();//更新立管阀状态
        }


    }

    /**
     * 是否必须处理安全阀
     */

    private boolean isMustSafevalve(PartsInfoPo partsInfoPo) {
        if (partsInfoPo == null) {
            // When no part is passed in, the AI safety valve is looked up from the house's cooker
            // device records.
            partsInfoPo = mIEquipmentInfoService.getAiSafeValveByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
        }

        boolean state_type_contion; //新增的安全阀

        // Only a part with a non-empty fitting code and an operation type equal to OptType.add
        // counts as newly added. A null part or a null type gives false.
        if (partsInfoPo == null || TextUtils.isEmpty(partsInfoPo.getFittingCodeNo()) || partsInfoPo == null || partsInfoPo.getOperationType() == null || partsInfoPo.getOperationType().intValue() != OptType.add.getCode().intValue())//操作类型
        {
            state_type_contion = false;

        } else {
            state_type_contion = true;
        }
        boolean stateFirst = false;
        // showType为0时：父订单安全阀检测结果为不合格或复检
        if (!state_type_contion && showType == 0) {

            if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getParentOrderNo())) {
                EmpSvcWorkOrderPo empSvcWorkOrderPo1 = iOrderDetailService.getDetailInfo(empSvcWorkOrderPo.getParentOrderNo());
                // "2" and "3" are the same codes that setSafeValveStatus shows as 不合格 and 复检.
                if (empSvcWorkOrderPo1 != null && !TextUtils.isEmpty(empSvcWorkOrderPo1.getAiSafetyValveCheckResult()) && (empSvcWorkOrderPo1.getAiSafetyValveCheckResult().equals("2") || empSvcWorkOrderPo1.getAiSafetyValveCheckResult().equals("3"))) {
                    stateFirst = true;
                }
            }

        }

        // A valve counts as must-handle when it is newly added. When showType is 0, it also counts
        // when the parent order's safety valve result is "2" or "3". For example, an existing
        // valve whose parent order result is "3" returns true.
        return state_type_contion || stateFirst;
    }

    private String getMeterCodeId() {
        // The meter code comes from the order only for family type "2". Other types, or no house
        // record, give an empty string.
        if (getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            return empSvcWorkOrderPo.getMeterCodeId();
        }
        return "";
    }

    /**
     * 设置安全阀状态
     * 1.设备正常2.设备离线3.设备报警4.设备故障
     */
    private void setSafeValveStatus() {
        // Every view is reset on each call, so a status change does not leave problem views from
        // an earlier call on screen.
        tv_order_safe_valve_data.setVisibility(View.VISIBLE);
        iv_order_safe_valve_data_right.setVisibility(View.VISIBLE);
        // AI安全阀不能安检时 显示阻断原因
        tv_problem.setVisibility(View.GONE);
        iv_problem.setVisibility(View.GONE);
        tv_problem_hint.setVisibility(View.GONE);
        // A missing order or an empty status shows blank text with the value views visible.
        if (empSvcWorkOrderPo == null || TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
            tv_order_safe_valve_data.setText("");
            return;
        }
        // A check result outside "1"–"5" leaves whatever text the view already had.
        if ("1".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {//设备正常
            if ("1".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {//合格
                tv_order_safe_valve_data.setText("合格");
            } else if ("2".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {//不合格
                tv_order_safe_valve_data.setText("不合格");
            } else if ("3".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {//复检
                tv_order_safe_valve_data.setText("复检");
            } else if ("4".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {
                tv_order_safe_valve_data.setText("安检报告下发失败");
            } else if ("5".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {
                tv_order_safe_valve_data.setText("已检测");
            }
        } else {
            // Any status other than "1" hides the value and shows the problem hint. Codes this
            // method does not recognize show 查询失败.
            tv_order_safe_valve_data.setVisibility(View.GONE);
            iv_order_safe_valve_data_right.setVisibility(View.GONE);
            tv_problem.setVisibility(View.VISIBLE);
            iv_problem.setVisibility(View.VISIBLE);
            tv_problem_hint.setVisibility(View.VISIBLE);
            if ("2".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                tv_problem_hint.setText("设备离线 不支持安检");
            } else if ("3".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                tv_problem_hint.setText("设备报警 不支持安检");
            } else if ("4".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                tv_problem_hint.setText("设备故障 不支持安检");
            } else {
                tv_problem_hint.setText("查询失败");
            }

        }
    }

    /**
     * 立管阀状态显示
     */
    private void setRiserValveStatus() {
        tv_order_ai_riser_valve_data.setVisibility(View.VISIBLE);
        iv_order_ai_riser_valve_data_right.setVisibility(View.VISIBLE);

        // An empty status blanks the text but keeps the last color set.
        if (empSvcWorkOrderPo == null || TextUtils.isEmpty(empSvcWorkOrderPo.getAiRiserValveStatus())) {
            tv_order_ai_riser_valve_data.setText("");
            return;
        }
        if ("1".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {//设备正常
            // The color is set again here because the error branch below turns the same TextView
            // red.
            tv_order_ai_riser_valve_data.setTextColor(getResources().getColor(R.color.color_666666));
            if ("1".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {//合格
                tv_order_ai_riser_valve_data.setText("合格");
            } else if ("2".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("不合格");
            } else if ("3".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {//复检
                tv_order_ai_riser_valve_data.setText("复检");
            } else if ("4".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("取消");
            } else if ("5".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("失败");
            } else if ("0".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("保压中");
            } else {
                // A result that is empty or unrecognized shows 去保压 in grey.
                tv_order_ai_riser_valve_data.setTextColor(getResources().getColor(R.color.color_acacac));
                tv_order_ai_riser_valve_data.setText("去保压");
            }
        }else {
            tv_order_ai_riser_valve_data.setVisibility(View.GONE);
            tv_order_ai_riser_valve_data.setVisibility(View.VISIBLE);
            tv_order_ai_riser_valve_data.setTextColor(getResources().getColor(R.color.color_fb634a));
            // Status codes here follow the facility list in getAiRiserValveStatus's header, not
            // the safety valve's.
            if ("0".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备待激活 不支持保压");
            } else if ("2".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备故障 不支持保压");
            } else if ("3".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备离线 不支持保压");
            } else if ("4".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备注销 不支持保压");
            } else if ("5".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备报警 不支持保压");
            } else {
                tv_order_ai_riser_valve_data.setText("查询失败");
            }
        }
    }

    /**
     * 获取设备档案中的AI安全阀状态
     * 1.设备正常2.设备离线3.设备报警4.设备故障
     */

    private void getAiSafeValveStatus() {
        final PartsInfoPo partsInfoPo = mIEquipmentInfoService.getAiSafeValveByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
        if (partsInfoPo != null && !TextUtils.isEmpty(partsInfoPo.getFittingCodeNo())) {
            // The progress dialog opens before the request and closes first in both callbacks, so
            // a JSON parse error still dismisses it.
            CustomProgress.openprogress(mContext);
            // Valve type "1" sends "53" and any other type, including null, sends "44". The same
            // "1" selects the Wi-Fi check page in opeActAiSafeValveCheck.
            HttpRequestHelper.getInstance().detail(getActivity(), TAG_VELLOY, partsInfoPo.getFittingCodeNo(), TextUtils.equals("1", partsInfoPo.getAiSafetyValveType()) ? "53" : "44", new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    CustomProgress.closeprogress();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String deviceStatus = jsonObject.getString("deviceStatus");
                        if ("1".equals(deviceStatus)) {//设备正常
                            // Operation type 1 opens the first-check page. Any other value,
                            // including null, opens the regular check page.
                            if (partsInfoPo.getOperationType() != null && 1 == partsInfoPo.getOperationType()) {//新增设备，且设备在线，跳转首次安检页面
                                opeActFirstAiSafeValveCheck(partsInfoPo.getFittingCodeNo(), houseId, workOrderId);

                            } else {
                                opeActAiSafeValveCheck(partsInfoPo.getFittingCodeNo(), partsInfoPo.getValveFrontPipelineLength(), partsInfoPo.getValveBehindPipelineLength(), partsInfoPo.getAiSafetyValveType());
                            }
                        } else {//设备异常
                            // Any status other than "1", including an empty one, deletes this
                            // order's stored check images and report.
                            safetyValveCheckImageService.delImageByDeviceNo("", workOrderId + "");
                            mSafeValveCheckReoprtService.delete(workOrderId + "", "");
                        }

                        // An empty status leaves the stored order status and the view unchanged.
                        if (!TextUtils.isEmpty(deviceStatus)) {//更新设备状态
                            SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
                            workOrderPo.setWorkOrderId(workOrderId);
                            workOrderPo.setAiSafetyValveStatus(deviceStatus);
                            iOrderDetailService.updataOrderDetailInfo(workOrderPo);//同步到订单表
                            empSvcWorkOrderPo.setAiSafetyValveStatus(deviceStatus);//更新到页面
                            setSafeValveStatus();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            toast("安全阀数据异常");

        }

    }

    /**
     * 获取设施档案中的AI立管阀状态
     * 0.设备待激活1.设备正常2.设备故障3.设备离线4.设备注销5.设备报警
     */

    private void getAiRiserValveStatus() {
        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (list != null && list.size() > 0) {
            final EmpMdFacilitiesPo facilitiesPo = list.get(0);

            CustomProgress.openprogress(mContext);
            // Only the first facility found for the house is queried. When none exists, the toast
            // below is shown and no request is made.
            HttpRequestHelper.getInstance().queryDeviceStatus(getActivity(), TAG_VELLOY, "https://api.example/v1/device/riserValue/queryDeviceStatus", facilitiesPo.getFacilityNumber(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    CustomProgress.closeprogress();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String deviceStatus = jsonObject.getString("deviceStatus");
                        // getString throws when the response has no deviceNo. In that case the
                        // status update and navigation below are skipped.
                        jsonObject.getString("deviceNo");
                        if (!TextUtils.isEmpty(deviceStatus)) { //更新设备状态
                            SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
                            workOrderPo.setWorkOrderId(workOrderId);
                            workOrderPo.setAiRiserValveStatus(deviceStatus);
                            iOrderDetailService.updataOrderDetailInfo(workOrderPo);//同步到订单表
                            empSvcWorkOrderPo.setAiRiserValveStatus(deviceStatus);
                            setRiserValveStatus();
                        }

                        // The status is saved and shown before navigating, so the detail page
                        // already shows the new status on return.
                        if ("1".equals(deviceStatus)) {//设备正常,跳转保压界面
                            opeActAiRiserValveCheck(facilitiesPo.getFacilityNumber(), facilitiesPo.getPipeLength(), facilitiesPo.getPipeDiameter());
                            if (facilitiesPo.getOperationType() != null) {//操作类型
                                facilitiesPo.getOperationType().intValue();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            toast("AI立管阀数据异常");

        }
    }

    /**
     * 进入ai安全阀检测界面
     */

    private void opeActAiSafeValveCheck(String fittingCodeNo, String valveFrontPipelineLength, String valveBehindPipelineLength, String aiSafetyValveType) {
        Bundle mBundle = new Bundle();
        SafeValveBundleBean safeValveBundleBean = new SafeValveBundleBean();
        safeValveBundleBean.workOrderId = workOrderId + "";
        safeValveBundleBean.housePropertyId = houseId;
        safeValveBundleBean.deviceNo = fittingCodeNo;
        safeValveBundleBean.frontLength = valveFrontPipelineLength;
        safeValveBundleBean.afterLength = valveBehindPipelineLength;
        safeValveBundleBean.aiSafetyValveType = aiSafetyValveType;
        // opeActAiRiserValveCheck uses the same bundle key.
        mBundle.putSerializable("SafeValveBundleBean", safeValveBundleBean);
        if (TextUtils.equals("1", aiSafetyValveType)) {
            readyGo(FacilitySafeValveWifiCheckActivity.class, mBundle);
        } else {
            readyGo(FacilitySafeValveCheckActivity.class, mBundle);
        }
    }

    /**
     * 进入ai立管阀开始保压界面
     */

    private void opeActAiRiserValveCheck(String fittingCodeNo, String valveFrontPipelineLength, String valveBehindPipelineLength) {
        Bundle mBundle = new Bundle();
        SafeValveBundleBean safeValveBundleBean = new SafeValveBundleBean();
        safeValveBundleBean.workOrderId = workOrderId + "";
        safeValveBundleBean.housePropertyId = houseId;
        safeValveBundleBean.deviceNo = fittingCodeNo;
        // The second argument is stored as pipeLength and the third as pipeDiameter.
        // getAiRiserValveStatus passes the facility's pipe length and diameter in that order.
        safeValveBundleBean.pipeLength = valveFrontPipelineLength;
        safeValveBundleBean.pipeDiameter = valveBehindPipelineLength;
        mBundle.putSerializable("SafeValveBundleBean", safeValveBundleBean);
        readyGo(FacilityRiserValveCheckActivity.class, mBundle);
    }


    /**
     * The first-check page receives plain extras rather than a SafeValveBundleBean. The parameters
     * shadow the fields of the same name.
     */
    private void opeActFirstAiSafeValveCheck(String fittingCodeNo, String houseId, int workOrderId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceNo", fittingCodeNo);
        mBundle.putString("houseId", houseId);
        mBundle.putInt("workOrderId", workOrderId);
        readyGo(FacilityFirstSafeValueActivity.class, mBundle);

    }


    /**
     * 加载关联销售 标签数据
     */

    private void initSaleLabel() {
        // The sale label is used only in multi-company mode.
        if (!BaseApplication.getInstance().isManyCompany()) {
            return;
        }
        view_order_sale_label.setWorkId(workOrderId + "");
        setSaleLabelShow();
    }

    /**
     * 显示 关联销售 标签
     */
    private void setSaleLabelShow() {
        // The label is hidden by default and shown only when the order has goods materials.
        view_order_sale_label.setVisibility(View.GONE);
        if (!BaseApplication.getInstance().isManyCompany()) {
            return;
        }

        List<MaterialUsedPo> list = serviceManager.materialItem.getGoodsMaterialUsed(workOrderId);
        if (list != null && list.size() > 0) {
            view_order_sale_label.setVisibility(View.VISIBLE);
        } else {
            // With no goods materials, the label's data is cleared as well as hidden.
            view_order_sale_label.deleteData();
        }

    }


    private String getContractNo() {
        // This is the same family-type rule as getMeterCodeId. The empty result is passed on as
        // the contract filter for facility lookups.
        if (getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            return empSvcWorkOrderPo.getContractNo();
        }
        return "";
    }

    private void setMeterChangeShow() {
        // Hidden first, so the view only shows when every condition below holds on this call.
        rlayout_float.setVisibility(View.GONE);
        // Requires a non-empty houseId and a house property with family type "2".
        if (!TextUtils.isEmpty(houseId) && getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            if (empSvcWorkOrderPo.getOrderType() == OrderType.DAILY.getCode()) {
                List<EmpMeterInfoPo> demolishes = iCustomerInfoService.getMeterInfos(houseId);
                // The float shows only for a daily order whose house has more than one meter.
                if (null != demolishes && demolishes.size() > 1) {
                    rlayout_float.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 判断是否是商家关联燃气表
     */
    private boolean isMerchanReletiveMeter() {
        boolean isMerchanReletiveMeter = false;
        // Also requires main data to be loaded. A non-empty contract number always yields false.
        if (hasMainData() && getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType()) && TextUtils.isEmpty(getContractNo())) {
            isMerchanReletiveMeter = true;
        }
        return isMerchanReletiveMeter;
    }

    /**
     * 售后服务维护状态
     */
    private void setAfterSaleService() {
        // The section and text are reset first, so a repeated call does not keep the result of an
        // earlier one.
        include_order_after_sale_service.setVisibility(View.GONE);
        tv_order_after_sale_service_status.setText("");
        // Only showType 0 in multi-company mode, with at least one service item, is evaluated.
        if (showType == 0 && BaseApplication.getInstance().isManyCompany() && null != svcOrderServiceItemPos && svcOrderServiceItemPos.size() > 0) {
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
                // Inside this branch isManyCompany() already holds, so the item's own company id
                // is always passed.
                SvcServiceItemPo svcServiceItemPo = svcOrderSvcItemService.findServiceItemByServiceItemId(svcOrderServiceItemPo.getItemId(), BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                if (null != svcServiceItemPo && !TextUtils.isEmpty(svcServiceItemPo.getRelateOperateType())) {
                    // Items whose relate type equals the empty handling code need no after-sale
                    // record and do not reveal the section.
                    if (!svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.empty.getCode())) {
                        include_order_after_sale_service.setVisibility(View.VISIBLE);
                        boolean done = true;
                        AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
                        afterSaleServicePo.setServiceItemId("" + svcOrderServiceItemPo.getServiceItemId().intValue());
                        List<EmpAfterSaleServicePo> empAfterSaleServicePos = serviceManager.afterSaleServiceService.findList(afterSaleServicePo);
                        // Returning here leaves the whole method, not just this item. Later items
                        // go unchecked and the status text stays empty.
                        if (null == empAfterSaleServicePos || empAfterSaleServicePos.size() == 0) {
                            return;
                        }
                        // Each unit of the ordered quantity needs its own record. With quantity 3
                        // and two records, the item counts as unfinished.
                        if (empAfterSaleServicePos.size() < svcOrderServiceItemPo.getQuantity()) {
                            return;
                        }
                        // Any failed check sets done to false and breaks out, and the check after
                        // the loop then returns. All records of every relevant item must pass
                        // before the status text is shown.
                        for (EmpAfterSaleServicePo empAfterSaleServicePo : empAfterSaleServicePos) {
                            // One query object serves all image lookups for this record. The
                            // process id stays fixed while the type is changed before each
                            // findList call.
                            AfterSaleServiceImagePo afterSaleServiceImagePo = new AfterSaleServiceImagePo();
                            afterSaleServiceImagePo.setProcessId(empAfterSaleServicePo.getProcessId());
                            // A record without a handling type is skipped and does not block
                            // completion.
                            if (TextUtils.isEmpty(empAfterSaleServicePo.getAfterSaleServiceType()))
                                continue;
                            // Install needs an equipment id plus at least one unboxing image and
                            // one nameplate image.
                            if (empAfterSaleServicePo.getAfterSaleServiceType().equals("" + AfterSaleServiceHandleType.install.getCode())) {
                                if (TextUtils.isEmpty(empAfterSaleServicePo.getEquipmentId())) {
                                    done = false;
                                    break;
                                }
                                afterSaleServiceImagePo.setType("" + AfterSaleServiceImageType.machine_unboxing.getCode());
                                List<AfterSaleServiceImagePo> afterSaleServiceImagePos = serviceManager.afterSaleServiceImageService.findList(afterSaleServiceImagePo);
                                if (afterSaleServiceImagePos.size() == 0) {
                                    done = false;
                                    break;
                                }

                                afterSaleServiceImagePo.setType("" + AfterSaleServiceImageType.complete_nameplate.getCode());
                                afterSaleServiceImagePos = serviceManager.afterSaleServiceImageService.findList(afterSaleServiceImagePo);
                                if (afterSaleServiceImagePos.size() == 0) {
                                    done = false;
                                    break;
                                }

                            } else if (empAfterSaleServicePo.getAfterSaleServiceType().equals("" + AfterSaleServiceHandleType.maintenance.getCode()) || empAfterSaleServicePo.getAfterSaleServiceType().equals("" + AfterSaleServiceHandleType.replace.getCode())) {

                                if (TextUtils.isEmpty(empAfterSaleServicePo.getEquipmentId())) {
                                    done = false;
                                    break;
                                }
                                if (empAfterSaleServicePo.getAfterSaleServiceType().equals("" + AfterSaleServiceHandleType.maintenance.getCode())) {
                                    if (TextUtils.isEmpty(empAfterSaleServicePo.getIsChangeFittings())) {
                                        done = false;
                                        break;
                                    }
                                    // Only when fittings were changed ("1") must at least one
                                    // material record exist for the process.
                                    if ("1".equals(empAfterSaleServicePo.getIsChangeFittings())) {
                                        AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo = new AfterSaleServiceMaterialInfo();
                                        afterSaleServiceMaterialInfo.setProcessId(empAfterSaleServicePo.getProcessId());
                                        List<AfterSaleServiceMaterialInfo> afterSaleServiceMaterialInfos = serviceManager.afterSaleServiceMaterialService.findListData(afterSaleServiceMaterialInfo);
                                        if (afterSaleServiceMaterialInfos.size() == 0) {
                                            done = false;
                                            break;
                                        }
                                    }

                                }
                                if (empAfterSaleServicePo.getAfterSaleServiceType().equals("" + AfterSaleServiceHandleType.replace.getCode()) && TextUtils.isEmpty(empAfterSaleServicePo.getDeviceCode())) {
                                    done = false;
                                    break;
                                }


                                afterSaleServiceImagePo.setType("" + AfterSaleServiceImageType.before_homework.getCode());
                                List<AfterSaleServiceImagePo> afterSaleServiceImagePos = serviceManager.afterSaleServiceImageService.findList(afterSaleServiceImagePo);
                                if (afterSaleServiceImagePos.size() == 0) {
                                    done = false;
                                    break;
                                }

                                afterSaleServiceImagePo.setType("" + AfterSaleServiceImageType.during_homework.getCode());
                                afterSaleServiceImagePos = serviceManager.afterSaleServiceImageService.findList(afterSaleServiceImagePo);
                                if (afterSaleServiceImagePos.size() == 0) {
                                    done = false;
                                    break;
                                }

                                afterSaleServiceImagePo.setType("" + AfterSaleServiceImageType.complete_homework.getCode());
                                afterSaleServiceImagePos = serviceManager.afterSaleServiceImageService.findList(afterSaleServiceImagePo);
                                if (afterSaleServiceImagePos.size() == 0) {
                                    done = false;
                                    break;
                                }

                            } else if (empAfterSaleServicePo.getAfterSaleServiceType().equals("" + AfterSaleServiceHandleType.refund.getCode())) {
                                AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo = new AfterSaleServiceSaleOrderPo();
                                afterSaleServiceSaleOrderPo.setProcessId(empAfterSaleServicePo.getProcessId());
                                List<AfterSaleServiceSaleOrderPo> afterSaleServiceSaleOrderPos = serviceManager.afterSaleServiceSaleOrderService.findListData(afterSaleServiceSaleOrderPo);
                                if (afterSaleServiceSaleOrderPos.size() == 0) {
                                    done = false;
                                    break;
                                }

                                afterSaleServiceImagePo.setType("" + AfterSaleServiceImageType.refund.getCode());
                                List<AfterSaleServiceImagePo> afterSaleServiceImagePos = serviceManager.afterSaleServiceImageService.findList(afterSaleServiceImagePo);
                                if (afterSaleServiceImagePos.size() == 0) {
                                    done = false;
                                    break;
                                }
                            }
                        }
                        if (!done) {
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when no early return fires. This includes the case where the guard below is
        // false or no item needs after-sale work, so the text is then set while the section stays
        // hidden.
        tv_order_after_sale_service_status.setText("已维护");
    }

    /***
     *判断是否已维修售后，是否维护、多套数据、售后服务流程
     */
    private boolean isAfterSaleService() {
        // Returns true when completion must be blocked, after a toast or dialog has been shown;
        // false lets submission go on. A showType of 1 skips every check.
        if (1 != showType) {
            if ("1".equals(empSvcWorkOrderPo.getRelateOperateType())) {
                // Per-service-item checks run only when the after-sale section is shown and the
                // app is in multi-company mode; otherwise the whole work order's materials go
                // through the simpler paid-material check below.
                if (include_order_after_sale_service.getVisibility() != View.GONE && BaseApplication.getInstance().isManyCompany()) {
                    // Main data is checked before the process status, so a missing link is
                    // reported first.
                    if (!hasMainData()) {
                        toast("存在售后服务流程，请关联主数据");
                        return true;
                    }
                    if (TextUtils.isEmpty(tv_order_after_sale_service_status.getText())) {
                        toast("请维护售后服务流程");
                        return true;
                    }
                    // Each service item is checked against only the material rows recorded under
                    // that item. The first item that fails stops the loop and blocks submission.
                    for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
                        MaterialUsedPo materialUsedQuery = new MaterialUsedPo();
                        materialUsedQuery.setServiceItemId(svcOrderServiceItemPo.getServiceItemId());
                        List<MaterialUsedPo> ls = serviceManager.materialItem.findList(materialUsedQuery);
                        // The item's company id is passed only in multi-company mode; otherwise an
                        // empty string is passed.
                        SvcServiceItemPo svcServiceItemPo = svcOrderSvcItemService.findServiceItemByServiceItemId(svcOrderServiceItemPo.getItemId(), BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                        // Only the maintenance, replace and install handle types go through
                        // process matching. Any other type, including the empty code, falls to the
                        // plain paid-material check in the final else.
                        if (!TextUtils.isEmpty(svcServiceItemPo.getRelateOperateType()) && !"".equals(svcServiceItemPo.getRelateOperateType()) && !svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.empty.getCode())
                                && (svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.maintenance.getCode()) ||
                                svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.replace.getCode()) ||
                                svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.install.getCode()))) {

                            AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
                            afterSaleServicePo.setServiceItemId("" + svcOrderServiceItemPo.getServiceItemId().intValue());
                            List<EmpAfterSaleServicePo> list = serviceManager.afterSaleServiceService.findList(afterSaleServicePo);

                            if (svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.maintenance.getCode())) {
                                // Maintenance: every material required by every after-sale process
                                // must be covered by this item's material rows. Once one process
                                // fails, later processes are skipped, but every missing number
                                // within that process is collected.
                                boolean ok = true;
                                String errorCode = "";
                                for (EmpAfterSaleServicePo afterSaleServicePo1 : list) {
                                    if (!ok) {
                                        continue;
                                    }
                                    AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo = new AfterSaleServiceMaterialInfo();
                                    afterSaleServiceMaterialInfo.setProcessId(afterSaleServicePo1.getProcessId());
                                    List<EmpAfterSaleServiceMaterialInfoBean> list1 = serviceManager.afterSaleServiceMaterialService.findList(afterSaleServiceMaterialInfo);
                                    if (list1 != null && list1.size() > 0) {
                                        for (EmpAfterSaleServiceMaterialInfoBean empAfterSaleServiceMaterialInfoBean : list1) {
                                            // With no material rows on the item, every required
                                            // material number is reported as missing.
                                            if (ls == null || ls.size() == 0) {
                                                ok = false;
                                                errorCode += TextUtils.isEmpty(errorCode) ? "" : "、";
                                                errorCode += empAfterSaleServiceMaterialInfoBean.getMaterialNo();
                                                continue;
                                            }
                                            boolean isHaved = false;
                                            for (MaterialUsedPo materialUsedPo : ls) {
                                                // The company must match only when the process
                                                // carries a company id.
                                                if (!TextUtils.isEmpty(afterSaleServicePo1.getCompanyId()) && !materialUsedPo.getMaterialCompanyId().equals(afterSaleServicePo1.getCompanyId())) {
                                                    continue;
                                                } else if (!materialUsedPo.getFittingNo().equals(empAfterSaleServiceMaterialInfoBean.getMaterialNo()) || !"2".equals(materialUsedPo.getStorageBusType()) ||
                                                        !"1".equals(materialUsedPo.getMaterialAttribute())) {
                                                    continue;
                                                } else if (materialUsedPo.getUsedCount().doubleValue() > 0) {
                                                    if (materialUsedPo.getUsedCount().compareTo(empAfterSaleServiceMaterialInfoBean.getMaterialCount()) >= 0) {
                                                        materialUsedPo.setUsedCount(materialUsedPo.getUsedCount().subtract(empAfterSaleServiceMaterialInfoBean.getMaterialCount()));
                                                        empAfterSaleServiceMaterialInfoBean.setMaterialCount(new BigDecimal(0));
                                                        isHaved = true;
                                                        break;
                                                    } else {
                                                        empAfterSaleServiceMaterialInfoBean.setMaterialCount(empAfterSaleServiceMaterialInfoBean.getMaterialCount().subtract(materialUsedPo.getUsedCount()));
                                                        materialUsedPo.setUsedCount(new BigDecimal(0));
                                                    }
                                                }
                                            }
                                            // A requirement counts as met only when one row covers
                                            // the rest of it in full. A requirement that remaining
                                            // rows only partly reduce is still reported.
                                            if (!isHaved) {
                                                ok = false;
                                                errorCode += TextUtils.isEmpty(errorCode) ? "" : "、";
                                                errorCode += empAfterSaleServiceMaterialInfoBean.getMaterialNo();
                                            }
                                        }
                                    }
                                }
                                if (!ok) {
                                    DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了",
                                            "请保证需更换的旧配件（物料号" + errorCode + "），与该服务项目下添加的物料号、数量、公司保持一致，且该新物料为商品属性",
                                            true, true, null);
                                    return true;
                                }
                            } else if (svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.replace.getCode())) {
                                // Every after-sale flag on this item is cleared first, so after
                                // the pass only the rows matched below carry the flag.
                                serviceManager.materialItem.clearSaleAfterFlag("" + svcOrderServiceItemPo.getServiceItemId().intValue());
                                String errorCode = "";
                                boolean isError = false;
                                // With no material rows on the item, no replace process is checked
                                // and nothing blocks here.
                                if (ls != null && ls.size() > 0) {
                                    for (EmpAfterSaleServicePo empAfterSaleServicePo : list) {
                                        // A process is matched only if it has an old material
                                        // number and a company id, plus a station id unless the
                                        // item allows adding material across stations.
                                        if (!TextUtils.isEmpty(empAfterSaleServicePo.getOldMaterialNo()) && !TextUtils.isEmpty(empAfterSaleServicePo.getCompanyId()) && ("1".equals(svcOrderServiceItemPo.getSpanSationAddMaterial()) || !TextUtils.isEmpty(empAfterSaleServicePo.getStationId()))) {
                                            boolean isHaved = false;
                                            for (MaterialUsedPo materialUsedPo : ls) {
                                                if (!(empAfterSaleServicePo.getOldMaterialNo().equals(materialUsedPo.getFittingNo()) && empAfterSaleServicePo.getCompanyId().equals(materialUsedPo.getMaterialCompanyId())
                                                        && ("1".equals(svcOrderServiceItemPo.getSpanSationAddMaterial()) || empAfterSaleServicePo.getStationId().equals(materialUsedPo.getMaterailStationId())))) {
                                                    continue;
                                                }
                                                // Only rows with storage business type "2", material
                                                // attribute "1" and a non-null paid amount of
                                                // exactly zero can stand in for the replaced device.
                                                if (!"2".equals(materialUsedPo.getStorageBusType()) || !"1".equals(materialUsedPo.getMaterialAttribute())
                                                        || materialUsedPo.getPaidMoney() == null || materialUsedPo.getPaidMoney().doubleValue() != 0d) {
                                                    continue;
                                                }
                                                MaterialInfoPo param = new MaterialInfoPo();

                                                param.setMaterialId(materialUsedPo.getFittingId());
                                                // In multi-company mode the row's company id must
                                                // parse as an integer, or Integer.parseInt throws.
                                                param.setServiceCompanyId(BaseApplication.getInstance().isManyCompany() ? Integer.parseInt(materialUsedPo.getMaterialCompanyId()) : null);
                                                List<MaterialInfoPo> materialInfoPos = serviceManager.materialItem.getMaterialInfoPo(param);

                                                SvcServiceItemPo servicePoArrayList = serviceManager.mSvcOrderSvcItemService.findServiceItemByServiceItemId(svcOrderServiceItemPo.getItemId(), BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                                                ServiceClassDevicePo servicePo = new ServiceClassDevicePo();
                                                servicePo.setDeviceId(Integer.parseInt(servicePoArrayList.getDeviceId()));
                                                if (BaseApplication.getInstance().isManyCompany()) {
                                                    servicePo.setCompanyId(servicePoArrayList.getCompanyId());
                                                }
                                                List<ServiceClassDevicePo> serviceClassDevicePos = serviceManager.mServiceClassDeviceService.findAll(servicePo);
                                                // The material's equipment code must equal the
                                                // device type configured for the service item's
                                                // device. Both lookups are read at index 0, so each
                                                // must return at least one row.
                                                if (materialInfoPos.get(0).getEquipmentCode() == null || !materialInfoPos.get(0).getEquipmentCode().equals(serviceClassDevicePos.get(0).getDeviceType())) {
                                                    continue;
                                                }
                                                if ("2".equals(materialUsedPo.getStorageBusType()) && "1".equals(materialUsedPo.getMaterialAttribute())) {
                                                    MaterialUsedExpandPo po = new MaterialUsedExpandPo();
                                                    po.setMaterialUsedId(materialUsedPo.getMaterialUsedId());
                                                    po.setSaleAfterFlag("1");
                                                    serviceManager.materialItem.update(po);
                                                }

                                                // The matched row's fitting number is written back
                                                // onto the after-sale process.
                                                EmpAfterSaleServicePo param1 = new EmpAfterSaleServicePo();
                                                param1.setProcessId(empAfterSaleServicePo.getProcessId());
                                                param1.setMaterialNo(materialUsedPo.getFittingNo());
                                                serviceManager.afterSaleServiceService.updateData(param1);
                                                isHaved = true;
                                                break;
                                            }
                                            if (isHaved) {
                                                continue;
                                            }
                                            // The dialog reports the process's own material
                                            // number. For a process with incomplete old-material
                                            // data, errorCode keeps its previous value.
                                            errorCode = empAfterSaleServicePo.getMaterialNo();
                                        }
                                        // 旧物料信息不全或找不到匹配的物料时均提示
                                        isError = true;
                                        break;
                                    }
                                }
                                if (isError) {
                                    DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了",
                                            "请保证需更换的旧设备（物料号" + errorCode + "），与该服务项目下添加的物料号、公司保持一致，且该新物料为商品属性，收费为0",
                                            true, true, null);
                                    return true;
                                }
                            } else if (svcServiceItemPo.getRelateOperateType().equals("" + AfterSaleServiceHandleType.install.getCode())) {
                                // As with replace, flags are cleared first so only rows bound in
                                // this pass are flagged.
                                serviceManager.materialItem.clearSaleAfterFlag("" + svcOrderServiceItemPo.getServiceItemId().intValue());
                                if (ls != null && ls.size() > 0) {
                                    // Processes that already carry a material uuid are moved ahead
                                    // of those without one, so they claim their own rows before
                                    // uuid-less processes take paid rows. Collections.sort is
                                    // stable, so order within each group is kept.
                                    Collections.sort(list, new Comparator<EmpAfterSaleServicePo>() {
                                        @Override
                                        public int compare(EmpAfterSaleServicePo o1, EmpAfterSaleServicePo o2) {
                                            if (TextUtils.isEmpty(o1.getMaterialUuid()) && TextUtils.isEmpty(o2.getMaterialUuid())) {
                                                return 0;
                                            } else if (TextUtils.isEmpty(o1.getMaterialUuid())) {
                                                return 1;
                                            } else if (TextUtils.isEmpty(o2.getMaterialUuid())) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });
                                    // Processes without an equipment id are skipped and neither
                                    // claim nor check any row.
                                    for (EmpAfterSaleServicePo empAfterSaleServicePo : list) {
                                        if (TextUtils.isEmpty(empAfterSaleServicePo.getEquipmentId())) {
                                            continue;
                                        }
                                        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
                                        equipmentInfoPo.setEquipmentId(empAfterSaleServicePo.getEquipmentId());
                                        List<EquipmentInfoPo> equipmentInfoPos = serviceManager.mIEquipmentInfoService.findList(equipmentInfoPo);
                                        // Equipment with no code number but a material number
                                        // needs a product serial-number config for that material;
                                        // without one, submission stops and asks for the product
                                        // number.
                                        if (TextUtils.isEmpty(equipmentInfoPos.get(0).getEquipCodeNo()) && ls.size() > 0 && !TextUtils.isEmpty(equipmentInfoPos.get(0).getMaterialNo())) {
                                            ProductMaterialSnRequiredConfigPo param3 = new ProductMaterialSnRequiredConfigPo();
                                            param3.setMaterialNo(TextUtils.isEmpty(equipmentInfoPos.get(0).getMaterialNo()) ? ls.get(0).getFittingNo() : equipmentInfoPos.get(0).getMaterialNo());
                                            List<ProductMaterialSnRequiredConfigPo> productMaterialSnRequiredConfigPos3 = serviceManager.mProductMaterialSnRequiredConfigService.findList(param3);
                                            if (productMaterialSnRequiredConfigPos3.size() == 0) {
                                                toast("请维护产品编号");
                                                return true;
                                            }
                                        }
                                        // Once every material row has been used up, the remaining
                                        // processes are not examined.
                                        if (ls.size() == 0) {
                                            break;
                                        }
                                        boolean isError = true;
                                        // Operation type 2 binds one unit of a stock row whose
                                        // company, material number and device type match the
                                        // process and the item's device. The row is flagged as
                                        // after-sale.
                                        if (equipmentInfoPos.get(0).getOperationType() != null && equipmentInfoPos.get(0).getOperationType() == 2) {
                                            if (!TextUtils.isEmpty(empAfterSaleServicePo.getCompanyId()) && !TextUtils.isEmpty(empAfterSaleServicePo.getMaterialNo())) {
                                                for (MaterialUsedPo materialUsedPo : ls) {
                                                    if (!("2".equals(materialUsedPo.getStorageBusType()) && "1".equals(materialUsedPo.getMaterialAttribute()))) {
                                                        continue;
                                                    }
                                                    if (empAfterSaleServicePo.getCompanyId().equals(materialUsedPo.getMaterialCompanyId()) && empAfterSaleServicePo.getMaterialNo().equals(materialUsedPo.getFittingNo())) {
                                                        SvcServiceItemPo servicePoArrayList = serviceManager.mSvcOrderSvcItemService.findServiceItemByServiceItemId(svcOrderServiceItemPo.getItemId(), BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                                                        ServiceClassDevicePo servicePo = new ServiceClassDevicePo();
                                                        servicePo.setDeviceId(Integer.parseInt(servicePoArrayList.getDeviceId()));
                                                        if (BaseApplication.getInstance().isManyCompany()) {
                                                            servicePo.setCompanyId(servicePoArrayList.getCompanyId());
                                                        }
                                                        List<ServiceClassDevicePo> serviceClassDevicePos = serviceManager.mServiceClassDeviceService.findAll(servicePo);
                                                        if (serviceClassDevicePos.get(0).getDeviceType().equals(materialUsedPo.getEquipmentCode())) {
                                                            MaterialUsedExpandPo po = new MaterialUsedExpandPo();
                                                            po.setMaterialUsedId(materialUsedPo.getMaterialUsedId());
                                                            po.setSaleAfterFlag("1");
                                                            serviceManager.materialItem.update(po);
                                                            isError = false;
                                                            // Each binding uses one unit. A row with more than
                                                            // one unit is decremented, and the last unit removes
                                                            // the row from the list. The break right after the
                                                            // removal ends the for-each before its iterator is
                                                            // used again.
                                                            if (materialUsedPo.getUsedCount().doubleValue() > 1) {
                                                                materialUsedPo.setUsedCount(materialUsedPo.getUsedCount().subtract(new BigDecimal(1)));
                                                            } else {
                                                                ls.remove(materialUsedPo);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (equipmentInfoPos.get(0).getOperationType() != null && equipmentInfoPos.get(0).getOperationType() == 1) {
                                            boolean isHaved = false;
                                            if (!TextUtils.isEmpty(empAfterSaleServicePo.getMaterialUuid())) {
                                                for (MaterialUsedPo materialUsedPo : ls) {
                                                    if (empAfterSaleServicePo.getMaterialUuid().equals(materialUsedPo.getMaterialUsedUuid())) {
                                                        isHaved = true;
                                                        EmpEquipmentInfoPo empEquipmentInfoPo = new EmpEquipmentInfoPo();
                                                        empEquipmentInfoPo.setMaterialNo(materialUsedPo.getFittingNo());
                                                        empEquipmentInfoPo.setEquipmentId(empAfterSaleServicePo.getEquipmentId());
                                                        serviceManager.mIEquipmentInfoService.updateByEquipmentInfoId(empEquipmentInfoPo, true);
                                                        if (materialUsedPo.getUsedCount().doubleValue() > 1) {
                                                            materialUsedPo.setUsedCount(materialUsedPo.getUsedCount().subtract(new BigDecimal(1)));
                                                        } else {
                                                            ls.remove(materialUsedPo);
                                                        }
                                                        break;
                                                    }
                                                }
                                                if (isHaved) {
                                                    isError = false;
                                                }
                                            }
                                            // If no row was found by uuid, the process's uuid and
                                            // material number are reset to empty. The first paid
                                            // row with known material info is then bound in their
                                            // place. If no paid row qualifies, the process is
                                            // still saved with the empty values.
                                            if (isError) {
                                                EmpAfterSaleServicePo param = new EmpAfterSaleServicePo();
                                                param.setProcessId(empAfterSaleServicePo.getProcessId());
                                                param.setMaterialUuid("");
                                                param.setMaterialNo("");
                                                for (MaterialUsedPo materialUsedPo : ls) {
                                                    if (materialUsedPo.getPaidMoney() == null || materialUsedPo.getPaidMoney().doubleValue() == 0d) {
                                                        continue;
                                                    }
                                                    MaterialInfoPo materialInfoPo = new MaterialInfoPo();
                                                    materialInfoPo.setMaterialId(materialUsedPo.getFittingId());
                                                    materialInfoPo.setServiceCompanyId(BaseApplication.getInstance().isManyCompany() ? Integer.parseInt(materialUsedPo.getMaterialCompanyId()) : null);
                                                    List<MaterialInfoPo> materialInfoPos1 = serviceManager.materialItem.getMaterialInfoPo(materialInfoPo);
                                                    if (materialInfoPos1 == null || materialInfoPos1.size() == 0) {
                                                        continue;
                                                    }
                                                    param.setMaterialUuid(materialUsedPo.getMaterialUsedUuid());
                                                    param.setMaterialNo(materialUsedPo.getFittingNo());

                                                    EmpEquipmentInfoPo empEquipmentInfoPo = new EmpEquipmentInfoPo();
                                                    empEquipmentInfoPo.setMaterialNo(materialUsedPo.getFittingNo());
                                                    empEquipmentInfoPo.setEquipmentId(empAfterSaleServicePo.getEquipmentId());
                                                    serviceManager.mIEquipmentInfoService.updateByEquipmentInfoId(empEquipmentInfoPo, true);
                                                    if (materialUsedPo.getUsedCount().doubleValue() > 1) {
                                                        materialUsedPo.setUsedCount(materialUsedPo.getUsedCount().subtract(new BigDecimal(1)));
                                                    } else {
                                                        ls.remove(materialUsedPo);
                                                    }
                                                    break;
                                                }
                                                serviceManager.afterSaleServiceService.updateData(param);
                                            }
                                        }
                                    }
                                    // Rows left after all installs are paid material sold without
                                    // installation, and they get the same serial-number check as
                                    // non-after-sale items. Example: two paid units of one
                                    // material and one install process. One unit is bound and one
                                    // stays, so submission is blocked if that material needs a
                                    // serial number.
                                    if(isOkMaterialUsed(ls)){
                                        return true;
                                    }
                                }
                            }
                        }else{
                            if (isOkMaterialUsed(ls)) {
                                return true;
                            }
                        }
                    }
                    return false;

                } else {
                    return isMaterialSubmit();
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks every material row on the work order, not per service item.
     */
    private boolean isMaterialSubmit() {
        MaterialUsedPo param = new MaterialUsedPo();
        param.setWorkOrderId(workOrderId);
        List<MaterialUsedPo> ls = serviceManager.materialItem.findList(param);
        return isOkMaterialUsed(ls);
    }

    /**
     * Returns true and shows a toast if any row with a non-null, non-zero paid amount has a
     * serial-number-required config for its fitting number. A null or empty list returns false.
     */
    public boolean isOkMaterialUsed(List<MaterialUsedPo> ls) {
        if (ls != null && ls.size() > 0) {
            for (MaterialUsedPo materialUsedPo : ls) {
                if (materialUsedPo.getPaidMoney() != null && materialUsedPo.getPaidMoney().doubleValue() != 0d) {
                    ProductMaterialSnRequiredConfigPo param3 = new ProductMaterialSnRequiredConfigPo();
                    param3.setMaterialNo(materialUsedPo.getFittingNo());
                    List<ProductMaterialSnRequiredConfigPo> productMaterialSnRequiredConfigPos3 = serviceManager.mProductMaterialSnRequiredConfigService.findList(param3);
                    if (productMaterialSnRequiredConfigPos3.size() > 0) {
                        toast("部分燃气相关物料，暂不支持本单仅销售不安装，请先通过分销端下单");
                        return true;
                    }
                }
            }
        }
        return false;
    }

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

	// The security check screen; its RESULT_OK comes back under 10003.
	private void toSecurityCheckActivity() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
		bundle.putString("houseId", houseId);
		bundle.putInt("order_id", workOrderId);
		bundle.putInt("showType", showType);
		bundle.putBoolean("isSecurityCheck", isMustCheckSecurity());
		if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getSpecialTaskId() != null) {
			bundle.putString("specialTaskId", svcUserLevelTaskDetailBean.getSpecialTaskId().toString());
		}
		List<SecurityCheckPo> checks = TextUtils.isEmpty(houseId) ? null : mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(houseId);
		if (checks != null && checks.size() > 0) {
			bundle.putString("checkTime", DateUtil.getFormatDate(checks.get(0).getCheckTime(), DateUtil.ymdhm2));
		}
		readyGoForResult(NewSecurityCheckActivity.class, 10003, bundle);
	}

}
