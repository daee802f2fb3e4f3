/*
 * Builds security-check item lists for a work order from the hidden-danger-type dictionary, and
 * passes reads, writes and deletes of those items to the DAOs made in the constructor. Each
 * builder reads the type list with flag 0. It wraps each entry's code and name in an expand bean
 * stamped with the work order id and an exist flag, and returns one item per entry in dictionary
 * order. getAllCheckItems with one argument only builds the list; the other builders also save a
 * non-empty list through addOrderItemWithCheckItemDetailList before returning it.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderSecurityCheckService;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.EmpSvcHiddenDangerInfoOrderDao;
import com.pridezo.dataaccess.order.dao.EmpSvcSecurityCheckDao;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;

import java.util.ArrayList;
import java.util.List;

public class OrderSecurityCheckServiceImpl extends BaseService implements
        IOrderSecurityCheckService {

    /**
     * Handles the security-check item queries, the batch save and the deletes.
     */
    private final EmpSvcSecurityCheckDao dao;
    /**
     * Source of the hidden-danger type entries that every builder starts from.
     */
    private SysDictionaryDao sysDictionaryDao;

    /**
     * Used only for looking up hidden-danger content by type.
     */
    private final EmpSvcHiddenDangerInfoOrderDao hiddenDangerInfoOrderDao;

    public OrderSecurityCheckServiceImpl(Context context) {
        super(context);
        dao = new EmpSvcSecurityCheckDao(context);
        hiddenDangerInfoOrderDao = new EmpSvcHiddenDangerInfoOrderDao(context);
        sysDictionaryDao = new SysDictionaryDao(context);
    }

    @Override
    public List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderId(int workOrderId, int hiddenDangerSrc) throws IllegalAccessException, InstantiationException, BusinessException {
        return dao.getSecurityCheckItemListByOrderId(workOrderId, hiddenDangerSrc);
    }

    /**
     * Takes the same arguments as the method above; the two differ only in which DAO query runs.
     */
    @Override
    public List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderIdNoOther(int workOrderId, int hiddenDangerSrc) throws IllegalAccessException, InstantiationException, BusinessException {
        return dao.getSecurityCheckItemListByOrderIdNoOther(workOrderId, hiddenDangerSrc);
    }

    /**
     * Builds the list without writing anything: every item is marked NO_HIDDEN and carries only
     * the expand bean. For example, three dictionary entries give three unsaved items for the
     * given workOrderId.
     */
    @Override
    public List<SvcSecurityCheckItemWithDetails> getAllCheckItems(int workOrderId) throws BusinessException {
        List<SysDictionaryPo> hiddenTypeList = getHiddenTypeList(0);
        List<SvcSecurityCheckItemWithDetails> newResultList = new ArrayList<SvcSecurityCheckItemWithDetails>();
        // 组装成安检项目集合返回
        for (SysDictionaryPo sysDictionary : hiddenTypeList) {
            SvcSecurityCheckItemExpandBean expendBean = new SvcSecurityCheckItemExpandBean();
            SvcSecurityCheckItemWithDetails securityCheckItemWithDetails = new SvcSecurityCheckItemWithDetails();

            expendBean.setHiddenDangerType(sysDictionary.getDictCode());
            expendBean.setHiddenDangerTypeString(sysDictionary.getDictName());
            expendBean.setExistFlag(SecurityCheckexistFlag.NO_HIDDEN.getCode());
            expendBean.setWorkOrderId(workOrderId);
            securityCheckItemWithDetails.setCheckItemExpandBean(expendBean);

            newResultList.add(securityCheckItemWithDetails);
        }

        return newResultList;
    }

    /**
     * Calls getAllCheckItemsByType with orderType 0, so unlike the one-argument form this one also
     * saves the built items.
     */
    @Override
    public List<SvcSecurityCheckItemWithDetails> getAllCheckItems(int workOrderId, int existFlag) throws BusinessException {
        return getAllCheckItemsByType(workOrderId, 0, existFlag);
    }

    /**
     * Works like getAllCheckItemsByType except that one dictionary code is left out. With four
     * entries, one of them code "10", three items are built and saved.
     */
    @Override
    public List<SvcSecurityCheckItemWithDetails> getNewAllCheckItems(int workOrderId, int orderType, int existFlag) throws BusinessException {
        List<SysDictionaryPo> hiddenTypeList = getHiddenTypeList(0);
        List<SvcSecurityCheckItemWithDetails> newResultList = new ArrayList<SvcSecurityCheckItemWithDetails>();
        for (SysDictionaryPo sysDictionary : hiddenTypeList) {
            // 跳过字典编码为10的隐患类型
            if ("10".equals(sysDictionary.getDictCode())) {
                continue;
            }
            SvcSecurityCheckItemExpandBean expendBean = new SvcSecurityCheckItemExpandBean();
            SvcSecurityCheckItemWithDetails securityCheckItemWithDetails = new SvcSecurityCheckItemWithDetails();

            expendBean.setHiddenDangerType(sysDictionary.getDictCode());
            expendBean.setHiddenDangerTypeString(sysDictionary.getDictName());
            expendBean.setExistFlag(existFlag);
            expendBean.setWorkOrderId(workOrderId);
            securityCheckItemWithDetails.setCheckItemExpandBean(expendBean);
            newResultList.add(securityCheckItemWithDetails);
        }
        // Skips the DAO write when the dictionary yielded nothing, or only the skipped code; the
        // empty list is then returned.
        if (newResultList.size() > 0) {
            addOrderItemWithCheckItemDetailList(newResultList, orderType);
        }
        return newResultList;
    }

    /**
     * Every item gets the caller's existFlag rather than NO_HIDDEN. The item objects handed to the
     * DAO are the same ones returned, so any field the DAO sets on them is visible to the caller.
     */
    @Override
    public List<SvcSecurityCheckItemWithDetails> getAllCheckItemsByType(int workOrderId, int orderType, int existFlag) throws BusinessException {

        List<SysDictionaryPo> hiddenTypeList = getHiddenTypeList(0);
        List<SvcSecurityCheckItemWithDetails> newResultList = new ArrayList<SvcSecurityCheckItemWithDetails>();
        // 组装成安检项目集合返回
        for (SysDictionaryPo sysDictionary : hiddenTypeList) {
            SvcSecurityCheckItemExpandBean expendBean = new SvcSecurityCheckItemExpandBean();
            SvcSecurityCheckItemWithDetails securityCheckItemWithDetails = new SvcSecurityCheckItemWithDetails();
            expendBean.setHiddenDangerType(sysDictionary.getDictCode());
            expendBean.setHiddenDangerTypeString(sysDictionary.getDictName());
            expendBean.setExistFlag(existFlag);
            expendBean.setWorkOrderId(workOrderId);
            securityCheckItemWithDetails.setCheckItemExpandBean(expendBean);

            newResultList.add(securityCheckItemWithDetails);
        }
        // Same empty-list guard as in getNewAllCheckItems.
        if (newResultList.size() > 0) {
            addOrderItemWithCheckItemDetailList(newResultList, orderType);
        }
        return newResultList;
    }

    @Override
    public List<SvcHiddenDangerContentPo> getHiddenDangerContentListByDangerType(String hiddenDangerType) {
        return hiddenDangerInfoOrderDao.getHiddenDangerContentListByDangerType(hiddenDangerType);
    }

    /**
     * Every builder here calls this with flag 0; the flag goes to the dictionary query together
     * with the hidden-danger type constant.
     */
    @Override
    public List<SysDictionaryPo> getHiddenTypeList(int flag) throws BusinessException {
        return sysDictionaryDao.findHiddenTypeListByType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE, flag);
    }

    /**
     * The write step used by the builders; orderType is passed to the DAO unchanged.
     */
    @Override
    public void addOrderItemWithCheckItemDetailList(List<SvcSecurityCheckItemWithDetails> newResultList,
                                                    int orderType) throws BusinessException, ParamsException {
        dao.addOrderItemWithCheckItemDetailList(newResultList, orderType);
    }

    @Override
    public void delSecurityCheckItem(List<SvcHiddenDangerInfoOrderWithImages> delHiddenStr, int workOrderId) {
        dao.delSecurityCheckItem(delHiddenStr, workOrderId);
    }

    /**
     * The varargs arrive as one array and are passed on as that array.
     */
    @Override
    public List<SvcSecurityCheckItemPo> selectSecurityCheckItemByWorkOrderId(String... args) throws BusinessException, ParamsException {
        return dao.selectSecurityCheckItemByWorkOrderId(args);
    }
}
