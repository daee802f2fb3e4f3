package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;

/**
 * 工单到现场情况
 */
public interface IOrderLiveSituationService {

    /**
     * 向工单中添加到现场情况
     * @param svcLiveSituationWithImages
     * @throws ParamsException
     * @throws BusinessException
     */
    public void addSvcLiveSituationWithImage(SvcLiveSituationWithImages svcLiveSituationWithImages) throws ParamsException, BusinessException;

    /**
     * 根据orderSituationId查询到现场情况记录数据及表具是否符合国标标识和保证金是否缴纳
     * @param orderSituationId
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    public SvcLiveSituationWithImages getLiveSituationRefImage(int orderSituationId) throws IllegalAccessException, InstantiationException;
}
