package com.pridezo.emp.ui.order.details;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MainLocationShowAdapter;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.StrongLinearLayout;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.items.CurMeterItem;
import com.pridezo.emp.ui.order.details.items.NewMeterItem;
import com.pridezo.emp.ui.order.details.items.OldMeterItem;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.details.operatable.ExchangeNewTableActivity;
import com.pridezo.emp.ui.order.details.signature.SignState;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.SpUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Detail view of a maintenance order whose service is complete. It shows key-location photos,
 * meter info, signature state, the price-adjustment remark, and the service items with the
 * materials each one used.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment
        implements MyPopuwindow.OnPopClickListener, RequestListener {

    public BaseDetailsContainer detailsContainer;
    SignState signState;
    public ServiceManager serviceManager;
    UserBean userBean;

    public int workOrderId;

    @BindView(R.id.lv_mainLocation)
    ListViewForScrollView lv_mainLocation;

    @BindView(R.id.include_order_reduction_content_tv)
    TextView include_order_reduction_content_tv;

    @BindView(R.id.llKeyPosition)
    LinearLayout llKeyPosition;
    List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList;

    @BindView(R.id.ll_add_table_info_wrapper)
    LinearLayout ll_add_table_info_wrapper;

    @BindView(R.id.ll_service_item_wrapper)
    LinearLayout ll_service_item_wrapper;

    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;

    // 维修项目
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    // 维修项目
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;

    private SvcServiceItemDao svcServiceItemDao;
    private SvcCompanyInfoService mSvcCompanyInfoService;


    @BindView(R.id.rl_table_info)
    RelativeLayout rl_table_info;
    // 表具信息
    @BindView(R.id.ll_table_wrapper)
    StrongLinearLayout ll_table_wrapper;

    // 表具信息
    List<CurMeterItem> curMeterItemList = new ArrayList<>();
    List<OldMeterItem> oldMeterItemList = new ArrayList<>();
    List<NewMeterItem> newMeterItemList = new ArrayList<>();

    public String houseId = null;
    /**
     * Starts at -1. initServiceItem overwrites it with the company of the first material of each
     * item that has materials, so the last such item wins.
     */
    private Integer serviceCompanyId = -1;

    public String heatingServiceFlag;

    private EmpHousePropertyPo empHousePropertyPo;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private String imgPath = "";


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
                    final EmpSvcMeterReadInfoPo poInfo = ((EmpSvcMeterReadInfoPo) empSvcMeterReadInfos.get(i));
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

    List<ServiceItemBean> mServiceItemBeanList = new ArrayList<>();
    List<ServiceItem> mServiceItemList = new ArrayList<>();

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
}
