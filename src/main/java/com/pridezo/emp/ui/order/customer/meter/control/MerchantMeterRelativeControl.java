/*
 * Offers a bottom dialog that lists a house's equipment, facilities and public-facility records
 * that have no contract yet, and writes the chosen ones against one contract number and meter
 * code. The constructor stores the house, contract and meter identifiers and looks up the three
 * services. showDialog builds the rows with getMerchatData and shows the dialog only when rows
 * exist. On confirm, it sends each selected row to the matching service update according to its
 * data type. The listener's onSuccess is the only exit signal: it fires after a confirm, after a
 * cancel, or when there is nothing to show.
 */
package com.pridezo.emp.ui.order.customer.meter.control;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.bean.DialogMerchantMeterRelateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no row state between calls, so each showDialog call queries the three services again.
 */
public class MerchantMeterRelativeControl {
    private Context mContext;
    private String mHouseId;
    /**
     * mHouseId scopes all three queries. mContractNo and mMeterCodeId are written onto every
     * selected record, and mContractNo also finds the facilities already linked to this contract.
     */
    private String mContractNo;
    private String mMeterCodeId;

    private IEquipmentInfoService mIEquipmentInfoService;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private ICustomerInfoService mICustomerInfoService;

    public MerchantMeterRelativeControl(Context context, String houseId, String contractNo, String meterCodeId) {
        mContext = context;
        mHouseId = houseId;
        mContractNo = contractNo;
        mMeterCodeId = meterCodeId;
        // Each service is looked up in ServiceFactory by its implementation class and cast to its
        // interface. If the factory returns another type for that key, construction throws
        // ClassCastException.
        mIEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        mICustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
    }

