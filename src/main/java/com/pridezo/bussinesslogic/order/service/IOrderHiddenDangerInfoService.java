package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;

import java.util.List;
import java.util.Map;

/**
 * 更改操作：更换表，隐患整改，隐患改造
 */
public interface IOrderHiddenDangerInfoService {

    /**
     * 安检未通过
     * @param hiddenId
     * @return
     */
    public boolean deleteHiddenDangerInfoFormMeterSecurityCheck(Integer svcSecurityId, int hiddenId);

    /**
     * 添加隐患
     * @param orderId   工单
     * @param houseId   房屋
     * @param hiddenDangerInfoOrderWithImages  隐患集合
     * @throws ParamsException
     * @throws BusinessException
     */
    public void addHiddenDangerInfoWithImages(List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfoOrderWithImages, int orderId, int houseId, boolean isNewOrder, String orderType) throws ParamsException, BusinessException;

    /**
     * 组装历史隐患和当次隐患
     * @param orderId      限制工单作用域
     * @param houseId      限制房屋作用域
     * @param withOutCurrent  是否不包含当前模数据
     * @param isNewOrder    是否是新工单
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws BusinessException
     */
    public Map<String, List<SvcHiddenDangerInfoOrderWithImages>> getAllHiddenDangerInfos(int orderId, String houseId, Integer orderServiceItemId, int withOutCurrent, boolean isNewOrder) throws IllegalAccessException, BusinessException, InstantiationException;

    /**
     * 获取 orderId 节点对应的 最新的隐患的整改情况
     * @param currentOrderId        当前工单
     * @param currentOrderClass     当前工单所处环节，包括：0：现场入户；1：告知整改；2：隐患整改；3：返修整改；4：功能交接
     * @param excludeCurrentOrder   是否排除当前工单
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public Map<String, SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByImproveStatusHouseId(String currentOrderId, int currentOrderClass, String excludeCurrentOrder) throws InstantiationException, IllegalAccessException, BusinessException;

    /**
     * 根据房屋Id获取已完成工单的隐患，返回最新的隐患工单明细信息
     * @param houseId               房屋id
     * @param excludeOrderId        可剔除排除的工单，如果不传，则表示无限制条件
     * @param currentOrderClass     当前工单所处的环节
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public List<EmpSvcHiddenDangerInfoPo> getLastHiddenDangerInfoByHouseId(String houseId, String excludeOrderId, int currentOrderClass) throws InstantiationException, IllegalAccessException, BusinessException;

    /**
     * 根据houseId，并且返回已完成工单的最新隐患id
     * @param houseId
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImagesListNew(String houseId, Integer serviceItemId, String excludeOrderId) throws IllegalAccessException, InstantiationException, BusinessException;

    /**
     * 根据houseId获取上次的隐患列表 带 image
     * @param houseId
     * @param serviceItemId
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getLastTimeHiddenDangerInfo(String houseId, Integer serviceItemId) throws IllegalAccessException, InstantiationException, BusinessException;

    /**
     * 根据 orderId 获取 eccid_hidden_danger_id
     * @param currentOrderId        当前工单
     * @param currentOrderClass     当前工单所处的节点：0, 现场入户；1, 告知整改；2，隐患整改；
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageList(int currentOrderId, List<Integer> eccidHiddenDangerIds, int currentOrderClass) throws IllegalAccessException, BusinessException, InstantiationException;

    /**
     * 获取工单在 currentOrderClass 节点的隐患列表 带 image
     * @param currentOrderId
     * @param currentOrderClass
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageListNew(int currentOrderId, int currentOrderClass) throws IllegalAccessException, InstantiationException, BusinessException;

    /**
     * 获取工单的隐患详情数据
     * @param orderId            限制工单作用域
     * @param currentOrderClass  限制节点作用域
     * @param hiddenDangerOrderId     不等于当前隐患id
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfo(int orderId, int currentOrderClass, String hiddenDangerOrderId) throws InstantiationException, IllegalAccessException;

    /**
     * Looks up hidden-danger records by id and number together, both passed as strings. The result
     * is a list, so callers must handle zero or several matches. Besides BusinessException it
     * declares InstantiationException and IllegalAccessException, as the other bean-building
     * lookups here do.
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHiddenDangerId(String hiddenDangerId, String hiddenDangerNo) throws InstantiationException, IllegalAccessException, BusinessException;

    /**
     * 获取隐患 SvcHiddenDangerInfoOrderExpandBean 列表
     * @param orderId
     * @param currentOrderClass
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoList(int orderId, int currentOrderClass) throws InstantiationException, IllegalAccessException;

    /**
     * 获取工单在特定 currentOrderClass 节点环节的最新数据
     * @param currentOrderId
     * @param currentOrderClass
     * @return
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getCurrentHiddenDangerInfo(int currentOrderId, int currentOrderClass, boolean isNewOrder) throws InstantiationException, IllegalAccessException, BusinessException;

    /**
     * 获取工单的隐患详情数据，不包含已经整改了的隐患，只包含未整改的隐患。
     * @param orderId            限制工单作用域
     * @param currentOrderClass  限制节点作用域
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoListNoRectify(int orderId, int houseId, int currentOrderClass) throws InstantiationException, IllegalAccessException;

    /**
     * 根据是否整改状态获取Status
     * @param orderId 当前工单限制，统计此次工单整改结果
     * @param currentOrderClass 当前环节,用于统计隐患个数
     * @return MaintanceStatus.NoMaintance 未整改；MaintanceStatus.SomeMaintance 部分整改；
     *         MaintanceStatus.AllMaintance 全部整改，当隐患个数为0时，说明隐患全部整改
     */
    public MaintanceStatus retrieveMaintenanceStatus(int orderId, int currentOrderClass);

