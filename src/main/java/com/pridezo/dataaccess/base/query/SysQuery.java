/*
 * Turns dictionary rows loaded through SysDictionaryDao into code-to-name maps. getSysDicData
 * routes the hidden-danger type to getSysDicDataHiddenType, which queries the DAO with the
 * argument 0. getSysDicDataHiddenTypeNew does the same with 3. Every other type goes through
 * findListByType.
 */
package com.pridezo.dataaccess.base.query;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysQuery extends BaseQuery {
    SysDictionaryDao sysDictionaryDao;

    public SysQuery(Context context) {
        super(context);
        // The DAO is built from the Context stored by BaseQuery, so the super call must run first.
        sysDictionaryDao = new SysDictionaryDao(this.context);
    }

    public Map<String, String> getSysDicData(DictionaryType dictionaryType) throws BusinessException {
        if (DictionaryType.TYPE_HIDDEN_DANGER_TYPE == dictionaryType) {
            return getSysDicDataHiddenType(dictionaryType);
        }
        List<SysDictionaryPo> sysDics = sysDictionaryDao.findListByType(dictionaryType);
        Map<String, String> sysDicMap = new HashMap<>();
        // Rows are keyed by dict code; if two rows share a code, the one later in the list wins.
        // An empty list yields an empty map.
        for (SysDictionaryPo po : sysDics) {
            sysDicMap.put(po.getDictCode(), po.getDictName());
        }
        return sysDicMap;
    }

    public Map<String, String> getSysDicDataHiddenType(DictionaryType dictionaryType) throws BusinessException {
        List<SysDictionaryPo> sysDics = sysDictionaryDao.findHiddenTypeListByType(dictionaryType, 0);
        Map<String, String> sysDicMap = new HashMap<>();
        for (SysDictionaryPo po : sysDics) {
            sysDicMap.put(po.getDictCode(), po.getDictName());
        }
        return sysDicMap;
    }

    public Map<String, String> getSysDicDataHiddenTypeNew(DictionaryType dictionaryType) throws BusinessException {
        List<SysDictionaryPo> sysDics = sysDictionaryDao.findHiddenTypeListByType(dictionaryType, 3);
        Map<String, String> sysDicMap = new HashMap<>();
        for (SysDictionaryPo po : sysDics) {
            sysDicMap.put(po.getDictCode(), po.getDictName());
        }
        return sysDicMap;
    }
}
