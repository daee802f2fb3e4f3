/*
 * Service layer for hidden-danger records and their images on a work order, delegating to one
 * EmpSvcHiddenDangerInfoOrderDao built from the constructor's Context. Most methods pass their
 * arguments straight through. The two that do more, getAllHiddenDangerInfos and
 * getAllHiddenDangerInfo, each fetch the records from a house's earlier order and those of the
 * current order. The first merges them into a keyed map and the second into a single list. Some
 * public methods share a DAO call, so getToInsertHiddenDangerInfoRefImageList and
 * getHiddenDangerInfoWithImageList return the same thing for the same arguments.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.EmpSvcHiddenDangerInfoOrderDao;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患信息
 *
 */
public class OrderHiddenDangerInfoServiceImpl extends BaseService implements IOrderHiddenDangerInfoService {
    /**
     * Only collaborator; final and shared by every method.
     */
    private final EmpSvcHiddenDangerInfoOrderDao dangerInfoOrderDao;

    public OrderHiddenDangerInfoServiceImpl(Context context) {
        super(context);
        dangerInfoOrderDao = new EmpSvcHiddenDangerInfoOrderDao(context);
    }

    @Override
    public void addHiddenDangerInfoWithImages(List<SvcHiddenDangerInfoOrderWithImages> svcHiddenDangerInfoWithImagesList, int workOrderId, int type, boolean isCompanyAttach, String spotCheckCode) throws ParamsException, BusinessException {
        dangerInfoOrderDao.addOrderHiddenDangerInfoWithImagesList(svcHiddenDangerInfoWithImagesList, workOrderId, type, isCompanyAttach, spotCheckCode);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getCurrentHiddenDangerInfo(int workOrderId, int type, boolean isCompanyAttach) throws InstantiationException, IllegalAccessException, BusinessException {
        // Reads by work order id, type and the company-attach flag; getAllHiddenDangerInfos uses
        // this for its current entry.
        return dangerInfoOrderDao.getHiddenDangerInfoWithImageList(workOrderId, type, isCompanyAttach);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getLastTimeHiddenDangerInfo(String houseId, Integer lastTimeWorkOrderId) throws IllegalAccessException, InstantiationException, BusinessException {
        // Keyed by house plus the previous order id rather than the current order; the boxed
        // lastTimeWorkOrderId is handed over as is, null included.
        return dangerInfoOrderDao.getHiddenDangerInfoWithImagesList(houseId, lastTimeWorkOrderId);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getToInsertHiddenDangerInfoRefImageList(List<Integer> refContentIds, int workOrderId, int type) throws InstantiationException, IllegalAccessException, BusinessException {
        // Same DAO overload as getHiddenDangerInfoWithImageList further down, with the id list as
        // the second argument.
        return dangerInfoOrderDao.getHiddenDangerInfoWithImageList(workOrderId, refContentIds, type);
    }

    @Override
    public void updateOrderHiddenDangerInfo(SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean, int isCurrent) throws ParamsException, BusinessException {
        dangerInfoOrderDao.updateOrderHiddenDangerInfo(svcHiddenDangerInfoOrderExpandBean, isCurrent);
    }

    @Override
    public void updateHiddenDangerInfo(String houseId, int workOrderId, String spotCheckCode) throws BusinessException {
        dangerInfoOrderDao.updateHiddenDangerInfo(houseId, workOrderId, spotCheckCode);
    }

    @Override
    public MaintanceStatus retrieveMaintenanceStatus(int orderId, int orderType) {
        return dangerInfoOrderDao.retrieveMaintenanceStatus(orderId, orderType);
    }

    @Override
    public Map<String, List<SvcHiddenDangerInfoOrderWithImages>> getAllHiddenDangerInfos(int workOrderId, String houseId, Integer lastTimeWorkOrderId, int workOrderType, boolean isCompanyAttach) throws IllegalAccessException, BusinessException, InstantiationException {
        // The last-time list is fetched before the current one; if it throws, the current query
        // never runs and no map is returned.
        List<SvcHiddenDangerInfoOrderWithImages> lastInfo = getLastTimeHiddenDangerInfo(houseId,lastTimeWorkOrderId);
        List<SvcHiddenDangerInfoOrderWithImages> currentInfo = getCurrentHiddenDangerInfo(workOrderId, workOrderType,isCompanyAttach);
        // A new map on each call with exactly two keys, "last" and "current"; a null list from the
        // DAO is stored as a null value under its key rather than leaving the key out, so callers
        // must check the values.
        Map<String,List<SvcHiddenDangerInfoOrderWithImages>> map = new HashMap<>();
        map.put("last", lastInfo);
        map.put("current", currentInfo);
        return map;
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageList(int workOrderId, List<Integer> contentIds, int type) throws IllegalAccessException, BusinessException, InstantiationException {
        return dangerInfoOrderDao.getHiddenDangerInfoWithImageList(workOrderId, contentIds, type);
    }

    @Override
    public boolean deleteHiddenDangerInfoFormMeterSecurityCheck(Integer workOrderId, int workOrderType) {
        // Returns the DAO's boolean unchanged; this service gives true or false no meaning of its
        // own.
        return dangerInfoOrderDao.deleteHiddenDangerInfoFormMeterSecurityCheck(workOrderId, workOrderType);
    }

    @Override
    public void updateOrderHiddenDangerInfoRemark(String spotCheckCode, String remark) {
        dangerInfoOrderDao.updateOrderHiddenDangerInfoRemark(spotCheckCode, remark);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfo(int workOrderId, int workOrderType, String secondSpotCheckCode) throws InstantiationException, IllegalAccessException {
        return dangerInfoOrderDao.getOrderHiddenDangerInfo(workOrderId, workOrderType, secondSpotCheckCode);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHiddenDangerId(String houseId, String hiddenDangerId) throws InstantiationException, IllegalAccessException, BusinessException {
        return dangerInfoOrderDao.getHiddenDangerInfoByHiddenDangerId(houseId,hiddenDangerId);
    }

    @Override
    public Map<String, SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByImproveStatusHouseId(String houseId, int improveStatus, String work_order_id) throws InstantiationException, IllegalAccessException, BusinessException {
        // work_order_id is a String here, while the neighbouring order-id parameters are ints.
        return dangerInfoOrderDao.getHiddenDangerInfoByImproveStatusHouseId(houseId, improveStatus, work_order_id);
    }

    @Override
    public Map<String, SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoByImproveStatus(int workOrderId, int workOrderType, int improveStatus) throws InstantiationException, IllegalAccessException {
        return dangerInfoOrderDao.getOrderHiddenDangerInfoByImproveStatus(workOrderId, workOrderType, improveStatus);
    }

    @Override
    public void updateOrderHiddenDangerInfoCurt(SvcHiddenDangerInfoOrderExpandBean infoOrderExpandBean, int type, int formWay) throws BusinessException, ParamsException {
        dangerInfoOrderDao.updateOrderHiddenDangerInfoCurt(infoOrderExpandBean, type, formWay);
    }

    @Override
    public void updateOrderHiddenDangerInformCurt(String remark, int informStatus, int hiddenStatus, String hiddenDangerId) throws BusinessException, ParamsException {
        dangerInfoOrderDao.updateOrderHiddenDangerInformCurt(remark, informStatus, hiddenStatus, hiddenDangerId);
    }

    @Override
    public void updateHiddenDangerInfoLast(String houseId, int workOrderId, String hiddenDangerId, int improveStatus, boolean informDate) throws BusinessException {
        dangerInfoOrderDao.updateHiddenDangerInfoLast(houseId, workOrderId, hiddenDangerId, improveStatus, informDate);
    }

    @Override
    public void updateHiddenDangerInformLast(String hiddenDangerId, int hiddenDangerStatus, String remark) throws BusinessException {
        dangerInfoOrderDao.updateHiddenDangerInformLast(hiddenDangerId, hiddenDangerStatus, remark);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImagesListNew(String houseId, Integer workOrderId, String secondSpotCheckCode) throws IllegalAccessException, InstantiationException, BusinessException {
        return dangerInfoOrderDao.getHiddenDangerInfoWithImagesListNew(houseId, workOrderId, secondSpotCheckCode);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageListNew(int workOrderId, int workOrderType) throws IllegalAccessException, InstantiationException, BusinessException {
        return dangerInfoOrderDao.getHiddenDangerInfoWithImageListNew(workOrderId, workOrderType);
    }

    @Override
    public List<EmpSvcHiddenDangerInfoPo> getLastHiddenDangerInfoByHouseId(String houseId,String workOrderId, int workOrderType) throws InstantiationException, IllegalAccessException, BusinessException {
        return dangerInfoOrderDao.getLastHiddenDangerInfoByHouseId(houseId,workOrderId, workOrderType);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoListNoRectify(int workOrderId, int workOrderType, int improveStatus) throws InstantiationException, IllegalAccessException {
        return dangerInfoOrderDao.getOrderHiddenDangerInfoListNoRectify(workOrderId,workOrderType,improveStatus);
    }

    @Override
    public void updateOrderHiddenDangerInfoCurt(SvcHiddenDangerInfoOrderExpandBean infoOrderExpandBean) throws BusinessException, ParamsException {
        // Single-bean overload; the three-argument updateOrderHiddenDangerInfoCurt above also
        // passes type and formWay.
        dangerInfoOrderDao.updateOrderHiddenDangerInfoCurt(infoOrderExpandBean);
    }

    @Override
    public void updateOrderHiddenDangerInfoLast(SvcHiddenDangerInfoPo svcHiddenDangerInfoPo) throws BusinessException, ParamsException {
        dangerInfoOrderDao.updateOrderHiddenDangerInfoLast(svcHiddenDangerInfoPo);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoList(int workOrderId, int workOrderType) throws InstantiationException, IllegalAccessException {
        // The DAO's third argument is fixed to false, so callers of this method cannot choose it.
        return dangerInfoOrderDao.getOrderHiddenDangerInfoList(workOrderId, workOrderType, false);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderWithImages> getAllHiddenDangerInfo(int workOrderId, String houseId, int workOrderType, String contractNo) {
        List<SvcHiddenDangerInfoOrderWithImages> list = null;
        try {
            // The result list exists before either query, so after a caught exception below the
            // method still returns an empty list, not null.
            list = new ArrayList<SvcHiddenDangerInfoOrderWithImages>();
            // contractNo is handed over in the secondSpotCheckCode position of
            // getHiddenDangerInfoWithImagesListNew.
            List<SvcHiddenDangerInfoOrderWithImages> last = getHiddenDangerInfoWithImagesListNew(houseId, workOrderId,contractNo);
            List<SvcHiddenDangerInfoOrderWithImages> current = getHiddenDangerInfoWithImageListNew(workOrderId, workOrderType);
            // Null results are skipped rather than added, and entries from the earlier order
            // always come first; for example, 2 last and 3 current records give a 5-item list with
            // the 2 at the front.
            if (null != last) {
                list.addAll(last);
            }
            if (null != current) {
                list.addAll(current);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return list;
    }
}
