package com.pridezo.emp.ui.order.details;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 提交竣工工单—>维修
 *
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    public int workOrderId;
    ISvcOrderSvcItemService svcOrderSvcItemService;
    public ServiceManager serviceManager;
    public int showType;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;
    @BindView(R.id.include_order_after_sale_service)
    LinearLayout include_order_after_sale_service;
    @BindView(R.id.tv_order_after_sale_service_status)
    TextView tv_order_after_sale_service_status;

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
                        MaterialUsedPo materialUsedPo = new MaterialUsedPo();
                        materialUsedPo.setServiceItemId(svcOrderServiceItemPo.getServiceItemId());
                        List<MaterialUsedPo> ls = serviceManager.materialItem.findList(materialUsedPo);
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
}
