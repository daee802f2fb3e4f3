/*
 * Declares the service contract for an order's security-check data. It looks up check items with
 * their details by order type, optionally narrowed by company and check type, and reads
 * hidden-danger content and type lists. It also reads, adds and deletes the check records tied to
 * an order or work order. Most lookups take a company ID next to the order or order type, and most
 * methods declare BusinessException.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;

import java.util.List;

/**
 * 描述:
 * 工单安全检查 Service 接口
 *
 */

public interface IOrderSecurityCheckService {

    /**
     * 查询所有隐患检查
     * @param orderType
     * @return
     * @throws BusinessException
     */
    List<SvcSecurityCheckItemWithDetails> getAllCheckItems(int orderType) throws BusinessException;


    /**
     * 查询所有隐患检查
     * @param orderType
     * @param companyId 公司ID
     * @return
     * @throws BusinessException
     */
    List<SvcSecurityCheckItemWithDetails> getAllCheckItems(int orderType, int companyId) throws BusinessException;

    /**
     * 查询所有隐患检查
     * @param orderType
     * @param checkType
     * @return
     * @throws BusinessException
     */
    List<SvcSecurityCheckItemWithDetails> getAllCheckItemsByType(int orderType,int checkType, int companyId) throws BusinessException;


    /**
     * 根据隐患类型查询所有对应详细隐患内容
     *
     * @param dangerType     隐患类型
     * @return
     */
    List<SvcHiddenDangerContentPo> getHiddenDangerContentListByDangerType(String dangerType);

    /**
     * Returns dictionary records for hidden-danger types, scoped by company ID.
     */
    List<SysDictionaryPo> getHiddenTypeList(int companyId) throws BusinessException;

    /**
     * 根据工单ID查询隐患检查记录
     * getSecurityCheckItemListByOrderId
     *
     * @param orderId 工单ID
     * @return
     * @throws BusinessException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderId(int orderId, int companyId) throws BusinessException, IllegalAccessException, InstantiationException;
    /**
     * Takes the same order and company IDs as the lookup above and declares the same reflection
     * exceptions, so callers handle both the same way.
     */
    List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderIdNoOther(int orderId, int companyId) throws BusinessException, IllegalAccessException, InstantiationException;
    
    /**
     * Takes the hidden-danger entries with images plus their order ID and declares no checked
     * exception.
     */
    void delSecurityCheckItem(List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfoList, int orderId);


    /**
     * 添加安检、复检信息
     *
     * @param checkItemList 安检项信息
     * @throws BusinessException
     */
    void addOrderItemWithCheckItemDetailList(List<SvcSecurityCheckItemWithDetails> checkItemList, int style) throws BusinessException, ParamsException;

    /**
     * Varargs parameter, so callers may pass one work order ID, several, or an array; both
     * BusinessException and ParamsException must be handled.
     */
    List<SvcSecurityCheckItemPo> selectSecurityCheckItemByWorkOrderId(String... workId) throws BusinessException, ParamsException;
    
    /**
     * Same parameters and return type as getAllCheckItemsByType, offered as a separate entry
     * point.
     */
    List<SvcSecurityCheckItemWithDetails> getNewAllCheckItems(int orderType,int checkType, int companyId) throws BusinessException;
}
