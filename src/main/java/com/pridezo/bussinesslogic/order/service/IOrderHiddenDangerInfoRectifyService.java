package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;

import java.util.List;

/**
 * 工单隐患信息整改
 */
public interface IOrderHiddenDangerInfoRectifyService {

    /**
     * 查询工单和隐患的关联信息
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageList(String orderId, int orderHiddenDangerId) throws ParamsException, BusinessException;

    /**
     * 查询工单和隐患的关联信息 new
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageListNew(String orderId, int orderHiddenDangerId) throws ParamsException, BusinessException;


    /**
     * 查询Last工单和隐患的关联信息
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageList(String orderId, int orderHiddenDangerId) throws ParamsException, BusinessException;

    /**
     * 查询Last工单和隐患的关联信息 new
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageListNew(String orderId, int orderHiddenDangerId) throws ParamsException, BusinessException;

    /**
     * 乐康接口查询Last工单和隐患的关联信息
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageListByHidden(String orderId,
                                                                                                 String hiddenDangerId,
                                                                                                 String hiddenDangerNo,
                                                                                                 int orderHiddenDangerId) throws ParamsException, BusinessException;

    /**
     * 向工单内添加隐患照片
     * @param image
     * @throws ParamsException
     * @throws BusinessException
     */
    public void addOrderHiddenDangerCurImageList(SvcHiddenDangerImageOrderExpandBean image) throws ParamsException, BusinessException;

    /**
     * 向工单历史隐患内添加隐患照片
     * @param image
     * @throws ParamsException
     * @throws BusinessException
     */
    public void addOrderHiddenDangerLastImageList(SvcHiddenDangerImageOrderExpandBean image) throws ParamsException, BusinessException;

    /**
     * 根据隐患整改将照片从工单内删除(标记为删除)
     * @param orderId
     * @param imageId
     */
    public void deleteOrderHiddenDangerImageLastAndCurrent(String orderId, int imageId) throws ParamsException, BusinessException;

    /**
     * 删除工单内隐患历史照片(标记为删除)
     * @param orderId
     * @param imageId
     */
    public void deleteOrderHiddenDangerImageInformLastAndCurrent(String orderId, int imageId) throws ParamsException, BusinessException;

    /**
     * 查询当前隐患中工单内隐患中整改照片（实际整改）
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectOrderHiddenDangerLastInformImageList(String orderId, int orderHiddenDangerId) throws ParamsException, BusinessException;

    /**
     * 查询当前隐患中工单内隐患中整改照片（通知照片）
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerCurInformImageList(String orderId, int orderHiddenDangerId) throws ParamsException, BusinessException;

    /**
     * 根据工单号查询隐患照片
     * @param orderId
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenFindImageList(String orderId, int orderHiddenId);


    // ****************************************************** 以下接口均用于向ViewModel层提供数据 ************************************************************
    /**
     * 组装传递给控制层的历史模型和最终整改描述
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> getHiddenDangerImageList(String orderId, String orderHiddenDangerId) throws InstantiationException, IllegalAccessException;

    /**
     * 以当前数据为基础，组装当次隐患的整改描述
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> getCurrentHiddenDangerImageList(String orderId, String orderHiddenDangerId);

    /**
     * 以历史数据为基础，组装当次隐患的最新的隐患
     * @param orderId
     * @param orderHiddenDangerId
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> getLastHiddenDangerImageList(String orderId, String orderHiddenDangerId);

    /**
     * 删除当次隐患场景中的隐患照片，根据照片id进行删除
     * @param orderId 限制工单作用域
     * @param image 隐患照片id
     */
    public void deleteCurrentHiddenDangerImageList(String orderId, String image);

    /**
     * 删除历史隐患场景的隐患照片，根据隐患照片id删除
     * @param orderId 限制工单作用域
     * @param hiddenDangerId 限制隐患作用域
     * @param image 隐患照片id
     */
    public void deleteLastHiddenDangerImageList(String orderId, String hiddenDangerId, String image);

    /**
     * 乐康查询照片详情
     * @param houseId
     * @param rectifyType
     * @return
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageListByHidden(String houseId,
                                                                                      String serviceItemId,
                                                                                      String rectifyType,
                                                                                      int hiddenDangerId) throws ParamsException, BusinessException;

}
