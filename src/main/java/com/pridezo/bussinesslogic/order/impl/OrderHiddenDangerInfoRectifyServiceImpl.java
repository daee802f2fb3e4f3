/*
 * Service layer for hidden-danger rectification images, passing every call straight to one
 * EmpSvcHiddenDangerInfoRectifyOrderDao built from the Context given to the constructor. Reads
 * mostly come in pairs: one method returns SvcHiddenDangerImageOrderPo rows and its partner
 * returns SvcHiddenDangerRectifyImageOrderPo rows. Those pairs select by a hidden danger id plus
 * an isLast flag, or by id, description, tag and image type. The two combined delete methods clear
 * both sets with two DAO calls in a fixed order, while every other method is a single DAO call
 * with no state or logic of its own.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.EmpSvcHiddenDangerInfoRectifyOrderDao;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;

import java.util.List;

public class OrderHiddenDangerInfoRectifyServiceImpl extends BaseService implements IOrderHiddenDangerInfoRectifyService {
    /**
     * Sole data access object, created once per service instance and shared by every method, so
     * the service keeps no state beyond it.
     */
    private final EmpSvcHiddenDangerInfoRectifyOrderDao dangerInfoRectifyOrderDao;

    public OrderHiddenDangerInfoRectifyServiceImpl(Context context) {
        super(context);
        dangerInfoRectifyOrderDao = new EmpSvcHiddenDangerInfoRectifyOrderDao(context);
    }

    @Override
    public void addOrderHiddenDangerCurImageList(SvcHiddenDangerImageOrderExpandBean imageOrderExpandBean) throws ParamsException, BusinessException {
        // The bean is handed over unchanged, and any ParamsException or BusinessException raised
        // by the DAO reaches the caller.
        dangerInfoRectifyOrderDao.addOrderHiddenDangerCurImageList(imageOrderExpandBean);
    }

    @Override
    public void addOrderHiddenDangerLastImageList(SvcHiddenDangerImageOrderExpandBean imageOrderExpandBean) throws ParamsException, BusinessException {
        dangerInfoRectifyOrderDao.addOrderHiddenDangerLastImageList(imageOrderExpandBean);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageList(String hiddenId, int isLast) throws ParamsException, BusinessException {
        // Here isLast is an int, while getHiddenDangerImageList and the getCurrent/getLast methods
        // further down take it as a String and use other DAO queries.
        return dangerInfoRectifyOrderDao.selectOrderHiddenDangerImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageList(String hiddenId, int isLast) throws ParamsException, BusinessException {
        return dangerInfoRectifyOrderDao.selectLastOrderHiddenDangerImageList(hiddenId, isLast);
    }

    @Override
    public void deleteOrderHiddenDangerImageLastAndCurrent(String hiddenId, int isLast) throws ParamsException, BusinessException {
        // The last-record images are deleted first, then the current ones, both with the same
        // hiddenId and isLast; if the first DAO call throws, the second never runs and the current
        // images stay.
        dangerInfoRectifyOrderDao.deleteLastOrderHiddenDangerLastImageList(hiddenId, isLast);
        dangerInfoRectifyOrderDao.deleteOrderHiddenDangerLastImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerCurInformImageList(String hiddenId, int isLast) throws ParamsException, BusinessException {
        return dangerInfoRectifyOrderDao.selectOrderHiddenDangerInformImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerRectifyImageOrderPo> selectOrderHiddenDangerLastInformImageList(String hiddenId, int isLast) throws ParamsException, BusinessException {
        return dangerInfoRectifyOrderDao.selectLastOrderHiddenDangerInformImageList(hiddenId, isLast);
    }

    @Override
    public void deleteOrderHiddenDangerImageInformLastAndCurrent(String hiddenId, int isLast) throws ParamsException, BusinessException {
        // Same two-step order as the image delete above, but on the inform image lists; an
        // exception from the first call skips the second.
        dangerInfoRectifyOrderDao.deleteLastOrderHiddenDangerLastInformImageList(hiddenId, isLast);
        dangerInfoRectifyOrderDao.deleteOrderHiddenDangerLastInformImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageListByHidden(String hiddenId, String hiddenDesc, String tag, int imageType) throws ParamsException, BusinessException {
        // Filters by four values at once, and the rectify-list partner below takes the identical
        // arguments, so both sets can be fetched with the same key.
        return dangerInfoRectifyOrderDao.selectOrderHiddenDangerImageListByHidden(hiddenId, hiddenDesc, tag, imageType);
    }

    @Override
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageListByHidden(String hiddenId, String hiddenDesc, String tag, int imageType) throws ParamsException, BusinessException {
        return dangerInfoRectifyOrderDao.selectLastOrderHiddenDangerImageListByHidden(hiddenId, hiddenDesc, tag, imageType);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenFindImageList(String hiddenId, int isLast) {
        // Unlike its neighbours this declares no checked exceptions, so only unchecked failures
        // from the DAO can leave it.
        return dangerInfoRectifyOrderDao.selectOrderHiddenFindImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerRectifyImageOrderPo> getHiddenDangerImageList(String hiddenId, String isLast) throws InstantiationException, IllegalAccessException {
        // Returns rectify-type rows while taking isLast as a String; InstantiationException and
        // IllegalAccessException from the DAO pass through.
        return dangerInfoRectifyOrderDao.getHiddenDangerImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageListNew(String hiddenId, int isLast) throws ParamsException, BusinessException {
        return dangerInfoRectifyOrderDao.selectOrderHiddenDangerImageListNew(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageListNew(String hiddenId, int isLast) throws ParamsException, BusinessException {
        return dangerInfoRectifyOrderDao.selectLastOrderHiddenDangerImageListNew(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> getCurrentHiddenDangerImageList(String hiddenId, String isLast) {
        return dangerInfoRectifyOrderDao.getCurrentHiddenDangerImageList(hiddenId, isLast);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> getLastHiddenDangerImageList(String hiddenId, String isLast) {
        return dangerInfoRectifyOrderDao.getLastHiddenDangerImageList(hiddenId, isLast);
    }

    @Override
    public void deleteCurrentHiddenDangerImageList(String hiddenId, String imageTag) {
        // Deletes current images by hiddenId and image tag with no isLast argument, whereas the
        // last-list delete below needs isLast as well.
        dangerInfoRectifyOrderDao.deleteCurrentHiddenDangerImageList(hiddenId, imageTag);
    }

    @Override
    public void deleteLastHiddenDangerImageList(String hiddenId, String isLast, String imageTag) {
        dangerInfoRectifyOrderDao.deleteLastHiddenDangerImageList(hiddenId, isLast, imageTag);
    }
}
