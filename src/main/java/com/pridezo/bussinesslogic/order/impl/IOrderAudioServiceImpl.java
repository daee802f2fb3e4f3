/*
 * Wraps an order audio DAO for listing, looking up, adding, updating and deleting recording
 * records. Both single-record lookups reuse the DAO list query and keep its first row.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.dataaccess.basedata.dao.OrderAudioDao;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

/**
 * <p>
 * 工单录音的实现类
 * </p>
 */
public class IOrderAudioServiceImpl extends BaseService implements IOrderAudioService {

    private OrderAudioDao mOrderAudioDao;

    public IOrderAudioServiceImpl(Context context) {
        super(context);
        mOrderAudioDao = new OrderAudioDao(context);
    }

    /**
     * 查询录音列表
     *
     * @return
     */
    @Override
    public List<OrderAudioPo> findList(String audioId, String workId, String oderType) {
        return mOrderAudioDao.findList(OrderAudioPo.class, audioId, workId, oderType);
    }

    /**
     * 根据录音Id查询
     *
     * @param audioId
     * @return
     */
    @Override
    public OrderAudioPo findInfoByAudioId(String audioId) {
        // The work id and type filters are passed as empty strings; if several rows match, only
        // the first one the DAO returns is used, and null comes back when the list is null or
        // empty.
        List<OrderAudioPo> infoList = mOrderAudioDao.findList(OrderAudioPo.class, audioId, "", "");
        if (infoList != null && infoList.size() > 0) {
            return infoList.get(0);
        }
        return null;
    }

    /**
     * @param orderId 服务单Id
     * @return
     */
    @Override
    public OrderAudioPo findInfoByOrderId(String orderId, String oderType) {
        // Applies the same first-row rule as findInfoByAudioId, with the audio id passed empty and
        // the order id in the work id position.
        List<OrderAudioPo> infoList = mOrderAudioDao.findList(OrderAudioPo.class, "", orderId, oderType);
        if (infoList != null && infoList.size() > 0) {
            return infoList.get(0);
        }
        return null;
    }

    @Override
    public String add(OrderAudioPo orderAudio) throws ParamsException, BusinessException {
        // Returns the string the DAO add gives back and propagates its ParamsException and
        // BusinessException unchanged.
        return mOrderAudioDao.add(orderAudio);
    }

    @Override
    public void update(OrderAudioPo orderAudioPo) throws ParamsException, BusinessException {
        mOrderAudioDao.update(orderAudioPo);
    }

    /**
     * 通过录音Id删除数据
     *
     * @param audioId
     */
    @Override
    public void delete(String audioId) {
        mOrderAudioDao.delete(audioId);
    }


}
