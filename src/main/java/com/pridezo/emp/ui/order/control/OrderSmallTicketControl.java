/*
 * Builds the data for a printed small ticket for a work order by pulling contract, customer,
 * address, meter readings, security-check dates, hidden-danger records, service items and
 * materials from services and the sync DAO. getSmallTicket picks one of two builders by order
 * type. The daily builder also takes the company from the first matching meter and fills remarks,
 * live-situation conditions, services and materials. The special-task builder takes company data
 * from the user-level task detail. Both builders share getMeterData and getHiddenData, and both
 * read the logged-in user's city, name and mobile from BaseApplication.
 */
package com.pridezo.emp.ui.order.control;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderLiveSituationServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderLiveSituationService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.SmallTicketMeterPrintBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小票
 */
public class OrderSmallTicketControl {
    /**
     * Created on the first getInstance call and reused after that; it is the class's only field,
     * so the shared instance carries no data from one ticket to the next.
     */
    private static OrderSmallTicketControl control;
    public static OrderSmallTicketControl getInstance(){
        if(control == null) {
            control = new OrderSmallTicketControl();
        }
        return control;
    }

    /**
     * A null order returns an empty bean instead of null. An order type of exactly 1 takes the
     * daily path; null or any other value, for example 2, takes the special path.
     */
    public SmallTicketPrintBean getSmallTicket(Context mContext, EmpSvcWorkOrderPo orderInfo){
        if (orderInfo == null) {
            return new SmallTicketPrintBean();
        }
        // 订单类型 1 为日常工单
        if (orderInfo.getOrderType() != null && orderInfo.getOrderType() == 1) {
            return getSmallTicketPrintBeanDaily(mContext, orderInfo);
        } else {
            return getSmallTicketPrintBeanSpecial(mContext, orderInfo);
        }

    }