    /**
     * 更新工单隐患项
     * @param houseId
     * @param orderId
     * @param hiddenId
     * @throws BusinessException
     */
    void updateHiddenDangerInfo(String houseId, int orderId, String hiddenId) throws BusinessException;

    /**
     * 历史隐患
     * @param hiddenDangerId
     * @param houseId
     * @param hiddenId
     * @param currentOrderClass
     * @throws BusinessException
     */
    void updateHiddenDangerInfoLast(String hiddenDangerId, int houseId, String hiddenId, int currentOrderClass, boolean coursewareEffectful) throws BusinessException;

    /**
     * 当次隐患
     * @param houseId
     * @param hiddenDangerId
     * @param hiddenId
     * @throws BusinessException
     */
    void updateHiddenDangerInformLast(String houseId, int hiddenDangerId, String hiddenId) throws BusinessException;

    /**
     * 更新隐患
     * @param hiddenDangerInfoOrderExpandBean   新的隐患数据
     * @param currentOrderId       当前工单
     * @throws ParamsException
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfo(SvcHiddenDangerInfoOrderExpandBean hiddenDangerInfoOrderExpandBean, int currentOrderId) throws ParamsException, BusinessException;

    /**
     * Overload that takes only the bean. Unlike the version below, no current order id or
     * hidden-danger id is passed separately. Both declare BusinessException and ParamsException.
     */
    public void updateOrderHiddenDangerInfoCurt(SvcHiddenDangerInfoOrderExpandBean hiddenDangerInfoOrderExpandBean) throws BusinessException, ParamsException;

    /**
     * 更新当次隐患
     * @param hiddenDangerInfoOrderExpandBean
     * @param currentOrderId
     * @param hiddenDangerId
     * @throws BusinessException
     * @throws ParamsException
     */
    public void updateOrderHiddenDangerInfoCurt(SvcHiddenDangerInfoOrderExpandBean hiddenDangerInfoOrderExpandBean, int currentOrderId, int hiddenDangerId) throws BusinessException, ParamsException;

    /**
     * 更新只有隐患描述和工单id的隐患信息
     * @param houseId
     * @param currentOrderId
     * @param hiddenDangerId
     * @param descLast
     * @throws ParamsException
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInformCurt(String houseId, int currentOrderId, int hiddenDangerId, String descLast) throws BusinessException, ParamsException;

    /**
     * 更新工单隐患项
     * @param svcHiddenDangerInfoPo 隐患信息数据
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfoLast(SvcHiddenDangerInfoPo svcHiddenDangerInfoPo) throws BusinessException, ParamsException;

    /**
     * 安维现场隐患上传接口
     * @param hiddenDangerId 隐患id
     * @param desc  描述
     */
    void updateOrderHiddenDangerInfoRemark(String hiddenDangerId, String desc);






    ///////////////////////////////// ViewModel层数据面向接口
    /**
     * 根据orderId和houseId获取处于不同状态的所有隐患
     * @param orderId  限制工单
     * @param houseId   限制房屋
     * @param currentOrderClass   限制节点
     * @param hiddenDangerOrderId  隐患id
     * @return
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getAllHiddenDangerInfo(int orderId, String houseId, int currentOrderClass, String hiddenDangerOrderId);

    /**
     * 根据是否整改状态获取Status, 传递的参数houseId，目标是统计，当前工单下此房屋所有未整改的被取消的隐患的情况
     * @param orderId
     * @param currentOrderClass
     * @param excludeOrder 需要排除的工单
     * @return
     */
    public Map<String, SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoByImproveStatus(int orderId, int currentOrderClass, int excludeOrder) throws InstantiationException, IllegalAccessException;

    /**
     * 获取隐患列表 带 image
     * @param currentOrderId
     * @param eccidRecheckHiddenDangerIds
     * @return
     * @throws IllegalAccessException
     * @throws BusinessException
     * @throws InstantiationException
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getToInsertHiddenDangerInfoRefImageList(List<Integer> eccidRecheckHiddenDangerIds, int currentOrderId, int currentOrderClass) throws InstantiationException, IllegalAccessException, BusinessException;

}
