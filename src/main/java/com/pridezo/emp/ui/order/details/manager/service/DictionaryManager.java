/*
 * Reads system dictionary entries through ISysDictionaryService, either with a query object or by
 * dictionary type. Both lookups catch any exception, print it and return null, so callers must
 * treat null as a failed lookup.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;

import java.util.List;

public class DictionaryManager {

    public ISysDictionaryService service;

    public DictionaryManager(ISysDictionaryService service) {
        this.service = service;
    }

    public List<SysDictionaryPo> findDictionaries(SysDictionaryDao.SysDictionaryQueryObj queryObj) {
        List<SysDictionaryPo> sysDictionaryPos = null;
        try {
            sysDictionaryPos = service.findDictionaries(queryObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sysDictionaryPos;
    }

    /**
     * Handles errors the same way as findDictionaries: the result is null when the service throws.
     */
    public List<SysDictionaryPo> findByType(DictionaryType sysDictionaryType) {
        List<SysDictionaryPo> sysDictionaryPos = null;
        try {
            sysDictionaryPos = service.findByType(sysDictionaryType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sysDictionaryPos;
    }
}
