/*
 * Reads and adds badge audio records for work orders by forwarding each call to one DAO built with
 * the context.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.OrderBadgeAudioService;
import com.pridezo.dataaccess.basedata.dao.OrderBadgeAudioDao;
import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;

import java.util.List;

/**
 * <p>
 * 工单工牌录音的实现类
 * </p>
 */
public class OrderBadgeAudioServiceImpl extends BaseService implements OrderBadgeAudioService {
    private OrderBadgeAudioDao mOrderBadgeAudioDao;
    public OrderBadgeAudioServiceImpl(Context context) {

        super(context);
        mOrderBadgeAudioDao=new OrderBadgeAudioDao(context);
    }

    @Override
    public List<OrderBadgeAudioPo> getDataByWorkId(String workId) {
        // Returns every record for one work id, while getDataByFileName returns a single record.
        return mOrderBadgeAudioDao.getDataByWorkId(workId);
    }

    @Override
    public OrderBadgeAudioPo getDataByFileName(String fileName) {
        return mOrderBadgeAudioDao.getDataByFileName(fileName);
    }

    @Override
    public void addData(OrderBadgeAudioPo orderBadgeAudioPo) {
          // Returns nothing, so callers get no id or status back from the insert.
          mOrderBadgeAudioDao.addData(orderBadgeAudioPo);
    }
}
