package com.pridezo.emp.ui.order.details;

import android.text.TextUtils;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {


    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    private SvcServiceClassDao svcServiceClassDao;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    public String houseId = null;
    private IMeterReadInfoService iMeterReadInfoService;

    ICustomerInfoService iCustomerInfoService;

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

    public int workOrderId;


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
}
