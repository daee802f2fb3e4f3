package com.pridezo.emp.ui.order.details;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.enums.AfterSaleServiceImageType;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.List;

/**
 * 服务中完工和维修详情
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    @BindView(R.id.rlayout_float)
    RelativeLayout rlayout_float;
    ICustomerInfoService iCustomerInfoService;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;
    ISvcOrderSvcItemService svcOrderSvcItemService;
    @BindView(R.id.include_order_after_sale_service)
    LinearLayout include_order_after_sale_service;

    @BindView(R.id.tv_order_after_sale_service_status)
    TextView tv_order_after_sale_service_status;

    public ServiceManager serviceManager;

    /**
     * Only 0 lets the after-sale section be evaluated.
     */
    public int showType;

    /**
     * Stays null until assigned. While it is empty, the meter float stays hidden.
     */
    public String houseId = null;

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
                                        List<AfterSaleServiceMaterialInfo> afterSaleServiceMaterialInfos = serviceManager.afterSaleServiceMaterialService.findList(afterSaleServiceMaterialInfo);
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
                                List<AfterSaleServiceSaleOrderPo> afterSaleServiceSaleOrderPos = serviceManager.afterSaleServiceSaleOrderService.findList(afterSaleServiceSaleOrderPo);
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


}