    /**
     * 获取GA业务小票信息
     * @param mContext
     * @param orderInfo
     * @return
     */
    private SmallTicketPrintBean getSmallTicketPrintBeanDaily(Context mContext, EmpSvcWorkOrderPo orderInfo) {
        // Most fields are filled only when the house property id is non-empty. Without it, only
        // the current date, hidden dangers, work order number, arrive time, inspector name and
        // phone, and the service and material maps are set.
        SmallTicketPrintBean smallTicket = new SmallTicketPrintBean();
        List<SecurityCheckPo> checkPoList = null;
        SyncOrderUploadDao syncOrderUploadDao = new SyncOrderUploadDao(mContext);
        ICustomerInfoService customerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        Map<String, Object> houseProperty = null;
        EmpCustomerPo customerPo = null;
        EmpHousePropertyPo housePropertyPo = null;
        if(orderInfo!=null&&!TextUtils.isEmpty(orderInfo.getHousePropertyId())){
            // The order's own contract number wins; only when it is empty is one looked up by
            // house property id.
            if(TextUtils.isEmpty(orderInfo.getContractNo())) {
                smallTicket.setContract_number(customerInfoService.findContatstNumber(orderInfo.getHousePropertyId()));
            } else {
                smallTicket.setContract_number(orderInfo.getContractNo());
            }
            checkPoList = syncOrderUploadDao.selectSecurityCheckByHousePropertyId(orderInfo.getHousePropertyId());
            // The check time of whichever row the DAO returns first becomes the last check date; a
            // null or empty list gives an empty string.
            String checkTime = (checkPoList != null && checkPoList.size() > 0) ? DateUtil.formatDate(checkPoList.get(0).getCheckTime()) : "";
            smallTicket.setLastcheck_date(checkTime);

            final List<EmpMeterInfoPo> meterPos = customerInfoService.getMeterInfos(orderInfo.getHousePropertyId());
            if (meterPos != null && meterPos.size() > 0) {
                for (EmpMeterInfoPo meterInfo : meterPos) {
                    // When the order has a contract number, meters with no contract number or a
                    // different one are skipped; when it has none, this test lets every meter
                    // through. Meters whose hot-meter status is the string "true" are then
                    // skipped. The first meter left sets the company code and name and ends the
                    // loop; if none is left, both stay unset.
                    if(!TextUtils.isEmpty(orderInfo.getContractNo())&&(TextUtils.isEmpty(meterInfo.getContractNo())||!orderInfo.getContractNo().equals(meterInfo.getContractNo()))){
                        continue;
                    }
                    if("true".equals(meterInfo.getHotMeterStatus())){
                        continue;
                    }
                    smallTicket.setCompanyCodeNo(meterInfo.getComanyCodeNo());
                    smallTicket.setCompany_name(meterInfo.getComanyCodeNoName());
                    break;
                }
            }
            // The returned map holds the customer under "customerInfo" and the property under
            // "housePropertyInfo"; a missing map or entry leaves the name, phones and address as
            // empty strings.
            houseProperty = customerInfoService.getHouseProperty(orderInfo.getHousePropertyId());
            if (houseProperty != null) {
                customerPo = (EmpCustomerPo) houseProperty.get("customerInfo");
                housePropertyPo = (EmpHousePropertyPo) houseProperty.get("housePropertyInfo");
            }
            smallTicket.setUser_name(customerPo != null ? customerPo.getName() : "");
            smallTicket.setUserPhone(customerPo != null ? customerPo.getCellphone1() : "");
            // The parts are joined with no separator in this order: the user's city, street,
            // community, building, unit, room. For example, city "C", street "S", community "M",
            // building "1", unit "2" and room "301" give "CSM12301".
            smallTicket.setServeAddr(housePropertyPo != null ? BaseApplication.getInstance().getUserBean().cityName + housePropertyPo.getStreetName() + housePropertyPo.getCommunityName()
                    + housePropertyPo.getBuilding() + housePropertyPo.getHouseUnit() + housePropertyPo.getRoomNo() : "");
            // Filled from the same cellphone1 value as the user phone.
            smallTicket.setHiddenPhone(customerPo != null ? customerPo.getCellphone1() : "");
            // Uses the three-argument overload, so isTestquality is false here.
            smallTicket.setmMeterList(getMeterData(orderInfo.getHousePropertyId(), orderInfo.getWorkOrderId(), orderInfo.getContractNo()));

            smallTicket.setInnerRemark(orderInfo.getInnerRemark());// 小票备注
            smallTicket.setFaultDesc(orderInfo.getFaultDesc());
            IOrderLiveSituationService liveSituationService = (IOrderLiveSituationService) ServiceFactory.getService(OrderLiveSituationServiceImpl.class);
            // Conditions is the live-situation remark. It becomes an empty string when there is no
            // record, no situation object or a blank remark. If the service throws either
            // reflection exception, the trace is printed and conditions stays unset.
            try {
                SvcLiveSituationWithImages liveSituationWithImages = liveSituationService.getLiveSituationRefImage(orderInfo.getWorkOrderId());
                smallTicket.setConditions(liveSituationWithImages == null || liveSituationWithImages.getLiveSituationPo() == null ? "" : TextUtils.isEmpty(liveSituationWithImages.getLiveSituationPo().getRemark()) ? "" : liveSituationWithImages.getLiveSituationPo().getRemark());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // The current date is used at build time; the value does not come from the order.
        smallTicket.setThischeck_date(DateUtil.getCurrentDate());
        smallTicket.setHiddenDangerInfoList(getHiddenData(orderInfo.getHousePropertyId(),orderInfo.getWorkOrderId(),orderInfo.getContractNo()));
        smallTicket.setCheck_number(orderInfo != null ? orderInfo.getWorkOrderNo() : "");
        smallTicket.setOrder_complete_time(orderInfo.getArriveTime() == null ? "" : DateUtil.formatDate(orderInfo.getArriveTime()));

        smallTicket.setCheck_name(BaseApplication.getInstance().getUserBean().empName);
        smallTicket.setCheck_phone(BaseApplication.getInstance().getUserBean().mobileNo);

        // The int work order id is turned into a string for the DAO queries. The rows are then
        // grouped by company through getServiceNames and getMaterialName.
        smallTicket.setService(getServiceNames(syncOrderUploadDao.selectServiceItemByWorkOrderId(orderInfo.getWorkOrderId() + "")));
        smallTicket.setMateriel(getMaterialName(syncOrderUploadDao.selectMateriaUsedByWorkOrderId(orderInfo.getWorkOrderId() + "")));
        return smallTicket;
    }

    /**
     * Groups service items by company id. In multi-company mode the key is each item's own company
     * id. Otherwise every item goes under the logged-in user's service company id, so the map has
     * at most one key. Items whose key is null are dropped, and null or empty input gives an empty
     * map. For example, items with ids A, B, A give {A: [first, third], B: [second]}.
     */
    public Map<String,List<SvcOrderServiceItemPo>> getServiceNames(List<SvcOrderServiceItemPo> list){
        Map<String,List<SvcOrderServiceItemPo>> map=new HashMap<>();
        if(list == null || list.size() == 0){
            return map;
        }
        for(SvcOrderServiceItemPo po:list){
            String key;
            if(BaseApplication.getInstance().isManyCompany()){
                key=po.getItemCompanyId();
            }else{
                key=BaseApplication.getInstance().getUserBean().serviceCompanyId;
            }
            if(key==null){
                continue;
            }
            // Each list is created on the first item for its key, so items keep their input order
            // inside each list; the order of the keys follows HashMap.
            if(map.get(key)==null){
                map.put(key,new ArrayList<SvcOrderServiceItemPo>());
            }
            map.get(key).add(po);
        }
        return map;
    }

    /**
     * Same grouping as getServiceNames, but it uses the material's company id in multi-company
     * mode.
     */
    public Map<String,List<MaterialUsedPo>> getMaterialName(List<MaterialUsedPo> list){
        Map<String,List<MaterialUsedPo>> map=new HashMap<>();
        if(list == null || list.size() == 0){
            return map;
        }

        for(MaterialUsedPo po:list){
            String key;
            if(BaseApplication.getInstance().isManyCompany()){
                key=po.getMaterialCompanyId();
            }else{
                key=BaseApplication.getInstance().getUserBean().serviceCompanyId;
            }
            if(key==null){
                continue;
            }
            if(map.get(key)==null){
                map.put(key,new ArrayList<MaterialUsedPo>());
            }
            map.get(key).add(po);
        }
        return map;
    }

    /**
     * 获取专项业务小票信息
     * @param mContext
     * @param orderInfo
     * @return
     */
    private SmallTicketPrintBean getSmallTicketPrintBeanSpecial(Context mContext, EmpSvcWorkOrderPo orderInfo) {
        // Unlike the daily path, nothing here depends on the house property id being non-empty.
        // The check number is always an empty string, meter data is built with isTestquality true,
        // and conditions, remarks, services and materials are not set.
        SmallTicketPrintBean smallTicket = new SmallTicketPrintBean();
        List<SecurityCheckPo> checkPoList = null;
        ICustomerInfoService customerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        Map<String, Object> houseProperty = customerInfoService.getHouseProperty(orderInfo.getHousePropertyId());
        EmpCustomerPo customerPo = null;
        EmpHousePropertyPo housePropertyPo = null;
        if (houseProperty != null) {
            customerPo = (EmpCustomerPo) houseProperty.get("customerInfo");
            housePropertyPo = (EmpHousePropertyPo) houseProperty.get("housePropertyInfo");
        }
        //查询公司名称
        IUserLevelTaskDetailService userLevelTaskDetailService = ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        // The lookup passes the task detail id and the multi-company flag. Its community name
        // fills the company name field and its company code fills the code; a null result leaves
        // both as empty strings.
        SvcUserLevelTaskDetailBean userLevelTaskDetailBean = userLevelTaskDetailService.getUserLevelTaskDetailInfo(orderInfo.getUserLevelTaskDetailId(), BaseApplication.getInstance().isManyCompany());
        smallTicket.setCompany_name(userLevelTaskDetailBean != null ? userLevelTaskDetailBean.getCommunityName() : "");
        if(TextUtils.isEmpty(orderInfo.getContractNo())) {
            smallTicket.setContract_number(customerInfoService.findContatstNumber(orderInfo.getHousePropertyId()));
        } else {
            smallTicket.setContract_number(orderInfo.getContractNo());
        }
        smallTicket.setUser_name(customerPo != null ? customerPo.getName() : "");
        checkPoList = new SyncOrderUploadDao(mContext).selectSecurityCheckByHousePropertyId(orderInfo.getHousePropertyId());
        String checkTime = (checkPoList != null && checkPoList.size() > 0) ? DateUtil.formatDate(checkPoList.get(0).getCheckTime()) : "";
        smallTicket.setLastcheck_date(checkTime);
        smallTicket.setThischeck_date(DateUtil.getCurrentDate());
        smallTicket.setHiddenDangerInfoList(getHiddenData(orderInfo.getHousePropertyId(),orderInfo.getWorkOrderId(),orderInfo.getContractNo()));
        smallTicket.setCheck_number("");
        smallTicket.setOrder_complete_time(orderInfo.getArriveTime() == null ? "" : DateUtil.formatDate(orderInfo.getArriveTime()));
        smallTicket.setCheck_name(BaseApplication.getInstance().getUserBean().empName);
        smallTicket.setCheck_phone(BaseApplication.getInstance().getUserBean().mobileNo);

        smallTicket.setCompanyCodeNo(userLevelTaskDetailBean != null ? userLevelTaskDetailBean.getComanyCodeNo() : "");
        smallTicket.setmMeterList(getMeterData(orderInfo.getHousePropertyId(),orderInfo.getWorkOrderId(),true,orderInfo.getContractNo()));
        smallTicket.setServeAddr(housePropertyPo != null ? BaseApplication.getInstance().getUserBean().cityName + housePropertyPo.getStreetName() + housePropertyPo.getCommunityName()
                + housePropertyPo.getBuilding() + housePropertyPo.getHouseUnit() + housePropertyPo.getRoomNo() : "");
        smallTicket.setHiddenPhone(customerPo != null ? customerPo.getCellphone1() : "");
        return smallTicket;
    }

    /**
     * 是否包含报警器调试记录信息
     * @param mContext
     * @param workOrderId
     * @return
     */
    public boolean isShowAlarmTest(Context mContext,String workOrderId){
        // Returns true when the DAO finds at least one material-used row for this work order with
        // the type argument "8"; a null or empty result gives false.
        List<MaterialUsedPo> list=new SyncOrderUploadDao(mContext).selectMateriaUsedAlarmByWorkOrderId(workOrderId,"8");
        if(list!=null && list.size()>0){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 获取小票中的抄表信息
     * @param houseProId
     * @param workId
     * @return
     */
    public List<SmallTicketMeterPrintBean> getMeterData(String houseProId,int workId,String contractNo){
        // Delegates with isTestquality set to false.
        return getMeterData(houseProId,workId,false,contractNo);
    }
    /**
     * 获取小票中的抄表信息
     * @param houseProId
     * @param workId
     * @param isTestquality
     * @return
     */
    public List<SmallTicketMeterPrintBean> getMeterData(String houseProId,int workId,boolean isTestquality,String contractNo){
        // Loads the meter-read records for the property and work order, plus the property record,
        // which gives the family type and the old meter code. Each record that is kept becomes one
        // print bean, in the order the service returns them. A null or empty result gives an empty
        // list.
        IMeterReadInfoService meterReadInforService = (IMeterReadInfoService) ServiceFactory.getService(MeterReadInfoServiceImpl.class);
        IHousePropertyService housePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        List<EmpSvcMeterReadInfoPo> meterReadInfoPo = meterReadInforService.getMeterInforPo(houseProId, workId);

        List<SmallTicketMeterPrintBean> meterList=new ArrayList<>();
        HousePropertyPo housePropertyPo = housePropertyService.findById(houseProId);
        if(meterReadInfoPo!=null&&meterReadInfoPo.size()>0){
            for(EmpSvcMeterReadInfoPo po:meterReadInfoPo){
                // Filtering by contract happens only when the property's family type is "2" and a
                // contract number is given. For example, with family type "2", contract "C1" and
                // records for C1 and C2, only the C1 record is printed. In every other case all
                // records are kept.
                if(housePropertyPo!=null&&"2".equals(housePropertyPo.getFamilyType())&&!TextUtils.isEmpty(contractNo)&&!contractNo.equals(po.getContractNo())){
                    continue;
                }
                SmallTicketMeterPrintBean meterPrintBean=new SmallTicketMeterPrintBean();
                // Numeric values are turned into text with toString, and null becomes an empty
                // string; the remaining volume is what fills the meter number.
                meterPrintBean.setMechanicalMeterBase(po.getMechanicalMeterBase()!=null?po.getMechanicalMeterBase().toString():"");
                meterPrintBean.setRealSteelGrade(po.getRealSteelGrade());
                meterPrintBean.setInsertCardDirection(po.getInsertCardDirection());
                meterPrintBean.setUseGasType(po.getUseGasType());
                meterPrintBean.setMeterNumber(po.getElecMeterRemainVolume()!=null?po.getElecMeterRemainVolume().toString():"");
                // The old meter code comes from the property, so every bean in the list gets the
                // same value.
                meterPrintBean.setOldMeterCode(housePropertyPo!=null?housePropertyPo.getOldMeterCode():"");
                meterPrintBean.setInstallDate(po.getInstallDate());
                meterList.add(meterPrintBean);
            }
        }
        return meterList;
    }

    /**
     * 删除重复数据 存最新数据
     * 获取小票占地你安全隐患信息
     * @param houseProId
     * @return
     */
    public List<EmpSvcHiddenDangerInfoOrderPo> getHiddenData(String houseProId, int workOrderId,String contractNo) {
        // Records are keyed by hidden-danger description type so that only one record per type
        // reaches the ticket.
        Map<String,EmpSvcHiddenDangerInfoOrderPo> uploadHidMap=new HashMap<>();
        IOrderHiddenDangerInfoService iOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        List<SvcHiddenDangerInfoOrderWithImages> list = new ArrayList<>();
        try {
            // The first list comes from the work order with a second argument of 0; the second
            // comes from property, work order and contract. If either call throws a reflection
            // exception, the trace is printed and the list keeps whatever was added before the
            // failure.
            List<SvcHiddenDangerInfoOrderWithImages> preList = iOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId,0);
            List<SvcHiddenDangerInfoOrderWithImages> successList = iOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(houseProId,workOrderId,contractNo);
            if(preList!=null&&preList.size()>0){
                list.addAll(preList);
            }
            if(successList!=null&&successList.size()>0){
                // removeAll drops every pre-list entry that equals, by the element type's equals,
                // any entry of the second list. The second list's entries are then appended, so
                // their versions replace the matching ones.
                list.removeAll(successList);
                list.addAll(successList);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        EmpSvcHiddenDangerInfoOrderPo orderPo=null;
        if (list.size() > 0) {
            // Each record is copied into a new print object. An improve status of 0 is labelled as
            // not rectified and any other value as rectified, and the limit date is formatted as
            // yyyy.MM.dd.
            for (SvcHiddenDangerInfoOrderWithImages po : list) {
                orderPo = new EmpSvcHiddenDangerInfoOrderPo();

                orderPo.setHiddenDangerAttachName(po.getDangerInfo().getHiddenDangerAttachString());
                orderPo.setHiddenDangerContentName(po.getDangerInfo().getHiddenDangerContentString());
                orderPo.setImproveDateFmt(DateUtil.getFormatDate(po.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
                orderPo.setImproveStatusName(po.getDangerInfo().getImproveStatus() == 0 ? "未整改" : "已整改");
                orderPo.setImproveStatus(po.getDangerInfo().getImproveStatus());
                orderPo.setHiddenDangerAttach(po.getDangerInfo().getHiddenDangerAttach());
                orderPo.setLimitChangeDate(po.getDangerInfo().getLimitChangeDate());
                orderPo.setFindDate(po.getDangerInfo().getFindDate());
                orderPo.setImproveMeasures(po.getDangerInfo().getImproveMeasures());
                orderPo.setHiddenDangerDesc(po.getDangerInfo().getHiddenDangerDescType());

                // The first record for a key is stored. A later record with the same key replaces
                // it only if the stored limit change date is strictly before the new one. For
                // example, limit dates on day 1 and day 5 keep the day 5 record, while equal dates
                // keep the first record.
                if(uploadHidMap.get(orderPo.getHiddenDangerDesc())==null){
                    uploadHidMap.put(orderPo.getHiddenDangerDesc(),orderPo);
                }else if(uploadHidMap.get(orderPo.getHiddenDangerDesc()).getLimitChangeDate().before(orderPo.getLimitChangeDate())){
                        uploadHidMap.put(orderPo.getHiddenDangerDesc(),orderPo);
                }
            }
        }
        // The result follows the HashMap's iteration order, not the input order.
        return new ArrayList<>(uploadHidMap.values());
    }
}
