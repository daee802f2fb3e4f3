package com.pridezo.emp.ui.order.details;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.control.OrderControl;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
    ICustomerInfoService iCustomerInfoService;
    ISvcOrderSvcItemService svcOrderSvcItemService;
    private AlarmService alarmService;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private EmpHousePropertyPo empHousePropertyPo;
    public int workOrderId;
    MaintanceStatus maintanceStatus;
    public ServiceManager serviceManager;

    public int showType;
    @BindView(R.id.include_order_reduction)
    View include_order_reduction;
    @BindView(R.id.include_order_reduction_content_tv)
    TextView include_order_reduction_content_tv;

    @BindView(R.id.clayout_order_sporadic_business)
    ConstraintLayout clayout_order_sporadic_business;
    @BindView(R.id.clayout_order_sporadic_business_complete_state)
    ConstraintLayout clayout_order_sporadic_business_complete_state;
    private SvcServiceClassDao svcServiceClassDao;
    List<ServiceItem> mServiceItemList = new ArrayList<>();
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();
    /**
     * Starts true, so the fault-description check passes until something sets it to false.
     */
    private boolean allFaultDesc = true;
    public String houseId = null;
    private Boolean isClickUserBtn = false;//点击用户信息按钮
    public String heatingServiceFlag;
    SecurityCheckNewService securityCheckNewService = null;
    private boolean isShowHint = false;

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

}
