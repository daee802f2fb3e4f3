package com.pridezo.emp.ui.order.details;

import android.text.TextUtils;

import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.widgets.dialog.DeviceAndHiddenDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements
        MyPopuwindow.OnPopClickListener, RequestListener

{

    ICustomerInfoService iCustomerInfoService;

    private IOrderDetailService iOrderDetailService;

    public int workOrderId;

    //房屋id
    public String houseId = null;

    private EmpHousePropertyPo empHousePropertyPo;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private DeviceAndHiddenDialog mHiddenDialog;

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
                                EventBus.getDefault().post(new EventCenter<>(1045));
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

}