    /**
     * Builds the candidate rows, lets the user pick among them, and writes each picked row back.
     * The listener is then told to continue.
     */
    public void showDialog(final MerchantMeterRelativeControlListener listener) {
        List<DialogMerchantMeterRelateBean> merchatData = getMerchatData();
        // An empty list skips the dialog but still calls onSuccess, so callers can rely on the
        // listener whether or not anything was offered.
        if (merchatData.size() > 0) {
            DialogViewUtils.bottomMerchantMeterRelate(mContext, merchatData,
                    new DialogViewUtils.DialogMultipleListener<DialogMerchantMeterRelateBean>() {
                        @Override
                        public void itemClick(List<DialogMerchantMeterRelateBean> dialogMerchantMeterRelateBeans) {
                            // A null or empty selection writes nothing but still reaches onSuccess
                            // below.
                            if (dialogMerchantMeterRelateBeans != null && dialogMerchantMeterRelateBeans.size() > 0) {
                                for (DialogMerchantMeterRelateBean dialogMerchantMeterRelateBean : dialogMerchantMeterRelateBeans
                                ) {
                                    //维护设备列表数据
                                    if (dialogMerchantMeterRelateBean.getDataType() == 1) {
                                        // Equipment rows: only the equipment id is copied from the
                                        // listed EquipmentInfoPo into a new EmpEquipmentInfoPo, so
                                        // the update carries just that id plus the contract number
                                        // and meter code.
                                        EmpEquipmentInfoPo empEquipmentInfoPo = new EmpEquipmentInfoPo();
                                        empEquipmentInfoPo.setEquipmentId(dialogMerchantMeterRelateBean.getEquipmentInfoPo().getEquipmentId());
                                        empEquipmentInfoPo.setContractNo(mContractNo);
                                        empEquipmentInfoPo.setMeterCodeId(mMeterCodeId);
                                        mIEquipmentInfoService.updateByEquipmentInfoId(empEquipmentInfoPo, true);
                                    }
                                    //地址设施列表数据
                                    else if (dialogMerchantMeterRelateBean.getDataType() == 2) {
                                        // Address-facility rows are keyed by two values, house
                                        // code id and facilities code id, both taken from the
                                        // listed EmpMdFacilitiesPo.
                                        MdFacilitiesPo mdFacilitiesPo = new MdFacilitiesPo();
                                        mdFacilitiesPo.setHouseCodeId(dialogMerchantMeterRelateBean.getEmpMdFacilitiesPo().getHouseCodeId());
                                        mdFacilitiesPo.setFacilitiesCodeId(dialogMerchantMeterRelateBean.getEmpMdFacilitiesPo().getFacilitiesCodeId());
                                        mdFacilitiesPo.setMeterCodeId(mMeterCodeId);
                                        mdFacilitiesPo.setContractNo(mContractNo);
                                        mMdFacilitiesPoService.updateMdFacilitiesPo(mdFacilitiesPo);
                                    }
                                    //公用设施维护
                                    else if (dialogMerchantMeterRelateBean.getDataType() == 3) {
                                        // Public-facility rows are keyed by hidden danger id and
                                        // written with operation type 2 together with the contract
                                        // number and meter code.
                                        SvcHiddenDangerInfoPo svcHiddenDangerInfoPo =
                                                new SvcHiddenDangerInfoPo();
                                        svcHiddenDangerInfoPo.setHiddenDangerId(dialogMerchantMeterRelateBean.getSvcHiddenDangerInfoPo().
                                                getHiddenDangerId());
                                        svcHiddenDangerInfoPo.setContractNo(mContractNo);
                                        svcHiddenDangerInfoPo.setMeterCodeId(mMeterCodeId);
                                        svcHiddenDangerInfoPo.setOperationType(2);
                                        mICustomerInfoService.updateHiddenByHiddenId(svcHiddenDangerInfoPo);
                                    }
                                }
                            }
                            // Fires once after every selected row has been written, whether or not
                            // any were selected.
                            if (listener != null){
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void cancleClick() {
                            // Cancelling also reports onSuccess, so the listener cannot tell a
                            // cancel from a confirm.
                            if (listener != null){
                                listener.onSuccess();
                            }
                        }
                    });
        }else {
            if (listener != null){
                listener.onSuccess();
            }
        }
    }

    /**
     * Returns a flat list of three optional sections in fixed order: equipment, address
     * facilities, public facilities. Each section starts with a header row.
     */
    private List<DialogMerchantMeterRelateBean> getMerchatData() {
        List<DialogMerchantMeterRelateBean> dialogMerchantMeterRelateBeanList = new ArrayList<>();
        /** 设备列表 */
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
        // The query object carries only the house property id before it is passed to findList.
        equipmentInfoPo.setHousePropertyId(mHouseId);
        List<EquipmentInfoPo> deviceDataList = mIEquipmentInfoService.findList(equipmentInfoPo);
        // Headers are created lazily on the first qualifying item, so a section with no items gets
        // no header.
        DialogMerchantMeterRelateBean dialogMerchantTitle = null;
        if (deviceDataList != null && deviceDataList.size() > 0) {
            // A device qualifies when four things hold: its type is non-empty, its type appears
            // among the values of the device type map, its contract number is empty, and its
            // operation type is null or anything but 1.
            for (EquipmentInfoPo equipmentInfoPo1 : deviceDataList
            ) {
                //判断新增的是否是设备类型、是否已经下拨、是否被本地删除
                if (!TextUtils.isEmpty(equipmentInfoPo1.getEquipmentType()) && BaseApplication.getInstance().
                        getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()).containsValue(equipmentInfoPo1.getEquipmentType()) &&
                        TextUtils.isEmpty(equipmentInfoPo1.getContractNo()) &&
                        (equipmentInfoPo1.getOperationType() == null || 1 != equipmentInfoPo1.getOperationType())) {
                    if (dialogMerchantTitle == null) {
                        dialogMerchantTitle = new DialogMerchantMeterRelateBean();
                        // View type 1 marks a header and view type 2 an item. Data type 1, 2 or 3
                        // names the section and chooses the write-back branch in showDialog.
                        dialogMerchantTitle.setViewType(1);
                        dialogMerchantTitle.setDataType(1);
                        dialogMerchantMeterRelateBeanList.add(dialogMerchantTitle);
                    }
                    DialogMerchantMeterRelateBean dialogMerchantMeterRelateBean = new DialogMerchantMeterRelateBean();
                    dialogMerchantMeterRelateBean.setViewType(2);
                    dialogMerchantMeterRelateBean.setDataType(1);
                    dialogMerchantMeterRelateBean.setEquipmentInfoPo(equipmentInfoPo1);
                    dialogMerchantMeterRelateBeanList.add(dialogMerchantMeterRelateBean);
                }
            }
        }
        /** 地址设施列表 */
        List<EmpMdFacilitiesPo> facilityesDataList = mMdFacilitiesPoService.findListByHouseId(mHouseId, "", "", "");
        // Passing the contract number returns the facilities already linked to this contract. They
        // are excluded below through List.contains, which depends on EmpMdFacilitiesPo equality.
        List<EmpMdFacilitiesPo> relationToMeterDataList = mMdFacilitiesPoService.findListByHouseId(mHouseId, "", mContractNo, "");
        DialogMerchantMeterRelateBean dialogMerchantMeterRelateBean1 = null;
        if (facilityesDataList != null && facilityesDataList.size() > 0) {
            for (EmpMdFacilitiesPo mdFacilitiesPo : facilityesDataList
            ) {
                // A row is skipped if its operation type is 1 or 3, if its type equals the
                // looked-up gas main riser code, or if it is already linked. The null check runs
                // first because == 1 unboxes the Integer.
                if ((mdFacilitiesPo.getOperationType() != null &&
                        (mdFacilitiesPo.getOperationType() == 1 || mdFacilitiesPo.getOperationType() == 3)) ||
                        BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())
                                .equals(mdFacilitiesPo.getFacilitiesType()) || relationToMeterDataList.contains(mdFacilitiesPo)) {
                    continue;
                }
                //判断新增的是否是设施类型、是否已经下拨、是否被本地删除，是否是燃气立管,是否被本地删除
                else if (!TextUtils.isEmpty(mdFacilitiesPo.getFacilitiesType()) &&
                        BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_FACILITY.getmCode()).containsValue(mdFacilitiesPo.getFacilitiesType()) &&
                        TextUtils.isEmpty(mdFacilitiesPo.getContractNo()) &&
                        !BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(mdFacilitiesPo.getFacilitiesType())) {
                    // Reached for rows past the skip test whose type is non-empty and found among
                    // the facility map values, and whose contract number is empty.
                    if (dialogMerchantMeterRelateBean1 == null) {
                        dialogMerchantMeterRelateBean1 = new DialogMerchantMeterRelateBean();
                        dialogMerchantMeterRelateBean1.setViewType(1);
                        dialogMerchantMeterRelateBean1.setDataType(2);
                        dialogMerchantMeterRelateBeanList.add(dialogMerchantMeterRelateBean1);
                    }
                    DialogMerchantMeterRelateBean dialogMerchantMeterRelateBean = new DialogMerchantMeterRelateBean();
                    dialogMerchantMeterRelateBean.setViewType(2);
                    dialogMerchantMeterRelateBean.setDataType(2);
                    dialogMerchantMeterRelateBean.setEmpMdFacilitiesPo(mdFacilitiesPo);
                    dialogMerchantMeterRelateBeanList.add(dialogMerchantMeterRelateBean);
                }
            }
        }
        /** 公用设施列表 */
        List<SvcHiddenDangerInfoPo> publicDataList = mICustomerInfoService.findListNoMeter(mHouseId);
        // Every row from findListNoMeter is listed; no further filter is applied here.
        DialogMerchantMeterRelateBean dialogMerchantMeterRelateBean2 = null;
        if (publicDataList != null && publicDataList.size() > 0) {
            for (SvcHiddenDangerInfoPo hiddenDangerInfoPo : publicDataList
            ) {
                if (dialogMerchantMeterRelateBean2 == null) {
                    dialogMerchantMeterRelateBean2 = new DialogMerchantMeterRelateBean();
                    dialogMerchantMeterRelateBean2.setViewType(1);
                    dialogMerchantMeterRelateBean2.setDataType(3);
                    dialogMerchantMeterRelateBeanList.add(dialogMerchantMeterRelateBean2);
                }
                DialogMerchantMeterRelateBean dialogMerchantMeterRelateBean = new DialogMerchantMeterRelateBean();
                dialogMerchantMeterRelateBean.setViewType(2);
                dialogMerchantMeterRelateBean.setDataType(3);
                dialogMerchantMeterRelateBean.setSvcHiddenDangerInfoPo(hiddenDangerInfoPo);
                dialogMerchantMeterRelateBeanList.add(dialogMerchantMeterRelateBean);
            }
        }
        // Example: two qualifying devices, no facilities and one public row give five entries:
        // equipment header, two devices, public header, public item.
        return dialogMerchantMeterRelateBeanList;
    }

    /**
     * Callback for the end of showDialog; onSuccess is the only outcome it reports.
     */
    public interface MerchantMeterRelativeControlListener{
        void onSuccess();
    }
}
