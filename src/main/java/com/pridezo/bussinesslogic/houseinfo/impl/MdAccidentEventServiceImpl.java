/*
 * Thin service over MdAccidentEventDao that returns the accident-event rows for one house id; the
 * DAO is built from the constructor's Context, and the query is passed straight through.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.MdAccidentEventService;
import com.pridezo.dataaccess.basedata.dao.MdAccidentEventDao;
import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;

import java.util.List;

/**
 * 事故表 服务实现类
 */
public class MdAccidentEventServiceImpl extends BaseService implements MdAccidentEventService
{

    private MdAccidentEventDao mdAccidentEventDao;

    public MdAccidentEventServiceImpl(Context context)
    {
        super(context);
        mdAccidentEventDao = new MdAccidentEventDao(context);
    }

    /**
     * 通过户houseId查询事故表
     * 
     * @param houseId
     * @return List<MdAccidentEventPo>
     */
    @Override
    public List<MdAccidentEventPo> findByHouseId(String houseId)
    {
        // No id check is made here, so the DAO decides what an empty or null id returns.
        return mdAccidentEventDao.findByHouseId(houseId);
    }
}
