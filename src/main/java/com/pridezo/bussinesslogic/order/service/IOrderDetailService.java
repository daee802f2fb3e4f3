package com.pridezo.bussinesslogic.order.service;

import android.database.SQLException;

import com.pridezo.dataaccess.basedata.domain.EmpSvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceBigClassPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HistoryOrderInfoPro;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.SvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcServerOrderIdentifyPo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.order.domain.OrderServiceLocation;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 工单详情
 */
public interface IOrderDetailService {

    /**
     * 插入工单
     * @param svcWorkOrderPo
     * @throws BusinessException
     * @throws ParamsException
     */
    void insert(SvcWorkOrderPo svcWorkOrderPo) throws BusinessException, ParamsException;

    /**
     * 按查询条件查询工单列表
     * @param queryObj
     * @return
     * @throws BusinessException
     */
    List<EmpSvcWorkOrderPo> findList(EmpSvcWorkOrderDao.SvcWorkOrderQueryObj queryObj) throws BusinessException;

    /**
     * 查询安维人员的全部工单
     * @param empId
     * @return
     */
    List<EmpSvcWorkOrderPo> findListAll(int empId);

    /**
     * 根据工单id查询工单详情
     * @param orderId
     * @return
     */
    EmpSvcWorkOrderPo getOrderDetailInfo(Integer orderId);

    /**
     * 更新工单备注
     * @param orderId
     * @return
     */
    public boolean updataOrderDetailInfoRemark(Integer orderId, String remark);

    /**
     * 更新备用电话
     * @param orderId
     * @param spareMobile
     * @return
     */
    public boolean updataOrderDetailInfoSpareMobile(Integer orderId, String spareMobile);

    /**
     * 更新故障描述
     * @param orderId
     * @param fault_desc
     * @return
     */
    public boolean updataOrderDetailInfoFault_desc(Integer orderId, String fault_desc);


    /**
     * 查询上门失败的服务单数量
     * @param targetDate
     * @param empId
     * @return
     */
    public List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> findCalendarStatisticsInfos(Date targetDate, Integer empId) throws BusinessException;

    /**
     * 查询截止到当前日期之前的上门失败工单数量
     * @param empId
     * @return
     */
    public EmpSvcWorkOrderDao.CalendarStatisticsInfo findCalendarStatisticsInfosBeforeToday(Integer empId) throws BusinessException;

    /**
     * 客户编辑，工单详情，查询最新的一单，只查未完成的单
     * @param houseId
     * @return
     */
    public EmpSvcWorkOrderPo getDetailInfo(String houseId);

    /**
     * 乐康生活判断是否有上门中的工单
     * @param empId
     * @return
     */
    public int getInServiceOrder(Integer empId) throws SQLException;

    /**
     * 乐康生活判断是否有离家中的工单
     * @param empId
     * @return
     */
    public int getDepartDoorInServiceOrder(Integer empId) throws SQLException;

    /**
     * 根据安维id查询历史单
     * @param empId
     * @return
     * @throws BusinessException
     */
    public List<HistoryOrderInfoPro> findHistoryOrderInfosByEmpId (Integer empId) throws BusinessException;

    /**
     * 更新工单price
     * @param price
     * @param coupon
     * @param orderId
     */
    public void updatePrice(double price, double coupon, Integer orderId);

    /**
     * 生成以房屋id为维度的隐患详情数据
     * @param houseId
     * @param orderId
     * @param mark
     * @return
     */
    public List<EmpSvcHiddenDangerInfoPo> getHiddenDangerInfoByHouseId(String houseId, String orderId, int mark) throws InstantiationException, IllegalAccessException, BusinessException;

    /**
     * 根据气表id查询气表操作历史
     * @param meterId
     * @param number
     * @return
     * @throws BusinessException
     */
    List<MeterOperationHistoryPo> findMeterOperationHistoryByMeterId(int meterId, int number) throws BusinessException;

    /**
     * 修改）物料退货/更换物料后/第三方物料原价还原  第三方缴费给客户
     * @param orderId 工单
     * @param legalBigrammeItemCode 服务项 服务项大类名称 大类code
     */
    public void updateReductionDetail(Integer orderId, String legalBigrammeItemCode) throws SQLException;

    /**
     * 根据工单查询维修渠道code and 服务类型
     * @return
     */
    public Map<String, String> getPrice(Integer orderId);

    /**
     *  根据工单id修改是否分单状态为已分单
     * @param orderId
     * @param
     */
    void updateRemindState(Integer orderId);

    /**
     * 查询用户检查安全是否可用
     * @param orderId
     * @return
     */
    public boolean updataOrderDetailInfoCheckSecurity(Integer orderId, String is_available);

    /**
     * 将工单表的第一次更换改为TRUE
     * @param orderId
     * @return
     */
    void updataFirstReplacement(int orderId, int is_first_replacement);

    /**
     * 将工单表判断燃气泄漏第一次放到表下为TRUE
     * @param orderId
     * @return
     */
    void updataFirstPutMeter(int orderId, int is_first_put_meter);

    /**
     * 查询服务项大类
     * @orderId 工单id
     * @return
     */
    List<EmpSvcServiceBigClassPo> getServiceClassList(int orderId, Map<String, String> supplierCode);

