/*
 * Drives the quick-access panel of an order detail screen. addData inflates the panel into the
 * parent, fetches the services it needs and adapts the labels to the order type. Setters called
 * afterwards fill the check time, check result, meter, insurance, customer and device labels.
 * Device status comes from comparing a house's must-fill device and facility types with its stored
 * equipment, parts and facility records, including service-life expiry dates taken from equipment
 * type config. Row clicks log analytics events by order type and are forwarded to an
 * OrderQuickModuleListener, and the business recommendation button appears only after a remote
 * query finds opportunities. addData must run before any setter, because the setters read its bean
 * and view holder.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.BusinessRecommendActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.customer.house.HouseDetailActivity;
import com.pridezo.emp.ui.order.customer.house.HouseMessageEditerActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderQuickModuleView implements View.OnClickListener {

    /**
     * Inflated layout. It is null until the first non-null addData, and null again after
     * addData(null) removes it from the parent, so the next addData inflates a fresh one.
     */
    private View view;
    /**
     * Last bean passed to addData. Every setter and click handler reads its type, so addData must
     * run before them.
     */
    private OrderQuickModuleBean mData;
    private ViewHolder mHolder;
    private Context mContext;
    private ViewGroup mParentLayout;
    private String orderType_zg, familyType;//专管单类型
    /**
     * Sent as an extra with every click event. It holds the work order id as text for the "日常单"
     * type and is empty for "专项单".
     */
    private String zg_workId;//专管id
    /**
     * Supplies the must-fill device and facility maps, keyed by type code, that drive the star
     * icon, the maintenance label and the expiry checks.
     */
    private DeviceAndFacilityControl mDeviceAndFacilityControl;

    /**
     * Only captures the parent and its context. Nothing is inflated or added until addData
     * receives data.
     */
    public OrderQuickModuleView(ViewGroup viewGroup) {
        mContext = viewGroup.getContext();
        mParentLayout = viewGroup;
    }

    /**
     * A familyType of "2" lets isHMasterDataDeviceAndFacility drop the gas main riser from the
     * must-fill facilities, so set it before calling setTvDeviceText.
     */
    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    /**
     * 初始化视图和监听
     */
    private void initViewAndEvent() {
        // Re-adds an existing view instead of inflating again. addData calls this method only when
        // view is null, so it takes the inflation path below.
        if (view != null) {
            mParentLayout.addView(view);
            return;
        }
        view = View.inflate(mContext, R.layout.view_order_quick_module, null);
        // ViewHolder binds the widgets through ButterKnife. This object is the single click
        // listener for all clickable rows, and onClick tells them apart by id.
        mHolder = new ViewHolder(view);
        mHolder.tvViewCustomerInformation.setOnClickListener(this);
        mHolder.rlCustomer.setOnClickListener(this);
        mHolder.rlMeter.setOnClickListener(this);
        mHolder.rlDevice.setOnClickListener(this);
        mHolder.rlInsure.setOnClickListener(this);
        mHolder.tvBusinessRecommend.setOnClickListener(this);
        mParentLayout.addView(view);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(mContext);

        // The services are fetched here, so they stay null until the first non-null addData, and
        // every data method below depends on them.
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);

        // Maps the display name of four facility types, as resolved through BaseApplication, back
        // to their FacilityType.
        mTitle = new HashMap<String, FacilityType>();
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.GAS_MAIN_RISER);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.VALVE);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.SHUT_OFF_VALVE);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.REDUCE_PRESSURE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.REDUCE_PRESSURE_VALVE);
    }

    public void setListener(OrderQuickModuleListener listener) {
        this.listener = listener;
    }

    /**
     * Null data detaches and drops the view. Non-null data inflates the view if needed, stores the
     * bean and applies per-type defaults before checking the business recommendation.
     */
    public void addData(OrderQuickModuleBean data) {
        if (data == null) {
            if (view != null) {
                mParentLayout.removeView(view);
                view = null;
            }
            return;
        }
        if (view == null) {
            initViewAndEvent();
        }
        mData = data;
        orderType_zg = data.orderType_zg;
        // orderType_zg must be non-null, because switching on a null String throws. Any value
        // other than the two cases keeps zg_workId from the previous call, which is null at first.
        switch (orderType_zg) {
            case "日常单":
                // A work order id of 1024 becomes "1024", and a null id becomes "null".
                zg_workId = mData.workOrderId + "";
                break;
            case "专项单":
                zg_workId = "";
                break;
        }

        // Types 1, 3 and 4 reset the three row labels to the view prompt and hide the must-fill
        // star and the insurance row. Type 2 leaves them as the layout or earlier setters left
        // them.
        if (mData.type == 1 || mData.type == 3 || mData.type == 4) {
            mHolder.tvCustomer.setText("去查看");
            mHolder.tvMeter.setText("去查看");
            mHolder.tvDevice.setText("去查看");
            mHolder.imgDeviceXing.setVisibility(View.GONE);
            mHolder.rlInsure.setVisibility(View.GONE);
        }
        //设置商机推荐显示
        setTvBusinessRecommendVisibility();
    }

    /**
     * 设置商机推荐显示
     */
    public void setTvBusinessRecommendVisibility() {
        // Only types 1 and 2 look up the work order. Any other type hides the button at once.
        if (mData.type == 1 || mData.type == 2) {
            EmpSvcWorkOrderPo empSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(mData.workOrderId);
            // When the order is not found locally nothing below runs, so the check result and the
            // button keep their current visibility.
            if (empSvcWorkOrderPo != null) {

                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getLastCheckResult())) {
                    mHolder.tvLastCheckResult.setVisibility(View.VISIBLE);
                    mHolder.tvLastCheckResult.setText(empSvcWorkOrderPo.getLastCheckResult());
                } else {
                    mHolder.tvLastCheckResult.setVisibility(View.GONE);
                }

                HousePropertyPo housePropertyPo = mIHousePropertyService.findById(empSvcWorkOrderPo.getHousePropertyId());
                // The remote query needs the house's source code number. A missing house or an
                // empty number hides the button without sending any request.
                if (housePropertyPo == null || TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())) {
                    mHolder.tvBusinessRecommend.setVisibility(View.GONE);
                    return;
                }
                String sourceHouseCodeNo = housePropertyPo.getSourceHouseCodeNo();
                String url = "https://app-server.example/v1/businessOpportunity/query";
                // The request is asynchronous, so the button's final visibility is set in the
                // callbacks after this method returns. The user-level task detail id is sent as
                // text, or as an empty string when absent.
                HttpRequestHelper.getInstance().getDeviceHint(url, null,
                        "", sourceHouseCodeNo,
                        empSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? empSvcWorkOrderPo.getUserLevelTaskDetailId() + "" : "", new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String result, String message) {
                                // The button is shown only when the reply parses to at least one
                                // opportunity. A null or empty list hides it.
                                List<BusinessMachineBean> list = JsonUtils.json2List(result, BusinessMachineBean.class);
                                if (list != null && list.size() > 0) {
                                    mHolder.tvBusinessRecommend.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.tvBusinessRecommend.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void requestFail(String url, String result, int status, String message) {
                                // A failed request hides the button and shows the server message
                                // as a toast.
                                mHolder.tvBusinessRecommend.setVisibility(View.GONE);
                                ToastAlone.toast(mContext, message);
                            }
                        });
            }
        } else {
            mHolder.tvBusinessRecommend.setVisibility(View.GONE);
        }
    }

    public void setCheckTimeText(String checkTime) {
        // Null or empty text hides the check time row rather than showing it blank.
        if (!TextUtils.isEmpty(checkTime)) {
            mHolder.tvCheckTime.setVisibility(View.VISIBLE);
            mHolder.tvCheckTime.setText(checkTime);
        } else {
            mHolder.tvCheckTime.setVisibility(View.GONE);
        }
    }

    public void setLastCheckResult(String result) {
        // Ignored for types other than 1 and 2, the same types for which
        // setTvBusinessRecommendVisibility fills this field.
        if (mData.type == 1 || mData.type == 2) {
            if (!TextUtils.isEmpty(result)) {
                mHolder.tvLastCheckResult.setVisibility(View.VISIBLE);
                mHolder.tvLastCheckResult.setText(result);
            } else {
                mHolder.tvLastCheckResult.setVisibility(View.GONE);
            }
        }
    }

    public void setCustomerText(String sourceHousePropertyId) {
        // An empty id or "0" means no house property is linked, so the row offers viewing. Any
        // other id offers editing.
        if (StringUtils.isEmpty(sourceHousePropertyId) || "0".equals(sourceHousePropertyId)) {
            mHolder.tvCustomer.setText("去查看");
        } else {
            mHolder.tvCustomer.setText("去修改");
        }
    }

    /**
     * 客户维护-设备
     *
     * @param sourceHousePropertyId
     */
    private void setDeviceXingVisibility(String sourceHousePropertyId) {
        // The star shows when the house has any must-fill device or facility type, whether or not
        // those are already maintained. Both maps are used without a null check.
        Map<String, String> equipmentMap = mDeviceAndFacilityControl.getMustEditDevice(sourceHousePropertyId);
        Map<String, String> facilityMap = mDeviceAndFacilityControl.getMustEditFacility(sourceHousePropertyId);
        if (equipmentMap.size() <= 0 && facilityMap.size() <= 0) {
            mHolder.imgDeviceXing.setVisibility(View.GONE);
        } else {
            mHolder.imgDeviceXing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置设备文本
     *
     * @param houseId
     */
    public void setTvDeviceText(String houseId, String customerNo) {
        // Label priority: with no house (empty or "0") the row shows the view prompt. Otherwise a
        // missing must-fill type gives not maintained. Otherwise expired beats will-expire, and
        // maintained remains only when neither applies.
        if (StringUtils.isEmpty(houseId) || "0".equals(houseId)) {
            mHolder.tvDevice.setText("去查看");
        } else {
            if (isHMasterDataDeviceAndFacility(houseId, customerNo)) {
                mHolder.tvDevice.setText("未维护");
            } else {
                mHolder.tvDevice.setText("已维护");
                // Expired is checked first because isWillExpire is also true for items past their
                // expiry, whose warning date lies even further back.
                if (getExpired(houseId, customerNo)) {
                    mHolder.tvDevice.setText("已过期");
                } else if (getWillExpire(houseId, customerNo)) {
                    mHolder.tvDevice.setText("将过期");
                }
            }
        }

        // Runs in every branch, including the empty-house one, so houseId may be empty or "0"
        // here.
        setDeviceXingVisibility(houseId);
    }

    /**
     * 是否还有必填的设备或设施未维护
     */
    private boolean isHMasterDataDeviceAndFacility(String houseId, String customerNo) {
        // Collects the must-fill equipment and facility types that have no matching record and
        // reports whether any remain. Example: must-fill equipment {A, B} with a record for A
        // only, and all facilities recorded, leaves B, so the result is true and the label reads
        // not maintained.
        boolean isHas = false;
        Map<String, String> resultMap = new HashMap<>();
        Map<String, String> equipmentMap = mDeviceAndFacilityControl.getMustEditDevice(houseId);
        Map<String, String> facilityMap = mDeviceAndFacilityControl.getMustEditFacility(houseId);
        List<EmpEquipmentInfoPo> empEquipmentInfoPos = iCustomerInfoService.getEquipmentInfosByDevice(houseId, null, customerNo);

        if (equipmentMap != null && equipmentMap.size() > 0) {
            if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
                for (EmpEquipmentInfoPo empPo : empEquipmentInfoPos) {
                    if (equipmentMap.get(empPo.getEquipmentType()) != null) {
                        // Removing keys changes the map object returned by the control. Each
                        // record's type ticks off one must-fill type, while duplicate or unlisted
                        // types change nothing.
                        equipmentMap.remove(empPo.getEquipmentType());
                    }
                }
            }

            resultMap.putAll(equipmentMap);
        }
        // Facilities are fetched with the same gas-main-riser name argument that
        // getEmpMdFacilitiesPosMust uses.
        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, null, customerNo, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (facilityMap != null && facilityMap.size() > 0) {
            if (list != null && list.size() > 0) {
                for (EmpMdFacilitiesPo po : list) {
                    if (facilityMap.get(po.getFacilitiesType()) != null) {
                        facilityMap.remove(po.getFacilitiesType());
                    }
                }
            }
            // For familyType "2" the gas main riser is dropped from the must-fill set, provided
            // its name resolves to non-empty text.
            if (TextUtils.equals("2", familyType) && !TextUtils.isEmpty(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                facilityMap.remove(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            }
            resultMap.putAll(facilityMap);
        }
        if (resultMap.size() > 0) {
            isHas = true;
        }
        return isHas;
    }

    @Override
    public void onClick(View v) {
        // Row clicks dispatch on the bean type. Types 1 and 2 log an analytics event before
        // calling the listener, types 3 and 4 call it without logging, and other types do nothing.
        // Listener calls are skipped when no listener is set.
        switch (v.getId()) {
            case R.id.tvViewCustomerInformation:
                if (listener != null) {
                    listener.viewCustomerInformation();
                }
                break;
            case R.id.rlCustomer:
                switch (mData.type) {
                    case 1://报装前
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "区域", "客户", "B_APP_SVR_ORDER_D2DBEF_AREA_CUSTOMER", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewCustomer();
                        }
                        break;
                    case 2://报装后
                        ZhuGeControl.getInstance().eventData("订单详情页", "客户信息", "区域", "客户", "B_APP_SVR_ORDER_CUSTOMER_REG_CUSTOMER", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewCustomer();
                        }
                        break;
                    case 3://退单
                    case 4://专管单
                        if (listener != null) {
                            listener.viewCustomer();
                        }
                        break;
                }
                break;
            case R.id.rlMeter:
                switch (mData.type) {
                    case 1://报装前
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "区域", "表计", "B_APP_SVR_ORDER_D2DBEF_AREA_METER", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewMeter();
                        }
                        break;
                    case 2://报装后
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "区域", "表计", "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_MAINGOODS", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewMeter();
                        }
                        break;
                    case 3://退单
                    case 4://专管单
                        if (listener != null) {
                            listener.viewMeter();
                        }
                        break;
                }
                break;
            case R.id.rlDevice:
                switch (mData.type) {
                    case 1://报装前
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "区域", "设备", "B_APP_SVR_ORDER_D2DBEF_AREA_DEVICE", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewDevice();
                        }
                        break;
                    case 2://报装后
                        ZhuGeControl.getInstance().eventData("订单详情页", "客户信息", "区域", "设备", "B_APP_SVR_ORDER_CUSTOMER_REG_DEVICE", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewDevice();
                        }
                        break;
                    case 3://退单
                    case 4://专管单
                        if (listener != null) {
                            listener.viewDevice();
                        }
                        break;
                }
                break;
            case R.id.rlInsure:
                // Only type 2 reacts to the insurance row, and addData hides that row for types 1,
                // 3 and 4.
                switch (mData.type) {
                    case 2://报装后
                        ZhuGeControl.getInstance().eventData("订单详情页", "客户信息", "区域", "保险", "B_APP_SVR_ORDER_CUSTOMER_REG_INS", "否", "页面点击", orderType_zg, zg_workId);
                        if (listener != null) {
                            listener.viewInsure();
                        }
                        break;
                }
                break;
            case R.id.tvBusinessRecommend://商机推荐
                // Nothing happens without a work order id, because both lookups and both launched
                // screens need it.
                if (mData.workOrderId != null) {
                    if (mData.type == 1) {
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "商机推荐", "B_APP_SVR_ORDER_D2DBEF_BTN_RECOMMEND", "否", "页面点击", orderType_zg, zg_workId);
                    } else if (mData.type == 2) {
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "按钮", "商机推荐", "B_APP_SVR_ORDER_D2DAFT_BTN_RECOMMEND", "否", "页面点击", orderType_zg, zg_workId);
                    }
                    EmpSvcWorkOrderPo empSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(mData.workOrderId);
                    HousePropertyPo housePropertyPo = mIHousePropertyService.findById(empSvcWorkOrderPo.getHousePropertyId());
                    // Without a local house property the user first picks a customer, so the
                    // search screen is started for a result with request code 10013 and type "0".
                    // Otherwise the recommendation screen opens directly with the order id and
                    // order type.
                    if (housePropertyPo == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");//商机推荐进入
                        bundle.putInt(IntentKey.WORK_ORDER_ID, mData.workOrderId);
                        ActivityIntentUtil.readyGoForResult(mContext, SearchCustomerMessageActivity.class, 10013, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(IntentKey.WORK_ORDER_ID, mData.workOrderId);
                        bundle.putString(IntentKey.WORK_ORDER_TYPE, mData.orderType_zg);
                        ActivityIntentUtil.readyGo(mContext, BusinessRecommendActivity.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * With isEdit the editor opens with the house, the order labels, the first cellphone and type
     * "1". Otherwise the read-only detail screen gets the same data as Intent extras. A null
     * lookup shows a toast instead.
     */
    public void openHouseDetailActivity(boolean isEdit, String mContractNo) {
        Map<String, Object> housePropertyMap = getHousePropertyMap(mContractNo);
        if (housePropertyMap != null) {
            // The service map must hold the customer under "customerInfo" and the house under
            // "housePropertyInfo". Both values are used without null checks.
            EmpCustomerPo empCustomerPo = (EmpCustomerPo) housePropertyMap.get("customerInfo");
            EmpHousePropertyPo empHousePropertyPo = (EmpHousePropertyPo) housePropertyMap.get("housePropertyInfo");

            if (isEdit) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("empHousePropertyPo", empHousePropertyPo);
                bundle.putString("type", "1");
                bundle.putString("lableStr", empCustomerPo.getOrderLabelList());
                bundle.putString("phone", empCustomerPo.getCellphone1());
                bundle.putString("lableStr", empCustomerPo.getOrderLabelList());
                ActivityIntentUtil.readyGo(mContext, HouseMessageEditerActivity.class, bundle);
            } else {
                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("empHousePropertyPo", empHousePropertyPo);
                intent.putExtra("lableStr", empCustomerPo.getOrderLabelList());
                intent.putExtra("phone", empCustomerPo.getCellphone1());
                mContext.startActivity(intent);
            }
        } else {
            ToastAlone.toast(mContext, "房产信息为空");
        }
    }

    /**
     * Opens the same detail screen as the read-only branch of openHouseDetailActivity, but fed
     * from online master data instead of the local lookup.
     */
    public void openHouseDetailActivityComplete(MasterDataOnline mMasterDataOnline) {
        Intent intent = new Intent(mContext, HouseDetailActivity.class);
        intent.putExtra("empHousePropertyPo", mMasterDataOnline.getHousePropertyInfo());
        intent.putExtra("lableStr", mMasterDataOnline.getCustomerInfo().getOrderLabelList());
        intent.putExtra("phone", mMasterDataOnline.getCustomerInfo().getCellphone1());
        mContext.startActivity(intent);
    }

    private Map<String, Object> getHousePropertyMap(String mContractNo) {
        // Returns the service's map as it is, or null when there is no house property for the
        // contract.
        Map<String, Object> houseProperty = iCustomerInfoService.getHouseProperty(mContractNo);

        if (houseProperty == null) {
            return null;
        }
        return houseProperty;
    }

    public void setTvMeterText(String text) {
        // The null check guards only the widget. mHolder itself must already exist, so addData
        // must have run.
        if (mHolder.tvMeter != null) {
            mHolder.tvMeter.setText(text);
        }
    }

    public void setTvInsureText(String text) {
        if (mHolder.tvInsure != null) {
            mHolder.tvInsure.setText(text);
        }
    }

    /**
     * 判断是否过期
     */
    public boolean isExpired(Date beginDate, Date endDate, String equipmentType, String type) {
        Date date1 = null;
        Date date2 = null;
        Date dateBackOne = null;
        MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(equipmentType, type);
        if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getWarningBased() != null && mdEquipmentTypeConfigPo.getServiceLife() != null &&
                ((mdEquipmentTypeConfigPo.getWarningBased() == 1 && endDate != null)
                        || (mdEquipmentTypeConfigPo.getWarningBased() == 0 && beginDate != null))) {

            Date date = null;
            if (mdEquipmentTypeConfigPo.getWarningBased() == 1) {
                date = endDate;
            } else if (mdEquipmentTypeConfigPo.getWarningBased() == 0) {
                date = beginDate;
            }

            date1 = date;
            // Example: a serviceLife of 2.5 gives 912.5, which the int cast turns into 912 days
            // after the anchor.
            date2 = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365));
            // The warning date sits warningTime days earlier. For example, 912.5 - 30 casts to 882
            // days. Only isWillExpire reads this date.
            dateBackOne = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365 - mdEquipmentTypeConfigPo.getWarningTime()));
        }

        Date date3 = null;
        if (date1 != null && date2 != null && dateBackOne != null) {
            date3 = date2;
        }

        boolean isExpired = false;
        if (date3 != null) {//有效日期

            // The comparison is with the current instant, so an expiry date equal to now does not
            // yet count as expired.
            if (date3.before(new Date())) {
                isExpired = true;
            }
        }
        return isExpired;
    }

    /**
     * 判断是否将要过期
     */
    public boolean isWillExpire(Date beginDate, Date endDate, String equipmentType, String type) {
        Date date1 = null;
        Date date2 = null;
        Date dateBackOne = null;
        MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(equipmentType, type);
        if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getWarningBased() != null && mdEquipmentTypeConfigPo.getServiceLife() != null &&
                ((mdEquipmentTypeConfigPo.getWarningBased() == 1 && endDate != null)
                        || (mdEquipmentTypeConfigPo.getWarningBased() == 0 && beginDate != null))) {

            Date date = null;
            if (mdEquipmentTypeConfigPo.getWarningBased() == 1) {
                date = endDate;
            } else if (mdEquipmentTypeConfigPo.getWarningBased() == 0) {
                date = beginDate;
            }
            date1 = date;
            date2 = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365));
            dateBackOne = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365 - mdEquipmentTypeConfigPo.getWarningTime()));
        }

        Date date3 = null;
        if (date1 != null && date2 != null && dateBackOne != null) {
            date3 = dateBackOne;
        }

        boolean isWillExpired = false;
        if (date3 != null) {//预警日期
            if (date3.before(new Date())) {//预警日期 在当前日期之前

                isWillExpired = true;
            }
        }
        return isWillExpired;
    }


    /**
     * True as soon as one must-fill equipment, one of its parts, or one must-fill facility is
     * expired. Equipment uses its install and sale dates, and parts use install and sell dates.
     * Parts are checked only under must-fill equipment. An empty houseId gives false without any
     * lookup.
     */
    public boolean getExpired(String houseId, String customerNo) {
        boolean result = false;
        if (!TextUtils.isEmpty(houseId)) {
            List<EmpEquipmentInfoPo> empEquipmentInfoPos = getEmpEquipmentInfoPosMust(houseId, customerNo);
            if (empEquipmentInfoPos.size() > 0) {
                for (EmpEquipmentInfoPo empEquipmentInfo : empEquipmentInfoPos) {

                    if (isExpired(empEquipmentInfo.getInstallDate(), empEquipmentInfo.getSaleDate(), empEquipmentInfo.getEquipmentType(), DictionaryType.TYPE_EQUIP_TYPE.toString())) {
                        return true;
                    }
                    List<EmpPartsInfoPo> empPartsInfos = empEquipmentInfo.getEmpPartsInfos();
                    if (empPartsInfos != null && empPartsInfos.size() > 0) {
                        for (int i = 0; i < empPartsInfos.size(); i++) {
                            EmpPartsInfoPo empPartsInfoPo = empPartsInfos.get(i);
                            if (isExpired(empPartsInfoPo.getInstallDate(), empPartsInfoPo.getSellDate(), empPartsInfoPo.getFittingType(), DictionaryType.FITTING_TYPE.toString())) {
                                return true;
                            }
                        }

                    }
                }

            }
            List<EmpMdFacilitiesPo> empMdFacilitiesPos = getEmpMdFacilitiesPosMust(houseId, customerNo);
            if (empMdFacilitiesPos.size() > 0) {
                for (EmpMdFacilitiesPo empMdFacilitiesPo : empMdFacilitiesPos) {
                    // The + "" turns a null facility type into the text "null" before the config
                    // lookup.
                    if (isExpired(empMdFacilitiesPo.getInstallDate(), empMdFacilitiesPo.getSaleDate(), empMdFacilitiesPo.getFacilitiesType() + "", DictionaryType.FACILITY_TYPE.toString())) {
                        return true;
                    }
                }

            }
        }
        return result;
    }

    /**
     * Keeps only the house's facility records whose non-empty type is a key of the must-fill
     * facility map. It returns a new list, empty when nothing matches, and needs that map to be
     * non-null.
     */
    private List<EmpMdFacilitiesPo> getEmpMdFacilitiesPosMust(String houseId, String customerNo) {
        Map<String, String> facilityMap = mDeviceAndFacilityControl.getMustEditFacility(houseId);
        List<String> strings = new ArrayList<String>(facilityMap.keySet());

        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, null, customerNo, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));

        List<EmpMdFacilitiesPo> empMdFacilitiesPos = new ArrayList<EmpMdFacilitiesPo>();
        if (list != null && list.size() > 0) {
            for (EmpMdFacilitiesPo empMdFacilitiesPo : list) {
                String acilitiesType = empMdFacilitiesPo.getFacilitiesType();
                if (!TextUtils.isEmpty(acilitiesType)) {
                    if (strings.contains(acilitiesType)) {
                        empMdFacilitiesPos.add(empMdFacilitiesPo);
                    }
                }
            }
        }
        return empMdFacilitiesPos;
    }

    /**
     * 获取必填的设备
     */
    private List<EmpEquipmentInfoPo> getEmpEquipmentInfoPosMust(String houseId, String customerNo) {
        Map<String, String> equipmentMap = mDeviceAndFacilityControl.getMustEditDevice(houseId);
        List<String> strings = new ArrayList<String>(equipmentMap.keySet());

        List<EmpEquipmentInfoPo> empEquipmentInfoPos = iCustomerInfoService.getEquipmentInfos(houseId, customerNo);

        List<EmpEquipmentInfoPo> empEquipmentInfoList = new ArrayList<EmpEquipmentInfoPo>();
        if (empEquipmentInfoPos != null) {
            for (EmpEquipmentInfoPo empEquipmentInfoPo : empEquipmentInfoPos) {
                String equipmentType = empEquipmentInfoPo.getEquipmentType();
                if (!TextUtils.isEmpty(equipmentType)) {
                    if (strings.contains(equipmentType)) {
                        empEquipmentInfoList.add(empEquipmentInfoPo);
                    }
                }
            }
        }

        return empEquipmentInfoList;
    }

    /**
     * 即将过期
     */
    public boolean getWillExpire(String houseId, String customerNo) {
        boolean result = false;
        if (!TextUtils.isEmpty(houseId)) {
            List<EmpEquipmentInfoPo> empEquipmentInfoPos = getEmpEquipmentInfoPosMust(houseId, customerNo);
            if (empEquipmentInfoPos.size() > 0) {
                for (EmpEquipmentInfoPo empEquipmentInfo : empEquipmentInfoPos) {

                    if (isWillExpire(empEquipmentInfo.getInstallDate(), empEquipmentInfo.getSaleDate(), empEquipmentInfo.getEquipmentType(), DictionaryType.TYPE_EQUIP_TYPE.toString())) {
                        return true;
                    }
                    List<EmpPartsInfoPo> empPartsInfos = empEquipmentInfo.getEmpPartsInfos();
                    if (empPartsInfos != null && empPartsInfos.size() > 0) {
                        for (int i = 0; i < empPartsInfos.size(); i++) {
                            EmpPartsInfoPo empPartsInfoPo = empPartsInfos.get(i);
                            if (isWillExpire(empPartsInfoPo.getInstallDate(), empPartsInfoPo.getSellDate(), empPartsInfoPo.getFittingType(), DictionaryType.FITTING_TYPE.toString())) {
                                return true;
                            }
                        }
                    }
                }
            }
            List<EmpMdFacilitiesPo> empMdFacilitiesPos = getEmpMdFacilitiesPosMust(houseId, customerNo);
            if (empMdFacilitiesPos.size() > 0) {
                for (EmpMdFacilitiesPo empMdFacilitiesPo : empMdFacilitiesPos) {
                    if (isWillExpire(empMdFacilitiesPo.getInstallDate(), empMdFacilitiesPo.getSaleDate(), empMdFacilitiesPo.getFacilitiesType() + "", DictionaryType.FACILITY_TYPE.toString())) {
                        return true;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Fields are package-private because the ViewHolder_ViewBinding class assigns them directly
     * when bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.tvBusinessRecommend)
        TextView tvBusinessRecommend;
        @BindView(R.id.tvLastCheckResult)
        TextView tvLastCheckResult;
        @BindView(R.id.tvCheckTime)
        TextView tvCheckTime;
        @BindView(R.id.tvViewCustomerInformation)
        TextView tvViewCustomerInformation;
        @BindView(R.id.tvCustomer)
        TextView tvCustomer;
        @BindView(R.id.rlCustomer)
        RelativeLayout rlCustomer;
        @BindView(R.id.tvMeter)
        TextView tvMeter;
        @BindView(R.id.rlMeter)
        RelativeLayout rlMeter;
        @BindView(R.id.imgDeviceXing)
        ImageView imgDeviceXing;
        @BindView(R.id.tvDevice)
        TextView tvDevice;
        @BindView(R.id.rlDevice)
        RelativeLayout rlDevice;
        @BindView(R.id.tvInsure)
        TextView tvInsure;
        @BindView(R.id.rlInsure)
        RelativeLayout rlInsure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * type selects the mode. Types 1 and 2 enable the recommendation, check-result and analytics
     * logic, while 3 and 4 only forward row clicks. A null workOrderId disables the recommendation
     * click.
     */
    public static class OrderQuickModuleBean {
        public Integer workOrderId;
        public int type;
        public String orderType_zg;
    }

    /**
     * Optional. Every call site checks it for null, so without a listener a click does nothing
     * beyond analytics.
     */
    private OrderQuickModuleListener listener;

    public interface OrderQuickModuleListener {
        void viewCustomerInformation();

        void viewCustomer();

        void viewMeter();

        void viewDevice();

        void viewInsure();
    }

    /**
     * Assigned in initViewAndEvent, so these are null before the first non-null addData.
     */
    private IOrderDetailService mIOrderDetailService;
    private IHousePropertyService mIHousePropertyService;
    /**
     * Filled in initViewAndEvent, mapping facility display names to their FacilityType.
     */
    private Map<String, FacilityType> mTitle;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private ICustomerInfoService iCustomerInfoService;
    private MdFacilitiesPoService mMdFacilitiesPoService;

}
