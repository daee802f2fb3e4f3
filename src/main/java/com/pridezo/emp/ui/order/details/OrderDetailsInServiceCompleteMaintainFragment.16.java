package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.bean.ServiceItemDetailsItemBean;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.details.signature.SignState;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.SpUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for a maintenance order in service. Results from insurance, signature and material
 * screens update the service item lists and the views here. mServiceItemBeanList and
 * mServiceItemList are indexed by the same position.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    private IOrderDetailService iOrderDetailService;
    /**
     * 工单信息
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    public int showType;

    public int workOrderId;


    public String houseId = null;

    public String heatingServiceFlag;

    @BindView(R.id.hidden_danger_new_view)
    HiddenDangerNewView hidden_danger_new_view;

    @BindView(R.id.hidden_danger_new_view_default)
    HiddenDangerNewView hidden_danger_new_view_default;


    /**
     * 场景服务需要拍照的增值项
     */
    List<SvcServiceItemBean> needPhotoFlagServiceItemBeanList;
    /**
     * 服务项数据
     */
    List<ServiceItemBean> mServiceItemBeanList = new ArrayList<>();
    List<ServiceItem> mServiceItemList = new ArrayList<>();
    /**
     * 保险服务
     */
    private IMaintenanceService maintenanceService;


    MaintanceStatus maintanceStatus;
    @BindView(R.id.ll_before_scene_condition_wrapper)
    LinearLayout ll_before_scene_condition_wrapper;
    @BindView(R.id.ll_scene_condition_wrapper)
    LinearLayout ll_scene_condition_wrapper;
    private OrderIndoorInfoBaseView orderIndoorInfoView;
    public ServiceManager serviceManager;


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

    SignState signState;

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


    @BindView(R.id.tv_sign_desc)
    TextView tv_sign_desc;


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


}
