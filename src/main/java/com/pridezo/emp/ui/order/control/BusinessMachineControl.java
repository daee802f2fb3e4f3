/*
 * Decides, for one work order, whether to show a reminder dialog, and then opens it or refreshes
 * it. getDeviceData reads the order and its house record locally. It then asks the server for
 * business-opportunity entries keyed by the house's source code number. On success,
 * getDataCollectRemind requests a label through LableControl and merges the server list, the label
 * and getEmpRemind's equipment reminders into at most two titles. With isResult false the order is
 * marked as hinted and BusinessRecommendDialogActivity is started; with isResult true the open
 * dialog is refreshed through its static setDataRefresh.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.BusinessRecommendDialogActivity;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BusinessMachineControl {

    /**
     * Host activity: it is the context for requests and intents, it is checked with isFinishing
     * before async replies are acted on, and it is finished when it is the dialog itself and
     * nothing is left to show.
     */
    private Activity mActivity;
    /**
     * Local order store: read for the order record, and written to set the hint flag so that a
     * first-show call opens the dialog only once per order.
     */
    private IOrderDetailService mIOrderDetailService;
    /**
     * Finds the house record whose source code number keys both remote requests.
     */
    private IHousePropertyService mIHousePropertyService;

    /**
     * Both services come from ServiceFactory by implementation class and are cast to their
     * interfaces; the activity is kept for the object's whole life.
     */
    public BusinessMachineControl(Activity activity) {
        mActivity = activity;
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(
                OrderDetailServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(
                HousePropertyServiceImpl.class);
    }

    /**
     * First-show variant: it passes isResult false, so an order already carrying hint flag "1"
     * ends the flow at once instead of opening the dialog again.
     */
    public void getDeviceData(final String orderType_zg, final int workId, final String familyType, final DeviceEditBundleBean mDeviceEditBundleBean, final String contractNo,
                              final String userLevelTaskDetailId, final Listener listener) {
        getDeviceData(false, orderType_zg, workId, familyType, mDeviceEditBundleBean, contractNo, userLevelTaskDetailId, listener);
    }

    /**
     * The local lookups run synchronously before any network call, so a missing order or house
     * record ends the flow with onCompleted and sends no request. isResult true skips the flag
     * check, so a refresh still runs after the dialog has been shown once.
     */
    public void getDeviceData(final boolean isResult, final String orderType_zg, final int workId, final String familyType, final DeviceEditBundleBean mDeviceEditBundleBean, final String contractNo,
                              final String userLevelTaskDetailId, final Listener listener) {
        final EmpSvcWorkOrderPo empSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(workId);
        // With isResult false and flag "1", this order has already shown its dialog; a second
        // first-show call for the same workId returns here.
        if (empSvcWorkOrderPo == null || (!isResult && "1".equals(empSvcWorkOrderPo.getIsToastDeviceHint()))) {
            if (listener != null) {
                listener.onCompleted();
            }
            return;
        }
        final HousePropertyPo housePropertyPo = mIHousePropertyService.findById(empSvcWorkOrderPo.getHousePropertyId());
        if (housePropertyPo == null) {
            if (listener != null) {
                listener.onCompleted();
            }
            return;
        }
        // The request carries the activity's class name, the house's source code number and the
        // task detail id; the reply goes to the listener below.
        HttpRequestHelper.getInstance().getDeviceHint("https://api.example/v1/businessOpportunity/query", mActivity, mActivity.getClass().getName(), housePropertyPo.getSourceHouseCodeNo(), userLevelTaskDetailId,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String requestId) {
                        // A reply that arrives after the activity began finishing is dropped
                        // without calling onCompleted, so the caller gets no notification on this
                        // path.
                        if (null != mActivity && mActivity.isFinishing()) {
                            return;
                        }
                        // The reply is parsed into BusinessMachineBean entries and passed on even
                        // when empty, because the label or the local equipment reminders can
                        // justify a dialog by themselves.
                        List<BusinessMachineBean> list = JsonUtils.json2List(result, BusinessMachineBean.class);
                        getDataCollectRemind(isResult, housePropertyPo, list, listener, orderType_zg, workId, familyType, mDeviceEditBundleBean, empSvcWorkOrderPo, contractNo, userLevelTaskDetailId);
                    }

                    @Override
                    public void requestFail(String url, String result, int what, String requestId) {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }
                }
        );
    }

    /**
     * 采集提醒
     *
     * @param isResult         是否更新数据
     */
    private void getDataCollectRemind(final boolean isResult, final HousePropertyPo housePropertyPo, final List<BusinessMachineBean> list, final Listener listener, final String orderType_zg, final int workId,
                                      final String familyType, final DeviceEditBundleBean mDeviceEditBundleBean, final EmpSvcWorkOrderPo empSvcWorkOrderPo, final String contractNo,
                                      final String userLevelTaskDetailId) {

        // The label request starts only after the business list has arrived, so all three sources
        // are ready when success chooses the titles; an empty label counts as no data-collection
        // reminder.
        new LableControl(mActivity).requestData("", housePropertyPo.getSourceHouseCodeNo(), "2").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(String lable, String requestId) {
                // onCompleted fires before the dialog decision, so the caller is released even if
                // no dialog opens or the activity is finishing.
                if (listener != null) {
                    listener.onCompleted();
                }
                if (null != mActivity && mActivity.isFinishing()) {
                    return;
                }
                List<String> title_list = new ArrayList<>();
                // Local equipment reminders are computed inside this callback, after the label
                // reply, from the house id and contract number.
                List<EmpEquipmentInfoPo> emp_remind = getEmpRemind(housePropertyPo.getHousePropertyId(), contractNo);
                // Titles are added in a fixed order, business entries first, each at most once, so
                // title_list ends up with zero, one or two entries.
                if (list != null && list.size() > 0) {
                    title_list.add("商机提醒");
                }
                // && binds tighter than ||, so the second title is added for a non-empty equipment
                // reminder list or for any non-empty label; for example, no equipment reminders
                // but label "x" still adds it.
                if (emp_remind != null && emp_remind.size() > 0 || !TextUtils.isEmpty(lable)) {
                    title_list.add("数据采集提醒");
                }
                // Nothing to show: if this controller runs inside the dialog activity itself, the
                // dialog closes; from any other activity the call simply ends.
                if (title_list.size() == 0) {
                    if (mActivity.getClass() == BusinessRecommendDialogActivity.class && !mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                    return;
                }
                //非刷新时打开提醒弹窗，否则直接刷新数据
                if (!isResult) {
                    // The flag is saved before the dialog starts, so a later first-show call for
                    // this order stops at the check in getDeviceData even if startActivity is
                    // skipped below.
                    SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                    svcWorkOrderPo.setWorkOrderId(workId);
                    svcWorkOrderPo.setIsToastDeviceHint("1");
                    mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                    Intent intent = new Intent(mActivity, BusinessRecommendDialogActivity.class);
                    Bundle bundle = new Bundle();
                    // The business list, equipment reminders and label go in as Serializable
                    // extras; the cast of title_list to ArrayList holds because it was created as
                    // one above.
                    bundle.putSerializable("business_list", (Serializable) list);
                    bundle.putSerializable("emp_remind", (Serializable) emp_remind);
                    bundle.putSerializable("data_collect_remind", lable);
                    bundle.putStringArrayList("title_list", (ArrayList<String>) title_list);
                    bundle.putString("sourceHouseCodeNo", housePropertyPo.getSourceHouseCodeNo());

                    bundle.putInt(IntentKey.WORK_ORDER_ID, workId);
                    bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                    bundle.putString("familyType", familyType);
                    bundle.putString("contractNo", contractNo);

                    bundle.putString("userLevelTaskDetailId", userLevelTaskDetailId);

                    // The edit bean is optional and is added only when given.
                    if (mDeviceEditBundleBean != null) {
                        bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                    }
                    if (empSvcWorkOrderPo != null) {
                        // Order type 1 carries the work order number, or an empty string when that
                        // is empty. Any other type, including a null type, carries the task detail
                        // id as text, e.g. 42 becomes "42", or empty when it is absent.
                        if (empSvcWorkOrderPo.getOrderType() != null && empSvcWorkOrderPo.getOrderType() == 1) {
                            bundle.putString("workOrderNo", StringUtils.isNotEmpty(empSvcWorkOrderPo.getWorkOrderNo()) ? empSvcWorkOrderPo.getWorkOrderNo() : "");
                        } else {
                            bundle.putString("userLevelTaskId", empSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? "" + empSvcWorkOrderPo.getUserLevelTaskDetailId() : "");
                        }
                    }
                    intent.putExtras(bundle);
                    // Checked again just before starting, since this callback may run after the
                    // activity began finishing.
                    if (!mActivity.isFinishing()) {
                        mActivity.startActivity(intent);
                    }
                } else {
                    // Refresh path: it updates the open dialog through a static method instead of
                    // a new intent, and leaves the hint flag unchanged.
                    BusinessRecommendDialogActivity.setDataRefresh(list, title_list, emp_remind, housePropertyPo.getSourceHouseCodeNo(), lable);
                }
            }

            @Override
            public void fail(String msg) {
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        });
    }

    /**
     * 必填项提醒
     *
     * @param housePropertyId 基础信息id
     */
    public List<EmpEquipmentInfoPo> getEmpRemind(String housePropertyId, String contractNo) {

        // Required device types for the house come as a map whose keys are compared with type
        // codes from getDeiveOrFacility.
        Map<String, String> map = new DeviceAndFacilityControl(mActivity).getMustEditDevice(housePropertyId);
        ICustomerInfoService service = (ICustomerInfoService) ServiceFactory
                .getService(CustomerInfoServiceImpl.class);
        // Recorded equipment for this house and contract. Each installed HEATING_FURNACE, HEATER
        // or COOKER record with a failed date check is reported, and each required type with no
        // record gets a placeholder.
        List<EmpEquipmentInfoPo> poList = service
                .getEquipmentInfos(housePropertyId, contractNo);
        List<EmpEquipmentInfoPo> remindPoList = new ArrayList<>();

        if (poList != null && poList.size() > 0) {
            // addType gathers the recorded types, but only when the required map is non-empty;
            // with an empty map it stays empty and the loop below has no entries to visit.
            List<String> addType = new ArrayList<>();
            for (EmpEquipmentInfoPo po : poList) {
                if (map != null && map.size() > 0) {
                    addType.add(po.getEquipmentType());
                }
                //已安装
                if (TextUtils.equals("1", po.getEquipmentInstalled())) {
                    // Three branches repeat one check for the HEATING_FURNACE, HEATER and COOKER
                    // codes; a record of any other type gets no flag or name here.
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), po.getEquipmentType())) {
                        // The record is flagged when either DateUtil.compareDate call returns
                        // false, one comparing the current time with the sale date and one
                        // comparing the sale date with a fixed reference day. The flag is only set
                        // in this method, never cleared.
                        if (!DateUtil.compareDate(new Date(), po.getSaleDate())
                                || !DateUtil.compareDate(po.getSaleDate(), DateUtil.getDate("1993.08.06"))) {
                            po.setErrorData(true);
                        }
                        // The display name and house id are set on every matched installed record,
                        // but only flagged records are returned.
                        po.setEquipmentTypeName("采暖炉");
                        po.setHousePropertyId(housePropertyId);
                        if (po.isErrorData()) {
                            remindPoList.add(po);
                        }
                    } else if (TextUtils.equals(BaseApplication.getInstance()
                                    .getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                            po.getEquipmentType())) {
                        if (!DateUtil.compareDate(new Date(), po.getSaleDate())
                                || !DateUtil.compareDate(po.getSaleDate(), DateUtil.getDate("1993.08.06"))) {
                            po.setErrorData(true);
                        }
                        po.setEquipmentTypeName("热水器");
                        po.setHousePropertyId(housePropertyId);
                        if (po.isErrorData()) {
                            remindPoList.add(po);
                        }
                    } else if (TextUtils.equals(BaseApplication.getInstance()
                                    .getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                            po.getEquipmentType())) {
                        if (!DateUtil.compareDate(new Date(), po.getSaleDate())
                                || !DateUtil.compareDate(po.getSaleDate(), DateUtil.getDate("1993.08.06"))) {
                            po.setErrorData(true);
                        }
                        po.setEquipmentTypeName("灶具");
                        po.setHousePropertyId(housePropertyId);
                        if (po.isErrorData()) {
                            remindPoList.add(po);
                        }
                    }
                }
            }
            // Each required type with no record of its own gets a new placeholder marked
            // setDeviceNoAllWrite(true); for example, a required furnace and cooker with only a
            // cooker record yields one furnace placeholder.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                if (!addType.contains(next.getKey().toString())) {
                    // The three ifs are separate checks, so a required key that matches none of
                    // the three codes adds nothing.
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), next.getKey().toString())) {
                        EmpEquipmentInfoPo po = new EmpEquipmentInfoPo();
                        po.setDeviceNoAllWrite(true);
                        po.setEquipmentTypeName("采暖炉");
                        po.setHousePropertyId(housePropertyId);
                        po.setEquipmentType(BaseApplication.getInstance()
                                .getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        remindPoList.add(po);
                    }
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), next.getKey().toString())) {
                        EmpEquipmentInfoPo po = new EmpEquipmentInfoPo();
                        po.setDeviceNoAllWrite(true);
                        po.setEquipmentTypeName("热水器");
                        po.setHousePropertyId(housePropertyId);
                        po.setEquipmentType(BaseApplication.getInstance()
                                .getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        remindPoList.add(po);
                    }
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), next.getKey().toString())) {
                        EmpEquipmentInfoPo po = new EmpEquipmentInfoPo();
                        po.setDeviceNoAllWrite(true);
                        po.setEquipmentTypeName("灶具");
                        po.setHousePropertyId(housePropertyId);
                        po.setEquipmentType(BaseApplication.getInstance()
                                .getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        remindPoList.add(po);
                    }
                }
            }

        } else {
            // With no recorded equipment, each required furnace, heater or cooker type becomes a
            // placeholder; a null or empty map gives an empty list.
            if (map != null && map.size() > 0) {
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), next.getKey().toString())) {
                        EmpEquipmentInfoPo po = new EmpEquipmentInfoPo();
                        po.setDeviceNoAllWrite(true);
                        po.setEquipmentTypeName("采暖炉");
                        po.setHousePropertyId(housePropertyId);
                        po.setEquipmentType(BaseApplication.getInstance()
                                .getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        remindPoList.add(po);
                    }
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), next.getKey().toString())) {
                        EmpEquipmentInfoPo po = new EmpEquipmentInfoPo();
                        po.setDeviceNoAllWrite(true);
                        po.setEquipmentTypeName("热水器");
                        po.setHousePropertyId(housePropertyId);
                        po.setEquipmentType(BaseApplication.getInstance()
                                .getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        remindPoList.add(po);
                    }
                    if (TextUtils.equals(BaseApplication.getInstance()
                            .getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), next.getKey().toString())) {
                        EmpEquipmentInfoPo po = new EmpEquipmentInfoPo();
                        po.setDeviceNoAllWrite(true);
                        po.setEquipmentTypeName("灶具");
                        po.setHousePropertyId(housePropertyId);
                        po.setEquipmentType(BaseApplication.getInstance()
                                .getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        remindPoList.add(po);
                    }
                }
            }
        }
        // The list is never null. It can be empty, and getDataCollectRemind treats an empty list
        // as no equipment reminder.
        return remindPoList;
    }

    /**
     * Callback for the end of the reminder flow; it carries no result, only the signal that the
     * caller may continue.
     */
    public interface Listener {
        void onCompleted();
    }
}
