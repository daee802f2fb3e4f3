/*
 * Drives the upload side of work-order sync. It deletes an order's master data, deletes sync
 * records or marks them failed for data or images, and moves image-table rows from one order ID to
 * another. It runs the sync operation for an order and lists order IDs still waiting for sync or
 * payment. Many per-order selectors load the attached records a sync sends: signatures,
 * hidden-danger and rectification images, photographs, meter readings, key-place images, meter
 * atlases, insurance certificates and on-site images. Work order IDs appear both as Integer and as
 * String, so callers convert as each method needs.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * 描述ECEJ-UM - SyncOrderUploadService 服务接口
 *
 */

public interface SyncOrderUploadService {

    /**
     * 删除工单相关主表数据
     * 先删除从表的数据  在删除主表下的数据
     **/
    public int deleteMasterData(String workOrderId);

    /**
     * 删除工单同步记录
     **/
    boolean deleteOrderSyncRecord(Integer recordId);

    /**
     * 标记工单同步失败
     **/
    int syncFail(Integer recordId);

    /**
     * 标记工单图片同步失败
     **/
    int syncImageFail(Integer recordId);

    /**
     * 将从表的workOrderId换掉
     **/
    void updateImageTablesWorkOrderId(Integer orderId, Integer newOrderId) throws Exception;

    /**
     * 工单同步
     *
     * @param workOrderId
     * @param otherSuccess
     * @return
     */
    int syncOrderOperation(Integer workOrderId, boolean otherSuccess, boolean isClient) throws BusinessException;

    /**
     * 删除某个图片
     *
     * @param orderId
     * @param imageType
     * @param imageId
     * @return
     */
    boolean deletePartOfImage(String orderId, Integer imageType, String imageId);

    /**
     * Returns a company's order count as a boxed Integer.
     */
    Integer selectOrderQuantity(Integer companyId);

    /**
     * Pairs with the next method: this one counts, the next lists IDs, for the same otherSuccess
     * flag that syncOrderOperation takes.
     */
    int selectOrderSyncSuccessRecord(boolean otherSuccess);

    List<String> selectOrderSyncSuccessRecords(boolean otherSuccess);

    /**
     * Takes the work order ID as Integer and returns nothing.
     */
    void deleteSvcUserLevelTaskDetail(Integer workOrderId);

    /**
     * Declares a plain Exception, like updateImageTablesWorkOrderId, so callers must catch
     * broadly.
     */
    void updateInstallOrderFlag(Integer workOrderId, Integer installFlag) throws Exception;

    /**
     * The selectors from here on each load one kind of record attached to a work order; most take
     * an Integer ID and declare BusinessException.
     */
    SvcUserSignaturePo selectUserSignatureByWorkOrderId(Integer workOrderId) throws BusinessException;

    List<SvcHiddenDangerImageOrderPo> selectHiddenDangerImageOrderByWorkOrderId(Integer workOrderId) throws BusinessException;

    List<SvcHiddenDangerRectifyImageOrderPo> selectHiddenDangerImageImproveByWorkOrderId(Integer workOrderId) throws BusinessException;

    List<SvcUserOrderPhotographPo> selectUserOrderPhotographByWorkOrderId(Integer workOrderId) throws BusinessException;

    List<SvcMeterReadImagePo> selectMeterReadImageByWorkOrderId(Integer workOrderId) throws BusinessException;

    /**
     * isClient is an int here, while syncOrderOperation takes a boolean isClient.
     */
    List<String> selectAwaitToBePaidOrderId(Integer companyId, int isClient) throws BusinessException;

    /**
     * Takes no company scope, unlike selectAwaitToBePaidOrderId.
     */
    List<String> selectAwaitToBePaidReadingOrderId() throws BusinessException;

    /**
     * Takes the batch-completed orders as one JSON string plus the client request header value,
     * and returns the result as a string-keyed map.
     */
    Map<String, Object> selectSyncOrderData(String workordersBatchUpdateCompletedBeanJsonString, Integer requestHeaderClient) throws BusinessException;

    /**
     * Differs from its neighbours by taking the work order ID as a String.
     */
    List<SvcPivotalPlaceRecordImagePo> selectSvcPivotalPlaceRecordImagePoByWorkOrderId(String workOrderId) throws BusinessException;

    List<MeterOperationAtlasPo> selectMeterOperationAtlasByWorkOrderId(Integer workOrderId) throws BusinessException;

    List<SvcInsuranceCertificatePo> selectInsuranceCertificateByWorkOrderId(Integer workOrderId) throws BusinessException;

    List<SvcLiveSituationImagePo> selectLiveSituationImageByWorkOrderId(Integer workOrderId) throws BusinessException;

    /**
     * First overload filters by an image flag and company.
     */
    List<String> selectAwaitSyncOrderId(boolean imagePicture, Integer companyId) throws BusinessException;

    /**
     * Second overload adds an order type and names its flag base64Image.
     */
    List<String> selectAwaitSyncOrderId(boolean base64Image, Integer companyId, Integer orderType) throws BusinessException;

    /**
     * 查询定时器导入每日单信息
     */
    List<Integer> selectDailyOrderList();

    /**
     * Returns each offline row as a string-keyed map; isAllImage is the second filter beside the
     * company.
     */
    List<Map<String, Object>> selectOfflineList(Integer companyId, boolean isAllImage);
}
