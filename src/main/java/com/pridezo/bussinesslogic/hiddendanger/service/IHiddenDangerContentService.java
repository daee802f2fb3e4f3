/*
 * Declares lookups for hidden-danger type dictionary entries and for hidden-danger content
 * records.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;

import java.util.List;

public interface IHiddenDangerContentService {


    List<SysDictionaryPo> findHiddenTypeList(int dictionaryId);

    /**
     * Takes a content record of the same type that it returns in the list.
     */
    List<SvcHiddenDangerContentPo> selectHiddenDangerList(SvcHiddenDangerContentPo svcHiddenDangerContentPo);
}
