/*
 * Serves hidden danger content lists and hidden danger type lists from two DAOs built in the
 * constructor. Content rows are matched against an example object, and types come from the system
 * dictionary.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.IHiddenDangerContentService;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentDao;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;

import java.util.List;

public class HiddenDangerContentServiceImpl extends BaseService implements IHiddenDangerContentService {

    private final SvcHiddenDangerContentDao hiddenDangerContentDao;

    SysDictionaryDao sysDictionaryDao;

    public HiddenDangerContentServiceImpl(Context mContext) {
        super(mContext);
        hiddenDangerContentDao = new SvcHiddenDangerContentDao(mContext);
        sysDictionaryDao = new SysDictionaryDao(mContext);
    }

    @Override
    public List<SvcHiddenDangerContentPo> selectHiddenDangerList(SvcHiddenDangerContentPo svcHiddenDangerContentPo) {
        // The passed object acts as the query example for findList, together with the class that
        // rows are mapped to.
        return hiddenDangerContentDao.findList(SvcHiddenDangerContentPo.class, svcHiddenDangerContentPo);
    }

    @Override
    public List<SysDictionaryPo> findHiddenTypeList(int checkMode) {
        // The dictionary type is fixed to the hidden danger type, so callers supply only the check
        // mode.
        return sysDictionaryDao.findHiddenTypeListByType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE, checkMode);
    }
}
