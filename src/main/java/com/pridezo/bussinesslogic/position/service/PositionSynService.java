package com.pridezo.bussinesslogic.position.service;

import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.position.domain.PositionSynBean;

import java.util.List;

/**
 * Stores coordinate pairs, returns the stored records and clears those up to a given rowid.
 */
public interface PositionSynService {

    void inertPosiontInfo(String longitude, String latitude);

    List<PositionSynBean> getPositionInfo() throws BusinessException;

    boolean deletePositionInfo(long maxRowid);
}
