/*
 * Forwards each call straight to a PositionSynDao built from the Context: storing a longitude and
 * latitude pair, reading the stored records and deleting by a maximum rowid. Results and
 * exceptions pass through unchanged.
 */
package com.pridezo.bussinesslogic.position.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.position.service.PositionSynService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.position.dao.PositionSynDao;
import com.pridezo.dataaccess.position.domain.PositionSynBean;

import java.util.List;

public class PositionSynImpl extends BaseService implements PositionSynService {
    PositionSynDao positionSynDao;

    public PositionSynImpl(Context context) {
        super(context);
        positionSynDao = new PositionSynDao(context);
    }

    @Override
    public void inertPosiontInfo(String longitude, String latitude) {
        positionSynDao.inertPosiontInfo(longitude, latitude);
    }

    @Override
    public List<PositionSynBean> getPositionInfo() throws BusinessException {
        // A BusinessException from the DAO reaches the caller as is.
        return positionSynDao.getPositionInfo();
    }

    @Override
    public boolean deletePositionInfo(long maxRowid) {
        // The DAO's boolean is returned without any check here.
        return positionSynDao.deletePositionInfo(maxRowid);
    }


}