    /**
     * 根据工单查询工单表，目前用途，查看表具ID是否一致
     * @param orderId
     * @return
     */
    List<SvcWorkOrderPo> findOrderInfo(String orderId);

    /**
     * 巡检忽略
     * @param cancelRecordPo
     */
    public void executeCancelOrder(EmpSvcCancelRecordPo cancelRecordPo) throws SQLException;

    /**
     * 根据工单id实时查询工单状态（并非工单详情表中status）
     * @param taskId
     * @return
     */
    public Integer getOrderStateByOrderId(Integer taskId);

    /**
     * 根据工单编码修改工单为上门
     * @param taskId
     * @throws SQLException
     */
    void updateOrderStatusToCome(Integer taskId) throws SQLException;

    /**
     * 根据工单id修改工单状态为上门中
     * @param orderId
     */
    void updateOrderStatusToStart(Integer orderId) throws SQLException;

    /**
     * 用工单更新houseId
     * @param orderId
     * @param houseId
     * @return
     * @throws BusinessException
     */
    int updateHouseId(int orderId, String houseId) throws BusinessException;

    /**
     * 查询工单取消记录
     * @param orderId
     * @return
     */
    SvcCancelRecordPo findSvcCancelRecordPoByOrderId(Integer orderId);

    /**
     * 更新联系电话
     * @param orderId
     * @return
     */
    boolean updataOrderDetailInfoMoblie(Integer orderId, String mobile);

    /**
     * 第三方物料原价为0时，更新工单费用落地id
     * @param orderId
     * @return
     */
    void updateOrderChannel(Integer orderId, Integer impairmentResponsibilityAmountId, String supplierCode);

    /**
     *获取工单费用变动原因表
     */
    List<SvcOrderChangeReasonPo> getChangeReasonList(Integer houseId, Integer orderId, Integer channelId);

    /**
     * 更新筛选工单的最大时间
     * @return
     */
    String getWorkOrderMaxCreateTime() throws BusinessException;

    /**
     * Lists the work orders for a house, keyed by a String house id, the same key type as
     * getDetailInfo. getDetailInfo returns a single order for the house, while this returns every
     * match as a list, so callers must handle an empty or multi-element result. Failures surface
     * as BusinessException rather than SQLException, unlike the status-update methods in this
     * interface.
     */
    List<EmpSvcWorkOrderPo> findListByHouseId(String houseId) throws BusinessException;

    /**
     * 根据工单维护气表
     * @param orderId
     */
    void clearMeterOrder(String orderId);

    /**
     * 根据工单ID，查询维修渠道 code and 名称
     * @param supplierOrderId
     * @return
     */
    Map<String, Object> getLastOrderDetailInfo(String supplierOrderId);

    /**
     * 更新工单超期时间
     * @param orderId
     * @param empExpectEndTime
     */
    void updateEmpExpectEndTime(Integer orderId, Date empExpectEndTime);

    /**
     * 查询结算方式（目前只有顺序生成的成的主工单能查到值）
     * @param workOrderId
     */
    WorkOrderPayType findWorkOrderPayType(Integer workOrderId);


    /**
     * 更新结算方式
     * @param payType
     */
    void updateWorkOrderPayType(Integer workOrderId, WorkOrderPayType payType);

    /**
     * 查询用户检查安全是否可用
     * @param orderId
     * @return
     */
    SvcSecurityCheckRegInfoPo getSvcSecurityCheckRegInfoPo(String orderId);

    /**
     * 更新安全使用检查信息
     * @param orderId
     * @param check
     * @param value
     */
    void updateSvcSecurityCheckRegInfoPo(String orderId, String check, String value);

    /**
     * 乐康生活 查询用户是否为特殊监管监护人
     * @param phoneNumber
     * @return
     */
    SvcSpecialTaskPo selectSpecialTaskById(String phoneNumber);

    /**
     * 根据分级任务明细更新工单
     * @param orderPo
     */
    void updateByLevelTaskDetailId(SvcWorkOrderPo orderPo);

    /**
     * 依据工单编号查询工单信息
     */
    Map<String, Object> getTaskDetailInfo(Integer taskId, Integer orderState, boolean isExtractTask);

    /**
     * 插入工单扩展表
     * @param svcServerOrderIdentifyPo
     */
    void updateInsertSvcServerOrderIdentifyDao(SvcServerOrderIdentifyPo svcServerOrderIdentifyPo) throws SQLException;

    /**
     * 查询工单扩展表
     * @param taskId
     * @return
     * @throws SQLException
     */
    SvcServerOrderIdentifyPo getSvcServerOrderIdentifyPo(String taskId)throws SQLException;

    /**
     * 根据任务id查询工单位置信息
     */
    OrderServiceLocation findServiceLocationByWorkOrderId(Integer workOrderId);

    /**
     * 更新第三方渠道  上门和已完成打款信息
     * @param orderId
     */
    void updateThirdCollectMoney(Integer orderId, BigDecimal money) throws SQLException;

    /********************************************** 以下是乐支付 *************************************************************/
    /**
     * 根据工单维度查询工单维度缴费
     */
    Integer findWorkOrderStateById(Integer workOrderId);

    /**
     * 更新服务单工单费用详情
     */
    int updataOrderDetailInfo(SvcWorkOrderPo workorder);

}
